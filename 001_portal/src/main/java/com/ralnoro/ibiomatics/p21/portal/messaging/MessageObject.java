/*
 * Holds one inbox message as a mutable bean with no logic. One group of fields describes the
 * message itself and another the object it refers to. Each is read and written through plain
 * accessors that neither check nor copy, so values start as null, and isShortcut as false.
 */
package com.ralnoro.ibiomatics.p21.portal.messaging;

/**
 * A message of the inbox, with the object it is about.
 */
public class MessageObject {
    private String id;
    /**
     * getCreated returns the stored Date itself, so a caller that changes it changes this message.
     */
    private java.util.Date created;
    private String sender;
    private String recipient;
    private String subject;
    private String message;
    private String priority;
    private String entityId;
    private String path;
    private String name;
    /**
     * Kept as a String, so readers compare text rather than test a boolean.
     */
    private String exist;
    private String type;
    private String href;
    private String parentPath;
    private boolean isShortcut;
    /**
     * Another MessageObject, set only through setShortcutToObj.
     */
    private MessageObject shortcutToObj;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public java.util.Date getCreated() { return created; }
    public void setCreated(java.util.Date created) { this.created = created; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getRecipient() { return recipient; }
    public void setRecipient(String recipient) { this.recipient = recipient; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getExist() { return exist; }
    public void setExist(String exist) { this.exist = exist; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getHref() { return href; }
    public void setHref(String href) { this.href = href; }
    public String getParentPath() { return parentPath; }
    public void setParentPath(String parentPath) { this.parentPath = parentPath; }
    public void setIsShortcut(boolean isShortcut) { this.isShortcut = isShortcut; }
    public void setShortcutToObj(MessageObject shortcutToObj) { this.shortcutToObj = shortcutToObj; }
}
