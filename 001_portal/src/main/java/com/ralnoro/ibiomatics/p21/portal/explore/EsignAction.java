/*
 * Handles the e-signature page: it keeps the list of object paths to sign in the session, shows
 * which ones can be signed, and signs them. perform settles actionType and parentPath. For select
 * it reads the list from the session; for remove it takes the submitted list minus removeItems and
 * stores that back; otherwise it uses the submitted list. list then fills the form with names,
 * folders and reasons. sign calls list first, loads the user's key, and signs each item that has
 * no reason against it. Errors in perform go to the failure forward with a back link.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Signs the latest versions of the objects selected for e-signing (session "ibiomatics.doid.esign").
 * actionType "select" lists them, "remove" drops the removeItems, "sign" signs each signable item
 * with the key of the PKCS12 (or JKS) key store file the user names (parameter "keyStore": its name in
 * the folder keystores of the p21 data directory; with storePass, keyPass and alias; no alias: its
 * first key). A signature is an XML digital signature
 * (enveloped) of a record holding the path, version, digest of the version's content, signer,
 * date, reason and description; it is stored with the signer's certificate.
 */
public final class EsignAction extends RightFrameAction {

	/**
	 * Commons Logging log for per-item signing failures and request failures.
	 */
	private static Log log = LogFactory.getLog(EsignAction.class.getName());

	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		EsignForm esignForm = (EsignForm) form;
		try {
			Locale locale = getLocale(request);
			Session p21Session = Session.getInstance(request.getSession());
			// A missing actionType behaves as select, and a missing parentPath as the root "/".
			String actionType = esignForm.getActionType() == null ? "select" : esignForm.getActionType();
			String parentPath = esignForm.getParentPath() == null ? "/" : esignForm.getParentPath();
			((RightFrameForm) form).setContext(createContextVector(parentPath));
			setTitle(parentPath, form, locale, mapping);
			// The redirect and the failure back link both return to the main content page of
			// parentPath, URL-encoded so paths with spaces or special characters survive the query
			// string.
			esignForm.setRedirURL("mainContent.do?parentPath=" + URLEncoder.encode(parentPath));

			EsignServiceHandler esHandler = (EsignServiceHandler) ServiceHandlerFactory.getFactory()
					.getInstance("class.handler.esign", locale, p21Session);
			String[] items = esignForm.getEsignItems();

			// select ignores the submitted items and reads the session list; anything stored there
			// that is not a String[] counts as empty.
			if (actionType.equalsIgnoreCase("select")) {
				Object objs = p21Session.getAttribute("ibiomatics.doid.esign");
				items = objs instanceof String[] ? (String[]) objs : new String[0];
			} else if (actionType.equalsIgnoreCase("remove") && esignForm.getRemoveItems() != null && items != null) {
				List kept = new ArrayList(Arrays.asList(items));
				kept.removeAll(Arrays.asList(esignForm.getRemoveItems()));
				items = (String[]) kept.toArray(new String[0]);
				p21Session.setAttribute("ibiomatics.doid.esign", items);
			}
			// Covers a request with no submitted items, so list and sign can rely on a non-null
			// array.
			if (items == null)
				items = new String[0];
			if (!actionType.equalsIgnoreCase("sign"))
				list(esignForm, items, esHandler, request.getRemoteUser());
			else
				sign(esignForm, items, esHandler, request.getParameter("keyStore"), request.getRemoteUser());
			// The parent's perform runs only after the form is filled, and gives the normal
			// forward.
			return super.perform(mapping, form, request, response);
		} catch (Exception e) {
			// Only the exception's text is logged here; the exception itself reaches the failure
			// page through the request attribute.
			log.error(e.toString());
			request.setAttribute("backToUrl", "mainContent.do?parentPath="
					+ URLEncoder.encode(esignForm.getParentPath() == null ? "/" : esignForm.getParentPath()));
			request.setAttribute("exception", e);
			return mapping.findForward("failure");
		}
	}

	/**
	 * Fills the form with the items, their names and folders, and whether each can not be signed
	 * (reasonNotSigned says why): a folder, an object that is not versioned, or one with assigned
	 * signers among whom the user is not.
	 */
	private void list(EsignForm esignForm, String[] items, EsignServiceHandler esHandler, String user) throws Exception {
		// Name and folder are split at the last slash: "/a/b/doc" gives doc in /a/b, "/doc" gives
		// doc in /, and a path with no slash gives itself as the name in /.
		int n = items.length, notSignable = 0;
		String[] names = new String[n], paths = new String[n], flags = new String[n], reasons = new String[n];
		CommonServiceHandler csh = new CommonServiceHandler();
		ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
		for (int i = 0; i < n; i++) {
			names[i] = items[i].substring(items[i].lastIndexOf('/') + 1);
			paths[i] = items[i].lastIndexOf('/') <= 0 ? "/" : items[i].substring(0, items[i].lastIndexOf('/'));
			String[] signers = esHandler.getAssignedSigners(items[i]);
			// The checks run in order and the first one that fails gives the reason: type, then
			// versioning, then signers. An empty signer list lets any user sign.
			if (!esHandler.isSignableType((String) csh.getEntityPropsByPath(items[i]).get("typeDefName")))
				reasons[i] = "A folder can not be signed";
			else if (!bean.getEntityVersioningByPath(items[i]))
				reasons[i] = "The object is not versioned";
			else if (signers.length > 0 && !Arrays.asList(signers).contains(user))
				reasons[i] = "You are not one of its assigned signers";
			else
				reasons[i] = "";
			// flags holds "true" for an item that cannot be signed, and numberNotSignable counts
			// those items.
			flags[i] = String.valueOf(reasons[i].length() > 0);
			if (reasons[i].length() > 0)
				notSignable++;
		}
		esignForm.setEsignItems(items);
		esignForm.setEsignNames(names);
		esignForm.setEsignPaths(paths);
		esignForm.setNotSignableFlags(flags);
		esignForm.setReasonNotSigned(reasons);
		esignForm.setNumberOfItems(String.valueOf(n));
		esignForm.setNumberNotSignable(String.valueOf(notSignable));
		// Reason and description arrays are kept when their length matches the item count, so text
		// the user typed survives a re-listing. Otherwise they are replaced by arrays of nulls,
		// which sign reads as empty text.
		if (esignForm.getEsignReason() == null || esignForm.getEsignReason().length != n)
			esignForm.setEsignReason(new String[n]);
		if (esignForm.getEsignDesc() == null || esignForm.getEsignDesc().length != n)
			esignForm.setEsignDesc(new String[n]);
	}

	/** Signs the latest version of each signable item; wasItemSigned and reasonNotSigned tell the outcome. */
	private void sign(EsignForm esignForm, String[] items, EsignServiceHandler esHandler, String keyStore, String user) throws Exception {
		// Listing first recomputes every reason, so an item that became unsignable since the page
		// was shown is skipped.
		list(esignForm, items, esHandler, user);
		String[] signed = new String[items.length];
		// Every item starts as unsigned, and the array is on the form before the key store is
		// opened, so a key store failure reports every item as not signed.
		Arrays.fill(signed, "false");
		esignForm.setWasItemSigned(signed);
		PrivateKey key;
		X509Certificate cert;
		// Key stores are read only from the keystores folder of the data directory. The folder is
		// made canonical so inFolder can compare paths against it.
		File folder = new File(Store.dataDir(), "keystores").getCanonicalFile();
		// A null name resolves to the folder itself, which FileInputStream cannot open, so it ends
		// in the catch below like any other failure.
		try (InputStream in = new FileInputStream(inFolder(folder, keyStore))) {
			// A missing store password is used as an empty one.
			char[] storePass = esignForm.getStorePass() == null ? new char[0] : esignForm.getStorePass().toCharArray();
			// A name ending in .jks, in any letter case, is opened as JKS, and any other name as
			// PKCS12.
			KeyStore ks = KeyStore.getInstance(keyStore.toLowerCase().endsWith(".jks") ? "JKS" : "PKCS12");
			ks.load(in, storePass);
			String alias = esignForm.getAlias();
			// With no alias given, the loop stops at the first alias that is a key entry and skips
			// certificate-only entries. If there is none, the key lookup below fails or finds
			// nothing, and either way the code ends in the catch.
			for (Enumeration e = ks.aliases(); (alias == null || alias.length() == 0) && e.hasMoreElements();) {
				String a = (String) e.nextElement();
				if (ks.isKeyEntry(a)) alias = a;
			}
			// An empty or missing key password falls back to the store password.
			String keyPass = esignForm.getKeyPass() == null || esignForm.getKeyPass().length() == 0 ? esignForm.getStorePass() : esignForm.getKeyPass();
			key = (PrivateKey) ks.getKey(alias, keyPass == null ? new char[0] : keyPass.toCharArray());
			cert = (X509Certificate) ks.getCertificate(alias);
			// Both are needed: the key signs, and the certificate goes into the signature and into
			// the stored record.
			if (key == null || cert == null)
				throw new IOException("The key store holds no key " + alias);
		} catch (Exception e) {
			esignForm.setHasActiveSession("false");
			esignForm.setHasCertificate("false");
			esignForm.setStartSessionFailureReason("The key store " + keyStore + " could not be opened: " + e.getMessage());
			return;
		}
		esignForm.setHasActiveSession("true");
		esignForm.setHasCertificate("true");
		// certStatus shows the certificate's subject distinguished name.
		esignForm.setCertStatus(cert.getSubjectX500Principal().getName());
		String[] reasons = esignForm.getReasonNotSigned();
		ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
		for (int i = 0; i < items.length; i++) {
			// Items that list gave a reason for are skipped, and their signed flag stays false.
			if (reasons[i].length() > 0)
				continue;
			try {
				List versions = bean.getVersions(items[i]).getRootElement().getChildren();
				// The last child element of the versions document is taken as the latest version.
				// An object with no versions throws here and is reported through its reason, like
				// any other per-item failure.
				String version = ((Element) versions.get(versions.size() - 1)).getAttributeValue("number");
				// The recorded digest is the one stored with that version's properties, so the
				// record names the version's content without reading it.
				String digest = bean.getEntityPropsByPath(items[i], version).getRootElement().getChildText("contentDigest");
				String reason = esignForm.getEsignReason()[i] == null ? "" : esignForm.getEsignReason()[i];
				String desc = esignForm.getEsignDesc()[i] == null ? "" : esignForm.getEsignDesc()[i];
				// The fields become child elements of the record in this order. The date is
				// formatted in GMT, so it does not depend on the server's time zone.
				String xml = signRecord(new String[][] {{"path", items[i]}, {"version", version}, {"contentDigest", digest},
					{"signer", user}, {"date", XMLUtils.convertToString(new Date(), XMLUtils.DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT"))},
					{"reason", reason}, {"description", desc}}, key, cert);
				// The signed XML is stored together with the certificate in its DER encoding, and
				// the item is marked signed only after that call returns.
				WebDAVUtil.getLocalHome().create().addSignature(items[i], version, reason, desc, xml, cert.getEncoded());
				signed[i] = "true";
			} catch (Exception e) {
				log.error("Signing " + items[i], e);
				reasons[i] = e.getMessage();
			}
		}
	}

	/** The file of that name in the folder; a name that leads out of the folder is refused. */
	private static File inFolder(File folder, String name) throws IOException {
		// The name is resolved against the folder and made canonical, which removes .. parts.
		File file = new File(folder, name == null ? "" : name).getCanonicalFile();
		// Path.startsWith compares whole name elements, so ../keystores-old/a.p12 is refused even
		// though its text begins with the folder's text.
		if (!file.toPath().startsWith(folder.toPath()))
			throw new IOException("it is not a file in " + folder);
		return file;
	}

	/** The record (element "esignature" with the fields as children) with its enveloped XML signature, as text. */
	static String signRecord(String[][] fields, PrivateKey key, X509Certificate cert) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// The DOM XML signature API needs a namespace-aware document for the Signature element it
		// adds.
		dbf.setNamespaceAware(true);
		org.w3c.dom.Document doc = dbf.newDocumentBuilder().newDocument();
		org.w3c.dom.Element record = doc.createElement("esignature");
		doc.appendChild(record);
		for (String[] f : fields) {
			org.w3c.dom.Element e = doc.createElement(f[0]);
			e.setTextContent(f[1]);
			record.appendChild(e);
		}
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		// The reference has an empty URI, meaning the whole document. The enveloped transform
		// leaves the Signature element out of the SHA-256 digest, so the signature can sit inside
		// the record it signs.
		Reference ref = fac.newReference("", fac.newDigestMethod(DigestMethod.SHA256, null),
				Collections.singletonList(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
		// The signature algorithm follows the key: EC keys use ECDSA with SHA-256, DSA keys use
		// DSA with SHA-256, and any other key uses RSA with SHA-256.
		String method = "EC".equals(key.getAlgorithm()) ? SignatureMethod.ECDSA_SHA256
				: "DSA".equals(key.getAlgorithm()) ? SignatureMethod.DSA_SHA256 : SignatureMethod.RSA_SHA256;
		SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod(method, null), Collections.singletonList(ref));
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		// KeyInfo carries the signer's certificate, and the DOMSignContext on record makes the
		// Signature element the record's last child.
		fac.newXMLSignature(si, kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(cert)))))
				.sign(new DOMSignContext(key, record));
		// The DOM is converted to a JDOM tree, and its root is written out as text with
		// XMLOutputter's default settings.
		return new XMLOutputter().outputString(new DOMBuilder().build(doc).getRootElement());
	}
}
