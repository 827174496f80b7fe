/*
 * Holds the archive page's input, the chosen starting folder and the flags ArchiveAction sets
 * after checking them, as a Struts form bean for the right frame. The three flags,
 * entityPathError, containerError and fileNameExists, are the strings true or false rather than
 * booleans, and the action also copies them into request attributes for the page. reset returns
 * every field to a default before the form is reused, and validate accepts any input, leaving all
 * checks to ArchiveAction.
 */
package com.ralnoro.ibiomatics.p21.portal.archive;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the archive page.
 */
public  class ArchiveForm extends RightFrameForm
{
    /**
     * The logger is named after this class.
     */
    private static Log log =
        LogFactory.getLog (
            ArchiveForm.class.getName ());

    protected String path;
    /**
     * Declared without an initializer, so it is null until set or reset; ArchiveAction calls
     * equalsIgnoreCase on it and needs a non-null value.
     */
    private String actionType;
    private String redirURL;
    /**
     * Text fields start empty, not null; ArchiveAction calls trim on them directly, so a null here
     * would throw.
     */
    private String archiveFileName = "";
    private String archiveComments = "";
    private String archiveKeywords = "";
    private String startingFolder = "";
    private String entityPathError = "false";
    private String containerError = "false";
    private String fileNameExists = "false";

    private boolean recursive = false;

    /**
     * Logs every read at debug level.
     */
    public String getActionType()
    {
        log.debug ("getActionType(): actionType = " + actionType);
        return (actionType);
    }

    public void setActionType (String actionType)
    {
        this.actionType = actionType;
    }

    public String getPath ()
    {
        return (path);
    }

    public void setPath (String value)
    {
        path = value;
    }

    public String getRedirURL ()
    {
        log.debug (">>> getRedirURL()");
        log.debug ("<<< getRedirURL()");
        return (redirURL);
    }

    public void setRedirURL (String redirURL)
    {
        log.debug (">>> setRedirURL()");
        this.redirURL = redirURL;
        log.debug ("<<< setRedirURL()");
    }

    public String getArchiveFileName ()
    {
        return (archiveFileName);
    }

    public void setArchiveFileName (String archiveFileName)
    {
        this.archiveFileName = archiveFileName;
    }

    public String getArchiveComments ()
    {
        return (archiveComments);
    }

    public void setArchiveComments (String archiveComments)
    {
        this.archiveComments = archiveComments;
    }

    public String getArchiveKeywords ()
    {
        return (archiveKeywords);
    }

    public void setArchiveKeywords (String archiveKeywords)
    {
        this.archiveKeywords = archiveKeywords;
    }

    public String getStartingFolder ()
    {
        return (startingFolder);
    }

    public void setStartingFolder (String startingFolder)
    {
        this.startingFolder = startingFolder;
    }

    public boolean getRecursive ()
    {
        return (recursive);
    }

    public void setRecursive (boolean recursive)
    {
        this.recursive = recursive;
    }

    public String getEntityPathError ()
    {
        return (entityPathError);
    }

    public void setEntityPathError (String entityPathError)
    {
        this.entityPathError = entityPathError;
    }

    public String getContainerError ()
    {
        return (containerError);
    }

    public void setContainerError (String containerError)
    {
        this.containerError = containerError;
    }

    public String getFileNameExists ()
    {
        return (fileNameExists);
    }

    public void setFileNameExists (String fileNameExists)
    {
        this.fileNameExists = fileNameExists;
    }

    /**
     * Restores the field defaults, except that actionType, path and redirURL become empty strings
     * instead of their initial null.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        actionType = "";
        path = "";
        redirURL = "";
        archiveFileName = "";
        archiveComments = "";
        archiveKeywords = "";
        startingFolder = "";
        entityPathError = "false";
        containerError = "false";
        fileNameExists = "false";

        recursive = false;
    }

    /**
     * Returns an empty error collection on every call, so form validation never blocks the
     * request; the real checks happen in ArchiveAction.
     */
    public ActionErrors validate (ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors ();

        return (errors);
    }

}
