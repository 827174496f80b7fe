/*
 * Extends the Struts action servlet so that, once Struts completes its own initialization in
 * super.init, the shared Application instance is obtained and published in the servlet context as
 * "p21Application", where pages and other components read it.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;

/**
 * Action servlet that also initializes the web application and stores it
 * in the servlet context as "p21Application".
 *
 */

public class IboActionServlet extends ActionServlet {

  private static Log ibolog = LogFactory.getLog(IboActionServlet.class.getName());
  
  public void init() throws ServletException {
    
    ibolog.info("Initializing action servlet...");
    
    super.init();
    
    ibolog.info("Action servlet initialized");
    
    ibolog.info("Initializing web application...");

    Application p21Application = Application.getApplication();
    
    getServletContext().setAttribute("p21Application", p21Application);
    
    ibolog.info("Web application initialized");
  }
}
