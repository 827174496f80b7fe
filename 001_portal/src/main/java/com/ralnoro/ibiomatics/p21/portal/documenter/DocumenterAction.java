/*
 * Handles the documenter request from the portal's folder view. It reads the form, asks
 * DocumenterServiceHandler whether the user may write to the target path, and, when actionType is
 * runDocumenter, packs the form options into a Hashtable and passes it to the handler's
 * runDocumenter. Before any check it stores a redirect URL to the parent folder on the form, and
 * both error paths put the same URL in the request as backToUrl. A denied write forwards to
 * usageError, an exception inside the try forwards to failure, a completed run forwards to done,
 * and any other actionType falls through to the superclass perform.
 */
package com.ralnoro.ibiomatics.p21.portal.documenter;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.security.Principal;
import java.util.Hashtable;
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
import org.apache.struts.util.MessageResources;

public final class DocumenterAction extends RightFrameAction {

    private static Log log = LogFactory.getLog(DocumenterAction.class.getName());

    public ActionForward perform(ActionMapping mapping, ActionForm form,
				 HttpServletRequest request,
				 HttpServletResponse response)
	throws IOException, ServletException {
        log.debug(">>> perform()");
        Locale locale = getLocale(request);
        // Struts keeps its default message bundle under this servlet context attribute; only the
        // title label is taken from it here.
        MessageResources mr = (MessageResources) getServlet().getServletContext()
                .getAttribute("org.apache.struts.action.MESSAGE");

        // Extract attributes we will need
        DocumenterForm documenterForm = (DocumenterForm) form;
        // actionType is read from the request parameter, not from the form bean. If it is absent,
        // the equalsIgnoreCase call below throws inside the try and the request ends at the
        // failure forward.
        String actionType = request.getParameter("actionType");
        String parentPath = documenterForm.getParentPath();
        
        // Warning! path can be a cataloged file if actionType is runDocumenter.
        String path = documenterForm.getPath();

        // Determine the user executing the action
        Principal principalObject = request.getUserPrincipal();
        // The request must carry an authenticated principal, and this call sits before the try, so
        // a failure here does not reach the failure forward.
        String userName = principalObject.getName();
        if (log.isDebugEnabled()) {
            log.debug("userName =  " + userName + ".");
        }

		// URL-encode the parent path for the redirect back to the folder view
		String encodedParentPath = URLEncoder.encode(parentPath);
		// The encoded parent path is built before the permission check so that redirURL is on the
		// form however the request ends; the error branches reuse it as backToUrl.
		String redirURL = "mainContent.do?parentPath=" + encodedParentPath;
		documenterForm.setRedirURL(redirURL);
        
        // From here on, including the permission check and the handler call, failures are reported
        // by forwarding to failure with the exception stored in the request.
        try {
            // Got the formbean; add folder contents to it
            Vector contextVector = createContextVector(parentPath);
            ((RightFrameForm) form).setContext(contextVector);
			
            // Set title bar
            setTitle(path, mr.getMessage("explore.documenter.label.documenting"), form, locale, mapping);

            // Access the Documenter ServiceHandler Object
            DocumenterServiceHandler dsh = new DocumenterServiceHandler();

            // Call to DSH to determine whether user can write to current folder
            boolean canWrite = false;
            // The check uses path, which for runDocumenter may be a cataloged file rather than a
            // folder. If the lookup itself fails it throws ActionHandlerException, which goes to
            // failure rather than usageError.
            canWrite = dsh.canUserWrite(path, userName);
            if (log.isDebugEnabled()) {
                log.debug("User can write to folder " + path + "?  "
                        + String.valueOf(canWrite));
            }
            // If the user cannot write to current folder then display an error
            if (!canWrite) {
                // Message us0009 is formatted with the path as its only argument and wrapped in a
                // UsageException for the usageError page.
                String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
											       "us0009", new String[] { path });
                UsageException e = new UsageException("us0009", exceptionMsg);
                request.setAttribute("exception", e);
                request.setAttribute("backToUrl", "mainContent.do?parentPath=" + encodedParentPath);
                return (mapping.findForward("usageError"));
            }

            // Branch logic depending on which action was called from the JSP page
            if (actionType.equalsIgnoreCase("runDocumenter")) {
                String selectedItem = documenterForm.getSelectedItem();
                String saveAsLoc = documenterForm.getSaveAsLoc();
                String saveAsName = documenterForm.getSaveAsName();
                
                String dataMetadata = documenterForm.getDataMetadata();
                // Each flag becomes the string "true" or "false". Null is first turned into the
                // empty string so the comparison cannot throw, and only the token
                // dataMetadata-true, in any case, counts as true; for example, null or "on" both
                // become "false".
                if (dataMetadata == null) {
                    dataMetadata = "";
                }
                if (dataMetadata.equalsIgnoreCase("dataMetadata-true")) {
                    dataMetadata = "true";
                }
                else {
                    dataMetadata = "false";
                }
                
                String jobLogMetadata = documenterForm.getJobLogMetadata();
                if (jobLogMetadata == null) {
                    jobLogMetadata = "";
                }
                // The same rule applies, with jobLogMetadata-true as the only token that yields
                // "true".
                if (jobLogMetadata.equalsIgnoreCase("jobLogMetadata-true")) {
                    jobLogMetadata = "true";
                }
                else {
                    jobLogMetadata = "false";
                }
                
                // Unlike the two flags above, only a match is rewritten. "overwrite-true" becomes
                // "true", null becomes the empty string, and any other value is passed on
                // unchanged.
                String overwriteExisting = documenterForm.getOverwriteExisting();
                if (overwriteExisting == null) {
                    overwriteExisting = "";
                }
                if (overwriteExisting.equalsIgnoreCase("overwrite-true")) {
                    overwriteExisting = "true";
                }
                
 
                // Put all of the above in a hash table, to be passed to the DSH
                Hashtable dshHash = new Hashtable();
                dshHash.put("username", userName);
                dshHash.put("selectedItem", selectedItem);
                dshHash.put("saveAsLoc", saveAsLoc);
                dshHash.put("sddDocName", saveAsName);
                dshHash.put("dataMetadata", dataMetadata);
                dshHash.put("jobLogMetadata", jobLogMetadata);
                dshHash.put("overwriteExisting", overwriteExisting);
                
                
                if (log.isDebugEnabled()) {
                    log.debug("dshHash: " + dshHash);
                }
                dsh.runDocumenter(dshHash);
                if (log.isDebugEnabled()) {
                    log.debug("parentPath: " + parentPath);
                }
                String unicodestring = HtmlUtils.toUnicodeEscapeString(parentPath);
                if (log.isDebugEnabled()) {
                     log.debug("DocumenterAction - escaped parentPath: " + unicodestring);
                }
                if (log.isDebugEnabled()) {
                    log.debug("DocumenterAction - redirurl: " + documenterForm.getRedirURL());
                }
                
                // done is reached once runDocumenter returns; no result of the documenter run
                // itself is read here.
                return (mapping.findForward("done"));
            }
        } catch (Exception e) {
            request.setAttribute("exception", e);
            request.setAttribute("backToUrl", "mainContent.do?parentPath=" + encodedParentPath);
            return (mapping.findForward("failure"));
        }
        log.debug("<<< perform()");
        // For any actionType other than runDocumenter, once the write check has passed, the
        // superclass perform decides the response.
        return (super.perform(mapping, form, request, response));
    }
}
