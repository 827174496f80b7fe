package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.struts.upload.FormFile;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Service handler of the upload page: saves each uploaded file as a "File" object under the
 * parent folder, with the path it came from (its source). The outcome of a file is {target path, "true"/"false", source path, size, date,
 * user, message, reason code}.
 */
public class UploadServiceHandler {

    protected final String user;
    private final List tempFiles = new ArrayList();
    private final List formFiles = new ArrayList();

    public UploadServiceHandler(String user) {
        this.user = user;
    }

    public boolean isWriteable(String path) throws ActionHandlerException {
        return new CommonServiceHandler().isWriteable(path, user);
    }

    /** Keys: file (FormFile), path, filename, parentPath, writeOver ("true" replaces an existing object), date, user. */
    public String[] processUpload(Hashtable in) {
        FormFile file = (FormFile) in.get("file");
        formFiles.add(file);
        try (InputStream data = file.getInputStream()) {
            File temp = File.createTempFile("p21upload", null);
            tempFiles.add(temp);
            try (OutputStream out = new FileOutputStream(temp)) {
                data.transferTo(out);
            }
            return save(temp, (String) in.get("filename"), (String) in.get("path"), (String) in.get("parentPath"),
                    "true".equals(String.valueOf(in.get("writeOver"))), (String) in.get("date"));
        } catch (Exception e) {
            return new String[] {(String) in.get("path"), "false", (String) in.get("path"), "0", "", user, e.getMessage(), "failed"};
        }
    }

    /** Saves the content as parentPath/name; an existing object is replaced only with writeOver. */
    protected String[] save(File content, String name, String source, String parentPath, boolean writeOver, String date) {
        String target = ("/".equals(parentPath) ? "" : parentPath) + "/" + name;
        String[] outcome = {target, "false", source, String.valueOf(content.length()), date == null ? "" : date, user, "", ""};
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            if (bean.entityExistsByPath(target) && !writeOver) {
                outcome[7] = "exists";
                return outcome;
            }
            Element props = new Element("Properties").setAttribute("path", target)
                    .addContent(new Element("displayname").setText(name)).addContent(new Element("typeDefName").setText("File"))
                    .addContent(new Element("source").setText(source));
            bean.saveEntity(new Document(props), content);
            bean.remove();
            outcome[1] = "true";
            outcome[7] = "uploaded";
        } catch (Exception e) {
            outcome[6] = e.getMessage();
            outcome[7] = "failed";
        }
        return outcome;
    }

    public void deleteTempFiles() {
        for (int i = 0; i < tempFiles.size(); i++)
            ((File) tempFiles.get(i)).delete();
        tempFiles.clear();
    }

    public void cleanUp() {
        deleteTempFiles();
        for (int i = 0; i < formFiles.size(); i++)
            ((FormFile) formFiles.get(i)).destroy();
        formFiles.clear();
    }
}
