package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;

/**
 * Service handler of the refresh from source: an object whose source (the file it was uploaded
 * from) the server can read gets that file's content again. Sources are plain files, so no
 * connection parameters are asked for and no domain is known.
 */
public class RefreshServiceHandler {

    private final String user;
    private boolean writeOverOn;

    public RefreshServiceHandler(String user) {
        this.user = user;
    }

    public void setWriteOverOn(boolean writeOverOn) {
        this.writeOverOn = writeOverOn;
    }

    public boolean isRefreshable(String path) throws ActionHandlerException {
        File source = source(path);
        return source != null && source.isFile() && source.canRead();
    }

    /** The outcome of the refresh under key 0 (as UploadServiceHandler: {path, "true"/"false", source, size, date, user, message, reason}). */
    public Hashtable processRefresh(String path, String[][] connectParms) throws ActionHandlerException {
        File source = source(path);
        if (source == null || !source.canRead()) throw new ActionHandlerException("0003", "The source of " + path + " can not be read");
        int at = path.lastIndexOf('/');
        String[] outcome = new UploadServiceHandler(user).save(source, path.substring(at + 1), source.getPath(),
                at <= 0 ? "/" : path.substring(0, at), writeOverOn, new Date().toString());
        if ("true".equals(outcome[1])) outcome[7] = "refreshed";
        Hashtable out = new Hashtable();
        out.put(Integer.valueOf(0), outcome);
        return out;
    }

    private static File source(String path) throws ActionHandlerException {
        String source = (String) new CommonServiceHandler().getEntityPropsByPath(path).get("source");
        return source == null || source.length() == 0 ? null : new File(source);
    }

    /** The source domain of the last refresh: none, sources are files. */
    public String getDomain() {
        return null;
    }

    /** The connection parameters of a domain: none. */
    public String[][] getGaParms(String domainId) {
        return new String[0][];
    }

    public void cleanUp() {
    }
}
