package com.qvsoft.videodownloader.models;

// One entry of the supported websites list; the flags are the strings "true" or "false"
public class RecDisplayAllWebsitesModel {
    private String websitename;
    private String websiteurl;
    private String websitestatue;
    private String websitesshowtatue;

    public String getWebsitename() {
        return websitename;
    }

    public String getWebsiteurl() {
        return websiteurl;
    }

    public String getWebsitestatue() {
        return websitestatue;
    }

    public String getWebsitesshowtatue() {
        return websitesshowtatue;
    }
}
