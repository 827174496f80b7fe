/*
 * Reads, edits and checks the access control entries of repository objects. Entries come from the
 * WebDAV bean as String[] rows of eleven slots: the principal handle, the name, the type, then the
 * eight flags in KEYS order. getPermissionsInfo splits the rows into parallel columns, and
 * savePermissions rebuilds them from the same keys, so the two share one table shape. allowed()
 * answers read and manage checks from the owner, the entries and the user's group handles, and the
 * two pickers list the users or groups not yet present, cut into pages locally.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.util.MessageResources;
import org.jdom.Element;

/**
 * Service handler of the object permissions (access control entries of the content store).
 * A user's handle is its name, a group's "encoded name:id". An object without entries may be read
 * by everyone; its owner may always manage it.
 */
public class ObjPermissionServiceHandler extends ServiceHandler {

    /**
     * Flag k sits at row slot 3 + k, so readDefault is slot 3 and manageDefault is slot 6, the
     * slots allowed() checks.
     */
    private static final String[] KEYS = {"readDefault", "writeDefault", "deleteDefault", "manageDefault",
        "readInherit", "writeInherit", "deleteInherit", "manageInherit"};

    public boolean isContainerType(String typeDefName) throws ActionHandlerException {
        try {
            return ObjectModelUtil.getLocalHome().create().isContainerTypeDef(typeDefName);
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    /** The entries as parallel arrays (principalId, principalName, principalHandle, principalType, the flags), and the owner. */
    public Hashtable getPermissionsInfo(String path, boolean isContainer) throws ActionHandlerException {
        try {
            List<String[]> acl = webdav().getPermissions(path);
            Hashtable out = new Hashtable();
            // principalId, principalHandle and originalMembers all take column 0, the handle,
            // while the name comes from column 1.
            out.put("principalId", column(acl, 0));
            out.put("principalName", column(acl, 1));
            out.put("principalType", column(acl, 2));
            out.put("principalHandle", column(acl, 0));
            out.put("originalMembers", column(acl, 0));
            for (int k = 0; k < KEYS.length; k++) out.put(KEYS[k], column(acl, 3 + k));
            out.put("owner", ObjectModelUtil.getLocalHome().create().getOwner(path, false));
            return out;
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    /** Saves the entries of the table (keys as from getPermissionsInfo; "scope" other than "thisItemOnly": the whole tree). */
    public void savePermissions(Hashtable info) throws ActionHandlerException {
        // With no principalHandle array, the loop adds nothing and an empty entry list is saved.
        String[] handles = (String[]) info.get("principalHandle");
        String[] types = (String[]) info.get("principalType");
        List<String[]> acl = new ArrayList<String[]>();
        for (int i = 0; handles != null && i < handles.length; i++) {
            String[] e = new String[11];
            e[0] = handles[i];
            // A group handle such as "Lab+A:7" gives the name "Lab A"; URLEncoder encodes ":"
            // within names, so the first colon is the separator. A user handle has no colon and is
            // its own name.
            e[1] = handles[i].indexOf(':') < 0 ? handles[i] : java.net.URLDecoder.decode(handles[i].substring(0, handles[i].indexOf(':')));
            e[2] = types[i];
            for (int k = 0; k < KEYS.length; k++) {
                String[] flags = (String[]) info.get(KEYS[k]);
                // Only the exact text "true" sets a flag; a missing or too short flag array gives
                // "false".
                e[3 + k] = flags == null || i >= flags.length ? "false" : String.valueOf("true".equals(flags[i]));
            }
            acl.add(e);
        }
        try {
            // Only a scope of "thisItemOnly", in any case, limits the save to the item; a missing
            // scope becomes "null" and applies to the whole tree.
            webdav().setPermissions((String) info.get("path"), acl, !"thisItemOnly".equalsIgnoreCase(String.valueOf(info.get("scope"))));
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    public boolean canUserRead(String path, String user) throws ActionHandlerException {
        // Checks readDefault, slot 3; an object with no entries is readable.
        return allowed(path, user, 3, true);
    }

    public boolean canUserManage(String path, String user) throws ActionHandlerException {
        // Checks manageDefault, slot 6; with no entries only the owner passes.
        return allowed(path, user, 6, false);
    }

    private boolean allowed(String path, String user, int flag, boolean whenNoEntries) throws ActionHandlerException {
        try {
            // The owner is allowed before the entries are read, so ownership wins even when no
            // entry grants the flag; a null user skips this test.
            if (user != null && user.equals(ObjectModelUtil.getLocalHome().create().getOwner(path, false))) return true;
            List<String[]> acl = webdav().getPermissions(path);
            if (acl.isEmpty()) return whenNoEntries;
            List groups = groupsOf(user);
            for (String[] e : acl)
                if ((e[0].equals(user) || groups.contains(e[0])) && "true".equals(e[flag])) return true;
            return false;
        } catch (ActionHandlerException e) {
            // Rethrown as it is so that an ActionHandlerException is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
    }

    /** Users not yet in the entries, one page: rows {handle, display name, "user"}; pgCount[0], rcCount[0] get the totals. */
    public String[][] getAllPrincipals(String[] current, MessageResources mr, int[] pgCount, int[] rcCount,
            String retrievalType, String pattern, boolean active, boolean inactive, boolean retired, int pageSize,
            int pageNumber, String sortBy, String sortDirection) throws ActionHandlerException {
        List rows = new ArrayList();
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            for (Iterator i = bean.findAccounts(retrievalType, pattern, active, inactive, retired, 0, 0, sortBy, sortDirection)
                    .getResults().iterator(); i.hasNext();) {
                Account a = (Account) i.next();
                // Accounts already in the entries are left out by username, since a user's handle
                // is its username.
                if (!Arrays.asList(current).contains(a.getUsername()))
                    rows.add(new String[] {a.getUsername(), a.getFirstname() + " " + a.getLastname() + " (" + a.getUsername() + ")", "user"});
            }
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
        return page(rows, pgCount, rcCount, pageSize, pageNumber);
    }

    /** Groups not yet in the entries whose name matches, one page: rows {handle, name, "group"}. */
    public String[][] getAllGroups(String[] current, MessageResources mr, int[] pgCount, int[] rcCount,
            String retrievalType, String pattern, int pageSize, int pageNumber, String sortBy, String sortDirection)
            throws ActionHandlerException {
        List rows = new ArrayList();
        // Asterisks are removed and the rest is matched as a prefix ignoring case: "La*" becomes
        // "la" and matches "Lab A"; a null pattern becomes "" and matches every group.
        String like = pattern == null ? "" : pattern.replace("*", "").toLowerCase();
        try {
            GroupManagerLocal bean = GroupManagerUtil.getLocalHome().create();
            for (Iterator i = bean.findAll().getRootElement().getChildren("group").iterator(); i.hasNext();) {
                Element g = (Element) i.next();
                // The handle is built the same way as in groupsOf, so it matches the handles
                // stored in the entries.
                String handle = URLEncoder.encode(g.getChildText("name"), "UTF-8") + ":" + g.getAttributeValue("id");
                if (!Arrays.asList(current).contains(handle) && g.getChildText("name").toLowerCase().startsWith(like))
                    rows.add(new String[] {handle, g.getChildText("name"), "group"});
            }
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
        return page(rows, pgCount, rcCount, pageSize, pageNumber);
    }

    private static String[][] page(List rows, int[] pgCount, int[] rcCount, int pageSize, int pageNumber) {
        // A page size of 0 or less makes one page holding every row; the minimum of 1 avoids
        // dividing by zero when there are no rows.
        int size = pageSize > 0 ? pageSize : Math.max(rows.size(), 1);
        rcCount[0] = rows.size();
        // Rounds up: 23 rows at 10 per page give (23 + 9) / 10 = 3 pages, and page 3 starts at row
        // 20 and holds 3 rows; no rows give 0 pages and an empty array.
        pgCount[0] = (rows.size() + size - 1) / size;
        // Page numbers below 1 count as page 1, and a page past the end comes back empty.
        int from = Math.min(rows.size(), Math.max(pageNumber - 1, 0) * size);
        return (String[][]) rows.subList(from, Math.min(rows.size(), from + size)).toArray(new String[0][]);
    }

    /**
     * Scans every group's members and collects the handles of the groups whose principal text
     * exactly equals the user; this runs on each allowed() call that reaches the entries.
     */
    private static List groupsOf(String user) throws Exception {
        List out = new ArrayList();
        GroupManagerLocal bean = GroupManagerUtil.getLocalHome().create();
        for (Iterator i = bean.findAll().getRootElement().getChildren("group").iterator(); i.hasNext();) {
            Element g = (Element) i.next();
            for (Iterator m = g.getChild("members").getChildren("principal").iterator(); m.hasNext();)
                if (((Element) m.next()).getText().equals(user))
                    out.add(URLEncoder.encode(g.getChildText("name"), "UTF-8") + ":" + g.getAttributeValue("id"));
        }
        return out;
    }

    /**
     * Copies slot c of each row into a new array in row order.
     */
    private static String[] column(List<String[]> rows, int c) {
        String[] out = new String[rows.size()];
        for (int i = 0; i < out.length; i++) out[i] = rows.get(i)[c];
        return out;
    }

    /**
     * Makes a new WebDAV bean on each call.
     */
    private static WebDAVLocal webdav() {
        return WebDAVUtil.getLocalHome().create();
    }
}
