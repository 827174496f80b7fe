/*
 * Runs the users list. Each request sets or keeps the search filter, sort and page on the form,
 * asks the user manager bean for one page of matching accounts, and turns the result into header,
 * paging and row HTML on the form. The links built here carry the whole filter and the last sort
 * back as parameters, so the next request repeats the same query. It also fills in the
 * licensed-user counts and flags when the current count reaches the licensed total.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

/**
 * The users page: finds the accounts by a pattern on the user name, first or last name, with
 * status filters, one page at a time, sorted by a column; shows the licensed-user counts.
 * actionType: init (or none), find, sort (sortBy; the same column again reverses), page
 * (pageNumber), done.
 */
public final class UsersAction extends Action {

    private static Log log = LogFactory.getLog(UsersAction.class.getName());

    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        UsersForm usersForm = (UsersForm) form;
        String actionType = usersForm.getActionType();
        log.debug(">>> perform(): actionType = " + actionType);
        try {
            // done forwards away before any query runs.
            if (actionType.equalsIgnoreCase("done")) {
                usersForm.setRedirURL("mainContent.do?parentPath=");
                return mapping.findForward("successOK");
            }
            // An empty or init action resets to the default search: by user name, with active
            // users ticked, ascending by user name, on page one.
            if (actionType.equals("") || actionType.equalsIgnoreCase("init")) {
                usersForm.setRetrievalType("username");
                usersForm.setIncludeActiveUsers("checked");
                usersForm.setSortBy("username");
                usersForm.setSortDirection("ascending");
                usersForm.setPageNumber(1);
            } else if (actionType.equalsIgnoreCase("sort")) {
                // Sorting by the column last sorted ascending flips to descending, and otherwise
                // the sort is ascending. For example, sortBy=lastname after lastname ascending
                // gives descending, and the next click gives ascending again. A new column always
                // starts ascending.
                boolean same = usersForm.getSortBy() != null && usersForm.getSortBy().equals(usersForm.getLastSortBy());
                usersForm.setSortDirection(same && "ascending".equals(usersForm.getLastSortDirection()) ? "descending" : "ascending");
                usersForm.setPageNumber(1);
            } else if (actionType.equalsIgnoreCase("find")) {
                usersForm.setPageNumber(1);
            }
            // Defaults fill in whatever a page or find request lacked.
            if (usersForm.getRetrievalType().equals("")) usersForm.setRetrievalType("username");
            if (usersForm.getSortBy() == null) usersForm.setSortBy("username");
            if (usersForm.getSortDirection() == null) usersForm.setSortDirection("ascending");

            int pageSize = Application.getApplication().getPageSize();
            UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
            PagingResults results = bean.findAccounts(usersForm.getRetrievalType(), usersForm.getRetrievalPattern(),
                    "checked".equalsIgnoreCase(usersForm.getIncludeActiveUsers()),
                    "checked".equalsIgnoreCase(usersForm.getIncludeInactiveUsers()),
                    "checked".equalsIgnoreCase(usersForm.getIncludeRetiredUsers()),
                    pageSize, usersForm.getPageNumber(), usersForm.getSortBy(), usersForm.getSortDirection());
            bean.remove();

            long total = results.getTotalRecords();
            // The page count rounds up and is at least 1: 45 records at page size 20 give (45 +
            // 19) / 20 = 3 pages, and 0 records still give 1.
            int pages = (int) Math.max(1, (total + pageSize - 1) / pageSize);
            usersForm.setTotalRecords(total);
            usersForm.setPageCount(pages);
            // On page 3 of that example the range runs from 41 to 40 + 5 = 45; with no records on
            // page 1, both start and end are 0.
            usersForm.setStartRecordNumber(total == 0 ? 0 : (usersForm.getPageNumber() - 1) * pageSize + 1);
            usersForm.setEndRecordNumber((usersForm.getPageNumber() - 1) * pageSize + results.getResults().size());
            usersForm.setRowCount(String.valueOf(results.getResults().size()));
            // The sort just used becomes lastSortBy and lastSortDirection, which the links send
            // back so the next sort click can toggle.
            usersForm.setLastSortBy(usersForm.getSortBy());
            usersForm.setLastSortDirection(usersForm.getSortDirection());
            usersForm.setContentHeaderHtml(header(usersForm));
            usersForm.setButtonsHtml(pages(usersForm));
            usersForm.setContentHtml(rows(results));
            // The redirURL is encoded once here, and UserSettingsAction decodes it back to the
            // users list.
            usersForm.setLinkToNew("userSettings.do?mode=new&redirURL=" + URLEncoder.encode("users.do?actionType=init", "UTF-8"));

            UsersServiceHandler ush = new UsersServiceHandler();
            int licensed = ush.getTotalLicensedUsers();
            int current = ush.getCurrentLicensedUsers();
            usersForm.setTotalLicensedUsers(String.valueOf(licensed));
            usersForm.setCurrentLicensedUsers(current);
            // The flag is set once the current count reaches the licensed total, for example 10 of
            // 10.
            usersForm.setMaxUsersReached(current >= licensed);
            usersForm.setProcessSuccess("true");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            request.setAttribute("exception", e);
            request.setAttribute("backToUrl", "/p21/mainContent.do?parentPath=");
            return mapping.findForward("failure");
        }
        return mapping.findForward("success");
    }

    /** The column headers, each a link that sorts by it, the current one with its direction. */
    private static String header(UsersForm f) throws IOException {
        // Each header link carries the full filter, so sorting keeps the current search; the arrow
        // marks only the column equal to sortBy, ignoring case.
        String[][] columns = {{"username", "User name"}, {"firstname", "First name"}, {"lastname", "Last name"}};
        StringBuffer sb = new StringBuffer("<tr>");
        for (int i = 0; i < columns.length; i++) {
            sb.append("<th><a href='users.do?actionType=sort&amp;sortBy=").append(columns[i][0]).append(filter(f)).append("'>")
                    .append(columns[i][1]).append("</a>");
            if (columns[i][0].equalsIgnoreCase(f.getSortBy()))
                sb.append("ascending".equals(f.getSortDirection()) ? " &#9650;" : " &#9660;");
            sb.append("</th>");
        }
        return sb.append("</tr>").toString();
    }

    /** Links to the other pages of the result. */
    private static String pages(UsersForm f) throws IOException {
        StringBuffer sb = new StringBuffer();
        // Nothing is written for a single page. The current page is bold, and every other page
        // links with its number, the current sort and the filter.
        for (int p = 1; f.getPageCount() > 1 && p <= f.getPageCount(); p++) {
            if (p == f.getPageNumber()) sb.append(" <b>").append(p).append("</b>");
            else sb.append(" <a href='users.do?actionType=page&amp;pageNumber=").append(p).append("&amp;sortBy=")
                    .append(param(f.getSortBy())).append("&amp;sortDirection=").append(param(f.getSortDirection())).append(filter(f))
                    .append("'>").append(p).append("</a>");
        }
        return sb.toString();
    }

    /** The filter, sort and page of the form as further parameters of a link. */
    static String filter(UsersForm f) throws IOException {
        // Each value is URL-encoded, then HTML-escaped, because it sits inside a single-quoted
        // href; the pattern is encoded the same way without going through param.
        return "&amp;retrievalType=" + param(f.getRetrievalType())
                + "&amp;retrievalPattern=" + ResponseUtils.filter(URLEncoder.encode(f.getRetrievalPattern(), "UTF-8"))
                + "&amp;includeActiveUsers=" + param(f.getIncludeActiveUsers()) + "&amp;includeInactiveUsers=" + param(f.getIncludeInactiveUsers())
                + "&amp;includeRetiredUsers=" + param(f.getIncludeRetiredUsers()) + "&amp;lastSortBy=" + param(f.getLastSortBy())
                + "&amp;lastSortDirection=" + param(f.getLastSortDirection());
    }

    /** A value encoded for a link parameter inside an HTML attribute. */
    private static String param(String v) throws IOException {
        // String.valueOf turns a null value into the text null before encoding.
        return ResponseUtils.filter(URLEncoder.encode(String.valueOf(v), "UTF-8"));
    }

    /**
     * Each account links to its settings in edit mode with the name URL-encoded. Every shown name
     * is HTML-escaped, and a null first or last name shows as empty.
     */
    private static String rows(PagingResults results) throws IOException {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = results.getResults().iterator(); i.hasNext();) {
            Account a = (Account) i.next();
            sb.append("<tr><td><a href='userSettings.do?mode=edit&amp;username=")
                    .append(ResponseUtils.filter(URLEncoder.encode(a.getUsername(), "UTF-8")))
                    .append("&amp;redirURL=").append(URLEncoder.encode("users.do?actionType=init", "UTF-8")).append("'>")
                    .append(ResponseUtils.filter(a.getUsername())).append("</a></td><td>")
                    .append(ResponseUtils.filter(a.getFirstname() == null ? "" : a.getFirstname())).append("</td><td>")
                    .append(ResponseUtils.filter(a.getLastname() == null ? "" : a.getLastname())).append("</td></tr>");
        }
        // An empty page gets a single row spanning the three columns.
        if (results.getResults().isEmpty()) sb.append("<tr><td colspan='3'>No users match.</td></tr>");
        return sb.toString();
    }
}
