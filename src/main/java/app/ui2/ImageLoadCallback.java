package app.ui2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.qvsoft.videodownloader.activities.FullImageActivity;

import loader.ImageLoadListener;
import utils.AppUtils;

// Callback used when loading an image via Glide in the full image view
public final class ImageLoadCallback implements ImageLoadListener {
    public final FullImageActivity activity;

    @Override
    public final void onResourceReady(Object obj) {
        // The cast assumes the request was built for a Bitmap. Any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        // Views may only be touched on the UI thread, so the bitmap is posted there.
        this.activity.runOnUiThread(() -> this.activity.imageView.setImageBitmap(bitmap));
    }

    public ImageLoadCallback(FullImageActivity fullImageActivity) {
        this.activity = fullImageActivity;
    }

    @Override
    public final void onLoadFailed(GlideException glideException) {
        // On failure only a message is shown and nothing is retried.
        AppUtils.showMessage(this.activity, "Cant get image");
    }
}
