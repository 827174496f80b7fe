/*
 * Holds a cube result in one of two forms, the live data set or the XML element a previous write
 * produced. getResultSet rebuilds an embedded OLAPDataSet from the element the first time it is
 * asked and caches it; write serialises a live data set through EmbeddedOLAPDataWriteROM or else
 * copies the stored element's content.
 */
package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.MultiDimResultSet;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.embedded.Axis;
import com.ralnoro.storage.olap.embedded.OLAPDataSet;
import com.ralnoro.storage.olap.embedded.ResultSet;
import com.ralnoro.storage.olap.embedded.ResultSetMetadata;
import com.ralnoro.storage.olap.embedded.Tuple;
import com.ralnoro.storage.olap.embedded.TupleElement;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A cube result kept with a query: the data set, or the XML element it was written to.
 */
public class EmbeddedOLAPDataResultSet extends MultiDimResultSet {

	private Object _resultSet;
	private Element _element;

	public Element getElement() {
		return _element;
	}

	public void setElement(Element element) {
		_element = element;
	}

	/** The data set; one kept only as an element is read from it (as EmbeddedOLAPDataWriteROM wrote it). */
	public Object getResultSet() throws ExecutionException {
		// The parsed data set fills the null field, so the element is parsed at most once while
		// the field stays set.
		if (_resultSet == null && _element != null)
			_resultSet = read(_element);
		return _resultSet;
	}

	private static OLAPDataSet read(Element element) throws ExecutionException {
		try {
			List axes = new ArrayList();
			NodeList axisList = element.getElementsByTagName("Axis");
			for (int a = 0; a < axisList.getLength(); a++) {
				Element axis = (Element) axisList.item(a);
				// An empty or non-numeric number attribute makes parseInt throw
				// NumberFormatException, which passes through unwrapped. Axes with a negative
				// number are left out of the rebuilt data set.
				int number = Integer.parseInt(axis.getAttribute("number"));
				if (number < 0)
					continue;
				NodeList tupleList = axis.getElementsByTagName("Tuple");
				TupleInterface[] tuples = new TupleInterface[tupleList.getLength()];
				for (int t = 0; t < tuples.length; t++) {
					NodeList members = ((Element) tupleList.item(t)).getElementsByTagName("Member");
					TupleElementInterface[] elements = new TupleElementInterface[members.getLength()];
					for (int m = 0; m < elements.length; m++) {
						Element member = (Element) members.item(m);
						TupleElement e = new TupleElement();
						e.setName(member.getAttribute("name"));
						e.setLabel(member.getAttribute("label"));
						e.setUniqueLevelName(member.getAttribute("level"));
						elements[m] = e;
					}
					tuples[t] = new Tuple(elements);
				}
				List names = new ArrayList();
				// Dimension names are matched by text: for axis 1, every Dimension element with
				// axis="1" anywhere below the element is collected, in document order.
				NodeList dimensions = element.getElementsByTagName("Dimension");
				for (int d = 0; d < dimensions.getLength(); d++)
					if (((Element) dimensions.item(d)).getAttribute("axis").equals(String.valueOf(number)))
						names.add(((Element) dimensions.item(d)).getAttribute("name"));
				Axis built = new Axis(number, (String[]) names.toArray(new String[0]), tuples);
				built.setDimensionNames((String[]) names.toArray(new String[0]));
				axes.add(built);
			}
			OLAPDataSet data = new OLAPDataSet(new ResultSet(new ResultSetMetadata((AxisInterface[]) axes.toArray(new AxisInterface[0]))));
			// Cell positions follow document order: the v-th Value element fills cell v, and
			// missing values are skipped so those cells stay unset. The stored content is the
			// formatted text that was written, not the original cell value.
			NodeList values = element.getElementsByTagName("Value");
			for (int v = 0; v < values.getLength(); v++) {
				Element value = (Element) values.item(v);
				if (!"true".equals(value.getAttribute("missing")))
					data.setCells(v, v, new Object[] { value.getTextContent() });
			}
			return data;
		} catch (OLAPException e) {
			throw new ExecutionException(e, e.getMessage());
		}
	}

	public void setResultSet(Object resultSet) {
		_resultSet = resultSet;
	}

	/** Writes the data set, or else copies the kept element's children. */
	public void write(Element parent) throws ExecutionException {
		// Does not call getResultSet, so an element not yet parsed is copied as it stands; with
		// neither form set nothing is written.
		if (_resultSet instanceof OLAPDataSetInterface) {
			new EmbeddedOLAPDataWriteROM((OLAPDataSetInterface) _resultSet).write(parent);
		} else if (_element != null) {
			for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling())
				parent.appendChild(parent.getOwnerDocument().importNode(n, true));
		}
	}

	public int getType() {
		return MULTI_DIMENSIONAL_EMBEDDED;
	}
}
