/*
 * A bean holding the attributes of one listed repository object, filled through setters. It is
 * read by pages, by getColumn, and by ExploreServiceHandler.doSorting, which finds getters by
 * reflection. signed, versioned, checkedOut, checkedOutDate, hasChildDocuments, isShortcut,
 * shortcutToObj and defaultActionToUse have setters but no getters here, so doSorting leaves a
 * list unsorted when asked to sort by one of them.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

/**
 * An object of the repository as the explore pages list it.
 */
public class PlatformObject {
    private String name;
    private String fullName;
    private String parentPath;
    private String entityId;
    private String description;
    private String type;
    private String href;
    /**
     * The value behind the "date" key of both doSorting and getColumn.
     */
    private java.util.Date modifiedDate;
    private String modifiedBy;
    private String owner;
    /**
     * Being a primitive that defaults to 0, it never makes getColumn("size") return "", only Long
     * 0.
     */
    private long size;
    private String signed;
    /**
     * It has no getter and is read only through getColumn("signingStatus").
     */
    private String signingStatus;
    private String locked;
    private String versioned;
    private boolean checkedOut;
    private String checkedOutBy;
    private String checkedOutDate;
    /**
     * Its getter is getIsContainerObject, so the property name doSorting accepts for it is
     * "isContainerObject".
     */
    private boolean isContainerObject;
    private boolean hasChildDocuments;
    private boolean isShortcut;
    private PlatformObject shortcutToObj;
    private String defaultActionToUse;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getParentPath() { return parentPath; }
    public void setParentPath(String parentPath) { this.parentPath = parentPath; }
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getHref() { return href; }
    public void setHref(String href) { this.href = href; }
    public java.util.Date getModifiedDate() { return modifiedDate; }
    public void setModifiedDate(java.util.Date modifiedDate) { this.modifiedDate = modifiedDate; }
    public String getModifiedBy() { return modifiedBy; }
    public void setModifiedBy(String modifiedBy) { this.modifiedBy = modifiedBy; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public void setSigned(String signed) { this.signed = signed; }
    public void setSigningStatus(String signingStatus) { this.signingStatus = signingStatus; }
    public String getLocked() { return locked; }
    public void setLocked(String locked) { this.locked = locked; }
    public void setVersioned(String versioned) { this.versioned = versioned; }
    public void setCheckedOut(boolean checkedOut) { this.checkedOut = checkedOut; }
    public String getCheckedOutBy() { return checkedOutBy; }
    public void setCheckedOutBy(String checkedOutBy) { this.checkedOutBy = checkedOutBy; }
    public void setCheckedOutDate(String checkedOutDate) { this.checkedOutDate = checkedOutDate; }
    public boolean getIsContainerObject() { return isContainerObject; }
    public void setIsContainerObject(boolean isContainerObject) { this.isContainerObject = isContainerObject; }
    public void setHasChildDocuments(boolean hasChildDocuments) { this.hasChildDocuments = hasChildDocuments; }
    public void setIsShortcut(boolean isShortcut) { this.isShortcut = isShortcut; }
    public void setShortcutToObj(PlatformObject shortcutToObj) { this.shortcutToObj = shortcutToObj; }
    public void setDefaultActionToUse(String defaultActionToUse) { this.defaultActionToUse = defaultActionToUse; }

    /** The value of a listing column other than the name (sdd-portal.properties ibiomatics.column.display.*), "" for none. */
    public Object getColumn(String key) {
        // Keys are matched exactly and case-sensitively; "name" and any unknown key give "", as
        // does a known key whose field is unset, such as "date" before setModifiedDate.
        Object v = key.equals("type") ? type : key.equals("size") ? (Object) Long.valueOf(size) : key.equals("date") ? modifiedDate
                : key.equals("modifiedBy") ? modifiedBy : key.equals("owner") ? owner : key.equals("signingStatus") ? signingStatus : null;
        return v == null ? "" : v;
    }
}
