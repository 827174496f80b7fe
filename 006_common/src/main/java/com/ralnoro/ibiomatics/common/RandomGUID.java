package com.ralnoro.ibiomatics.common;

import java.util.UUID;

/**
 * A random globally unique identifier; {@link #toString()} can serve as a file or directory name.
 */
public class RandomGUID {
    private final String value = UUID.randomUUID().toString().toUpperCase();

    /**
     * @return the identifier, e.g. 3F2504E0-4F89-11D3-9A0C-0305E82C3301
     */
    public String toString() {
        return value;
    }
}
