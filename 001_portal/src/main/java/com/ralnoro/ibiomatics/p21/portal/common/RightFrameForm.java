/*
 * Holds the state for the portal's right frame as a Struts form bean: the JSP pages to include,
 * the navigation context, and the name, type, id, description and link of the current object. Most
 * members are plain getters and setters, and the JSP path fields start with default pages. The two
 * icon getters ask the Application singleton for the icon of an object type. getContextSizeMinus
 * works only after setContext has been given a non-null Vector.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

/*
Class used for the right frame which includes
anything that may be placed for the right side of the portal UI.

*/
public class RightFrameForm extends ActionForm {
	
	/**
	 * Default page for the main content area, used until setSuccessIncluded replaces it.
	 */
	private String successIncluded = "/p21/portal/explore/MainContent.jsp";
    private String menuBar = "/p21/portal/common/MenuBar.jsp";
    private String contextJsp = "/p21/portal/service/Context.jsp";
    /**
     * Stays null until setContext is called, and getContextSizeMinus calls size() on it.
     */
    private Vector context = null;
    private ContextObject contextObject = null;
    private String parentPath = null;
    private String titleJsp = "";
    /**
     * Defaults to "folder" and is the key the no-argument getObjectIcon passes to the application
     * lookup.
     */
    private String objType = "folder";
    private String objTypeDisplayname = "Folder"; 
    private String objName = "";
    private String objDescription = "";
    private String objId = "";
    private String objHref = "";
    private String titleName ="";
    private boolean title = false;
    private boolean useObjType = false;
    /**
     * Kept as a string flag rather than a boolean, with "cannotBookmark" as its default.
     */
    private String canBookmark = "cannotBookmark";
    
    public String getSuccessIncluded() {    
        return (successIncluded);
    }

    
    public void setSuccessIncluded(String successIncluded) {    
        this.successIncluded = successIncluded;    
    }


	public String getMenuBar() {
		return (menuBar);
	}
	public void setMenuBar(String menuBar) {
		this.menuBar = menuBar;
	}
	
	public Vector getContext(){
		return context;
	}
	
	public void setContext(Vector context){
		this.context = context;
	}
	
	public ContextObject getContextObject(){
		return contextObject;
	}
	
	public void setContextObject(ContextObject contextObject){
		this.contextObject = contextObject;
	}
	
	public String getContextJsp(){
		return contextJsp;
	}
	
	public void setContextJsp(String contextJsp){
		this.contextJsp = contextJsp;
	}
	
	public String getParentPath(){
		return parentPath;
	}
	
	public void setParentPath(String parentPath){
		this.parentPath = parentPath;
	}

	/**
	 * Returns the index of the last context entry as text, so four entries give "3" and an empty
	 * Vector gives "-1".
	 */
	public String getContextSizeMinus(){
    	
    	return String.valueOf(context.size() - 1);
    }


	public String getTitleJsp() {
		return titleJsp;
	}


	public void setTitleJsp(String titleJsp) {
		this.titleJsp = titleJsp;
	}


	public String getTitleName() {
		return titleName;
	}


	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}


	public String getObjType() {
		return objType;
	}


	public void setObjType(String objType) {
		this.objType = objType;
	}


	public String getObjTypeDisplayname() {
		return objTypeDisplayname;
	}


	public void setObjTypeDisplayname(String objTypeDisplayname) {
		this.objTypeDisplayname = objTypeDisplayname;
	}


	public String getObjName() {
		return objName;
	}


	public void setObjName(String objName) {
		this.objName = objName;
	}


	public String getObjDescription() {
		return objDescription;
	}


	public void setObjDescription(String objDescription) {
		this.objDescription = objDescription;
	}


	public String getObjId() {
		return objId;
	}


	public void setObjId(String objId) {
		this.objId = objId;
	}


	public String getObjHref() {
		return objHref;
	}


	public void setObjHref(String objHref) {
		this.objHref = objHref;
	}


	/**
	 * Even with the get prefix on a boolean, the bean property is still named "title".
	 */
	public boolean getTitle() {
		return title;
	}


	public void setTitle(boolean title) {
		this.title = title;
	}       
    /**
     * The icon follows the current objType, so it changes whenever setObjType is called.
     */
    public String getObjectIcon(){
      return Application.getApplication().getObjectIcon(objType);
    }
    
    /**
     * Uses the given type instead of objType and leaves the form's state unchanged.
     */
    public String getObjectIcon(String type) {
      return Application.getApplication().getObjectIcon(type);
    }
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    public boolean getUseObjType() {return useObjType;}
    public void setUseObjType(boolean useObjType) {this.useObjType = useObjType;}

	public String getCanBookmark()
	{
		return canBookmark;
	}

	public void setCanBookmark(String canBookmark)
	{
		this.canBookmark = canBookmark;
	}
}
