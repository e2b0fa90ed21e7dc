package com.microblink.internal.services.lookup;

/**
 * The store lookup service of a type; 2 is the licensing server's.
 */
public final class StoreLookUpServiceFactory {

    public static final int BLINK = 2;

    private StoreLookUpServiceFactory() {
    }

    public static <S extends StoreLookUpService<?>> S create(int type, Class<S> service) {
        if (type == BLINK) {
            return service.cast(new StoreLookUpServiceImpl());
        }
        throw new IllegalArgumentException("no store lookup service of type " + type);
    }
}
