package com.ralnoro.ibiomatics.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Class IbioLogFormatter.
 */
public class IbioLogFormatter extends Formatter {

    //
    // format constants
    //
    private static final Pattern CLASS_PATTERN = Pattern.compile("\\%C");
    private static final Pattern METHOD_PATTERN = Pattern.compile("\\%M");
    private static final Pattern MESSAGE_PATTERN = Pattern.compile("\\%m");
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\%n");
    private static final Pattern LEVEL_PATTERN = Pattern.compile("\\%L");
    private static final Pattern DEFAULT_DATETIME_PATTERN = Pattern.compile("\\%d");
    private static final Pattern CUSTOM_DATETIME_PATTERN = Pattern.compile("\\%D\\{.*\\}");
    private static final String DEFAULT_DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";

    //
    // instance varables
    //
    private SimpleDateFormat defaultDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
    private SimpleDateFormat customDateFormat = defaultDateFormat;
    private String lineSeparator = System.lineSeparator();

    //
    // class variables
    //
    private static String baseFormat = null;

    /**
     * Instantiates a new ibio log formatter.
     */
    public IbioLogFormatter() {
        super();

        // baseFormat is static, so only the first constructor to see it null resolves it: system
        // property first, then the logging config file, then the built-in default.
        synchronized (this) {
            if (null == baseFormat) {
                // load the format from the system properties
                baseFormat = System.getProperty("com.ralnoro.ibiomatics.utils.IbioLogFormatter.format");

                // not in system properties? get it from the logging config file
                if (null == baseFormat) {
                    // get the name of the logging config file
                    String propFile = System.getProperty("java.util.logging.config.file");

                    // take a swag at it
                    if (null == propFile) {
                        propFile = "logging.properties";
                    }

                    // load the format from the config file
                    baseFormat = PropertyUtils.getProperty(propFile,
                            "com.ralnoro.ibiomatics.utils.IbioLogFormatter.format");
                }

                // still no?  fallback to default...
                if (null == baseFormat) {
                    baseFormat = "%d%L(%C.%M)-%m%n";
                }
            }

            // do we need to create a custom date format?
            if ((baseFormat.indexOf("%D{") >= 0) &&
                    (baseFormat.indexOf("}") > (baseFormat.indexOf("%D{") + 3))) {
                // yes get the format string from the config
                String custDateFormatString = baseFormat.substring(baseFormat.indexOf("%D{") +
                        3);
                custDateFormatString = custDateFormatString.substring(0,
                        custDateFormatString.indexOf("}"));

                // just create a custom dateformatter in the java standard
                customDateFormat = new SimpleDateFormat(custDateFormatString);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
     */
    public String format(final LogRecord record) {
        String thrown = null;
        String classname = record.getLoggerName();

        if (null != classname) {
            int index = classname.lastIndexOf('.');

            if (-1 != index) {
                // Keeps only the last segment of the logger name, so "com.x.Foo" becomes "Foo".
                classname = classname.substring(index + 1);
            }
        } else {
            classname = "";
        }

        if (null != record.getThrown()) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                record.getThrown().printStackTrace(pw);
                pw.close();
                thrown = sw.toString();
            } catch (Exception ex) {
            }
        }

        // The message is substituted last so tokens like %C or %n inside the message text are left
        // as written.
        String format = baseFormat;
        Matcher m = CLASS_PATTERN.matcher(format);
        String ret = m.replaceAll(Matcher.quoteReplacement(classname));
        m = METHOD_PATTERN.matcher(ret);
        ret = m.replaceAll(Matcher.quoteReplacement(null == record.getSourceMethodName() ? "" : record.getSourceMethodName()));
        m = NEWLINE_PATTERN.matcher(ret);
        ret = m.replaceAll(lineSeparator);
        m = LEVEL_PATTERN.matcher(ret);
        ret = m.replaceAll(record.getLevel().toString());
        m = DEFAULT_DATETIME_PATTERN.matcher(ret);
        ret = m.replaceAll(defaultDateFormat.format(new Date(record.getMillis())));
        // The pattern is greedy, so everything from "%D{" to the last "}" in the line is replaced
        // by one timestamp.
        m = CUSTOM_DATETIME_PATTERN.matcher(ret);
        ret = m.replaceAll(customDateFormat.format(new Date(record.getMillis())));
        m = MESSAGE_PATTERN.matcher(ret);

        // The message prints as written, dollar signs and backslashes included.
        String msg = null == record.getMessage() ? "" : record.getMessage();

        // '$' and '\' are special in replaceAll replacements
        msg = Matcher.quoteReplacement(msg);
        ret = m.replaceAll(msg);

        // The stack trace follows the formatted line, so it starts after whatever %n produced.
        if (null != thrown) {
            ret = ret + thrown;
        }

        return ret.toString();
    }
}
