package com.ralnoro.io.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Hands out temporary files that are deleted when the JVM exits. */
public final class FileCleanup {

    private static final FileCleanup instance = new FileCleanup();

    private FileCleanup() {
    }

    public static FileCleanup getInstance() {
        return instance;
    }

    /** A new empty file in the temporary directory, removed at exit. */
    public File newTemporaryFile() {
        try {
            File f = File.createTempFile("ralnoro", ".tmp");
            f.deleteOnExit();
            return f;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
