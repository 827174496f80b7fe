package com.ralnoro.ibiomatics.utils;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class PaCManFileUtils {

	private static final Log logger = LogFactory.getLog(PaCManFileUtils.class.getName());

	
	public static final String PARAMETER_OPEN_COMMENT = "/******PACMAN****** DO NOT EDIT BELOW THIS LINE ******PACMAN******";

	public static final String PARAMETER_CLOSE_COMMENT = "/******PACMAN******************************************PACMAN******/";

	/**
	 * Opens the given PaCMan enabled file.
	 * 
	 * @param fileName
	 *            Name of the file to be opened.
	 * @param type
	 *            Type of PaCMan file (SAS or PRCXML).
	 * @return CodedMessageReturnValue object. The return value is a hashtable
	 *         that contains three values:
	 *         <ul>
	 *         <li>Boolean value keyed against the 'done' key, indicating
	 *         if the XML document was generated from the PaCMan file.
	 *         <li>XML document (org.jdom.Document) keyed against the
	 *         'document' key (if any).
	 *         <li>A String value contained the source code associated with
	 *         the PaCMan enabled file. Keyed against the 'source' key.
	 *         </ul>
	 */
	public static CodedMessageReturnValue openProcessFile(String fileName, String type) {
		logger.debug(">> PaCManFileUtils: openProcessFile");
		CodedMessageReturnValue ret = null;

		if (type != null && fileName != null && (new File(fileName)).exists()) {
			if (type.equalsIgnoreCase("prcxml")) {
				ret = openPRCXML(fileName);
			} else if (type != null && type.equalsIgnoreCase("sas")) {
				ret = openSAS(fileName);
			}
		}
		logger.debug("<< PaCManFileUtils: openProcessFile");
		return (ret != null) ? ret : new CodedMessageReturnValue(new CodedMessage[] { new CodedMessage(1, CodedMessage.ERROR_MESSAGE) },
		    new Hashtable());
	}

	/**
	 * Opens the given PRCXML process file.
	 * 
	 * @param prcfile
	 *            PRCXML file name (including the path).
	 * @return CodedMessageReturnValue object. The return value is a hashtable
	 *         that contains three values:
	 *         <ul>
	 *         <li>Boolean value keyed against the 'done' key, indicating
	 *         if the XML document was generated from the PRCXML file.
	 *         <li>XML document (org.jdom.Document) keyed against the
	 *         'document' key (if any).
	 *         <li>A String value contained the source code associated with
	 *         the PaCMan enabled file. Keyed against the 'source' key.
	 *         </ul>
	 */
	public static CodedMessageReturnValue openPRCXML(String prcfile) {
		logger.debug(">> PaCManFileUtils: openPRCXML");
		Document doc = null;

		Element root = null;
		Element sourceElement = null;
		Element fileElement = null;
		Element dataElement = null;

		String sourceCode = null;
		ArrayList messages = new ArrayList();
		boolean done = false;

		try {
			File prc = new File(prcfile);
			if (!prc.exists()) {
				messages.add(new CodedMessage(1, CodedMessage.ERROR_MESSAGE));
			} else {
				try {
					doc = XMLClientUtils.convertXmlFile(prc);
				} catch (Exception ex) {
					logger.error("Exception in openPRCXML: " + ex);
					messages.add(new CodedMessage(2, CodedMessage.ERROR_MESSAGE, ex.toString()));
					doc = null;
				}
			}
			if (doc != null) {
				// Make sure we are opening a process file and that it
				// contains source code, so that a more useful error
				// message can be given.
				root = doc.getRootElement();
				if (root != null && root.getName().equals("process")) {
					sourceElement = root.getChild("sourcecode");
					if (sourceElement == null) {
						messages.add(new CodedMessage(4, CodedMessage.ERROR_MESSAGE));
					} else {
						fileElement = sourceElement.getChild("file");
						if (fileElement == null) {
							messages.add(new CodedMessage(4, CodedMessage.ERROR_MESSAGE));
						} else {
							String sourceAttr = fileElement.getAttributeValue("source");
							if (sourceAttr != null && sourceAttr.toUpperCase().equals("EMBEDDED")) {
								dataElement = fileElement.getChild("data");
								sourceCode = dataElement.getText();
								if (sourceCode.length() < 1) {
									messages.add(new CodedMessage(5, CodedMessage.WARNING_MESSAGE));
								} else {
									done = true;

								}
							} else {
								messages.add(new CodedMessage(4, CodedMessage.ERROR_MESSAGE));

							}
						}

						// Remove "sourcecode" element and it's children.
						root.removeChild("sourcecode");
					}

				} else {
					messages.add(new CodedMessage(3, CodedMessage.ERROR_MESSAGE));
				}

			}
		} catch (Exception ex) {
			logger.error("Exception in openPRCXML: " + ex);
			messages.add(new CodedMessage(6, CodedMessage.ERROR_MESSAGE));
			doc = null;
		}

		Hashtable result = new Hashtable();
		result.put("done", new Boolean(done));
		if (done) {
			result.put("document", doc);
			result.put("source", sourceCode);
		}

		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[]) messages.toArray(new CodedMessage[messages.size()]);
		}

		logger.debug("<< PaCManFileUtils: openPRCXML");
		return new CodedMessageReturnValue(msgs, result);
	}

	/**
	 * Opens the given PaCMan SAS file.
	 * 
	 * @param sasfile
	 *            Name of the PaCMan SAS file.
	 * @return CodedMessageReturnValue object. The return value is a hashtable
	 *         that contains three values:
	 *         <ul>
	 *         <li>Boolean value keyed against the 'done' key, indicating
	 *         if the XML document was generated from the SAS file.
	 *         <li>XML document (org.jdom.Document) keyed against the
	 *         'document' key (if any).
	 *         <li>A String value contained the source code associated with
	 *         the PaCMan enabled file. Keyed against the 'source' key.
	 *         </ul>
	 */
	public static CodedMessageReturnValue openSAS(String sasfile) {
		logger.debug(">> PaCManFileUtils: openSAS");
		Document doc = null;

		String sourceCode = null;
		ArrayList messages = new ArrayList();
		boolean done = false;
		int index = -1;

		if (sasfile == null) {
			messages.add(new CodedMessage(8, CodedMessage.ERROR_MESSAGE));
		} else {
			File sas = new File(sasfile);
			if (!sas.exists()) {
				messages.add(new CodedMessage(8, CodedMessage.ERROR_MESSAGE));
			} else {
				try {
					sourceCode = FileUtils.readFile(sas);
				} catch (Exception ex) {
					logger.error("Exception in openSAS: " + ex);
					messages.add(new CodedMessage(9, CodedMessage.ERROR_MESSAGE, ex.toString()));
					sourceCode = null;
				}
			}
		}

		if (sourceCode != null) {
			// Mark the open comment.
			index = sourceCode.indexOf(PARAMETER_OPEN_COMMENT);
			if (index < 0) {
				// if nothing is there and we already read it in, we're done - report that the process was opened.
				done = true;
			} else {
				// Found the parameter comment.
				String xmlText = sourceCode.substring(index + PARAMETER_OPEN_COMMENT.length(), sourceCode.length());
				sourceCode = sourceCode.substring(0, index);

				// Escape comment additions need to be removed.
				index = xmlText.indexOf("<");
				if (index > 0) {
					xmlText = xmlText.substring(index);
				}
				index = xmlText.lastIndexOf(">");
				if (index < xmlText.length()) {
					xmlText = xmlText.substring(0, (xmlText.lastIndexOf(">") + 1));
				}

				// Remove /* and */ and end-lines converted to */ \n /*; 
				// replace /* and */ around end-lines with a newline; 
				// and replace &star; with *.
				xmlText = xmlText.replaceAll("^/\\*", "").replaceAll("\\*/\\n/\\*|\\*/\\r\\n/\\*|\\*/\\r/\\*", "\n")
				    .replaceAll("\\*/$", "");
				if (xmlText.indexOf("&star;") > -1) {
					xmlText = xmlText.replaceAll("&star;", "*");
				}

				try {
					doc = XMLClientUtils.convertXmlString(xmlText);
					done = true;

				} catch (Exception ex) {
					logger.error("Exception in openSAS: " + ex);
					messages.add(new CodedMessage(10, CodedMessage.ERROR_MESSAGE, ex.toString()));
					doc = null;
					done = false;
				}
			}

		}

		Hashtable result = new Hashtable();

		result.put("done", new Boolean(done));
		if (done) {
			result.put("source", sourceCode);
			if (doc != null) {
				result.put("document", doc);
			}
		}

		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[]) messages.toArray(new CodedMessage[messages.size()]);
		}

		logger.debug("<< PaCManFileUtils: openSAS");
		return new CodedMessageReturnValue(msgs, result);

	}

	/**
	 * @param ret
	 *            CodedMessageReturnValue object whose return value holds the
	 *            source code (String) and the XML document (as value of 'source',
	 *            and 'document' keys respectively). Note that the XML document
	 *            is optional.
	 * @param sasfile
	 *            Name of the SAS file.
	 * @return CodedMessageReturnValue object. Upon successful write, the Boolean
	 *         value of 'true' is the return value.
	 */
	public static CodedMessageReturnValue saveToSAS(CodedMessageReturnValue ret, String sasfile) {
		logger.debug(">> PaCManFileUtils: saveToSAS (CodedMessageReturnValue)");
		Hashtable h = null;
		if (ret != null) {
			Object retvalue = ret.getReturnValues();
			if (retvalue instanceof Hashtable) {
				h = (Hashtable) retvalue;
			}
		}
		logger.debug("<< PaCManFileUtils: saveToSAS");
		return (h == null) ? null : saveToSAS((String) h.get("source"), (Document) h.get("document"), sasfile);
	}

	/**
	 * @param root
	 *            Root element of the XML document (null is a valid argument).
	 * @param sourceCode
	 *            Source code (null is a valid argument).
	 * @param sasfile
	 *            Name of the SAS file.
	 * @return CodedMessageReturnValue object. Upon successful write, the Boolean
	 *         value of 'true' is the return value.
	 */
	public static CodedMessageReturnValue saveToSAS(Element root, String sourceCode, String sasfile) {
		logger.debug(">> PaCManFileUtils: saveToSAS (Element)");
		logger.debug("<< PaCManFileUtils: saveToSAS");
		return saveToSAS(sourceCode, (root == null) ? null : new Document().setRootElement(root), sasfile);
	}

	/**
	 * @param sourceCode
	 *            Source code (null is a valid argument).
	 * @param doc
	 *            org.jdom.Document object (null is a valid argument).
	 * @param sasfile
	 *            Name of the SAS file.
	 * @return CodedMessageReturnValue object. Upon successful write, the Boolean
	 *         value of 'true' is the return value.
	 */
	public static CodedMessageReturnValue saveToSAS(String sourceCode, Document doc, String sasfile) {
		logger.debug(">> PaCManFileUtils: saveToSAS (Document)");
		CodedMessage[] msgs = null;
		ArrayList messages = new ArrayList();
		boolean done = false;

		String docText = null;

		StringBuffer text = new StringBuffer();

		if (sourceCode != null) {
			text.append(sourceCode);
		}
		if (doc != null) {
			try {
				docText = XMLClientUtils.convertToString(doc, true, 250);
			} catch (Exception ex) {
				logger.error("Exception in saveToSAS: " + ex);
				messages.add(new CodedMessage(7, CodedMessage.ERROR_MESSAGE, ex.toString()));
				docText = null;
			}

			if (docText != null && docText.length() > 0) {
				if (sourceCode != null && sourceCode.length() > 0 && !sourceCode.substring(sourceCode.length() - 1).equals("\n")) {
					text.append("\n");
				}

				// Escape comment tags and end-of-line characters.
				text.append(PARAMETER_OPEN_COMMENT + "/");
				text.append("\n");
				text.append(docText
				    .replaceAll("^", "/*").replaceAll("\\n|\\r\\n|\\r", "*/\n/*")
				    .replaceAll("$", "*/"));
				text.append("\n" + PARAMETER_CLOSE_COMMENT);
			}
		}

		if (text.length() > 0) {
			try {
				FileUtils.writeString(new File(sasfile), text.toString());
				done = true;
			} catch (Exception ex) {
				logger.error("Exception in saveToSAS: " + ex);
				messages.add(new CodedMessage(2, CodedMessage.ERROR_MESSAGE, ex.toString()));
				done = false;
			}
		}

		if (messages.size() > 0) {
			msgs = (CodedMessage[]) messages.toArray(new CodedMessage[messages.size()]);
		}

		logger.debug("<< PaCManFileUtils: saveToSAS");
		return new CodedMessageReturnValue(msgs, new Boolean(done));

	}

	/**
	 * @param prcfile
	 *            PRCXML file (which is the source file). Cannot be null.
	 * @param sasfile
	 *            Name of the SAS file to write.
	 * @return CodedMessageReturnValue object. Upon successful conversion, the
	 *         Boolean value of 'true' is the return value.
	 */
	public static CodedMessageReturnValue convertPRCXMLtoSAS(String prcfile, String sasfile) {
		logger.debug(">> PaCManFileUtils: convertPRCXMLtoSAS");
		CodedMessageReturnValue ret = openPRCXML(prcfile);
		Hashtable h = (Hashtable) ret.getReturnValues();
		if (((Boolean) h.get("done")).booleanValue()) {
			ret = saveToSAS((String) h.get("source"), (Document) h.get("document"), sasfile);
		}
		logger.debug("<< PaCManFileUtils: convertPRCXMLtoSAS");
		return ret;
	}

}
