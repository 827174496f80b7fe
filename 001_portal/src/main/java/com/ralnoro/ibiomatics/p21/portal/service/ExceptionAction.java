package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.common.exception.ServerEntryException;
import com.ralnoro.ibiomatics.p21.portal.common.ApplicationMapping;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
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
 * Handles system exceptions.
 *
 */
public final class ExceptionAction extends RightFrameAction {

    private static Log log = LogFactory.getLog(ExceptionAction.class.getName());

    /**
     * Fills the exception form according to the action type and forwards to the matching exception page.
     */
    public ActionForward perform(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {
log.debug(">>> perform()");
        ExceptionForm excForm = (ExceptionForm) form;
        String backToUrl = null;
        String parentPath = null;
        String stackTrace = null;
        String messageString = null;
        String exceptionType = null;
        String actionType = null;
        String showDetailsFlag = null;
        boolean isEncoded = false;
        String callingPage = null;

        try {

            MessageResources mr = getResources(request);
            mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
            HttpSession session = request.getSession();
            parentPath = excForm.getParentPath();
            actionType = excForm.getActionType();
            if (actionType == null)
                actionType = "display";
            log.debug("actionType: " + actionType);

            /* The callingPage flag stored in the session tells which page
             * opened the exception page.
             */
            callingPage = (String) session.getAttribute("callingPage");
            if (callingPage == null) {
                callingPage = "";
            }
            excForm.setCallingPage(callingPage);

            /* if original page (for redisplay operation) has already been encoded, 
             * indicate that fact here.
             */
            isEncoded = Boolean.valueOf((String) request.getAttribute("isBackToUrlEncoded")).booleanValue();

            /* Details are shown by default. */
            if (showDetailsFlag == null) {
                showDetailsFlag = "on";
                excForm.setShowDetailsFlag(showDetailsFlag);
            }

            /* display custom error message on exception page */
            ExceptionServiceHandler esh = new ExceptionServiceHandler();

            if (actionType.equalsIgnoreCase("display")) {
                boolean gotExceptionFromSession = false;
                Throwable myException = (Throwable) request.getAttribute("exception");
                /*   If exception cannot be retrieved from request context, obtain it from the session. */
                if (myException == null) {
                    myException = (Throwable) session.getAttribute("exception");
                    gotExceptionFromSession = true;

                    backToUrl = (String) session.getAttribute("backToUrl");

                    if (!isEncoded) {
                        excForm.setBackToPage(URLEncoder.encode(backToUrl));
                    } else {
                        excForm.setBackToPage(backToUrl);
                    }
                    parentPath = (String) session.getAttribute("parentPath");
                    if (parentPath != null) {
                        // create the context for existing parent path
                        if ("newWindow".equals(callingPage)) {
                            ApplicationMapping applMapping = (ApplicationMapping) mapping;
                            applMapping.setContextJsp(applMapping.getContextWithoutLink());
                            excForm.setContextObject(new ContextObject(parentPath));
                        } else {
                            Vector contextVector = createContextVector(parentPath);
                            ((RightFrameForm) form).setContext(contextVector);
                        }
                    }
                }

                /*  Collect message, stack trace and type of the exception, if one was found. */
                if (myException != null) {
                    messageString = myException.getMessage();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    myException.printStackTrace(pw);
                    stackTrace = sw.toString();
                    exceptionType = myException.getClass().getName();
                    Throwable cause = myException.getCause();
                    if (cause != null && cause instanceof RecursiveServerException) {
                        HashMap exceptions = new HashMap();
                        boolean showDetailsFlagSet = false;
                        Iterator iter = ((RecursiveServerException) cause).getExceptions();
                        while (iter.hasNext()) {
                            ServerEntryException see = (ServerEntryException) iter.next();
                            String seeMessage = see.getMessage();
                            if (seeMessage != null && !showDetailsFlagSet) {
                                if (seeMessage.indexOf("com.xythos.storageServer.api.EntryDeleteException") > -1 ||
                                        seeMessage.indexOf("com.xythos.storageServer.api.EntryReadException") > -1 ||
                                        seeMessage.indexOf("com.xythos.storageServer.api.EntryWriteException") > -1 ||
                                        seeMessage.indexOf("com.xythos.storageServer.api.EntryOwnerException") > -1 ||
                                        seeMessage.indexOf("com.xythos.storageServer.api.EntryPermissionException") > -1) {
                                    showDetailsFlagSet = true;
                                }
                            }
                            exceptions.put(see.getPath(), see.getMessage());
                        }
                        if (showDetailsFlagSet) {
                            excForm.setShowDetailsFlag("off");
                        }
                        excForm.setRecursive(true);
                        excForm.setRecursiveExceptionTable(exceptions);
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("exceptionType: " + exceptionType);
                        log.debug("messageString: " + messageString);
                    }
                }

                excForm.setMessageString(messageString);
                excForm.setExceptionType(exceptionType);
                excForm.setStackTrace(stackTrace);

                /* If the exception was located in the request, the backToUrl was also passed in the request.  */
                if (!gotExceptionFromSession) {
                    backToUrl = (String) request.getAttribute("backToUrl");
                    if (backToUrl != null) {
                        backToUrl = stripQuotes(backToUrl);
                    }
                    if (!isEncoded) {
                        excForm.setBackToPage(URLEncoder.encode(backToUrl));
                    } else {
                        excForm.setBackToPage(backToUrl);
                    }
                    /*If the exception was located in the session, remove it and other stored items. */
                } else {
                    session.removeAttribute("exception");
                    session.removeAttribute("backToUrl");
                    session.removeAttribute("parentPath");
                    session.removeAttribute("callingPage");
                }

                if (actionType.equalsIgnoreCase("display")) {
                    return mapping.findForward("display");
                }

            } else if (actionType.equalsIgnoreCase("usageError")) {
                boolean gotExceptionFromSession = false;
                Throwable myException = (Throwable) request.getAttribute("exception");
                // this can be the 'backToUrl' parameter
                backToUrl = (String) request.getAttribute("backToUrl");
                if (myException == null) {
                    myException = (Throwable) session.getAttribute("exception");
                    gotExceptionFromSession = true;
                    backToUrl = (String) session.getAttribute("backToUrl");
                    if (backToUrl == null) {
                        backToUrl = request.getParameter("backToUrl");
                    }
                    if (!isEncoded) {
                        excForm.setBackToPage(URLEncoder.encode(backToUrl));
                    } else {
                        excForm.setBackToPage(encodeBackToUrl(backToUrl));
                    }
                    parentPath = (String) session.getAttribute("parentPath");
                    if (parentPath != null) {
                        // create the context for existing parent path
                        if ("newWindow".equals(callingPage)) {
                            ApplicationMapping applMapping = (ApplicationMapping) mapping;
                            applMapping.setContextJsp(applMapping.getContextWithoutLink());
                            excForm.setContextObject(new ContextObject(parentPath));
                        } else {
                            Vector contextVector = createContextVector(parentPath);
                            ((RightFrameForm) form).setContext(contextVector);
                        }
                    }
                }
                if (myException != null) {
                    messageString = myException.getMessage();
                }
                //if at this point we still don't have an exception message, retrieve
                //it from the 'messageString' parameter in the request
                if (messageString == null) {
                    messageString = request.getParameter("messageString");
                    if (messageString != null)
                        messageString = messageString.replaceAll("\\\\n", "\n");
                }
                excForm.setMessageString(messageString);

                /* If the exception was located in the request, the backToUrl was also passed in the request.  */
                if (!gotExceptionFromSession) {
                    if (backToUrl != null) {
                        backToUrl = stripQuotes(backToUrl);
                    }
                    /*If the exception was located in the session, remove it and other stored items. */
                } else {
                    session.removeAttribute("exception");
                    session.removeAttribute("backToUrl");
                    session.removeAttribute("parentPath");
                    session.removeAttribute("callingPage");
                }
                if (!isEncoded) {
                    excForm.setBackToPage(encodeBackToUrl(backToUrl));
                } else {
                    excForm.setBackToPage(backToUrl);
                }
                if (log.isDebugEnabled()) {
                    log.debug("messageString: " + messageString);
                }
                return mapping.findForward("usage");

            } else if (actionType.equalsIgnoreCase("redisplay")) {
                excForm.setActionType("redisplay");
                return mapping.findForward("display");

            } else if (actionType.equalsIgnoreCase("validationError")) {
                boolean gotExceptionFromSession = false;
                Throwable myException = (Throwable) request.getAttribute("exception");
                if (myException == null) {
                    myException = (Throwable) session.getAttribute("exception");
                    gotExceptionFromSession = true;

                    backToUrl = (String) session.getAttribute("backToUrl");
                    if (!isEncoded) {
                        excForm.setBackToPage(URLEncoder.encode(backToUrl));
                    } else {
                        excForm.setBackToPage(backToUrl);
                    }

                    parentPath = (String) session.getAttribute("parentPath");
                    if (parentPath != null) {
                        // create the context for existing parent path
                        if ("newWindow".equals(callingPage)) {
                            ApplicationMapping applMapping = (ApplicationMapping) mapping;
                            applMapping.setContextJsp(applMapping.getContextWithoutLink());
                            excForm.setContextObject(new ContextObject(parentPath));
                        } else {
                            Vector contextVector = createContextVector(parentPath);
                            ((RightFrameForm) form).setContext(contextVector);
                        }
                    }
                }
                if (myException != null) {
                    messageString = myException.getMessage();
                    exceptionType = myException.getClass().getName();
                    if (log.isDebugEnabled()) {
                        log.debug("exceptionType: " + exceptionType);
                        log.debug("messageString: " + messageString);
                    }
                }
                excForm.setMessageString(messageString);
                excForm.setExceptionType(exceptionType);

                String[][] valErrors = esh.getValidationErrors(myException);
                excForm.setValidationErrors(valErrors);

                /* If the exception was located in the request, the backToUrl was also passed in the request.  */
                if (!gotExceptionFromSession) {
                    backToUrl = (String) request.getAttribute("backToUrl");
                    if (backToUrl != null) {
                        backToUrl = stripQuotes(backToUrl);
                    }
                    if (!isEncoded) {
                        excForm.setBackToPage(URLEncoder.encode(backToUrl));
                    } else {
                        excForm.setBackToPage(backToUrl);
                    }
                    /*If the exception was located in the session, remove it and other stored items. */
                } else {
                    session.removeAttribute("exception");
                    session.removeAttribute("backToUrl");
                    session.removeAttribute("parentPath");
                    session.removeAttribute("callingPage");
                }

                return mapping.findForward("validation");
            }

            log.debug("<<< perform()");
            return mapping.findForward("display");

            /* Handler for other uncaught exceptions during exception handling - pass along backToUrl in the request.  */
        } catch (Exception e) {
            request.setAttribute("backToUrl", backToUrl);
            request.setAttribute("exception", e);
            return (mapping.findForward("failure"));
        }

    }

    private String stripQuotes(String stringToStrip) {
        // loc is location of first quote
        int loc = stringToStrip.indexOf('"');
        // if no quotes, return original string
        if (loc < 0)
            return stringToStrip;
        // nextLoc is location of next quote
        int nextLoc = 0;

        // used to store modified version of stringToStrip
        StringBuffer stripped = new StringBuffer(stringToStrip.substring(0, loc));

        // loop and collect the text following each quote
        while (nextLoc >= 0) {
            // find the next quote after the current one
            nextLoc = stringToStrip.indexOf('"', (loc + 1));
            // if next quote location is > loc, append text between current quote
            // and next quote to stripped
            if (nextLoc > loc) {
                stripped.append(stringToStrip.substring(loc + 1, nextLoc));
            }
            // otherwise nextLoc should be -1 and this is last pass through
            // append text from current quote location to end of stripped string
            else {
                stripped.append(stringToStrip.substring(loc + 1));
            }
            // set loc to nextLoc to read through string
            loc = nextLoc;
        }
        // all quotes have been found
        return stripped.toString();
    }

    /**
     * encode only the parameter values of a path.  Assumes string is restricted
     * to one URL encoding - i.e. no components have already been encoded.
     *
     * @param pathToEncode path to be encodeded.
     * @return encoded path string.
     */
    private String encodeBackToUrl(String pathToEncode) {
        log.debug(">>> encodeBackToUrl()");
        //  if questionLoc < 0, then path won't contain parameters
        if (pathToEncode == null) {
            return null;
        }
        int questionLoc = pathToEncode.indexOf("?");
        if (questionLoc < 0) {
            return pathToEncode;
        }
        // if equalsLoc < 0, then path won't contain parameters
        int equalsLoc = pathToEncode.indexOf("=");
        if (equalsLoc < 0)
            return pathToEncode;

        String delim = "&";
        if (pathToEncode.indexOf("&amp;") > -1)
            delim = "&amp;";

        // otherwise, loop and encode the parameter values
        // delimLoc is location of next delim
        int delimLoc = -1;
        // nextEqualsLoc is location of next equals sign
        int nextEqualsLoc = 0;
        // parmValue is temp string for storing a parm value
        String parmValue = null;
        // start of the text not yet copied to encodedPath
        int prevEnd = 0;

        // used to store modified version of pathToEncode
        StringBuffer encodedPath = new StringBuffer();

        // loop over the parameters and encode each value
        while (nextEqualsLoc >= 0) {
            delimLoc = pathToEncode.indexOf(delim, equalsLoc);
            // the next parameter name starts after the delimiter
            nextEqualsLoc = (delimLoc > equalsLoc) ? pathToEncode.indexOf("=", delimLoc) : -1;
            if (equalsLoc > -1)
                encodedPath.append(pathToEncode.substring(prevEnd, equalsLoc + 1));
            if (delimLoc > equalsLoc) {
                parmValue = pathToEncode.substring(equalsLoc + 1, delimLoc);
                prevEnd = delimLoc;
            } else
                parmValue = pathToEncode.substring(equalsLoc + 1);
            encodedPath.append(URLEncoder.encode(parmValue));
            equalsLoc = nextEqualsLoc;
        }
        // all equals signs have been found
        log.debug("<<< encodeBackToUrl()");
        return encodedPath.toString();
    }

}
