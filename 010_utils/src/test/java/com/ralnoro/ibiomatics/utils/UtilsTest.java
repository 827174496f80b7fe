/*
 * Tests several utility classes against the testdata.settings resources on the class path. The
 * areas covered are property lookup, localized message formatting, XML-to-map conversion, date
 * parsing and formatting, the log formatter's pattern, HTML escaping, and a spooled stream that
 * moves to a file once it grows large.
 */
package com.ralnoro.ibiomatics.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.jdom.Document;
import org.junit.Test;

public class UtilsTest {

    @Test
    public void propertiesFromClassPath() {
        assertEquals("S01", PropertyUtils.getProperty("testdata.settings", "study.name"));
        // Keys under the prefix "study" come back with the prefix removed, as the key "dir" shows,
        // and there are 2 of them.
        Properties study = PropertyUtils.getProperties("testdata.settings.properties", "study", false);
        assertEquals(2, study.size());
        assertEquals("/studies/s01", study.getProperty("dir"));
        // The default "none" is returned when study.owner is absent.
        assertEquals("none", PropertyUtils.getProperty("testdata.settings", "study", "owner", "none"));
        // PropertyUtils returns null for a bundle that does not exist, whereas I18nUtils throws
        // RuntimeException for one at 693.
        assertNull(PropertyUtils.getProperty("testdata.nosuch", "owner"));
    }

    @Test
    public void localizedMessage() {
        assertEquals("Welcome Ann, 3 files", I18nUtils.getI18nMessage("testdata.settings", "msg.welcome", new Object[] {"Ann", 3}));
        assertEquals("Welcome Bo, 1 files", I18nUtils.getI18nMessage("testdata.settings", Locale.FRENCH, "msg.welcome", new Object[] {"Bo", 1}));
        // All three locales give the same wording. Only the number follows the locale: under
        // German grouping, 1234 is printed as "1.234".
        assertEquals("Welcome Bo, 1.234 files", I18nUtils.getI18nMessage("testdata.settings", Locale.GERMAN, "msg.welcome", new Object[] {"Bo", 1234}));
    }

    @Test(expected = RuntimeException.class)
    public void missingBundleThrows() {
        I18nUtils.getI18nMessage("testdata.nosuch", "msg.welcome", null);
    }

    @Test(expected = MissingResourceException.class)
    public void missingMessageThrows() {
        I18nUtils.getI18nMessage("testdata.settings", "msg.nosuch", null);
    }

    @Test
    public void xmlConvert() {
        Document doc = XMLUtils.convertXmlString("<r><host>127.0.0.1</host><user role=\"admin\">al</user></r>");
        // Each child element maps its name to its text. Passing "role" at 707 maps it to that
        // attribute's value instead.
        Map values = XMLUtils.convert(doc);
        assertEquals("127.0.0.1", values.get("host"));
        assertEquals("al", values.get("user"));
        assertEquals("admin", XMLUtils.convert(doc, "role").get("user"));
        // Malformed XML yields null rather than an exception.
        assertNull(XMLUtils.convertXmlString("<r><unclosed></r>"));
    }

    @Test
    public void datesToText() {
        TimeZone gmt = TimeZone.getTimeZone("GMT");
        // Parsing and formatting in the same GMT zone are inverses, so the text comes back
        // unchanged.
        Date date = XMLUtils.convertToDate("2024-03-05T14:30:00", XMLUtils.DEFAULT_DATETIME_FORMAT, gmt);
        assertEquals("2024-03-05T14:30:00", XMLUtils.convertToString(date, XMLUtils.DEFAULT_DATETIME_FORMAT, gmt));
        assertTrue(DateUtils.dateToLongString(date, Locale.US).startsWith("March 5, 2024"));
        assertTrue(DateUtils.dateToLongString(date, Locale.US).contains("2:30:00"));
        // Text that cannot be parsed gives null.
        assertNull(DateUtils.convertToLongString("not a date", Locale.US));
        TimeZone zone = TimeZone.getDefault();
        try {
            // The default time zone is changed, and both conversions still show 2:30:00, so the
            // hour is not shifted. The finally block restores the old default so that later tests
            // are not affected.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+2"));
            assertTrue(DateUtils.convertToLongString("2024-03-05T14:30:00", Locale.US).contains(" 2:30:00"));
            assertTrue(DateUtils.convertToShortString("2024-03-05T14:30:00", Locale.US).contains(" 2:30:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void everyLogFormatterPrintsTheCustomDate() {
        // The system property sets the formatter's pattern. Here %D{...} is the date, %C the last
        // part of the logger name ("com.x.Outer$Inner" gives "Outer$Inner"), %M the method and %m
        // the message.
        System.setProperty("com.ralnoro.ibiomatics.utils.IbioLogFormatter.format", "%D{yyyy-MM-dd} %C.%M %m");
        LogRecord record = new LogRecord(Level.INFO, "cost $5");
        record.setLoggerName("com.x.Outer$Inner");
        record.setSourceMethodName("lambda$run$0");
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(record.getMillis()));
        // The "$" signs in the class, method and message must come through literally.
        String expected = day + " Outer$Inner.lambda$run$0 cost $5";
        assertEquals(expected, new IbioLogFormatter().format(record));
        // A second, new formatter must give identical output.
        assertEquals(expected, new IbioLogFormatter().format(record));
        record = new LogRecord(Level.INFO, null);
        record.setSourceMethodName(null);
        // A null message, method and logger name each print as empty, leaving only the date, the
        // dot and the space.
        assertEquals(day + " . ", new IbioLogFormatter().format(record));
    }

    @Test
    public void htmlEscaping() {
        // The HTML special characters become entities, and the space becomes %20.
        assertEquals("&lt;b&gt;&quot;R&amp;D&#39;s&quot;%20x", HtmlUtils.htmlEncode("<b>\"R&D's\" x"));
        assertEquals("a%20b%2B%25", HtmlUtils.encodeString("a b+%"));
        // Each space becomes &nbsp without a semicolon, and the tab becomes four of them.
        assertEquals("a&nbsp&nbspb&nbsp&nbsp&nbsp&nbsp", HtmlUtils.convertWhitespace("a  b\t"));
    }

    @Test
    public void spooledStreamSpillsToDiskAndReadsBack() throws Exception {
        IbioSpooledStream spool = new IbioSpooledStream();
        // Each byte is set to (byte) i, a repeating pattern, so that any reordering or loss when
        // reading back would show.
        byte[] data = new byte[1500000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        spool.write(data, 0, 1000);
        assertEquals(IbioSpooledStream.SPOOLMODE_INMEMORY, spool.getSpoolMode());
        // 1,000 bytes stay in memory, but writing the remaining 1,499,000 switches the stream to
        // file mode.
        spool.write(data, 1000, data.length - 1000);
        assertEquals(IbioSpooledStream.SPOOLMODE_FILE, spool.getSpoolMode());
        // The file holds all 1,500,000 bytes, so the first 1,000 that were in memory were moved
        // into it as well.
        assertEquals(data.length, spool.getFile().length());
        assertArrayEquals(data, spool.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        spool.writeTo(out);
        assertArrayEquals(data, out.toByteArray());
        // After reset, the stream no longer refers to a spool file.
        spool.reset();
        assertNull(spool.getFile());
    }
}
