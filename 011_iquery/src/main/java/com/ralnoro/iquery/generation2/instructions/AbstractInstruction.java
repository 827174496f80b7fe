package com.ralnoro.iquery.generation2.instructions;

/**
 * Abstract implementation of the Instruction interface.  Contains 
 * methods in common across all generation2.instruction implementations.
 */
public abstract class AbstractInstruction implements Instruction
{
    /** ID for this instruction node.  Must be unique within the InstructionMap */
    protected String m_strID = null;
    
    /** Instructions in the InstructionMap on which this instruction is dependent */
    protected Instruction[] m_dependentInstructions = null;

    /**
     * Get the ID for this instruction node
     *
     * @return String representing the Instruction node ID.
     */
    public String getID() { return m_strID; }

    /**
     * Set the ID for this instruction node
     *
     * @param strID String representing the Instruction node ID.
     */
    public void setID( String strID ) { m_strID = strID; }
    
    /**
     * Get an array of Instruction objects that this Instruction 
     * depends upon.  A value of null will be returned if there 
     * are no dependent instructions.
     *
     * @return An array of Instruction objects that this Instruction
     * depends upon.
     */
    public Instruction[] getDependentInstructions()
    {
        // The field itself is returned, not a copy, so a caller writing into the array changes
        // this instruction's dependencies. The result is null until a dependency is set or added.
        return m_dependentInstructions;
    }

    /**
     * Set the array of dependent Instruction objects
     *
     * @param dependentInstructions An array of dependent Instruction objects
     */
    public void setDependentInstructions( 
        Instruction[] dependentInstructions )
    {
        // Stored as given. Passing null clears the dependencies, and the next add then starts a
        // new one-element array.
        m_dependentInstructions = dependentInstructions;
    }
    
    /**
     * Add a single dependent Instruction to the array of objects that
     * this Instruction depends upon.
     *
     * @param instruction
     */
    public void addDependentInstruction( Instruction instruction )
    {
        if ( m_dependentInstructions != null )
        {
            // There are other objects in the list.
            // Make a larger array, copy the old instructions into
            // it, and then add this new instruction on the end.
            int iSize = m_dependentInstructions.length;
            // Each call allocates an array exactly one longer. For example, length 2 becomes 3,
            // with the new entry at index 2. Null and duplicate entries are appended as given.
            Instruction[] newArray = new Instruction[iSize + 1];
            Instruction[] oldArray = m_dependentInstructions;
            // The field switches to the new array before it is filled, so the copy below must read
            // from oldArray.
            m_dependentInstructions = newArray;
            
            int iIndex;
            for ( iIndex = 0; iIndex < iSize; iIndex++ )
            {
                m_dependentInstructions[iIndex] = oldArray[iIndex];
            }
            m_dependentInstructions[iSize] = instruction;
        }
        else
        {
            // No other dependent instructions currently present.
            // Make this the only instruction in the list
            m_dependentInstructions = new Instruction[1];
            m_dependentInstructions[0] = instruction;
        }
    }
    
    /**
     * Wraps the value in matching tags. For example, ("Host", "srv") gives <Host>srv</Host>. The
     * value is escaped for XML text, and a null value appends the text "null".
     */
    protected String _generateValue( String tagName, String value )
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append( "<" + tagName + ">" );
        sb.append( value == null ? null : value.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ) );
        sb.append( "</" + tagName + ">" );
        return sb.toString();
    }
}
