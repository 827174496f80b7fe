package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.File;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The file selector server of one user. Its one domain is SDD, the portal's repository: files of
 * the server are saved there as that user, with the user's permissions.
 */
public class SelectorServer implements SelectorServerInterface {
  public static final String DOMAIN = "SDD";
  private final String user;

  public SelectorServer(String user) {
    this.user = user;
  }

  /** Null when connected to the domain; else the domain's row {domain, id} that could not be connected. */
  public String[][] domainConnect(String domainId, String[][] parameters, boolean interactive, boolean keep) throws Exception {
    if (!DOMAIN.equals(domainId)) return new String[][] {{"domain", domainId}};
    Store.connect().close();
    return null;
  }

  /** Saves the server file at the file's path; the return value is the saved file, the messages tell a failure. */
  public CodedMessageReturnValue saveServerFile(String path, FileInfo file, String[][] parameters, boolean overwrite) {
    String caller = Store.getCaller();
    Store.setCaller(user);
    ObjectModelLocal om = ObjectModelUtil.getLocalHome().create();
    try {
      boolean exists = om.entityExistsByPath(file.getPath());
      if (exists && !overwrite) return new CodedMessageReturnValue(new CodedMessage(1, CodedMessage.ERROR_MESSAGE, file.getPath()));
      Document doc = exists ? om.getEntityPropsByPath(file.getPath()) : om.createEntityByName("File");
      Element root = doc.getRootElement().setAttribute("path", file.getPath());
      root.getChild("displayname").setText(file.getName());
      om.saveEntity(doc, new File(path));
      return new CodedMessageReturnValue((CodedMessage) null, file);
    } catch (Exception e) {
      return new CodedMessageReturnValue(new CodedMessage(2, CodedMessage.ERROR_MESSAGE, file.getPath(), String.valueOf(e.getMessage())));
    } finally {
      om.remove();
      Store.setCaller(caller);
    }
  }
}
