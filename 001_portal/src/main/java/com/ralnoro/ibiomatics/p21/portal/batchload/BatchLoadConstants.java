package com.ralnoro.ibiomatics.p21.portal.batchload;

/** This class defines the constants used in the batch load process.
 */
public class BatchLoadConstants { 

	/** This value is the data enterd on the screen which is required will have this following value appended to it.*/
	public static final String INPUT_REQUIRED_FIELD = "*";

	/** the number of screen needed when using data source of LDAP. */
	public static final String PROCESS_STEPS_LDAP = "7";

	/** the number of screen needed when using data source of XML. */
	public static final String PROCESS_STEPS_XML = "6";
	
	/** this reperesnts that we are loading users when dealing with batch object loads (CSV files) . */
	public static final String UPLOADTYPE_USERS = "users";

	/** this represents that we are loading folders objects when dealing with batch object loads (CSV file).*/
	public static final String UPLOADTYPE_OBJECTS = "objects";
	
	/** This is the action that will initiate a CSV batch load (i.e. form buton).*/
	public static final String ACTION_INITIATE = "initiate";
	
	/** This is the action that will initiate a XML (user) batch load (i.e. form buton).*/
	public static final String ACTION_INITIATE_XML = "initiateXML";
	
	/** This is the action that will initiate a LDAP (user) batch load (i.e. form buton).*/
	public static final String ACTION_INITIATE_LDAP = "initiateLDAP";
	
	/** This is the action that will cancel the batch load session then re-display batch load form.*/
	public static final String ACTION_CANCEL = "cancel";
	
	/** This action is represents a connection ot an LDAP server was successful.*/
	public static final String ACTION_LDAP_CONNECT = "LDAPConnect";

	/** This action is represents a connection ot an LDAP server was NOT successful.*/
	public static final String ACTION_LDAP_CONNECT_FAILURE = "LDAPConnectFailure";

	/** This action represents that an action of initializing a search on LDAP server.*/
	public static final String ACTION_LDAP_SEARCH ="LDAPSearch";
	
	/** This action is represents that an actual search execution against LDAP server.*/
	public static final String ACTION_LDAP_EXECUTE_SEARCH = "LDAPExecuteSearch";
	
	/** This action represents that an action of a search on LDAP server was unsuccessful.*/
	public static final String ACTION_LDAP_SEARCH_FAILURE ="LDAPSearchFailure";
	
	/** This action represents the uploading of an XML file specifying user information.*/
	public static final String ACTION_XML_UPLOAD = "XMLUpload";

	/** This action represents that an upload of an XML file failed due to some error.*/
	public static final String ACTION_XML_UPLOAD_FAILURE = "XMLUploadFailure";
	
	/** This action represents that user data (from LDAP or XML) has been retrieved sucessfully and is ready to 
	  * present to the user. */
	public static final String ACTION_DATA_RETRIEVED = "dataRetrieved";

	/** This action represents that user data (from LDAP or XML) has NOT been retrieved sucessfully.
	 */
	public static final String ACTION_DATA_NOT_RETRIEVED = "dataNotRetrieved";
	
	/** This action represents that the user has selected the users to add to SAS.*/
	public static final String ACTION_USERS_SELECTED = "usersSelected";

	/** This action represents that the user has failed to select any users to add to SAS.*/
	public static final String ACTION_NOUSERS_SELECTED = "noUsersSelected";

	/** This action represents that the user was able to successfully select (select button) some users
	 *  that are going to be added.
	 */
	public static final String ACTION_USERSELECT_SUCCESS = "usersSelectSuccess";

	/** This action represents that the user clicked the submit button when entering a password  for 
	  * the corresponding user. 
	 */
	public static final String ACTION_PASSWORD_ENTERED ="passwordEntered";

	/** This action represents that the user success fully entered a password for ALL the users listed to 
	  * be added to SAS. 
	 */
	public static final String ACTION_PASSWORDENTERED_SUCCESS ="passwordEnteredSuccess";

	/** This action represents that the user tried to enter a password and it was not correct.*/
	public static final String ACTION_PASSWORDENTERED_FAILURE ="passwordEnteredFailure";

	/** This action represents that the user has selected the groups to add to SAS.*/
	public static final String ACTION_GROUPS_SELECTED = "groupsSelected";

	/** This action represents that the user was able to successfully select (select button) some groups
	  * that may go with some of the added users.
	 */
	public static final String ACTION_GROUPSELECT_SUCCESS = "groupsSelectSuccess";

	/** This action represents that the user has selected the policies to add to SAS.*/
	public static final String ACTION_POLICIES_SELECTED = "policiesSelected";

	/** This action represents that the user was able to successfully select (select button) some policies
	* that may go with some of the added users.
	*/
	public static final String ACTION_POLICIESSELECTED_SUCCESS = "policiesSelectSuccess";

	/** This action represents that a general failure has occured.*/
	public static final String ACTION_GENERAL_FAILURE = "failure";

	/** This action represents that a process has failed (more or less not a sas action).*/
	public static final String ACTION_PROCESS_FAILURE = "processFailure";

	/** This action represents that selection for loading users and/or groups and/or policies has occured and now  we are going to
	  * invoke the load.
	 */
	public static final String ACTION_LOAD = "load";

	/** This action represents that we are going to display the summary of results for the load process.*/
	public static final String ACTION_DISPLAY_RESULTS = "displayResults";
	
	/** Used to represent that no authentication is used when connecting to LDAP server.*/
	public static final String LDAP_AUTHENTICATION_METHOD_NONE = "none"; 

	/** Used to represent that a simple authentication is used when connecting to LDAP server.*/
	public static final String LDAP_AUTHENTICATION_METHOD_SIMPLE = "simple"; 

	/** Used to represent that a strong authentication is used when connecting to LDAP server.*/
	public static final String LDAP_AUTHENTICATION_METHOD_STRONG = "strong"; 

	/** Used to represent to user that LDAP version 2 is used when connecting to LDAP server.*/
	public static final String LDAP_VERSION_TWO = "2";	

	/** Used to represent to user that LDAP version 3is used when connecting to LDAP server.*/
	public static final String LDAP_VERSION_THREE = "3";	
	
	/** Represents the field name (in session varaible) of the URL to connect to the LDAP server.*/
	public static final String LDAP_CONNECT_FIELDNAME_URL = "ldapConnectURL";	

	/** Represents the field name (in session varaible) of the version of LDAP server we are connecting to.*/
	public static final String LDAP_CONNECT_FIELDNAME_VERSION = "ldapConnectVersion";	

	/** Represents the field name (in session varaible) of the authentication method used to connect to LDAP server.*/
	public static final String LDAP_CONNECT_FIELDNAME_AUTHMETH = "ldapConnectAuthMethod";	

	/** Represents the field name (in session varaible) of the user id used to connect to LDAP server (only used for simple and strong auth method).*/
	public static final String LDAP_CONNECT_FIELDNAME_PRINCIPAL = "ldapConnectUserId";	

	/** Represents the field name (in session varaible) of the password used to connect to LDAP server (only used for simple and strong auth method).*/
	public static final String LDAP_CONNECT_FIELDNAME_PASSWORD = "ldapConnectPassword";	

	/** Represents the field name (in session varaible) of the base search DN to use when searching LDAP server.*/
	public static final String LDAP_SEARCH_FIELDNAME_BASE="ldapSearchBaseDN";
	
	/** Represents the field name (in session varaible) of the filter to user to search LDAP server.*/
	public static final String LDAP_SEARCH_FIELDNAME_FILTER="ldapSearchFilter";
	
	/** Represents the field name (in session varaible) of the scope to use when searching LDAP server.*/
	public static final String LDAP_SEARCH_FIELDNAME_SCOPE="ldapSearchScope";

	/** Represents the field name (in session varaible) of the group attribute to use when searching LDAP server for group info.*/
	public static final String LDAP_SEARCH_FIELDNAME_GROUPATTR="ldapSearchGroupMemAttr";

	/** Represents the field name (in session varaible) of the list of default required fields to retrieved.*/
	public static final String LDAP_SEARCH_FIELDLIST_REQUIRED="ldapSearchRequiredFields";

	/** Represents the field name (in session varaible) of the list of default optional fields to retrieved.*/
	public static final String LDAP_SEARCH_FIELDLIST_OPTIONAL="ldapSearchOptionalFields";

	/** Represents the actual encoded path of a file name to be uploaded.*/
	public static final String UPLOAD_FILE_PATH_CODED ="inFilePathCoded";	

	/** Represents the decoded path of the file to be uploaded.*/
	public static final String UPLOAD_FILE_PATH_DECODED="inFilePathDeCoded";	

	/** This value is used when we define a new users and NOT a SDD user.*/
	public static final String USERTYPE_NEW="new";
	
	/** This value is used when we define a SDD user and when NOT a new user.*/
	public static final String USERTYPE_SDD="sdd";
	
	/** This name represents the actual name of a entered password field when adding a new user.*/
	public static final String PASSWORD_FIELD_NAME = "assignedPassword";
	
	/** Represents the field name for current count of SDD users that exist.*/
	public static final String SDD_CURRENTUSERS_CNT = "sddCurrentUsersCount";

	//session variable names
	/** This name represents the actual list of user data that was in the CSV, LDAP, or XML files.*/
	public static final String LOADUSER_DATA="loadUserData";
	/** This name represents the actual type of user data that was in the CSV, LDAP, or XML files (i.e. new / sdd).*/
	public static final String LOADUSER_TYPE="loadUserType";
	/** This name represents the actual sorted userIds that are loaded into the application. */
	public static final String LOADUSER_SORTED_KEYS="loadUserSortedKeys";
		
	//results summary variable names
	/** This name represents the actual userIds that was processed and loaded. */
	public static final String RESULTS_SUMMARY_USERID="resultUserIds";
	/** This name represents the actual name if the orignal user id that was in the CSV, LDAP, or XML files was loaded (i.e. loadStatus_true_false) */
	public static final String RESULTS_SUMMARY_USERISLOADED="resultUserIsLoaded";
	/** This name represents if the reason field (i.e. component) when an object (user or folder) row is unsuccessfully load has a reason why it failed.*/
	public static final String RESULTS_SUMMARY_REASON="resultReason";
	/** This name represents whether the groups were loaded. */
	public static final String RESULTS_SUMMARY_GROUPSARELOADED="resultGroupsAreLoaded";
	/** This name represents if the given orignal user id that failed to be added to given list of failed group names */
	public static final String RESULTS_SUMMARY_FAILEDGROUPS="resultGroupFailures";
	/**  This value used to represent true that a group assignation occured step.*/
	public static final String RESULTS_LOADSTATUS_TRUE="Loaded";
	/** This value used to represent false a group assignation has NOT occured step.*/
	public static final String RESULTS_LOADSTATUS_FALSE="Not Loaded";
	
	//results summary varaibles for session variables
	/** Represents the sorted key users that were added. */
	public final static String RESULTS_SUMMARY_SORTEDSELECTIONSARRAY="_sortedSelectionsArray_";
	/** Represents a object variable that says user failed to be added to a group.*/
	public final static String RESULTS_SUMMARY_HAS_FAILEDGROUPS_LIST = "_hasFailedGroupsList_";
	/** Represents the user count that failed to be added. */
	public final static String RESULTS_SUMMARY_UPLOADFAILURE_CNT="_uploadFailureCnt_";
	/** Represents the group count that failed to be added. */
	public final static String RESULTS_SUMMARY_GROUPFAILURE_CNT = "_groupFailureCnt_";		

	
}
