/*
 * Gives the reports actions access to server-side beans. It lists current user names, checks
 * whether a report may be saved at given paths, and queues a report run as a message. The bean
 * lookups create a new bean through the matching local home on each call, and omBean and
 * messagingBean hold the latest one until the next call replaces it. Failures are logged and
 * rethrown as ActionException or ActionHandlerException. Each carries an error code and a message
 * looked up from the ErrorMessages bundle for the locale field.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ReportsServiceHandler
{
	private static Log log = LogFactory.getLog(ReportsServiceHandler.class.getName());
	
	/**
	 * Starts null and is set only by getOMBean, so checkAccess calls that before its first use.
	 */
	private ObjectModelLocal omBean = null;
	Locale locale = null;
	/**
	 * Starts null and is set only by getMessagingBean, which runReport calls before sending.
	 */
	private MessagingLocal messagingBean = null;

	public ReportsServiceHandler(Locale locale) throws ActionException { }

	/**
	 * Returns the user manager's current user names. Any failure, including the null bean getBean
	 * returns when its lookup fails, is rethrown as ActionException 6004.
	 */
	public String[] getUsers() throws ActionException
	{
		String[] users = null;

		try
		{
			UserManagerLocal bean = getBean();
			users = bean.findCurrentUsernames();
		}
		catch ( Exception e )
		{
			log.error(e.toString());
			String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(	"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",  
																						locale,
																						"6004",
																						new String[] { "getUsers" } );

			throw new ActionException ("6004", exceptionMsg, e);
		}

		return users;
	}
	//-------------------------------------------------------------------------
	public boolean isWriteable (String path) throws ActionHandlerException
	{
		log.debug(">>> isWriteable()");
		boolean writeable = false;

		try
		{
			WebDAVLocal wdbean = WebDAVUtil.getLocalHome().create();
			writeable = wdbean.isWriteable(path);
		}
		catch (Exception e )
		{
			log.error(e.getMessage(), e);
			String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(	"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",  
																										locale,
																										"0022",
																										new String[] { "userId", path } );

			throw new ActionHandlerException ("0022", exceptionMsg, e);
		}

		log.debug("<<< isWriteable()");
		return writeable;

	} // End  isWriteable method --------------------
	//-------------------------------------------------------------------------
	
	public String[] checkAccess (String entityPath, String savePath, String fileName) throws ActionException
	{
		log.debug(">>> checkAccess");

		String[] access = { "true", ""};
		boolean newEntity;

		try
		{
			// Replaces omBean; each check below depends on it.
			getOMBean();

			// Make sure that the save path exists.
			if ( (omBean.entityExistsByPath(savePath)) == false )
			{
				access[0] = "false";
				access[1] = "error1";
				String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
					locale, "2030", new String[] { savePath } );

				if (log.isErrorEnabled()) log.error( exceptionMsg );
			}

			// Make sure the new value doesn't overwrite an existing entity.
			newEntity = omBean.entityExistsByPath(entityPath);

			// isWriteable is only asked when the entity path already exists, because && stops at
			// the first false.
			if ( newEntity && isWriteable(entityPath) == false )
			{
				access[0] = "false";
				access[1] = "error2";
				String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
					locale, "2038", new String[] { entityPath } );

				if (log.isErrorEnabled()) log.error( exceptionMsg );
			}

			// Make sure that any update of an existing path is legal.
			if ( omBean.entityExistsByPath(savePath) && isWriteable(savePath) == false )
			{
				access[0] = "false";
				access[1] = "error3";
				String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
					locale, "2039", new String[] { savePath } );

				if (log.isErrorEnabled()) log.error( exceptionMsg );
			}
		}
		catch ( Exception e )
		{
			log.error(e.toString());
			String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage(	"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",  
																										locale,
																										"2031",
																										new String[] {"checkAccess" } );

			throw new ActionException ("2031", exceptionMsg, e);
		}

		return access;
	}

	/**
	 * Creates a new object model bean on each call and stores it in omBean; failure becomes
	 * ActionHandlerException 2031.
	 */
	private void getOMBean() throws ActionHandlerException 
	{
		if (log.isDebugEnabled()) log.debug(">>> getOMBean()");

		try 
		{
			omBean = ObjectModelUtil.getLocalHome().create();
		} 
		catch (Exception e) 
		{	
			log.error(e.toString());
			String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
				locale, "2031", new String[] {"ObjectModelBean" } );

			throw new ActionHandlerException ("2031", exceptionMsg, e);
		}

		if (log.isDebugEnabled()) log.debug("<<< getOMBean()");

	} // End getOMBean method -------------------

	/**
	 * Unlike the other lookups, a failure here is only printed and null is returned, so the caller
	 * has to cope with a null bean.
	 */
	private UserManagerLocal getBean() 
	{
		if ( log.isDebugEnabled() )
			log.debug ( ">>> getBean()");

		UserManagerLocal bean = null;

		try
		{
			bean = UserManagerUtil.getLocalHome().create();
		}
		catch ( Exception ex ) { FileUtils.printException ( ex ); }

		if ( log.isDebugEnabled() )
			log.debug ( "<<< getBean(): bean = " + bean);

		return bean;

	} // End getBean method ----------------------
	//-------------------------------------------------------------------------
	// RunReport method - send a message to the messaging queue to run the report.
	public void runReport (Hashtable dshHash) throws ActionHandlerException
	{
		if (log.isDebugEnabled()) log.debug(">>> runReport()");
		// The four entries are read and cast before the try, so a value of the wrong type throws
		// ClassCastException without passing through the 5031 handling below.
		String userId = (String) dshHash.get ("username");
		String startingPath = (String) dshHash.get ("startingPath");
		String[] users = ((String[]) dshHash.get ("users"));
		String entityPath = (String) dshHash.get ("entityPath");

		try
		{
			// Hashtable does not accept null values, so if any of the four entries is missing, its
			// put throws NullPointerException, which is caught and rethrown as
			// ActionHandlerException 5031.
			Hashtable msgHash = new Hashtable();
			// The event code marks the message as a RunReport request; the other keys are copied
			// under the same names they had in dshHash.
			msgHash.put(MessagingConstants.JMS_EVENTCODE, "RunReport");
			msgHash.put("username", userId);
			msgHash.put("startingPath", startingPath);
			msgHash.put("users", users);
			msgHash.put("entityPath", entityPath);

			if (log.isDebugEnabled()) log.debug("msgHash = " + msgHash.toString() + ".");
			// Must run before sendMessage, since it is what sets messagingBean.
			getMessagingBean();
			messagingBean.sendMessage(msgHash);
		}
		catch (Exception e)
		{
			log.error(e.toString());
			String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
				locale, "5031", new String[] {startingPath } );

			throw new ActionHandlerException ("5031", exceptionMsg, e);
		}

		if (log.isDebugEnabled()) log.debug("<<< runReport()");
	}
	//-------------------------------------------------------------------------
	public void getMessagingBean() throws ActionHandlerException 
	{
		if (log.isDebugEnabled()) log.debug(">>> getMessagingBean()");

		try 
		{
			messagingBean = MessagingUtil.getLocalHome().create();
		} 
		catch (Exception e) 
		{	
			log.error(e.toString());
			String exceptionMsg = com.ralnoro.ibiomatics.utils.I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
				locale, "2023", new String[] { } );

			throw new ActionHandlerException ("2023", exceptionMsg, e);
		}

		if (log.isDebugEnabled()) log.debug("<<< getMessagingBean()");

	} // End getMessagingBean method -------------

}
