/*
 * Runs a list of execution instructions in order and then looks up their results by identifier.
 * execute gives each instruction a new ExecutionContext built from the processor's retrieval
 * policy, runs it, and keeps the list only once every instruction has finished. getResult must
 * follow a successful execute, because it searches that kept list.
 */
package com.ralnoro.iquery.execution;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionContext;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;

import java.util.Iterator;
import java.util.List;

/**
 * This class is capable of processing several execution instructions
 * 
 * 
 */
public class ExecutionProcessor {
    /**
     * Stays null until execute finishes without an exception, and getResult reads it.
     */
    List _executionInstructions = null;
    /**
     * Null unless supplied through the constructor or setRetrievalPolicy; each context built in
     * execute receives whatever value is held here.
     */
    private RetrievalPolicy _retrievalPolicy;

    public ExecutionProcessor() {
    }
    
    public ExecutionProcessor(RetrievalPolicy retPolicy) {
        this.setRetrievalPolicy(retPolicy);
    }

    /**
     * Executes each execution instruction
     * 
     * @param executionInstructions
     */
    public void execute(List executionInstructions) throws ExecutionException {
        // If an instruction throws, the later ones never run and the previously kept list stays in
        // place.
        for(Iterator iter = executionInstructions.iterator(); iter.hasNext(); ) {
            ExecutionInstructionInterface eii = (ExecutionInstructionInterface) iter.next();
            
            //set executionContext
            eii.setExecutionContext(new ExecutionContext(this.getRetrievalPolicy()));
            
            //execution
            eii.execute();
        }
        
        _executionInstructions = executionInstructions;
    }

    /**
     * Returns the result of the execution instruction with the given id
     * 
     * @param id
     * @throws ExecutionException
     */
    public ResultSetInterface getResult(String id) throws ExecutionException {
        Iterator iter = _executionInstructions.iterator();

        ExecutionInstructionInterface eii = null;
        while(iter.hasNext()) {
            eii = (ExecutionInstructionInterface) iter.next();
            // The first case-insensitive match wins; with IDs "q1" then "Q1", getResult("Q1")
            // returns the result of "q1".
            if (eii.getID().equalsIgnoreCase(id)) {
                return eii.getResult();
            }
        }

        // No execution instruction with the given id
        throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("ExecutionProcessor.getResult.Execution.txt"));
    }

    public void setRetrievalPolicy(RetrievalPolicy retPolicy) {
        this._retrievalPolicy = retPolicy;
    }
    
    private RetrievalPolicy getRetrievalPolicy() {
        return this._retrievalPolicy;
    }
}
