package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.common.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModel;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The Service Handler that manipulates models to handle action requests.
 */
public class PropertyServiceHandler {
    /** the logger */
    private static Log log = LogFactory.getLog(PropertyServiceHandler.class.getName());

    /** The locale. */
    private Locale locale = null;
    
    /**
     * Initialize the class.
     * @param locale The {@link Locale} of the current session.
     */
    public PropertyServiceHandler(Locale locale) {
        this.locale = locale;
    }
    
    /**
     * Get properties for specific content.
     * @param path The path to the content.
     * @param typeDef The type of the content.
     * @param editMode The Edit mode to determine the type of properties page.
     * @return Properties of the content.
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
    public String getProperties(
            String path,
            String typeDef,
            String editMode)
            throws ActionHandlerException {
    	// A null version reads the most recent version of the content.
    	return this.getProperties(path, typeDef, editMode, null);
    }

    /**
     * Get properties for specific content.
     * @param path The path to the content.
     * @param typeDef The type of the content.
     * @param editMode The Edit mode to determine the type of properties page.
     * @param version The version of the content.
     * @return Properties of the content.
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
    public String getProperties(
            String path,
            String typeDef,
            String editMode,
            String version)
            throws ActionHandlerException {
        if (log.isDebugEnabled()) 
        	log.debug(">>> ");
        
        Vector docs = this.getDocs(
                path,
                typeDef,
                editMode,
                version);
        
        boolean canRename = this.canRename(
                path,
                editMode);
        //This is a HTML Request
        PropertyParserHTML parser = new PropertyParserHTML(
                docs,
                editMode,
                locale,
                canRename);
        String properties = parser.parseDocs();
        
        if (log.isDebugEnabled()) 
        	log.debug("<<< ");
        return properties;
    }
    
    /**
     * Get the validation info for specific content.
     * @param path The path to the content.
     * @param typeDef The type of the content.
     * @param editMode The Edit mode to determine the type of properties page.
     * @param locale The {@link Locale} of the current session.
     * @return A {@link String} representation of the validation info for the content.
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
    public String getValidationInfo(String path, String typeDef, String editMode, Locale locale) throws ActionHandlerException {
    	// The locale parameter, not the field, is used for both the parser and the error message.
    	// The latest version is always read.
    	if(log.isDebugEnabled()) 
    		log.debug(">>> getValidationInfo()");
    	 String valInfoStr = "";
        try
        {
        	
        	Vector docs = this.getDocs(path, typeDef, editMode);

        	boolean canRename = this.canRename(path, editMode);

        	
        	//This is a HTML Request.
        	PropertyParserHTML parser = new PropertyParserHTML(docs, editMode, locale, canRename);
        	valInfoStr = parser.parseValInfo();
			if (log.isDebugEnabled())
				log.debug("valInfoStr: " + valInfoStr);
		} catch (Exception ex) {
			if (log.isErrorEnabled()) 
				log.error("Failed getting validation info for " + path, ex);
			String exceptionMsg = I18nUtils.getI18nMessage(
		                "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
		                locale,
		                "2037",
		                new String[] { path });
			throw new ActionHandlerException("2037", exceptionMsg, ex);
		}
		
		if(log.isDebugEnabled())
			log.debug("<<< getValidationInfo()");
		return valInfoStr;
	
    }
    /**
     * Set the properties for specific content.
     * @param path The path to the content.
     * @param typeDef The type of the content.
     * @param formValues a Hashtable of the field names and values. This is an alternative to passing a Struts form in a ActionForm.
     * @param editMode The Edit mode to determine the type of properties page.
     * @param newEntity <code>true</code> for new content and to return content properties. <code>false</code> for existing content properties. 
     * @return Properties of the content.
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
    public String setProperties(
            String path,
            String typeDef,
            Hashtable formValues,
            String editMode,
            boolean newEntity)
            throws ActionHandlerException {
        
        // Saving always happens first. The properties page is rebuilt only in "apply" mode, and
        // every other mode returns "".
        this.setPropertiesOnly(
                path,
                typeDef,
                formValues,
                editMode,
                newEntity);

        String properties = "";
        if (editMode.equals("apply")) {
        	String newPath = path;
        	// For existing content, the save may have renamed the object from the submitted
        	// displayname. The page is therefore reloaded from the path given by
        	// Utilities.getNewPath, and new content keeps the given path.
        	if(!newEntity) {
        		String displayname = (String) formValues.get("displayname");
        		newPath = Utilities.getNewPath(path, displayname);
        		log.debug("newPath: " + newPath);
        	}
        	Vector docs = this.getDocs(
        	        newPath,
                    typeDef,
                    editMode);
        	
        	boolean canRename = this.canRename(
                    newPath,
                    editMode);
            //This is HTML Request.
            PropertyParserHTML parser = new PropertyParserHTML(
                    docs,
                    editMode,
                    locale,
                    canRename);
            properties = parser.parseDocs();
        }
        
        if (log.isDebugEnabled())
            log.debug("properties: " + properties + ".");
        
        return properties;
    }
    
    /**
     * Store a Properties Page. The Content object is updated with the new properties from the Form. 
     * @param path The path to the content.
     * @param typeDef The type of the content.
     * @param formValues a Hashtable of the field names and values. This is an alternative to passing a Struts form in a ActionForm.
     * @param editMode The Edit mode to determine the type of properties page.
     * @param newEntity <code>true</code> for new content and to return content properties. <code>false</code> for existing content properties. 
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
    public void setPropertiesOnly(
            String path,
            String typeDef,
            Hashtable formValues,
            String editMode,
            boolean newEntity)
            throws ActionHandlerException {
        if (log.isDebugEnabled())
            log.debug("newEntity = " + newEntity
                    + ", editMode = " + editMode
                    + ", and typeDef = " + typeDef
                    + ".");
        
        // The bean lookup and the document build sit outside the try. Their failures reach the
        // caller as 2023 or 2025 without going through the save error mapping below.
        ObjectModelLocal bean = getBean();
        Document returnPropertiesDoc = hashTableToJDOM_newDoc(
                formValues,
                path,
                typeDef,
                bean,
                editMode);
        try{
         	// Create wrapper service handler from factory and use it to 
        	// save the database object entity.
            
        	ExploreServiceHandler exploreHandler = (ExploreServiceHandler) ServiceHandlerFactory.getFactory()
                    .getInstance(
                    "class.handler.explore",
                    locale,
                    null);

            //do not need roles for save
            exploreHandler.saveEntity(returnPropertiesDoc, null);
        }
        catch(Exception e){
           log.error("Failed to save the object " + path, e);
            String exceptionMsg = null;
            
            //unwrap the exception and get the WebDAVException. 
            Throwable t = e.getCause();
            
           // The om020 check runs before the cause checks, so a rename clash is reported as
           // usageError even when its cause is a WebDAV or validation error. An
           // ObjectModelException with any other code falls through to those checks.
           if(e instanceof ObjectModelException){
               ObjectModelException ome = (ObjectModelException)e;
               String exceptionCode = ome.getCode();
               if (exceptionCode.equals("om020")){
                   // if the exception code is om020 then that means this is a renaming problem
                   // we need to give user a friendly message
                   exceptionCode = "usageError";
                   exceptionMsg = I18nUtils.getI18nMessage(
                           "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                           locale,
                           "us0108",
                           new String[] { path });
                    throw new ActionHandlerException(exceptionCode, exceptionMsg, (Exception) t);

               }                
            }
           // The mapping uses the wrapped cause, not e itself. A WebDAVException cause becomes
           // "web" with the cause's own message. A ValidationException cause becomes "val", with
           // v0001 used when its message is null or empty.
           if(t != null){
				if (t instanceof WebDAVException) {
					throw new ActionHandlerException("web", t.getMessage(),
							(Exception) t);
				} 
				else if (t instanceof ValidationException) {
					exceptionMsg = t.getMessage();
					if(exceptionMsg == null || "".equals(exceptionMsg)) {
						exceptionMsg = I18nUtils.getI18nMessage(
				                "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
				                locale,
				                "v0001",
				                new String[] { path });
					}		            
	                throw new ActionHandlerException("val", exceptionMsg, (Exception) t);	                	              				
				} 

				
			}
			// Anything not matched above, including an exception with no cause, is reported as
			// 2032 and carries the original exception.
			exceptionMsg = I18nUtils.getI18nMessage(
	                "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
	                locale,
	                "2032",
	                new String[] { path });
	        throw new ActionHandlerException("2032", exceptionMsg, e);
           
                
        }
        if (log.isDebugEnabled())
            log.debug("<<< ");
    }
    
    /**
     * Gets the object model bean.
     * @return the bean.
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
    public ObjectModelLocal getBean() throws ActionHandlerException {
        try {
            // Each call creates a new bean. Any lookup or create failure becomes 2023 with no
            // message arguments.
            return ObjectModelUtil.getLocalHome().create();
        }catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale,
                    "2023",
                    new String[0]);

            throw new ActionHandlerException("2023", exceptionMsg, e);
        }
    }
    
    /**
     * Gets the documents that contain the content information.
     * @param path The path to the content.
     * @param typeDef The type of the content.
     * @param editMode The Edit mode to determine the type of properties page.
     * @return a Vector of the 4 XML Documents.
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
    public Vector getDocs(String path, String typeDef, String editMode)
			throws ActionHandlerException {
    	return this.getDocs(path, typeDef, editMode, null);
    }
    /**
     * Gets the documents that contain the content information.
     * @param path The path to the content.
     * @param typeDef The type of the content.
     * @param editMode The Edit mode to determine the type of properties page.
     * @param version The version of the content. If it is <code>null</code> then the most recent version is selected. 
     * @return a Vector of the 4 XML Documents
     * @throws ActionHandlerException The {@link ActionHandlerException} exception.
     */
	public Vector getDocs(
            String path,
            String typeDef,
            String editMode,
            String version)
            throws ActionHandlerException {
    	
        // The order of the returned Vector is fixed: schema, attribute layout, i18n, then
        // properties. Callers such as PropertyParserHTML reach each document by its position, so
        // changing the addElement order breaks them.
        Vector docs = new Vector();
        Document propertiesDoc = new Document();
        Document schemaDoc = new Document();
        Document attrLayoutDoc = new Document();
        Document i18nDoc = new Document();

        try {
            ObjectModelLocal bean = getBean();

            // The mode checks here are case-sensitive, while canRename ignores case. For any mode
            // other than create, browse, edit or apply, propertiesDoc stays an empty Document. A
            // null editMode throws before the try can wrap it.
            if (editMode.equals("create")) {
                propertiesDoc = bean.createEntityByName(typeDef);
            } else if (editMode.equals("browse")
                    || editMode.equals("edit")
                    || editMode.equals("apply")) {
            	if(version != null){ //for the local version
            		propertiesDoc = bean.getEntityPropsByPath(path, version);
            	}
            	else {
            		propertiesDoc = bean.getEntityPropsByPath(path);
            	}
            }
            Application appl =  Application.getApplication();
            schemaDoc = bean.getTypeDefValidationSchemaByName(typeDef);
            attrLayoutDoc = appl.getTypeDefLayoutByName(typeDef);
            i18nDoc = appl.getTypeDefI18nByName(typeDef);
            docs.addElement(schemaDoc);
            docs.addElement(attrLayoutDoc);
            docs.addElement(i18nDoc);
            docs.addElement(propertiesDoc);
        }catch (Exception e) {
        	if(log.isErrorEnabled())
        		log.error("Failed to get documents.", e);
            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale,
                    "2024",
                    new String[0]);

            throw new ActionHandlerException("2024", exceptionMsg, e);
        }
        if (log.isDebugEnabled())
        	log.debug("<<< ");
        return docs;
    }
    
    /**
	 * Unlock the requested content.
	 * 
	 * @param path The path to the content.
	 * @return A value indicating if the unlock succeeded.
	 */
	public boolean unlockEntityByPath(String path) {
		boolean success = false;
		// Any failure is reported as false instead of being thrown, so callers cannot tell a
		// failed unlock from an error.
		try {
			ObjectModelLocal bean = getBean();
			success = bean.unlockEntityByPath(path);
		} catch (Exception e) {
			if (log.isDebugEnabled())
				log.error("Failed to unlock the object "
					+ path + " with exception "
					+ e.getMessage(), e);
		}
		return success;
	}
	/**
	 * Lock the requested content.
	 * 
	 * @param path The path to the content.
	 * @return A value indicating if the lock succeeded.
	 */
	public boolean lockEntityByPath(String path) {
		boolean success = false;
		// Like unlock, any failure returns false instead of throwing.
		try {
			ObjectModelLocal bean = getBean();
			success = bean.lockEntityByPath(path, 0);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error("Failed to lock the object "
					+ path + " with exception "
					+ e.getMessage(), e);
		}
		return success;
	}
	
	/**
     * Convert {@link Hashtable} to {@link Document} back.
     * @param ht A {@link Hashtable} that contains the content of the form.
     * @param path The path to the content.
     * @param bean The {@link ObjectModel} instance provides all the content
     * handling information.
     * @return A {@link Document} instance of the Properties document.
     */
	public Document hashTableToJDOM_back(Hashtable ht, String path, ObjectModel bean) {
		
		if (log.isDebugEnabled())
			log.debug(">>> hashTableToJDOM_back( n/a, n/a, \"" + path + "\")");
		Document propertiesDoc = null;
		try{
			propertiesDoc = bean.getEntityPropsByPath(path);
			Element root = propertiesDoc.getRootElement();
			List attrList = root.getAttributes();
			Iterator attrItea = attrList.iterator();
			// Every root attribute and child element is overwritten. A key missing from the table
			// clears the value to "", and table keys with no matching attribute or child are
			// ignored.
			while(attrItea.hasNext()){
				Attribute attr = (Attribute)attrItea.next();
				String attrName = attr.getName();
				
				String newAttrValue = (String)ht.get(attrName);
				
				if(newAttrValue == null){
					newAttrValue = "";
				}
				attr.setValue(newAttrValue);
			}
			List childList = root.getChildren();
			Iterator childItea = childList.iterator();
			
			while(childItea.hasNext()){
				Element child = (Element)childItea.next();
				String childName = child.getName();
				
				String newText = (String)ht.get(childName);
				if(newText == null){
					newText = "";
				}
				child.setText(newText);
			}
			XMLUtils.printXMLDoc(propertiesDoc, "propsDoc for setProperties");
		}
		catch(Exception e){
			if (log.isDebugEnabled())
				log.error(e);
		}
		return propertiesDoc;
		
	}

    /**
     * Convert {@link Hashtable} to {@link Document} back.
     * @param ht a {@link Hashtable} that contains the content informations from form.
     * @param path the path of the content.
     * @param typeDef the type of this content.
     * @param bean the module that handling content.
     * @param editMode the edit mode.
     * @return A {@link Document} instance of the Properties document.
     */
	public Document hashTableToJDOM_newDoc(Hashtable ht, String path, String typeDef, ObjectModelLocal bean, String editMode)throws ActionHandlerException{
		Document xmlDoc  = null;
		Document propertiesDoc = null;
		try{
			Element root = new Element(typeDef);
			String realPath = path;
            
			// Both a null path and the literal string "null" mean the path is built from the form.
			// For example, parentPath "/a" and displayname "b" give "/a/b". A missing key is
			// written as the text "null".
			if(path == null || path.equals("null")){
				String displayName = (String)ht.get("displayname");
				String parentPath = (String)ht.get("parentPath");
				realPath = parentPath + "/" + displayName;
				if(log.isDebugEnabled())
					log.debug("   - path was null so set to " + realPath);
				
			}
			root.setAttribute("path",realPath);
			if(editMode.equals("create")){
				propertiesDoc = bean.getEntityPropsByPath(realPath);
			}
			else{
				propertiesDoc = bean.createEntityByName(typeDef);
			}
			Element propsRoot = propertiesDoc.getRootElement();
			xmlDoc = new Document(root);
			Element property = null;
			// Only the names and order of the template's children are used, and their values are
			// not copied. typeDefName and typeDefId are skipped, keys missing from the table
			// become empty elements, and table keys with no matching child are dropped.
			List childList = propsRoot.getChildren();
			Iterator childItea = childList.iterator();
			while(childItea.hasNext()){
				Element child = (Element)childItea.next();
				String childName = child.getName();
				if(childName.equals("typeDefName") || childName.equals("typeDefId")){
				    continue;
				}
				String newText = (String)ht.get(childName);
				if(newText == null){
					newText = "";
				}
				property = new Element(childName);
				property.addContent(newText);
				root.addContent(property);
			}
			XMLUtils.printXMLDoc(xmlDoc, "xmlDoc for setProperties");
		}
		catch(Exception e){
			if (log.isErrorEnabled())
				log.error("error of build xmldoc", e);
			String exceptionMsg = I18nUtils.getI18nMessage(
		        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
		        locale,
		        "2025",
		        new String[0]);
				throw new ActionHandlerException("2025", exceptionMsg, e);
		}
		
		return xmlDoc;
	}
	/**
	 * Convert {@link Hashtable} to {@link Document} using all entries of the table.
	 */
	public Document hashTableToJDOM(Hashtable ht, String path, String typeDef) {
		if (log.isDebugEnabled())
			log.debug(">>> hashTableToJDOM( n/a, n/a, \"" + path + "\")");
		
		Element root = new Element(typeDef);
		String displayName = (String)ht.get("displayname");
		if(path == null || path.equals("null")){
			String parentPath = (String)ht.get("parentPath");
			root.setAttribute("path",parentPath + "/" + displayName);
			if(log.isDebugEnabled())
				log.debug("   - path was null so set to \"" + root.getAttributeValue("path") + "\"");
			
		}
		else{
			root.setAttribute("path",path); 
			if(log.isDebugEnabled())
				log.debug("   - path was not null so set to \"" + path + "\"");
			
		}
		if(log.isDebugEnabled())
			log.debug("displayName = " + displayName + ".");
		
		Document xmlDoc = new Document(root);

		Element property = null;
		String propertyName = "";
		String propertyValue = "";
		// Every table entry becomes a child, including displayname and parentPath. The child order
		// follows Hashtable enumeration and is not fixed, and a value that is not a String throws
		// ClassCastException.
		Enumeration e = ht.keys();
		while (e.hasMoreElements())
		{
			propertyName = (String) e.nextElement();
			propertyValue = (String) ht.get(propertyName);
			property = new Element(propertyName);
			property.addContent(propertyValue);
			root.addContent(property);
		}
		XMLUtils.printXMLDoc(xmlDoc, "xmlDoc for setProperties");

		if(log.isDebugEnabled())
			log.debug("<<< hashTableToJDOM()");
		return xmlDoc;
	}

	public String[] getAllTypeDefNames() throws ActionHandlerException{
		String[] r = null;
		try{
	        CommonServiceHandler csh =
	            (CommonServiceHandler) ServiceHandlerFactory.getFactory().getInstance(
	                    "class.handler.common", this.locale, null);
	        Vector typeDefNames = csh.getTypeDefNames();
	        r = new String[typeDefNames.size()+1];
	        // "all" is always at index 0 and only the names after it are sorted. For example, the
	        // names [c, a] give [all, a, c].
	        r[0] = "all";
	        for(int i=0;i<typeDefNames.size();i++){
	            r[i+1] = (String)typeDefNames.elementAt(i);
	        }
	        //Sort the array elements, if the list contains more than 1 item
	        if (r.length > 2)
	            Arrays.sort(r, 1, r.length);
	        return r;
		}
		catch(Exception ex){
			if(log.isErrorEnabled())
				log.error("Failed to get all type defs", ex);
			String exceptionMsg = I18nUtils.getI18nMessage(
	                "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
	                locale,
	                "2033",
	                new String[0]);
			throw new ActionHandlerException("2033", exceptionMsg, ex);
		}
		
	}
	/**
	 * Determine if the request action is allowed to rename the object. Renaming is allowed on the Create action,
	 * and on the Apply and Edit actions if the object is deleteable, not checked out and not versioned.
	 * @param path The path to the content.
	 * @param editMode The Edit mode to determine the type of properties page.
	 * @return True if the action is allowed to rename the object.
	 * @throws ActionHandlerException The {@link ActionHandlerException} exception.
	 */
	public boolean canRename(String path, String editMode)throws ActionHandlerException{
		boolean canRename ;
		// create allows renaming without asking the bean. apply and edit ask the bean, and any
		// other mode, including browse, returns false.
		canRename = "create".equalsIgnoreCase(editMode);
		if("apply".equalsIgnoreCase(editMode) || "edit".equalsIgnoreCase(editMode))
		{	
			ObjectModelLocal bean = getBean();
			try {
				canRename = bean.isDeleteable(path) && 
							!bean.isCheckedOut(path) && 
							!bean.getEntityVersioningByPath(path) ;
			} catch (ObjectModelException e) {
				// The object model failure is rethrown with an empty code.
				throw new ActionHandlerException("", e);
			}
		}
		return canRename;
	}

}
