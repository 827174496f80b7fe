package com.ralnoro.ibiomatics.p21.portal.upload;

import java.io.File;
import java.util.Hashtable;

/**
 * Service handler of the advanced upload: a desktop upload client puts files into the user's
 * staging folder (java.io.tmpdir/p21-upload/&lt;user&gt;); processing saves them under the parent
 * folder and empties the folder.
 */
public class UploadAdvancedServiceHandler extends UploadServiceHandler {

    private String remoteHost;
    private String parentPath;
    private boolean writeOverOn;

    public UploadAdvancedServiceHandler(String user) {
        super(user);
    }

    public void setRemoteHost(String remoteHost) { this.remoteHost = remoteHost; }
    public void setParentPath(String parentPath) { this.parentPath = parentPath; }
    public void setWriteOverOn(boolean writeOverOn) { this.writeOverOn = writeOverOn; }

    private File staging() {
        return new File(new File(System.getProperty("java.io.tmpdir"), "p21-upload"), user);
    }

    /** "appSetup" (the staging folder) and "appParams" (user, session, client platform) for the upload client. */
    public Hashtable makeDisplay(boolean mac, String sessionId) {
        Hashtable setup = new Hashtable();
        setup.put("stagingDir", staging().getAbsolutePath());
        Hashtable params = new Hashtable();
        params.put("userId", user);
        params.put("sessionId", sessionId == null ? "" : sessionId);
        params.put("platform", mac ? "mac" : "other");
        Hashtable out = new Hashtable();
        out.put("appSetup", setup);
        out.put("appParams", params);
        return out;
    }

    /** Saves the staged files; the outcomes are keyed "file1".."filen". */
    public Hashtable processAdvancedUpload() {
        Hashtable out = new Hashtable();
        File[] files = staging().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            out.put("file" + (i + 1), save(files[i], files[i].getName(), remoteHost + ":" + files[i].getName(), parentPath, writeOverOn, ""));
            files[i].delete();
        }
        return out;
    }
}
