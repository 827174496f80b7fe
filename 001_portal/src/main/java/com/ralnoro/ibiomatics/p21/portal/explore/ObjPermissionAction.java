/*
 * Runs the page for viewing and editing the access permissions of one stored object. perform reads
 * the posted ObjPermissionForm, normalizes the scope and paging, and refuses the page unless the
 * current user can manage the object. It then branches on actionType: it loads permissions from
 * the service handler, switches to edit mode, saves, removes or appends principal rows, or fetches
 * one page of candidate users or groups to add. The permission rows are held as parallel String
 * arrays in the form, where index i of every array describes the same principal. mergeItems
 * carries checked candidates across picker pages through "$$"-joined id strings, and
 * getObjPermissionServiceHandler supplies the handler that perform uses for every check, load and
 * save.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.webdav.PermissionException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This is the main controller class for editing Object Permissions.
 */

public final class ObjPermissionAction extends RightFrameAction {
	
	//  Initialize logging.
	
    private static Log log = LogFactory.getLog(ObjPermissionAction.class.getName());
    
    /**
     * Fallback scope used wherever the posted scope is not one of the three recognized names; it
     * is computed once, by the static block below, when the class loads.
     */
    private static String DEFAULT_SCOPE = null;
      
    static {
		// Maps the application-wide setting to a scope name: 1 gives changesOnly, 2 gives
		// overwriteAll, and any other value, such as 0 or 3, gives thisItemOnly.
		int defaultPermissionScope = Application.getApplication().getDefaultPermissionScope();
		if(defaultPermissionScope == 1) {
			DEFAULT_SCOPE = "changesOnly";
		} else if(defaultPermissionScope == 2) {
			DEFAULT_SCOPE = "overwriteAll";
		} else {
			DEFAULT_SCOPE = "thisItemOnly";
		}
    	log.debug("Permission scope = " + DEFAULT_SCOPE );
    }

	
    
    /**
     * Returns usageError, failure, fromApply, done or addPrincipal directly. The browse,
     * fromApply, edit, removePrincipal and processAdd branches, and any unrecognized action type,
     * instead fall through to super.perform at the end. Any exception thrown inside the try is
     * turned into an error forward by the catch block.
     */
    public ActionForward perform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)  throws IOException, ServletException {

		if (log.isDebugEnabled()) {
			log.debug(">>> perform()");
		}
		
		// This cast sits outside the try, so a form of another type throws ClassCastException
		// straight out of perform instead of reaching the failure forward.
		ObjPermissionForm objPermissionForm = (ObjPermissionForm)form;
		// Declared before the try so the catch block can reuse them for its read check and back
		// link; they are still null if the failure happens before they are assigned.
		ObjPermissionServiceHandler psHandler = null;
		
		String path = null;
		String parentPath = null;
		
		try {
			
			Locale locale = getLocale(request);
			MessageResources messages = getResources(request);
			// The bundle actually used for every label and message below is the one stored in the
			// servlet context under the Struts message key.
			messages = (MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
			HttpSession session = request.getSession();
			Session p21Session = Session.getInstance(session);
			
			//  Get the object path and action type from the request.
			
			path = objPermissionForm.getPath();
			parentPath = objPermissionForm.getParentPath();
			String actionType = objPermissionForm.getActionType();
			String subActionType = objPermissionForm.getSubActionType();
			String objectType = objPermissionForm.getObjectType();
			String mode = objPermissionForm.getMode();
			String owner = objPermissionForm.getOwner();
			
			// A missing sub-action becomes "none", so the later equalsIgnoreCase and startsWith
			// calls on subActionType have a non-null receiver.
			if (subActionType == null || subActionType == "") {
				subActionType = "none";
			}
			
			if (log.isDebugEnabled()) {
				log.debug("actionType: " + actionType);
				log.debug("subActionType: " + subActionType);
				log.debug("getpageNumber: " + objPermissionForm.getPageNumber());
				log.debug("mode: " + mode);
				log.debug("objectType: " + objectType);
				log.debug("path: " + path);
				log.debug("parentPath: " + parentPath);
			}
			
			// Fixed picker page size: page 3, for example, covers records 31 to 45.
			int pageSize = 15;
			// A "retrieve" sub-action restarts the candidate listing at page 1; any other
			// sub-action starts from the page number the form posted.
			int pageNumber = subActionType.equalsIgnoreCase("retrieve") ? 1 : objPermissionForm.getPageNumber();
			
			int pageCount = objPermissionForm.getPageCount();
			
			psHandler = getObjPermissionServiceHandler(p21Session, locale);
			psHandler.setLocale(locale);
			
			// Containers carry a second set of inherited permission columns; this flag decides
			// everywhere below whether the Inherit arrays are read, stored, copied or saved.
			boolean isAContainer = psHandler.isContainerType(objectType);
			objPermissionForm.setIsAContainer(String.valueOf(isAContainer));
			
			// These are the rows as posted by the browser. The browse and fromApply branches
			// replace them with the values stored on the server.
			String[] originalMembers = objPermissionForm.getOriginalMembers();
			String[] principalId = objPermissionForm.getPrincipalId();
			String[] principalName = objPermissionForm.getPrincipalName();
			String[] principalHandle = objPermissionForm.getPrincipalHandle();
			String[] principalType = objPermissionForm.getPrincipalType();
			String[] readDefault = objPermissionForm.getReadDefault();
			String[] writeDefault = objPermissionForm.getWriteDefault();
			String[] deleteDefault = objPermissionForm.getDeleteDefault();
			String[] manageDefault = objPermissionForm.getManageDefault();
			// Assure that the scope is valid by setting it to the default value if the value is not in the known set of possible values.
			String scope = objPermissionForm.getScope();
			// The comparison ignores case, and a null scope matches none of the names, so it is
			// also replaced by DEFAULT_SCOPE before the form is updated.
			if((!"changesOnly".equalsIgnoreCase(scope)) && (!"overwriteAll".equalsIgnoreCase(scope)) && (!"thisItemOnly".equalsIgnoreCase(scope))) { 
				scope = DEFAULT_SCOPE;
			}
			objPermissionForm.setScope(scope);
			
			String[] readInherit = objPermissionForm.getReadInherit();
			String[] writeInherit = objPermissionForm.getWriteInherit();
			String[] deleteInherit = objPermissionForm.getDeleteInherit();
			String[] manageInherit = objPermissionForm.getManageInherit();
			   
			String [] removeItems = objPermissionForm.getRemoveItems();
			
			//  Merge the values in addItems, principalIds and selectedItems into one array with no duplicate values.
			
			String[] addItems = mergeItems ( objPermissionForm.getAddItems(), 
											(objPermissionForm.getPrincipalIds() != null)? Utilities.stringToVector(objPermissionForm.getPrincipalIds(), "$$"): null, 
											(objPermissionForm.getSelectedItems() != null)? Utilities.stringToVector(objPermissionForm.getSelectedItems(), "$$"): null);

			//  Create the context string for the page top banner.

			Vector contextVector = createContextVector(parentPath);
			((RightFrameForm)form).setContext( contextVector );
			
			//  Set the right iframe title
			
			setTitle(path, messages.getMessage("objectaction.objPermission.title"), form, locale, mapping);
			
			
			//  Add the permission values dropdown values.
			
			String [][] possibleValues =   { {"true",   messages.getMessage("objectaction.objPermission.subst.true") },
											 {"false",  messages.getMessage("objectaction.objPermission.subst.false") }};
		
			// Each pair holds the value posted back by a permission dropdown and its localized
			// label.
			objPermissionForm.setPermChoices(possibleValues);

			//  Create the list of tab names as a string because struts won't handle this properly at run-time.
			//  Examples of resulting string:
			//  objectactions.objPermission.label.default:  "'Default'"
			//  objectactions.objPermission.label.default, objectactions.objPermission.label.inherited:  "'Default', 'Inherited'"

			StringBuffer tabTextValues = new StringBuffer();
			tabTextValues.append("'").append(messages.getMessage("objectaction.objPermission.label.default")).append("'");
			// The inherited tab is offered only for containers, matching the inherited columns
			// that only containers carry.
			if (isAContainer) {
				tabTextValues.append(", '").append(messages.getMessage("objectaction.objPermission.label.inherited")).append("'");
			}

			objPermissionForm.setTabTextValuesString(tabTextValues.toString());
			
			
			
			//  If current user cannot manage the current object, display Usage Error page.
			
			boolean userCanRead = false;
			// The manage check runs before any action type is handled, so a user without manage
			// rights cannot even browse. The result also tells the page whether to render the rows
			// as editable.
			boolean userCanManage = psHandler.canUserManage(path, request.getRemoteUser());
			objPermissionForm.setCanUserEdit(String.valueOf(userCanManage));
			
			
			if (!userCanManage) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																locale,
																"us0100",
																new String[]{path});
				UsageException e = new UsageException("us0100", exceptionMsg);
				request.setAttribute("exception", e);
				
				//  if the user cannot read the target object either, return to parent
				
				userCanRead = psHandler.canUserRead(path, request.getRemoteUser());
				// When the object is itself the listing root and is unreadable, the back link goes
				// to the top listing with an empty parentPath; otherwise it returns to the encoded
				// parent folder.
				if (parentPath.equals(path) && !userCanRead) {
					request.setAttribute("backToUrl", "mainContent.do?parentPath=");
				} else {
					request.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
				}
				
				return mapping.findForward("usageError");
			}

			//  Adjust the page number for the paging sub-actions.
			if (subActionType.equalsIgnoreCase("first")) {
				pageNumber = 1;
			} else if (subActionType.equalsIgnoreCase("previous")) {
				if(pageNumber>1) {
					pageNumber--;
				}
			} else if (subActionType.equalsIgnoreCase("next")) {
				if(pageNumber<pageCount) {
					pageNumber++;
				}
			} else if (subActionType.equalsIgnoreCase("last")) {	
				pageNumber = pageCount;
			}
			
			if (subActionType.startsWith("page")) {
				// A sub-action such as "page7" jumps to page 7. A non-numeric tail makes parseInt
				// throw NumberFormatException, which the outer catch sends to the failure forward.
				pageNumber = Integer.parseInt( subActionType.substring(4) );
			}

			//  Get properties info, either first time through (browse) or after an apply.
			if ( actionType.equalsIgnoreCase("browse") || actionType.equals("fromApply") ) {
				
				//  Edge case:  fromApply -- if the user has applied the changes, send them back to
				//  parent if they no longer have permission to view the target object.
				
				if (actionType.equals("fromApply")) {
					// A just-applied save may have removed the user's own read or manage right, so
					// both are checked again before the permissions are reloaded.
					userCanRead = psHandler.canUserRead(path, request.getRemoteUser());
					
					if (!userCanRead) {
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																		locale,
																		"us0110",
																		new String[]{path});
						UsageException e = new UsageException("us0110", exceptionMsg);
						request.setAttribute("exception", e);
						
						//  do not return to the target object itself when it is no longer readable
				
						if (parentPath.equals(path)) {
							request.setAttribute("backToUrl", "mainContent.do?parentPath=");
							objPermissionForm.setRedirURL("mainContent.do?parentPath=");
						} else {
							request.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
						}
						
						return mapping.findForward("usageError");
					}
					
					//  recheck manage just to be safe
					
					userCanManage = psHandler.canUserManage(path, request.getRemoteUser());
					objPermissionForm.setCanUserEdit(String.valueOf(userCanManage));
					
					if (!userCanManage) {
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																		locale,
																		"us0100",
																		new String[]{path});
						UsageException e = new UsageException("us0100", exceptionMsg);
						request.setAttribute("exception", e);
						request.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
						objPermissionForm.setRedirURL("mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
						return mapping.findForward("usageError");
					}
				}
				
				
				Hashtable permissionsHash = new Hashtable();
				// The handler's table replaces the empty one. Each key read below is expected to
				// map to a String[], and owner to a String; principalId must be present, because
				// its length is taken further down.
				permissionsHash = psHandler.getPermissionsInfo(path, isAContainer);

				originalMembers = (String[]) permissionsHash.get("originalMembers");
				principalId = (String[]) permissionsHash.get("principalId");
				principalName = (String[]) permissionsHash.get("principalName");
				principalHandle = (String[]) permissionsHash.get("principalHandle");
				principalType = (String[]) permissionsHash.get("principalType");
				readDefault = (String[]) permissionsHash.get("readDefault");
				writeDefault = (String[]) permissionsHash.get("writeDefault");
				deleteDefault = (String[]) permissionsHash.get("deleteDefault");
				manageDefault = (String[]) permissionsHash.get("manageDefault");	
				// For non-containers the posted Inherit arrays are left untouched and are not
				// copied back into the form.
				if (isAContainer) {
					readInherit = (String[]) permissionsHash.get("readInherit");
					writeInherit = (String[]) permissionsHash.get("writeInherit");
					deleteInherit = (String[]) permissionsHash.get("deleteInherit");
					manageInherit = (String[]) permissionsHash.get("manageInherit");	
				}
				
				owner = (String) permissionsHash.get("owner");
				objPermissionForm.setOwner(owner);
				
				//  set the properties values in form
				
				objPermissionForm.setOriginalMembers(originalMembers);
				objPermissionForm.setPrincipalId(principalId);
				objPermissionForm.setPrincipalName(principalName);
				objPermissionForm.setPrincipalHandle(principalHandle);
				objPermissionForm.setPrincipalType(principalType);
				objPermissionForm.setReadDefault(readDefault);
				objPermissionForm.setWriteDefault(writeDefault);
				objPermissionForm.setDeleteDefault(deleteDefault);
				objPermissionForm.setManageDefault(manageDefault);
				if (isAContainer) {
					objPermissionForm.setReadInherit(readInherit);
					objPermissionForm.setWriteInherit(writeInherit);
					objPermissionForm.setDeleteInherit(deleteInherit);
					objPermissionForm.setManageInherit(manageInherit);	
				}
				// Assure that the scope is valid by setting it to the default value if the value is not in the known set of possible values.
				if((!"changesOnly".equalsIgnoreCase(scope)) && (!"overwriteAll".equalsIgnoreCase(scope)) && (!"thisItemOnly".equalsIgnoreCase(scope))) { 
						scope = DEFAULT_SCOPE;
				}
				objPermissionForm.setScope(scope);
				//  set the page mode: browse for a first visit, edit after an apply
				
				
				if ( actionType.equals("browse")) {
					objPermissionForm.setMode("browse");
				} else {
					objPermissionForm.setMode("edit");
				}

				//  set the number of items
				
				int numItems = principalId.length;
				objPermissionForm.setNumberOfItems(String.valueOf(numItems));
				
				//  Set the redirURL
				
				String encodedParentPath = URLEncoder.encode( objPermissionForm.getParentPath() );
				// Sets where the page leads back to afterwards: the object's parent listing, with
				// the parent path URL-encoded.
				objPermissionForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath); 
				
			} else if (actionType.equalsIgnoreCase("edit")) {
				// Only the mode changes here; the posted rows stay in the form and are redisplayed
				// as editable fields.
				objPermissionForm.setMode("edit");
				
				// Assure that the scope is valid by setting it to the default value if the value is not in the known set of possible values.
				if((!"changesOnly".equalsIgnoreCase(scope)) && (!"overwriteAll".equalsIgnoreCase(scope)) && (!"thisItemOnly".equalsIgnoreCase(scope))) { 
					scope = DEFAULT_SCOPE;
				}
				objPermissionForm.setScope(scope);
				
			} else if ( actionType.equalsIgnoreCase("ok") || actionType.equalsIgnoreCase("apply") ) {
			
			// update the object with the current values
			
				Hashtable infoToProcess = new Hashtable();

				infoToProcess.put("originalMembers", originalMembers);
				infoToProcess.put("principalId", principalId);
				infoToProcess.put("principalName", principalName);
				infoToProcess.put("principalHandle", principalHandle);
				infoToProcess.put("principalType", principalType);
				infoToProcess.put("readDefault", readDefault);
				infoToProcess.put("writeDefault", writeDefault);
				infoToProcess.put("deleteDefault", deleteDefault);
				infoToProcess.put("manageDefault", manageDefault);
				if (isAContainer) {
					infoToProcess.put("readInherit", readInherit);
					infoToProcess.put("writeInherit", writeInherit);
					infoToProcess.put("deleteInherit", deleteInherit);
					infoToProcess.put("manageInherit", manageInherit);
				}
				infoToProcess.put("isAContainer", new Boolean(isAContainer));
				infoToProcess.put("scope", scope);
				infoToProcess.put("path", path);
		    	
				// Set the permissions
				
				psHandler.savePermissions( infoToProcess );
				
				//  If Apply was selected, forward back to the permissions page
				
				if (actionType.equalsIgnoreCase("apply") ) {
					return mapping.findForward("fromApply");
				}
				
				// if editing the root object, assure that user can still view it
				
				if (parentPath.equals(path)) {
					userCanRead = psHandler.canUserRead(path, request.getRemoteUser());
					if (!userCanRead) {
						String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
																		locale,
																		"us0110",
																		new String[]{path});
						UsageException e = new UsageException("us0110", exceptionMsg);
						request.setAttribute("exception", e);
						request.setAttribute("backToUrl", "mainContent.do?parentPath=");
						objPermissionForm.setRedirURL("mainContent.do?parentPath=");
						return mapping.findForward("usageError");
					}
				}	
				
				return mapping.findForward("done");
				
			} else if ( actionType.equalsIgnoreCase("removePrincipal") ) {
				
				// The branch leaves the page in edit mode whether or not anything was selected for
				// removal.
				objPermissionForm.setMode("edit");
				
				// handle removal of items selected by user
				
				if (removeItems != null && removeItems.length > 0) {
					
					//  Copy the principals that are not removed to new arrays
					
					
					int newLen = principalId.length - removeItems.length;
					
					String[] modPrincipalId = new String[newLen];
					String[] modPrincipalName = new String[newLen];
					String[] modPrincipalHandle = new String[newLen];
					String[] modPrincipalType = new String[newLen];
					String[] modReadDefault = new String[newLen];
					String[] modWriteDefault = new String[newLen];
					String[] modDeleteDefault = new String[newLen];
					String[] modManageDefault = new String[newLen];
					String[] modReadInherit = new String[newLen];
					String[] modWriteInherit = new String[newLen];
					String[] modDeleteInherit = new String[newLen];
					String[] modManageInherit = new String[newLen];
					
					// binarySearch needs sorted input; a negative result means the principal was
					// not selected for removal.
					Arrays.sort(removeItems);
					String currentItem = "";
					int k = 0;
					
					for (int i=0; i<principalId.length; i++) {
						currentItem = principalId[i];
						int posFound = Arrays.binarySearch(removeItems, currentItem);
						//  If principal found, do not add it to the arrays
						
						if ( posFound < 0 ) {
							modPrincipalId[k] = principalId[i];
							modPrincipalName[k] = principalName[i];
							modPrincipalHandle[k] = principalHandle[i];
							modPrincipalType[k] = principalType[i];
							modReadDefault[k] = readDefault[i]; 
							modWriteDefault[k] = writeDefault[i]; 
							modDeleteDefault[k] = deleteDefault[i]; 
							modManageDefault[k] = manageDefault[i]; 
							// For non-containers the mod Inherit arrays stay unfilled, and they
							// are never stored in the form.
							if (isAContainer) {
								modReadInherit[k] = readInherit[i]; 
								modWriteInherit[k] = writeInherit[i]; 
								modDeleteInherit[k] = deleteInherit[i]; 
								modManageInherit[k] = manageInherit[i]; 
							}
							k++;
						}
					}
					
					// Save the new versions to the form
					
					objPermissionForm.setPrincipalId(modPrincipalId);
					objPermissionForm.setPrincipalName(modPrincipalName);
					objPermissionForm.setPrincipalHandle(modPrincipalHandle);
					objPermissionForm.setPrincipalType(modPrincipalType);
					objPermissionForm.setReadDefault(modReadDefault);
					objPermissionForm.setWriteDefault(modWriteDefault);
					objPermissionForm.setDeleteDefault(modDeleteDefault);
					objPermissionForm.setManageDefault(modManageDefault);
					if (isAContainer) {
						objPermissionForm.setReadInherit(modReadInherit);
						objPermissionForm.setWriteInherit(modWriteInherit);
						objPermissionForm.setDeleteInherit(modDeleteInherit);
						objPermissionForm.setManageInherit(modManageInherit);
					}
					
					// The selection is cleared so a redisplay does not carry the same removals
					// forward, and the stored row count is updated to match the shortened arrays.
					objPermissionForm.setRemoveItems(new String[0]);
					objPermissionForm.setNumberOfItems(Integer.toString(modPrincipalId.length));
				}
				
				// Marks in the form that the last step was a removal.
				objPermissionForm.setActionType("fromRemove");
				
			} else if ( actionType.equalsIgnoreCase("addPrincipal") ) {
				
				//  Prep to select Users (Principals) to add
				
				//  For a brand new list, set defaults
				if( subActionType.equalsIgnoreCase("resetFilter") ) {
					// resetFilter restores the default user filter: active users only, search by
					// username, empty pattern, and page 1.
					objPermissionForm.setIncludeActiveUsers("checked");
					objPermissionForm.setIncludeInactiveUsers("unchecked");
					objPermissionForm.setRetrievalType("username");
					objPermissionForm.setRetrievalPattern("");
					pageNumber=1;
				}
				
				// One-element arrays act as out-parameters: the handler writes the page count and
				// the total record count into slot 0.
				int [] pgCount = new int[1];
				int [] rcCount = new int[1];
				
				String retrievalType = objPermissionForm.getRetrievalType();
				String retrievalPattern = objPermissionForm.getRetrievalPattern();
				String activeUsersVal = objPermissionForm.getIncludeActiveUsers();
				String inactiveUsersVal = objPermissionForm.getIncludeInactiveUsers();
				String sortBy = "username";
				String sortDirection = "ascending";
				
				boolean includeActiveUsers = activeUsersVal.equalsIgnoreCase("checked");
		    	boolean includeInactiveUsers = inactiveUsersVal.equalsIgnoreCase("checked");
		    	boolean includeRetiredUsers = false;
		    	
		    	// An empty retrieval type falls back to a username search with active users
		    	// switched on, both here and in the form.
		    	if( retrievalType.equals("")) {
		    		retrievalType="username";
		    		includeActiveUsers=true;
					objPermissionForm.setIncludeActiveUsers("checked");
		    	}
				
				//  pass a copy of the current members to exclude
					
				String [][] principalsArray = psHandler.getAllPrincipals(principalHandle.clone(),
																		  messages,
																		  pgCount,
																		  rcCount,
																		  retrievalType,
																		  retrievalPattern,
																		  includeActiveUsers,
																		  includeInactiveUsers,
																		  includeRetiredUsers,
																		  pageSize,
																		  pageNumber, 
																		  sortBy,
																		  sortDirection);
				
				//  Create list of Ids for all principals available to be added to ACT
				
				String[] principalIds = new String[principalsArray.length];
				for(int i=0;  i<principalsArray.length;  i++) {
					principalIds[i] = principalsArray[i][0];
				}
				objPermissionForm.setPrincipalIds(Utilities.arrayToString( principalIds, "$$"));
				
				//  Store selected items to carry to next page
				if (addItems != null) {
					// Selections from earlier pages are stored again so they survive paging
					// through the picker.
					objPermissionForm.setSelectedItems(Utilities.arrayToString( addItems, "$$"));
				}
			
					
				objPermissionForm.setAllPrincipals(principalsArray);
				
				objPermissionForm.setMode("edit");
				
				// Set the paging info in the form
				
				objPermissionForm.setStartRecordNumber((pageNumber-1)*pageSize+1);
				objPermissionForm.setEndRecordNumber(Math.min(objPermissionForm.getStartRecordNumber()+pageSize-1, rcCount[0]));
				objPermissionForm.setTotalRecords(rcCount[0]);
				objPermissionForm.setPageNumber(pageNumber);
				objPermissionForm.setPageCount(pgCount[0]);
					
				return mapping.findForward("addPrincipal");
				
			} else if ( actionType.equalsIgnoreCase("addGroup") ) {
				
				//  Prep to select Groups (Principals) to add
				
				if( subActionType.equalsIgnoreCase("resetFilter") ) {
					// resetFilter for groups searches by name with an empty pattern from page 1.
					objPermissionForm.setRetrievalType("name");
					objPermissionForm.setRetrievalPattern("");
					pageNumber=1;
				}
				
				int [] pgCount = new int[1];
				int [] rcCount = new int[1];
			
				String retrievalType = objPermissionForm.getRetrievalType();
				String retrievalPattern = objPermissionForm.getRetrievalPattern();
				
				String sortBy = "name";
				String sortDirection = "ascending";
				
				if( retrievalType.equals("")) {
					// An empty retrieval type falls back to a name search, but unlike the user
					// branch this fallback is not written back to the form.
					retrievalType="name";
				}
				
				// The group lookup uses the same exclusion copy and out-parameter arrays as the
				// user branch.
				String [][] groupsArray = psHandler.getAllGroups(principalHandle.clone(),
																		  messages,
																		  pgCount,
																		  rcCount,
																		  retrievalType,
																		  retrievalPattern,
																		  pageSize,
																		  pageNumber, 
																		  sortBy,
																		  sortDirection);
					
				//  Create list of Ids for all principals available to be added to ACT
				
				String[] groupIds = new String[groupsArray.length];
				for(int i=0;  i<groupsArray.length;  i++) {
					groupIds[i] = groupsArray[i][0];
				}
				// Shown group ids are joined with "$$" so the next submit can tell which
				// candidates were visible.
				objPermissionForm.setPrincipalIds(Utilities.arrayToString(groupIds, "$$"));
				
				//  Store selected items to carry to next page
				if (addItems != null) {
					objPermissionForm.setSelectedItems(Utilities.arrayToString(addItems, "$$"));
				}
				
				objPermissionForm.setAllPrincipals(groupsArray);
				
				objPermissionForm.setMode("edit");
				
				// Set the paging info in the form
				
				objPermissionForm.setStartRecordNumber((pageNumber-1)*pageSize+1);
				objPermissionForm.setEndRecordNumber(Math.min(objPermissionForm.getStartRecordNumber()+pageSize-1, rcCount[0]));
				objPermissionForm.setTotalRecords(rcCount[0]);
				objPermissionForm.setPageNumber(pageNumber);
				objPermissionForm.setPageCount(pgCount[0]);
				
				return mapping.findForward("addPrincipal");
			
			} else if ( actionType.equalsIgnoreCase("processAdd") ) {
				
				// Append the addItems list to the Principals
				
				if (addItems != null && addItems.length > 0) {
					
					//  Create new arrays merging old ones with stuff to add
					
					int newLen = addItems.length + principalId.length;
					
					String[] modPrincipalId = new String[newLen];
					String[] modPrincipalName = new String[newLen];
					String[] modPrincipalHandle = new String[newLen];
					String[] modPrincipalType = new String[newLen];
					String[] modReadDefault = new String[newLen];
					String[] modWriteDefault = new String[newLen];
					String[] modDeleteDefault = new String[newLen];
					String[] modManageDefault = new String[newLen];
					String[] modReadInherit = new String[newLen];
					String[] modWriteInherit = new String[newLen];
					String[] modDeleteInherit = new String[newLen];
					String[] modManageInherit = new String[newLen];
					
					for (int j=0; j<principalId.length;  j++) {
						modPrincipalId[j] = principalId[j];
						modPrincipalName[j] = principalName[j];
						modPrincipalHandle[j] = principalHandle[j];
						modPrincipalType[j] = principalType[j];
						modReadDefault[j] = readDefault[j]; 
						modWriteDefault[j] = writeDefault[j]; 
						modDeleteDefault[j] = deleteDefault[j]; 
						modManageDefault[j] = manageDefault[j]; 
						if (isAContainer) {
							modReadInherit[j] = readInherit[j]; 
							modWriteInherit[j] = writeInherit[j]; 
							modDeleteInherit[j] = deleteInherit[j]; 
							modManageInherit[j] = manageInherit[j]; 
						}
					}
					
					String pId="";
					String pName="";
					String pType="";
					int loc=-1;
					
					for (int x=0; x<addItems.length;  x++) {
						
						//  Does this internal ID include the name?  If so, extract it.
						
						loc = addItems[x].indexOf(":");
						if (loc>-1) {
							pName = URLDecoder.decode(addItems[x].substring(0, loc));
							pId = addItems[x];
							pType="group";
						} else {		
							pName = URLDecoder.decode(addItems[x]);
							pId = addItems[x];
							pType="user";
						}
						
						modPrincipalId[x+principalId.length] = pId;
						modPrincipalName[x+principalId.length] = pName;
						modPrincipalHandle[x+principalId.length] = pId;
						modPrincipalType[x+principalId.length] = pType;
						// A newly added principal gets read only. A container grants the same
						// read-only access in its inherited columns.
						modReadDefault[x+principalId.length] = "true"; 
						modWriteDefault[x+principalId.length] = "false"; 
						modDeleteDefault[x+principalId.length] = "false"; 
						modManageDefault[x+principalId.length] = "false"; 
						if (isAContainer) {
							modReadInherit[x+principalId.length] = "true"; 
							modWriteInherit[x+principalId.length] = "false"; 
							modDeleteInherit[x+principalId.length] = "false"; 
							modManageInherit[x+principalId.length] = "false"; 
						}
						
					}
				
					// Save the new values to the form

					objPermissionForm.setPrincipalId(modPrincipalId);
					objPermissionForm.setPrincipalName(modPrincipalName);
					objPermissionForm.setPrincipalHandle(modPrincipalHandle);
					objPermissionForm.setPrincipalType(modPrincipalType);
					// The row count is newLen, the old rows plus the added ones.
					objPermissionForm.setNumberOfItems(String.valueOf(newLen));
							
					objPermissionForm.setReadDefault(modReadDefault);
					objPermissionForm.setWriteDefault(modWriteDefault);
					objPermissionForm.setDeleteDefault(modDeleteDefault);
					objPermissionForm.setManageDefault(modManageDefault);
					
					if (isAContainer) {
						objPermissionForm.setReadInherit(modReadInherit);
						objPermissionForm.setWriteInherit(modWriteInherit);
						objPermissionForm.setDeleteInherit(modDeleteInherit);
						objPermissionForm.setManageInherit(modManageInherit);
					} 
				}
				
				// Pending additions are cleared so the next request does not append them again.
				objPermissionForm.setAddItems(new String[0]);
				objPermissionForm.setMode("edit");
			}

		} catch (Exception e) {
			// The catch first tries to compute the back link. If the read check itself fails, for
			// example because psHandler is still null, canRead stays true and the link points to
			// the parent.
			log.error ("caught execption " + e.toString());
			boolean canRead = true;
			try {
				canRead = psHandler.canUserRead(path, request.getRemoteUser());
			} catch (Exception ex) {
				log.error("exception trying to get canUserRead");
			}
			if (!canRead && parentPath.equals(path)) {
				request.setAttribute("backToUrl", "mainContent.do?parentPath=");
			} else {
				request.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
			}			
			request.setAttribute("exception", e);
			// A PermissionException from the repository shows the usage-error page; any other
			// exception shows the failure page.
			if (e instanceof PermissionException) {
				return mapping.findForward("usageError");
			} else {
				return mapping.findForward("failure");
			}
    }


		// Reached by the browse, fromApply, edit, removePrincipal and processAdd branches, and by
		// any unrecognized action type; the superclass decides the forward.
		return super.perform(mapping, form, request, response);
    }


    /**
     * Get the Object Permissions Service Handler.
     */
    private ObjPermissionServiceHandler getObjPermissionServiceHandler(Session p21Session, Locale locale)
            throws ActionException {

        if (log.isDebugEnabled()) {
            log.debug(">>> getObjPermissionServiceHandler()");
        }
        ObjPermissionServiceHandler psHandler;
        try {
            // The handler is looked up by the configuration key "class.handler.objpermission" with
            // the caller's locale and session. The cast relies on the configured class being an
            // ObjPermissionServiceHandler.
            psHandler = (ObjPermissionServiceHandler)ServiceHandlerFactory.getFactory().getInstance("class.handler.objpermission",
                                                                      locale,
                                                                      p21Session);
        } catch (ServiceHandlerFactoryException e) {
            // A factory failure is rethrown as ActionException 0001, naming this action and the
            // cause. perform calls this inside its try, so the request ends on the failure
            // forward.
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale,
                    "0001",
                    new String[]{"ObjPermissionAction", e.getMessage()});
            throw new ActionException("0001", exceptionMsg, e);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< getObjPermissionServiceHandler()");
        }

		return psHandler;
    }
    
    
    /**
     * Merge the new items into the current items, dropping those still listed in allItems
     * and unwanted values. Returns null if there are no current items.
     */
    private String[] mergeItems (String[] newItems, Vector allItems, Vector curItems) {

	    // Mutates the Vectors passed in. First, every checked item is removed from allItems, which
	    // leaves only the shown but unchecked ids. Those are dropped from curItems, the checked
	    // items not already present are appended, and blanks are stripped. Example: allItems
	    // [a,b,c], newItems [a], curItems [b,d] gives allItems [b,c], then curItems [d], then
	    // [d,a].
	    log.debug("cull newItems from allItems");

		if (newItems != null) {
			for (int i=0; i<newItems.length; i++) {
				if (allItems.contains(newItems[i])) {
					// Vector.remove(Object) drops only the first matching element.
					allItems.remove(newItems[i]);
				}
			}
		}
		
  
	    if (curItems != null) {
			for (int i=0; i<allItems.size(); i++) {
				String item = (String)allItems.get(i);
				if (curItems.contains(item)) {
					curItems.remove(item);
				}
			}
	    }

		// Without earlier selections the method returns null even when new items were checked.
		if (curItems!=null) {  // only do this if table isn't null

			if (newItems != null) {
				for (int i=0; i<newItems.length; i++) {
					String item = newItems[i];
					if (!curItems.contains(item)) {
						curItems.add(item);
					}
				}
			}

			// Each loop repeats because remove(Object) drops only one occurrence at a time, so
			// every "" and every literal "null" entry is gone before conversion.
			while (curItems.contains("")) {
				curItems.remove("");
			}
			while (curItems.contains("null")) {
				curItems.remove("null");
			}

			// The merged selection comes back in Vector order: surviving earlier selections first,
			// then newly checked items.
			return (String[])curItems.toArray(new String[0]);
		} else {
			return null;
		}
	}

    
}
