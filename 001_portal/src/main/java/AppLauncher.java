/*
 * Builds a Java Web Start (JNLP) launch document for the application named in the request path,
 * using settings read from a registry. init loads cookie exclusion and ordering lists into fields
 * that includeCookie and doPost read on every request. doPost merges Applications-level defaults
 * with app-level settings and checks the selected items' extensions against the app's registered
 * types. It then either redirects to an error page or writes the XML in order: information,
 * resource tags from property files, then application arguments (ids, cookies, domain URIs,
 * leftover request parameters). GET is routed through the same path as POST.
 */
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.registry.RegistryService;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.server.RegistryFileUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This servlet responds to requests for apps.jnlp or apps.[app code] and returns
 * the JNLP to display the proper application.
 */
public class AppLauncher extends HttpServlet
{
	// Setup logging information
	private final static Log logger = LogFactory.getLog(AppLauncher.class.getName());
	/**
	 * Default error page; the message text is appended straight after the equals sign, and a
	 * registry ERROR_HANDLER_URL entry replaces this base for the current request only.
	 */
	private final static String ERROR_HANDLER_URL = "/p21/sas-sdd-apps/error.jsp?messageString=";
	/**
	 * Cookie-name regular expressions (or the token _ALL_) loaded in init; left empty, every named
	 * cookie is forwarded to the launched application.
	 */
	private String[] excludedCookies = new String[] {};
	/**
	 * Cookie names whose cookies receive the lowest argument indices, in this order; any other
	 * included cookies follow.
	 */
	private String[] orderedCookies = new String[] {};

	/** Initialize global variables */
	public void init(ServletConfig config) throws ServletException
	{
		// Initialize the HttpServlet
		super.init(config);

		// A registry failure is only logged, so the servlet still starts with both cookie lists
		// empty.
		try {
			RegistryInterface registry = RegistryService.getInstance();
			String excludedCookiesString = null;
			String orderedCookiesString = null;

			// Each row is a name/value pair; names match case-insensitively, and a later duplicate
			// row overrides an earlier one.
			String[][] values = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications");
			if (values != null && values.length > 0) {
				for (int i = 0; i < values.length; i++) {
					if (values[i][0].equalsIgnoreCase("EXCLUDEDCOOKIES")) excludedCookiesString = values[i][1];
					if (values[i][0].equalsIgnoreCase("ORDEREDCOOKIES")) orderedCookiesString = values[i][1];
				}

				// Comma split keeps surrounding spaces, e.g. "A, B" gives "A" and " B"; the
				// entries are trimmed where they are used.
				excludedCookies = (excludedCookiesString != null ? excludedCookiesString.split(",") : new String[0]);
				orderedCookies = (orderedCookiesString != null ? orderedCookiesString.split(",") : new String[0]);
				
			}
		} catch (Exception e) {
			logger.error("Error occurred getting cookie exclusion and ordering config.", e);
			
		}
	}

    /** Process the HTTP Get request */
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
      // GET and POST share one code path, so a plain link can launch an application.
      doPost(req, res);
    }

	/** Process the HTTP Post request */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		//
		// Set parameter encoding.
		//
		request.setCharacterEncoding("UTF-8");

		// Local copy so a registry override affects only this request, not the shared constant.
		String errorHandlerURL = ERROR_HANDLER_URL;

		//
		// Grab the application to use out of the URL.
		//
		HttpSession session = request.getSession(false);
		// Path info such as "/myapp.jnlp" becomes the app ID "myapp"; the ID selects the registry
		// node below Applications.
		String appID = request.getPathInfo();
		if (appID != null && appID.startsWith("/")) appID = appID.substring(1);
		// Only the last extension is removed, e.g. "a.b.jnlp" gives "a.b"; a name whose only dot
		// is its first character, such as ".jnlp", is left unchanged.
		if (appID != null && appID.lastIndexOf('.') > 0) appID = appID.substring(0, appID.lastIndexOf('.'));

		// Works on a copy of the parameter map so the reserved keys can be removed; whatever
		// remains is passed through as extra arguments near the end of the JNLP.
		Map requestParameters = new Hashtable(request.getParameterMap());
		String[] childIds = (String[]) requestParameters.get("childIds");
		requestParameters.remove("childIds");
		String[] childTypes = (String[]) requestParameters.get("childTypes");
		requestParameters.remove("childTypes");
		String[] childVersions = (String[]) requestParameters.get("childVersions");
		requestParameters.remove("childVersions");
		String[] parentPath = (String[]) requestParameters.get("parentPath");
		requestParameters.remove("parentPath");
		String[] serverTempFiles = (String[]) requestParameters.get("serverTempFiles");
		requestParameters.remove("serverTempFiles");
		String[] domainURIs = (String[]) requestParameters.get("domainURIs");
		requestParameters.remove("domainURIs");


		// Stays true unless a selected item's extension is missing from the app's type list.
		boolean typesValid = true;

		// appSetup holds JNLP settings under upper-case keys; appTypes maps an upper-case
		// extension to its description.
		Hashtable appSetup = new Hashtable();
		Hashtable setupFiles = new Hashtable();
		Hashtable appTypes = new Hashtable();

		RegistryInterface registry = null;
		try {
			registry = RegistryService.getInstance();
			boolean useSharedResources = true;
			String saveCredsEnabled = "false";
			String cookiePolicy = null;
			boolean debugMode = false;

			// Catch any Applications-node-level JRE info.  These entries will be
			// used if this info is not provided at the app level.
			String[][] applicationsInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications");
			// Applications-level values act as defaults that the app-specific node can supply or
			// rely on.
			if (applicationsInfo != null && applicationsInfo.length >= 0)
			{
				for (int i = 0; i < applicationsInfo.length; i++)
				{
					if ("JRECODEBASE".equalsIgnoreCase(applicationsInfo[i][0])) appSetup.put("JRECODEBASE", applicationsInfo[i][1]);
					if ("JREVERSION".equalsIgnoreCase(applicationsInfo[i][0])) appSetup.put("JREVERSION", applicationsInfo[i][1]);
					if ("JREOPTIONS".equalsIgnoreCase(applicationsInfo[i][0])) appSetup.put("JREOPTIONS", applicationsInfo[i][1]);
					if ("SHAREDRESOURCEPROPFILE".equalsIgnoreCase(applicationsInfo[i][0])) appSetup.put("SHAREDRESOURCEPROPFILE", applicationsInfo[i][1]);
					if ("ERROR_HANDLER_URL".equalsIgnoreCase(applicationsInfo[i][0])) errorHandlerURL = applicationsInfo[i][1];
					if ("ENABLE_CREDENTIAL_SAVING".equalsIgnoreCase(applicationsInfo[i][0])) saveCredsEnabled = applicationsInfo[i][1];
					if ("HTTPCLIENT_COOKIE_POLICY".equalsIgnoreCase(applicationsInfo[i][0])) cookiePolicy = applicationsInfo[i][1];
					// Boolean.valueOf yields true only for "true" in any case; any other text
					// leaves debug mode off.
					if ("DEBUG_MODE".equalsIgnoreCase(applicationsInfo[i][0])) debugMode = Boolean.valueOf(applicationsInfo[i][1]).booleanValue();
				}

				// Apply some defaults if these are not set.
				if (!appSetup.containsKey("JRECODEBASE")) appSetup.put("JRECODEBASE", "http://java.sun.com/products/autodl/j2se");
				// Defaults fill in only what the registry did not provide.
				if (!appSetup.containsKey("JREVERSION")) appSetup.put("JREVERSION", "1.4.2+");
			}

			// Any setup values are stored in the value nodes of the Registry under the app ID.
			String[][] appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID);
			// A missing app node sends the user to the error page instead of producing JNLP.
			if (appInfo != null) {
				for (int i = 0; i < appInfo.length; i++) {
					if ("LABEL".equalsIgnoreCase(appInfo[i][0])) appSetup.put("LABEL", appInfo[i][1]);
					if ("CODE".equalsIgnoreCase(appInfo[i][0])) appSetup.put("CODE", appInfo[i][1]);
					if ("CODEBASE".equalsIgnoreCase(appInfo[i][0])) appSetup.put("CODEBASE", appInfo[i][1]);
					if ("APPRESOURCEPROPFILE".equalsIgnoreCase(appInfo[i][0])) appSetup.put("APPRESOURCEPROPFILE", appInfo[i][1]);
					// Any value other than "N" (case-insensitive) keeps the shared resource file
					// in the output.
					if ("USESHAREDRESOURCES".equalsIgnoreCase(appInfo[i][0])) useSharedResources = (!"N".equalsIgnoreCase(appInfo[i][1]));
				}

				// Now we check the list of types below this app.  If the user is launching an
				// application with some different types, we want to throw an error.
				// grab all of the supported file types
				appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID + "/types");
				if (appInfo != null) {
					for (int i = 0; i < appInfo.length; i++) {
						// Each row name under the types node is resolved to extension/description
						// pairs, and all of them are merged into one table.
						Hashtable ht = RegistryFileUtils.getFileListFromTypes(registry, new String[] { appInfo[i][0] });
						appTypes.putAll(ht);
					}
				}

				// Roll thru the list of child object types to see if this application can handle it.
				typesValid = true;
				// The check is skipped when nothing is selected or the app registers no types, so
				// then any selection is accepted.
				if (childIds != null && childIds.length > 0 && appTypes.size() > 0) {
					for (int i = 0; i < childIds.length; i++) {
						// The extension is compared in upper case; an item with no extension fails
						// the check and stops the loop.
						String value = FileUtils.getExtension(childIds[i]);
						logger.debug("Extension for selected item = " + value);
						if (value == null || !appTypes.containsKey(value.toUpperCase())) {
							typesValid = false;
							break;
						}
					}
				}

				// If there's a problem with the types, send an error message back to the browser
				// and don't include the launch info.
				if (!typesValid) {
					StringBuffer msBuffer = new StringBuffer();
					// The doubled backslashes put the two characters backslash and n into the
					// message text, not real line breaks.
					msBuffer.append("The objects selected cannot be used with this application.\\n\\n");
					msBuffer.append("This application accepts objects of type:\\n\\n");

					if (appTypes.size () > 0)
					{
						Enumeration keys = appTypes.keys();
						while (keys.hasMoreElements())
						{
							String name = (String) keys.nextElement();
							String value = (String) appTypes.get(name);
							// One line per accepted type, in the form description(.EXT).
							msBuffer.append(value + "(." + name + ")\\n");
						}
					}
					msBuffer.append("\\nPlease make different selections and launch the application again.\\n");

					String messageString = msBuffer.toString();
					response.sendRedirect(errorHandlerURL + messageString);

				} else // no problems with types.  Send the JNLP file to the browser.
				{
					//
					// Send the JNLP XML back in the response.
					//
					response.setContentType("application/x-java-jnlp-file; charset=UTF-8");
					// The XML is written line by line, so the order of the calls below fixes the
					// element order of the document.
					response.getWriter().println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
					response.getWriter().println("<jnlp spec=\"1.0\" codebase=\"" + appSetup.get("CODEBASE") + "\">");
					response.getWriter().println("      <information>");
					response.getWriter().println("              <title>Loading Application...</title>");
					response.getWriter().println("              <vendor>SAS Institute Inc.</vendor>");
					response.getWriter().println("              <homepage href=\"http://www.ralnoro.com\"/>");
					response.getWriter().println("              <description kind=\"short\">" + appSetup.get("LABEL") + "</description>");
					if (appSetup.get("ICON") != null) response.getWriter().println("          <icon href=\"" + appSetup.get("ICON") + "\"/>");
					response.getWriter().println("              <offline-allowed/>");
					response.getWriter().println("      </information>");
					response.getWriter().println("      <resources>");
					// JREOPTIONS is inserted verbatim as extra attribute text on the j2se element,
					// and the href is emitted only when a JRE codebase is known.
					response.getWriter().println("              <j2se version=\"" + appSetup.get("JREVERSION") + "\"" +
							(appSetup.get("JRECODEBASE") != null ? " href=\"" + appSetup.get("JRECODEBASE") + "\"" : "") +
							(appSetup.get("JREOPTIONS") != null ? " " + appSetup.get("JREOPTIONS") : "") + "/>");

					//
					// Get the list of required JAR files from the property file in the
					// resources directory.
					//
					if (appSetup.get("APPRESOURCEPROPFILE") != null) insertResourceTagsFromPropertyFile((String)appSetup.get("APPRESOURCEPROPFILE"), response);
					// The app's own resource file is written before the shared one; both land
					// inside the resources element.
					if (useSharedResources) insertResourceTagsFromPropertyFile((String)appSetup.get("SHAREDRESOURCEPROPFILE"), response);

					//
					// Now create the application tag
					//
					response.getWriter().println("      </resources>");
					// The main class comes from the app's CODE registry value.
					response.getWriter().println("      <application-desc main-class=\"" + appSetup.get("CODE") + "\">");

					// Pass in the application ID
					response.getWriter().println("              <argument>ApplicationId=" + escapeXml(appID) + "</argument>");

					// Pass in the title label
					response.getWriter().println("              <argument>ApplicationTitle=" + appSetup.get("LABEL") + "</argument>");

					// Pass in the Resource Supervisor information
					response.getWriter().println("              <argument>TIMEOUT=" + registry.getValue("/system/sas/ibiomatics/ResourceSupervisor", "TIMEOUT") + "</argument>");
					// Timeout settings are read from the ResourceSupervisor node on each request,
					// not cached.
					response.getWriter().println("              <argument>TIMEOUTCHECKINTERVAL=" + registry.getValue("/system/sas/ibiomatics/ResourceSupervisor", "TIMEOUTCHECKINTERVAL") + "</argument>");

					// Pass in the session identifier
					if (session != null) response.getWriter().println("              <argument>session=" + session.getId() + "</argument>");

					// Should user be allowed to save their credentials?
					response.getWriter().println("\t\t\t\t<argument>saveCredentialsEnabled=" + saveCredsEnabled + "</argument>");

					// Are we setting the cookie policy?
					if (cookiePolicy != null) {
						response.getWriter().println("\t\t\t\t<argument>httpclientCookiePolicy=" + cookiePolicy + "</argument>");
					}
					
                    // Add any Cookies if necessary
                    Cookie[] cookies = request.getCookies();
                    // Each forwarded cookie becomes a numbered group of five arguments (domain,
                    // path, name, value, secure) sharing one index.
                    if (cookies != null && cookies.length > 0) {
                        // Keyed by upper-case name, so two cookies whose names differ only in
                        // case, or share one name, leave just the last one read.
                        Map cookieMap = new Hashtable(3);
                        int nextCookieCount = 0;

                        for (int i = 0; i < cookies.length; i++) {
                            // Excluded and unnamed cookies are dropped here, before any index is
                            // assigned.
                            if (includeCookie(cookies[i].getName())) cookieMap.put(cookies[i].getName().toUpperCase(), cookies[i]);
                        }
                        
                        // Ordered names come first, e.g. ORDEREDCOOKIES "b,a" with cookies a, b
                        // and c gives b index 0, a index 1 and c index 2.
                        for (int i = 0; i < orderedCookies.length; i++) {
                            String cookieName = orderedCookies[i];
                            if (cookieName != null) cookieName = cookieName.trim().toUpperCase();
                        	if (cookieName != null && cookieMap.containsKey(cookieName)) {
                        		Cookie cookie = (Cookie) cookieMap.get(cookieName);
                                response.getWriter().println("              <argument>COOKIEDOMAIN" + nextCookieCount + "=" + escapeXml(cookie.getDomain()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIEPATH" + nextCookieCount + "=" + escapeXml(cookie.getPath()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIENAME" + nextCookieCount + "=" + escapeXml(cookie.getName()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIEVALUE" + nextCookieCount + "=" + escapeXml(cookie.getValue()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIESECURE" + nextCookieCount + "=" + cookie.getSecure() + "</argument>");
                                
                                nextCookieCount++;
                                // Removing the entry keeps the second loop from writing it again
                                // and makes a name listed twice produce one group.
                                cookieMap.remove(cookieName);
                        	}
                        }

                        // Remaining cookies follow in the table's iteration order, which is
                        // unspecified, continuing the shared counter.
                        if (cookieMap.size() > 0) {
                            for (Iterator iterator = cookieMap.values().iterator(); iterator.hasNext();) {
                            	Cookie cookie = (Cookie) iterator.next();
                            	
                                response.getWriter().println("              <argument>COOKIEDOMAIN" + nextCookieCount + "=" + escapeXml(cookie.getDomain()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIEPATH" + nextCookieCount + "=" + escapeXml(cookie.getPath()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIENAME" + nextCookieCount + "=" + escapeXml(cookie.getName()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIEVALUE" + nextCookieCount + "=" + escapeXml(cookie.getValue()) + "</argument>");
                                response.getWriter().println("              <argument>COOKIESECURE" + nextCookieCount + "=" + cookie.getSecure() + "</argument>");
                                
                                nextCookieCount++;
                            }                        	
                        }
                    }					

					// Is there an optional parameters field?  If so parse and add the string FIELD=VALUE pairs.
					appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID + "/parameters");
					// Each row under the app's parameters node is written as name=value without
					// escaping.
					if (appInfo != null) {
						for (int i = 0; i < appInfo.length; i++) {
							response.getWriter().println("              <argument>" + appInfo[i][0] + "=" + appInfo[i][1] + "</argument>");
						}
					}

					// Send the debug mode information.
					response.getWriter().println("              <argument>debugMode=" + debugMode + "</argument>");

					//
					// Create any Domain URI's for input files
					//
					String name, value;
					
					// create a parentPath argument
					if (parentPath != null && parentPath.length > 0) {
						name = "parentPath";
						// Only the first parentPath value is used, prefixed with //SDD, and the
						// version is always the wildcard "*".
						value = URLEncoder.encodePathElementsOnly("//SDD" + parentPath[0]) + "?version=" + "*";
						response.getWriter().println("          <argument>" + name + "=" + escapeXml(value) + "</argument>");
					}

					// Selected DOMAIN items become domainURI0, domainURI1 and so on, in selection
					// order.
					if (childIds != null && childIds.length > 0) {
						for (int i = 0; i < childIds.length; i++) {
							name = "domainURI" + i;
							FileInfo file = new FileInfo("DOMAIN", "SDD", childIds[i], "Item", null);
							
							// Versions pair with childIds by position; an item without a matching
							// version gets the wildcard "*".
							if (childVersions != null && childVersions.length > i) {
								file.setVersion(childVersions[i]);
							} else {
								file.setVersion("*");
							}

							value = file.getDomainURI();
							response.getWriter().println("              <argument>" + name + "=" + escapeXml(value) + "</argument>");
						}
					}

					// Put out the mapped domainURI's that are NOT in the DOMAIN domain.
					if (domainURIs != null && domainURIs.length > 0) {
						// start an index after the DOMAIN childen
						for (int i = (childIds != null && childIds.length > 0) ? childIds.length : 0; i < domainURIs.length; i++) {
							name = "domainURI" + i;
							value = domainURIs[i];
							response.getWriter().println("              <argument>" + name + "=" + escapeXml(value) + "</argument>");
						}
					}

					// Process any temporary files that were written to the File System domain.
					// Create FileInfo objects for each of them.
					if (serverTempFiles != null && serverTempFiles.length > 0) {
						// start an index after the domainURI's already written
						int firstTempIndex = Math.max(childIds != null ? childIds.length : 0, domainURIs != null ? domainURIs.length : 0);
						try {
							for (int i = 0; i < serverTempFiles.length; i++) {
								name = "domainURI" + (firstTempIndex + i);

								try {
									// Each "%u" in the name becomes a backslash-u sequence before
									// the FileInfo is built.
									FileInfo file = new FileInfo("SERVERTEMP", "SERVERTEMP", serverTempFiles[i].replaceAll("%u", "\\\\u"), "Item", null);
									value = file.getDomainURI();
									response.getWriter().println("              <argument>" + name + "=" + escapeXml(value) + "</argument>");

								} catch (Exception e) {
									// A failing file gets an **ERROR** marker argument and the
									// loop continues with the rest.
									logger.error("Error creating FileInfo for " + serverTempFiles[i], e);
									response.getWriter().println("              <argument>" + name + "=" + "//**ERROR**/" + escapeXml(serverTempFiles[i]) + "</argument>");
								}
							}
						} catch (Exception e) {
							logger.error("Error cannot create SelectorServer for processing input files.", e);
							// An outer failure writes a single error marker under domainURI0.
							response.getWriter().println("              <argument>domainURI0=" + "//**ERROR**/Input files" + "</argument>");
						}
					}

					// Send other parameters to the JNLP.
					// Don't process any files in the current directory or domainURIs
					if (requestParameters.size() > 0) {
						// Leftover parameters: one value gives name=value, several give name0,
						// name1 and so on; each value is URL-decoded, then escaped.
						for (Iterator iterator = requestParameters.keySet().iterator(); iterator.hasNext();) {
							name = (String)iterator.next();
							String[] values = (String[]) requestParameters.get(name);
							if (values.length == 1) {
								response.getWriter().println("              <argument>" + escapeXml(name) + "=" + escapeXml(URLDecoder.decode(values[0])) + "</argument>");
							} else if (values.length > 1) {
								for (int j = 0; j < values.length; j++) {
									response.getWriter().println("              <argument>" + escapeXml(name) + j + "=" + escapeXml(URLDecoder.decode(values[j])) + "</argument>");
								}
							}
						}
					}

					// Closing tags; the launched application requests all permissions.
					response.getWriter().println("      </application-desc>");
					response.getWriter().println("      <security>");
					response.getWriter().println("              <all-permissions/>");
					response.getWriter().println("      </security>");
					response.getWriter().println("</jnlp>");
				}
			}
			else {
				// app is not configured correctly
				String messageString = "The application is not properly configured in the Registry for " + appID + ".";
				// Reached when the app node under Applications has no values.
				response.sendRedirect(errorHandlerURL + messageString);

			}
			registry = null;
		} catch (Exception e) {
			// Any exception during setup or output is logged and turned into a redirect carrying
			// the exception text.
			logger.error("Error launching application " + appID, e);
			StringBuffer msBuffer = new StringBuffer();
			msBuffer.append("An error occurred trying to access the selected application.\\n");
			msBuffer.append("One or more underlying services of this application is not properly configured.\\n");
			msBuffer.append("The exception message is: " + e);
			response.sendRedirect(errorHandlerURL + msBuffer.toString());
		}
	}

	/*
	 * This method opens the JAR file property list and fills out the JAR file
	 * list.
	 */
	private void insertResourceTagsFromPropertyFile(String propFile, HttpServletResponse response) throws Exception {
		// get the required jars
		Properties jars = PropertyUtils.getProperties(propFile);
		// A missing property file leaves an XML comment in the resources element; the launch still
		// proceeds.
		if (null == jars) {
			// package didn't find the file
			logger.error("Could not find the property file " + propFile + ".  Application is NOT properly configured.");
			response.getWriter().println("              <!-- Could not find the property file " + propFile + ".  Application is NOT properly configured. -->");

		} else {
			// Properties are read by keys "1" through the entry count, in numeric order, and each
			// value is written verbatim as a ready-made resource tag.
			for (int i = 0; i < jars.size(); i++) {
				String resource = jars.getProperty(String.valueOf(i + 1));
				response.getWriter().println("          " + resource);
			}
		}
	}

	/**
	 * Returns false for a null name or when any excluded pattern matches; otherwise true.
	 */
	private boolean includeCookie(String cookie) {
		boolean ret = true;
		
		if (cookie != null) {
			for (int i = 0; i < excludedCookies.length; i++) {
				// String.matches must cover the whole name, e.g. "JSESSION.*" matches "JSESSIONID"
				// but "JSESSION" does not; "_ALL_" excludes every cookie.
				if ((excludedCookies[i] != null && cookie.matches(excludedCookies[i].trim())) || excludedCookies[i].trim().equals("_ALL_")) {
					ret = false;
					break;
				}
			}
		} else {
			ret = false;
		}
		
		return ret;
	}

	// Escapes request-supplied text so it cannot alter the JNLP XML structure.
	private static String escapeXml(String text) {
		// Null passes through unchanged so callers can pass optional cookie fields directly.
		if (text == null) return text;
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Replaces the five XML special characters, e.g. a<b&"c" becomes
			// a&lt;b&amp;&quot;c&quot;; every other character is copied as is.
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
