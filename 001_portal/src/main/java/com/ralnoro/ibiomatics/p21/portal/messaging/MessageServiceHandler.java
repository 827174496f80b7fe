/*
 * Bridges the portal and the messaging bean: each public method creates a MessagingLocal instance,
 * makes one call on it and removes it. getMessages and deleteMessages both receive an XML
 * Document, unmarshal its root into Message entities and pass them to messageObjectChildren. That
 * method builds the MessageObject beans for display, marking whether each message's path exists
 * and is readable by the user and resolving shortcut targets. MessagingException is reported as
 * code 0002 and any other exception as 0003, each wrapped in ActionHandlerException with a message
 * localized through the locale field inherited from ServiceHandler.
 */
package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.explore.ObjectModelServiceHandler;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.Message;
import com.ralnoro.ibiomatics.p21.server.messaging.dao.entity.MessageMarshaller;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class MessageServiceHandler extends ServiceHandler {

	private static Log log = LogFactory.getLog(MessageServiceHandler.class.getName());
	
	public MessageServiceHandler() {
	}
	
	public Collection getMessages(String username) throws ActionHandlerException {
		log.debug(">>> getMessages()");
		Collection children = null;
		try {
			// A new bean is created per call and removed after use, so nothing carries over
			// between calls.
			MessagingLocal bean = MessagingUtil.getLocalHome().create();		
			Document childrenXmlDoc = bean.findByRecipient(username);
			
			Element root = childrenXmlDoc.getRootElement();
			Collection messageObjs = MessageMarshaller.messagesFromXML(root);
				
			children = messageObjectChildren(messageObjs, username);
			XMLUtils.printXMLDoc(childrenXmlDoc, "children");
			bean.remove();
		} catch( MessagingException e ) {
			// MessagingException must be caught before the general Exception handler, which would
			// otherwise make it unreachable. Anything else, such as a failure inside
			// messageObjectChildren, maps to 0003.
			log.error( e.toString() );
			String msg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0002", new String[]{ "MessageException", e.getMessage() } );
			throw new ActionHandlerException( "0002", msg, e );
		} catch( Exception e ) {
			log.error( e.toString() );
			String msg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0003", new String[]{ "Exception", e.getMessage() } );
			throw new ActionHandlerException( "0003", msg, e );
		}
		log.debug("<<< getMessages()");
		return children;
	}
	
	/**
	 * Returns a collection of Message child objects based on a collection of
	 * Message objects. 
	 * 
	 * @param messageObjs - the Message objects
	 * @param username - user name used for the read check
	 * @return a collection of Message child objects
	 */
	private Collection messageObjectChildren(Collection messageObjs, String username) throws Exception {
		Vector children = new Vector();
		Iterator iter = messageObjs.iterator();
		CommonServiceHandler commonServiceHandler = new CommonServiceHandler();
		ObjectModelServiceHandler objectModelServiceHandler = new ObjectModelServiceHandler();
		
		while (iter.hasNext()) {
			
			// Every element is cast to Message and becomes exactly one MessageObject, in the
			// collection's iteration order.
			Message nextMsg = (Message) iter.next();
			MessageObject nextMsgObj = new MessageObject();
			
			nextMsgObj.setId(nextMsg.getId());
			nextMsgObj.setCreated(nextMsg.getCreated());
			nextMsgObj.setSender(nextMsg.getSender());
			nextMsgObj.setRecipient(nextMsg.getRecipient());
			nextMsgObj.setSubject(nextMsg.getSubject());
			nextMsgObj.setMessage(nextMsg.getMessage());
			nextMsgObj.setPriority(nextMsg.getPriority());
			nextMsgObj.setEntityId(nextMsg.getEntityId());
			
			String path = nextMsg.getPath();
			nextMsgObj.setPath(path);
			
			// The name is the last path segment: for "/projects/alpha/report" lastIndexOf returns
			// 15, so the substring starts at 16 and gives "report". A path without '/' gives -1
			// and is kept whole, and a null path throws, which the callers report as 0003.
			String name = path.substring(path.lastIndexOf('/')+1, path.length());
			nextMsgObj.setName(name);
			
			// The && short-circuits, so readability is checked only for an existing entity. If
			// either test fails, the message is kept with exist "false" and no type, href or
			// parent path.
			if (objectModelServiceHandler.entityExistsByPath(path) && commonServiceHandler.isReadable(path, username)) {
				nextMsgObj.setExist("true");
				
				// Get entity properties by path
				Hashtable props = commonServiceHandler.getEntityPropsByPath(path);
				
				String typeDefName = (String) props.get("typeDefName");
				nextMsgObj.setType(typeDefName);
				nextMsgObj.setHref((String) props.get("href"));
				nextMsgObj.setParentPath(Utilities.getParentPath(path));
	
				// The props must contain typeDefName because equals is called on it. For a
				// shortcut, the sddPath property names the target object.
				if (typeDefName.equals("shortcut")) {
					nextMsgObj.setIsShortcut(true);
					String shortcutToObjPath = (String) props.get("sddPath");
					MessageObject shortcutToObj = new MessageObject();
					
					// A missing target gets an empty path and no type or href, which is how a
					// dangling shortcut is shown.
					if (objectModelServiceHandler.entityExistsByPath(shortcutToObjPath)) {
						// Get entity properties by path
						Hashtable shortcutProps = commonServiceHandler.getEntityPropsByPath(shortcutToObjPath);
						
						shortcutToObj.setType((String) shortcutProps.get("typeDefName"));
						shortcutToObj.setPath((String) shortcutProps.get("path"));
						shortcutToObj.setHref((String) shortcutProps.get("href"));
						shortcutToObj.setParentPath(Utilities.getParentPath((String) shortcutProps.get("path")));
					}
					else
						shortcutToObj.setPath("");
						
					nextMsgObj.setShortcutToObj(shortcutToObj);
				}
			}
			else {
					nextMsgObj.setExist("false");
			}
			// Messages whose entity is gone or unreadable are still listed.
			children.addElement(nextMsgObj);
		}
		return children;
	}
	
	/**
	 * The bean deletes the given ids for the user and returns the remaining messages as a
	 * Document, which is converted exactly as in getMessages.
	 */
	public Collection deleteMessages(String[] childIds, String username) throws ActionHandlerException {
		log.debug(">>> deleteMessages()");
		Collection children = null;
		try {
			MessagingLocal bean = MessagingUtil.getLocalHome().create();		
			Document childrenXmlDoc = bean.deleteAndFindByRecipient(childIds, username);
			
			Element root = childrenXmlDoc.getRootElement();
			Collection messageObjs = MessageMarshaller.messagesFromXML(root);
				
			children = messageObjectChildren(messageObjs, username);
			XMLUtils.printXMLDoc(childrenXmlDoc, "children");
			bean.remove();
		} catch( MessagingException e ) {
			log.error( e.toString() );
			String msg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0002", new String[]{ "MessageException", e.getMessage() } );
			throw new ActionHandlerException( "0002", msg, e );
		} catch( Exception e ) {
			log.error( e.toString() );
			String msg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0003", new String[]{ "Exception", e.getMessage() } );
			throw new ActionHandlerException( "0003", msg, e );
		}
		log.debug("<<< deleteMessages()");
		return children;
	}
	
	/**
	 * Asks the bean for a boolean directly, without unmarshalling or building MessageObjects;
	 * errors map to the same 0002 and 0003 codes.
	 */
	public boolean hasMessage(String username) throws ActionHandlerException {
		log.debug(">>> hasMessages()");
		boolean hasMessage = false;
		try {
			MessagingLocal bean = MessagingUtil.getLocalHome().create();
			hasMessage = bean.hasMessage(username);
			bean.remove();
		} catch( MessagingException e ) {
			log.error( e.toString() );
			String msg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0002", new String[]{ "MessageException", e.getMessage() } );
			throw new ActionHandlerException( "0002", msg, e );
		} catch( Exception e ) {
			log.error( e.toString() );
			String msg = I18nUtils.getI18nMessage( "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0003", new String[]{ "Exception", e.getMessage() } );
			throw new ActionHandlerException( "0003", msg, e );
		}
		log.debug("<<< hasMessages()");
		return hasMessage;
	}
	
}
