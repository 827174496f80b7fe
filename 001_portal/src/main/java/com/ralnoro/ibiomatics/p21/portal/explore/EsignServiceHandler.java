package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;

/**
 * Service handler of the e-signatures: the signers assigned to an object, its signing status and
 * its signatures. Objects of every non-container type can be signed.
 */
public class EsignServiceHandler extends ServiceHandler {

    public boolean isSignableType(String typeDefName) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            return !bean.isContainerTypeDef(typeDefName);
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    public String[] getAssignedSigners(String path) throws ActionHandlerException {
        try {
            return webdav().getAssignedSigners(path);
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    public void setAssignedSigners(String path, String[] signers) throws ActionHandlerException {
        try {
            webdav().setAssignedSigners(path, signers);
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    /**
     * Per signer (the assigned ones first, then any other who signed): "signerName", "signerId",
     * "signDate" ("" when not signed) and "isRequired" ("true" for an assigned signer).
     */
    public Hashtable getEntityEsignStatus(String path) throws ActionHandlerException {
        try {
            String[] assigned = webdav().getAssignedSigners(path);
            List<Object[]> signatures = webdav().getSignatures(path, null);
            java.util.List ids = new java.util.ArrayList(java.util.Arrays.asList(assigned));
            for (Object[] s : signatures)
                if (!ids.contains(s[0])) ids.add(s[0]);
            int n = ids.size();
            String[] names = new String[n], dates = new String[n], required = new String[n];
            for (int i = 0; i < n; i++) {
                names[i] = (String) ids.get(i);
                dates[i] = "";
                required[i] = String.valueOf(i < assigned.length);
                for (Object[] s : signatures)
                    if (s[0].equals(ids.get(i))) dates[i] = (String) s[1];
            }
            Hashtable out = new Hashtable();
            out.put("signerName", names);
            out.put("signerId", ids.toArray(new String[0]));
            out.put("signDate", dates);
            out.put("isRequired", required);
            return out;
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    /**
     * The signatures of the object's version: keys "0".."n-1" each a table of the signature's
     * details, and "count".
     */
    public Hashtable getEntitySignatures(String path, String version) throws ActionHandlerException {
        try {
            List<Object[]> signatures = webdav().getSignatures(path, version);
            String type = (String) new CommonServiceHandler().getEntityPropsByPath(path).get("typeDefName");
            Hashtable out = new Hashtable();
            for (int i = 0; i < signatures.size(); i++) {
                Object[] s = signatures.get(i);
                Hashtable h = new Hashtable();
                h.put("user", s[0]);
                h.put("date", s[1]);
                h.put("versionNumber", s[2] == null ? "" : s[2]);
                h.put("reason", s[3] == null ? "" : s[3]);
                h.put("desc", s[4] == null ? "" : s[4]);
                h.put("locationWhenSigned", s[5] == null ? path : s[5]);
                h.put("href", path);
                h.put("objType", type == null ? "" : type);
                h.put("signature", XMLUtils.convertXmlString((String) s[6], null, false));
                h.put("certificate", CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream((byte[]) s[7])));
                out.put(Integer.toString(i), h);
            }
            out.put("count", Integer.toString(signatures.size()));
            return out;
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    /** Verification of signatures against content: not available on this server yet. */
    public Hashtable verifySignatures(Document signatures) throws ActionHandlerException {
        throw new ActionHandlerException("0003", "Signature verification is not available");
    }

    private static WebDAVLocal webdav() {
        return WebDAVUtil.getLocalHome().create();
    }
}
