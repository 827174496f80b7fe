/*
 * Provides helper routines for the audit trail screens: date bounds for search ranges, lookup
 * tables built from the audit and object-model XML, user lists, paged searches, and an export of
 * matching audit records to a file. export writes through the inner AuditTrailIterator, which
 * calls the audit search one page at a time and turns each returned record into a five-string row
 * for the table writer. The event tables come in two orientations: display name to type from
 * getEventTypeTable, and type to display name from getEventNameTable. No state is shared apart
 * from the static logger; each iterator keeps its own paging position.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecord;
import com.ralnoro.ibiomatics.p21.server.auditing.dao.entity.AuditRecordMarshaller;
import com.ralnoro.ibiomatics.p21.server.common.TableDef;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.SimpleTimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class AuditTrailUtil
{
/**
 * Used only by the inner iterator, for per-page and per-item debug lines and for logging search
 * failures.
 */
private static Log log = LogFactory.getLog(AuditTrailUtil.class);

	/**
	 * Returns a new UTF-8 file holding every matching record, fetched in pages of 1000, under a
	 * directory with a random name inside the shared temp directory. sortOrder is passed through
	 * unchanged as the numeric search order.
	 */
	public static File export(AuditLocal auditBean, String path, String entityId, Date startDate, Date endDate, int level, String[] events, String[] objects, String[] users, String sortBy, int sortOrder) throws IOException {
		
		String sharedTempDir = Application.getSharedTempDir();
		File sharedDir = new File(sharedTempDir + File.separator + "auditing" + File.separator + new RandomGUID());
		// File.delete cannot remove a non-empty directory, so this takes effect at JVM exit only
		// if the directory is empty by then.
		sharedDir.deleteOnExit();

		if (!sharedDir.exists() && !sharedDir.mkdirs()) {
			throw new IOException("Unable to create workspace directory on disk: " + sharedDir.getAbsolutePath());
		}

		String objectName = null;
		// A null path or the literal text "null" gives "global". Otherwise the text after the last
		// slash is used, so "/a/b/study1" gives "study1", and a path without a slash is used whole
		// because lastIndexOf returns -1.
		if((path != null) && !path.equalsIgnoreCase("null")) {
			objectName = path.substring(path.lastIndexOf('/')+1);
		} else {
			objectName = "global";
		}
		String fileName = "audit_" + objectName;
		
		String tf = FileUtils.createTempFile(sharedDir.toString(), fileName, "tdfxml", true);
		File file = new File(tf);
		// The false flag truncates rather than appends, although the temp file name is new each
		// time.
		Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"));
	
		TableDef tableDef = new TableDef(objectName + "_audit", objectName + " - Audit Trail Records");
		// Column order must match the String[5] rows built in getNextPage: user id, event type,
		// entity type, date text, verbatim text.
		tableDef.addColumn("user", "User");
		tableDef.addColumn("action", "Action");
		tableDef.addColumn("objecttype", "Object Type");
		tableDef.addColumn("date", "Date", "SDDDATE");
		tableDef.addColumn("description", "Description");

		AuditTrailUtil util = new AuditTrailUtil();
		// AuditTrailIterator is a non-static inner class, so it needs an enclosing instance, which
		// is why a throwaway AuditTrailUtil is created first.
		Iterator iterator = util.new AuditTrailIterator(auditBean, entityId, startDate, endDate, level, events, objects, users, 1000, sortBy, sortOrder);
		try {
			tableDef.write(out, iterator);
		} finally {
			out.close();
		}

		return file;
	}


  /**
   * month is 1-based and is shifted to Calendar's 0-based months, so month 1 becomes
   * Calendar.JANUARY. The time becomes 00:00:01 in the default zone, and milliseconds are not
   * reset, so they keep the value from the moment of the call.
   */
  public static Date getDateAM(int month, int day, int year)
  {
    Calendar sc = Calendar.getInstance();
    sc.set(year, month-1, day, 0, 0, 1);
    return sc.getTime();
  }


  /**
   * Same as getDateAM, but the time is 23:59:59.
   */
  public static Date getDatePM(int month, int day, int year)
  {
    Calendar sc = Calendar.getInstance();
    sc.set(year, month-1, day, 23, 59, 59);
    return sc.getTime();
  }


  /**
   * Counts days from now in the default time zone, so -1 gives yesterday at 00:00:01. As with the
   * other helpers, milliseconds are left as they were.
   */
  public static Date getDateAM(int dayOffset)
  {
    Calendar sc = Calendar.getInstance();
    sc.add(Calendar.DATE, dayOffset);
    sc.set(Calendar.HOUR_OF_DAY, 0);
    sc.set(Calendar.MINUTE, 0);
    sc.set(Calendar.SECOND, 1);
    return sc.getTime();

  }


  public static Date getTodayAM()
  {
    // Uses a GMT calendar, unlike the three helpers above, so "today" and 00:00:01 refer to the
    // GMT day and can differ from the local day.
    Calendar sc = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
    sc.set(Calendar.HOUR_OF_DAY, 0);
    sc.set(Calendar.MINUTE, 0);
    sc.set(Calendar.SECOND, 1);
    return sc.getTime();
  }


  public static Date getTodayPM()
  {
    Calendar sc = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
    sc.set(Calendar.HOUR_OF_DAY, 23);
    sc.set(Calendar.MINUTE, 59);
    sc.set(Calendar.SECOND, 59);
    return sc.getTime();
  }


	/**
	 * Returns null when the table is null or empty. With null eventVals it returns every value in
	 * the table, in Hashtable order. Otherwise it returns one entry per given key, in the given
	 * order, with null for a key that is absent.
	 */
	public static Vector getEventTypes(Hashtable tTable, String[] eventVals) {

		Vector eventTypes = null;

		if(tTable != null && !tTable.isEmpty()){

			eventTypes = new Vector();

			if(eventVals == null){

				Enumeration e = tTable.elements();
				while (e.hasMoreElements()) {
					eventTypes.add((String) e.nextElement());
				}
			}
			else{

				for(int i=0; i<eventVals.length; i++){
					eventTypes.add((String)tTable.get(eventVals[i]));
				}
			}
		}

		return eventTypes;
	}


	/**
	 * Returns the table's values in Hashtable enumeration order, which is unspecified, or null for
	 * a null or empty table.
	 */
	public static Vector getEventDisplayNames(Hashtable nTable) {

		Vector eventNames = null;

		if(nTable != null && !nTable.isEmpty()){

			eventNames = new Vector();

			Enumeration e = nTable.elements();
			while (e.hasMoreElements()) {
				eventNames.add((String) e.nextElement());
			}
		}

		return eventNames;
	}


	public static Hashtable getEventTypeTable(AuditLocal auditBean) {

		Hashtable tTable = null;
		Document doc = null;
		Element rootElement = null;
		Element vElementChild = null;
		String eventType = null;
		String eventDisplayName = null;

		// get XML file of event types as JDOM document
		try {
			doc = auditBean.getEventTypes();
			rootElement = doc.getRootElement();
		}
		catch (Exception e) {
			// Any failure to fetch or read the event-type document becomes an unchecked exception,
			// so callers see no checked exception.
			throw new RuntimeException(e);
		}

		// create ListIterator of Elements (EventType)
		List vList = rootElement.getChildren(AuditConstants.XML_ELEMENT_EVENTTYPE);
		ListIterator indx = vList.listIterator();

		// XML document is not empty
		if (indx.hasNext()) {
			tTable = new Hashtable();
			while (indx.hasNext()) {
				vElementChild = (Element) indx.next();
				eventType = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_TYPE);
				eventDisplayName = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_DISPLAYNAME);
				// Keyed by display name with the type as value. A repeated display name keeps the
				// last type, and Hashtable.put throws NullPointerException if either attribute is
				// missing.
				tTable.put(eventDisplayName, eventType);
			}
		}

		return tTable;
	}


	/**
	* creates two tables of event names, one table is for all event types and the other
	* for common event types only and places both tables in another table which is returned
	*/
	public static Hashtable getEventNameTable(AuditLocal auditBean) {

		Hashtable outerTable = null;
		Hashtable allTable = null;
		Hashtable subsetTable = null;
		Document doc = null;
		Element rootElement = null;
		Element vElementChild = null;

		String eventType = null;
		String eventDisplayName = null;
		String eventLevel = null;

		// get XML file of event types as JDOM document
		try {
			doc = auditBean.getEventTypes();
			rootElement = doc.getRootElement();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}

		// create ListIterator of Elements (EventType)
		List vList = rootElement.getChildren(AuditConstants.XML_ELEMENT_EVENTTYPE);
		ListIterator indx = vList.listIterator();

		// XML document is not empty
		if (indx.hasNext()) {
			outerTable = new Hashtable();
			allTable = new Hashtable();
			subsetTable = new Hashtable();

			while (indx.hasNext()) {
				vElementChild = (Element) indx.next();
				eventType = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_TYPE);
				eventDisplayName = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_DISPLAYNAME);
				eventLevel = vElementChild.getAttributeValue(AuditConstants.XML_ATTR_LEVEL);
				// Keyed by type with the display name as value, the reverse of getEventTypeTable.
				allTable.put(eventType, eventDisplayName);

				//eventType's level is INFO
				if ("INFO".equals(eventLevel)) {
					subsetTable.put(eventType, eventDisplayName);
				}
			}

			// Both inner tables are stored under fixed keys. The whole result is null when the
			// document has no EventType children.
			outerTable.put("allTable", allTable);
			outerTable.put("subsetTable", subsetTable);
		}

		return outerTable;
	}


  /**
   * creates Vector of all object types.
   *
   * @return object types
   * @throws ObjectModelException
   */
  public static Vector getObjectTypes(ObjectModelLocal objectBean) throws ObjectModelException
  {
    Vector objectTypes = null;
    Document doc = null;
    Element rootElement = null;
    Element vElementChild = null;

    // get XML file of all object type definitions as JDOM document
	doc = objectBean.getAllTypeDefs();
	rootElement = doc.getRootElement();

    // create ListIterator of Elements (TypeDef)
    List vList = rootElement.getChildren("TypeDef");
    ListIterator indx = vList.listIterator();

    // XML document is not empty
    if (indx.hasNext()) {
      objectTypes = new Vector();
      while (indx.hasNext()) {
        vElementChild = (Element) indx.next();
        objectTypes.add(new String(vElementChild.getChild("typeName").getText()));
      }
    }

    // Null rather than an empty Vector when there are no TypeDef children.
    return objectTypes;
  }


  /**
   * creates Vector of object type displaynames
   *
   * @param typeDefNames object typenames
   * @return Vector object type displaynames
   * @throws ActionHandlerException
   */
  public static Vector getTypeDefDisplayNames(Vector typeDefNames) throws ActionHandlerException
  {
    Vector displayNames = null;

    if(typeDefNames != null){

      displayNames = new Vector();

      for(int i=0; i<typeDefNames.size(); i++){
        // Resolved one by one through the application singleton. The result has the same size and
        // order as the input, and a null input gives a null result.
        displayNames.add(Application.getApplication().getTypeDefDisplayname((String)typeDefNames.get(i)));
      }

    }

    return displayNames;
  }


  /**
   * creates array of object typenames
   *
   * @param displayNames object type displaynames
   * @return String[] object typenames
   * @throws ActionHandlerException
   */
  public static String[] getTypeDefNames(String[] displayNames) throws ActionHandlerException
  {
    String[] typeDefNames = null;

    if(displayNames != null){

      typeDefNames = new String[displayNames.length];

      for(int i=0; i<displayNames.length; i++){
        // The reverse lookup of getTypeDefDisplayNames, again keeping the input length and order.
        typeDefNames[i] = Application.getApplication().getTypeDefNameByDisplayname(displayNames[i]);
      }

    }

    return typeDefNames;
  }


  public static Vector getUsers(UserManagerLocal userBean, String userGroup) throws SecurityRealmException
  {
	  String[] usernames = null;
	  if (userGroup != null) {
		  // Only the value "active", in any case, filters by status. Null or any other group name
		  // returns all usernames.
		  if (userGroup.equalsIgnoreCase("active")) {
			  usernames = userBean.findUsernamesByStatus("active");
		  } else {
			  usernames = userBean.findAllUsernames();
		  }
	  } else {
		  usernames = userBean.findAllUsernames();
	  }
	  return new Vector(Arrays.asList(usernames));
  }


  public static int getAuditTrailRecordCount(Document xmlDoc)
  {

    if(xmlDoc != null){

      Element e = xmlDoc.getRootElement();
      String recordCount = e.getAttributeValue(AuditConstants.XML_ATTR_TOTALRECORDS);
      // Integer.parseInt throws NumberFormatException if the total-records attribute is missing or
      // not a number. A null document counts as 0.
      return Integer.parseInt(recordCount);

    }
    else{
      return 0;
    }
  }


  public static Document getXMLAuditTrailDoc(AuditLocal auditBean, Date startDate, Date endDate, int level, String[] events, String[] objects, String[] users, int pageSize, int pageNumber, String sortBy, String sortOrder) throws AuditingException
  {

    Document xmlDoc = null;

    // sort order: 0 = ascending, 1 = descending
    xmlDoc = auditBean.search(null, null, startDate, endDate, level, events, objects, users, pageSize, pageNumber, sortBy, sortOrder.equals("ascending") ? 0 : 1);

    return xmlDoc;
  }

  
  public static Document getXMLAuditTrailDoc(AuditLocal auditBean, String entityId, Date startDate, Date endDate, int level, String[] events, String[] users, int pageSize, int pageNumber, String sortBy, String sortOrder) throws AuditingException
  {

    Document xmlDoc = null;

    // Scoped to one entity with no object-type filter, unlike the overload above, which filters by
    // object types across all entities.
    xmlDoc = auditBean.search(null, entityId, startDate, endDate, level, events, null, users, pageSize, pageNumber, sortBy, sortOrder.equals("ascending") ? 0 : 1);

    return xmlDoc;
  }


	/**
	 * Pages through search results, one search call per page. Each element is a String[5] in the
	 * column order used by export. Iteration ends on a null document or an empty page. An
	 * AuditingException is logged and rethrown as an unchecked exception.
	 */
	public class AuditTrailIterator implements Iterator {

		private AuditLocal auditBean = null;
		private String entityId = null;
		private Date startDate = null;
		private Date endDate = null;
		private int level = 0;
		private String[] events = null;
		private String[] objects = null;
		private String[] users = null;
		private int pageSize = 0;
		/**
		 * 0 means no page has been fetched yet. After each fetch it holds the 1-based number of
		 * the page in page.
		 */
		private int pageNumber = 0;
		private String sortBy = null;
		private int sortOrder = 0;
		private List page = null;
		/**
		 * Index of the next row to hand out in page. It is reset to 0 on every fetch.
		 */
		private int pointer = 0;

		public AuditTrailIterator(AuditLocal auditBean, String entityId, Date startDate, Date endDate, int level, String[] events, String[] objects, String[] users, int pageSize, String sortBy, int sortOrder) {
			this.auditBean = auditBean;
			this.entityId = entityId;
			this.startDate = startDate;
			this.endDate = endDate;
			this.level = level;
			this.events = events;
			this.objects = objects;
			this.users = users;
			this.pageSize = pageSize;
			this.pageNumber = 0;
			this.sortBy = sortBy;
			this.sortOrder = sortOrder;
		}

		/**
		 * Fetches lazily. The first call triggers the first search, and a later call fetches the
		 * next page only once every row of the current page has been returned.
		 */
		public boolean hasNext() {

			//need to get first page
			if (pageNumber == 0) {
				if (!getNextPage())
					return false;
			}
			//need to get another page
			if (pointer == page.size()) {
				if (!getNextPage())
					return false;
			}
			return true;
		}
		
		
		/**
		 * The counter is incremented before the search, so the first request is page 1. A short
		 * page does not end the iteration; one more search must return no records. With 2500
		 * matches and a page size of 1000, pages 1 to 4 are requested when page 4 comes back
		 * empty.
		 */
		private boolean getNextPage() {
			try {
				page = null;
				pageNumber++;
				if(log.isDebugEnabled()) log.debug("getting page "+pageNumber);
				
				Document xml = auditBean.search(null, entityId, startDate, endDate, level, events, objects, users, pageSize, pageNumber, sortBy, sortOrder);
				if (xml == null) {
					return false;
				} else {
					
					// get list of AuditRecord nodes
					List records = xml.getRootElement().getChildren(AuditConstants.XML_ELEMENT_AUDITRECORD);
					
					// use list to build page of AuditRecord data
					page = new ArrayList(records.size());
					Iterator i = records.iterator();
					while (i.hasNext()) {
						// unmarshall AuditRecord node
						AuditRecord record = AuditRecordMarshaller.fromXML((Element)i.next());
						String[] data = new String[5];
						data[0] = record.getUserId();
						data[1] = record.getEventType();
						data[2] = record.getEntityType();
						// The record date is turned into text by XMLUtils, so the date column
						// carries that string form.
						data[3] = XMLUtils.convertToString(record.getRecordDate());
						data[4] = record.getVerbatim();
						page.add(data);
					}
					pointer = 0;
					return (page.size() > 0);
				}
			}
			catch(AuditingException e) {
				log.error("Exception caught", e);
				// Iterator methods cannot throw checked exceptions, so the search failure is
				// wrapped together with the failing page number.
				throw new IllegalStateException("Audit search failed on page " + pageNumber, e);
			}
		}
		
		
		public Object next() {
			// Because next calls hasNext itself, it can fetch the following page, so callers need
			// not call hasNext first.
			if (!hasNext()) {
				throw new NoSuchElementException();
			} else {
				if(log.isDebugEnabled()) log.debug("getting item "+pointer+" of "+page.size());
				Object o = page.get(pointer);
				pointer++;
				return o;
			}
		}
		
		
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
