package com.bumptech.glide.integration.concurrent;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Stand-in for Glide's concurrent integration (no registry serves it): only the member the app
 * calls. submit() starts the request and completes the future with its resource, or fails it with
 * the load's GlideException.
 */
public final class GlideFutures {
    private GlideFutures() {}

    public static <T> ListenableFuture<T> submit(RequestBuilder<T> requestBuilder) {
        SettableFuture<T> future = SettableFuture.create();
        requestBuilder.listener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                    Target<T> target, boolean isFirstResource) {
                future.setException(e != null ? e : new GlideException("Load failed"));
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target,
                    DataSource dataSource, boolean isFirstResource) {
                future.set(resource);
                return false;
            }
        }).submit();
        return future;
    }
}
