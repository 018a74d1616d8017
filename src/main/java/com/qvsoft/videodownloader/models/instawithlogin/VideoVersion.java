/*
 * One encoding of a video in video_versions, given by url.
 */
package com.qvsoft.videodownloader.models.instawithlogin;

public class VideoVersion {
    private String url;

    public String getUrl() {
        return url;
    }
}
