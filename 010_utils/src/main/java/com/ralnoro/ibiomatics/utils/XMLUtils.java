package com.ralnoro.ibiomatics.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.filter.ContentFilter;
import org.jdom.filter.Filter;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 * The XMLUtils class is a utility class that
 * processes XML objects.  
 *
 */
public class XMLUtils
{

	/**
	 * The default date time format for an XML document.
	 */
	public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	/**
	 * The default SAX parser driver for this utility.
	 */
	public static final String DEFAULT_SAX_DRIVER_CLASS = "org.apache.xerces.parsers.SAXParser";

	/**
	 * The default validation mode for this utility.
	 */
	public static final boolean DEFAULT_VALIDATION = false;

	/**
	 * XML feature for schema validation.
	 */
	public static final String SCHEMA_FEATURE = "http://apache.org/xml/features/validation/schema";

	/**
	 * XML feature for schema full checking.
	 */
	public static final String SCHEMA_FEATURE_FULL = "http://apache.org/xml/features/validation/schema-full-checking";

	/**
	 * Namespace URI for XML schema instances.
	 */
	public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Default namespace prefix for XML schemas.
	 */
	public static final String SCHEMA_NAMESPACE_PREFIX = "xsi";

	/**
	 * Schema prefix for schema attribute.
	 */
	public static final String SCHEMA_ATTRIBUTE = "noNamespaceSchemaLocation";

	/**
	 * Our logger.
	 */
	private static Log log = LogFactory.getLog(XMLUtils.class);

	/**
	 * Constructor.
	 */
	public XMLUtils()
	{
	}
	
	/**
	 * Converts an XML document from a named resource to an org.jdom.Document.
	 * 
	 * Note:  This method uses the current thread's class loader to load
	 * resources.
	 * 
	 * @param xmlResource String
	 * @return Document
	 */
	public static Document convertXmlResource(String xmlResource)
	{
	  return convertXmlResource(xmlResource, 
	      Thread.currentThread().getContextClassLoader());
	}

	/**
	 * Converts an XML document from a named resource to an org.jdom.Document.
	 * 
	 * @param xmlResource String
	 * @param classLoader ClassLoader
	 * @return Document
	 */
	public static Document convertXmlResource(String xmlResource, 
	    ClassLoader classLoader)
	{
		// getResource returns null when the name is not found; that null is passed on and
		// convertXmlObject logs it and returns null, so a missing resource never throws here.
		return convertXmlURL(classLoader.getResource(xmlResource));
	}

	/**
	 * Converts an XML document from a URL to an org.jdom.Document.
	 * 
	 * The parser driver org.apache.xerces.parsers.SAXParser is 
	 * used by default.
	 * 
	 * The validation is set to false (no validation) by default.
	 * 
	 * @param xmlURL URL
	 * @return Document
	 */
	public static Document convertXmlURL(URL xmlURL)
	{
		return convertXmlURL(xmlURL, DEFAULT_SAX_DRIVER_CLASS);
	}

	/**
	 * Converts an XML document from a URL to an org.jdom.Document.
	 * 
	 * The validation is set to false by default.
	 * 
	 * @param xmlURL URL
	 * @param saxDriver String
	 * @return Document
	 */
	public static Document convertXmlURL(URL xmlURL, String saxDriver)
	{
		return convertXmlURL(xmlURL, saxDriver, DEFAULT_VALIDATION);
	}

	/**
	 * Converts an XML document from a URL to an org.jdom.Document.
	 * 
	 * @param xmlURL URL
	 * @param saxDriver String
	 * @param validateFlag boolean
	 * @return Document
	 */
	public static Document convertXmlURL(URL xmlURL, String saxDriver, boolean validateFlag)
	{
		return convertXmlObject(xmlURL, saxDriver, validateFlag);
	}

	/**
	 * Converts an XML document from a string to an org.jdom.Document.
	 * 
	 * The parser driver org.apache.xerces.parsers.SAXParser is 
	 * used by default.  This method does NOT validate the XML by
	 * default.
	 * 
	 * @param xmlString String
	 * @return Document
	 */
	public static Document convertXmlString(String xmlString)
	{
		return convertXmlString(xmlString, DEFAULT_SAX_DRIVER_CLASS);
	}

	/**
	 * Converts an XML document from a string to an org.jdom.Document.
	 * 
	 * The validation is set to false by default.
	 * 
	 * @param xmlString String
	 * @param saxDriver String
	 * @return Document
	 */
	public static Document convertXmlString(String xmlString, String saxDriver)
	{
		return convertXmlString(xmlString, saxDriver, DEFAULT_VALIDATION);
	}

	/**
	 * Converts an XML document from a string to an org.jdom.Document.
	 * 
	 * @param xmlString String
	 * @param saxDriver String
	 * @param validateFlag boolean
	 * @return Document
	 */
	public static Document convertXmlString(String xmlString, String saxDriver, boolean validateFlag)
	{
		return convertXmlObject(new StringReader(xmlString), saxDriver, validateFlag);
	}

	/**
	 * Converts an XML document from a file to an org.jdom.Document.
	 * 
	 * The parser driver org.apache.xerces.parsers.SAXParser is used 
	 * by default.
	 * 
	 * The validation is set to false (no validation) by default.
	 * 
	 * @param xmlFilePath String
	 * @return Document
	 */
	public static Document convertXmlFile(String xmlFilePath)
	{
		return convertXmlFile(xmlFilePath, DEFAULT_SAX_DRIVER_CLASS);
	}

	/**
	 * Converts an XML document from a file to an org.jdom.Document.
	 * 
	 * @param xmlFilePath String
	 * @param saxDriver String
	 * @return Document
	 */
	public static Document convertXmlFile(String xmlFilePath, String saxDriver)
	{
		return convertXmlFile(xmlFilePath, saxDriver, DEFAULT_VALIDATION);
	}

	/**
	 * Converts an XML document from a file to an org.jdom.Document.
	 * 
	 * @param xmlFilePath String
	 * @param saxDriver String
	 * @param validateFlag boolean
	 * @return Document
	 */
	public static Document convertXmlFile(String xmlFilePath, String saxDriver, boolean validateFlag)
	{
		// A null path makes the File constructor throw. That exception is caught here and the
		// method returns null, which matches the other convert methods.
		try
		{
			File xmlFile = new File(xmlFilePath);
			return convertXmlObject(xmlFile, saxDriver, validateFlag);
		}
		catch (Exception e)
		{
			log.error("Error in method convertXmlFile: ", e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Converts an XML document from a file to an org.jdom.Document.
	 * 
	 * The parser driver org.apache.xerces.parsers.SAXParser is used 
	 * by default.
	 * 
	 * The validation is set to false (no validation) by default.
	 * 
	 * @param xmlFile File
	 * @return Document
	 */
	public static Document convertXmlFile(File xmlFile)
	{
		return convertXmlFile(xmlFile, DEFAULT_SAX_DRIVER_CLASS);
	}

	/**
	 * Converts an XML document from a file to an org.jdom.Document.
	 * 
	 * The validation is set to false by default.
	 * 
	 * @param xmlFile File
	 * @param saxDriver String
	 * @return Document
	 */
	public static Document convertXmlFile(File xmlFile, String saxDriver)
	{
		return convertXmlFile(xmlFile, saxDriver, DEFAULT_VALIDATION);
	}

	/**
	 * Converts an XML document from a file to an org.jdom.Document.
	 * 
	 * @param xmlFile File
	 * @param saxDriver String
	 * @param validateFlag boolean
	 * @return Document
	 */
	public static Document convertXmlFile(File xmlFile, String saxDriver, boolean validateFlag)
	{
		return convertXmlObject(xmlFile, saxDriver, validateFlag);
	}

	/**
	 * Converts an XML document from an input stream to an org.jdom.Document.
	 * 
	 * The parser driver org.apache.xerces.parsers.SAXParser is used by default.
	 * 
	 * The validation is set to false (no validation) by default.
	 * 
	 * @param xmlStream InputStream
	 * @return Document
	 */
	public static Document convertXmlStream(InputStream xmlStream)
	{
		return convertXmlStream(xmlStream, DEFAULT_SAX_DRIVER_CLASS);
	}

	/**
	 * Converts an XML document from an input stream to an org.jdom.Document.
	 * 
	 * @param xmlStream InputStream
	 * @param saxDriver String
	 * @return Document
	 */
	public static Document convertXmlStream(InputStream xmlStream, String saxDriver)
	{
		return convertXmlStream(xmlStream, saxDriver, DEFAULT_VALIDATION);
	}

	/**
	 * Converts an XML document from an input stream to an org.jdom.Document.
	 * 
	 * @param xmlStream InputStream
	 * @param saxDriver String
	 * @param validateFlag boolean
	 * @return Document
	 */
	public static Document convertXmlStream(InputStream xmlStream, String saxDriver, boolean validateFlag)
	{
		return convertXmlObject(xmlStream, saxDriver, validateFlag);
	}

	/**
	 * Converts an XML document from an object to an org.jdom.Document.
	 * 
	 * @param xmlObject Object
	 * @param saxDriver String
	 * @param validateFlag boolean
	 * @return Document
	 */
	public static Document convertXmlObject(Object xmlObject, String saxDriver, boolean validateFlag)
	{
		// This method never throws. It returns null on null input, a null driver, an unsupported
		// input type or any parse or I/O failure, and logs the cause, so every caller must check
		// for null.
		try
		{
			if (xmlObject == null)
			{
				log.error("XML object to convert is null");
				return null;
			}

			if (saxDriver == null)
			{
				log.error("SAX driver class is null");
				return null;
			}

			// Instantiate SAXBuilder
			SAXBuilder sax = new SAXBuilder(saxDriver, validateFlag);
			// Do not resolve external entities while parsing.
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// These features are only applied when build runs, so a driver that rejects them fails
			// inside the try below and the method returns null.
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			Document doc = null;

			// File and InputStream input is always decoded as UTF-8, whatever encoding the XML
			// declaration names. Reader and String input, and URL input, are decoded by the reader
			// or by the parser instead.
			if (xmlObject instanceof File)
			{
				// Use UTF-8 character encoding scheme when reading the XML file.
				FileInputStream fileIn = new FileInputStream((File) xmlObject);
				try
				{
					doc = sax.build(new BufferedReader(new InputStreamReader 
							(fileIn, "UTF-8")));
				}
				finally
				{
					fileIn.close();
				}
			}
			else if (xmlObject instanceof InputSource)
			{
				doc = sax.build((InputSource) xmlObject);
			}
			else if (xmlObject instanceof InputStream)
			{
				// Use UTF-8 character encoding scheme when reading the XML stream.
				doc = sax.build(new BufferedReader(new InputStreamReader 
						((InputStream) xmlObject, "UTF-8")));
			}
			else if (xmlObject instanceof Reader)
			{
				doc = sax.build((Reader) xmlObject);
			}
			else if (xmlObject instanceof String)
			{
				// SAXBuilder.build(String) treats the string as a system ID (a URI or file path),
				// not as XML text. That is why convertXmlString wraps its argument in a
				// StringReader before calling this method.
				doc = sax.build((String) xmlObject);
			}
			else if (xmlObject instanceof URL)
			{
				doc = sax.build((URL) xmlObject);
			}
			else
			{
				// doc stays null here, so an unsupported type gives the same null result as a
				// parse failure.
				log.error("Unsupported object type passed into convertXmlObject: " + xmlObject.getClass().getName());
			}

			return doc;
		}
		catch (Exception e)
		{
			log.error("Error in method convertXmlObject: ", e);
		}
		return null;
	}
	
	/**
	 * Validates the XML document using the "noNamespaceSchemaLocation" schema.
	 * 
	 * @param doc Document
	 * @param schemaFile String
	 * @return Document
	 * @throws JDOMException 
	 */
	public static Document validate(Document doc, String schemaFile)
	throws JDOMException
	{
		// This uses the xsi prefix with the XML Schema instance namespace, so the root ends up
		// with an xsi:noNamespaceSchemaLocation attribute.
		return validate(doc, 
				schemaFile,
				Namespace.getNamespace(SCHEMA_NAMESPACE_PREFIX, SCHEMA_NAMESPACE));
	}

	/**
	 * Validates the XML document using the "noNamespaceSchemaLocation" schema.
	 * 
	 * @param doc Document
	 * @param schemaFile String
	 * @param schemaNamespace Namespace
	 * @return Document
	 * @throws JDOMException 
	 */
	public static Document validate(Document doc, String schemaFile, Namespace schemaNamespace)
	throws JDOMException
	{
		Attribute schemaAttr = new Attribute(SCHEMA_ATTRIBUTE, schemaFile,
				schemaNamespace);
		return validate(doc, schemaAttr, DEFAULT_SAX_DRIVER_CLASS);
	}

	/**
	 * Validates the XML document using a schema if present.
	 * 
	 * @param doc Document
	 * @param schemaAttr Attribute
	 * @param saxDriver String
	 * @return Document
	 * @throws JDOMException 
	 */
	public static Document validate(Document doc, Attribute schemaAttr, 
	    String saxDriver)
	throws JDOMException
	{

		// The caller's document is changed in place: its root keeps the schema attribute even if
		// validation fails. setAttribute replaces any attribute with the same name and namespace.
		printXMLDoc(doc, "without schema");

		// Get the root element of the Document.
		// This is used to add a SCHEMA_ATTRIBUTE attribute
		// referencing the schema we wish to use.
		Element root = doc.getRootElement();

		// Add the SCHEMA_ATTRIBUTE attribute to the root element
		// with the name of the schema we want to reference.
		root.setAttribute(schemaAttr);

		// Validating builder with schema validation turned on.
		SAXBuilder sax = new SAXBuilder(saxDriver, true);
		// A validating builder without this feature checks only against a DTD. The feature makes
		// Xerces check against the XML Schema named by the root attribute.
		sax.setFeature(SCHEMA_FEATURE, true);

		printXMLDoc(doc, "with schema");

		// Validation happens only while parsing, so the document is written out as text and parsed
		// again. Parse or validation errors are thrown as JDOMException, not returned as null.
		String xml = new XMLOutputter().outputString(doc);

		// Define a new document for the rebuilt output: 
		Document doc2;
		try { doc2 = sax.build(new StringReader(xml)); }
		catch (java.io.IOException e) { throw new JDOMException(e.toString(), e); }

		printXMLDoc(doc2, "after validation");

		// The returned document is a new tree built from the text; it is not the document that was
		// passed in.
		return doc2;
	}

	/**
	 * Prints the JDOM XML Document to log file.
	 * Use for debug purposes only.
	 * 
	 * @param xmlDoc Document
	 * @param msg String
	 */
	public static void printXMLDoc(Document xmlDoc, String msg)
	{
		// Checking first avoids writing the whole document to a string when debug logging is off.
		if (log.isDebugEnabled())
		{
			log.debug(">>> JDOM XML start: " + msg);
			log.debug((xmlDoc == null ? "    XML document is null" : 
				new XMLOutputter().outputString(xmlDoc)));
			log.debug("<<< JDOM XML end: " + msg);
		}
	}

	/**
	 * Prints the JDOM XML Element to log file.
	 * Use for debug purposes only.
	 * 
	 * @param xmlElement Element
	 * @param msg String
	 */
	public static void printXMLElement(Element xmlElement, String msg)
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> JDOM XML Element start: " + msg);
			log.debug((xmlElement == null ? "    XML element is null" : 
				new XMLOutputter().outputString(xmlElement)));
			log.debug("<<< JDOM XML Element end: " + msg);
		}
	}

	/**
	 * Converts a XML Document to a Map data structure.  The XML document 
	 * must be a single level XML document.
	 * The XML below shows a sample top level element under the root Element.
	 * This sample would be converted to a Map with key == "rootChild1" and
	 * value = "1".  You could then retrieve the entry value using 
	 * map.get("rootChild1").
	 * 
	 * &lt;rootElement&gt; <br>
	 * &nbsp;&nbsp;&lt;rootChild1&gt;1&lt;/rootChild1&gt;<br>
	 * &nbsp;&nbsp;&lt;rootChild2&gt;2&lt;/rootChild2&gt;<br>
	 * &nbsp;&nbsp;&lt;rootChild3&gt;3&lt;/rootChild3&gt;<br>
	 * ...<br>
	 * &nbsp;&nbsp;&lt;rootChildN&gt;N&lt;/rootChildN&gt;<br>
	 * &lt;rootElement&gt;<br>
	 * 
	 * @param xmlDoc Document
	 * @return Map
	 */
	public static Map convert(Document xmlDoc)
	{
		if (xmlDoc == null)
		{
			return null;
		}

		Element xmlRoot = xmlDoc.getRootElement();
		List rootChildren = xmlRoot.getChildren();
		Element child = null;
		Map map = new HashMap();

		if (log.isDebugEnabled())
		{
			log.debug("Marshalling JDOM document to Map...");
		}

		// Only direct children of the root are read, and getText returns only a child's own text,
		// not the text of its descendants. For duplicate names the last one wins:
		// <r><x>1</x><x>2</x></r> gives {x=2}. A root with no children gives an empty map.
		for (Iterator j = rootChildren.iterator(); j.hasNext();)
		{
			child = (Element) j.next();
			map.put(child.getName(), child.getText());
		}

		return map;
	}

	/**
	 * Converts a XML Document to a Map data structure for a specific Element attribute.  
	 * The XML document must be a single level XML document with the attributes being 
	 * curried into the Map.  The XML below shows a sample top level element under the 
	 * root Element.  This sample would be converted to a Map with key == "rootChild1" 
	 * and value = "attr value".  You could then retrieve the entry value using 
	 * map.get("rootChild1").
	 * 
	 * &lt;rootElement&gt; <br>
	 * &nbsp;&nbsp;&lt;rootChild1 attrName="attr value" /&gt;<br>
	 * &nbsp;&nbsp;&lt;rootChild2 attrName="attr value" /&gt;<br>
	 * &nbsp;&nbsp;&lt;rootChild3 attrName="attr value" /&gt;<br>
	 * ...<br>
	 * &nbsp;&nbsp;&lt;rootChildN attrName="attr value" /&gt;<br>
	 * &lt;rootElement&gt;<br>
	 * 
	 * @param xmlDoc Document
	 * @param attrName String
	 * 
	 * @return Map
	 */
	public static Map convert(Document xmlDoc, String attrName)
	{
		if (xmlDoc == null)
		{
			return null;
		}

		Element xmlRoot = xmlDoc.getRootElement();
		List rootChildren = xmlRoot.getChildren();
		Element child = null;
		Map map = new HashMap();

		if (log.isDebugEnabled())
		{
			log.debug("Marshalling JDOM document to Map...");
		}

		for (Iterator j = rootChildren.iterator(); j.hasNext();)
		{
			child = (Element) j.next();
			// A child without the attribute is still added, with a null value, so containsKey is
			// true but get returns null.
			map.put(child.getName(), child.getAttributeValue(attrName));
		}

		return map;
	}

	/**
	 * Merges the data Map values to the XML Document root level.  The XML document 
	 * must be a single level XML document.  All data maps values are converted to
	 * the XML Document root children where each map value reference the matching 
	 * root child by map key == Element name.
	 * 
	 * @param xmlDoc Document
	 * @param data Map
	 * @return Document
	 */
	public static Document merge(Document xmlDoc, Map data)
	{
		if (xmlDoc == null)
		{
			return null;
		}

		// An empty or null map gives null, not an unchanged copy, so callers cannot treat null as
		// a parse failure only.
		if ((data == null) || (data.isEmpty()))
		{
			return null;
		}

		// Clone the Document to merge the data
		Document newDoc = (Document) xmlDoc.clone();

		// Get all data keys, key == XML node
		Set keys = data.keySet();
		// Get the current attribute name.
		Object key = null;
		// Get the value for the attribute name.
		Object value = null;
		// The attribute name converted to String.
		String attrName = null;
		// The attribute value converted to String.
		String attrValue = null;
		// The root Element of the XML document.
		Element newDocRoot = newDoc.getRootElement();
		// Temporary Element to be used.
		Element child = null;
		// Set all data keys to child elements and put data value to Element text.
		if (log.isDebugEnabled())
		{
			log.debug("Marshalling Map to JDOM document...");
		}

		for (Iterator i = keys.iterator(); i.hasNext();)
		{
			key = i.next();

			if (log.isDebugEnabled())
			{
				log.debug("Attribute name [" 
						+ key.getClass().getName() 
						+ "] " + key);
			}

			// The value is looked up by the key itself; the key's string form names the element.
			// A null value becomes empty element text.
			attrName = key.toString();
			value = data.get(key);
			if (value != null)
			{
				if (log.isDebugEnabled())
				{
					log.debug("Attribute value [" 
							+ value.getClass().getName() 
							+ "] " + value);
				}

				attrValue = value.toString();
			}
			else
			{
				if (log.isDebugEnabled())
				{
					log.debug("Attribute value [null]");
				}

				attrValue = "";
			}

			// Get any existing child.
			child = newDocRoot.getChild(attrName);

			if (child == null)
			{
				// Child does not exist, create it.
				child = new Element(attrName);
				newDocRoot.addContent(child);
			}

			// Set / reset the child value.
			child.setText(attrValue);
		}
		return newDoc;
	}

	/**
	 * Converts a JDOM Element to a String
	 * 
	 * @param ele Element
	 * @return String
	 */
	public static String convertToString(Element ele)
	{
		XMLOutputter xmlOut = new XMLOutputter();
		xmlOut.setIndent(true);
		xmlOut.setNewlines(true);
		return xmlOut.outputString(ele);
	}

	/**
	 * Converts a JDOM Document to a String
	 * 
	 * @param doc Document
	 * @return String
	 */
	public static String convertToString(Document doc)
	{
		XMLOutputter xmlOut = new XMLOutputter();
		xmlOut.setIndent(true);
		xmlOut.setNewlines(true);
		return xmlOut.outputString(doc);
	}

	/**
	 * Converts a boolean to a String
	 * @param boolObj boolean
	 * @return String
	 */
	public static String convertToString(boolean boolObj)
	{
		return new Boolean(boolObj).toString();
	}

	/**
	 * Converts an int to a String
	 * @param intObj int
	 * @return String
	 */
	public static String convertToString(int intObj)
	{
		return new Integer(intObj).toString();
	}

	/**
	 * Converts a long to a String
	 * @param longObj long
	 * @return String
	 */
	public static String convertToString(long longObj)
	{
		return new Long(longObj).toString();
	}

	/**
	 * Converts a String to a non-null String
	 * @param value String
	 * @return String
	 */
	public static String convertToString(String value)
	{
		return (value == null) ? "" : value.toString();
	}

	/**
	 * Converts a Date object to a String using the 
	 * default datetime format.
	 * @param value Date
	 * @return String
	 */
	public static String convertToString(Date value)
	{
		return convertToString(value, DEFAULT_DATETIME_FORMAT);
	}
	/**
	 * Converts a Date object to a String
	 * @param value Date
	 * @param dateFormat String
	 * @return String
	 */
	public static String convertToString(Date value, String dateFormat)
	{
		return convertToString(value, dateFormat, TimeZone.getDefault());
	}
	/**
	 * Converts a Date object to a String
	 * @param value Date
	 * @param dateFormat String
	 * @param timeZone TimeZone
	 * @return String
	 */
	public static String convertToString(Date value, String dateFormat, 
	    TimeZone timeZone)
	{
		// A new formatter is created for each call because SimpleDateFormat keeps state between
		// calls. The default pattern writes no zone offset, so the reader must parse in the same
		// time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		sdf.setTimeZone(timeZone);
		return (value == null) ? "" : sdf.format(value);
	}

	/**
	 * Converts a String object to a Date using the 
	 * default datetime format.
	 * @param value String
	 * @return Date
	 */
	public static Date convertToDate(String value)
	{
		return convertToDate(value, DEFAULT_DATETIME_FORMAT);
	}
	/**
	 * Converts a String object to a Date
	 * @param value String
	 * @param dateTimeFormat String
	 * @return Date
	 */
	public static Date convertToDate(String value, String dateTimeFormat)
	{
		return convertToDate(value, dateTimeFormat, TimeZone.getDefault());
	}
	/**
	 * Converts a String object to a Date
	 * @param value String
	 * @param dateTimeFormat String
	 * @param timeZone TimeZone
	 * @return Date
	 */
	public static Date convertToDate(String value, String dateTimeFormat, 
	    TimeZone timeZone)
	{
	    SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
	    sdf.setTimeZone(timeZone);
	    try
	    {
	        // Null or empty text gives null. Text that does not match the pattern is printed as a
	        // stack trace and also gives null. SimpleDateFormat is lenient by default, so
	        // out-of-range fields roll over instead of failing.
	        return ( (value == null) || (value.equals("")) ) ? 
	            null : sdf.parse(value.toString());
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    return null;
	}
	/**
	 * Converts a String object to an int
	 * @param value String
	 * @return int
	 */
	public static int convertToInt(String value)
	{
		// Null gives 0, but empty or non-numeric text throws NumberFormatException to the caller.
		return (value == null) ? 0 : Integer.parseInt(value.toString());
	}

	/**
	 * Converts a String object to a boolean
	 * @param value String
	 * @return boolean
	 */
	public static boolean convertToBoolean(String value)
	{
		// value must not be null. The match ignores case, so "TRUE" gives true and any other text
		// gives false.
		return (value.equalsIgnoreCase("true")) ? true : false;
	}

	/**
	 * Adds the Collection objects to the parent Element.
	 * 
	 * @param parent Element
	 * @param coll Collection
	 * @return Element
	 */
	public static Element toXML(Element parent, Collection coll)
	{
		// When either argument is null the result is null, not the parent.
		if ( (parent == null) || (coll == null) )
		{
			return null;
		}

		for (Iterator i = coll.iterator(); i.hasNext();)
		{
			// Every element must implement XMLSerializable, otherwise a ClassCastException is
			// thrown after the earlier elements have already been added to parent.
			parent.addContent(((XMLSerializable) i.next()).toXML());
		}

		return parent;
	}

	/**
	 * Adds the Map Entry objects to the parent Element.
	 * 
	 * @param parent Element
	 * @param map Map
	 * @return Element
	 */
	public static Element toXML(Element parent, Map map)
	{
		if ( (parent == null) || (map == null) )
		{
			return null;
		}

		Object key = null;

		for (Iterator i = map.keySet().iterator(); i.hasNext();)
		{
			key = i.next();
			// A null map value throws NullPointerException, and each key must be a legal XML name.
			// Entries are appended, so existing children with the same name remain and duplicates
			// can appear.
			parent.addContent(new Element(
					convertToString(key.toString())).addContent(
							map.get(key).toString()));
		}

		return parent;
	}

	/**
	 * Returns a List of instances of an XMLSerializable object that are
	 * derived from the children of the parent Element.
	 * 
	 * @param parent Element
	 * @param serial XMLSerializable
	 * @return List
	 */
	public static List fromXML(Element parent, XMLSerializable serial)
	{
		if ( (parent == null) || (serial == null) || (! parent.hasChildren()) )
		{
			return new ArrayList();
		}

		List list = new ArrayList();
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();)
		{
			// serial is used only as a factory; each child produces its own result from
			// serial.fromXML, in document order.
			list.add(serial.fromXML((Element) i.next()));
		}

		return list;
	}

	/**
	 * Returns a Map of instances of an XML child Element values
	 * @param parent Element
	 * @param data Map
	 * @return Map
	 */
	public static Map fromXML(Element parent, Map data)
	{
		// On empty or null input a new map is returned, not data. Otherwise data itself is filled
		// and returned, and a duplicate child name keeps the last text.
		if ( (parent == null) || (data == null) || (! parent.hasChildren()) )
		{
			return new HashMap();
		}

		Element child = null;
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();)
		{
			child = (Element) i.next();
			data.put(child.getName(), child.getText());
		}

		return data;
	}

	/**
	 * Sets the namespace of the element and all of its descendant elements.
	 *
	 * @param inElem Element
	 * @param inNsp Namespace
	 * @return Element 
	 */
	public static Element resetNamespace(Element inElem, Namespace inNsp)
	{
		Element lclElem = null;
		List lclContentList = null;
		Iterator lclIterator = null;

		Filter elementFilter = new ContentFilter(ContentFilter.ELEMENT);

		// Child elements are reset before the element itself, covering the whole subtree.
		// Attribute namespaces and non-element content are not changed.
		lclContentList = inElem.getContent(elementFilter);
		lclIterator = lclContentList.iterator();

		while (lclIterator.hasNext())
		{
			lclElem = (Element) lclIterator.next();
			XMLUtils.resetNamespace(lclElem, inNsp);
		}

		inElem.setNamespace(inNsp);

		return (inElem);
	} 

	/**
	 * Test method for this class.
	 * 
	 * @param args String[]
	 */
	public static void main(String[] args)
	{
		Date date = new Date();
		System.out.println(date);

		// Use the default date time pattern.
		String dateStr = XMLUtils.convertToString(date);
		System.out.println(dateStr);
		
		// The string is written in GMT, but convertToDate below parses it in the default zone. The
		// printed date therefore differs from the first one by the default zone's offset from GMT.
		dateStr = XMLUtils.convertToString(date, DEFAULT_DATETIME_FORMAT,
		    TimeZone.getTimeZone("GMT"));
		System.out.println(dateStr);
		System.out.println(TimeZone.getDefault().getDisplayName(true,TimeZone.SHORT));

		date = XMLUtils.convertToDate(dateStr);
		System.out.println(date);
	}

	/**
	 * Find all child Elements of type elementTagName and put
	 * them in the passed in Vector.
	 * 
	 * @param startElement Element
	 * @param elementTagName String
	 * @param isFirst boolean, clears the Vector first when true
	 * @param vector Vector
	 */
	public static void findAllChildElementsByTagName( Element startElement,
			String elementTagName, boolean isFirst, Vector vector){


		if( log.isDebugEnabled() ) {
			log.debug(">>> findAllChildElementsByTagName()");
		}


		List children = startElement.getChildren();
		Iterator iterator = null;
		Element em_child = null;

		// Only the top-level call clears the vector. The recursive calls pass false so that
		// matches keep adding up.
		if( isFirst ){
			vector.clear();
		}

		iterator = children.iterator();
		while( iterator.hasNext() ){

			em_child = (Element) iterator.next();
			if(log.isDebugEnabled()){ log.debug("childElement = "
				+ em_child.getName() + ".");
			}

			// startElement itself is never tested. Names are compared without namespace, and
			// matches are added in pre-order document order.
			if( em_child.getName().equals(elementTagName))
			{
				vector.add(em_child);
			}

			if( em_child.hasChildren() ){
				findAllChildElementsByTagName( em_child, elementTagName,
					false, vector );
			}

		}
	}
}
