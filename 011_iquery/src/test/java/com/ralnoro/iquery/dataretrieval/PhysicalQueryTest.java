/*
 * Checks the code that QueryConnector.getPhysicalQuery generates from business selections, without
 * running it. buildMap makes a fresh map before each test: SHOES and REGIONS from one library,
 * joined on Region, with a category item for Region and a summed item for Sales. The tests change
 * these items and add filters, totals or an invalid item, then compare the generated text.
 */
package com.ralnoro.iquery.dataretrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceFactory;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.ConstantExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.ResourceScope;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryColumn;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySASLibrary;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySoftwareServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryTable;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.services.session.SessionContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * Business queries over an in-memory information map (SHOES joined to REGIONS on Region) turned
 * into code by QueryConnector.getPhysicalQuery.
 */
public class PhysicalQueryTest {

	/**
	 * These fields are rebuilt by buildMap before each test, so a sort set by one test does not
	 * reach the next.
	 */
	private InformationMap map;
	private DataSourceTable shoes;
	private DataSourceTable regions;
	private DataItem region;
	private DataItem sales;

	@Before
	public void buildMap() throws Exception {
		// The default locale appears in the generated code as options Locale=en_US.
		Locale.setDefault(Locale.US);
		map = InMemoryInformationMapImpl.newInformationMap(IntelligentQueryMetadataServiceFactory.newService(), new SessionContext("u"));
		InMemorySoftwareServer server = new InMemorySoftwareServer(new InMemoryConnection("u", "p"));
		InMemorySASLibrary lib = new InMemorySASLibrary("Sales", "SALESLIB", "/data/sales", null);
		// SHOES is added first and becomes table0 in the generated FROM clause; REGIONS becomes
		// table1.
		shoes = map.newDataSourceTable(server, lib, table("SHOES", lib, "Region", "Sales"));
		regions = map.newDataSourceTable(server, lib, table("REGIONS", lib, "Region", "Area"));
		map.addDataSource(shoes);
		map.addDataSource(regions);
		// The inner join on Region of both tables appears as Inner join ... on table0.Region =
		// table1.Region.
		map.newJoin(shoes, regions, JoinType.INNER, "Region", "Region");
		region = item("Region", column(shoes, 0));
		sales = item("Total Sales", column(shoes, 1));
		// item() makes every item a category, so Sales is switched to aggregate usage with SUM
		// here.
		sales.setUsage(DataItemActionType.USAGE_AGGREGATE);
		sales.setAggregationType(map.getServerProperties().getFunctionByNameID(FunctionNameID.SUM));
	}

	@Test
	public void joinFilterSortAndTotal() throws Exception {
		DataSelection q = selection("q1", region, sales);
		region.setSortDirection(DataItemActionType.SORT_ASCENDING);
		FilterItem f = q.newFilterItem();
		// The Area item is registered with the map but never added as a result, so it appears only
		// in WHERE, on table1.
		f.setExpression(new SimpleConditionalExpression_Comparison(item("Area", column(regions, 1)),
				ComparisonOperator.COMPARE_EQ, new ConstantExpression("Africa", 3)));
		q.setFilters(Collections.singletonList(f));
		// A grand total on columns labelled All shows up in the code as the totlabel macro
		// variable.
		q.setTotalType("GRANDTOTAL", Role.COLUMN);
		q.setTotalLabel("All", Role.COLUMN, "GRANDTOTAL");

		String code = new QueryConnector().getPhysicalQuery(q);
		assertTrue(code, code.startsWith("\noptions Locale=en_US;\nLIBNAME SALESLIB \"/data/sales\";\n"));
		// The aggregate next to the category yields GROUP BY Region, and the ascending sort yields
		// ORDER BY Region ASC.
		assertTrue(code, code.contains("create table work.temp001 as SELECT \n\ttable0.Region AS Region LABEL='Region',\n"
				+ "\tSUM(table0.Sales) AS Total_Sales LABEL='Total Sales' \nFROM\n"
				+ "\tSALESLIB.SHOES table0 Inner join SALESLIB.REGIONS table1 on table0.Region = table1.Region \n"
				+ "WHERE\n\ttable1.Area = 'Africa'\n GROUP BY\n\tRegion\nORDER BY\n\tRegion ASC ;quit;"));
		assertTrue(code, code.contains("%let totlabel='All';"));
	}

	@Test
	public void categoriesOnlyAreDistinctAndUnknownColumnsFail() throws Exception {
		String code = new QueryConnector().getPhysicalQuery(selection("q2", region));
		// With only a category item and no aggregate, the query selects DISTINCT rows.
		assertTrue(code, code.contains("SELECT  DISTINCT \n\ttable0.Region AS Region LABEL='Region' \nFROM\n\tSALESLIB.SHOES table0 "));

		// SHOES has no Returns column, so this expression cannot be resolved. The selection
		// reports one reason it is invalid, and generation fails with a GenerationException
		// wrapped in an IntelligentQueryException.
		DataItem bad = item("Returns", new ResourceAwareStringExpression(map, "<<SHOES.Returns>>", 2, ResourceScope.BUSINESS_AND_PHYSICAL_SCOPE));
		DataSelection q = selection("q3", region, bad);
		assertEquals(1, q.getReasonsNotValid().size());
		try {
			new QueryConnector().getPhysicalQuery(q);
			fail();
		} catch (IntelligentQueryException e) {
			assertTrue(e.getCause() instanceof GenerationException);
		}
	}

	/**
	 * Builds a table with two columns; only the second column of SHOES (Sales) gets expression
	 * type 2, and every other column gets 3.
	 */
	private static InMemoryTable table(String name, InMemorySASLibrary lib, String first, String second) {
		InMemoryTable t = new InMemoryTable(name, lib);
		List columns = new ArrayList();
		String[] names = { first, second };
		for (int i = 0; i < 2; i++) {
			InMemoryColumn c = new InMemoryColumn();
			c.setOwningTable(t);
			c.setSasName(names[i]);
			c.setExpressionType(i == 1 && name.equals("SHOES") ? 2 : 3);
			columns.add(c);
		}
		t.setColumns(columns);
		return t;
	}

	/**
	 * The index follows the column order given in table(): 0 is Region and 1 is the second named
	 * column.
	 */
	private static QualifiedColumn column(DataSourceTable t, int index) {
		return (QualifiedColumn) t.getColumns().get(index);
	}

	private DataItem item(String label, ExpressionInterface expression) throws Exception {
		DataItem item = map.newDataItem();
		item.setLabel(label);
		item.setExpression(expression);
		item.setUsage(DataItemActionType.USAGE_CATEGORY);
		map.addBusinessItem(item);
		return item;
	}

	/**
	 * Adds each item as a column result, in argument order, to a new selection with the given ID.
	 */
	private DataSelection selection(String id, DataItem... items) throws Exception {
		DataSelection q = DataSelectionFactory.newDataSelection(map);
		q.setID(id);
		for (DataItem item : items)
			q.addResultItem(item, Role.COLUMN);
		return q;
	}
}
