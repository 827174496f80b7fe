package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.RegistrationMarshaller;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.registry.RegistryService;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The in-JVM event registration service. The events that can be registered are listed in
 * sdd-server.properties (p21.server.events.object, p21.server.events.container); a registration
 * for the children of a container carries a trailing "+".
 */
public class RegistrationBean implements RegistrationLocal {

  public Document getEventsForCurrentObject(String typeDefName) throws MessagingException {
    return events("p21.server.events.object");
  }

  public Document getEventsForParentObject() throws MessagingException {
    return events("p21.server.events.container");
  }

  private static Document events(String key) {
    Element root = new Element("events");
    String list = PropertyUtils.getProperty(Store.RESOURCE, key);
    for (String ev : (list == null ? "" : list).split(",")) {
      if (ev.trim().length() > 0) root.addContent(new Element("event").setAttribute("EventType", ev.trim()));
    }
    return new Document(root);
  }

  public Document findByPathAndUserid(String path, String userid) throws MessagingException {
    try (Connection c = Store.connect()) {
      return new Document(RegistrationMarshaller.toXML(Store.rows(c,
            "SELECT USERID, EVENTTYPE, METHOD, ENTITYID, PATH FROM REGISTRATION WHERE PATH=? AND USERID=? ORDER BY ID",
            path, userid)));
    } catch (SQLException e) {
      throw new MessagingException(e.getMessage(), e);
    }
  }

  public void update(String userid, String[] eventTypes, String[] eventTypesForEmail, String entityId, String path)
        throws MessagingException {
    try (Connection c = Store.connect()) {
      Store.update(c, "DELETE FROM REGISTRATION WHERE PATH=? AND USERID=?", path, userid);
      insert(c, userid, eventTypes, MessagingConstants.NOTIFICATION_INTERNAL, entityId, path);
      insert(c, userid, eventTypesForEmail, "email", entityId, path);
    } catch (SQLException e) {
      throw new MessagingException(e.getMessage(), e);
    }
  }

  /**
   * Tells each user registered for the event on the object, or for the event on the children of
   * its container (the event type with "+"): in the inbox, or by mail to the user's address.
   */
  public static void notify(Connection c, String eventType, String path, String text) throws SQLException {
    int i = path.lastIndexOf('/');
    String parent = i <= 0 ? "/" : path.substring(0, i);
    String users = "SELECT DISTINCT USERID FROM REGISTRATION WHERE METHOD=? AND ((PATH=? AND UPPER(EVENTTYPE)=UPPER(?))"
          + " OR (PATH=? AND PATH<>? AND UPPER(EVENTTYPE)=UPPER(?)))";
    for (String user : Store.list(c, users, MessagingConstants.NOTIFICATION_INTERNAL, path, eventType, parent, path, eventType + "+"))
      Store.update(c, "INSERT INTO MESSAGE(SENDER, RECIPIENT, SUBJECT, BODY, PRIORITY, ENTITYID, PATH) VALUES(?,?,?,?,?,?,?)",
            Store.getCaller(), user, eventType + ": " + path, text, "normal", path, path);
    for (String to : Store.list(c, "SELECT EMAIL FROM ACCOUNT WHERE EMAIL<>'' AND USERNAME IN (" + users + ")", "email", path, eventType,
          parent, path, eventType + "+"))
      mail(to, eventType + ": " + path, text);
  }

  /**
   * Sends the mail through the mail settings of the job server (JobExecutionServlet): the registry's
   * MAIL_HOST, the other mail settings (such as mail.smtp.port) from the system properties, from its
   * ADMIN_EMAIL_ADDRESS. A failure is only reported, as the event itself is done.
   */
  private static void mail(String to, String subject, String text) {
    try {
      RegistryInterface registry = RegistryService.getInstance();
      String branch = "/system/sas/ibiomatics/ResourceSupervisor/SchedulerService";
      Properties props = new Properties(System.getProperties());
      props.put("mail.smtp.host", registry.getValue(branch, "MAIL_HOST"));
      MimeMessage msg = new MimeMessage(Session.getInstance(props, null));
      msg.setFrom(new InternetAddress(registry.getValue(branch, "ADMIN_EMAIL_ADDRESS").split(",")[0]));
      msg.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
      msg.setSubject(subject, "UTF-8");
      msg.setText(text, "UTF-8");
      msg.setSentDate(new Date());
      Transport.send(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void insert(Connection c, String userid, String[] types, String method, String entityId, String path)
        throws SQLException {
    for (int i = 0; types != null && i < types.length; i++)
      Store.update(c, "INSERT INTO REGISTRATION(USERID, EVENTTYPE, METHOD, ENTITYID, PATH) VALUES(?,?,?,?,?)",
            userid, types[i], method, entityId, path);
  }

  public void remove() {
  }
}
