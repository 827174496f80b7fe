/*
 * Static debugging helpers that turn XML and query results into readable text. xmlElementToString
 * renders a DOM element tree recursively, and formatXML re-indents an existing XML string by
 * scanning it one character at a time. displayResultSet(Object) picks a private overload by the
 * argument's runtime type: one for a JDBC ResultSet and one for an OLAP data set. Both print
 * localized resource-bundle text to standard output, and both log any failure and rethrow it as an
 * ExecutionException. The class keeps no mutable state; its only field is the constant line
 * separator.
 */
package com.ralnoro.iquery.execution2;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.storage.jdbc.JDBCDataTypeInfo;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The ExecutionUtils class provides utility methods that perform miscellaneous functions.  Several of the methods within this class are for debugging.
 * 
 *
 */
public class ExecutionUtils
{

    /**
     * The line separator.
     */
    private static final String linesep = System.getProperty("line.separator"); 
	
	/**
	 * Returns a string based on the xml representation of the specified Element.
	 * 
	 * @param   element the Element from which to construct the string.
	 * @param   level the level to indent the constructed string.
	 * @return  the string representation of the xml.
	 */
	public static String xmlElementToString(Element element, int level)
	{
        // One tab per nesting level, so level 2 yields two tabs before each tag this call writes.
        String indent = "";
        for (int i=0; i<level; i++) {
	        indent += "\t";
        }
        // Each attribute is followed by a space, so the opening tag always ends with a space
        // before its closing bracket, for example <a x="1" > at level 0.
        String str = linesep + indent + "<" + element.getTagName() + " ";
        NamedNodeMap attrs = element.getAttributes();
        for (int i=0; i<attrs.getLength(); i++) {
	        Node n = attrs.item(i);
	        str += n.getNodeName() + "=\"" + n.getNodeValue() + "\" ";
        }
        str += "> " + linesep;
        
        // Child elements recurse one level deeper; other children (text, comments) are appended
        // raw through getNodeValue, so surrounding whitespace in text nodes is kept as is.
        NodeList nl = element.getChildNodes();
        for (int i=0; i<nl.getLength(); i++) {
	        Node n = nl.item(i);
	        if (n instanceof Element) {
		        str += xmlElementToString((Element)n, level+1);
	        } else {
		        str += n.getNodeValue();
	        }
        }
        // The closing tag goes on its own line at the same indent as the opening tag.
        str += linesep + indent + "</" + element.getTagName() + ">";
        return str;
	}
	
	/**
	 * Formats the specified xml string and returns the result.
	 * 
	 * @param   str the input string to format
	 * @return  the formatted string
	 */
	public static String formatXML(String str)
	{
		// Trace for "<a><b>x</b></a>": the first "<a" adds no newline because i is 0 and raises
		// the level to 1; "<b" adds a newline and one tab and raises it to 2; "</b" lowers it to 1
		// and only sets prevLineEnd; "</a" lowers it to 0 and, since prevLineEnd is set, starts a
		// new line, giving "<a>\n\t<b>x</b>\n</a>".
		char[] buff = new char[str.length()];
		str.getChars(0, str.length(), buff, 0);
		int indentLevel = 0;
		// Set after an end tag that stayed on the same line as its content, so the next
		// consecutive end tag is moved to its own line.
		boolean prevLineEnd = false;
		StringBuffer newBuff = new StringBuffer();
		for (int i=0; i<buff.length; i++) {
			if (buff[i] == 60) {		// This is a < 
				// A start tag begins a new indented line and raises the level; an end tag is
				// handled separately below.
				if (buff[i+1] != 47) {	// This is not an end tag
					if (i>0) {
						// Writing a new line here clears prevLineEnd, so an end tag right after
						// this element's content stays inline.
						newBuff.append('\n');
						prevLineEnd = false;
						for (int j=0; j<indentLevel; j++) {
							newBuff.append('\t');
						}
					}
					indentLevel++;
				}
			}
			// The level is lowered before the tabs are written, so a closing tag lines up with its
			// matching opening tag.
			if (buff[i] == 60 && buff[i+1] == 47) { // This is an end tag.
				indentLevel--;
				if (prevLineEnd == true) {
					newBuff.append('\n');
					prevLineEnd = false;
					for (int j=0; j<indentLevel; j++) {
						newBuff.append('\t');
					}
				} else {
					prevLineEnd = true;
				}
			}
			// A self-closing element raised the level when its "<" was seen, so "/>" lowers it
			// again to keep the nesting count balanced.
			if (buff[i] == 47 && buff[i+1] == 62) { // This is a /> closing an empty element
				indentLevel--;
			}
			// Every input character is copied unchanged; only newlines and tabs are inserted
			// before tags.
			newBuff.append(buff[i]);
		}
		return newBuff.toString();
	}
	
	/**
	 * Displays the specified <code>result set</code>.
	 * 
	 * @param obj The <code>result set</code>.
	 * @exception ExecutionException if an error occurs.	 	
	 */
    public static void displayResultSet (Object obj) throws ExecutionException {

        // Objects of any other type, including null, match neither branch, so nothing is printed
        // and no exception is thrown.
        if (obj instanceof ResultSet)
            displayResultSet ((ResultSet)obj);
        
        else if (obj instanceof OLAPDataSetInterface)
            displayResultSet ((OLAPDataSetInterface)obj);
    }	
	
	/**
     * Displays the specified <code>result set</code> metadata and rows.
     * 
     * @param result The <code>result set</code>.
     * @exception ExecutionException if an error occurs.
     */
    private static void displayResultSet (ResultSet result) throws ExecutionException {
       
        try {
            System.out.println(IQDataServicesResourceBundle.getStringResource("ExecutionUtils.displayResultSet.title1.txt"));
            System.out.println(IQDataServicesResourceBundle.getStringResource("ExecutionUtils.displayResultSet.title2.txt"));

            // Columns are numbered from 1 in JDBC, so the loops below run from 1 to n inclusive.
            ResultSetMetaData meta = result.getMetaData();

            int n = meta.getColumnCount();

            for (int i = 1; i <= n; ++i)
                System.out.print(meta.getColumnName(i) + "  ");
            System.out.println();

            // Each column is printed as the generic JDBC type string, then the driver's own type
            // name, separated and followed by dashes.
            for (int i = 1; i <= n; ++i)
                System.out.print(JDBCDataTypeInfo.getJDBCTypeString(meta.getColumnType(i)) + "-" + meta.getColumnTypeName(i) + "-" + "  ");
            System.out.println();

            int rows = 0;

            // Printing moves the cursor past the last row, so a caller cannot read the same rows
            // again afterwards unless it can reposition the result set.
            while (result.next()) {
                for (int i = 1; i <= n; i++) {
                    System.out.print(result.getString(i));
                    System.out.print(" ");
                }
                System.out.println();
            }
            
        } catch (Exception e) {
            // The failure is reported twice, as a stack trace and through Logger, and is then
            // wrapped so callers see only ExecutionException.
            e.printStackTrace();
            Logger.error(e.getMessage(), ExecutionUtils.class);
            throw new ExecutionException(e, e.getMessage());
        }
   }	
	
    /**
     * Displays the specified <code>result set</code> metadata.
     * 
     * @param dataset The <code>result set</code>.
     * @exception ExecutionException if an error occurs.	 	
     */
    private static void displayResultSet(OLAPDataSetInterface dataset) throws ExecutionException {

        try {
            // Unformatted cells are printed first, each line prefixed with its position in the
            // returned array.
            Object[] cells = dataset.getCells(0, -1);
            System.out.println(IQDataServicesResourceBundle.getStringResource("ExecutionUtils.displayResultSet.title3.txt"));
            for (int j=0; j<cells.length; j++) {
                System.out.println(j + ": " + cells[j].toString());
            }

            String[] fmtCells = dataset.getFormattedCells(0, -1);
            System.out.println(IQDataServicesResourceBundle.getStringResource("ExecutionUtils.displayResultSet.title4.txt"));
            for (int j=0; j<fmtCells.length; j++) {
                System.out.println(j + ": " + fmtCells[j]);
            }

            // For each axis the dump goes down from axis to tuples to tuple elements, printing
            // counts and coordinates at each step.
            AxisInterface[] axis = dataset.getResultSetMetadata().getAxes(0, -1);
            System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.axis1.fmt.txt", new Object[] {new Integer(axis.length)}));
            for (int jj=0; jj<axis.length; jj++) {

                System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.axis2.fmt.txt", new Object[] {new Integer(axis[jj].getAxisNumber())}));
                System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.axis3.fmt.txt", new Object[] {new Integer(axis[jj].getTupleCount())}));
                System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.axis4.fmt.txt", new Object[] {new Integer(axis[jj].getMaximumTupleDepth())}));

                String[] axisLabels = axis[jj].getAxisHeaders();
                System.out.print(IQDataServicesResourceBundle.getStringResource("ExecutionUtils.displayResultSet.axisheader.txt"));
                for (int j=0; j<axisLabels.length; j++) {
                    System.out.print(" " + axisLabels[j]);
                }
                System.out.println();

                TupleInterface[] tuples = axis[jj].getTuples(0, -1);
                System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple1.fmt.txt", new Object[] {new Integer(tuples.length)}));

                for (int jjj=0; jjj<tuples.length; jjj++) {
                    System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple2.fmt.txt", new Object[] {new Integer(tuples[jjj].getTupleIndex())}));

                    TupleElementInterface[] elements = tuples[jjj].getElements(0, -1);
                    for (int k=0; k<elements.length; k++) {

                        System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple3.fmt.txt", new Object[] {elements[k].getLabel()}));
                        System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple4.fmt.txt", new Object[] {new Integer(elements[k].getMinimumCoordinate())}));
                        System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple5.fmt.txt", new Object[] {new Integer(elements[k].getMaximumCoordinate())}));
                        System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple6.fmt.txt", new Object[] {new Integer(elements[k].getLevelDepth())}));

                        TupleElementInterface ten = elements[k];
                        System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple7.fmt.txt", new Object[] {ten.getName()}));
                        
                        // Returns the tuple that contains this element.
                        TupleInterface txx = elements[k].getTuple();
                        // An element with no owning tuple cannot reach its axis, so only a notice
                        // is printed and the loop moves on to the next element.
                        if (txx == null) {
                            System.out.println(IQDataServicesResourceBundle.getStringResource("ExecutionUtils.displayResultSet.tuple8.txt"));
                            continue;
                        }

                        // Returns the axis to which this element belongs.
                        AxisInterface axp = txx.getAxis();

                        System.out.println(IQDataServicesResourceBundle.getMessageString("ExecutionUtils.displayResultSet.tuple9.fmt.txt", 
                            new Object[] {elements[k].getLabel(), new Integer(axp.getAxisNumber())}));

                        System.out.print("  ");
                        System.out.print(IQDataServicesResourceBundle.getStringResource("ExecutionUtils.displayResultSet.dimension.txt"));
                        String[] dimNames = axp.getDimensionNames();
                        for (int i=0; i<dimNames.length; i++) {
                            System.out.print(" " + dimNames[i]);
                        }
                        System.out.println();

                    } // end for k
                } // end for jjj 
            } // end for jj 
            
        } catch (Exception e) {
        	// Unlike the JDBC overload, this one passes the exception to Logger rather than
        	// printing a stack trace; any exception in the nested loops ends the whole dump.
        	Logger.error(e.getLocalizedMessage(), ExecutionUtils.class, e);
            throw new ExecutionException(e, e.getMessage());
        }
    }
    
}
