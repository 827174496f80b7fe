package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.utils.HtmlUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Turns the property documents of an object (validation schema, layout, I18n, properties, in
 * that order) into the rows of the properties page and its validation data. In "create", "edit"
 * and "apply" modes the editable properties become input fields named after the property.
 */
public class PropertyParserHTML {

    /** Properties that are shown but never edited; "displayname" (the name in the path) only when the object may be renamed. */
    private static final String READ_ONLY = ",path,id,typeDefName,owner,modified,modifiedBy,versioned,checkedOutBy,lockedBy,source,";

    private final Vector docs;
    private final boolean editable;
    private final Locale locale;
    private final boolean canRename;

    public PropertyParserHTML(Vector docs, String editMode, Locale locale, boolean canRename) {
        this.docs = docs;
        this.editable = "create".equals(editMode) || "edit".equals(editMode) || "apply".equals(editMode);
        this.locale = locale;
        this.canRename = canRename;
    }

    /** One table row per property: its label and its value or input field. */
    public String parseDocs() {
        StringBuffer html = new StringBuffer();
        for (Iterator i = properties().iterator(); i.hasNext();) {
            Element p = (Element) i.next();
            String name = p.getName();
            html.append("<tr><td class='propertyLabel' nowrap>").append(escape(label(name))).append("</td><td class='propertyValue'>");
            if (isEditable(name))
                html.append("<input type='text' name='").append(name).append("' value='").append(escape(p.getText())).append("'/>");
            else
                html.append(escape(p.getText()));
            html.append("</td></tr>\n");
        }
        return html.toString();
    }

    /** The validation data of the editable properties: "var valData = new Array("name TEXT", ...);". */
    public String parseValInfo() {
        StringBuffer js = new StringBuffer("var valData = new Array(");
        boolean first = true;
        for (Iterator i = properties().iterator(); i.hasNext();) {
            String name = ((Element) i.next()).getName();
            if (!isEditable(name)) continue;
            js.append(first ? "" : ",\n").append('"').append(name).append(" TEXT").append("displayname".equals(name) ? " REQUIRED" : "").append('"');
            first = false;
        }
        return js.append(");").toString();
    }

    private boolean isEditable(String name) {
        return editable && ("displayname".equals(name) ? canRename : READ_ONLY.indexOf("," + name + ",") < 0);
    }

    private java.util.List properties() {
        Document props = (Document) docs.elementAt(3);
        return props.hasRootElement() ? props.getRootElement().getChildren() : new Vector();
    }

    /** The label of the property from the I18n document (label elements with a name attribute), else its name. */
    private String label(String name) {
        Document i18n = (Document) docs.elementAt(2);
        if (i18n != null && i18n.hasRootElement()) {
            for (Iterator i = i18n.getRootElement().getChildren("label").iterator(); i.hasNext();) {
                Element l = (Element) i.next();
                if (name.equals(l.getAttributeValue("name"))) return l.getText();
            }
        }
        return name;
    }

    private static String escape(String s) {
        return s == null ? "" : HtmlUtils.htmlEncodeWithoutSpace(s);
    }
}
