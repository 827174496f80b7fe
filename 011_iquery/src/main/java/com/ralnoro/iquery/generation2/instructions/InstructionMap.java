package com.ralnoro.iquery.generation2.instructions;

import com.ralnoro.iquery.generation2.DataSelectionList;
import com.ralnoro.iquery.generation2.ExecutionInstructions;
import com.ralnoro.iquery.generation2.GenerationException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps a String ID to an Instruction. put and putAll reject any other key or value type.
 */
public class InstructionMap extends HashMap implements ExecutionInstructions
{
    private DataSelectionList m_dataSelectionList = null;    // The DataSelectionList that was used to generate the instruction map.

    /** Holds the XML version of the InstructionMap */
    private String m_xml = null;

    /**
     * Generates the XML string for the InstructionMap
     *
     * @return An XML string
     * @exception GenerationException if any XML generation problems occur.
     */
    public String generateXML() throws GenerationException
    {
        // The XML is built once and cached. Later changes to the map or to its instructions are
        // not reflected in later calls.
        if ( m_xml != null )
            return m_xml;

        // One visited set is shared by all roots, so an instruction reachable from several keys or
        // dependents is written only once. Roots follow HashMap order, not insertion order.
        HashSet visitedSet = new HashSet();
        StringBuffer sb = new StringBuffer();
        sb.append( "<?xml version=\"1.0\"?>" );
        sb.append( "<ExecutionInstructions>" );
        Iterator iter = keySet().iterator();
        for ( ; iter.hasNext(); )
            _generateInstruction( sb, (Instruction)get( iter.next() ), visitedSet );
        sb.append( "</ExecutionInstructions>" );
        m_xml = sb.toString();
        return m_xml;
    }

    protected static void _generateInstruction( StringBuffer sb, 
                                                Instruction instruction,
                                                HashSet visitedSet )
     throws GenerationException
    {
        // Make sure we don't generate instructions more than once.
        if ( visitedSet.contains( instruction ) )
            return;
        // The instruction is marked before recursing. A dependency cycle therefore stops, and the
        // cycle member reached first is written last.
        visitedSet.add( instruction );

        Instruction[] instructions = instruction.getDependentInstructions();

        if ( instructions != null )
        {
            // Generate all dependent instructions
            int iMax = instructions.length;
            int iIndex;
            for ( iIndex = 0; iIndex < iMax; iIndex++ )
                _generateInstruction( sb, instructions[iIndex], visitedSet );
        }
        // Appended only after all of its dependencies, so each instruction follows the ones it
        // depends on.
        sb.append( instruction.generateXML() );
    }

    public Object put( Object key, Object value )
    {
        if ( key instanceof String && value instanceof Instruction )
            return super.put( key, value );
        // Null keys and values also land here, because instanceof is false for null.
        throw new IllegalArgumentException();
    }

    public void putAll( Map t )
    {
        Iterator iter = t.keySet().iterator();
        Object key;
        Object value;

        while ( iter.hasNext() )
        {
            key = iter.next();
            value = t.get( key );
            // Every entry is checked before any is added, so one bad entry leaves the map
            // unchanged.
            if ( !( key instanceof String && value instanceof Instruction ) )
                throw new IllegalArgumentException();
        }
        super.putAll( t );
    }

    /**
     * Retrieves the InstructionMap object
     *
     * @return the InstructionMap object
     */
    public HashMap getInstructions() throws GenerationException
    {
        // Returns this map itself, not a copy.
        return this;
    }
    
    /**
     * Returns the DataSelectionList that was used to create
     * the InstructionMap.  If this field has not been set,
     * then this method will return null.  This field may not
     * be set for all objects that implement the 
     * ExecutionInstructions interface.
     *
     * @return A DataSelectionList, or null if the field has not been set.
     */
    public DataSelectionList getDataSelectionList()
    {
        return m_dataSelectionList;
    }
    
    /**
     * Sets the DataSelectionList that was used to create
     * the InstructionMap.  This may not be set for all 
     * ExecutionInstructions objects.  A null value may be
     * passed in to indicate that no value has been set.
     * 
     * @param dataSelectionList A DataSelectionList, or null.
     */
    public void setDataSelectionList( DataSelectionList dataSelectionList )
    {
        m_dataSelectionList = dataSelectionList;
    }
}
