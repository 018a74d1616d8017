/*
 * The account that posted an Item, read for its username.
 */
package com.qvsoft.videodownloader.models.instawithlogin;

public class User {
    private String username;

    public String getUsername() {
        return username;
    }
}
