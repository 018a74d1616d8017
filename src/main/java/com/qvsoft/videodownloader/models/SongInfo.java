package com.qvsoft.videodownloader.models;

/**
 * One audio file of the audio list.
 */
public final class SongInfo {
    public final String title;
    public final String name;
    public final String path;

    public SongInfo(String title, String name, String path) {
        this.title = title;
        this.name = name;
        this.path = path;
    }
}
