package com.ralnoro.rio;

/**
 * Vendor error codes of the driver: errorStrings[code] is the key of the code's message in the
 * com.ralnoro.rio.Resources bundle.
 */
public class VendorCode {
    public static final String[] errorStrings = new String[216];
    static {
        for (int i = 0; i < errorStrings.length; i++)
            errorStrings[i] = "rio." + i + ".ex.txt";
    }
}
