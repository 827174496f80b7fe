package com.ralnoro.ibiomatics.p21.portal.batchload;

import com.ralnoro.ibiomatics.p21.server.security.batchload.LDAPConnection;

import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.upload.FormFile;
import org.jdom.Document;

/**
 * Objects containing all information and one or more methods
 * for batch loading P21 users.
 */
public final class BatchLoadObject {

	// get the logger object
	private static Log log = LogFactory.getLog(BatchLoadObject.class.getName());
	
	/**
	 * A mutable holder with no locking of its own. Each setter replaces the field with the
	 * reference it is given, and each getter returns that reference as is. Fields never set stay
	 * null.
	 */
	private String uploadType;					// either INTERNAL or LDIF
	private String uploadSrc;					// source of the uploaded data (DEFAULTFILE,BROWSEFILE,ldift;ldift-changetype)
	private String uploadFilePath;				// location of default user file and last browse location
	private FormFile uploadFormFile;		// uploaded file
	private Properties ldapConnectProperties;			// JNDI properties object passed to LDAP connection
	private LDAPConnection ldapConnection;							// LDAPConnection
	/**
	 * Hashtable accepts neither null keys nor null values. An absent criterion has to be left out
	 * of the table, not stored as null.
	 */
	private Hashtable ldapSearchCriteria;					// search criteria
	/**
	 * These keys are compile-time constants, so Java copies their values into every class that
	 * uses them. Changing a value means rebuilding those classes too. Code sharing a table must
	 * use the constant rather than a literal copy, or lookups will miss.
	 */
	public static final String LDAP_CRITERIA_HT_BASE = "ldapCriteriaBase";
	public static final String LDAP_CRITERIA_HT_FILTER = "ldapCriteriaFilter";
	public static final String LDAP_CRITERIA_HT_SCOPE = "ldapCriteriaScope";
	public static final String LDAP_CRITERIA_HT_GROUPATTR = "ldapCriteriaGroupAttr";
	private Hashtable ldapSearchFieldsMap;			// search result fields valid for this connection
	private Hashtable ldapSearchResults;			// LDAP search results
	private Document uploadDetailsDoc;						// user details uploaded file
	public static final String UPLOAD_DOC_ROOT_ELEMENT = "loadUsers";
	private String[] selectedUploadObjects;				// selected user details in uploadDetailsDoc
	private String assignedPassword;			// password assigned to all new users
	private Hashtable sddGroupInfo;			    //ht of hts for view def groups
	/**
	 * The same rule as the LDAP keys applies: these strings are the names code uses to store and
	 * find entries in sddGroupInfo and its nested tables, so they must match on both sides.
	 */
	public static final String SDD_GROUP_DETAILS = "sddGroupDetails";
	public static final String SDD_GROUP_DETAILS_BY_ID = "sddGroupDetailsByID";
	public static final String SDD_GROUP_NAMES_SORTED = "sddGroupSortedKeys";
	public static final String SDD_GROUP_IDS_LIST = "sddGroupIDsList";
	public static final String SDD_GROUP_ID = "sddGroupID";
	public static final String SDD_GROUP_NAME = "sddGroupName";
	public static final String SDD_GROUP_DESCR = "sddGroupDesc";
	private String[] selectedSDDUserGroups;					//grps user will be assigned to, such selected groups could be modified in the groups dialog
	private Hashtable sddPolicyInfo;				//current set of policies in the server, one or all may get assigned to chosen groups
	/**
	 * The policy keys follow the same rule for sddPolicyInfo. The value of
	 * SDD_POLICIES_NONEFORGROUP does not share its neighbours' prefix and must be kept exactly as
	 * written.
	 */
	public static final String SDD_POLICY_NAMES = "sddPolicyNames";
	public static final String SDD_POLICY_DESCS = "sddPolicyDescs";
	public static final String SDD_POLICY_ORDER = "sddPolicyOrder";
	public static final String SDD_POLICIES_NONEFORGROUP = "noneSelectedForGroup";
	private String[] selectedSDDPolicies;				//current policies assigned to selected groups
	private Document loadDoc;                   //the output jdom doc of the load
	private List loadResults;                     //list of load results
    
	
		
	
	/**
	 * Default constructor
	 */
	public BatchLoadObject() {
		// Nothing is initialised here, so every getter returns null until its setter has been
		// called. Callers must allow for that.
		if (log.isDebugEnabled()) log.debug(">>> BatchLoadObject constructor");


		if (log.isDebugEnabled()) log.debug("<<< BatchLoadObject constructor");
	}



	/**
	 * Constructor
	 * 
	 * @param uploadType
	 * 			Upload type
	 * @param uploadSrc
	 * 			Upload source
	 */
	public BatchLoadObject(String uploadType, String uploadSrc) {
		if (log.isDebugEnabled()) log.debug(">>> BatchLoadObject constructor");

		// Neither argument is checked. Null or any string is stored as given, and all other fields
		// stay null.
		this.uploadType = uploadType;
		this.uploadSrc = uploadSrc;

		// The isDebugEnabled guard keeps this concatenated message from being built when debug
		// logging is off. It has no other effect.
		if (log.isDebugEnabled()) log.debug("<<< BatchLoadObject constructor: uploadType=" + uploadType + ", uploadSrc=" + uploadSrc);
	}



	/**
	 * Get the uploadType for object
	 * 
	 * @return
	 * 		String - uploadType
	 */
	public String getUploadType() {
		if (log.isDebugEnabled()) log.debug(">>> getUploadType()");
		if (log.isDebugEnabled()) log.debug("<<< getUploadType(): this.uploadType = " + this.uploadType);

		return this.uploadType;
	}



	/**
	 * Set uploadType
	 * 
	 * @param uploadType
	 */
	public void setUploadType(String uploadType) {
		if (log.isDebugEnabled()) log.debug(">>> setUploadType(): uploadType = " + uploadType );
		this.uploadType = uploadType;
		if (log.isDebugEnabled()) log.debug("<<< setUploadType(): this.uploadType= " + this.uploadType);
	}



	/**
	 * Get the uploadSrc for object
	 * 
	 * @return
	 * 		String - uploadSrc
	 */
	public String getUploadSrc() {
		if (log.isDebugEnabled()) log.debug(">>> getUploadSrc()");
		if (log.isDebugEnabled()) log.debug("<<< getUploadSrc(): this.uploadSrc = " + this.uploadSrc);

		return this.uploadSrc;
	}



	/**
	 * Set uploadSrc
	 * 
	 * @param uploadSrc
	 */
	public void setUploadSrc(String uploadSrc) {
		if (log.isDebugEnabled()) log.debug(">>> setUploadSrc(): uploadSrc = " + uploadSrc );
		this.uploadSrc = uploadSrc;
		if (log.isDebugEnabled()) log.debug("<<< setUploadSrc(): this.uploadSrc= " + this.uploadSrc);
	}



	/**
	 * Get the uploadFilePath for object
	 * 
	 * @return
	 * 		String - uploadFilePath
	 */
	public String getUploadFilePath() {
		if (log.isDebugEnabled()) log.debug(">>> getUploadFilePath()");
		if (log.isDebugEnabled()) log.debug("<<< getUploadFilePath(): this.uploadFilePath = " + this.uploadFilePath);

		return this.uploadFilePath;
	}



	/**
	 * Set uploadFilePath
	 * 
	 * @param uploadFilePath
	 */
	public void setUploadFilePath(String uploadFilePath) {
		if (log.isDebugEnabled()) log.debug(">>> setUploadFilePath(): uploadFilePath = " + uploadFilePath );
		this.uploadFilePath = uploadFilePath;
		if (log.isDebugEnabled()) log.debug("<<< setUploadFilePath(): this.uploadFilePath= " + this.uploadFilePath);
	}



	/**
	 * Get the uploadFormFile for object
	 * 
	 * @return
	 * 		FormFile - uploaded file
	 */
	public FormFile getUploadFormFile() {
		if (log.isDebugEnabled()) log.debug(">>> getUploadFormFile()");
		if (log.isDebugEnabled()) log.debug("<<< getUploadFormFile(): this.uploadFormFile = " + this.uploadFormFile);
		return this.uploadFormFile;
	}



	/**
	 * Set uploadFormFile
	 * 
	 * @param uploadFormFile
	 */
	public void setUploadFormFile(FormFile uploadFormFile) {
		if (log.isDebugEnabled()) log.debug(">>> setUploadFormFile(): uploadFormFile = " + uploadFormFile );
		this.uploadFormFile = uploadFormFile;
		if (log.isDebugEnabled()) log.debug("<<< setUploadFormFile(): this.uploadFormFile= " + this.uploadFormFile);
	}


	/**
	 * Get the ldapConnectProperties for object
	 * 
	 * @return
	 * 		Properties - ldapConnectProperties
	 */
	public Properties getLdapConnectProperties() {
		if (log.isDebugEnabled()) log.debug(">>> getLdapConnectProperties()");
		if (log.isDebugEnabled()) log.debug("<<< getLdapConnectProperties(): this.ldapConnectProperties = " + this.ldapConnectProperties);

		return this.ldapConnectProperties;
	}



	/**
	 * Set ldapConnectProperties
	 * 
	 * @param ldapConnectProperties
	 */
	public void setLdapConnectProperties(Properties ldapConnectProperties) {
		if (log.isDebugEnabled()) log.debug(">>> setLdapConnectProperties(): ldapConnectProperties = " + ldapConnectProperties );
		// The caller's Properties instance is kept. Changes the caller makes to it afterwards are
		// visible through getLdapConnectProperties.
		this.ldapConnectProperties = ldapConnectProperties;
		if (log.isDebugEnabled()) log.debug("<<< setLdapConnectProperties(): this.ldapConnectProperties= " + this.ldapConnectProperties);
	}


	/**
	 * Get the ldapConnection for object
	 * 
	 * @return
	 * 		LDAPConnection - ldapConnection
	 */
	public LDAPConnection getLdapConnection() {
		if (log.isDebugEnabled()) log.debug(">>> getLdapConnection()");
		if (log.isDebugEnabled()) log.debug("<<< getLdapConnection(): this.ldapConnection = " + this.ldapConnection);

		return this.ldapConnection;
	}



	/**
	 * Set ldapConnection
	 * 
	 * @param ldapConnection
	 */
	public void setLdapConnection(LDAPConnection ldapConnection) {
		if (log.isDebugEnabled()) log.debug(">>> setLdapConnection(): ldapConnection = " + ldapConnection );
		// This object only holds the connection. Replacing it does nothing to the previous
		// connection, so opening and closing stay with whoever supplied it.
		this.ldapConnection = ldapConnection;
		if (log.isDebugEnabled()) log.debug("<<< setLdapConnection(): this.ldapConnection= " + this.ldapConnection);
	}


	/**
	 * Get the ldapSearchCriteria for object
	 * 
	 * @return
	 * 		Hashtable
	 */
	public Hashtable getLdapSearchCriteria() {
		if (log.isDebugEnabled()) log.debug(">>> getLdapSearchCriteria()");
		if (log.isDebugEnabled()) log.debug("<<< getLdapSearchCriteria(): this.ldapSearchCriteria = " + this.ldapSearchCriteria);

		return this.ldapSearchCriteria;
	}



	/**
	 * Set ldapSearchCriteria
	 * 
	 * @param ldapSearchCriteria
	 */
	public void setLdapSearchCriteria(Hashtable ldapSearchCriteria) {
		if (log.isDebugEnabled()) log.debug(">>> setLdapSearchCriteria(): ldapSearchCriteria = " + ldapSearchCriteria );
		// The table is kept by reference. Entries added or removed elsewhere later show up here
		// without another call.
		this.ldapSearchCriteria = ldapSearchCriteria;
		if (log.isDebugEnabled()) log.debug("<<< setLdapSearchCriteria(): this.ldapSearchCriteria= " + this.ldapSearchCriteria);
	}


	/**
	 * Get the ldapSearchFieldsMap for object
	 * 
	 * @return
	 * 		Hashtable
	 */
	public Hashtable getLdapSearchFieldsMap() {
		if (log.isDebugEnabled()) log.debug(">>> getLdapSearchFieldsMap()");
		if (log.isDebugEnabled()) log.debug("<<< getLdapSearchFieldsMap(): this.ldapSearchFieldsMap = " + this.ldapSearchFieldsMap);

		return this.ldapSearchFieldsMap;
	}



	/**
	 * Set ldapSearchFieldsMap
	 * 
	 * @param ldapSearchFieldsMap
	 */
	public void setLdapSearchFieldsMap(Hashtable ldapSearchFieldsMap) {
		if (log.isDebugEnabled()) log.debug(">>> setLdapSearchFieldsMap(): ldapSearchFieldsMap = " + ldapSearchFieldsMap );
		this.ldapSearchFieldsMap = ldapSearchFieldsMap;
		if (log.isDebugEnabled()) log.debug("<<< setLdapSearchFieldsMap(): this.ldapSearchFieldsMap= " + this.ldapSearchFieldsMap);
	}


	/**
	 * Get the ldapSearchResults for object
	 * 
	 * @return
	 * 		Hashtable
	 */
	public Hashtable getLdapSearchResults() {
		if (log.isDebugEnabled()) log.debug(">>> getLdapSearchResults()");
		if (log.isDebugEnabled()) log.debug("<<< getLdapSearchResults(): this.ldapSearchResults = " + this.ldapSearchResults);

		return this.ldapSearchResults;
	}



	/**
	 * Set ldapSearchResults
	 * 
	 * @param ldapSearchResults
	 */
	public void setLdapSearchResults(Hashtable ldapSearchResults) {
		if (log.isDebugEnabled()) log.debug(">>> setLdapSearchResults(): ldapSearchResults = " + ldapSearchResults );
		this.ldapSearchResults = ldapSearchResults;
		if (log.isDebugEnabled()) log.debug("<<< setLdapSearchResults(): this.ldapSearchResults= " + this.ldapSearchResults);
	}


	/**
	 * Get the uploadDetailsDoc for object
	 * 
	 * @return
	 * 		Document - uploadDetailsDoc
	 */
	public Document getUploadDetailsDoc() {
		if (log.isDebugEnabled()) log.debug(">>> getUploadDetailsDoc()");
		if (log.isDebugEnabled()) log.debug("<<< getUploadDetailsDoc(): this.uploadDetailsDoc = " + this.uploadDetailsDoc);

		return this.uploadDetailsDoc;
	}



	/**
	 * Set uploadDetailsDoc
	 * 
	 * @param uploadDetailsDoc
	 */
	public void setUploadDetailsDoc(Document uploadDetailsDoc) {
		if (log.isDebugEnabled()) log.debug(">>> setUploadDetailsDoc(): uploadDetailsDoc = " + uploadDetailsDoc );
		this.uploadDetailsDoc = uploadDetailsDoc;
		if (log.isDebugEnabled()) log.debug("<<< setUploadDetailsDoc(): this.uploadDetailsDoc= " + this.uploadDetailsDoc);
	}


	/**
	 * Get the selectedUploadObjects for object
	 * 
	 * @return
	 * 		String[] - selectedUploadObjects
	 */
	public String[] getSelectedUploadObjects() {
		if (log.isDebugEnabled()) log.debug(">>> getSelectedUploadObjects()");
		if (log.isDebugEnabled()) log.debug("<<< getSelectedUploadObjects(): this.selectedUploadObjects = " + this.selectedUploadObjects);

		// The array itself is returned, not a copy. A caller that changes an element changes this
		// object's selection as well. The same holds for the other arrays, tables and the list.
		return this.selectedUploadObjects;
	}



	/**
	 * Set selectedUploadObjects
	 * 
	 * @param selectedUploadObjects
	 */
	public void setSelectedUploadObjects(String[] selectedUploadObjects) {
		// Concatenating an array prints its type and identity hash, not its elements, so this line
		// does not show which items were selected. The same is true of the other array fields.
		if (log.isDebugEnabled()) log.debug(">>> setSelectedUploadObjects(): selectedUploadObjects = " + selectedUploadObjects );
		this.selectedUploadObjects = selectedUploadObjects;
		if (log.isDebugEnabled()) log.debug("<<< setSelectedUploadObjects(): this.selectedUploadObjects= " + this.selectedUploadObjects);
	}


	/**
	 * Get the assignedPassword for object
	 * 
	 * @return
	 * 		String - assignedPassword
	 */
	public String getAssignedPassword() {
		if (log.isDebugEnabled()) log.debug(">>> getAssignedPassword()");
		// Only whether a password is set reaches the log, as "null" or asterisks, so debug output
		// never carries the value. Any new log line that touches this field needs the same form.
		if (log.isDebugEnabled()) log.debug("<<< getAssignedPassword(): this.assignedPassword = " + (this.assignedPassword == null ? "null" : "********"));

		return this.assignedPassword;
	}



	/**
	 * Set assignedPassword
	 * 
	 * @param assignedPassword
	 */
	public void setAssignedPassword(String assignedPassword) {
		// The incoming argument is masked the same way before it is stored, because it is the raw
		// password.
		if (log.isDebugEnabled()) log.debug(">>> setAssignedPassword(): assignedPassword = " + (assignedPassword == null ? "null" : "********") );
		this.assignedPassword = assignedPassword;
		if (log.isDebugEnabled()) log.debug("<<< setAssignedPassword(): this.assignedPassword = " + (this.assignedPassword == null ? "null" : "********"));
	}

	/**
	 * Get the sddGroupsInfo  hashtable
	 * 
	 * @return
	 * 		Hashtable
	 */
	public Hashtable getSDDGroupInfo() {
		if (log.isDebugEnabled()) log.debug(">>> getSDDGroupInfo()");
		if (log.isDebugEnabled()) log.debug("<<< getSDDGroupInfo(): this.sddGroupInfo = " + this.sddGroupInfo);

		return this.sddGroupInfo;
	}



	/**
	 * Set sddGroupInfo
	 * 
	 * @param sddGroupInfo
	 */
	public void setSDDGroupInfo(Hashtable sddGroupInfo) {
		if (log.isDebugEnabled()) log.debug(">>> setSDDGroupInfo(): sddGroupInfo = " + sddGroupInfo );
		// The outer table and any tables nested in it are shared with the caller, not copied.
		this.sddGroupInfo = sddGroupInfo;
		if (log.isDebugEnabled()) log.debug("<<< setSDDGroupInfo(): this.sddGroupInfo= " + this.sddGroupInfo);
	}

	/**
	 * Get the selectedSDDUserGroups for object
	 * 
	 * @return
	 * 		String[] - selectedSDDUserGroups
	 */
	public String[] getSelectedSDDUserGroups() {
		if (log.isDebugEnabled()) log.debug(">>> getSelectedSDDUserGroups()");
		if (log.isDebugEnabled()) log.debug("<<< getSelectedSDDUserGroups(): this.selectedSDDUserGroups = " + this.selectedSDDUserGroups);

		return this.selectedSDDUserGroups;
	}



	/**
	 * Set selectedSDDUserGroups
	 * 
	 * @param selectedSDDUserGroups
	 */
	public void setSelectedSDDUserGroups(String[] selectedSDDUserGroups) {
		if (log.isDebugEnabled()) log.debug(">>> setSelectedSDDUserGroups(): selectedSDDUserGroups = " + selectedSDDUserGroups );
		// Setting the groups leaves selectedSDDPolicies unchanged. Each selection is stored on its
		// own, with no check against sddGroupInfo.
		this.selectedSDDUserGroups = selectedSDDUserGroups;
		if (log.isDebugEnabled()) log.debug("<<< setSelectedSDDUserGroups(): this.selectedSDDUserGroups= " + this.selectedSDDUserGroups);
	}

	/**
	 * Get the sddPolicyInfo  hashtable
	 * 
	 * @return
	 * 		Hashtable
	 */
	public Hashtable getSDDPolicyInfo() {
		if (log.isDebugEnabled()) log.debug(">>> getSDDPolicyInfo()");
		if (log.isDebugEnabled()) log.debug("<<< getSDDPolicyInfo(): this.sddPolicyInfo = " + this.sddPolicyInfo);

		return this.sddPolicyInfo;
	}



	/**
	 * Set sddPolicyInfo
	 * 
	 * @param sddPolicyInfo
	 */
	public void setSDDPolicyInfo(Hashtable sddPolicyInfo) {
		if (log.isDebugEnabled()) log.debug(">>> setSDDPolicyInfo(): sddPolicyInfo = " + sddPolicyInfo );
		// Like sddGroupInfo, this table is shared by reference. Replacing it does not update
		// selectedSDDPolicies, which must be kept in step by the caller.
		this.sddPolicyInfo = sddPolicyInfo;
		if (log.isDebugEnabled()) log.debug("<<< setSDDPolicyInfo(): this.sddPolicyInfo= " + this.sddPolicyInfo);
	}

	/**
	 * Get the selectedSDDPolicies for object
	 * 
	 * @return
	 * 		String[] - selectedSDDPolicies
	 */
	public String[] getSelectedSDDPolicies() {
		if (log.isDebugEnabled()) log.debug(">>> getSelectedSDDPolicies()");
		if (log.isDebugEnabled()) log.debug("<<< getSelectedSDDPolicies(): this.selectedSDDPolicies = " + this.selectedSDDPolicies);

		return this.selectedSDDPolicies;
	}



	/**
	 * Set selectedSDDPolicies
	 * 
	 * @param selectedSDDPolicies
	 */
	public void setSelectedSDDPolicies(String[] selectedSDDPolicies) {
		if (log.isDebugEnabled()) log.debug(">>> setSelectedSDDPolicies(): selectedSDDPolicies = " + selectedSDDPolicies );
		this.selectedSDDPolicies = selectedSDDPolicies;
		if (log.isDebugEnabled()) log.debug("<<< setSelectedSDDPolicies(): this.selectedSDDPolicies= " + this.selectedSDDPolicies);
	}

	/**
	 * Get the loadDoc for object
	 * 
	 * @return
	 * 		Document - loadDoc
	 */
	public Document getLoadDoc() {
		if (log.isDebugEnabled()) log.debug(">>> getLoadDoc()");
		if (log.isDebugEnabled()) log.debug("<<< getLoadDoc(): this.loadDoc = " + this.loadDoc);

		return this.loadDoc;
	}



	/**
	 * Set loadDoc
	 * 
	 * @param loadDoc
	 */
	public void setLoadDoc(Document loadDoc) {
		if (log.isDebugEnabled()) log.debug(">>> setLoadDoc(): loadDoc = " + loadDoc );
		this.loadDoc = loadDoc;
		if (log.isDebugEnabled()) log.debug("<<< setLoadDoc(): this.loadDoc= " + this.loadDoc);
	}

	/**
	 * Get the loadResults for object
	 * 
	 * @return
	 * 		List - loadResults
	 */
	public List getLoadResults() {
		if (log.isDebugEnabled()) log.debug(">>> getLoadResults()");
		if (log.isDebugEnabled()) log.debug("<<< getLoadResults(): this.loadResults = " + this.loadResults);

		return this.loadResults;
	}



	/**
	 * Set loadResults
	 * 
	 * @param loadResults
	 */
	public void setLoadResults(List loadResults) {
		if (log.isDebugEnabled()) log.debug(">>> setLoadResults(): loadResults = " + loadResults );
		// The list is kept by reference. Results appended through the caller's list appear in
		// getLoadResults without setting it again.
		this.loadResults = loadResults;
		if (log.isDebugEnabled()) log.debug("<<< setLoadResults(): this.loadResults= " + this.loadResults);
	}
}
