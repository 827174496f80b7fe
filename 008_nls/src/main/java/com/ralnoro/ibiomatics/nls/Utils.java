/*
 * Serves strings from one bundle, obtained from RB.getResources when the class loads; a name such
 * as "title" is read as "common.title".
 */
package com.ralnoro.ibiomatics.nls;

import java.util.ResourceBundle;

public class Utils {

    private static final ResourceBundle rb = RB.getResources();

    public static String getCommonStringResource(String resName) {
        if (!resName.startsWith("common.")) {
            resName = "common." + resName;
        }
        return rb.getString(resName);
    }

    public static ResourceBundle getCommonResources() {
        return rb;
    }
}
