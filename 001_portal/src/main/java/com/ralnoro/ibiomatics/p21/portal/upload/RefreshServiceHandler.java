package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.util.Hashtable;

/**
 * Service handler of the refresh from source. The store keeps no source location for its
 * objects, so no object is refreshable and a refresh is refused.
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

    public boolean isRefreshable(String path) {
        return false;
    }

    public Hashtable processRefresh(String path, String[][] connectParms) throws ActionHandlerException {
        throw new ActionHandlerException("0003", "No source location is known for " + path);
    }

    /** The source domain of the last refresh: none. */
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
