package com.ralnoro.rio;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static message helpers over the "com.ralnoro.rio.Resources" bundle. myResources is one shared static
 * that every call reassigns.
 */
public class MVALocalizedError {
    static ResourceBundle myResources = null;
    static String resourceBundle = "com.ralnoro.rio.Resources"; // default bundle

    /*
    * Method that fetches the mnemonic message of the specified key parameter
    * from the Resource Bundle embedded in the JAR file.
    * display localized message to share console
    */
    public static void display(Throwable t, String Key) {
        String LocalizedErrorMsg = null;
        try {
            myResources = ResourceBundle.getBundle(resourceBundle);
        } catch (java.util.MissingResourceException ex1) {
            t.printStackTrace(System.err);        // Failed to get the resource bundle
            return;
        }
        // get the message but if not there tht should be defaults.
        try {
            LocalizedErrorMsg = myResources.getString(Key);
        } catch (java.util.MissingResourceException ex1) {
            LocalizedErrorMsg = null;
        }
        if (LocalizedErrorMsg == null) {
            t.printStackTrace(System.err);        // Failed to get the message from the resource bundle
            return;
        }

        Object[] arguments= {Key}; // message Parms
        System.out.println(MessageFormat.format(LocalizedErrorMsg, arguments));
    }

    /*
* Method that fetches the mnemonic message of the specified key parameter
* from the Resource Bundle embedded in the JAR file.
* Takes args[] as the vairable message additions.
*/
    public static String getLocalizedError(String Key, Object[] args) {
        // With no arguments, Key comes back unformatted.
        if (args == null || args.length == 0) {
            return Key;
        }
        // Null arguments are replaced with "" inside the caller's array.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                args[i] = "";
            }
        }
        String LocalizedErrorMsg = null;
        try {
            myResources = ResourceBundle.getBundle(resourceBundle);
            // The bundle key is args[0], not Key. Key becomes the pattern only when that lookup
            // fails.
            LocalizedErrorMsg = myResources.getString(args[0].toString());
        } catch (java.util.MissingResourceException ex1) {
            LocalizedErrorMsg = Key;
        }
        return MessageFormat.format(LocalizedErrorMsg, args);
    }

    public static String getString (int errorCode)
    {
        // errorCode indexes VendorCode.errorStrings to get the bundle key.
        return( getString( VendorCode.errorStrings[ errorCode], null));
    }
    public static String getString (String Key )
    {
        return( getString( Key, null));
    }

    public static String getString (String Key,  Object[] parms )
    {
        String message = null;
        try {
            myResources = ResourceBundle.getBundle( resourceBundle);
            // If the key is missing, message stays null after the stack trace and is returned as
            // null.
            message = myResources.getString( Key);
        } catch (java.util.MissingResourceException e) {	// never should happen
            e.printStackTrace();
        }

        // MessageFormat runs only when parameters are given, so quotes and braces in an
        // unparameterized message stay literal.
        if( parms != null && parms.length > 0)
            message = MessageFormat.format( message, parms);
        return( message);
    }

    public static String getString (int errorCode,  Object[] parms )
    {
        return( getString( VendorCode.errorStrings[ errorCode], parms));
    }

    public static void throwLocalizedException(int errorCode) throws SQLException {
        throwLocalizedException(errorCode, null, null);
    }

    public static void throwLocalizedException(int errorCode, Object[] parms) throws SQLException {
        throwLocalizedException(errorCode, parms, null);
    }

    /**
     * Always throws. The message is the localized text, then a space, then the cause's message or
     * its toString. Example: "text" with an IOException("io fail") gives "text io fail". The
     * vendor code is errorCode and SQLState is null.
     */
    public static void throwLocalizedException(int errorCode, Object[] parms, Exception originalException) throws SQLException {

        String message = null;

        String Key = VendorCode.errorStrings[ errorCode];
        try {
            myResources = ResourceBundle.getBundle( resourceBundle);
            message = myResources.getString( Key);
        } catch (java.util.MissingResourceException e) {	// never should happen
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();

        if( parms != null && parms.length > 0)
            sb.append (MessageFormat.format( message, parms));
        else
            sb.append (message);
        //append the original exception message, we try to be as generic as possible in the driver
        sb.append (" ");
        if (originalException != null)
        {
            if (originalException.getMessage() != null)
                sb.append (originalException.getMessage());
            else
                sb.append(originalException.toString());
        }

        SQLException ret = new SQLException(sb.toString(),null,errorCode);
        // Only SQLException causes are chained, through setNextException.
        if (originalException != null && originalException instanceof SQLException)
            ret.setNextException((SQLException)originalException);
        throw ret;
    }
    public static void throwLocalizedRIOException(int errorCode) throws RIOException {
        throwLocalizedRIOException( errorCode, null);
    }

    public static void throwLocalizedRIOException(int errorCode, Object[] parms) throws RIOException {

        String message = null;

        String Key = VendorCode.errorStrings[ errorCode];
        try {
            myResources = ResourceBundle.getBundle( resourceBundle);
            message = myResources.getString( Key);
        } catch (java.util.MissingResourceException e) {	// never should happen
            e.printStackTrace();
        }
        String newMessage = null;
        if( parms != null && parms.length > 0)
            newMessage =  MessageFormat.format( message, parms);

        if (newMessage != null)
            throw new RIOException(newMessage);
        else
            throw new RIOException(message);
    }
    public static void throwLocalizedBatchException(int errorCode) throws SQLException {
        throwLocalizedBatchException( errorCode, null);
    }

    public static void throwLocalizedBatchException(int errorCode, Object[] parms) throws SQLException {

        String message = null;

        // batch messages are keyed by the numeric error code
        String Key =  Integer.toString(errorCode);
        try {
            myResources = ResourceBundle.getBundle( resourceBundle);
            message = myResources.getString( Key);
        } catch (java.util.MissingResourceException e) {	// never should happen
            e.printStackTrace();
        }
        String newMessage = null;
        if( parms != null && parms.length > 0)
            newMessage =  MessageFormat.format( message, parms);

        if (newMessage != null)
            throw new SQLException(newMessage,null,errorCode);
        else
            throw new SQLException(message, null,errorCode);
    }
}
