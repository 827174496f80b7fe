package com.ralnoro.ibiomatics.common;

import java.util.prefs.Preferences;

/**
 * <p>
 * UsernamePasswordPersistedCredentials extends
 * <code>UsernamePasswordCredentials</code> with {@link #save(String)},
 * {@link #load(String)}, and {@link #delete(String)} methods, which persist
 * credentials through the Java Preferences API, optionally under a key.
 * <p>
 * The password is stored in an encrypted format via
 * <code>EncryptionFacility</code>.
 */
public class UsernamePasswordPersistedCredentials extends
    UsernamePasswordCredentials
{
  /**
   * Create empty credential information.
   */
  public UsernamePasswordPersistedCredentials()
  {
    super();
  }

  /**
   * Create credential information.
   * 
   * @param username
   *          username
   * @param password
   *          password
   */
  public UsernamePasswordPersistedCredentials(final String username,
      final char[] password)
  {
    super(username, password);
  }

  /**
   * Load credentials from the Java Preferences API, under the given key if
   * not <code>null</code>.
   */
  public static UsernamePasswordPersistedCredentials load(final String url)
  {
    // The node is this class's package node plus child "keys". Load, save and delete must build
    // the same path or they read and write different entries.
    Preferences pref = Preferences
        .userNodeForPackage(UsernamePasswordPersistedCredentials.class).node("keys");
    if (url != null)
    {
      // With a null url, the entries sit directly in "keys". Otherwise url names a child node. Any
      // "/" in it creates nested nodes, and a single name longer than 80 characters is rejected.
      pref = pref.node(url);
    }
    // If nothing was saved, both reads fall back to "", so load never returns null.
    return new UsernamePasswordPersistedCredentials(pref.get("0", ""),
        EncryptionFacility.decrypt(pref.get("1", "")));
  }

  /**
   * Save credentials to the Java Preferences API, under the given key if not
   * <code>null</code>.
   */
  public void save(final String url)
  {
    Preferences pref = Preferences
        .userNodeForPackage(UsernamePasswordPersistedCredentials.class).node("keys");
    if (url != null)
    {
      pref = pref.node(url);
    }
    // Keys "0" and "1" must match those used by load and delete. Preferences.put rejects a null
    // value, so a null username throws here.
    pref.put("0", username);
    pref.put("1", EncryptionFacility.encrypt(password));
  }

  /**
   * Remove credentials from the Java Preferences API, under the given key if
   * not <code>null</code>.
   */
  public static void delete(final String url)
  {
    Preferences pref = Preferences
        .userNodeForPackage(UsernamePasswordPersistedCredentials.class).node("keys");
    if (url != null)
    {
      pref = pref.node(url);
    }
    // Only the two entries are removed, and the node itself stays in the store.
    pref.remove("0");
    pref.remove("1");
  }

  /**
   * Get the password in encrypted form.
   * 
   * @return encrypted password
   */
  public String getPasswordAsEncrypted()
  {
    return EncryptionFacility.encrypt(password);
  }
}
