/*
 * Converts a CodedMessage to a JDOM Element and back. Code, package name, message type and default
 * message become attributes, with the two strings URL-encoded as UTF-8 through the local
 * URLEncoder. Parameters become a "parameters" child holding one "parmN" element per row, with
 * "valM" attributes for its values. elementToCodedMessage reverses this, decoding the strings and
 * rebuilding the message through the String[][] constructor.
 */
package com.ralnoro.ibiomatics.common;

import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class CodedMessageUtils {

	public static Element codedMessageToElement(CodedMessage codedMessage) {
		return codedMessageToElement(codedMessage, "codedMessage");
	}

	/** Converts a codedMessage to an element
	 * 
	 * @param codedMessage
	 * @param elementName - name used for the element
	 * @return new element
	 */
	public static Element codedMessageToElement(CodedMessage codedMessage, String elementName) {
		Element ret = new Element(elementName);
		ret.setAttribute("code", String.valueOf(codedMessage.getCode()));
		ret.setAttribute("packageName", URLEncoder.encode(codedMessage.getPackageName()));
		ret.setAttribute("messageType", String.valueOf(codedMessage.getMessageType()));
		if (null != codedMessage.getDefaultMessage()) {
			ret.setAttribute("defaultMessage", URLEncoder.encode(codedMessage.getDefaultMessage()));
		}
		// Parameters
		String[][] parameters = codedMessage.getParameters();
		if (null != parameters && parameters.length > 0) {
			Element params = new Element("parameters");
			for (int i=0; i< parameters.length; i++) {
				Element parm = new Element("parm"+(i+1));
				for (int j=0; j<parameters[i].length; j++) {
					// Names are 1-based, so parameters[1][0] is written as val1 on element parm2.
					parm.setAttribute("val"+(j+1), URLEncoder.encode(parameters[i][j]));
				}
				params.addContent(parm);
			}
			ret.addContent(params);
		}
		return ret;
	}

	public static CodedMessage elementToCodedMessage(Element element) {
		CodedMessage ret = null;

		int code = 0;
		int messageType = 0;
		String packageName = null;
		String defaultMessage = null;
		String[][] parameters = null;
		
		// Attribute order does not matter and unknown names are skipped; a missing code or
		// messageType stays 0.
		for (Iterator iter= element.getAttributes().iterator(); iter.hasNext();) {
			Attribute attr = (Attribute) iter.next();
			String key = attr.getName().trim();
			String val = attr.getValue();
			if ("code".equals(key)) {
				code = Integer.parseInt(val);
			}
			else if ("packageName".equals(key)) {
				packageName = URLDecoder.decode(val);
			}
			else if ("messageType".equals(key)) {
				messageType = Integer.parseInt(val);
			}
			else if ("defaultMessage".equals(key)) {
				defaultMessage = URLDecoder.decode(val);
			}
		}
		
		Element params = element.getChild("parameters");
		if (params != null) {
			int numKids = params.getChildren().size();
			parameters = new String[numKids][];
			List kids = params.getChildren();
			for (int i=0; i< numKids; i++) {
				Element child = (Element) kids.get(i);
				// Rows are read by child position, not by the parm name, and each row's length is
				// the child's attribute count, read as val1 up to that count.
				int numAttrs = child.getAttributes().size();
				parameters[i] = new String[numAttrs];
				for (int j=0; j<numAttrs; j++) {
					parameters[i][j] = URLDecoder.decode(child.getAttributeValue("val"+(j+1)));
				}
			}
		}

		// Create object
		ret = new CodedMessage(code, messageType, parameters);
		// The constructor looks up a default message for the package of its caller; these setters
		// replace both with the decoded values, which are null when the attributes were absent.
		ret.setDefaultMessage(defaultMessage);
		ret.setPackageName(packageName);
		
		return ret;
	}
}
