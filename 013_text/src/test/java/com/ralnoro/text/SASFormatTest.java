/*
 * Checks formats looked up by name through SASFormat.getInstance: the written text padded to the
 * width, text read back by informat, fractional seconds, refusal of unknown names, and the id
 * prefix that Message.format adds.
 */
package com.ralnoro.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SASFormatTest {

    /**
     * Looks the format up by its full name, width and decimals included, and returns the written
     * text.
     */
    private static String fmt(String name, double v) {
        return SASFormat.getInstance(name).format(v).toString();
    }

    @Test
    public void formatsByNameAndWidth() {
        // The output is right-aligned in the width: "1234.5678" is nine characters, so three
        // blanks lead.
        assertEquals("   1234.5678", fmt("BEST12.", 1234.5678));
        assertEquals("0.3333333333", fmt("BEST12.", 1.0 / 3));
        assertEquals(" 1234.57", fmt("F8.2", 1234.5678));
        assertEquals(" -1,234.57", fmt("COMMA10.2", -1234.567));
        assertEquals(" $1,234.57", fmt("DOLLAR10.2", 1234.567));
        // A trailing blank is expected after the percent sign.
        assertEquals("  12.3% ", fmt("PERCENT8.1", 0.1234));
        assertEquals("(1,234.57)", fmt("NEGPAREN10.2", -1234.567));
        assertEquals("  1.234,57", fmt("COMMAX10.2", 1234.567));
        // 1 Jan 2000 10:30:15 is 1262341815 seconds after 1 Jan 1960.
        assertEquals("  01JAN2000:10:30:15", fmt("DATETIME20.", 1262341815));
        assertEquals("01JAN00:10:30:15", fmt("DATETIME.", 1262341815));
        assertEquals("10:30:15", fmt("TOD8.", 1262341815));
    }

    @Test
    public void informatReadsFormattedValuesBack() {
        SASFormat comma = SASFormat.getInstance("COMMA10.2");
        // Reading back gives -1234.57, not -1234.567, because the written text was already rounded
        // to two decimals.
        assertEquals(-1234.57, comma.informat(comma.format(-1234.567).toString()), 1e-9);
        // Implied decimals apply only when the text has no separator.
        assertEquals(123.45, comma.informat("12345"), 1e-9);
        assertEquals(1.5, comma.informat("1.5"), 1e-9);
        SASFormat pct = SASFormat.getInstance("PERCENT8.1");
        assertEquals(0.123, pct.informat(pct.format(0.1234).toString()), 1e-9);
        SASFormat commax = SASFormat.getInstance("COMMAX10.2");
        assertEquals(1234.57, commax.informat("1.234,57"), 1e-9);
    }

    @Test
    public void fractionOfASecondIsWrittenPlainly() {
        // The fraction is written as plain decimals: width 25 with 5 decimals gives ".00010" after
        // the seconds.
        assertEquals(" 01JAN2000:10:30:15.00010", fmt("DATETIME25.5", 1262341815.0001));
        assertEquals(" 01JAN2000:10:30:15.250", fmt("DATETIME23.3", 1262341815.25));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownFormatIsRefused() {
        SASFormat.getInstance("NOSUCH8.");
    }

    @Test
    public void messageCarriesItsId() {
        // The id comes first, then a colon, then the message with {0} filled in.
        assertEquals("orb.O001.ex.msg: Unsupported protocol: iiop.",
            Message.format("Unsupported protocol: {0}.", "orb.O001.ex.msg", "iiop"));
        assertEquals("x.ex.msg: a and b", Message.format("{0} and {1}", "x.ex.msg", new Object[] {"a", "b"}));
    }
}
