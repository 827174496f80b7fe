/*
 * Handles one submit of a user's settings page: it picks the user from the request, the form or
 * the remote user according to the mode, and saves on save or apply. It builds the page for every
 * outcome except cancel and a successful save. A save goes through save, which either collects
 * field errors or writes the user, policies, groups and preferences through the user and group
 * manager beans. Its report, the user's XML and a table built by settingsTable then go to
 * UserSettingsParserHtml, whose output fills the form. Any exception forwards to failure with a
 * link back to the redirect URL.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserLoadResult;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The settings of one user (request parameter username; the form's savedUsername once shown), in
 * the mode NEW, EDIT, VIEW, RETR or PREFS (one's own user). actionType save, apply or cancel; none
 * shows the page. The page is made by {@link UserSettingsParserHtml} from a settings table of the
 * fields the user store holds; a save reports to it in the validation report it reads.
 */
public final class UserSettingsAction extends Action {

    private static Log log = LogFactory.getLog(UserSettingsAction.class.getName());

    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        UserSettingsForm usForm = (UserSettingsForm) form;
        String mode = usForm.getMode();
        String actionType = usForm.getActionType() == null ? "" : usForm.getActionType();
        String username = request.getParameter("username");
        // The request's username is used except in EDIT mode once the form holds a saved name; the
        // saved name also serves when the request sends none, so later submits of a shown page
        // stay on the same user.
        if (username == null || mode.equals("EDIT") && usForm.getSavedUsername().length() > 0) username = usForm.getSavedUsername();
        // PREFS always works on the signed-in user, whatever name was sent.
        if (mode.equals("PREFS")) username = request.getRemoteUser();
        // For a submitted NEW page the name is only what the username field sent, even if that is
        // null, and never the saved one.
        if (mode.equals("NEW") && !actionType.equals("")) username = request.getParameter("username");
        // With no redirect URL the users list is the target; a given one arrives URL-encoded and
        // is decoded once, stored back on the form and reused in the failure link.
        String redirURL = usForm.getRedirURL() == null || usForm.getRedirURL().length() == 0
                ? "users.do?actionType=init" : URLDecoder.decode(usForm.getRedirURL(), "UTF-8");
        usForm.setRedirURL(redirURL);
        log.debug(">>> perform(): mode = " + mode + ", actionType = " + actionType + ", username = " + username);
        try {
            // Cancel leaves before any bean is created or anything is saved.
            if (actionType.equalsIgnoreCase("cancel")) return mapping.findForward("successOK");
            UserSettingsServiceHandler sh = new UserSettingsServiceHandler();
            // An empty report means no save was tried; the parser receives it in either case.
            Hashtable report = new Hashtable();
            if (actionType.equalsIgnoreCase("save") || actionType.equalsIgnoreCase("apply")) {
                report = save(mode, username, request, sh);
                // save puts a Boolean under success on every path, which this cast relies on.
                if (((Boolean) report.get("success")).booleanValue()) {
                    if (actionType.equalsIgnoreCase("save")) return mapping.findForward("successOK");
                    // After a successful apply of a new user the mode switches to EDIT, so the
                    // code below loads the stored user instead of an empty template; the local is
                    // reassigned as well because everything after reads it.
                    if (mode.equals("NEW")) usForm.setMode(mode = "EDIT");
                }
            }
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            // Only a non-NEW mode can be not found: when no name is known or the store has no such
            // user.
            boolean notFound = !mode.equals("NEW") && (username == null || !bean.userExists(username));
            // An unknown or new user gets the empty template from getUserXML; otherwise the stored
            // user's XML is used.
            Element user = notFound || mode.equals("NEW") ? bean.getUserXML() : bean.getUser(username);
            // validationSummary exists only after failed field checks, so the typed values then
            // replace the stored ones and the user sees what was entered.
            if (report.containsKey("validationSummary") || mode.equals("NEW")) fill(user, request);

            UserSettingsHtmlUtil util = new UserSettingsHtmlUtil();
            util.setUserSettingsServiceHandler(sh);
            // The table is built from the XML as just filled, so its value entries hold either the
            // stored or the resubmitted values.
            util.setUserSettingsTable(settingsTable(user, mode));
            MessageResources mr = getResources(request);
            UserSettingsParserHtml parser = new UserSettingsParserHtml(mr, sh, util);
            parser.setMode(mode);
            parser.setRequestedUser(username);
            parser.setCurrentUser(request.getRemoteUser());
            // createContents receives notFound and the save report, and returns the HTML, error
            // text, selected tab and tab labels under the keys read below.
            Hashtable results = parser.createContents(notFound, report);

            usForm.setContentHtml((String) results.get("contentHtml"));
            usForm.setErrorMessage((String) results.get("errorMsg"));
            usForm.setInitiallySelectedTabNumber((String) results.get("initiallySelectedTab"));
            usForm.setTabTextValuesString(UserSettingsHtmlUtil.convertArrayToString((String[]) results.get("tabTextValuesArray")));
            // When the parser returns no displayedSddPwFields, the form keeps its previous value.
            if (results.get("displayedSddPwFields") != null) usForm.setDisplayedSddPwFields((String) results.get("displayedSddPwFields"));
            // The saved name is cleared for an unknown user, so the next submit does not carry it
            // forward.
            usForm.setSavedUsername(username == null || notFound ? "" : username);
            usForm.setSavedFirstName(user.getChildText("firstname"));
            usForm.setSavedLastName(user.getChildText("lastname"));
            // actionType is cleared on the form so the rendered page does not carry the last
            // action.
            usForm.setActionType("");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            request.setAttribute("exception", e);
            request.setAttribute("backToUrl", "/p21/" + redirURL);
            return mapping.findForward("failure");
        }
        return mapping.findForward("success");
    }

    /** Puts the submitted values into the user element (after a failed save, and for a new user). */
    private static void fill(Element user, HttpServletRequest request) {
        String[] fields = {"username", "firstname", "lastname", "status", "email"};
        // Only these five fields are copied. A field missing from the request keeps its XML value,
        // and a missing child element is created first so setText has a target.
        for (int i = 0; i < fields.length; i++) {
            String v = request.getParameter(fields[i]);
            if (v == null) continue;
            if (user.getChild(fields[i]) == null) user.addContent(new Element(fields[i]));
            user.getChild(fields[i]).setText(v);
        }
    }

    /**
     * The settings table: for each field the store holds, its widget (fieldType), value and
     * attributes, as UserSettingsHtmlUtil reads them.
     */
    static Hashtable settingsTable(Element user, String mode) {
        // Only NEW and EDIT make fields editable; VIEW, RETR and PREFS show them as text.
        boolean edit = mode.equals("NEW") || mode.equals("EDIT");
        Hashtable table = new Hashtable();
        // The user name is an input only in NEW, so an existing user's name is shown and not
        // edited here.
        table.put("username", field("username", mode.equals("NEW") ? "input" : "text", user.getChildText("username"), true));
        table.put("firstname", field("firstname", edit ? "input" : "text", user.getChildText("firstname"), true));
        table.put("lastname", field("lastname", edit ? "input" : "text", user.getChildText("lastname"), true));
        table.put("email", field("email", edit ? "input" : "text", user.getChildText("email"), false));
        Hashtable status = field("status", "radio", user.getChildText("status"), true);
        // Status is always a radio group, turned off with disabled=true outside the edit modes.
        status.put("disabled", String.valueOf(!edit));
        table.put("status", status);
        // The authentication provider is fixed to sdd and is always disabled.
        table.put("authentication-provider", field("authentication-provider", "select", "sdd", false));
        ((Hashtable) table.get("authentication-provider")).put("disabled", "true");
        // Password fields appear only in the edit modes, always start empty and are required only
        // for a new user; inputType is set to password afterwards because field defaults it to
        // text.
        if (edit) {
            table.put("passwordreset", field("passwordreset", "checkbox", user.getChildText("passwordreset"), false));
            table.put("newpassword", field("newpassword", "input", "", mode.equals("NEW")));
            table.put("confirmedpassword", field("confirmedpassword", "input", "", mode.equals("NEW")));
            ((Hashtable) table.get("newpassword")).put("inputType", "password");
            ((Hashtable) table.get("confirmedpassword")).put("inputType", "password");
        }
        return table;
    }

    private static Hashtable field(String name, String type, String value, boolean required) {
        Hashtable h = new Hashtable();
        // Every entry gets the same full set of keys, so each key is present in every field and a
        // null value becomes "". Callers then overwrite single keys such as disabled or inputType.
        String[][] attrs = {{"fieldType", type}, {"value", value == null ? "" : value}, {"fieldName", name}, {"fieldId", name},
            {"inputType", "text"}, {"length", "30"}, {"required", String.valueOf(required)}, {"disabled", "false"},
            {"displayed", "true"}, {"rows", "1"}, {"cols", "1"}, {"onClickText", ""}, {"otherTagAttrs", ""},
            {"radioOrientation", "vertical"}};
        for (int i = 0; i < attrs.length; i++) h.put(attrs[i][0], attrs[i][1]);
        return h;
    }

    /**
     * Checks and saves the submitted user: a new one through createUsers, an existing one through
     * updateUser; its policies when the current user may assign them, its groups when the page
     * sent them, and its preferences. In PREFS mode (one's own settings) only the preferences.
     * Returns the validation report of UserSettingsParserHtml.
     */
    static Hashtable save(String mode, String username, HttpServletRequest request, UserSettingsServiceHandler sh) {
        Hashtable report = new Hashtable();
        report.put("request", request);
        List errors = new ArrayList();
        // PREFS saves only the preferences and skips every field check; an exception's message
        // becomes the failure, and a null message becomes the text null.
        if (mode.equals("PREFS")) {
            try {
                sh.setUserPreferences(username, request);
                return saved(report, null);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return saved(report, String.valueOf(e.getMessage()));
            }
        }
        // The checks run in order: user name, first and last name, password for NEW, then the new
        // and confirmed passwords must match. Each failing check adds one message, so a NEW submit
        // with no names and no passwords reports 3 + 1 = 4 errors, because two empty passwords
        // still match.
        String[] required = {"firstname", "lastname"};
        if (username == null || username.trim().length() == 0) errors.add("The user name is required.");
        for (int i = 0; i < required.length; i++) {
            String v = request.getParameter(required[i]);
            if (v == null || v.trim().length() == 0) errors.add("The " + required[i] + " is required.");
        }
        String password = request.getParameter("newpassword") == null ? "" : request.getParameter("newpassword");
        if (mode.equals("NEW") && password.length() == 0) errors.add("The password is required.");
        // Missing password parameters both count as "", so two absent fields match.
        if (!password.equals(request.getParameter("confirmedpassword") == null ? "" : request.getParameter("confirmedpassword")))
            errors.add("The new and the confirmed password differ.");
        report.put("numberOfErrors", new Integer(errors.size()));
        // On any error nothing is written, and the report carries validationSummary, which perform
        // uses to refill the form with the typed values.
        if (!errors.isEmpty()) {
            Hashtable summary = new Hashtable();
            summary.put("errorMessage", errors);
            report.put("validationSummary", summary);
            report.put("validationSuccess", Boolean.FALSE);
            report.put("success", Boolean.FALSE);
            return report;
        }
        // The XML always gets all seven children. Status defaults to active, passwordreset is true
        // only for the exact value true, and email is trimmed.
        Element user = new Element("user");
        String[][] values = {{"username", username.trim()}, {"firstname", request.getParameter("firstname")},
            {"lastname", request.getParameter("lastname")}, {"password", password},
            {"status", request.getParameter("status") == null ? "active" : request.getParameter("status")},
            {"passwordreset", String.valueOf("true".equals(request.getParameter("passwordreset")))},
            {"email", request.getParameter("email") == null ? "" : request.getParameter("email").trim()}};
        for (int i = 0; i < values.length; i++) user.addContent(new Element(values[i][0]).setText(values[i][1]));
        // Policies are written only when the signed-in user holds PolicyManager. This lookup runs
        // outside the try below, so its exception reaches perform's failure forward instead of the
        // report.
        boolean mayAssign = sh.userHasPolicy(request.getRemoteUser(), "PolicyManager");
        List policies = new UserSettingsParserHtml().getRequestPolicyValues(request);
        String failure = null;
        try {
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            if (mode.equals("NEW")) {
                // A new user is created through a users document holding only it, and the first
                // load result tells whether it was taken. On success the user also goes to
                // updateUser as a clone, because the original element now has the users element as
                // its parent.
                UserLoadResult result = (UserLoadResult) bean.createUsers(new Document(new Element("users").addContent(user))).get(0);
                if (!result.isUserLoaded()) failure = result.getUserReason();
                else bean.updateUser((Element) user.clone());
            } else {
                bean.updateUser(user);
            }
            // Each later step runs only while failure is null, so a refused creation writes no
            // policies, groups or preferences.
            if (failure == null && mayAssign) bean.setUserPolicies(username, (String[]) policies.toArray(new String[0]));
            // the page sends " " for no group, and "" when it did not show the groups
            String groups = request.getParameter("selectedGroupsString");
            if (failure == null && groups != null && groups.length() > 0)
                setGroups(username, UserSettingsHtmlUtil.convertStringToList(groups));
            // Preferences are written last, after the user, policies and groups.
            if (failure == null) sh.setUserPreferences(username, request);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            failure = String.valueOf(e.getMessage());
        }
        // A bean exception's message becomes the failure; a null message becomes the text null.
        return saved(report, failure);
    }

    /** Completes the report of a checked save; failure: why it failed, null when all was saved. */
    private static Hashtable saved(Hashtable report, String failure) {
        // validationSuccess is always true here because the field checks passed. success and
        // userUpdated share one outcome, and numberOfErrors is 1 on failure, otherwise 0.
        Boolean saved = Boolean.valueOf(failure == null);
        Hashtable update = new Hashtable();
        if (failure != null) update.put("errorMessage", failure);
        Hashtable done = new Hashtable();
        done.put("success", saved);
        report.put("validationSuccess", Boolean.TRUE);
        report.put("success", saved);
        report.put("userUpdated", saved);
        report.put("userUpdate", update);
        // Policies and Groups hold the same table, so the two always report the same success.
        report.put("Policies", done);
        report.put("Groups", done);
        report.put("tabsUpdated", new ArrayList());
        report.put("numberOfErrors", new Integer(saved.booleanValue() ? 0 : 1));
        return report;
    }

    /** Makes the user a member of exactly the groups of the ids. */
    private static void setGroups(String username, List groupIds) throws Exception {
        GroupManagerLocal groups = GroupManagerUtil.getLocalHome().create();
        // Walks every group and writes only those whose membership must change: a wanted group
        // without the user gains it, and an unwanted group that has the user loses it.
        for (Iterator i = groups.findAll().getRootElement().getChildren("group").iterator(); i.hasNext();) {
            Element g = (Element) i.next();
            List members = new ArrayList();
            for (Iterator m = g.getChild("members").getChildren("principal").iterator(); m.hasNext();)
                members.add(((Element) m.next()).getText());
            boolean member = groupIds.contains(g.getAttributeValue("id"));
            // For example, with ids [g1] and the user only in g2, g1 gains the user, g2 loses it,
            // and a g3 without the user is skipped.
            if (member == members.contains(username)) continue;
            if (member) members.add(username);
            else members.remove(username);
            groups.setMembers(g.getAttributeValue("id"), (String[]) members.toArray(new String[0]));
        }
        // Releases the group bean once all groups are done.
        groups.remove();
    }
}
