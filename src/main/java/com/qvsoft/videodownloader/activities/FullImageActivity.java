/*
 * Loads the file named in "imageurl" as a bitmap with Glide and hands the bitmap or the error to
 * an ImageLoadCallback; the back button uses ClickDispatcher mode 1.
 */
package com.qvsoft.videodownloader.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.ClickDispatcher;
import app.ui2.ImageLoadCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qvsoft.videodownloader.R;

import java.io.File;

/**
 * Shows the picture file named in extra "imageurl".
 */
public class FullImageActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        imageView = findViewById(R.id.fullImage);
        findViewById(R.id.back).setOnClickListener(new ClickDispatcher(this, 1));
        ImageLoadCallback callback = new ImageLoadCallback(this);
        // submit() loads without a view target, so the listener is the only receiver of the
        // result; a missing extra makes new File throw a NullPointerException before any load
        // starts.
        Glide.with(this).asBitmap().load(new File(getIntent().getStringExtra("imageurl")))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Glide calls a submitted request's listener on its own thread.
                        runOnUiThread(() -> callback.onLoadFailed(e));
                        // false keeps Glide's normal failure handling after this listener; true
                        // would mark the failure as consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onResourceReady(resource);
                        // Same for success: false lets the request's own target also get the
                        // bitmap.
                        return false;
                    }
                }).submit();
    }
}
