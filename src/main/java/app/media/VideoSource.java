package app.media;

/**
 * One downloadable source of a page: its label (quality, language) and its address.
 */
public class VideoSource {

    public String label;
    public String url;

    @Override
    public String toString() {
        return label + " " + url;
    }
}
