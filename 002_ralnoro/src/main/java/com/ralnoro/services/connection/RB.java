/*
 * Looks up localized strings in the resource bundle "Resources" through one shared RB instance,
 * with or without a locale.
 */
package com.ralnoro.services.connection;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

final public class RB extends RBBase {

  private static RB rb = new RB();

  public RB() {
    super("Resources");
  }

  /**
   * The key and suffix are joined before lookup, so "cxf.300" with suffix ".ex.msg" reads
   * "cxf.300.ex.msg".
   */
  public static String getStringResource(String key, String suffix) {
    return rb._getStringResource(key + suffix);
  }

  public static String getStringResource(String key, String suffix, Locale locale) {
    return rb._getStringResource(key + suffix, locale);
  }

  public static String getStringResource(String key) {
    return rb._getStringResource(key);
  }

  public static String getStringResource(String key, Locale locale) {
    return rb._getStringResource(key, locale);
  }

  public static ResourceBundle getResources() {
    return rb._getResources();
  }
}
