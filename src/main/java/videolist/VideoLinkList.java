package videolist;

import java.util.List;

/**
 * The video sources offered in a list dialog, in the order shown.
 */
public final class VideoLinkList {
    public List videos;

    public VideoLinkList(List videos) {
        this.videos = videos;
    }
}
