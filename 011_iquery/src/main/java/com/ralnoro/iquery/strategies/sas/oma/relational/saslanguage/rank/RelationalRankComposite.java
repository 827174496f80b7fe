/*
 * Builds the SAS program for a rank-only query: a PROC SQL create of work.temp001, the inherited
 * query parts and post-select step, then a ProcRankStatement that ranks work.temp001 into
 * RANK_TABLE_NAME. Unlike the rank-and-total composite, it always adds the rank step, and the
 * create carries no row-limit options. generateCodeInstructions submits the code with
 * RANK_TABLE_NAME as the result table and passes the options unchanged.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionBlock;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.SASSubmitInstruction;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.ProcSQLPostSelectStatement;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.ProcSQLStatement;

public class RelationalRankComposite extends SQLSASComposite {

    public static String CREATE_TABLE_NAME = "work.temp001"; //$NON-NLS-1$
    public static String RANK_TABLE_NAME = "%RANK_TABLE_NAME%"; //$NON-NLS-1$

    public RelationalRankComposite() {
        super();
    }

    public void prepareSQL() throws GenerationException {
        if (_dataSelection == null) {
            throw new GenerationException(IQDataServicesResourceBundle.getStringResource("RelationalRankComposite.prepareSQL.DataSelection.txt")); //$NON-NLS-1$
        }
        ProcSQLStatement createProc = new ProcSQLStatement();
        createProc.setCreateTableName(CREATE_TABLE_NAME);
        createProc.prepareSQL();
        _compositeList.add(createProc);
        // Runs after the create statement is queued, so the inherited parts follow it in
        // _compositeList.
        super.prepareSQL();
        ProcSQLPostSelectStatement postSelect = new ProcSQLPostSelectStatement();
        postSelect.prepareSQL();

        _compositeList.add(postSelect);

        ProcRankStatement rank = new ProcRankStatement(_dataSelection, CREATE_TABLE_NAME, RANK_TABLE_NAME);
        rank.prepareSQL();

        _compositeList.add(rank);
    }
    
    protected void generateCodeInstructions(ExecutionBlock parent, String code, ExecutionOptions option)
            throws GenerationException
    {
        parent.addInstruction(new SASSubmitInstruction(code, RANK_TABLE_NAME, option));
    }

}
