/*
 * Renders HTML form fragments for user-settings screens from a nested Hashtable, where each
 * setting name maps to an inner Hashtable of attributes such as value, fieldType, fieldName,
 * fieldId and disabled. getFieldHtml reads a setting's fieldType and reflectively calls the
 * matching write...Field method, and every writer pulls its attributes through
 * getTableStringBySettingName and getTableBooleanBySettingName. Radio options come from the
 * service handler, and select options come from the authentication-providers table. The settings
 * table starts null, so setUserSettingsTable must run before any lookup or writer is called.
 * Static helpers convert between quoted comma-separated strings and lists, and dump XML or
 * settings tables to the debug log.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.utils.FileUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public final class UserSettingsHtmlUtil {
    private static Log log = LogFactory.getLog(UserSettingsHtmlUtil.class.getName());
    private UserSettingsServiceHandler serviceHandler;
    /**
     * Outer keys are setting names; each value is an inner Hashtable of attribute name to value.
     * It stays null until setUserSettingsTable is called.
     */
    private Hashtable userSettingsTable;
    /**
     * Maps option value to display text for the "authentication-provider" select.
     * getSelectOptionValues hands out this same instance.
     */
    private Hashtable authenticationProvidersHT = new Hashtable();

   public UserSettingsHtmlUtil() {}
    
    /**
     * With debug logging on, the table's toString is logged, so the table must already be set.
     */
    public Hashtable getUserSettingsTable() {
    	if (log.isDebugEnabled()) {
    		log.debug(">>> getUserSettingsTable()");
    		log.debug("<<< getUserSettingsTable(): this.userSettingsTable = " + userSettingsTable.toString());
    	}
        return userSettingsTable;
    }

    public UserSettingsServiceHandler getUserSettingsServiceHandler() {
    	if (log.isDebugEnabled()) {
    		log.debug(">>> getUserSettingsServiceHandler()");
    		log.debug("<<< getUserSettingsServiceHandler()");
    	}
        return this.serviceHandler;
    }

    public Hashtable getAuthenticationProvidersHT() {
    	if (log.isDebugEnabled()) {
    		log.debug(">>> getAuthenticationProvidersHT()");
    		log.debug("<<< getAuthenticationProvidersHT(): this.authenticationProvidersHT = " + authenticationProvidersHT.toString());
    	}
        return this.authenticationProvidersHT;
    }

    public void setUserSettingsTable(Hashtable inTable) {
    	if (log.isDebugEnabled()) {
    		log.debug(">>> setUserSettingsTable(): inTable = " + inTable);
    	}
        userSettingsTable = inTable;
    	if (log.isDebugEnabled()) {
    		log.debug("<<< setUserSettingsTable(): this.userSettingsTable = " + userSettingsTable);
    	}
    }

    public void setUserSettingsServiceHandler(UserSettingsServiceHandler sh) {
    	if (log.isDebugEnabled()) {
    		log.debug(">>> setUserSettingsServiceHandler()");
    	}
        serviceHandler = sh;
    	if (log.isDebugEnabled()) {
    		log.debug("<<< setUserSettingsServiceHandler()");
    	}
    }

    public void setAuthenticationProvidersHT(Hashtable intable) {
    	if (log.isDebugEnabled()) {
    		log.debug(">>> setAuthenticationProvidersHT()");
    	}
        authenticationProvidersHT = intable;
    	if (log.isDebugEnabled()) {
    		log.debug("<<< setAuthenticationProvidersHT() + this.authenticationProvidersHT = " + authenticationProvidersHT.toString());
    	}
    }

    /**
     * Returns "" when either the setting or the attribute is missing, so the writers can
     * concatenate results without null checks. For example, a setting with no "cols" entry renders
     * cols=''. Hashtable holds no null values, so a found key always has an object to call
     * toString on.
     */
    public String getTableStringBySettingName(String keyName, String attr) {

        //  Get data for table entries that are strings
        String value = null;
        if (userSettingsTable.containsKey(keyName)) {
            Hashtable settingTable = (Hashtable) userSettingsTable.get(keyName);
            if (settingTable.containsKey(attr)) {
                value = settingTable.get(attr).toString();
            }
        }
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * Only replaces an attribute that already exists. A missing setting or attribute is left
     * absent, and only the debug log records the found flags.
     */
    public void setTableStringBySettingName(String keyName, String attr, String newValue) {

        //  Update an attribute that already exists for the given setting
    	if (log.isDebugEnabled()) {
    		log.debug(">>> getTableStringBySettingName(): keyName = " + keyName + ", attr = " + attr + ", newValue = " + newValue);
    	}
        boolean fieldFound = false;
        boolean attrFound = false;
        
        if (userSettingsTable.containsKey(keyName)) {
            fieldFound = true;
            Hashtable settingTable = (Hashtable) userSettingsTable.get(keyName);
            if (settingTable.containsKey(attr)) {
                attrFound = true;
                settingTable.put(attr, newValue);
            }
        }
        if (log.isDebugEnabled()) {
	    	log.debug("<<< getTableStringBySettingName(): fieldFound = " + fieldFound + ", attrFound = " + attrFound);
        }
    }

    /**
     * The stored value must be a String, because it is cast before parsing. Boolean's String
     * constructor gives true only for "true" in any case, so "yes", "1" or a missing attribute all
     * give false.
     */
    public boolean getTableBooleanBySettingName(String keyName, String attr) {

        //  Get data for table entries that are booleans
    	boolean value = false;
        if (userSettingsTable.containsKey(keyName)) {
            Hashtable settingTable = (Hashtable) userSettingsTable.get(keyName);
            if (settingTable.containsKey(attr)) {
                Boolean initialValue = new Boolean((String) settingTable.get(attr));
                value = initialValue.booleanValue();
            }
        }
        return value;
    }

    /**
     * Returns the stored StringBuffer object itself, so appending to the result changes the table.
     * A missing entry gives a fresh empty buffer that is not stored.
     */
    public StringBuffer getTableStringbufferBySettingName(String keyName, String attr) {

        //  Get data for table entries that are StringBuffers
        StringBuffer value = new StringBuffer();
        if (userSettingsTable.containsKey(keyName)) {
            Hashtable settingTable = (Hashtable) userSettingsTable.get(keyName);
            if (settingTable.containsKey(attr)) {
                value = (StringBuffer) settingTable.get(attr);
            }
        }
        return value;
    }

    public String getRequiredFieldHtml(boolean isRequired) {
        // Returns "* " if required,
        //         or "&nbsp;" if not required
        String htmlCode = "&nbsp;";
        if (isRequired) {
            htmlCode = "* ";
        }
        return htmlCode;
    }

    /**
     * The fieldType must be non-empty, because the method name is built before the try block and
     * an empty string throws StringIndexOutOfBoundsException out of this method.
     */
    public String getFieldHtml(String fieldName) {

        //Get the fieldType.  Use it to set the call to a specific 'Field' method
        String htmlCode = "&nbsp;";
        String methodName = null;
        if (tableHasKey(fieldName)) {
            String fieldType = getTableStringBySettingName(fieldName, "fieldType");
            // Capitalises the first letter and lowercases the rest. For example, "textarea" gives
            // writeTextareaField and "staticInput" gives writeStaticinputField.
            methodName = "write" + fieldType.substring(0, 1).toUpperCase() + fieldType.substring(1).toLowerCase() + "Field";
            try {
        		Class aClass   = UserSettingsHtmlUtil.class;
        		// fieldName.getClass() is String.class, so only single-String writers match.
        		// writeInputFormField takes two arguments, so no fieldType reaches it.
        		Method method = aClass.getDeclaredMethod(methodName, fieldName.getClass());
        		// An exception thrown inside the called writer arrives wrapped in
        		// InvocationTargetException and falls into the generic catch. In every failure
        		// case htmlCode stays "&nbsp;".
        		htmlCode = new String((String)method.invoke(this, new String[] {fieldName}));
            }
            catch (NoSuchMethodException noMethEx) {
                if (log.isDebugEnabled()) {
                    log.debug("getFieldHtml(): No such method: " + methodName);
                }
            }
            catch (SecurityException secEx) {
                if (log.isDebugEnabled()) {
                    log.debug("getFieldHtml(): No access to method: " + methodName);
                }
            }
            catch (Exception ex) {
            	log.error("getFieldHtml: Method " + methodName + " failed.", ex);
            	if (log.isDebugEnabled()) {
            		log.debug("getFieldHtml: Method " + methodName + " failed.");
            		FileUtils.printException(ex);
            	}
            }
        }
        else {
        	if (log.isDebugEnabled()) {
        		log.debug("getFieldHtml: Field (" + fieldName + ") not found in table");
        	}
        }
        return htmlCode;
    }

    /**
     * A null key yields false instead of reaching Hashtable.containsKey, which throws on null.
     */
    public boolean tableHasKey(String keyName) {

        //  Check whether the settings table contains the key
        boolean found = false;
        if (keyName != null) {
            found = userSettingsTable.containsKey(keyName);
        }
        return found;
    }

    /**
     * Escapes the five HTML-special characters, so the result fits in text and in single- or
     * double-quoted attributes. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null
     * input is returned as null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

	/**
	 * Emits plain escaped text, not a form element. An empty value becomes a non-breaking space so
	 * the cell does not collapse.
	 */
	public String writeTextField(String fieldName) {

		String text = escapeHtml(getTableStringBySettingName(fieldName, "value"));
		if (text.equals("")) {
			text = "&nbsp;";
		}
		return text;
	}

	public String writeTextareaField(String fieldName) {
		StringBuffer text = new StringBuffer();

	    // These attributes are inserted as stored inside single quotes. Only the textarea body is
	    // escaped, and the onChange handler takes the "onClickText" attribute.
	    text.append("<textarea "+
	    			"name='"+getTableStringBySettingName(fieldName, "fieldName")+"' "+
	    			"id='"+getTableStringBySettingName(fieldName, "fieldId")+"' "+
	    			"cols='"+getTableStringBySettingName(fieldName, "cols")+"' "+
	    			"rows='"+getTableStringBySettingName(fieldName, "rows")+"' "+
	    			"onChange='"+getTableStringBySettingName(fieldName, "onClickText")+"' "
	    			);

	    // Disabled maps to readonly here, so the browser still submits the textarea's content.
	    if (getTableBooleanBySettingName(fieldName, "disabled")) {
			text.append(" readonly");
	    }
	    text.append(">"+
	    			escapeHtml(getTableStringBySettingName(fieldName, "value"))+
	    			"</textarea>"
	    			);
	    return text.toString();
	}

	public String writeInputField(String fieldName) {

		//      Call the "Form" version of this method but supply a null value
		//      for the CSS class for this method call.  This results in no class
		//      attribute for this format of the field
		return writeInputFormField(fieldName, null);
	}

	public String writeStaticinputField(String fieldName) {
		if (log.isDebugEnabled()) {
			log.debug(">>> writeStaticinputField(): fieldName = " + fieldName);
		}
		//      Call the "Form" version of this method but supply the CSS class
		//      for the "static tab".
		String text = writeInputFormField(fieldName,"propertyStaticTabInput");
		if (log.isDebugEnabled()) {
			log.debug("<<< writeStaticinputField(): text = " + text.toString());
		}
		return text;
	}

	/**
	 * otherTagAttrs is inserted raw directly before value=, so a non-empty entry must end with a
	 * space. For example, "maxlength='5' " gives maxlength='5' value="x". Unlike the other
	 * attributes, value is double-quoted.
	 */
	public String writeInputFormField(String fieldName,String cssClass) {

		StringBuffer text = new StringBuffer();

	    text.append("<input type='"+getTableStringBySettingName(fieldName, "inputType")+"' "+
	    			"name='"+getTableStringBySettingName(fieldName, "fieldName")+"' "+
	    			"id='"+getTableStringBySettingName(fieldName, "fieldId")+"' "+
	    			"size='"+getTableStringBySettingName(fieldName, "length")+"' "+
	    			"onChange='"+getTableStringBySettingName(fieldName, "onClickText")+"' "+
	    			getTableStringBySettingName(fieldName, "otherTagAttrs")+"value=\""+
	    			escapeHtml(getTableStringBySettingName(fieldName, "value"))+"\""
	    			);

	    // A disabled input is left out of the browser's form submission.
	    if (getTableBooleanBySettingName(fieldName, "disabled")) {
			text.append(" disabled");
	    }
		// A null cssClass adds no class attribute at all.
		if (cssClass != null) {
			text.append(" class='"+cssClass+"'");
		}
	    text.append(">");
	    return text.toString();
	}

	/**
	 * Gathers the raw pieces of a radio group so the caller can lay the buttons out itself. The
	 * "values" entry is non-empty only for the "status" setting, and disabledText is either "" or
	 * " disabled", ready to append inside a tag.
	 */
	public Hashtable getRadioFieldInfo(String fieldName) {
		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug(">>> getRadioFieldInfo(): fieldName = " + fieldName);
		}
		Hashtable fieldInfo = new Hashtable();

		fieldInfo.put("values",getRadioValuesList(fieldName));				//  The possible values for the field
		fieldInfo.put("onClickText",getTableStringBySettingName(fieldName, "onClickText"));		//  The onClick event
		fieldInfo.put("buttonOrientation",getTableStringBySettingName(fieldName, "radioOrientation"));
		fieldInfo.put("selectedOption",getTableStringBySettingName(fieldName, "value"));			//  The currently selected value

		String disabledText = "";
		if (getTableBooleanBySettingName(fieldName, "disabled")) {
			disabledText = " disabled";
		}
		fieldInfo.put("disabledText",disabledText);

		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug("<<< getRadioFieldInfo(): fieldName = " + fieldName + ", fieldInfo=" + fieldInfo.toString());
		}

		return fieldInfo;
		
	}

	/**
	 * Writes one radio input per option, sorted by option value. All buttons share the stored
	 * name, so they form a single group.
	 */
	public String writeRadioField (String fieldName) {
	//  Returns a string that has the display text for each radio value.
		Hashtable radioButtonsHT = getRadioValuesHT(fieldName,false);
		String onClickText = getTableStringBySettingName(fieldName, "onClickText"); 
		String buttonOrientation = getTableStringBySettingName(fieldName, "radioOrientation");
		String disabledText = "";
		if (getTableBooleanBySettingName(fieldName, "disabled")) {
			disabledText = " disabled";
		}
		
		StringBuffer text = new StringBuffer();
		Set keysSet = radioButtonsHT.keySet();
	    Object[] keysArray = keysSet.toArray();
	    // Arrays.asList wraps the key array, so Collections.sort orders it in place. The keys must
	    // be Strings, both for the cast below and for natural sorting.
	    List keysList = Arrays.asList(keysArray);
	    Collections.sort(keysList);
	    ListIterator indx = keysList.listIterator();

	    while (indx.hasNext()) {
		    String currentOptionValue = (String) indx.next();
		    String currentOptionText = (String) radioButtonsHT.get(currentOptionValue);
		    String selectedText = "";
		    // Options are written with lowercased values, so matching ignores case. For example, a
		    // stored value "Active" checks the option keyed "ACTIVE".
		    if (getTableStringBySettingName(fieldName, "value").equalsIgnoreCase(currentOptionValue)) {
		    	selectedText = " checked";		    	
		    }
			text.append("<input type='radio' name='"+getTableStringBySettingName(fieldName, "fieldName")+"' "+
    						"id='"+getTableStringBySettingName(fieldName, "fieldId")+"' "+
    						"onClick='"+onClickText+"' "+
    						"value='"+escapeHtml(currentOptionValue.toLowerCase())+"'"+
    						disabledText + selectedText +
    						">"
    						+"<span class='propertyHeading'>"+escapeHtml(currentOptionText)+"</span>");
			// Any orientation other than "horizontal", including an empty one, stacks the buttons
			// with line breaks.
			if(buttonOrientation.equalsIgnoreCase("horizontal")) {
				//  Horizontal
				text.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			}
			else {
				//  Vertical
				text.append("<br/>");
			}
	    }
		return text.toString();
	}
 
	/**
	 * Only the "status" setting, in any case, gets values, and they come from the service handler,
	 * which must be set. Every other name gets an empty list.
	 */
	public List getRadioValuesList(String fieldName) {

		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug(">>> getRadioValuesList()");
		}
		List values = new ArrayList();

		if (fieldName.equalsIgnoreCase("status")) {
			values = this.serviceHandler.getStatusValuesList();
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getRadioValuesList()");
		}
		return values;
	}
	/**
	 * Same dispatch as getRadioValuesList, but it returns value-to-text pairs. details is passed
	 * to the service handler unchanged.
	 */
	public Hashtable getRadioValuesHT(String fieldName, boolean details) {

		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug(">>> getRadioValuesHT(): fieldName = " + fieldName);
		}
		Hashtable values = new Hashtable();

		if (fieldName.equalsIgnoreCase("status")) {
			values = this.serviceHandler.getStatusValuesHT(details);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getRadioValuesHT(): values = " + values.toString());
		}
		return values;
	}
 
	/**
	 * The submitted value is always the literal "true". The checked state comes from parsing the
	 * "value" attribute, so only "true" in any case checks the box.
	 */
	public String writeCheckboxField (String fieldName) {
		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug(">>> writeCheckboxField(): fieldName = " + fieldName);
		}
		String onClickText = getTableStringBySettingName(fieldName, "onClickText"); 
		String checkedText = "";
		if (getTableBooleanBySettingName(fieldName, "value")) {
			checkedText = " checked";
		}

		String disabledText = "";
		if (getTableBooleanBySettingName(fieldName, "disabled")) {
			disabledText = " disabled";
		}
		
		StringBuffer text = new StringBuffer();
			text.append("<input type='checkbox' name='"+getTableStringBySettingName(fieldName, "fieldName")+"' "+
					   "id='"+getTableStringBySettingName(fieldName, "fieldId")+"' "+
					   "value='true'"+
					   "onClick='"+onClickText+"'"+
					   checkedText + disabledText+
					   ">");
		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug("<<< writeCheckboxField(): fieldName = " + fieldName);
		}
		return text.toString();
	}
 

	/**
	 * The "length" attribute becomes a CSS width, so it needs a unit, for example "200px". Options
	 * follow Hashtable enumeration order and are not sorted, unlike the radio buttons.
	 */
	public String writeSelectField(String fieldName) {
		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug(">>> writeSelectField(): fieldName = " + fieldName);
		}
		String onClickText = getTableStringBySettingName(fieldName, "onClickText");
		String length = getTableStringBySettingName(fieldName, "length");

		String disabledText = "";
		boolean disabled = getTableBooleanBySettingName(fieldName, "disabled");
		if (disabled) {
			disabledText = " disabled";
		}

		StringBuffer text = new StringBuffer();

		text.append("<select name='"+getTableStringBySettingName(fieldName, "fieldName")+"' "+
		    "id='"+getTableStringBySettingName(fieldName, "fieldId")+"' "+
		    "style='width: "+length+"' "+
		    "onChange='"+onClickText+"'"+disabledText+
		    ">");	  

		String selectedValue = getTableStringBySettingName(fieldName, "value");
		Hashtable options = getSelectOptionValues(fieldName);
		Enumeration enumeration = options.keys();
		while(enumeration.hasMoreElements()) {
			String currentOptionValue = (String) enumeration.nextElement();
			String currentOptionText = (String) options.get(currentOptionValue);
			text.append("<option value='"+escapeHtml(currentOptionValue)+"'");
			// Case-insensitive match, so a stored "ldap" selects an option keyed "LDAP".
			if (currentOptionValue.equalsIgnoreCase(selectedValue)) {
				text.append(" selected");
			}
			text.append(">"+escapeHtml(currentOptionText)+"</option>");
		}		

		text.append("</select>");
		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug("<<< writeSelectField(): fieldName = " + fieldName);
		}
		return text.toString();
	}
 
	/**
	 * Only "authentication-provider", in any case, gets options. It returns the shared table, so
	 * changes a caller makes to the result change this object's state.
	 */
	public Hashtable getSelectOptionValues(String fieldName) {
		if (log.isDebugEnabled()) {
			log.debug(">>> getSelectOptionValues(): fieldName = " + fieldName);
		}
		Hashtable selectOptions = new Hashtable();

		if (fieldName.equalsIgnoreCase("authentication-provider")) {
			selectOptions = this.authenticationProvidersHT;
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getSelectOptionValues(): selectOptions = " + selectOptions.toString());
		}
		return selectOptions;
	}
	
	/**
	 * Fixed notice markup that uses no table data.
	 */
	public String createTabInactiveText() {
		

		StringBuffer textHtml = new StringBuffer();

		textHtml.append("" +
				"<table border='2' bgcolor='white' width='300' align='center'  style='font-size: 10pt'>"+
				"<tr><td><p align='center'>THIS PANEL IS NOT YET ACTIVE<br/>All elements are hardcoded<br/>Display may not resemble specs<br/>Selections will not be saved</p></td></tr>"+
				"</table>\n"			
		);
		return textHtml.toString();
	}

	/**
	 * groupsHT maps a group key, used as the option value, to an inner Hashtable whose "name"
	 * entry is the display text. The list is a 15-row multi-select that calls changesDetected() on
	 * change.
	 */
	public String createGroupsSelect(Hashtable groupsHT, String fieldName) {
		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug(">>> createGroupsSelect(): fieldName = " + fieldName + ", groupsHT = " + groupsHT.toString());
		}
		StringBuffer text = new StringBuffer();

		text.append("<select name='"+fieldName+"' "+
				"id='"+fieldName+"' "+
				"size='15' "+
				"multiple "+
				"style='width: 220' "+
				"onChange='changesDetected()'"+
				">");	  

		//  Sort the group keys case-insensitively

		Hashtable groupInfo = new Hashtable();
	    ArrayList kList = new ArrayList(groupsHT.keySet());
		// Case-insensitive order puts "admin", "Beta" and "cat" in that order, where natural order
		// would put "Beta" first.
		Collections.sort(kList,String.CASE_INSENSITIVE_ORDER);
		ListIterator indx = kList.listIterator();
		while (indx.hasNext()) {
			String currentOptionValue = (String) indx.next();
			log.debug("currentOptionValue = "+currentOptionValue);
			groupInfo = (Hashtable) groupsHT.get(currentOptionValue);
			String currentOptionText = (String) groupInfo.get("name");
			text.append("<option value='"+escapeHtml(currentOptionValue)+"'>"+escapeHtml(currentOptionText)+"</option>");
		}		
		text.append("</select>");
		if (log.isDebugEnabled()) {
			log.debug(" ");
			log.debug("<<< createGroupsSelect(): text = " + text.toString());
		}
		return text.toString();
	}
	
	/**
	 * Reverses convertArrayToString by removing every single quote and every space, including
	 * spaces inside items, and then splitting on commas. For example, "'a', 'b c'" becomes [a,
	 * bc]. An empty input gives a list holding one empty string.
	 */
	public static List convertStringToList(String inString) {
		if (log.isDebugEnabled()) {
			log.debug(">>> convertStringToList(): inString = "+inString);
		}

		String temp = "";
		String newString = "";
		//  strip single-quotes from input string
		StringTokenizer st = new StringTokenizer(inString, "'", false);
		while (st.hasMoreElements()) {
			temp = temp + st.nextElement();
		}

		//  strip spaces from input string
		st = new StringTokenizer(temp, " ", false);
		while (st.hasMoreElements()) {
			newString = newString + st.nextElement();
		}
		
		//  build the List from the clean string
		List outList = new ArrayList();
		int indx1 = 0;
		int indx2 = newString.indexOf(',');
		// After the first item, newString is cut to begin at its next comma, so indx1 is 1 from
		// then on. Tracing "a,b,c": add "a", newString becomes ",b,c"; add "b", newString becomes
		// ",c"; the loop ends and "c" is added after it.
		while (indx2 > 0) {
			temp = newString.substring(indx1, indx2);
			outList.add(temp);
			newString = newString.substring(newString.indexOf(',', indx2));
			indx1 = newString.indexOf(',') + 1;
			indx2 = newString.indexOf(',', indx1);
		}
		newString = newString.substring(indx1);
		outList.add(newString);
		if (log.isDebugEnabled()) {
			log.debug("<<< convertStringToList()");
		}
		return outList;
	}

	/**
	 * Wraps each element in single quotes and joins them with ", ". For example, {"a","b"} gives
	 * 'a', 'b', and an empty array gives "". Elements are not escaped, so a quote inside an
	 * element is lost when convertStringToList reads the string back.
	 */
	public static String convertArrayToString(String inArray[]) {
		if (log.isDebugEnabled()) {
			log.debug(">>> convertArrayToString()");
		}

		String outString = "";
		for (int cntr=0; cntr<inArray.length; cntr++) {
			outString = outString+"'"+inArray[cntr]+"'";
			if (cntr!=(inArray.length-1)) {
				outString=outString+", ";
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< convertArrayToString(): outString = " + outString);
		}
		return outString;
	}

	/**
	 * Every element must be a String, or toArray into String[] throws ArrayStoreException.
	 */
	public static String convertListToString(List inList) {
		if (log.isDebugEnabled()) {
			log.debug(">>> convertListToString()");
		}

		String elements[] = new String[0];
		elements = (String[]) inList.toArray(elements);
		String outString = convertArrayToString(elements);
		if (log.isDebugEnabled()) {
			log.debug("<<< convertListToString(): outString = " + outString);
		}
		return outString;
	}
	
	/**
	 * Drops every hyphen. For example, "authentication-provider" gives "authenticationprovider",
	 * and consecutive hyphens leave no trace.
	 */
	public static String compressFieldName(String name) {
		String returnValue = "";
		StringTokenizer st = new StringTokenizer(name,"-", false);
		while(st.hasMoreElements()) {
			returnValue = returnValue + st.nextElement();
		}

		return returnValue;
	}

	/**
	 * Does nothing unless debug logging is on. A null document logs a marker line instead of
	 * throwing.
	 */
	public static void printXMLDoc(Document xmlDoc, String comment) {
		if (log.isDebugEnabled()) {
			log.debug(">>> printXMLDoc()");
			String header = null;
			header = "--- xml doc start: "+comment+" --- ";
			String xmlString = null;
			if (xmlDoc==null) {
				xmlString = "***** xmlDocument was null *****";
			}
			else {
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlDoc);
			}
			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml doc end --- ");
			log.debug("<<< printXMLDoc()");
		}
	}

	public static void printXMLElement(Element xmlElement, String comment) {
		if (log.isDebugEnabled()) {
			String header = null;
			header = "--- xml element start: "+comment+" --- ";
			String xmlString = null;
			if (xmlElement==null) {
				xmlString = "***** xmlElement was null *****";
			}
			else {
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlElement);
			}
			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml element end --- ");
		}
	}

	/**
	 * Expects the same nested shape as the settings table. For each setting it logs the key, then
	 * its "value" line, then every other attribute, in Hashtable enumeration order.
	 */
	public void printUserHashtable(Hashtable inTable) {

		if (log.isDebugEnabled()) {
			StringBuffer output = new StringBuffer();
			StringBuffer otherKeys;
			String valueText = "";

			Enumeration enumeration = inTable.keys();
			while(enumeration.hasMoreElements()) {
				otherKeys = new StringBuffer();
				valueText = "";

				String key = (String) enumeration.nextElement();
				output.append("\n"+key);
				Hashtable subTable = (Hashtable) inTable.get(key);

				Enumeration sEnum = subTable.keys();
				while(sEnum.hasMoreElements()) {
					String svName = (String) sEnum.nextElement();
					// toString turns StringBuffer entries into text before they are appended.
					Object svValue = subTable.get(svName).toString();
					if ("value".equals(svName)) {
						valueText = svValue.toString();
					}
					else {
						otherKeys.append(svName+" = "+svValue+", ");
					}
				}
				output.append("\n   value = "+valueText+"\n   "+otherKeys.toString());
			}
			log.debug("\n --- printUserHashtable ---"+output.toString()+"\n --- end printUserHashtable ---");
		}
	}

 
}
