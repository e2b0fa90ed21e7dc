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
     * Passes all four arguments unchanged. transcodeClass is the type the finished request
     * produces.
     */
    public GlideRequestBuilder( Glide glide, RequestManager requestManager, Class transcodeClass, Context context ) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override casts the base result to this type. This works only while the base returns
     * this builder or an object of this class.
     */
    @Override
    public GlideRequestBuilder u0( RequestListener requestListener ) {
        return (GlideRequestBuilder)super.u0(requestListener);
    }

    /**
     * Merges options into this builder. A plain BaseRequestOptions argument is accepted.
     */
    @Override
    public GlideRequestBuilder a( BaseRequestOptions options ) {
        return (GlideRequestBuilder)super.a(options);
    }

    @Override
    public GlideRequestBuilder c() {
        return (GlideRequestBuilder)super.c();
    }

    @Override
    public GlideRequestBuilder d() {
        return (GlideRequestBuilder)super.d();
    }

    /**
     * The copy must also be a GlideRequestBuilder, or the cast throws ClassCastException.
     */
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder)super.clone();
    }

    @Override
    public GlideRequestBuilder g( Class transcodeClass ) {
        return (GlideRequestBuilder)super.g(transcodeClass);
    }

    @Override
    public GlideRequestBuilder i( DiskCacheStrategy diskCacheStrategy ) {
        return (GlideRequestBuilder)super.i(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder j( DownsampleStrategy downsampleStrategy ) {
        return (GlideRequestBuilder)super.j(downsampleStrategy);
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
    public GlideRequestBuilder m() {
        return (GlideRequestBuilder)super.m();
    }

    /**
     * u0 and K0 both take a RequestListener but are distinct base methods, so they cannot be
     * swapped for one another.
     */
    @Override
    public GlideRequestBuilder K0( RequestListener requestListener ) {
        return (GlideRequestBuilder)super.K0(requestListener);
    }

    @Override
    public GlideRequestBuilder L0( Bitmap bitmap ) {
        return (GlideRequestBuilder)super.L0(bitmap);
    }

    /**
     * M0, N0 and O0 are chosen by static type. A String held in an Object variable goes to N0, not
     * O0.
     */
    @Override
    public GlideRequestBuilder M0( Uri uri ) {
        return (GlideRequestBuilder)super.M0(uri);
    }

    @Override
    public GlideRequestBuilder N0( Object uri ) {
        return (GlideRequestBuilder)super.N0(uri);
    }

    @Override
    public GlideRequestBuilder O0( String uri ) {
        return (GlideRequestBuilder)super.O0(uri);
    }

    @Override
    public GlideRequestBuilder U() {
        return (GlideRequestBuilder)super.U();
    }

    @Override
    public GlideRequestBuilder V() {
        return (GlideRequestBuilder)super.V();
    }

    @Override
    public GlideRequestBuilder W() {
        return (GlideRequestBuilder)super.W();
    }

    @Override
    public GlideRequestBuilder X() {
        return (GlideRequestBuilder)super.X();
    }

    @Override
    public GlideRequestBuilder a0( int placeholderResId ) {
        return (GlideRequestBuilder)super.a0(placeholderResId);
    }

    @Override
    public GlideRequestBuilder b0( int width, int height ) {
        return (GlideRequestBuilder)super.b0(width, height);
    }

    @Override
    public GlideRequestBuilder c0( Drawable placeholderDrawable ) {
        return (GlideRequestBuilder)super.c0(placeholderDrawable);
    }

    @Override
    public GlideRequestBuilder d0( Priority priority ) {
        return (GlideRequestBuilder)super.d0(priority);
    }

    @Override
    public GlideRequestBuilder j0( Option option, Object value ) {
        return (GlideRequestBuilder)super.j0(option, value);
    }

    @Override
    public GlideRequestBuilder k0( com.bumptech.glide.load.f value ) {
        return (GlideRequestBuilder)super.k0(value);
    }

    @Override
    public GlideRequestBuilder l0( float sizeMultiplier ) {
        return (GlideRequestBuilder)super.l0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder m0( boolean skipMemoryCache ) {
        return (GlideRequestBuilder)super.m0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder n0( Resources.Theme theme ) {
        return (GlideRequestBuilder)super.n0(theme);
    }

    /**
     * Takes a bare int whose meaning the base defines.
     */
    @Override
    public GlideRequestBuilder o0( int value ) {
        return (GlideRequestBuilder)super.o0(value);
    }

    @Override
    public GlideRequestBuilder p0( com.bumptech.glide.load.m transformation ) {
        return (GlideRequestBuilder)super.p0(transformation);
    }

    @Override
    public GlideRequestBuilder t0( boolean allow ) {
        return (GlideRequestBuilder)super.t0(allow);
    }
}
