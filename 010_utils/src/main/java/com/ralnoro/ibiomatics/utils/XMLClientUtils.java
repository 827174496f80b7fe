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
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 * Utilities for converting XML objects into Strings and vice versa
 */
public class XMLClientUtils
{
   private static Log log = LogFactory.getLog(XMLClientUtils.class.getName());

   /**
    * The default datetime format to be used when parsing date objects
    */
   public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

   /**
    * The default sax driver class to be used when unmarshalling xml data.
    */
   public static final String DEFAULT_SAX_DRIVER_CLASS =
         "javax.xml.parsers.SAXParser";

   /**
    * The default behavior for DTD validations of non-null documents (defaults false).
    */
   public static final boolean DEFAULT_VALIDATION = false;
   /**
    * If starReplace is used, then all '*' character instances are replaced by this entity value.
    */
   public static final String STAR_REPLACE = "&star;";

   /**
    * Parses the xml content. The validation feature is turned off.
    *
    * @param xmlString The xml content
    * @see #DEFAULT_VALIDATION
    * @return The parsed document, or null on error
    */
   public static Document convertXmlString(String xmlString)
   {
      return convertXmlString(xmlString, DEFAULT_SAX_DRIVER_CLASS);
   }

   /**
    * Parses the xml content.
    *
    * @param xmlString The xml content
    * @param driver The classname of the sax driver
    * @see #DEFAULT_VALIDATION
    * @return The parsed document, or null on error
    */
   public static Document convertXmlString(String xmlString, String driver)
   {
      return convertXmlString(xmlString, driver, DEFAULT_VALIDATION);
   }

   /**
    * Parses the xml content.
    *
    * @param xmlString The xml content
    * @param driver The classname of the sax driver
    * @param validation Whether to use validation or not (currently ignored)
    *
    * @return The parsed document, or null on error
    */
   public static Document convertXmlString(String xmlString, String driver, boolean validation)
   {
      // Wrapped in a StringReader because a bare String given to convertXmlObject would be read as
      // a system ID, not as XML text.
      return convertXmlObject(new StringReader(xmlString), driver, validation);
   }

   /**
    * Parses the xml file. The encoding is assumed to be UTF-8.
    *
    * @param xmlFilePath The path of the xml file
    * @see #DEFAULT_SAX_DRIVER_CLASS
    * @see #DEFAULT_VALIDATION
    * @return The parsed document, or null on error
    */
   public static Document convertXmlFile(String xmlFilePath)
   {
      return convertXmlFile(xmlFilePath, DEFAULT_SAX_DRIVER_CLASS);
   }

   /**
    * Parses the xml file. The encoding is assumed to be UTF-8.
    *
    * @param xmlFilePath The path of the xml file
    * @param driver The classname of the sax driver
    * @see #DEFAULT_VALIDATION
    * @return The parsed document, or null on error
    */
   public static Document convertXmlFile(String xmlFilePath, String driver)
   {
      return convertXmlFile(xmlFilePath, driver, DEFAULT_VALIDATION);
   }

   /**
    * Parses the xml file. The encoding is assumed to be UTF-8.
    *
    * @param xmlFilePath The path of the xml file
    * @param driver The classname of the sax driver
    * @param validation Whether to use validation or not (currently ignored)
    *
    * @return The parsed document, or null on error
    */
   public static Document convertXmlFile(String xmlFilePath, String driver, boolean validation)
   {
      // A null path makes the File constructor throw, and that is caught here so the caller still
      // gets null.
      try
      {
         File file = new File(xmlFilePath);
         return convertXmlObject(file, driver, validation);
      }
      catch (Exception e)
      {
         log.error("Error in method convertXmlFile: ", e);
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Parses the xml file. The encoding is assumed to be UTF-8.
    *
    * @param xmlFile The xml file
    * @see #DEFAULT_SAX_DRIVER_CLASS
    * @see #DEFAULT_VALIDATION
    * @return The parsed document, or null on error
    */
   public static Document convertXmlFile(File xmlFile)
   {
      return convertXmlFile(xmlFile, DEFAULT_SAX_DRIVER_CLASS);
   }

   /**
    * Parses the xml file. The encoding is assumed to be UTF-8.
    *
    * @param xmlFile The xml file
    * @param driver The classname of the sax driver
    * @see #DEFAULT_VALIDATION
    * @return The parsed document, or null on error
    */
   public static Document convertXmlFile(File xmlFile, String driver)
   {
      return convertXmlFile(xmlFile, driver, DEFAULT_VALIDATION);
   }

   /**
    * Parses the xml file. The encoding is assumed to be UTF-8.
    *
    * @param xmlFile The xml file
    * @param driver The classname of the sax driver
    * @param validation Whether to use validation or not (currently ignored)
    *
    * @return The parsed document, or null on error
    */
   public static Document convertXmlFile(File xmlFile, String driver, boolean validation)
   {
      return convertXmlObject(xmlFile, driver, validation);
   }

   /**
    * Parses the xml content. Files and input streams are read as UTF-8.
    *
    * @param xmlObject The xml content (supported objects are File, InputSource,
    *    InputStream, Reader, String and URL)
    * @param driver The classname of the sax driver (must not be null)
    * @param validation Whether to use validation or not (currently ignored)
    *
    * @return The parsed document, or null on error
    */
   public static Document convertXmlObject(Object xmlObject, String driver, boolean validation)
   {

      try
      {
         if (xmlObject == null)
         {
            log.error("XML object to convert is null");
            return null;
         }

         if (driver == null)
         {
            log.error("SAX driver class is null");
            return null;
         }
         SAXBuilder builder = new SAXBuilder();
         // Do not resolve external entities
         builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
         builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

         Document doc = null;

         if (xmlObject instanceof File)
         {
            // Because a Reader is handed to the builder, any encoding named in the XML declaration
            // has no effect and the bytes are always decoded as UTF-8.
            FileInputStream fileIn = new FileInputStream((File)xmlObject);
            try
            {
               doc = builder.build(new BufferedReader(new InputStreamReader(fileIn, "UTF-8")));
            }
            finally
            {
               fileIn.close();
            }

         }
         else if (xmlObject instanceof InputSource)
         {
            // The InputSource is passed through as it is, so its own encoding and system ID
            // settings apply.
            doc = builder.build((InputSource)xmlObject);
         }
         else if (xmlObject instanceof InputStream)
         {
            // The stream is decoded as UTF-8 whatever encoding the document declares.
            doc = builder.build(new BufferedReader(new InputStreamReader((InputStream)xmlObject, "UTF-8")));
         }
         else if (xmlObject instanceof Reader)
         {
            doc = builder.build((Reader)xmlObject);
         }
         else if (xmlObject instanceof String)
         {
            // SAXBuilder treats a String as a system ID (a URI or file path), so raw XML content
            // must not arrive here.
            doc = builder.build((String)xmlObject);
         }
         else if (xmlObject instanceof URL)
         {
            doc = builder.build((URL)xmlObject);
         }
         else
         {
            // The Exception is never thrown; it only carries the class name and a stack trace into
            // the log.
            log.error("Unsupported object type passed into convertXmlObject", new Exception("Object is: " + xmlObject.getClass().getName()));
            return null;
         }
         return doc;
      }
      catch (Exception e)
      {
         // Every failure, whether malformed XML or an I/O error, ends as a logged null, so callers
         // cannot tell the causes apart.
         log.error("Error in method convertXmlObject: ", e);
         return null;
      }
   }

   public static String convertToString(Document doc)
   {
      // A maxLineLength of -1 selects the XMLOutputter path, so '*' is replaced here even though
      // starReplace is false.
      return convertToString(doc, false, -1);
   }

   /**
    * Serializes the element and its children, moving attributes onto new
    * lines once the current line would exceed maxLineLength.
    */
   private static String runTree(Element currEl, String indent, boolean starReplace, int maxLineLength)
   {
      String xml = indent + "<" + xmlEncodeString(currEl.getName(), starReplace);
      // xml accumulates the whole output, while line holds only the current physical line so that
      // its length can be checked against maxLineLength.
      String line = xml;

      for (Iterator i = currEl.getAttributes().listIterator(); i.hasNext();)
      {
         Attribute attr = (Attribute)i.next();
         String attrString = " " + xmlEncodeString(attr.getName(), starReplace)
            + "=\"" + xmlEncodeString(attr.getValue(), starReplace) + "\"";

         // For example, with no indent and a limit of 10, "<a" (2) plus ' x="1"' (6) gives 8 and
         // stays on the line, but adding ' y="22"' (7) gives 15, so that attribute wraps.
         if (maxLineLength > 0 && (line.length() + attrString.length()) <= maxLineLength)
         {
            line += attrString;
            xml += attrString;
         }
         else
         {
            // A wrapped attribute begins with the indent and a space, which puts it under the
            // element name. An attribute longer than the limit still gets its own line and is
            // never split.
            line = indent + attrString;
            xml += "\n" + line;
         }
      }

      // Direct text is written before all children and is trimmed after encoding, so leading and
      // trailing whitespace is lost. Whitespace-only text gives "<a>" followed by a newline.
      xml += ">" + xmlEncodeString(currEl.getText(), starReplace).trim() + "\n";
      for (Iterator i = currEl.getChildren().listIterator(); i.hasNext();)
      {
         Element child = (Element)i.next();

         // Each nesting level adds one space of indent.
         xml += runTree(child, indent + " ", starReplace, maxLineLength);
      }

      // A closing tag is always written, so empty elements never use the "<a/>" form.
      xml += indent + "</" + xmlEncodeString(currEl.getName(), starReplace) + ">\n";

      return xml;
   }

   /**
    * Convert the specified jdom Document into a String. When maxLineLength is
    * positive, the Document tree is iterated over directly; otherwise an
    * XMLOutputter is used and all '*' characters are replaced.
    */
   public static String convertToString(Document doc, boolean starReplace, int maxLineLength)
   {
      String ret = "";
      // starReplace takes effect only on this path. A maxLineLength of zero or less selects
      // XMLOutputter.
      if (maxLineLength > 0)
      {
         if (doc != null)
         {
            // The declaration claims UTF-8, but the result is a String, so whoever writes it out
            // must encode it as UTF-8.
            ret += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
            Element currEl = doc.getRootElement();
            // A null doc gives an empty string on this path.
            if (currEl != null)
               ret += runTree(currEl, "", starReplace, maxLineLength);
         }
      }
      else
      {
         XMLOutputter xmlOut = new XMLOutputter();
         xmlOut.setIndent(true);
         xmlOut.setNewlines(true);

         ret = xmlOut.outputString(doc);
         // The backslash is needed because '*' is a regex metacharacter. This runs after the
         // outputter has escaped the text, so the '&' in the entity is not escaped again, and
         // stars in names and comments are replaced too.
         ret = ret.replaceAll("\\*", STAR_REPLACE);
      }
      return ret;
   }

   /**
    * Convert the boolean object into a String.
    *
    * @param value The boolean object to convert
    *
    * @return The String representation
    */
   public static String convertToString(boolean value)
   {
      return new Boolean(value).toString();
   }

   /**
    * Convert the int object into a String.
    *
    * @param value The int object to convert
    *
    * @return The String representation
    */
   public static String convertToString(int value)
   {
      return new Integer(value).toString();
   }

   /**
    * Convert the long object into a String.
    *
    * @param value The long object to convert
    *
    * @return The String representation
    */
   public static String convertToString(long value)
   {
      return new Long(value).toString();
   }

   /**
    * Convert the String object into a String.
    *
    * @param value The String object to convert
    *
    * @return The String representation
    */
   public static String convertToString(String value)
   {
      // A null value becomes an empty string.
      return value == null ? "" : value.toString();
   }

   /**
    * Convert the Date object into a String.
    *
    * @param value The Date object to convert
    *
    * @return The String representation
    *
    * @see #DEFAULT_DATETIME_FORMAT
    */
   public static String convertToString(Date value)
   {
      return convertToString(value, DEFAULT_DATETIME_FORMAT);
   }

   /**
    * Convert the Date object into a String.
    *
    * @param value The Date object to convert
    * @param format The datetime format
    *
    * @return The String representation
    */
   public static String convertToString(Date value, String format)
   {
      // The format carries no zone, so text written under one default zone and parsed under
      // another gives a shifted instant.
      return convertToString(value, format, TimeZone.getDefault());
   }

   /**
    * Convert the Date object into a String.
    *
    * @param value The Date object to convert
    * @param format The datetime format
    * @param tz The TimeZone
    *
    * @return The String representation
    */
   public static String convertToString(Date value, String format, TimeZone tz)
   {
      // A new SimpleDateFormat is created on every call because instances are not thread-safe. The
      // format must be valid even when value is null, since it is built first.
      SimpleDateFormat simple = new SimpleDateFormat(format);
      simple.setTimeZone(tz);
      return value == null ? "" : simple.format(value);
   }

   /**
    * Convert the String object into a Date.
    *
    * @param value The Date object as a String
    *
    * @return The Date object represented by the input String
    *
    * @see #DEFAULT_DATETIME_FORMAT
    */
   public static Date convertToDate(String value)
   {
      return convertToDate(value, DEFAULT_DATETIME_FORMAT);
   }

   /**
    * Convert the String object into a Date.
    *
    * @param value The Date object as a String
    * @param format The datetime format
    *
    * @return The Date object represented by the input String
    */
   public static Date convertToDate(String value, String format)
   {
      return convertToDate(value, format, TimeZone.getDefault());
   }

   /**
    * Convert the String object into a Date.
    *
    * @param value The Date object as a String
    * @param format The datetime format
    * @param tz The TimeZone
    *
    * @return The Date object represented by the input String
    */
   public static Date convertToDate(String value, String format, TimeZone tz)
   {
      SimpleDateFormat simple = new SimpleDateFormat(format);
      simple.setTimeZone(tz);
      try
      {
         // Null or empty input returns null without parsing. parse() reads only a leading match
         // and is lenient by default, so trailing text is ignored and out-of-range fields roll
         // over.
         return (value == null || value.equals("")) ? null : simple.parse(value.toString());
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Convert the String object into an int.
    *
    * @param value The int object as a String
    *
    * @return The int object represented by the input String
    */
   public static int convertToInt(String value)
   {
      // Only null maps to 0. An empty or non-numeric string throws NumberFormatException.
      return (value == null) ? 0 : Integer.parseInt(value.toString());
   }

   /**
    * Convert the String object into an boolean.
    *
    * @param value The boolean object as a String
    *
    * @return The boolean object represented by the input String
    */
   public static boolean convertToBoolean(String value)
   {
      // A null value throws NullPointerException. Any text other than "true" in some letter case
      // gives false, including "yes" and "1".
      return value.equalsIgnoreCase("true");
   }


   /**
    * xmlEncodeString without starReplace
    * @param st
    * @return String
    **/
   public static String xmlEncodeString(String st)
   {
      return xmlEncodeString(st, false);
   }

   /**
    * Given a string, replace special chars with entities.
    *
    * @param st  The string to encode
    *
    * @return The encoded string
    **/
   public static String xmlEncodeString(String st, boolean starReplace)
   {
      StringBuffer buff = new StringBuffer();
      if (st == null)
         return "";

      char block[] = st.toCharArray();
      // last marks the start of the run not yet copied. Plain characters are copied in bulk once a
      // special character or the end is reached.
      int last = 0;
      String stEntity = null;

      int i = 0;
      for (; i < block.length; i++)
      {
         switch (block[i])
         {
            // The input must be raw text: "&amp;" becomes "&amp;amp;". Single quotes are left as
            // they are, so values belong in double-quoted attributes, as runTree writes them.
            case '&':
               stEntity = "&amp;";
               break;
            case '<':
               stEntity = "&lt;";
               break;
            case '>':
               stEntity = "&gt;";
               break;
            case '"':
               stEntity = "&quot;";
               break;
            case '*':
               // Without starReplace, stEntity stays null and the '*' remains part of the run.
               if (starReplace)
                  stEntity = STAR_REPLACE;
               break;
            default:
               break;
         }

         if (stEntity != null)
         {
            buff.append(block, last, i - last);
            buff.append(stEntity);
            stEntity = null;
            last = i + 1;
         }
      }
      // This copies the tail after the last entity. For example, "a<b" yields "a", "&lt;", then
      // "b".
      if (last < block.length)
         buff.append(block, last, i - last);

      return buff.toString();
   }
}
