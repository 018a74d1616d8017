package com.qvsoft.videodownloader.models.instawithlogin;

import java.util.List;

/** The logged-in media JSON: its "items". */
public class ModelInstaWithLogin {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
