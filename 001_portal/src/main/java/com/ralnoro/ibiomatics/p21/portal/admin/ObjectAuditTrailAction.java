/*
 * Serves the object audit trail screen of the portal's right frame by turning one form submit into
 * a redirect, a page of audit results, or a refreshed search form. perform merges the
 * ObjectAuditTrailForm with "last*" request parameters and maps each paging or sort command onto a
 * single "go" search. That search works out date bounds, event types, detail level and a user
 * subset, asks AuditTrailUtil for an XML page of records, and stores header and row HTML as
 * request attributes for the results page. getFormValues turns the criteria into query-string
 * fragments that the sort, paging and user links carry, so each click repeats the same search.
 * Export mode writes a file and keeps its path in the session, and a later edit deletes that
 * file's directory.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLevel;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Holds no per-request fields, only the static logger, so each request's state lives in locals,
 * the form, and request or session attributes.
 */
public final class ObjectAuditTrailAction extends RightFrameAction {

    private static Log log =
    LogFactory.getLog(ObjectAuditTrailAction.class.getName());
    
    /*
     * Method: perform
     * Description:
     *  - This method is called by the front-controller.
     *  - It determines what action to take, then executes that action.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException {
        
        log.debug(">>> perform()");
        
        // initialize variables
        AuditLocal auditBean = null;
        UserManagerLocal userBean = null;
        Vector eventTypes = null;
        Vector eventTypesSubset = null;
        Vector userVector = null;
        Date startDate = null;
        Date endDate = null;
        Document xmlDoc = null;
        
        // Starts from the application page size; printable mode replaces it with the printable
        // page size before the query runs.
        int pageSize = Application.getApplication().getPageSize();
        int pageNumber = 0;
        int pageCount = 0;
        int totalRecords = 0;
        
        String path = null;
        String entityId = null;
        String parentPath = null;
        String sortBy = null;
        String sortOrder = null;
        String dateRange = null;
        String lastDateRange = null;
        String eventGroup = null;
        String lastEventGroup = null;
        String[] eventVals = null;
        String userGroup = null;
        String lastUserGroup = null;
        String[] userVals = null;
        String startDay = null;
        String startMonth = null;
        String startYear = null;
        String endDay = null;
        String endMonth = null;
        String endYear = null;
        String[] events = null;
        String[] users = null;
        String displayMode = null;
        String formValues = null;
        String unEncodedFormValues = null;
        
        Hashtable eventNamesHash = null;
        Hashtable eventTypeTable = null;
        Hashtable eventNameTable = null;
        Hashtable eventNameTableSubset = null;
        
        // Passed to setTitle on both the results path and the search-form path.
        Locale locale = getLocale(request);
        
        try {        	
        
        	//Get Audit and UserManager Local Beans
        	auditBean = AuditUtil.getLocalHome().create();
        	userBean = UserManagerUtil.getLocalHome().create();
            
        	// The returned table holds two tables under the keys "allTable" and "subsetTable". The
        	// full one is later looked up by each record's event type attribute to print a display
        	// name, and the subset feeds the form's shorter event list.
        	eventNamesHash = AuditTrailUtil.getEventNameTable(auditBean);
	        eventNameTable = (Hashtable) eventNamesHash.get("allTable");
	        eventNameTableSubset = (Hashtable) eventNamesHash.get("subsetTable");
	        // Maps the selected eventVals onto the event type strings that are passed to the query
	        // when a "SEL" event group is chosen.
	        eventTypeTable = AuditTrailUtil.getEventTypeTable(auditBean);
	        
            // extract action type from action form
            ObjectAuditTrailForm objectAuditTrailForm = 
                        (ObjectAuditTrailForm) form;
            String actionType = objectAuditTrailForm.getActionType();
            
            log.debug("perform: " + "objectAuditTrailForm = " + 
        			objectAuditTrailForm.toString());
            log.debug("perform: " + "actionType = " + actionType);
            
            // extract previous search criteria if available
            dateRange = objectAuditTrailForm.getDateRange();
            // A non-null "lastDateRange" request parameter, even an empty one, overrides the
            // form's dateRange. The same rule holds for lastEventGroup and lastUserGroup below, so
            // criteria replayed through links take priority.
            lastDateRange = request.getParameter("lastDateRange");
            
            if (lastDateRange != null) {
        		dateRange = lastDateRange;
        	}
            
            eventGroup = objectAuditTrailForm.getEventGroup();
            lastEventGroup = request.getParameter("lastEventGroup");
            
            if (lastEventGroup != null) {
        		eventGroup = lastEventGroup;
        	}
            
            eventVals = objectAuditTrailForm.getEventVals();          
            
            if (eventVals != null && eventVals.length > 0) {            	
            	
            	// log each selected event value
            	for (int i = 0; i < eventVals.length; i++) {
            		log.debug("EVENTVALS[" + i + "]: " + eventVals[i]);
            	}
            	
            	// values passed back in a link arrive as one "$$"-joined string
            	if (eventVals[0].startsWith("$$")) {
            		// A first entry starting with "$$" is treated as the whole joined list that
            		// getFormValues produced with arrayToString, so it is split back into separate
            		// values and written to the form for the next render.
            		eventVals = Utilities.stringToArray(eventVals[0],"$$");
            		objectAuditTrailForm.setEventVals(eventVals);
            	} else if (eventVals[0].equals("")) {
            		eventVals = null;
            	}            	
            }

            
            userGroup = objectAuditTrailForm.getUserGroup();
            lastUserGroup = request.getParameter("lastUserGroup");
            
            if (lastUserGroup != null) {
        		userGroup = lastUserGroup;
        	}
            
            userVals = objectAuditTrailForm.getUserVals();
            
            if (userVals != null && userVals.length > 0) {
            	// User selections that came back through a link are split on "$$" the same way and
            	// stored back on the form.
            	if (userVals[0].startsWith("$$")) {
            		userVals = Utilities.stringToArray(userVals[0],"$$");
            		objectAuditTrailForm.setUserVals(userVals);
            	}
            }
            
            // extract parent-node-related search criteria
            path = objectAuditTrailForm.getPath();
            entityId = objectAuditTrailForm.getEntityId();
            
            log.debug("get entityId: " + entityId);
            
            parentPath = objectAuditTrailForm.getParentPath();
            // This encoded copy is used only by the "done" redirect; getFormValues encodes
            // parentPath itself for links.
            String encodedParentPath = 
        			com.ralnoro.ibiomatics.common.URLEncoder.encode(parentPath);
            
        	// extract parameters from the object audit form
        	// sort and display "defaults" set here
            sortBy = (objectAuditTrailForm.getLastSortBy() != null) ? 
            		 objectAuditTrailForm.getLastSortBy() : 
            		 "recordDate";

            sortOrder = (objectAuditTrailForm.getLastSortOrder() != null) ? 
        		    	objectAuditTrailForm.getLastSortOrder() :
        		    	"descending";
        		    			        		    	
			// Any display mode other than "printable" or "export" follows the default branch
			// further down.
			displayMode = (objectAuditTrailForm.getDisplayMode() != null) ?
        	      		  objectAuditTrailForm.getDisplayMode() :
		      		  "default";  
            
            // pageNumber and pageCount come back from the previous render, and the previous, next
            // and last commands work from them.
            pageNumber = objectAuditTrailForm.getPageNumber();
            pageCount = objectAuditTrailForm.getPageCount();
            
            
            //If exportPath is this session's export, delete export directory. 
            if ( (actionType.equalsIgnoreCase("edit")||
            	  actionType.equals("")) && 
            	  objectAuditTrailForm.getExportPath() != null &&
            	  objectAuditTrailForm.getExportPath().equals(
            			request.getSession().getAttribute("objectAuditExportPath"))) {
        		
            	File exportFile = new File(objectAuditTrailForm.getExportPath());
            	File exportDir = exportFile.getParentFile();
        						
            	if (exportFile.exists() ) {
        			FileUtils.deleteFile(exportDir);        			
            	}      		         	
            }
            
        	// "done" leaves the screen by redirecting to mainContent.do for the encoded parent
        	// path, without running a search.
        	if (actionType.equalsIgnoreCase("done")) {
        		log.debug("<<< perform(): Done with Object " +
        				  "Audit...return to: " + parentPath);
        		objectAuditTrailForm.setRedirURL("mainContent.do?parentPath=" +
        										  encodedParentPath);
        		return mapping.findForward("successOK"); 
        	} else  if (actionType.equalsIgnoreCase("find")) {
        		pageNumber = 1;
        		actionType = "go";
            } else if (actionType.equalsIgnoreCase("first")) {
                pageNumber = 1;
                actionType = "go";
            } else if (actionType.equalsIgnoreCase("previous")) {
                // Paging is clamped to the previous render's range; for example, with pageNumber 3
                // and pageCount 3, "next" stays on page 3, and "previous" never goes below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                actionType = "go";
            } else if (actionType.equalsIgnoreCase("next")) {
                if (pageNumber < pageCount) {
                    pageNumber++;
                }
                actionType = "go";	
            } else if (actionType.equalsIgnoreCase("last")) {
                // Jumps to the page count computed on the previous render.
                pageNumber = pageCount;
                actionType = "go";
            } else if (actionType.startsWith("page")) {               
            	// The digits after "page" give the target, so "page7" selects page 7. A
            	// non-numeric suffix throws NumberFormatException, which the outer catch turns
            	// into the "failure" forward.
            	pageNumber = Integer.parseInt(actionType.substring(4));
                actionType = "go";
            } else if (actionType.equalsIgnoreCase("sort")) {
                sortBy = objectAuditTrailForm.getSortBy();
                String lastSortBy = objectAuditTrailForm.getLastSortBy();
                if (!lastSortBy.equals(sortBy)) {
                    sortOrder = "ascending";
				} else {
                    String lastSortOrder = 
                                    objectAuditTrailForm.getLastSortOrder();
                    if (lastSortOrder.equals("ascending")) {
                        sortOrder = "descending";
                    } else {
                        sortOrder = "ascending";
                    }
                }
                // Stored on the form so the next sort click is compared against this choice.
                objectAuditTrailForm.setLastSortBy(sortBy);
                objectAuditTrailForm.setLastSortOrder(sortOrder);
                actionType = "go";
            }
            
            if (actionType.equalsIgnoreCase("go")) {
            	
        		// "cust" reads six date parts from the form and parses each one, so an empty or
        		// non-numeric part throws and ends in the "failure" forward. The utility arguments
        		// are in month, day, year order.
        		if (dateRange.equalsIgnoreCase("cust")) {
        			
                	startDay = objectAuditTrailForm.getStartDay();
                	startMonth = objectAuditTrailForm.getStartMonth();
                	startYear = objectAuditTrailForm.getStartYear();
 
		            endDay =  objectAuditTrailForm.getEndDay();
		            endMonth =  objectAuditTrailForm.getEndMonth();
		            endYear =  objectAuditTrailForm.getEndYear();
		            
                	startDate = AuditTrailUtil.getDateAM(
                					Integer.parseInt(startMonth),
                					Integer.parseInt(startDay),
                					Integer.parseInt(startYear));
                	
		            endDate = AuditTrailUtil.getDatePM(
		            				Integer.parseInt(endMonth),
		            				Integer.parseInt(endDay),
		            				Integer.parseInt(endYear));
		            		            
	            	log.debug( "start Day  : " + startDay + "   " +  
						"end Day    : " + endDay);
		            log.debug( "start Month: " + startMonth  + "   " +  
						"end Month  : " + endMonth);
		            log.debug( "start Year : " + startYear + "   " +  
						"end Year   : " + endYear);
		            
				} else if (dateRange.equalsIgnoreCase("TODAY")) {   
                	startDate = AuditTrailUtil.getTodayAM();
                	endDate = AuditTrailUtil.getTodayPM();
				} else if (dateRange.equalsIgnoreCase("WEEK")) {
                	// WEEK and MONTH pass day offsets of -6 and -29 to getDateAM, and the end
                	// bound stays at getTodayPM.
                	startDate = AuditTrailUtil.getDateAM(-6);
                	endDate = AuditTrailUtil.getTodayPM();
				} else if (dateRange.equalsIgnoreCase("MONTH")) {
                	startDate = AuditTrailUtil.getDateAM(-29);
                	endDate = AuditTrailUtil.getTodayPM();
				} else if (dateRange.equalsIgnoreCase("ALL")) {
                	// ALL uses fixed bounds, 1/1/2000 to 1/1/2040, in month, day, year order.
                	startDate = AuditTrailUtil.getDateAM(1,1,2000);
                	endDate = AuditTrailUtil.getDatePM(1,1,2040); 
				} else { // no dates
                	// Any other range leaves both bounds null, and they are passed on as null to
                	// the query and the export.
                	startDate = null;
                	endDate = null;
				}
        	                  
        	    // An event filter applies only to the "SEL" groups with a non-empty selection;
        	    // otherwise events stays null.
        	    if (eventGroup.equals("SELSUMMARY") || 
	    			eventGroup.equals("SELDETAIL")) {
                             
	            	if (eventVals != null && eventVals.length > 0) {
	                    events = 
	                       (String[]) AuditTrailUtil.getEventTypes(
	                    		 			eventTypeTable, eventVals).
	                    		 			toArray(new String[0]);
	                    
	                    // log each selected event type
	                    if (events != null) {
		                    for (int i = 0; i < events.length; i++) {
		                    	log.debug("EVENTS[" + i + "]: " + events[i]);
		                    }
	                    }
		        	}
        	    }
        	    
        	    // The event group sets both scope and level: ALLDETAIL and SELDETAIL query at
        	    // DETAIL, and every other group queries at INFO.
        	    int level = AuditLevel.INFO;
        	    
        	    if (eventGroup.equals("ALLDETAIL") || 
    	    			eventGroup.equals("SELDETAIL")) {
        	    	 level =  AuditLevel.DETAIL;
        	    }
        	    
       	    	// Users are restricted only for a "cust" user group with at least one selected
       	    	// value; otherwise users stays null.
       	    	if (userGroup.equalsIgnoreCase("cust") && 
       	    		userVals != null && 
       	    		userVals.length > 0) {
       	    		
       	    		users = userVals; // users = subset of users
       	    	}

       	    	String exportPath = null;

        	    if (displayMode.equalsIgnoreCase("printable")) {
        	    	
        	    	// printable page: use the printable page size
        	    	// and show everything from the first page
        	    	pageSize = Application.getApplication().getPageSizePrintable();
        	    	pageNumber = 1;
        	    	
        	    } else if (displayMode.equalsIgnoreCase("export")) {
        	    	
        	    	// The export gets the same filters as the on-screen query plus path, with null
        	    	// in the slot after events. Its sort order is numeric: 0 for "ascending" and 1
        	    	// for anything else.
        	    	File f = AuditTrailUtil.export(auditBean, path, entityId, 
											       startDate, endDate, level,
											       events, null, users,
											       sortBy, (sortOrder.equals(
											    		 "ascending") ? 
											    		 0 : 
											    		 1));
        	    	exportPath = f.getAbsolutePath();
        	    	request.setAttribute("exportPath", exportPath);
        	    	// The session copy is what the export cleanup near the start of perform
        	    	// compares against on a later edit.
        	    	request.getSession().setAttribute("objectAuditExportPath", exportPath);
        	    	
        	    } else {  // default display mode
        	    	// Under the Servlet API, setting an attribute to null has the same effect as
        	    	// removing it.
        	    	request.setAttribute("exportPath", null);
        	    }
        	    
       	    	// The page query runs in every display mode, so export mode also shows the
       	    	// matching records.
       	    	xmlDoc = AuditTrailUtil.getXMLAuditTrailDoc(auditBean,
												       		entityId, startDate,
												       		endDate, level, events,
												       		users, pageSize, 
												       		pageNumber, sortBy,
												       		sortOrder);

				totalRecords = AuditTrailUtil.getAuditTrailRecordCount(xmlDoc);
				
				// compute number of pages
                pageCount = Math.max(1, (totalRecords + pageSize - 1) / 
                                        pageSize);

                // The encoded variant goes straight into href attributes. The unencoded variant is
                // URL-encoded as a whole inside the userSettings redirURL, so it is not encoded
                // twice.
                formValues = getFormValues(
                                        path, entityId, parentPath, 
                                        dateRange, startYear, startMonth, 
                                        startDay, endYear, endMonth, endDay, 
                                        eventGroup, eventVals, userGroup, 
                                        userVals, sortBy, sortOrder, 
                                        pageNumber, pageCount, displayMode);
				
				unEncodedFormValues = getFormValues(path, entityId, parentPath,
													dateRange, startYear, startMonth,
													startDay, endYear, endMonth, endDay,
													eventGroup, eventVals, userGroup,
													userVals, sortBy, sortOrder,
													pageNumber, pageCount, displayMode, false);
				
				request.setAttribute("contentHeaderHtml",
                               createContentHeaderHtml(formValues, sortBy, 
                               			sortOrder, displayMode));

                request.setAttribute("contentHtml",
                               createContentHtml(xmlDoc, formValues, unEncodedFormValues, 
                               			eventNameTable, sortBy, displayMode));
                
            	objectAuditTrailForm.setDateRange(dateRange);
            	objectAuditTrailForm.setEventGroup(eventGroup);
            	objectAuditTrailForm.setUserGroup(userGroup);
            	objectAuditTrailForm.setDisplayMode(displayMode);
            	// For example, page 3 at size 20 with 45 records shows records 41 to min(60, 45) =
            	// 45. With no records it shows start 1 and end 0.
            	objectAuditTrailForm.setStartRecordNumber((pageNumber - 1) * pageSize + 1);
            	objectAuditTrailForm.setEndRecordNumber(Math.min(
            					objectAuditTrailForm.getStartRecordNumber() + pageSize - 1, totalRecords));
            	objectAuditTrailForm.setTotalRecords(totalRecords);
            	objectAuditTrailForm.setPageNumber(pageNumber);
            	objectAuditTrailForm.setPageCount(pageCount);

                String includedPage = 
                	mapping.findForward("successResultsPage").getPath();
                request.setAttribute("includedPage", includedPage);
                
                // set the results page title
                try {
         			org.apache.struts.util.MessageResources mr = 
                		(org.apache.struts.util.MessageResources) 
                		getServlet().getServletContext().
                		getAttribute("org.apache.struts.action.MESSAGE");

                    setTitle(path, mr.getMessage(
            		"admin.objectAuditTrail.results.title") , 
            		    		form, locale, mapping);
                
                } catch ( Exception ex ) {
                	log.debug("Exception msg:  " + ex);
                	FileUtils.printException(ex);
                }
                              
                request.setAttribute("rightFrameForm", objectAuditTrailForm);
                return mapping.findForward("successResultsPage");
            }
                
            // These locals are still null on this path, so the event and user lists are loaded
            // afresh each time the search form is shown.
            if (eventTypes == null) {
               log.debug("eventTypes is zero length...initialize");
               eventTypes = AuditTrailUtil.getEventDisplayNames(eventNameTable);
            }

            if (eventTypesSubset == null) {
                log.debug("eventTypesSubset is zero length...initialize");
                eventTypesSubset = AuditTrailUtil.getEventDisplayNames(eventNameTableSubset);
             }
            
            if (eventTypesSubset == null) {
                    log.debug("eventTypesSubset is zero length...initialize");
                    eventTypesSubset = AuditTrailUtil.getEventDisplayNames(eventNameTableSubset);
             }
 
            if (userVector == null) {
                log.debug("users is zero length...initialize");
                // The user list is fetched for the current userGroup value.
                userVector = AuditTrailUtil.getUsers(userBean, userGroup);
            }

            objectAuditTrailForm.setDateRange(dateRange);
            objectAuditTrailForm.setEventGroup(eventGroup);
            objectAuditTrailForm.setUserGroup(userGroup);
            objectAuditTrailForm.setEventTypes(eventTypes);
            objectAuditTrailForm.setEventTypesSubset(eventTypesSubset);
            objectAuditTrailForm.setUsers(userVector);
            objectAuditTrailForm.setLastSortBy(sortBy);
            objectAuditTrailForm.setLastSortOrder(sortOrder);
            objectAuditTrailForm.setPath(path);
            objectAuditTrailForm.setParentPath(parentPath);
            objectAuditTrailForm.setDisplayMode(displayMode);
            // Marks the next submit of this form as an edit, which lets the export cleanup run for
            // this session's export.
            objectAuditTrailForm.setActionType("edit");

            // The Struts message resources are read from the servlet context attribute; if it is
            // absent, getMessage throws and the outer catch forwards to "failure".
            org.apache.struts.util.MessageResources mr = 
        		(org.apache.struts.util.MessageResources) 
        		getServlet().getServletContext().
        		getAttribute("org.apache.struts.action.MESSAGE");

            setTitle(path, mr.getMessage(
            		"admin.objectAuditTrail.auditTrailFor") , 
            		form, locale, mapping);
        } catch (Exception e) {
	            // Any exception during the request is logged, stored under "exception", and routed
	            // to the "failure" forward.
	            log.error("Exception caught", e);
	            request.setAttribute("exception", e);
	            return mapping.findForward("failure");
        }
        
		log.debug("<<< perform()");
            	
		// Only the search-form path reaches here; the "done" and results paths return earlier.
		return super.perform(mapping, form, request, response);
    }

    private String getFormValues(String path, String entityId, 
    								String parentPath, String dateRange, 
    								String startYear, String startMonth, 
    								String startDay, String endYear, 
    								String endMonth, String endDay, 
    								String eventGroup, String[] eventVals, 
    								String userGroup, String[] userVals, 
		    					    String sortBy, String sortOrder, 
		    						int pageNumber, int pageCount, 
		    						String displayMode) {
        // Defaults to the encoded form used inside HTML attributes.
        return getFormValues(path, entityId, parentPath, dateRange, startYear, 
        						startMonth, startDay, endYear, endMonth, endDay, 
        							eventGroup, eventVals, userGroup, userVals, 
										sortBy, sortOrder, pageNumber, pageCount, 
											displayMode, true);
    }

    private String getFormValues(String path, String entityId,
				                    String parentPath, String dateRange,
				                    String startYear, String startMonth, 
				                    String startDay, String endYear, 
				                    String endMonth, String endDay, 
				                    String eventGroup, String[] eventVals, 
				                    String userGroup, String[] userVals, 
				    				String sortBy, String sortOrder, 
				    				int pageNumber, int pageCount, 
				    				String displayMode, boolean encoding) {
	     	    // Null arrays become empty strings, so the query string then carries "eventVals="
	     	    // or "userVals=" with no value.
	     	    String eVals = "", uVals = "";
	     	    if (eventVals != null){ 
	     	    	eVals = Utilities.arrayToString(eventVals,"$$");
	     	    }
	     	    
	     	    if (userVals != null){ 
	     	    	uVals = Utilities.arrayToString(userVals,"$$");
	     	    }
	     	    
	     	    // When encoding, path and parentPath are URL-encoded and every other value is
	     	    // HTML-escaped, including the joined lists. Without encoding, raw values are
	     	    // inserted so the caller can encode the whole URL once.
	     	    if (encoding) {
	     	    	path = 
	     	   			com.ralnoro.ibiomatics.common.URLEncoder.encode(path);
	     	    	parentPath = 
	     	   			com.ralnoro.ibiomatics.common.URLEncoder.encode(parentPath);
	     	    	entityId = escapeHtml(entityId);
	     	    	dateRange = escapeHtml(dateRange);
	     	    	startYear = escapeHtml(startYear);
	     	    	startMonth = escapeHtml(startMonth);
	     	    	startDay = escapeHtml(startDay);
	     	    	endYear = escapeHtml(endYear);
	     	    	endMonth = escapeHtml(endMonth);
	     	    	endDay = escapeHtml(endDay);
	     	    	eventGroup = escapeHtml(eventGroup);
	     	    	eVals = escapeHtml(eVals);
	     	    	userGroup = escapeHtml(userGroup);
	     	    	uVals = escapeHtml(uVals);
	     	    	sortBy = escapeHtml(sortBy);
	     	    	sortOrder = escapeHtml(sortOrder);
	     	    	displayMode = escapeHtml(displayMode);
	     	    }
	     	    
	     	    
	     	    // Every pair, including the first, starts with "&amp;", so the result is appended
	     	    // after an existing "actionType=..." parameter. A null string value appears as the
	     	    // literal text "null" through string concatenation.
	     	    return "&amp;path=" + path + 
	     	    		"&amp;entityId=" + entityId + 
	     	    		"&amp;parentPath=" + parentPath + 
	     	    		"&amp;dateRange=" + dateRange + 
	     	    		"&amp;stYear=" + startYear + 
	     	    		"&amp;stMonth=" + startMonth + 
	     	    		"&amp;stDay=" + startDay + 
	     	    		"&amp;endYear=" + endYear + 
	     	    		"&amp;endMonth=" + endMonth + 
	     	    		"&amp;endDay=" + endDay + 
	     	    		"&amp;eventGroup=" + eventGroup + 
	     	    		"&amp;eventVals=" + eVals + 
	     	    		"&amp;userGroup=" + userGroup + 
	     	    		"&amp;userVals=" + uVals + 
	     	    		"&amp;lastSortBy=" + sortBy + 
	     	    		"&amp;lastSortOrder=" + sortOrder + 
	     	    		"&amp;pageNumber=" + pageNumber + 
	     	    		"&amp;pageCount=" + pageCount + 
	     	    		"&amp;displayMode=" + displayMode;
	     	}

     /**
      * Builds one header row in which each column title links back to this action with
      * actionType=sort and the current criteria.
      */
     public String createContentHeaderHtml(String formValues, 
				     						String sortBy,
				     						String sortOrder, 
				     						String displayMode) {

     	org.apache.struts.util.MessageResources mr = 
     		(org.apache.struts.util.MessageResources) 
     		getServlet().getServletContext().
     		getAttribute("org.apache.struts.action.MESSAGE");
     	
     	 // summary mode leaves out the message column
         boolean summary = false;
                  
         // build the contentHeaderHtml
        String[] elementsDisplayed;
        // The two arrays run in parallel: the display entry picks the message key suffix, and the
        // XML entry at the same index is the sortBy value the link sends.
        String[] xmlElements;
        
        if (summary) {
         	String[] display = 
         		{"userID", "action", "date"};
 			String[] elements = 
 				{AuditConstants.XML_ATTR_USERID, 
 					AuditConstants.XML_ATTR_EVENTTYPE,
 					AuditConstants.XML_ATTR_RECORDDATE};
 			elementsDisplayed = display;
 			xmlElements = elements;
        } else {
         	String[] display = 
         		{"userID", "action", "date", "message"};
 			String[] elements = 
 				{AuditConstants.XML_ATTR_USERID, 
 					AuditConstants.XML_ATTR_EVENTTYPE,
 					AuditConstants.XML_ATTR_RECORDDATE,
 					AuditConstants.XML_ELEMENT_VERBATIM};		                          	 
		    elementsDisplayed = display;
			xmlElements = elements;
        }
        
        
        StringBuffer contentHeaderHtml = new StringBuffer();
        
        // empty selection cell in default and export mode,
        // record number column otherwise
        if (displayMode.equalsIgnoreCase("default") || 
        	displayMode.equalsIgnoreCase("export")) {
        	contentHeaderHtml.append(			
		   		"<tr><td class='contentsSelectionCell'>&nbsp;</td>");
        } else {
        	// The row number
        	contentHeaderHtml.append(			
				"<tr><td class='dataColumnHeaderLeft'>Record</td>");
        }

		// Display Headers with columns
		String currentElementName;
		for (int i = 0; i < elementsDisplayed.length; i++) {
			currentElementName = elementsDisplayed[i]; 
			 
			// formValues already starts with "&amp;", so it joins directly after actionType=sort,
			// and perform's sort branch then compares this sortBy against the lastSortBy carried
			// in formValues.
			contentHeaderHtml.append("<TD class='dataColumnHeaderLeft'>" +
			                 "<a class='metadataColumnHeader' href='objectAuditTrail.do?actionType=sort" + 
			                 formValues + "&amp;sortBy=" + xmlElements[i] + "'> ");

			contentHeaderHtml.append(mr.getMessage(
				                     "admin.globalAuditTrail.header." + currentElementName));

			contentHeaderHtml.append("</a>");

			// Only the column matching the current sortBy, ignoring case, gets the direction
			// arrow: up for ascending and down otherwise. The other columns get a spacer image of
			// the same kind.
			if (sortBy.equalsIgnoreCase(xmlElements[i])) {
				contentHeaderHtml.append("&nbsp;&nbsp;" +
						 				"<img align=absmiddle alt='sortDirectionArrow' ");
				 if (sortOrder.equalsIgnoreCase("ascending")) {
				    contentHeaderHtml.append("src='/p21/portal/common/images/default/graphics/up.gif'>");
				 } else {
				    contentHeaderHtml.append("src='/p21/portal/common/images/default/graphics/down.gif'>");
				 }
			} else {
				contentHeaderHtml.append("&nbsp;&nbsp;" +
						 				"<img align=absmiddle alt='spacer' src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
			}
			contentHeaderHtml.append("</td>");
		}

		contentHeaderHtml.append("</tr>");

		 return contentHeaderHtml.toString();
	 }

    /**
     * Renders one table row per AuditRecord child of the document's root. It reads the user, event
     * type and date from attributes and the verbatim message from a child element.
     */
    public String createContentHtml(Document xmlDoc, String formValues, 
    									String unEncodedFormValues,
    									Hashtable nTable, String sortBy, 
    										String displayMode) {
    	
     	org.apache.struts.util.MessageResources mr = 
     		(org.apache.struts.util.MessageResources) 
     		getServlet().getServletContext().
     		getAttribute("org.apache.struts.action.MESSAGE");
    	
        boolean defaultDisplayMode = 
        			displayMode.equalsIgnoreCase("default");
        
        String[] elements = 
            	{AuditConstants.XML_ATTR_USERID, 
                AuditConstants.XML_ATTR_EVENTTYPE,
                AuditConstants.XML_ATTR_RECORDDATE,
                AuditConstants.XML_ELEMENT_VERBATIM};
        String[] xmlElements = elements;
        
        StringBuffer contentHtml = new StringBuffer();
     	
        Element rootElement = xmlDoc.getRootElement();
        List vList = rootElement.getChildren("AuditRecord");
        ListIterator indx = vList.listIterator();

        String elementVal;
        
        if (indx.hasNext()) {
        	Element vElement;
        	// The row counter starts at 1 on every call, so numbering in non-default modes
        	// restarts with each rendered page.
        	int dx = 1;
        	while (indx.hasNext()) {
        		vElement = (Element) indx.next();
        		
        		// Export mode gets the same blank lead cell as default mode, matching the header.
        		if (defaultDisplayMode || 
        			displayMode.equalsIgnoreCase("export")) {
	        		contentHtml.append(
						"<tr class='contentsArea'>" +
							"<td class='contentsSelectionCell'>&nbsp;</td>"
					);   
        		} else {
	        		contentHtml.append(
							"<tr class='contentsArea'>" +
								"<td class='contentsMetadataCellLeft'>" +
										dx++ + "&nbsp;" +
								"</td>"
						);
        		}
        		
        		String message;

        		// all columns but the last (verbatim message) come from attributes
        		for (int i = 0; i < xmlElements.length - 1; i++) {
        			
        			elementVal = vElement.getAttributeValue(xmlElements[i]);

        			contentHtml.append("<td name='foobar' class='contentsMetadataCellLeftNoWrap'>");
        			
	        		// Identity comparison works here because the array holds these same constant
	        		// references.
	        		if (xmlElements[i] ==
	        				AuditConstants.XML_ATTR_USERID) {
	        			// The user link opens userSettings in view mode. Its redirURL is the full
	        			// unencoded search URL, URL-encoded once, so returning from the user page
	        			// repeats this search. The username is URL-encoded in the link and
	        			// HTML-escaped in the visible text.
	        			contentHtml.append("<a href='userSettings.do?parentPath=&amp;redirURL=");
	        			contentHtml.append(
	        					com.ralnoro.ibiomatics.common.URLEncoder.encode(
	        							"objectAuditTrail.do?actionType=go" + 
	        							unEncodedFormValues + "&amp;sortBy=" + sortBy));
	        			contentHtml.append("&amp;mode=" + "view");
	        			contentHtml.append("&amp;username=" + com.ralnoro.ibiomatics.common.URLEncoder.encode(String.valueOf(elementVal)));	
	        			contentHtml.append("'> " + escapeHtml(elementVal));
	        		} else if (xmlElements[i] ==
	        				AuditConstants.XML_ATTR_PATH) {
	        			contentHtml.append("<a href='objectAuditTrail.do?actionType=go" + 
        								formValues + 
        									"&amp;sortBy=" + sortBy);
	        			contentHtml.append("'> " + elementVal);
	        		} else if (xmlElements[i] ==
	        				AuditConstants.XML_ATTR_RECORDDATE) {	        					
	        			// The stored date string is shortened for display by DateUtils.
	        			contentHtml.append(DateUtils.convertToShortString(elementVal));
	        		} else if (xmlElements[i] ==
	        				AuditConstants.XML_ATTR_EVENTTYPE) {	  
	        			
	        			// Shows the display name for the event type; a type missing from the table
	        			// yields null, which StringBuffer appends as "null".
	        			contentHtml.append((String)nTable.get(elementVal));
	        		} else {
	        			contentHtml.append(elementVal);
	        		}
	        		
	        		contentHtml.append("</td>");	          
        		}
        		
        		// The message text is escaped first and only then has its whitespace converted, so
        		// the markup added by convertWhitespace is not itself escaped.
        		message = vElement.getChildText(xmlElements[3]);
        		message = com.ralnoro.ibiomatics.utils.HtmlUtils.convertWhitespace(escapeHtml(message));
        		
        		contentHtml.append("<td name='foobar' class='contentsMetadataCellLeft'>");	             
        		contentHtml.append(message);	                  
        		contentHtml.append("</td>");	              
        		contentHtml.append("</tr>");
        	}
        } else {
        	// With no records, a single row spans the four data columns with the no-records
        	// message. Its lead cell is blank only in default mode and shows "0" otherwise.
        	contentHtml.append(
        			"<tr class='contentsArea'>" + 
        				(defaultDisplayMode ? 
	        			 "<td class='contentsSelectionCell'>&nbsp;</td>" : 
	        			 "<td class='contentsMetadataCellLeft'>0</td>") + 
        				"<td colspan=" + xmlElements.length + 
	        			" class='contentsMetadataCellLeft'>" + 
	        		 	mr.getMessage("admin.globalAuditTrail.header.noRecords") + 
				     	"</td>" +
				   "</tr>");
        }

        return contentHtml.toString();
   }

    /**
     * Passes null through unchanged, so callers must handle a null result themselves.
     */
    private static String escapeHtml(String s) {
        return s == null ? null : com.ralnoro.ibiomatics.utils.HtmlUtils.htmlEncodeWithoutSpace(s);
    }

}
