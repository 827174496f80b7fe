package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

public final class GlobalGroupsAction extends Action {
    private static Log log = LogFactory.getLog(GlobalGroupsAction.class.getName());

/**
 * Handles the global groups list: delete, sort, init, view and done.
 */
    public ActionForward perform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        GroupManagerLocal groupBean = null;
        Hashtable groupHashTable = null;
        String actionType = null;
        String sortBy="";
        String sortOrder = "";
        String parentPath = "";


        GlobalGroupsForm globalGroupsForm = (GlobalGroupsForm) form;
        // let's get the session so we can set some session/request attributes
        HttpSession httpSession = request.getSession();
        Session p21Session = Session.getInstance(httpSession);


        log.debug(">>>perform(): globalGroupsForm = " + globalGroupsForm.toString());

/** LET'S PULL THE TYPE OF ACTION WE'LL BE DOING **/
        actionType = globalGroupsForm.getActionType();


        if (actionType == null || actionType.equals("")) actionType = "view";

        // Delete, sort and init each rewrite actionType to "view" instead of returning, so the
        // view block below renders the list afterwards. That is why these are separate ifs and not
        // else-ifs, and why their order matters.
        if (actionType.equalsIgnoreCase("delete")) {
            log.debug("delete");
            groupBean = getGroupManagerBean();
            // The checkbox values submitted as childIds are the group ids written into each row by
            // createContentHtml.
            deleteGroup(groupBean, globalGroupsForm.getChildIds());
            actionType = "view";
        }


/** SORT IS PRESSED **/
        if (actionType.equalsIgnoreCase("sort")){
            log.debug("sort");
            sortBy = globalGroupsForm.getSortBy();
            log.debug("......sortBy: " + sortBy);
            String lastSortBy = p21Session.getLastSortBy();
            log.debug("......lastSortBy: " + lastSortBy);
            // Clicking a new column always starts ascending. Clicking the same column again flips
            // the order: "name" ascending, then "name" again, gives descending.
            if(!lastSortBy.equals(sortBy))
                sortOrder="ascending";
            else {
                String lastSortOrder = p21Session.getLastSortOrder();
                log.debug("......lastSortOrder: " + lastSortOrder);
                if(lastSortOrder.equals("ascending"))
                    sortOrder="descending";
                else
                    sortOrder="ascending";
            }
            log.debug("<<sort");
            actionType = "view";

        }


/** INIT is pressed **/
        if (actionType.equalsIgnoreCase("init")){
            log.debug("init");
            sortBy = "name";
            sortOrder="ascending";
            actionType = "view";
        }

/** VIEW IS PRESSED, OR FALLING THROUGH ALL CASES THEN DO VIEW **/
        if (actionType.equalsIgnoreCase("view")){
            log.debug("view");
            // This is reached without sort or init having set a column, so the column and order
            // from the last view stored in the session are reused.
            if (sortBy == ""){
               log.debug("...............sortBy is not defined...getting values");
               sortBy = p21Session.getLastSortBy();
               sortOrder = p21Session.getLastSortOrder();
            }

            log.debug("sortBy: " + sortBy  + "\tsortOrder: " + sortOrder);

            groupBean = getGroupManagerBean();
            // sortBy must be a child element name of each group, such as "name" or "description",
            // because it is looked up with getChild.
            groupHashTable = createGroupHashTable(getXMLDoc(groupBean), sortBy );
            Object[] sortedKeysArray = createKeysArray(groupHashTable, sortOrder);

/**
*  S E T   R E Q U E S T   A T T R I B U T E S
*/
            request.setAttribute("contentHtml", createContentHtml(sortedKeysArray, groupHashTable));
            request.setAttribute("contentHeaderHtml", createContentHeaderHtml(sortBy, sortOrder));

            // The chosen column and order are stored after rendering, so the next sort click can
            // compare against them.
            p21Session.setLastSortBy(sortBy);
            p21Session.setLastSortOrder(sortOrder);


            return mapping.findForward("success");
        } // END VIEW

/** DONE WITH MAIN GLOBAL GROUP SCREEN **/
        if (actionType.equalsIgnoreCase("done")){
            log.debug("<<< perform(): Done with Global Groups...return to main contents");
            parentPath = ((String) p21Session.getAttribute("currentSelectedObject"));
            // The selected object path goes into a query string, so it is URL-encoded before being
            // appended.
            parentPath = URLEncoder.encode(parentPath);
            globalGroupsForm.setRedirURL("mainContent.do?parentPath=" + parentPath);
            return mapping.findForward("successOK");
        }

/** WE ARE FALLING THROUGH, REFRESH PAGE **/
        globalGroupsForm.setActionType("view");

        log.debug("<<< perform(): refresh");
        return mapping.findForward("success");


    } //END: perform()


    private GroupManagerLocal getGroupManagerBean(){
        log.debug(">>> getGroupManagerBean()");
        GroupManagerLocal bean = null;

        try {

            bean = GroupManagerUtil.getLocalHome().create();
        } catch (Exception e){
            // Any failure creating the bean surfaces as an unchecked exception with it as the cause.
            throw new RuntimeException(e);
        }

        return bean;
    }

    private void deleteGroup(GroupManagerLocal groupBean, String[] groupIds){
        // Null means no boxes were ticked and nothing is deleted. A failure on one id does not
        // stop the remaining ids from being tried.
        if (groupIds != null) {
            for (int i = 0; i < groupIds.length; i++){
                try {
                    groupBean.delete(groupIds[i]);
                } catch (Exception e){}
            }
        }
    }

    private Document getXMLDoc(GroupManagerLocal groupBean) {
        Document xmlDoc = null;

        try {
            xmlDoc = groupBean.findAll();
        } catch (Exception e) {
            throw new RuntimeException("Could not load groups", e);
        }


        return xmlDoc;
    }

    /**
     * Maps each group element by its sortBy value plus a running index,
     * so that equal values do not collide.
     */
    private Hashtable createGroupHashTable(Document xmlDoc, String sortBy) {

        Hashtable groupHashTable = null;

        Element rootElement = xmlDoc.getRootElement();
        List vList = rootElement.getChildren("group");

        int i = 0;
        for (ListIterator indx = vList.listIterator(); indx.hasNext();) {

            // The table is created only when a group element exists, so a document with no groups
            // yields null.
            if (groupHashTable == null)
                groupHashTable = new Hashtable();

            Element vElement = (Element) indx.next();
            groupHashTable.put(vElement.getChild(sortBy).getText() + "\u0000" + i++ , vElement);
        }

         return groupHashTable;
    }


    private Object[] createKeysArray (Hashtable groupHashTable, String sortOrder) {

        // A null table gives an empty array, which createContentHtml turns into the "no records"
        // row.
        Object[] keysArray = new Object[0];

        if (groupHashTable != null) {
            Set keysSet = groupHashTable.keySet();
            keysArray = keysSet.toArray();
            // The list returned by Arrays.asList writes through to keysArray, so the sort and the
            // reverse change the array itself.
            List keysList = Arrays.asList(keysArray);
            Collections.sort(keysList, String.CASE_INSENSITIVE_ORDER);
            if(sortOrder.equalsIgnoreCase("DESCENDING")){
                Collections.reverse(keysList);
            }
            keysArray = keysList.toArray();
        }

        return keysArray;
        }

    public String createContentHeaderHtml (String sortBy, String sortOrder) {

        MessageResources mr = (MessageResources) getServlet().getServletContext()
                .getAttribute("org.apache.struts.action.MESSAGE");

        // The displayed names select the message keys. The XML names must match the sortBy values
        // that createGroupHashTable accepts.
        String[] elementsDisplayed = {"name", "description"};
        String[] xmlElements = {"name", "description"};


 /**
 *  B U I L D   H E A D E R   S T R I N G
 */
        StringBuffer contentHeaderHtml = new StringBuffer();

        contentHeaderHtml.append("<tr>" + "<td class='contentsSelectionCell'>&nbsp;</td>");
        for (int i=0; i < elementsDisplayed.length; i++) {
            String currentElementName = elementsDisplayed[i];
            contentHeaderHtml.append("<TD class='dataColumnHeaderLeft'>" +
                                     "<a class='metadataColumnHeader' href='globalGroups.do?actionType=sort&amp;sortBy=" +
                                     xmlElements[i] + "'> ");
            contentHeaderHtml.append(mr.getMessage("admin.globalGroups.header." + currentElementName));
            contentHeaderHtml.append("</a>");
            // Only the current sort column shows a direction arrow. The other columns get a spacer
            // image so the headers stay aligned.
            if(sortBy.equalsIgnoreCase(xmlElements[i])){
                contentHeaderHtml.append("&nbsp;&nbsp;<img align=absmiddle alt='sortDirectionArrow' ");

                    contentHeaderHtml.append((sortOrder.equalsIgnoreCase("ascending") ?
                        "src='/p21/portal/common/images/default/graphics/up.gif'>" :
                        "src='/p21/portal/common/images/default/graphics/down.gif'>"));
                }
            else {
                    contentHeaderHtml.append("&nbsp;&nbsp;<img align=absmiddle alt='spacer' " +
                        "src='/p21/portal/common/images/default/graphics/arrowSpacer.gif'>");
                }

            contentHeaderHtml.append("</td>");
        }
            contentHeaderHtml.append("</tr>");

        return contentHeaderHtml.toString();
    }

    public String createContentHtml(Object[] sortedKeysArray, Hashtable groupHashTable) {

        MessageResources mr = (MessageResources) getServlet().getServletContext()
                .getAttribute("org.apache.struts.action.MESSAGE");

        String[] elementsDisplayed = {"name", "description"};
        String[] xmlElements = {"name", "description"};

        StringBuffer contentHtml = new StringBuffer();

 /**
 *  B U I L D   C O N T E N T   S T R I N G
 */
        String key;

/* IF THERE ARE KEYS, THERE ARE CHILDREN, LIST CHILDREN */
        if (sortedKeysArray.length != 0) {
            for (int keyIndex=0; keyIndex < sortedKeysArray.length; keyIndex++) {
                key = (String) sortedKeysArray[keyIndex];
                Element vElement = (Element) groupHashTable.get(key);

                // The raw id is HTML-escaped for the checkbox value. It is URL-encoded and then
                // escaped for the edit link, and URL-decoded for the hidden field.
                String groupId = vElement.getAttributeValue("id");

                contentHtml.append("<tr class='contentsArea'>" +
                                   "<td class='contentsSelectionCell'>" +
                                   "<input type='checkbox' name='childIds' value='" +
                                   escapeHtml(groupId) + "'>" +
                                   "</td>");
// decoded object id, submitted as decodedChildIds
                contentHtml.append("<input type='hidden' name='decodedChildIds' value='" +
                                   escapeHtml(URLDecoder.decode(groupId)) + "'>");

                for (int i=0 ; i < xmlElements.length; i++) {
                    String elementVal = vElement.getChild(xmlElements[i]).getText();

                    contentHtml.append("<td name='foobar' class='contentsMetadataCellLeft'> ");

                    if (xmlElements[i].equalsIgnoreCase("name")) {
                        contentHtml.append("<a class='objectDefaultAction' " +
                                           "href='globalGroup.do?actionType=edit&amp;groupId=" +
                                           escapeHtml(URLEncoder.encode(groupId)) + "'>" + escapeHtml(elementVal) + " </a>");
                    } else {
                        contentHtml.append(escapeHtml(elementVal));
                    }
                    contentHtml.append("</td>");
                }
                contentHtml.append("</tr>");
            }
/* ELSE NO CHILDREN */
        } else {
            contentHtml.append("<tr class='contentsArea'>" +
                               "<td class='contentsSelectionCell'>" +
                               "&nbsp;</td><td colspan=" +
                               elementsDisplayed.length +
                               " class='contentsMetadataCellLeft'>" +
                               mr.getMessage("admin.globalGroups.header.noRecords") +
                               "</td>" +
                               "</tr>");
        }

        return contentHtml.toString();
    }

    /**
     * A null value returns null. Both quote characters are escaped as well, so values can sit
     * inside the single-quoted attributes built in this class.
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
