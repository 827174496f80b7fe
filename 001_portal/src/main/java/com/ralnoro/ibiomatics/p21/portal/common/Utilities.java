package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.exception.WebTierException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * This utility class is intended for use for any just plain old Java functionality
 * which might be used throughout the application. All methods are static.
 *
**/
public class Utilities {
	public static final String XML_ATTR_LOCALE = "locale";
    /** The file separator on this platform **/
    public static String fileSeparator = System.getProperty("file.separator");

    private static Log log = LogFactory.getLog(Utilities.class.getName());
    
  /**
     * Load properties from a file into a <code>Properties</code> object.
     * <p>
     * <code>loadProperties</code> is a string utility method that accepts a
     * property list file name and returns a
     * <code>Properties</code> object containing the property list data.
     * </p>
     *
     * @param listFile Property list file name in String format containing the
     *            properties
     *
     * @return Properties object containing the file's property list data
    */
    public static Properties loadProperties(String listFile) throws WebTierException {
        if (log.isDebugEnabled()) {log.debug(">>> loadProperties()");}

        InputStream is = null;
        Properties props = new Properties();

        // The name is resolved as a classpath resource through the thread's context class loader,
        // not as a file path.
        try {
            is = Thread.currentThread().getContextClassLoader().getResourceAsStream(listFile);
            // A missing resource leaves is null, and an empty Properties object is returned
            // without an error.
            if (is != null) {props.load(is);is.close();}
        }
        catch(Throwable t) {
            if (log.isErrorEnabled()) {log.error("loadProperties(): Error loading properties file " + listFile);}
            if (is != null) {
                try {
                    is.close();
                }
                catch(Throwable u) {
                    if (log.isErrorEnabled()) {log.error("loadProperties(): Error closing properties file " + listFile);}
                }
            }
            // Message 2020 takes the file name as its argument; the same code is given to
            // WebTierException.
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages","2020",new String[]{listFile});

            throw new WebTierException("2020", exceptionMsg);

        }

        if (log.isDebugEnabled()) {log.debug("<<< loadProperties()");}

        return(props);
    }

    /*
     * stringSubstitution(String inputString, String source, String target)
     *
     * stringSubstitution takes inputString and replaces any instance of the string
     * contained in the "source" argument with the string contained in the "target"
     * argument. The resulting string is returned.
     */
    public static String stringSubstitution(String inputString, String source, String target) {
        String outputString = inputString;
        boolean found = false;
        int startIndex;


        // Each pass searches again from the start of the updated string, so source must be
        // non-empty and must not occur in target, or the loop never ends. Example: ("a-b-c", "-",
        // "+") gives "a+b+c".
        while (found == false) {
            if ((startIndex = inputString.indexOf(source)) != -1) {
                outputString = (inputString.substring(0, startIndex)).concat(target);
                outputString = outputString.concat(inputString.substring(startIndex + source.length(), inputString.length()));
                inputString = outputString;
            }
            else
            found = true;
        }
        return outputString;
    }

    /*
     * stringSubstitution(String inputString, String replaceParms)
     *
     * Given the inputString and a list of name=value pairs separated by "&$",
     * every occurrence of each name in inputString is replaced by the
     * URL-encoded value.
     */
    public static String stringSubstitution(String inputString, String replaceParms) {
        String outputString;
        String replaceParm;
        Vector replaceParmsName = new Vector();
        Vector replaceParmsValue = new Vector();

        // An empty parameter list returns inputString unchanged.
        if (!replaceParms.equals("")) {
        	int index;
        	while ((replaceParms.equals("") == false)) {
                if ((index = replaceParms.indexOf("&$")) != -1) {
                    replaceParm = replaceParms.substring(0,index);
                    // Only the '&' is dropped, so every name after the first keeps its leading
                    // '$': "a=1&$b=2" gives names "a" and "$b".
                    replaceParms = replaceParms.substring(index + 1, replaceParms.length());
                }
                else {
                    replaceParm = replaceParms.substring(0, replaceParms.length());
                    replaceParms = "";
                }

                // Each pair needs an '=' or the substring call throws; the value is everything
                // after the first '='.
                index = replaceParm.indexOf("=");
                replaceParmsName.addElement(replaceParm.substring(0, index));
                //Encode the replacement parameter
                replaceParmsValue.addElement(URLEncoder.encode(replaceParm.substring(index + 1, replaceParm.length())));
            }
            // Names are replaced in list order, so a later name also matches text inserted by an
            // earlier value.
            for (int i = 0; i < replaceParmsName.size(); i++) {
                inputString = stringSubstitution(inputString,(String)replaceParmsName.elementAt(i),(String)replaceParmsValue.elementAt(i));
            }
        }

        outputString = inputString;
        return outputString;
    }

    /*
     * stringToArray(String inputString, String separator)
     *
     * stringToArray takes an inputString and strips the string based on
     * the separator argument string. Note that the separator is stripped
     * in this result. This function should be used for strings that are
     * composed of multiple elements separated on the separator string.
     * An array of type string is returned.
     */
    public static String[] stringToArray (String inputString,  String separator) {
        String[] allObjectsArray;
        Vector allObjects = Utilities.stringToVector(inputString, separator);

        allObjectsArray = new String[allObjects.size()];
        for (int i = 0; i < allObjectsArray.length; i++) {
            allObjectsArray[i] =  (String)allObjects.elementAt(i);
        }

        return allObjectsArray;
    }

    /*
     * stringToVector(String inputString, String separator)
     *
     * stringToVector takes an inputString and strips the string based on
     * the separator argument string. Note that the separator is stripped
     * in this result. This function should be used for strings that are
     * composed of multiple elements separated on the separator string.
     * If the separator is not found, the vector holds only inputString.
     */
    public static Vector stringToVector (String inputString,  String separator) {

        String objectString;
        Vector allObjects = new Vector();
        int index;

        // The split assumes a two-character separator that also starts the string. Example:
        // "&$a&$b" with "&$" gives [a, b]. Text with no separator becomes a single element.
        if (inputString.indexOf(separator) != -1) {
            while (!inputString.equals("")) {
                // Searching from index 2 skips the separator at the front of the remaining text.
                if ((index = inputString.indexOf(separator, 2)) != -1) {
                    objectString = inputString.substring(2, index);
                    inputString = inputString.substring(index, inputString.length());
                    allObjects.addElement(objectString);
                }
                else {
                    objectString = inputString.substring(2, inputString.length());
                    allObjects.addElement(objectString);
                    // The remaining text always starts with the separator, so the loop ends here,
                    // not through its condition.
                    return allObjects;
                }
            }
        }
        else {
            allObjects.addElement(inputString);
        }

        return allObjects;
    }

    /*
     * arrayToString(String[] inputArray, String seperator)
     *
     * arrayToString converts an array to a string by adding the separator
     * before each element. Note that the separator is added to the end of
     * the string as well. A single element is returned without separators.
     */
    public static String arrayToString(String[] inputArray, String seperator) {
        String result = "";

        if (inputArray.length == 0) {
            result = "";
        }
        else if (inputArray.length == 1){
            // A single element gets no separators at all, so stringToVector returns it as a
            // one-element vector.
            result = inputArray[0];
        }
        else {
        	// Example: {"a","b"} with "&$" gives "&$a&$b&$". Splitting that with stringToVector
        	// yields a trailing empty element.
        	for (int i = 0; i < inputArray.length; i++) {
        		result = result + seperator + inputArray[i];
        	}

        	result = result + seperator;
        }

        return result;
    }

    public static org.jdom.Document getJDOMDocFromXMLFile(String xmlFile) {
      if (log.isDebugEnabled()) {log.debug(">>> getJDOMDocFromXMLFile()");}
      org.jdom.Document jdomDoc = null;
      try {
            // Non-validating parse through Xerces, selected by class name, so Xerces must be on
            // the classpath.
            SAXBuilder builder =
                    new SAXBuilder("org.apache.xerces.parsers.SAXParser", false);
            // Resolve external entities to empty content so no outside resources are read
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            File infile = new File(xmlFile);
            jdomDoc = builder.build(infile);
      }
      catch (JDOMException | java.io.IOException e) {
        // On a parse failure the method returns null, and callers must check for it.
        if (log.isErrorEnabled()) {log.error("getJDOMDocFromXMLFile(): Error reading XML file " + xmlFile, e);}
      }
      if (log.isDebugEnabled()) {log.debug("<<< getJDOMDocFromXMLFile()");}
      return jdomDoc;
    }

  /**
   * Depth-first, in document order; startElement itself is never tested. isFirst clears found, and
   * the recursive calls pass false so matches accumulate.
   */
  public static void findAllChildElementsByTagName(Element startElement, String tagName, boolean isFirst, Vector found) {
      if (log.isDebugEnabled()) {log.debug(">>> findAllChildElementsByTagName()");}
      List children = startElement.getChildren();
      Iterator it = null;
      Element childElement = null;

      if (isFirst) {
        found.clear();
      }

      it = children.iterator();
      while (it.hasNext()) {
        childElement = (Element)it.next();
        if (log.isDebugEnabled()) {log.debug("childElement = " + childElement.getName() + ".");}
        if (childElement.getName().equals(tagName)) {
            found.add(childElement);
        }

        if (childElement.hasChildren()) {
          findAllChildElementsByTagName(childElement, tagName, false, found);
        }

      }
  }

  /**
   * Scores each element's locale attribute against the user's locale: 3 for language, country and
   * variant; 2 for language and country; 1 for language only. An element with an empty attribute
   * is kept only while nothing else has matched. Returns null when nothing matches. Every element
   * needs the attribute. Example: for en_US, the candidates "", "en" and "en_US" yield "en_US".
   */
  public static Element getElementByLocale(Collection c, Locale usersLocale) {
		if (log.isDebugEnabled()) {log.debug(">>> getElementByLocale()");}
		Iterator it = null;
		Element li = null;
		String desiredLanguage = usersLocale.getLanguage();
		String desiredCountry = usersLocale.getCountry();
		String desiredVariant = usersLocale.getVariant();
		StringTokenizer localeTokens = null;
		Element closestMatch = null;
		int closestMatchLevel = 0;
		it = c.iterator();
		while (it.hasNext()) {
			li = (Element)it.next();
			localeTokens = new StringTokenizer(li.getAttributeValue(XML_ATTR_LOCALE), "_");

			if (localeTokens.hasMoreTokens()) {
				if (localeTokens.nextToken().equals(desiredLanguage)) {
					if (localeTokens.hasMoreTokens()) {
						if (localeTokens.nextToken().equals(desiredCountry)) {
							if (localeTokens.hasMoreTokens()) {
								// A differing variant disqualifies the element, even though its
								// language and country match.
								if (localeTokens.nextToken().equals(desiredVariant)) {
									// Level 3 is assigned without a comparison, so the last exact
									// match wins; at lower levels the first one wins.
									closestMatch = li;
									closestMatchLevel = 3;
								}
							}
							else {
								if (closestMatchLevel < 2) {
									closestMatch = li;
									closestMatchLevel = 2;
								}
							}
						}
					}
					else {
						if (closestMatchLevel < 1) {
							closestMatch = li;
							closestMatchLevel = 1;
						}
					}
				}
			}
			else {
				if (closestMatch == null) {
					closestMatch = li;
					closestMatchLevel = 0;
				}
			}
		}

		return closestMatch;
  }
  
  //Return the string representation of a throwable's stacktrace
  public static String getStackTraceString(Throwable th)
  {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintWriter pw = new PrintWriter(os);
		th.printStackTrace( pw );
		// Without the flush, text still buffered in the writer would be missing from the result.
		pw.flush();
		return os.toString();
  }

 /**
  * This method compares the OMR name(path) to the given ui displayname.
  * It returns true if the name(path) needs to be changed and false otherwise.
  */
  public static boolean isNameChanged(String path, String displayname)
  {
  	 //Get the old displayname from the path
  	 if(!path.startsWith("/"))
  	 {//just return false if the object is not in the OMR
  	 	// Paths not starting with "/" are treated as outside the OMR and never report a change.
  	 	return false;
  	 }
     boolean isNameChanged = false;
     // Searching from length-2 skips a trailing slash. "/a/b/" and "/a/b" both give start 3 and
     // old name "b".
     int start = path.lastIndexOf('/', path.length()-2)+1;
     String oldDisplayname = null;
     if(path.endsWith("/"))
     {
        oldDisplayname = path.substring(start, path.length()-1);
     }
     else
     {
        oldDisplayname = path.substring(start, path.length());
     }
     if(!displayname.equals(oldDisplayname))
     {
        isNameChanged = true;
     }

     return isNameChanged;
  }

 /**
  * This method creates the new path(OMR location) for the object.  If the ui name(displayname)
  * was changed and the object is in the OMR, the new omr name(path) needs to located properly
  * in the OMR.  This method generates the proper omr location(path).
  * if the object was not OMR then it just returns the path that came in.
  */
   public static String getNewPath(String path, String displayname)
   {
   	 //Get the old displayname from the path and the new path string
   	 if(!path.startsWith("/"))
   	 {//just return path as is since the object is not in the OMR
   	 	return path;
   	 }
     int start = path.lastIndexOf('/', path.length()-2)+1;
     String newPath = null;
     String oldDisplayname = null;
     String endSlash = "";
     if(path.endsWith("/"))
     {
        oldDisplayname = path.substring(start, path.length()-1);
        endSlash = "/";
     }
     else
     {
        oldDisplayname = path.substring(start, path.length());
     }
     if(displayname.equals(oldDisplayname))
     {
     	newPath = path;
     }
     else
     {//create the new path by getting the old path and adding on the new displayname
     	// Keeps the parent part and any trailing slash: "/Shared/Old/" with "New" gives
     	// "/Shared/New/".
     	newPath = path.substring(0, start) + displayname + endSlash;
     }

     return newPath;
   }

   /**
    * Get the parent path(location) from the given path of the current
    * object.
    * The path can also be the p21 path
    */
    public static String getParentPath(String objectPath)
    {
       // "/a/b" gives "/a", "/a" gives "", and a path without '/' gives null. A trailing slash is
       // simply cut off: "/a/b/" gives "/a/b".
       int index = objectPath.lastIndexOf("/");
       String parentPath = null;
       if(index != -1)
       {
          parentPath = objectPath.substring(0, index);
       }

       return parentPath;
    }
    
    /**
     * Checks the time between client requests and taking timeout action if exceeded
     *
     * @param req
     **/
    public static void checkTimeout(HttpServletRequest req) {
      String refresh = req.getParameter("autoRefresh");
      int refreshTimeInterval;

      Application anApp = Application.getApplication();
      // The refreshRate attribute must hold integer text. It is added to a value compared with
      // getMaxInactiveInterval, which the servlet API gives in seconds.
      refreshTimeInterval = new Integer((String)anApp.getAttribute("refreshRate")).intValue();

      HttpSession httpSession = req.getSession();
      if (log.isDebugEnabled()) {log.debug("session id: "+httpSession.getId());}
      if (log.isDebugEnabled()) {log.debug("session obj: "+httpSession);}
    
      Session session = Session.getInstance(httpSession);
      if (log.isDebugEnabled()) {log.debug("ibo session: "+session);}
    	
	      // Locking the Session makes the read, add and store of idleTime one step for threads
	      // holding the same Session object.
	      synchronized(session) {
		      //idleTime is reset on non-autorefresh requests and
		      //incremented by refreshTimeInterval on autorefresh requests.
		      if (refresh != null && refresh.equals("true")) {
		        int maxInactiveInterval = httpSession.getMaxInactiveInterval();
		        int idleTime = session.getIdleTime();
		        idleTime += refreshTimeInterval;
		        // Example: with a refresh rate of 60 and a maximum of 1800, the 30th consecutive
		        // auto-refresh reaches 1800 and is flagged. The value that reached the limit is
		        // not stored.
		        if (idleTime >= maxInactiveInterval) {
		          req.setAttribute("ibiomatics.platformui.timeout", "true");
		        }
		        else {
		          if (log.isDebugEnabled()) {log.debug("setIdleTime(idleTime)");}
		          session.setIdleTime(idleTime);
		          if (log.isDebugEnabled()) {log.debug("idleTime: "+idleTime);}
		        }
		      }
		      else {
			      //reset idleTime on non-autorefresh requests
			      if (log.isDebugEnabled()) {log.debug("setIdleTime(0)");}
			      // Any request other than an auto-refresh counts as user activity.
			      session.setIdleTime(0);
		      }
	      }
    }

    /**
     * This method encodes all portions of a WebDAV href _except_ the server name
     * It takes an href of form
     * http://server.example/webdav/My Folders/Personal Folders/folder
     * and produces output of form:
     * http://server.example/webdav/My+Folders/Personal+Folders/folder
     *
     * @param href The href to be encoded
     * @return an encoded WebDAV HREF
     */
      public static String encodeWebDAVHref(String href) {
        String encodedHref = null;
        String pre = null;
        String post = null;
        String encoded = "";
        String versionStr = "";
        int webdavLoc = -1;
        int slashLoc = -1;
        if (href != null) {
            webdavLoc = href.indexOf("/webdav/");
        }
        // A null href also returns here, as null.
        if (webdavLoc < 0) {
            // not a WebDAV href, simply return href
            return href;
        }
        else {
            webdavLoc = webdavLoc +7;
            pre = href.substring(0,webdavLoc);
            post = href.substring(webdavLoc);

            // Pull out the version for version object hrefs such as
            // http://server.example/webdav/My Folders/f/report2?version=525
            int versionLoc = post.indexOf("?version=");
            // The query is split off so "?version=" and its number are appended without encoding.
            if (versionLoc > -1){
              versionStr = post.substring(versionLoc);
              post = post.substring(0,versionLoc);
            }


            // Encodes one segment at a time from the right, so the slashes themselves are never
            // encoded and empty segments stay empty.
            while (post.lastIndexOf("/") > -1) {
                slashLoc = post.lastIndexOf("/");
                encoded = "/" + URLEncoder.encode(post.substring(slashLoc+1)) + encoded;
                post = post.substring(0,slashLoc);
            }
            encodedHref = pre+encoded+versionStr;
        }
        return encodedHref;
    }

}
