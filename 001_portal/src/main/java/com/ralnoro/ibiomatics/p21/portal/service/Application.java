package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

/**
 * The <code>Application</code> class is a singleton class that provides access to
 * application wide services like page actions, preferences etc.
 * Attributes not stored explicitly are looked up in the application property file.
 */
public final class Application implements Serializable
{
	// serial version uid
	private static final long serialVersionUID = 52848916913358519L;
    
	//	 logging
    private static Log log = LogFactory.getLog(Application.class.getName());
    private Hashtable attributes;
    
    // Product and build information
    private String productName;
    private String productFullName;
    private String productVersionNumber;
    private String productLink;
    private String buildInfo;
    private String buildNumber;
    private String buildDate;
    private String buildTag;
    private String signatureExportName;
    private String signatureExportFormat;
    private String snoop;
    /**
     * These initial values stand only when init finds the related property missing or unusable.
     */
    private int defaultPermissionScope = 1;
    private int defaultChangeOwnerScope = 2;   
    private boolean isCheckinCommentRequired = false;
    private int pageSize = 15; 
    private int pageSizePrintable = 1000; 
    private String fileName;
    
    private static Application anApplicationSingleton = null;
    
    // Keep a hashtable that will hold validation schema cached locally to save public access roundtrips.
    // The typeDef name is the key, and the value is the validation file Document. 
    private Hashtable typeDefValidationSchema = new Hashtable();
    
    // Keep a hashtable that will hold attribute.xml layout documents cached locally as well.
    // The typeDef name is the key, and the value is the Document. 
    private Hashtable typeDefLayout = new Hashtable();
    
    // Keep a hashtable that will hold I18n enabled labels and messages documents cached locally as well.
    // The typeDef name is the key, and the value is the Document. 
    private Hashtable typeDefI18n = new Hashtable();

    /**
     * These fields are static, so they are shared by all instances and keep their values from one
     * init call to the next.
     */
    private static Vector adminPolicy = new Vector();
    private static String auditor;
    private static String userManager;
    private static String groupManager;
    private static String policyManager;
    private static String lockManager;
    private static String archiver;
    private static String signer;
    private static String signerDesignator;
    private static String documenter;
    private static String systemManager;
    private static String permissionsReport;
    private static String viewSummary;
    private static String controlAssignment;
    private static String testAssignment;
    private static String issueAssignment;
    private static String assignment;
    
    // Keep a hashtable that will hold allowable child type information cached locally to save public access roundtrips.
    // The typeDef name is the key, and the value is the Vector of allowable child types. 
    private static Hashtable hierarchy = new Hashtable();
    private static Hashtable hierarchyNew = new Hashtable();
    private static Hashtable hierarchyImport = new Hashtable();
    
    // Maintain tables that associate typeDefNames to displaynames.
    private static Hashtable typeDefDisplaynames = new Hashtable();
    private static Hashtable displayAndTypeDefNames = new Hashtable();
    
    /**
     * This stays null until the first child-type lookup for "New" or for import.
     */
    private static Vector allowedForNew;
    /**
     * isActionForbidden treats this as one string to search in, not as a parsed list.
     */
    private String actionForbidden;
    
	/**
	 * Create an instance of application.
	 */
	protected Application() {
		// The table must exist before init runs, because init stores everything through
		// setAttribute.
		attributes = new Hashtable();
		actionForbidden = "";
		// Every attribute and setting is loaded from the "sdd-portal" property file as part of
		// construction.
		init("sdd-portal");
	}
	
	public static synchronized Application getApplication() {
	  // The first call constructs the instance and runs the full init, which includes all of the
	  // property reads. Later calls return that same instance.
	  if (anApplicationSingleton == null) {
	  	anApplicationSingleton = new Application();
	  }	
	  return anApplicationSingleton;
	}
	
    /**
     * Initialize the Application.
     */
    public void init(String aFileName) {
    	
    	boolean debug = log.isDebugEnabled();
    	this.fileName = aFileName;
    	
    	if (debug) log.debug("property file name: " + fileName);
    	    	
    	String xmlFileDir = PropertyUtils.getProperty(fileName, "relative.dir.xmlFile");
    	log.debug("xmlFileDir: " + xmlFileDir);
    	setAttribute("xmlFileDir", xmlFileDir);
   	
    	// Set the shared temporary directory.
    	String sharedTempDir = PropertyUtils.getProperty(fileName, "ibiomatics.sddshared.temp.dir.root");
    	setAttribute("sharedTempDir", sharedTempDir);
    	
    	// Set the search page size.
    	String searchPageSize = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.search.page_size");
    	setAttribute("searchPageSize", searchPageSize);
    		
    	// Set the refresh rate.
    	String refreshRate = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.setting.refreshRate");
    	setAttribute("refreshRate", refreshRate);
    	
    	// The page action manager shared by all pages.
        PageActionManager pageActionManager = new PageActionManager();
        setAttribute("pageActionManager", pageActionManager);        
   	
    	// The maximum file upload size as defined in the property file
    	String maxFileSize = PropertyUtils.getProperty(fileName, "ibiomatics.loader.maxFileSize");
    	setAttribute("maxFileUploadSize", maxFileSize);
    	
    	// The property must be present, since calling toUpperCase on a null result throws
    	// NullPointerException and aborts init.
    	snoop = PropertyUtils.getProperty(fileName, "snoop").toUpperCase();
    	
    	// Boolean.valueOf yields true only for "true" in any case. A missing property or any other
    	// text gives false.
    	Boolean useResourceSupervisor = Boolean.valueOf(PropertyUtils.getProperty(fileName, "ibiomatics.platformui.setting.useResourceSupervisor"));
    	setAttribute("useResourceSupervisor", useResourceSupervisor);
    	
      auditor = PropertyUtils.getProperty(fileName, "ibiomatics.policy.auditor");
      userManager = PropertyUtils.getProperty(fileName, "ibiomatics.policy.user.manager");
      groupManager = PropertyUtils.getProperty(fileName, "ibiomatics.policy.group.manager");
      policyManager = PropertyUtils.getProperty(fileName, "ibiomatics.policy.policy.manager");
      archiver = PropertyUtils.getProperty(fileName, "ibiomatics.policy.archiver");
      signer = PropertyUtils.getProperty(fileName, "ibiomatics.policy.signer");
      signerDesignator = PropertyUtils.getProperty(fileName, "ibiomatics.policy.signer.designator");
      documenter = PropertyUtils.getProperty(fileName, "ibiomatics.policy.documenter");
      systemManager = PropertyUtils.getProperty(fileName, "ibiomatics.policy.system.manager");
      permissionsReport = PropertyUtils.getProperty(fileName, "ibiomatics.policy.permissions.report"); 
      lockManager = PropertyUtils.getProperty(fileName, "ibiomatics.policy.lock.manager");
     viewSummary = PropertyUtils.getProperty(fileName, "ibiomatics.policy.view.summary"); 
     controlAssignment = PropertyUtils.getProperty(fileName, "ibiomatics.policy.control.assignment");
     testAssignment = PropertyUtils.getProperty(fileName, "ibiomatics.policy.test.assignment");
    	issueAssignment = PropertyUtils.getProperty(fileName, "ibiomatics.policy.issue.assignment");
     assignment = PropertyUtils.getProperty(fileName, "ibiomatics.policy.assignment");
    
     // Menu configuration.
     MenuConfiguration menuConfig = MenuConfiguration.getMenuConfiguration();
     setAttribute("menuConfiguration", menuConfig);

      // Keep track of all the preferences.
    	Properties preferences = PropertyUtils.getProperties(fileName, "ibiomatics.preference", false);   	
    	log.debug("preferences: " + preferences);
    	setAttribute("preferences", preferences);
    	
    	// All columns that can appear in the table view, with their widths
    	// and default order.
    	Properties columns = PropertyUtils.getProperties(fileName, "ibiomatics.column.display", false);
    	Properties columnsWidth = PropertyUtils.getProperties(fileName, "ibiomatics.column.width", false);
    	
    	String columnOrder = PropertyUtils.getProperty(fileName, "ibiomatics.columns.default.order");

    	// Without the e-signature workflow the signing status column is dropped.
    	if(!WebDAVProperties.isEsignWorkflowEnabled()) {
			columns.remove("signingStatus");
			columnsWidth.remove("signingStatus");
			
    		// The order string must be present, and it is split on bare commas with no trimming.
    		// For example, "name,signingStatus,size" becomes "name,size". Only the first
    		// occurrence of "signingStatus" is removed.
    		String[] cols = columnOrder.split(",");
    		ArrayList colsList = new ArrayList(Arrays.asList(cols));
    		colsList.remove("signingStatus");
    		
    		StringBuffer sb = new StringBuffer();
    		for (int i =0;i<colsList.size();i++) {
				if (i>0) {
					sb.append(",");
				}
    			sb.append((String)colsList.get(i));
    		}
    		columnOrder = sb.toString();
    	}
    	setAttribute("columns", columns);
    	setAttribute("columnsPair", columnsWidth);
    	setAttribute("allColumnsString", columnOrder);
        
        // Input format of the WebDAV getlastmodified date
        String getLastModDateFmt = PropertyUtils.getProperty("sdd-server", "sdd.server.om.webdav.getlastmodified.dateformat.input");
        setAttribute("sdd.server.om.webdav.getlastmodified.dateformat.input", getLastModDateFmt);
        
        // This must come after the policy properties are read above, because it only adds the
        // fields that are non-null at this point. The vector is static and is never cleared, so
        // each call to init appends the names again.
        setAdminPolicy();
        
        productName = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.productname");
        productFullName = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.productfullname");
        productVersionNumber = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.versionnumber");
        productLink = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.productlink");
        buildInfo = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.build.info");
        buildNumber = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.build.number");
        buildDate = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.build.date");
        buildTag = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.build.tag");
        
        // Keep a Properties reference pointing to the validation types properties.
        Properties valTypes = null;
        
        String valInfoFile = PropertyUtils.getProperty(fileName, "relative.dir.validation.types");
    	
        if (debug) log.debug("validation info file: " + valInfoFile);
        
        // Load the validation types file.
        valTypes = PropertyUtils.getProperties(valInfoFile);
        
        // Store the Validation Types information in here.
        setAttribute("validationTypesInfo", valTypes);
        
        // Get the Document type so as to be able to identify folders and files.
        String documentType = PropertyUtils.getProperty(fileName, "ibiomatics.object.type.document");
        setAttribute("ibiomatics.object.type.document", documentType);
        
        actionForbidden = PropertyUtils.getProperty(fileName, "ibiomatics.actions.forbidden");
        
        //Setting the exporting signatures capabilities.
           signatureExportName = PropertyUtils.getProperty(fileName, "ibiomatics.signature.export.name");
           // A missing or empty name falls back to "sdd_signatures.zip".
           if (signatureExportName == null || signatureExportName.equals("")) signatureExportName = "sdd_signatures.zip";
           
           signatureExportFormat = PropertyUtils.getProperty(fileName, "ibiomatics.signature.export.format");
           // Only "seperate" or "grouped" are accepted, in any letter case, and the value is kept
           // as written. Anything else, including a missing value, becomes "seperate".
           if (signatureExportFormat == null || signatureExportFormat.equals("") || 
        		   !(signatureExportFormat.equalsIgnoreCase("seperate") || signatureExportFormat.equalsIgnoreCase("grouped"))) signatureExportFormat = "seperate";
        	   
        // Only "2" and "3" are honoured. A missing or empty value, or anything else such as "0" or
        // " 2", falls back to scope 1.
        String value = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.setting.permission.scope");
        if (value != null && !value.equals("")) {
        	if (value.equals("2")) {
        		defaultPermissionScope = 2;
        	} else if (value.equals("3")) {
        		defaultPermissionScope = 3;
        	} else {
        		defaultPermissionScope = 1;
        	}
        } else {
        	defaultPermissionScope = 1;
        }
        
        // Only "2" and "0" change the scope, and a missing or empty value resets it to 2. Any
        // other non-empty value, such as "1", leaves the field as it was: 2 from the initializer
        // on the first call, or whatever an earlier init set.
        value = PropertyUtils.getProperty(fileName, "ibiomatics.platformui.setting.changeowner.scope");
        if (value != null && !value.equals("")) {
        	if (value.equals("2")) {
        		defaultChangeOwnerScope = 2;
        	} else if (value.equals("0")) {
        		defaultChangeOwnerScope = 0;
        	} 
        } else {
        	defaultChangeOwnerScope = 2;
         }
        value = PropertyUtils.getProperty(fileName, "ibiomatics.search.page.size");
        if (value != null && !value.equals("")) {
        	// A non-numeric value keeps the default of 15. Zero or negative numbers are accepted
        	// as parsed.
        	try {
        		pageSize = Integer.parseInt(value);        		
        	}catch (NumberFormatException e) {
        		// keep the default
        	}
        }
        
        value = PropertyUtils.getProperty(fileName, "ibiomatics.search.page.size.printable");
        if (value != null && !value.equals("")) {
        	// A non-numeric value keeps the default of 1000. Zero or negative numbers are accepted
        	// as parsed.
        	try {
        		pageSizePrintable = Integer.parseInt(value);        		
        	}catch (NumberFormatException e) {
        		// keep the default
        	}
        }
        
        // The check-in comment setting comes from the WebDAV configuration rather than from the
        // portal property file.
        setCheckinCommentRequired(WebDAVProperties.isCheckinCommentRequired());
    }
	
    /**
     * Insert an application attribute into the Hashtable, which is referred
     * to as an Attribute.
     * 
     * A non-serializable object is still stored, but an error with a stack trace is logged.
     */
    public void setAttribute(String key, Object input) {
    	// A non-serializable value is still stored. The new Throwable only puts the caller's stack
    	// trace into the log. A null value also fails this test and is logged, and then
    	// Hashtable.put throws NullPointerException.
    	if (!(input instanceof Serializable)) {
    		log.error("The object '" + key + "' with value '" + input + "' is not serializable.", new Throwable());
    	}
      	attributes.put(key, input);
    }

    /**
     * Returns the Attribute object according to the key that was specified,
     * falling back to the property file value, or null if neither was found.
     */
    public Object getAttribute(String key) {
    	// Values stored here take precedence over the property file. On a miss the property file
    	// is read again on every call, because the result is not stored.
    	Object attr = attributes.get(key);
		if (attr == null) {
			attr = PropertyUtils.getProperty(fileName, key);
		}
    	return attr;
    }
    
    
    /** 
     *  @return the snoop for debugging
     */
    public String getSnoop() {
    	return snoop;
    }

    /**
     *  @return the name of the product
     */
    public String getProductName() {
        return productName;
    }
    
    public  String getProductFullName(){
    	return productFullName;
    }
    
    public String getProductVersionNumber(){
    	return productVersionNumber;
    }
    
    /**
     *  @return the link of the product
     */
    public String getProductLink() {
        return productLink;
    }
    
    /**
     *  @return whether the build information is displayed
     */
    public boolean displayBuildInfo() {
        // The build info is shown only when the property is "true" in any case. A missing or other
        // value hides it.
        if (buildInfo == null) return false;
    	return Boolean.valueOf(buildInfo).booleanValue();
    }
    
    /**
     *  @return the build number
     */
    public String getBuildNumber() {
        return buildNumber;
    }
    
    /**
     *  @return the build date
     */
    public String getBuildDate() {
        return buildDate;
    }
    
    /**
     *  @return the build tag
     */
    public String getBuildTag() {
        return buildTag;
    }
    
    /**
     *  @return  signature export name
     */
    public String getSignatureExportName() {
        return signatureExportName;
    }
    
    /**
     *  @return  signature export format
     */
    public String getSignatureExportFormat() {
        return signatureExportFormat;
    }
    
    /**
     * Returns the validation schema document for the corresponding typeDefName,
     * or null if one can't be found.  Note that if no local copy of the Document is available, 
     * a trip will be made to the server to obtain a new copy, which will be stored locally.
     * @return the validation schema document for the provided typeDef name,
     * or null if one can't be found
     */
  
    public Document getTypeDefValidationSchemaByName(String typeDef) throws ActionHandlerException {
    	// The cache maps a type name to its Document. Only a cache miss goes to the common service
    	// handler, and the fetched result is then stored for later calls.
    	Document doc = (Document) typeDefValidationSchema.get(typeDef);
    	if (doc == null) {    	 	
    		try {
    	    	CommonServiceHandler csh = (CommonServiceHandler) (ServiceHandlerFactory.getFactory()).getInstance("class.handler.common", null, null);
    	    	doc = csh.getTypeDefValidationSchemaByName(typeDef);
             }
             catch( ServiceHandlerFactoryException e ) {
            	 // A failure to get the handler is reported as ActionHandlerException with code
            	 // "0001", using the default locale's message.
            	 String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() } );
                 throw new ActionHandlerException("0001", exceptionMsg, e);
             }
    	 	if (doc != null) typeDefValidationSchema.put(typeDef, doc);
    	}
    	return doc;
    }
    
    
    /**
     * Returns the layout Document for the corresponding type name,
     * or null if one can't be found. Note that if no local copy of the Document is available, 
     * a trip will be made to the server to obtain a copy, which will then be cached locally.
     * 
     * @param typeDef
     *            - the name of the type definition for which a document is to be
     *            created.
     * @return the layout document for the corresponding type name,
     * or null if one can't be found
     */
   
    public Document getTypeDefLayoutByName(String typeDef) throws ActionHandlerException {
    	// The caching and error handling here are the same as for validation schemas, only the
    	// layout documents are kept in a separate table.
    	Document doc = (Document) typeDefLayout.get(typeDef);
    	if (doc == null) {    	 	
    		try {
    	    	CommonServiceHandler csh = (CommonServiceHandler) (ServiceHandlerFactory.getFactory()).getInstance("class.handler.common", null, null);
    	    	doc = csh.getTypeDefLayoutByName(typeDef);
             }
             catch( ServiceHandlerFactoryException e ) {
            	 String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() } );
                 throw new ActionHandlerException("0001", exceptionMsg, e);
             }
    	 	if (doc != null) typeDefLayout.put(typeDef, doc);
    	}
    	return doc;
    }
 
    
    /**
     * Returns the I18n messages and labels Document for the corresponding typeDefName,
     * or null if one can't be found.  Note that if no local copy of the Document is available, 
     * a trip will be made to the server to obtain a new copy, which will be stored locally.
     * @return an I18n messages and labels Document for the provided type name,
     * or null if one can't be found
     */ 
    public Document getTypeDefI18nByName(String typeDef) throws ActionHandlerException  {
    	// The caching and error handling here are the same as for validation schemas, only the
    	// I18n documents are kept in a separate table.
    	Document doc = (Document) typeDefI18n.get(typeDef);
    	if (doc == null) {    	 	
    		try {
	    	    	CommonServiceHandler csh = (CommonServiceHandler) (ServiceHandlerFactory.getFactory()).getInstance("class.handler.common", null, null);
	    	    	doc = csh.getTypeDefI18nByName(typeDef);
             } catch( ServiceHandlerFactoryException e ) {
                 String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() } );
                 throw new ActionHandlerException("0001", exceptionMsg, e);
             }
    	    if (doc != null) typeDefI18n.put(typeDef, doc);
    	}
    	return doc;
    }
  
    public Vector getAdminPolicy() {
      return adminPolicy;
    }
    
    public void setAdminPolicy() {
      
      if (auditor != null) {
          adminPolicy.addElement(auditor);
      }
      
      if (userManager != null) {
          adminPolicy.addElement(userManager);
      }
      
      if (groupManager != null) {
          adminPolicy.addElement(groupManager);
      }
      
      if (policyManager != null) {
          adminPolicy.addElement(policyManager);
      }
      
      if (lockManager != null) {
          adminPolicy.addElement(lockManager);
      }
      
      if (systemManager != null) {
          adminPolicy.addElement(systemManager);
      }
      
      if (permissionsReport != null) {
          adminPolicy.addElement(permissionsReport);
      }
    } 
    
    public String getAuditorPolicy() {
    	return auditor;
    }
    
    public String getUserManagerPolicy() {
    	return userManager;
    }
    
    public String getGroupManagerPolicy() {
    	return groupManager;
    }
    
    public String getPolicyManagerPolicy() {
    	return policyManager;
    }
    
    public String getArchiverPolicy() {
    	return archiver;
    }
    
    public String getSignerPolicy() {
    	return signer;
    }
    
    public String getSignerDesignatorPolicy() {
		return signerDesignator;
	}

    
    public String getDocumenterPolicy() {
    	return documenter;
    }
    
    public String getSystemManagerPolicy() {
    	return systemManager;
    }
   
    public String getPermissionsReportPolicy() {
    	return permissionsReport;
    }
    
    public String getLockManagerPolicy() {
    	return lockManager;
    }
    
    public String getViewSummaryPolicy() {
    	return viewSummary;
    }
    
    public String getControlAssignmentPolicy() {
    	return controlAssignment;
    }
    
    public String getIssueAssignmentPolicy() {
    	return issueAssignment;
    }
    
    public String getTestAssignmentPolicy() {
    	return testAssignment;
    }
    
    public String getAssignmentPolicy() {
    	return assignment;
    }
    
    
    /**
     * Retrieve the allowable child types for the corresponding type name that
     * are offered in the "New" menu of the explore page.
     */
    public synchronized Vector getAllowableChildTypesForNew(String typeDefName) throws ActionHandlerException {
    	Vector allowableChildrenForNew = (Vector) hierarchyNew.get(typeDefName); 
    	if (allowableChildrenForNew == null) { 
    		
    		// First obtain the allowable child objects, principal-based (without using the page actions.xml file)
    		Vector allowableChildren = getAllowableChildTypesByName(typeDefName);
    		
    		// This vector is static and shared with getAllowableChildTypesForImport. Whichever of
    		// the two methods runs first builds it, and the other then reuses that list as it
    		// stands.
    		if (allowedForNew == null) {
    			PageActionManager am = (PageActionManager)getApplication().getAttribute( "pageActionManager" );
            	PageActionHandler action = am.getAction("explore.xml");
            	String[] allowedForNewArray = action.getMenuActionNames("New");
            	allowedForNew = new Vector();
            	for (int i=0; i< allowedForNewArray.length; i++) {
            		allowedForNew.addElement(allowedForNewArray[i]);
            	}
    		}
    		    		
    		allowableChildrenForNew = new Vector();
    		// The result keeps the order of the server's child list and holds only those names
    		// that the "New" menu also lists. It is cached per type name, so a menu change is not
    		// seen until the application is rebuilt.
    		for (int i=0; i<allowableChildren.size(); i++) {
    			String allowableChild = (String) allowableChildren.elementAt(i);
    			if (allowedForNew.contains(allowableChild)) {
    				allowableChildrenForNew.addElement(allowableChild);
    			}
    		}
    		
 	 		hierarchyNew.put(typeDefName, allowableChildrenForNew);
    	} 
    	return allowableChildrenForNew;  
    }
    
    /** 
     * Retrieve the allowable child types for the corresponding type name that
     * are not offered in the "New" menu of the explore page.
     */
    public synchronized Vector getAllowableChildTypesForImport(String typeDefName) throws ActionHandlerException {
    	Vector allowableChildrenForImport = (Vector) hierarchyImport.get(typeDefName); 
    	if (allowableChildrenForImport == null) { 
    		
    		// First obtain the allowable child objects, principal-based (without using the page actions.xml file)
    		Vector allowableChildren = getAllowableChildTypesByName(typeDefName);

    		if (allowedForNew == null) {
    			PageActionManager am = (PageActionManager)getApplication().getAttribute( "pageActionManager" );
            	PageActionHandler action = am.getAction("explore.xml");
            	String[] allowedForNewArray = action.getMenuActionNames("New");
            	allowedForNew = new Vector();
            	for (int i=0; i< allowedForNewArray.length; i++) {
            		allowedForNew.addElement(allowedForNewArray[i]);
            	}
    		}
    		    		
    		allowableChildrenForImport = new Vector();
    		for (int i=0; i<allowableChildren.size(); i++) {
    			String allowableChild = (String) allowableChildren.elementAt(i);
    			// This is the complement of the "New" filter: a child type that appears in the
    			// shared allowedForNew list is left out.
    			if (!allowedForNew.contains(allowableChild)) {
    				allowableChildrenForImport.addElement(allowableChild);
    			}
    		}
    		
 	 		hierarchyImport.put(typeDefName, allowableChildrenForImport);
    	} 
    	return allowableChildrenForImport;  	
    }
    
    
    /** 
     * Retrieve from cache or from the server the allowable child types for 
     * the corresponding type name. 
     */
    public synchronized Vector getAllowableChildTypesByName(String typeDefName) throws ActionHandlerException {
    	// This is the raw child-type list that the "New" and import filters are built from.
    	Vector allowableChildren = (Vector) hierarchy.get(typeDefName);
    	if (allowableChildren == null) {    	 	
    		try {
    	    	CommonServiceHandler csh = (CommonServiceHandler) (ServiceHandlerFactory.getFactory()).getInstance("class.handler.common", null, null);
    	    	allowableChildren = csh.getAllowableChildTypesByName(typeDefName);
    	 		// The list is cached only after the fetch succeeds, so a failed lookup is tried
    	 		// again on the next call.
    	 		if (allowableChildren != null) hierarchy.put(typeDefName, allowableChildren);
             }
             catch( ServiceHandlerFactoryException e ) {
            	 String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() } );
                 throw new ActionHandlerException("0001", exceptionMsg, e);
             }
    	}
    	return allowableChildren;  	
    }
    
    /**  
     * Retrieve the display name corresponding to the type definition name provided.  
     */
    public String getTypeDefDisplayname(String typeDefName) throws ActionHandlerException {
    	// The size check runs without the lock, and the synchronized populate checks again before
    	// fetching. If the server returns an empty table, every call fetches again.
    	if ( typeDefDisplaynames.size() == 0 ) {
    		populateTypeDefDisplaynames();
    	}
    	return (String) typeDefDisplaynames.get(typeDefName);
    }
    
    /** 
     * Retrieve from the server the display names for 
     * each of the corresponding configured type names. 
     */
    private synchronized void populateTypeDefDisplaynames() throws ActionHandlerException {
    	if (typeDefDisplaynames.size() == 0) {    	 	
    		try {
    	    	CommonServiceHandler csh = (CommonServiceHandler) (ServiceHandlerFactory.getFactory()).getInstance("class.handler.common", null, null);
    	    	// The whole static table is replaced by the server's table instead of being merged
    	    	// with it.
    	    	typeDefDisplaynames = csh.getTypeDefDisplaynames();
             }
             catch( ServiceHandlerFactoryException e ) {
            	 String exceptionMsg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() } );
                 throw new ActionHandlerException("0001", exceptionMsg, e);
             }
    	}
    }
    
     /**
     * Retrieve the type definition name for the given display name.
     */
    public String getTypeDefNameByDisplayname(String displayname) throws ActionHandlerException {
    	if (displayAndTypeDefNames.size() == 0 ) {
    		populateDisplayAndTypeDefNames();
    		
    	}
    	return  (String) displayAndTypeDefNames.get(displayname);
    }
    
    /**
     * Build the reverse table mapping each display name to its type definition name.
     */
    private synchronized void populateDisplayAndTypeDefNames() throws ActionHandlerException {
    	if (displayAndTypeDefNames.size() == 0) {
    		// The forward table must be loaded before it can be inverted.
    		if (typeDefDisplaynames.size() == 0) {
    			populateTypeDefDisplaynames();
    		}
    		Enumeration keys = typeDefDisplaynames.keys();
    		while (keys.hasMoreElements()) {
    			Object key = keys.nextElement();
    			// This builds the inverse of the type-name to display-name table. If two types
    			// share a display name, the one enumerated last wins, and which one that is
    			// depends on Hashtable order.
    			displayAndTypeDefNames.put(typeDefDisplaynames.get(key), key);
    		}
    	}
    }
    
    public String getObjectIcon(String objType) {
    	PageActionManager am = (PageActionManager)getAttribute("pageActionManager");
    	PageActionHandler action = am.getAction("explore.xml");
		return action.getObjectIcon(objType);
    }
    
    public boolean isActionForbidden(String typeDefName) {
    	if (typeDefName == null || actionForbidden == null) return false;
    	// The test is a plain substring search over the whole configured string, not a match on
    	// whole names. If the property is "FolderType,FileType", then "File" and "Type" both count
    	// as forbidden.
    	return actionForbidden.indexOf(typeDefName) > -1;
    }
    
    public static boolean useResourceSupervisor() {
    	// init always stores a Boolean here, so the null check matters only if that attribute was
    	// never set.
    	Object o = getApplication().getAttribute("useResourceSupervisor");
		if (o == null) {
			return false;
		}
    	return ((Boolean)o).booleanValue();
    }
    

	public boolean isCheckinCommentRequired() {
		return isCheckinCommentRequired;
	}


	private void setCheckinCommentRequired(boolean isCheckinCommentRequired) {
		this.isCheckinCommentRequired = isCheckinCommentRequired;
	}
	
	public int getPageSize() {
		return this.pageSize;
	}
	
	public int getPageSizePrintable() {
		return this.pageSizePrintable;
	}
	
	/**
	 * Shared temporary directory 
	 */
	public static String getSharedTempDir() {
			// If the temp-dir property was missing, getAttribute falls back to the property file
			// under the key "sharedTempDir", and returns null if that is missing too.
			Object o = getApplication().getAttribute("sharedTempDir");
		if (o == null) {
			return null;
		}
		return (String)o;
	}
	
	public int getDefaultPermissionScope() {
		return defaultPermissionScope;
	}
	
    public int getDefaultChangeOwnerScope() {
    	return defaultChangeOwnerScope;
    }  
}
