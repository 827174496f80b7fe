/*
 * Runs a search by collecting every object below searchContext, keeping those whose type passes
 * the type list and whose attributes meet the criteria, then sorting the hits and cutting out one
 * page. The criteria come as parallel arrays in parms. The other public methods feed the search
 * form: default parameters for a new search, type names and display names, and the searchable
 * attributes per type.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Service handler of the searches: walks the objects below the search context and keeps those
 * whose type is selected ("any": every type) and whose attributes meet the criteria (all of them,
 * or any for match "any"). A search the user enters needs at least one value (us0200).
 */
public class SearchServiceHandler extends ObjectModelServiceHandler {

    /** Attributes that can be searched, with the object property each one reads. */
    private static final String[][] ATTRIBUTES = {{"name", "name"}, {"displayname", "name"},
        {"description", "description"}, {"owner", "owner"}, {"modifiedBy", "modifiedBy"}};

    /**
     * Searches with the parameters of the search form. Returns {total count as a String, the
     * Vector of PlatformObjects of the requested page}.
     */
    public Object[] doSearch(Hashtable parms, String sortAttribute, int order, String username)
            throws ActionHandlerException, UsageException {
        String context = (String) parms.get("searchContext");
        String[] types = (String[]) parms.get("typeDefName");
        // attributeName, attributeValue, operator and caseSensitive are parallel: index c of each
        // forms one criterion, and at() reads past the end of a shorter array as null.
        String[] names = (String[]) parms.get("attributeName");
        String[] values = (String[]) parms.get("attributeValue");
        String[] operators = (String[]) parms.get("operator");
        String[] cases = (String[]) parms.get("caseSensitive");
        boolean any = "any".equals(parms.get("match"));
        // a search the user entered (it has a scope) needs a term; a search object may list all
        if (parms.get("searchScope") != null && (values == null || String.join("", values).trim().length() == 0))
            throw new UsageException("us0200", I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "us0200", new String[0]));
        Vector found = new Vector();
        // A null or empty context searches from root.
        collect(context == null || context.length() == 0 ? "/" : context, found);
        Vector hits = new Vector();
        for (int i = 0; i < found.size(); i++) {
            PlatformObject o = (PlatformObject) found.get(i);
            List t = types == null ? new ArrayList() : Arrays.asList(types);
            // An absent or empty type list, or one containing "any" or "all", lets every type
            // through.
            if (t.size() > 0 && !t.contains("any") && !t.contains("all") && !t.contains(o.getType()))
                continue;
            boolean all = true, one = false;
            for (int c = 0; values != null && c < values.length; c++) {
                boolean ok = matches(o, at(names, c), values[c], at(operators, c), "true".equals(at(cases, c)));
                all &= ok;
                one |= ok;
            }
            // With values {"rep","x"} where only the first matches, all is false and one is true,
            // so the object is kept only for match "any". With no values every object is kept.
            if (values == null || values.length == 0 || (any ? one : all)) hits.add(o);
        }
        doSorting(hits, sortAttribute, order);
        int size = Application.getApplication().getPageSize();
        // pageNumber is 1-based; a non-numeric value makes parseInt throw NumberFormatException.
        int page = parms.get("pageNumber") == null ? 1 : Integer.parseInt((String) parms.get("pageNumber"));
        // With 23 hits and page size 10, page 3 gives from 20 and to 23, and page 5 gives from 23,
        // an empty page. A page size of 0 or less returns all hits.
        int from = Math.min(hits.size(), size > 0 ? (page - 1) * size : 0);
        int to = size > 0 ? Math.min(hits.size(), from + size) : hits.size();
        // The count is of all hits, not of the returned page.
        return new Object[] {String.valueOf(hits.size()), new Vector(hits.subList(from, to))};
    }

    /**
     * Adds each child before recursing into it, so parents precede their contents; only container
     * objects are descended.
     */
    private void collect(String path, Vector out) throws ActionHandlerException {
        Vector children = getChildren(path, "name", 0, true);
        for (int i = 0; i < children.size(); i++) {
            PlatformObject o = (PlatformObject) children.get(i);
            out.add(o);
            if (o.getIsContainerObject()) collect(o.getFullName(), out);
        }
    }

    /**
     * A null, empty or "any" attribute tests every entry of ATTRIBUTES, otherwise only the named
     * one; name and displayname both read the name. Unknown operators mean contains.
     * Case-insensitive matching lowercases both sides, so "Rep" contains-matches "report".
     */
    private static boolean matches(PlatformObject o, String attribute, String value, String operator, boolean caseSensitive) {
        List texts = new ArrayList();
        for (int i = 0; i < ATTRIBUTES.length; i++)
            if (attribute == null || attribute.length() == 0 || attribute.equals("any") || attribute.equals(ATTRIBUTES[i][0]))
                texts.add(property(o, ATTRIBUTES[i][1]));
        for (int i = 0; i < texts.size(); i++) {
            String t = (String) texts.get(i);
            if (t == null || value == null) continue;
            String a = caseSensitive ? t : t.toLowerCase(), b = caseSensitive ? value : value.toLowerCase();
            if ("equals".equals(operator) ? a.equals(b) : "startsWith".equals(operator) ? a.startsWith(b)
                    : "endsWith".equals(operator) ? a.endsWith(b) : a.indexOf(b) >= 0)
                return true;
        }
        return false;
    }

    private static String property(PlatformObject o, String name) {
        // Any name other than name, description or owner reads modifiedBy.
        return name.equals("name") ? o.getName() : name.equals("description") ? o.getDescription()
                : name.equals("owner") ? o.getOwner() : o.getModifiedBy();
    }

    private static String at(String[] a, int i) {
        return a == null || i >= a.length ? null : a[i];
    }

    /** The parameters of a new search in the object: its path as context, match "all", no criteria. */
    public Hashtable getSearchParms(String path) {
        // Empty criteria arrays and no searchScope let doSearch list everything below the path
        // without raising us0200.
        Hashtable parms = new Hashtable();
        parms.put("searchContext", path == null ? "/" : path);
        parms.put("match", "all");
        String[] none = new String[0];
        String[] keys = {"typeDefName", "typeDefDisplayName", "attributeName", "attributeDisplayName", "attributeValue",
            "caseSensitive", "operator"};
        for (int i = 0; i < keys.length; i++)
            parms.put(keys[i], none);
        return parms;
    }

    /** The type names, comma-separated. */
    public String getTypeNames() throws ActionHandlerException {
        return join(new com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler().getTypeDefNames());
    }

    public String getTypeDisplayNames() throws ActionHandlerException {
        // Display names are emitted in the order of getTypeDefNames, so position i names the same
        // type as in getTypeNames.
        Hashtable names = new com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler().getTypeDefDisplaynames();
        Vector types = new com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler().getTypeDefNames();
        Vector out = new Vector();
        for (int i = 0; i < types.size(); i++)
            out.add(names.get(types.get(i)));
        return join(out);
    }

    /** Type name to the comma-separated searchable attributes. */
    public Hashtable getTypesAndAttributes() throws ActionHandlerException {
        Vector attrs = new Vector();
        // Every type gets the same list, "name,displayname,description,owner,modifiedBy".
        for (int i = 0; i < ATTRIBUTES.length; i++)
            attrs.add(ATTRIBUTES[i][0]);
        Hashtable out = new Hashtable();
        for (Enumeration e = new com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler().getTypeDefNames().elements(); e.hasMoreElements();)
            out.put(e.nextElement(), join(attrs));
        return out;
    }

    /** The words of the text, split at the delimiters. */
    public String[] parseText(String text, String delimiters) {
        List out = new ArrayList();
        // Each character of delimiters splits, and empty tokens are dropped: "a,,b" with "," gives
        // {"a","b"}. A null text gives an empty array.
        for (StringTokenizer t = new StringTokenizer(text == null ? "" : text, delimiters); t.hasMoreTokens();)
            out.add(t.nextToken());
        return (String[]) out.toArray(new String[0]);
    }

    private static String join(Vector v) {
        return String.join(",", v);
    }
}
