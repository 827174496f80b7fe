/*
 * Builds embedded OLAP data sets over two or three axes of labelled tuples and reads back their
 * axes and their cells by ordinal. It also drives MembersCache with proxy sessions. One proxy
 * session holds no members and the other returns as many rows as are asked for, which lets the
 * tests count the reads and the entries the cache keeps.
 */
package com.ralnoro.storage.olap.embedded;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralnoro.iom.SASMDX.IMemSet;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.sasmdx.MembersCache;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** An embedded data set built from rows gives back its axes and its cells by ordinal. */
public class OLAPDataSetTest {

	/**
	 * Each label becomes a one-element tuple whose name and label are both that label. The axis
	 * header is "H" followed by the axis number.
	 */
	private static Axis axis(int number, String... labels) throws Exception {
		TupleInterface[] tuples = new TupleInterface[labels.length];
		for (int i = 0; i < labels.length; i++) {
			TupleElement e = new TupleElement();
			e.setName(labels[i]);
			e.setLabel(labels[i]);
			tuples[i] = new Tuple(new TupleElementInterface[] { e });
		}
		return new Axis(number, new String[] { "H" + number }, tuples);
	}

	private static OLAPDataSet dataSet() throws Exception {
		return new OLAPDataSet(new ResultSet(new ResultSetMetadata(
				new AxisInterface[] { axis(0, "Boots", "Sandals"), axis(1, "East", "North", "West") })));
	}

	@Test
	public void returnsAxesAndCells() throws Exception {
		OLAPDataSet d = dataSet();
		// Each ordinal 0 to 5 is set in its own call, holding ordinal × 10.
		for (int ordinal = 0; ordinal < 6; ordinal++)
			d.setCells(ordinal, ordinal, new Object[] { Double.valueOf(ordinal * 10) });

		// A count of -1 asks for all axes, or all tuples. getTuples(1, 1) gives the single tuple
		// at index 1.
		AxisInterface[] axes = d.getResultSetMetadata().getAxes(0, -1);
		assertEquals(2, axes.length);
		assertEquals("West", axes[1].getTuples(0, -1)[2].getElement(0).getLabel());
		assertEquals(1, axes[1].getTuples(1, 1)[0].getTupleIndex());
		// There are 2 columns × 3 rows. The ordinal is column + 2 × row, so Sandals in North is 1
		// + 2 = 3, holding 30.0.
		assertEquals(6, d.getCellCount());
		// cell of Sandals (column 1) in North (row 1)
		assertEquals(30.0, d.getCells(3, 3)[0]);
		// Ordinals 4 and 5 hold 40.0 and 50.0, and are formatted as the text of those doubles.
		assertArrayEquals(new String[] { "40.0", "50.0" }, d.getFormattedCells(4, 5));
	}

	@Test
	public void aCellSetAheadLandsAtItsOrdinal() throws Exception {
		OLAPDataSet d = dataSet();
		// Ordinal 4 is set before ordinal 1. Each must land at its own index, and the unset cells
		// read back as ".".
		d.setCells(4, 4, new Object[] { "w" });
		d.setCells(1, 1, new Object[] { "s" });
		assertArrayEquals(new Object[] { ".", "s", ".", ".", "w", "." }, d.getCells(0, -1));
	}

	@Test
	public void cellsOfThreeAxesKeepTheirOrdinals() throws Exception {
		// Three axes of two tuples each give 2 × 2 × 2 = 8 ordinals.
		OLAPDataSet d = new OLAPDataSet(new ResultSet(new ResultSetMetadata(new AxisInterface[] {
				axis(0, "Boots", "Sandals"), axis(1, "East", "West"), axis(2, "2020", "2021") })));
		Object[] cells = { "a", "b", "c", "d", "e", "f", "g", "h" };
		// A single call fills ordinals 0 to 7, and they must come back in the same order.
		d.setCells(0, 7, cells);
		assertArrayEquals(cells, d.getCells(0, -1));
	}

	/**
	 * The timeout fails the test if the cache never returns.
	 */
	@Test(timeout = 10000)
	public void membersCacheKeepsItsLimitWhenTheEldestContainerIsEmpty() throws Exception {
		// a session whose member sets hold no rows
		ISession session = (ISession) Proxy.newProxyInstance(ISession.class.getClassLoader(),
				new Class[] { ISession.class, IMemSet.class }, (p, m, a) -> m.getReturnType() == int.class ? 0 : p);
		MembersCache cache = new MembersCache(8, 8, 1);
		// The three filters differ only in cube or schema name.
		Filter[] filters = { new Filter(), new Filter(), new Filter() };
		filters[1].setCubeName("SALES");
		filters[2].setSchemaName("S");
		for (Filter f : filters)
			cache.getMembers(null, session, f, 0, 1);
		int held = 0;
		// Each value of the cache is a map, and their sizes add up to the entries held. Only one
		// is expected after three lookups.
		for (Object container : cache.values())
			held += ((Map) container).size();
		assertEquals(1, held);
		cache.remove(filters[2]);
		// Removing an entry and then reconfiguring with a last setting of 0 must both finish
		// within the timeout.
		cache.configureCache(8, 8, 0);
	}

	@Test
	public void membersCacheNewLookAheadReachesEveryEntry() throws Exception {
		// a session whose member sets give as many rows as asked for; reads keeps each count
		List<Object> reads = new ArrayList<Object>();
		ISession session = (ISession) Proxy.newProxyInstance(ISession.class.getClassLoader(),
				new Class[] { ISession.class, IMemSet.class }, (p, m, a) -> {
					if (m.getReturnType() != int.class)
						return p;
					reads.add(a[1]);
					for (Object h : a)
						if (h instanceof org.omg.CORBA.portable.Streamable) {
							Field v = h.getClass().getField("value");
							v.set(h, Array.newInstance(v.getType().getComponentType(), (Integer) a[1]));
						}
					return a[1];
				});
		// The proxy fills each Streamable holder's value with an array as long as the requested
		// count a[1], and returns that count.
		MembersCache cache = new MembersCache(100, 4, 5);
		Filter[] filters = { new Filter(), new Filter() };
		filters[1].setCubeName("SALES");
		for (Filter f : filters)
			cache.getMembers(null, session, f, 0, 1);
		// This changes the second setting from 4 to 1. Entries made under the old setting must
		// then use the new one.
		cache.configureCache(100, 1, 5);
		// Clearing here means only reads made after the reconfiguration are counted.
		reads.clear();
		// Each filter asks for row 5, so each makes exactly one read.
		for (Filter f : filters)
			cache.getMembers(null, session, f, 5, 1);
		// rows 5 and 6: the requested row and the new look-ahead of one
		assertEquals(List.of(2, 2), reads);
	}
}
