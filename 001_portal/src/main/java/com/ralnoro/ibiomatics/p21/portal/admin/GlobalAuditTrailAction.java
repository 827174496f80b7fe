/*
 * A Struts action that runs the administrator's global audit trail search page. perform merges the
 * posted form with "last*" request parameters and turns each navigation or sort command into a
 * "go" with an adjusted page number. For "go" it builds date, event, level, object and user
 * filters, fetches one page of audit records as a JDOM document and renders the header row and
 * record rows into request attributes. Otherwise it fills the form's pick lists for editing the
 * criteria. getFormValues packs the whole search state into a query string that every header,
 * record and user link carries, so each click restores the same search. Export mode also writes a
 * file whose path is kept in the HTTP session, so a later edit request can delete it.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLevel;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.HtmlUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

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
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Declares no instance fields: all per-request state lives in perform's locals and in the form
 * bean, and the two HTML builders get everything through their parameters.
 */
public final class GlobalAuditTrailAction extends Action
{
   /**
    * One logger shared by all requests; it is used only for debug tracing and for the error logged
    * before the failure forward.
    */
   private static Log log = LogFactory.getLog(GlobalAuditTrailAction.class.getName());
    /**
     * Returns "successOK" for done, "successResultsPage" after a search, "success" for the edit
     * screen, and "failure" with the exception stored as request attribute "exception" when any
     * step in the try block throws.
     */
    public ActionForward perform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws IOException, ServletException 
    {   
        log.debug(">>> perform()");
            ObjectModelLocal  objectBean = null;
            UserManagerLocal  userBean = null;
            AuditLocal        auditBean = null;
   
            // These four collections are filled only on the edit path, where they become the pick
            // lists for event types, the event subset, object types and users.
            Vector     eventTypes = null;
            Vector     eventTypesSubset = null;
            Vector     objectTypes = null;
            Vector     userVector = null;
            Date       startDate = null;
            Date       endDate = null;
            Document   xmlDoc = null;
            // The configured page size is the default; printable mode replaces it with the
            // printable page size before the query runs.
            int        pageSize = Application.getApplication().getPageSize();
            int        pageNumber = 0;
            int        pageCount = 0;
            int        totalRecords = 0;
   
            String     path = null;
            String     parentPath = null;
            
            String     sortBy = null;
            String     sortOrder = null;
   
            String     dateRange = null;
            String     lastDateRange = null;
   
            String     eventGroup = null;
            String     lastEventGroup = null;
            String[]   eventVals = null;
   
            String     objectGroup = null;
            String     lastObjectGroup = null;
            String[]   objectVals = null;
   
            String     userGroup = null;
            String     lastUserGroup = null;
            String[]   userVals = null;
            
            String     startDay = null;
            String     startMonth = null;
            String     startYear = null;
   
            String     endDay = null;
            String     endMonth = null;
            String     endYear = null;
   
            String[]   events = null;
            String[]   objects = null;
            String[]   users = null;
   
            String     displayMode = null;
            String     formValues = null;
            // -1 means no single record was chosen, so the whole page is listed; any other value
            // is the zero-based index of one record in the fetched page.
            int        recordId = -1;
   
            Hashtable  eventNamesHash = null;
            Hashtable  eventTypeTable = null;
            Hashtable  eventNameTable = null;
            Hashtable  eventNameTableSubset = null;
           
       try 
        {

            // The audit, object model and user manager local beans are created fresh on each
            // request; if any creation fails, control jumps to the catch block and the failure
            // forward.
            auditBean  = AuditUtil.getLocalHome().create();
            objectBean  = ObjectModelUtil.getLocalHome().create();
            userBean  = UserManagerUtil.getLocalHome().create();

            // retrieve the event name and event type tables
            eventNamesHash  = AuditTrailUtil.getEventNameTable(auditBean);
            // getEventNameTable returns two tables under the keys "allTable" and "subsetTable":
            // the full one becomes nTable in createContentHtml, which maps event types to display
            // names; the subset only feeds the subset pick list.
            eventNameTable  = (Hashtable)eventNamesHash.get("allTable");
            eventNameTableSubset  = (Hashtable)eventNamesHash.get("subsetTable");
            eventTypeTable  = AuditTrailUtil.getEventTypeTable(auditBean);

            GlobalAuditTrailForm globalAuditTrailForm = (GlobalAuditTrailForm)form;
            String actionType = globalAuditTrailForm.getActionType();

           log.debug("perform: globalAuditTrailForm = " + globalAuditTrailForm.toString());
           log.debug("perform: actionType = " + actionType);
            
            // Set dateRange
            dateRange = globalAuditTrailForm.getDateRange();
            // A lastDateRange request parameter, when present, overrides the form's dateRange. The
            // object and user groups below follow the same rule, so state carried in a link wins
            // over the posted field.
            lastDateRange = request.getParameter("lastDateRange");
            if(lastDateRange != null)
               dateRange = lastDateRange;
            
            // Set eventGroup
            eventGroup = globalAuditTrailForm.getEventGroup();
            lastEventGroup = request.getParameter("lastEventGroup");
            if(lastEventGroup != null)
               eventGroup = lastEventGroup;
            eventVals = globalAuditTrailForm.getEventVals();
            // Only the first element is checked for the $$ form. When it matches, it is split into
            // the real array and written back to the form so later steps see the expanded
            // selection. The loop before it only logs the raw values.
            if(eventVals != null && eventVals.length>0) {
               for(int i=0; i<eventVals.length; i++) {
                  log.debug("EVENTVALS[" + i + "]: " + eventVals[i]);
               }
               if(eventVals[0].startsWith("$$")) {
                  // eventVals may arrive as a single string delimited with $$
                  eventVals = Utilities.stringToArray(eventVals[0], "$$");
                  globalAuditTrailForm.setEventVals(eventVals);
               }
               else if(eventVals[0].equals("")) {
                  // An empty selection means no events were chosen
                  eventVals = null;
               }
            }

            // Set objectGroup
            objectGroup = globalAuditTrailForm.getObjectGroup();
            // Same override rule as the date range: a lastObjectGroup parameter replaces the
            // form's objectGroup.
            lastObjectGroup = request.getParameter("lastObjectGroup");
            if(lastObjectGroup != null)
               objectGroup = lastObjectGroup;
            objectVals = globalAuditTrailForm.getObjectVals();
            // Object values are unpacked from the $$-delimited single string in the same way as
            // events.
            if(objectVals != null && objectVals.length>0) {
               if(objectVals[0].startsWith("$$")) {
                  objectVals = Utilities.stringToArray(objectVals[0], "$$");
                  globalAuditTrailForm.setObjectVals(objectVals);
               }
            }

            // Set userGroup
            userGroup = globalAuditTrailForm.getUserGroup();
            // Same override rule: a lastUserGroup parameter replaces the form's userGroup.
            lastUserGroup = request.getParameter("lastUserGroup");
            if(lastUserGroup != null)
               userGroup = lastUserGroup;
            userVals = globalAuditTrailForm.getUserVals();
            // User values are unpacked from the $$-delimited single string in the same way as
            // events.
            if(userVals != null && userVals.length>0) {
               if(userVals[0].startsWith("$$")) {
                  userVals = Utilities.stringToArray(userVals[0], "$$");
                  globalAuditTrailForm.setUserVals(userVals);
               }
            }

            // Set path
            path = globalAuditTrailForm.getPath();

            // Set parentPath
            parentPath = globalAuditTrailForm.getParentPath();

            // Set sortBy
            sortBy = globalAuditTrailForm.getLastSortBy() != null ? 
                        globalAuditTrailForm.getLastSortBy() : "recordDate"; // default sort criteria
            // Set sortOrder
            sortOrder = globalAuditTrailForm.getLastSortOrder() != null ? 
                        globalAuditTrailForm.getLastSortOrder() : "descending"; // default sort order

            // Set displayMode
            displayMode = globalAuditTrailForm.getDisplayMode() != null ? 
                        globalAuditTrailForm.getDisplayMode() : "default"; // default mode

            // Set recordId - id of record to display.
            recordId = request.getParameter("recordId") != null ? 
                        Integer.parseInt(request.getParameter("recordId")) : -1;

            // Set pageNumber
            pageNumber = globalAuditTrailForm.getPageNumber();

            // Set pageCount 
            pageCount = globalAuditTrailForm.getPageCount();

           log.debug("eventGroup : " + eventGroup);
           log.debug("objectGroup: " + objectGroup);
           log.debug("userGroup  : " + userGroup);

            // Runs when the user goes back to editing ("edit" or an empty actionType) and the form
            // still holds an export path. The parent directory is deleted only if the file exists
            // and its absolute path equals the path this session stored when exporting. The
            // session attribute is then removed so the same directory is not matched again.
            if ((actionType.equalsIgnoreCase("edit") || (actionType.equals(""))) &&
                 (globalAuditTrailForm.getExportPath() != null))
            {
               // User moved to a different action; delete the export file
               File file = new File(globalAuditTrailForm.getExportPath());
               File dir = file.getParentFile();
               if (file.exists() &&
                   file.getAbsolutePath().equals(request.getSession().getAttribute("globalAuditTrailExportPath")))
               {
                  FileUtils.deleteFile(dir);
                  request.getSession().removeAttribute("globalAuditTrailExportPath");
               }
            }

            // "done" leaves the audit trail. It reads currentSelectedObject from the portal
            // session, URL-encodes it and points the form's redirect URL at mainContent.do,
            // without querying any audit data.
            if (actionType.equalsIgnoreCase("done")) {
                log.debug("<<< perform(): Done with Global Audit...return to main contents");

                // retrieve current selected object from user session

                HttpSession httpSession = request.getSession();
                Session p21Session = Session.getInstance(httpSession);
                parentPath = (String)p21Session.getAttribute("currentSelectedObject");
                
                parentPath = URLEncoder.encode(parentPath);

                globalAuditTrailForm.setRedirURL(
                    "mainContent.do?" + 
                    "parentPath=" + parentPath);

                return mapping.findForward("successOK");
            }
            // Update pageNumber and pageCount 
            else if (actionType.equalsIgnoreCase("find")) {
                pageNumber = 1;
                actionType = "go";
            }
            else if (actionType.equalsIgnoreCase("first")) {
                pageNumber = 1;
                actionType = "go";
            }
            else if (actionType.equalsIgnoreCase("previous") ) {
                // Previous stops at 1. Next stops at pageCount, which is the count the form
                // carried from the previous results; for example, page 3 of 3 stays 3 on next.
                if(pageNumber > 1)
                   pageNumber--;
                actionType = "go";
            }
            else if (actionType.equalsIgnoreCase("next") ) {
                if(pageNumber < pageCount)
                   pageNumber++;
                actionType = "go";
            }
            else if (actionType.equalsIgnoreCase("last") ) {
                // Last jumps to the stored pageCount, which is at least 1 after any earlier search
                // because of the Math.max below.
                pageNumber = pageCount;
                actionType = "go";
            }
            else if (actionType.startsWith("page")) {
               // Everything after the "page" prefix is parsed as the page number, so "page7" gives
               // 7. This test is case-sensitive, unlike the others, and a non-numeric suffix
               // throws and ends in the failure forward.
               String num = actionType.substring(4);
               pageNumber = Integer.parseInt(num);
               actionType = "go";
            }
            else if (actionType.equalsIgnoreCase("sort")) {
                // Modify sortBy and sortOrder, if necessary...
                sortBy = globalAuditTrailForm.getSortBy();
                String lastSortBy = globalAuditTrailForm.getLastSortBy();
                if (!lastSortBy.equals(sortBy)) {
                    sortOrder = "ascending";
                }
                else {
                    String lastSortOrder = globalAuditTrailForm.getLastSortOrder();
                    if (lastSortOrder.equals("ascending"))
                        sortOrder = "descending";
                    else
                        sortOrder = "ascending";
                }
                globalAuditTrailForm.setLastSortBy(sortBy);
                globalAuditTrailForm.setLastSortOrder(sortOrder);
                // Set actionType to be "go"
                actionType = "go";
            }

            // All search requests end here: build filters, run the query, render the HTML and
            // return the results page.
            if (actionType.equalsIgnoreCase("go")) {

               // A custom range parses the six form fields into integers; any non-numeric field
               // throws and ends in the failure forward. The start bound comes from getDateAM and
               // the end bound from getDatePM, each with month, day and year arguments.
               if (dateRange.equalsIgnoreCase("cust")) {
                  startDay = globalAuditTrailForm.getStartDay();
                  startMonth = globalAuditTrailForm.getStartMonth();
                  startYear = globalAuditTrailForm.getStartYear();

                  endDay = globalAuditTrailForm.getEndDay();
                  endMonth = globalAuditTrailForm.getEndMonth();
                  endYear = globalAuditTrailForm.getEndYear();

                  startDate = AuditTrailUtil.getDateAM(
                        Integer.parseInt(startMonth),
                        Integer.parseInt(startDay), 
                        Integer.parseInt(startYear));

                  endDate = AuditTrailUtil.getDatePM(
                        Integer.parseInt(endMonth),
                        Integer.parseInt(endDay), 
                        Integer.parseInt(endYear));

                  log.debug("start Day  : " + startDay + "   " +
                                     "end Day    : " + endDay);
                  log.debug("start Month: " + startMonth + "   " +
                                     "end Month  : " + endMonth);
                  log.debug("start Year : " + startYear + "   " +
                                     "end Year   : " + endYear);

               }
               else if (dateRange.equalsIgnoreCase("TODAY")) {
                  // The single-argument getDateAM is called with a day offset paired with today's
                  // end bound, so WEEK (-6) and MONTH (-29) count back from today. An unrecognised
                  // range leaves both bounds null, and they are passed on to the query as null.
                  startDate = AuditTrailUtil.getTodayAM();
                  endDate = AuditTrailUtil.getTodayPM();
               }
               else if (dateRange.equalsIgnoreCase("WEEK")) {
                  startDate = AuditTrailUtil.getDateAM(-6);
                  endDate = AuditTrailUtil.getTodayPM();
               }
               else if (dateRange.equalsIgnoreCase("MONTH")) {
                  startDate = AuditTrailUtil.getDateAM(-29);
                  endDate = AuditTrailUtil.getTodayPM();
               }
               else if (dateRange.equalsIgnoreCase("ALL")) {
                  // ALL uses a fixed wide span built from constant dates rather than null bounds.
                  startDate = AuditTrailUtil.getDateAM(1, 1, 2000);
                  endDate = AuditTrailUtil.getDatePM(1, 1, 2040);
               }
               else {
                  startDate = null;
                  endDate = null;
               }

               // Events are filtered only for the two "selected" groups when values were chosen.
               // The chosen values are converted through eventTypeTable before being passed to the
               // query; in every other case events stays null.
               if ( ((eventGroup.equals("SELSUMMARY")) || (eventGroup.equals("SELDETAIL"))) && 
                     (eventVals != null && eventVals.length>0))
               {
                  events =  (String[])AuditTrailUtil.getEventTypes(eventTypeTable, eventVals).toArray(new String[0]);
                  if(events != null) {
                     for(int i=0; i<events.length; i++) {
                        log.debug("EVENTS[" + i + "]: " + events[i]);
                     }
                  }
                  else
                     log.debug("events list is null");
               }
               else
                   events = null;

               // Records are read at INFO level unless the group is one of the two detail groups,
               // which read at DETAIL level.
               int level = AuditLevel.INFO;

               if (eventGroup.equals("ALLDETAIL") || eventGroup.equals("SELDETAIL"))
                   level = AuditLevel.DETAIL;

               // Object and user filters apply only to a custom group with a non-empty selection.
               // Object values go through getTypeDefNames, while user values are passed on
               // unchanged; otherwise both arrays stay null.
               if (objectGroup.equalsIgnoreCase("cust") && objectVals != null && objectVals.length>0) {
                   objects = AuditTrailUtil.getTypeDefNames(objectVals);
               }

               if (userGroup.equalsIgnoreCase("cust") && userVals != null && userVals.length>0) {
                   users = userVals;
               }

               // Printable mode always starts at page 1 with its own page size. Export writes a
               // file with the same filters for the whole audit trail and encodes the sort order
               // as 0 for ascending and 1 for descending. Its absolute path goes into the request
               // for the page and into the session for the cleanup above. The result page is still
               // rendered in export mode.
               if(displayMode.equalsIgnoreCase("printable"))
               {
                  // Printable view uses its own page size and starts at the first page
                  pageSize = Application.getApplication().getPageSizePrintable();
                  pageNumber = 1;
               }
               else if (displayMode.equalsIgnoreCase("export"))
               {
                  // Route to export
                  File file = AuditTrailUtil.export(auditBean,
                                               path, 
                                               null,  // Export entire audit trail...not an entity, so pass null
                                               startDate, endDate, 
                                               level, 
                                               events, objects, users,
                                               sortBy, 
                                               sortOrder.equals("ascending") ? 0 : 1); // sortOrder must be an integer: 0 or 1 (for ascending and descending, respectively)
                  request.setAttribute("exportPath", file.getAbsolutePath());
                  request.getSession().setAttribute("globalAuditTrailExportPath", file.getAbsolutePath());
               }
               else
                  request.setAttribute("exportPath", null);

               // Fetches only the requested page of records, using the filters, level, page size
               // and sort chosen above.
               xmlDoc = AuditTrailUtil.getXMLAuditTrailDoc(auditBean,
                          startDate, endDate, level, events, objects, users,
                          pageSize, pageNumber, sortBy, sortOrder);

               // Receive document...update pageNumber and pageCount, if necessary
               totalRecords = AuditTrailUtil.getAuditTrailRecordCount(xmlDoc);
               // Ceiling division with a minimum of one page. For example, 45 records at page size
               // 20 give (45+19)/20 = 3 pages, and 0 records give max(1, 0) = 1.
               pageCount = Math.max(1, (totalRecords + (pageSize-1))/pageSize);

               // The encoded state is reused by the sort links in the header and the user links in
               // the rows, so each click re-runs the same search.
               formValues = getFormValues(path, parentPath, dateRange,
                                          startYear, startMonth, startDay,
                                          endYear, endMonth, endDay,
                                          eventGroup, eventVals, 
                                          objectGroup, objectVals, 
                                          userGroup, userVals,
                                          sortBy, sortOrder,
                                          pageNumber, pageCount,
                                          displayMode);

               // Header and rows are rendered here and passed to the view as request attributes,
               // not written to the response directly.
               request.setAttribute("contentHeaderHtml",
                                    createContentHeaderHtml(formValues, sortBy, sortOrder, recordId, displayMode));

               request.setAttribute("contentHtml",
                                    createContentHtml(xmlDoc, formValues, eventNameTable, 
                                                      sortBy,
                                                      recordId, displayMode));

               // When one record is shown, actionType stays "go" so the next submit repeats the
               // search. Otherwise "" is stored, which the next request treats like edit and which
               // triggers the export cleanup.
               globalAuditTrailForm.setActionType(recordId != -1 ? "go" : ""); // "" => edit
               globalAuditTrailForm.setDateRange(dateRange);
               globalAuditTrailForm.setEventGroup(eventGroup);
               globalAuditTrailForm.setObjectGroup(objectGroup);
               globalAuditTrailForm.setUserGroup(userGroup);
               globalAuditTrailForm.setDisplayMode(displayMode);

               // Set number of first and last record displayed
               globalAuditTrailForm.setStartRecordNumber(((pageNumber-1) * pageSize) + 1);
               globalAuditTrailForm.setEndRecordNumber(
                         Math.min(globalAuditTrailForm.getStartRecordNumber() + pageSize - 1, 
                                  totalRecords));
               globalAuditTrailForm.setTotalRecords(totalRecords);
               globalAuditTrailForm.setPageNumber(pageNumber);
               globalAuditTrailForm.setPageCount(pageCount);

               // The results forward's path is also published as includedPage, so the returned
               // page can include the same target it forwards to.
               String includedPage = mapping.findForward("successResultsPage").getPath();
               request.setAttribute("includedPage", includedPage);
               
               return (mapping.findForward("successResultsPage"));
            }

            // Otherwise the user is editing the search parameters

            // if event types are not yet initialized, do it now
            if(eventTypes == null) {
              // The edit screen needs the full event list, the event subset, the object type
              // display names from the object model bean, and the users returned for the current
              // userGroup.
              log.debug("eventTypes is zero length...initialize");
               eventTypes = AuditTrailUtil.getEventDisplayNames(eventNameTable);
            }

            // if event types for the subset are not yet initialized, do it now
            if(eventTypesSubset == null) {
              log.debug("eventTypesSubset is zero length...initialize");
               eventTypesSubset = AuditTrailUtil.getEventDisplayNames(eventNameTableSubset);
            }

            // if object types are not yet initialized, do it now
            if(objectTypes == null) {
              log.debug("objectTypes is zero length...initialize");
               objectTypes = 
                AuditTrailUtil.getTypeDefDisplayNames(
                   AuditTrailUtil.getObjectTypes(objectBean));
            }
            if(userVector == null) {
              log.debug("users is zero length...initialize");
               userVector =  AuditTrailUtil.getUsers(userBean, userGroup);
            }

            // Stores the resolved groups and sort state back into the form and marks it "edit", so
            // the edit screen shows what the last search used.
            globalAuditTrailForm.setDateRange(dateRange);
            globalAuditTrailForm.setEventGroup(eventGroup);
            globalAuditTrailForm.setObjectGroup(objectGroup);
            globalAuditTrailForm.setUserGroup(userGroup);

            globalAuditTrailForm.setEventTypes(eventTypes);
            globalAuditTrailForm.setEventTypesSubset(eventTypesSubset);
            globalAuditTrailForm.setObjectTypes(objectTypes);
            globalAuditTrailForm.setUsers(userVector);
            globalAuditTrailForm.setLastSortBy(sortBy);
            globalAuditTrailForm.setLastSortOrder(sortOrder);
            globalAuditTrailForm.setDisplayMode(displayMode);
            globalAuditTrailForm.setActionType("edit");
        } catch(Exception e) {
           // Any exception, including parse errors and bean creation failures, is logged and
           // stored in the request before the failure forward.
           log.error("Exception caught", e);
          request.setAttribute("exception", e);
           return (mapping.findForward("failure"));
        } 
        log.debug("<<< perform()");
        return (mapping.findForward("success"));
    }

    /**
     * Formats the current Global Audit Trail form values in a string that can
     * be used as request parameters for hyperlinks
     */
    private String getFormValues(
       String path,
       String parentPath,
       String dateRange,
       String startYear, String startMonth, String startDay,
       String endYear, String endMonth, String endDay,
       String eventGroup, String[] eventVals,
       String objectGroup, String[] objectVals,
       String userGroup, String[] userVals,
       String sortBy, String sortOrder,
       int pageNumber, int pageCount,
       String displayMode)
    {
        // Each selection array is joined with "$$", which perform splits apart again on the next
        // request; a null selection becomes an empty string.
        String eVals = eventVals != null ? Utilities.arrayToString(eventVals, "$$") : "";
        String oVals = objectVals != null ? Utilities.arrayToString(objectVals, "$$") : "";
        String uVals = userVals != null ? Utilities.arrayToString(userVals, "$$") : "";

        // Each value is URL-encoded, and pairs are joined with "&amp;" because the string is
        // placed inside HTML attributes. It starts with a separator so callers can append it after
        // "?actionType=...". The page numbers are ints and need no encoding, while String.valueOf
        // turns null date parts, as in non-custom ranges, into the text "null".
        return ("&amp;path=" + URLEncoder.encode(path) + "&amp;parentPath=" + URLEncoder.encode(parentPath) +
                "&amp;dateRange=" + URLEncoder.encode(dateRange) + "&amp;stYear=" + URLEncoder.encode(String.valueOf(startYear)) +
                "&amp;stMonth=" + URLEncoder.encode(String.valueOf(startMonth)) + "&amp;stDay=" + URLEncoder.encode(String.valueOf(startDay)) +
                "&amp;endYear=" + URLEncoder.encode(String.valueOf(endYear)) + "&amp;endMonth=" + URLEncoder.encode(String.valueOf(endMonth)) + 
                "&amp;endDay=" + URLEncoder.encode(String.valueOf(endDay)) + "&amp;eventGroup=" + URLEncoder.encode(eventGroup) +
                "&amp;eventVals=" + URLEncoder.encode(eVals) + 
                "&amp;objectGroup=" + URLEncoder.encode(objectGroup) + "&amp;objectVals=" + URLEncoder.encode(oVals) +
                "&amp;userGroup=" + URLEncoder.encode(userGroup) + "&amp;userVals=" + URLEncoder.encode(uVals) +
                "&amp;lastSortBy=" + URLEncoder.encode(sortBy) + "&amp;lastSortOrder=" + URLEncoder.encode(sortOrder) +
                "&amp;pageNumber=" + pageNumber +
                "&amp;pageCount=" + pageCount +
                "&amp;displayMode=" + URLEncoder.encode(displayMode));

    }

    /**
     * Called by perform() of the Global Audit Trail action class.
     * Generates the column headers in the main content frame's table
     */
    private String createContentHeaderHtml(
       String formValues,
       String sortBy, String sortOrder,
       int recordId,
       String displayMode) 
    {
        int i = 0;
        // Labels come from the message resources Struts stores under its default servlet-context
        // key, looked up as "admin.globalAuditTrail.header." plus the display name.
        MessageResources mr = (MessageResources) getServlet().
                        getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
        // display and elements are parallel arrays: index i pairs a label key with the XML name
        // used both as the sortBy value and for the sort-arrow match.
        String[] display = {"userID", "action", "object", "date", "message"};
        String[] elements = {
               AuditConstants.XML_ATTR_USERID,
               AuditConstants.XML_ATTR_EVENTTYPE,
               AuditConstants.XML_ATTR_ENTITYTYPE,
               AuditConstants.XML_ATTR_RECORDDATE,
               AuditConstants.XML_ELEMENT_VERBATIM
               };
        String[] elementsDisplayed = display;
        String[] xmlElements = elements;
        StringBuffer contentHeaderHtml = new StringBuffer();
        // The leading cell is a blank selection cell in default and export modes and a "Record"
        // heading otherwise, matching the leading cell of each data row.
        if (displayMode.equalsIgnoreCase("default") || displayMode.equalsIgnoreCase("export"))
           contentHeaderHtml.append("<tr><td class='contentsSelectionCell'>&nbsp;</td>");
        else
           contentHeaderHtml.append("<tr><td class='dataColumnHeaderLeft'>Record</td>");
        for (i=0; i<elementsDisplayed.length; i++) {
            String currentElementName = elementsDisplayed[i];
            // In list view, each header links back with actionType=sort, the current state and the
            // column's XML name. The active column gets an up arrow for ascending or a down arrow
            // for descending, and the others get a spacer image so columns keep their width.
            if (recordId == -1) {
                contentHeaderHtml.append(
                    "<TD class='dataColumnHeaderLeft'>" +
                    "<a class='metadataColumnHeader' href='globalAuditTrail.do?actionType=sort" +
                    formValues + "&amp;sortBy=" + xmlElements[i] + "'> ");
                contentHeaderHtml.append(
                    mr.getMessage("admin.globalAuditTrail.header." + currentElementName));
                contentHeaderHtml.append("</a>");
                if (sortBy.equalsIgnoreCase(xmlElements[i])) {
                   contentHeaderHtml.append("&nbsp;&nbsp;<img align=absmiddle alt='sortDirectionArrow' " +
                    ( sortOrder.equalsIgnoreCase("ascending") ?
                      "src='/p21/portal/common/images/default/graphics/up.gif'>" :
                      "src='/p21/portal/common/images/default/graphics/down.gif'>"));
                }
                else {
                   contentHeaderHtml.append("&nbsp;&nbsp;<img align=absmiddle alt='spacer' " +
                                   "src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
                }
            }
            else { // Display single audit record...
                // A single record is shown with plain headers and no sort links, since there is
                // only one row to order.
                contentHeaderHtml.append("<TD class='dataColumnHeaderLeft'>");
                contentHeaderHtml.append(
                    mr.getMessage("admin.globalAuditTrail.header." + currentElementName));
                contentHeaderHtml.append("&nbsp;&nbsp;<img align=absmiddle alt='spacer' " +
                                   "src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
            }
            contentHeaderHtml.append("</td>");
        }
        contentHeaderHtml.append("</tr>");
        return (contentHeaderHtml.toString());

    }
 
    /**
     * Create the html for the audit trail records
     */
    public String createContentHtml(Document xmlDoc,
                                String formValues,
                                Hashtable nTable,
                                String sortBy, 
                                int recordId,
                                String displayMode)
    {

        int i, dx;
        // Default and export modes show a blank leading cell in each row; any other mode, such as
        // printable, shows the row's one-based number.
        boolean defaultDisplayMode = displayMode.equalsIgnoreCase("default");
        boolean exportDisplayMode = displayMode.equalsIgnoreCase("export");
        Element rootElement;
        MessageResources mr = (MessageResources) getServlet().
                        getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

        String[] elements = {AuditConstants.XML_ATTR_USERID,
                         AuditConstants.XML_ATTR_EVENTTYPE,
                         AuditConstants.XML_ATTR_ENTITYTYPE,
                         AuditConstants.XML_ATTR_RECORDDATE,
                         AuditConstants.XML_ELEMENT_VERBATIM
                    };
        String[] xmlElements = elements;

        // The fallback row spans all five data columns and shows the localized no-records message,
        // used when the document is null or has no records.
        String noMatchMessage =  
           "<tr class='contentsArea'>" +
           (defaultDisplayMode ? 
              "<td class='contentsSelectionCell'>&nbsp;</td>" :
              "<td class='contentsMetadataCellLeft'>0</td>") +
           "<td colspan=" + xmlElements.length + " class='contentsMetadataCellLeft'>" +
            mr.getMessage("admin.globalAuditTrail.header.noRecords") + 
           "</td></tr>";

        StringBuffer contentHtml = new StringBuffer();
        if (xmlDoc != null) {
           rootElement = xmlDoc.getRootElement();

           String  elementVal;
           // Each AUDITRECORD child of the root is one table row; dx is its zero-based position
           // within the fetched page.
           List vList = rootElement.getChildren(AuditConstants.XML_ELEMENT_AUDITRECORD);
           ListIterator iter = vList.listIterator();
           Element vElement;
           if (iter.hasNext()) {
              dx = 0;
              while (iter.hasNext()) {
              
                 // If recordId != -1, then we need to find recordId
                 // element in ListIterator...make sure we move dx up to that point
                 if (recordId != -1) {
                     // To show one record, the iterator is advanced until dx equals recordId, and
                     // the next() below then reads that record. For example, recordId 2 skips
                     // indexes 0 and 1 and reads index 2. A recordId past the page's last record
                     // makes next() throw, which perform turns into the failure forward.
                     while (dx != recordId) {
                         dx++;
                         vElement = (Element)iter.next();
                     }
                 }
                 vElement = (Element)iter.next();

                 // Numbered rows print dx+1, so the first record of the page shows 1.
                 if(defaultDisplayMode || exportDisplayMode) {
                    contentHtml.append("<tr class='contentsArea'>" +
                                      "<td class='contentsSelectionCell'>&nbsp;</td>");
                 }
                 else {
                    contentHtml.append("<tr class='contentsArea'>" +
                                      "<td class='contentsMetadataCellLeft'>" + 
                                      (dx+1) + "&nbsp;</td>");
                 }
                 // The loop covers only the first four columns, which are attributes; the verbatim
                 // text is a child element and is added after the loop. The == tests work because
                 // xmlElements holds the same constant references it is compared against.
                 for (i=0; i<xmlElements.length-1; i++) {
                     /**
                     *  NOTE: last element in array is not a valid XML attribute (XML_ELEMENT_VERBATIM)
                     *        so we will skip element val lookup for this element
                     */
                     elementVal = vElement.getAttributeValue(xmlElements[i]);
                     contentHtml.append("<td name='foobar' class='contentsMetadataCellLeftNoWrap'>");
                     if (xmlElements[i] == AuditConstants.XML_ATTR_USERID) {
                             // A user cell links to userSettings.do in view mode. It carries a
                             // redirURL back to this search, with the current state and recordId,
                             // so returning restores the same view.
                             contentHtml.append(
                                "<a href='userSettings.do?parentPath=" 
                                + "&amp;redirURL=" + URLEncoder.encode("globalAuditTrail.do?actionType=go" 
                                + formValues + "&amp;sortBy=" + sortBy + "&amp;recordId=" + recordId)
                                + "&amp;mode=view" 
                                + "&amp;username=" + URLEncoder.encode(String.valueOf(elementVal))
                                + "'> " + escapeHtml(elementVal));
                     }
                     else if (xmlElements[i] == AuditConstants.XML_ATTR_PATH) {
                             // A cell whose attribute is the path gets a link that re-runs the
                             // search showing only the record at index dx.
                             contentHtml.append("<a href='globalAuditTrail.do?actionType=go" + formValues +
                                                "&amp;sortBy=" + sortBy + "&amp;recordId=" + dx + "'> ");
                             contentHtml.append(elementVal);
                     }
                     else if (xmlElements[i] == AuditConstants.XML_ATTR_RECORDDATE) {
                            // The record date is converted by DateUtils.convertToShortString
                            // before display.
                            contentHtml.append(DateUtils.convertToShortString(elementVal));
                     }
                     else {
                         // Event types are shown through nTable's display names. A type missing
                         // from the table yields null, which StringBuffer.append writes as "null".
                         if(xmlElements[i] == AuditConstants.XML_ATTR_EVENTTYPE)
                            contentHtml.append((String)nTable.get(elementVal));
                         else
                            contentHtml.append(elementVal);
                     }
                     contentHtml.append("</td>");
                 }
                 // The verbatim message is HTML-escaped first, then HtmlUtils converts its
                 // whitespace for display.
                 contentHtml.append("<td name='foobar' class='contentsMetadataCellLeft'>" +
                    HtmlUtils.convertWhitespace(
                       escapeHtml(vElement.getChildText(xmlElements[xmlElements.length-1]))) + "</td>");
                 contentHtml.append("</tr>");

                 // With a single record selected, the loop stops after one row; in list mode dx
                 // advances once per row so the row numbers stay in step.
                 if (recordId != -1) {
                      // Only one record to display...we're done
                      break;
                 }
                 dx++;
              }
           }
           else {
              contentHtml.append(noMatchMessage); // No records found -- xml Document is empty
           }
        }
        else {
              contentHtml.append(noMatchMessage); // No records found -- xml Document is null
        }
        return (contentHtml.toString());
    }

    /**
     * Passes null through unchanged and otherwise delegates to HtmlUtils.htmlEncodeWithoutSpace;
     * it is used for the user id and the verbatim text.
     */
    private static String escapeHtml(String s) {
        return s == null ? null : HtmlUtils.htmlEncodeWithoutSpace(s);
    }
}
