/*
 * Portal-side bridge to the registration bean. Each public method creates a RegistrationLocal
 * through RegistrationUtil's local home, makes one call on it, turns what comes back into plain
 * arrays or lists for the page, and then calls remove on the bean. The read methods walk the
 * children of the root element of the returned JDOM document, while the write method hands the
 * form's arrays straight to update. Every failure is logged and rethrown as
 * ActionHandlerException: code 0002 for MessagingException and 0003 for anything else, with the
 * message localised using the inherited locale.
 */
package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Registration;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.RegistrationMarshaller;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class RegistrationServiceHandler extends ServiceHandler {

	private static Log log = LogFactory.getLog(RegistrationServiceHandler.class
			.getName());

	/**
	 * Get the event types available for an object of the given type
	 * definition. Only the first column of each row is filled.
	 * 
	 * @param typeDefName
	 * @return event types
	 * @throws ActionHandlerException
	 */
	public String[][] getEventsForThis(String typeDefName)
			throws ActionHandlerException {
		log.debug(">>> getEvents()");
		// Stays null only until the try block; every path that returns normally has replaced it
		// with an allocated array.
		String[][] events = null;
		

		
		try {
		    // A fresh bean for each call; it is released by remove at the end of the try block.
		    RegistrationLocal bean = RegistrationUtil.getLocalHome().create();
		    		    
			Document eventsXmlDoc = null;
			eventsXmlDoc = bean.getEventsForCurrentObject(typeDefName); 
			XMLUtils
					.printXMLDoc(
							eventsXmlDoc,
							"<<<<<<<<<<XML doc from registrationBean getEventsForCurrentObject passed to RegistrationMashaller registrationsFromXML in RegistrationServiceHandler");

			
			Element root = eventsXmlDoc.getRootElement();
			List children = root.getChildren();
		
					
			
			// The second column is allocated but never written here, so each row ends up as
			// {eventType, null}. For example, a root with three children yields a 3x2 array whose
			// [i][1] entries are all null.
			events = new String[children.size()][2];
			
			Element element = null;
			for (int i = 0; i < events.length; i++) {
			    
				element = (Element)children.get(i);
				
				// JDOM returns null for a missing attribute, so a child without EventType leaves
				// null in column 0 as well.
				events[i][0] = element.getAttributeValue("EventType");
			}
			XMLUtils
			.printXMLDoc(
					eventsXmlDoc,
					"children");
			
			bean.remove();

		} catch (MessagingException e) {

			log.error(e.toString());
			// Looks up the text for code 0002 in the ErrorMessages bundle, passing the exception
			// kind and its message as arguments; the original exception stays attached as the
			// cause.
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0002",
					new String[] { "MessageException", e.getMessage() });
			throw new ActionHandlerException("0002", exceptionMsg, e);
		} catch (Exception e) {
			// Any other failure lands here with code 0003, including a NullPointerException from
			// getRootElement if the bean returns a null document.
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0003",
					new String[] { "Exception", e.getMessage() });
			throw new ActionHandlerException("0003", exceptionMsg, e);
		}
		log.debug("<<< getEvents()");
		return events;
	}

	
	/**
	 * Performs the same conversion as getEventsForThis but takes no type name: the events come
	 * from getEventsForParentObject, and the document is not printed.
	 */
	public String[][] getEventsForParent()
	throws ActionHandlerException {
log.debug(">>> getEvents()");
String[][] events = null;


try { 
RegistrationLocal bean = RegistrationUtil.getLocalHome().create();	    		    
	Document eventsXmlDoc = null;
	eventsXmlDoc = bean.getEventsForParentObject(); 


	Element root = eventsXmlDoc.getRootElement();
	List children = root.getChildren();
	// As in getEventsForThis, only column 0 of each row receives the EventType; column 1 stays
	// null.
	events = new String[children.size()][2];
	Element element = null;
	for (int i = 0; i < events.length; i++) {
	    
		element = (Element)children.get(i);
		
		events[i][0] = element.getAttributeValue("EventType");
	}
	bean.remove();
} catch (MessagingException e) {

	log.error(e.toString());
	String exceptionMsg = I18nUtils.getI18nMessage(
			"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
			locale,
			"0002",
			new String[] { "MessageException", e.getMessage() });
	throw new ActionHandlerException("0002", exceptionMsg, e);
} catch (Exception e) {
	log.error(e.toString());
	String exceptionMsg = I18nUtils.getI18nMessage(
			"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
			locale,
			"0003",
			new String[] { "Exception", e.getMessage() });
	throw new ActionHandlerException("0003", exceptionMsg, e);
}
log.debug("<<< getEvents()");
return events;
}
	
	
	
	/**
	 * Get the registrations of a user with userid for a path
	 * 
	 * @param entityPath
	 * @param userid
	 * @return List of Registration
	 * @throws ActionHandlerException
	 */
	public List getRegisteredEvents(String entityPath, String userid)
			throws ActionHandlerException {
		log.debug(">>> getEvents()");
		Collection registeredEvents = null;
		// Starts as a new empty list, so a user with no registrations for the path gets an empty
		// list back, never null.
		List events = new ArrayList();

		try {
			RegistrationLocal bean = RegistrationUtil.getLocalHome().create();
			Document registrationsXmlDoc = bean.findByPathAndUserid(entityPath,
					userid);

			Element root = registrationsXmlDoc.getRootElement();
			// The marshaller turns the root's content into Registration objects; null entries are
			// skipped during the copy below, so the returned list can be shorter than this
			// collection.
			registeredEvents = RegistrationMarshaller
					.registrationsFromXML(root);

			Iterator iter = registeredEvents.iterator();
			
			while (iter.hasNext()) {
				Registration registration = (Registration) iter.next();
				if (registration != null) {
					events.add(registration);
				}
			}
			XMLUtils
			.printXMLDoc(
					registrationsXmlDoc,
					"children");
			bean.remove();
		} catch (MessagingException e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0002",
					new String[] { "MessageException", e.getMessage() });
			throw new ActionHandlerException("0002", exceptionMsg, e);
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0003",
					new String[] { "Exception", e.getMessage() });
			throw new ActionHandlerException("0003", exceptionMsg, e);
		}
		log.debug("<<< getEvents()");
		return events;
	}

	
	
	
	
	/**
	 * Update registered events to a user with userid and path
	 * 
	 * @param userid
	 * @throws ActionHandlerException
	 */
	public void setRegisteredEvents(String userid, String[] eventtypes, String[] eventtypesForEmail,
			String entityid, String path) throws ActionHandlerException {
		// The arguments run userid first and path last, the reverse of getRegisteredEvents, and
		// both arrays go to update as given, so handling of null or empty selections rests with
		// the bean.
		log.debug(">>> setRegisteredEvents()");
		try {
			RegistrationLocal bean = RegistrationUtil.getLocalHome().create();
			bean.update(userid, eventtypes, eventtypesForEmail, entityid, path);

			bean.remove();
		} catch (MessagingException e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0002",
					new String[] { "MessageException", e.getMessage() });
			throw new ActionHandlerException("0002", exceptionMsg, e);
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale,
					"0003",
					new String[] { "Exception", e.getMessage() });
			throw new ActionHandlerException("0003", exceptionMsg, e);
		}

		log.debug("<<< setRegisteredEvents()");
	}

}
