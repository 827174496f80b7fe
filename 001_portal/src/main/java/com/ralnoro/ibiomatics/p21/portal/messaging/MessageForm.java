/*
 * Holds, on top of RightFrameForm's page state, the messages collection shown in the inbox plus
 * the submitted childIds array and groupAction string. Its accessors are plain, with no checks, so
 * each value is null until set.
 */
package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the <b>Message</b> action: the inbox, a right-frame page.
 */
public class MessageForm extends RightFrameForm {
    private String[] childIds;
    private String groupAction;
    private java.util.Collection messages;

    public String[] getChildIds() { return childIds; }
    public void setChildIds(String[] childIds) { this.childIds = childIds; }
    public String getGroupAction() { return groupAction; }
    public void setGroupAction(String groupAction) { this.groupAction = groupAction; }
    public java.util.Collection getMessages() { return messages; }
    public void setMessages(java.util.Collection messages) { this.messages = messages; }
}
