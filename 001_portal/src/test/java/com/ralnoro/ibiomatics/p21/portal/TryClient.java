package com.ralnoro.ibiomatics.p21.portal;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.mail.internet.MimeMessage;

import org.jdom.Document;

/**
 * Tries of the desktop-client servlets: {@link TryJetty} with GreenMail's SMTP server on 127.0.0.1
 * beside it (its port is the system property mail.smtp.port, which the job and event mails read),
 * printing each mail that arrives. Arguments: HTTP port, SMTP port, data directory of the store,
 * then local files (e.g. process files) saved as admin at the top of the repository.
 */
public final class TryClient {
  public static void main(String[] args) throws Exception {
    System.setProperty("p21.server.data.dir", args[2]);
    GreenMail mail = new GreenMail(new ServerSetup(Integer.parseInt(args[1]), "127.0.0.1", "smtp"));
    mail.start();
    System.setProperty("mail.smtp.port", args[1]);
    Store.setCaller("admin");
    for (int i = 3; i < args.length; i++) {
      ObjectModelLocal om = ObjectModelUtil.getLocalHome().create();
      File f = new File(args[i]);
      Document doc = om.entityExistsByPath("/" + f.getName()) ? om.getEntityPropsByPath("/" + f.getName()) : om.createEntityByName("File");
      doc.getRootElement().setAttribute("path", "/" + f.getName()).getChild("displayname").setText(f.getName());
      System.out.println("Saved " + om.saveEntity(doc, f));
    }
    Store.setCaller(null);
    Thread printer = new Thread(() -> {
      // the received mails come grouped by mailbox, so a new one may stand before those printed
      for (Set<MimeMessage> seen = new HashSet<MimeMessage>();;) {
        for (MimeMessage m : mail.getReceivedMessages()) {
          if (!seen.add(m)) continue;
          try {
            System.out.println("MAIL to " + m.getAllRecipients()[0] + ": " + m.getSubject() + "\n" + GreenMailUtil.getBody(m));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    printer.setDaemon(true);
    printer.start();
    TryJetty.main(new String[] {args[0], args[2]});
  }
}
