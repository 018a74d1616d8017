package loader;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Result of loading one picture.
 */
public interface ImageLoadListener {

    void onResourceReady(Object resource);

    void onLoadFailed(GlideException e);
}
