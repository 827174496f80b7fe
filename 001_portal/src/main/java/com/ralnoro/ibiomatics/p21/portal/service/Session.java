package com.ralnoro.ibiomatics.p21.portal.service;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents an http session (application session).
 *
 */
public final class Session implements Serializable
{
  /**
   * The serial version UID.
   */
	private static final long serialVersionUID = 2588743159043297037L;
  private static Log log = LogFactory.getLog(Session.class.getName());
	/**
	 * getInstance stores and finds the Session under this HttpSession attribute name.
	 */
	private static final String ATTNAME = "p21Session";
	private Hashtable attributes;
	private String browserType;
	private transient Snooper snooper;
  private int idleTime = 0;
  private transient HttpSession httpSession;
  private String sortAttribute = "name"; // default is name
  private int order = 0;
  private String lastSortBy = "name"; // default is name
  private String lastSortOrder = "ascending"; // default is ascending
  // Hashtable to store user preferences
  private Hashtable preferences = null;
	/** Constructor. **/
	public Session()
	{
		super();
		this.attributes = new Hashtable();
	}

	/** 
	 * Gets a valid and unique instance to the Session class defined by the Singleton pattern.
	 * @param HttpSession.
	 * @return Session - a valid session.
	 */
	public static Session getInstance(HttpSession httpSession)
	{
		// The first read takes no lock. If nothing is found, it locks on the HttpSession and reads
		// again, so two concurrent requests on one session cannot each create and store their own
		// Session.
		Session instance = null;
		Object attribute = httpSession.getAttribute(ATTNAME);
    if(log.isDebugEnabled()) log.debug("get session object before synchronization - "+attribute);
		if(attribute == null)
		{
			synchronized(httpSession)
			{
				attribute = httpSession.getAttribute(ATTNAME);
        if(log.isDebugEnabled()) log.debug("get session object - "+attribute);
				if(attribute == null)
				{
          if(log.isDebugEnabled()) log.debug("getInstance() - Create a new session.");
					instance = new Session();
					httpSession.setAttribute(ATTNAME, instance);
          // The back-reference is set only on the Session created by this call.
          instance.httpSession = httpSession;
				}
				else
					instance = (Session) attribute;
			}
		}
		else
			instance = (Session) attribute;

		return instance;
	}
	
	/**
	 * Invalidate the http session of the specified request.
	 * @param request.
	 */
	public static void invalidate(HttpServletRequest request)
	{
		// Reflection keeps the WebLogic class out of compile-time dependencies. If the class or
		// method is absent, or the call throws, the request's own session is invalidated instead.
		// getSession() creates a session if none exists, so the fallback always has one to
		// invalidate.
		HttpSession httpSession = request.getSession();
		//to find out if it is within WebLogic
		try
		{
      Class clazz = Class.forName("weblogic.servlet.security.ServletAuthentication");
      Method invalidateAll = clazz.getMethod("invalidateAll", new Class[] {HttpServletRequest.class});
			invalidateAll.invoke(null, new Object[] {request});
      log.info("Invalidating Weblogic session.");
		}
		catch(Throwable t)
		{
      //for other servers
      log.info("Invalidating http session.");
			httpSession.invalidate();
		}
	}
	
	/**
	 * Sets the specified session variable.
	 * @param String key.
	 * @param Object value.
	 */
	public void setAttribute(String key, Object input)
	{
		this.attributes.put(key, input);
	}

	/**
	 * Gets the specified session variable.
	 * @param String key.
	 * @return Object - the session variable.
	 */
	public Object getAttribute(String key)
	{
		return this.attributes.get(key);
	}

	/**
	 * Removes the specified session variable.
	 * @param String key.
	 */
	public void removeAttribute(String key)
	{
		this.attributes.remove(key);
	}

	/**
	 * Returns the browser type.
	 * @return String
	 */
	public String getBrowserType()
	{
		return this.browserType;
	}

	/**
	 * Always returns false.
	 */
	public boolean isNetscape()
	{
		return false;
	}

	/**
	 * Always returns true.
	 * @return boolean
	 */
	public boolean isInternetExplorer()
	{
		return true;
	}

	/**
	 * Returns the Snooper for this session.
	 * @return Snooper
	 */
	public Snooper getSnooper()
	{
		// Created on first use and reused for the rest of the session.
		if(this.snooper==null)
		{
			this.snooper = new Snooper();
		}
		return this.snooper;
	}

  /**
   * Sets the idle time.
   * @param int.
   */
  public void setIdleTime(int idleTime)
  {
    this.idleTime = idleTime;
  }

  /**
   * Gets the idle time.
   * @return int - the idle time.
   */
  public int getIdleTime()
  {
    return this.idleTime;
  }

  /**
   * Gets the HttpSession.
   * 
   * @return HttpSession
   */
  public HttpSession getHttpSession()
  {
    return this.httpSession;
  }

  // methods to get/set sorting attribute and order
  public int getOrder()
  {
    return order;
  }

  public String getSortAttribute()
  {
    return sortAttribute;
  }

  public void setOrder(int order)
  {
    this.order = order;
  }

  public void setSortAttribute(String value)
  {
    this.sortAttribute = value;
  }

  public String getLastSortBy()
  {
    return lastSortBy;
  }

  public void setLastSortBy(String lastSortBy)
  {
    this.lastSortBy = lastSortBy;
  }

  public String getLastSortOrder()
  {
    return lastSortOrder;
  }

  public void setLastSortOrder(String lastSortOrder)
  {
    this.lastSortOrder = lastSortOrder;
  }

  /**
   * @return Returns the user preferences Hashtable.
   */
  public Hashtable getPreferences() {
    // Null until setPreferences is called.
    return this.preferences;
  }

  /**
   * @param preferences The Hashtable of user preferences to set.
   */
  public void setPreferences(Hashtable preferences) {
    this.preferences = preferences;
  }
}
