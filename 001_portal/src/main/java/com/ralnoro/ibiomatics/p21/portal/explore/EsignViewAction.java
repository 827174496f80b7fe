package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.security.Hex;
import com.ralnoro.ibiomatics.security.signature.X500Principal;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Display esign signature files for objects and files.
 * 
 */
public final class EsignViewAction extends RightFrameAction {
	
	// logging
	private static Log log = LogFactory.getLog(EsignViewAction.class.getName());
	
	/**
	 * Message keys for the validity column; the stock text for a missing certificate fills every
	 * certificate column of that row.
	 */
	private static final String CERTIFICATE_VALID = "objectaction.esign.certificateValid";
	
	private static final String CERTIFICATE_EARLY = "objectaction.esign.certificateEarly";
	
	private static final String CERTIFICATE_LATE = "objectaction.esign.certificateLate";
	
	private static final String CERTIFICATE_NOT_AVAILABLE = "objectaction.esign.certificateNotAvailable";
	
	/**
	 * Determine type of esignature processing 'view','viewFromVersions' or
	 * 'verify' and hand over to the appropriate handler.
	 */
	public ActionForward perform
		(ActionMapping mapping, 
		 ActionForm form, 
		 HttpServletRequest request, 
		 HttpServletResponse response)
			throws IOException, ServletException {

		// ... logging
		if (log.isDebugEnabled()) {
			log.debug(">>> perform()");
		}

		// ... esign variables
		EsignServiceHandler esHandler = null;

		// ... cast the form
		EsignViewForm esignViewForm = (EsignViewForm) form;

		// Any exception below, including a non-numeric item number or a null action type, ends in
		// the "failure" forward set up in the catch block.
		try {
			// ... get locale, message resources, http session
			Locale locale = getLocale(request);
			MessageResources mr = getResources(request);
			HttpSession session = request.getSession();

			// ... get p21 session
			Session p21Session = Session.getInstance(session);
			
			// ... set flow type for multi-action processing
			String actionType = esignViewForm.getActionType();

			// ... extract variables from the form
			String path = esignViewForm.getPath();
			String parentPath = esignViewForm.getParentPath();
			String versionNumber = esignViewForm.getVersionNumber();

			// ... url encode the path and url for later use
			String encodedPath = URLEncoder.encode(path);
			String encodedParentPath = URLEncoder.encode(parentPath);

			// ... initialize variables needed for conversion to String
			Document[] signatures = esignViewForm.getSignatures();
			String[] esignSigner = esignViewForm.getEsignSigner();
			String[] esignDate = esignViewForm.getEsignDate();
			String[] esignReason = esignViewForm.getEsignReason();
			String[] esignDesc = esignViewForm.getEsignDesc();
			String[] esignLocWhenSigned = esignViewForm.getEsignLocWhenSigned();
			String[] esignHref = esignViewForm.getEsignHref();
			String[] esignVersion = esignViewForm.getEsignVersion();
			String[] esignObjType = esignViewForm.getEsignObjType();
			String itemNum = esignViewForm.getItemNumber();
			// -1 stands for no selected item; only "verify" reads the index, so a "verify" request
			// without one fails with an index error and goes to "failure".
			int item = itemNum == null ? -1 : Integer.parseInt(itemNum);
			
			String objectIcon = esignViewForm.getObjectIcon();

			String[] certificateSignerCN = esignViewForm.getCertificateSignerCN();
			String[] certificateSignerO = esignViewForm.getCertificateSignerO();
			String[] certificateSignerOU = esignViewForm.getCertificateSignerOU();
			String[] certificateSerialNumber = esignViewForm.getCertificateSerialNumber();
			String[] certificateIssuerCN = esignViewForm.getCertificateIssuerCN();
			String[] certificateIssuerO = esignViewForm.getCertificateIssuerCN();
			String[] certificateIssuerOU = esignViewForm.getCertificateIssuerCN();
			String[] certificateNotBefore = esignViewForm.getCertificateNotBefore();
			String[] certificateNotAfter = esignViewForm.getCertificateNotAfter();
			String[] certificateValidity = esignViewForm.getCertificateValidity();

			//
			// store current page for when user clicks 'back to esignature view'
			//
			String redirBackHere =
				"esignView.do?actionType=viewFromVersions&amp;path=" + encodedPath
					+ "&amp;parentPath=" + encodedParentPath
					+ "&amp;objectIcon=" + objectIcon;

			//
			// get esign service handler
			//
			esHandler = getEsignServiceHandler(p21Session, locale);

			//
			// update form context
			//
			Vector contextVector = createContextVector(parentPath);
			((RightFrameForm) form).setContext(contextVector);

			//
			// update form with title
			//
			setTitle(path, "", form, locale, mapping);
			
			//
			// perform processing for this action type
			//
			if (actionType.equalsIgnoreCase("view") || actionType.equalsIgnoreCase("viewFromVersions")) {
				//
				// view e*sign signatures
				//

				//
				// get esignature information from server
				//
				Hashtable sigInfo = esHandler.getEntitySignatures(path, versionNumber);
				// One entry of the returned table is not a numbered signature, so only keys "0" to
				// size-2 are read. An empty table gives -1 here, the array allocations below
				// throw, and the request goes to "failure".
				int numItems = sigInfo.size() - 1;

				//
				// initialize variables and form before processing
				//
				esignReason = new String[numItems];
				esignDesc = new String[numItems];
				esignSigner = new String[numItems];
				esignDate = new String[numItems];
				esignLocWhenSigned = new String[numItems];
				esignVersion = new String[numItems];
				esignHref = new String[numItems];
				esignObjType = new String[numItems];
				
				signatures = new Document[numItems];
				certificateSignerCN = new String[numItems];
				certificateSignerO = new String[numItems];
				certificateSignerOU = new String[numItems];
				certificateSerialNumber = new String[numItems];
				certificateIssuerCN = new String[numItems];
				certificateIssuerO = new String[numItems];
				certificateIssuerOU = new String[numItems];
				certificateNotBefore = new String[numItems];
				certificateNotAfter = new String[numItems];
				certificateValidity = new String[numItems];

				// convert time format & build individual items for displays
				// get each esignature from the Hashtable

				Document signature = null;
				X509Certificate certificate = null;
				X500Principal signerPrincipal = null;
				X500Principal issuerPrincipal = null;
				String validity = null;
				int loc = -1;
				String pre = null;
				String post = null;

				// All parallel arrays share index i, so row i of every column describes the same
				// signature.
				for (int i = 0; i < numItems; i++) {
					// get hashtable with nth esignature component
					Hashtable esignInfo = (Hashtable) sigInfo.get(Integer.toString(i));

					// get each item from the hash table and put in corresponding
					// element in eSign array
					esignLocWhenSigned[i] = (String) esignInfo.get("locationWhenSigned");
					esignVersion[i] = (String) esignInfo.get("versionNumber");
					esignReason[i] = (String) esignInfo.get("reason");
					esignDesc[i] = (String) esignInfo.get("desc");
					// convert date to the long date format of the locale
					esignDate[i] =
						DateUtils.convertToLongString((String) esignInfo.get("date"), locale);
					esignSigner[i] = (String) esignInfo.get("user");
					esignHref[i] = Utilities.encodeWebDAVHref((String) esignInfo.get("href"));
					esignObjType[i] = (String) esignInfo.get("objType");
					
					signature = (Document) esignInfo.get("signature");
					certificate =(X509Certificate) esignInfo.get("certificate");
					// Without a certificate the columns get the stock text rather than null.
					if (certificate == null) {
						//
						// pull down a stock message of 'not available'
						//
						String nada = mr.getMessage(CERTIFICATE_NOT_AVAILABLE);
						certificateSignerCN[i] =  nada;
						certificateSignerO[i] =  nada;
						certificateSignerOU[i] =  nada;
						certificateSerialNumber[i] =  nada;
						certificateIssuerCN[i] =  nada;
						certificateIssuerO[i] =  nada;
						certificateIssuerOU[i] =  nada;
						certificateNotBefore[i] =  nada;
						certificateNotAfter[i] =  nada;
						certificateValidity[i] =  nada;
					}
					else {
						//
						// pull down values in certificate
						//
						signerPrincipal = new X500Principal(certificate.getSubjectX500Principal());
						issuerPrincipal = new X500Principal(certificate.getIssuerX500Principal());

						//
						// process valid state of the certificate
						//
						validity = mr.getMessage(CERTIFICATE_VALID);
						// Validity is checked against the current clock, not the signing date.
						// "Valid" stays only when neither exception is thrown.
						try {certificate.checkValidity();}
						catch (CertificateExpiredException e) {validity = mr.getMessage(CERTIFICATE_LATE);}
						catch (CertificateNotYetValidException e) {validity = mr.getMessage(CERTIFICATE_EARLY);}
						
						certificateSignerCN[i] =  signerPrincipal.getCN();
						certificateSignerO[i] =  signerPrincipal.getO();
						certificateSignerOU[i] =  signerPrincipal.getOU();
						// A null serial number stays null; see formatCertificateSerialNumber.
						certificateSerialNumber[i] =  formatCertificateSerialNumber(certificate.getSerialNumber());
						certificateIssuerCN[i] =  issuerPrincipal.getCN();
						certificateIssuerO[i] =  issuerPrincipal.getO();
						certificateIssuerOU[i] =  issuerPrincipal.getOU();
						certificateNotBefore[i] =  DateUtils.dateToLongString(certificate.getNotBefore(), locale);
						certificateNotAfter[i] =  DateUtils.dateToLongString(certificate.getNotAfter(), locale);
						certificateValidity[i] =  validity;
					}
	
					// The raw signature documents are kept so a later "verify" request can pick
					// one by item number.
					signatures[i] = signature;

				}

				//
				// store the results in the form
				//

				esignViewForm.setEsignSigner(esignSigner);
				esignViewForm.setEsignDate(esignDate);
				esignViewForm.setEsignReason(esignReason);
				esignViewForm.setEsignDesc(esignDesc);
				esignViewForm.setEsignLocWhenSigned(esignLocWhenSigned);
				esignViewForm.setEsignVersion(esignVersion);
				esignViewForm.setEsignHref(esignHref);
				esignViewForm.setEsignObjType(esignObjType);
				// The count is stored as a string, like the other form properties.
				esignViewForm.setNumberOfItems(Integer.toString(numItems));

				esignViewForm.setSignatures(signatures);
				esignViewForm.setCertificateSignerCN(certificateSignerCN);
				esignViewForm.setCertificateSignerO(certificateSignerO);
				esignViewForm.setCertificateSignerOU(certificateSignerOU);
				esignViewForm.setCertificateSerialNumber(certificateSerialNumber);
				esignViewForm.setCertificateIssuerCN(certificateIssuerCN);
				esignViewForm.setCertificateIssuerO(certificateIssuerO);
				esignViewForm.setCertificateIssuerOU(certificateIssuerOU);
				esignViewForm.setCertificateNotBefore(certificateNotBefore);
				esignViewForm.setCertificateNotAfter(certificateNotAfter);
				esignViewForm.setCertificateValidity(certificateValidity);

				//
				// cancel jumps back to mainContent for 'view'
				// but back to the versions page for 'viewFromVersions'
				//
				String redirURL;
				// For "viewFromVersions" the return URL to this page is encoded once more, so its
				// own query parameters reach the versions page as the single redirURL value.
				if (actionType.equalsIgnoreCase("view"))
					redirURL = "mainContent.do?parentPath="+encodedParentPath;
				else
					redirURL = "versions.do?actionType=view&amp;parentPath=" + encodedParentPath
						+ "&amp;path=" + encodedPath
						+ "&amp;redirURL=" + URLEncoder.encode(redirBackHere);

				esignViewForm.setRedirURL(redirURL);

			} // end view | viewFromVersions
			else if (actionType.equalsIgnoreCase("fromDetails")||actionType.equalsIgnoreCase("fromVerify")) {
				//
				// re-render page showing actions at top of page
				//
			}
			else if (actionType.equalsIgnoreCase("details")) {
				//
				// forward to page for displaying details
				//
				return mapping.findForward("details");
			} // end 'details'
			else if (actionType.equalsIgnoreCase("verify")) {

				//
				// verify e*sign signatures
				//

				//
				// wrap the selected signature in a 'signatures' document
				//
				Document signature = esignViewForm.getSignatures()[item];
				// The service is given a "signatures" document holding just the selected
				// signature.
				Element rootElement = new Element("signatures");
				Document docToVerify = new Document(rootElement);
				// A JDOM element may have only one parent and this root already belongs to the
				// stored document, so a clone is added instead.
				rootElement.addContent((Element)signature.getRootElement().clone());

				//
				// perform verification of signature against content
				//
				Hashtable resultsHash = esHandler.verifySignatures(docToVerify);

				String testName[] = (String[]) resultsHash.get("testName");					
				String keyRoot = "objectaction.esign.testname.";
				String tName = "";
				// A test name with a non-empty message under "objectaction.esign.testname." is
				// replaced by that text; otherwise the server's name is kept.
				for(int i = 0; i< testName.length; i++){
					tName = mr.getMessage(keyRoot+testName[i]);
					if (tName!= null && !tName.equals("")){
						//used as look up for simple test names in properties file
						testName[i] = tName;
					}
				}
							
				//test name, test result, test text
				String testResult[] = (String[]) resultsHash.get("testResult");
				String testText[] = (String[]) resultsHash.get("testText");
				
				esignViewForm.setTestName(testName);
				esignViewForm.setTestResult(testResult);
				esignViewForm.setTestText(testText);
				
				// "verify" and "details" return early; other action types fall through to the
				// parent action.
				return mapping.findForward("verify");
				
			} // end 'verify'

			// ... logging
			if (log.isDebugEnabled()) {
				log.debug("<<< perform()");
			}

			// "fromDetails", "fromVerify" and any unrecognised action type reach here with the
			// form unchanged, so the page shows the values the request brought.
			return super.perform(mapping, form, request, response);
		}
		catch (Exception e) {
			// package the exception
			request.setAttribute(
					"backToUrl",
					"mainContent.do?parentPath="
					+ URLEncoder.encode(esignViewForm.getParentPath()));
			// The failure page gets the exception and a link back to the parent folder.
			request.setAttribute("exception", e);
			return mapping.findForward("failure");
		}
	}

	/**
	 * Get an instance of the esign service handler.
	 * @param p21Session current p21 session for client
	 * @param locale the calling user's locale
	 * @throws ActionException
	 */
	private EsignServiceHandler getEsignServiceHandler(Session p21Session, Locale locale)
			throws ActionException {

		// ... logging
		log.debug(">>> getEsignServiceHandler()");

		// ... variables
		EsignServiceHandler esHandler;
		String exceptionMsg;

		// The handler comes from the factory under the key "class.handler.esign", created for this
		// locale and session.
		try {
			// ... get the factory
			ServiceHandlerFactory hfactory = ServiceHandlerFactory.getFactory();

			// ... get service manager instance
			esHandler =
				(EsignServiceHandler) hfactory.getInstance(
					"class.handler.esign",
					locale,
					p21Session);
		}
		catch (ServiceHandlerFactoryException e) {

			// ... rethrow as an ActionException
			exceptionMsg =
				I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0001",
					new String[] { "EsignViewAction", e.getMessage()});
			// Factory errors become ActionException "0001", with a message from the ErrorMessages
			// bundle naming this class and the cause.
			throw new ActionException("0001", exceptionMsg, e);
		}

		// ... logging
		log.debug("<<< getEsignServiceHandler()");

		return esHandler;
	}

	/**
	 * Print xml documents to the debug log.
	 * @param xmlDoc xml document to print
	 * @param comment description
	 */
	public void printXMLDoc(Document xmlDoc, String comment) {
		//...logging
		log.debug(">>> printXMLDoc()");

		// Serialising the document happens only when debug logging is on; the entry and exit lines
		// are logged either way.
		if (log.isDebugEnabled()) {
			//...variables
			String header = null;
			String xmlString = null;

			//
			//....convert xml document to String
			//
			header = "--- xml doc start: " + comment + " --- ";
			if (xmlDoc == null)
				xmlString = "***** xmlDocument was null *****";
			else {
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlDoc);
			}

			//...print to log
			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml doc end --- ");
		}
		//...logging
		log.debug("<<< printXMLDoc()");
	}

	/**
	 * Print xml elements to the debug log.
	 * @param xmlElement xml element to print
	 * @param comment description
	 */
	public void printXMLElement(Element xmlElement, String comment) {
		// Same as printXMLDoc but for a single element, without entry and exit lines.
		if (log.isDebugEnabled()) {
			//...variables
			String header = null;
			String xmlString = null;

			//
			//....convert xml element to String
			//
			header = "--- xml element start: " + comment + " --- ";

			if (xmlElement == null)
				xmlString = "***** xmlElement was null *****";
			else {
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlElement);
			}

			//...print to log
			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml element end --- ");
		}
	}

	/**
	 * Colonize hex
	 * @param value certificate serial number
	 * @return the serial number as colon-separated hex byte pairs
	 */
	private String formatCertificateSerialNumber(BigInteger value) {
		
		// A null serial gives null instead of an exception.
		if (value == null)
			return null;
		
		// toByteArray is two's complement, so a positive serial with its high bit set gains a
		// leading zero byte: 255 yields the bytes 00 and FF.
		char[] serial = 
			Hex.bytesToHex(value.toByteArray()).toCharArray();
		
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < serial.length; i++) {
			buffer.append(serial[i]);
			// A colon follows each odd index except the last, pairing the hex digits: "0a1b2c"
			// becomes "0a:1b:2c". An odd-length string ends with a single digit and no colon.
			if ((i % 2 == 0) || (i == (serial.length - 1)))
				continue;
			else 
				buffer.append(':');
		}
		return buffer.toString();
		
	}
}
