/*
 * One entry of image_versions2's candidates list, known by its url.
 */
package com.qvsoft.videodownloader.models.instawithlogin;

public class Candidate {
    private String url;

    public String getUrl() {
        return url;
    }
}
