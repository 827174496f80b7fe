package com.ralnoro.util;

import java.util.Objects;

/** Small helpers for beans. */
public final class Util {

    private Util() {
    }

    /** Whether both are null or equal. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean unequal(Object a, Object b) {
        return !equal(a, b);
    }
}
