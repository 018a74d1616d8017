package app.ui;

/**
 * The screen that hosts the gallery lists.
 */
public interface GalleryHost {
}
