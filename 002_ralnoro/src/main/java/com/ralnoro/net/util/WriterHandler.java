package com.ralnoro.net.util;

import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.logging.ErrorManager;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * A configurable {@code Handler} that writes via a {@code Writer}.
 * <p>
 * By default this handler has a level of {@code ALL}, uses no
 * filter, and uses a {@link SimpleFormatter} to format
 * {@code LogRecord}s.
 * <p>
 * The method <tt>{@link #setEncoding}</tt> has no effect upon this handler.
 * <p>
 * Several properties can be set for this handler using the
 * {@code LogManager} configuration file. Any property not present in
 * the configuration file assumes a hard-coded acceptable default.
 * <p>
 * Note that changes to one of your <em>configuration properties</em>
 * after this handler is constructed have no effect.
 * <p>
 * The configuration properties used by this handler are as follows:<br>
 * <table border=1>
 * <caption>
 * Configuration properties used by this handler.</caption>
 * <tr><th>Property Name</th>
 * <th>Default Value</th>
 * <th>Set Method</th></tr>
 * <tr><td><tt>&lt;handler-name&gt;.level</tt></td>
 * <td><tt>java.util.logging.Level.ALL</tt></td>
 * <td><tt>{@link #setLevel}</tt></td></tr>
 * <tr align=top><td><tt>&lt;handler-name&gt;.filter</tt></td>
 * <td><tt>none</tt></td>
 * <td><tt>{@link #setFilter}</tt></td></tr>
 * <tr><td><tt>&lt;handler-name&gt;.formatter</tt></td>
 * <td><tt>java.util.logging.SimpleFormatter</tt></td>
 * <td><tt>{@link #setFormatter}</tt></td></tr>
 * </table>
 * <p>
 * The handler name used to look up these properties is always
 * {@code com.ralnoro.net.util.WriterHandler}, so for the default
 * {@code Level}, {@code Filter}, and {@code Formatter} shown above,
 * the properties would be specified as:
 * <blockquote>
 * <tt>
 * com.ralnoro.net.util.WriterHandler.level =<br>
 * com.ralnoro.net.util.WriterHandler.filter =<br>
 * com.ralnoro.net.util.WriterHandler.formatter =<br>
 * </tt>
 * </blockquote>
 * <p>
 * A {@code Filter} or {@code Formatter} subclass requires
 * a {@code public} no-argument constructor be defined for that class in order
 * for a {@code WriterHandler} to instantiate that class using its
 * &lt;<i>handler-name</i>&gt;<tt>.filter</tt> or
 * &lt;<i>handler-name</i>&gt;<tt>.formatter</tt> configuration
 * property.
 *
 */
public class WriterHandler extends Handler {

    /**
     * Construct a <tt>WriterHandler</tt> that writes via a given
     * <tt>newWriter</tt>.
     *
     * @param newWriter The writer to use. A
     *                  {@link java.io.BufferedWriter BufferedWriter} is
     *                  recommended.
     */
    public WriterHandler (Writer newWriter) {
        this(newWriter, null);
    }

    /**
     * Construct a <tt>WriterHandler</tt> that writes via a given
     * <tt>newWriter</tt>.
     *
     * @param newWriter The writer to use. A
     *                  {@link java.io.BufferedWriter BufferedWriter} is
     *                  recommended.
     * @param newFormatter The formatter to use with this handler that
     *                     overrides whatever has been specified by the
     *                     <tt>java.util.logging</tt> configuration file.
     */
    public WriterHandler(Writer newWriter, Formatter newFormatter) {
        // sealed stays false while configure() calls the setters, so checkAccess skips the
        // LogManager access check during construction.
        sealed = false;
        // Configuration runs before the writer is checked for null. A bad level, filter or
        // formatter property throws IllegalArgumentException or ClassCastException from here
        // first.
        configure();
        if (newWriter == null) {
            throw new NullPointerException("\"newWriter\" cannot be null.");
        }
        writer = newWriter;
        // This is applied after configure(), so an explicit formatter overrides the formatter
        // property.
        if (newFormatter != null) {
            setFormatter(newFormatter);
        }
        sealed = true;
        // The head is written only once the writer is assigned and the formatter is final.
        writeHead();
    }

    public synchronized void close() {
        // A second close throws IllegalStateException from checkState.
        checkState();
        checkAccess();
        
        try {
            // Tail, flush and close failures go to the ErrorManager instead of being thrown, so
            // close always reaches the end and marks the handler closed.
            String tail = getFormatter().getTail(this);
            if (tail != null && tail.length() > 0) {
                writer.write(tail);
            }
        } catch (Exception otherException) {
            reportError("An exception was thrown while writing the tail.",
                        otherException, ErrorManager.WRITE_FAILURE);
        }
        doFlush();
        try {
            writer.close();
        } catch (Exception closeException) {
            reportError(null, closeException, ErrorManager.CLOSE_FAILURE);
        }
        // The handler is marked closed even if writer.close failed.
        closed = true;
    }

    public synchronized void flush() {
        checkState();
        checkAccess();
        doFlush();
    }

    /**
     * Formats and publishes a <tt>LogRecord</tt>.
     */
    public synchronized void publish(LogRecord record) {
        checkState();
        // publish checks only the closed state, not access. isLoggable reads the level and filter
        // through the getters overridden in this class.
        if (! isLoggable(record)) {
            return;
        }
        String s = null;
        try {
            s = getFormatter().format(record);
        } catch (Exception e) {
            // If formatting fails, the record is dropped and nothing is written.
            reportError(null, e, ErrorManager.FORMAT_FAILURE);
            return;
        }
        try {
            writer.write(s);
        } catch (Exception otherException) {
            reportError(null, otherException, ErrorManager.WRITE_FAILURE);
            return;
        }
        // The writer is flushed after every record, so nothing stays buffered between records.
        doFlush();
    }

    /**
     * Set the <tt>Level</tt> of message that this <tt>Handler</tt>
     * logs. This setting overrides anything which may be specified
     * in the <tt>java.util.logging</tt> configuration file.
     *
     * @param newLevel The new level of message that this
     *                 <tt>Handler</tt> logs.
     * @throws IllegalArgumentException If <tt>newLevel</tt> is
     *                                  <tt>null</tt>.
     * @throws SecurityException If a security manager vetoes this operation.
     */
    public void setLevel(Level newLevel) {
        // The access check runs before the null check, so a security veto is reported ahead of a
        // null argument.
        this.checkAccess();
        if (newLevel == null) {
            throw new IllegalArgumentException("\"newLevel\" cannot be null.");
        }
        level = newLevel;
    }

    /**
     * Get the <tt>Level</tt> of message that this <tt>Handler</tt>
     * logs.
     *
     * @return The level of this <tt>Handler</tt>.
     */
    public Level getLevel() {
        return level;
    }

    /**
     * Set the <tt>Filter</tt> which is used to filter out
     * unwanted <tt>LogRecord</tt>s. This setting overrides anything
     * which may be specified in the <tt>java.util.logging</tt>
     * configuration file.
     *
     * @param newFilter The new <tt>Filter</tt> that is used by this
     *                  <tt>Handler</tt> to filter out unwanted
     *                  <tt>LogRecord</tt>s.
     * @throws IllegalArgumentException If <tt>newFilter</tt> is
     *                                  <tt>null</tt>.
     * @throws SecurityException If a security manager vetoes this operation.
     */
    public void setFilter(Filter newFilter) {
        this.checkAccess();
        if (newFilter == null) {
            // Null is rejected, so the only unfiltered state is the initial one, when no filter
            // property was configured.
            throw new IllegalArgumentException("\"newFilter\" cannot be null.");
        }
        filter = newFilter;
    }

    /**
     * Get the <tt>Filter</tt> which is used to filter out
     * unwanted <tt>LogRecord</tt>s. 
     *
     * @return The current <tt>Filter</tt> that is used to filter out
     *         unwanted <tt>LogRecord</tt>.
     */
    public Filter getFilter() {
        return filter;
    }

    /**
     * Set the <tt>Formatter</tt>. The formatter is used to format
     * previously filtered and loggable <tt>LogRecord</tt>s into
     * message strings which are recorded. This setting overrides
     * anything which may be specified in the <tt>java.util.logging</tt>
     * configuration file.
     *
     * @param newFormatter The new <tt>Formatter</tt> that is used by this
     *                     <tt>Handler</tt> format the <tt>LogRecord</tt>s that
     *                     it handles.
     * @throws IllegalArgumentException If <tt>newFormatter</tt> is
     *                                  <tt>null</tt>.
     * @throws SecurityException If a security manager vetoes this operation.
     */
    public void setFormatter(Formatter newFormatter) {
        this.checkAccess();
        if (newFormatter == null) {
            throw new IllegalArgumentException("\"newFormatter\" cannot be " +
                                               "null.");
        }
        formatter = newFormatter;
    }

    /**
     * Get the <tt>Formatter</tt>. The formatter is used to format
     * previously filtered and loggable <tt>LogRecord</tt>s into
     * message strings which are recorded.
     *
     * @return The <tt>Formatter</tt> that is used by this
     *         <tt>Handler</tt> format the <tt>LogRecord</tt>s that
     *         it handles.
     */
    public Formatter getFormatter() {
        return formatter;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This setting has no effect upon this handler.
     */
    public void setEncoding(String newEncoding) throws SecurityException,
                                                       UnsupportedEncodingException {
    }
 
    /**
     * {@inheritDoc}
     * <p>
     * Since this handler does not support character-set encodings, this method
     * always returns <tt>null</tt>.
     */
    public String getEncoding() {
        // setEncoding is ignored, so there is never an encoding to report.
        return null;
    }

    /**
     * Configure this handler using settings from the "java.util.logging"
     * configuration property.
     */
    private void configure() {
        LogManager logManager = LogManager.getLogManager();
        // The property prefix is always this class's name, even for subclasses.
        String THIS_NAME = WriterHandler.class.getName();
        /* Lookup the level property. If not found then
           set the level to ALL. */
        String value = logManager.getProperty(THIS_NAME + ".level");
        if (value != null && value.length() > 0) {
            // Level.parse throws IllegalArgumentException for an unrecognised value, and that
            // escapes the constructor.
            setLevel(Level.parse(value));
        } else {
            setLevel(Level.ALL);
        }
        /* Lookup the filter property. If not found or the filter is
           specified as the empty string then assume there is no filter.
           Otherwise try and instantiate the class as named. */
        value = logManager.getProperty(THIS_NAME + ".filter");
        if ((value != null) && (value.length() > 0)) {
            // A class that is not a Filter fails here with ClassCastException.
            setFilter((Filter) objectForName(value));
        }
        /* Lookup the formatter property. If not found or the formatter is
           specified as the empty string then use a simple formatter.
           Otherwise try and instantiate the class as named. */
        value = logManager.getProperty(THIS_NAME + ".formatter");
        if ((value != null) && (value.length() > 0)) {
            setFormatter((Formatter) objectForName(value));
        } else {
            // A missing or empty formatter property falls back to SimpleFormatter.
            setFormatter(new SimpleFormatter());
        }
    }

    /**
     * Instantiates the specified class.
     *
     * @param objectName The name of the class to instantiate.
     * @return An object of the class that was instantiated.
     */
    private Object objectForName(String objectName) {
        try {
            // The class needs a public no-argument constructor. Any failure, including a missing
            // class, is rethrown as IllegalArgumentException with the original as its cause.
            return Class.forName(objectName).newInstance();
        } catch (Exception e) {
            IllegalArgumentException iae = new IllegalArgumentException(
                "An exception was thrown while instantiating class " +
                objectName + ".");
            iae.initCause(e);
            throw iae;
        }
    }

    private void writeHead() {
        Formatter f = getFormatter();
        try {
            // A head failure is reported, not thrown, so construction still completes.
            String head = f.getHead(this);
            if (head != null && head.length() > 0) {
                writer.write(head);
            }
        } catch (Exception headException) {
            reportError("An exception was thrown while writing the head.",
                        headException, ErrorManager.WRITE_FAILURE);
        }
    }

    private void checkState() {
        if (closed) {
            throw new IllegalStateException();
        }
    }

    private void checkAccess() {
        // Before construction finishes, the access check is skipped entirely.
        if (sealed) {
            LogManager.getLogManager().checkAccess();
        }
    }

    private void doFlush() {
        try {
            writer.flush();
        } catch (Exception flushException) {
            reportError(null, flushException, ErrorManager.FLUSH_FAILURE);
        }
    }

    private Writer writer;
    private Level level;
    private Filter filter;
    private Formatter formatter;
    private boolean closed;
    /**
     * The default is true. Only the constructor lowers it, and only while configuring.
     */
    protected boolean sealed = true;
}
