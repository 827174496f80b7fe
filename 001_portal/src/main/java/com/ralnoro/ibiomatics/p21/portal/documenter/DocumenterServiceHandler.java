/*
 * Turns documenter requests into calls on two server beans. canUserWrite asks a WebDAV bean
 * whether a principal may write a path. runDocumenter copies the options into a message tagged
 * with the RunDocumenter event code and sends it through a messaging bean. Each of these two
 * methods first calls the matching get method, which creates a fresh bean from its local home and
 * stores it in a field, so a field is only filled once that get method has run. Every failure is
 * logged and rethrown as an ActionHandlerException carrying a message key and localized text.
 */
package com.ralnoro.ibiomatics.p21.portal.documenter;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumenterServiceHandler extends ServiceHandler {
    private static Log log = LogFactory.getLog(DocumenterServiceHandler.class.getName());
	/**
	 * Set only by getMessagingBean; runDocumenter calls that method just before sending, so the
	 * field is replaced on every run rather than reused.
	 */
	private MessagingLocal messagingBean = null;
	private WebDAVLocal wdBean = null;

	/**
	 * Reads the seven values DocumenterAction stored, using the same keys. A missing key yields
	 * null, and putting that null into msgHash throws inside the try, so it ends as error 5031.
	 */
	public void runDocumenter(Hashtable dshHash) throws ActionHandlerException {
		if (log.isDebugEnabled()) log.debug(">>> runDocumenter()");
		String userName = (String) dshHash.get("username");
		String selectedItem = (String) dshHash.get("selectedItem");
		String saveAsLoc = (String) dshHash.get("saveAsLoc");
		String sddDocName = (String) dshHash.get("sddDocName");
		String dataMetadata = (String) dshHash.get("dataMetadata");
		String jobLogMetadata = (String) dshHash.get("jobLogMetadata");
		String overwriteExisting = (String) dshHash.get("overwriteExisting");
        
		try {
			Hashtable msgHash = new Hashtable();
            // The event code is the only entry added beyond the seven copied options, and those
            // keep the key names the action used.
            msgHash.put(MessagingConstants.JMS_EVENTCODE, "RunDocumenter");
            msgHash.put("username", userName);
            msgHash.put("selectedItem", selectedItem);
			msgHash.put("saveAsLoc", saveAsLoc);
			msgHash.put("sddDocName", sddDocName);
			msgHash.put("dataMetadata", dataMetadata);
			msgHash.put("jobLogMetadata", jobLogMetadata);
			msgHash.put("overwriteExisting", overwriteExisting);
			
			if (log.isDebugEnabled()) log.debug("msgHash = " + msgHash.toString() + ".");
			getMessagingBean();
			messagingBean.sendMessage(msgHash);        
		} catch (Exception e) {
			log.error(e.toString());
			// Both a bean-creation failure (already wrapped as 2023) and a send failure end here
			// and are rewrapped as code 5031, with the selected item as the argument and the
			// original exception kept as the cause.
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"5031", new String[] { selectedItem });
			throw new ActionHandlerException("5031", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) log.debug("<<< runDocumenter()");
	}
	
	public boolean canUserWrite(String path, String principal) throws ActionHandlerException {
		if (log.isDebugEnabled()) log.debug(">>> canUserWrite()");
			// Any exception, including a 2031 failure from getWebDAVBean, is rewrapped as 6009
			// with principal, "write" and path as the message arguments.
			boolean canWrite = false;
		try {
			getWebDAVBean();
			canWrite = wdBean.isWriteable(path, principal);
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"6009", new String[] { principal, "write", path });
			throw new ActionHandlerException("6009", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) log.debug("<<< canUserWrite()");
		return canWrite;
	}

	/**
	 *  Creates the messaging bean and stores it in messagingBean.
	 *  
	 *  @throws ActionHandlerException
	 */
	
	public void getMessagingBean() throws ActionHandlerException {
		if (log.isDebugEnabled()) log.debug(">>> getMessagingBean()");
		try {
			// A new bean is created from the local home on each call, overwriting any earlier one;
			// a lookup or create failure becomes code 2023, which has no message arguments.
			messagingBean = MessagingUtil.getLocalHome().create(); 
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"2023", new String[] { });
			throw new ActionHandlerException("2023", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) log.debug("<<< getMessagingBean()");
	}

	public void getWebDAVBean() throws ActionHandlerException {
		if (log.isDebugEnabled()) log.debug(">>> getWebDAVBean()");
		try {
			// Follows the same pattern for the WebDAV bean: it creates a new bean on every call
			// and reports failure as code 2031, with the bean name as the message argument.
			wdBean = WebDAVUtil.getLocalHome().create();
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"2031", new String[] { "WebDAVBean" });
			throw new ActionHandlerException("2031", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) log.debug("<<< getWebDAVBean()");
	}


	
}
