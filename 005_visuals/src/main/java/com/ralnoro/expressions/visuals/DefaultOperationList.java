/*
 * Builds the list of operations an expression editor offers by reading a resource bundle. A first
 * pass over the bundle's keys collects the item keys for the chosen list name and the display
 * names of argument types. A second pass walks the item keys in sorted order and assembles an
 * Operation from each item's displayName, symbol, toolTip, format and numbered argument-type keys.
 * The constructor fixes which bundle is read: either one the caller passes in, or one loaded once
 * for the class from its own name and the default locale. Lookups go through two helpers: one
 * returns readable error text on failure, the other returns null, and buildList uses the
 * null-returning one wherever absence decides the outcome.
 */
package com.ralnoro.expressions.visuals;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.SortedSet;
import java.util.TreeSet;

public class DefaultOperationList extends OperationList
{
    public final static String RB_KEY = "DefaultOperationList.";

    /**
     * List name used by the constructors that take none, read through RB under the RB_KEY prefix.
     */
    static final String _defaultListSubkey = RB.getStringResource(RB_KEY,"DefaultListSubKey.notrans");

    /**
     * Records the list name passed to the most recent buildList call.
     */
    transient String _listname = null;

    public final static String LIST_SQL       = "SQL";
    public final static String LIST_MDX       = "MDX";
    public final static String LIST_DATASTEP       = "DATASTEP";

    /**
     * Wraps an existing list without calling init, so m_UserLookupBundle stays false and any
     * lookups use the class-wide bundle.
     */
    public DefaultOperationList(List v)
    {
        super(v);
    }

    public DefaultOperationList()
    {
            init(_defaultListSubkey, false, null);
    }

    public DefaultOperationList(String listname)
    {
            init(listname, false, null);
    }

    public DefaultOperationList(ResourceBundle lookupBundle)
    {
            init(_defaultListSubkey, true, lookupBundle);
    }

    public DefaultOperationList(String listname, ResourceBundle lookupBundle)
    {
            init(listname, true, lookupBundle);
    }

    /**
     * Sets both bundle fields before buildList runs, because buildList reads them through
     * getLookupResourceBundle. With userLookupBundle true, the passed bundle is used even when it
     * is null.
     */
    void init(String listname, boolean userLookupBundle, ResourceBundle lookupBundle)
    {
        m_UserLookupBundle = userLookupBundle;
        m_LookupBundle = lookupBundle;
        List v = buildList(listname);
        setOperations(v);
    }

    /**
     * Build the list based on a resource key
     *
     */
    protected List buildList(String listname)
    {
         _listname = listname;
         List operations = new ArrayList();
         Map operationKeys = new HashMap();
         Map operationArgTypes = new HashMap();

         ResourceBundle bundle = getLookupResourceBundle();
         // First pass: each key is tested against the item pattern, and only when that fails
         // against the argument-type pattern.
         for (Enumeration keysEnum = bundle.getKeys(); keysEnum.hasMoreElements();) {
           Object item = keysEnum.nextElement();
           if (item instanceof String) {
             String key = (String) item;

             String subKey = null;

             // check for matching key pattern
             subKey = getSubKey(key,
                                "Operation.List." + listname + ".Item.",
                                ".notrans");
             if (subKey != null) {
               // For example, key Operation.List.SQL.Item.01.notrans with listname SQL stores,
               // under sub key 01, the key's value, which is the prefix of that operation's own
               // keys.
               operationKeys.put(subKey, getResourceString(key));
             } else {
               // check for matching key pattern
               subKey = getSubKey(key,
                                  "Operation.ArgumentType.",
                                  ".DisplayName.txt");
               if (subKey != null) {
                 // Maps an argument type name, such as T in
                 // Operation.ArgumentType.T.DisplayName.txt, to its display text.
                 operationArgTypes.put(subKey, getResourceString(key));
               }
             }
           }
         }
         // TreeSet orders sub keys as strings, so 01, 02, 10 keep numeric order but 2 sorts after
         // 10. The sub key only sets the order and is not stored in the Operation.
         SortedSet sortedKeys = new TreeSet(operationKeys.keySet());
         for (Iterator opersIter = sortedKeys.iterator(); opersIter.hasNext();) {
           Object item = opersIter.next();
           Object formatKey = operationKeys.get(item);
           if (formatKey instanceof String) {
             String prefix = (String) formatKey;
             OperationInterface operation = null;
             String name = prefix;
             String displayName = getResourceString(prefix + ".displayName.notrans");
             // The raw lookup returns null when the key is absent, and then no Operation is built,
             // so the entry added below is null.
             String symbol = getResourceRawString(prefix + ".symbol.txt");
             if (symbol != null) {
               String toolTip = getResourceRawString(prefix + ".toolTip.txt");
               String formatString = getResourceString(prefix + ".format.notrans"); // notranscheck
               int i = 0;
               boolean done = false;
               List argList = new ArrayList();
               while (! done) {
                 // Argument types are read as prefix.arg.0, prefix.arg.1 and so on. The loop stops
                 // at the first missing index, so a gap hides every later argument.
                 String key = prefix + ".arg." + i + ".type.notrans"; // notranscheck
                 String argType = getResourceRawString(key);
                 done = (argType == null);
                 if (! done) {
                   // Lookup argument type
                   String argDisplayName = (String) operationArgTypes.get(argType);
                   if (argDisplayName == null) {
                     // An argument type with no display-name key shows as <>.
                     argDisplayName = "<>";
                   }
                   argList.add(argDisplayName);
                 }
                 ++i;
               }
               operation = new Operation(name,
                                         displayName,
                                         symbol,
                                         toolTip,
                                         formatString,
                                         argList);
             }

             operations.add(operation);
           }
         }
         return operations;
    } // buildList


    boolean m_UserLookupBundle = false;
           ResourceBundle m_LookupBundle = null;
    static String  _bundlePath = getResourceBundlePath(DefaultOperationList.class);
    static ResourceBundle _bundle = getResourceBundle(DefaultOperationList.class);

    /**
     * Returns the caller's bundle whenever a bundle-taking constructor was used, otherwise the
     * class-wide one.
     */
    public ResourceBundle getLookupResourceBundle()
    {
    	if ( m_UserLookupBundle )
    		return m_LookupBundle;

    	return _bundle;
    }

    private static String getResourceBundlePath(Class source)
    {
        return source.getName();
    }

    /**
     * Uses the fully qualified class name as the bundle base name, with the default locale.
     * Returns null if the repeated lookup also throws.
     */
    private static ResourceBundle getResourceBundle(Class source)
    {
        String strBundlePath = getResourceBundlePath(source);

        Locale locale = Locale.getDefault();
        ResourceBundle returnValue = null;

        try {
            returnValue = ResourceBundle.getBundle(strBundlePath, locale);
        } catch (Throwable e) {
            // retry the lookup once; give up with null if it fails again
            try {
                returnValue = PropertyResourceBundle.getBundle(strBundlePath, locale);
            } catch (Throwable e2) {
                return null;
            }
        }
        return returnValue;
    }

    /**
     * Never returns null: a missing bundle or key yields formatted error text instead, and that
     * text ends up as a display name, format or argument label in buildList.
     */
    public String getResourceString(String key) {
      String retValue = "";
      ResourceBundle lookupBundle = getLookupResourceBundle();

      if ( lookupBundle == null ) {
        // A missing caller-supplied bundle gives a fixed message, while a missing class bundle
        // gives a message naming the bundle path.
        if ( m_UserLookupBundle )
          retValue = ERROR_RESOURCES_NOT_AVAILABLE;
        else
          retValue = MessageFormat.format(ERROR_RESOURCE_FILE_NOT_FOUND_MSG,
                                          new String[] {_bundlePath});
      } else {
        try {
          retValue = lookupBundle.getString(key);
        } catch (Throwable t) {
          retValue = MessageFormat.format(ERROR_MISSING_RESOURCE_KEY_MSG,
                                          new String[] {key});
        }
      }
      return retValue;
    }

    /**
     * Same lookup as getResourceString but returns null on any failure, which lets callers test
     * whether a key is present.
     */
    public String getResourceRawString(String key)
    {
      String retValue = null;
      ResourceBundle lookupBundle = getLookupResourceBundle();
      if ( lookupBundle != null ) {
          try {
              retValue = lookupBundle.getString(key);
          } catch (Throwable t) {
              // retValue null
          }
      }
      return retValue;
    }

    /**
     * Convenience method gets Message String and formats it with <code>args</code> parameter values 
     * using <code>java.text.MessageFormat</code> utility class.
     * @param key - resource bundle key
     * @param args - values for substitution
     * @return formatted string
     */
    public String getResourceMessageString(String key, Object[] args)
    {
      // For a missing key the pattern is the error text, so the result is that text formatted with
      // args.
      String pattern = getResourceString(key);
      return MessageFormat.format(pattern, args);
    }


    static final String ERROR_RESOURCES_NOT_AVAILABLE = RB.getStringResource(RB_KEY, "ErrorResourcesNotAvailable.txt");
    static final String ERROR_RESOURCE_FILE_NOT_FOUND_MSG = RB.getStringResource(RB_KEY, "ErrorResourceFileNotFound.fmt.txt");
    static final String ERROR_MISSING_RESOURCE_KEY_MSG = RB.getStringResource(RB_KEY, "ErrorMissingResourceKey.fmt.txt");

    /**
    * Strips <code>prefix</code> and <code>suffix</code> from <code>key</code>.
    * @param key
    * @return subKey, or null if the key does not match
    */
   String getSubKey(String key, String prefix, String suffix)
   {
       if (key == null) {
         return null;
       }
       if (prefix == null) {
         prefix = "";
       }
       if (! key.startsWith(prefix)) {
         return null;
       }
       if (suffix == null) {
         suffix = "";
       }
       if (! key.endsWith(suffix)) {
         return null;
       }
       // For key Operation.ArgumentType.num.DisplayName.txt with prefix Operation.ArgumentType.
       // and suffix .DisplayName.txt, returns num. A null prefix or suffix matches as empty.
       return key.substring(prefix.length(), key.length() - suffix.length());
   }

}
