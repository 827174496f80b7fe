/*
 * Fills a BaseForm with the URLs for a top, left and right frame plus the product name, then
 * forwards to "success". Each frame URL is taken from the ApplicationMapping when set there, or
 * else from a fixed default. The left frame gets the parent path appended. The right frame can be
 * replaced by a local URI requested through the form. The mapping must be an ApplicationMapping
 * and the form a BaseForm, or the casts throw.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base Action Class.  
 */
public class BaseAction extends Action {
	/** Logging */
	private static Log log = LogFactory.getLog(BaseAction.class.getName());


	public ActionForward perform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {
			String defaultTopFrame = "/p21/portal/common/Header.jsp";
			String defaultLeftFrame = "/p21/navigation.do?parentPath=";
			String defaultRightFrame = "/p21/mainContent.do?refreshFrame=false";
			String frameURI = "/p21/mainScreen.do";
			BaseForm baseForm = (BaseForm)form;
			ApplicationMapping applMapping = (ApplicationMapping)mapping;
			
			String parentPath =baseForm.getParentPath();
			
		    String topFrame = applMapping.getTopFrame();
		    if(topFrame==null)
		      topFrame = defaultTopFrame;
		    baseForm.setTopFrame(topFrame);
		    
		    String leftFrame = applMapping.getLeftFrame();
		    if(leftFrame==null)
		      leftFrame = defaultLeftFrame;
		    // A null parentPath or the text "null" appends "/", so the default becomes
		    // /p21/navigation.do?parentPath=/.
		    if(parentPath==null||parentPath.equals("null"))
		    	leftFrame+="/";
		    else
		    	leftFrame+=URLEncoder.encode(parentPath);
		    baseForm.setLeftFrame(leftFrame);
		    
		    String rightFrame = applMapping.getRightFrame();
		    if(rightFrame==null)
		      rightFrame = defaultRightFrame;
		    
	    	String sddRequestURI =baseForm.getSddRequestURI();		    
		    
		    String sddQueryString =request.getQueryString();
		    
		    // Show the requested page in the right frame, with the query parameters that follow its URI
		    if((sddRequestURI!=null)&&!sddRequestURI.equals("null")&&!sddRequestURI.startsWith(frameURI)&&isLocalPath(sddRequestURI)){
		    	// The parameters are whatever follows the URI inside the raw query string. For
		    	// example, with "sddRequestURI=/p21/foo.do&id=5" and URI "/p21/foo.do", the index
		    	// is 14 and the tail is "&id=5", which becomes "id=5", giving /p21/foo.do?id=5. If
		    	// the URI is not found, the result is "/p21/foo.do?".
		    	int index =sddQueryString==null?-1:sddQueryString.indexOf(sddRequestURI);
		    	String realQueryString =index<0?"":sddQueryString.substring(index+sddRequestURI.length(),sddQueryString.length());
		    	if(realQueryString.startsWith("&"))
		    		realQueryString =realQueryString.substring(1,realQueryString.length());
		    	 rightFrame =sddRequestURI+"?"+realQueryString;
		    }
		    if(log.isDebugEnabled())
		    	log.debug("rightFrame: " + rightFrame);
		    baseForm.setRightFrame(rightFrame);
		    
			String productFullName = Application.getApplication().getProductFullName();
			baseForm.setProductFullName(productFullName);
			
		return mapping.findForward("success");
	}

	/**
	 * Accepts only a path on the same host. It rejects control characters and DEL, requires a
	 * leading "/", and refuses a "//" or "/\" start, which browsers read as a link to another
	 * host.
	 */
	private static boolean isLocalPath(String uri) {
		for (int i = 0; i < uri.length(); i++) {
			if (uri.charAt(i) < 0x20 || uri.charAt(i) == 0x7f)
				return false;
		}
		return uri.startsWith("/") && !uri.startsWith("//") && !uri.startsWith("/\\");
	}

}
