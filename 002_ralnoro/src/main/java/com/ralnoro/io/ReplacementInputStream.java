package com.ralnoro.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads a stream with every occurrence of one byte sequence replaced by another, e.g. a doubled
 * escape byte read back as a single one. Bytes are read from the underlying stream only as far as
 * a match needs, so the stream can be shared with a reader that reads it directly between values.
 */
public class ReplacementInputStream extends FilterInputStream {

    private final byte[] find;
    private final byte[] repl;
    /** Bytes read ahead during a failed match, read again before the underlying stream. */
    private final Deque<Integer> raw = new ArrayDeque<>();
    /** Replacement bytes not yet handed out. */
    private final Deque<Integer> out = new ArrayDeque<>();

    public ReplacementInputStream(InputStream in, byte[] find, byte[] repl) {
        super(in);
        this.find = find;
        this.repl = repl;
    }

    private int rawRead() throws IOException {
        return raw.isEmpty() ? in.read() : raw.pollFirst();
    }

    public int read() throws IOException {
        while (true) {
            if (!out.isEmpty()) {
                return out.pollFirst();
            }
            int b = rawRead();
            if (b < 0 || find.length == 0 || b != (find[0] & 0xFF)) {
                return b;
            }
            int[] got = new int[find.length];
            got[0] = b;
            int n = 1;
            while (n < find.length) {
                int c = rawRead();
                got[n++] = c;
                if (c != (find[n - 1] & 0xFF)) {
                    break;
                }
            }
            if (n == find.length && got[n - 1] == (find[n - 1] & 0xFF)) {
                for (byte r : repl) {
                    out.addLast(r & 0xFF);
                }
            } else {
                for (int i = n - 1; i >= 1; i--) {
                    if (got[i] >= 0) {
                        raw.addFirst(got[i]);
                    }
                }
                return b;
            }
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int i = 0;
        while (i < len) {
            int c = read();
            if (c < 0) {
                return i == 0 ? -1 : i;
            }
            b[off + i++] = (byte) c;
            if (out.isEmpty() && raw.isEmpty() && in.available() <= 0) {
                break;
            }
        }
        return i;
    }

    public long skip(long n) throws IOException {
        long i = 0;
        while (i < n && read() >= 0) {
            i++;
        }
        return i;
    }

    public int available() throws IOException {
        return out.size() + raw.size() + in.available();
    }

    public boolean markSupported() {
        return false;
    }
}
