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

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Service handler for the user settings pages and the user preferences. The field values of the
 * user being shown are those of {@link #getXMLStringValue(String)}, filled by the page's action.
 */
public class UserSettingsServiceHandler extends ServiceHandler {

    private static final String[] STATUS_VALUES = {"active", "inactive", "retired"};
    private final Hashtable values = new Hashtable();

    public Hashtable getUserPreferences(HttpServletRequest request) {
        return getUserPreferences(request.getRemoteUser());
    }

    /**
     * The preferences of the user: each preference named in sdd-portal.properties
     * (ibiomatics.preference.*) as a list holding its setting, "false" until the user changes it,
     * and "columnsDisplay", the list of the default columns.
     */
    public Hashtable getUserPreferences(String username) {
        Hashtable prefs = new Hashtable();
        Application app = Application.getApplication();
        Properties names = (Properties) app.getAttribute("preferences");
        for (Iterator i = names.values().iterator(); i.hasNext();)
            prefs.put(i.next(), new ArrayList(Arrays.asList(new String[] {"false"})));
        prefs.put("columnsDisplay", new ArrayList(Arrays.asList(((String) app.getAttribute("allColumnsString")).split(","))));
        return prefs;
    }

    /** The value of a field of the user shown, "" when it has none. */
    public String getXMLStringValue(String field) {
        String v = (String) values.get(field);
        return v == null ? "" : v;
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
