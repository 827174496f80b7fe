/*
 * Supports a multi-step batch load of users, taken either from an uploaded XML file or from an
 * LDAP search, by reading and reshaping data through a user manager bean that is obtained again on
 * each call. Source data first becomes a JDOM document through convertXMLtoDoc or
 * convertLdapSearchResultsToDoc. getUploadUserData then marks each user as new or existing, while
 * getSDDGroupInfo and getSDDPolicyInfo build the lookup tables for the group and policy choices.
 * The caller keeps these tables and the user's selections in a BatchLoadObject. The selection
 * summaries, createUserUploadDoc, batchLoadSelections and getResultsSummaryInfo read them back
 * from that object, so they must be stored there before those methods run. Most methods log a
 * failure and rethrow a new Exception, so callers learn only which step failed and the details
 * stay in the log.
 */
package com.ralnoro.ibiomatics.p21.portal.batchload;

import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;
import com.ralnoro.ibiomatics.p21.server.security.UserLoadResult;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.batchload.LDAPConnection;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.upload.FormFile;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

/**
 * Helper for batch loading users from uploaded XML files or LDAP searches.
 */
public final class BatchLoadServiceHandler {

	/**
	 * Shared by all instances; every debug message is built inside an isDebugEnabled check, so no
	 * string building happens when debug logging is off.
	 */
	private static Log log = LogFactory.getLog(BatchLoadServiceHandler.class.getName());
	Locale locale = null;

	public BatchLoadServiceHandler(Locale locale) throws ActionException {
	}

	/**
	 * Creates a fresh local user manager bean from its home on every call instead of caching one,
	 * so each public method here works with its own bean. Any lookup or create failure is printed
	 * and replaced by a plain Exception with no message.
	 */
	public UserManagerLocal getUserManagerBean() throws Exception {

		if (log.isDebugEnabled())
		{
			log.debug(">>> getUserManagerBean()"); 
		}

		UserManagerLocal bean = null;
		try
		{
			bean = UserManagerUtil.getLocalHome().create();
		}
		catch (Exception ex)
		{
			FileUtils.printException(ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getUserManagerBean(): bean = " + bean.toString());
		}

		return bean;
	}
	
	/**
	 * Returns every username the user manager knows, in the bean's order; getUploadUserData sorts
	 * this array itself before it searches it.
	 */
	public String[] getCurrentSDDUsers() throws Exception 
	{
		log.debug(">>> getCurrentSDDUsers()");

		UserManagerLocal bean = getUserManagerBean();
		String[] sddUsers = null;
		try
		{
			sddUsers = bean.findAllUsernames();
		}
		catch (Exception e) 
		{
			log.error("Error finding users", e);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getCurrentSDDUsers(): sddUsers = " + sddUsers.toString() + ", sddUsers.length = " + sddUsers.length);
		}

		return sddUsers;
	}

	/**
	 * Turns the bean's current licensed user count into a decimal string, for example 42 becomes
	 * "42", so it can be stored in the Hashtable results beside other strings.
	 */
	public String getCurrentSDDUserCnt() throws Exception
	{
		log.debug(">>> getCurrentSDDUserCnt()");

		UserManagerLocal bean = getUserManagerBean();
		String currentSDDUserCnt = "";
		try
		{
			currentSDDUserCnt = (new Integer(bean.getCurrentLicensedUsers())).toString();
		}
		catch (Exception ex)
		{
			log.error("error finding current users", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getCurrentSDDUserCnt: currentSDDUserCnt=" + currentSDDUserCnt);
		}

		return currentSDDUserCnt;
	}

	/**
	 * Unlike getMaxSDDUserCnt, this passes on the bean's own display string for the licence limit
	 * unchanged, with no number conversion.
	 */
	public String getCurrentSDDUserCntDisplay() throws Exception
	{
		log.debug(">>> getCurrentSDDUserCntDisplay()");

		UserManagerLocal bean = getUserManagerBean();
		String currentSDDUserCntDisplay = "";
		try
		{
			currentSDDUserCntDisplay = bean.getMaxLicensedUsersString();
		}
		catch (Exception ex)
		{
			log.error("error finding current users display", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getCurrentSDDUserCntDisplay: currentSDDUserCntDisplay=" + currentSDDUserCntDisplay);
		}

		return currentSDDUserCntDisplay;
	}

	public String[] getPasswordRules() throws Exception
	{
		log.debug(">>> getPasswordRules()");

		UserManagerLocal bean = getUserManagerBean();
		// Starts as an empty array but is replaced by whatever the bean returns; a failure throws
		// instead of falling back to the empty array.
		String[] passwordRules = new String[0];
		try
		{
			passwordRules = bean.getPasswordRules();
		}
		catch (Exception ex)
		{
			log.error("error getting password rules", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getPasswordRules: passwordRules=" + passwordRules);
		}

		return passwordRules;
	}

	/**
	 * Same conversion as getCurrentSDDUserCnt but for the licence maximum, for example 100 becomes
	 * "100".
	 */
	public String getMaxSDDUserCnt() throws Exception
	{
		log.debug(">>> getMaxSDDUserCnt()");

		UserManagerLocal bean = getUserManagerBean();
		String maxSDDUserCnt = "";
		try
		{
			maxSDDUserCnt = (new Integer(bean.getMaxLicensedUsers())).toString();
		}
		catch (Exception ex)
		{
			log.error("error finding max users", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getMaxSDDUserCnt: maxSDDUserCnt=" + maxSDDUserCnt);
		}

		return maxSDDUserCnt;
	}


	public Document getPlatformPolicies() throws Exception
	{
		log.debug(">>> getPlatformPolicies()");
		// The empty Document is only a placeholder, because a successful call replaces it and a
		// failure throws.
		Document platformPoliciesDoc = new Document();

		try
		{
			UserManagerLocal bean = getUserManagerBean();
			platformPoliciesDoc = bean.getPolicies();
		}
		catch (Exception ex)
		{
			log.error("error retrieving policies", ex);
			throw new Exception();
		}

		// Dumps the policies XML to the debug log; printXMLDoc does nothing when debug is off.
		printXMLDoc(platformPoliciesDoc, "platformPoliciesDoc");
		if (log.isDebugEnabled())
		{
			log.debug("<<< getPlatformPolicies");
		}

		return platformPoliciesDoc;
	}

	/**
	 * Each row of the returned order has the policy name or a marker in column 0, and a group code
	 * in column 1 on group rows; getPoliciesSelectionSummaryData walks it in exactly that form.
	 */
	public String[][] getPoliciesDisplayOrder() throws Exception 
	{
		log.debug(">>> getPoliciesDisplayOrder()");
		String[][] order = new String[0][0];

		try
		{
			order = MenuConfiguration.getMenuConfiguration().getPolicyDisplayOrder();
		}
		catch (Exception ex)
		{
			log.error("error retrieving policies ORDER", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getPoliciesDisplayOrder");
		}

		return order;
	}

	/*****************************************************
	 * LDAP connection utilities
	 *****************************************************/

	public LDAPConnection getLDAPConnection(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getLDAPConnectionObject()");
		}

		// Opens a connection from the object's connect properties. A connection that reports it is
		// not connected is dropped, so null is both stored on blo and returned, and
		// getLDAPSearchResults then skips the search.
		LDAPConnection lco = null; 
		try
		{
			lco = new LDAPConnection(blo.getLdapConnectProperties());
			if (lco != null)
			{
				if (!lco.isConnected())
				{
					lco = null;		
				}
			}
			// Stored even when null, so a later search cannot pick up an earlier connection left
			// on blo.
			blo.setLdapConnection(lco);

		}
		catch (Exception ex)
		{
			FileUtils.printException(ex);
			log.error(ex.toString());
			// Unlike most methods here, the original exception is rethrown, so the caller sees the
			// real cause.
			throw ex;
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getLDAPConnectionObject(): lco = " + lco);
		}

		return lco;
	}

	public List getSearchFieldList(Hashtable fieldMap)
	{

		if (log.isDebugEnabled())
		{
			log.debug(">>> getSearchFieldList()");
		}
		
		// Collects the keys of the field map, which are the LDAP attribute names, since
		// convertLdapSearchResultsToDoc looks up each returned LDAP attribute name in the same
		// map. The order follows Hashtable enumeration and is not sorted.
		List sfl = new ArrayList();
	
		Enumeration enumeration = fieldMap.keys();
		while (enumeration.hasMoreElements()) 
		{ 
			sfl.add((String)enumeration.nextElement());
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getSearchFieldList(): sfl = " + sfl.toString());
		}

		return sfl;
	}
	

	public Hashtable getLDAPSearchResults(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getLDAPSearchResults()");
		}

		// Stays empty and is returned as is when the search is skipped; in that case blo's earlier
		// results are left untouched.
		Hashtable searchResults = new Hashtable();
		try
		{
			Hashtable searchCriteria = blo.getLdapSearchCriteria();
			List searchFieldsList = getSearchFieldList(blo.getLdapSearchFieldsMap());
			LDAPConnection lco = blo.getLdapConnection();
			// All three preconditions must hold: at least one criterion, at least one mapped field
			// and a live connection from getLDAPConnection. Otherwise nothing is searched and no
			// error is raised.
			if (!searchCriteria.isEmpty() && !searchFieldsList.isEmpty() && lco != null)
			{
				// The mapped LDAP attribute names are handed to the connection as a string array
				// property before the search runs.
				lco.setStringArrayProperty("ldap.search.fields", (String[])searchFieldsList.toArray(new String[0]));
				
				String base = (String)searchCriteria.get("ldapCriteriaBase");
				String filter = (String)searchCriteria.get("ldapCriteriaFilter");
				// The scope must be stored in the criteria as an Integer; a value of another type
				// throws ClassCastException, which is logged and rethrown.
				Integer scope = (Integer)searchCriteria.get("ldapCriteriaScope");
				String groupAttr = (String)searchCriteria.get("ldapCriteriaGroupAttr");
				// A missing group attribute criterion is passed on as an empty string rather than
				// null.
				if (groupAttr == null) {groupAttr = "";}
				lco.setProperty("ldap.group.attribute.name", groupAttr);

				searchResults = lco.search(base, filter, scope);
				// Saved on blo because convertLdapSearchResultsToDoc reads the results from there,
				// not from this return value.
				blo.setLdapSearchResults(searchResults);
			}
			
		}
		catch (Exception ex)
		{
			FileUtils.printException(ex);
			log.error(ex.toString());
			throw ex;
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getLDAPSearchResults(): searchResults = " + searchResults.toString());
		}

		return searchResults;
	}

	/*****************************************************
	 * Data-gathering methods for prerequisites and checking
	 *****************************************************/
	public Hashtable getUserFields() throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>>  getUserFields()");
		}
		// Reads the user schema from the settings handler and sorts the elements of the
		// complexType named userType into required and optional field names. The result holds two
		// String arrays, under ldapSearchRequiredFields and ldapSearchOptionalFields.
		Hashtable userFieldsHT = new Hashtable();

		try
		{ 

			List userRequiredFields = new ArrayList();
			List userOptionalFields = new ArrayList();

			Document requiredFieldsDoc = UserSettingsServiceHandler.getUserSchemaDoc(
						getUserManagerBean());

			Element rootElement = requiredFieldsDoc.getRootElement();
			Namespace namespace = rootElement.getNamespace(); 

			// Only direct complexType children of the root in the root's namespace are checked,
			// and the first one named userType, ignoring case, wins.
			List children = rootElement.getChildren("complexType", namespace);
			ListIterator 
			indx = children.listIterator();
			Element userElement = null;
			while (indx.hasNext())
			{
				Element child = (Element) indx.next();
				// A complexType with no name attribute makes this call throw NullPointerException,
				// which fails the whole method.
				if (child.getAttributeValue("name").equalsIgnoreCase("userType"))
				{
				   userElement = child;
				   break;
				}
			}
			// If no userType type exists, both arrays are returned empty rather than raising an
			// error.
			if (userElement != null)
			{
				Element seqElem = userElement.getChild("sequence", namespace);
				// getChildren() without a namespace returns every child element of the sequence,
				// whatever its namespace.
				children = seqElem.getChildren();

				indx = children.listIterator();
				Element child;
				String attrName, type;
				int numReq;
				while (indx.hasNext())
				{
					child = (Element) indx.next();
					attrName = child.getAttributeValue("name"); 
					// The password is skipped, so it never appears among the required or optional
					// fields.
					if (attrName.equalsIgnoreCase("password")) //skip password
					{
						continue;
					} 
					// A minOccurs of 1 or more makes the field required, and 0 sends it to the
					// optional check. A child without minOccurs makes Integer.valueOf throw, which
					// fails the whole method.
					numReq = Integer.valueOf(child.getAttributeValue("minOccurs")).intValue();
					if (numReq > 0)
					{
						log.debug("adding REQUIRED field: " + attrName);
						
						userRequiredFields.add(attrName);
						continue;
					}

					//otherwise keep only the string-typed fields as optional
					type = child.getAttributeValue("type");
					if (type != null) //paranoia check
					{
						// The match is on the type text as written, ignoring case, so "string" and
						// "String" qualify but a prefixed form such as "xs:string" does not;
						// non-string optional fields are dropped.
						if (type.toUpperCase().startsWith("STRING"))
						{
							log.debug("adding OPTIONAL field: " + attrName);
							userOptionalFields.add(attrName);
						}
					}
				}
			}

			// toArray with a typed empty array gives String[] rather than Object[], which the
			// callers cast back.
			userFieldsHT.put("ldapSearchRequiredFields", (String[])userRequiredFields.toArray(new String[0]));
			userFieldsHT.put("ldapSearchOptionalFields", (String[])userOptionalFields.toArray(new String[0]));

		}
		catch (Exception ex)
		{
			log.error(ex.toString());
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getUserFields(): userFieldsHT=" + userFieldsHT.toString());
		}

		return userFieldsHT;
	}

	public Hashtable getUploadUserData(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getUploadUserData");
		}

		// Builds the review table for an uploaded file. Each user element becomes a Hashtable of
		// child element name to text, plus loadUserType set to "sdd" when the username already
		// exists in the user manager and "new" otherwise.
		Hashtable uploadUserInfo = new Hashtable();

		try
		{ 
			String[] currentSDDUsers = getCurrentSDDUsers();
			// Sorting is needed for the binary search below. The comparison is case-sensitive, so
			// "ABC" and "abc" count as different users.
			Arrays.sort(currentSDDUsers);

			if (log.isDebugEnabled())
			{
				log.debug("dumping first 10 records of currentSDDUsers array (sorted)");
				// Shows at most the first ten sorted names, to keep the debug log short.
				for (int t=0; t<10 && t<currentSDDUsers.length; t++)
				{
					log.debug("currentSDDUsers[" + t + "]=" + currentSDDUsers[t]);
				}
			}

			Document inputDoc = blo.getUploadDetailsDoc();

			// build user data table
			Element rootElement = inputDoc.getRootElement();
				 
			// Only direct children named user, with no namespace, are read; other root children
			// are ignored.
			List rootChildren = rootElement.getChildren("user");
			ListIterator rootIndx = rootChildren.listIterator();
			
			Hashtable userData = new Hashtable();
			int cnt = 1;
			while (rootIndx.hasNext())
			{
				cnt++;

				Element userElem = (Element)rootIndx.next();

				List userAttrs = userElem.getChildren();
				ListIterator attrIndx = userAttrs.listIterator();

				String userid= "";
				Element attrElem;
				String attrName, attrValue;
				Hashtable userElems = new Hashtable();
				while (attrIndx.hasNext())
				{
					attrElem = (Element)attrIndx.next();
					attrName = attrElem.getName();

					attrValue = attrElem.getText();
					if (attrValue == null) {attrValue = ""; }
					// If several username children exist, the last one wins; every child, the
					// username included, is still stored under its own element name.
					if (attrName.equalsIgnoreCase("username"))
					{
						userid = attrValue;
					}
					userElems.put(attrName, attrValue);
				}

				// userid starts as an empty string, so a user element with no username child is
				// still stored, under an empty key. A later user with the same key, duplicates
				// included, replaces the earlier entry.
				if (userid != null)
				{
					String userType = "new";
					if (log.isDebugEnabled())
					{
						log.debug("userid=" + userid);
					}
					if (Arrays.binarySearch(currentSDDUsers, userid) >= 0)
					{
						if (log.isDebugEnabled())
						{
							log.debug("userid " + userid + " found" );
						}
						userType = "sdd";
					}
					userElems.put("loadUserType", userType);
					userData.put(userid, userElems);
				}
			}



			Set keysSet = userData.keySet();
			// A Hashtable has no order, so the sorted username array is returned separately under
			// loadUserSortedKeys to fix the display order.
			String[] keysArray = (String[])keysSet.toArray(new String[0]);
			Arrays.sort(keysArray);
				 
			uploadUserInfo.put("loadUserData", userData);
			// The current licensed count is fetched through a second bean created by
			// getCurrentSDDUserCnt.
			uploadUserInfo.put("sddCurrentUsersCount", getCurrentSDDUserCnt());
			uploadUserInfo.put("loadUserSortedKeys", keysArray);

		}
		catch (Exception ex)
		{
			log.error(ex.toString());
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getUploadUserData: uploadUserInfo=" + uploadUserInfo.toString());
		}

		return uploadUserInfo;
	}

	public Hashtable getSDDGroupInfo() throws Exception 
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getSDDGroupInfo()");
		}

		// Gives the caller three views of the same groups: a name-keyed table, an ID-keyed table
		// and a sorted name array. It also gives the ID list in Hashtable enumeration order; each
		// view shares the same per-group Hashtable.
		Hashtable sddGroupHT = new Hashtable();
		List groupIDs = new ArrayList();
		List groupNames = new ArrayList();

		try
		{

			UserSettingsServiceHandler ussh = new UserSettingsServiceHandler();
			Hashtable detailedGroupInfo = ussh.getDetailGroupsInfo();
			// groupsHT is expected to be keyed by group ID, with each value a Hashtable that holds
			// at least name and description.
			Hashtable groupsHT = (Hashtable)detailedGroupInfo.get("groupsHT");

			Hashtable newHT = new Hashtable();
			Hashtable newHTbyID = new Hashtable();
			String groupID, groupName, groupDesc;
			Enumeration enumeration = groupsHT.keys();
			Hashtable groupInfo, groupElems;
			while (enumeration.hasMoreElements()) 
			{ 
				groupID = (String)enumeration.nextElement();
				groupInfo = (Hashtable)groupsHT.get(groupID);
				groupName = (String)groupInfo.get("name");
				groupDesc = (String)groupInfo.get("description");

				if (log.isDebugEnabled())
				{
					log.debug("groupID=" + groupID + ", groupName=" + groupName + ", groupDesc=" + groupDesc);
				}

				// Hashtable rejects null values, so a group with no name or no description makes
				// put throw, and the whole method fails.
				groupElems = new Hashtable();
				//name, description, groupid
				groupElems.put("sddGroupID", groupID); 
				groupElems.put("sddGroupName", groupName); 
				groupElems.put("sddGroupDesc", groupDesc); 

				groupNames.add(groupName);
				groupIDs.add(groupID);

				// Two groups with the same name leave only the later one in the name-keyed table.
				// Both stay in the by-ID table and the ID list, and the sorted name array holds
				// the name twice.
				newHT.put(groupName, groupElems);
				newHTbyID.put(groupID, groupElems);
			}

			if (log.isDebugEnabled())
			{
				log.debug("newHT = " + newHT.toString());
			}

			String[] groupNamesArray = (String[])groupNames.toArray(new String[0]);
			// Sorted names give the display order for the name-keyed table.
			Arrays.sort(groupNamesArray);

			sddGroupHT.put("sddGroupDetails", newHT);
			sddGroupHT.put("sddGroupDetailsByID", newHTbyID);
			sddGroupHT.put("sddGroupSortedKeys", groupNamesArray);
			// Unlike the names, the ID list is not sorted and follows enumeration order.
			sddGroupHT.put("sddGroupIDsList", (String[])groupIDs.toArray(new String[0]));

		}
		catch (Exception ex)
		{
			log.error("error retrieving groups ", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{ 
			log.debug("<<< getSDDGroupInfo(): sddGroupHT=" + sddGroupHT.toString());
		}

		return sddGroupHT;
	}

	
	public Hashtable getSDDPolicyInfo() throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getSDDPolicyInfo()");
		}

		// Returns the sorted policy names with a parallel array of descriptions, where index i of
		// sddPolicyDescs belongs to index i of sddPolicyNames, and also the menu display order.
		Hashtable policyInfoHT = new Hashtable();

		try
		{

			Document systemPoliciesInfo = getPlatformPolicies();
			String[][] policiesDisplayOrder = getPoliciesDisplayOrder();

			//build the policy names and descs lists
			Element rootElement = systemPoliciesInfo.getRootElement();
			List valuesList = rootElement.getChildren();
			ListIterator vIndx = valuesList.listIterator();
			Element vElement = null;
	
			Vector policyNames = new Vector();
			while (vIndx.hasNext())
			{
				vElement = (Element)vIndx.next();
				// Names are trimmed before sorting, and a policy element without a name attribute
				// throws NullPointerException here.
				policyNames.add(vElement.getAttributeValue("name").trim());
			}

			
			String[] policyNamesArray = (String[])policyNames.toArray(new String[0]);
			// For example, names " b" and "a" become the sorted array ["a", "b"], and each
			// description is later placed at its name's index by binary search.
			Arrays.sort(policyNamesArray);
			String[] policyDescsArray = new String[policyNamesArray.length];

			vIndx = valuesList.listIterator();
			while (vIndx.hasNext())
			{
				vElement = (Element)vIndx.next();
				String currPolicyName = vElement.getAttributeValue("name");
				// getChildText gives null when there is no description child, and that null is
				// what ends up in the array slot.
				String currPolicyDesc = vElement.getChildText("description");
				// The lookup trims the attribute the same way the sorted names were trimmed.
				int pos = Arrays.binarySearch(policyNamesArray, currPolicyName.trim());
				// With duplicate names the binary search returns just one of the matching
				// positions, so one slot can receive both descriptions in turn while the other
				// stays null.
				if (pos >= 0)
				{
					policyDescsArray[pos] = currPolicyDesc;
				}

				if (log.isDebugEnabled())
				{
					log.debug("pos=" + pos + ", currPolicyName=" + currPolicyName + ", currPolicyDesc=" + currPolicyDesc);
				}

			}

			//System policy names and descs
			policyInfoHT.put("sddPolicyNames", policyNamesArray);
			policyInfoHT.put("sddPolicyDescs", policyDescsArray);

			//System policies summary display order and groupings
			policyInfoHT.put("sddPolicyOrder", policiesDisplayOrder);

		}
		catch (Exception ex)
		{
			log.error("error getting SDD Policy Info", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getSDDPolicyInfo()");
		}

		return policyInfoHT;

	}
	

	/*****************************************************
	 * Gather users/groups/policies selection summary
	 *****************************************************/

	public String[] getUsersSelectionSummaryData(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getUsersSelectionSummaryData()");
		}

		// Builds "username (firstname lastname)" for each uploaded user whose username is among
		// the selections, in upload document order, for example "u1 (First Last)".
		List selections = new ArrayList();
		try
		{
			Document uploadDocument = blo.getUploadDetailsDoc();
			String[] selectedUsers = blo.getSelectedUploadObjects();
			// Sorted so the binary search below works; the sort acts on the array blo hands back.
			Arrays.sort(selectedUsers);

			Element rootElement = uploadDocument.getRootElement();
 
 			List children = rootElement.getChildren("user");
			ListIterator indx = children.listIterator();

			String userid, displayText;
			while (indx.hasNext())
			{
				Element userElem = (Element)indx.next();
				userid = userElem.getChildText("username");
				
				displayText = "";
				// A user element without a username child is skipped, and a username that appears
				// twice in the document is listed twice.
				if (userid != null && Arrays.binarySearch(selectedUsers, userid)>=0)
				{
					// A missing firstname or lastname is joined as the text "null", because string
					// concatenation turns a null into that word.
					displayText = userid + " (" +
							userElem.getChildText("firstname") + " " + 
							userElem.getChildText("lastname") + ")";

					selections.add(displayText);

					if (log.isDebugEnabled())
					{
						log.debug("displayText=" + displayText);
					}
					

				}

			}

		}
		catch (Exception ex)
		{
			log.error("error creating user selection summary data", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getUsersSelectionSummaryData()");
		}

		return (String[])selections.toArray(new String[0]);
	}

	public String[] getGroupsSelectionSummaryData(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getGroupsSelectionSummaryData()");
		}

		// Lists the selected groups by name, with the description in brackets when one is present.
		// Selections are group IDs, but the walk goes over the name-keyed table, so the order
		// follows Hashtable enumeration, and groups sharing a name are shown once.
		List selections = new ArrayList();
		
		try
		{
			String[] selectedGroups = blo.getSelectedSDDUserGroups();
			Arrays.sort(selectedGroups);

			if (log.isDebugEnabled())
			{
				log.debug("dumping selectedGroups array");
				for (int t=0; t<selectedGroups.length; t++)
				{
					log.debug("selectedGroups[" + t + "]=" + selectedGroups[t]);
				}
			}

			Hashtable sddGroupInfo = blo.getSDDGroupInfo();
			// groupIDs is read but the walk below uses the detail table instead.
			String[] groupIDs = (String[])sddGroupInfo.get("sddGroupIDsList");
			Hashtable groupDetails = (Hashtable)sddGroupInfo.get("sddGroupDetails");

			Enumeration allGroups = groupDetails.keys();
			String groupName, groupID, groupDesc;
			Hashtable groupInfo;
			int pos;
			String groupText;
			while (allGroups.hasMoreElements())
			{
				groupName = (String)allGroups.nextElement();
				groupInfo = (Hashtable) groupDetails.get(groupName);
				groupID = (String)groupInfo.get("sddGroupID");
				// Matched by group ID, because the selections hold IDs and not names.
				pos = Arrays.binarySearch(selectedGroups, groupID);
				if (pos >= 0)
				{
					groupText = groupName;
					groupDesc = (String)groupInfo.get("sddGroupDesc");
					// For example, a group named Admins with description "All admins" shows
					// "Admins (All admins)", while an empty or missing description shows just
					// "Admins".
					if (groupDesc != null)
					{
						if  (!groupDesc.equals("")) 
						{
							groupText += " (" + groupDesc + ")";
						}
					}

					selections.add(groupText);

					if (log.isDebugEnabled())
					{
						log.debug("groupID=" + groupID + ", groupName=" + groupName + ", groupDesc=" + groupDesc +
									", groupText=" + groupText);
					}
					
				}
			} 
		}
		catch (Exception ex)
		{
			log.error("error creating groups selection summary data", ex);
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getGroupsSelectionSummaryData()");
		}

		return (String[])selections.toArray(new String[0]);
	}

	public String[][] getPoliciesSelectionSummaryData(BatchLoadObject blo)
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> getPoliciesSelectionSummaryData()");
		}

		// Rows are gathered as two lists filled in pairs, so index i of both lists makes one
		// output row.
		List policyGroupsList = new ArrayList();
		List policyNamesList = new ArrayList();

		try
		{

			// This method declares no exceptions. Any failure, such as a null selection array
			// making the sort throw, is logged, and the rows gathered so far are returned.
			String[] selectedPolicies = blo.getSelectedSDDPolicies();
			Arrays.sort(selectedPolicies);

			Hashtable sddPolicyInfo = blo.getSDDPolicyInfo();

			String[] policyNames = (String[])sddPolicyInfo.get("sddPolicyNames");
			String[] policyDescs = (String[])sddPolicyInfo.get("sddPolicyDescs");
			String[][] policiesDisplayOrder = (String[][])sddPolicyInfo.get("sddPolicyOrder");

			String currentPolicyName = null;
			String currentPolicyGroupCode = null;		// equivalent to group code
			String previousPolicyGroupCode = null;		// equivalent to group code
			String currentPolicyDesc = null;

			int count = 0;
			int pos;
			int groupCnt = 0;


			if (log.isDebugEnabled())
			{
				log.debug("dumping selectedPolicies array");
				for (int t=0; t<selectedPolicies.length; t++)
				{ 
					log.debug("selectedPolicies[" + t + "]=" + selectedPolicies[t]);
				}
			}

			// Walks the display order. Rows marked _lineBreak_ are ignored, and _groupName_ rows
			// open a new group whose code is in column 1. Any other row names a policy and adds a
			// group code and description pair when selected. For example, with rows [_groupName_,
			// G1], [p1], [p2], [_groupName_, G2], [p3] and only p1 selected, the result is [G1,
			// desc of p1] and [G2, noneSelectedForGroup].
			for (int p=0; p<policiesDisplayOrder.length; p++)
			{
				currentPolicyName = policiesDisplayOrder[p][0];
				if ("_lineBreak_".equals(currentPolicyName))
				{ 
					//do nothing
				}
				else if ("_groupName_".equals(currentPolicyName))
				{

					// On reaching a new group marker, the group just finished gets a
					// noneSelectedForGroup placeholder row if none of its policies were selected.
					// At the first marker both codes are still null, so no row is added.
					if (previousPolicyGroupCode != currentPolicyGroupCode)
					{
						if (groupCnt == 0)
						{
							policyGroupsList.add(currentPolicyGroupCode);
							policyNamesList.add("noneSelectedForGroup");
						}

					}

					previousPolicyGroupCode = currentPolicyGroupCode;						
					// Policies listed before the first _groupName_ row are grouped under a null
					// code.
					currentPolicyGroupCode = policiesDisplayOrder[p][1];
					groupCnt = 0;
				}
				else if (Arrays.binarySearch(selectedPolicies, currentPolicyName) >= 0)
				{

					currentPolicyDesc = "";
					// The description comes from the sorted names of getSDDPolicyInfo; an unknown
					// name gives an empty description.
					pos = Arrays.binarySearch(policyNames, currentPolicyName);
					if (pos >= 0)
					{
						currentPolicyDesc = policyDescs[pos];
					}

					policyGroupsList.add(currentPolicyGroupCode);
					policyNamesList.add(currentPolicyDesc);
					// count only feeds the debug log.
					count = count + 1;
					groupCnt = groupCnt + 1;
				}

				if (log.isDebugEnabled()) 
				{
					log.debug("groupCnt=" + groupCnt + ", count=" + count +
						", currentPolicyName=" + currentPolicyName +
						", currentPolicyGroupCode=" + currentPolicyGroupCode  +
						", previousPolicyGroupCode=" + previousPolicyGroupCode  +
						", currentPolicyDesc=" + currentPolicyDesc);


				}
			}

			//check if last group was completely unselected
			if (groupCnt == 0)
			{
				// Also covers an empty display order, where the loop never runs and the single row
				// returned is a null group with noneSelectedForGroup.
				policyGroupsList.add(currentPolicyGroupCode);
				policyNamesList.add("noneSelectedForGroup");
			}


			if (log.isDebugEnabled())
			{
				log.debug("selectedPolicies.length=" + selectedPolicies.length + ", policyGroupsList.size =" + policyGroupsList.size());
			}


		}
		catch (Exception ex)
		{
			// Swallowed on purpose so a summary page can still render with whatever rows were
			// collected.
			log.error("error creating policy selection summary data", ex);
			//don't care
		}

		//convert list to 2 dim array
		int listSize = policyGroupsList.size();
		// Each row is [group code, policy text], built from the paired lists.
		String[][] selections = new String[listSize][2];

		int count = 0;
		for (int p=0; p<listSize; p++)
		{
			String policyGroup = (String)policyGroupsList.get(p);
			String policyText = (String)policyNamesList.get(p);
			if (log.isDebugEnabled())
			{
				log.debug("count = " + count + ", policyGroup = " + policyGroup + ",  policyText=" + policyText);
			}
			selections[count][0] = policyGroup; 
			selections[count][1] = policyText; 
			count++;
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< getPoliciesSelectionSummaryData()");
		}

		return selections;
	}

	/*****************************************************
	 * User upload main utilities
	 *****************************************************/


	public Document createUserUploadDoc(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> createUserUploadDoc()");
		}

		// Builds the users document for the load. There is one user element per selected username,
		// whose children follow the bean's template user XML in order, each taking the uploaded
		// value if present and the template default otherwise. Every user then gets the same
		// policies and groups sections built from the selections.
		Element rootElement = new Element("users");
		Document userDoc = new Document(rootElement);

		try 
		{
			//create hashtable of userid=hashtable of name-value pairs from input doc
			Document uploadDetailsDoc = blo.getUploadDetailsDoc();
			String detailsUserID;
			Hashtable detailsHT = new Hashtable();
			Element detailsRoot = uploadDetailsDoc.getRootElement();
			List detailsChildren = detailsRoot.getChildren("user");
			ListIterator detailsIndx = detailsChildren.listIterator();
			Hashtable userDetails; 
			Element detailsUserElem, userElem;
			while (detailsIndx.hasNext())
			{
				detailsUserElem = (Element)detailsIndx.next();
				// Details are keyed by username, so a user element without one is stored under an
				// empty key and replaces any earlier such user.
				detailsUserID = "";

				userDetails = new Hashtable();
				List userInfoList = detailsUserElem.getChildren();
				ListIterator userIndx = userInfoList.listIterator();
				while (userIndx.hasNext())
				{
					userElem = (Element)userIndx.next();
					if (userElem.getName().equalsIgnoreCase("username"))
					{
						detailsUserID = userElem.getText();
					}
					userDetails.put(userElem.getName(), userElem.getText());
				}

				detailsHT.put(detailsUserID, userDetails);
			}

			if (log.isDebugEnabled())
			{
				log.debug("detailsHT = " + detailsHT.toString());
			} 

			UserManagerLocal userManagerBean = getUserManagerBean(); 
			Document templateDoc = new Document(userManagerBean.getUserXML());
			Element templateRoot = templateDoc.getRootElement();
			// The template is only read: its names and texts are copied into new elements, so each
			// generated user leaves the template unchanged.
			List templateElemList = templateRoot.getChildren();

			String[] selectedUploadObjects = blo.getSelectedUploadObjects();
			String[] selectedSDDUserGroups = blo.getSelectedSDDUserGroups();
			String[] selectedSDDPolicies = blo.getSelectedSDDPolicies();
			String assignedPassword = blo.getAssignedPassword();
			Hashtable sddGroupDetailsById = (Hashtable)blo.getSDDGroupInfo().get("sddGroupDetailsByID");

			Element newUserElem, newPolicyElem, newGroupElem, settingElement, userPoliciesElem, userGroupsElem, userInfoElem;
			ListIterator templateListIndx;
			String settingName, settingValue, inputSettingValue, groupID, groupName;
			Hashtable groupInfo;
			userDoc.getRootElement();
		
			for (int u=0; u<selectedUploadObjects.length; u++)
			{
				String selectedUserID = selectedUploadObjects[u];

				newUserElem = new Element("user");

				// A selected username missing from the upload details gives a null table, and the
				// lookup below then throws, failing the whole document.
				userDetails = (Hashtable)detailsHT.get(selectedUserID);
				templateListIndx = templateElemList.listIterator();
				while (templateListIndx.hasNext())
				{
					settingElement = (Element)templateListIndx.next();
					settingName = settingElement.getName(); 
					settingValue = settingElement.getText(); 
					// Uploaded fields that are not in the template are left out, because only
					// template element names are looked up.
					inputSettingValue = (String)userDetails.get(settingName);
					if (inputSettingValue != null)
					{
						settingValue = inputSettingValue;
					}

					// Checked after the uploaded value is applied, so every user gets the assigned
					// password whatever the file contained.
					if (settingName.equalsIgnoreCase("password"))
					{
						settingValue = assignedPassword;
					}

					userInfoElem = new Element(settingName);
					userInfoElem.setText(settingValue);
					newUserElem.addContent(userInfoElem);
				}

				userPoliciesElem = new Element("policies");
				// Policy names are written as given in the selection, with no lookup.
				for (int p=0; p<selectedSDDPolicies.length; p++)
				{
					newPolicyElem = new Element("policy");
					newPolicyElem.setText(selectedSDDPolicies[p]);

					userPoliciesElem.addContent(newPolicyElem);
				}
				newUserElem.addContent(userPoliciesElem); 

				userGroupsElem = new Element("groups");
				for (int g=0; g<selectedSDDUserGroups.length; g++)
				{
					newGroupElem = new Element("group");

					groupID = selectedSDDUserGroups[g];
					// Every selected group ID must be in the by-ID table from getSDDGroupInfo, or
					// the next line throws NullPointerException.
					groupInfo =  (Hashtable)sddGroupDetailsById.get(groupID);
					groupName = (String)groupInfo.get("sddGroupName");
					newGroupElem.setAttribute("id", groupID);
					newGroupElem.setText(groupName);

					userGroupsElem.addContent(newGroupElem);
				}
				newUserElem.addContent(userGroupsElem); 


				// rootElement is the root of userDoc, so appending here fills the returned
				// document.
				rootElement.addContent(newUserElem);

			}

		}
		catch (Exception ex)
		{
			log.error("error creating user upload document", ex);
			throw new Exception();
		}

		printXMLDoc(userDoc, "userDoc");
		if (log.isDebugEnabled())
		{
			log.debug("<<< createUserUploadDoc()");
		}

		return userDoc;

	}

	public Document convertLdapSearchResultsToDoc(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> convertLdapSearchResultsToDoc()");
		}

		// Returned with no root element when the search found nothing or every found record was
		// blank, which callers can take as no users.
		Document outDoc = new Document();
		int usersFound = 0;

		try
		{
			Hashtable retrievedUsers = blo.getLdapSearchResults();
			usersFound = retrievedUsers.size();

			Hashtable fieldMap = blo.getLdapSearchFieldsMap();

			// Each result entry maps a user code to a Hashtable of LDAP attribute name to value.
			// It becomes a user element under loadUsers, with each attribute renamed through the
			// field map; the user code itself is not written out.
			if (!retrievedUsers.isEmpty())
			{ 
				Element rootElement = new Element("loadUsers");
				Hashtable userHT = new Hashtable();
				String userCode;
				String sddFieldName, ldapFieldName, ldapFieldValue;
				int cntFields;
				Element userElem;		
				int cntRecords = 0;

				Enumeration retrievedEnum = retrievedUsers.keys();
				while (retrievedEnum.hasMoreElements())
				{
					userElem = new Element("user");

					userCode = (String)retrievedEnum.nextElement(); 
					userHT = (Hashtable)retrievedUsers.get(userCode);
						
					cntFields = 0;
					Enumeration userEnum = userHT.keys();

					while (userEnum.hasMoreElements())
					{
						ldapFieldName = (String)userEnum.nextElement(); 
						ldapFieldValue = (String)userHT.get(ldapFieldName);
						// Values are trimmed first, so a value of only spaces counts as blank.
						ldapFieldValue = ldapFieldValue.trim();
						if (ldapFieldValue != null)
						{
							if (ldapFieldValue.length() > 0)
							{
								cntFields++;
							}
							
						}
						// Each returned attribute needs an entry in the field map, since a missing
						// mapping gives a null element name, which JDOM rejects.
						sddFieldName = (String)fieldMap.get(ldapFieldName);
						// Blank values are still written as empty elements; they just do not count
						// toward keeping the record.
						userElem.addContent(new Element(sddFieldName).addContent(ldapFieldValue)); 
					}

					// For example, a record whose values are all blank after trimming is dropped,
					// while one non-blank value is enough to keep the whole record.
					if (cntFields > 0)
					{
						rootElement.addContent(userElem);
						cntRecords++;  //record had some values, include it
					}

				}


				if (cntRecords > 0)
				{
					outDoc.setRootElement(rootElement);
					printXMLDoc(outDoc, "printXMLDoc, outDoc");
				}

			}

		}
		catch (Exception ex)
		{
			log.error(ex.toString());
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< convertLdapSearchResultsToDoc(): usersFound=" + usersFound);
		}

		return outDoc;
	}

	public Document convertXMLtoDoc(FormFile inFile) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> convertXMLtoDoc()");
		}

		// Parses the uploaded file's input stream into a JDOM document; any read or parse failure
		// becomes a single "error converting XML file" exception.
		Document outDoc = null;
		try
		{
			InputStream stream = inFile.getInputStream();
			outDoc = XMLUtils.convertXmlStream(stream);
		}
		catch (Exception ex)
		{
			log.error(ex.toString());
			throw new Exception("error converting XML file");
		}

		printXMLDoc(outDoc, "printXMLDoc, outDoc");

		if (log.isDebugEnabled())
		{
			log.debug("<<< convertXMLtoDoc()");
		}

		return outDoc;
		
	}

	//before uploading, need to verify the assigned password
	public boolean validateAssignedPassword(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> validateAssignedPassword()");
		}


		// Checks the assigned password once against the first selected username, with the other
		// three arguments passed as empty strings. The method either returns true or throws, and a
		// rejected password surfaces as a new ValidationException.
		boolean success = true;

		try 
		{
			String assignedPassword = blo.getAssignedPassword();
			String selectedUploadObjects[] = blo.getSelectedUploadObjects();
			// Needs at least one selection, since an empty array throws here and is reported as a
			// plain Exception.
			String userId = selectedUploadObjects[0];
			UserManagerLocal userManagerBean = getUserManagerBean(); 
			userManagerBean.validatePassword(userId, assignedPassword, "", "", "");
		}
		catch (ValidationException ve)
		{
			log.error(ve.toString());

			success = false;
			throw new ValidationException();
		}
		catch (Exception ex)
		{
			log.error(ex.toString());

			success = false;
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< validateAssignedPassword():  success=" + success);
		}

		return success;
	}

	public boolean batchLoadSelections(BatchLoadObject blo) throws Exception
	{
		if (log.isDebugEnabled())
		{
			log.debug(">>> batchLoadSelections()");
		}


		// Only the upload type "users", matched ignoring case, loads anything; any other type
		// returns true without calling the bean.
		boolean success = true;

		try 
		{
			String uploadType = blo.getUploadType();
			if (uploadType.equalsIgnoreCase("users"))
			{
				UserManagerLocal userManagerBean = getUserManagerBean(); 

				// Sends the document built by createUserUploadDoc, which the caller must have
				// stored on blo first.
				List results = userManagerBean.createUsers(blo.getLoadDoc());

				// Kept on blo so getResultsSummaryInfo can match the results against the
				// selections.
				blo.setLoadResults(results);

			}
		}
		catch (Exception ex)
		{
			log.error(ex.toString());

			success = false;
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{
			log.debug("<<< batchLoadSelections()");
		}

		return success;
	}

	public Hashtable getResultsSummaryInfo(BatchLoadObject blo) throws Exception
	{

		if (log.isDebugEnabled())
		{ 
			log.debug(">>> getResultsSummaryInfo()");
		}

		// Keys the summary by every selected username. Each value is a Hashtable of loaded texts,
		// reason and group failures, and four underscore-wrapped keys are added for the sorted
		// selections, the group-failure users and two failure counts.
		Hashtable resultsSummary = new Hashtable();

		try
		{
			String[] selectedObjects = blo.getSelectedUploadObjects();
			// The sorted array is also returned under _sortedSelectionsArray_ to give the display
			// order.
			Arrays.sort(selectedObjects);

			Hashtable resultsTemp = new Hashtable();					//create temp hash of userid=hashtable of attributes
			Hashtable userResult = new Hashtable();
			String userid, loadedText, reason;

			List resultsList = blo.getLoadResults();
			Vector hasGroupFailureList = new Vector();		//create list of users with group failures
			int uploadFailureCnt = 0;
			int groupFailureCnt = 0;

			if (resultsList != null)
			{
				if (!resultsList.isEmpty())
				{
					ListIterator resultsIndx = resultsList.listIterator();
					while (resultsIndx.hasNext())
					{
						UserLoadResult resultObj = (UserLoadResult)resultsIndx.next();
						// Null result objects and results without a userid are skipped rather than
						// failing the summary.
						if (resultObj != null)
						{
							userid = resultObj.getUserid();
							if (userid != null)
							{
								userResult = new Hashtable();

								loadedText = "";
								if (resultObj.isUserLoaded()) {loadedText = "Loaded";} 
								else
								{ 
									loadedText = "Not Loaded";
									// A user who failed to load and whose groups also failed adds
									// one to each count.
									uploadFailureCnt++;
								}
								userResult.put("resultUserIsLoaded", loadedText);

								if (resultObj.areGroupsLoaded()) {loadedText = "Loaded";} 
								else 
								{
									loadedText = "Not Loaded";
									groupFailureCnt++;
								}
								userResult.put("resultGroupsAreLoaded", loadedText);

								reason = resultObj.getUserReason();
								if (reason == null) {reason = "";}
								userResult.put("resultReason", reason);

								Map groupFailures = resultObj.getGroupFailures();
								if (groupFailures == null) 
								{
									groupFailures = new HashMap();
								}
								else
								{
									// Any non-null failure map, even an empty one, puts the user
									// in the group-failure list.
									hasGroupFailureList.add(userid);	//add userid to groupFailures vector;
								}
								userResult.put("resultGroupFailures", groupFailures);

								// A result for a username that was not selected stays here and
								// never reaches the summary.
								resultsTemp.put(userid, userResult);
							}
						}
					}


				}
			}

			if (log.isDebugEnabled())
			{
				log.debug("resultsTemp = " + resultsTemp.toString());
			}

			//selections without a load result are reported as loaded
			String currentID;
			for (int i=0; i<selectedObjects.length; i++)
			{
				currentID = selectedObjects[i]; 
				if (resultsTemp.containsKey(currentID))
				{
					if (log.isDebugEnabled())
					{
						log.debug("currentID " + currentID + " found in results");
					}
					resultsSummary.put(currentID, (Hashtable)resultsTemp.get(currentID));
				}
				else
				{
					if (log.isDebugEnabled())
					{
						log.debug("currentID " + currentID + " not found in results");
					}

					//add to results table with user exists
					userResult = new Hashtable();
					userResult.put("resultUserIsLoaded", "Loaded");
					userResult.put("resultGroupsAreLoaded", "Loaded");
					userResult.put("resultReason", "");
					userResult.put("resultGroupFailures", new HashMap());

					resultsSummary.put(currentID, userResult);
				}
			}
			resultsSummary.put("_sortedSelectionsArray_", selectedObjects);
			resultsSummary.put("_hasFailedGroupsList_", hasGroupFailureList);
			// Wrapped as Integer because a Hashtable holds only objects.
			resultsSummary.put("_uploadFailureCnt_", new Integer(uploadFailureCnt));
			resultsSummary.put("_groupFailureCnt_", new Integer(groupFailureCnt));

		}
		catch (Exception ex)
		{
			log.error(ex.toString());
			throw new Exception();
		}

		if (log.isDebugEnabled())
		{ 
			log.debug("<<< getResultsSummaryInfo(): resultsSummary = " + resultsSummary.toString());
		}

		return resultsSummary;
	}

	/*****************************************************
	 * XML manipulation utilities
	 *****************************************************/

	public void printXMLDoc(Document xmlDoc, String comment)
	{
		// All work, including turning the document into a string, happens only when debug is on. A
		// null document logs a placeholder line instead of throwing.
		if (log.isDebugEnabled()) 
		{
			log.debug(">>> printXMLDoc()");
			String header = null; 
			header = "--- xml doc start: " + comment + " --- ";

			String xmlString = null;
			if (xmlDoc == null)
			{
				xmlString = "***** xmlDocument was null *****";
			}
			else
			{
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlDoc); 
			}

			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml doc end --- ");

			log.debug("<<< printXMLDoc()");
		}
	}

	public void printXMLElement(Element xmlElement, String comment)
	{
		// Same as printXMLDoc but for one element, and without the entry and exit trace lines.
		if (log.isDebugEnabled()) 
		{
			String header = null; 
			header = "--- xml element start: " + comment + " --- ";

			String xmlString = null;
			if (xmlElement == null)
			{
				xmlString = "***** xmlElement was null *****";
			}
			else
			{
				XMLOutputter xmlOut = new XMLOutputter();
				xmlString = xmlOut.outputString(xmlElement); 
			}

			log.debug(header);
			log.debug(xmlString);
			log.debug("--- xml element end --- ");
		}
	}
}
