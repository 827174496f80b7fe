package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Service handler for the user settings pages and the user preferences. The fields that the user
 * store holds are named by {@link #getXMLStringValue(String)}: each is the key of its entry in the
 * settings table of the page.
 */
public class UserSettingsServiceHandler extends ServiceHandler {

    private static final String[] STATUS_VALUES = {"active", "inactive", "retired"};
    private static final List FIELDS = Arrays.asList(new String[] {"username", "firstname", "lastname", "status",
        "authentication-provider", "passwordreset", "newpassword", "confirmedpassword", "email"});

    public Hashtable getUserPreferences(HttpServletRequest request) {
        return getUserPreferences(request.getRemoteUser());
    }

    /**
     * The preferences of the user: each preference named in sdd-portal.properties
     * (ibiomatics.preference.*) as a list holding its stored setting, "false" while the user has
     * none; "columnsDisplay" lists the columns, the default columns while the user has none.
     */
    public Hashtable getUserPreferences(String username) {
        Hashtable prefs = new Hashtable();
        Application app = Application.getApplication();
        Properties names = (Properties) app.getAttribute("preferences");
        try {
            Properties stored = UserManagerUtil.getLocalHome().create().getPreferences(username);
            for (Iterator i = names.values().iterator(); i.hasNext();) {
                String name = (String) i.next();
                String value = stored.getProperty(name, name.equals(AdminConstants.US_PREFERENCE_COLUMNS_DISPLAY)
                        ? (String) app.getAttribute("allColumnsString") : AdminConstants.US_PREFERENCE_FALSE);
                prefs.put(name, new Vector(Arrays.asList(value.split(","))));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return prefs;
    }

    /**
     * Stores the preferences that the Preferences tab sent: each check box ("true" when ticked) and
     * the shown columns (assignedCols, in their order).
     */
    public void setUserPreferences(String username, HttpServletRequest request) throws Exception {
        Properties prefs = new Properties();
        Properties names = (Properties) Application.getApplication().getAttribute("preferences");
        for (Iterator i = names.values().iterator(); i.hasNext();) {
            String name = (String) i.next();
            if (!name.equals(AdminConstants.US_PREFERENCE_COLUMNS_DISPLAY))
                prefs.setProperty(name, String.valueOf(AdminConstants.US_PREFERENCE_TRUE.equals(request.getParameter(name))));
        }
        String[] cols = request.getParameterValues("assignedCols");
        if (cols != null && cols.length > 0) prefs.setProperty(AdminConstants.US_PREFERENCE_COLUMNS_DISPLAY, String.join(",", cols));
        UserManagerUtil.getLocalHome().create().setPreferences(username, prefs);
    }

    /**
     * The name in the user's XML (and settings table) of a field code, "" for a field the store
     * does not hold. A code is its name without hyphens (UserSettingsHtmlUtil.compressFieldName).
     */
    public String getXMLStringValue(String field) {
        for (Iterator i = FIELDS.iterator(); i.hasNext();) {
            String name = (String) i.next();
            if (UserSettingsHtmlUtil.compressFieldName(name).equals(field)) return name;
        }
        return "";
    }

    /**
     * "system": all groups; "user": the groups of the user. Keys: "success" (Boolean) and
     * "groupsHT" (group id to a table of "name" and "description").
     */
    public Hashtable getGroupsInfo(String type, String username) {
        Hashtable out = new Hashtable();
        Hashtable groups = new Hashtable();
        try {
            GroupManagerLocal bean = GroupManagerUtil.getLocalHome().create();
            for (Iterator i = bean.findAll().getRootElement().getChildren("group").iterator(); i.hasNext();) {
                Element g = (Element) i.next();
                boolean member = false;
                for (Iterator m = g.getChild("members").getChildren("principal").iterator(); m.hasNext();)
                    member |= ((Element) m.next()).getText().equals(username);
                if ("system".equals(type) || member) {
                    Hashtable info = new Hashtable();
                    info.put("name", g.getChildText("name"));
                    info.put("description", g.getChildText("description"));
                    groups.put(g.getAttributeValue("id"), info);
                }
            }
            bean.remove();
            out.put("success", Boolean.TRUE);
        } catch (Exception e) {
            out.put("success", Boolean.FALSE);
        }
        out.put("groupsHT", groups);
        return out;
    }

    public Hashtable getDetailGroupsInfo() {
        return getGroupsInfo("system", null);
    }

    /** The rules of a field, one per line, for an alert box. */
    public String getRules(String field, MessageResources mr) {
        StringBuffer sb = new StringBuffer();
        if ("username".equals(field)) sb.append(mr.getMessage("admin.userSettings.username.rules"));
        if ("sddpassword".equals(field)) {
            String[] rules = UserManagerUtil.getLocalHome().create().getPasswordRules();
            for (int i = 0; i < rules.length; i++)
                sb.append(i > 0 ? "\\n" : "").append(rules[i]);
        }
        return sb.toString();
    }

    public List getStatusValuesList() {
        return new ArrayList(Arrays.asList(STATUS_VALUES));
    }

    /** Status value to its label (the value itself). */
    public Hashtable getStatusValuesHT(boolean details) {
        Hashtable out = new Hashtable();
        for (int i = 0; i < STATUS_VALUES.length; i++)
            out.put(STATUS_VALUES[i], STATUS_VALUES[i]);
        return out;
    }

    public List getUserPoliciesList(String username) {
        try {
            return new ArrayList(Arrays.asList(UserManagerUtil.getLocalHome().create().findPoliciesByUsername(username)));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public boolean userHasPolicy(String username, String policy) {
        return getUserPoliciesList(username).contains(policy);
    }

    /** The authentication providers: only the server's own user store. */
    public Hashtable getAuthenticationProvidersInfo() {
        Hashtable out = new Hashtable();
        Hashtable providers = new Hashtable();
        providers.put("sdd", "sdd");
        out.put("providersHT", providers);
        out.put("sddProviderText", "sdd");
        return out;
    }

    /**
     * The schema of a user (an XML Schema complexType "userType"): username, firstname, lastname
     * and password are required, status optional.
     */
    public static Document getUserSchemaDoc(UserManagerLocal bean) {
        Namespace xs = Namespace.getNamespace("xs", "http://www.w3.org/2001/XMLSchema");
        Element seq = new Element("sequence", xs);
        String[] fields = {"username", "firstname", "lastname", "password", "status"};
        for (int i = 0; i < fields.length; i++)
            seq.addContent(new Element("element", xs).setAttribute("name", fields[i])
                    .setAttribute("minOccurs", i < 4 ? "1" : "0"));
        Element type = new Element("complexType", xs).setAttribute("name", "userType").addContent(seq);
        return new Document(new Element("schema", xs).addContent(type));
    }
}
