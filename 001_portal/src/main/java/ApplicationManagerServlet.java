/*
 * Reports on or clears the application resources tracked by a resource supervisor. init reads the
 * supervisor URL from the sdd-framework properties. Each request then uses a remote supervisor
 * found by RMI lookup when that URL begins with "//", or the local factory's supervisor otherwise.
 * The command parameter selects removeAllApp or appList. The resulting text, or the exception
 * raised, is sent back as one serialized Java object on the response stream.
 */
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.StringUtils;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ApplicationManagerServlet extends HttpServlet  {
  
  // logger
  private static final org.apache.commons.logging.Log logger;
  
  // resourcesupervisor connection
  private static String resourceSupervisorConnectionURL;
  
  static {
    logger = org.apache.commons.logging.LogFactory.getLog(ApplicationManagerServlet.class.getName());
    resourceSupervisorConnectionURL = "" ; 
  }

  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    
    // Consistenly depend on the SDD Framework's properties file
    // to obtain definitions of IBOMatics Server instances.
    // NOTE: This assumes there is only one RSUPV defined.
    Properties initParms = PropertyUtils.getProperties("sdd-framework");
    if (null == initParms) {
        logger.error("Could not find the sdd-framework.properties file.  ApplicationManagerServlet is NOT properly configured.");
        logger.error("Could not find the sdd-framework.properties file.  ApplicationManagerServlet is NOT properly configured.");
        logger.error("Could not find the sdd-framework.properties file.  ApplicationManagerServlet is NOT properly configured.");
    } else {
        // A missing key yields null, which the "//" checks in doPost also treat as the local case.
        resourceSupervisorConnectionURL = initParms.getProperty("resourcesupervisor.server.url");
    }    
  }
	
  protected void doGet(HttpServletRequest request, HttpServletResponse response)	throws ServletException, IOException  {
      doPost(request, response);
  }
  
  protected void doPost(HttpServletRequest request, HttpServletResponse response)	throws ServletException, IOException  {
    // Passing false returns null instead of creating a session when the client has none.
    HttpSession session = request.getSession(false);
    
    String username = request.getRemoteUser();
    if( null == username )
      username = "_SDD_DEFAULT_USER_";
    
    String command = request.getParameter("command");
    
    ResourceSupervisorInterface resourceSupervisor = null;
    
    // Built before the try so both the result text and any exception go to the same stream; the
    // client must read the reply with an ObjectInputStream.
    ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());
    try {

      // An RMI URL selects a remote resource supervisor; otherwise a local one is used.
      if( resourceSupervisorConnectionURL != null && resourceSupervisorConnectionURL.startsWith("//") ) {
        resourceSupervisor = (ResourceSupervisorInterface) java.rmi.Naming.lookup(resourceSupervisorConnectionURL);
      } else {
        resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
      }
      
      String messageString = "";
      if( "removeAllApp".equals(command) ) {
        // Remote supervisor: every user holding resources is force-cleaned, and one line per user
        // is added to the message.
        if( resourceSupervisorConnectionURL != null && resourceSupervisorConnectionURL.startsWith("//") ) {
          String[] users = resourceSupervisor.getUsersWithResources();
          if( null != users ) {
            for(int userCount=0; userCount<users.length; userCount++) {
              resourceSupervisor.forceCleanUpForUser(users[userCount]);              
              // The escaped \\n in these literals puts a backslash and an n into the text, not a
              // newline character.
              messageString += "\\nRemoved all application resources for " + users[userCount] + ".\\n\\n";
            }
          }
        } else if( null != session ) {
          // Local case: the session's supervisor, stored under
          // ResourceSupervisorFilter.ATTRIBUTE_RS, is replaced with a new one; locking on the
          // session keeps concurrent requests of that session from interleaving the swap. Without
          // a session nothing is cleared.
          synchronized (session) {
            session.setAttribute(ResourceSupervisorFilter.ATTRIBUTE_RS, ResourceSupervisorFactory.createResourceSupervisor());
          }
        }
        messageString += "Please close any client windows that may still be open.\\n\\n";
      } else if( "appList".equals(command) ) {
        // Each row from getResourcesForUser is read as name at index 0, ID at 1, reference count
        // at 3 and inactive seconds at 4, matching the column headers below.
        String[] users = ( null!=resourceSupervisor ? resourceSupervisor.getUsersWithResources() : null );
        String[][] appList = null;
        if( null != users ) {
          for(int userCount=0; userCount<users.length; userCount++) {
            appList = resourceSupervisor.getResourcesForUser(users[userCount]);
            if( appList != null ) {
              messageString += appList.length + " application resource" + (appList.length==1?"":"s") + " for user " + users[userCount] + ".\\n\\n";
              for(int i=0; i<appList.length; i++) {
                // The column header is emitted once per user, before that user's first row.
                if( 0==i ) {
                  messageString += StringUtils.pad("App Name/ID", 65, true);
                  messageString += StringUtils.pad("Refs", 5, false);
                  messageString += StringUtils.pad("Inactive (sec)", 15, false) + "\\n";
                  messageString += StringUtils.pad("===========", 65, true);
                  messageString += StringUtils.pad("====", 5, false);
                  messageString += StringUtils.pad("==============", 15, false) + "\\n";
                }
                messageString += StringUtils.pad(appList[i][0] + "/" + appList[i][1], 65, true);
                messageString += StringUtils.pad(appList[i][3], 5, false);
                messageString += StringUtils.pad(appList[i][4], 15, false) + "\\n";
              }
            } else {
              messageString += "0 application resources for user " + users[userCount] + ".\\n";
            }
          }
        } else {
          messageString += "No users with resources in this session.\\n";
        }
      } else {
        // An absent command parameter produces "null is not a valid command.".
        messageString = command + " is not a valid command.";
      }
      out.writeObject(messageString);
    }
    catch(Exception ex) {
      // On failure the exception object itself is serialized in place of the message, so the
      // client may receive either type.
      out.writeObject(ex);
    }
    finally {
      // Closing flushes the buffered object data to the response.
      out.close();
    }
  }
  
}
