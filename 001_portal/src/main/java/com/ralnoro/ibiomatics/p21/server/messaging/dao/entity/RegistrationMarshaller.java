/*
 * Converts REGISTRATION rows to a JDOM registrations element and back into Registration objects;
 * toXML expects each row's columns in the order of ATTRS.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/** Registrations to and from &lt;registrations&gt;&lt;registration userid eventType method entityId path/&gt;... */
public final class RegistrationMarshaller {
  /**
   * Must match the selected columns USERID, EVENTTYPE, METHOD, ENTITYID, PATH, as
   * RegistrationBean.findByPathAndUserid selects them.
   */
  private static final String[] ATTRS = {"userid", "eventType", "method", "entityId", "path"};

  private RegistrationMarshaller() {}

  public static Element toXML(List<Object[]> rows) {
    Element root = new Element("registrations");
    for (Object[] r : rows) {
      Element e = new Element("registration");
      // A null column leaves its attribute off, so registrationsFromXML reads null for it.
      for (int i = 0; i < ATTRS.length; i++) if (r[i] != null) e.setAttribute(ATTRS[i], r[i].toString());
      root.addContent(e);
    }
    return root;
  }

  public static Collection registrationsFromXML(Element root) {
    List out = new ArrayList();
    for (Iterator i = root.getChildren("registration").iterator(); i.hasNext();) {
      Element e = (Element) i.next();
      Registration r = new Registration();
      r.userid = e.getAttributeValue("userid");
      r.eventType = e.getAttributeValue("eventType");
      r.method = e.getAttributeValue("method");
      r.entityId = e.getAttributeValue("entityId");
      r.path = e.getAttributeValue("path");
      out.add(r);
    }
    return out;
  }
}
