package com.ralnoro.net.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * An alternative to {@link java.util.logging.SimpleFormatter} that is a bit
 * less <em>simple</em>.
 * <p>
 * This formatter differs in two ways from the JDK-supplied {@code SimpleFormatter}:
 * <ol>
 * <li>The user message is ended with a line separator unless line breaks
 * are disabled.</li>
 * <li>If the message includes a throwable, then the stack trace is always
 * written using a native {@link java.io.PrintWriter PrintWriter}.</li>
 * </ol>
 */
public class VerySimpleFormatter extends Formatter {

    /**
     * Constructs a {@code VerySimpleFormatter} with line breaks.
     */
    public VerySimpleFormatter() {
        this(true);
    }

    /**
     * Constructs a {@code VerySimpleFormatter} with or without line breaks.
     *
     * @param insertLineBreaks Whether <em>inserted</em> line breaks should be added.
     */
    public VerySimpleFormatter (boolean insertLineBreaks) {
        sw = new StringWriter();
        pw = new PrintWriter(sw);
        // This is the StringWriter's own backing buffer, so clearing it also empties sw.
        sb = sw.getBuffer();
        this.insertLineBreaks = insertLineBreaks;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String format (LogRecord record) {
        String message = formatMessage(record);
        Throwable throwable = record.getThrown();
        // With no throwable and no line breaks, the message is returned directly and the shared
        // buffer is left untouched.
        if (throwable == null && !insertLineBreaks)
            return message;
        pw.print(message);
        if (throwable != null) {
            // The stack trace starts on its own line after the message.
            pw.println();
            throwable.printStackTrace(pw);
        }
        if (insertLineBreaks)
            pw.println();
        String result = sw.toString();
        // The writer and buffer are reused for every record, so the buffer is emptied after its
        // text has been copied out.
        sb.setLength(0);
        return result;
    }

    /**
     * Indicates whether <em>inserted</em> line breaks should be added to the output.
     */
    private boolean insertLineBreaks;

    /**
     * A print writer used to simplify output.
     */
    private PrintWriter pw;

    /**
     * A string writer used to construct output messages.
     */
    private StringWriter sw;

    /**
     * A string buffer used to reset the string writer.
     */
    private StringBuffer sb;
}
