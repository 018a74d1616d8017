package com.qvsoft.videodownloader.models.bulkdownloader;

// One user of an Instagram user search answer
public class UserUser {
    public String pk;
    public String username;
    public String full_name;
    public String profile_pic_url;
    public boolean is_verified;
}
