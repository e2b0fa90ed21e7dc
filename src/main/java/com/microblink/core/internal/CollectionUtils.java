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
        return CollectionUtils.isNullOrEmpty(iterable) ? obj : iterable.iterator().next();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elementArray) {
        CollectionUtils.requireNonNull(elementArray);
        int capacity = CollectionUtils.arrayCapacity((int)elementArray.length);
        ArrayList<E> collection = new ArrayList<E>(capacity);
        Collections.addAll(collection, elementArray);
        return collection;
    }

    @SafeVarargs
    public static <E> HashSet<E> newHashSet(E... elementArray) {
        CollectionUtils.requireNonNull(elementArray);
        int capacity = CollectionUtils.arrayCapacity((int)elementArray.length);
        HashSet<E> collection = new HashSet<E>(capacity);
        Collections.addAll(collection, elementArray);
        return collection;
    }

    /**
     * Copies each entry into the Bundle under its key. Null values and unmatched types are
     * dropped.
     */
    public static Bundle bundle(@Nullable Map<String, ?> bundleParams) {
        Bundle bundle = new Bundle();
        if (CollectionUtils.isNullOrEmpty(bundleParams)) return bundle; 
        // The checks are not exclusive, so a value can match several. For example, a String is
        // also a CharSequence and Serializable. Each match writes the same key, so the last
        // matching check decides the stored type.
        for (Map.Entry<String, ?> entry : bundleParams.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof IBinder) {
                Bundle bundle2 = bundle;
                String string = key;
                bundle2.putBinder(string, (IBinder)value);
            }
            if (value instanceof Bundle) {
                Bundle bundle2 = bundle;
                String string = key;
                Bundle bundle3 = (Bundle)value;
                bundle2.putBundle(string, bundle3);
            }
            if (value instanceof Byte) {
                Bundle bundle4 = bundle;
                String string = key;
                Byte by = (Byte)value;
                bundle4.putByte(string, by.byteValue());
            }
            if (value instanceof Character) {
                Bundle bundle5 = bundle;
                String string = key;
                Character ch = (Character)value;
                bundle5.putChar(string, ch.charValue());
            }
            if (value instanceof CharSequence) {
                Bundle bundle6 = bundle;
                String string = key;
                CharSequence charSequence = (CharSequence)value;
                bundle6.putCharSequence(string, charSequence);
            }
            if (value instanceof Float) {
                Bundle bundle7 = bundle;
                String string = key;
                Float f = (Float)value;
                bundle7.putFloat(string, f.floatValue());
            }
            if (value instanceof Parcelable) {
                Bundle bundle8 = bundle;
                String string = key;
                Parcelable parcelable = (Parcelable)value;
                bundle8.putParcelable(string, parcelable);
            }
            if (value instanceof Serializable) {
                Bundle bundle9 = bundle;
                String string = key;
                Serializable serializable = (Serializable)value;
                bundle9.putSerializable(string, serializable);
            }
            if (value instanceof Short) {
                Bundle bundle10 = bundle;
                String string = key;
                Short s = (Short)value;
                bundle10.putShort(string, s.shortValue());
            }
            if (value instanceof String) {
                Bundle bundle11 = bundle;
                String string = key;
                String str = (String)value;
                bundle11.putString(string, str);
            }
            if (value instanceof Integer) {
                Bundle bundle12 = bundle;
                String string = key;
                Integer n = (Integer)value;
                bundle12.putInt(string, n.intValue());
            }
            if (value instanceof Long) {
                Bundle bundle13 = bundle;
                String string = key;
                Long l = (Long)value;
                bundle13.putLong(string, l.longValue());
            }
            if (value instanceof Double) {
                Bundle bundle14 = bundle;
                String string = key;
                Double d = (Double)value;
                bundle14.putDouble(string, d.doubleValue());
            }
            if (!(value instanceof Boolean)) continue;
            Bundle bundle15 = bundle;
            String string = key;
            Boolean b = (Boolean)value;
            bundle15.putBoolean(string, b.booleanValue());
        }
        return bundle;
    }

    public static <T, V> boolean isNullOrEmpty(@Nullable Map<T, V> iterable) {
        return iterable == null || iterable.size() == 0;
    }

    @SafeVarargs
    public static <K, E> Map<K, E> newMap(Pair... tupleArray) {
        // Throws NullPointerException for a null array. Null pairs inside the array also fail on
        // pair.first.
        CollectionUtils.requireNonNull(tupleArray);
        int capacity = CollectionUtils.arrayCapacity((int)tupleArray.length);
        HashMap<K, E> map = new HashMap<K, E>(capacity);
        // The unchecked casts trust the caller's K and E. Later duplicate keys replace earlier
        // ones.
        for (Pair pair : tupleArray) {
            K key = (K) pair.first;
            E value = (E) pair.second;
            map.put(key, value);
        }
        return map;
    }

    /**
     * Clamps to the int range instead of wrapping. For example, 3_000_000_000L gives
     * Integer.MAX_VALUE.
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
     * Adds about 10% plus 5 as headroom. For example, 20 gives 20 + 5 + 2 = 27. Long math with a
     * saturated cast keeps huge sizes from overflowing.
     */
    public static int arrayCapacity(int arraySize) {
        CollectionUtils.checkNonNegative(arraySize, "arraySize");
        return CollectionUtils.saturatedCast((long)arraySize + 5L + (long)(arraySize / 10));
    }

    /**
     * Splits the list into consecutive sublist views backed by the source list. For example, 5
     * items with chunkSize 2 give [0,2), [2,4), [4,5). chunkSize must be positive for start to
     * advance.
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

    /**
     * Returns the value unchanged so it can be used inline; negative values throw
     * IllegalArgumentException.
     */
    public static int checkNonNegative(int i, String name) {
        if (i < 0) {
            String string = name;
            StringBuilder stringBuilder = new StringBuilder();
            String string2 = string;
            String string3 = stringBuilder.append(string2).append(" cannot be negative but was: ").append(i).toString();
            String string4 = string3;
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string4);
            throw illegalArgumentException;
        }
        return i;
    }

    /**
     * getClass() on null throws NullPointerException; otherwise returns obj.
     */
    public static <T> T requireNonNull(T obj) {
        obj.getClass();
        return obj;
    }
}
