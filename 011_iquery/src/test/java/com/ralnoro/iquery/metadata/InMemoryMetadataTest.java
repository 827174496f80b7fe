/*
 * Two tests of the in-memory metadata layer with no server. The first builds a map with one table
 * column and one business item, resolves references in a resource-aware string expression, and
 * checks the order of result items across the COLUMN and ROW roles. The second writes a selection
 * that has no information map to XML and reads it back.
 */
package com.ralnoro.iquery.metadata;

import static org.junit.Assert.assertEquals;

import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.ResourceScope;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryColumn;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySASLibrary;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySoftwareServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryTable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class InMemoryMetadataTest {

	@Test
	public void referencesResolveAndItemsKeepTheirPlaceInTheirRole() throws Exception {
		// A null session context is enough for building metadata without running a query.
		InformationMap map = InMemoryInformationMapImpl.newInformationMap(IntelligentQueryMetadataServiceFactory.newService(), null);
		InMemorySASLibrary lib = new InMemorySASLibrary("L", "LIB", null, null);
		InMemoryTable t = new InMemoryTable("T", lib);
		InMemoryColumn c = new InMemoryColumn();
		c.setOwningTable(t);
		c.setSasName("Amount");
		t.setColumns(Arrays.asList(new Object[] { c }));
		DataSourceTable source = map.newDataSourceTable(new InMemorySoftwareServer(new InMemoryConnection("u", "p")), lib, t);
		map.addDataSource(source);
		DataItem a = map.newDataItem();
		a.setLabel("A");
		map.addBusinessItem(a);

		// <<A>> names business item A and <<T.amount>> matches column Amount despite the different
		// case. <<T.Nope>> names no column, so it is the only unresolved reference.
		ResourceAwareStringExpression e = new ResourceAwareStringExpression(map, "<<A>> + <<T.amount>> + <<T.Nope>>", 2,
				ResourceScope.BUSINESS_AND_PHYSICAL_SCOPE);
		assertEquals(Arrays.asList(new Object[] { "T.Nope" }), e.getUnresolvedReferences());
		Map text = new HashMap();
		text.put(a, "x");
		text.put(source.getColumns().get(0), "t0.Amount");
		// Resolved references are replaced by their mapped text; the unresolved one stays in its
		// original marker form.
		assertEquals("x + t0.Amount + <<T.Nope>>", e.getText(text));

		DataSelection q = DataSelectionFactory.newDataSelection(map);
		DataItem b = q.newDataItem();
		DataItem r = q.newDataItem();
		q.addResultItem(a, Role.COLUMN);
		q.addResultItem(r, Role.ROW);
		// Inserting b at position 0 of the COLUMN role puts it before a, and r, the ROW item,
		// follows the column items.
		q.insertResultItemsAt(b, Role.COLUMN, 0);
		assertEquals(Arrays.asList(new Object[] { b, a, r }), q.getResultItems());
	}

	@Test
	public void selectionWithoutBaseModelIsReadBackAsWritten() throws Exception {
		IntelligentQueryMetadataServiceInterface service = IntelligentQueryMetadataServiceFactory.newService();
		DataSelection q = DataSelectionFactory.getInstance().newDataSelectionNonStatic(null, service);
		q.setID("Free");
		q.setTotalType("TOTAL_SUM", Role.ROW);
		Element e = q.write(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("Root"), null);
		// Only the ID and the ROW total type are checked after the round trip.
		DataSelection back = DataSelectionFactory.readDataSelection(e, new HashMap(), service, null);
		assertEquals("Free", back.getID());
		assertEquals("TOTAL_SUM", back.getTotalType(Role.ROW));
	}
}
