/*
 * Logs servlet context, session and attribute events at debug level and does two pieces of work.
 * When an attribute is added, it walks the value's object graph by reflection and logs an error
 * naming the first object that does not implement Serializable. When a session is destroyed, it
 * asks SessionManager to remove the matching server session. The serializability check only logs;
 * the attribute stays in the session either way.
 */
package com.ralnoro.ibiomatics.p21.portal.security;

import java.io.NotSerializableException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs context and session events and removes the server session when an
 * HTTP session is destroyed.
 * 
 */
public final class SessionListener implements ServletContextListener, HttpSessionListener,
      HttpSessionAttributeListener {
  private static String CLASSNAME = SessionListener.class.getName();
  private static Log log = LogFactory.getLog(CLASSNAME);

  public void attributeAdded(HttpSessionBindingEvent event) {
    if (log.isDebugEnabled()) {
      log.debug("attributeAdded('" + event.getSession().getId() + "', '" + event.getName()
            + "', '" + event.getValue() + "')");
    }
    // Only newly added values are walked; replaced values are just logged.
    Object o = event.getValue();
    try {
      isSerializable(event.getName(), o);
    } catch (NotSerializableException ex) {
      log.error("!!!! An object being stored in the session is NOT serializable", ex);
    } catch (Exception ex) {
      log.error("Exception caught", ex);
    }
  }

  /**
   * Each check starts with a fresh identity map, so visits are not shared between attributes.
   */
  private void isSerializable(String path, Object o) throws NotSerializableException,
        IllegalArgumentException, IllegalAccessException {
    isSerializable(path, o, new IdentityHashMap());
  }

  private void isSerializable(String path, Object o, Map visited) throws NotSerializableException,
        IllegalArgumentException, IllegalAccessException {
    // put returns the previous mapping, so a non-null result means this exact object was already
    // visited. Using identity rather than equals stops cycles and shared references from being
    // walked twice.
    if (o == null || visited.put(o, Boolean.TRUE) != null) {
      return;
    }
    if (!(o instanceof Serializable)) {
      // The message is the path from the attribute name to the object. For example, an attribute
      // "cart" whose field items holds a non-serializable value reports "cart/items".
      throw new NotSerializableException(path);
    }
    Class clazz = o.getClass();
    // Only fields declared by the runtime class itself are visited, not inherited ones.
    Field[] fields = clazz.getDeclaredFields();
    for (int i = 0; i < fields.length; i++) {
      int mod = fields[i].getModifiers();
      // fields of the JDK's own classes can't be opened (java.base is not open): those are skipped
      if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !fields[i].trySetAccessible()) {
        continue;
      }
      // Recursion is depth first, and the first non-serializable object found ends the whole walk
      // by its exception.
      isSerializable(path + "/" + fields[i].getName(), fields[i].get(o), visited);
    }
  }

  public void attributeRemoved(HttpSessionBindingEvent event) {
    if (log.isDebugEnabled()) {
      log.debug("attributeRemoved('" + event.getSession().getId() + "', '" + event.getName()
            + "', '" + event.getValue() + "')");
    }
  }

  public void attributeReplaced(HttpSessionBindingEvent event) {
    if (log.isDebugEnabled()) {
      log.debug("attributeReplaced('" + event.getSession().getId() + "', '" + event.getName()
            + "', '" + event.getValue() + "')");
    }
  }

  public void contextDestroyed(ServletContextEvent event) {
    if (log.isDebugEnabled()) {
      log.debug("contextDestroyed()");
    }
  }

  public void contextInitialized(ServletContextEvent event) {
    if (log.isDebugEnabled()) {
      log.debug("contextInitialized()");
    }
  }

  public void sessionCreated(HttpSessionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug("sessionCreated('" + event.getSession().getId() + "')");
    }
  }

  public void sessionDestroyed(HttpSessionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug("sessionDestroyed('" + event.getSession().getId() + "')");
    }
    HttpSession session = event.getSession();
    try {
      // An exception here is logged rather than propagated out of the listener.
      SessionManager.removeSession(session);
    } catch (Exception ex) {
      log.error("Could not remove server session", ex);
    }
  }
  
  
   
  /**
   * Lazily resolved class reference used to name the logger.
   */
   
  
  
  
  
  
}
