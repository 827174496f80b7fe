/*
 * Decides whether the logged-in user may launch a portal application, and answers in plain text.
 * The ApplicationId parameter is reduced to a registry key, and that application's entry is read
 * from the registry. Its ALLREQUIREDROLES and ANYREQUIREDROLES lists are then checked against the
 * container's role membership by canUserRunSelectedApp. A success reply starts with the TRUE
 * marker; every other outcome is a readable message.
 */
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppRoleSecurityCheck extends HttpServlet  {

  // logger
  private static final org.apache.commons.logging.Log logger;

  // resourcesupervisor connection
  private static String resourceSupervisorConnectionURL;

  static {
    logger = org.apache.commons.logging.LogFactory.getLog(AppRoleSecurityCheck.class.getName());
    resourceSupervisorConnectionURL = "" ;
  }

  public void init(ServletConfig config) throws ServletException {
    super.init(config);
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response)	throws ServletException, IOException {
      doPost(request, response);
  }
  
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {    
    String username = request.getRemoteUser();
    String allRequiredRoles = null;
    String anyRequiredRoles = null;  
    // The ID is cut at its last dot and then loses one leading slash, e.g. "/apps/Viewer.jsp"
    // becomes "apps/Viewer"; a dot at index 0 is kept because the test is > 0.
    String appID = request.getParameter("ApplicationId");
    if( appID != null && appID.lastIndexOf('.') > 0 )
      appID = appID.substring(0, appID.lastIndexOf('.'));
    if( appID != null )
      if( appID.startsWith("/") )
        appID = appID.substring(1);
    Hashtable allRequiredRolesHT = new Hashtable();
    Hashtable anyRequiredRolesHT = new Hashtable();
    com.ralnoro.ibiomatics.registry.RegistryInterface registry = null;
    try {
        registry = com.ralnoro.ibiomatics.registry.RegistryService.getInstance();

        // A null ID is concatenated as the text "null", so the lookup still runs; a null result
        // means the application has no registry entry.
        String[][] appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID);
        if (appInfo != null) {
            for (int i = 0; i < appInfo.length; i++) {
                // Keys match case-insensitively, and a repeated key keeps its last value.
                if ("ALLREQUIREDROLES".equalsIgnoreCase(appInfo[i][0])) {
                    allRequiredRoles = appInfo[i][1];
                }
                if ("ANYREQUIREDROLES".equalsIgnoreCase(appInfo[i][0])) {
                    anyRequiredRoles = appInfo[i][1];
                }
            }
            if (canUserRunSelectedApp(request, allRequiredRoles, anyRequiredRoles)) {
                // The success line is TRUE, a separator control character and the remote user
                // name; returning here skips the failure messages.
                response.getWriter().println("TRUE\036" + username);
                return;
            }
            else
                response.getWriter().println("You do not have the required policy to run this application."); 
         } else {
            response.getWriter().println("The application is not properly configured in the Registry.");
         }
        registry = null;
    } catch (Exception ex) {
        logger.error("Error launching application " + appID, ex);
        response.getWriter().println("The application is not properly configured in the Registry.");
        response.getWriter().println("An error occurred trying to access the selected application.");
        response.getWriter().println("One or more underlying services of this application is not properly configured.");
        response.getWriter().println("Details have been recorded in the server log.");
    }    

 }

  /**
   * Both lists are comma-separated and tokens are checked as-is, so spaces beside commas become
   * part of the role name. Every role in the all-list must match, then at least one in the
   * any-list; a null or blank list is skipped, so with both absent the answer is true. Example:
   * all="admin,ops", any="viewer,editor" passes for a user in admin, ops and editor.
   */
  private boolean canUserRunSelectedApp(HttpServletRequest request, String allRequiredRoles, String anyRequiredRoles) {
      StringTokenizer toker = null;
      if (allRequiredRoles != null && allRequiredRoles.trim().length() > 0) {
          toker  = new StringTokenizer(allRequiredRoles, ",");
          while (toker.hasMoreTokens()) {
              if (!request.isUserInRole(toker.nextToken()))
                  return false;
          } 
      }
      if (anyRequiredRoles != null && anyRequiredRoles.trim().length() > 0) {
          toker  = new StringTokenizer(anyRequiredRoles, ",");
          while (toker.hasMoreTokens()) {
              if (request.isUserInRole(toker.nextToken()))
                  return true;
          } 
          // A non-empty any-list with no matching role denies access.
          return false;
      }
      return true;
  }

}
