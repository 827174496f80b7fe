package com.ralnoro.storage.jdbc.export;

import com.ralnoro.table.FormattedInterface;
import com.ralnoro.util.UncheckedException;
import com.ralnoro.util.transforms.ObjectToStringTransform;

import java.io.Writer;
import java.util.Locale;

import javax.swing.table.TableModel;

/**
 * A static class to support writing data from a TableModel to an interface.
 */
public class RelationalTableModelExporter
{
    /**
     * Write the provided TableModel to the Writer by using the provided RelationalExportInterface.
     * Writes all rows and columns.
     * @param tblModel the TableModel which provides the data
     * @param writer the Writer implementation which will recieve the data
     * @param tableDef the RelationalExportInterface used in the formatting the data. 
     */
    public static void writeToStream(TableModel tblModel, Writer writer, 
            RelationalExportInterface tableDef) {
        int columnCount = tblModel.getColumnCount();
        int[] columnArray = new int[columnCount];
        for (int i = 0;i<columnCount; i++) {
            columnArray[i] = i;
        }
        // A row count of -1 writes every row from the start row to the end of the model.
        writeToStream(tblModel, writer, tableDef, columnArray, 0, -1);
    }

    /**
     * <p>Write the provided TableModel to the Writer by using the provided RelationalExportInterface.
     * This version of the method also takes a boolean which signifies whether or not
     * the raw (getValueAt) value should be used, or (if the TableModel is a FormattedInterface) 
     * the formatted value.</p>
     * <p>Writes the first consecutive count rows starting at the provided consecutive index.</p>
     * <p> Uses the default locale </p>
     * @param tblModel the TableModel which provides the data
     * @param writer the Writer implementation which will recieve the data
     * @param tableDef the RelationalExportInterface used in the formatting the data.
     * @param startRow the index to start writing data
     * @param rowCount the number of rows to write
     * @param useRawValue if true use the value from the TableModel. 
     */
    public static void writeToStream(TableModel tblModel, Writer writer, 
            RelationalExportInterface tableDef, int startRow, int rowCount, boolean useRawValue) {
        writeToStream(tblModel,writer,tableDef,startRow,rowCount,useRawValue,null);
    }
    
    /**
     * <p>Write the provided TableModel to the Writer by using the provided RelationalExportInterface.
     * This version of the method also takes a boolean which signifies whether or not
     * the raw (getValueAt) value should be used, or (if the TableModel is a FormattedInterface) 
     * the formatted value.</p>
     * <p>Writes the first consecutive count rows starting at the provided consecutive index.</p>
     * @param tblModel the TableModel which provides the data
     * @param writer the Writer implementation which will recieve the data
     * @param tableDef the RelationalExportInterface used in the formatting the data.
     * @param startRow the index to start writing data
     * @param rowCount the number of rows to write
     * @param useRawValue if true use the value from the TableModel. 
     * @param locale used formatting numbers etc for the export.
     */
    public static void writeToStream(TableModel tblModel, Writer writer, 
            RelationalExportInterface tableDef, int startRow, int rowCount, boolean useRawValue,Locale locale) {
        int columnCount = tblModel.getColumnCount();
        int[] columnArray = new int[columnCount];
        for (int i = 0;i<columnCount; i++) {
            columnArray[i] = i;
        }
        // Formatted values come only from a FormattedInterface model, so any other model falls
        // back to raw values.
        if(!useRawValue && !(tblModel instanceof FormattedInterface)) useRawValue = true;
        writeToStream(tblModel, writer, tableDef, columnArray, startRow, rowCount, useRawValue,locale);
    }

    /**
     * <p>Write the provided TableModel to the Writer by using the provided RelationalExportInterface.</p>
     * <p>Writes the first consecutive count rows starting at the provided consecutive index.</p>
     * <p> Uses the default locale</p>
     * @param tblModel the TableModel which provides the data
     * @param writer the Writer implementation which will recieve the data
     * @param tableDef the RelationalExportInterface used in the formatting the data.
     * @param columnArray the indexes of the columns to write.
     * @param startRow the index of the first row to start writing at.
     * @param rowCount the number of rows to write.     
     */
    public static void writeToStream(TableModel tblModel, Writer writer, 
            RelationalExportInterface tableDef, int[] columnArray, int startRow, int rowCount) {
        // Passing false asks for formatted values whenever the model offers them.
        writeToStream(tblModel, writer, tableDef, columnArray, startRow, rowCount, false);
    }


    /**
     * <p>Write the provided TableModel to the Writer by using the provided RelationalExportInterface.</p>
     * <p>Writes the first consecutive count rows starting at the provided consecutive index.</p>
     * <p> Uses the default locale </p>
     * @param tblModel the TableModel which provides the data
     * @param writer the Writer implementation which will recieve the data
     * @param tableDef the RelationalExportInterface used in the formatting the data.
     * @param columnArray the indexes of the columns to write.
     * @param startRow the index of the first row to start writing at.
     * @param rowCount the number of rows to write.
     * @param useRawValue if useRawValue==true (and if the specified table model is a FormattedInterface),
     *  getFormattedValueAt(row,column) will not be called. Instead, getValueAt(row,column) will be
     *  invoked. As a consequence, the format of the returned values may be different (date/time
     *  values may be displayed using ISO8601 format rather than the default time zone, etc.).
     */
    public static void writeToStream(TableModel tblModel, Writer writer, RelationalExportInterface tableDef, int[] columnArray, int startRow, int rowCount, boolean useRawValue) {
        writeToStream(tblModel,writer,tableDef,columnArray,startRow,rowCount,useRawValue,null);
    }
    
    /**
     * <p>Write the provided TableModel to the Writer by using the provided RelationalExportInterface.</p>
     * <p>Writes the first consecutive count rows starting at the provided consecutive index.</p>
     * @param tblModel the TableModel which provides the data
     * @param writer the Writer implementation which will recieve the data
     * @param tableDef the RelationalExportInterface used in the formatting the data.
     * @param columnArray the indexes of the columns to write.
     * @param startRow the index of the first row to start writing at.
     * @param rowCount the number of rows to write.
     * @param useRawValue if useRawValue==true (and if the specified table model is a FormattedInterface),
     *  getFormattedValueAt(row,column) will not be called. Instead, getValueAt(row,column) will be
     *  invoked. As a consequence, the format of the returned values may be different (date/time
     *  values may be displayed using ISO8601 format rather than the default time zone, etc.).
     * @param locale used by the ObjectToStringTransform.   
     */
    public static void writeToStream(TableModel tblModel, Writer writer, 
            RelationalExportInterface tableDef, int[] columnArray, 
            int startRow, int rowCount,boolean useRawValue,Locale locale) {

        try {
        // One array is reused for the header and for every row. The exporter turns it into a
        // string before the next row overwrites it.
        Object[] columnData = new Object[columnArray.length];
        writer.write( tableDef.getFileHeader() );
        // Write the column headers
        for( int i = 0; i < columnData.length; i++ )
            columnData[i] = tblModel.getColumnName(columnArray[i]);
        writer.write( tableDef.getColumnHeaderLine(columnData) );
        // Write the data 
        boolean formatted = (useRawValue==false && (tblModel instanceof FormattedInterface));
        ObjectToStringTransform ostTransform = null;
        Object o = null;
        // The transform is needed only for raw values. With no locale the shared default instance
        // is used, and the locale has no effect on formatted values.
        if(!formatted) ostTransform = (locale != null) ? new ObjectToStringTransform(locale) : ObjectToStringTransform.defaultInstance;
        int rowMax = tblModel.getRowCount();
        int rs = startRow;
        // The end is clipped to the last row. With 10 rows, start 8 and count 5 give rows 8 to 9,
        // while start 12 and count 3 give no rows.
        int re = 0;
        if (rowCount==-1) {
            re = rowMax;
        }
        else {
            re = (((startRow+rowCount))>rowMax) ? rowMax : (startRow+rowCount);
        }
        for( int j = rs; j < re; j++ )
        {
            int colMax = columnArray.length;
            for( int i = 0; i < colMax; i++ )
            {
                if(formatted)
                  columnData[i] = ((FormattedInterface) tblModel ).getFormattedValueAt(j, columnArray[i]);
                else {
                  o = tblModel.getValueAt( j, columnArray[i]);
                  columnData[i] = ostTransform.transform(o);
                }
                // Every value must be non-null here. Otherwise toString throws, and the export
                // stops with an UncheckedException after part of the output is written.
                columnData[i] = columnData[i].toString().trim();
            }
            // Data rows also go through getColumnHeaderLine. In the delimited and Excel exporters
            // that is getLine with no row header, so header and data rows share one layout.
            writer.write(tableDef.getColumnHeaderLine( columnData ));
        }
        writer.write(tableDef.getFileTrailer());
        // The writer is flushed but not closed, so closing stays with the caller.
        writer.flush();
        }
        catch(Exception ex) {
            // Any failure, including an IOException from the writer, is rethrown unchecked, and
            // output already written stays written.
            throw new UncheckedException(ex, null);
        }
    }

}
