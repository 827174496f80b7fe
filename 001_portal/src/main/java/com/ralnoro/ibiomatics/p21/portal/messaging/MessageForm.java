package com.ralnoro.ibiomatics.p21.portal.messaging;

import org.apache.struts.action.ActionForm;

/**
 * Form of the <b>Message</b> action: the inbox.
 */
public class MessageForm extends ActionForm {
    private String[] childIds;
    private String groupAction;
    private java.util.Collection messages;
    private String parentPath;

    public String[] getChildIds() { return childIds; }
    public void setChildIds(String[] childIds) { this.childIds = childIds; }
    public String getGroupAction() { return groupAction; }
    public void setGroupAction(String groupAction) { this.groupAction = groupAction; }
    public java.util.Collection getMessages() { return messages; }
    public void setMessages(java.util.Collection messages) { this.messages = messages; }
    public String getParentPath() { return parentPath; }
    public void setParentPath(String parentPath) { this.parentPath = parentPath; }
}
