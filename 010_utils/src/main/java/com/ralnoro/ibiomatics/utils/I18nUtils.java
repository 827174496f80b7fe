package com.ralnoro.ibiomatics.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class I18nUtils.
 */
public class I18nUtils {
    private static Log log = LogFactory.getLog(I18nUtils.class.getName());

    /**
     * Gets the i18n message in the default locale.
     *
     * @param resourceBundleName - bundle name
     * @param messageCode - messageCode in the resource file
     * @param messageArgs - arguments to the message format
     * @return message String
     */
    public static String getI18nMessage(String resourceBundleName, String messageCode,
        Object[] messageArgs) {
        log.debug(">>> getI18nMessage()");

        ResourceBundle messages = null;
        String msgString = null;

        try {
            // Loads the bundle for the default locale. A missing bundle is rethrown as an
            // unchecked RuntimeException carrying only the message text.
            messages = ResourceBundle.getBundle(resourceBundleName);
        } catch (MissingResourceException mre) {
            log.debug(mre.toString());
            throw new RuntimeException(mre.toString());
        }

        //use a message format to fill in the message arguments
        MessageFormat formatter = new MessageFormat("");
        // A missing messageCode throws MissingResourceException from getString, unwrapped, unlike
        // the bundle lookup. Single quotes in the pattern act as MessageFormat quoting.
        formatter.applyPattern(messages.getString(messageCode));
        // A null or too short messageArgs leaves placeholders such as {0} in the output.
        msgString = formatter.format(messageArgs);

        return msgString;
    }

    /**
     * Gets the i18n message in specified locale and specified bundle
     *
     * @param resourceBundleName the resource bundle name
     * @param locale the locale
     * @param messageCode the message code
     * @param messageArgs the message args
     *
     * @return the i18n message
     */
    public static String getI18nMessage(String resourceBundleName, Locale locale,
        String messageCode, Object[] messageArgs) {
        log.debug(">>> getI18nMessage() locale " + locale);

        if (null == locale) {
            locale = Locale.getDefault();
        }

        ResourceBundle messages = null;
        String msgString = null;

        // The context class loader lets bundles visible to the calling thread be found, not only
        // those on this class's loader.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();

        try {
            messages = ResourceBundle.getBundle(resourceBundleName, locale, loader);
        } catch (MissingResourceException mre) {
            log.debug(mre.toString());
            throw new RuntimeException(mre.toString());
        }

        //use a message format to fill in the message arguments
        MessageFormat formatter = new MessageFormat("", locale);
        formatter.applyPattern(messages.getString(messageCode));
        msgString = formatter.format(messageArgs);

        return msgString;
    }
}
