/*
 * Handles the Struts request for the right-hand content frame: perform copies the success include,
 * menu bar and context JSP from the ApplicationMapping into the RightFrameForm, using defaults
 * where nothing is configured. When a context JSP is set, it also fills in the form's context
 * object from the session. The setTitle overloads, for subclasses, fill the title fields either
 * from message-resource defaults for the Home path, from entity properties looked up by path, or
 * from an object type alone. createContextVector turns a path into a Home-first list of
 * ContextObjects, one per folder level.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class RightFrameAction extends Action {

	private static Log log = LogFactory.getLog(RightFrameAction.class.getName());
	/**
	 * Used to recognise the file-system root, which is left out of the context list.
	 */
	private static String fileSeparator = File.separator;


	public ActionForward perform(ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request, 
		HttpServletResponse response)
		throws IOException, ServletException {

		log.debug(">>> perform()");
		
		// The default include ends with an empty parentPath parameter.
		final String defaultSuccessIncluded = "/p21/mainContent.do?parentPath=";
		final String defaultMenu = "";
		final String defaultContextJsp = "";


		log.debug("perform() - form: " + form);
		// Extract attributes we will need
		RightFrameForm rightFrameForm = (RightFrameForm) form;
		ApplicationMapping applMapping = (ApplicationMapping) mapping;
		
		String successIncluded = applMapping.getSuccessIncluded();
		if (successIncluded  == null)
			successIncluded = defaultSuccessIncluded;
		// set success mapping
		rightFrameForm.setSuccessIncluded(successIncluded);
		
		// get the menu if available
		String menu = applMapping.getMenuBar();
		if (menu == null)
			menu = defaultMenu;
		rightFrameForm.setMenuBar(menu);
		
   		String parentPath = rightFrameForm.getParentPath();
		
		String contextJsp = applMapping.getContextJsp();
		
		if (contextJsp == null) {
			contextJsp = defaultContextJsp;
		}  else {
			// A context JSP is configured, so make sure the form has a context object
			ContextObject contextObject = rightFrameForm.getContextObject();
			
			
			// A context object already on the form is kept; otherwise the session's p21Context is
			// used, and it may itself be null.
			if (contextObject == null) {
				HttpSession httpSession = request.getSession();
				contextObject = (ContextObject)(httpSession.getAttribute("p21Context"));
				rightFrameForm.setContextObject(contextObject);
			} 		
			log.debug("perform() - parentPath: " + parentPath);
		}
		
		// An empty string, not null, reaches the form when no context JSP is configured.
		rightFrameForm.setContextJsp(contextJsp);		
		request.setAttribute("rightFrameForm",rightFrameForm); 

		log.debug("<<< perform()");
		return mapping.findForward("success");
	}

	protected void setTitle(String fullPath, ActionForm form, Locale locale, ActionMapping mapping) throws ActionHandlerException, ServiceHandlerFactoryException {

		RightFrameForm rightFrameForm = (RightFrameForm) form;
		ApplicationMapping applMapping = (ApplicationMapping) mapping;

		// Set title JSP
		String titleJsp = applMapping.getTitleJsp();
		rightFrameForm.setTitleJsp(titleJsp);

		// A null path, "/", an empty string and "Home" all count as the Home page.
		if (fullPath == null || (fullPath != null && (fullPath.equals("/") || fullPath.equals("") || fullPath.equals("Home")))) {
			// Home titles come from the default Struts message resources stored in the servlet
			// context.
			MessageResources mr = (MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
			rightFrameForm.setObjType(mr.getMessage("explore.tree.typedefname"));
			rightFrameForm.setObjTypeDisplayname(mr.getMessage("explore.tree.typedefname"));
			rightFrameForm.setObjName(mr.getMessage("explore.tree.Home"));
			rightFrameForm.setObjDescription(mr.getMessage("explore.tree.description"));
		} else {
			// Any other path is resolved to entity properties, and the type display name is looked
			// up from the typeDefName they hold.
			CommonServiceHandler csh = (CommonServiceHandler)ServiceHandlerFactory.getFactory().getInstance("class.handler.common",locale,null);
		
			Hashtable entityProps = csh.getEntityPropsByPath(fullPath);
		
			String objType = (String) entityProps.get("typeDefName");
			rightFrameForm.setObjType(objType);
			rightFrameForm.setObjTypeDisplayname(Application.getApplication().getTypeDefDisplayname(objType));
				
			rightFrameForm.setObjName((String)entityProps.get("displayname"));
			rightFrameForm.setObjDescription((String)entityProps.get("description"));
		}
		
		rightFrameForm.setTitle(true);		
	}


	/**
	 * Passes its objType argument on as the path, with usePermissions false.
	 */
	protected void setTitle(String objType,
		String titleName,
		ActionForm form, 
		Locale locale,
		ActionMapping mapping	) throws ActionHandlerException,ServiceHandlerFactoryException {
			setTitle(objType,titleName,form,locale,mapping,false);
	}
   
	/**
	 * Works like the four-argument version, but also copies the entity id and href, passes
	 * usePermissions to the lookup and sets titleName.
	 */
	protected void setTitle(String fullPath,
		String titleName,
		ActionForm form, 
		Locale locale,
		ActionMapping mapping,
		boolean usePermissions) throws ActionHandlerException,ServiceHandlerFactoryException {
   

		RightFrameForm rightFrameForm = (RightFrameForm) form;
		ApplicationMapping applMapping = (ApplicationMapping) mapping;

		// Set title JSP
		String titleJsp = applMapping.getTitleJsp();
		rightFrameForm.setTitleJsp(titleJsp);
		
		if (fullPath == null || (fullPath != null && (fullPath.equals("/") || fullPath.equals("") || fullPath.equals("Home")))) {
			MessageResources mr = (MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
			rightFrameForm.setObjType(mr.getMessage("explore.tree.typedefname"));
			rightFrameForm.setObjTypeDisplayname(mr.getMessage("explore.tree.typedefname"));
			rightFrameForm.setObjName(mr.getMessage("explore.tree.Home"));
			rightFrameForm.setObjDescription(mr.getMessage("explore.tree.description"));
			}
		else {
	   
			CommonServiceHandler csh = (CommonServiceHandler)ServiceHandlerFactory.getFactory().getInstance("class.handler.common",locale,null);
		
			Hashtable entityProps = csh.getEntityPropsByPath(fullPath,usePermissions);
		
			String objType = (String) entityProps.get("typeDefName");
		
			rightFrameForm.setObjType(objType);
			rightFrameForm.setObjId((String)entityProps.get("id"));
			rightFrameForm.setObjHref((String)entityProps.get("href"));
			rightFrameForm.setObjTypeDisplayname(Application.getApplication().getTypeDefDisplayname(objType));
				
			rightFrameForm.setObjName((String)entityProps.get("displayname"));
			rightFrameForm.setObjDescription((String)entityProps.get("description"));
			
			}
			
		rightFrameForm.setTitle(true);
		rightFrameForm.setTitleName(titleName);

	}	
	
	/**
	 * Makes no lookup: it marks the title as type-based and fills only the type and its display
	 * name.
	 */
	protected void setTitle(String objType,
		String titleName,
		ActionForm form, 
		ActionMapping mapping) throws ActionHandlerException {
	   
		RightFrameForm rightFrameForm = (RightFrameForm) form;
		ApplicationMapping applMapping = (ApplicationMapping) mapping;
		
		// Set title JSP
		String titleJsp = applMapping.getTitleJsp();
		rightFrameForm.setTitleJsp(titleJsp);
		rightFrameForm.setTitle(true);
		rightFrameForm.setUseObjType(true);
		rightFrameForm.setObjType(objType);
		rightFrameForm.setObjTypeDisplayname(Application.getApplication().getTypeDefDisplayname(objType));
		rightFrameForm.setTitleName(titleName);
		}	

	
	/**
	 * The list always begins with a Home entry that has an empty path, even when parentPath is
	 * empty or "Home".
	 */
	protected Vector createContextVector(String parentPath) {
		
		Vector contextVector = new Vector();
		ContextObject ctxObj = new ContextObject("","Home");
		contextVector.addElement(ctxObj);
		
		if (!parentPath.equals("") && !parentPath.equals("Home")) {
			Vector tempCtxVector = new Vector();

			File parentFile = new File(parentPath);

			// Walks up the path, one parent per step. For "/baseFolder/subDir" this yields
			// "/baseFolder/subDir" (subDir), then "/baseFolder" (baseFolder), then "/", which is
			// skipped; getParentFile then returns null and the loop ends.
			while (parentFile != null) {
				String fileFullName = parentFile.toString();
				// Hack to exclude the root
				if (!fileFullName.equals(fileSeparator)) {
					// Backslash separators become forward slashes, so each stored path uses "/".
					fileFullName = Utilities.stringSubstitution(fileFullName, "\\", "/");
					ctxObj = new ContextObject(fileFullName, parentFile.getName());
					tempCtxVector.addElement(ctxObj);
				}
				parentFile = parentFile.getParentFile();
			}

			// We traverse the tempctxvector from the end so that we use last entry first
			// That way context of "/baseFolder/subDir" adds baseFolder entry and subDir entry
			for (int i = tempCtxVector.size() - 1; i >= 0; i--)
				contextVector.addElement(tempCtxVector.elementAt(i));

		}

		// For "/baseFolder/subDir" the result is Home, then baseFolder, then subDir.
		return contextVector;
		
	}
}
