package com.ralnoro.ibiomatics.p21.portal.batchload;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.security.batchload.BatchLoaderException;
import com.ralnoro.ibiomatics.p21.server.security.batchload.LDAPConnection;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.apache.struts.upload.MultipartRequestHandler;
import org.jdom.Document;

/**
 *  Action to handle user requests for user batchload operations in SDD.
 *  The action determines where the user is in the process and takes the next step based
 *  on user choices.
 */
public final class BatchLoadAction extends Action {
	
	/** Logger for this class **/
	private static Log log = LogFactory.getLog( BatchLoadAction.class.getName() );

	/**
	 * Constructor
	 *
	 */
	public BatchLoadAction() {
		super();
	}


	/**
	 * Processes the input parameters that are part of the request.
	 * Determines the appropriate handling and state transition depending on
	 * the 'actionType' and 'currentStep' request parameters.
	 *
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm representing the parameters
	 * @param req The servlet request we are processing
	 * @param rsp The servlet response we are creating
	 *
	 * @exception IOException if an input/output error occurs
	 * @exception ServletException if a servlet exception occurs
	 */
	public ActionForward perform(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest req,
								 HttpServletResponse rsp)
								 throws IOException, ServletException {
		if (log.isDebugEnabled()) log.debug(">>> perform()");
		BatchLoadForm batchLoadForm = (BatchLoadForm)form;
		BatchLoadObject blo = null;
		String actionType = batchLoadForm.getActionType();
		int currentStep = (Integer.valueOf(batchLoadForm.getCurrentStep())).intValue();
		String uploadSrc = batchLoadForm.getUploadSrc();

		try {
			Locale locale = getLocale(req);
			String uploadType = batchLoadForm.getUploadType();

			// Instantiate the Batch Loader Interface that will be used throughout the process
			BatchLoadServiceHandler blsh = new BatchLoadServiceHandler(locale);

			// Expects the step counts and initiate actions in BatchLoadConstants.java
			// to be named with the upload source in caps as suffix (e.g. PROCESS_STEPS_<SRC>)
			String progressBarName = "PROCESS_STEPS_"+uploadSrc.toUpperCase();
			Field progressBarField = (BatchLoadConstants.class).getDeclaredField(progressBarName);
			batchLoadForm.setTotalSteps(new String((String)progressBarField.get(progressBarField)) );

			// get Batchload object from session if it has been previously instantiated; otherwise, create it
			HttpSession session = req.getSession();
			Session p21session = Session.getInstance(session);
			boolean newBLO = false;
			blo = (BatchLoadObject) p21session.getAttribute("currentBatchloadObject");
			if (blo == null) {
				blo = new BatchLoadObject(uploadType, uploadSrc);
				newBLO = true;
			}
			if (log.isDebugEnabled()) log.debug("blo = "+blo.toString());

			// Action == Cancel
			if ( actionType.equalsIgnoreCase("cancel") ){
				// remove BLO and redirect to either the Users page or the previously selected object
				String previousSelection = (String)p21session.getAttribute("currentSelectedObject");
				previousSelection = URLEncoder.encode(previousSelection);
				if (uploadType.equalsIgnoreCase("users") ){
					batchLoadForm.setRedirURL("users.do?");

				} else {
					batchLoadForm.setRedirURL("mainContent.do?parentPath="+previousSelection);
				}
				if (log.isDebugEnabled()) log.debug("operation canceled - removing BatchLoadObject from session");
				p21session.removeAttribute("currentBatchloadObject");
			}
			
			// Action == Initiate
			if ( actionType.equalsIgnoreCase("initiate") ){
				actionType = "ACTION_initiate_"+uploadSrc.toUpperCase();
				Field field = (BatchLoadConstants.class).getDeclaredField(actionType.toUpperCase());
				actionType = new String((String)field.get(field));
				// replace a BatchLoadObject left in the session by an earlier operation
				if (!newBLO) blo = new BatchLoadObject(uploadType, uploadSrc);
			}
			Document inputDoc = null;
			boolean actionSuccess = true;

			// Action == LDAP Connect
			if ( actionType.equalsIgnoreCase("LDAPConnect")){
				// step 1) Establish LDAP connection
				if ( makeLDAPConnection(batchLoadForm, blo, blsh, req) ) {
					// step 2) Set and store search fields (user attributes) based on upload type
					if (uploadType.equalsIgnoreCase("users") ) {
						if (!setUserFields(batchLoadForm, blsh)) {
							actionType = "processFailure";
							actionSuccess = false;
						}
					}
				} else {
					actionType = "LDAPConnectFailure";
					actionSuccess = false;
				}
				if (actionSuccess) {
					actionType = "LDAPSearch";
					currentStep++;
				}
			}

			// Action == LDAPExecuteSearch
			if ( actionType.equalsIgnoreCase("LDAPExecuteSearch")){
				// execute the LDAP search
				inputDoc = executeLDAPSearch(batchLoadForm, blo, blsh, req);
				if (!inputDoc.hasRootElement()) {
					actionType = "LDAPSearchFailure";
					actionSuccess = false;
				} else {
					actionType = "dataRetrieved";
					currentStep++;
				}
			}

			// Action == XMLUpload
			if ( actionType.equalsIgnoreCase("XMLUpload")){
				// step 1) get upload file and convert to Document
				String xmlFilePathDeCoded = req.getParameter("inFilePathDeCoded");
				blo.setUploadFilePath(xmlFilePathDeCoded);
				inputDoc = convertXMLFileToDoc(batchLoadForm, blo, blsh);
				if (inputDoc == null) {
					actionType = "XMLUploadFailure";
					actionSuccess = false;
				} else {
					// set searchFieldsRequired, searchFieldsOptional on the form
					actionType = "dataRetrieved";
					Hashtable fields = blsh.getUserFields();
					batchLoadForm.setSearchFieldsRequired((String[])fields.get("ldapSearchRequiredFields") );				
					batchLoadForm.setSearchFieldsOptional((String[])fields.get("ldapSearchOptionalFields") );
					currentStep++;
				}
			}

			// Sets page attributes for User screen for selection of objects to load
			if ( actionType.equalsIgnoreCase("dataRetrieved")){
				try{
					blo.setUploadDetailsDoc(inputDoc);
					if (!setUserSelectionData(batchLoadForm, blo, blsh)) {
						actionType = "dataNotRetrieved";
					}
				} catch (Exception ex) {
					actionType = "processFailure";
				}
			}

			// Action == UsersSelected
			if ( actionType.equalsIgnoreCase("usersSelected")){
				try{
					String[] selectedUserIDs = batchLoadForm.getSelectedUserIDs();
					if (selectedUserIDs == null) {
						actionType = "processFailure";
						actionSuccess = false;
					} else if (selectedUserIDs.length < 1) {
						actionType = "noUsersSelected";
						batchLoadForm.setErrorMsgCode("noSelectionsMade");
					} else {
						actionType = "usersSelectSuccess";
						blo.setSelectedUploadObjects(selectedUserIDs);
						currentStep++;
						// Set password data for SetPassword screen
						if (!setPasswordData(batchLoadForm, blsh) ){
							actionType = "processFailure";
						}
					}
				}catch (Exception ex) {
					actionType = "processFailure";
				}
			}

			// Validates the assigned password; sets groups data for Groups screen upon successful validation,
			// refreshes page attributes for SetPassword screen if validation fails
			if ( actionType.equalsIgnoreCase("passwordEntered")){
				try{
					if (validatePassword(batchLoadForm, blo, blsh, req)) {
						actionType = "passwordEnteredSuccess";
						currentStep++;
						// get and set group info
						actionSuccess = setGroupSelectionData(batchLoadForm, blo, blsh);
						if (!actionSuccess) {
							actionType = "processFailure";
						}
					} else {
						actionType = "passwordEnteredFailure";
					}
				} catch (Exception ex) {
					actionType = "processFailure";
				}
			}

			// Stores group selections and sets policy data for Policies screen
			if ( actionType.equalsIgnoreCase("groupsSelected")){
				// set group selections in BatchLoadObject
				try{
						actionType = "groupsSelectSuccess";
						blo.setSelectedSDDUserGroups(batchLoadForm.getSelectedGroupIDs() );
						// Set policy data for Policies screen
						Hashtable policyHT = setPolicySelectionData(batchLoadForm, blsh);
						if (policyHT.isEmpty()) actionType = "processFailure";
						else {
							currentStep++;
							blo.setSDDPolicyInfo(policyHT);
						}
				}catch (Exception ex) {
					actionType = "processFailure";
				}
			}

			// Stores policy selections and sets page attributes for Summary screen
			if ( actionType.equalsIgnoreCase("policiesSelected")){
				try{
					blo.setSelectedSDDPolicies(batchLoadForm.getSelectedPolicies() );
					// get and set summary data
					actionSuccess = setSummaryData(batchLoadForm, blo, blsh);
					if (actionSuccess) {
						currentStep++;
						actionType = "policiesSelectSuccess";
					} else {
						actionType = "processFailure";
					}
				}catch (Exception ex) {
					actionType = "processFailure";
				}
			}

			// Loads selections, gets batch results
			if ( actionType.equalsIgnoreCase("load")){
				try{
					if (uploadType.equalsIgnoreCase("users") ) {
						actionSuccess = true;
						Document userUploadDoc = blsh.createUserUploadDoc(blo);
						// make sure we have data in Document before trying to load
						if (userUploadDoc != null && !userUploadDoc.getRootElement().getContent().isEmpty()) {
							blo.setLoadDoc(userUploadDoc);
							// batch load and get output data
							actionSuccess = blsh.batchLoadSelections(blo);
							actionType = actionSuccess ? "displayResults" : "processFailure";
						} else {
							actionSuccess = false;
							actionType = "processFailure";
						}
					}
				} catch (Exception ex) {
					actionType = "processFailure";
				}
			}

			// set up screen for batch results
			if ( actionType.equalsIgnoreCase("displayResults")){
				try{
					actionSuccess = setBatchResults(batchLoadForm, blo, blsh);
					if (!actionSuccess) actionType = "processFailure";
				}catch (Exception ex) {
					actionType = "processFailure";
				}
			}

			// update batchload object in session
			if (!actionType.equalsIgnoreCase("cancel")) p21session.setAttribute("currentBatchloadObject", blo);

		} catch (Exception ex) {
			log.error( ex.toString() );
			// set attributes in request object for JSP for failure;
			req.setAttribute("backToUrl", "mainContent.do?parentPath="+URLEncoder.encode(batchLoadForm.getParentPath()) );
			req.setAttribute("exception", ex );
			actionType = "failure";
		}
		batchLoadForm.setActionType(actionType);
		batchLoadForm.setUploadSrc(uploadSrc);
		batchLoadForm.setCurrentStep(Integer.toString(currentStep));
		if (log.isDebugEnabled()) log.debug("<<< perform()");

		return (mapping.findForward(actionType));
	}


	/**
	 * Sets LDAP connection properties in the BatchLoadObject and the form based on values from
	 * the UI.
	 *
	 * @param request with the connection parameters
	 * @param blo with current batchload object parameters
	 * @param batchLoadForm object with data for current batchload operation
	 *
	 */
	public void setLDAPConnectProperties(HttpServletRequest request, BatchLoadObject blo, BatchLoadForm batchLoadForm) {
		if (log.isDebugEnabled()) log.debug(">>> setLDAPConnectProperties()");
		String url;
		String version;
		String authMeth;
		String ldapUser;
		String ldapPswd;

		Properties ldapProps = new Properties();

		url = request.getParameter("ldapConnectURL");
		version = request.getParameter("ldapConnectVersion");
		authMeth = request.getParameter("ldapConnectAuthMethod");

		ldapUser = request.getParameter("ldapConnectUserId");
		if (ldapUser == null) ldapUser = "";
		ldapPswd = request.getParameter("ldapConnectPassword");
		if (ldapPswd == null) ldapPswd = "";

		if (log.isDebugEnabled()) log.debug("url="+url+", version="+version+", authMeth="+authMeth+", ldapUser="+ldapUser+", ldapPswd="+(ldapPswd.length() > 0 ? "****" : ""));

		ldapProps.setProperty("java.naming.provider.url", url);
		ldapProps.setProperty("ldap.version", version);
		ldapProps.setProperty("java.naming.security.authentication", authMeth);
		ldapProps.setProperty("java.naming.security.principal", ldapUser);
		ldapProps.setProperty("java.naming.security.credentials", ldapPswd);

		blo.setLdapConnectProperties(ldapProps);

		batchLoadForm.setLDAPConnectUrl(url);
		batchLoadForm.setLDAPConnectVersion(version);
		batchLoadForm.setLDAPConnectAuthenticationMethod(authMeth);
		batchLoadForm.setLDAPConnectUserId(ldapUser);
		batchLoadForm.setLDAPConnectPassword(ldapPswd);

		if (log.isDebugEnabled()) {
			// mask the credentials before logging
			Properties loggedProps = (Properties) ldapProps.clone();
			loggedProps.setProperty("java.naming.security.credentials", "****");
			log.debug("<<< setLDAPConnectProperties(): ldapProps:"+loggedProps.toString() );
		}
	}


	/**
	 * Obtains an LDAPConnection which will be used for interaction with the LDAP
	 * server. Calls setLDAPConnectProperties() to set the connection properties
	 * from the request.
	 *
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface
	 * @param request with the connection parameters
	 *
	 * @return boolean representing success or failure of LDAP connection
	 */
	public boolean makeLDAPConnection(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh, HttpServletRequest request) {
		if (log.isDebugEnabled()) log.debug(">>> makeLDAPConnection()");
		boolean success = true;
		String errorMsgCode = "";

		try {
			// set connection properties in BatchLoadObject, then get connection
			// from the interface.
			setLDAPConnectProperties(request, blo, batchLoadForm);
		    LDAPConnection lco = blsh.getLDAPConnection(blo);
			if (lco == null) {
				success = false;
				errorMsgCode = "";
			}
		} catch(BatchLoaderException blex){
			// use the error code from the Batch Loader if it supplies one
			log.error( blex.toString() );
			success = false;
			String message = blex.getErrorCode();
			log.error(message);
			if ( (message==null) || ((message.length() < 1) ) ) {
				errorMsgCode = BatchLoaderException.BATCHLOADER_LDAP_ERROR_UNKNOWN;
			}
			else {
				errorMsgCode = message;
			}
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = BatchLoaderException.BATCHLOADER_LDAP_ERROR_UNKNOWN;
			success = false;
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);

		if (log.isDebugEnabled()) log.debug("<<< makeLDAPConnection(): errorMsgCode = "+errorMsgCode);
		return success;
	}


	/**
	 * Obtains the set of SDD user attributes which can be searched for, split into required
	 * and optional fields, and sets them in the form.
	 *
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blsh is batch load interface
	 *
	 * @return boolean representing success or failure of retrieval of fields
	 */
	public boolean setUserFields( BatchLoadForm batchLoadForm, BatchLoadServiceHandler blsh ) {
		if (log.isDebugEnabled()) log.debug(">>>setUserFields()");
		boolean success = true;

		try {
			// Get SDD user fields for search criteria display
			Hashtable searchFields = blsh.getUserFields();
			String requiredFields[] = (String[])searchFields.get("ldapSearchRequiredFields");
			String optionalFields[] = (String[])searchFields.get("ldapSearchOptionalFields");
			batchLoadForm.setSearchFieldsRequired(requiredFields);
			batchLoadForm.setSearchFieldsOptional(optionalFields);
		} catch (Exception ex) {
			log.error( ex.toString() );
			success = false;
		}
		if (log.isDebugEnabled()) log.debug("<<< setUserFields(): success="+success);
		return success;
	}


	/**
	 * Sets LDAP Search properties based on user parameters specified on LDAPSearch screen,
	 * namely Base DN, Search Filter and Search Scope.  Search field values are only
	 * handled for the user upload type.
	 *
	 * @param request with the search parameters
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface
	 */
	public void setLDAPSearchProperties(HttpServletRequest request, BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> setLDAPSearchProperties()");
		Hashtable criteria = new Hashtable();
		String base;
		String filter;
		String scope;
		String groupMemAttr;

		base = request.getParameter("ldapSearchBaseDN");
		filter = request.getParameter("ldapSearchFilter");
		scope = request.getParameter("ldapSearchScope");
		groupMemAttr = request.getParameter("ldapSearchGroupMemAttr");

		if (log.isDebugEnabled()) log.debug("base="+base+", filter="+filter+", scope="+scope+", groupAttr="+groupMemAttr);

		criteria.put("ldapCriteriaBase", base);
		criteria.put("ldapCriteriaFilter", filter);
		criteria.put("ldapCriteriaScope", new Integer(scope));
		blo.setLdapSearchCriteria(criteria);

		batchLoadForm.setLDAPSearchBaseDN(base);
		batchLoadForm.setLDAPSearchFilter(filter);
		batchLoadForm.setLDAPSearchScope(scope);
		batchLoadForm.setLDAPSearchGroupMemAttr(groupMemAttr);

		// ldap search attribute/value hash tables will only be set for user upload type
		Hashtable searchFieldsMap = new Hashtable();
		Hashtable searchFieldsValues = new Hashtable();

		String[] requestedFields = new String[0];
		// Search values are expected as individual parameters on request (as opposed to array) with name matching SDD field name
		    if ( "users".equalsIgnoreCase(batchLoadForm.getUploadType()) ) {
		    try {
				Hashtable fields = blsh.getUserFields();
				String required[] = (String[])fields.get("ldapSearchRequiredFields");
				String optional[] = (String[])fields.get("ldapSearchOptionalFields");
		        // set searchFieldsRequired, searchFieldsOptional on the form
				batchLoadForm.setSearchFieldsRequired(required);
				batchLoadForm.setSearchFieldsOptional(optional);
		        List requiredList = new ArrayList(Arrays.asList(required));
		        List optionalList = new ArrayList(Arrays.asList(optional));
		        requiredList.addAll(optionalList);
				requestedFields = (String[])requiredList.toArray(new String[0]);
		    } catch (Exception ex) {
		    	log.error("error getting fields: " + ex.toString());
				throw new RuntimeException(ex.toString());
		    }
			String sddFieldname;
			String ldapValue;

			for (int i=0; i<requestedFields.length; i++){
				sddFieldname = requestedFields[i];
				ldapValue = request.getParameter(sddFieldname);
				if (log.isDebugEnabled()) log.debug("sddFieldname = "+sddFieldname+", ldapValue = "+ldapValue);
				if (ldapValue != null) {
					ldapValue = ldapValue.trim();
					if (ldapValue.length() >= 1) {
						if (log.isDebugEnabled()) log.debug("final ldapValue = "+ldapValue);
						searchFieldsMap.put(ldapValue, sddFieldname);
						searchFieldsValues.put(sddFieldname, ldapValue);
					}
				}
			}
			blo.setLdapSearchFieldsMap(searchFieldsMap);
			batchLoadForm.setSearchFieldsValues(searchFieldsValues);
			if (log.isDebugEnabled()) log.debug("<<< setLDAPSearchProperties()");
			return;		
		} // end if users
		// will get to here if the upload type is not users
		if (log.isDebugEnabled()) log.debug("error getting fields");
	}


	/**
	 * Performs the LDAP search and returns the result Document, which contains the information retrieved
	 * for each user from the LDAP source.
	 *
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface
	 * @param request with the search parameters
	 *
	 * @return Document with unmapped attributes retrieved from LDAP search
	 */
	public Document executeLDAPSearch(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh, HttpServletRequest request) {
		if (log.isDebugEnabled()) log.debug(">>> executeLDAPSearch()");
		Document userDoc = new Document();
		String errorMsgCode = "";

		try {
			// set ldap search properties in BatchLoadObject, then retrieve search results from the interface
			setLDAPSearchProperties(request, batchLoadForm, blo, blsh);
			Hashtable searchResults = blsh.getLDAPSearchResults(blo);
			if (searchResults.isEmpty()) {
				errorMsgCode = "batchload.ldap.search.error.searchResultEmpty";
			} else {
				// transform search results to a Document
				userDoc = blsh.convertLdapSearchResultsToDoc(blo);
			}
		} catch(BatchLoaderException blex){
			// use the error code from the Batch Loader if it supplies one
			log.error( blex.toString() );
			String message = blex.getErrorCode();
			log.error(message);
			if ( (message==null) || ((message.length() < 1) ) ) {
				errorMsgCode = BatchLoaderException.BATCHLOADER_LDAP_ERROR_UNKNOWN;
			} else {
				errorMsgCode = message;
			}
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = BatchLoaderException.BATCHLOADER_LDAP_ERROR_UNKNOWN;
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);

		if (log.isDebugEnabled()) log.debug("<<< executeLDAPSearch()");
		return userDoc;
	}


	/**
	 * <p>Takes the uploaded XML file from the multipart request, stores it in the BatchLoadObject
	 * and converts it into a Document which will later be used to map the records into the
	 * SDD application.</p>
	 *
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface
	 *
	 * @return Document with unmapped attributes retrieved from the XML file, or null on error
	 */
	public Document convertXMLFileToDoc(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> convertXMLFileToDoc()");
		Document inDoc = null;
		String errorMsgCode = "";

		try {
			MultipartRequestHandler multipartHandler = batchLoadForm.getMultipartRequestHandler();
			final Hashtable files = multipartHandler.getFileElements();
			if (log.isDebugEnabled()) log.debug("MultipartRequestHandler files = "+files.toString() );
			FormFile file = (FormFile)files.get("inFilePathDeCoded");
			if (file == null) {
				if (log.isDebugEnabled()) log.debug("xmlFilePath not found");
				errorMsgCode = "xmlFilePathMissing";	
			} else {
				blo.setUploadFormFile(file);
				inDoc = blsh.convertXMLtoDoc(file);
			    if (inDoc == null) {
					if (log.isDebugEnabled()) log.debug("error converting XML file Document");
					errorMsgCode = "xmlReadError";	
				}
			}
		} catch (Exception ex) {
			log.error( ex.toString() );
			if (log.isDebugEnabled()) log.debug("error converting XML file Document");
			errorMsgCode = "xmlReadError";	
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);
        if (log.isDebugEnabled()) log.debug("<<< convertXMLFileToDoc()");
		return inDoc;
	}


	/**
	 * Sets data needed for User Selection screen in the BatchloadForm upon successful retrieval
	 * of data from the Uploaded data source.  Pertinent SDD limitations are also obtained for
	 * display on the UI.  Returns 'success' of data retrieval to caller so that an error message
	 * can be sent to the UI.
	 *
	 *
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface
	 * 
	 * @return boolean representing success of data retrieval
	 */
	public boolean setUserSelectionData(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> setUserSelectionData()");
		boolean success = true;
		String errorMsgCode = "";

		// Get data from blo to use for screen
		try {
			// place Max SDD user count and display string in form
			batchLoadForm.setMaxSDDUsers(blsh.getMaxSDDUserCnt() );
			batchLoadForm.setMaxSDDUsersDisplay(blsh.getCurrentSDDUserCntDisplay() );
			batchLoadForm.setMaxSDDDisplayUnlimited("unlimited");

			Hashtable uploadUserData = blsh.getUploadUserData(blo);
			if (uploadUserData.isEmpty() ) {
				success = false;
				errorMsgCode = "dataNotRetrieved";
			} else {
				batchLoadForm.setLoadedUserData((Hashtable)uploadUserData.get("loadUserData"));
				batchLoadForm.setCurrSDDUsersCnt((String)uploadUserData.get("sddCurrentUsersCount"));
				batchLoadForm.setLoadedUserSortedKeys((String[])uploadUserData.get("loadUserSortedKeys"));
			}
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = "failure";
			success = false;
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);
        if (log.isDebugEnabled()) log.debug("<<< setUserSelectionData()");
		return success;
	}


	/**
	 * Gets the current password rules and places in Form Object for display 
	 * in the user interface.
	 *
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blsh is batch load interface
	 *
	 * @return boolean representing success of setting the password data on the screen
	 */
	public boolean setPasswordData(BatchLoadForm batchLoadForm, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> setPasswordData()");
		boolean success = true;
		String errorMsgCode = "";
		
		// Get password rules to use for screen
		try {
			String[] passwordRules = blsh.getPasswordRules();
			batchLoadForm.setPasswordRules(passwordRules);
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = "failure";
			success = false;
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);
		
		if (log.isDebugEnabled()) log.debug("<<< setPasswordData(): success="+success);
		return success;
	}


	/**
	 * Validates that the password entered by the user meets SDD requirements.
	 * If validation fails, the entered password and the password rules are
	 * placed in the form again for redisplay.
	 *
	 * @param batchLoadForm object with data for current batchload operation
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface
	 * @param request with the assigned password
	 *
	 * @return boolean representing success of password validation
	 */
	public boolean validatePassword(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh, HttpServletRequest request) {
		if (log.isDebugEnabled()) log.debug(">>>  validatePassword()");
		boolean success = true;
		String errorMsgCode = "";
		// no request parameter to check for other than assigned password

		String password = request.getParameter("assignedPassword");

		try {
			if (password == null) {
				success = false;
				errorMsgCode = "passwordMissing";
			} else {
				try {
					blo.setAssignedPassword(password);
					blsh.validateAssignedPassword(blo);
				} catch (ValidationException ve) {
					errorMsgCode = "passwordInvalid";
					success = false;
				}
			}
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = "failure";
		success = false;
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);

		if (!success) {
			try {
				batchLoadForm.setAssignedPassword( password );
				batchLoadForm.setPasswordRules(blsh.getPasswordRules() );
			} catch (Exception ex) {
				log.error( ex.toString() );
			}
		}
		
		if (log.isDebugEnabled()) log.debug("<<<  validatePassword(): success="+success);
		return success;
	}


	/**
	 * Gets group data from BatchLoadInterface and sets in Form Object for display.
	 * @param batchLoadForm from which set of data is taken and set
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface which provides group data
	 *
	 * @return boolean to represent success of operation
	 */
	public boolean setGroupSelectionData(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> setGroupSelectionData()");
		boolean success = true;
		String errorMsgCode = "";
		
		// Get group data to use for screen
		try {
			Hashtable sddGroupsInfo = blsh.getSDDGroupInfo();
			// get arrays of sorted keys and sorted group details
			batchLoadForm.setGroupSortedKeys((String[])sddGroupsInfo.get("sddGroupSortedKeys"));
			batchLoadForm.setGroupDetails((Hashtable)sddGroupsInfo.get("sddGroupDetails"));
			blo.setSDDGroupInfo(sddGroupsInfo);
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = "failure";
			success = false;
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);
		
		if (log.isDebugEnabled()) log.debug("<<< setGroupSelectionData(): success="+success);
		return success;
	}


	/**
	 * Sets policy data for display on Policies screen: policy names, descriptions
	 * and display order.
	 * @param batchLoadForm from which set of data is taken and set
	 * @param blsh is batch load interface which provides policy data
	 *
	 * @return Hashtable of policy information for SDD
	 */
	public Hashtable setPolicySelectionData(BatchLoadForm batchLoadForm, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> setPolicySelectionData()");
		Hashtable policyInfo = new Hashtable();
		String errorMsgCode = "";

		// Get policy data to use for screen
		try {
			policyInfo = blsh.getSDDPolicyInfo();
			
			String[] policyNames = (String[])policyInfo.get("sddPolicyNames");
			String[] policyDescs = (String[])policyInfo.get("sddPolicyDescs");
			String[][] arrayOfPolicies = (String[][])policyInfo.get("sddPolicyOrder");
			
			batchLoadForm.setPolicyNames(policyNames );
			batchLoadForm.setPolicyDescs(policyDescs );
			batchLoadForm.setPoliciesDisplayOrder(arrayOfPolicies );
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = "failure";
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);
		
		if (log.isDebugEnabled()) log.debug("<<< setPolicySelectionData()");
		return policyInfo;
	}


	/**
	 * Gathers summary data for display on Summary screen after all selections have been made and
	 * we are ready to perform batch load.  Places the summary data into the form.
	 *
	 * @param batchLoadForm from which set of summary data is taken and set
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface which provides all summary data
	 *
	 * @return boolean to represent success of setting summary data
	 */
	public boolean setSummaryData(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> setSummaryData()");
		boolean success = true;
		String errorMsgCode = "";
		
		// Get data from blo to use for screen
		try {
			batchLoadForm.setUsersSelectionSummaryData(blsh.getUsersSelectionSummaryData(blo) );
			batchLoadForm.setAssignedPassword(blo.getAssignedPassword());
			batchLoadForm.setGroupsSelectionSummaryData(blsh.getGroupsSelectionSummaryData(blo) );
			batchLoadForm.setPoliciesSelectionSummaryData(blsh.getPoliciesSelectionSummaryData(blo) );
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = "failure";
			success = false;
		}

		batchLoadForm.setPoliciesSelectionSummaryData(blsh.getPoliciesSelectionSummaryData(blo) );
		batchLoadForm.setErrorMsgCode(errorMsgCode);
		
		if (log.isDebugEnabled()) log.debug("<<< setSummaryData()");
		return success;
	}


	/**
	 * Gets all results of batch load operation for display in user interface upon successful completion 
	 * of data retrieval from BatchLoadInterface.  
	 * 
	 * @param batchLoadForm from which set of summary data is taken and set
	 * @param blo with current batchload object parameters
	 * @param blsh is batch load interface which provides all summary data
	 *
	 * @return boolean to represent success of setting summary data
	 */
	public boolean setBatchResults(BatchLoadForm batchLoadForm, BatchLoadObject blo, BatchLoadServiceHandler blsh) {
		if (log.isDebugEnabled()) log.debug(">>> setBatchResults()");
		boolean success = true;
		String errorMsgCode = "";
		
		// Get results data to use for screen
		try {
			batchLoadForm.setResultsTable(blsh.getResultsSummaryInfo(blo) );
		} catch (Exception ex) {
			log.error( ex.toString() );
			errorMsgCode = "failure";
			success = false;
		}
		batchLoadForm.setErrorMsgCode(errorMsgCode);

		if (log.isDebugEnabled()) log.debug("<<< setBatchResults()");
		return success;
	}

}
