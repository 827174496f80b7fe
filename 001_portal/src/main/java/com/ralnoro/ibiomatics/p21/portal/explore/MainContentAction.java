package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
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


/**
 * Retrieves the children of the selected hierarchy item.  Also performs
 * cut, copy, delete and paste.
 *
 */
public class MainContentAction
    extends RightFrameAction {

    private static Log log = LogFactory.getLog(MainContentAction.class.getName());
    private static Log perf_log = LogFactory.getLog("SDD.PERFORMANCE");
    private static int PAGE_SIZE = 10;

    static {
        // Read once when the class loads. "searchPageSize" must be set and numeric, or class
        // initialisation fails. It must not be 0, because it divides the record count.
        Application p21Application = Application.getApplication();
        //get the page size from the application attributes
        PAGE_SIZE = (new Integer((String)p21Application.getAttribute("searchPageSize"))).intValue();
    }

    /**
     * Handles the request; decides if the request is a main content request,
     * or a basic or advanced search execution request.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm.
     * @param request The HTTP request.
     * @param response The HTTP response.
     *
     * @return ActionForward used to forward to the appropriate JSP page.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     */
    public ActionForward perform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
                          throws IOException, ServletException {

        if (log.isDebugEnabled()) {
            log.debug(">>> perform()");
        }

        long starttime = System.currentTimeMillis();

        ActionForward actionForward;

        MainContentForm mcf = (MainContentForm)form;

        // If isSearch is "true", a search is run. Otherwise the main content list is shown when
        // navigate is "true" or no search is saved in the session. With navigate absent or not
        // "true" and a saved search present, the request pages through that saved search, and the
        // state stored by the search branch is restored.
        String isSearch = mcf.getIsSearch();

        HttpSession httpSession = request.getSession();
        Session p21Session = Session.getInstance(httpSession);

        //perform the search, or the content request
        if ((isSearch != null) &&
            (isSearch.equalsIgnoreCase("true"))) {

            String searchScope = mcf.getSearchScope();
            String action = mcf.getGroupAction();
            mcf.setAction(action);

            if (log.isDebugEnabled()) {
                log.debug("PERFORM::  action: " +
                          action + "   searchScope: " +
                          searchScope);
            }
            //set the searchScope and processes the search
            actionForward = processSearch(mapping, form, request, response);

            /**
             * save the search state in the session if the search is not coming from
             * the advanced form and the action is not preObjectSearch
             */
            if (!searchScope.equals("prep_adv_form") &&
                (action == null || (action != null && !action.equals("preObjectSearch")))) {

                // State is saved except when preparing the advanced form or opening a saved search
                // in it, so those steps keep the last executed search available for paging.
                // securityAlert makes the next main content request check the readability of the
                // ancestors.
                p21Session.setAttribute("ibiomatics.platformui.securityAlert", "true");
                p21Session.setAttribute("ibiomatics.platformui.issearch", mcf.getIsSearch());
                p21Session.setAttribute("ibiomatics.platformui.searchContext", mcf.getSearchContext());
                p21Session.setAttribute("ibiomatics.platformui.searchScope", mcf.getSearchScope());
                p21Session.setAttribute("ibiomatics.platformui.objectName", mcf.getSearchObjectName());

                p21Session.setAttribute("search_typeDefName", mcf.getTypeDefName());
                p21Session.setAttribute("search_typeDefDisplayName", mcf.getTypeDefDisplayName());
                p21Session.setAttribute("search_attributeName", mcf.getAttributeName());
                p21Session.setAttribute("search_attributeDisplayName", mcf.getAttributeDisplayName());
                p21Session.setAttribute("search_attributeValue", mcf.getAttributeValue());
                p21Session.setAttribute("search_operator", mcf.getOperator());
                p21Session.setAttribute("search_caseSensitive", mcf.getCaseSensitive());
                p21Session.setAttribute("search_match", mcf.getMatch());

                int pageNumber = mcf.getPageNumber();
                // -1 means no page was requested, so the first page is stored.
                if (pageNumber == -1) {
                    pageNumber = 1;
                }
                p21Session.setAttribute("ibiomatics.platformui.pageNumber",new Integer(pageNumber));
            }
        } else if (mcf.getNavigate() != null &&
                 ((mcf.getNavigate() == null) || (mcf.getNavigate().equals("true"))) ||
                 (p21Session.getAttribute("ibiomatics.platformui.issearch")) == null) {

            //process the main content request
            actionForward = processMainContent(mapping, form, request, response);

            /**
             * remove ibiomatics.platformui.issearch from the session
             */
            p21Session.removeAttribute("ibiomatics.platformui.issearch");

        } else {
            //process the page request for a search

            /**
             * restore the search state from the session
             */
            mcf.setIsSearch((String)p21Session.getAttribute("ibiomatics.platformui.issearch"));
            mcf.setSearchContext((String)p21Session.getAttribute("ibiomatics.platformui.searchContext"));

            // Restores the criteria saved by the search branch, so the requested page is searched
            // with the same terms.
            mcf.setTypeDefName((String[])p21Session.getAttribute("search_typeDefName"));
            mcf.setTypeDefDisplayName((String[])p21Session.getAttribute("search_typeDefDisplayName"));
            mcf.setAttributeName((String[])p21Session.getAttribute("search_attributeName"));
            mcf.setAttributeDisplayName((String[])p21Session.getAttribute("search_attributeDisplayName"));
            mcf.setAttributeValue((String[])p21Session.getAttribute("search_attributeValue"));
            mcf.setOperator((String[])p21Session.getAttribute("search_operator"));
            mcf.setCaseSensitive((String[])p21Session.getAttribute("search_caseSensitive"));
            mcf.setMatch((String)p21Session.getAttribute("search_match"));

            /**
             * if the searchScope is empty, get the searchScope from the session
             */
            String searchScope = mcf.getSearchScope();
            // A request without a scope reuses the saved one.
            if ((searchScope == null) ||
                ((searchScope != null) && (searchScope.equals("")))) {

                mcf.setSearchScope((String)p21Session.getAttribute("ibiomatics.platformui.searchScope"));
                searchScope = mcf.getSearchScope();
            }
            //get the object name of the saved advanced search
            mcf.setSearchObjectName((String)p21Session.getAttribute("ibiomatics.platformui.objectName"));

            //set the page number
            int newPageNumber = mcf.getPageNumber();
            // Saved together with issearch in the search branch, so it is present whenever a saved
            // search is being paged.
            int previousPageNumber = ((Integer)p21Session.getAttribute("ibiomatics.platformui.pageNumber")).intValue();

            // No page, or the same page, keeps the stored page. A different page replaces it for
            // later requests.
            if ((newPageNumber == -1) ||
               ((newPageNumber != -1) && (newPageNumber == previousPageNumber))) {

                mcf.setPageNumber(previousPageNumber);
            } else {
                p21Session.setAttribute("ibiomatics.platformui.pageNumber",
                                        new Integer(newPageNumber));
            }
            //if searchScope is a saved search and groupAction is empty set groupAction to paging
            String groupAction = mcf.getGroupAction();
            if (((groupAction == null) || ((groupAction != null) && groupAction.equals(""))) &&
                (!searchScope.equals("prep_adv_form")) &&
                (!searchScope.equals("portal")) && (!searchScope.equals("portal_advanced"))) {

                // "paging" sends performSearch straight to sddSearch with the restored criteria.
                mcf.setGroupAction("paging");
            }
            actionForward = processSearch(mapping, form, request, response);
        }

        long endtime = System.currentTimeMillis()-starttime;
        //get the results context and set parentPath
        String updatedParentPath = mcf.getParentPath();

        // An empty or "Home" parent path falls back to the object last shown by
        // processMainContent, which stores it at the end of every call.
        if ((updatedParentPath == null) ||
            ((updatedParentPath != null) &&
             ((updatedParentPath.equals("")) || (updatedParentPath.equals("Home"))))) {

            String currentSelectedObject = ((String)p21Session.getAttribute("currentSelectedObject"));
            updatedParentPath = currentSelectedObject;
        }
        mcf.setParentPath(updatedParentPath);

        if (log.isDebugEnabled()) {
            log.debug("<<< perform()");
        }

        //return the forward from process search or process main content
        return actionForward;
    }

    /**
     * Handles the Main Content page request, and executes cut, copy, delete
     * and paste service(s).
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm.
     * @param request The HTTP request.
     * @param response The HTTP response.
     *
     * @return ActionForward used to forward to the appropriate JSP page.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     */
    public ActionForward processMainContent(ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response)
                                     throws IOException, ServletException {

        if (log.isDebugEnabled()) {
            log.debug(">>> processMainContent()");
        }
        MainContentForm mcf = (MainContentForm)form;
        HttpSession httpSession = request.getSession();
        Session p21Session = Session.getInstance(httpSession);

        Locale locale = getLocale(request);

        //get the results context and set parentPath
        String updatedParentPath = mcf.getParentPath();

        // null, "", the literal "null" and "Home" all mean the root "/".
        if ((updatedParentPath == null) ? true :
            (((updatedParentPath != null) &&
            ((updatedParentPath.equals(""))) || (updatedParentPath.equals("null")) ||
             (updatedParentPath.equals("Home"))))) {

            updatedParentPath = "/";
        }

        String forwardTo = null;
        ExploreServiceHandler esHandler = null;
        String principal = request.getRemoteUser();

        //check parents of the default to see if alert is needed
        if ((p21Session.getAttribute("ibiomatics.platformui.securityAlert") != null) ||
            ((mcf.getFromShortcut() != null) && (mcf.getFromShortcut().equals("true")))) {

            // This check runs only when a search has set securityAlert or the request comes from a
            // shortcut.
            if (log.isDebugEnabled()) {
                log.debug("Check parents & fromShortcut is: " +
                    mcf.getFromShortcut());
            }
            try {
                //get the service handler
                try {
                    esHandler = (ExploreServiceHandler)ServiceHandlerFactory.
                                                                getFactory().
                                                                getInstance("class.handler.explore",
                                                                            locale, null);
                } catch (ServiceHandlerFactoryException se) {
                    String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                                   locale, "0001",
                                                                   new String[]{"MainContentAction", se.getMessage()});
                    throw new ActionException("0001", exceptionMsg,
                                              se);
                }

                /**
                 * check if the object is readable
                 */
                if (!esHandler.isReadable(updatedParentPath, principal)) {
                    String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                               locale, "us1000",
                                                               new String[]{updatedParentPath});
                    // Any exception in this block, this one included, leads to the "failure"
                    // forward with a history back link. The usageError page is not used here.
                    throw new UsageException("us1000", usageMsg);
                }

                /**
                 * check if any of the ancestors are not readable
                 */
                boolean allReadable = true;
                if (!updatedParentPath.equals("/")) {

                    // Ancestors are collected bottom-up and checked from the top. For "/a/b/c" the
                    // list is ["/a/b", "/a"], and "/a" is checked first. The root is never checked
                    // as an ancestor. Paths must start with '/', because getParentPath throws on a
                    // path without one.
                    String ancestorString = getParentPath(updatedParentPath);
                    Vector ancestors = new Vector();

                    while (!ancestorString.equals("/")) {
                        ancestors.addElement(ancestorString);
                        ancestorString = getParentPath(ancestorString);
                    }

                    for (int i = ancestors.size(); i > 0; i--) {
                        ancestorString = (String)ancestors.elementAt((i - 1));

                        if (!esHandler.isReadable(ancestorString, principal)) {
                            // An unreadable ancestor does not block the page. It only stops the
                            // frame refresh and keeps or sets securityAlert.
                            mcf.setRefreshFrame("false");
                            allReadable = false;
                            break;
                        }
                    }
                }

                // The alert is cleared only once the whole chain is readable. Otherwise it stays
                // for the next request.
                if (allReadable) {
                    /**
                     * remove securityAlert from the session
                     */
                    p21Session.removeAttribute("ibiomatics.platformui.securityAlert");
                } else {
                    /**
                     * if ancestor is NOT readable and from shortcut link
                     * set session attribute securityAlert.
                     */

                    if ((mcf.getFromShortcut() != null) && (mcf.getFromShortcut().equals("true"))) {
                          p21Session.setAttribute("ibiomatics.platformui.securityAlert", "true");
                    }
                }

            }
            catch (Exception e) {
                request.setAttribute("backToUrl", "history");
                request.setAttribute("exception", e);
                return mapping.findForward("failure");
            }
        }
        try {
          //get the service handler
          try {
            // Reuses the handler created by the security check when that check ran.
            if (esHandler == null) {
              esHandler = (ExploreServiceHandler)ServiceHandlerFactory.
                          getFactory().
                          getInstance("class.handler.explore",
                                      locale, null);
            }
          } catch (ServiceHandlerFactoryException se) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                locale, "0001",
                new String[] {"MainContentAction", se.getMessage()});
            throw new ActionException("0001", exceptionMsg, se);
          }

          /**
           * allow for sorting of children domain objects
           */
          String sortAttribute = mcf.getSortAttribute();

          // An empty sortAttribute means no column was clicked, so the session's attribute and
          // order are kept. Clicking the current column toggles between 0 and 1, and a new column
          // starts at 0. For example, with session "name"/0, clicking "name" gives 1, and clicking
          // "date" gives "date"/0. sortAttribute must not be null.
          int order = 0;
          int newOrder = 0;

          String oldSortAttribute = "";

          String newSortAttribute;
          /**
           * when sortAttribute equals "", the sort attribute and
           * order are obtained from the user session
           */
          if (sortAttribute.equals("")) {
              newSortAttribute = p21Session.getSortAttribute();
              newOrder = p21Session.getOrder();
          } else {
              //determine if the sort order must be reversed
              oldSortAttribute = p21Session.getSortAttribute();
              newSortAttribute = sortAttribute;
              if (oldSortAttribute.equals(sortAttribute)) {
                  order = p21Session.getOrder();
                  if (order == 0) {
                      newOrder = 1;
                  } else {
                      newOrder = 0;
                  }
              } else {
                  newOrder = 0;
              }
          }

          /**
           * set the sort attribute and order
           */
          mcf.setSortAttribute(newSortAttribute);
          mcf.setSortOrder(newOrder);

          String action = mcf.getGroupAction();
          if (log.isDebugEnabled()) {
            log.debug("perform() - groupAction:  " + mcf.getGroupAction());
          }

          //perform cut, copy, delete and paste services...
          if (action != null) {
            String[] childIds = mcf.getChildIds();
            String[] childTypes = mcf.getChildTypes();

            if (action.equals("Cut")) {
              //cuts childIds for later cutAndPaste
              cutObjects(p21Session, childIds, childTypes);

            } else if (action.equals("Copy")) {
              //copies childIds for later copyAndPaste
              copyObjects(p21Session, childIds, childTypes);

            } else if (action.equals("Export") ){
              // Export, ESign, Version and AssignSigners pass the selected ids to another page
              // through the session and return at once. This skips the listing, the new token and
              // the currentSelectedObject update. With no selection they fall through to the
              // normal listing.
              if (childIds != null) {
                p21Session.setAttribute("ibiomatics.doid.export", childIds);
                return (mapping.findForward("export"));
              }

            } else if (action.equals("ESign") ){
              if (childIds != null) {
                p21Session.setAttribute("ibiomatics.doid.esign", childIds);
                return (mapping.findForward("esign"));
              }
            } else if (action.equals("Version") ){
              if (log.isDebugEnabled()) {
                log.debug("version ");
              }
              if (childIds != null) {
                if (log.isDebugEnabled()) {
                  log.debug("versioning : " + childIds.length);
                }
                p21Session.setAttribute("ibiomatics.doid.version", childIds);
                return (mapping.findForward("versionSummary"));
              }
            } else if (action.equals("AssignSigners") ){
              if (childIds != null) {
                p21Session.setAttribute("ibiomatics.doid.assignSigners", childIds);
                return (mapping.findForward("assignSigners"));
              }

            } else if (action.equals("Paste") || action.equals("SpecialPaste")) {

                // Check token before processing rest of this page.
                // If a token is present in the request and valid,
                // we'll reset the token so that the user can't reload
                // this page and generate further processing.
                if (!this.isTokenValid(request)) {
                   if (log.isErrorEnabled()) {
                      log.error("Invalid token");
                   }
                   String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                                  locale, "us0008",
                                                                  new String[] {"Paste"});
                   // A reload or a second submission of the same page ends here. The paste is not
                   // repeated, and the user sees us0008 instead.
                   mcf.setUsageErrorMessage(exceptionMsg);

                } else {

                    //pastes a cut or copied object from one location to another
                    String pasteToObjectPath = mcf.getParentPath();
                    String[] cutObjectIds = null;
                    String[] copyObjectIds = null;
                    String[] cutObjectTypes = null;
                    String[] copyObjectTypes = null;
                    // The clipboard holds either cut or copied ids, never both, because cutObjects
                    // and copyObjects each remove the other key. Cut is checked first.
                    Object objs = p21Session.getAttribute("ibiomatics.doid.cut");
                    if ((objs != null) && (objs instanceof String[])) {
                      cutObjectIds = (String[])objs;
                      cutObjectTypes = (String[])p21Session.getAttribute("ibiomatics.doid.cut.type");
                      //test for copied object
                    } else {
                      objs = p21Session.getAttribute("ibiomatics.doid.copy");
                      if ((objs != null) && (objs instanceof String[])) {
                        copyObjectIds = (String[])objs;
                        copyObjectTypes = (String[])p21Session.getAttribute("ibiomatics.doid.copy.type");
                      }
                    }
                    // This is "TRUE" after a successful cut-and-paste. cutObjects and copyObjects
                    // set it to "FALSE" with every new selection, so it is present whenever cut
                    // ids are.
                    String pasted = (String)p21Session.getAttribute("ibiomatics.doid.pasted");

                    boolean success = true;
                    if ((cutObjectIds != null) && !(objs instanceof String)) {
                      //paste cut objects if not already done
                      if (pasted.equals("FALSE")) {
                        success = pasteObjects(cutObjectIds,
                                               cutObjectTypes,
                                               pasteToObjectPath,
                                               "CutAndPaste",
                                               esHandler,
                                               locale,
                                               mcf,
                                               request.getRemoteUser());
                        if (success) {
                          p21Session.setAttribute("ibiomatics.doid.pasted", "TRUE");
                        }
                      } else {
                        if (log.isDebugEnabled()) {
                          log.debug("cann't paste more than once");
                        }
                        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                                       locale, "us0004",
                                                                       new String[]{});
                        mcf.setUsageErrorMessage(exceptionMsg);
                      }
                      //paste copied objects
                    } else if ((copyObjectIds != null) && !(objs instanceof String)) {
                      success = pasteObjects(copyObjectIds,
                                             copyObjectTypes,
                                             pasteToObjectPath,
                                             "CopyAndPaste",
                                             esHandler,
                                             locale,
                                             mcf,
                                             request.getRemoteUser());
                      //nothing cut or copied
                    } else {
                      String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                                 locale, "us0003",
                                                                 new String[]{});
                      mcf.setUsageErrorMessage(usageMsg);
                    }

                    // Reset token in order to prevent this page from regenerating further processing.
                    this.resetToken(request);
                }

            } else if (action.equals("Delete")) {
              if (log.isDebugEnabled()) {
                log.debug("delete ");
              }
              if (childIds != null) {
                if (log.isDebugEnabled()) {
                  log.debug("delete - number of ids: " + childIds.length);
                }
                if (log.isDebugEnabled()) {
                  log.debug("delete - number of types: " + childTypes.length);
                }
                deleteObjects(childIds, childTypes, esHandler, mcf, request.getRemoteUser(), locale);
              }
            } else if(action.equals("unlock") ){

              // checkLockedBy throws when the current user does not hold the lock. That exception,
              // like 2026 below, is handled by the catch at the end of this method.
              String path = mcf.getPath();

              //check if current user has locked this object
              //throws ActionException if current user did NOT lock the object
              checkLockedBy(path, locale, request);

              PropertyServiceHandler pph = new PropertyServiceHandler(locale);
              boolean unlock = pph.unlockEntityByPath(path);

              if (unlock == false) {
                String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale, "2026",
                    new String[]{path});
                throw new ActionException("2026", exceptionMsg);
              }
            }
          }

            if (log.isDebugEnabled()) {
                log.debug("updatedParentPath: " + updatedParentPath);
            }
            //make sure updatedParentPath exists
            int index;
            // Climbs to the nearest existing ancestor when the shown object has gone, so "/a/b/c"
            // with c deleted becomes "/a/b". The loop stops at a top-level path such as "/a" (last
            // '/' at index 0) and at "/" without checking whether they exist.
            while (((index = updatedParentPath.lastIndexOf('/')) != -1) &&
                   (index != 0) && !esHandler.entityExistsByPath(updatedParentPath)) {

                          updatedParentPath = updatedParentPath.substring(0, index);
                          if (log.isDebugEnabled()) {
                              log.debug("updatedParentPath: " + updatedParentPath);
                          }
            }

            //get the domainObjects based on updatedParentPath
            Vector domainObjects = esHandler.getChildren(updatedParentPath,
                                                         newSortAttribute,
                                                         newOrder);

            int numDomainObjs = domainObjects.size();
            HashMap userRoles = null;
            HashMap objectTypeRoles = new HashMap();
            Hashtable actionHash = null;

            //determine the default action to use for each child object
            if (numDomainObjs > 0) {
                // Roles and the action table are fetched only when there are children to label.
                if (userRoles == null) {
                  CommonServiceHandler csh = null;
                  /**
                   * get the service handler
                   */
                  csh = getServiceHandler(request);

                  userRoles = csh.getUserRolesMap(request, principal);
                }


                if (actionHash == null) {
                    Application application = Application.getApplication();
                    actionHash = ((MenuConfiguration)application.getAttribute("menuConfiguration")).getActionHash();
                }
            }

            //determine which action to use for each object based on PolicyRole configuration for object type
            for (int jj = 0; jj < numDomainObjs; jj++) {

                //get the object
                PlatformObject currentObject = (PlatformObject)domainObjects.get(jj);
                //get the type
                String objectType = currentObject.getType();
                //determine if this type has been done before
                String defaultOrAlternative = ((String)objectTypeRoles.get(objectType));
                // objectTypeRoles caches the result per type, so checkPolicy runs once for each
                // distinct type in the listing.
                if (defaultOrAlternative == null) {
                    defaultOrAlternative = checkPolicy(actionHash, userRoles, objectType);
                    objectTypeRoles.put(objectType,defaultOrAlternative);
                }
                //set the action
                currentObject.setDefaultActionToUse(defaultOrAlternative);
            }

            //set sort attribute and order values in session
            if (!"".equals(sortAttribute)) {
              // The session is updated only after the children were read, and only for a clicked
              // column, so a failed request does not flip the stored order.
              if (!oldSortAttribute.equals(sortAttribute)) {
                p21Session.setSortAttribute(newSortAttribute);
              }
              p21Session.setOrder(newOrder);
            }
            //update mcf with parentPath and domainObjects
            mcf.setParentPath(updatedParentPath);
            mcf.setDomainObjects(domainObjects);

            //get the show description setting from userSettings
            UserSettingsServiceHandler ush = new UserSettingsServiceHandler();
            Hashtable prefs = ush.getUserPreferences(request);
            // The "description" preference must be a non-empty list, and its first element is the
            // setting.
            mcf.setShowDescription((String)((List)prefs.get("description")).get(0));
            //store user's column layout
            mcf.setColumnsDisplay((List)prefs.get("columnsDisplay"));

            /**
             * set the title based on targetName
             */
            String titleName = "";
            setTitle(updatedParentPath,titleName,form,locale,mapping);

        }
        catch (Exception e) {

          // The back link reopens the context of the path reached so far. If building it fails,
          // the browser history is used instead.
          String replaceParms = "$path$=" + updatedParentPath;
          String backToUrl;
          try {
            backToUrl = UrlUtils.getActionUrl("LinkActions",
                                                 "null",
                                                 "context",
                                                 "explore.xml",
                                                 replaceParms,
                                                 locale);
          } catch (ActionException ae){
            request.setAttribute("backToUrl", "history");
            request.setAttribute("exception", ae);
            return mapping.findForward("failure");
          }

          request.setAttribute("backToUrl", backToUrl);
          request.setAttribute("isBackToUrlEncoded", "TRUE");
          request.setAttribute("exception", e);

          // Usage problems get their own page, and everything else is a failure.
          if (e instanceof UsageException) {
              forwardTo = "usageError";
          } else {
              forwardTo = "failure";
          }
        }

        mcf.setCanBookmark("canBookmark");

        // Save a new token in the request in order to prevent the user
        // from refreshing the page and redoing any processing.
        this.saveToken(request);

        // Stored even after an error. perform() and the advanced search form read it as the
        // current location.
        p21Session.setAttribute("currentSelectedObject", updatedParentPath);
        httpSession.setAttribute("p21Context", new ContextObject(updatedParentPath));

        if (log.isDebugEnabled()) {
            log.debug("<<< processMainContent()");
        }
        // Without an error, the superclass builds the forward.
        if (forwardTo == null) {
            return super.perform(mapping, form, request, response);
        } else {
            return (mapping.findForward(forwardTo));
        }
    }

    /**
     * Checks if a role is allowed on the object; if no, then make actionToUse
     * AlternativeDefault.
     *
     * @param actionHash - the set of rows (Table) from menuConfiguration.getActionHash()
     * @param userRoles map of the roles for this user
     * @param objType the type
     *
     * @return String action to use.
     */
    private String checkPolicy(Hashtable actionHash,
                               HashMap userRoles,
                               String objType) {

        if (log.isDebugEnabled()) {
          log.debug(">>> checkPolicy()");
        }
        // A type with no configured roles always gets "Default". Otherwise the user needs at least
        // one of the listed roles, looked up by name in userRoles, or the type gets
        // "AlternativeDefault".
        String defaultOrAlternative = "Default";

        Vector rolesFound = (Vector)actionHash.get(objType);
        if (rolesFound != null) {

          boolean isUserInRole = false;

          for (int kk = 0; kk < rolesFound.size(); kk++) {
            if (userRoles.get((String)rolesFound.elementAt(kk)) != null) {
              isUserInRole = true;
              break;
            }
          }

          if (!isUserInRole) {
            defaultOrAlternative = "AlternativeDefault";
          }
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< checkPolicy()");
        }

        return defaultOrAlternative;
    }

    /**
     * Checks if a role is allowed on the object; if no, then make actionToUse
     * AlternativeDefault.
     *
     * @param request the http request.
     * @param objType the type
     *
     * @return String action to use.
     */
    public String checkPolicy(HttpServletRequest request,
                              String objType) {

        if (log.isDebugEnabled()) {
            log.debug(">>> checkPolicy()");
        }

        //get the Menu Configuration
        Application application = Application.getApplication();
        MenuConfiguration menuConfiguration =
                (MenuConfiguration)application.getAttribute("menuConfiguration");
        Hashtable actionHash = menuConfiguration.getActionHash();

        Vector rolesFound = (Vector)actionHash.get(objType);

        // Same rule as the private overload, but each role is tested through isUserInRole, which
        // fetches the user's roles again on every call. A failure while checking is printed and
        // counts as not in role, so the result is "AlternativeDefault".
        String defaultOrAlternative = "Default";

        if (rolesFound == null) {
          return defaultOrAlternative;
        }
        String roleFound = "";
        boolean isUserInRole = false;

        //determine if object's roles are in user's roles
        try {
            for (int kk = 0; kk < rolesFound.size(); kk++) {
                roleFound = (String)rolesFound.elementAt(kk);
                isUserInRole = isUserInRole(request, roleFound);
                if (isUserInRole) {
                    break;
                }
            }

        } catch (ActionException ae) {
          ae.printStackTrace();

        }
        if (!isUserInRole) {
            defaultOrAlternative = "AlternativeDefault";
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< checkPolicy()");
        }
        return defaultOrAlternative;
    }

    /**
     * Checks if remote user is in the specified role.
     * If in role, then will return true.
     *
     * @param request the http request.
     * @param role is a String role
     *
     * @return boolean true = in role, false = not in role.
     */
    private boolean isUserInRole(HttpServletRequest request, String role)
                          throws ActionException {

        if (log.isDebugEnabled()) {
            log.debug(">>> isUserInRole()");
        }

        boolean isUserInRole = false;
        String[] userRoles = null;
        String username = null;

        try {
            username = request.getRemoteUser();

            CommonServiceHandler csh = getServiceHandler(request);
            userRoles = csh.getUserRoles(request, username);

            // Exact, case-sensitive match against the role names returned by the handler. Any
            // failure, including a null role list, becomes ActionException 0026.
            for(int i=0; i<userRoles.length; i++){
              if(role.equals(userRoles[i])){
                isUserInRole = true;
                break;
              }
            }

        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                           request.getLocale(), "0026",
                                                           new String[]{username, role, e.getMessage()});
            throw new ActionException("0026", exceptionMsg, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isUserInRole()");
        }
        return isUserInRole;
    }

    /**
     * Gets the CommonServiceHandler.
     *
     * @param request The HTTP request.
     *
     * @return CommonServiceHandler.
     *
     * @exception ActionHandlerException if a handler exception occurs.
     */
    private CommonServiceHandler getServiceHandler(HttpServletRequest request)
                                                       throws ActionHandlerException {

      if (log.isDebugEnabled()) {
          log.debug(">>> getServiceHandler()");
      }

      CommonServiceHandler serviceHandler = null;
      Locale locale = request.getLocale();

      if (serviceHandler == null) {
        try {
          serviceHandler = (CommonServiceHandler)ServiceHandlerFactory.
                                                            getFactory().
                                                            getInstance("class.handler.common",
                                                                        locale,null);
        }
        catch (ServiceHandlerFactoryException sfe) {
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale, "0001",
                                                         new String[] {
                                                             "AssignPersonaAction",
                                                             sfe.getMessage()});
          throw new ActionHandlerException("0001",
                                           exceptionMsg, sfe);
        }
      }
      if (log.isDebugEnabled()) {
          log.debug("<<< getServiceHandler()");
      }
      return serviceHandler;
    }

    /**
     * Pastes objects from one object to another.
     *
     * @param childIds An array of full path ids for children objects to
     * be pasted.
     * @param childTypes An array of children object types.
     * @param pasteToObjectPath The full path of the object to be pasted to.
     * @param cutOrCopy The string 'CutAndPaste' or 'CopyAndPaste'.
     * @param esHandler The ExploreServiceHandler.
     * @param locale The Locale used in error messages.
     * @param mainContentForm form bean used to set error messages.
     * @param principal remote user name.
     *
     * @return boolean success.
     *
     * @exception ActionHandlerException if a handler exception occurs.
     * @exception ActionException if a handler exception occurs.
     */
    private boolean pasteObjects(String[] childIds,
                                 String[] childTypes,
                                 String pasteToObjectPath,
                                 String cutOrCopy,
                                 ExploreServiceHandler esHandler,
                                 Locale locale,
                                 MainContentForm mainContentForm,
                                 String principal) throws ActionHandlerException,
                                     ActionException{

      if (log.isDebugEnabled()) {
        log.debug(">>> pasteObjects()");
      }

      /** Check forbidden child types.
       *  If the action is forbidden for a child type, report the error
       *  back to the user.
       */

      //check each childType to see if action is allowed...
      for (int i=0; i < childIds.length; i++) {

        if (Application.getApplication().isActionForbidden(childTypes[i])){
          String errorCode = "us0012";
          if (cutOrCopy.equals("CutAndPaste")) {
            errorCode = "us0013";
          }
          String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, errorCode,
                                                     new String[]{childIds[i], childTypes[i]});
          mainContentForm.setUsageErrorMessage(usageMsg);
          return false;
        }
      }

      //is pasteToObjectPath writeable
      if (!esHandler.isWriteable(pasteToObjectPath, principal)) {
        String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                   locale, "us0001",
                                                   new String[]{});
        mainContentForm.setUsageErrorMessage(usageMsg);
        return false;
      }

      //get and check target type
      String pasteToObjType = (String)esHandler.
                              getEntityPropsByPath(pasteToObjectPath).
                              get("typeDefName");

      //check childType with target and allowable children...
      for (int i=0; i < childIds.length; i++) {
        if (log.isDebugEnabled()){
          log.debug("childIds " + childIds[i]);
        }
        if (log.isDebugEnabled()){
          log.debug("childTypes " + childTypes[i]);
        }
        //childIds are full paths
        Vector allowableChildren = Application.getApplication().
                                      getAllowableChildTypesByName(pasteToObjType);
        if (!allowableChildren.contains(childTypes[i])) {
          String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "us0002",
                                                     new String[]{childIds[i]});
          mainContentForm.setUsageErrorMessage(usageMsg);
          return false;

        }
      }

      /**
       * This hashtable contains as a key the full path of the childId to be
       * pasted and as the value the target full path
       */
      Hashtable pasteMatcher = new Hashtable();
      /**
       * This hashtable contains as a key the full path of the childId to be
       * pasted and as the value the type corresponding to that childId
       */
      Hashtable pasteTypeMatcher = new Hashtable();


      /**
       * Now check that none of the childIds item names in children to be pasted
       * match each other.
       */
      for (int i=0; i < childIds.length; i++) {

        //determine if the source name already exists
        String sourceName = getName(childIds[i]);

        // Two selected sources with the same last path segment, such as "/a/x" and "/b/x", would
        // need the same target name, so the paste is refused with us0005.
        for (int j = i+1; j < childIds.length; j++) {

          if (sourceName.equals(getName(childIds[j]))) {

            String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "us0005",
                                                       new String[]{sourceName});
            mainContentForm.setUsageErrorMessage(usageMsg);
            return false;
          }

        }
      }

      // Read once. The target names below are derived from this snapshot of the target's children.
      Vector allChildren = esHandler.getChildren(pasteToObjectPath);

      /**
        * check children to insure that no children objects
        * share the same name
        */
      for (int i=0; i < childIds.length; i++) {

        // Only sources that still exist are added to pasteMatcher. An id whose object has gone is
        // neither copied nor moved.
        if (esHandler.entityExistsByPath(childIds[i])) {
          //determine if the source name already exists
          String sourceName = getName(childIds[i]);
          //determine if the source parentPath already exists
          String sourceParentPath = getParentPath(childIds[i]);
          //generate unique name
          String targetName  = sourceName;
          String sourceNameExtension = getExtension(sourceName);
          String sourceNameBase = getNameBase(sourceName);
          // 0 means no conflict, 1 means the name itself is taken in the target folder, and n > 1
          // is the highest "(n)" found among siblings with the same extension.
          int largestIndex = 0;

          //determine the largest index, all extensions should be the same
          for (int j = 0; j < allChildren.size(); j++) {

            PlatformObject existingObject = (PlatformObject)allChildren.elementAt(j);

            String childName = existingObject.getName();

            //does childName match sourceName.
            if (childName.equals(sourceName)) {
                // A sibling with the same name is accepted only when the source already sits in
                // the target folder, which forces at least " (2)". The same name coming from
                // another folder aborts the whole paste with us0006 before anything is changed.
                if (sourceParentPath.equals(pasteToObjectPath)) {
                    if (largestIndex < 1) {
                      largestIndex = 1;
                    }

                } else {
                    String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                               locale, "us0006",
                                                               new String[]{sourceName});
                    mainContentForm.setUsageErrorMessage(usageMsg);
                    return false;
                  }
            }
            /**
             * test if childName endsWith the sourceNameExtension;
             * if NO then continue
             */
            else {
                // Only siblings with the same extension can carry a numbered form of this name.
                String childNameExtension = getExtension(childName);

                if (childNameExtension.equals(sourceNameExtension)) {

                    /**
                     * test if the childNameBase starts with the sourceNameBase;
                     * if NO then continue
                     *
                     * contract.0001
                     * contract.00017 (2)
                     * contract.00017 (3)
                     */
                    String childNameBase = getNameBase(childName);

                    if (childNameBase.startsWith(sourceNameBase)) {

                        int index;
                        // Start one character past the base to skip the space before "(n)". For
                        // base "report" and child base "report (4)" the suffix is "(4)". The child
                        // base is always longer than the source base here: an equal base with an
                        // equal extension is the same name, and that case was handled above. So
                        // the start index never passes the end of the string.
                        String suffix = childNameBase.substring(sourceNameBase.length()+1, childNameBase.length());

                        // A suffix counts only in the form "(n)" with n a non-negative integer.
                        // Siblings such as "report x.txt" or "report (a).txt" are ignored. isInt
                        // returns -1 for non-numbers, and a negative number also fails the >= 0
                        // test.
                        if ((suffix.length() >= 3) && suffix.startsWith("(") && suffix.endsWith(")") &&
                             ((index = isInt(suffix.substring(1,(suffix.length()-1)))) >= 0)) {

                            if (index > largestIndex) {
                                largestIndex = index;
                            }
                      }
                }
            }
          }
          }
          // largestIndex stays 0 when no sibling has the same name, and the name is kept.
          // Otherwise the number after the highest one seen is used. Pasting "report.txt" into its
          // own folder beside "report (2).txt" and "report (4).txt" gives "report (5).txt". With
          // only "report.txt" present it gives "report (2).txt".
          if (largestIndex >= 1) {

              if (sourceNameExtension.equals("")) {
                  // A name without an extension takes the number at the end, so "notes" becomes
                  // "notes (2)".
                  targetName = sourceName + " (" + (++largestIndex) + ")";
              }
              else {
                  targetName = sourceNameBase + " (" + (++largestIndex) + ")" + sourceNameExtension;
              }
          }

          String targetFullPath = pasteToObjectPath + "/" + targetName;

          pasteMatcher.put(childIds[i],targetFullPath);
          pasteTypeMatcher.put(childIds[i],childTypes[i]);
        }

      }
      /**
       * check the deletable flag for each childId to see if objects can be cut
       */
      if (cutOrCopy.equals("CutAndPaste")) {

        // A cut removes the sources, so every selected id must be deletable by the user. This
        // includes ids skipped above because they no longer exist.
        boolean isDeletable = true;

        for (int i=0; i < childIds.length; i++) {

          isDeletable = esHandler.isDeleteable(childIds[i], principal);

          if (!isDeletable) {
            String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "us0007",
                                                       new String[]{childIds[i]});
            mainContentForm.setUsageErrorMessage(usageMsg);
            return false;
          }
        }
      } else {
        /**
         * check the readable flag for each object to be copied
         */
        Enumeration sources = pasteMatcher.keys();
        while (sources.hasMoreElements()) {
          // For a copy, only sources that exist (the keys of pasteMatcher) are checked for
          // readability.
          String sourceFullPath = (String)sources.nextElement();
          if (!esHandler.isReadable(sourceFullPath, principal)) {
            String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "us1000",
                                                       new String[]{sourceFullPath});
            mainContentForm.setUsageErrorMessage(usageMsg);
            return false;
          }
        }
      }

      /**
       * now process the pasteMatcher and copy or move each object
       */

      Enumeration keys = pasteMatcher.keys();

      String entityType = "";

      // Hashtable enumeration order is unspecified, so objects are processed in no fixed relation
      // to the selection order. Every check above runs before this loop, so a refused paste
      // changes nothing. An exception thrown by the handler here can leave earlier entries already
      // copied or moved.
      while (keys.hasMoreElements()) {

        String sourceFullPath = (String)keys.nextElement();

        if (cutOrCopy.equals("CopyAndPaste")) {
          esHandler.copyEntityByPath(sourceFullPath,
                                     (String)pasteMatcher.get(sourceFullPath),
                                     (String)pasteTypeMatcher.get(sourceFullPath));

        } else {
          String targetFullPath = (String)pasteMatcher.get(sourceFullPath);
          entityType = (String)pasteTypeMatcher.get(sourceFullPath);

          /**
           * only need to move if the source parent is not the same as
           * the target parent...
           */
          if (!getParentPath(sourceFullPath).equals(getParentPath(targetFullPath))) {
              esHandler.moveEntityByPath(sourceFullPath, targetFullPath, entityType);
          }
        }
      }

      if (log.isDebugEnabled()) {
        log.debug("<<< pasteObjects()");
      }
      return true;
    }

    /**
     * Determines if String is representation of the integer.
     *
     * @param  s
     *          the name or number as a String
     *
     * @return The integer, or -1 if the String is not an integer.
     */
    private static int isInt(String s)
       {
         int i=0;
         try {
           // Negative numbers are returned as they are, so callers must treat any result below 0
           // as not a number.
           i = Integer.parseInt(s);
         } catch (NumberFormatException e) {
             return -1;
         }
         return i;
       }

    /**
     *  Gets the extension from the name.
     *  All characters from the last occurrence of the '.'
     *  character, if it exists, are returned as the extension.
     *
     *  @param  input
     *          the name or number as a String
     *
     *  @return The extension.
     */
     private static String getExtension(String input) {
           String extension = "";
           // The extension keeps its dot: "a.b.txt" gives ".txt", "notes" gives "", and ".cfg" is
           // all extension.
           int index = input.lastIndexOf(".");
           if (index != -1) {
               extension = input.substring
                       (index, input.length());
           }
           return extension;
     }

     /**
     * Gets the name base; all characters before the last occurrence of the '.'
     * character, if it exists, are returned as the name base.
     *
     * @param  input
     *          the name or number as a String
     *
     * @return The name base.
     */
    private static String getNameBase(String input) {
          String nameBase = input;
          // "a.b.txt" gives "a.b", and ".cfg" gives "". With no dot the whole name is the base.
          int index = input.lastIndexOf(".");
          if (index != -1) {
              nameBase = input.substring
                      (0, index);
          }
          return nameBase;
    }

    /**
     * Deletes objects.
     *
     * @param childIds An array of full path ids for children objects to
     * be deleted.
     * @param childTypes An array of children object types.
     * @param esHandler The ExploreServiceHandler.
     * @param mainContentForm form bean used to set error messages.
     * @param principal remote user name.
     * @param locale The Locale used in error messages.
     *
     * @exception ActionHandlerException if a handler exception occurs.
     */
    private void deleteObjects(String[] childIds,
                               String[] childTypes,
                               ExploreServiceHandler esHandler,
                               MainContentForm mainContentForm,
                               String principal,
                               Locale locale) throws ActionHandlerException {

      if (log.isDebugEnabled()) {
        log.debug(">>> deleteObjects()");
      }
      /** Check forbidden child types.
       *  First check that an object can be deleted; if not then report the error
       *  back to the user; otherwise, add the child to the vector of objects to be deleted.
       */

      boolean isDeletable = true;
      // Every id is validated before any delete. The first forbidden type, non-deletable object or
      // checked-out object sets a usage message and returns with nothing deleted. Ids that no
      // longer exist are skipped, but their type is still checked.
      Vector liveChildIds = new Vector();
      Vector liveChildTypes = new Vector();
      String fullPath;
      String childType;
      Application appl = Application.getApplication();

      //check each childType to see if the action is allowed...
      for (int i=0; i < childIds.length; i++) {
        childType = childTypes[i];
        fullPath = childIds[i];

        if (appl.isActionForbidden(childType)){
          String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "us0011",
                                                     new String[]{fullPath, childType});
          mainContentForm.setUsageErrorMessage(usageMsg);
          return;
        }

        if (esHandler.entityExistsByPath(fullPath)) {

          isDeletable = esHandler.isDeleteable(fullPath, principal);
          //get list of deleteable and not deleteable
          if (!isDeletable) {
            String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "us0000",
                                                       new String[]{fullPath});
            mainContentForm.setUsageErrorMessage(usageMsg);
            return;
          }

          if (esHandler.isCheckedOut(fullPath)) {
            String usageMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "us0010",
                                                       new String[] {fullPath});
            mainContentForm.setUsageErrorMessage(usageMsg);
            return;
          }

          liveChildIds.addElement(fullPath);
          liveChildTypes.addElement(childType);
          if (log.isDebugEnabled()) {
            log.debug("childTypes:  " + childType);
          }
        }
      }

      //delete the childIds (full paths)...
      for (int i=0; i < liveChildIds.size(); i++) {
        // Deletes run in selection order. A handler exception here can leave earlier objects
        // already deleted.
        fullPath = (String)liveChildIds.elementAt(i);

        esHandler.deleteEntityByPath(fullPath, (String)liveChildTypes.elementAt(i));
      }
    }

    /**
     * Extracts name from a slash ('/') delimited path.
     *
     * @param path The full path.
     *
     * @return String name.
     */
    private String getName(String path) {

      // "/a/b" gives "b". A path without '/' is returned whole.
      return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    /**
     * Extracts parent path from a slash ('/') delimited path.
     *
     * @param path The full path.
     *
     * @return String parentPath.
     */
    private String getParentPath(String path) {

        // "/a/b" gives "/a", and "/a" gives "/". A path without '/' makes substring throw
        // StringIndexOutOfBoundsException.
        path = path.substring(0, path.lastIndexOf("/"));
        if (path.equals("")) {
            return "/";
        }
        return path;
    }

    /**
     * Caches the fullNames and object types of the objects to be cut.
     *
     * @param p21Session The Session
     * @param childIds An array of full path ids for children objects to
     * be cut.
     * @param childTypes An array of children object types.
     */
    protected void cutObjects(Session p21Session,
                              String[] childIds,
                              String[] childTypes) {
      // A null selection leaves the clipboard as it was. A new cut removes any pending copy and
      // resets "pasted" to "FALSE".
      if (childIds != null) {
        p21Session.setAttribute("ibiomatics.doid.cut", childIds);
        p21Session.setAttribute("ibiomatics.doid.cut.type", childTypes);
        p21Session.removeAttribute("ibiomatics.doid.copy");
        p21Session.setAttribute("ibiomatics.doid.pasted", "FALSE");
      }
    }

    /**
     * Caches the fullNames and object types of the objects to be copied.
     *
     * @param p21Session The Session
     * @param childIds An array of full path ids for children objects to
     * be copied.
     * @param childTypes An array of children object types.
     */
    protected void copyObjects(Session p21Session, String[] childIds,
                               String[] childTypes) {
      // Mirrors cutObjects: a new copy removes any pending cut and resets "pasted" to "FALSE".
      if (childIds != null) {
        p21Session.setAttribute("ibiomatics.doid.copy", childIds);
        p21Session.setAttribute("ibiomatics.doid.copy.type", childTypes);
        p21Session.removeAttribute("ibiomatics.doid.cut");
        p21Session.setAttribute("ibiomatics.doid.pasted", "FALSE");
      }
    }

    /**
     * Determines which search to perform - basic, advanced (perform search on
     * advanced form, or from link on basic search results page to the advanced
     * form) or object search based on the action.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm.
     * @param request The HTTP request.
     * @param response The HTTP response.
     *
     * @return ActionForward used to forward to the appropriate JSP page.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     */
    public ActionForward processSearch(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
                                       throws IOException, ServletException {

        if (log.isDebugEnabled()) {
          log.debug(">>> processSearch()");
        }
        HttpSession httpSession = request.getSession();
        MainContentForm mcf = (MainContentForm)form;
        String sortAttribute = mcf.getSortAttribute();

        Session p21Session = Session.getInstance(httpSession);

        // Same sort rules as processMainContent: an empty value keeps the session values, the same
        // column toggles 0/1, and a new column starts at 0. The session is written only after
        // performSearch succeeds.
        int order = 0;
        int newOrder = 0;

        String oldSortAttribute = "";

        String newSortAttribute;
        /**
         * when sortAttribute equals "", the sort attribute and
         * order are obtained from the user session
         */
        if (sortAttribute.equals("")) {
            newSortAttribute = p21Session.getSortAttribute();
            newOrder = p21Session.getOrder();
        } else {
            //determine if the sort order must be reversed
            oldSortAttribute = p21Session.getSortAttribute();
            newSortAttribute = sortAttribute;
            if (oldSortAttribute.equals(sortAttribute)) {
                order = p21Session.getOrder();
                if (order == 0) {
                    newOrder = 1;
                } else {
                    newOrder = 0;
                }
            } else {
                newOrder = 0;
            }
        }

        /**
         * set the sort attribute and order
         */
        mcf.setSortAttribute(newSortAttribute);
        mcf.setSortOrder(newOrder);

        ActionForward af = null;

        try {
            af = performSearch(mapping, form, request, response, newSortAttribute, newOrder);

            //set sort attribute and order values in session
            if (!sortAttribute.equals("")) {
              if (!oldSortAttribute.equals(sortAttribute)) {
                p21Session.setSortAttribute(newSortAttribute);
              }
              p21Session.setOrder(newOrder);
            }
            //get the show description setting from userSettings
            UserSettingsServiceHandler ush = new UserSettingsServiceHandler();
            Hashtable prefs = ush.getUserPreferences(request);
            mcf.setShowDescription((String)((List)prefs.get("description")).get(0));
            //store user's column layout
            mcf.setColumnsDisplay((List)prefs.get("columnsDisplay"));

        }
        catch (Exception e) {
            // An advanced search returns to the form through prep_adv_form. That URL is already
            // HTML-encoded ("&amp;"), which isBackToUrlEncoded signals.
            if ("portal_advanced".equals(mcf.getSearchScope())) {
                /**
                 * the user should return to prep_adv_form
                 */
                request.setAttribute("backToUrl", "mainContent.do?isSearch=true&amp;searchScope=prep_adv_form&amp;groupAction=");
                request.setAttribute("isBackToUrlEncoded", "TRUE");
            } else {
                request.setAttribute("backToUrl", "history");
            }

            String forwardTo = "";

            if (e instanceof UsageException) {
                forwardTo = "usageError";
            } else {
                forwardTo = "failure";
            }
            request.setAttribute("exception", e);
            return mapping.findForward(forwardTo);
        }

        if (log.isDebugEnabled()) {
          log.debug("<<< processSearch()");
        }
        return af;
    }

    /**
     * Performs the search depending on searchScope.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm.
     * @param request The HTTP request.
     * @param response The HTTP response.
     * @param sortAttribute The attribute used to sort the search results.
     * @param order The sort order.
     *
     * @return ActionForward used to forward to the appropriate JSP page.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     * @exception ActionException if a usage exception occurs.
     * @exception ActionHandlerException if a handler exception occurs.
     * @exception UsageException if a usage exception occurs.
     */
    private ActionForward performSearch(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest request, HttpServletResponse response,
                                       String sortAttribute, int order)
                                       throws IOException, ServletException, ActionException,
                                                                             ActionHandlerException,
                                                                             UsageException {

        if (log.isDebugEnabled()) {
          log.debug(">>> performSearch()");
        }

        MainContentForm mainContentForm = (MainContentForm)form;
        String action = mainContentForm.getGroupAction();
        mainContentForm.setAction(action);

        Locale locale = getLocale(request);
        if (log.isDebugEnabled()) {
          log.debug("perform() - groupAction:  " + mainContentForm.getGroupAction());
        }
        String searchScope = mainContentForm.getSearchScope();
        mainContentForm.getTextToFind();
        HttpSession httpSession = request.getSession();
        Session p21Session = Session.getInstance(httpSession);

        String[] childIds = mainContentForm.getChildIds();
        String[] childTypes = mainContentForm.getChildTypes();

        // Search pages never refresh the other frames.
        SearchServiceHandler ssh = new SearchServiceHandler();

        /* do not refresh frames */
        mainContentForm.setRefreshFrame("false");

        //perform services on search page...
        if ((action != null) && (action.equals("paging"))) {
          //return ActionForward used to access execute search next
          return sddSearch(mapping, form, request, response, sortAttribute, order);

        } else if ((action != null) && (action.equals("sort"))) {
          //return ActionForward used to access execute search next
          return sddSearch(mapping, form, request, response, sortAttribute, order);

        //perform cut, copy, delete and paste resulting from searches....
        //note: save search is not processed here
        } else if ((action != null) && action.equals("Cut")) {
          // Cut, Copy and Delete run the search again so the same page shows the change. Paging
          // and sort simply rerun it with the new page or order.
          cutObjects(p21Session, childIds, childTypes);

          //return ActionForward used to access execute search again for indicated page
          return sddSearch(mapping, form, request, response, sortAttribute, order);

        } else if ((action != null) && action.equals("Copy")) {
          copyObjects(p21Session, childIds, childTypes);

        //return ActionForward used to access execute search again for indicated page
          return sddSearch(mapping, form, request, response, sortAttribute, order);

        } else if ((action != null) && action.equals("Delete")) {

          ExploreServiceHandler esHandler = null;
          try {
            esHandler = (ExploreServiceHandler)ServiceHandlerFactory.
                                                           getFactory().
                                                           getInstance("class.handler.explore",
                                                                       locale, null);
          } catch (ServiceHandlerFactoryException se) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                locale, "0001",
                new String[] {"MainContentAction",se.getMessage()});
            throw new ActionException("0001",
                exceptionMsg, se);
          }

          // Without a selection nothing is deleted, and the search is simply rerun.
          if (childIds != null) {
            try {
              deleteObjects(childIds, childTypes, esHandler, mainContentForm, request.getRemoteUser(), locale);
            } catch (ActionHandlerException ase) {
              throw ase;
            }
          }
          //return ActionForward used to access execute search again for indicated page
          return sddSearch(mapping, form, request, response, sortAttribute, order);

        //unlock an object....
        } else if(action != null &&
                  action.equals("unlock") ){

          String path = mainContentForm.getPath();

          checkLockedBy(path, locale, request);

          boolean unlock = false;
          PropertyServiceHandler pph = new PropertyServiceHandler(locale);
          unlock = pph.unlockEntityByPath(path);

          if (unlock) {
              //return ActionForward used to access execute search again for indicated page
              return sddSearch(mapping, form, request, response, sortAttribute, order);
          } else {
              String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                  locale, "2026",
                  new String[]{path});
              throw new ActionException("2026", exceptionMsg);

          }
        } else if (action != null && action.equals("Export") && childIds != null) {
            // These actions need a selection. Without one, like Version without one, they fall
            // through to the searchScope handling below.
            p21Session.setAttribute("ibiomatics.doid.export", childIds);
            return (mapping.findForward("export"));
        } else if (action != null && action.equals("ESign") && childIds != null) {
            p21Session.setAttribute("ibiomatics.doid.esign", childIds);
            return (mapping.findForward("esign"));

        } else if (action != null && action.equals("AssignSigners") && childIds != null) {
            p21Session.setAttribute("ibiomatics.doid.assignSigners", childIds);
            return (mapping.findForward("assignSigners"));

        } else if (action != null && action.equals("Version") ){
          if (log.isDebugEnabled()) {
            log.debug("version ");
          }
          if (childIds != null) {
            if (log.isDebugEnabled()) {
              log.debug("versioning : " + childIds.length);
            }
            p21Session.setAttribute("ibiomatics.doid.version", childIds);
            return (mapping.findForward("versionSummary"));
          }
        }

        //call advanced search with the found objects context for inTheseService...
        if ((action != null) && (action.equals("objectSearch") ||
                                        action.equals("preObjectSearch")))  {
          // objectSearch runs a saved search, and preObjectSearch opens it in the advanced form.
          return sddObjectSearch(mapping, form, request, response, sortAttribute, order);


        //process advanced form data (coming from portal or portal_advanced)
        } else if (searchScope.equals("prep_adv_form")) {
          /**
           * when no action is set, restore the form values from the session
           */
          if ("".equals(mainContentForm.getAction())) {
            // An empty action means the form is being reopened, so the last saved criteria are
            // shown again.
            mainContentForm.setTypeDefName((String[])p21Session.getAttribute("search_typeDefName"));
            mainContentForm.setTypeDefDisplayName((String[])p21Session.getAttribute("search_typeDefDisplayName"));
            mainContentForm.setAttributeName((String[])p21Session.getAttribute("search_attributeName"));
            mainContentForm.setAttributeDisplayName((String[])p21Session.getAttribute("search_attributeDisplayName"));
            mainContentForm.setAttributeValue((String[])p21Session.getAttribute("search_attributeValue"));
            mainContentForm.setOperator((String[])p21Session.getAttribute("search_operator"));
            mainContentForm.setCaseSensitive((String[])p21Session.getAttribute("search_caseSensitive"));
            mainContentForm.setMatch((String)p21Session.getAttribute("search_match"));
          }

          /**
           * reset the form context to advanced (could be basic)
           */
          mainContentForm.setSearchScope("portal_advanced");

          /**
           * reset the searchContext if equal to an empty string
           */
          String currentSelectedObject = (String)p21Session.getAttribute("currentSelectedObject");
          // currentSelectedObject must already have been set by processMainContent. An empty value
          // means the root and becomes "/".
          String searchContext = mainContentForm.getSearchContext();
          if ((searchContext == null) ||
              ((searchContext != null) && (searchContext.equals("")))) {

                  if (currentSelectedObject.equals("")) {
                      mainContentForm.setSearchContext(currentSelectedObject + "/");
                  } else {
                      mainContentForm.setSearchContext(currentSelectedObject);
                  }
          }

          String fileName = mainContentForm.getSearchObjectName();

          if ((fileName == null) ||
              ((fileName != null) && (fileName.equals("")))) {

                  if (currentSelectedObject.equals("") ||
                      currentSelectedObject.equals("/")) {

                      // At the root the path is "/". Elsewhere a generated name such as "s437"
                      // under the current object is proposed.
                      fileName = "/";

                  } else {
                      fileName = getFileName();
                      fileName = currentSelectedObject + "/" + fileName;
                  }

          }

          mainContentForm.setPath(fileName);

          //load value lists from search configuration
          mainContentForm.setTypeNames(ssh.getTypeNames());
          mainContentForm.setTypeDisplayNames(ssh.getTypeDisplayNames());
          mainContentForm.setTypeAndAttrInfo(ssh.getTypesAndAttributes());

          return (mapping.findForward("loadAdvSearchForm"));

        } else if (searchScope.equals("portal") || searchScope.equals("portal_advanced")) {

          /**
           * if search is processing multiple term text search from basic search
           */
          if (searchScope.equals("portal")) {

            // A new basic search splits the text on spaces, and each term becomes a
            // case-insensitive "contains" test on displayname for any type. "clinical trial" gives
            // two criteria, with the values "clinical" and "trial".
            String searchMode = mainContentForm.getSearchMode();

            if ((searchMode != null) && (searchMode.equals("new"))) {
              String startLocation = getStartLocation(ssh);
              mainContentForm.setSearchContext(startLocation);

              mainContentForm.setMatch("any");
              String[] parsedAttrVals = ssh.parseText((mainContentForm.getTextToFind()), " ");

              mainContentForm.setAttributeValue(parsedAttrVals);

              //fill the criteria arrays for each parsed term...
              String[] anyArray = new String[parsedAttrVals.length];
              String[] displaynameArray = new String[parsedAttrVals.length];
              String[] containsArray = new String[parsedAttrVals.length];
              String[] caseSensitiveArray = new String[parsedAttrVals.length];
              for (int i = 0; i < parsedAttrVals.length; i++) {
                anyArray[i] = "any";
                displaynameArray[i] = "displayname";
                containsArray[i] = "contains";
                caseSensitiveArray[i] = "false";
              }
              mainContentForm.setTypeDefName(anyArray);
              mainContentForm.setAttributeName(displaynameArray);
              mainContentForm.setOperator(containsArray);
              mainContentForm.setCaseSensitive(caseSensitiveArray);

              //reset match to 'all'...
              mainContentForm.setMatch("all");
            }
          }

          //return ActionForward used to access execute search next
          return sddSearch(mapping, form, request, response, sortAttribute, order);
        } else {
          //unknown searchScope
          log.error("BAD searchScope submitted: " + searchScope + ".");
          if (log.isDebugEnabled()) {
            log.debug("<<< performSearch()");
          }
          return mapping.findForward("failure");
        }
    }

    /**
     * Executes the search.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm.
     * @param request The HTTP request.
     * @param response The HTTP response.
     * @param sortAttribute The attribute used to sort the search results.
     * @param order The sort order.
     *
     * @return ActionForward used to forward to the appropriate JSP page.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     * @exception ActionHandlerException if a handler exception occurs.
     * @exception UsageException if a usage exception occurs.
     */
    private ActionForward sddSearch(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response,
                                   String sortAttribute, int order)
                                   throws IOException, ServletException, ActionHandlerException,
                                   UsageException {

        if (log.isDebugEnabled()) {
          log.debug(">>> sddSearch()");
        }
        String searchScope = "";

        //execute search from searchForm context
        MainContentForm mainContentForm = (MainContentForm)form;
        Hashtable searchParms = new Hashtable();
        mainContentForm = (MainContentForm)form;
        searchScope = mainContentForm.getSearchScope();
        searchParms.put("searchScope", searchScope);
        searchParms.put("searchContext", mainContentForm.getSearchContext());
        searchParms.put("saveSearch", mainContentForm.getSaveSearch());
        searchParms.put("searchObjectName", mainContentForm.getSearchObjectName());

        // -1 means no page was requested, so page 1 is searched.
        int pageNumber = mainContentForm.getPageNumber();
        if (pageNumber == -1) {
            pageNumber = 1;
        }
        searchParms.put("pageNumber", new Integer(pageNumber).toString());
        searchParms.put("caseSensitive", mainContentForm.getCaseSensitive());
        searchParms.put("typeDefName", mainContentForm.getTypeDefName());
        searchParms.put("attributeName", mainContentForm.getAttributeName());
        searchParms.put("attributeValue", mainContentForm.getAttributeValue());
        searchParms.put("operator", mainContentForm.getOperator());
        searchParms.put("match", mainContentForm.getMatch());

        SearchServiceHandler serviceHandler = new SearchServiceHandler();

        /**
         *
         * The return Object[] contains the total number of records
         * followed by the result set Vector.
         */
        Object[] domainObjects = serviceHandler.doSearch(searchParms,
                                                         sortAttribute,
                                                         order,
                                                         request.getRemoteUser());

        //determine which action to use for each object based on PolicyRole configuration
        Vector objects = (Vector)domainObjects[1];
        // Element 0 is the total match count as a String. Element 1 holds the objects to show.
        for (int jj = 0; jj < objects.size(); jj++) {
            Object test = objects.get(jj);
            //get the object
            PlatformObject currentObject = (PlatformObject)test;
            //get the type
            String objectType = currentObject.getType();
            // Not cached by type here, so the policy check runs once for every result object.
            String defaultOrAlternative = checkPolicy(request, objectType);
            //set the action
            currentObject.setDefaultActionToUse(defaultOrAlternative);
        }

        /**
         * build Vector of domain objects for current page, Hashtable of
         * context and parameter information to fill other parts of the page
         */
        mainContentForm.setDomainObjects((Vector)domainObjects[1]);

        int totalRecords = (new Integer((String)domainObjects[0])).intValue();
        // Ceiling division. With PAGE_SIZE 10 and 23 records there are 3 pages, and page 3 shows
        // records 21 to 23, because its end of 30 is clipped to the total. With 0 records there
        // are 0 pages and page 1 shows the range 1 to 0.
        int numberOfPages = totalRecords/(PAGE_SIZE);
        if (totalRecords%(PAGE_SIZE) != 0) {
          ++numberOfPages;
        }
        mainContentForm.setNumberOfPages(numberOfPages);
        mainContentForm.setStartRecordNumber(((pageNumber-1) * PAGE_SIZE) + 1);
        int endRecordNumber = pageNumber * PAGE_SIZE;
        if (endRecordNumber > totalRecords) {
            endRecordNumber = totalRecords;
        }
        mainContentForm.setEndRecordNumber(endRecordNumber);

        mainContentForm.setTotalRecords(totalRecords);
        /**
         * contextTable is a Hashtable which contains the context for each
         * object in the search results
         */
        Hashtable contextTable = createContextTable((Vector)domainObjects[1]);
        mainContentForm.setContextTable(contextTable);

        if (log.isDebugEnabled()) {
          log.debug("<<< sddSearch()");
        }
        return mapping.findForward("successSearch");
    }

    /**
     * Loads the parameters of a saved search object and either executes the
     * search or opens the advanced search form with them.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm.
     * @param request The HTTP request.
     * @param response The HTTP response.
     * @param sortAttribute The attribute used to sort the search results.
     * @param order The sort order.
     *
     * @return ActionForward used to forward to the appropriate JSP page.
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     * @exception ActionHandlerException if a handler exception occurs.
     * @exception UsageException if a usage exception occurs.
     */
    private ActionForward sddObjectSearch(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response,
                                   String sortAttribute, int order)
                                   throws IOException, ServletException, ActionHandlerException,
                                   UsageException {

        if (log.isDebugEnabled()) {
          log.debug(">>> sddObjectSearch()");
        }
        MainContentForm mainContentForm = (MainContentForm)form;

        //if the action is not 'objectSearch' the advanced search form
        //is opened with the parameters of the selected object
        String objectPath = mainContentForm.getPath();
        String action = mainContentForm.getGroupAction();
        mainContentForm.setAction(action);

        getLocale(request);

        SearchServiceHandler serviceHandler = new SearchServiceHandler();

        Hashtable searchParms = serviceHandler.getSearchParms(objectPath);

        mainContentForm.setSearchContext((String)searchParms.get("searchContext"));
        mainContentForm.setMatch((String)searchParms.get("match"));
        mainContentForm.setTypeDefName((String[])searchParms.get("typeDefName"));
        mainContentForm.setTypeDefDisplayName((String[])searchParms.get("typeDefDisplayName"));
        mainContentForm.setAttributeName((String[])searchParms.get("attributeName"));
        mainContentForm.setAttributeDisplayName((String[])searchParms.get("attributeDisplayName"));
        mainContentForm.setAttributeValue((String[])searchParms.get("attributeValue"));
        mainContentForm.setCaseSensitive((String[])searchParms.get("caseSensitive"));
        mainContentForm.setOperator((String[])searchParms.get("operator"));

        //load value lists from search configuration
        mainContentForm.setTypeNames(serviceHandler.getTypeNames());
        mainContentForm.setTypeDisplayNames(serviceHandler.getTypeDisplayNames());

        mainContentForm.setTypeAndAttrInfo(serviceHandler.getTypesAndAttributes());

        // action is non-null here, because this method is reached only for "objectSearch" or
        // "preObjectSearch". The saved parameters are searched as stored; only sort and order come
        // from this request.
        if (action.equals("objectSearch")) {

          /**
           *
           * The return Object[] contains the total number of records
           * followed by the result set Vector.
           */
          Object[] domainObjects = serviceHandler.doSearch(searchParms,
                                                           sortAttribute,
                                                           order,
                                                           request.getRemoteUser());

          /**
           * build Vector of domain objects for current page, Hashtable of
           * context table, and parameter information to fill other parts of the page
           */
          mainContentForm.setDomainObjects((Vector)domainObjects[1]);

          int totalRecords = (new Integer((String)domainObjects[0])).intValue();
          int numberOfPages = totalRecords/(PAGE_SIZE);
          if (totalRecords%(PAGE_SIZE) != 0) {
            ++numberOfPages;
          }
          mainContentForm.setNumberOfPages(numberOfPages);
          int pageNumber = mainContentForm.getPageNumber();
          if (pageNumber == -1) {
              pageNumber = 1;
          }
          mainContentForm.setStartRecordNumber(((pageNumber-1) * PAGE_SIZE) + 1);
          int endRecordNumber = pageNumber * PAGE_SIZE;
          if (endRecordNumber > totalRecords) {
              endRecordNumber = totalRecords;
          }
          mainContentForm.setEndRecordNumber(endRecordNumber);

          mainContentForm.setTotalRecords(totalRecords);
          /**
           * contextTable is a Hashtable which contains the context for each
           * object in the search results
           */
          Hashtable contextTable = createContextTable((Vector)domainObjects[1]);
          mainContentForm.setContextTable(contextTable);

          return mapping.findForward("successSearch");

        } else {
            /**
             * reset the form context to advanced (could be basic)
             */
            mainContentForm.setSearchScope("portal_advanced");
            // Scope "portal_advanced" makes the submitted form run through the portal_advanced
            // branch of performSearch.
            mainContentForm.setPath(objectPath);
            if (log.isDebugEnabled()) {
              log.debug("<<< sddObjectSearch()");
            }
            return (mapping.findForward("loadAdvSearchForm"));
        }

    }

    /**
     * Generates a random file name.
     *
     * @return String file name.
     */
    private String getFileName() {

        double j = Math.random();
        // Math.random is in [0, 1), so k ranges from 0 to 1000 inclusive and names run from "s0"
        // to "s1000".
        long k = Math.round(j * 1000);
        return "s" + (new Long(k)).toString();
    }

    /**
     * Creates the Hashtable that holds context for search result objects.
     *
     * @param domainObjects the search result objects
     *
     * @return Hashtable contextTable.
     */
    private Hashtable createContextTable(Vector domainObjects) {

        Hashtable contextTable = new Hashtable();

        for (int i=0; i < domainObjects.size(); i++) {
            PlatformObject pObj = (PlatformObject)domainObjects.elementAt(i);
            String fullName = pObj.getFullName();
            // Keyed by full name, so results with the same full name share one entry.
            contextTable.put(fullName, createContextVector(fullName));
        }
        return contextTable;
    }

    /**
     * Checks if current user locked this object.
     *
     * @param path full path
     * @param locale
     * @param request
     *
     * @exception ActionException if the handler cannot be created or the
     * current user did not lock the object.
     * @exception ActionHandlerException if a handler exception occurs.
     */
    private void checkLockedBy(String path,
                               Locale locale,
                               HttpServletRequest request)
                        throws ActionException, ActionHandlerException {

        Hashtable objAttributes;
        CommonServiceHandler csh = null;
        try {
          csh = (CommonServiceHandler)ServiceHandlerFactory.
                                      getFactory().
                                      getInstance("class.handler.common",
                                                  locale, null);
        } catch (ServiceHandlerFactoryException se) {
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
              locale, "2035",
              new String[] {});
          throw new ActionException("2035",
              exceptionMsg, se);
        }

        objAttributes = csh.getEntityPropsByPath(path);
        // lockedBy must be present. It is compared exactly with the remote user, so only the user
        // holding the lock passes.
        String lockedBy = (String)objAttributes.get("lockedBy");

        /**
         * throw ActionException if current user did NOT lock this object.
         */
        if (!lockedBy.equals(request.getRemoteUser())) {

            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                          locale, "2034",
                                                          new String[]{path});
            throw new ActionException("2034",
                                    exceptionMsg);
        }
    }
    /**
     * Converts a technical name to a display name.
     *
     * @param typeDefNames
     *
     * @return String[] displayNames
     */
    private String[] getDisplayNames(String[] typeDefNames) {
        String[] displayNames = null;
        if (typeDefNames != null) {
            displayNames = new String[typeDefNames.length];

            try {
                for (int i = 0; i < typeDefNames.length; i++) {
                    // "all" passes through unchanged. Other names are looked up as type display
                    // names.
                    if (typeDefNames[i].equals("all")){
                        displayNames[i] = "all";
                    }
                    else {
                        displayNames[i] = Application.getApplication().
                                getTypeDefDisplayname(typeDefNames[i]);
                    }
                }
            } catch (Exception e) {
                //ignored; the remaining display names stay null
            }
        }
        return displayNames;
    }

    /**
     * Provides the starting location for the search; a single root child is
     * used as is; with two root children where one is '/users', the other one
     * is used; otherwise '/' is returned.
     *
     * @param ssh
     *
     * @return String startLocation
     */
    private String getStartLocation(SearchServiceHandler ssh)
                             throws ActionHandlerException {

        String startLocation = "/";

        // The root's children, sorted by "name" with order 0.
        Vector children = ssh.getChildren("/", "name", 0, false);

        // ["/study"] gives "/study", and ["/study", "/users"] gives "/study". ["/a", "/b"], or
        // three or more children, give "/".
        if (children.size() == 1) {
            startLocation = ((PlatformObject)children.elementAt(0)).getFullName();
        } else if (children.size() == 2) {
            String firstChildName = ((PlatformObject)children.elementAt(0)).getFullName();
            String secondChildName = ((PlatformObject)children.elementAt(1)).getFullName();
            if ((firstChildName.equals("/users")) || (secondChildName.equals("/users"))) {
                startLocation = firstChildName;
                if (startLocation.equals("/users")) {
                    startLocation = secondChildName;
                }
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("start locations for basic search " + startLocation);
        }
        return startLocation;
    }

}
