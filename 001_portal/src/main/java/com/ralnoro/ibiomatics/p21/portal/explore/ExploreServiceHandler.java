/*
 * Declares, as abstract methods, the repository operations the explore actions rely on: listing
 * children, existence, move, copy and delete, permission checks, properties, check-out and
 * check-in, trashcan and owner, which a concrete subclass must implement. The only shared logic is
 * doSorting, which orders a list of PlatformObject by a property chosen by name at run time,
 * finding its getter by reflection.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Document;

/**
 * The explore service handler: repository browsing and editing for the explore actions
 * ("class.handler.explore" in sdd-portal.properties names the implementation).
 */
public abstract class ExploreServiceHandler extends ServiceHandler {

    public abstract Vector getChildren(String path, String sortAttribute, int order) throws ActionHandlerException;
    public abstract Vector getChildren(String path, String sortAttribute, int order, boolean usePermissions) throws ActionHandlerException;
    public abstract Vector getContainerChildren(String path) throws ActionHandlerException;
    public abstract Vector getChildren(String path) throws ActionHandlerException;
    public abstract boolean entityExistsByPath(String path) throws ActionHandlerException;
    public abstract void moveEntityByPath(String sourceFullPath, String targetFullPath, String entityType) throws ActionHandlerException;
    public abstract void copyEntityByPath(String sourceFullPath, String targetFullPath, String entityType) throws ActionHandlerException;
    public abstract void deleteEntityByPath(String fullPath, String entityType) throws ActionHandlerException;
    public abstract boolean isDeleteable(String path, String principal) throws ActionHandlerException;
    public abstract boolean isWriteable(String path, String principal) throws ActionHandlerException;
    public abstract boolean isReadable(String objectName, String principal) throws ActionHandlerException;
    public abstract Hashtable getEntityPropsByPath(String entityPath) throws ActionHandlerException;
    /**
     * Unlike the other operations, this one declares a plain Exception, so callers must handle any
     * checked exception.
     */
    public abstract String saveEntity(Document properties, File templateFile) throws Exception;
    public abstract void checkout(String entityPath) throws ActionHandlerException;
    public abstract void checkin(String entityPath, boolean keepCheckedOut, String checkinComment) throws ActionHandlerException;
    public abstract void undoCheckout(String entityPath) throws ActionHandlerException;
    public abstract boolean isContainerTypeDef(String typeDefName) throws ActionHandlerException;
    public abstract boolean isCheckedOut(String entityPath) throws ActionHandlerException;
    public abstract String getCheckedOutBy(String entityPath) throws ActionHandlerException;
    public abstract boolean isVersioned(String entityPath) throws ActionHandlerException;
    public abstract String getTrashcanPath(String entityPath) throws ActionHandlerException;
    public abstract void changeTrashcan(String entityPath, String trashcanPath, int traversalFlag) throws ActionHandlerException;
    public abstract String getOwner(String entityPath, boolean usePermissions) throws ActionHandlerException;
    public abstract void changeOwner(String entityPath, String newOwner, int traversalFlag, boolean usePermissions) throws ActionHandlerException;

    /**
     * Sorts platform objects by the bean property named by sortAttribute ("date" is the modified
     * date); order 0 is ascending, 1 descending. Text compares without case; nulls come first.
     */
    protected Vector doSorting(Vector children, String sortAttribute, int order) {
        // A null list, or a null or empty attribute, returns the list unchanged; the non-empty
        // check also makes charAt(0) below valid.
        if (children == null || sortAttribute == null || sortAttribute.length() == 0)
            return children;
        String property = sortAttribute.equals("date") ? "modifiedDate" : sortAttribute;
        final Method getter;
        try {
            // The getter name is "get" plus the capitalised property: "name" gives getName, "date"
            // gives getModifiedDate, and "size" gives getSize, whose long comes back boxed as a
            // Long. A property with no public no-argument getter on PlatformObject leaves the list
            // unsorted.
            getter = PlatformObject.class.getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1));
        } catch (NoSuchMethodException e) {
            return children;
        }
        Comparator c = new Comparator() {
            public int compare(Object a, Object b) {
                try {
                    Object x = getter.invoke(a), y = getter.invoke(b);
                    // When only a is null, the result is -1, so nulls come first when ascending;
                    // the reversed comparator puts them last when descending.
                    if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                    if (x instanceof String) return ((String) x).compareToIgnoreCase((String) y);
                    // Other values use their natural order, as with Date, Long or Boolean.
                    return ((Comparable) x).compareTo(y);
                } catch (Exception e) {
                    // Any failure while reflecting, such as an element that is not a
                    // PlatformObject, counts the pair as equal.
                    return 0;
                }
            }
        };
        // Only order 1 reverses; any other value sorts ascending. Collections.sort is stable, so
        // equal elements keep their previous order, and the given Vector is sorted in place and
        // returned.
        Collections.sort(children, order == 1 ? Collections.reverseOrder(c) : c);
        return children;
    }
}
