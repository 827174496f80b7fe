/*
 * Builds the text of an Excel XML Spreadsheet workbook in pieces. getFileHeader emits the
 * workbook, style and worksheet openings, getColumnHeaderLine and getLine each emit one Row
 * element, and getFileTrailer closes the open elements in reverse order. The worksheet opening
 * embeds rowCount and columnCount, so setRowCount and setColumnCount must be called before
 * getFileHeader. Both counts default to zero when left unset. Every cell is typed String, and its
 * text passes through writeString for XML escaping.
 */
package com.ralnoro.storage.jdbc.export;

import com.ralnoro.util.transforms.ObjectToStringTransform;

public class RelationalExcelXMLExporter implements ExportExcelXMLInterface
{

    /**
     * The fixed order keeps the Styles element inside Workbook and ahead of Worksheet, which the
     * trailer later closes.
     */
    public String getFileHeader()
    {
        StringBuffer result =  new StringBuffer();        
        result.append(getWorkbookHeader());
        result.append(getStyleDefinitions());
        result.append(getWorksheetHeader());
        return result.toString();
    }
    
    public String getColumnHeaderLine(Object[] columnHeaders)
    {
        return getLine(null,columnHeaders);
    }
    
    /**
     * Each non-null value becomes one String cell. A null value emits no Cell at all, so the
     * values after it move one column left in the sheet. For example, the values {"a", null, "c"}
     * give two cells, a then c. When a row header is given, it is written as the first cell, ahead
     * of the values.
     */
    public String getLine(Object rowHeader, Object[] valuesArray)
    {
        StringBuffer result = new StringBuffer(valuesArray.length * 4);
        result.append("<Row>\012");
        
        if(rowHeader != null) {
            result.append("<Cell><Data ss:Type=\"String\">");
            writeString(rowHeader.toString(),result);
            result.append("</Data></Cell>");            
        }
      
        for( int i = 0; i < valuesArray.length; i++ )
        {
            if( valuesArray[i] != null )
            {
                result.append("<Cell><Data ss:Type=\"String\">");
                writeString( objectToString( valuesArray[i] ), result );
                result.append("</Data></Cell>");
            }
        }
        
        result.append("</Row>\012");
        return result.toString();
    }

    public String getFileTrailer()
    {
        StringBuffer result =  new StringBuffer();             
        result.append(getWorksheetTrailer());
        result.append(getWorkbookTrailer());
        return result.toString(); 
    }   
    

    /**
     * These counts are read only by getWorksheetHeader, so they must be set before getFileHeader
     * is called.
     */
    private int rowCount;
    private int columnCount;
    
    /**
     * Set the total number of rows that will be exported. This is required for the excel spreadsheet. 
     * @param rowCount
     */
    public void setRowCount(int rowCount)
    {
        this.rowCount = rowCount;
    }
    
    /**
     * Set the total number of columns that will be exported. This is required for the Excel spreadsheet
     * @param columnCount
     */
    public void setColumnCount(int columnCount)
    {
        this.columnCount = columnCount;
    }
    
    /**
     * Writes the specified string, with XML markup characters escaped,
     * to the specified StringBuffer
     * Subclasses should override this method to output special types of values.
     * @param s
     * @param result
     */
    protected void writeString(String s, StringBuffer result) {
        // StringBuffer appends a null string as the four characters null.
        if (s == null) {
            result.append(s);
            return;
        }
        // Only the characters &, < and > are escaped, which is enough for element text. Quote
        // characters pass through unchanged.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&')
                result.append("&amp;");
            else if (c == '<')
                result.append("&lt;");
            else if (c == '>')
                result.append("&gt;");
            else
                result.append(c);
        }
    }
    
    protected String getWorkbookHeader() {
        StringBuffer result = new StringBuffer();
        result.append("<?xml version=\"1.0\"?>\012");
        result.append("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\"\012");
        result.append(" xmlns:o=\"urn:schemas-microsoft-com:office:office\"\012");
        result.append(" xmlns:x=\"urn:schemas-microsoft-com:office:excel\"\012");
        result.append(" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\"\012");
        result.append(" xmlns:html=\"http://www.w3.org/TR/REC-html40\">\012");         
        return result.toString();
    }
    
    protected String getStyleDefinitions() {
        StringBuffer result = new StringBuffer();
        result.append(" <Styles>\012");
        result.append("  <Style ss:ID=\"Default\" ss:Name=\"Normal\">\012");
        result.append("   <Alignment ss:Vertical=\"Bottom\"/>\012");
        result.append("   <Borders/>\012");
        result.append("   <Font/>\012");
        result.append("   <Interior/>\012");
        result.append("   <NumberFormat/>\012");
        result.append("   <Protection/>\012");
        result.append("  </Style>\012");
        result.append(" </Styles>\012");
        return result.toString();
    }
    
    protected String getWorksheetHeader() {
        StringBuffer result = new StringBuffer();
        result.append(" <Worksheet ss:Name=\"Sheet1\">\012");
        // ExpandedRowCount adds one row for the column header line. With setRowCount(10), the
        // table declares 11 rows.
        result.append("  <Table ss:ExpandedColumnCount=\"");
        result.append(columnCount);
        result.append("\" ss:ExpandedRowCount=\"");
        result.append(rowCount + 1);
        result.append("\" x:FullColumns=\"1\"\012");
        result.append("   x:FullRows=\"1\">\012");    
        return result.toString();
    }
    
    /**
     * Closes the Table and Worksheet elements opened by getWorksheetHeader. getWorkbookTrailer
     * then closes Workbook.
     */
    protected String getWorksheetTrailer() {
        StringBuffer result = new StringBuffer();
        result.append("   </Table>\012");
        result.append("  </Worksheet>\012");
        return result.toString();
    }
    
    protected String getWorkbookTrailer() {
        return "</Workbook>\012";
    }
    
    /**
     * Returns the text content of the specified object
     * Subclasses should override this method to output special types of values
     * @param value
     * @return the text content of the value
     */
    protected String objectToString( Object value)
    {
       // The cast assumes that the shared transform returns a String for any value.
       return (String) ObjectToStringTransform.defaultInstance.transform(value);
    }



}
