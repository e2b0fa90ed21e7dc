/*
 * Narrows Glide's RequestOptions so that each setter overridden here returns GlideRequestOptions,
 * keeping chains on this type. Every override calls the base method and casts, which holds while
 * the base returns this object or a copy of the same class. GlideRequestManager.setRequestOptions
 * builds one of these and calls apply on it to wrap plain options. Any inherited setter not
 * overridden here keeps the base return type, so a chain through it loses this type.
 */
package com.tornedex.btfe.utility.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions)super.centerInside();
    }

    /**
     * The cast needs the inherited clone to keep the runtime class, as Object.clone does; because
     * this class is final, no subclass can change that.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions)super.clone();
    }

    @Override
    public GlideRequestOptions decode( Class clazz ) {
        return (GlideRequestOptions)super.decode(clazz);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy( DiskCacheStrategy strategy ) {
        return (GlideRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions downsample( DownsampleStrategy strategy ) {
        return (GlideRequestOptions)super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions k( int placeholder ) {
        return (GlideRequestOptions)super.k(placeholder);
    }

    @Override
    public GlideRequestOptions l( int resId ) {
        return (GlideRequestOptions)super.l(resId);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions)super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    /**
     * Sets the target width and height in pixels; override(300, 200) asks for a 300 by 200 target.
     */
    @Override
    public GlideRequestOptions override( int width, int height ) {
        return (GlideRequestOptions)super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder( Drawable drawable ) {
        return (GlideRequestOptions)super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions priority( Priority priority ) {
        return (GlideRequestOptions)super.priority(priority);
    }

    @Override
    public GlideRequestOptions set( Option option, Object value ) {
        return (GlideRequestOptions)super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature( Key value ) {
        return (GlideRequestOptions)super.signature(value);
    }

    /**
     * Glide throws IllegalArgumentException for values outside 0 to 1; 0.25 requests a quarter of
     * the target's width and height.
     */
    @Override
    public GlideRequestOptions sizeMultiplier( float multiplier ) {
        return (GlideRequestOptions)super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache( boolean skip ) {
        return (GlideRequestOptions)super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestOptions theme( Resources.Theme theme ) {
        return (GlideRequestOptions)super.theme(theme);
    }

    @Override
    public GlideRequestOptions transform( Transformation transformation ) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    @Override
    public GlideRequestOptions t0( boolean allow ) {
        return (GlideRequestOptions)super.t0(allow);
    }

    /**
     * Options set explicitly in the argument overwrite the same ones here, and the result is this
     * object. After new GlideRequestOptions().apply(plain), the new object carries every option
     * that plain set.
     */
    @Override
    public GlideRequestOptions apply( BaseRequestOptions options ) {
        return (GlideRequestOptions)super.apply(options);
    }

    /**
     * After autoClone, Glide clones these options on the next change instead of mutating them, so
     * option objects shared elsewhere stay unchanged.
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions)super.autoClone();
    }
}
