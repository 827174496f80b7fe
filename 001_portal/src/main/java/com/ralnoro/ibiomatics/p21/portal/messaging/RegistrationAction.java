package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 *  The Class <code>RegistrationAction.java</code> is an action class that
 *  handles the user events for registering event notifications on a given
 *  object. The form used for this action is <code>RegistrationForm.java</code>.
 */

public final class RegistrationAction extends RightFrameAction {

	/**
	 * Returns mapping.findForward("successOK" or "successCancel") when the registration process is finished;
	 * redirURL is set in regform for the redirection.
	 * Returns mapping.findForward("usageError" or "failure") when an error occurred; the exception and
	 * back URL are set as request attributes.
	 * Otherwise returns the result of the superclass' perform.
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws IOException, ServletException {

		// Extract attributes we will need
		RegistrationForm regform = (RegistrationForm) form;
		MessageResources mr = (MessageResources) getServlet().getServletContext().
		getAttribute( "org.apache.struts.action.MESSAGE" );
		Locale locale = getLocale( request );		

		boolean isContainer;  //this tells whether the current object is a container; if it is, the events for its children are shown too
		String currentUserid = request.getRemoteUser();
		String forwardTo = null;

		// Precedence is the request parameter, then the value kept in the form, then true. A
		// parameter is also stored in the form, so later requests without it keep the choice. Any
		// value other than "TRUE", in any case, means false.
		if ( request.getParameter( "isContainer" ) != null ) {
			isContainer = "TRUE".equalsIgnoreCase(request.getParameter( "isContainer" ));
			regform.setIsContainer( String.valueOf( isContainer ) );
		} else if( regform.isContainer() != null ) {
			isContainer = "TRUE".equalsIgnoreCase( regform.isContainer() );
		} else {
			isContainer = true;
		}
		
		// Defaults to empty so the comparisons below never meet null. An empty or unknown type
		// matches no branch and falls through to setting the title and the superclass render.
		String actionType = ( request.getParameter( "actionType" ) != null ) ? request.getParameter( "actionType" ) : "";  // display / save / apply / cancel
		String path = regform.getPath(); //object path										
		String parentPath = regform.getParentPath(); //current folder path or container object path
		String encodedPath = URLEncoder.encode( path );
		String encodedParentPath = URLEncoder.encode( parentPath );
		String[] registeredThisEvents = regform.getRegisteredThisEvents(); //array of events that are for THIS object, chosen from the check boxes
		String[] registeredParentEvents = regform.getRegisteredParentEvents(); //array of events that are for CONTAINER object, chosen from the check boxes
		String[] registeredThisEventsForEmail = regform.getRegisteredThisEventsForEmail(); //array of e-mail events that are for THIS object, chosen from the check boxes
		String[] registeredParentEventsForEmail = regform.getRegisteredParentEventsForEmail(); //array of e-mail events that are for CONTAINER object, chosen from the check boxes

		String objectType = regform.getObjectType();

		try {
			// Create a handler for manipulating registrations
			RegistrationServiceHandler registrationHandler = null;
			try {
				registrationHandler = (RegistrationServiceHandler) ServiceHandlerFactory.getFactory().getInstance("class.handler.registration", locale, null);

			} catch (ServiceHandlerFactoryException e) {
				String msg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0001", new String[] { "MessageAction", e.getMessage() } );
				throw new ActionException("0001", msg, e);
			}

			// eventsForXXX are arrays bound to the checkbox lists of the registration form
			// eventsForXXXForEmail are mirror arrays with the same events, for e-mail notification
			String[][] eventsForThis = null;
			String[][] eventsForParent = null;
			String[][] eventsForThisForEmail = null;
			String[][] eventsForParentForEmail = null;

			//get current registered events on the object specified by path by current user
			List originalRegisteredEvents = registrationHandler.getRegisteredEvents(path, currentUserid);
			
			// First display. Each list row is {event type, check flag}. The e-mail arrays start as
			// separate copies, so marking a row checked in one list leaves the other list
			// unchanged.
			if( actionType.equalsIgnoreCase( "display" ) ) { // the first time to display the registration form

				//get all available events based on this object type
				eventsForThis = registrationHandler.getEventsForThis(objectType);
				//default 
				eventsForThisForEmail = deepClone(eventsForThis);
				//get parent events only if object is container
				if ( isContainer ) {
					eventsForParent = registrationHandler.getEventsForParent();
					//default 
					eventsForParentForEmail = deepClone(eventsForParent);
				}
				
				// firstly, flag the events to display which one is selected currently.
				for ( int i=0; i<originalRegisteredEvents.size(); i++){
					
					Registration registration = ( Registration ) originalRegisteredEvents.get(i);
					String originalRegisteredEventType = registration.getEventType();
					
					// A trailing "+" marks a registration on the container, compared
					// case-insensitively: a parent row "A" matches a stored "a+". When the object
					// is not a container, eventsForParent is null and such registrations are
					// ignored.
					if ( originalRegisteredEventType.endsWith("+") ) { //for parent; don't forget the "+"
						for ( int k=0; k< (eventsForParent!=null?eventsForParent.length:0 ); k++ ) {
							if ( (eventsForParent[k][0]+ "+").toString().equalsIgnoreCase( originalRegisteredEventType) ){
								// Any method other than NOTIFICATION_INTERNAL is shown as an
								// e-mail registration.
								if (registration.getMethod().equals(MessagingConstants.NOTIFICATION_INTERNAL))
									eventsForParent[k][1] = "checked";
								else
									eventsForParentForEmail[k][1] = "checked";
							
							}
						}
					} else {
						for ( int k=0; k<eventsForThis.length; k++ ) {
							if (eventsForThis[k][0].equalsIgnoreCase( originalRegisteredEventType) ){
								if (registration.getMethod().equals(MessagingConstants.NOTIFICATION_INTERNAL))
									eventsForThis[k][1] = "checked";
								else
									eventsForThisForEmail[k][1] = "checked";
								
							}
						}
					}
				}
				
				//write back to form bean and bind with check box/radio button
				regform.setEventsForThis( eventsForThis );
				regform.setEventsForThisForEmail( eventsForThisForEmail );
				if ( isContainer ) { 
					regform.setEventsForParent( eventsForParent );
					regform.setEventsForParentForEmail(eventsForParentForEmail);
				}

			}else if ( actionType.equalsIgnoreCase("save") || actionType.equalsIgnoreCase("apply") ) { //the user has pressed 'save' or 'apply' button in the registration form

				//joint events from this object and parent object into one array
				List eventsToUpdate = new ArrayList();
				List eventsToUpdateForEmail = new ArrayList();
				
				// A null array counts as empty. Events of this object and of the container are
				// merged into one array per method, internal and e-mail.
				for ( int i=0; i< (registeredThisEvents!=null?registeredThisEvents.length:0); i++ ) {
					eventsToUpdate.add(registeredThisEvents[i]);
				}
				for ( int i=0; i< (registeredParentEvents!=null?registeredParentEvents.length:0); i++ ) {
					eventsToUpdate.add(registeredParentEvents[i]);
				}
				
				for ( int i=0; i< (registeredThisEventsForEmail!=null?registeredThisEventsForEmail.length:0); i++ ) {
					eventsToUpdateForEmail.add(registeredThisEventsForEmail[i]);
				}
				for ( int i=0; i< (registeredParentEventsForEmail!=null?registeredParentEventsForEmail.length:0); i++ ) {
					eventsToUpdateForEmail.add(registeredParentEventsForEmail[i]);
				}
				
				//form back to string array from list
				String[] updateEvents = ( String[] ) eventsToUpdate.toArray( new String[0] );
				String[] updateEventsForEmail = ( String[] ) eventsToUpdateForEmail.toArray( new String[0] );

				//placeholder notification method passed to the handler
				String method = "xxx";

				//store the registrations
				registrationHandler.setRegisteredEvents(currentUserid, updateEvents, updateEventsForEmail, method, path);
				
				//set return Url; 'save' goes to main content; 'apply' goes back to the registration form
				if( actionType.equalsIgnoreCase( "save" ) ) {
					// 'save' returns to the folder view. 'apply' reopens this form in display mode
					// with the same path, container flag and object type.
					regform.setRedirURL( "mainContent.do?parentPath=" + encodedParentPath );

				} else {
					String isCont = String.valueOf( isContainer );
					regform.setRedirURL( "registration.do?parentPath=" + encodedParentPath + "&path=" + encodedPath + "&actionType=display" + "&isContainer=" + isCont + "&objectType=" + objectType );
				}
				// Both save and apply forward to successOK; redirURL in the form decides the
				// destination.
				return mapping.findForward( "successOK" );
				
			} else if( actionType.equalsIgnoreCase( "cancel" ) ) {	//the user has pressed 'cancel' on the registration form
				regform.setRedirURL( "mainContent.do?parentPath=" + encodedParentPath );
				return mapping.findForward( "successCancel" );
			}

			//set the page title of the registration form
			setTitle( path, mr.getMessage( "objectaction.registration.title" ), form, locale, mapping );

		} catch (Exception e) {
			// Report the error using the appropriate name and ID.
			request.setAttribute("backToUrl", "history");
			// The back link here is the literal "history" rather than a built URL.
			request.setAttribute("isBackToUrlEncoded", "TRUE");
			request.setAttribute("exception", e);
			if (e instanceof UsageException)
				forwardTo = "usageError";
			else
				forwardTo = "failure";
		}
		// Save our transaction token and forward control
		saveToken(request);
		if (forwardTo == null)
			return super.perform(mapping, form, request, response);
		return (mapping.findForward(forwardTo));
	}
	
	/**
	* deep clone the input 2 dimension string array; return the cloned copy
	* @param input the array to clone
	*/
	private String[][] deepClone(String[][] input) {
		// Copies the outer and row arrays but shares the strings. That is enough because callers
		// only replace row entries, never alter a string. Requires at least one row, and every row
		// is copied to the length of the first: a 3x2 input gives a new 3x2 array.
		String[][] result = new String[input.length][input[0].length];
		for (int i=0; i<input.length; i++) {
			for (int j=0; j<input[0].length; j++) {
				result[i][j] = input[i][j];
			}
		}
		return result;
	}	
	
}
