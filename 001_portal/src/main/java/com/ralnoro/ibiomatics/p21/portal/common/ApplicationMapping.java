/*
 * A Struts action mapping that carries per-action frame and page settings as plain string
 * properties. The properties are set through the setters from the mapping's configuration, and
 * actions read them back after casting the mapping they receive. Every property starts null, and
 * BaseAction treats a null top, left or right frame as a request for its built-in default URL.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import org.apache.struts.action.ActionMapping;

/**
 * Extends ActionMapping class with parameters:
 * 		mainFrame,topFrame,leftFrame,rightFrame,menubar,contextJsp,successIncluded
 */
public final class ApplicationMapping extends ActionMapping {


	// -------------------------------------------------------------- Constructor
	
		public ApplicationMapping() {
		}
	
	
		// --------------------------------------------------------------- Properties
		
		
		private String mainFrame = null;
		
		public String getMainFrame(){
			return this.mainFrame;
		}
		
		public void setMainFrame(String frame){
			this.mainFrame = frame;
		}
	
		
		
		private String topFrame = null;

		public String getTopFrame() {
	   		return this.topFrame;
		}

		public void setTopFrame(String frame) {
	   		this.topFrame = frame;
		}


	
	
		/**
		 * The value is used as a prefix: BaseAction appends the URL-encoded parentPath, or "/"
		 * when there is none. It therefore has to end where a parameter value can follow.
		 */
		private String leftFrame = null;

		public String getLeftFrame() {            
		    return this.leftFrame;
		}

		public void setLeftFrame(String frame) {
		    this.leftFrame = frame;
		}


		/**
		 * Even when set, BaseAction replaces this when the form carries a usable local
		 * sddRequestURI.
		 */
		private String rightFrame = null;

		public String getRightFrame() {            
		    return this.rightFrame;
		}

		public void setRightFrame(String frame) {
		    this.rightFrame = frame;
		}


	
		private String successIncluded = null;

		public String getSuccessIncluded() {            
			return this.successIncluded;
		}

		public void setSuccessIncluded(String flag) {
		    this.successIncluded = flag;
		}
		

		private String menuBar = null;
		
		public String getMenuBar(){
			return this.menuBar;
		}
		
		public void setMenuBar(String jsp){
			this.menuBar = jsp;
		}


	
		private String contextJsp = null;
		
		public String getContextJsp(){
			return this.contextJsp;
		}
		
		public void setContextJsp(String jsp){
			this.contextJsp = jsp;
		}


		private String contextWithoutLink = null;		
		
		public String getContextWithoutLink(){
			return contextWithoutLink;
		}
		
		public void setContextWithoutLink(String jsp){
			this.contextWithoutLink = jsp;
		}



		private String titleJsp = null;
		
		public String getTitleJsp(){
			return this.titleJsp;
		}
		
		public void setTitleJsp(String jsp){
			this.titleJsp = jsp;
		}
		

}
