package com.ralnoro.iquery.generation2;

import com.ralnoro.GlobalInfoTable;
import com.ralnoro.util.Strings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Simple template processor - customizable tokens
 */
public class SimpleTemplate {

    /**
     * In a template the marker (default %) introduces a name, optionally followed by
     * comma-separated arguments between the open and close markers. submit_string holds the last
     * resolved output.
     */
    private String submit_string = "";
    private String template_string = "";

    /**
     * Tokens of the current template. tokenizeTemplate rebuilds this list and processText rewrites
     * it in place on every pass.
     */
    private ArrayList temp_string_array;

    /**
     * Always exactly one character, since it is only set from a single char. getMarker reads
     * charAt(0).
     */
    private String vdelimiter = "%";
    private char openc= '(', closec= ')';

    /**
     * String forms used for position searches. setOpen and setClose rewrite them together with
     * openc and closec.
     */
    private transient String openStr = "(";
    private transient String closeStr = ")";
    
    /**
     * <code>dmapValues</code> is the map used to translate
     * a name into a new String from the template.
     */
    public Map dmapValues = null;
    
    /**
     * <code>dmapNames</code> is the map used to collect all
     * names found in a template.
     */
    private Map dmapNames = null;

    /**
     * <code>allowClassLoading</code> is the flag to tell
     * if custom formatting should be checked with the
     * given values.
     */
    private boolean allowClassLoading = false;
    
    //constructors
    
    public SimpleTemplate() {
        super();
        // Both collections must exist before any setter runs. Every setter ends in processText,
        // and the marker setters clear dmapNames.
        temp_string_array = new ArrayList();
        dmapNames = new HashMap();
    }
    
    /**
     * SimpleTemplate
     *
     * Constructs from a String
     *
     * @param in_string java.lang.String
     */
    public SimpleTemplate(String in_string) {
        this();
        setTemplate(in_string);
    }
    
    /**
     * SimpleTemplate
     *
     * Constructs from a String and a value map
     *
     * @param in_string java.lang.String
     * @param dimap java.util.Map
     */
    public SimpleTemplate(String in_string, Map dimap) {
        this(in_string, dimap, '%', '(', ')');
    }
    
    /**
     * SimpleTemplate
     *
     * Constructs from a String and a value map
     *
     * @param in_string java.lang.String
     * @param dimap java.util.Map
     * @param delimiter char
     * @param open char
     * @param close char
     */
    public SimpleTemplate(String in_string, Map dimap, char delimiter, char open, char close) {
        this();
        // Markers are set before the template so that the template is parsed, and its names
        // collected, under the final markers only. Each setter reparses, so the output reflects
        // all settings once the value map is set last.
        setMarker(delimiter);
        setOpen(open);
        setClose(close);
        setTemplate(in_string);
        setValueDictionary(dimap);
    }
    
    /**
     * SimpleTemplate
     *
     * Constructs from a String
     *
     * @param in_string java.lang.String
     * @param marker char
     * @param open char
     * @param close char
     */
    public SimpleTemplate(String in_string, char marker, char open, char close) {
        this();
        setMarker(marker);
        setOpen(open);
        setClose(close);
        setTemplate(in_string);
    }
    
    /**
     * SimpleTemplate
     *
     * Constructs from a value map
     *
     * @param dimap java.util.Map
     */
    public SimpleTemplate(Map dimap) {
        this();
        setValueDictionary(dimap);
    }
    
    public SimpleTemplate(boolean allowClassLoading) {
        this();
        // Reprocesses the current template at once; right after this() that is the empty template.
        setClassLoading(allowClassLoading);
    }
    
    public SimpleTemplate(String in_string, boolean allowClassLoading) {
        this(allowClassLoading);
        setTemplate(in_string);
    }
    
    public SimpleTemplate(String in_string, Map dimap, char delimiter, char open, char close, boolean allowClassLoading) {
        this(allowClassLoading);
        setMarker(delimiter);
        setOpen(open);
        setClose(close);
        setTemplate(in_string);
        setValueDictionary(dimap);
    }
    
    /**
     * SimpleTemplate
     *
     * Constructs from a String
     *
     * @param in_string java.lang.String
     * @param marker char
     * @param open char
     * @param close char
     * @param allowClassLoading boolean
     */
    public SimpleTemplate(String in_string, char marker, char open, char close, boolean allowClassLoading) {
        this(allowClassLoading);
        setMarker(marker);
        setOpen(open);
        setClose(close);
        setTemplate(in_string);
    }
    
    /**
     * SimpleTemplate
     *
     * Constructs from a value map
     *
     * @param dimap java.util.Map
     * @param allowClassLoading boolean
     */
    public SimpleTemplate(Map dimap, boolean allowClassLoading) {
        this(allowClassLoading);
        setValueDictionary(dimap);
    }

    //private methods

    /**
     * reads the serialized fields.
     *
     * @param s ObjectInputStream 
     */
    private void readObject(ObjectInputStream s) throws IOException,
                                                        ClassNotFoundException {
        s.defaultReadObject();
    }
    
    // public methods
    public void setValueDictionary(Map value) {
        // the dmap value will point to the current map, so set on parse
        this.dmapValues = value;
        // The map is held by reference, so later changes to it show on the next format(), which
        // reparses. Passing null switches lookups to values stored in the name dictionary.
        processText();
    }

    public Map getValueDictionary() {
        return this.dmapValues;
    }
    
    public Map getNameDictionary() {
        return this.dmapNames;
    }
    
    public boolean getClassLoading() {
        return allowClassLoading;
    }
    
    public void setClassLoading(boolean allowClassLoading) {
        this.allowClassLoading = allowClassLoading;
        processText();
    }

    public synchronized String getTemplate() {
        return template_string;
    }

    public synchronized void setTemplate(String in_string) {
        // null is treated as the empty template. An unchanged string skips the reparse.
        if (null == in_string)
            in_string = "";
                                 
        if (! in_string.equals(this.template_string)) {
            this.template_string = in_string;
            processText();
        }
    }
    
    public synchronized void setMarker(char v) {

        // The early return keeps dmapNames intact when the marker does not actually change.
        if (getMarker() == v)
            return;

        //changed the delimiter; dimap names must be reset
        vdelimiter = new String(new char[] {v});
        dmapNames.clear(); // if delimiter changes, then names are new
        processText();
    }

    public char getMarker() {
        return vdelimiter.charAt(0);
    }
      
    public synchronized void setClose(char c) {

        if (getClose() == c)
            return;

        this.closec = c;
        this.closeStr = new String(new char[] {c});
        dmapNames.clear(); // if delimiter changes, then names are new
        processText();
    }

    public char getClose() {
        return this.closec;
    }
      
    public synchronized void setOpen(char o) {

        if (getOpen() == o)
            return;

        this.openc = o;

        this.openStr = new String(new char[] {o});
        dmapNames.clear(); // if delimiter changes, then names are new
        processText();
    }

    public char getOpen() {
        return this.openc;
    }
      
    //private methods

    // Splits the input field into the variable name and the delimiters
    private String[] findVarDelimiter(String tag_name) {
        
        // Argument fields; unset ones stay null. parseToken picks the formatWith overload by which
        // of them are non-null.
        String delims[] = {null,null,null};

        if (Strings.positions(tag_name, 0, -1, ',').length > 0) { 
            String fields[];
            for (int x=0; x<3; x++) {
                fields= parseFields(tag_name);
                switch(x) {
                    case 0:
                        delims[0]= fields[0];
                        break;
                        
                    case 1:
                        delims[1]= fields[0];
                        break;
                        
                    case 2:
                        delims[2]= fields[0];
                        break;
                }
                if (fields[1] != null)
                    tag_name= fields[1]; // continue with the remainder
                else
                    break;
            }
        } else {
            // no comma, so it's single argument
            delims[0]= tag_name;
        }

        // if there are quotes, then let's take the
        // quoted field as being a field.
        //
        // for example, a format of "yes","no" 
        // might become a format of yes,no,
        // but is has not really changed in any 
        // way other than quotation marks
        for (int i=0; i<3; i++) {
            if (delims[i] != null) {
                // With fewer than two quotes the field is left as it is. With more than two,
                // everything between the first and the last quote is kept, inner quotes included.
                int[] positions = Strings.positions(delims[i], 0, -1, '"');
                if (positions.length >= 2)
                    delims[i] = delims[i].substring(positions[0] + 1, positions[positions.length - 1]);
            }
        }

        return delims;        
    } //findVarDelimiters
    
    // parses individual fields
    private String[] parseFields(String tag_name) {
        // Returns {first field, rest after the split comma}; either may be null. The split falls
        // at the first comma whose prefix has no lone quote and equal counts of open and close
        // markers. For example, "\"a,b\",c" splits into "\"a,b\"" and "c", and with [ ] as markers
        // "[a,b],c" splits into "[a,b]" and "c".
        String fields[] = {null,null};
        // k is never advanced, so each candidate prefix starts at the beginning of tag_name and
        // grows by one field per comma.
        int k=0;
        String name;
        int positions2[], positions3[];

        int positions[] = Strings.positions(tag_name,0,-1,",",false);

        if (positions.length > 0) {
            for (int x=0; x<positions.length; x++) {
                // go till you find the comma
                // if quoted string, return current, else return remainder
                name= tag_name.substring(k, positions[x]);
                    
                // if there is a quote here, then assume that any comma is inside
                // the quotes, and just consider the next field
                if (Strings.positions(name, 0, -1, '"').length == 1)
                    continue;

                if (name.length() > 0) {
                    positions2= Strings.positions(name,0,-1,openStr,false);
                    positions3= Strings.positions(name,0,-1,closeStr,false);
                    
                    if(positions2.length == positions3.length) {
                        fields[0] = tag_name.substring(k, positions[x]);

                        if(positions[x] + 1 < tag_name.length())
                            fields[1] = tag_name.substring(positions[x] + 1);

                        break;
                    } else {
                        // if the number of parantheses is different, 
                        // the return the whole tag_name
                        fields[0] = tag_name;
                    }
                } else if (positions[x] + 1 < tag_name.length()) {
                    // A leading comma leaves the first field null and passes everything after it
                    // on as the rest.
                    fields[1]= tag_name.substring(positions[x] + 1);
                    break;
                }
            }
        } else {
            fields[0] = tag_name;
        }

        return fields;  
    } //parseFields

    // parse a string token to separate text from variables
    private boolean parseStringTokens(String tag_name, ArrayList array_list) {

        // Returns true only when at least one token was added. Callers advance their start offset
        // only then, so a rejected segment is merged into the next one.
        boolean success=false;
        int positions[], positions2[];

        if (tag_name.length() > 0) {
            boolean iswhole= true;

            // A lone marker is kept as its own token.
            if (tag_name.equals(vdelimiter)) {
                success= array_list.add(tag_name);
            } else {
                // Index 0 holds the marker, so scanning starts at 1.
                int x=1; 
                while(x < tag_name.length()) {
                    char v= tag_name.charAt(x);
                    
                    // see if entire string is part of a variable
                    if(x == 1 && Character.isJavaIdentifierStart(v)) {
                        iswhole= true;
                        x++;
                        continue;
                    } else if (x > 1  && Character.isJavaIdentifierPart(v)) {
                        iswhole= true;
                        x++;
                        continue;
                    }
                    
                    // Any other character ends the name, and the rest of the segment becomes
                    // literal text: "%ab cd" gives "%ab" and " cd".
                    if (tag_name.charAt(x) != openc) {
                        success= array_list.add(tag_name.substring(0,x));
                        success= array_list.add(tag_name.substring(x));
                        iswhole= false;
                        break;
                    } else {
                        // current character is the open marker
                        iswhole= false;
                        
                        // Without both an open and a close marker nothing is added, so the segment
                        // is merged with the next one. This keeps an argument group that itself
                        // contains the marker inside one token.
                        positions= Strings.positions(tag_name,0, -1, openStr, false);
                        positions2= Strings.positions(tag_name,0, -1, closeStr, false);
                        
                        // if there are no open and close markers in text, then insert as is
                        if(positions.length > 0 && positions2.length > 0) { 
                            // if exactly one open and one close marker then have a field
                            if (positions.length == 1 && positions2.length == 1) {
                                // not checking whether they overlap, just checking that there is at least one
                                // take the close, skip the open.  Then the rest of the string is what has to be formatted
                                // in the formatString function
                                success= array_list.add(tag_name.substring(0, positions2[positions2.length-1]) + closeStr);
                                // Text after the close marker, if any, becomes a separate literal
                                // token.
                                if(positions2[positions2.length-1]+1 <= tag_name.length()-1)
                                    success= array_list.add(tag_name.substring(positions2[positions2.length-1]+1));
                            } else if (positions.length > 1) {

                                // if the second open is after the first close, then add the close to terminate
                                if(positions[1] > positions2[0]) {
                                    // Two separate groups: the token ends at the first close
                                    // marker and the rest is handed on as text.
                                    success= array_list.add(tag_name.substring(0, positions2[0]) + closeStr);
                                    if (positions2[0]+1 <= tag_name.length()-1)
                                        success= array_list.add(tag_name.substring(positions2[0]+1));
                                } else if (positions.length == positions2.length) {
                                    // Nested groups with equal counts: the token runs to the last
                                    // close marker.
                                    success= array_list.add(tag_name.substring(0, positions2[positions2.length-1]) + closeStr);
                                    
                                    if(positions2[positions2.length-1]+1 <= tag_name.length()-1)
                                        success= array_list.add(tag_name.substring(positions2[positions2.length-1]+1));
                                }
                            } else if (positions.length < positions2.length) {
                                // if there are more close markers than opens, take only up to first
                                success= array_list.add(tag_name.substring(0, positions2[0]) + closeStr);
                                
                                if(positions2[0]+1 <= tag_name.length()-1)
                                    success= array_list.add(tag_name.substring(positions2[0]+1));
                            }
                            break;
                        } else
                            break;
                    }
                } //while
                
                // The whole segment was a name, or a single character, so it is kept as one token.
                if(iswhole)
                    success= array_list.add(tag_name);
            }
        }

        return success;
    } //parseStringTokens

    private Object getValue(String name) {
        // Every name looked up is recorded in dmapNames. The put happens only when the name is
        // absent, so a value a caller stored there is not reset to null.
        Object value= null;
        // add the name to the name map
        if (!dmapNames.containsKey(name))
            dmapNames.put(name, null);
        
        // A value map, when set, is the only source; dmapNames values are read only when no map is
        // set. A key mapped to null behaves like a missing name.
        Map dimap = getValueDictionary();
        if (dimap!= null) {
            // if map contains name, return the value
            if (dimap.size() > 0 && dimap.containsKey(name))
                value= dimap.get(name);
        } else {
            /*
              there may potentially have a value set on the dmapNames. 
              this is what happens with simple templates where no value map 
              is assigned, but values are set on the map.
              */
            if (dmapNames.size() > 0 && dmapNames.containsKey(name))
                value= dmapNames.get(name);
        }

        return value;
    } //getValue
    
    // parse a string token to separate text from variables
    private String parseToken(String tag_name) {

        // Tokens not starting with the marker, and a lone marker, pass through formatWith(String)
        // unchanged. A null return means the token is dropped.
        String s = null;
        
        // if the token starts with a delimiter and is longer than a single delimiter, grab the name
        if(tag_name.startsWith(vdelimiter) && tag_name.length() > 1) {
            // The name runs from after the marker up to the first open character: "%abc(x)" gives
            // "abc".
            int open_pos= tag_name.indexOf(openc);
            String name = null;
            if(open_pos == -1)
                name= tag_name.substring(1); 
            else
                name= tag_name.substring(1,open_pos);
            
            String v=null;
            Object value= getValue(name);
            if(value != null)
                v=value.toString();

            //if there is no open parenthesis, take entire string as value
            if (open_pos == -1) {
                s=formatWith(v);
            } else {

                // text between the open marker and the last close marker
                int[] array= Strings.positions(tag_name.substring(open_pos+1), 0, -1, closec);
                
                // Arguments run from just after the open character to the last close character in
                // the token, trimmed. An all-blank argument list therefore behaves like a bare
                // name.
                String remainder= tag_name.substring(open_pos+1, open_pos+1+array[array.length-1]).trim();

                if(remainder.length() == 0) {
                    // if a user places "delimitervalue" + "openc" and then "closec", should just return the string.
                    s=formatWith(v);
                } else {
                
                    String parts[]= findVarDelimiter(remainder);
                    String substring1="";
                    boolean hasFirstArg, hasSecondArg, hasThirdArg;
                    hasFirstArg = hasSecondArg = hasThirdArg= false;
                    
                    if (parts[0] != null) {
                        hasFirstArg= true;
                        
                        // if there are still delimiters, keep parsing
                        ArrayList array_list= new ArrayList();
                        // An argument may itself contain marked names. It is split, each piece is
                        // resolved recursively, and pieces that resolve to null are left out. With
                        // a=1 and b unset, "x%a%b" becomes "x1".
                        tokenizeField(parts[0], array_list);
                        String resolvedPiece;
                        for (int x=0; x< array_list.size(); x++) {
                            resolvedPiece= parseToken((String)array_list.get(x));
                        
                            if(resolvedPiece != null)
                                substring1= substring1 + resolvedPiece;
                        }
                        parts[0]= substring1;
                    }
                    
                    if (parts[1] != null) {
                        hasSecondArg= true;
                        
                        // if there are still delimiters, keep parsing
                        ArrayList array_list= new ArrayList();
                        tokenizeField(parts[1], array_list);
                        String resolvedPiece, substring2="";
                        for (int x=0; x< array_list.size(); x++) {
                            resolvedPiece= parseToken((String)array_list.get(x));
                        
                            if(resolvedPiece != null)
                                substring2= substring2 + resolvedPiece;
                        }
                        parts[1]= substring2;
                    }

                    if (parts[2] != null) {
                        hasThirdArg= true;
                        
                        // if there are still delimiters, keep parsing
                        ArrayList array_list= new ArrayList();
                        tokenizeField(parts[2], array_list);
                        String resolvedPiece, substring3="";
                        for (int x=0; x< array_list.size(); x++) {
                            resolvedPiece= parseToken((String)array_list.get(x));
                        
                            if(resolvedPiece != null)
                                substring3= substring3 + resolvedPiece;
                        }
                        parts[2]= substring3;
                    }

                    if (hasThirdArg) {
                        s=formatWith(v, parts[0], parts[1], parts[2]);
                    } else if (hasSecondArg) {
                        s=formatWith(v, parts[0], parts[1]);
                    } else if (hasFirstArg) {
                        s=formatWith(v, parts[0]);
                    } else {
                        // no arguments were found, so the token is dropped
                        return null;
                    }
                }
            } 
        } else {
            s=formatWith(tag_name);
        }

        return s;
    } //parseToken 

    /**
     * Hook for subclasses. A null return drops the token, so an unset name with no arguments
     * vanishes from the output.
     */
    protected String formatWith(String v) {
        return v;
    }
    
    /**
     * One argument is conditional text. v1 is emitted only when the name has a value; the value
     * itself is never inserted.
     */
    protected String formatWith(String v, String v1) {
        // if field with delimiters is not null, then it was not in hash table.
        // if it's not in the hash table, then don't evaluate
        if (null != v)
            return v1;
        else
            return null;
    }
    
    /**
     * Two arguments choose between texts: v1 when the name has a value, v2 when it does not.
     */
    protected String formatWith(String v, String v1, String v2) {
        // if v is null, then it didn't exist, so return default
        if (null == v)
            return v2;
        else
            return v1;
    }
    
    /**
     * With class loading on, v3 names a java.text.Format class, which is loaded by
     * GlobalInfoTable.loadClass and created through its no-argument constructor. It formats the
     * value, or v2 when there is none. Only the three reflective exceptions turn into null, which
     * drops the token. With class loading off, v3 is ignored and the two-argument rule applies.
     */
    protected String formatWith(String v, String v1, String v2, String v3) {
        if (allowClassLoading) {
            try {
                Format fmtObj = (Format)GlobalInfoTable.loadClass(v3).newInstance();
                return (v != null)? fmtObj.format(v) : fmtObj.format(v2);
            } catch(InstantiationException ie) {
                return null;
            } catch(IllegalAccessException ea) {
                return null;
            } catch(ClassNotFoundException cnf) {
                return null;
            }
        }
        
        return formatWith(v, v1, v2);
    }
    
    /**
     * Runs after every setter and on each format(). It retokenizes the template, resolves each
     * token and joins the results into submit_string.
     */
    private void processText() {
        String text;
        tokenizeTemplate();
        
        for (int i=0; i < temp_string_array.size(); i++) {
            text= parseToken((String)temp_string_array.get(i));
            if (null != text)
                temp_string_array.set(i, text);
            else {
                // a token that resolves to null is dropped from the output
                temp_string_array.remove(i);
                // Steps back after a removal so the element shifted into slot i is not skipped.
                i--;
            }
        }

        text = "";
        for (int i=0; i < temp_string_array.size(); i++) {
            text= text + (String)temp_string_array.get(i);
        }

        // check if submit_string equals text, and only assign if not equal. 
        if (! text.equals(submit_string)) {
            submit_string= text;
            String doubles= vdelimiter + vdelimiter;
            // Each doubled marker collapses into one, so "100%%" becomes "100%". This runs only
            // when the joined text differs from the stored submit_string.
            submit_string= Strings.replace(submit_string,0,-1,doubles,vdelimiter);
        }
    } // processText

    /**
     * Same splitting as tokenizeTemplate, applied to a single argument field and collecting into
     * the caller's list.
     */
    private void tokenizeField(String input, ArrayList array_list) {
        // if there are any delimiter characters, then let's parse the fields, else fall through
        int[] positions= Strings.positions(input,0,-1,vdelimiter,false);
                
        if(positions.length > 0) {
            int count=0;
            for (int x=0; x<positions.length; x++) {
                String substring=input.substring(count, positions[x]);
                
                // if this token is parsed into chunks, then reset the start position
                if(parseStringTokens(substring, array_list))
                    count= positions[x];
            }
                    
            parseStringTokens(input.substring(count, input.length()), array_list);
        } else {
            // there are no more delimiters found in the field, so add
            array_list.add(input);
        }
    } //tokenizeField
    
    private void tokenizeTemplate() {
        // Cleared first because processText reuses the same list on every pass.
        temp_string_array.clear();
        String remainder;
        int count=0;
                
        // Each segment from the current start to the next marker goes to parseStringTokens. The
        // start moves only when tokens were added, so a segment ending in an unclosed group is
        // extended to the next marker. The tail after the last marker is always parsed.
        int positions[]= Strings.positions(template_string,0,-1,vdelimiter,false);
        remainder= template_string;
                
        if (positions.length > 0) {
            for (int x=0; x< positions.length; x++) {
                String substring=remainder.substring(count, positions[x]);
                        
                // if this token is parsed into chunks, then reset the start position
                if(parseStringTokens(substring, temp_string_array))
                    count= positions[x];
            }
                        
            parseStringTokens(remainder.substring(count, remainder.length()), temp_string_array);
        } else {
            // there are no more delimiters found in the field, so add
            temp_string_array.add(template_string);
        }
    } // tokenizeTemplate
    
    // public methods
    
    public synchronized String format() {
        // Reparses on every call, so changes made to the value map since the last call are picked
        // up.
        processText();
        return submit_string;
    }
    
    public String format(Map dimap) {
        setValueDictionary(dimap);    
        return format();
    }
    
    // static methods
    
    public static String format(String in_string, Map dimap, 
                                char delimiter, char open, char close) {
        return (new SimpleTemplate(in_string, dimap, delimiter, open, close)).format();
    }
    
    public static String format(String in_string, Map dimap) {
        return format(in_string, dimap, '%', '(', ')');
    }
    
    /**
     * Returns the names found in in_string under the given markers, each mapped to null, because
     * no value map is set.
     */
    public static Map getNameDictionary(String in_string, char delimiter, char open, char close) {
        SimpleTemplate template = new SimpleTemplate();
        template.setMarker(delimiter);
        template.setOpen(open);
        template.setClose(close);
        template.setTemplate(in_string);
        return template.dmapNames;
    }
    
    public static Map getNameDictionary(String in_string) {
        return getNameDictionary(in_string, '%', '(', ')');
    }
    
    /**
     * True when at least one name seen in the template has no key in the value map, or when no map
     * is set and any name was seen.
     */
    public boolean notFound() {
        return (this.getNotFoundNames().isEmpty() == false);
    }
    
    /**
     * Names seen in the template but absent from the value map; a key present with a null value
     * counts as found. Names {a, b} with values {a=1} give {b}. With no value map, every name is
     * returned.
     */
    public Set getNotFoundNames() {
        Map names = this.getNameDictionary();
        Set nf = new HashSet(names.keySet());
        Map values = this.getValueDictionary();
        if(values != null) {
            // if there was a value dimap associated with this
            // template, remove any name occurrences that are
            // also in the value dimap
            nf.removeAll(values.keySet());
        }
        return nf;
    }
}
