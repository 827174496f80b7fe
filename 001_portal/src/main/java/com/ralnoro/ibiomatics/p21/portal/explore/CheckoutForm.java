/*
 * Struts form bean for the checkout and checkin pages. It holds the selected object ids with their
 * parallel types, the group action name, the per-object checkin comments and a results array. It
 * only stores and returns values.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * <p>Title: ActionForm for checkout/checkin action</p>
 *
 *
 */

public class CheckoutForm extends RightFrameForm {

        /**
         * List of selected object ids.
         */
		private String[] childIds = null;

        /**
         * Corresponding types of object ids.
         */
		private String[] childTypes = null;
			
        /**
         * Group action to perform.
         */
		private String groupAction = null;
		
		/**
		 * This stays null until setResults is called.
		 */
		private String results[][][] = null;

		/**
		 * This starts as an empty array rather than null, so reading it before any binding gives
		 * length 0.
		 */
		private String[] checkinComments = new String[0];


        public String[] getChildIds() {return childIds;}
        public void setChildIds(String[] childIds) {this.childIds = childIds;}
        
        public String[] getChildTypes() {return childTypes;}
        public void setChildTypes(String[] childTypes) {this.childTypes = childTypes;}
 
        public String getGroupAction() {return groupAction;}
    	public void setGroupAction(String groupAction) {this.groupAction = groupAction;}

    	public String[][][] getResults() { return results; }
    	public void setResults(String results[][][]) { this.results = results; }

    	public String[] getCheckinComments() { return checkinComments; }
    	public void setCheckinComments(String comments[]) { this.checkinComments = comments; }
}
