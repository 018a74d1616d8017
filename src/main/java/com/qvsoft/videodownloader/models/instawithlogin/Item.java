package com.qvsoft.videodownloader.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A post: a media of its own, with media_type 8 when it holds "carousel_media". */
public class Item extends CarouselMedia {
    @SerializedName("carousel_media")
    private List<CarouselMedia> carouselMedia;
    private User user;

    public List<CarouselMedia> getCarouselMedia() {
        return carouselMedia;
    }

    public User getUser() {
        return user;
    }
}
