package com.tornedex.btfe.utility.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each override only casts the base result. Chained calls keep this type only while the base
     * returns an object of this class.
     */
    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions)super.d();
    }

    /**
     * The copy must also be a GlideRequestOptions, or the cast throws ClassCastException.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions)super.clone();
    }

    @Override
    public GlideRequestOptions g( Class clazz ) {
        return (GlideRequestOptions)super.g(clazz);
    }

    @Override
    public GlideRequestOptions i( DiskCacheStrategy strategy ) {
        return (GlideRequestOptions)super.i(strategy);
    }

    @Override
    public GlideRequestOptions j( DownsampleStrategy strategy ) {
        return (GlideRequestOptions)super.j(strategy);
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
    public GlideRequestOptions U() {
        return (GlideRequestOptions)super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions)super.V();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions)super.W();
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions)super.X();
    }

    @Override
    public GlideRequestOptions b0( int width, int height ) {
        return (GlideRequestOptions)super.b0(width, height);
    }

    @Override
    public GlideRequestOptions c0( Drawable errorDrawable ) {
        return (GlideRequestOptions)super.c0(errorDrawable);
    }

    @Override
    public GlideRequestOptions d0( Priority priority ) {
        return (GlideRequestOptions)super.d0(priority);
    }

    @Override
    public GlideRequestOptions j0( Option option, Object value ) {
        return (GlideRequestOptions)super.j0(option, value);
    }

    @Override
    public GlideRequestOptions k0( f value ) {
        return (GlideRequestOptions)super.k0(value);
    }

    @Override
    public GlideRequestOptions l0( float multiplier ) {
        return (GlideRequestOptions)super.l0(multiplier);
    }

    @Override
    public GlideRequestOptions m0( boolean skip ) {
        return (GlideRequestOptions)super.m0(skip);
    }

    @Override
    public GlideRequestOptions n0( Resources.Theme theme ) {
        return (GlideRequestOptions)super.n0(theme);
    }

    @Override
    public GlideRequestOptions p0( m transformation ) {
        return (GlideRequestOptions)super.p0(transformation);
    }

    @Override
    public GlideRequestOptions t0( boolean allow ) {
        return (GlideRequestOptions)super.t0(allow);
    }

    /**
     * The argument may be any BaseRequestOptions. The result is still this type, because it is the
     * receiver that gets cast.
     */
    @Override
    public GlideRequestOptions a( BaseRequestOptions options ) {
        return (GlideRequestOptions)super.a(options);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions)super.b();
    }
}
