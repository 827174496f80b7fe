/*
 * Serves the change-owner page for one object. The form's actionType picks the steps: resetFilter
 * restores the default user filter and continues as select; init fills the assigned list from the
 * object's current owner; save and apply change the owner; cancel only redirects. Apply,
 * resetFilter and select rebuild the unassigned list from the form's filter fields. Save and
 * cancel return early with a redirect; every other path sets the container flag and page title,
 * then hands off to the superclass perform. Any exception goes to the failure forward.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.admin.UsersServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public final class ObjOwnerAction extends RightFrameAction
{
    /**
     * Commons Logging instance.
     */
    private static Log log = LogFactory.getLog(ObjOwnerAction.class.getName());
            
    /**
     * Set once when the class loads: an application scope of 0 becomes "0" and any other value
     * becomes "2", so a configured 1 also gives "2".
     */
    private static String DEFAULT_CHANGEOWNERSCOPE = null;

    // Default change owner scope
    static
    { 
        // Runs in the static initializer, so the application settings must be readable before this
        // class is first loaded.
        int defaultChangeOwnerScope = Application.getApplication().getDefaultChangeOwnerScope();

        if (defaultChangeOwnerScope == 0)                
            DEFAULT_CHANGEOWNERSCOPE = "0";
        else
            DEFAULT_CHANGEOWNERSCOPE = "2";
        
        if (log.isDebugEnabled())                
            log.debug("Change Owner scope = " + defaultChangeOwnerScope);
    }        
    
    

    /**
     * Process an HTTP request.
     *
     * @param mapping  The ActionMapping used to select this instance.
     * @param form     The ActionForm bean for this request (if any).
     * @param request  The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     *
     * @throws IOException      if an input/output error occurs
     * @throws ServletException if a servlet error occurs
     */
    public ActionForward perform(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException
    {
        int depth = 0;
        String actionType = "";

        String path = "";
        String parentPath = "";

        String parentPathURLEnc = ""; // URL encoded parentPath

        String[] objOwner = null;

        Locale locale = getLocale(request);

        ObjOwnerForm objOwnerForm = (ObjOwnerForm) form;

        if (log.isDebugEnabled())
            log.debug(">>>perform(): objOwnerForm = " + objOwnerForm.toString());

        try
        {
            UsersServiceHandler userSH = new UsersServiceHandler();
            ObjectModelServiceHandler objSH = new ObjectModelServiceHandler();

            path = objOwnerForm.getPath();
            parentPath = objOwnerForm.getParentPath();
            // Encoded once up front because both the save and the cancel redirects put parentPath
            // into a query string.
            parentPathURLEnc = URLEncoder.encode(parentPath);

            actionType = objOwnerForm.getActionType();

            // A null actionType throws here, which the catch below turns into the failure forward.
            if (actionType.equalsIgnoreCase("resetFilter"))
            {
                if (log.isDebugEnabled())
                    log.debug("<<<Reset Filter");

                objOwnerForm.setRetrievalType("username");
                objOwnerForm.setRetrievalPattern("");

                objOwnerForm.setIncludeActiveUsers("checked");
                objOwnerForm.setIncludeInactiveUsers("unchecked");

                // Rewriting to select makes the select block further down rebuild the unassigned
                // list with the reset filter values in this same request.
                actionType = "select";
            }

            if (actionType.equalsIgnoreCase("init"))
            {
                if (log.isDebugEnabled())
                    log.debug("<<<perform(): Initialize data for the policy form");

                objOwnerForm.setRetrievalType("username");
                objOwnerForm.setRetrievalPattern("");

                objOwnerForm.setIncludeActiveUsers("checked");
                objOwnerForm.setIncludeInactiveUsers("unchecked");

                // The single current owner is wrapped in a one-element array and converted to the
                // HTML entries used for the assigned list.
                objOwner = (String[]) userSH.getAssignedUsersHTML(new String[] {objSH.getOwner(path, false)})
                                    .toArray(new String[0]);
                
                objOwnerForm.setAssigned(objOwner);

                // Built with the same defaults just stored on the form: username type, empty
                // pattern, active users only.
                objOwnerForm.setUnassigned(
                        userSH.getUnassignedUsersHTML("username", "", true, false, false, objOwner));

                objOwnerForm.setDepth(DEFAULT_CHANGEOWNERSCOPE);
            }

            if (actionType.equalsIgnoreCase("save") || actionType.equalsIgnoreCase("apply"))
            {
                // The posted assigned entries are turned back into user ids; only the first id
                // becomes the new owner, and an empty result makes objOwner[0] throw into the
                // failure forward.
                objOwner = userSH.getUserIds(objOwnerForm.getAssigned());

                if (objSH.isContainerTypeDef(objOwnerForm.getObjectType()))
                {
                    // Only container types take the form's depth; for example, "2" becomes 2. A
                    // non-numeric value throws NumberFormatException and ends in failure.
                    depth = new Integer(objOwnerForm.getDepth());
                }
                else
                {
                    depth = 0;
                }

                if (log.isDebugEnabled())                                
                {
                    log.debug("depth: " + depth);
                    log.debug("path : " + path);
                    log.debug("owner: " + objOwner[0]);
                }        
                
                // Runs before save and apply split, so both of them persist the change.
                objSH.changeOwner(path, objOwner[0], depth, false);

                if (actionType.equalsIgnoreCase("save"))
                {
                    // After a save the user is sent back to the listing of the parent object.
                    objOwnerForm.setRedirURL("mainContent.do?parentPath=" + parentPathURLEnc);
                    return mapping.findForward("successOK");
                }

                // Apply stays on this page and falls through to the select block, which redraws
                // the lists.
                actionType = "select";
            }
            else if (actionType.equalsIgnoreCase("cancel"))
            {
                if (log.isDebugEnabled())
                    log.debug("<<<perform(): Cancel all owner edits and exit");

                objOwnerForm.setRedirURL("mainContent.do?parentPath=" + parentPathURLEnc);
                return mapping.findForward("successOK");
            }

            // The owner's info needs to be refreshed (due to changes in the select criteria)
            if (actionType.equalsIgnoreCase("select"))
            {
                if (log.isDebugEnabled())                
                    log.debug("<<<perform(): Select a new owner");

                String retrievalType = objOwnerForm.getRetrievalType();
                
                String retrievalPattern = objOwnerForm.getRetrievalPattern();

                String activeUsersVal = objOwnerForm.getIncludeActiveUsers();                
                // Any value other than "checked", in any letter case, counts as false.
                boolean includeActiveUsers = activeUsersVal.equalsIgnoreCase("checked");

                if (log.isDebugEnabled())                
                    log.debug("includeActiveUsers = " + includeActiveUsers);

                String inactiveUsersVal = objOwnerForm.getIncludeInactiveUsers();                
                boolean includeInactiveUsers = inactiveUsersVal.equalsIgnoreCase("checked");

                if (log.isDebugEnabled())                
                    log.debug("includeInactiveUsers = " + includeInactiveUsers);

                objOwner = objOwnerForm.getAssigned();

                // The posted assigned list is kept as it is; only the unassigned list is
                // recomputed from the current filter.
                objOwnerForm.setAssigned(objOwner);
                objOwnerForm.setUnassigned(
                        userSH.getUnassignedUsersHTML(
                                retrievalType,
                                retrievalPattern,
                                includeActiveUsers,
                                includeInactiveUsers,
                                false, 
                                objOwner));
            }

            // Recomputed on every request that reaches this point, since the form value is not
            // kept from the init request.
            objOwnerForm.setIsContainer(objSH.isContainerTypeDef(objOwnerForm.getObjectType()));

            // Get the title of the page and set it in the header.
            MessageResources mr =
                    (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
            // Read from the Struts message resources stored in the servlet context, then passed
            // with the object path to setTitle.
            String titleText =
                    mr.getMessage("objectaction.changeOwner.pageTitle") + " ";

            setTitle(path, titleText, form, locale, mapping);
        }
        catch (Exception e)
        {
            // Stored under the request attribute "exception" for the page behind the failure
            // forward.
            request.setAttribute("exception", e);
            return (mapping.findForward("failure"));
        }

        if (log.isDebugEnabled())
            log.debug("<<< perform()");

        // Reached only when the request did not redirect or fail; the superclass decides the final
        // forward.
        return super.perform(mapping, form, request, response);
    }
}
