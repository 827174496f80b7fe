/*
 * A plain form bean: each property is a field with a getter and setter and no checks or copies, so
 * arrays are stored and handed back as the same references, and changes a caller makes to them
 * show in the form.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the pages (in the right frame) that confirm a group action (delete, check-out, check-in, undo
 * check-out) and show its results.
 */
public class GroupActionConfirmationForm extends RightFrameForm {
    /**
     * Every array property stays null until it is set, so pages that read the form before setting
     * must allow for null.
     */
    private String[] childIds;
    private String[] childTypes;
    private String[] childNames;
    private String[] childIcons;
    private String groupAction;
    /**
     * A two-level table of result strings, kept as the exact array the setter was given.
     */
    private String[][] results;
    private boolean[] keepCheckedOut;
    private String[] checkinComments;

    public String[] getChildIds() { return childIds; }
    public void setChildIds(String[] childIds) { this.childIds = childIds; }
    public String[] getChildTypes() { return childTypes; }
    public void setChildTypes(String[] childTypes) { this.childTypes = childTypes; }
    public String[] getChildNames() { return childNames; }
    public void setChildNames(String[] childNames) { this.childNames = childNames; }
    public String[] getChildIcons() { return childIcons; }
    public void setChildIcons(String[] childIcons) { this.childIcons = childIcons; }
    public String getGroupAction() { return groupAction; }
    public void setGroupAction(String groupAction) { this.groupAction = groupAction; }
    public String[][] getResults() { return results; }
    public void setResults(String[][] results) { this.results = results; }
    public boolean[] getKeepCheckedOut() { return keepCheckedOut; }
    public void setKeepCheckedOut(boolean[] keepCheckedOut) { this.keepCheckedOut = keepCheckedOut; }
    public String[] getCheckinComments() { return checkinComments; }
    public void setCheckinComments(String[] checkinComments) { this.checkinComments = checkinComments; }
}
