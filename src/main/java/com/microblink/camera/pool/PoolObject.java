package com.microblink.camera.pool;

/**
 * An object an ObjectPool hands out and takes back.
 */
public interface PoolObject {

    /** Called when the pool hands the object out. */
    void initializePoolObject();

    /** Called when the pool takes the object back. */
    void finalizePoolObject();
}
