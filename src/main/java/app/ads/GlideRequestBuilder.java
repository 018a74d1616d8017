/*
 * Extends Glide's RequestBuilder so that each chained option call returns GlideRequestBuilder
 * instead of the base type. This lets callers use withTransformation and withTransformations
 * partway through a chain. Each override passes its arguments to the same method in super and
 * casts the result. The casts hold because those calls return this builder or a clone of it, and a
 * clone keeps the runtime class. No state is kept here beyond what RequestBuilder holds.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder extends RequestBuilder {
    /**
     * Passes one bitmap transformation to transform; to combine several, pass them together in one
     * withTransformations call instead of chaining this method.
     */
    public final GlideRequestBuilder withTransformation(Transformation<Bitmap> transformation) {
        // withTransformations relies on this cast for the single-transformation case.
        return (GlideRequestBuilder) transform(transformation);
    }

    /**
     * Passes every argument straight to RequestBuilder; resourceClass is the type the finished
     * request delivers, and it is left raw here, as is the whole class.
     */
    public GlideRequestBuilder(Glide glide, RequestManager manager, Class resourceClass, Context context) {
        super(glide, manager, resourceClass, context);
    }

    // Several transformations are combined into one; none given leaves this builder as it is.
    public final GlideRequestBuilder withTransformations(Transformation<Bitmap>... transformations) {
        // Declared as BaseRequestOptions because the raw transform call returns that erased type;
        // each branch stores either this builder or the copy Glide returns.
        BaseRequestOptions next;
        // For example, three transformations become one MultiTransformation that runs them in
        // array order, first to last.
        if (transformations.length > 1) {
            // Two or more transformations are wrapped in one MultiTransformation before being
            // applied.
            next = this.transform(new MultiTransformation(transformations));
        } else if (transformations.length == 1) {
            next = this.withTransformation(transformations[0]);
        } else {
            // Even an empty array still calls selfOrThrowIfLocked before this builder is returned.
            this.selfOrThrowIfLocked();
            next = this;
        }

        return (GlideRequestBuilder)next;
    }

    @Override
    public final GlideRequestBuilder load(Object resourceId) {
        return (GlideRequestBuilder)super.load(resourceId);
    }

    @Override
    public final GlideRequestBuilder listener(RequestListener requestListener) {
        return (GlideRequestBuilder)super.listener(requestListener);
    }

    /**
     * Merges the given options into this builder; values set in requestOptions override the ones
     * already here.
     */
    @Override
    public final GlideRequestBuilder apply(BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder)super.apply(requestOptions);
    }

    @Override
    public final GlideRequestBuilder centerCrop() {
        return (GlideRequestBuilder)super.centerCrop();
    }

    /**
     * Returns this directly instead of casting super.lock(); once locked, option calls on this
     * builder throw IllegalStateException, so clone first to derive variants.
     */
    @Override
    public final GlideRequestBuilder lock() {
        super.lock();
        return this;
    }

    @Override
    public final GlideRequestBuilder set(Option option, Object o) {
        return (GlideRequestBuilder)super.set(option, o);
    }

    @Override
    public final GlideRequestBuilder decode(Class clazz) {
        return (GlideRequestBuilder)super.decode(clazz);
    }

    @Override
    public final GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder)super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestBuilder signature(Key signature) {
        return (GlideRequestBuilder)super.signature(signature);
    }

    /**
     * Glide accepts multipliers from 0 to 1 and throws IllegalArgumentException otherwise; 0.5
     * with an 800x600 target loads at 400x300.
     */
    @Override
    public final GlideRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder)super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Object.clone keeps the runtime class, so the copy is a GlideRequestBuilder too; it is
     * unlocked, and changing it leaves this builder untouched.
     */
    @Override
    public final GlideRequestBuilder clone() {
        return (GlideRequestBuilder)super.clone();
    }

    /**
     * Width and height are in pixels and replace the size the target would report; override(200,
     * 100) decodes for a 200x100 area.
     */
    @Override
    public final GlideRequestBuilder override(int width, int height) {
        return (GlideRequestBuilder)super.override(width, height);
    }

    @Override
    public final GlideRequestBuilder downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder)super.downsample(strategy);
    }

    @Override
    public final GlideRequestBuilder centerInside() {
        return (GlideRequestBuilder)super.centerInside();
    }

    @Override
    public final GlideRequestBuilder circleCrop() {
        return (GlideRequestBuilder)super.circleCrop();
    }

    @Override
    public final GlideRequestBuilder fitCenter() {
        return (GlideRequestBuilder)super.fitCenter();
    }

    @Override
    public final GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder)super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder)super.optionalFitCenter();
    }

    @Override
    public final GlideRequestBuilder dontAnimate() {
        return (GlideRequestBuilder)super.dontAnimate();
    }

    /**
     * Like load(Object), these overloads replace any model set earlier on this builder, so the
     * last load call wins.
     */
    @Override
    public final GlideRequestBuilder load(String url) {
        return (GlideRequestBuilder)super.load(url);
    }

    @Override
    public final GlideRequestBuilder load(Uri url) {
        return (GlideRequestBuilder)super.load(url);
    }
}
