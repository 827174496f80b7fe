package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Service handler for the user lists of the admin pages. A user is shown as
 * "First Last&amp;nbsp;&amp;nbsp;&amp;nbsp;(username)"; getUserIds takes the user names back out.
 */
public class UsersServiceHandler extends ServiceHandler {

    private static final String SEPARATOR = "&nbsp;&nbsp;&nbsp;(";

    /** The display entries of the users, sorted without case. */
    public Vector getAssignedUsersHTML(String[] usernames) throws ActionHandlerException {
        Vector out = new Vector();
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            for (int i = 0; usernames != null && i < usernames.length; i++) {
                if (usernames[i] == null) continue;
                out.add(bean.userExists(usernames[i]) ? display(bean.findAccountByUsername(usernames[i])) : usernames[i]);
            }
            bean.remove();
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
        out.sort(String.CASE_INSENSITIVE_ORDER);
        return out;
    }

    /** The display entries of the users that match and are not among the assigned entries. */
    public Vector getUnassignedUsersHTML(String retrievalType, String pattern, boolean active, boolean inactive,
            boolean retired, String[] assigned) throws ActionHandlerException {
        List taken = Arrays.asList(getUserIds(assigned));
        Vector out = new Vector();
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            for (Iterator i = bean.findAccounts(retrievalType, pattern, active, inactive, retired, 0, 0, retrievalType,
                    "ascending").getResults().iterator(); i.hasNext();) {
                Account a = (Account) i.next();
                if (!taken.contains(a.getUsername())) out.add(display(a));
            }
            bean.remove();
        } catch (Exception e) {
            throw new ActionHandlerException("0003", e.getMessage(), e);
        }
        return out;
    }

    /** The user names in display entries (an entry without a name in brackets is a name itself). */
    public String[] getUserIds(String[] entries) {
        String[] out = new String[entries == null ? 0 : entries.length];
        for (int i = 0; i < out.length; i++) {
            int at = entries[i].lastIndexOf('(');
            out[i] = at < 0 || !entries[i].endsWith(")") ? entries[i] : entries[i].substring(at + 1, entries[i].length() - 1);
        }
        return out;
    }

    /** The users the licence allows: none, as no licence is installed. */
    public int getTotalLicensedUsers() {
        UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
        return bean.getMaxLicensedUsers();
    }

    public int getCurrentLicensedUsers() {
        try {
            return UserManagerUtil.getLocalHome().create().getCurrentLicensedUsers();
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static String display(Account a) {
        return (a.getFirstname() == null ? "" : a.getFirstname()) + " " + (a.getLastname() == null ? "" : a.getLastname())
                + SEPARATOR + a.getUsername() + ")";
    }
}
