package com.ralnoro.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Currency;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Numeric formatter built on DecimalFormat patterns, with widths and decimals taken from info. Its
 * working buffers are instance fields reused on every call, so each call overwrites what the last
 * one left in them.
 */
class Pattern extends SASNumericFormat
{
    /**
     * This formatter uses the generic Java DecimalFormat class to
     * handle most formats. However, the following cannot be done
     * with DecimalFormat:
     * 1) Formats cannot grow to accommodate the value regardless
     *    of what the format contains. If the width isn't wide enough,
     *    the first format, with '0' for each decimal place, is used.
     * 2) There is no way to automatically fit the value into the field.
     * Thus, BESTw., will be handled by starting with the set of widest
     * formats available in the package, and working down unit the field is
     * correctly filled.
     * 3) Hashtag '#' values trailing a decimal point or at the beginning of
     *  the whole number cannot be dropped when using a width that is 
     *  narrower than is required by the value.  By filling them with actual
     *  zeroes '0', it forces truncation when necessary.
     */
    protected char decimalSeparator;
    protected char groupingSeparator;
    protected char percent;
    protected String positivePrefix;
    protected String positiveSuffix;
    protected String negativePrefix;
    protected String negativeSuffix;
    protected DecimalFormat formatter;

    protected boolean isPercent;
    private StringBuffer result;
    private DecimalFormat decimalFormat;
    protected FieldPosition position;

    final private static String [] IntCurrencies = {
        "AUD", "CAD", "CHF", "CNY", "DKK", "EUR", "GBP", "HKD", "ILS", "JPY", "KRW",
        "MYR", "NOK", "NZD", "PLN", "RUR", "SEK", "SGD", "TWD", "USD", "ZAR" };

    private static String NEGPAREN = "NEGPAREN";
    private static String PERCENTN = "PERCENTN";
    private static String PVALUE = "PVALUE";
    private static String LOGPROB = "LOGPROB";
    private static String NLPCT = "NLPCT";
    private static String NLPCTI = "NLPCTI";
    private static String PERCENT = "PERCENT";

    private StringBuffer nfactionalPart = new StringBuffer(32);
    private StringBuffer newValue = new StringBuffer(30);
    private StringBuffer wholePart = new StringBuffer(30);
    StringBuffer pattern = new StringBuffer(32);

    /**
     * Default constructor for Pattern.
     */
    public Pattern(){
        formatter = new DecimalFormat();
        decimalSeparator = '.';
        groupingSeparator = ',';
        percent = '%';
        positivePrefix = new String();
        positiveSuffix = new String();
        negativePrefix =String.valueOf('-');
        negativeSuffix = new String();
        isPercent = false;
        result = new StringBuffer(30);
        // Integer-only pattern. best and best_exp replace it with their own pattern before each
        // use.
        decimalFormat = new DecimalFormat("0;-0"); //$NON-NLS-1$
        position = new FieldPosition(0);
    }

    /**
     * Initialize any unique data for the format.
     * This method is called after the format information is built.
     */
    protected void init(){
        super.init();
        // Symbols come from the format locale, so the separators cached in applyPattern follow
        // that locale rather than the JVM default.
        formatter.setDecimalFormatSymbols (
            new DecimalFormatSymbols(info.getFormatLocale()));

        if (info.getBaseFormat().startsWith("NLMNI")||info.getBaseFormat().startsWith("NLMNL")) {
            // The three letters after the five-letter prefix are the ISO code, e.g. "NLMNIUSD"
            // gives "USD". An unknown code makes Currency.getInstance throw
            // IllegalArgumentException.
            Currency theCurrency = Currency.getInstance(info.getBaseFormat().substring(5, 8));
            // A missing or non-positive d takes the currency's default fraction digits, e.g. 2 for
            // USD or 0 for JPY.
            if (info.getDValue() <= 0) 
                info.setDValue(theCurrency.getDefaultFractionDigits());
        }
    }

    /**
     * Format a double value into a variety of formats depending on
     * the contents of the Info object.
     *
     * @param dval          A value to format.
     * @return              The formatted value.
     */
    public StringBuffer format(double dval) {
        StringBuffer result = new StringBuffer();

        // Handle negative 0.
        if (dval == 0.0 && Double.toString(dval).charAt(0) == '-') {
            dval = -dval;
        }
        if (info.isPattern()) {
            String pattern = info.getPattern();
            int decimals = info.getDValue();
            if (info.getBaseFormat().equals(PVALUE)) {
                int outlen = info.getWidth();
                if (decimals <= 0)
                    decimals = Math.min(4,outlen-2);
            }
            if (info.getBaseFormat().equals(LOGPROB)) {
                // LOGPROB takes a negative log10 probability, so a negative input has no meaning
                // and prints "*".
                if (dval < 0 ) {
                    result.setLength(0);
                    result.append("*");
                    return(result);
                }
                int outlen = info.getWidth();
                // Decimals grow with the magnitude: 3.2 at width 10 gives min(4+2, 9) = 6.
                decimals =Math.min((int)Math.ceil(dval)+2, outlen-1);
                // Converts to the probability 10^-dval, raised by one part in 10^8 before
                // rounding.
                dval = Math.exp(-dval*Math.log(10.0))*1.00000001;
                double lpval = Math.pow(10.0, -decimals);
                // Clamps to the smallest value the decimals can show, 10^-decimals.
                if (dval < lpval)
                    dval = lpval;
            }
            applyPattern(modifyPattern(pattern,decimals));
            int originalLen = info.getWidth();
            if (isPercent && dval>= 0)
                info.setWidth(originalLen - 2);
            formatter.format(round(dval, decimals),result,position);
            if (result.length() != 0) {
                result = best(result,dval);
            }
            else
                result.append('0');

            int maxWidth = info.getWidth();
            if (isPercent && dval >= 0) {
                info.setWidth(maxWidth + 2);
                result.append(' ');
            }
            if (info.getBaseFormat().equals(NEGPAREN)) {
                int sbLen = result.length();
                if (dval >= 0) {
                    // A trailing blank lines positive digits up with the ')' of negatives, but
                    // only when at least two spare columns remain.
                    if (maxWidth > sbLen+1)
                        result.append(' ');
                } else if (maxWidth > sbLen && result.charAt(0) == '-'){
                    result.setCharAt(0,'(');
                    result.append(')');
                }
            } else if (info.getBaseFormat().equals(PERCENTN) || info.getBaseFormat().equals(NLPCT) || 
                info.getBaseFormat().equals(NLPCTI)) {
                // These formats show negatives with a leading minus. The closing ')' becomes a
                // blank, so the length stays the same.
                if (result.charAt(0) == '(') {
                    result.setCharAt(0,'-');
                    result.setCharAt(result.length() - 1,' ');
                }
            } else if (info.getBaseFormat().equals(PVALUE)) {
                double lpval = Math.pow(10.0, -decimals);
                // P-values below the smallest displayable value print as "<" followed by that
                // value. With 4 decimals this gives "<.0001".
                if (dval < lpval) {
                    int inlen = info.getWidth();
                    // Leaves room for "<" and the separator.
                    if (decimals > inlen-2) {
                        decimals = inlen-2;
                        lpval = Math.pow(10.0, -decimals);
                    }
                    // The pattern has no integer digit, so no leading zero is printed. It takes
                    // decimals+1 characters: the separator plus one '#' per decimal.
                    DecimalFormat lpFormatter = new DecimalFormat(".###############################".substring(0,decimals+1), formatter.getDecimalFormatSymbols());
                    result.setLength(0);
                    result.append("<" + lpFormatter.format(lpval));
                }
            }
            // work around that one errant format
            if (result.charAt(0) == '(' && info.getBaseFormat().equals(PERCENT))
                insertLeadingBlanks(result,1);
            else
                insertLeadingBlanks(result);
        }
        return result;
    }

    /**
     * Use the pattern to alter our formatter object.
     * @param pattern   A pattern to apply to the formatter.
     */
    private void applyPattern (String pattern) {
        // Caches the symbols and affixes of the applied pattern. best, best_exp and informat use
        // these cached values, not the formatter.
        formatter.applyPattern (pattern);
        formatter.setDecimalSeparatorAlwaysShown (false);
        DecimalFormatSymbols dfs = formatter.getDecimalFormatSymbols ();
        decimalSeparator = dfs.getDecimalSeparator ();
        groupingSeparator = dfs.getGroupingSeparator ();
        percent = dfs.getPercent ();

        positivePrefix = formatter.getPositivePrefix ();
        positiveSuffix = formatter.getPositiveSuffix ();
        negativePrefix = formatter.getNegativePrefix ();
        negativeSuffix =  formatter.getNegativeSuffix ();

        // isPercent is driven only by the positive suffix. It changes how round, best, best_exp
        // and informat scale and pad.
        if (positiveSuffix.indexOf(percent) != -1) {
            isPercent = true;
        } else {
            isPercent = false;
        }
    }

    /**
     * Modify the pattern passed in with the precision.
     * @param pattern       The pattern to modify
     * @param decimals      The decimal precision to apply to the pattern.
     */
    private String modifyPattern (String pattern, int decimals){
        // Positive and negative subpatterns are rewritten separately and joined again with ';'.
        StringTokenizer st = new StringTokenizer(pattern,";");
        result.setLength(0);
        while (st.hasMoreTokens ()) {
            String token = st.nextToken ();
            int dot = token.indexOf ('.');
            if (dot >= 0) {
                // Characters before the separator are kept as they are.
                String wholePart = token.substring (0, dot);
                nfactionalPart.setLength (0);
                int count = 0;
                int place = 1;
                boolean inQuote = false;
                for (int i = dot; i < token.length (); i++) {
                    char ch = token.charAt (i);
                    if (ch == '\'') {
                        // Quoted text is copied verbatim, including the quote marks, so a quoted
                        // '#' is kept.
                        inQuote = !inQuote;
                    }
                    if (!inQuote) {
                        // Drop the '#' placeholders and remember where the
                        // last '0' of the fraction is.
                        if (ch != '#') {
                            if (ch == '0') {
                                count++;
                                // place marks the position just after the last '0', or just after
                                // the separator when there is none. New placeholders are inserted
                                // there, ahead of any suffix.
                                place = nfactionalPart.length () + 1;
                            }
                            nfactionalPart.append (ch);
                        }
                    } else {
                        nfactionalPart.append (ch);
                    }
                }
                // Pad the fraction up to the requested precision.
                int decCh = '#';
                if (info.isDecimalWidthSupported()) {
                    // '0' forces the requested digits to show. '#' lets trailing zeros drop.
                    decCh = '0';
                }
                // Only the shortfall is added. Existing zeros are never removed when decimals is
                // smaller than count. Example: "#0.##" with 2 decimals becomes "#0.00" or "#0.##".
                for (int i = 0; i < decimals - count; i++) {
                    nfactionalPart.insert (place, (char) decCh);
                }
                if (info.getBaseFormat().equals(PVALUE)) {
                    // The PVALUE pattern carries sixteen zeros, so it is cut back to the separator
                    // plus decimals digits: with 4 decimals, "#0.0000".
                    result.append(wholePart + nfactionalPart.substring(0,decimals+1));
                } else {
                    result.append(wholePart + nfactionalPart);
                }
            } else {
                result.append (token);
            }
            if (st.hasMoreTokens ()) {
                result.append (';');
            }
        }
        // Returned as a String because the buffer is reused by the next call.
        return result.toString ();
    }

    /**
     * Round the double value to the number of digits specified.
     * @param value     The double to round.
     * @param digits    The number of digits to round the number to.
     * @return          The rounded number.
     */
    protected double round (double value, int digits) {
        double newValue = 0;
        // Percent values round in percent units, so digits counts percent decimals. 0.12345 with 1
        // digit becomes 12.3%, which is 0.123.
        if (isPercent) {
            newValue = super.round(value*100, digits)/100;
        } else  {
            newValue = super.round(value, digits);
        }
        return newValue;
    }

    /**
     * Make the format fit the width specified.
     * @param result    The StringBuffer containing the number to fit in the width.
     * @return          A StringBuffer containing the properly formatted value.
     */
    protected StringBuffer best(StringBuffer result, double dval) {
        // Shrinks an over-wide result step by step. Each narrower attempt comes back through best
        // and is returned unchanged once it fits the width.
        int len = result.length ();
        boolean foundDecimal = true;
        boolean dollar = false;
        int places = 0;
        int maxWidth = 0;
        newValue.setLength(0);
        wholePart.setLength(0);

        // Break out the char array.
        if (result.length() > info.getWidth()) {
            // Convert to the minus sign.
            char [] nums;
            // For NEGPAREN the parentheses are traded for a single '-', saving one column.
            if (!isPercent && (dval < 0) && (result.charAt (0) == '(') &&
                info.getBaseFormat().equals(NEGPAREN)) {
                nums = new char [len - 1];
                for (int i = 0 ; i < len ; i++) {
                    char c = result.charAt (i);
                  if (c == '(') {
                    nums[i] = '-';
                  } else if (c != ')') {
                      nums[i] = c;
                  }
                }
                result.setLength (0);
                result.append (nums);
            } else {
                nums = new char [len];
                result.getChars(0, len, nums, 0);
            }
            // Parse the value. We're known to be too wide.
            if (nums.length > info.getWidth()) {
                for (int i = 0; i < nums.length; i++) {
                    // Grouping separators are dropped first, since removing them may be enough to
                    // fit.
                    if (nums[i] != groupingSeparator) {
                        if (nums[i] == decimalSeparator) {
                            foundDecimal = false;
                        }
                        if (foundDecimal) {
                            wholePart.append (nums[i]);
                            if (Character.isDigit (nums[i])) {
                                // places counts only the integer digits.
                                places++;
                            }
                        }
                        if (nums[i] == '$') {
                            dollar = true;
                        }
                        newValue.append (nums[i]);
                    }
                }
                // Handle percent for positive numbers.
                if (isPercent && dval > 0) {
                    // Pads positive percents with a blank on each side, keeping them aligned with
                    // parenthesised negatives.
                    newValue.insert (0, ' ');
                    newValue.append (' ');
                }
                // Ship it if possible.
                if (newValue.length() <= info.getWidth()) {
                    result = newValue;
                    return(result);
                }

                if (dval > 0) {
                    // Width needed for the integer part alone, including the prefix and suffix.
                    maxWidth = places + (positivePrefix.length () + positiveSuffix.length ());
                } else {
                    maxWidth = places + (negativePrefix.length () + negativeSuffix.length ());
                }
                // Integer-only pattern that keeps the original affixes.
                StringBuffer modPattern = new StringBuffer (new String (positivePrefix + "0." + positiveSuffix + ";" + 
                                negativePrefix + "0." + negativeSuffix));
                if (dollar) {
                    StringBuffer withoutDollar = new StringBuffer ();
                    for (int i = 0; i < modPattern.length (); i++) {
                        char ch = modPattern.charAt(i);
                        if (ch != '$') {
                            withoutDollar.append (ch);
                        }
                    }
                    modPattern = withoutDollar;
                    // '$' is removed from the pattern when space is short, which saves one column.
                    maxWidth--;
                }
                result.setLength (0);

                double val = round (dval, 0);
                // See if it fits exactly. If it doesn't go to E or F.
                if (maxWidth > info.getWidth()) {
                    // Even the integer part does not fit, so scientific notation is used.
                    result = best_exp(dval);
                } else if (maxWidth == info.getWidth()) {
                    decimalFormat.applyPattern(modPattern.toString());
                    decimalFormat.setDecimalSeparatorAlwaysShown (false);
                    decimalFormat.setDecimalFormatSymbols(formatter.getDecimalFormatSymbols ());
                    decimalFormat.format(val,result,position);
                    result = best(result,dval);
                }
                // The whole number is too wide for the field, format it without decimals.
                else if (wholePart.length () > info.getWidth()) {
                    decimalFormat.applyPattern(modPattern.toString());
                    decimalFormat.setDecimalSeparatorAlwaysShown (false);
                    decimalFormat.setDecimalFormatSymbols (formatter.getDecimalFormatSymbols ());
                    decimalFormat.format(val,result,position);
                    result = best(result,dval);
                }
                // The whole number fills the field exactly, truncate decimals.
                else if (wholePart.length () == info.getWidth()) {
                    formatter.applyPattern (modifyPattern(info.getPattern(), 0));
                    formatter.setDecimalSeparatorAlwaysShown (false);
                    formatter.format(val,result,position);
                    result = best(result,dval);
                }
                // Walk the number down until it fits the field.
                else {
                    // Free columns beyond the integer part. One of them goes to the separator:
                    // width 8 with maxWidth 5 leaves 3 columns, so 2 decimals.
                    int newDecimals = info.getWidth()-maxWidth;
                    // Increase the precision so it still gets rounded properly.
                    if (newDecimals >= 2) {
                        val = round (dval, newDecimals-1);
                        decimalFormat.applyPattern(modifyPattern(modPattern.toString(), newDecimals-1));
                    } else {
                        decimalFormat.applyPattern(modPattern.toString());
                    }
                    decimalFormat.setDecimalSeparatorAlwaysShown (false);
                    decimalFormat.setDecimalFormatSymbols (formatter.getDecimalFormatSymbols ());
                    decimalFormat.format(val,result,position);
                    result = best(result,dval);
                }
            }
        }
        return result;
    }

    /**
     * Make an exponent format.
     * @param dval   The number to format with exponents.
     * @return       The formatted StringBuffer.
     */
    private StringBuffer best_exp(double dval) {
        // Decide just how wide an exponent we need.
        int exponent = 0;
        double outval = 0;
        // make sure before we round that we don't move up a digit.
        result.setLength(0);
        // Rounding first makes a carry such as 9.6 becoming 10 count as an extra exponent digit.
        outval = round (Math.abs (dval),0);
        if (isPercent)
            outval = 100*outval;
        while (outval >= 10) {
            outval = outval/10.;
            exponent++;
        }
        result.append ("E" + exponent);

        // Compute the maximum width of the mantissa.
        int max = info.getWidth()-result.length ();
        result.setLength (0);
        // Reserve room for the sign of negative values.
        if (dval < 0) {
            if (isPercent) {
                result.append ('(');
                // A negative percent needs two columns for its parentheses. Line 447 takes one
                // more for '%'.
                max = max - 2;
            } else {
                result.append ('-');
                max--;
            }
        }
        if (isPercent) {
            max--;
        }
        if (max > 0) {
            pattern.setLength (0);
            pattern.append("0.");
            // Pattern "0." followed by max-2 '#'. Example: 123456789 at width 8 gives "E8", max 6
            // and "0.####", so the output is "1.2346E8".
            for (int i = 2 ; i < max ; i++) {
                pattern.append('#');
            }

            double value = 0.0;
            // If there is no room to increase precision, minimize the exponent.
            // Then is max is only 1, do not adjust the mantissa since the exponent
            // will be minimized in the loop after this.
            if (max <= 3) {
                // For three or fewer columns the mantissa is shifted into whole digits instead of
                // decimals. 123456789 at width 5 becomes 123 with exponent 6, giving "123E6". When
                // the exponent is exactly 10 and max is 1, one extra shift turns "E10" into "E9",
                // which saves a column.
                int count = (exponent == 10 && max == 1) ? 0 : 1 ;
                for (int i = count ; i < max ; i++) {
                    outval = outval*10;
                    exponent--;
                }
                // When removing unnecessary precision, be sure to factor that into
                // the exponent and keep the result within the maximum size.
                while ((int)outval % 10 == 0) {
                    outval = outval/10;
                    exponent++;
                }
                value = round (outval, 0);
                decimalFormat.applyPattern("#");
            } else {
                value = round (outval, max-2);
                decimalFormat.applyPattern(pattern.toString());
                decimalFormat.setDecimalSeparatorAlwaysShown (false);
            }
            // Be sure to check once again for extraneous precision decimal places
            // when maximum mantissa size has been reached.
            while (value %10 == 0) {
                value /= 10;
                exponent++;
            }

            DecimalFormatSymbols dfs = formatter.getDecimalFormatSymbols ();
            decimalFormat.setDecimalFormatSymbols (dfs);
            result.append (decimalFormat.format(value,new StringBuffer(),position));
            result.append ("E" + exponent);
            if (isPercent) {
                result.append ('%');
                if (dval < 0) {
                    result.append (')');
                }
            }
        } else {
            // No room even for one mantissa digit, so the field is filled from asteriskArray and
            // marked with '%' or parentheses where the width allows.
            result = asteriskArray();
            if (isPercent && info.getWidth() >= 2) {
                int place = (dval < 0 && info.getWidth() >= 4) ? 2 : 1;
                if (dval < 0 && info.getWidth() >= 4) {
                    result.setCharAt(result.length () - 1, ')');
                    result.setCharAt(0, '(');
                }
                result.setCharAt(result.length () - place, '%');
            }
        }
        return result;
    }

    /**
     * Parse information out of an input string.
     * @param string        The String to parse.
     * @return              A double value containing the parsed number.
     */
    public double informat(String string) {
        boolean minus = false;
        boolean hasPercent = false;
        boolean numeric = false;
        boolean separator = false;
        int i = 0;
        result.setLength(0);

        // Look thru the string to determine whether to translate
        // the decimal separator or whether to strip out grouping characters.
        for (; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (Character.isDigit(ch)) {
                result.append(ch);
                numeric = true;
            } else if (ch == '-' || ch == '(') {
                minus = true;
            } else if (ch == decimalSeparator) {
                result.append('.');
                separator = true;
            } else if (ch == percent) {
                hasPercent = true;
            }
        }

        // -- Now parse the number.
        double dval = 0;
        // Input with no digits, including an empty string, parses as 0.
        if (result.length() > 0 && numeric) {
            // More than one separator in the input makes Double.valueOf throw
            // NumberFormatException.
            dval = Double.valueOf(result.toString()).doubleValue ();
            if (hasPercent &&  isPercent) {
                // Divides by 100 only when both the input and the format show a percent.
                dval /= 100;
            }
            // Return the adjusted floating point value.
            if(info.isDecimalWidthSupported()) {
                int digs = info.getDValue();
                if(digs != 0 && !separator) {
                    // Implied decimals apply only to input without a separator: "12345" with d=2
                    // gives 123.45, while "1.5" stays 1.5.
                    dval /= Math.pow(10.0, digs);
                }
            }
            if (minus)
                dval*= -1;
        }
        return dval;
    }

    /**
     * Return the list of formats supported by this implementation. Use the
     * class name defined for the SAS format and the SASFormatEntry array
     * to define the format and the pattern.
     */
    static Object[] getDefinedFormats() {
        // Built on the first call and cached. Later calls return the same array.
        if (patternFormats == null) {
            Vector v = new Vector(20,5);
            String className = Pattern.class.getName();
            SASFormatEntry entry = new SingleEntry("BESTw", className);
            entry.addPattern(12, 32, "#0.##;-#0.##", true);  // BEST12.
            entry.addPattern(4, 11, "#0.##;-#0.##");         // strip extraneous zeroes.
            entry.addPattern(1, 3, "#.##;-#.##");            // 0. is impossible
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("Fw.d", className);
            entry.addPattern(1, 32, "#0.##;-#0.##", true);
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("COMMAw.d", className);
            entry.addPattern(6, 32, "#,##0.##;-#,##0.##", true);
            entry.addPattern(2, 5, "#,##0.##;-#,##0.##");
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("DOLLARw.d", className);
            entry.addPattern(6, 32, "$#,##0.##;$-#,##0.##", true);
            entry.addPattern(2, 5, "$#,##0.##;$-#,##0.##");
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("NEGPARENw.d", className);
            entry.addPattern(6, 32, "#,##0.##;(#,##0.##)", true);
            entry.addPattern(1, 5, "#,##0.##;(#,##0.##)");
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("PERCENTw.d", className);
            entry.addPattern(6, 32, "#0.##%;(#0.##%)", true);
            entry.addPattern(4, 5, "#0.##%;(#0.##%)");
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("PERCENTNw.d", className);
            entry.addPattern(6, 32, "#0.##%;(#0.##%)", true);
            entry.addPattern(4, 5, "#0.##%;(#0.##%)");
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("PVALUEw.d", className);
            entry.addPattern(3, 32, "#0.0000000000000000;-#0.0000000000000000", true);
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("LOGPROBw.d", className);
            entry.addPattern(4, 32, ".##;-.##", true);
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("NLMNYw.d", className);
            entry.addResourceString(6, 32, "cr_l", true);
            entry.addResourceString(2, 5, "cr_l");
            v.addElement(entry);
            entry = new SingleEntry("NLMNYIw.d", className);
            entry.addResourceString(6, 32, "cr_i", true);
            entry.addResourceString(2, 5, "cr_i");
            v.addElement(entry);
            entry = new SingleEntry("NLNUMw.d", className);
            entry.addPattern(6, 32, "#,##0.###", true);
            entry.addPattern(2, 5, "#,##0.###");
            v.addElement(entry);
            entry = new SingleEntry("NLNUMIw.d", className);
            entry.addPattern(6, 32, "#,##0.###", true);
            entry.addPattern(2, 5, "#,##0.###");
            entry.setFormatLocale(Locale.US);
            v.addElement(entry);
            entry = new SingleEntry("NLPCTw.d", className);
            entry.addResourceString(6, 32, "pt_l", true);
            entry.addResourceString(4, 5, "pt_l");
            v.addElement(entry);
            entry = new SingleEntry("NLPCTIw.d", className);
            entry.addResourceString(6, 32, "pt_i", true);
            entry.addResourceString(4, 5, "pt_i");
            v.addElement(entry);

            entry = new SingleEntry("EUROw.d", className);
            entry.addPattern(6, 32, "\u20ac#,##0.##;\u20ac-#,##0.##", true);
            entry.addPattern(2, 5, "\u20ac#,##0.##;\u20ac-#,##0.##");
            entry.setFormatLocale(Locale.GERMAN);
            v.addElement(entry);

            entry = new SingleEntry("YENw.d", className);
            entry.addPattern(6, 32, "\uffe5#,##0.##;\uffe5-#,##0.##", true);
            entry.addPattern(2, 5, "\uffe5#,##0.##;\uffe5-#,##0.##");
            entry.setFormatLocale(Locale.JAPANESE);
            v.addElement(entry);

            entry = new SingleEntry("YENw.d", className);
            entry.addPattern(6, 32, "\uffe5#,##0.##;\uffe5-#,##0.##", true);
            entry.addPattern(2, 5, "\uffe5#,##0.##;\uffe5-#,##0.##");
            entry.setFormatLocale(Locale.JAPANESE);
            v.addElement(entry);

            for (int i = 0; i < IntCurrencies.length; i++) {
                // Each ISO code gets two entries. init reads the code back from characters 5 to 8
                // of the base name.
                entry = new SingleEntry("NLMNI"+IntCurrencies[i]+"w.d", className);
                entry.setCurrencyPatterns(IntCurrencies[i], false);
                v.addElement(entry);
                entry = new SingleEntry("NLMNL"+IntCurrencies[i]+"w.d", className);
                entry.setCurrencyPatterns(IntCurrencies[i], true);
                v.addElement(entry);
            }

            // Add the formats defined by SwapSeparators.
            Object[] tempFormats = SwapSeparators.getDefinedFormats();

            // Create an array with all the formats.
            patternFormats = new Object[v.size() + tempFormats.length];
            // Add all the patterns.
            v.copyInto(patternFormats);
            // Add all of the swapped separator formats.
            System.arraycopy(tempFormats, 0, patternFormats, v.size(), tempFormats.length);
        }
        return patternFormats;
    }
    // Pattern entries array.
    private static Object [] patternFormats;
}
