/*
 * Subclasses Glide's RequestManager so that the builders it creates are GlideRequestBuilder. as
 * constructs them directly, and the load overloads plus h and j cast what the base returns.
 * setRequestOptions makes sure the base only ever stores GlideRequestOptions.
 */
package com.tornedex.btfe.utility.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out GlideRequestBuilder and GlideRequestOptions.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager( Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context ) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder as( Class resourceClass ) {
        // Builds the subclass directly. The casts in h, j and the load overloads hold only if the
        // base creates its builders through this method.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder h() {
        return (GlideRequestBuilder)super.h();
    }

    @Override
    public GlideRequestBuilder j() {
        return (GlideRequestBuilder)super.j();
    }

    @Override
    public GlideRequestBuilder load( Bitmap b ) {
        return (GlideRequestBuilder)super.load(b);
    }

    @Override
    public GlideRequestBuilder load( Uri uri ) {
        return (GlideRequestBuilder)super.load(uri);
    }

    @Override
    public GlideRequestBuilder load( Object o ) {
        return (GlideRequestBuilder)super.load(o);
    }

    @Override
    public GlideRequestBuilder load( String dataUrl ) {
        return (GlideRequestBuilder)super.load(dataUrl);
    }

    @Override
    public void setRequestOptions( RequestOptions options ) {
        // A GlideRequestOptions passes straight through. Anything else is applied onto a new
        // GlideRequestOptions, so the options set in the argument carry over while the stored
        // object has the subclass type.
        if (options instanceof GlideRequestOptions) super.setRequestOptions(options);
        else super.setRequestOptions(new GlideRequestOptions().apply(options));
    }
}
