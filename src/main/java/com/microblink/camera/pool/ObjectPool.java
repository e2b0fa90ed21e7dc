package com.microblink.camera.pool;

import java.util.ArrayDeque;

/**
 * Reuses up to a number of objects: newObject takes a free one (or makes one), freeObject gives it
 * back (an object beyond the pool's size is dropped).
 */
public final class ObjectPool {

    private final PoolObjectFactory factory;
    private final int size;
    private final ArrayDeque<PoolObject> free = new ArrayDeque<>();

    public ObjectPool(PoolObjectFactory factory, int size) {
        this.factory = factory;
        this.size = size;
    }

    public synchronized PoolObject newObject() {
        PoolObject object = free.poll();
        if (object == null) {
            object = factory.createPoolObject();
        }
        object.initializePoolObject();
        return object;
    }

    public synchronized void freeObject(PoolObject object) {
        object.finalizePoolObject();
        if (free.size() < size) {
            free.push(object);
        }
    }
}
