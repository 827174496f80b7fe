package com.ralnoro.ibiomatics.selector.fileinfo;

import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 *
 * File information class.  Describes file.
 * 
 */
public final class FileInfo implements Serializable {
	/**
	 * A location is identified by system, source, parent, name, item type, version and the
	 * versioned flag. Owner, host, hidden and similar fields are extra data and are not part of
	 * equality.
	 */
	private static final String								CLASS_NAME = FileInfo.class.getName();
	private static final Log 								logger = LogFactory.getLog(CLASS_NAME);

    public static final String PATH_SEPARATOR = "/";
    public static final char PATH_SEPARATOR_CHAR = '/';

    /**
     * Used as the version when a URI carries no "version=" parameter. isAbsoluteVersion treats any
     * version starting with this, and WORKING_VERSION, as not absolute.
     */
    public static final String LATEST_VERSION = "*";
    public static final String WORKING_VERSION = "_OFS_WORKING_";

    public static final String SOURCE_WEBDAV = "WEBDAV";
    public static final String SOURCE_DOMAIN = "DOMAIN";
    public static final String SOURCE_LOCAL = "LOCAL";
    public static final String SOURCE_SASLIB = "SASLIB";
    public static final String SOURCE_SERVER_TEMP = "SERVERTEMP";
    public static final String SOURCE_RELATIVE = "RELATIVE";

    public static final String TYPE_CONTAINER = "Container";
    public static final String TYPE_ITEM = "Item";
    public static final int CURRENT_FILE_INFO_VERSION = 3;



    private String system = null;

    private String source = null;

    private String parent = null;

    private String name = null;

    private String itemType = null;

    private String version = null;
    
    /**
     * Part of both equals and hashCode, although the copy constructor does not copy it.
     */
    private boolean isVersioned = false;

       // **** additional attributes not part of actual URI

    private String owner = null;

    private String lastModifiedBy = null;

    private boolean hidden = false;

    private FileComparator fileComparator = null;

    private String sasname = null;

    private String fileInfoVersion = "3.0";

    private String host = null;



    // **** xml attributes not in URI ****
    public Element element = null;


    /**
     * Default constructor.
     *
     */
    public FileInfo() {
    }

    /**
     * Another Constructor that takes one domain specific value and itemType
     * @param domainURI
     * @param itemType
     */
    public FileInfo(String domainURI, String itemType) {
        // Any failure, including a malformed or null URI, is logged and rethrown as an
        // IllegalArgumentException, so no half-made object reaches the caller.
        try {
            // make sure URI is in the full URIEncoded form
            URI uri = new URI(domainURI);
            
            // system is called host in URI so always get the host value
            // that way we know if there is a host
            system = URLDecoder.decode(uri.getHost());

            // if there aren't any hostnames in URI, then the source is RELATIVE
            if (system == null) {
            	system = SOURCE_RELATIVE;
                this.source = SOURCE_RELATIVE;
                this.parent = FileUtils.removeFileName(URLDecoder.decode(uri.getRawPath()));
            }
            else
            // or if the host exists but is equal to "LOCAL" or "SERVERTEMP" the source is LOCAL or "SERVERTEMP" respectively.
            if (system.equals(SOURCE_LOCAL) || system.equals(SOURCE_SERVER_TEMP)) {
                this.source = system;
                parent = FileUtils.removeFileName(URLDecoder.decode(uri.getRawPath()));
            }
            else   {
                // otherwise the source is DOMAIN
                this.source = SOURCE_DOMAIN;
                parent = FileUtils.removeFileName(URLDecoder.decode(uri.getRawPath()));
            }
            this.name =  FileUtils.removePath( URLDecoder.decode(uri.getRawPath()) );
            this.itemType = itemType;
            
            // LOCAL and SERVERTEMP never read a version, so their version stays null.
            if (!system.equals(SOURCE_LOCAL) && !system.equals(SOURCE_SERVER_TEMP))
            {
                String query = uri.getRawQuery();
                // Takes everything after the last "version=" up to the end of the query. For
                // example, "a=1&version=1.2" gives "1.2". Without a query or that key, the latest
                // version "*" is used.
                version = ((query == null) || (query.lastIndexOf("version=") < 0)) ? LATEST_VERSION : URLDecoder.decode(query.substring(query.lastIndexOf("version=") + "version=".length()));
            }
        
            validateFileInfo();
        } catch (Exception ex) {
            logger.error("Cannot create FileInfo from " + domainURI, ex);
            throw new IllegalArgumentException("Cannot create FileInfo from " + domainURI, ex);
        }
    }

    /**
     * Constructor
     * 
     * @param fileInfo
     */
    public FileInfo(FileInfo fileInfo) {
        // Copies only the identifying fields plus sasname and comparator. isVersioned, owner,
        // host, hidden and element keep their defaults.
        this.system = fileInfo.getSystem();
        this.source = fileInfo.getSource();
        this.parent = fileInfo.getParent();
        this.name = fileInfo.getName();
        this.itemType = fileInfo.getItemType();
        this.version = fileInfo.getVersion();
        this.sasname = fileInfo.getSasname();
        this.fileComparator = fileInfo.getFileComparator();
        validateFileInfo();
    }

    /**
     * Constructor.   Returns a FileInfo object using a containing FileInfo, a name and a type.
     *
     * @param containerFileInfo An object who's path (@link #getPath()) will be used as the parent of the returned FileInfo object.
     * @param child        Name of child item within Folder represented by ContainingFileInfo.
     * @param childType  Type of Item represented by Name (ie TYPE_CONTAINER or TYPE_ITEM)
     *
     */
    public FileInfo(FileInfo containerFileInfo, String child,
                    String childType) {

        // The parent is set while the container's comparator is still present, so validation
        // creates none. The comparator is cleared last. setItemType does not normalize, so
        // childType is stored as given.
        this(containerFileInfo);
        setParent(containerFileInfo.getPath());
        setName(child);
        setItemType(childType);
        setFileComparator(null);
    }

    public FileInfo(String source, String system, String parent, String name, String itemType,
            FileComparator fileComparator)
	{
        this.system = system;
        this.source = source;
        this.parent = parent;
        this.name = name;
		this.itemType = itemType;
        this.fileComparator = fileComparator;
        validateFileInfo();
	}


    /**
     * Constructor.
     *
     * @param path
     * @param itemType
     * @param fileComparator
     */
    public FileInfo(String source, String system, String path, String itemType,
                    FileComparator fileComparator)
	{
		this(source, system, path, itemType, fileComparator, true);
	}
    
    /**
     * Splits the path at the last "/". For example, "/a/b.sas" gives parent "/a" and name "b.sas",
     * "/x" gives parent "/", "x" gives parent null, and "/" alone becomes the name. Passing false
     * skips the normalization in validateFileInfo.
     */
    public FileInfo(String source, String system, String path, String itemType,
			FileComparator fileComparator, boolean callVerifyFileInfo) {
               this.source = source;
               this.system = system;
                this.itemType = itemType;
                this.fileComparator = fileComparator;

                if (null != path) {
                    // The regex matches one backslash, so Windows separators become "/".
                    path = path.replaceAll("\\\\", "/");


                    if (path.equals(PATH_SEPARATOR)) {
                        name = path;
                    }
                    else {
                        int index = path.lastIndexOf(PATH_SEPARATOR);
                        if (-1 != index) {
                            parent = path.substring(0, index);
                            if ("".equals(parent))
                                parent = PATH_SEPARATOR;
                            name = path.substring(index + 1);
                        }
                        else {
                            name = path;
                            parent = null;
                        }
                    }
                }
    if(callVerifyFileInfo)
    	validateFileInfo();
	}
    

    /**
     * Validate File Info. Ensures FileComparator exists and that parent and source names are consistent.
     */
    private void validateFileInfo() {
        // Normalizes in this order. An empty parent becomes null, and a trailing "/" is removed
        // except for the root. A non-relative parent gets a leading "/", so "a/b/" becomes "/a/b".
        // Any item type other than Container, including null, becomes Item.
        if ("".equals(parent))
            parent = null;
        if (null != parent) {

            if (!parent.equals(PATH_SEPARATOR) && parent.endsWith(PATH_SEPARATOR))
                parent = parent.substring(0, parent.length() - 1);
        }

        if (!SOURCE_RELATIVE.equals(source) && parent != null && !parent.startsWith(PATH_SEPARATOR)) {
        	parent = PATH_SEPARATOR + parent;
        }
        
        // A comparator is only built when none was given, the source is not DOMAIN and a path
        // exists.
        if (null == fileComparator && 
        	!SOURCE_DOMAIN.equals(source) &&
        	!SOURCE_DOMAIN.equals(SOURCE_RELATIVE) &&
        	getPath() != null) {
            fileComparator = FileComparator.createFileComparator(new File(getPath()));
        }

        // For LOCAL and RELATIVE sources the system always follows the source, whatever system was
        // passed in.
        if (SOURCE_LOCAL.equals(source))
            system = SOURCE_LOCAL;

        if (SOURCE_RELATIVE.equals(source))
        	system = SOURCE_RELATIVE;
        
        if (TYPE_CONTAINER.equalsIgnoreCase(itemType))
            itemType = TYPE_CONTAINER;
        else
            itemType = TYPE_ITEM;
    }

    public int hashCode() {
        // Values are upper-cased to stay consistent with the case-insensitive comparison in
        // equals.
        return (((system == null) ? "" : system.toUpperCase())
                + ((source == null) ? "" : source.toUpperCase())
                + ((parent == null) ? "" : parent.toUpperCase())
                + ((name == null) ? "" : name.toUpperCase())
                + ((itemType == null) ? "" : itemType.toUpperCase())
                + ((version == null) ? "" : version.toUpperCase())
                + (isVersioned ? "true" : "false")
               ).hashCode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof FileInfo)) return false;
        FileInfo fiObj = (FileInfo) obj;
        String objversion = fiObj.getVersion();

        // Other fields ignore case, but the version must match exactly. Two null versions are
        // equal.
        return equalsIgnoreVersion(obj) && ((version == null && objversion == null) || (version != null && version.equals(objversion)));
    }

    public boolean equalsIgnoreVersion(Object obj) {
        if (obj == null) return false;
        FileInfo fiObj = (FileInfo) obj;
        String objsystem = fiObj.getSystem();
        String objsource = fiObj.getSource();
        String objdisplayPath = fiObj.getParent();
        String objdisplayName = fiObj.getName();
        String objitemType = fiObj.getItemType();
        boolean objisVersioned = fiObj.isVersioned();

        // Each field matches ignoring case. A null field matches only a null field.
        return
        ((system == null && objsystem == null) || (system != null && system.equalsIgnoreCase(objsystem))) &&
        ((source == null && objsource == null) || (source != null && source.equalsIgnoreCase(objsource))) &&
        ((parent == null && objdisplayPath == null) || (parent != null && parent.equalsIgnoreCase(objdisplayPath))) &&
        ((name == null && objdisplayName == null) || (name != null && name.equalsIgnoreCase(objdisplayName))) &&
        ((itemType == null && objitemType == null) || (itemType != null && itemType.equalsIgnoreCase(objitemType)))
        && (isVersioned == objisVersioned);
    }
    

    /**
     * Resolves the current object's relative path against a base FileInfo.<br>
     *<br>
     * <ol>
     *   <li>If current object's source is not <b>RELATIVE</b> this method returns a copy of the current object.</li>
     *   <li>If base is null or relative, this method returns null.</li>
     *   <li>Otherwise the leading "./" and "../" elements of the current object's path are applied to the base's
     *       container path, the rest is appended and the result is returned as a copy of the base object
     *       with this object's item type, versioned flag and version.</li>
     * </ol>
     * 
     * @param    base  Base FileInfo against which the relative path is resolved.
     * 
     * @return   FileInfo object that represents the resolved reference. 
     */    
    public FileInfo resolveRelativePathToBase(FileInfo base) {
    	// Example: this is a RELATIVE item with parent "../out" and name "r.sas", and base is the
    	// container "/proj/data". The "../" removes "data", giving item "/proj/out/r.sas".
    	FileInfo ret = null;
    	
    	if (!SOURCE_RELATIVE.equals(this.getSource())) {
    		// return a copy of this object as it is already resolved to a base
    		FileInfo copy = new FileInfo(this);
    		copy.setVersioned(isVersioned());
    		return copy;
    	}
    	else if (SOURCE_RELATIVE.equals(this.getSource()) && (base != null && !SOURCE_RELATIVE.equals(base.getSource()))) {
    		ret = new FileInfo(base);  // use base as return parent or file
    		
    		// A base item contributes its parent folder. A base container contributes its own
    		// path.
    		String newParent = ret.isContainer() ? ret.getPath() :  ret.getParent();
    		newParent = newParent == null ? "/" : newParent;
    		   		    		
    		String relPath = isContainer() ? this.getPath() : this.getParent();
    		relPath = relPath == null ? "" : relPath;
    		// The trailing "/" lets a bare ".." or "." be recognized by the prefix checks below.
    		relPath = (relPath.length() > 0 && !relPath.endsWith("/")) ? (relPath + "/") : relPath;
    		
    		while (relPath.startsWith("../") || relPath.startsWith("./")) {
    			if (relPath.startsWith("./")) {
    				relPath = relPath.substring("./".length());
    			}
    			else {
                	
                	// Stops popping once the base path has no "/" left. The remaining "../" are
                	// dropped by the next loop.
                	int lastPathElIndex = newParent.lastIndexOf("/"); 
                	if (lastPathElIndex < 0)
                		break;
                	newParent = newParent.substring(0, lastPathElIndex);
            		relPath = relPath.substring("../".length());
    			}
    		}

    		// drop any leading "./" and "../" that could not be applied to the base
    		while (relPath.startsWith("../") || relPath.startsWith("./")) {
    			if (relPath.startsWith("./")) {
    				relPath = relPath.substring("./".length());
    			}
    			else {
            		relPath = relPath.substring("../".length());
    			}
    		}

    		// if relPath ends with "/" it was simply a container reference.  Kill it.
    		if (relPath.endsWith("/"))
    			relPath = relPath.substring(0, relPath.length() - 1);
    		
            // Joins without doubling the separator when the base is the root.
            newParent += (!"/".equals(newParent) ? "/" : "") + relPath;
            if (newParent.length() > 1 && newParent.endsWith("/"))
            	newParent = newParent.substring(0, newParent.length() - 1);
            
            ret.setItemType(getItemType());
            if (isContainer()) {
            	// For containers, the last element of the joined path becomes the name and the
            	// rest becomes the parent.
            	String newName = "/";
            	int lastPathElIndex = newParent.lastIndexOf("/"); 
            	if (lastPathElIndex >= 0) {
            		String lastElementName = newParent.substring(lastPathElIndex + 1);
            		newParent = newParent.substring(0, lastPathElIndex);
            		if (newParent.length() == 0)
            			newParent = "/";
            		newName = lastElementName; 
            	}
            	ret.setName(newName);
            	ret.setParent(newParent);
            }
            else {
            	ret.setName(this.getName());
            	ret.setParent(newParent);
            }
    		// Set here because the copy of base does not carry this object's versioned flag.
    		ret.setVersioned(isVersioned());
    		ret.setVersion(this.getVersion());
    		
    		return ret;
    	}
    	
    	// base is null or relative
    	return ret;
    }

    /**
     * Generate a path relative to a base.  Throws out common floor of paths,
     * assigns <i>../</i> for every element of the base path that is not common with this
     * object's path and appends the rest of this object's path.
     * No syntactical considerations are made for version information.  Returned FileInfo 
     * object will have unmodified version information from this object.
     * 
     *   
     * @param   base   Base FileInfo object.
     * 
     * @return  FileInfo object with path modified to reflect relative path from FileInfo. 
     */
    public FileInfo generateRelativePathFromBase(FileInfo base) {
    	// Example: base container "/proj/data" and this item "/proj/out/r.sas". The common prefix
    	// "/proj" leaves one "../" and then "out", so the result is RELATIVE with parent "../out"
    	// and name "r.sas".
    	FileInfo ret = null;
    	
		// A RELATIVE object is returned as a copy. A null or RELATIVE base gives null.
		if (SOURCE_RELATIVE.equals(this.getSource())) {
			ret = new FileInfo(this);
			ret.setVersioned(isVersioned());
			return ret;
		}
		
    	if (SOURCE_RELATIVE.equals(this.getSource()) || base == null || SOURCE_RELATIVE.equals(base.getSource())) {
    		return ret;
    	}

    	ret = new FileInfo(this);  // use this as return parent or file
    	ret.setVersioned(isVersioned());
    	
		String basePath = base.isContainer() ? base.getPath() :  base.getParent();
		String thisPath = isContainer() ? this.getPath() : this.getParent();

		// if base is local then there are no syntactical considerations for base 
		if (SOURCE_LOCAL.equals(base.getSource())) {
			// LOCAL paths are made absolute against the working directory, and a drive prefix such
			// as "C:" is removed so both paths tokenize alike.
			basePath = new File(basePath).getAbsolutePath();
			basePath = FileUtils.convertFileSeparator(basePath);
			
			// get rid of drive specifier
			if(basePath.length() > 1 && basePath.charAt(1) == ':')
				basePath = basePath.substring(2);
			thisPath = new File(thisPath).getAbsolutePath();
			thisPath = FileUtils.convertFileSeparator(thisPath);
			
			// get rid of drive specifier
			if(thisPath.length() > 1 && thisPath.charAt(1) == ':')
				thisPath = thisPath.substring(2);
		}
  	
        String newParent = "";
        String[] baseTokens = null;
        String[] thisTokens = null;

        basePath = basePath == null ? "" : basePath;
        
        // strip out extraneous // from path
        basePath = basePath.replaceAll("//*", "/");
        baseTokens = basePath.split("/");
        
        thisPath = thisPath == null ? "" : thisPath;
        // strip out extraneous // from path
        thisPath = thisPath.replaceAll("//*", "/");
        thisTokens = thisPath.split("/");
        int cnt = 0;
        for (cnt = 0; (cnt < baseTokens.length && cnt < thisTokens.length); cnt++) {
        	// Tokens are compared case-sensitively, unlike equals.
        	if (!baseTokens[cnt].equals(thisTokens[cnt])) 
        		break;
        }

        if (cnt < baseTokens.length) {
        	for (int i = cnt; cnt < baseTokens.length && i < baseTokens.length; i++) {
        		newParent += "../";
        	}
        }
        
        if (cnt < thisTokens.length) {
        	for (int j = cnt; j < thisTokens.length; j++) {
        		newParent = newParent + thisTokens[j] + "/";
        	}
        }
        
        if (newParent.length() > 1 && newParent.endsWith("/"))
        	newParent = newParent.substring(0, newParent.length() - 1);

        // A leading "/" remains when nothing is shared, e.g. with base "/". It is removed so that
        // "/proj/out" becomes "proj/out".
        if (newParent.length() > 1 && newParent.startsWith("/"))
        	newParent = newParent.substring(1);

        // setSource does not revalidate, so the parent keeps its relative form without a leading
        // "/".
        ret.setSource(SOURCE_RELATIVE);
        
        if (isContainer()) {
        	// A container equal to the base ends up with name "." and parent "".
        	String newName = ".";  // assume last item in path is container
        	int lastPathElIndex = newParent.lastIndexOf("/"); 
        	if (lastPathElIndex >= 0) {
        		String lastElementName = newParent.substring(lastPathElIndex + 1);
        		newParent = newParent.substring(0, lastPathElIndex);
        		if (newParent.length() > 0)
        			newName = lastElementName; 
        	}
        	else {
        		if (newParent.length() > 0)
        			newName = newParent;
        		newParent = "";
        	}
        	ret.setName(newName);
        	ret.setParent(newParent);
        }
        else {
        	ret.setName(getName());
        	ret.setParent(newParent);
        }

		return ret;
    }

    /**
     * Return a URIEncoded Domain specific URI.
     *
     * @return
     */
    public String getDomainURI() {
        String path = getPath();
       
        if (!SOURCE_RELATIVE.equals(source)) {
            // Gives "//" plus the system for DOMAIN, otherwise the source, then the path, e.g.
            // "//LOCAL/tmp/a.sas". A version is appended only when one is set.
            String ret = URLEncoder.encodePathElementsOnly("//" + (SOURCE_DOMAIN.equals(source) ? system : source)) +
                (SOURCE_DOMAIN.equals(source) ? URLEncoder.encodePathElementsOnly(path)
                        : (path.startsWith("/") ? URLEncoder.encodePathElementsOnly(path) : "/" + URLEncoder.encodePathElementsOnly(path)));
            
        	if (version != null) {
        		ret = ret + "?version=" +  URLEncoder.encode(getVersion());
        	}
        	return ret;
            
        }

        // Relative paths have no authority part, and the version parameter is always appended.
        return URLEncoder.encodePathElementsOnly(path)+"?version=" +  URLEncoder.encode(getVersion());
    }

    public boolean isAbsoluteVersion() {
        String version = getVersion();
        // An unversioned object always counts as absolute. A versioned one needs a version that is
        // non-null, not latest and not working.
        return !isVersioned() || version != null && !version.startsWith(FileInfo.LATEST_VERSION) && !version.equals(FileInfo.WORKING_VERSION);
    }

    /**
     * Getter for property source
     * @return  Returns the source.
     *
     */
    public String getSource() {
        return source;
    }

    /**
     * Getter for property parent
     * @return  Returns the parent.
     *
     */
    public String getParent() {
        return parent;
    }

    /**
     * Getter for property system
     * @return  Returns the system.
     *
     */
    public String getSystem() {
        return system;
    }

    /**
     * Getter for property itemType
     * @return  Returns the itemType.
     *
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * Getter for property version
     * @return  Returns the version.
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Setter for property source
     * @param string The source to set.
     *
     */
    public void setSource(String string) {
        source = string;
    }

    /**
     * Setter for property parent
     * @param string The parent to set.
     *
     */
    public void setParent(String string) {
        parent = string;
        // Only setParent revalidates. The other setters store values as given.
        validateFileInfo();
    }

    /**
     * Setter for property system
     * @param string The system to set.
     *
     */
    public void setSystem(String string) {
        system = string;
    }

    /**
     * Setter for property itemType
     * @param string The itemType to set.
     *
     */
    public void setItemType(String string) {
        itemType = string;
    }

    /**
     * Setter for property version
     * @param string The version to set.
     *
     */
    public void setVersion(String string) {
        version = string;
    }

    /**
     * @return
     */
    public String getPath() {
        // With no parent the name alone is the path. A root parent "/" avoids producing "//".
        if (null == parent) return name;

        if (parent.endsWith(PATH_SEPARATOR))
            return parent + name;
        else
            return parent + PATH_SEPARATOR + name;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @return  name w/o extension
     *
     */
    public String getRootName() {
       return FileUtils.removeExtension(name);
    }

    /**
     * @param string The name to set.
     */
    public void setName(String string) {
        name = string;
    }

    public String getExtension() {
        // Containers have no extension (null). For an item, a null from FileUtils becomes "".
        if (isContainer())
            return null;

        String ret = FileUtils.getExtension(name);
        if (null == ret)
            ret = "";
        return ret;
    }

    public boolean isContainer() {
        // Exact match. validateFileInfo normalizes case, but a type set through setItemType is
        // not, so "container" set that way is not a container.
        return TYPE_CONTAINER.equals(itemType);
    }

    /**
     * @return
     */
    public String getSasname() {
        return sasname;
    }

    /**
     * @return the lastModifiedBy
     */
    public final String getLastModifiedBy() {
        return lastModifiedBy;
    }

    /**
     * @param lastModifiedBy the lastModifiedBy to set
     */
    public final void setLastModifiedBy(final String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     * @return the owner
     */
    public final String getOwner() {
        return owner;
    }

    /**
     * @param owner   The owner to set.
     */
    public final void setOwner(final String owner) {
        this.owner = owner;
    }

    /**
     * @return the fileInfoVersion
     */
    protected final String getFileInfoVersion() {
        return fileInfoVersion;
    }

    /**
     * @param fileInfoVersion the fileInfoVersion to set
     */
    protected final void setFileInfoVersion(final String fileInfoVersion) {
        this.fileInfoVersion = fileInfoVersion;
    }

    /**
     * @param string
     */
    public void setSasname(String string) {
        sasname = string;
    }

    /**
     * @return Returns the host.
     */
    public String getHost() {
        return host;
    }

    /**
     * @param string The host to set.
     */
    public void setHost(String string) {
        host = string;
    }

    /**
     * @return
     */
    public FileComparator getFileComparator() {
        return fileComparator;
    }

    /**
     * @param comparator
     */
    public void setFileComparator(FileComparator comparator) {
        fileComparator = comparator;
    }

    public String toString() {
        return getDomainURI();
    }

        /**
         * @return Returns the hidden.
         */
        public boolean isHidden() {
            return hidden;
        }
        /**
         * @param b The hidden to set.
         */
        public void setHidden(boolean b) {
            hidden = b;
        }

        public boolean isVersioned() {
            return isVersioned;
        }

        public void setVersioned(boolean b) {
            isVersioned = b;
        }
}
