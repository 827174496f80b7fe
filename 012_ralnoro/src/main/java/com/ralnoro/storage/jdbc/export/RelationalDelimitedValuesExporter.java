package com.ralnoro.storage.jdbc.export;

import com.ralnoro.util.transforms.ObjectToStringTransform;

/**
 * Writes each row as quoted fields separated by the data delimiter and ended by the line
 * delimiter. The file header and trailer are empty.
 */
public class RelationalDelimitedValuesExporter implements RelationalExportInterface
{
    private String dataDelimiter;
    private String lineDelimiter;
        
    public RelationalDelimitedValuesExporter()
    {
        setDataDelimiter(",");
        // "\012" is the octal escape for a line feed, so lines end with LF only, not CR LF.
        setLineDelimiter("\012");
    }

    public RelationalDelimitedValuesExporter(String dataDelimiterIn)
    {
        setDataDelimiter(dataDelimiterIn);        
        setLineDelimiter("\012");        
    }

    /**
     * Get the data delimiter which is used between fields.
     * e.g. In a comma delimited value file  the data delimiter 
     *      would be the "," character. 
     * @return the data delimiter
     */
    public String getDataDelimiter()
    {
        return dataDelimiter;
    }

    /**
     * Set the data delimiter which is used between fields.
     * e.g. In a comma delimited value file  the data delimiter 
     *      would be the "," character. 
     * @param dataDelimiterIn the data delimiter to set
     */
    public void setDataDelimiter(String dataDelimiterIn)
    {
        this.dataDelimiter = dataDelimiterIn;
    }

    /**
     * Get the line delimiter which ends a line of data.
     * @return the line delimiter which ends a line of data.
     */
    public String getLineDelimiter()
    {
        return lineDelimiter;
    }

    /**
     * Set the line delimiter which ends a line of data.
     * @param lineDelimiterIn the line delimiter to set
     */
    public void setLineDelimiter(String lineDelimiterIn)
    {
        this.lineDelimiter = lineDelimiterIn;
    }
    
    /**
     * Writes the specified string, quoted and with embedded quotes doubled, to the specified
     * StringBuffer. Subclasses should override this method to output special types of values.
     * 
     * @param s
     * @param result
     */
    protected void writeString( String s, StringBuffer result )
    {
        // Doubling each embedded quote keeps the value as one field: He said "hi" is written as
        // "He said ""hi""". Every value is quoted, so a delimiter or line break inside a value
        // stays within its field for readers that honour quoting.
        result.append( '"' );
        for( int i = 0; i < s.length(); i++ )
            if( s.charAt( i ) == '"' )
                result.append( "\"\"" );
            else
                result.append( s.charAt( i ) );
        result.append( '"' );
    }

    /**
     * Returns the text content of the specified object. Subclasses
     * should override this method to output special types of values
     * 
     * @param value
     * @return the text content of the value
     */
    protected String objectToString( Object value )
    {
        return (String)ObjectToStringTransform.defaultInstance.transform(value);
    }

    public String getFileHeader()
    {
        return "";
    }
    
    public String getColumnHeaderLine( Object[] columnHeaders )
    {
        return getLine(null,columnHeaders);
    }
    
    public String getLine(Object rowHeader, Object[] valuesArray)
    {
        StringBuffer returnString = new StringBuffer(valuesArray.length * 4);
        
        // The row header becomes the first field. A delimiter follows it only when there are
        // values after it.
        if(rowHeader != null){
              writeString(rowHeader.toString(),returnString);
              if(valuesArray!=null && valuesArray.length > 0)
                  returnString.append( getDataDelimiter() );              
        }
          
            
        for( int i = 0; i < valuesArray.length; i++ )
        {
            // A null value leaves an empty field, but its delimiter is still written so later
            // columns keep their positions: a, null, b gives "a",,"b".
            if( valuesArray[i] != null )
            {
                writeString( objectToString( valuesArray[i] ), returnString );
            }
            if( i < valuesArray.length - 1 )
                returnString.append( getDataDelimiter() );
        }

        returnString.append( getLineDelimiter() );
        return returnString.toString();
    }

    public String getFileTrailer()
    {
        return "";
    }    
    
}
