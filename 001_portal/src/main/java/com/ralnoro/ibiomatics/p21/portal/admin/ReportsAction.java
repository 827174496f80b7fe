/*
 * Struts action for the reports page that takes the operation from ReportsForm and runs
 * independent if-blocks inside one try. Init loads the sorted user list into the form. Perm builds
 * the report file path and asks ReportsServiceHandler for access; it then either runs the report
 * and forwards to "successOK" or stores the denial message. Done redirects to the main contents
 * for the object selected in the session. Any exception goes to "failure" with the exception as a
 * request attribute, and everything else ends at "success".
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;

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

/**
 * This class contains the Action and business logic
 *     for the Reports admin action type.
 */

public final class ReportsAction extends Action
{
  private static Log log = LogFactory.getLog(ReportsAction.class.getName());

  public ActionForward perform( ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
    throws IOException, ServletException
  {
    ReportsForm reportsForm;
    String actionType;
    Locale locale;
    String startingPath;
    String savePath;
    String nameOfFile;
    String remoteUsername;

    reportsForm = (ReportsForm)form;
    
    actionType = reportsForm.getActionType( );
    
    locale = getLocale(request);
    startingPath = reportsForm.getReportContext();
    savePath = reportsForm.getSaveContext();
    nameOfFile = reportsForm.getNameOfFile();
    // getRemoteUser returns null when the request is not authenticated.
    remoteUsername = request.getRemoteUser();
    
    log.debug ("Action Type: " + actionType);
    log.debug (">>>perform(): reportsForm = " + reportsForm.toString());

    // In the event of an exception, forward to failure with the exception
    // set as a request attribute.
    try{
      ReportsServiceHandler ReportsHandler = new ReportsServiceHandler(locale);

      //  Load the sorted list of users to be able to assign permission
      if (actionType.equalsIgnoreCase("init")) {
        log.debug ("<<<perform(): Initialize data for the policies form");
        String[] users = ReportsHandler.getUsers();
        // Natural String order is case-sensitive, so "Zed" sorts before "amy".
        Arrays.sort(users);        
        reportsForm.setUserList(users);
        // No block handles "select", so after init the request ends at "success" and shows the
        // loaded users.
        actionType = "select";
        }
      
      if (actionType.equalsIgnoreCase("perm")) {
        log.debug ("<<<perform(): Obtain permissions information");
        String[] retVal;
        String tfdfxmlExt = ".tdfxml";
        String filePart = "/"; 
        // Example: savePath "/reports" and nameOfFile "q1" give "/reports/q1.tdfxml".
        String entityPath = savePath + filePart + nameOfFile + tfdfxmlExt;
        reportsForm.setEntityPath (entityPath);
        retVal = ReportsHandler.checkAccess(entityPath, savePath, nameOfFile);
       
        // The first element is the access flag, compared case-insensitively; the second holds the
        // message shown on denial.
        if (retVal[0].equalsIgnoreCase ("true")) {
          // access granted: run the report
          Hashtable dshHash = new Hashtable();
          // The users come from the submitted form, not from a new lookup.
          String[] users = reportsForm.getUserList();
          dshHash.put( "username", remoteUsername );  
          dshHash.put( "startingPath", startingPath );
          dshHash.put( "users", users );
          dshHash.put( "entityPath", entityPath );
          
          if(log.isDebugEnabled()) log.debug("dshHash: " + dshHash);
          
          // Hashtable rejects null values, so a null remote user, starting path or user list
          // throws at its put above, and the request goes to "failure".
          ReportsHandler.runReport( dshHash);         
          return (mapping.findForward("successOK")); 
          } else
          reportsForm.setErrorMessage(retVal[1]);
   
        }
        
      if (actionType.equalsIgnoreCase("done")) {
        log.debug ("<<< perform(): Done with Reports...return to main contents");
        HttpSession httpSession = request.getSession();
        Session p21Session = Session.getInstance(httpSession);
        String parentPath = (String)p21Session.getAttribute("currentSelectedObject");
        // The selected path is URL-encoded so it can be appended as a query parameter value.
        parentPath = URLEncoder.encode(parentPath); 
        reportsForm.setRedirURL("mainContent.do?parentPath=" + parentPath);
        return (mapping.findForward("successDone"));
        }

    } catch (Exception e) {

      request.setAttribute("exception", e);
      return  (mapping.findForward("failure"));
    }

    log.debug ("<<< perform()");
    return (mapping.findForward("success"));
  } // end perform
} // end class ReportsAction
