package com.ralnoro.security;

import java.security.PrivilegedAction;

/** Creates threads and runs actions that touch threads, for the connection services. */
public class BaseSecuritySupport {

    /** The shared instance. */
    public static final BaseSecuritySupport securitySupport = new BaseSecuritySupport();

    protected BaseSecuritySupport() {
    }

    public Thread createThread(Runnable r) {
        return new Thread(r);
    }

    /** Runs the action and returns its result. */
    public Object doThreadPrivileged(PrivilegedAction action) {
        return action.run();
    }
}
