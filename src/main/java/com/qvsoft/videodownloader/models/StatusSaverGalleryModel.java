/*
 * Holds the title, content uri, file path and file name of one saved status file, each set once by
 * the constructor.
 */
package com.qvsoft.videodownloader.models;

import android.net.Uri;

/**
 * One saved status file.
 */
public final class StatusSaverGalleryModel {
    public final String title;
    public final Uri uri;
    public final String path;
    public final String fileName;

    public StatusSaverGalleryModel(String title, Uri uri, String path, String fileName) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.fileName = fileName;
    }
}
