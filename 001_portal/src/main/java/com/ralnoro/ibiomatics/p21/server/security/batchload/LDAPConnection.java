/*
 * Opens a JNDI directory context when constructed and runs searches that return a table from entry
 * name to fields. The constructor copies the given properties into both a kept Properties and the
 * JNDI environment, forcing the LDAP context factory. A failure to connect surfaces as a
 * BatchLoaderException with the connect error code. Call setStringArrayProperty with
 * ldap.search.fields before search, because only those attributes are requested and copied.
 */
package com.ralnoro.ibiomatics.p21.server.security.batchload;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * A connection to an LDAP directory (JNDI) for the batch loader. The properties are JNDI
 * environment entries (java.naming.provider.url, ...security.*) plus ldap.version;
 * "ldap.search.fields" names the attributes that a search returns.
 */
public class LDAPConnection {
  /**
   * This is the kept copy of the settings. Changing it through setProperty does not affect the
   * context that is already open.
   */
  private final Properties properties = new Properties();
  /**
   * The array is empty by default, and JNDI then returns no attributes, so every result's field
   * table stays empty until the fields are set.
   */
  private String[] searchFields = new String[0];
  private DirContext context;

  public LDAPConnection(Properties connect) throws BatchLoaderException {
    properties.putAll(connect);
    Hashtable env = new Hashtable();
    env.putAll(connect);
    // The context factory is always the JDK's LDAP one, whatever the properties say.
    env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
    // The value of ldap.version is also put under the JNDI key java.naming.ldap.version; the
    // original key stays in env from putAll.
    if (connect.getProperty("ldap.version") != null) env.put("java.naming.ldap.version", connect.getProperty("ldap.version"));
    try {
      context = new InitialDirContext(env);
    } catch (NamingException e) {
      throw new BatchLoaderException(BatchLoaderException.BATCHLOADER_LDAP_ERROR_CONNECT, e.getMessage(), e);
    }
  }

  public void setProperty(String key, String value) {
    properties.setProperty(key, value);
  }

  public void setStringArrayProperty(String key, String[] values) {
    // Any other key is ignored.
    if ("ldap.search.fields".equals(key)) searchFields = values;
  }

  public boolean isConnected() {
    return context != null;
  }

  /**
   * Searches the directory; the result maps each entry's name to a Hashtable of the search
   * fields it holds (attribute name to value).
   */
  public Hashtable search(String base, String filter, Integer scope) throws BatchLoaderException {
    SearchControls controls = new SearchControls();
    // A null scope searches the whole subtree under base.
    controls.setSearchScope(scope == null ? SearchControls.SUBTREE_SCOPE : scope.intValue());
    controls.setReturningAttributes(searchFields);
    Hashtable out = new Hashtable();
    NamingEnumeration results = null;
    try {
      results = context.search(base, filter, controls);
      while (results.hasMore()) {
        SearchResult r = (SearchResult) results.next();
        Hashtable fields = new Hashtable();
        Attributes attrs = r.getAttributes();
        for (int i = 0; i < searchFields.length; i++) {
          Attribute a = attrs.get(searchFields[i]);
          // Only the first value of a multi-valued attribute is kept, as a string; an absent
          // attribute gets no key.
          if (a != null && a.get() != null) fields.put(searchFields[i], a.get().toString());
        }
        // Results are keyed by full distinguished name, and the Hashtable keeps no order.
        out.put(r.getNameInNamespace(), fields);
      }
    } catch (NamingException e) {
      throw new BatchLoaderException(BatchLoaderException.BATCHLOADER_LDAP_ERROR_UNKNOWN, e.getMessage(), e);
    } finally {
      // Closing the enumeration releases the search. Close errors are ignored so they cannot hide
      // the result or an earlier exception.
      if (results != null) {
        try {
          results.close();
        } catch (NamingException ignored) {
        }
      }
    }
    return out;
  }
}
