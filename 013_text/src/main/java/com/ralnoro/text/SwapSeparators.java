/*
 * Writes and reads numbers like their plain patterns, but with '.' and ',' exchanged: format swaps
 * the pattern's output, informat swaps the input back before parsing, and getDefinedFormats builds
 * the three entries once and keeps them.
 */
package com.ralnoro.text;

import java.util.Locale;

/**
 * The "X" formats (COMMAX, DOLLARX, NUMX): written like their plain forms with the decimal and
 * grouping separators swapped, so 1234.5 in COMMAX10.2 is "  1.234,50".
 */
class SwapSeparators extends Pattern {

    /**
     * Null until the first getDefinedFormats call fills it.
     */
    private static Object[] swapFormats;

    public StringBuffer format(double dval) {
        return swap(super.format(dval));
    }

    public double informat(String string) {
        return super.informat(swap(new StringBuffer(string)).toString());
    }

    /**
     * Exchanges the characters in place and returns the same buffer. Applying it twice restores
     * the text, so "1.234,57" becomes "1,234.57" for the plain parser.
     */
    private static StringBuffer swap(StringBuffer sb) {
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            sb.setCharAt(i, c == '.' ? ',' : c == ',' ? '.' : c);
        }
        return sb;
    }

    /**
     * The entries are built on the first call only, and every entry names this class.
     */
    static Object[] getDefinedFormats() {
        if (swapFormats == null) {
            String name = SwapSeparators.class.getName();
            SASFormatEntry commax = new SingleEntry("COMMAXw.d", name);
            commax.addPattern(6, 32, "#,##0.##;-#,##0.##", true);
            commax.addPattern(2, 5, "#,##0.##;-#,##0.##");
            SASFormatEntry dollarx = new SingleEntry("DOLLARXw.d", name);
            dollarx.addPattern(6, 32, "$#,##0.##;$-#,##0.##", true);
            dollarx.addPattern(2, 5, "$#,##0.##;$-#,##0.##");
            SASFormatEntry numx = new SingleEntry("NUMXw.d", name);
            numx.addPattern(1, 32, "#0.##;-#0.##", true);
            swapFormats = new Object[] {commax, dollarx, numx};
            // Each entry is pinned to Locale.US, so the plain output uses '.' and ',' before the
            // swap.
            for (Object e : swapFormats) {
                ((SASFormatEntry) e).setFormatLocale(Locale.US);
            }
        }
        return swapFormats;
    }
}
