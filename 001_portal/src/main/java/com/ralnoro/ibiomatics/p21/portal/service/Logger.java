package com.ralnoro.ibiomatics.p21.portal.service;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class returns logger used by Jsp pages.
 *
 */
public final class Logger
{
  /**
   * Every JSP page shares this one log category, so its level is set in one place.
   */
  private static Log jspLog = LogFactory.getLog("com.ralnoro.ibiomatics.p21.portal.jsp");

  public static Log getJspLog()
  {
    return jspLog;
  }

}
