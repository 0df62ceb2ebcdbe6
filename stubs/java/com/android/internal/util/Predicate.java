package com.android.internal.util;

/**
 * Host stand-in: Android's hidden Predicate interface, which Fresco's memory caches implement and
 * which the SDK 35 classes that Robolectric runs no longer hold.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
