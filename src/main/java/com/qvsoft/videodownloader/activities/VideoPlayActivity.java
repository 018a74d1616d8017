/*
 * Plays a local or remote video path from the intent. A Binding holds the play button and the
 * video view, and three clicks are routed through VideoPlayClickListener: code 0 for the video
 * itself, 1 for back and 2 for the play button. handleClick pauses only while the video is
 * playing.
 */
package com.qvsoft.videodownloader.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.VideoPlayClickListener;

import com.qvsoft.videodownloader.R;
import com.universalvideoview.UniversalVideoView;

/**
 * Plays the video file named in extra "videourl". It opens paused with the play button showing.
 */
public class VideoPlayActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * This is null until onCreate builds it, so handleClick must not run before then.
     */
    public Binding binding;

    public static final class Binding {
        public ImageButton playButton;
        public UniversalVideoView videoView;
    }

    /** A tap on the playing video pauses it and shows the play button again. */
    public static void handleClick(VideoPlayActivity activity) {
        // A tap while paused or stopped does nothing here; starting playback is left to the play
        // button.
        if (activity.binding.videoView.isPlaying()) {
            activity.binding.videoView.pause();
            activity.binding.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        binding = new Binding();
        binding.playButton = findViewById(R.id.playButton);
        binding.videoView = findViewById(R.id.videoView);
        // The path comes only from the "videourl" extra, so the caller must put it there.
        binding.videoView.setVideoPath(getIntent().getStringExtra("videourl"));
        binding.videoView.setOnClickListener(new VideoPlayClickListener(this, 0));
        findViewById(R.id.back).setOnClickListener(new VideoPlayClickListener(this, 1));
        binding.playButton.setOnClickListener(new VideoPlayClickListener(this, 2));
    }
}
