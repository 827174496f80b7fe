package com.ralnoro.text;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Formats SAS datetime values with the DATETIME, DATEAMPM, TOD,
 * DTDATE, DTMONYY, DTWKDATX, DTYEAR, NLDATM* and the
 * language-specific DFDT formats.
 */
class DateTimeValue extends SASDateTimeFormat
{

    /**
     * Built on the first call to getDefinedFormats and then shared; null means the table has not
     * been built yet.
     */
    private static Object[] dateTimeValueFormats = null;

    protected DateTimeValue()
    {
        // let the default constructor initialize the variables
    }

    /**
     * Converts the Date's millisecond time to a SAS datetime and formats it through
     * format(double), so the same width and decimal rules apply. A null Date throws
     * NullPointerException.
     */
    public StringBuffer format(Date arg)
    {
        return format(javaDateToSASDateTime(arg.getTime()));
    }


    /**
     * Formats a SAS datetime, optionally followed by a fraction of a second. The fraction appears
     * only when decimals are supported and the width exceeds the default width. It is shortened to
     * the room left, so the date/time text plus '.' plus fraction does not exceed the width.
     */
    public StringBuffer format(double arg)
    {
        StringBuffer ans;
        double rounded=0; // hang on to the rounded value
        int dec_val=0; // keep the decimal int value
        int dateTimeLen=0; // keep the number of characters in the date/time portion
        int new_len=0; // keep the number of dec places
        // round the double value to dval number of decimal places.
        rounded = round(arg,(info.isDecimalWidthSupported() ? info.getDValue() : 0));

        // This is the date/time text without any fraction; its length is what the fit test below
        // measures.
        ans = formatValue(SASDateTimeToJavaDate(rounded),false);
        if (info.isDecimalWidthSupported())
        {
            // the client desires the extra precision, give it
            int wid = info.getWidth();
            // At the default width or less no fraction is appended, even though the value was
            // already rounded to d places.
            if (wid > info.getDefaultWidth())
            {
                // legal decimal, but you need to make sure
                // the format can hold the value.
                // Test length.
                dec_val = info.getDValue();

                // length of the formatted date/time portion
                dateTimeLen = ans.length();
                // Example for DATETIME20.5: the date/time text is 16 characters, and 5 + 1 + 16 =
                // 22 exceeds 20. So new_len becomes 20 - 17 = 3 and the result is exactly 20 wide.
                // If the text leaves no room after the '.', new_len is zero or less and no
                // fraction is appended.
                if (dec_val + 1 + dateTimeLen > wid)
                {
                    // the value would be more than the desired width,
                    // so use only as many decimal places as fit
                    new_len = wid - (dateTimeLen +1);

                    // Rounds the original value again rather than the rounded one, so the value is rounded
                    // only once to the final number of places.
                    rounded = round(arg,new_len);

                    // Formatting again is needed because fewer places can carry into the seconds.
                    // For example, 12.96 seconds rounded to 1 place is 13.0, so the text changes
                    // from :12 to :13.
                    ans = formatValue(SASDateTimeToJavaDate(rounded),false);
                    dec_val = new_len;
                }
                if (dec_val > 0)
                {
                    // need to append the decimal portion of this value
                    // the seconds value is the rightmost value. just compute it.
                    String fraction =java.math.BigDecimal.valueOf( round(rounded-Math.floor(rounded),dec_val) ).toPlainString() ; // just get value to the right of decimal point
                    // For 45.25 seconds at 2 places the rounded fraction is 0.25, whose text gives
                    // "25" after the '.'. Math.floor keeps the fraction non-negative for negative
                    // values too: -0.75 gives 0.25.
                    int idx = fraction.indexOf('.');
                    if (idx != -1)
                    {
                        // The digits after the '.' are cut to dec_val in case the double's text
                        // carries more.
                        fraction = fraction.substring(idx+1,fraction.length());
                        // make sure the substring isn't longer than dval
                        if (dec_val < fraction.length()) fraction = fraction.substring(0,dec_val);
                        // insert the fraction after the last digit in ans
                        idx=ans.length()-1;
                        // Steps back past trailing non-digits such as the AM/PM marker of
                        // DATEAMPM, so the fraction lands right after the seconds. The formatted
                        // text must hold at least one digit, or the index runs below zero.
                        while (!Character.isDigit(ans.charAt(idx)))
                            idx-=1;
                        // The double's text drops trailing zeros, so 0.5 at 3 places yields "5".
                        // The padding call below makes up the 2 missing places.
                        ans.insert(idx+1,'.'+fraction);
                        // now reset the non-used length of the decimal portion to zeroes
                        insertTrailingZeros(ans,dec_val - fraction.length());
                    }

                }


            }

        }
        // need to overwrite any "leading zero" that I don't want to see
        insertLeadingBlanks(ans);
        // return the formated result
        return ans;
    }

    /**
     * This method is used by the constructors to prepare the
     * formatter object for processing.
     */
    protected void init()
    {
        info = (SASFormatInfo)formatInfo;
        // Branch order matters. Any base format ending in DFDT, EURDFDT included, takes the
        // DATETIME width test first, so only the narrower EURDFDT widths reach the US-symbols
        // branch. The first two tests switch to the four-digit-year form, two characters longer,
        // only when at least 2 places remain after the 16 (DATETIME) or 19 (DATEAMPM) characters
        // and the reserved decimals. Example: DATETIME19. reserves 0 + 1, and 19 - 16 - 1 = 2, so
        // it prints ddMMMyyyy:HH:mm:ss (18 characters); DATETIME18. keeps its table pattern.
        // DATETIME always reserves d + 1 places, DATEAMPM only when decimals are supported.
        if (info.isPattern())
        {
            // does pattern fit the long version of DATETIME?
            // DFDT formats are treated as DATETIME
            if ((info.getBaseFormat().equals("DATETIME") || info.getBaseFormat().endsWith("DFDT")) && (info.getWidth()-16-(info.getDValue()+1)) >= 2)
            {
                // need a separator for the dval
                formatter = new SimpleDateFormat("ddMMMyyyy:HH:mm:ss",new DateFormatSymbols(info.getFormatLocale()));
            }
            else if (info.getBaseFormat().equals("DATEAMPM") && (info.getWidth()-19-(info.isDecimalWidthSupported() ? info.getDValue()+1 : 0)) >= 2)
            {
                // need a separator for the dval
                formatter = new SimpleDateFormat("ddMMMyyyy:hh:mm:ss a",new DateFormatSymbols(info.getFormatLocale()));
            }
            else if (info.getBaseFormat().startsWith("EUR") && !isEURformatLocale()) // does pattern specify a non-standard locale?
            {
                // just use the US pattern to get formatting working
                formatter = new SimpleDateFormat(info.getPattern(),new DateFormatSymbols(Locale.US));
            }
            else
                formatter = new SimpleDateFormat(info.getPattern(),new DateFormatSymbols(info.getFormatLocale()));
        }
        else
            formatter = new SimpleDateFormat("M/d/yy h:mm a",new DateFormatSymbols(locale));
        // Every branch reaches this, so all patterns share SASFormat.timezone.
        setTimeZone(SASFormat.timezone);
    }
/**
 * Accessing method for valid format entries.
 * These are <em> not</em> the user specified formats.
 */
    static Object[] getDefinedFormats()
    {

        // Built once and cached. Every caller gets the same array, so changing an element changes
        // it for all later callers.
        if (dateTimeValueFormats == null)
        {
                Vector v = new Vector(5,1);
                SASFormatEntry entry;
                
                // Each entry records this class's name, tying these format names to DateTimeValue.
                String name = DateTimeValue.class.getName();

                // In each addPattern the first number equals the length of that pattern's output:
                // ddMMMyy is 7, ddMMMyy:HH is 10, ddMMMyy:HH:mm:ss is 16.
                entry = new SingleEntry("DATETIMEw.d",name);
                // Widths 17 to 40 still get this 16-character pattern, leaving room for the
                // fraction that format(double) appends. From width 19 + d, init swaps in the
                // four-digit-year form.
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    
                // Each two-digit-year range is followed by a single width, two characters more,
                // that uses the four-digit year.
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                // Month names come from the US symbols whatever the default locale is, since init
                // builds the symbols from the format locale.
                entry.setFormatLocale(Locale.US); // these have EN-US patterns and months.
                v.addElement(entry);
                entry = new SingleEntry("DATEAMPMw.d",name);
                // The 19 characters of this default pattern match the 19 that init subtracts
                // before choosing the four-digit-year form.
                entry.addPattern(19, 40, "ddMMMyy:hh:mm:ss a",true);
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:hh a");
                entry.addPattern(15, 15, "ddMMMyyyy:hh a");
                entry.addPattern(16, 17, "ddMMMyy:hh:mm a");
                entry.addPattern(18, 18, "ddMMMyyyy:hh:mm a");
                entry.setFormatLocale(Locale.US); // these have EN-US patterns and months.
                v.addElement(entry);
                entry = new SingleEntry("TODw.d",name);
                entry.addPattern(8, 8, "HH:mm:ss",true);
                entry.addPattern(2, 4, "HH");
                entry.addPattern(5, 7, "HH:mm");
                entry.addPattern(9, 20, "H:mm:ss");
                entry.setFormatLocale(Locale.US); // these have EN-US patterns and months.
                v.addElement(entry);
                entry = new SingleEntry("DTDATEw",name);
                entry.addPattern(7, 8, "ddMMMyy",true);
                entry.addPattern(5, 6, "ddMMM");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.setFormatLocale(Locale.US); // these have EN-US patterns and months.
                v.addElement(entry);
                entry = new SingleEntry("DTMONYYw",name);
                entry.addPattern(5, 6, "MMMyy",true);
                entry.addPattern(7, 7, "MMMyyyy");
                entry.setFormatLocale(Locale.US); // these have EN-US patterns and months.
                v.addElement(entry);
                entry = new SingleEntry("DTWKDATXw",name);
                entry.addPattern(29, 37, "EEEE, d MMMM yyyy",true);
                entry.addPattern(3, 8, "EE");
                entry.addPattern(9, 14, "EEEE");
                entry.addPattern(15, 16, "EE, d MMM yy");
                entry.addPattern(17, 22, "EE, d MMM yyyy");
                entry.addPattern(23, 28, "EEEE, d MMM yyyy");
                entry.setFormatLocale(Locale.US); // these have EN-US patterns and months.
                v.addElement(entry);
                entry = new SingleEntry("DTYEARw",name);
                entry.addPattern(4, 4, "yyyy",true);
                entry.addPattern(2, 3, "yy");
                entry.setFormatLocale(Locale.US); // these have EN-US patterns and months.
                v.addElement(entry);
                entry = new SingleEntry("NLDATMw.d",name);
                entry.addResourceString(30, 200, "d_t",true);
                entry.addResourceString(10, 30, "d_t");
                v.addElement(entry);
                entry = new SingleEntry("NLDATMAPw.d",name);
                entry.addResourceString(32, 200, "d_t_ap",true);
                entry.addResourceString(16, 32, "d_t_ap");
                v.addElement(entry);
                entry = new SingleEntry("NLDATMWw.d",name);
                entry.addResourceString(30, 200, "d_t_wk",true);
                entry.addResourceString(16, 30, "d_t_wk");
                v.addElement(entry);
                entry = new SingleEntry("NLDATMTMw.d",name);
                entry.addResourceString(16, 200, "t",true);
                v.addElement(entry);

                // the remainder are the language-specific DFDT formats.
                entry = new SingleEntry("AFRDFDTw.d",name);
                // The DFDT entries repeat the DATETIME patterns and differ only in format locale.
                // A change to the DATETIME ranges must be repeated in each of them, since init
                // treats every base format ending in DFDT as DATETIME.
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.AFRIKAANS);
                v.addElement(entry);
                entry = new SingleEntry("CATDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.CATALAN);
                v.addElement(entry);
                entry = new SingleEntry("CRODFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.CROATIAN);
                v.addElement(entry);
                entry = new SingleEntry("CSYDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.CZECH);
                v.addElement(entry);
                entry = new SingleEntry("DANDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.DANISH);
                v.addElement(entry);
                entry = new SingleEntry("DESDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.GERMAN_SWITZERLAND);
                v.addElement(entry);
                entry = new SingleEntry("DEUDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(Locale.GERMAN);
                v.addElement(entry);
                entry = new SingleEntry("ENGDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(Locale.ENGLISH);
                v.addElement(entry);
                entry = new SingleEntry("ESPDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.SPANISH);
                v.addElement(entry);
                // EURDFDT sets no format locale. At widths where the DATETIME test in init does
                // not apply, it falls to the EUR branch, which uses US symbols unless
                // isEURformatLocale() holds.
                entry = new SingleEntry("EURDFDTw.d",name);
                // no format locale is set for the EUR format
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                v.addElement(entry);
                entry = new SingleEntry("FINDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.FINNISH);
                v.addElement(entry);
                entry = new SingleEntry("FRADFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(Locale.FRENCH);
                v.addElement(entry);
                entry = new SingleEntry("FRSDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.FRENCH_SWITZERLAND);
                v.addElement(entry);
                entry = new SingleEntry("HUNDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.HUNGARIAN);
                v.addElement(entry);
                entry = new SingleEntry("ITADFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(Locale.ITALIAN);
                v.addElement(entry);
                entry = new SingleEntry("MACDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.MACEDONIAN);
                v.addElement(entry);
                entry = new SingleEntry("NLDDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.DUTCH);
                v.addElement(entry);
                entry = new SingleEntry("NORDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.NORWEGIAN);
                v.addElement(entry);
                entry = new SingleEntry("POLDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.POLISH);
                v.addElement(entry);
                entry = new SingleEntry("PTGDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.PORTUGUESE);
                v.addElement(entry);
                entry = new SingleEntry("RUSDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.RUSSIAN);
                v.addElement(entry);
                entry = new SingleEntry("SLODFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.SLOVENIAN);
                v.addElement(entry);
                entry = new SingleEntry("SVEDFDTw.d",name);
                entry.addPattern(16, 40, "ddMMMyy:HH:mm:ss",true);    // copied in-line from DATETIME format
                entry.addPattern(7, 8, "ddMMMyy");
                entry.addPattern(9, 9, "ddMMMyyyy");
                entry.addPattern(10, 11, "ddMMMyy:HH");
                entry.addPattern(12, 12, "ddMMMyyyy:HH");
                entry.addPattern(13, 14, "ddMMMyy:HH:mm");
                entry.addPattern(15, 15, "ddMMMyyyy:HH:mm");
                entry.setFormatLocale(SASFormat.SWEDISH);
                v.addElement(entry);
                // Entries keep the order in which they were added.
                dateTimeValueFormats = new Object[v.size()];
                v.copyInto(dateTimeValueFormats);
        }
        return dateTimeValueFormats;


    }
}

//                           !!! -- END OF FILE -- !!!
