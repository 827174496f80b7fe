/*
 * Builds the versions page of one object through the VersionsForm. It derives parentPath when none
 * was sent and can switch the object's versioning through ObjectModelLocal. It then fills the form
 * with the type, icon, container and versioning flags and write permission, and sorts the version
 * elements from getVersions into HTML rows. RightFrameAction.perform finishes on success; any
 * exception forwards to failure with a link back to the folder.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;
import org.jdom.Element;

/**
 * The versions of one object (path): actionType "view" lists them as HTML table rows, sorted by
 * currentSortedBy (number, date, user or comment) and currentSortDirection; "versionOn" and
 * "versionOff" turn the object's versioning on or off first (processSuccess "true", else the reason).
 */
public final class VersionsAction extends RightFrameAction {

	private static Log log = LogFactory.getLog(VersionsAction.class.getName());

	private static final String[] SORT_KEYS = {"number", "date", "user", "comment"};

	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		VersionsForm vf = (VersionsForm) form;
		try {
			Locale locale = getLocale(request);
			String path = vf.getPath();
			String parentPath = vf.getParentPath();
			if (parentPath == null || parentPath.length() == 0) {
				// "/a/b" gives "/a"; "/a" has its slash at 0 and gives "/".
				parentPath = path.lastIndexOf('/') <= 0 ? "/" : path.substring(0, path.lastIndexOf('/'));
				vf.setParentPath(parentPath);
			}
			String actionType = vf.getActionType() == null ? "view" : vf.getActionType();
			ObjectModelLocal bean = new PropertyServiceHandler(locale).getBean();

			if (actionType.equalsIgnoreCase("versionOn") || actionType.equalsIgnoreCase("versionOff")) {
				String[] result = bean.setEntityVersioningByPath(new String[] {path}, actionType.equalsIgnoreCase("versionOn"))[0];
				// Only the first result row is read, since one path was sent: element 1 "true"
				// means success, otherwise element 2 holds the reason.
				vf.setProcessSuccess("true".equals(result[1]) ? "true" : result[2]);
			}

			String type = (String) new CommonServiceHandler().getEntityPropsByPath(path).get("typeDefName");
			PageActionManager am = (PageActionManager) Application.getApplication().getAttribute("pageActionManager");
			vf.setObjectType(type);
			// Without a pageActionManager attribute the icon stays null.
			vf.setObjectIcon(am == null ? null : am.getAction("explore.xml").getObjectIcon(type));
			vf.setIsContainer(String.valueOf(bean.isContainerTypeDef(type)));
			// Read after the toggle above, so the flag reflects the change just made.
			vf.setIsVersioned(String.valueOf(bean.getEntityVersioningByPath(path)));
			vf.setUserCanVersion(String.valueOf(new CommonServiceHandler().isWriteable(path, request.getRemoteUser())));

			List versions = new ArrayList(bean.getVersions(path).getRootElement().getChildren());
			// An unknown or missing sort key gives indexOf -1, clamped to 0: sort by number.
			final int key = Math.max(0, java.util.Arrays.asList(SORT_KEYS).indexOf(vf.getCurrentSortedBy()));
			final String[] attrs = {"number", "created", "createdBy", "comment"};
			Comparator c = new Comparator() {
				public int compare(Object a, Object b) {
					String x = ((Element) a).getAttributeValue(attrs[key]), y = ((Element) b).getAttributeValue(attrs[key]);
					// Version numbers compare as integers, so 10 follows 9; the other keys compare
					// as strings ignoring case, so dates order by their stored text.
					return key == 0 ? Integer.parseInt(x) - Integer.parseInt(y) : x.compareToIgnoreCase(y);
				}
			};
			// Only "DESCENDING" (any case) reverses; every other value sorts ascending.
			Collections.sort(versions, "DESCENDING".equalsIgnoreCase(vf.getCurrentSortDirection()) ? Collections.reverseOrder(c) : c);
			vf.setContentHtml(getContentHtml(versions, path, parentPath, locale));

			((RightFrameForm) form).setContext(createContextVector(parentPath));
			setTitle(path, "", form, locale, mapping);
			return super.perform(mapping, form, request, response);
		} catch (Exception e) {
			log.error(e.toString());
			request.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(vf.getParentPath()));
			request.setAttribute("exception", e);
			return mapping.findForward("failure");
		}
	}

	/** One table row per version: number, date, author, comment, size, and links to its properties and signatures. */
	private String getContentHtml(List versions, String path, String parentPath, Locale locale) {
		StringBuffer html = new StringBuffer();
		// Path and parentPath are URL-encoded once for all links; the date, author and comment
		// cells pass through ResponseUtils.filter, while number and size are written as read.
		String p = URLEncoder.encode(path), pp = URLEncoder.encode(parentPath);
		for (int i = 0; i < versions.size(); i++) {
			Element v = (Element) versions.get(i);
			String n = v.getAttributeValue("number");
			html.append("<tr class='version'><td>").append(n)
				.append("</td><td>").append(ResponseUtils.filter(DateUtils.convertToLongString(v.getAttributeValue("created"), locale)))
				.append("</td><td>").append(ResponseUtils.filter(v.getAttributeValue("createdBy")))
				.append("</td><td>").append(ResponseUtils.filter(v.getAttributeValue("comment")))
				.append("</td><td>").append(v.getAttributeValue("size"))
				.append("</td><td><a href='/p21/property.do?actionType=browse&amp;path=").append(p).append("&amp;version=").append(n)
				.append("'>Properties</a> <a href='/p21/esignView.do?actionType=viewFromVersions&amp;path=").append(p)
				.append("&amp;parentPath=").append(pp).append("&amp;versionNumber=").append(n).append("'>Signatures</a></td></tr>");
		}
		return html.toString();
	}
}
