/*
 * Resolves a coded message's text from the bundle named by CodedMessage.BUNDLE_NAME, under its
 * package when it has one and keyed by its code, falling back to its default text. It then formats
 * that text with the first value of each parameter, or "" for an empty one.
 */
package com.ralnoro.ibiomatics.framework.client;

import com.ralnoro.ibiomatics.common.CodedMessage;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Gives the text of a coded message: from its package's CodedMessages bundle, else its default text. */
public final class CodedMessageHelper {
  private CodedMessageHelper() {}

  public static String getMessage(CodedMessage cm) {
    String text = cm.getDefaultMessage();
    try {
      String bundle = cm.getPackageName() == null ? CodedMessage.BUNDLE_NAME : cm.getPackageName() + "." + CodedMessage.BUNDLE_NAME;
      text = ResourceBundle.getBundle(bundle).getString(String.valueOf(cm.getCode()));
    } catch (MissingResourceException e) {
      // With neither bundle text nor default text, the bare code is returned and no formatting is
      // done.
      if (text == null) return String.valueOf(cm.getCode());
    }
    String[][] p = cm.getParameters();
    Object[] args = new Object[p == null ? 0 : p.length];
    for (int i = 0; i < args.length; i++) args[i] = p[i] == null || p[i].length == 0 ? "" : p[i][0];
    return MessageFormat.format(text, args);
  }
}
