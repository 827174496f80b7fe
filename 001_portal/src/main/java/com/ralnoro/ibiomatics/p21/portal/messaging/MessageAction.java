/*
 * Handles a request for the logged-on user's messages. It reads the group action from the
 * MessageForm and gets a MessageServiceHandler from the factory. For "display" it fetches the
 * user's messages, and for "Delete" it deletes the selected ones and refetches. The result goes on
 * the form together with the session's current selected object path. Any failure becomes request
 * attributes and a usageError or failure forward, while success defers to
 * RightFrameAction.perform.
 */
package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Action that lists or deletes the messages of the user who is
* currently logged on, depending on the group action of the
* {@link MessageForm}.
*/

public final class MessageAction extends RightFrameAction {

	private static Log log = LogFactory.getLog(MessageAction.class.getName());
	
   
	public ActionForward perform(ActionMapping mapping,
																ActionForm form, HttpServletRequest request, 
																HttpServletResponse response) throws IOException, ServletException {
		MessageForm msgform = (MessageForm) form;
		Locale locale = getLocale(request);
		HttpSession httpSession = request.getSession();
		
		Session iboSession = Session.getInstance( httpSession );
		
		// The remote user is the owner whose messages are read or deleted, and is passed unchanged
		// to the handler.
		String currentUserid = request.getRemoteUser();
		String forwardTo = null;
		
		try {
			// Check for the action to take(display, Delete etc.) 
			String action = msgform.getGroupAction();
			log.debug("perform() - groupAction:  " + msgform.getGroupAction());

			String[] childIds = msgform.getChildIds();  

			MessageServiceHandler msgHandler = null;
			try {
				// A handler of any other type raises ClassCastException here, which the outer
				// catch turns into the failure forward.
				msgHandler = (MessageServiceHandler) ServiceHandlerFactory.getFactory().getInstance( "class.handler.message", locale, null );
			} catch ( ServiceHandlerFactoryException e ) {
				String msg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0001", new String[]{ "MessageAction", e.getMessage() } );
				throw new ActionException( "0001", msg, e );
			}
			
			Collection msgObjects = null;
			// Call the appropriate method based on the action.
			if ((action != null) && action.equals("display")) {
				msgObjects = msgHandler.getMessages(currentUserid);
			}
			if ((action != null) && action.equals("Delete")) {
				// childIds are the form's selected rows. The handler returns the messages that
				// remain after the deletion, so the list is refreshed in the same call.
				msgObjects = msgHandler.deleteMessages(childIds, currentUserid); 
			}
			msgform.setMessages(msgObjects);
			msgform.setParentPath((String) iboSession.getAttribute( "currentSelectedObject" ));
		} catch (Exception e) {				
			String backToUrl = null;
			try {
					// The back URL is built before any attribute is set. If building it fails,
					// only that second exception is exposed and the original one is dropped.
					backToUrl = UrlUtils.getActionUrl("LinkActions", "null", "Alert", "header.xml", "", locale );
			} catch (ActionException e1) {
					request.setAttribute( "exception", e1 );
					return( mapping.findForward( "failure" ) );
			}
			request.setAttribute( "backToUrl", backToUrl );
			request.setAttribute( "isBackToUrlEncoded", "TRUE" );
			request.setAttribute( "exception", e );
			// Only UsageException selects usageError; every other exception, including the
			// ActionException from the factory, goes to failure.
			if ( e instanceof UsageException )
				forwardTo = "usageError";
			else
				forwardTo = "failure";
		}
		// The token is saved on both the success and the error path, but not when building the
		// back URL fails.
		saveToken( request );
		if ( forwardTo == null )
			return super.perform(mapping, form, request, response);
		return( mapping.findForward( forwardTo ) );
	}
}
