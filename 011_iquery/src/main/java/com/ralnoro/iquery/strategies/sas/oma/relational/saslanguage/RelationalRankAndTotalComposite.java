/*
 * Builds the SAS program for a query that ranks its rows, adds a grand-total row, or both, as an
 * ordered list of statements in _compositeList. prepareSQL first queues a PROC SQL create of
 * work.temp001, then the inherited query parts and a post-select step, then an optional PROC RANK
 * step and an optional summary step followed by a total-label or append step. inputTableName and
 * outputTableName track which table each later step reads and which table holds the final rows.
 * generateCodeInstructions submits against outputTableName, so prepareSQL must run before it.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionBlock;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.SASSubmitInstruction;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.Governing;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank.ProcRankStatement;

import java.util.Iterator;
import java.util.List;

public class RelationalRankAndTotalComposite extends SQLSASComposite
{
    /**
     * The create statement writes this table; a rank step, or the total steps when there is no
     * ranking, read from it.
     */
    public static String CREATE_TABLE_NAME = "work.temp001"; //$NON-NLS-1$
    /**
     * Output table given to PROC RANK; once a rank step is queued, the total steps read from this
     * table instead of work.temp001.
     */
    public static String RESULT_TABLE_NAME = "%RESULT_TABLE_NAME%"; //$NON-NLS-1$
    
    /**
     * Table whose rows are returned; null until prepareSQL runs, then RESULT_TABLE_NAME, or, with
     * a grand total, the detail table the total steps were given.
     */
    private String outputTableName = null;
    private String inputTableName = null;
    
    public RelationalRankAndTotalComposite()
    {
        super();
    }
    
    public void prepareSQL() throws GenerationException
    {
        if (_dataSelection == null) {
            throw new GenerationException(IQDataServicesResourceBundle.getStringResource("RelationalRankAndTotalComposite.prepareSQL.NoDataSelection.txt")); //$NON-NLS-1$
        }
        
        ProcSQLStatementWithOptions createProc = new ProcSQLStatementWithOptions();
        createProc.setCreateTableName(CREATE_TABLE_NAME);
        inputTableName = CREATE_TABLE_NAME;
        outputTableName = RESULT_TABLE_NAME;
        
        // Adds an outobs= row limit taken from the first Governing rule, if there is one; see
        // generateOptions.
        createProc.addOptionsStatement(generateOptions());
        
        createProc.prepareSQL();
        _compositeList.add(createProc);
        
        // Called after the create statement is queued, so the inherited parts follow it in
        // _compositeList.
        super.prepareSQL();
        ProcSQLPostSelectStatement postSelect = new ProcSQLPostSelectStatement();
        postSelect.prepareSQL();
        _compositeList.add(postSelect);
        
        // Ranking reads work.temp001 and writes RESULT_TABLE_NAME; inputTableName then moves to
        // the ranked table so the total steps work on ranked rows. Without ranking they work on
        // work.temp001.
        if (RelationalRankAndTotalGeneration.isModelRanked(_dataSelection)) {
            ProcRankStatement rankStatement = new ProcRankStatement(_dataSelection, inputTableName, outputTableName);
            rankStatement.prepareSQL();
            _compositeList.add(rankStatement);
            inputTableName = RESULT_TABLE_NAME;
        }
        if (RelationalRankAndTotalGeneration.isModelGrandTotal(_dataSelection)) {
            String summaryOutputTableName = null;
            ProcSummaryStatement summaryStatement = new ProcSummaryStatement(_dataSelection, inputTableName);
            // The summary object is built even when nothing can be summarized, because
            // isTotalLabelApplicable asks it which items it summarizes.
            if (summaryStatement.hasSummarizeableItems()) {
                summaryStatement.prepareSQL();
                _compositeList.add(summaryStatement);
                summaryOutputTableName = summaryStatement.getOutputTableName();
            }
            else { // There's no summarizeable items. Generate an empty data step
                EmptyDataStep emptyDataStep = new EmptyDataStep(_dataSelection, inputTableName);
                emptyDataStep.prepareSQL();
                _compositeList.add(emptyDataStep);
                summaryOutputTableName = emptyDataStep.getOutputTableName();
            }
            
            // Both steps receive the detail table and the summary output table; the choice depends
            // only on a non-empty GRANDTOTAL label and at least one unsummarized result item.
            if (isTotalLabelApplicable(summaryStatement)) {
                DataStepTotalLabel totalLabel = new DataStepTotalLabel(_dataSelection, inputTableName, summaryOutputTableName);
                totalLabel.prepareSQL();
                _compositeList.add(totalLabel);
            }
            else {
                ProcAppendStatement appendStatement = new ProcAppendStatement(_dataSelection, inputTableName, summaryOutputTableName);
                appendStatement.prepareSQL();
                _compositeList.add(appendStatement);
            }
            // The result is read from the detail table: RESULT_TABLE_NAME when ranked,
            // work.temp001 otherwise.
            outputTableName = inputTableName;
        }
    }
    
    /**
     * Returns null when there is no Governing rule or its output observation count is -1; a count
     * of 100 gives "outobs=100". Only the first effective rule is read.
     */
    private String generateOptions() {
        String options = null;
        
        List rules = _dataSelection.getEffectiveRules(Governing.class);
        if( !rules.isEmpty() )
        {
            Governing gov = (Governing)rules.get(0);
            int outputObs = gov.getOutputObservations();
            if (outputObs != -1) {
                options = "outobs="+outputObs; //$NON-NLS-1$
            }
        }
        return options;
    }
    
    protected void generateCodeInstructions(ExecutionBlock parent, String code, ExecutionOptions option)
            throws GenerationException
    {
        option.setMaxOutputRows(-1); // Ask for all rows in the table.
        // outputTableName is null here unless prepareSQL has already run.
        parent.addInstruction(new SASSubmitInstruction(code, outputTableName, option));
    }

    // The total label applies when some result item is not summarized.
    private boolean isTotalLabelApplicable(ProcSummaryStatement summarizeStatement)
    {
        // A null or empty label rules out the label step, whatever the result items are.
        String totalLabel = _dataSelection.getTotalLabel(Role.COLUMN, "GRANDTOTAL"); //$NON-NLS-1$
        if (totalLabel == null || totalLabel.equals("")) //$NON-NLS-1$
            return false;
        Iterator i = _dataSelection.getResultItems().iterator();
        while (i.hasNext()) {
            DataItem resultItem = (DataItem)i.next();
            // With no summarizable items every result item fails this test, so a non-empty result
            // list makes the label apply.
            if (!summarizeStatement.isItemToSummarize(resultItem)) {
                return true;
            }
        }
        return false;
    }

}
