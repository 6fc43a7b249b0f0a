/*
 * Each helper checks for a null argument first and answers as for an empty input (size 0, empty
 * true, an empty list, index -1); only a non-null collection, map or array is asked itself. Some
 * methods only forward to another: getSize to size, isEmpty(Object[]) to isArrayEmpty, so the
 * behaviour lives in one place.
 */
package com.garrinia.core.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection and array helpers: a null collection counts as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static int getSize(Collection<?> collection) {
        return size(collection);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return isArrayEmpty(array);
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        // The empty list given for null is immutable, so a caller may not add to the result.
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * Index of the first element equal to the given one, -1 when there is none.
     */
    public static <T> int indexOf(T[] array, T element) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            // The sought element's equals is called, so a null element matches only a null slot;
            // e.g. indexOf(["a", null], null) gives 1.
            if (element == null ? array[i] == null : element.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int indexOf(List<T> list, T element) {
        return list == null ? -1 : list.indexOf(element);
    }
}
