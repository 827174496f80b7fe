/*
 * Serves a user's inbox from the MESSAGE table: each call opens its own connection through Store,
 * turns rows into a messages document with MessageMarshaller, and wraps SQLException in
 * MessagingException, while jobs go to JobRunner.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.MessageMarshaller;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import org.jdom.Document;

/** The in-JVM messaging service: the users' inboxes in the MESSAGE table. */
public class MessagingBean implements MessagingLocal {

  public Document findByRecipient(String recipient) throws MessagingException {
    try (Connection c = Store.connect()) {
      // Newest first, with ID DESC ordering messages created at the same instant, so the listing
      // order is stable.
      return new Document(MessageMarshaller.toXML(Store.rows(c, MessageMarshaller.SELECT
            + " WHERE RECIPIENT=? ORDER BY CREATED DESC, ID DESC", recipient)));
    } catch (SQLException e) {
      throw new MessagingException(e.getMessage(), e);
    }
  }

  public Document deleteAndFindByRecipient(String[] ids, String recipient) throws MessagingException {
    try (Connection c = Store.connect()) {
      // Each delete also matches RECIPIENT, so an id of another user's message deletes nothing;
      // null ids deletes nothing, and a non-numeric id stops the loop there.
      for (int i = 0; ids != null && i < ids.length; i++)
        Store.update(c, "DELETE FROM MESSAGE WHERE ID=? AND RECIPIENT=?", Long.valueOf(ids[i]), recipient);
    } catch (SQLException | NumberFormatException e) {
      throw new MessagingException(e.getMessage(), e);
    }
    // Runs after the try has closed the delete connection; the re-read opens its own.
    return findByRecipient(recipient);
  }

  public boolean hasMessage(String recipient) throws MessagingException {
    try (Connection c = Store.connect()) {
      return !Store.list(c, "SELECT ID FROM MESSAGE WHERE RECIPIENT=? LIMIT 1", recipient).isEmpty();
    } catch (SQLException e) {
      throw new MessagingException(e.getMessage(), e);
    }
  }

  /**
   * Hands a background job (event code {@link MessagingConstants#JMS_EVENTCODE}: RunArchive,
   * RunDocumenter, RunReport) to its runner ({@link JobRunner}); another code is refused.
   */
  public void sendMessage(Hashtable message) throws MessagingException {
    JobRunner.submit(message);
  }

  public void remove() {
  }
}
