/*
 * Fetches the data that portal pages share from the object model, user manager and WebDAV beans,
 * and turns the XML results into tables, vectors and arrays. Each server method creates a fresh
 * local bean, calls it, removes it, and then works on the returned data. The layout and I18n
 * documents are built locally with no bean. Failures in the bean calls go through failure, which
 * builds a localized message 0003 naming the method. The deletion check chains the object model's
 * own check with the WebDAV write check.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Service handler for what every page needs: object properties, type definitions, the user's
 * name and roles, and the access checks. Server failures become ActionHandlerException 0003.
 */
public class CommonServiceHandler extends ServiceHandler {

    /**
     * Resource bundle holding the localized text of message 0003, which failure uses.
     */
    private static final String BUNDLE = "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages";

    /**
     * The properties of the object: each child element of its properties document by name, plus
     * the document's path and href.
     */
    public Hashtable getEntityPropsByPath(String path) throws ActionHandlerException {
        // Delegates with usePermissions set to true.
        return getEntityPropsByPath(path, true);
    }

    /**
     * Builds the table from the root of the properties document: each child element's name maps to
     * its text, and a later child with the same name replaces an earlier one.
     */
    public Hashtable getEntityPropsByPath(String path, boolean usePermissions) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // The bean is removed right after the fetch, and the returned document is walked
            // afterwards.
            Element root = bean.getEntityPropsByPath(path).getRootElement();
            bean.remove();
            Hashtable props = new Hashtable();
            for (Iterator i = root.getChildren().iterator(); i.hasNext();) {
                Element e = (Element) i.next();
                props.put(e.getName(), e.getText());
            }
            // path and href are put last, so they override any child elements of those names. A
            // missing attribute yields null, which Hashtable rejects with NullPointerException,
            // and that is reported as failure 0003.
            props.put("path", root.getAttributeValue("path"));
            props.put("href", root.getAttributeValue("href"));
            return props;
        } catch (Exception e) {
            throw failure("getEntityPropsByPath", e);
        }
    }

    /** {first name, last name, image URL} of the user. */
    public String[] getUserInfo(String username) throws ActionHandlerException {
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            Account a = bean.findAccountByUsername(username);
            bean.remove();
            // A null first name, last name or image URL comes back as an empty string, so callers
            // can join the parts directly. For example, an account with only a first name gives
            // {first, "", ""}.
            return new String[] {blank(a.getFirstname()), blank(a.getLastname()), blank(a.getImageUrl())};
        } catch (Exception e) {
            throw failure("getUserInfo", e);
        }
    }

    /** The roles (policies) of the user. */
    public String[] getUserRoles(HttpServletRequest request, String username) throws ActionHandlerException {
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            String[] roles = bean.findPoliciesByUsername(username);
            bean.remove();
            return roles;
        } catch (Exception e) {
            throw failure("getUserRoles", e);
        }
    }

    /** The roles of the user as a map from each role to itself. */
    public HashMap getUserRolesMap(HttpServletRequest request, String username) throws ActionHandlerException {
        // Each role maps to itself so pages can test membership with a lookup, and duplicate roles
        // collapse into one entry.
        HashMap map = new HashMap();
        String[] roles = getUserRoles(request, username);
        for (int i = 0; i < roles.length; i++)
            map.put(roles[i], roles[i]);
        return map;
    }

    public Document getTypeDefValidationSchemaByName(String typeDefName) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            Document doc = bean.getTypeDefValidationSchemaByName(typeDefName);
            bean.remove();
            return doc;
        } catch (Exception e) {
            throw failure("getTypeDefValidationSchemaByName", e);
        }
    }

    /** The layout document of the type: an empty one, as the store keeps no layout for its types. */
    public Document getTypeDefLayoutByName(String typeDefName) {
        // Each call returns a new document with only a Layout root.
        return new Document(new Element("Layout"));
    }

    /** The I18n document of the type: an empty one, as the store keeps no I18n labels for its types. */
    public Document getTypeDefI18nByName(String typeDefName) {
        return new Document(new Element("I18n"));
    }

    /** The names of the types that may be created in an object of the type. */
    public Vector getAllowableChildTypesByName(String typeDefName) throws ActionHandlerException {
        Vector out = new Vector();
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // allowableChildTypes holds comma-separated text. A missing element gives null, which
            // is treated as empty.
            String list = bean.getTypeDefPropertiesByName(typeDefName).getRootElement().getChildText("allowableChildTypes");
            bean.remove();
            // StringTokenizer skips empty pieces but not blank ones: "Folder, Document" gives
            // [Folder, Document], "a,,b" gives [a, b], and "a, ,b" gives [a, "", b].
            for (StringTokenizer t = new StringTokenizer(list == null ? "" : list, ","); t.hasMoreTokens();)
                out.add(t.nextToken().trim());
        } catch (Exception e) {
            throw failure("getAllowableChildTypesByName", e);
        }
        return out;
    }

    /** Type name to display name, for every type. */
    public Hashtable getTypeDefDisplaynames() throws ActionHandlerException {
        Hashtable out = new Hashtable();
        // When type definitions share a typeName, the later one's display name wins.
        for (Iterator i = typeDefs().iterator(); i.hasNext();) {
            Element e = (Element) i.next();
            out.put(e.getChildText("typeName"), e.getChildText("displayname"));
        }
        return out;
    }

    public Vector getTypeDefNames() throws ActionHandlerException {
        Vector out = new Vector();
        for (Iterator i = typeDefs().iterator(); i.hasNext();)
            out.add(((Element) i.next()).getChildText("typeName"));
        return out;
    }

    /**
     * Returns the TypeDef children of the root of the all-types document. A failure is reported
     * under the name getAllTypeDefs rather than the name of the calling method.
     */
    private java.util.List typeDefs() throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            java.util.List list = bean.getAllTypeDefs().getRootElement().getChildren("TypeDef");
            bean.remove();
            return list;
        } catch (Exception e) {
            throw failure("getAllTypeDefs", e);
        }
    }

    /**
     * A new WebDAV bean serves each check, and its answer is returned after the bean is removed.
     */
    public boolean isReadable(String path, String principal) throws ActionHandlerException {
        try {
            WebDAVLocal bean = WebDAVUtil.getLocalHome().create();
            boolean readable = bean.isReadable(path, principal);
            bean.remove();
            return readable;
        } catch (Exception e) {
            throw failure("isReadable", e);
        }
    }

    public boolean isWriteable(String path, String principal) throws ActionHandlerException {
        try {
            WebDAVLocal bean = WebDAVUtil.getLocalHome().create();
            boolean writeable = bean.isWriteable(path, principal);
            bean.remove();
            return writeable;
        } catch (Exception e) {
            throw failure("isWriteable", e);
        }
    }

    /**
     * Both conditions must hold: the object model must allow deleting and the principal must be
     * able to write. The write check runs only when the object model says yes, because &&
     * short-circuits.
     */
    public boolean isDeleteable(String path, String principal) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            boolean deleteable = bean.isDeleteable(path);
            bean.remove();
            return deleteable && isWriteable(path, principal);
        } catch (ActionHandlerException e) {
            throw e;
        } catch (Exception e) {
            throw failure("isDeleteable", e);
        }
    }

    /**
     * The message comes from BUNDLE in the locale field inherited from ServiceHandler, with the
     * method name and the cause's message as its two arguments. The cause is kept on the new
     * exception.
     */
    private ActionHandlerException failure(String method, Exception e) {
        String msg = I18nUtils.getI18nMessage(BUNDLE, locale, "0003", new String[] {method, e.getMessage()});
        return new ActionHandlerException("0003", msg, e);
    }

    private static String blank(String s) {
        return s == null ? "" : s;
    }
}
