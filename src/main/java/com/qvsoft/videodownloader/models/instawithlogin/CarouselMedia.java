/*
 * Maps one media's type, video versions and image versions from the logged-in JSON; Item extends
 * it, so a post and each of its carousel entries share these fields.
 */
package com.qvsoft.videodownloader.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One media: media_type 2 is a video, any other a photo. */
public class CarouselMedia {
    @SerializedName("media_type")
    private int mediaType;
    /**
     * Read for videos; each version carries its own url.
     */
    @SerializedName("video_versions")
    private List<VideoVersion> videoVersions;
    @SerializedName("image_versions2")
    private ImageVersions2 imageVersions2;

    public int getMediaType() {
        return mediaType;
    }

    public List<VideoVersion> getVideoVersions() {
        return videoVersions;
    }

    public ImageVersions2 getImageVersions2() {
        return imageVersions2;
    }
}
