package com.ralnoro.iquery.generation2.instructions;

import com.ralnoro.iquery.generation2.GenerationException;

import java.util.Properties;

/**
 * Represents a single execution instruction of the form:  
 *
 *  <InstructionName id="ID">  
 *      <Property1>Value1</Property1>  
 *      <Property2>Value2</Property2>  
 *  </InstructionName>  
 *
 * Where InstructionName is a valid instruction type,
 * ID is the unique ID for this instruction node that 
 * distinguishes it from other instructions in the hierarchy, 
 * and PropertyN and ValueN are attributes of the instruction.
 * 
 */
public interface Instruction
{
    /**
     * Generate an XML representation of this instruction
     *
     * @return The XML string for this instruction
     */
    public String generateXML() throws GenerationException;

    /**
     * Get the ID for this instruction node.  
     * Must be unique within the job.
     *
     * @return String representing the Instruction node ID.
     */
    public String getID();

    /**
     * Set the ID for this instruction node.  
     * Must be unique within the job.
     *
     * @param strID Valid instruction ID.
     */
    public void setID( String strID );

    /**
     * Get an array of Instruction objects that this Instruction 
     * depends upon.  A value of null will be returned if there 
     * are no dependent instructions.
     *
     * @return An array of Instruction objects that this Instruction
     * depends upon.
     */
    public Instruction[] getDependentInstructions();
    
    /**
     * Add a dependent instruction to the list of objects that 
     * this Instruction depends upon.
     *
     * @param instruction Instruction object that this object depends upon
     */
    public void addDependentInstruction( Instruction instruction );
    
    /**
     * Set XML attributes for this Instruction
     */
    public void setAttributes( Properties props );
}
