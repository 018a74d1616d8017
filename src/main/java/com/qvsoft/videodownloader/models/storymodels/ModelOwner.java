/*
 * The owner object of a post node, read for its username.
 */
package com.qvsoft.videodownloader.models.storymodels;

public class ModelOwner {
    private String username;

    public String getUsername() {
        return username;
    }
}
