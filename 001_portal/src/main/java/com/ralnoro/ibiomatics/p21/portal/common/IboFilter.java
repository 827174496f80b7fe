package com.ralnoro.ibiomatics.p21.portal.common;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Pre-processes requests to ensure UTF-8 usage in the
 * iBiomatics SDD application, forwards requests to the proper entry point
 * when needed and checks for session timeout.
 *
 */
public final class IboFilter implements Filter {
  
  private static Log log = LogFactory.getLog(IboFilter.class.getName());

  /**
   * The filter configuration object we are associated with.  If this value
   * is null, this filter instance is not currently configured.
   */
  private FilterConfig filterConfig = null;
  
  /**
   * Take this filter out of service.
   */
  public void destroy() {
    this.filterConfig = null;
  }
  
  /**
   * Execute a specified filter
   *
   * @param request The servlet request we are processing
   * @param response The servlet response we are producing
   * @param chain The filter chain we are processing
   * @exception IOException if an input/output error occurs
   * @exception ServletException if a servlet error occurs
   */
  public void doFilter(ServletRequest request,
		  ServletResponse response,
		  FilterChain chain)
  throws IOException, ServletException {

	  if (log.isDebugEnabled()) {
		  log.debug(">>> doFilter()");
	  }

	  if (request instanceof HttpServletRequest) {
		  HttpServletRequest hreq = (HttpServletRequest) request;

		  try {
			  String encoding = request.getCharacterEncoding();

			  if (log.isDebugEnabled()) {
				  log.debug("The default encoding = " + encoding + ". it will be reset to UTF-8");
			  }
      
			  // This must come before any parameter is read, because the fromFavorites lookups
			  // below decode parameters with it.
			  request.setCharacterEncoding("UTF-8");

			  // Mark the session on its first request through the portal.
			  String TOKEN = "portalEntry";
			  // getSession() creates a session if none exists, so every HTTP request passing here
			  // gets one.
			  HttpSession session = hreq.getSession();

			  if (session.getAttribute(TOKEN) == null){
				  // Only the marker's presence matters. It is set before any forward, so later
				  // requests in the session skip this block.
				  session.setAttribute(TOKEN, "foholla");

				  // Forward request to proper entry point when needed.
				  if (log.isDebugEnabled()) {
					  log.debug("Forwarding to proper entrypoint when needed");
				  }
				  if (forwardNeeded(hreq)) {
					  String ENTRY = "index.jsp";

					  String fromFavorites = request.getParameter("fromFavorites");
					  if (fromFavorites != null && fromFavorites.equalsIgnoreCase("true")) {
						  ENTRY = updateUrl(hreq);
					  }

					  hreq.getRequestDispatcher(ENTRY).forward(request, response);
					  // Forwarded requests skip both the timeout check and the rest of the chain.
					  return;
				  }

			  }

			  // Requests from a favorite are forwarded to index.jsp.
			  String fromFavorites = request.getParameter("fromFavorites");
			  // With fromFavorites=true, later requests in the same session are forwarded as well.
			  if (fromFavorites != null && fromFavorites.equalsIgnoreCase("true")) {
				  if (log.isDebugEnabled()) {
					  log.debug("Forwarding to proper entrypoint within the same session");
				  }
				  String ENTRY = updateUrl(hreq);
				  hreq.getRequestDispatcher(ENTRY).forward(request, response);
				  return;
			  }

		  } catch (Exception e) {
			  // Every exception in the try, including one from forward(), is rethrown as a
			  // ServletException with only its message.
			  if(log.isErrorEnabled() ) {
				  log.error("Encoding exception = " + e);
			  }
			  throw new ServletException(e.getMessage());
		  }

		  // Check to see if session has expired
		Utilities.checkTimeout(hreq);

	}

	// Pass control on to the next filter in the chain
	chain.doFilter(request, response);
    
    if (log.isDebugEnabled()) {
      log.debug("<<< doFilter()");
    }
    
  }
  
  /**
   * Initialize this filter.
   *
   * @param filterConfig The filter configuration object
   */
  public void init(FilterConfig filterConfig) throws ServletException {
    this.filterConfig = filterConfig;
  }
  
    /**
     * Determine if forwarding is needed at this stage of the app.
     *
     * @param hreq
     * @return true/false
     */
    private boolean forwardNeeded(HttpServletRequest hreq) {

		String requestURI  = hreq.getRequestURI();

		if (log.isDebugEnabled()) {
			log.debug("Forwarding to proper entrypoint when needed - requestURI: " + requestURI);
		}

        // Returns true (forward) for a null URI. Matching is by prefix, so "/p21/mainScreen.doX"
        // is also exempt.
        if   (  ( requestURI != null &&
				  (   ( requestURI == null )
					  || (requestURI.startsWith("/p21/mainScreen.do"))
					  || (requestURI.startsWith("/p21/security/login"))
					  || (requestURI.indexOf("j_security_check") != -1 )
					  )
				  )
				) {
			return false;
		} else {
            return true;
        }
    }

    /**
	* Update the url to handle favorites and forwards
    *
    * @param hreq
    * @return String
    */
    private String updateUrl(HttpServletRequest hreq) {

        String requestURI  = hreq.getRequestURI();
        String queryString  = hreq.getQueryString();

        // For URI "/p21/r.do" and query "id=5" this gives
        // "index.jsp?sddRequestURI=/p21/r.do&id=5". With no query string it ends in "&null".
        // Values are not URL-encoded.
        String newUrl = "index.jsp?sddRequestURI=" + requestURI + "&" + queryString;

        if (log.isDebugEnabled()) {
            log.debug("New Url: " + newUrl);
        }

        return newUrl;
    }
  
  /**
   * Render a String representation of this object.
   */
  public String toString() {
    
    if (filterConfig == null)
      return ("IboFilter()");
    
    StringBuffer sb = new StringBuffer("IboFilter(");
    sb.append(this.filterConfig);
    sb.append(")");
    
    return sb.toString();
    
  }
}
