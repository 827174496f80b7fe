package com.ralnoro.ibiomatics.p21.portal.common;

import org.apache.struts.action.ActionForm;

/**
 * Form for the <b>Header</b> action: the current user's name and image and the product name.
 */
public class HeaderForm extends ActionForm {
    private String userFullname = "";
    private String userImageUrl = "";
    private String productName = "";

    public String getUserFullname() { return userFullname; }
    public void setUserFullname(String userFullname) { this.userFullname = userFullname; }
    public String getUserImageUrl() { return userImageUrl; }
    public void setUserImageUrl(String userImageUrl) { this.userImageUrl = userImageUrl; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
}
