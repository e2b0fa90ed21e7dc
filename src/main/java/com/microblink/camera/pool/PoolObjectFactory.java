/*
 * Makes a fresh object whenever an ObjectPool has no free one to hand out.
 */
package com.microblink.camera.pool;

public interface PoolObjectFactory {

    PoolObject createPoolObject();
}
