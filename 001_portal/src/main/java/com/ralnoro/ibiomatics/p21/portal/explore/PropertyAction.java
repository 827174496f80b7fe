/*
 * Serves the properties page of one object as a Struts action. It first normalizes actionType,
 * path and parentPath from the PropertyForm and finds the object's type. For save, apply and
 * cancel it writes or discards the submitted values and releases the lock first. It then checks
 * the parent folder for create, or takes the lock for edit, and fills the form with the rendered
 * properties and validation data from PropertyServiceHandler before RightFrameAction.perform
 * finishes. Any exception releases a lock taken in this request and forwards to usageError or
 * failure.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The properties page of an object. actionType "browse" shows them, "edit" locks the object and
 * shows its editable properties, "create" shows the properties of a new object of type objectType
 * in the folder parentPath (a type the folder allows); "save" and "apply" store the submitted
 * values (a new displayname renames the object) and unlock it, "cancel" unlocks it. "save" and
 * "cancel" end in "successOK" back to the folder.
 */
public class PropertyAction extends RightFrameAction {

	private static Log log = LogFactory.getLog(PropertyAction.class.getName());
	/**
	 * Resource bundle that the us0001, us0002 and 2034 messages below are read from.
	 */
	private static final String BUNDLE = "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages";
	/** Request parameters that steer the page and are no property. */
	private static final String CONTROLS = ",actionType,path,parentPath,objectType,version,currentTab,org.apache.struts.taglib.html.TOKEN,";

	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		PropertyForm pf = (PropertyForm) form;
		Locale locale = getLocale(request);
		// A missing or empty actionType falls back to the read-only view.
		String actionType = pf.getActionType() == null || pf.getActionType().length() == 0 ? "browse" : pf.getActionType();
		// A null path stands for an object that does not exist yet; setPropertiesOnly is told to
		// create when path is null.
		String path = pf.getPath() == null || pf.getPath().length() == 0 ? null : pf.getPath();
		String parentPath = pf.getParentPath();
		// Without a parentPath, the folder is derived from the object's path, or is "/" for a new
		// object.
		if (parentPath == null || parentPath.length() == 0)
			parentPath = path == null ? "/" : com.ralnoro.ibiomatics.p21.portal.common.Utilities.getParentPath(path);
		pf.setParentPath(parentPath);
		PropertyServiceHandler pph = null;
		String lockedPath = null;
		try {
			pph = new PropertyServiceHandler(locale);
			CommonServiceHandler csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory()
					.getInstance("class.handler.common", locale, null);
			String typeDef = pf.getObjectType();
			// Only an existing object can supply its type; for create the form must carry
			// objectType.
			if (path != null && (typeDef == null || typeDef.length() == 0)) {
				typeDef = (String) csh.getEntityPropsByPath(path).get("typeDefName");
				pf.setObjectType(typeDef);
			}
			pf.setRedirURL("mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
			if (actionType.equals("cancel") || actionType.equals("save") || actionType.equals("apply")) {
				if (actionType.equals("cancel")) {
					if (path != null) pph.unlockEntityByPath(path);
					return mapping.findForward("successOK");
				}
				Hashtable values = new Hashtable();
				// Every parameter not in CONTROLS becomes a property value. The lookup wraps the
				// name in commas, so only whole names match: "ath" is not found although ",path,"
				// is.
				for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
					String name = (String) e.nextElement();
					if (CONTROLS.indexOf("," + name + ",") < 0) values.put(name, request.getParameter(name));
				}
				values.put("parentPath", "/".equals(parentPath) ? "" : parentPath);
				// When displayname was not submitted (renaming not allowed), the last path segment
				// is kept, so "/a/b" stays named "b".
				if (path != null && values.get("displayname") == null)
					values.put("displayname", path.substring(path.lastIndexOf('/') + 1));
				pph.setPropertiesOnly(path, typeDef, values, "edit", path == null);
				if (path != null) {
					// a new displayname has renamed the object (and moved its lock)
					path = com.ralnoro.ibiomatics.p21.portal.common.Utilities.getNewPath(path, (String) values.get("displayname"));
					pph.unlockEntityByPath(path);
				}
				if (actionType.equals("save")) return mapping.findForward("successOK");
				if (path == null) path = values.get("parentPath") + "/" + values.get("displayname");
				actionType = "edit";
			}
			if (actionType.equals("create")) {
				// Root is treated as a Folder without looking it up.
				String parentType = "/".equals(parentPath) ? "Folder" : (String) csh.getEntityPropsByPath(parentPath).get("typeDefName");
				if (!csh.getAllowableChildTypesByName(parentType).contains(typeDef))
					throw new UsageException("us0002", I18nUtils.getI18nMessage(BUNDLE, locale, "us0002", new String[] {typeDef}));
				if (!csh.isWriteable(parentPath, request.getRemoteUser()))
					throw new UsageException("us0001", I18nUtils.getI18nMessage(BUNDLE, locale, "us0001", new String[] {parentPath}));
				setTitle(parentPath, "", form, locale, mapping);
			} else {
				// lockedPath is set only after the lock succeeded, so the catch block releases
				// only a lock this request took.
				if (actionType.equals("edit") && !pph.lockEntityByPath(path))
					throw new UsageException("2034", I18nUtils.getI18nMessage(BUNDLE, locale, "2034", new String[] {path}));
				if (actionType.equals("edit")) lockedPath = path;
				pf.setIsWriteable(csh.isWriteable(path, request.getRemoteUser()));
				setTitle(path, "", form, locale, mapping);
			}
			pf.setPath(path);
			pf.setActionType(actionType);
			pf.setCanRename(pph.canRename(path, actionType));
			pf.setContent(pph.getProperties(path, typeDef, actionType, pf.getVersion()));
			pf.setValInfo(pph.getValidationInfo(path, typeDef, actionType, locale));
		} catch (Exception e) {
			log.error(e.toString());
			if (lockedPath != null) {
				try {
					pph.unlockEntityByPath(lockedPath);
				} catch (Exception ue) {
					log.error(ue.toString());
				}
			}
			request.setAttribute("backToUrl", "history");
			request.setAttribute("exception", e);
			String code = e instanceof ActionHandlerException ? ((ActionHandlerException) e).getCode() : null;
			// UsageException, or an ActionHandlerException coded val, web or usageError, counts as
			// a user error; anything else is a failure.
			boolean usage = e instanceof UsageException || "val".equals(code) || "web".equals(code) || "usageError".equals(code);
			return mapping.findForward(usage ? "usageError" : "failure");
		}
		return super.perform(mapping, form, request, response);
	}
}
