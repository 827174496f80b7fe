package com.ralnoro.ibiomatics.p21.portal;

import com.ralnoro.ibiomatics.p21.portal.common.ApplicationMapping;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.Principal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

/** Requests and sessions for calling the portal's actions directly, with an in-memory store. */
public final class Fakes {
  /**
   * Loaded once and handed to every request and servlet built here.
   */
  private static final MessageResources MR =
        MessageResources.getMessageResources("com.ralnoro.ibiomatics.p21.portal.properties.ApplicationResources");

  private Fakes() {}

  /** Saves an object of the type at the path (content: its text, null for none). */
  public static void save(String path, String type, String content) throws Exception {
    // f stays null when content is null, so saveEntity receives no file for folders and similar
    // objects.
    File f = null;
    if (content != null) Files.writeString((f = File.createTempFile("fake", ".txt")).toPath(), content);
    // The root element is named after the type and displayname is the last path segment, e.g.
    // "/t/a.txt" gives "a.txt"; a path with no slash gives lastIndexOf -1, so the whole path is
    // used.
    Element root = new Element(type).setAttribute("path", path).addContent(new Element("displayname").setText(path.substring(path.lastIndexOf('/') + 1)));
    // A fresh ObjectModelLocal is made for each save.
    ObjectModelUtil.getLocalHome().create().saveEntity(new Document(root), f);
  }

  /** A request of the user in the session, the message resources set; params: name, value, name, value... */
  public static HttpServletRequest request(String user, HttpSession session, String... params) {
    Map<String, String[]> p = new HashMap<String, String[]>();
    // Params are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at params[i
    // + 1].
    for (int i = 0; i < params.length; i += 2) {
      String[] old = p.get(params[i]);
      // A repeated name grows its array by one, e.g. ("a","1","a","2") maps a to ["1","2"].
      String[] v = old == null ? new String[1] : Arrays.copyOf(old, old.length + 1);
      v[v.length - 1] = params[i + 1];
      p.put(params[i], v);
    }
    // Each request has its own attribute map, preloaded with the message resources under
    // Globals.MESSAGES_KEY.
    Map<String, Object> attrs = new HashMap<String, Object>();
    attrs.put(Globals.MESSAGES_KEY, MR);
    return (HttpServletRequest) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class[] {HttpServletRequest.class},
          (x, m, a) -> {
            switch (m.getName()) {
              case "getRemoteUser": return user;
              // The principal is a lambda for Principal's one abstract method, getName; it is
              // returned even when user is null.
              case "getUserPrincipal": return (Principal) () -> user;
              // getSession returns the same session whatever its argument.
              case "getSession": return session;
              case "getAttribute": return attrs.get(a[0]);
              case "setAttribute": attrs.put((String) a[0], a[1]); return null;
              case "removeAttribute": attrs.remove(a[0]); return null;
              // Only the first value of a repeated name is returned.
              case "getParameter": return p.containsKey(a[0]) ? p.get(a[0])[0] : null;
              case "getParameterValues": return p.get(a[0]);
              // Names come in HashMap order, not in the order they were given.
              case "getParameterNames": return java.util.Collections.enumeration(p.keySet());
              case "getLocale": return Locale.ENGLISH;
              case "getContextPath": return "";
              case "isUserInRole": return false;
              default: return null;
            }
          });
  }

  /** Performs the action (its servlet holding the message resources); the path of its forward. */
  public static String perform(Action a, ActionForm form, HttpServletRequest req, String... forwards) throws Exception {
    // The servlet is set before perform so the action can reach the message resources through the
    // servlet context.
    a.setServlet(servlet());
    // The three standard forwards are appended to the caller's, e.g. forwards {"display"} gives
    // display, success, failure, usageError.
    String[] all = Arrays.copyOf(forwards, forwards.length + 3);
    all[forwards.length] = "success";
    all[forwards.length + 1] = "failure";
    all[forwards.length + 2] = "usageError";
    // The response is null; the returned forward's path is "/" plus its name, as mapping builds
    // it.
    return a.perform(mapping(all), form, req, null).getPath();
  }

  /** An empty in-memory store (the first administrator of sdd-server.properties included). */
  public static void memoryStore(String name) {
    // DB_CLOSE_DELAY=-1 keeps a named database alive until the JVM exits, so reusing a name reuses
    // its data and a new name gives an empty store.
    System.setProperty("p21.server.store.url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
    Store.reset();
  }

  /**
   * Backed by the caller's map, so a test can read what actions stored, such as the Struts token;
   * the id is always "s1", it is never new, and the timeout is 1800 seconds.
   */
  public static HttpSession session(Map<String, Object> attrs) {
    return (HttpSession) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class[] {HttpSession.class},
          (p, m, a) -> {
            switch (m.getName()) {
              case "getAttribute": return attrs.get(a[0]);
              case "setAttribute": attrs.put((String) a[0], a[1]); return null;
              case "removeAttribute": attrs.remove(a[0]); return null;
              case "getId": return "s1";
              case "isNew": return false;
              case "getMaxInactiveInterval": return 1800;
              default: return null;
            }
          });
  }

  /** A request of the logged-in user (null: none) with the parameters, in a session of its own. */
  public static HttpServletRequest request(String user, Map<String, String> params) {
    // Flattens the map into name, value pairs, so each name carries one value.
    java.util.List<String> p = new java.util.ArrayList<String>();
    params.forEach((k, v) -> { p.add(k); p.add(v); });
    // The user may be null, and each call gets a new session with an empty map.
    return request(user, session(new HashMap<String, Object>()), p.toArray(new String[0]));
  }

  /** An action servlet whose context holds the message resources only. */
  public static ActionServlet servlet() {
    // The context answers only getAttribute for the message-resources key; every other call
    // returns null.
    ServletContext ctx = (ServletContext) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class[] {ServletContext.class},
          (p, m, a) -> "getAttribute".equals(m.getName()) && Globals.MESSAGES_KEY.equals(a[0]) ? MR : null);
    // The anonymous subclass overrides getServletContext alone; init is never called.
    return new ActionServlet() {
      public ServletContext getServletContext() {
        return ctx;
      }
    };
  }

  /** A mapping with the named forwards (each to "/name"). */
  public static ApplicationMapping mapping(String... forwards) {
    ApplicationMapping m = new ApplicationMapping();
    // Redirect is false, and each path is "/" plus the name, e.g. "success" gives "/success".
    for (String f : forwards) m.addForwardConfig(new ActionForward(f, "/" + f, false));
    return m;
  }
}
