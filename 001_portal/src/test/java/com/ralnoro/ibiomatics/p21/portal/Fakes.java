package com.ralnoro.ibiomatics.p21.portal;

import com.ralnoro.ibiomatics.p21.portal.common.ApplicationMapping;
import com.ralnoro.ibiomatics.p21.server.common.Store;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionServlet;

/** Requests and sessions for calling the portal's actions directly, with an in-memory store. */
public final class Fakes {
  private Fakes() {}

  /** An empty in-memory store (the first administrator of sdd-server.properties included). */
  public static void memoryStore(String name) {
    System.setProperty("p21.server.store.url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
    Store.reset();
  }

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

  /** A request of the logged-in user (null: none) with the parameters. */
  public static HttpServletRequest request(String user, Map<String, String> params) {
    Map<String, Object> attrs = new HashMap<String, Object>();
    HttpSession session = session(new HashMap<String, Object>());
    return (HttpServletRequest) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class[] {HttpServletRequest.class},
          (p, m, a) -> {
            switch (m.getName()) {
              case "getRemoteUser": return user;
              case "getSession": return session;
              case "getAttribute": return attrs.get(a[0]);
              case "setAttribute": attrs.put((String) a[0], a[1]); return null;
              case "removeAttribute": attrs.remove(a[0]); return null;
              case "getParameter": return params.get(a[0]);
              case "getParameterNames": return java.util.Collections.enumeration(params.keySet());
              case "getLocale": return Locale.ENGLISH;
              case "isUserInRole": return false;
              default: return null;
            }
          });
  }

  /** An action servlet whose context holds no attributes. */
  public static ActionServlet servlet() {
    ServletContext ctx = (ServletContext) Proxy.newProxyInstance(Fakes.class.getClassLoader(),
          new Class[] {ServletContext.class}, (p, m, a) -> null);
    return new ActionServlet() {
      public ServletContext getServletContext() {
        return ctx;
      }
    };
  }

  /** A mapping with the named forwards (each to "/name"). */
  public static ApplicationMapping mapping(String... forwards) {
    ApplicationMapping m = new ApplicationMapping();
    for (String f : forwards) m.addForwardConfig(new ActionForward(f, "/" + f, false));
    return m;
  }
}
