/*
 * Serialises one cube result into three sibling elements under a parent: the axes with their
 * tuples and members, the dimension names of each axis, and the cells as formatted text.
 * EmbeddedOLAPDataResultSet reads the same layout back.
 */
package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a cube result as XML:
 * <pre>
 * &lt;Axes&gt;&lt;Axis number=".."&gt;&lt;Tuple&gt;&lt;Member name=".." label=".." level=".."/&gt;..&lt;/Tuple&gt;..&lt;/Axis&gt;..&lt;/Axes&gt;
 * &lt;Dimensions&gt;&lt;Dimension axis=".." name=".."/&gt;..&lt;/Dimensions&gt;
 * &lt;ValuesList&gt;&lt;Value&gt;formatted cell&lt;/Value&gt;&lt;Value missing="true"/&gt;..&lt;/ValuesList&gt;
 * </pre>
 */
public class EmbeddedOLAPDataWriteROM {

	private final OLAPDataSetInterface _dataSet;

	public EmbeddedOLAPDataWriteROM(OLAPDataSetInterface dataSet) {
		_dataSet = dataSet;
	}

	public void write(Element parent) throws ExecutionException {
		try {
			Document doc = parent.getOwnerDocument();
			Element axes = doc.createElement("Axes");
			Element dimensions = doc.createElement("Dimensions");
			AxisInterface[] axisList = _dataSet.getResultSetMetadata().getAxes(0, -1);
			for (int a = 0; a < axisList.length; a++) {
				AxisInterface axis = axisList[a];
				Element ax = doc.createElement("Axis");
				ax.setAttribute("number", String.valueOf(axis.getAxisNumber()));
				// Requests the tuples of the axis by its tuple count, and each tuple's elements by
				// its depth.
				TupleInterface[] tuples = axis.getTuples(0, axis.getTupleCount());
				for (int t = 0; t < tuples.length; t++) {
					Element tuple = doc.createElement("Tuple");
					TupleElementInterface[] elements = tuples[t].getElements(0, tuples[t].getTupleDepth());
					for (int e = 0; e < elements.length; e++) {
						Element member = doc.createElement("Member");
						member.setAttribute("name", elements[e].getName());
						member.setAttribute("label", elements[e].getLabel());
						member.setAttribute("level", elements[e].getUniqueLevelName());
						tuple.appendChild(member);
					}
					ax.appendChild(tuple);
				}
				axes.appendChild(ax);
				String[] names = axis.getDimensionNames();
				// A null name array is treated as no dimensions for the axis.
				for (int d = 0; names != null && d < names.length; d++) {
					Element dimension = doc.createElement("Dimension");
					dimension.setAttribute("axis", String.valueOf(axis.getAxisNumber()));
					dimension.setAttribute("name", names[d]);
					dimensions.appendChild(dimension);
				}
			}
			Element values = doc.createElement("ValuesList");
			long count = _dataSet.getCellCount();
			// With no cells the range 0 to count-1 would end at -1, so an empty array is used
			// instead; otherwise cells 0 to count-1 are requested.
			String[] cells = count == 0 ? new String[0] : _dataSet.getFormattedCells(0, count - 1);
			for (int c = 0; c < cells.length; c++) {
				Element value = doc.createElement("Value");
				// A null cell is written as an empty Value flagged missing, so the reader can tell
				// it from an empty string.
				if (cells[c] == null)
					value.setAttribute("missing", "true");
				else
					value.appendChild(doc.createTextNode(cells[c]));
				values.appendChild(value);
			}
			// The three elements are appended only after everything is built, so an OLAPException
			// part way through leaves the parent unchanged.
			parent.appendChild(axes);
			parent.appendChild(dimensions);
			parent.appendChild(values);
		} catch (OLAPException e) {
			throw new ExecutionException(e, e.getMessage());
		}
	}
}
