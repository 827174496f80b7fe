package com.ralnoro.storage.jdbc;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A class for accessing the resources in this package.
 */
public final class RB extends RBBase {

  /** The shared instance for this package. */
  private static RB instance = new RB();

  /**
   * Creates the resource accessor for this package.
   */
  public RB() { super("Resources"); }

  /**
   * Gets the specified message from this package's resources.
   *
   * @param prefix An identifying string for the subsystem that one desires a specific resource from.
   * @param msgCode The message code to look up.
   * @return The corresponding message.
   */
  public static String getStringResource(String prefix, String msgCode) { return RB.instance._getStringResource(prefix + msgCode); }

  /**
   * Gets the specified message from this package's resources.
   *
   * @param prefix An identifying string for the subsystem that one desires a specific resource from.
   * @param msgCode The message code to look up.
   * @param locale The locale to use to get the resource
   * @return The corresponding message.
   */
  public static String getStringResource(String prefix, String msgCode, Locale locale) { return RB.instance._getStringResource(prefix + msgCode, locale); }

  /**
   * Gets the specified message from this package's resources.
   *
   * @param msgCode The message code to look up.
   * @return The corresponding message.
   */
  public static String getStringResource(String msgCode) { return RB.instance._getStringResource(msgCode); }

  /**
   * Gets the specified message from this package's resources.
   *
   * @param msgCode The message code to look up.
   * @param locale The locale to use to get the resource
   * @return The corresponding message.
   */
  public static String getStringResource(String msgCode, Locale locale) { return RB.instance._getStringResource(msgCode, locale); }

  /**
   * Gets the resource bundle for this package.
   *
   * @return The <code>ResourceBundle</code> for this package.
   */
  public static ResourceBundle getResources() { return RB.instance._getResources(); }

}
