package com.ralnoro.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a stream with every occurrence of one byte sequence replaced by another, e.g. an escape
 * byte written doubled. A partial match still held at flush is written as it is.
 */
public class ReplacementOutputStream extends FilterOutputStream {

    private final byte[] find;
    private final byte[] repl;
    private final byte[] held;
    private int matched;

    public ReplacementOutputStream(OutputStream out, byte[] find, byte[] repl) {
        super(out);
        this.find = find;
        this.repl = repl;
        this.held = new byte[find.length];
    }

    public void write(int b) throws IOException {
        if (find.length == 0) {
            out.write(b);
            return;
        }
        if ((byte) b == find[matched]) {
            held[matched++] = (byte) b;
            if (matched == find.length) {
                matched = 0;
                out.write(repl);
            }
            return;
        }
        if (matched == 0) {
            out.write(b);
            return;
        }
        // Mismatch after a partial match: the first held byte goes out, the rest are looked at
        // again together with b.
        int n = matched;
        matched = 0;
        out.write(held[0]);
        byte[] again = new byte[n];
        System.arraycopy(held, 1, again, 0, n - 1);
        again[n - 1] = (byte) b;
        for (byte x : again) {
            write(x);
        }
    }

    public void write(byte[] b, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            write(b[off + i]);
        }
    }

    public void flush() throws IOException {
        if (matched > 0) {
            out.write(held, 0, matched);
            matched = 0;
        }
        out.flush();
    }
}
