/*
 * Narrows Glide's RequestBuilder so that every chained setter overridden here returns
 * GlideRequestBuilder instead of the base type, letting a chain keep calling subclass methods.
 * Each override calls the same base method and casts the result. Every cast therefore holds only
 * while the base returns this builder or a copy of the same runtime class. GlideRequestManager.as
 * creates these builders, and the manager's load overloads cast them back the same way. Inherited
 * methods not overridden here keep the base return type.
 */
package com.tornedex.btfe.utility.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls keep returning this type.
 */
public class GlideRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * transcodeClass names the resource type the finished request yields, for example Bitmap.class
     * for a bitmap load.
     */
    public GlideRequestBuilder( Glide glide, RequestManager requestManager, Class transcodeClass, Context context ) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder addListener( RequestListener requestListener ) {
        return (GlideRequestBuilder)super.addListener(requestListener);
    }

    /**
     * Options set explicitly in the argument replace the same options already on this builder, so
     * whichever of apply and a direct setter runs later wins.
     */
    @Override
    public GlideRequestBuilder apply( BaseRequestOptions options ) {
        return (GlideRequestBuilder)super.apply(options);
    }

    @Override
    public GlideRequestBuilder centerCrop() {
        return (GlideRequestBuilder)super.centerCrop();
    }

    @Override
    public GlideRequestBuilder centerInside() {
        return (GlideRequestBuilder)super.centerInside();
    }

    /**
     * The cast relies on the inherited clone keeping this runtime class, as Object.clone does.
     */
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder)super.clone();
    }

    @Override
    public GlideRequestBuilder decode( Class transcodeClass ) {
        return (GlideRequestBuilder)super.decode(transcodeClass);
    }

    /**
     * Chooses what Glide keeps in its disk cache for this request; skipMemoryCache controls the
     * separate in-memory layer.
     */
    @Override
    public GlideRequestBuilder diskCacheStrategy( DiskCacheStrategy diskCacheStrategy ) {
        return (GlideRequestBuilder)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder downsample( DownsampleStrategy downsampleStrategy ) {
        return (GlideRequestBuilder)super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder k( int placeholderResId ) {
        return (GlideRequestBuilder)super.k(placeholderResId);
    }

    @Override
    public GlideRequestBuilder l( int errorResId ) {
        return (GlideRequestBuilder)super.l(errorResId);
    }

    @Override
    public GlideRequestBuilder fitCenter() {
        return (GlideRequestBuilder)super.fitCenter();
    }

    /**
     * addListener and listener both take a RequestListener but are distinct base methods, so they
     * cannot be swapped for one another.
     */
    @Override
    public GlideRequestBuilder listener( RequestListener requestListener ) {
        return (GlideRequestBuilder)super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder load( Bitmap bitmap ) {
        return (GlideRequestBuilder)super.load(bitmap);
    }

    /**
     * The load overloads are chosen by static type. A String held in an Object variable goes to
     * load(Object), not load(String).
     */
    @Override
    public GlideRequestBuilder load( Uri uri ) {
        return (GlideRequestBuilder)super.load(uri);
    }

    /**
     * Takes any argument whose static type is not Bitmap, Uri or String; the base then decides at
     * run time how to load it.
     */
    @Override
    public GlideRequestBuilder load( Object uri ) {
        return (GlideRequestBuilder)super.load(uri);
    }

    @Override
    public GlideRequestBuilder load( String uri ) {
        return (GlideRequestBuilder)super.load(uri);
    }

    /**
     * Unlike centerCrop, the optional form skips resource types the transformation does not
     * support instead of failing on them.
     */
    @Override
    public GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder)super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder)super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder optionalCircleCrop() {
        return (GlideRequestBuilder)super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder)super.optionalFitCenter();
    }

    /**
     * One value sets both width and height, so override(300) asks for a 300 by 300 pixel target.
     */
    @Override
    public GlideRequestBuilder override( int size ) {
        return (GlideRequestBuilder)super.override(size);
    }

    @Override
    public GlideRequestBuilder override( int width, int height ) {
        return (GlideRequestBuilder)super.override(width, height);
    }

    @Override
    public GlideRequestBuilder placeholder( Drawable placeholderDrawable ) {
        return (GlideRequestBuilder)super.placeholder(placeholderDrawable);
    }

    @Override
    public GlideRequestBuilder priority( Priority priority ) {
        return (GlideRequestBuilder)super.priority(priority);
    }

    @Override
    public GlideRequestBuilder set( Option option, Object value ) {
        return (GlideRequestBuilder)super.set(option, value);
    }

    @Override
    public GlideRequestBuilder signature( com.bumptech.glide.load.Key value ) {
        return (GlideRequestBuilder)super.signature(value);
    }

    /**
     * Glide accepts only values from 0 to 1 and throws IllegalArgumentException otherwise; 0.5
     * loads at half the target's width and height.
     */
    @Override
    public GlideRequestBuilder sizeMultiplier( float sizeMultiplier ) {
        return (GlideRequestBuilder)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder skipMemoryCache( boolean skipMemoryCache ) {
        return (GlideRequestBuilder)super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder theme( Resources.Theme theme ) {
        return (GlideRequestBuilder)super.theme(theme);
    }

    @Override
    public GlideRequestBuilder timeout( int value ) {
        return (GlideRequestBuilder)super.timeout(value);
    }

    @Override
    public GlideRequestBuilder transform( com.bumptech.glide.load.Transformation transformation ) {
        return (GlideRequestBuilder)super.transform(transformation);
    }

    @Override
    public GlideRequestBuilder t0( boolean allow ) {
        return (GlideRequestBuilder)super.t0(allow);
    }
}
