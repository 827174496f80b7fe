package com.ralnoro.util;

/** Class loading. */
public final class Classes {

    private Classes() {
    }

    /**
     * Loads a class by name through the given loader or, when it is null, through the loader of
     * the context object (the thread's context loader when that is null too).
     */
    public static Class loadClass(String name, ClassLoader loader, Object context)
        throws ClassNotFoundException {
        ClassLoader l = loader;
        if (l == null && context != null) {
            l = context.getClass().getClassLoader();
        }
        if (l == null) {
            l = Thread.currentThread().getContextClassLoader();
        }
        return Class.forName(name, true, l);
    }
}
