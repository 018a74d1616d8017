package com.qvsoft.videodownloader.models.storymodels;

/** Holds the post itself, "shortcode_media". */
public class ModelGraphshortcode {
    private ModelNode shortcode_media;

    public ModelNode getShortcode_media() {
        return shortcode_media;
    }
}
