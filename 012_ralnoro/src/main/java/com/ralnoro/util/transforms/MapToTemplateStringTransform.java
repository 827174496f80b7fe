package com.ralnoro.util.transforms;

import java.util.Map;

/**
 * Fills a template from a map: each {KEY} is replaced by the text of the map's value for KEY
 * (an empty text for null). A {...} whose key the map lacks stays as it is.
 */
public class MapToTemplateStringTransform implements TransformInterface {

    private String templateText;

    public MapToTemplateStringTransform(String templateText) {
        this.templateText = templateText;
    }

    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public Object transform(Object value) {
        return transform((Map) value);
    }

    public String transform(Map values) {
        String t = templateText == null ? "" : templateText;
        StringBuilder sb = new StringBuilder(t.length());
        int i = 0;
        while (i < t.length()) {
            int open = t.indexOf('{', i);
            int close = open < 0 ? -1 : t.indexOf('}', open);
            if (close < 0) {
                sb.append(t, i, t.length());
                break;
            }
            String key = t.substring(open + 1, close);
            sb.append(t, i, open);
            if (values != null && values.containsKey(key)) {
                Object v = values.get(key);
                sb.append(v == null ? "" : v.toString());
            } else {
                sb.append(t, open, close + 1);
            }
            i = close + 1;
        }
        return sb.toString();
    }
}
