/*
 * Holds the state of the e-signature view page: parallel per-signature arrays that the action
 * fills, verification test results, and the signature documents themselves. The documents travel
 * through the page as a single string: getSerializedSignatures writes the Document array with Java
 * serialization and MIME base64, and setSerializedSignatures decodes it and reads it back. Reading
 * goes through a stream that resolves a class only when isSignatureClass accepts its name, and it
 * refuses every proxy class. The validate method reports no errors.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.jdom.Document;

import java.util.Base64;

public final class EsignViewForm extends RightFrameForm {

	/**
	 * Fixed so that forms serialized earlier stay compatible; changing it makes the runtime reject
	 * older serialized instances of this class.
	 */
	private static final long serialVersionUID = -4917675528813134828L;

	// logging
	private static Log log = LogFactory.getLog(EsignViewForm.class.getName());

	protected String path;

	private String actionType;

	private String redirURL;
	private String versionNumber;
	/**
	 * Decimal string of the number of signatures, set by the action from the same count used to
	 * size every per-signature array.
	 */
	private String numberOfItems;
	/**
	 * Index of the selected signature as a string; the action parses it with Integer.parseInt
	 * (null gives -1) and uses it to pick an entry of signatures when verifying.
	 */
	private String itemNumber;
	private String objectIcon;
	/**
	 * The arrays from here through certificateValidity are parallel: index i in each describes the
	 * same signature, and the action sizes them all to one less than the size of the server's
	 * result table.
	 */
	private String[] esignReason;
	private String[] esignDesc;
	private String[] esignDate;
	private String[] esignSigner;
	private String[] esignVersion;
	private String[] esignLocWhenSigned;
	private String[] esignHref;
	private String[] esignObjType;
	/**
	 * Filled only by a verification; the action replaces each testName with its localized message
	 * when a non-empty one exists for objectaction.esign.testname plus the raw name.
	 */
	private String[] testName;
	private String[] testResult;
	private String[] testText;

	/**
	 * Unlike the string arrays, these JDOM documents are kept between requests through the
	 * serializedSignatures property rather than as plain fields.
	 */
	private Document[] signatures;
	private String[] certificateSignerCN;
	private String[] certificateSignerO;
	private String[] certificateSignerOU;
	private String[] certificateSerialNumber;
	private String[] certificateIssuerCN;
	private String[] certificateIssuerO;
	private String[] certificateIssuerOU;
	private String[] certificateNotBefore;
	private String[] certificateNotAfter;
	private String[] certificateValidity;

	public EsignViewForm() {
		super();
	}


	/*
	 * 
	 * Getters
	 * 
	 */
	public String getActionType() {
		return actionType;
	}

	
	/**
	 * Path of the current object
	 * @return path
	 */
	public String getPath() {return path;}

	public String getRedirURL() {return redirURL;}
	public String getVersionNumber() {return versionNumber;}

	public String[] getEsignReason(){return esignReason;}
	public String[] getEsignDesc() {return esignDesc;}
	public String[] getEsignDate(){ return esignDate;}
	public String[] getEsignSigner(){ return esignSigner;}
	public String[] getEsignVersion(){ return esignVersion;}
	public String[] getEsignLocWhenSigned(){ return esignLocWhenSigned;}
	public String getNumberOfItems(){ return numberOfItems;}
	public String getItemNumber(){ return itemNumber;}
	public String[] getTestName(){return testName;}
	public String[] getTestResult(){return testResult;}
	public String[] getTestText(){return testText;}
	public String getObjectIcon(){ return objectIcon;}
	public String[] getEsignHref(){ return esignHref;}
	public String[] getEsignObjType(){ return esignObjType;}

	//
	// certificate mojo
	//
	public Document[] getSignatures() {return signatures;}
	
	/**
	 * Returns null if writing fails, after logging the error; a null signatures array serializes
	 * as a null reference and still yields a string.
	 */
	public String getSerializedSignatures() {
		
		String serializedSignatures = null;
		try {
			
			// serialize the signature documents
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(getSignatures());
			// Closing flushes the object stream's internal buffer into bos; taking the bytes
			// before this could leave the output truncated.
			oos.close();
			
			//... encode as base64
			byte[] buf = bos.toByteArray();
			// The MIME encoder breaks lines every 76 characters, so the setter must use the MIME
			// decoder, which accepts those line breaks.
			serializedSignatures = Base64.getMimeEncoder().encodeToString(buf);
            
		}
		catch (IOException e) {
            log.error(e.getMessage(), e);	
		}

		return serializedSignatures;
	}
	
	public String[] getCertificateSignerCN() {return certificateSignerCN;}
	
	public String[] getCertificateSignerO() {return certificateSignerO;}
	
	public String[] getCertificateSignerOU() {return certificateSignerOU;}
	
	public String[] getCertificateSerialNumber() {return certificateSerialNumber;}
	
	public String[] getCertificateIssuerCN() {return certificateIssuerCN;}

	public String[] getCertificateIssuerO() {return certificateIssuerO;}

	public String[] getCertificateIssuerOU() {return certificateIssuerOU;}

	public String[] getCertificateNotBefore() {return certificateNotBefore;}
	
	public String[] getCertificateNotAfter() {return certificateNotAfter;}
	
	public String[] getCertificateValidity() {return certificateValidity;}
	
	
	/*
	 * 
	 * Setters
	 * 
	 */
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	
	public void setPath(String value) {path = value;}

	public void setRedirURL(String redirURL) {this.redirURL = redirURL;}
	public void setEsignReason(String[] value) {esignReason = value;}
	public void setEsignDesc(String[] value) {esignDesc = value;}
	public void setEsignDate(String[] value) {esignDate = value;}
	public void setEsignVersion(String[] value) {esignVersion = value;}
	public void setEsignSigner(String[] value) {esignSigner = value;}
	public void setVersionNumber(String value) {versionNumber = value;}
	public void setEsignLocWhenSigned(String[] value) {esignLocWhenSigned = value;}
	public void setNumberOfItems(String value){ numberOfItems = value;}
	public void setItemNumber(String value){ itemNumber = value;}
	public void setTestName(String []value){testName=value;}
	public void setTestResult(String []value){testResult=value;}
	public void setTestText(String []value){testText=value;}
	public void setObjectIcon(String value){objectIcon=value;}
	public void setEsignHref(String[] value){esignHref=value;}
	public void setEsignObjType(String[] value){esignObjType=value;}

	//
	// certificate mojo
	//	
	public void setSignatures(Document[] signatures) {this.signatures = signatures;}
	
	/**
	 * On any read or class-resolution failure the error is logged and signatures keeps its
	 * previous value, because setSignatures is reached only after a complete read.
	 */
	public void setSerializedSignatures(String serializedForm) {
		
		try {

			//... decode from base64 and deserialize
			byte[] bytes = Base64.getMimeDecoder().decode(serializedForm);
			// The anonymous subclass checks every class descriptor in the stream, nested ones
			// included, before the class is loaded.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
				protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					// A rejected name aborts the read with InvalidClassException, which the
					// IOException handler below logs.
					if (!isSignatureClass(desc.getName()))
						throw new InvalidClassException(desc.getName(), "unexpected class in signature data");
					return super.resolveClass(desc);
				}
				// Dynamic proxy descriptors are refused whatever interfaces they name, so no proxy
				// object can be rebuilt from the data.
				protected Class resolveProxyClass(String[] interfaces)
						throws IOException, ClassNotFoundException {
					throw new InvalidClassException("proxy", "unexpected class in signature data");
				}
			};
			Document[] sigs = (Document[]) in.readObject();
 			in.close();	       

			setSignatures(sigs);

		}
		catch (ClassNotFoundException e) {
            log.error(e.getMessage(), e);	
		}
		catch (IOException e) {
            log.error(e.getMessage(), e);	
		}
	}
	
	/**
	 * Works on serialization class names: for example "[Lorg.jdom.Document;" loses the bracket,
	 * then the L and semicolon, leaving "org.jdom.Document", which is allowed. Plain names such as
	 * "java.lang.String" pass through unchanged.
	 */
	private static boolean isSignatureClass(String name) {
		String n = name;
		while (n.startsWith("["))
			n = n.substring(1);
		// After brackets are stripped from an array name a single character is a primitive type
		// code, so "[[B" becomes "B" and byte arrays are accepted.
		if (n.length() == 1)
			return true;
		if (n.startsWith("L") && n.endsWith(";"))
			n = n.substring(1, n.length() - 1);
		// Allowed: any JDOM class, plus String, ArrayList and Object (the arrays JDOM keeps content in); no
		// HashMap, whose reading hashes its keys, so nested keys could keep the request busy without end.
		return n.startsWith("org.jdom.")
			|| n.equals("java.lang.Object")
			|| n.equals("java.lang.String")
			|| n.equals("java.util.ArrayList");
	}

	public void setCertificateSignerCN(String[] certificateSignerCN) {this.certificateSignerCN = certificateSignerCN;}

	public void setCertificateSignerO(String[] certificateSignerO) {this.certificateSignerO = certificateSignerO;}

	public void setCertificateSignerOU(String[] certificateSignerOU) {this.certificateSignerOU = certificateSignerOU;}

	public void setCertificateSerialNumber(String[] certificateSerialNumber) {this.certificateSerialNumber = certificateSerialNumber;}

	public void setCertificateIssuerCN(String[] certificateIssuerCN) {this.certificateIssuerCN = certificateIssuerCN;}

	public void setCertificateIssuerO(String[] certificateIssuerO) {this.certificateIssuerO = certificateIssuerO;}

	public void setCertificateIssuerOU(String[] certificateIssuerOU) {this.certificateIssuerOU = certificateIssuerOU;}

	public void setCertificateNotBefore(String[] certificateNotBefore) {this.certificateNotBefore = certificateNotBefore;}

	public void setCertificateNotAfter(String[] certificateNotAfter) {this.certificateNotAfter = certificateNotAfter;}

	public void setCertificateValidity(String[] certificateValidity) {this.certificateValidity = certificateValidity;}

	/*
	 * 
	 * Utility methods
	 * 
	 */
	public ActionErrors validate(
		ActionMapping mapping,
		HttpServletRequest request) {

		// ... the actionErrors object
		ActionErrors errors = new ActionErrors();

		// Nothing is ever added, so Struts never sends this form back on validation; all checking
		// is left to the action.
		return errors;
	}
}
