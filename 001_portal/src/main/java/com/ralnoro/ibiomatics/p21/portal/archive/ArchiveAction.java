/*
 * Handles the Struts request behind the archive page and, when the user confirms, queues an
 * archive job through ArchiveServiceHandler. perform dispatches on the form's actionType: loadform
 * takes the starting folder from the portal session's current selection and re-renders the page,
 * ok validates and then schedules, cancel redirects back to the folder, and any other value
 * re-renders the page. The checks run in a fixed order: validateStartingFolder first, and
 * fileNameExists only if that passes, both querying a local object model bean. Each helper writes
 * its outcome onto the form and into request attributes that the reloaded page reads.
 */
package com.ralnoro.ibiomatics.p21.portal.archive;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.archive.ArchiveException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

/**
 * No per-request state is kept in fields; everything travels through the form, the request and the
 * portal session.
 */
public final class ArchiveAction extends RightFrameAction
{
    /**
     * The logger is named after this class.
     */
    private static Log log =
        LogFactory.getLog (
            ArchiveAction.class.getName ());

    /**
     * Returns the forward for the outcome: the input page when errors exist, super.perform to
     * re-render, successOk after scheduling or cancel, and failure when scheduling fails.
     * actionType must be non-null and is compared case-insensitively, so OK and ok behave alike.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
                          throws IOException, ServletException
    {
        log.debug (">>> perform()");

        HttpSession session = request.getSession ();
        // Only the loadform branch reads from this wrapper, taking currentSelectedObject as the
        // starting folder.
        Session iboSession = Session.getInstance (session);

        ArchiveForm archiveForm = (ArchiveForm) form;
        String actionType = archiveForm.getActionType ();
        String startingFolder = "";
        String returnStatus = "";

        Locale locale = getLocale (request);
        String path = archiveForm.getStartingFolder();
        // Encoded once from the folder as submitted; the cancel branch reuses this value for its
        // redirect.
        String encodedPath = URLEncoder.encode (path);

        if (log.isDebugEnabled ()) {
            log.debug ("perform: archiveForm = " + archiveForm.toString());
            log.debug ("perform: actionType = " + actionType);
            log.debug ("startingFolder = " + archiveForm.getStartingFolder());
        }

        // Both the first display and the confirm step set the page title and expose the form as
        // rightFrameForm before the dispatch below.
        if (actionType.equalsIgnoreCase ("loadform") ||
            actionType.equalsIgnoreCase ("ok")) {

            try {

                // The Struts message bundle is read from the servlet context attribute Struts
                // stores it under; if it is absent, mr is null and the call below throws, which
                // the catch logs so the request still proceeds.
                MessageResources mr = (MessageResources)getServlet().
                                      getServletContext().
                                      getAttribute ("org.apache.struts.action.MESSAGE");
                setTitle (path, mr.getMessage ("common.archive.create.form.title"),
                         form, locale, mapping);

            } catch (Exception ex) {
                log.debug ("Exception msg:  " + ex);
                FileUtils.printException (ex);
            }

            request.setAttribute ("rightFrameForm", archiveForm);
        }

        // Nothing in this method adds to the list, so control continues into the else branch; the
        // input forward is reached only if errors are added here.
        ActionErrors errors = new ActionErrors ();

        if (!errors.isEmpty ()) {

            saveErrors (request, errors);

            // mapping.getInput() is the page configured as this action's input.
            return new ActionForward (mapping.getInput ());

        } else {

            if (actionType.equalsIgnoreCase ("loadform")) {

                // Whatever the session holds under currentSelectedObject replaces any submitted
                // startingFolder.
                String currentContext = (String)iboSession.getAttribute ("currentSelectedObject");

                archiveForm.setStartingFolder (currentContext);

                log.debug ("<<< perform(): actionType=loadform");

                // loadform hands off to the parent action without running any validation.
                return super.perform (mapping, form, request, response);
            }

            if (actionType.equalsIgnoreCase ("ok")) {

                // Validation:
                //   - the startingFolder has to be a folder and not a data entity - validateStartingFolder
                //   - the archive file name can't already exist in the startingFolder - fileNameExists

                boolean entryIsValid = validateStartingFolder (archiveForm, request);

                // A false result means the path is missing or is not a container; the helper has
                // already set entityPathError and containerError for the page.
                if (entryIsValid) {

                    if (log.isDebugEnabled ())
                        log.debug ("validateStartingFolder(): returned valid");

                    // Check that the archive name does not already exist in the startingFolder.
                    // If it exists, the form is reloaded with the entered values.

                    boolean fileNameExists = fileNameExists (archiveForm, request);

                    if (fileNameExists) {

                        if (log.isDebugEnabled ())
                            log.debug ("fileNameExists(): archive file name already exists - reloading form...");

                        // Values go back trimmed, matching how the helpers read them, so the
                        // redisplayed fields show what was checked.
                        request.setAttribute ("archiveFileName", archiveForm.getArchiveFileName().trim());
                        request.setAttribute ("archiveComments", archiveForm.getArchiveComments().trim());
                        request.setAttribute ("archiveKeywords", archiveForm.getArchiveKeywords().trim());
                        request.setAttribute ("startingFolder", archiveForm.getStartingFolder().trim());

                        return super.perform (mapping, form, request, response);

                    } else { // success - we can schedule the archive now

                        // Returns the literal success or a failure message; anything but success,
                        // compared case-insensitively, takes the failure branch below.
                        returnStatus = scheduleArchiveJob (archiveForm, request);

                        // give the appropriate scheduling status back to the client

                        if (returnStatus.equalsIgnoreCase ("success")) {

                            // NOTE:  This means that we actually scheduled the archive job successfully, not that
                            // the job itself was successful.

                            startingFolder = archiveForm.getStartingFolder () != null ? archiveForm.getStartingFolder() : "";
                            request.setAttribute ("startingFolder", startingFolder);

                            // The redirect and backToUrl both point at the folder's content page.
                            // For example, folder /a/b gives mainContent.do?parentPath=/a/b.
                            // As with cancel, this value is URL-encoded.
                            archiveForm.setRedirURL ("mainContent.do?parentPath="+URLEncoder.encode (startingFolder));
                            request.setAttribute ("backToUrl", "mainContent.do?parentPath="+URLEncoder.encode (startingFolder));

                            return mapping.findForward ("successOk");

                        } else {

                            // backToUrl is the literal history instead of a content URL, and the
                            // status message becomes the text of the ArchiveException passed in
                            // the exception attribute.
                            request.setAttribute("backToUrl", "history");
                            request.setAttribute("exception", new ArchiveException(returnStatus));

                            return mapping.findForward("failure");
                        }
                    }

                } else {

                    if (log.isDebugEnabled ())
                        log.debug ("validateSelectedObjects(): returned invalid - reloading form...");

                    // Reached when the folder is missing or not a container; the entered values
                    // are re-exposed trimmed so the page can redisplay them beside the error
                    // flags.
                    request.setAttribute ("archiveFileName", archiveForm.getArchiveFileName().trim());
                    request.setAttribute ("archiveComments", archiveForm.getArchiveComments().trim());
                    request.setAttribute ("archiveKeywords", archiveForm.getArchiveKeywords().trim());
                    request.setAttribute ("startingFolder", archiveForm.getStartingFolder().trim());

                    return super.perform (mapping, form, request, response);
                }

            } else if (actionType.equalsIgnoreCase ("cancel")) {

                // the startingFolder is URL-encoded for the redirect

                archiveForm.setRedirURL("mainContent.do?parentPath="+encodedPath);

                // Cancel shares the successOk forward with a scheduled archive, differing only in
                // the redirect, which here uses the folder encoded at the start.
                return mapping.findForward ("successOk");
            } else {

                // Any other actionType, including the empty string ArchiveForm.reset leaves, sets
                // a title and re-renders the page.
                log.debug ("<<< perform()");

                try {

                    MessageResources mr = (MessageResources)getServlet().
                                          getServletContext().
                                          getAttribute ("org.apache.struts.action.MESSAGE");
                    setTitle (path, mr.getMessage ("admin.objectAuditTrail.results.title"),
                             form, locale, mapping);

                } catch (Exception ex) {
                    log.debug ("Exception msg:  " + ex);
                    FileUtils.printException (ex);
                }

                request.setAttribute ("rightFrameForm", archiveForm);

                return super.perform (mapping, form, request, response);
            }
        }
    }

    // Checks whether an entity with the archive file name already exists in the startingFolder.

    private boolean fileNameExists (ArchiveForm archiveForm, HttpServletRequest request)
    {
        String archiveFileName = "";
        String startingFolder = "";
        String fullEntityPath = "";
        boolean entityExists = false;

        ObjectModelLocal bean = null;

        archiveFileName = archiveForm.getArchiveFileName().trim();
        startingFolder = archiveForm.getStartingFolder().trim();
        // The candidate path joins folder and name with a slash: folder /a/b and name x.zip give
        // /a/b/x.zip, while a folder ending in a slash yields a double slash.
        fullEntityPath = startingFolder + "/" + archiveFileName;

        // Called outside the try, so a failure to create the bean escapes as the RuntimeException
        // from getObjectModelBean instead of being logged here.
        bean = getObjectModelBean();

        try
        {
            // important to doublecheck if the entity exists in the specific location
            entityExists = bean.entityExistsByPath (fullEntityPath);
        }
        catch (NullPointerException npe)
        {
            log.error (npe.getMessage(), npe);
        }
        catch (UndeclaredThrowableException e) 
        {
            // The wrapper from a proxied call is unwrapped so the log shows the underlying
            // exception.
            Throwable realException = e.getUndeclaredThrowable();
            log.error (realException.getMessage(), realException);
        }
        catch (ObjectModelException ome)
        {
            log.error (ome.getMessage(), ome);
            entityExists = false;
        }
        catch (Exception e)
        {
            log.error (e.getMessage(), e);
        }
        // Every caught failure leaves entityExists false, so a lookup error reports the name as
        // free and lets scheduling proceed.
        if (entityExists)
        {
            archiveForm.setFileNameExists ("true");
            request.setAttribute ("fileNameExists", "true");

            return true;
        }
        else
        {
            archiveForm.setFileNameExists ("false");
            request.setAttribute ("fileNameExists", "false");

            return false;
        }
    }

    // Need to validate that the value entered as the startingFolder exists and is indeed a folder (container).
    // This is determined from the "isContainer" field of the entity's type definition.

    private boolean validateStartingFolder (ArchiveForm archiveForm, HttpServletRequest request)
    {
        String startingFolder = "";
        String tdIsContainer = "";
        Document propsDoc = null;
        Document typeDefDoc = null;

        boolean pathExists = false;
        boolean isContainer = false;

        ObjectModelLocal bean = null;

        startingFolder = archiveForm.getStartingFolder().trim();

        bean = getObjectModelBean();

        try
        {
            // A null document counts as a missing path; only a non-null one sets pathExists.
            propsDoc = bean.getEntityPropsByPath (startingFolder);

            if (propsDoc != null)
            {
                // If we got some props, then we know the path exists.
                pathExists = true;

                // Now, we must get the typedef for this type, so that we can get the value of the 
                // "isContainer" field.

                // get the root element
                Element propsRoot = propsDoc.getRootElement();

                // get the root element name; this is also the typeDefName
                String typeDefName = propsRoot.getName ();

                //--------------------------------------------------
                // Get the typeDef properties document for this entity
                //--------------------------------------------------

                typeDefDoc = bean.getTypeDefPropertiesByName (typeDefName);

                // A null typeDefDoc or a typedef without an isContainer child throws
                // NullPointerException here, leaving tdIsContainer empty, so the folder counts as
                // existing but not a container.
                tdIsContainer = typeDefDoc.getRootElement().getChild ("isContainer").getText();

            }
        }
        catch (NullPointerException npe)
        {
            log.error (npe.getMessage(), npe);
            tdIsContainer = "";
        }
        catch (UndeclaredThrowableException e) 
        {
            Throwable realException = e.getUndeclaredThrowable();
            log.error (realException.getMessage(), realException);
        }
        catch (ObjectModelException ome)
        {
            log.error (ome.getMessage(), ome);
            // This also clears pathExists when the typedef lookup throws after the props were
            // found, so that case is reported as a path error.
            pathExists = false;
        }
        catch (Exception e)
        {
            log.error (e.getMessage(), e);
        }

        // Matching ignores case, so True or TRUE also count; any other text, including the empty
        // default, means not a container.
        if (tdIsContainer.equalsIgnoreCase ("true"))
        {
            isContainer = true;
        }

        // The trimmed folder is echoed back for redisplay whether or not validation passes.
        request.setAttribute ("startingFolder", startingFolder);

        // Three outcomes: a missing path gives entityPathError true and containerError false; an
        // existing non-container gives false and true; an existing container gives false and false
        // and returns true.
        if (pathExists)
        {
            archiveForm.setEntityPathError ("false");
            request.setAttribute ("entityPathError", "false");

            if (isContainer)
            {
                archiveForm.setContainerError ("false");
                request.setAttribute ("containerError", "false");

                return true;
            }
            else
            {
                archiveForm.setContainerError ("true");
                request.setAttribute ("containerError", "true");

                return false;
            }
        }
        else
        {
            archiveForm.setEntityPathError ("true");
            request.setAttribute ("entityPathError", "true");

            // only the path error is reported for a non-existent path
            archiveForm.setContainerError ("false");
            request.setAttribute ("containerError", "false");

            return false;
        }
    }

    // Schedules the archive job via JMS messaging.

    private String scheduleArchiveJob (ArchiveForm archiveForm, HttpServletRequest request)
    {
        String archiveFileName = "";
        String archiveComments = "";
        String archiveKeywords = "";
        String startingFolder = "";
        String sRecursive = "false";
        boolean recursive = false;
        String returnStatus = "success";
        Hashtable archiveParmsHash = null;

        // getUserPrincipal returns null for an unauthenticated request, so this step needs an
        // authenticated user; the getName call sits outside any try.
        Principal principalObject = request.getUserPrincipal ();
        String username = principalObject.getName();

        archiveFileName = archiveForm.getArchiveFileName ().trim ();

        // Always recursive; the form's recursive field is not used here.
        recursive = true;
        if (recursive)
            sRecursive = "true";
        else
            sRecursive = "false";

        archiveComments = archiveForm.getArchiveComments ().trim ();
        archiveKeywords = archiveForm.getArchiveKeywords ().trim ();
        startingFolder = archiveForm.getStartingFolder ().trim ();

        if (log.isDebugEnabled ()) {
            log.debug ("       username: "+username);
            log.debug ("archiveFileName:"+archiveFileName);
            log.debug ("archiveComments:"+archiveComments);
            log.debug ("archiveKeywords:"+archiveKeywords);
            log.debug ("      recursive:"+sRecursive);
            log.debug (" startingFolder:"+startingFolder);
        }

        // Hashtable rejects null keys and values; the form values are trimmed strings and so
        // non-null, leaving username to depend on the principal's name.
        archiveParmsHash = new Hashtable ();

        archiveParmsHash.put ("username", username);
        archiveParmsHash.put ("archiveFileName", archiveFileName);
        archiveParmsHash.put ("archiveComments", archiveComments);
        archiveParmsHash.put ("archiveKeywords", archiveKeywords);
        archiveParmsHash.put ("recursive", sRecursive);
        archiveParmsHash.put ("startingFolder", startingFolder);

        try
        {
            // A new handler is built on each call, so its messaging bean reference is not shared
            // between requests.
            ArchiveServiceHandler archHandler = new ArchiveServiceHandler ();

            if (log.isDebugEnabled ())
                log.debug ("Scheduling Archive Job via JMS Messaging...");

            archHandler.scheduleArchive (archiveParmsHash);
        }
        catch (UndeclaredThrowableException e) 
        {
            // The wrapped cause supplies the message, so the returned status names the underlying
            // failure.
            Throwable realException = e.getUndeclaredThrowable();

            log.error (realException.getMessage(), e);
            realException.printStackTrace();

            // Example: a cause message X gives ArchiveAction(): Failed to schedule the archive
            // job: X, which perform wraps in an ArchiveException.
            returnStatus = "ArchiveAction(): Failed to schedule the archive job: "
                                  + realException.getMessage();

            request.setAttribute ("returnStatus", returnStatus);

            return (returnStatus);

        }
        catch (Exception e)
        {
            // An ActionHandlerException thrown by scheduleArchive is handled here.
            log.error (e.getMessage(), e);
            e.printStackTrace();

            returnStatus = "ArchiveAction(): Failed to schedule the archive job: "
                                  + e.getMessage();

            request.setAttribute ("returnStatus", returnStatus);

            return (returnStatus);
        }

        if (log.isDebugEnabled ())
            log.debug ("Successfully scheduled Archive Job via JMS Messaging.");

        returnStatus = "success";
        // returnStatus is published as a request attribute on all three exits, success or failure.
        request.setAttribute ("returnStatus", returnStatus);
        return (returnStatus);
    }
    /**
     * Creates a new local bean reference on each call; any failure from the home lookup or create
     * becomes an unchecked RuntimeException, which both validation helpers let propagate because
     * they call this before their try blocks.
     */
    private ObjectModelLocal getObjectModelBean ()
    {
        ObjectModelLocal bean = null;
        try {

            // This gets the local, instead of the remote reference to the bean
            bean = ObjectModelUtil.getLocalHome ().create ();

        } catch (Exception e) {

            throw new RuntimeException ();

        }
        return bean;
    }



}
