package com.ralnoro.iquery.generation2;

import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.generation2.instructions.Instruction;
import com.ralnoro.iquery.generation2.instructions.InstructionMap;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSelection;

import java.util.List;

/**
 * Entry point for building ExecutionInstructions. Every overload creates a new InstructionMap, so
 * no map is shared between calls. Only the ID counter is shared, through the singleton.
 */
public class QueryGeneration {
    /**
     * <code>m_singleton</code> is the QueryGeneration
     * singleton used by instance().
     */
    protected static QueryGeneration m_singleton;

    /**
     * <code>m_nNextGeneratedId</code> - to help create unique IDs
     * whenever necessary.
     */
    protected int m_nNextGeneratedId;

    static {
        // Built eagerly when the class loads, so instance() never returns null and needs no
        // locking.
        m_singleton = new QueryGeneration();
    }

    /**
     * Private, so instance() is the only way to reach a generator.
     */
    private QueryGeneration() {
        super();
    }

    public static QueryGeneration instance() {
        return m_singleton;
    }

    /**
     * Returns an empty instruction map; the properties are not used.
     *
     * @param properties java.util.List  
     * @return ExecutionInstructions
     * @throws GenerationException
     */
    public ExecutionInstructions getExecutionInstructions(List properties)
                                         throws GenerationException {
        // The list argument is never read. Callers get a map with no data selection list set and
        // no XML generated.
        return new InstructionMap();
    }

    /**
     * Generates an instruction map for the given data selection list.
     * The entity is not used.
     *
     * @param datasourceNames com.ralnoro.iquery.generation2.DataSelectionList
     * @param entity com.ralnoro.entities.EntityInterface  
     * @return ExecutionInstructions
     * @throws GenerationException
     */
    public ExecutionInstructions getExecutionInstructions(
                                         DataSelectionList datasourceNames,
                                         EntityInterface entity)
                                         throws GenerationException {
        InstructionMap instructionMap = new InstructionMap();
    
        instructionMap.setDataSelectionList(datasourceNames);
        instructionMap.generateXML();

        return instructionMap;
    }

    /**
     * Generates an instruction map for the given data selection list.
     *
     * @param datasourceNames com.ralnoro.iquery.generation2.DataSelectionList
     * @return ExecutionInstructions
     * @throws GenerationException
     */
    public ExecutionInstructions getExecutionInstructions(
                                         DataSelectionList datasourceNames)
                                         throws GenerationException {
        InstructionMap instructionMap = new InstructionMap();
    
        instructionMap.setDataSelectionList(datasourceNames);
        instructionMap.generateXML();

        return instructionMap;
    }
    
    /**
     * Generates an instruction map for a single embedded data item.
     * The item must have an ID.
     * 
     * @param embeddedData com.ralnoro.iquery.generation2.EmbeddedData
     * @return ExecutionInstructions
     * @throws GenerationException
     */
    public ExecutionInstructions getExecutionInstructions(
                                         EmbeddedData embeddedData)
                                         throws GenerationException {
        InstructionMap instructionMap = new InstructionMap();
        
        // A missing ID is rejected with code 100 before any list or XML is built.
        if (null == embeddedData.getID())
            throw new GenerationException(
                  "ID must be set on DataSelection before generating instructions.",
                  100);
        // The single item is wrapped in a one-element list so it goes through the same generateXML
        // path as the list overloads.
        DataSelectionList dsl = new DataSelectionList();
        dsl.add(embeddedData);
        
        instructionMap.setDataSelectionList(dsl);
        instructionMap.generateXML();
        
        return instructionMap;
    }

    /**
     * Generate a instruction map for possibly one single data selection
     * without being associated with any entity.
     *
     * @param dataSelection com.ralnoro.iquery.metadata.business.DataSelection
     * @return ExecutionInstructions
     * @throws GenerationException
     */
    public ExecutionInstructions getExecutionInstructions(
                                         DataSelection dataSelection)
                                         throws GenerationException {
        InstructionMap instructionMap = new InstructionMap();

        String id = dataSelection.getID();
        if (null == id)
            throw new GenerationException(
                  "ID must be set on DataSelection before generating instructions.",
                  100);
        // The instruction is keyed by the selection's ID, which is why a null ID is rejected
        // first. _isEmbeddedData returns false in this class, so the value stored here is null
        // unless a subclass overrides it.
        instructionMap.put(id, createExecutionInstructions(dataSelection, null));
        
        DataSelectionList dsl = new DataSelectionList();
        try {
            dsl.add(dataSelection);
        } catch (MetadataException me) {
            throw new GenerationException(me, "Could not add DataSelection");
        }
        
        instructionMap.setDataSelectionList(dsl);
        instructionMap.generateXML();
        
        return instructionMap;
    }
        
    /**
     * getExecutionInstructions generates a set of instructions based on
     * a DataSelection and possibly a Entity.
     *
     * @param dataSelection com.ralnoro.iquery.metadata.business.DataSelection
     * @param entity com.ralnoro.entities.EntityInterface
     * @return ExecutionInstructions
     */
    public ExecutionInstructions getExecutionInstructions(
                                                    DataSelection dataSelection,
                                                    EntityInterface entity)
                                            throws GenerationException {
        InstructionMap instructionMap = new InstructionMap();

        String id = dataSelection.getID();
        if (null == id)
            throw new GenerationException(
                  "ID must be set on DataSelection before generating instructions.",
                  100);
        // Same as the single-argument form, except that the entity is passed on to
        // createExecutionInstructions.
        instructionMap.put(id, createExecutionInstructions(dataSelection, entity));
        
        DataSelectionList dsl = new DataSelectionList();
        try {
            dsl.add(dataSelection);
        } catch (MetadataException me) {
            throw new GenerationException(me, "Could not add DataSelection");
        }
        
        instructionMap.setDataSelectionList(dsl);
        instructionMap.generateXML();
        
        return instructionMap;
    }

    /**
     * Creates the instruction for a data selection; only embedded data
     * produces one, otherwise null is returned.
     *
     * @param dataSelection
     * @param entity
     * @return the instruction, or null
     */
    protected Instruction createExecutionInstructions(
                                                 DataSelection dataSelection,
                                                 EntityInterface entity)
                                            throws GenerationException {
        
        Instruction instruction = null;
        
        // Subclasses decide what counts as embedded data. _generateEmbeddedDataSelect is only
        // consulted when this is true.
        if (_isEmbeddedData(dataSelection))
            instruction = _generateEmbeddedDataSelect(dataSelection);

        return instruction;
    }

    /**
     * Always returns null.
     */
    protected Instruction _generateEmbeddedDataSelect(DataSelection ds) {
        return null;
    }

    /**
     * generateUniqueId returns _generatedName followed by the next
     * sequence number and an underscore.
     * 
     * @return java.lang.String
     */
    protected String _generateUniqueID() {
        // Pre-increment, so the first call returns "_generatedName1_" and the second
        // "_generatedName2_". The counter lives on the singleton, so numbering continues across
        // all callers.
        return "_generatedName" + (++m_nNextGeneratedId) + "_";
    }

    /**
     * Always reports the model as relational.
     *
     * @param dataSelect com.ralnoro.iquery.metadata.business.DataSelection
     * @return boolean
     */ 
    protected boolean _isModelRelational(DataSelection dataSelect) {
        return true;
    }

    /**
     * Always false here, so createExecutionInstructions returns null unless a subclass overrides
     * this.
     */
    protected boolean _isEmbeddedData(DataSelection dataSelection) {
        return false;
    }
}
