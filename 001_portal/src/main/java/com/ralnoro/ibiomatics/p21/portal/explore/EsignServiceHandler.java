/*
 * Gives the portal the e-signature data of repository objects: assigned signers, who has signed
 * and when, the stored signatures with their certificates, and a check of signed records. All
 * reads and writes go through a WebDAV local bean that webdav() creates on every call, with the
 * object model bean for type and content lookups. Each stored signature arrives as an Object[],
 * whose slots 0 to 7 this code reads as user, date, version number, reason, description, location,
 * signature XML and encoded certificate bytes. Every public method wraps failures in an
 * ActionHandlerException with code "0003", except that verifySignatures turns failures inside each
 * test into a failed test.
 */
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
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.DOMOutputter;

/**
 * Service handler of the e-signatures: the signers assigned to an object, its signing status and
 * its signatures. Objects of every non-container type can be signed.
 */
public class EsignServiceHandler extends ServiceHandler {

    /**
     * A type is signable exactly when the object model does not report it as a container type; a
     * failure to create the bean or look up the type is rethrown rather than answered as false.
     */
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
            // The id list starts with the assigned signers in their order, then appends each other
            // signer in the order of their first signature, skipping repeats; for example,
            // assigned {a, b} and signatures by b and c give [a, b, c].
            java.util.List ids = new java.util.ArrayList(java.util.Arrays.asList(assigned));
            for (Object[] s : signatures)
                if (!ids.contains(s[0])) ids.add(s[0]);
            int n = ids.size();
            // signerName ends up holding the same ids as signerId, because no name lookup is made.
            String[] names = new String[n], dates = new String[n], required = new String[n];
            for (int i = 0; i < n; i++) {
                names[i] = (String) ids.get(i);
                dates[i] = "";
                // Only the first assigned.length positions are required, since the assigned
                // signers were placed first; the example gives [true, true, false].
                required[i] = String.valueOf(i < assigned.length);
                // A signer who signed more than once gets the date of the last matching signature
                // in the list; unsigned assigned signers keep "".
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
            // The type is looked up once per path and shared by every row.
            String type = (String) new CommonServiceHandler().getEntityPropsByPath(path).get("typeDefName");
            Hashtable out = new Hashtable();
            for (int i = 0; i < signatures.size(); i++) {
                Object[] s = signatures.get(i);
                Hashtable h = new Hashtable();
                h.put("user", s[0]);
                h.put("date", s[1]);
                // Null slots become "" because Hashtable rejects null values with a
                // NullPointerException; slots 0 and 1 are put as they are, and a missing location
                // falls back to the path.
                h.put("versionNumber", s[2] == null ? "" : s[2]);
                h.put("reason", s[3] == null ? "" : s[3]);
                h.put("desc", s[4] == null ? "" : s[4]);
                h.put("locationWhenSigned", s[5] == null ? path : s[5]);
                h.put("href", path);
                h.put("objType", type == null ? "" : type);
                h.put("signature", XMLUtils.convertXmlString((String) s[6]));
                // The stored bytes are parsed as an X.509 certificate; bytes that do not parse
                // fail the whole call with code 0003.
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

    /**
     * Verifies each signed record (child of the root) against the store, in three tests:
     * "signature" (the XML signature matches the record, checked with the certificate it carries, which
     * must be one stored with the signatures of the signed version),
     * "content" (the record's contentDigest is that of the signed version's content now) and
     * "certificate" (the certificate is valid today). Returns String[]s "testName", "testResult"
     * ("passed" or "failed") and "testText", one entry per test.
     */
    public Hashtable verifySignatures(Document signatures) throws ActionHandlerException {
        // These three lists are kept parallel by add(), with three entries per record in the order
        // signature, content, certificate; two records give six entries in each array.
        List<String> names = new ArrayList<String>(), results = new ArrayList<String>(), texts = new ArrayList<String>();
        try {
            for (Object o : signatures.getRootElement().getChildren()) {
                Element record = (Element) o;
                // The record is cloned because JDOM will not put an element that already has a
                // parent into a new Document; the clone is turned into a W3C DOM for
                // javax.xml.crypto, which leaves the caller's document untouched.
                org.w3c.dom.Document dom = new DOMOutputter().output(new Document((Element) record.clone()));
                // A one-slot array lets the anonymous KeySelector pass back the certificate it
                // chose for the certificate test below; it stays null when the signature can't be
                // read or no stored certificate matched.
                final X509Certificate[] cert = new X509Certificate[1];
                boolean valid;
                String text;
                try {
                    // The first ds:Signature element in the record is used; with none, item(0) is
                    // null, the context constructor throws, and the signature test fails.
                    org.w3c.dom.Node sig = dom.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0);
                    final List<Object[]> stored = webdav().getSignatures(record.getChildText("path"), record.getChildText("version"));
                    DOMValidateContext ctx = new DOMValidateContext(new KeySelector() {
                        public KeySelectorResult select(KeyInfo info, Purpose p, AlgorithmMethod m, XMLCryptoContext c) throws KeySelectorException {
                            // Only X509Data entries of the KeyInfo supply candidates; the first
                            // X509Certificate whose encoding equals a stored certificate supplies
                            // the public key for validation.
                            for (Object d : info.getContent())
                                for (Object x : d instanceof X509Data ? ((X509Data) d).getContent() : Collections.emptyList())
                                    if (x instanceof X509Certificate && isStored((X509Certificate) x, stored)) {
                                        cert[0] = (X509Certificate) x;
                                        return () -> cert[0].getPublicKey();
                                    }
                            // Throwing here makes validation end in an exception, which the catch
                            // below reports as an unreadable signature.
                            throw new KeySelectorException("The signature carries no certificate stored for the signed version");
                        }
                    }, sig);
                    // validate checks the signature value and the digests of its references, so
                    // any change to the signed record makes it false.
                    valid = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx);
                    text = valid ? "The signature matches the signed record" : "The signed record does not match its signature";
                } catch (Exception e) {
                    valid = false;
                    text = "The signature can not be read: " + e.getMessage();
                }
                add(names, results, texts, "signature", valid, text);
                String path = record.getChildText("path"), version = record.getChildText("version");
                String digest;
                try {
                    ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
                    // The current contentDigest of the record's path and version comes from the
                    // object model; any failure in the lookup leaves it null, and the content test
                    // then fails.
                    digest = bean.getEntityPropsByPath(path, version).getRootElement().getChildText("contentDigest");
                } catch (Exception e) {
                    digest = null;
                }
                // Passes only when both digests are present and equal; a record with no
                // contentDigest child fails too.
                valid = digest != null && digest.equals(record.getChildText("contentDigest"));
                add(names, results, texts, "content", valid, valid ? "Version " + version + " of " + path + " is unchanged"
                        : "The content of version " + version + " of " + path + " is not the signed content");
                text = cert[0] == null ? "No certificate" : "Valid until " + cert[0].getNotAfter();
                try {
                    // With no certificate chosen, this call throws a NullPointerException, and the
                    // catch keeps "No certificate" as the text; an expired or not yet valid
                    // certificate replaces the text with the reason.
                    cert[0].checkValidity();
                    valid = true;
                } catch (Exception e) {
                    valid = false;
                    text = cert[0] == null ? text : "Not valid today: " + e.getMessage();
                }
                add(names, results, texts, "certificate", valid, text);
            }
        } catch (Exception e) {
            // Failures outside the per-test try blocks, such as a record that can't be turned into
            // DOM, end the whole check with code 0003 and drop the results gathered so far.
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
        Hashtable out = new Hashtable();
        out.put("testName", names.toArray(new String[0]));
        out.put("testResult", results.toArray(new String[0]));
        out.put("testText", texts.toArray(new String[0]));
        return out;
    }

    /**
     * Appends one test to all three lists at the same index, which keeps them parallel.
     */
    private static void add(List<String> names, List<String> results, List<String> texts, String name, boolean passed, String text) {
        names.add(name);
        results.add(passed ? "passed" : "failed");
        texts.add(text);
    }

    /**
     * Compares the certificate's encoded bytes with slot 7 of each stored signature; any exception
     * while comparing counts as not stored instead of being thrown.
     */
    private static boolean isStored(X509Certificate cert, List<Object[]> stored) {
        try {
            for (Object[] s : stored)
                if (java.util.Arrays.equals(cert.getEncoded(), (byte[]) s[7])) return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Makes a new bean on each call rather than caching one, so one method may use several beans.
     */
    private static WebDAVLocal webdav() {
        return WebDAVUtil.getLocalHome().create();
    }
}
