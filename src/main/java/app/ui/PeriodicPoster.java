package app.ui;

import android.util.Log;

public final class PeriodicPoster extends Thread {
    public static final int defaultValue = 0;
    public final VideoPlayerHost host;

    public PeriodicPoster(VideoPlayerHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Loops forever. About once a second it posts a task to the seek bar while a player
        // exists. An interrupt is only printed and does not stop the loop.
        do {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d("Runwa", "run: 1");
            VideoPlayerHost videoPlayActivity = this.host;
            if (videoPlayActivity.mediaPlayer != null) {
                videoPlayActivity.seekBar.post(new androidx.activity.auXde_2(this, 11));
            }
        } while (true);
    }
}
