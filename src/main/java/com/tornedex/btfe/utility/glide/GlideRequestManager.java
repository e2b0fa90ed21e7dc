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
    public GlideRequestBuilder f( Class resourceClass ) {
        // Builds the subclass directly. The casts in h, j, q, r, s and t hold only if the base
        // creates its builders through this method.
        return new GlideRequestBuilder(d, this, resourceClass, e);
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
    public GlideRequestBuilder q( Bitmap b ) {
        return (GlideRequestBuilder)super.q(b);
    }

    @Override
    public GlideRequestBuilder r( Uri uri ) {
        return (GlideRequestBuilder)super.r(uri);
    }

    @Override
    public GlideRequestBuilder s( Object o ) {
        return (GlideRequestBuilder)super.s(o);
    }

    @Override
    public GlideRequestBuilder t( String dataUrl ) {
        return (GlideRequestBuilder)super.t(dataUrl);
    }

    @Override
    public void y( RequestOptions options ) {
        // Options of another type are merged into a new GlideRequestOptions first, so stored
        // options keep returning this type when chained.
        if (options instanceof GlideRequestOptions) super.y(options);
        else super.y(new GlideRequestOptions().a(options));
    }
}
