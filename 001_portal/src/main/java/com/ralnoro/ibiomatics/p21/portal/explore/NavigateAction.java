/*
 * A Struts action that builds the left-frame folder tree. It takes parentPath from the
 * NavigateForm, gets the container children of that path from the explore service handler, stores
 * them and their count on the form, and renders them as an HTML list into treeHtml before
 * forwarding to "success".
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

/**
 * Navigation tree (left frame): the folders below parentPath, each a link that opens it in the
 * right frame and expands it in the tree. Failures go to the "failure" forward.
 */
public class NavigateAction extends Action {

	private static Log log = LogFactory.getLog(NavigateAction.class.getName());

	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		NavigateForm navigateForm = (NavigateForm) form;
		String parentPath = navigateForm.getParentPath();
		// A missing or empty parentPath means the root, and that default is written back to the
		// form.
		if (parentPath == null || parentPath.equals(""))
			parentPath = "/";
		try {
			Locale locale = getLocale(request);
			// The handler is obtained for each request from the factory by its key, using the
			// request's locale.
			ExploreServiceHandler esHandler = (ExploreServiceHandler) ServiceHandlerFactory.getFactory()
					.getInstance("class.handler.explore", locale, null);
			Vector children = esHandler.getContainerChildren(parentPath);
			navigateForm.setParentPath(parentPath);
			navigateForm.setDomainObjects(children);
			navigateForm.setChildCount(String.valueOf(children.size()));
			StringBuffer html = new StringBuffer("<ul>");
			for (int i = 0; i < children.size(); i++) {
				PlatformObject o = (PlatformObject) children.get(i);
				// The full name is URL-encoded as UTF-8 so that slashes, spaces and ampersands
				// survive in the query parameter; for example, "/a b" becomes "%2Fa+b".
				String path = URLEncoder.encode(o.getFullName(), "UTF-8");
				// The "+" link reloads this tree with the folder as parent, and the name link
				// opens it in the right frame; "&amp;" is needed inside the HTML attribute, and
				// the shown name is HTML-escaped by ResponseUtils.filter.
				html.append("<li><a href='/p21/navigation.do?parentPath=").append(path).append("'>+</a> ")
						.append("<a href='/p21/mainContent.do?navigate=true&amp;parentPath=").append(path).append("' target='rightFrame'>")
						.append(ResponseUtils.filter(o.getName())).append("</a></li>");
			}
			// With no children, the tree is just "<ul></ul>".
			navigateForm.setTreeHtml(html.append("</ul>").toString());
		} catch (Exception e) {
			log.error(e.toString());
			// The back link always leads to the root, whatever path failed.
			request.setAttribute("backToUrl", "/p21/navigation.do?parentPath=/");
			request.setAttribute("exception", e);
			return mapping.findForward("failure");
		}
		return mapping.findForward("success");
	}
}
