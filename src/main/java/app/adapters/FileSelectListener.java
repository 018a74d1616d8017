package app.adapters;

import java.io.File;

/**
 * Told when a video of the list is tapped.
 */
public interface FileSelectListener {

    void onVideoClicked(File file);
}
