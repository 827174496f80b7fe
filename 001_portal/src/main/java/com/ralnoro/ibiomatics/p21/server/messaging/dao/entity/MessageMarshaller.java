/*
 * Converts inbox rows to a JDOM messages element and back into Message objects. toXML relies on
 * each row following the column order of SELECT, which ATTRS mirrors position for position, and
 * messagesFromXML reads back the attributes toXML writes, so the three must change together.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/** Messages to and from their XML form: &lt;messages&gt;&lt;message id=".." ...&gt;text&lt;/message&gt;... */
public final class MessageMarshaller {
  public static final String SELECT = "SELECT ID, CREATED, SENDER, RECIPIENT, SUBJECT, BODY, PRIORITY, ENTITYID, PATH FROM MESSAGE";
  /**
   * The null at BODY's position marks the column that becomes the element's text instead of an
   * attribute.
   */
  private static final String[] ATTRS = {"id", "created", "sender", "recipient", "subject", null, "priority", "entityId", "path"};

  private MessageMarshaller() {}

  /** Rows of {@link #SELECT} as a messages element. */
  public static Element toXML(List<Object[]> rows) {
    Element root = new Element("messages");
    for (Object[] r : rows) {
      Element m = new Element("message");
      for (int i = 0; i < ATTRS.length; i++) {
        // Index 1 is CREATED, written as epoch milliseconds: a Date one second after the epoch
        // gives "1000", which messagesFromXML turns back with Long.parseLong.
        Object v = i == 1 && r[i] != null ? String.valueOf(((java.util.Date) r[i]).getTime()) : r[i];
        if (ATTRS[i] == null) m.setText(v == null ? "" : v.toString());
        else if (v != null) m.setAttribute(ATTRS[i], v.toString());
      }
      root.addContent(m);
    }
    return root;
  }

  public static Collection messagesFromXML(Element root) {
    List out = new ArrayList();
    for (Iterator i = root.getChildren("message").iterator(); i.hasNext();) {
      Element e = (Element) i.next();
      Message m = new Message();
      m.id = e.getAttributeValue("id");
      String created = e.getAttributeValue("created");
      m.created = created == null ? null : new Date(Long.parseLong(created));
      m.sender = e.getAttributeValue("sender");
      m.recipient = e.getAttributeValue("recipient");
      m.subject = e.getAttributeValue("subject");
      m.message = e.getText();
      m.priority = e.getAttributeValue("priority");
      m.entityId = e.getAttributeValue("entityId");
      m.path = e.getAttributeValue("path");
      out.add(m);
    }
    return out;
  }
}
