/*
 * Mirrors GlideRequestBuilder for plain RequestOptions. Each override calls the same
 * RequestOptions method and casts the result back to RequestOptionsBuilder, so option chains keep
 * this type. The finished object can then be passed to apply on a request builder.
 */
package app.ads;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class RequestOptionsBuilder extends RequestOptions {

    /**
     * Returns this instead of casting super.lock(); afterwards, changing an option on this
     * instance throws, so clone it to make a variant.
     */
    @Override
    public final RequestOptionsBuilder lock() {
        super.lock();
        return this;
    }

    /**
     * A second name for apply, with the same delegation and cast.
     */
    public final RequestOptionsBuilder applyOptions(BaseRequestOptions base) {
        return (RequestOptionsBuilder)super.apply(base);
    }

    /**
     * Fields set in base override the matching ones here; fields that base leaves unset are kept.
     */
    @Override
    public final RequestOptionsBuilder apply(BaseRequestOptions base) {
        return (RequestOptionsBuilder)super.apply(base);
    }

    @Override
    public final RequestOptionsBuilder set(Option option, Object o) {
        return (RequestOptionsBuilder)super.set(option, o);
    }

    @Override
    public final RequestOptionsBuilder centerCrop() {
        return (RequestOptionsBuilder)super.centerCrop();
    }

    /**
     * clazz names the resource class the request must decode, such as Bitmap.class.
     */
    @Override
    public final RequestOptionsBuilder decode(Class clazz) {
        return (RequestOptionsBuilder)super.decode(clazz);
    }

    @Override
    public final RequestOptionsBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (RequestOptionsBuilder)super.diskCacheStrategy(strategy);
    }

    @Override
    public final RequestOptionsBuilder signature(Key signature) {
        return (RequestOptionsBuilder)super.signature(signature);
    }

    /**
     * Must lie between 0 and 1 or Glide throws; 0.25 on a 400x400 target loads at 100x100.
     */
    @Override
    public final RequestOptionsBuilder sizeMultiplier(float sizeMultiplier) {
        return (RequestOptionsBuilder)super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The copy keeps the RequestOptionsBuilder class and is unlocked, so a locked shared instance
     * can be cloned and then changed.
     */
    @Override
    public final RequestOptionsBuilder clone() {
        return (RequestOptionsBuilder)super.clone();
    }

    /**
     * A size in pixels that replaces the size reported by the target.
     */
    @Override
    public final RequestOptionsBuilder override(int width, int height) {
        return (RequestOptionsBuilder)super.override(width, height);
    }

    @Override
    public final RequestOptionsBuilder downsample(DownsampleStrategy strategy) {
        return (RequestOptionsBuilder)super.downsample(strategy);
    }

    @Override
    public final RequestOptionsBuilder centerInside() {
        return (RequestOptionsBuilder)super.centerInside();
    }

    @Override
    public final RequestOptionsBuilder circleCrop() {
        return (RequestOptionsBuilder)super.circleCrop();
    }

    @Override
    public final RequestOptionsBuilder fitCenter() {
        return (RequestOptionsBuilder)super.fitCenter();
    }

    @Override
    public final RequestOptionsBuilder optionalCenterCrop() {
        return (RequestOptionsBuilder)super.optionalCenterCrop();
    }

    @Override
    public final RequestOptionsBuilder optionalFitCenter() {
        return (RequestOptionsBuilder)super.optionalFitCenter();
    }

    @Override
    public final RequestOptionsBuilder dontAnimate() {
        return (RequestOptionsBuilder)super.dontAnimate();
    }
}
