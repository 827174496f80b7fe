/*
 * Connects the portal's explore layer to the object-model service. Each method gets a local
 * session bean from ObjectModelUtil's home, makes one or two calls on it, and returns the result.
 * Failures are wrapped in an ActionHandlerException, whose code and localized message come from
 * the ErrorMessages bundle for the inherited locale. Child listings come back from the bean as a
 * JDOM document of Entity elements, which xml2PlatformObject turns into PlatformObject values
 * before the inherited doSorting orders them. Shortcut entries are resolved during that conversion
 * with extra existence, readability and property lookups. Permission checks and property maps go
 * to a new CommonServiceHandler on each call.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Explore service handler whose data source is the object-model bean; the locale used for error
 * messages and doSorting come from ExploreServiceHandler.
 */
public class ObjectModelServiceHandler extends ExploreServiceHandler {
	/**
	 * Receives error logs and debug traces for this handler.
	 */
	private static Log log =
		LogFactory.getLog(ObjectModelServiceHandler.class.getName());
	/**
	 * Shared performance category; getChildren writes the elapsed time of each object-model fetch
	 * here at debug level.
	 */
	private static Log perf_log =
		LogFactory.getLog("SDD.PERFORMANCE");
	public ObjectModelServiceHandler()
	{
	}
	/**
	 * Builds one PlatformObject for a single path from the bean's entity-properties document. Any
	 * failure is logged, then rethrown with an empty code and message, so callers get only the
	 * cause.
	 */
	public PlatformObject getPlatformObject(String objectpath)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
				ObjectModelUtil.getLocalHome().create();
			Document props = bean.getEntityPropsByPath(objectpath);
			Element root = props.getRootElement();
			PlatformObject ret = new PlatformObject();
			XMLUtils.printXMLDoc(props, "children");
			String type = null;
			Iterator iter = null;
			List children = null;
			
			// Takes the first typeDefName child whose trimmed text is not empty. For children "",
			// "  " and "report" the loop stops at "report". If every child is blank, type ends as
			// "". If there are no children, type stays null.
			children = root.getChildren("typeDefName");
			iter = children.iterator();
			while (iter.hasNext()) {
				Element next = (Element)iter.next();
				type = next.getTextTrim();
				if ((type != null) && !type.equals(""))
					break;
			}
			if (log.isDebugEnabled())
				log.debug("type: " + type);
			// Both a null and an empty type become "folder", so the returned object always has a
			// non-empty type.
			if ((type == null) || ((type != null) && type.equals("")))
				type = "folder";
			// The name, id and description come from child elements, while path and href are
			// attributes of the root element; an absent child gives null.
			String name = root.getChildText("displayname");
			String id = root.getChildText("id");
			String description = root.getChildText("description");
			String path = root.getAttributeValue("path");
			String href =  root.getAttributeValue("href");
			ret.setDescription(description);
			ret.setEntityId(id);
			ret.setFullName(path);
			ret.setHref(href);
			ret.setName(name);
			ret.setType(type);
			// The bean is released only when every earlier step succeeded; the catch block does
			// not reach this call.
			bean.remove();
			return ret;
		} catch (Exception e) {
			log.error("", e);
			throw new ActionHandlerException("", "", e);
		}    	
	}
	
	/**
	 * Lists children with permission checks switched on.
	 */
	public Vector getChildren(String path, String sortAttribute, int order)
		throws ActionHandlerException
	{
		return getChildren(path, sortAttribute, order, true);
	}
	
	/**
	 * Lists all children, not only containers, and leaves sorting to the caller's attribute and
	 * order.
	 */
	public Vector getChildren(String path, String sortAttribute, int order, boolean usePermissions)
		throws ActionHandlerException
	{
		boolean containersOnly = false;
		return getChildren(path, sortAttribute, order, usePermissions, containersOnly);
	}
	
	/**
	 * Core listing: it maps the portal's root aliases to "/", fetches either all children or
	 * containers only, converts the XML to PlatformObjects, and sorts the result.
	 * ObjectModelException becomes code 0002. Any other failure, including one thrown while
	 * converting entries, becomes code 0003.
	 */
	private Vector getChildren(String path, String sortAttribute, int order, boolean usePermissions, boolean containersOnly)
		throws ActionHandlerException
	{
		if (log.isDebugEnabled())
			log.debug(">>> getChildren()");
		
		String pathString = path;
		Vector children = new Vector();		
		
		try {
			long starttime = System.currentTimeMillis();
			ObjectModelLocal bean =
			ObjectModelUtil.getLocalHome().create();
			// "Home" and the empty string both mean the repository root. A null path throws
			// NullPointerException here, which the generic catch reports as 0003.
			if (path.equals("Home") || path.equals(""))
				pathString = "/";
			Document childrenXmlDoc = null;
			if (containersOnly) {
				childrenXmlDoc = bean.getContainerChildren(pathString, usePermissions);
			} else {
				childrenXmlDoc = bean.getChildren(pathString, usePermissions);
			}
			// The logged time covers only bean creation and the fetch, not conversion or sorting.
			long endtime = System.currentTimeMillis();
			perf_log.debug("<<< om call " + (endtime - starttime));
			children = xml2PlatformObject(childrenXmlDoc);
			XMLUtils.printXMLDoc(childrenXmlDoc, "children");
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0002", new String[] {"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0002", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0003", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0003", exceptionMsg, e);
		}
		
		// Sorting runs outside the try, so anything doSorting throws is not turned into the 0002
		// or 0003 codes.
		children = doSorting(children, sortAttribute, order);
		
		if (log.isDebugEnabled())
			log.debug("<<< getChildren()");
		
		return children;
	}    
	
	/**
	 * Turns each Entity child of the document root into a PlatformObject, keeping document order.
	 * Missing attributes get defaults; for example, size becomes 0, isSigned becomes "0" and
	 * signingStatus becomes "notRequired". A malformed date or size throws and aborts the whole
	 * conversion.
	 */
	protected Vector xml2PlatformObject(Document childrenXmlDoc) throws Exception {
		
		Vector children = new Vector();
		Element root = childrenXmlDoc.getRootElement();
		List childrenEntity = root.getChildren("Entity");			
		Iterator iter = childrenEntity.iterator();	
		// These holders are declared outside the loop but are reassigned for every entity, so no
		// value carries over between entries.
		String fullName = "";
		String description = "";
		String isContainerStr=null;
		String hasChildDocumentsStr=null;
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof Element) {
				Element nextElement = (Element) next;

				String name = nextElement.getAttributeValue("name");
				description = nextElement.getAttributeValue("description");
				fullName = nextElement.getAttributeValue("path");
				String entityId = nextElement.getAttributeValue("id");

				// create new platformObject, and set attrib values
				PlatformObject platformObject = new PlatformObject();
				platformObject.setFullName(fullName);
				platformObject.setName(name);
				platformObject.setDescription(description);
				platformObject.setEntityId(entityId);

				platformObject.setType(nextElement.getAttributeValue("type"));
				// The timestamp is parsed as yyyy-MM-dd'T'HH:mm:ss in the WebDAV time zone. A new
				// formatter is built for each entity that has the attribute. Text after the
				// seconds is ignored by parse, and a value that does not match from the start
				// throws ParseException.
				String dateString = nextElement.getAttributeValue("getlastmodified");
				if (dateString != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					sdf.setTimeZone(WebDAVProperties.getTimeZone());
					platformObject.setModifiedDate(sdf.parse(dateString));
				}
				else {
					platformObject.setModifiedDate(null);
				}
				platformObject.setModifiedBy( nextElement.getAttributeValue("modifiedBy") );
				platformObject.setOwner( nextElement.getAttributeValue("owner") );
				String sizeString =
					nextElement.getAttributeValue("getcontentlength");
				// Missing or empty lengths give 0. A non-numeric value throws
				// NumberFormatException out of the method.
				if( sizeString != null && !sizeString.equals("")) {
					platformObject.setSize(Long.parseLong(sizeString));
				} 
				else {
					platformObject.setSize(0);
				}
				String signed = nextElement.getAttributeValue("isSigned");
				if (signed == null || signed.equals("")) signed = "0";
				platformObject.setSigned(signed);
				
				String signingStatus =
					nextElement.getAttributeValue("signingStatus");
				if (signingStatus == null || signingStatus.equals("")) signingStatus = "notRequired";
				platformObject.setSigningStatus(signingStatus);
				
				String locked = nextElement.getAttributeValue("locked");
				// Only the exact lowercase string "true" gives "Yes"; "TRUE", a missing attribute
				// or any other value gives "No".
				if (locked != null && locked.equals("true"))
					platformObject.setLocked("Yes");
				else
					platformObject.setLocked("No");
				String versioned = nextElement.getAttributeValue("versioned");
				platformObject.setVersioned(versioned);
				// typeDefName is the type the object finally carries, and it also decides the
				// shortcut handling below.
				String typeDefName = nextElement.getAttributeValue("typeDefName");
				platformObject.setType(typeDefName);
				platformObject.setHref(nextElement.getAttributeValue("href"));
				String checkedOutStr = nextElement.getAttributeValue("checkedOut");
				// Boolean.valueOf is true only for "true" in any letter case, so a missing
				// checkedOut attribute reads as false; the same holds for isContainer below.
				platformObject.setCheckedOut(Boolean.valueOf(checkedOutStr));
				String checkedOutBy = nextElement.getAttributeValue("checkedOutBy");
				platformObject.setCheckedOutBy(checkedOutBy);
				String checkedOutDate = nextElement.getAttributeValue("checkedOutDate");
				platformObject.setCheckedOutDate(checkedOutDate);
				isContainerStr = nextElement.getAttributeValue("isContainer");
				platformObject.setIsContainerObject(Boolean.valueOf(isContainerStr));
				hasChildDocumentsStr = nextElement.getAttributeValue("hasChildDocuments");
				// A missing hasChildDocuments attribute means no child documents.
				if (hasChildDocumentsStr == null) {
					platformObject.setHasChildDocuments(false);
				} else {
					platformObject.setHasChildDocuments(Boolean.valueOf(hasChildDocumentsStr));
				}
				// The parent path is derived from the entity's full path, so it is only as good as
				// the path attribute.
				platformObject.setParentPath(Utilities.getParentPath(fullName));
				// Shortcuts cost several more service calls per entry: the shortcut's own
				// properties, the target's existence and readability, and then the target's
				// properties. A failure in any of these escapes as an ActionHandlerException and
				// stops the listing.
				if ((typeDefName != null) && typeDefName.equals("shortcut")) {
					boolean targetExists = false;
					boolean targetIsReadable = false;

					platformObject.setIsShortcut(true);
					CommonServiceHandler commonServiceHandler = new CommonServiceHandler();
					Hashtable props = commonServiceHandler.getEntityPropsByPath(fullName);
					// The target's path is stored in the shortcut's sddPath property.
					String shortcutToObjPath = (String)props.get("sddPath");

					PlatformObject shortcutToObj = new PlatformObject();

					targetExists = entityExistsByPath(shortcutToObjPath);
					// Readability is checked only after existence is confirmed, and with a null
					// principal.
					if (targetExists)
						targetIsReadable = isReadable(shortcutToObjPath, null);
					
					// Only a target that exists and is readable gets its type, path, id, href and
					// parent path copied. Otherwise an empty full name is the marker that callers
					// can test for a target that is missing or not readable.
					if (targetExists && targetIsReadable) {
						props = commonServiceHandler.getEntityPropsByPath(shortcutToObjPath);
						shortcutToObj.setType((String)props.get("typeDefName"));
						shortcutToObj.setFullName((String)props.get("path"));
						shortcutToObj.setEntityId((String)props.get("id"));
						shortcutToObj.setHref((String)props.get("href"));
						shortcutToObj.setParentPath(Utilities.getParentPath((String)props.get("path")));
					}
					else {
						shortcutToObj.setFullName("");
					}
					platformObject.setShortcutToObj(shortcutToObj);
				}
				// Entries are added in document order; getChildren sorts them afterwards.
				children.addElement(platformObject);
			}
		}
		return children;
	}    
	
	
	/**
	 * Get a the container children of an ObjectModel node.
	 *
	 * @param path containerPath (full name)
	 * @return vector of child PlatformObjects
	 */
	public Vector getContainerChildren(String path)
		throws ActionHandlerException
	{
		// Containers only, sorted on the "name" attribute with order 0, and with permission checks
		// on.
		boolean containersOnly = true;
		return getChildren(path, "name", 0, true, containersOnly);
	}
	
	/**
	 * Get the children of an ObjectModel node.
	 *
	 * @param path containerPath (full name)
	 * @return vector of child PlatformObjects
	 */
	public Vector getChildren(String path)
		throws ActionHandlerException
	{
		// Same defaults as getContainerChildren but returns every child, not just containers.
		return getChildren(path, "name", 0);
	}
	
	
   /**
	 * Return true if entity exists
	 * @param path String
	 * @return boolean 
     * @throws ActionHandlerException if there was application problem.
	 */    
	public boolean entityExistsByPath(String path) 
		throws ActionHandlerException
    {
        // Any failure, including creating the bean, becomes code 0031 with the path and the
        // cause's message as message arguments.
        boolean exists = false;
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
		
			exists = bean.entityExistsByPath(path);
			bean.remove();
			
			return exists;
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0031", new String[] {path, e.getMessage()});
			throw new ActionHandlerException("0031", exceptionMsg, e);
		}
	}
	

	/**
	 * Moves the object at the given path to the new path.
	 *
	 * @param sourceFullPath The full path of the object
	 * @param targetFullPath The full path of the new location
	 * @return void
	 */
	public void moveEntityByPath(java.lang.String sourceFullPath, 
								 java.lang.String targetFullPath,									
								 java.lang.String entityType)
	    throws ActionHandlerException
	{	
		// An ObjectModelException with code "om122" becomes portal code 0053, and any other
		// ObjectModelException becomes 0004. Non-model failures become 0005.
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			bean.moveEntityByPath(sourceFullPath, targetFullPath);
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String eMsg = e.getMessage();
			String exceptionMsg = "";
			String errCode = "0004";
			// Calling equals on the literal keeps a null exception code from throwing and sends it
			// to the generic 0004 branch.
			if ("om122".equals(e.getCode()))  {
				errCode = "0053";
				exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				errCode, new String[] {"ObjectModelException", eMsg});
			} else {
				exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
					"0004", new String[] {"ObjectModelException", e.getMessage()});
			}
			throw new ActionHandlerException(errCode, exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0005", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0005", exceptionMsg, e);
		}
   	}
	
	/**
	 * Copies the object at the given path to the new path.
	 *
	 * @param sourceFullPath The full path of the object
	 * @param targetFullPath The full path of the new location
	 * @return void
	 */
	public void copyEntityByPath(java.lang.String sourceFullPath, 
								 java.lang.String targetFullPath,									
								 java.lang.String entityType)
	    throws ActionHandlerException
	{	
		// Same pattern as the move: "om122" becomes 0052, other ObjectModelExceptions become 0006,
		// and anything else becomes 0007.
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			bean.copyEntityByPath(sourceFullPath, targetFullPath);
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String eMsg = e.getMessage();
			String exceptionMsg = "";
			String errCode = "0006";
			if ("om122".equals(e.getCode()))  {
				errCode = "0052";
				exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				errCode, new String[] {"ObjectModelException", eMsg});
			} else {
				exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
					"0006", new String[] {"ObjectModelException", eMsg});
			}
		    throw new ActionHandlerException(errCode, exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0007", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0007", exceptionMsg, e);
		}
	}

	/**
	 * Deletes the object at the given path.
	 *
	 * @param fullPath The full path of the object
	 * @return void
	 */
	public void deleteEntityByPath(java.lang.String fullPath, 
								  java.lang.String entityType)
	    throws ActionHandlerException
	{
		// Model failures become code 0008 and all others 0009; on either path the bean is not
		// released.
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			bean.deleteEntityByPath(fullPath);
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0008", new String[] {"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0008", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0009", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0009", exceptionMsg, e);
		}
    }

	/**
	 * Returns true if the given object can be deleted.
	 *
	 * @param path The full path of the object
	 * @param principal The name of the principal
	 * @return boolean - true if deleteable
	 */
	public boolean isDeleteable(java.lang.String path, 
								java.lang.String principal) 
		throws ActionHandlerException
	{
		// Each permission check uses a new CommonServiceHandler, and its result and exceptions are
		// passed through unchanged.
		return (new CommonServiceHandler()).isDeleteable(path, principal);
	}
	
	/**
	 * Returns true if the given object can be modified.
	 *
	 * @param path The full path of the object
	 * @param principal The name of the principal
	 * @return boolean - true if writeable
	 */
	public boolean isWriteable(java.lang.String path, 
							   java.lang.String principal) 
		throws ActionHandlerException
	{
		return (new CommonServiceHandler()).isWriteable(path,principal);
	}
	
	/**
	 * Returns true if the given object can be viewed.
	 *
	 * @param objectName The full path of the object
	 * @param principal The name of the principal
	 * @return boolean - true if readable
	 */
	public boolean isReadable(java.lang.String objectName, java.lang.String principal) 
		throws ActionHandlerException
	{
		return (new CommonServiceHandler()).isReadable(objectName, principal);
	}
	
	/**
	 * Get the properties for an entity
	 *
	 * @param entityPath String
	 * @return props Hashtable
	 */
	public Hashtable getEntityPropsByPath(String entityPath)
		throws ActionHandlerException
	{
	// Returns the properties map that CommonServiceHandler builds, the same source
	// xml2PlatformObject uses to resolve shortcuts.
	return (new CommonServiceHandler()).getEntityPropsByPath(entityPath);
	}        
	
	/** 
	 * Save entity
	 *
	 * @param	Document properties
	 * @param	File	templateFile
	 * @return	String	result of the save
	 */
	public String saveEntity(Document properties, File templateFile)
	throws Exception 
	{
		// Exceptions from bean creation or the save reach the caller unwrapped, since the method
		// declares Exception rather than ActionHandlerException.
		ObjectModelLocal bean =
							ObjectModelUtil.getLocalHome().create();
		return bean.saveEntity(properties, templateFile);
	}
	
	/** 
	 * Checkout 
	 *
	 * @param	String	entityPath
	 */
	public void checkout(String entityPath) throws ActionHandlerException
	{
		// A failure becomes code 0031, the code entityExistsByPath uses, but here the message has
		// only the cause's text as its single argument.
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			bean.checkout(entityPath);
		} catch (Exception e) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0031", new String[] { e.getMessage()});
			throw new ActionHandlerException("0031", exceptionMsg, e);
		}    	
	}
	
	/** 
	 * checkin 
	 *
	 * @param	String	entityPath
	 */
	public void checkin(String entityPath, boolean keepCheckedOut, String checkinComment)
			 throws ActionHandlerException
	{
			try {
				ObjectModelLocal bean =
							ObjectModelUtil.getLocalHome().create();
				// The checkin runs only when the bean reports the entity as checked out; otherwise
				// the call returns without doing anything or signalling.
				if (bean.isCheckedOut(entityPath)) 
					bean.checkin(entityPath, keepCheckedOut, checkinComment);
			} catch (Exception e) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
					"0039", new String[] { e.getMessage()});
				throw new ActionHandlerException("0039", exceptionMsg, e);
			}    	
	}
	
	/** 
	 * checkout undo
	 *
	 * @param	String	entityPath
	 */
	public void undoCheckout(String entityPath)
			 throws ActionHandlerException
	{
			try {
				ObjectModelLocal bean =
							ObjectModelUtil.getLocalHome().create();
				// As with checkin, undo is skipped when the entity is not checked out; failures
				// from either bean call become code 0040.
				if (bean.isCheckedOut(entityPath)) bean.undoCheckout(entityPath);
			} catch (Exception e) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
					"0040", new String[] { e.getMessage()});
				throw new ActionHandlerException("0040", exceptionMsg, e);
			}    	
	}
	
	/** 
	 * determine if a typeDef is a container or file system folder objects
	 *
	 * @param	String	typeDefName
	 * @return	boolean containerFlag
	 */
	 public boolean isContainerTypeDef(String typeDefName)
		throws ActionHandlerException
	 {
 		// The initial true is always replaced by the bean's answer or abandoned by the throw, so
 		// the result always comes from the bean.
 		boolean containerFlag = true;
		try {
			ObjectModelLocal bean =
				ObjectModelUtil.getLocalHome().create();
			containerFlag = bean.isContainerTypeDef( typeDefName);
		} catch (Exception e) {
			log.error("Exception getting container attribute:"+typeDefName, e );
			// The rethrown exception carries only a text built from the type name; the cause is
			// logged on the line above but not attached.
			throw new ActionHandlerException("Getting container attribute for type: " + typeDefName);
		}
		return containerFlag;
	 }
	 
	/**
	 * Returns true if the given object is checked out.
	 *
	 * @param entityPath The full path of the object
	 * @return boolean - true if checkedout out
	 */
	public boolean isCheckedOut(String entityPath)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
							ObjectModelUtil.getLocalHome().create();
							
			// A failure becomes code 0041, with the path and the cause's message as arguments.
			return bean.isCheckedOut(entityPath);
		} catch (Exception e) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0041", new String[] {entityPath, e.getMessage()});
			throw new ActionHandlerException("0041", exceptionMsg, e);
		}    	
	}
	
	/**
	 * Returns login of user who has checked out the given object.
	 *
	 * @param entityPath The full path of the object
	 * @return String - checkedoutBy
	 */
	public String getCheckedOutBy(String entityPath)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
							ObjectModelUtil.getLocalHome().create();
							
			// A failure becomes code 0042; the returned login is whatever the bean reports.
			return bean.getCheckedOutBy(entityPath);
		} catch (Exception e) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0042", new String[] {entityPath, e.getMessage()});
			throw new ActionHandlerException("0042", exceptionMsg, e);
		}    	
	}
	/**
	 * Returns true if the given object is versioned.
	 *
	 * @param entityPath The full path of the object
	 * @return boolean - true if versioned
	 */
	public boolean isVersioned(String entityPath)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
							ObjectModelUtil.getLocalHome().create();
			// Versioning is read through the bean's getEntityVersioningByPath; failures become
			// code 0046.
			return bean.getEntityVersioningByPath(entityPath);
		} catch (Exception e) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
			"0046", new String[] {entityPath, e.getMessage()});
			throw new ActionHandlerException("0046", exceptionMsg, e);
		}
	}
		
	/**
	 * Returns the trashcan root for the entity given. 
	 *
	 * @param entityPath The full path of the object
	 * @return trashcanPath
	 */
	public String getTrashcanPath(java.lang.String entityPath)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			// Model failures become code 0027 and all others 0028; the path is returned as the
			// bean gives it.
			String ret = bean.getTrashcanPath(entityPath);
			bean.remove();
			return ret;
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0027", new String[] {"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0027", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0028", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0028", exceptionMsg, e);
		}
    }
	
	/**
	 * Changes the trashcan for the entity given.
	 *
	 * @param entityPath      The full path of the object
	 * @param trashcanPath    The new trashcan path
	 * @param traversalFlag   How the change is applied to children
	 * @return void
	 */
	public void changeTrashcan(java.lang.String entityPath,
							   java.lang.String trashcanPath,
							   int traversalFlag)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			// traversalFlag is passed to the bean unchanged; model failures become 0029 and others
			// 0030.
			bean.changeTrashcan(entityPath, trashcanPath, traversalFlag);
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0029", new String[] {"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0029", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0030", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0030", exceptionMsg, e);
		}
    }
	
	/**
	 * Returns the owner for the entity given. 
	 *
	 * @param entityPath The full path of the object
	 * @return owner
	 */
	public String getOwner(String entityPath, boolean usePermissions)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			// usePermissions is forwarded to the bean; model failures become 0047 and others 0048.
			String ret = bean.getOwner(entityPath, usePermissions);
			bean.remove();
			return ret;
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0047", new String[] {"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0047", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0048", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0048", exceptionMsg, e);
		}
    }
	
	/**
	 * Changes the owner for the entity given.
	 *
	 * @param entityPath      The full path of the object
	 * @param newOwner        The new owner
	 * @param traversalFlag   How the change is applied to children
	 * @return void
	 */
	public void changeOwner(String entityPath,
							   String newOwner,
							   int traversalFlag,
							   boolean usePermissions)
		throws ActionHandlerException
	{
		try {
			ObjectModelLocal bean =
						ObjectModelUtil.getLocalHome().create();
			// The bean's setOwner receives the new owner, traversal flag and permission switch
			// unchanged; model failures become 0049 and others 0050.
			bean.setOwner(entityPath, newOwner, traversalFlag, usePermissions);
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0049", new String[] {"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0049", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
				"0050", new String[] {"Exception", e.getMessage()});
			throw new ActionHandlerException("0050", exceptionMsg, e);
		}
    }
}
