package com.microblink;

/**
 * Sees each camera frame before it is dispatched (e.g. to pick the best frame for a picture).
 */
public interface Interceptor extends Cancelable {

    void onIntercept(CameraFrameResult result);
}
