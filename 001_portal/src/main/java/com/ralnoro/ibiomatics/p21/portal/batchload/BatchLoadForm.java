/*
 * Stores the values for a multi-step batch load: LDAP connection and search settings or an upload
 * source and XML file path, the search field lists and values, the loaded users and groups with
 * the IDs picked from them, policy and password data, and result summaries. Struts fills the form
 * through the JavaBean setters from request parameters, and pages read it back through the
 * getters. Each accessor only reads or replaces one field, wrapped in debug logging that masks the
 * two password values. No accessor checks, copies or derives a value, and validate reports no
 * errors, so any checking of these values has to happen in the code that uses the form.
 */
package com.ralnoro.ibiomatics.p21.portal.batchload;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form to support the State on a Batch Load/Mapping operation.
 */
public final class BatchLoadForm extends ActionForm {


    /**
     * Logger to log any messages.
     */
    private static Log log = LogFactory.getLog(BatchLoadForm.class.getName());


    /* For LDAP query and Flat file Upload */
    
    private String actionType      = "";
    /**
     * String fields that start as "" make their getters return an empty string rather than null
     * until a setter is called. A setter given null stores null, and from then on the getter
     * returns null too.
     */
    private String parentPath      = "";
    private String redirURL        = "";
    private String uploadType      = "";
    private String uploadSrc       = "";
    /**
     * The step counter and total are held as text ("1" of "5" at the start), so any comparison or
     * arithmetic on them needs a parse by the caller. Nothing here keeps currentStep within
     * totalSteps.
     */
    private String currentStep     = "1";
    private String totalSteps      = "5";
    private String ldapConnectURL  = "";
    private String ldapConnectUserId  = "";
    /**
     * Held as a plain String for as long as the form lives. Its accessors write a fixed mask to
     * the log instead of this value.
     */
    private String ldapConnectPassword = "";
    private String ldapConnectAuthMethod = "";
    private String ldapConnectVersion = "";
    private String ldapSearchBaseDN = "";
    private String ldapSearchFilter = "";
    private String ldapSearchScope = "";
    private String ldapSearchGroupMemAttr = "";
    private String xmlFilePath = "";
    /**
     * Starts empty. The form never sets it itself; only setErrorMsgCode changes it.
     */
    private String errorMsgCode = "";
    
    //fields for search
    private String[] searchFieldsRequired;
    /**
     * Unlike most array fields here, both search field lists start null, so a caller that loops
     * over them before they are set gets a NullPointerException.
     */
    private String[] searchFieldsOptional;
    /**
     * Starts as an empty table, so getSearchFieldsValues returns a usable map before any setter
     * runs. Hashtable rejects null keys and null values with a NullPointerException.
     */
    private Hashtable searchFieldsValues = new Hashtable();
    
    //User selection step
    private Hashtable loadedUserData = new Hashtable();
    /**
     * Starts null. The form does not check that its entries match the keys of loadedUserData; the
     * two are set independently.
     */
    private String[] loadedUserSortedKeys;
    /**
     * An empty array rather than null, so a loop over the selection before anything is chosen runs
     * zero times.
     */
    private String[] selectedUserIDs = new String[0];
    
    /**
     * The user limit and its two display forms are plain text that starts empty, so a numeric
     * parse of the default "" would fail.
     */
    private String maxSDDUsers = "";
    private String maxSDDUsersDisplay = "";
    private String maxSDDDisplayUnlimited = "";
    /**
     * Unlike the three fields above it, this count starts null, so it logs as "null" and pages get
     * null until it is set.
     */
    private String currSDDUsersCnt;
    
    //Group selection step
    private String[] groupSortedKeys;
    /**
     * Starts as an empty table that callers can fill through the getter. It is independent of
     * groupSortedKeys.
     */
    private Hashtable groupDetails = new Hashtable();
    /**
     * Empty array by default, so the group selection can be looped over safely before any group is
     * chosen.
     */
    private String[] selectedGroupIDs = new String[0];
    
    //password and profile step
    private String[][] policiesDisplayOrder = new String[0][0];
    /**
     * An empty two-dimensional array by default, so a loop over its rows runs zero times. The rows
     * of an array set later may differ in length.
     */
    private String[] policyNames;
    /**
     * Names and descriptions start null and are separate arrays with no length check between them,
     * so index i in one need not match index i in the other.
     */
    private String[] policyDescs;
    private String[] selectedPolicies = new String[0];
    /**
     * Starts null and, like the LDAP password, is kept in plain text but masked in the debug log.
     */
    private String assignedPassword;
    /**
     * Empty by default, so a loop over the rules before they are set runs zero times.
     */
    private String[] passwordRules = new String[0];
    
    //load results
    private String[] usersSelectionSummaryData;
    /**
     * The user, group and policy summary arrays all start null and are only changed through their
     * setters.
     */
    private String[] groupsSelectionSummaryData;
    private String[][] policiesSelectionSummaryData;
    private String[] loadResults;
    /**
     * Starts as an empty table, so getResultsTable never returns null unless setResultsTable was
     * given null.
     */
    private Hashtable resultsTable = new Hashtable();
    
    /***************************************  Getter/Setter Methods **************************************/

    /**
     * Validate the properties that have been set from this request, and return
     * an <code>ActionErrors</code> object that encapsulates any validation
     * errors that have been found. If no errors are found, return
     * <code>null</code> or an <code>ActionErrors</code> object with no
     * recorded error messages.
     *
     * @param mapping
     *          The mapping used to select this instance.
     * @param request
     *          The servlet request we are processing.
     * @return
     *          Any errors that should be reported to the user.
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
        
        // Struts treats an empty ActionErrors the same as null: validation passes and the request
        // goes on to the action. Because nothing is ever added here, every submission passes
        // validation.
        ActionErrors errors = new ActionErrors();
        
        // The same empty object is returned whatever the request holds, including when mapping or
        // request is null.
        return errors;
        
    }

    /**
     * Returns the currently selected Action Type
     *
     * @return
     *          Currently selected Action Type
     */
    public String getActionType() {
        // The guard skips building the concatenated strings when debug logging is off. The getter
        // does nothing between the entry and exit messages, so both are written together.
        if (log.isDebugEnabled()) {
            log.debug(">>> getActionType()");
            log.debug("<<< getActionType(): this.actionType = "+this.actionType);
        }
        return this.actionType;
    }

    /**
     * Sets the selected Action Type to the specified value
     *
     * @param  actionType  The value to use for the Action Type
     */
    public void setActionType(String actionType) {

        // The entry message logs the argument and the exit message reads the field back after the
        // assignment, so the pair shows the value passed in and the value kept.
        if (log.isDebugEnabled()) {
            log.debug(">>> setActionType(): actionType = "+actionType);
        }

        // Stored as given, with no trim, case change or check against allowed values; null is
        // accepted.
        this.actionType = actionType;

        if (log.isDebugEnabled()) {
            log.debug("<<< setActionType(): this.actionType = "+this.actionType);
        }

    }

    /**
     * Returns the currently selected Upload Type
     *
     * @return Currently selected Upload Type
     */
    public String getUploadType() {
        // Returns the stored text unchanged. It is "" until a setter runs, never null unless null
        // was set.
        if (log.isDebugEnabled()) {
            log.debug(">>> getUploadType()");
            log.debug("<<< getUploadType(): this.uploadType = "+this.uploadType);
        }
        return this.uploadType;
    }

    /**
     * Sets the currently selected Upload Type to the specified value
     *
     * @param  uploadType  The value to use for the Upload Type
     */
    public void setUploadType(String uploadType) {

        if (log.isDebugEnabled()) {
            log.debug(">>> setUploadType(): uploadType = "+uploadType);
        }

        // No list of allowed upload types is enforced here, so any string, including "" or null,
        // is kept.
        this.uploadType = uploadType;

        if (log.isDebugEnabled()) {
            log.debug("<<< setUploadType(): this.uploadType= "+this.uploadType);
        }

    }

    /**
     * Returns the currently selected Upload Source
     *
     * @return Currently selected Upload Source
     */
    public String getUploadSrc() {
        // Logs both messages before returning, the same way as the other getters.
        if (log.isDebugEnabled()) {
            log.debug(">>> getUploadSrc()");
            log.debug("<<< getUploadSrc(): this.uploadSrc = "+this.uploadSrc);
        }
        return this.uploadSrc;
    }

    /**
     * Sets the currently selected Upload Source to the specified value
     *
     * @param  uploadSrc  The value to use for the Upload Source
     */
    public void setUploadSrc(String uploadSrc) {

        if (log.isDebugEnabled()) {
            log.debug(">>> setUploadSrc(): uploadSrc = "+uploadSrc);
        }

        // Replaces the previous source outright. Nothing here clears or resets the fields tied to
        // an earlier source.
        this.uploadSrc = uploadSrc;

        if (log.isDebugEnabled()) {
            log.debug("<<< setUploadSrc(): this.uploadSrc= "+this.uploadSrc);
        }

    }


    /**
     * Returns the stored path as given, with no normalising or trailing separator added.
     */
    public String getParentPath() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getParentPath()");
            log.debug("<<< getParentPath(): this.parentPath = "+this.parentPath);
        }
        return this.parentPath;
        
    }
    
    /**
     * Accepts any string, including null, which the getter will then return.
     */
    public void setParentPath(String parentPath) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setParentPath(): parentPath = "+parentPath);
        }
        
        this.parentPath = parentPath;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setParentPath(): this.parentPath = "+this.parentPath);
        }
    }
    
    /**
     * Get the RedirURL
     */
    public String getRedirURL() {
        
        // Under JavaBeans naming this getter forms the property "redirURL": after "get" comes
        // "RedirURL", whose second letter is lowercase, so the first letter is lowered.
        if (log.isDebugEnabled()) {
            log.debug(">>> getRedirURL()");
            log.debug("<<< getRedirURL(): this.redirURL = "+this.redirURL);
        }
        
        return this.redirURL;
    }
    
    /**
     * Set the Redirection URL for any action type
     */
    public void setRedirURL(String redirURL) {
        
        // The URL is logged in full at debug level, unlike the password fields.
        if (log.isDebugEnabled()) {
            log.debug(">>> setRedirURL(): redirURL = "+redirURL);
        }
        this.redirURL = redirURL;
        if (log.isDebugEnabled()) {
            log.debug("<<< setRedirURL(): this.redirURL = "+this.redirURL);
        }
        
    }
    
    /**
     * Returns "" until a code is set, so a check for "no error" has to treat the empty string as
     * none.
     */
    public String getErrorMsgCode() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getErrorMsgCode()");
            log.debug("<<< getErrorMsgCode(): this.errorMsgCode = "+this.errorMsgCode);
        }
        return this.errorMsgCode;
    }
    
    /**
     * Set the Error message code
     */
    public void setErrorMsgCode(String errorMsgCode) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setErrorMsgCode(): errorMsgCode = "+errorMsgCode);
        }
        
        this.errorMsgCode = errorMsgCode;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setErrorMsgCode(): this.errorMsgCode= "+this.errorMsgCode);
        }
        
    }
    
    /**
     * JavaBeans introspection keeps this property as "LDAPConnectUrl", because the name after
     * "get" starts with two capitals and is not lowercased. Request parameters must use that
     * spelling, which differs in case from the field ldapConnectURL.
     */
    public String getLDAPConnectUrl() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPConnectUrl()");
            log.debug("<<< getLDAPConnectUrl(): this.ldapConnectURL = "+this.ldapConnectURL);
        }
        return this.ldapConnectURL;
        
    }
    
    /**
     * The setter's type matches the getter's String return, which lets introspection treat the
     * pair as one read-write property.
     */
    public void setLDAPConnectUrl(String ldapConnectURL) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPConnectUrl(): ldapConnectURL = "+ldapConnectURL);
        }
        
        this.ldapConnectURL = ldapConnectURL;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPConnectUrl(): this.ldapConnectURL = "+this.ldapConnectURL);
        }
    }
    
    /**
     * The property name is "LDAPConnectUserId" for the same two-capitals reason as the URL
     * property.
     */
    public String getLDAPConnectUserId() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPConnectUserId()");
            log.debug("<<< getLDAPConnectUserId(): this.ldapConnectUserId = "+this.ldapConnectUserId);
        }
        return this.ldapConnectUserId;
        
    }
    
    /**
     * The user id is logged in full at debug level, while the password setter below masks its
     * value.
     */
    public void setLDAPConnectUserId(String ldapConnectUserId) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPConnectUserId(): ldapConnectUserId = "+ldapConnectUserId);
        }
        
        this.ldapConnectUserId = ldapConnectUserId;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPConnectUserId(): this.ldapConnectUserId = "+this.ldapConnectUserId);
        }
    }
    
    /**
     * The returned value is the real password; only the log line is masked.
     */
    public String getLDAPConnectPassword() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPConnectPassword()");
            // Writes the fixed mask whatever the stored value is, so null, empty and real
            // passwords all log the same.
            log.debug("<<< getLDAPConnectPassword(): this.ldapConnectPassword = ********");
        }
        return this.ldapConnectPassword;
        
    }
    
    /**
     * Stores the reference as given, so the password stays in the form until it is overwritten.
     */
    public void setLDAPConnectPassword(String ldapConnectPassword) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPConnectPassword(): ldapConnectPassword = ********");
        }
        
        this.ldapConnectPassword = ldapConnectPassword;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPConnectPassword(): this.ldapConnectPassword= ********");
        }
    }

    /**
     * The bean property is "LDAPConnectAuthenticationMethod", which is longer than the field name
     * ldapConnectAuthMethod, so the parameter must use the property spelling.
     */
    public String getLDAPConnectAuthenticationMethod() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPConnectAuthenticationMethod()");
            log.debug("<<< getLDAPConnectAuthenticationMethod(): this.ldapConnectAuthMethod = "+this.ldapConnectAuthMethod);
        }
        return this.ldapConnectAuthMethod;
        
    }
    
    public void setLDAPConnectAuthenticationMethod(String ldapConnectAuthMethod) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPConnectAuthenticationMethod(): ldapConnectAuthMethod = "+ldapConnectAuthMethod);
        }
        
        this.ldapConnectAuthMethod = ldapConnectAuthMethod;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPConnectAuthenticationMethod(): this.ldapConnectAuthMethod= "+this.ldapConnectAuthMethod);
        }
    }

    /**
     * The version is kept as text, so a caller needing a number must parse it and deal with the
     * default "".
     */
    public String getLDAPConnectVersion() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPConnectVersion()");
            log.debug("<<< getLDAPConnectVersion(): this.ldapConnectVersion = "+this.ldapConnectVersion);
        }
        return this.ldapConnectVersion;
        
    }
    
    /**
     * No range or format check, so values such as "" or "abc" are stored as given.
     */
    public void setLDAPConnectVersion(String ldapConnectVersion) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPConnectVersion(): ldapConnectVersion = "+ldapConnectVersion);
        }
        
        this.ldapConnectVersion = ldapConnectVersion;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPConnectVersion(): this.ldapConnectVersion= "+this.ldapConnectVersion);
        }
    }
    
    /**
     * Returns the base DN exactly as set, with no normalising of spaces or case.
     */
    public String getLDAPSearchBaseDN() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPSearchBaseDN()");
            log.debug("<<< getLDAPSearchBaseDN(): this.ldapSearchBaseDN = "+this.ldapSearchBaseDN);
        }
        return this.ldapSearchBaseDN;
        
    }
    
    public void setLDAPSearchBaseDN(String ldapSearchBaseDN) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPSearchBaseDN(): ldapSearchBaseDN = "+ldapSearchBaseDN);
        }
        
        this.ldapSearchBaseDN = ldapSearchBaseDN;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPSearchBaseDN(): this.ldapSearchBaseDN= "+this.ldapSearchBaseDN);
        }
    }
    
    /**
     * The filter is stored and returned verbatim; no escaping or syntax check happens in this
     * class.
     */
    public String getLDAPSearchFilter() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPSearchFilter()");
            log.debug("<<< getLDAPSearchFilter(): this.ldapSearchFilter = "+this.ldapSearchFilter);
        }
        return this.ldapSearchFilter;
        
    }
    
    public void setLDAPSearchFilter(String ldapSearchFilter) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPSearchFilter(): ldapSearchFilter = "+ldapSearchFilter);
        }
        
        this.ldapSearchFilter = ldapSearchFilter;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPSearchFilter(): this.ldapSearchFilter= "+this.ldapSearchFilter);
        }
    }
    
    /**
     * Kept as free text; nothing here maps it to a numeric search scope constant.
     */
    public String getLDAPSearchScope() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPSearchScope()");
            log.debug("<<< getLDAPSearchScope(): this.ldapSearchScope = "+this.ldapSearchScope);
        }
        return this.ldapSearchScope;
        
    }
    
    public void setLDAPSearchScope(String ldapSearchScope) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPSearchScope(): ldapSearchScope = "+ldapSearchScope);
        }
        
        this.ldapSearchScope = ldapSearchScope;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPSearchScope(): this.ldapSearchScope= "+this.ldapSearchScope);
        }
    }
    
    /**
     * Returns the configured attribute name as given, "" until set.
     */
    public String getLDAPSearchGroupMemAttr() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLDAPSearchGroupMemAttr()");
            log.debug("<<< getLDAPSearchGroupMemAttr(): this.ldapSearchGroupMemAttr = "+this.ldapSearchGroupMemAttr);
        }
        return this.ldapSearchGroupMemAttr;
        
    }
    
    public void setLDAPSearchGroupMemAttr(String ldapSearchGroupMemAttr) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLDAPSearchGroupMemAttr(): ldapSearchGroupMemAttr = "+ldapSearchGroupMemAttr);
        }
        
        this.ldapSearchGroupMemAttr = ldapSearchGroupMemAttr;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLDAPSearchGroupMemAttr(): this.ldapSearchGroupMemAttr= "+this.ldapSearchGroupMemAttr);
        }
        
    }
    
    /**
     * Returns the same array object the form holds, so changing its elements changes the form's
     * state.
     */
    public String[] getSearchFieldsRequired() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getSearchFieldsRequired()");
            // Adding an array to a string gives its type and identity hash (for example
            // "[Ljava.lang.String;@" and hex digits), not its elements, so this line does not show
            // the field names.
            log.debug("<<< getSearchFieldsRequired(): this.searchFieldsRequired = "+this.searchFieldsRequired);
        }
        return this.searchFieldsRequired;
        
    }
    
    
    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * up in the form.
     */
    public void setSearchFieldsRequired(String[] searchFieldsRequiredRef) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setSearchFieldsRequired(): searchFieldsRequired = "+searchFieldsRequiredRef);
        }
        
        this.searchFieldsRequired = searchFieldsRequiredRef;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSearchFieldsRequired(): this.searchFieldsRequired= "+this.searchFieldsRequired);
        }
        
    }
    
    
    /**
     * Starts null and stays null until set, so callers have to check before looping.
     */
    public String[] getSearchFieldsOptional() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getSearchFieldsOptional()");
            log.debug("<<< getSearchFieldsOptional(): this.searchFieldsOptional = "+this.searchFieldsOptional);
        }
        return this.searchFieldsOptional;
        
    }
    
    
    /**
     * The same reference-keeping rule as the required list applies, and null is accepted.
     */
    public void setSearchFieldsOptional(String[] searchFieldsOptionalRef) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setSearchFieldsOptional(): searchFieldsOptional = "+searchFieldsOptionalRef);
        }
        
        this.searchFieldsOptional = searchFieldsOptionalRef;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSearchFieldsOptional(): this.searchFieldsOptional= "+this.searchFieldsOptional);
        }
        
    }
    
    
    /**
     * Returns the live table, so a caller can put entries into it directly without calling the
     * setter.
     */
    public Hashtable getSearchFieldsValues() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getSearchFieldsValues()");
            // Hashtable's toString lists every entry, for example {cn=Smith, uid=js1}, so the full
            // search values appear in the debug log.
            log.debug("<<< getSearchFieldsValues(): this.searchFieldsValues = "+this.searchFieldsValues);
        }
        return this.searchFieldsValues;
        
    }
    
    
    /**
     * Replaces the whole table instead of merging. Passing null makes the getter return null, and
     * a later put on that result throws.
     */
    public void setSearchFieldsValues(Hashtable searchFieldsValuesRef) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setSearchFieldsValues(): searchFieldsValues = "+searchFieldsValuesRef);
        }
        
        this.searchFieldsValues = searchFieldsValuesRef;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSearchFieldsValues(): this.searchFieldsValues= "+this.searchFieldsValues);
        }
        
    }
    
    /**
     * Returns the live table of loaded user data; changes through it affect what later steps read.
     */
    public Hashtable getLoadedUserData() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getLoadedUserData()");
            // Prints every entry of the table, so a large load produces a very long debug line.
            log.debug("<<< getLoadedUserData(): this.loadedUserData = "+this.loadedUserData);
        }
        return this.loadedUserData;
        
    }
    
    
    /**
     * Swaps in the caller's table by reference; the previous table is simply dropped from the
     * form.
     */
    public void setLoadedUserData(Hashtable loadedUserData) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLoadedUserData(): loadedUserData = "+loadedUserData);
        }
        
        this.loadedUserData = loadedUserData;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLoadedUserData(): this.loadedUserData= "+this.loadedUserData);
        }
        
    }
    
    /**
     * May return null before it is set, since the field has no initial value.
     */
    public String[] getLoadedUserSortedKeys() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getLoadedUserSortedKeys()");
            log.debug("<<< getLoadedUserSortedKeys(): this.loadedUserSortedKeys = "+this.loadedUserSortedKeys);
        }
        return this.loadedUserSortedKeys;
    }
    
    /**
     * Stores the array as given; the form does not sort it or check it against loadedUserData.
     */
    public void setLoadedUserSortedKeys(String[] loadedUserSortedKeys) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setLoadedUserSortedKeys(): loadedUserSortedKeys = "+loadedUserSortedKeys);
        }
        
        this.loadedUserSortedKeys = loadedUserSortedKeys;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLoadedUserSortedKeys(): this.loadedUserSortedKeys= "+this.loadedUserSortedKeys);
        }
        
    }
    
    /**
     * This forms the bean property "XMLFilePath", which stays capitalized because it starts with
     * two capitals.
     */
    public String getXMLFilePath(){
        if (log.isDebugEnabled()) {
            log.debug(">>> getXMLFilePath()");
            log.debug("<<< getXMLFilePath(): this.xmlFilePath = "+this.xmlFilePath);
        }
        return this.xmlFilePath;
    }
    
    /**
     * The parameter name differs from the field, but it is assigned straight to xmlFilePath with
     * no path check.
     */
    public void setXMLFilePath(String filePath){
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setXMLFilePath(): xmlFilePath = "+filePath);
        }
        this.xmlFilePath = filePath;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setXMLFilePath(): this.xmlFilePath= "+this.xmlFilePath);
        }
        
    }
    
    /**
     * Returned as text; a caller that parses it must handle the default "".
     */
    public String getMaxSDDUsers() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getMaxSDDUsers()");
            log.debug("<<< getMaxSDDUsers(): this.maxSDDUsers = "+this.maxSDDUsers);
        }
        return this.maxSDDUsers;
        
    }
    
    /**
     * Stored without checking that it is a number or non-negative.
     */
    public void setMaxSDDUsers(String maxSDDUsers) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setMaxSDDUsers(): maxSDDUsers = "+maxSDDUsers);
        }
        
        this.maxSDDUsers = maxSDDUsers;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setMaxSDDUsers(): this.maxSDDUsers= "+this.maxSDDUsers);
        }
        
    }
    
    /**
     * Returns the display form of the limit, kept apart from maxSDDUsers; nothing here keeps the
     * two in step.
     */
    public String getMaxSDDUsersDisplay() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getMaxSDDUsersDisplay()");
            log.debug("<<< getMaxSDDUsersDisplay(): this.maxSDDUsersDisplay = "+this.maxSDDUsersDisplay);
        }
        return this.maxSDDUsersDisplay;
        
    }
    
    /**
     * Stored as given, with no formatting applied.
     */
    public void setMaxSDDUsersDisplay(String maxSDDUsersDisplay) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setMaxSDDUsersDisplay(): maxSDDUsersDisplay = "+maxSDDUsersDisplay);
        }
        
        this.maxSDDUsersDisplay = maxSDDUsersDisplay;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setMaxSDDUsersDisplay(): this.maxSDDUsersDisplay= "+this.maxSDDUsersDisplay);
        }
        
    }

    /**
     * Returns null until set, because this field has no initial value.
     */
    public String getCurrSDDUsersCnt() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getCurrSDDUsersCnt()");
            log.debug("<<< getCurrSDDUsersCnt(): this.currSDDUsersCnt = "+this.currSDDUsersCnt);
        }
        return this.currSDDUsersCnt;
    }
    
    /**
     * Any string is accepted; the form does not compare the count with maxSDDUsers.
     */
    public void setCurrSDDUsersCnt(String currSDDUsersCnt) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setCurrSDDUsersCnt(): currSDDUsersCnt = "+currSDDUsersCnt);
        }
        this.currSDDUsersCnt = currSDDUsersCnt;
        if (log.isDebugEnabled()) {
            log.debug("<<< setCurrSDDUsersCnt(): this.currSDDUsersCnt= "+this.currSDDUsersCnt);
        }
    }
    
    /**
     * Returns "" until set. The form does not decide when the unlimited text applies.
     */
    public String getMaxSDDDisplayUnlimited() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getMaxSDDDisplayUnlimited()");
            log.debug("<<< getMaxSDDDisplayUnlimited(): this.maxSDDDisplayUnlimited = "+this.maxSDDDisplayUnlimited);
        }
        return this.maxSDDDisplayUnlimited;
        
    }
    
    /**
     * Stored verbatim; nothing here links it to maxSDDUsers or maxSDDUsersDisplay.
     */
    public void setMaxSDDDisplayUnlimited(String maxSDDDisplayUnlimited) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setMaxSDDDisplayUnlimited(): maxSDDDisplayUnlimited = "+maxSDDDisplayUnlimited);
        }
        
        this.maxSDDDisplayUnlimited = maxSDDDisplayUnlimited;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setMaxSDDDisplayUnlimited(): this.maxSDDDisplayUnlimited= "+this.maxSDDDisplayUnlimited);
        }
        
    }

    /**
     * Returns the empty default array until a selection is stored, so callers get length 0 rather
     * than null.
     */
    public String[] getSelectedUserIDs() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getSelectedUserIDs()");
            log.debug("<<< getSelectedUserIDs(): this.selectedUserIDs = "+this.selectedUserIDs);
        }
        
        return this.selectedUserIDs;
    }
    
    /**
     * Struts request population calls setters only for parameters present in the request, so when
     * no user ids arrive, the previous array stays in place.
     */
    public void setSelectedUserIDs(String[] userIDs) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setSelectedUserIDs(): selectedUserIDs = "+userIDs);
        }
        
        // Keeps the reference; duplicates or empty ids in the array are not removed.
        this.selectedUserIDs = userIDs;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSelectedUserIDs(): this.selectedUserIDs= "+this.selectedUserIDs);
        }
        
    }
    
    /**
     * May be null before it is set, since the field starts without a value.
     */
    public String[] getGroupSortedKeys() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getGroupSortedKeys()");
            log.debug("<<< getGroupSortedKeys(): this.groupSortedKeys = "+this.groupSortedKeys);
        }
        
        return this.groupSortedKeys;
    }
    
    /**
     * Stored unchanged; whether it is in order depends on the caller.
     */
    public void setGroupSortedKeys(String[] groupSortedKeys) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setGroupSortedKeys(): groupSortedKeys = "+groupSortedKeys);
        }
        
        this.groupSortedKeys = groupSortedKeys;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setGroupSortedKeys(): this.groupSortedKeys= "+this.groupSortedKeys);
        }
        
    }
    
    
    /**
     * Returns the live group table, which starts empty rather than null.
     */
    public Hashtable getGroupDetails() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getGroupDetails()");
            log.debug("<<< getGroupDetails(): this.groupDetails = "+this.groupDetails);
        }
        
        return this.groupDetails;
    }
    
    /**
     * Replaces the whole table; entries of the old table are not carried over.
     */
    public void setGroupDetails(Hashtable groupDetails) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setGroupDetails(): groupDetails = "+groupDetails);
        }
        
        this.groupDetails = groupDetails;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setGroupDetails(): this.groupDetails= "+this.groupDetails);
        }
        
    }
    
    /**
     * Starts as an empty array, so it has length 0 when nothing has been picked.
     */
    public String[] getSelectedGroupIDs() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getSelectedGroupIDs()");
            log.debug("<<< getSelectedGroupIDs(): this.selectedGroupIDs = "+this.selectedGroupIDs);
        }
        
        return this.selectedGroupIDs;
    }
    
    /**
     * As with the user ids, a request without this parameter leaves the earlier group selection
     * untouched.
     */
    public void setSelectedGroupIDs(String[] groupIDs) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setSelectedGroupIDs(): selectedGroupIDs = "+groupIDs);
        }
        
        this.selectedGroupIDs = groupIDs;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSelectedGroupIDs(): this.selectedGroupIDs= "+this.selectedGroupIDs);
        }
        
    }
    
    /**
     * Returns the stored two-dimensional array; logging it shows only its identity, not the rows.
     */
    public String[][] getPoliciesDisplayOrder() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getPoliciesDisplayOrder()");
            log.debug("<<< getPoliciesDisplayOrder(): this.policiesDisplayOrder = "+this.policiesDisplayOrder);
        } 
        return this.policiesDisplayOrder;
    }
    
    /**
     * Rows of any length, including a null row, are stored without checks.
     */
    public void setPoliciesDisplayOrder(String[][] policiesDisplayOrder) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setPoliciesDisplayOrder(): policiesDisplayOrder = "+policiesDisplayOrder);
        }
        
        this.policiesDisplayOrder = policiesDisplayOrder;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setPoliciesDisplayOrder(): this.policiesDisplayOrder= "+this.policiesDisplayOrder);
        }
        
    }
    
    /**
     * Returns null until set, and its length need not equal that of the descriptions.
     */
    public String[] getPolicyNames() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getPolicyNames()");
            log.debug("<<< getPolicyNames(): this.policyNames = "+this.policyNames);
        } 
        return this.policyNames;
    }
    
    /**
     * Stores the array reference; later edits by the caller change the form's copy.
     */
    public void setPolicyNames(String[] policyNames) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setPolicyNames(): policyNames = "+policyNames);
        }
        
        this.policyNames = policyNames;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setPolicyNames(): this.policyNames= "+this.policyNames);
        }
        
    }
    
    /**
     * Paired by position with the policy names only by convention; nothing here enforces it.
     */
    public String[] getPolicyDescs() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getPolicyDescs()");
            log.debug("<<< getPolicyDescs(): this.policyDescs = "+this.policyDescs);
        }  
        return this.policyDescs;
    }
    
    /**
     * Accepts null or an array of any length.
     */
    public void setPolicyDescs(String[] policyDescs) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setPolicyDescs(): policyDescs = "+policyDescs);
        }
        
        this.policyDescs = policyDescs;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setPolicyDescs(): this.policyDescs= "+this.policyDescs);
        }
        
    }
    
    /**
     * Starts as an empty array, so a loop over it runs zero times before a selection.
     */
    public String[] getSelectedPolicies() {
        
       if (log.isDebugEnabled()) {
            log.debug(">>> getSelectedPolicies()");
            log.debug("<<< getSelectedPolicies(): this.selectedPolicies = "+this.selectedPolicies);
        }
        
        return this.selectedPolicies;
    }
    
    /**
     * The same rule as the other selections: the setter runs only when the request carries the
     * parameter, so an earlier choice can remain.
     */
    public void setSelectedPolicies(String[] selectedPolicies) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setSelectedPolicies(): selectedPolicies = "+selectedPolicies);
        }
        
        this.selectedPolicies = selectedPolicies;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSelectedPolicies(): this.selectedPolicies= "+this.selectedPolicies);
        }
        
    }
    
    /**
     * Returns the real password; only the log text is replaced by the mask.
     */
    public String getAssignedPassword() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getAssignedPassword()");
            log.debug("<<< getAssignedPassword(): this.assignedPassword = ********");
        }
        
        return this.assignedPassword;
    }
    
    /**
     * The value is never written to the log, even when null; each debug line prints the fixed
     * mask.
     */
    public void setAssignedPassword(String assignedPassword) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setAssignedPassword(): assignedPassword = ********");
        }
        
        this.assignedPassword = assignedPassword;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setAssignedPassword(): this.assignedPassword = ********");
        }
        
    }
    
    /**
     * Starts as an empty array, so a loop over the rules before they are set runs zero times.
     */
    public String[] getPasswordRules() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getPasswordRules()");
            log.debug("<<< getPasswordRules(): this.passwordRules = "+this.passwordRules);
        }
        
        return this.passwordRules;
    }
    
    
    /**
     * Stored as given; the rules are not applied to assignedPassword here.
     */
    public void setPasswordRules(String[] passwordRules) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setPasswordRules(): passwordRules = "+passwordRules);
        }
        
        this.passwordRules = passwordRules;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setPasswordRules(): this.passwordRules = "+this.passwordRules);
        }
        
    }
    
    /**
     * Returns "1" until a setter changes it.
     */
    public String getCurrentStep() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getCurrentStep()");
            log.debug("<<< getCurrentStep(): this.currentStep = "+this.currentStep);
        }
        
        return this.currentStep;
        
    }
    
    /**
     * No bound check: setting "7" while totalSteps is "5" is stored as is, as is a non-numeric
     * value.
     */
    public void setCurrentStep(String currentStep) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setCurrentStep(): currentStep = "+currentStep);
        }
        
        this.currentStep = currentStep;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setCurrentStep(): this.currentStep = "+this.currentStep);
        }
        
    }
    
    /**
     * Returns "5" by default, as text.
     */
    public String getTotalSteps() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getTotalSteps()");
            log.debug("<<< getTotalSteps(): this.totalSteps = "+this.totalSteps);
        }
        return this.totalSteps;
        
    }
    
    
    /**
     * Accepts any text; currentStep is not adjusted when the total changes.
     */
    public void setTotalSteps(String totalSteps) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setTotalSteps(): totalSteps = "+totalSteps);
        }
        
        this.totalSteps = totalSteps;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setTotalSteps(): this.totalSteps = "+this.totalSteps);
        }
        
    }
    
    /**
     * Returns null until a summary is stored.
     */
    public String[] getUsersSelectionSummaryData() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getUsersSelectionSummaryData()");
            log.debug("<<< getUsersSelectionSummaryData(): this.usersSelectionSummaryData = "+this.usersSelectionSummaryData);
        }
        return this.usersSelectionSummaryData;
        
    }
    
    /**
     * Stores the reference without copying; the array's contents are not checked.
     */
    public void setUsersSelectionSummaryData(String[] usersSelectionSummaryData) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setUsersSelectionSummaryData(): usersSelectionSummaryData = "+usersSelectionSummaryData);
        }
        
        this.usersSelectionSummaryData = usersSelectionSummaryData;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setUsersSelectionSummaryData(): this.usersSelectionSummaryData = "+this.usersSelectionSummaryData);
        }
        
    }
    
    /**
     * Returns null until set, like the other summary arrays.
     */
    public String[] getGroupsSelectionSummaryData() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getGroupsSelectionSummaryData()");
            log.debug("<<< getGroupsSelectionSummaryData(): this.groupsSelectionSummaryData = "+this.groupsSelectionSummaryData);
        }
        return this.groupsSelectionSummaryData;
        
    }
    
    
    /**
     * Accepts null, which the getter then returns.
     */
    public void setGroupsSelectionSummaryData(String[] groupsSelectionSummaryData) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setGroupsSelectionSummaryData(): groupsSelectionSummaryData = "+groupsSelectionSummaryData);
        }
        
        this.groupsSelectionSummaryData = groupsSelectionSummaryData;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setGroupsSelectionSummaryData(): this.groupsSelectionSummaryData = "+this.groupsSelectionSummaryData);
        }
        
    }
    
    /**
     * Returns the stored two-dimensional summary, or null before it is set.
     */
    public String[][] getPoliciesSelectionSummaryData() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getPoliciesSelectionSummaryData()");
            log.debug("<<< getPoliciesSelectionSummaryData(): this.policiesSelectionSummaryData = "+this.policiesSelectionSummaryData);
        }
        return this.policiesSelectionSummaryData;
        
    }
    
    
    /**
     * Rows are stored as given, with no check on their lengths.
     */
    public void setPoliciesSelectionSummaryData(String[][] policiesSelectionSummaryData) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setPoliciesSelectionSummaryData(): policiesSelectionSummaryData = "+policiesSelectionSummaryData);
        }
        
        this.policiesSelectionSummaryData = policiesSelectionSummaryData;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setPoliciesSelectionSummaryData(): this.policiesSelectionSummaryData = "+this.policiesSelectionSummaryData);
        }
        
    }
    
    /**
     * Returns the live table, which starts empty, so callers can add results through it.
     */
    public Hashtable getResultsTable() {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> getResultsTable()");
            // Hashtable's toString prints every result entry in this debug line.
            log.debug("<<< getResultsTable(): this.resultsTable = "+this.resultsTable);
        }
        return this.resultsTable;
        
    }
    
    /**
     * Replaces the whole results table; null is accepted, and the getter then returns null.
     */
    public void setResultsTable(Hashtable resultsTable) {
        
        if (log.isDebugEnabled()) {
            log.debug(">>> setResultsTable(): resultsTable = "+resultsTable);
        }
        
        this.resultsTable = resultsTable;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setResultsTable(): this.resultsTable = "+this.resultsTable);
        }
        
    }



}
