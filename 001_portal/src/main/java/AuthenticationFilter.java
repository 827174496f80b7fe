/*
 * Lets a request through once its HTTP session is marked as authenticated, and redirects it
 * otherwise. On a session's first request, the val1 parameter is split on '|' into user name and
 * password. The user name is stored in the session, and the outcome is cached as the string
 * attribute AuthenticationIsValid, so later requests skip the attempt. init loads host, port and
 * redirect URL from the sdd-framework properties.
 */
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class AuthenticationFilter implements Filter {


    private static final Log log = LogFactory.getLog("sasLog");
    /**
     * Selectors passed to decode to pick the first or second field of val1.
     */
    private static final int USERNAME =0;
    private static final int PASSWORD =1;
    
    
    /**
     * Defaults kept only when the properties file is missing; host and port appear only in a debug
     * message.
     */
    private String host="localhost";
    private String port="88";
    
    /** The filter configuration object we are associated with.  If
     * this value is null, this filter instance is not currently
     * configured. */
    private FilterConfig filterConfig = null;
    /**
     * Where unauthenticated requests are redirected.
     */
    private String redirURL = "/";  // Sensible default for login redir.

    public void destroy() {
        filterConfig = null;
    }

    public void doFilter(ServletRequest request, 
    						ServletResponse response, 
    						FilterChain chain) 
        				throws IOException, ServletException {
    	log.debug(">>> AuthenticationFilter.doFilter()");

    	// Non-HTTP traffic is logged but never passed down the chain, so it gets no further
    	// handling.
    	if (request instanceof HttpServletRequest && response instanceof HttpServletResponse) {
    		HttpServletRequest  hreq  = (HttpServletRequest) request;														 			 
    		HttpServletResponse hresp = (HttpServletResponse) response;	

		  	if (authenticateUser(hreq) == true) {
	    		log.debug("chaining to " + hreq.getRequestURL().toString() );
	    		chain.doFilter(hreq, hresp);
			} else {
				hresp.sendRedirect(redirURL);
			}
			
    	} else {
    		log.error("REQUEST and/or RESPONSE are not HTTP based.");
    	}
		
	   	log.debug("<<< AuthenticationFilter.doFilter()");
			
    }


    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;

        Properties initParms = PropertyUtils.getProperties("sdd-framework");
        
        if (null == initParms) {
            log.error("Could not find the sdd-framework.properties file.  AuthenticationFilter is NOT properly configured.");
            log.error("Could not find the sdd-framework.properties file.  AuthenticationFilter is NOT properly configured.");
            log.error("Could not find the sdd-framework.properties file.  AuthenticationFilter is NOT properly configured.");
        } else {
        	// With the file present these three keys replace the defaults; an absent key leaves
        	// the field null.
        	this.host = initParms.getProperty("authenticationfilter.server.host");
        	this.port = initParms.getProperty("authenticationfilter.server.port");
        	this.redirURL = initParms.getProperty("authenticationfilter.server.redirURL");
        }
        log.debug("AuthenticationFilter initParams = " + initParms);
    }



	private boolean authenticateUser(HttpServletRequest request)
	{
		boolean isAuthenticated=false;
		// getSession() creates a session if the request has none, so a first request gets a new
		// session to hold the flag.
		HttpSession session = (request==null?null:request.getSession());
		log.debug("  >> AuthenticationFilter.authenticateUser sessionID=" + session.getId() + " parm=" + session.getAttribute("AuthenticationIsValid"));
		
		// If we've already done some validation for this session, reuse the results. 
		if ( ("true".equalsIgnoreCase((String)session.getAttribute("AuthenticationIsValid"))))
		{
			// The flag is stored as the string "true" or "false", so the test compares text, not a
			// Boolean.
			isAuthenticated = true;
		}
		else
		{
			// val1 is expected as "name|password", e.g. "user1|pw1" gives the user name "user1";
			// any other shape gives null.
			String encodedUsernamePassword = request.getParameter("val1");
			String username =decode(encodedUsernamePassword, USERNAME);
			decode(encodedUsernamePassword, PASSWORD);
			try {
				
				log.debug("  Attempting user authentication host="+host+", port="+port+", username="+username+"");
				
				// No credential check is made here; reaching this point counts as success.
				 
				// Save the authenticated user in the session so downstream code can find it.
				session.setAttribute("AuthenticationUsername", username);
	    		log.debug("  Authentication worked, setting auth flag to TRUE.");
				isAuthenticated = true;
			} catch (Exception ex) {
				// Clearing the stored name means a failed attempt leaves no user in the session.
				log.debug("  Authentication failed, setting auth flag to FALSE.");
				session.removeAttribute("AuthenticationUsername");
				isAuthenticated = false;
			} 

			// Only "true" is reused by the check above; a cached "false" means the next request
			// repeats the attempt.
			session.setAttribute("AuthenticationIsValid", Boolean.toString(isAuthenticated));
			
		}
	   	log.debug("  << AuthenticationFilter.authenticateUser = " + isAuthenticated);
		return isAuthenticated;
	}


/**
 * Splits on '|' and returns null unless exactly two non-empty tokens exist: "a|b" gives "a" or
 * "b". Because StringTokenizer skips empty fields, "a|b|c", "ab" and "|b" all give null.
 */
private String decode(String encoded, int val) {
	String retValue = null;
	

	try {
		if (encoded != null) {
			String userpass = encoded;
			StringTokenizer st = new StringTokenizer(userpass, "|", false);
			if (st.countTokens() == 2) {
				switch (val) {
					case USERNAME :
						retValue = st.nextToken();
						break;
					case PASSWORD :
						st.nextToken();
						retValue = st.nextToken();
						break;
				}
			}
		}
	} catch (Exception e) {
		retValue = null;
	}
	return retValue;
}

    /** Return a String representation of this object.  */
    public String toString() {
        // Before init or after destroy the config is null and only the bare name is returned.
        if (filterConfig == null)
            return ("AuthenticationFilter()");
        StringBuffer sb = new StringBuffer("AuthenticationFilter(");
        sb.append(filterConfig);
        sb.append(")");
        return (sb.toString());
    }
    

}
