package com.ralnoro.ibiomatics.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.prefs.Preferences;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Static utility class to provide properties access for interfaces and classes.  Properties
 * are loaded from properties files found through the context class loader.  Additionally, a
 * small cache of the properties is maintained for improved overall performance.</p>
 */
public class PropertyUtils {
        
    private static final Log log = LogFactory.getLog(PropertyUtils.class.getName());
        
    /**
     * Resources that could not be loaded are cached as null, so a missing resource is looked up
     * only once and every later call returns null without reloading it.
     */
    private static Map cache = Collections.synchronizedMap(new HashMap());

    private static boolean CACHING = true;
    /**
     * While false, loadResource searches the class path; when true, loadResource skips the lookup
     * and always returns null.
     */
    private static boolean REGISTRY = false;
    
    private static final String PROPERTIES_EXTENSION = ".properties";

    /**
     * Load the properties using the context class loader.
     * @param resource The name of the resource to load.
     * @return The loaded properties, or null if the resource was not found.
     */
    private static Properties loadResource(String resource) {
        
        boolean debug = log.isDebugEnabled();
        
        if (debug) log.debug(">>> loadResource(" + resource + ")");

        Properties properties = null;
        
        // The extension is stripped before dots become slashes, so its own dot is not turned into
        // a path separator. For example, "com.x.app.properties" becomes "com.x.app", then
        // "com/x/app", then "com/x/app.properties".
        if (resource.endsWith(PROPERTIES_EXTENSION))
        	resource = resource.substring(0, resource.indexOf(PROPERTIES_EXTENSION));
          
        if (!REGISTRY) {
            
            try {
                // Callers pass dotted, package-style names. A name with no dots, such as
                // "sdd-server", resolves to "sdd-server.properties" at the class path root.
                resource = resource.replace('.','/');
                
                if (!resource.endsWith(PROPERTIES_EXTENSION))
                    resource = resource.concat(PROPERTIES_EXTENSION);
    
                if (debug) log.debug("resource: " + resource);
                
                Properties temp = new Properties();
                // The lookup uses the calling thread's context class loader, so which file is
                // found depends on that thread's class path.
                URL url = (Thread.currentThread().getContextClassLoader()).getResource(resource);
 
                if (debug) log.debug("resource URL: " + url);
                if (url != null) {
                    if (debug) log.debug("loading properties from properties file");
                    InputStream in = url.openStream();
                    try {
                        temp.load(in);
                    } finally {
                        in.close();
                    }
                    properties = temp;
                } // if
                
            } catch (IOException e) {
                // A read failure is only logged; the method then returns null, exactly as for a
                // resource that was not found.
                log.error("Error loading resource (" + resource + "): ", e);
            }
                                    
        }
        
        if (debug) log.debug("<<< loadResource()");
        
        return properties;
    }
    
    public static String getProperty(String resource, String key) {
          	
        Properties properties = getProperties(resource);
        if (properties == null) return null;
        
        return properties.getProperty(key);
    }
    
    public static String getProperty(String resource, String branch, String key) {
     	
        Properties properties = getProperties(resource, branch);
        if (properties == null) return null;
        
        return properties.getProperty(key);
    }
    
    public static String getProperty(String resource, String branch, String key, String defaultValue) {
        
        // A null value here covers both a resource that could not be loaded and a key that is
        // absent.
        String value = getProperty(resource, branch, key);
        
        // Can simply check for null as all properties stored in table
        return (value == null) ? defaultValue : value;
    }
    
    /**
     * @see PropertyUtils#getProperties(String, String, boolean)
     */
    public static Properties getProperties(String resource, String branch) {

        return getProperties(resource, branch, true);
    }
    
    /**
     * Get all the properties underneath the branch, that is, all properties whose keys begin
     * with the branch name followed by a dot.
     * 
     * @param resource The resource name.
     * @param branch The branch to request from the properties.
     * @param includeBranch True if we should keep the branch name as part of the key, false if we should remove it.
     * 
     * @return The matching properties, or null if the resource could not be loaded.
     */
    public static Properties getProperties(String resource, String branch, boolean includeBranch) {
        
        Properties properties = getProperties(resource);
        if (properties == null) return null;
        
        Properties matches = new Properties();
        
        // If branch doesn't end with . then add one.
        if (branch.endsWith(".") == false)
            branch = branch.concat(".");
        
        String name = null;
        String value = null;
        
        if (log.isDebugEnabled())
            log.debug("Searching for property matches beginning with '" + branch + "'");
        
        Enumeration e = properties.propertyNames();
        while (e.hasMoreElements()) {
                            
            name = (String) e.nextElement();
            
            // We have a matching property
            if (name.startsWith(branch)) {
                
            	value = properties.getProperty(name);
                
            	if (log.isDebugEnabled())
                    log.debug("  adding -> '" + name + "' with value '" + value + "'");
                
            	// Remove all branches from the key if not required.
                if (includeBranch == false)
                    name = name.substring(branch.length(), name.length());
                
                matches.setProperty(name, value);
            }
        }
         
        return matches;
    }
    
    /**
     * Retrieve all of the properties from a resource. 
     * @param resource The name of the resource to retrieve.
     * @return A non-null properties object if the resource represents a properties collection
     *         or null if the resource did not represent properties.
     */
    public static Properties getProperties(String resource) {
        
        boolean debug = log.isDebugEnabled();
        
        Properties properties = null;
        
        if (CACHING == false) {
                
        	if (debug) log.debug("Not caching - loading resource");
            properties = loadResource(resource);
            
        } else {
            
            // After the first load, an entry is never reloaded or evicted, including a cached
            // null.
            if (!cache.containsKey(resource)) {
                
                if (debug) log.debug("Caching - loading resource for the first time");
                
                // Need to do some thread safety 
                // with loading resources for the first time
                synchronized (cache) {
                    properties = loadResource(resource);
                    cache.put(resource, properties);
                }
                
            } else {
                
                Object o = cache.get(resource);
                properties = (o == null) ? null : (Properties) o;
                
            }
            
        }
        return properties;
    }

	/**
	 * Returns the generic client work path.  It looks in the preferences.  If one
	 * isn't found, it is created in the user's home directory.
	 * 
	 * @return the directory in which the project files should be saved and loaded.
	 */
	public static String getPreferencesClientWorkPath() {

		// get the preferences settings...
		Preferences selPrefs = Preferences.userNodeForPackage(PropertyUtils.class).node("PropertyUtils");
		// A preference that has never been set comes back as "" and so takes the default-folder
		// path below.
		String preferencesClientPath = selPrefs.get("SDD_FILES", "");
		
		// A stored folder that is blank or no longer exists is replaced by a default, which is
		// written back to the preferences.
		File prefFolderCheck = new File(preferencesClientPath);
		
		// Check to see if the preference folder exists.  If it is blank or doesn't exist...
		if (preferencesClientPath.trim().equals("") || prefFolderCheck.exists() == false) {

			String fileSeparator = System.getProperty("file.separator");
			String tmpFilePath = null;
			String absoluteClientFilePath = null;
			boolean destDirCreated = false;

			// Create the default folder, "SDDFiles" at the users home.
			tmpFilePath = System.getProperty("user.home") + fileSeparator;
			// For a home of "/home/u" this gives "/home/u/SDDFiles/"; the returned path always
			// ends with a separator.
			absoluteClientFilePath = tmpFilePath + "SDDFiles" + fileSeparator;

			File destDir = new File(absoluteClientFilePath);
			if (!destDir.exists()) {
				destDirCreated = destDir.mkdirs();
				// If the folder cannot be created, the home directory itself, with a trailing
				// separator, is used and saved instead.
				if (destDirCreated == false)
					absoluteClientFilePath = tmpFilePath;
			}
			
			// Put the default into the preferences.
			selPrefs.put("SDD_FILES", absoluteClientFilePath);
			preferencesClientPath = absoluteClientFilePath;
		}
		
		return preferencesClientPath;
	}

}
