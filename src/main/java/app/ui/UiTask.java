/*
 * Posted to the UI thread by InstaGalleryFragment.loadVideos, which passes 0 when the folder
 * listing fails and 1 otherwise. The adapter reads videoFiles as it stands when the task runs, and
 * it is given a FragmentCallbacks and the fragment itself.
 */
package app.ui;

import android.view.View;

import app.adapters.FileListAdapter;

// Mode 0 shows the empty view, any other mode sets the file list adapter
public final class UiTask implements Runnable {
    public final InstaGalleryFragment owner;
    public final int mode;

    public UiTask(InstaGalleryFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            // requireActivity throws if the fragment has been detached by the time this task runs.
            FileListAdapter adapter = new FileListAdapter(owner.requireActivity(), owner.videoFiles, new FragmentCallbacks(owner), owner);
            owner.recyclerView.setAdapter(adapter);
        }
    }
}
