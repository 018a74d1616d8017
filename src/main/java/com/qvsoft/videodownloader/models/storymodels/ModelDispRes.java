package com.qvsoft.videodownloader.models.storymodels;

/** One size of a photo; the list runs from the smallest to the largest. */
public class ModelDispRes {
    private String src;

    public String getSrc() {
        return src;
    }
}
