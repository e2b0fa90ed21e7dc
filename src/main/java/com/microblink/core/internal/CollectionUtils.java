/*
 * Static helpers for null-tolerant emptiness checks, presized collection builders, Bundle
 * conversion, chunking and argument checks. The varargs builders all route through requireNonNull
 * and arrayCapacity, so a null array fails fast and each backing collection starts a little larger
 * than its contents.
 */
package com.microblink.core.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {
    public static <T> boolean isNullOrEmpty(@Nullable Collection<T> iterable) {
        return iterable == null || iterable.size() == 0;
    }

    @Nullable
    public static <T> T getFirst(@Nullable Collection<T> iterable) {
        return CollectionUtils.getFirst(iterable, null);
    }

    @Nullable
    public static <T> T getFirst(@Nullable Collection<T> iterable, @Nullable T obj) {
        // obj comes back for null or empty input; otherwise the iterator's first element, which
        // depends on the collection's iteration order.
        return CollectionUtils.isNullOrEmpty(iterable) ? obj : iterable.iterator().next();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elementArray) {
        // A null varargs array throws NullPointerException here, before any collection is built.
        CollectionUtils.requireNonNull(elementArray);
        int capacity = CollectionUtils.arrayCapacity(elementArray.length);
        ArrayList<E> collection = new ArrayList<E>(capacity);
        Collections.addAll(collection, elementArray);
        return collection;
    }

    @SafeVarargs
    public static <E> HashSet<E> newHashSet(E... elementArray) {
        CollectionUtils.requireNonNull(elementArray);
        int capacity = CollectionUtils.arrayCapacity(elementArray.length);
        HashSet<E> collection = new HashSet<E>(capacity);
        Collections.addAll(collection, elementArray);
        return collection;
    }

    /**
     * Copies each entry whose value matches one of the checked types; null values and values of no
     * listed type are left out. The checks are not exclusive, so one value can trigger several
     * puts for the same key, and because a later put replaces an earlier one the last match wins:
     * a String passes CharSequence, Serializable and String and ends as a string entry, and an
     * Integer ends as an int entry.
     */
    public static Bundle bundle(@Nullable Map<String, ?> bundleParams) {
        Bundle bundle = new Bundle();
        if (CollectionUtils.isNullOrEmpty(bundleParams)) return bundle; 
        for (Map.Entry<String, ?> entry : bundleParams.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder)value);
            }
            if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle)value);
            }
            if (value instanceof Byte) {
                bundle.putByte(key, ((Byte)value).byteValue());
            }
            if (value instanceof Character) {
                bundle.putChar(key, ((Character)value).charValue());
            }
            if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence)value);
            }
            if (value instanceof Float) {
                bundle.putFloat(key, ((Float)value).floatValue());
            }
            if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable)value);
            }
            if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable)value);
            }
            if (value instanceof Short) {
                bundle.putShort(key, ((Short)value).shortValue());
            }
            if (value instanceof String) {
                bundle.putString(key, (String)value);
            }
            if (value instanceof Integer) {
                bundle.putInt(key, ((Integer)value).intValue());
            }
            if (value instanceof Long) {
                bundle.putLong(key, ((Long)value).longValue());
            }
            if (value instanceof Double) {
                bundle.putDouble(key, ((Double)value).doubleValue());
            }
            if (!(value instanceof Boolean)) continue;
            bundle.putBoolean(key, ((Boolean)value).booleanValue());
        }
        return bundle;
    }

    public static <T, V> boolean isNullOrEmpty(@Nullable Map<T, V> iterable) {
        return iterable == null || iterable.size() == 0;
    }

    /**
     * Each Pair becomes one entry through unchecked casts, so wrong key or value types surface
     * only when read; with duplicate keys the later pair wins, and a null pair throws
     * NullPointerException.
     */
    @SafeVarargs
    public static <K, E> Map<K, E> newMap(Pair... tupleArray) {
        CollectionUtils.requireNonNull(tupleArray);
        int capacity = CollectionUtils.arrayCapacity(tupleArray.length);
        HashMap<K, E> map = new HashMap<K, E>(capacity);
        for (Pair pair : tupleArray) {
            K key = (K) pair.first;
            E value = (E) pair.second;
            map.put(key, value);
        }
        return map;
    }

    /**
     * Clamps a long into int range, e.g. 3,000,000,000 becomes Integer.MAX_VALUE and
     * -3,000,000,000 becomes Integer.MIN_VALUE.
     */
    public static int saturatedCast(long l) {
        if (l <= 0x7FFFFFFFL) {
            if (l >= -0x80000000L) return (int)l;
            return Integer.MIN_VALUE;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Adds 5 plus ten percent of the size as headroom, e.g. 20 elements give 20 + 5 + 2 = 27; the
     * sum is done in long and clamped, and a negative size throws IllegalArgumentException.
     */
    public static int arrayCapacity(int arraySize) {
        CollectionUtils.checkNonNegative(arraySize, "arraySize");
        return CollectionUtils.saturatedCast((long)arraySize + 5L + (long)(arraySize / 10));
    }

    /**
     * Splits into consecutive sublists of chunkSize, the last one possibly shorter; 5 elements
     * with chunkSize 2 give ranges [0,2), [2,4) and [4,5). The chunks are subList views of the
     * input, so structural changes to it afterwards invalidate them.
     */
    public static <T> List<List<T>> chunked(List<T> list, int chunkSize) {
        List chunked = CollectionUtils.newArrayList(new List[0]);
        int start = 0;
        while (start < list.size()) {
            int end = start + chunkSize;
            chunked.add(list.subList(start, Math.min(end, list.size())));
            start = end;
        }
        return chunked;
    }

    public static int checkNonNegative(int i, String name) {
        if (i < 0) {
            throw new IllegalArgumentException(new StringBuilder().append(name).append(" cannot be negative but was: ").append(i).toString());
        }
        return i;
    }

    /**
     * Calling getClass on null throws NullPointerException, so this either returns the argument
     * unchanged or fails.
     */
    public static <T> T requireNonNull(T obj) {
        obj.getClass();
        return obj;
    }
}
