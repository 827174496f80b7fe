package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.serverprop.Function;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.AbstractSASStatement;

import java.text.MessageFormat;

/**
 * Generates SAS code for the PROC SUMMARY procedure.
 */
public class ProcSummaryROLAPStatement extends AbstractSASStatement {


    private ROLAPBuilderInformation _rolapInfo;
    private String _summaryTableName;

    /** The template for the <i>PROC SUMMARY</i> statement */
    protected static String procSummaryTemplate =
      "\nPROC SUMMARY data={0} missing;\n" +
      "class {1};\n" +
      "var {2};\n" +
      "output out=work.{3}(drop=_freq_) {4};" +
      "run;\n";


    /**
     * Constructor.
     * @param dataSelection - the dataselection
     * @param inputTableName - the Input table name
     * @param summaryTableName
     * @param rolapInfo
     */
    public ProcSummaryROLAPStatement(DataSelection dataSelection, String inputTableName, String summaryTableName, ROLAPBuilderInformation rolapInfo) {
        super(dataSelection, inputTableName);
        _summaryTableName = summaryTableName;
        _rolapInfo = rolapInfo;
    }


    /**
     * Appends the PROC SUMMARY code to the statement buffer.
     */
    public void prepareSQL() throws GenerationException {
        _stringBuff.append(generateProcSummary());
    }


    /**
     * Generate the code for the PROC SUMMARY procedure
     * @return the code for the PROC SUMMARY procedure
     */
    private String generateProcSummary() throws GenerationException {
        // Each argument is inserted through MessageFormat in template order {0} to {4}.
        String varStatement = makeVarStatement();
        String[] values = new String[] {
            _baseTableName,
            makeClassStatement(),
            varStatement,
            _summaryTableName,
            makeStatisticsStatement() };

        return MessageFormat.format(procSummaryTemplate, values);
    }


    /**
     * @return a var statement if there are measures, an empty string otherwise
     */
    private String makeVarStatement() {
        String statement = "";
        String[] measures = _rolapInfo.getMeasureIds();
        for(int i = 0 ; i < measures.length ; i++) {
            // Every id is prefixed with a space, so the result is empty when there are no
            // measures.
            statement += " " + measures[i];
        }
        return statement;
    }


    /**
     * @return a class statement if there are categories, an empty string otherwise
     */
    private String makeClassStatement() {
        String statement = "";
        String[] catIds = _rolapInfo.getCategoryIds();
        for (int i = 0; i < catIds.length; i++) {
            String column = catIds[i];
            statement += " " + column;
        }
        return statement;
    }

    
    /**
     * @return the statistics of the output statement, one per measure
     */
    private String makeStatisticsStatement() throws GenerationException {
        StringBuffer buff = new StringBuffer();
        String[] measuresNames = _rolapInfo.getMeasureIds();
        Function[] measureFunctions = _rolapInfo.getMeasureFunctions();
        for(int i = 0 ; i < measuresNames.length ; i++) {
            Function function = measureFunctions[i];
            // A measure without a function fails generation at once, before any name lookup.
            if(function == null) {
                throw new GenerationException("A DataItem has no aggregation function!");
            }
            String statFunctionName = ROLAPBuilderInformation.getProcSummaryFunctionName(function.getNameID());
            // A function with no PROC SUMMARY equivalent fails generation too, and the message
            // reports the measure and the function.
            if(statFunctionName == null) {
                 throw new GenerationException(
                    IQDataServicesResourceBundle.getMessageString(
                        "ProcSummaryROLAPStatement.makeStatisticsStatement.invalidFunction.txt",
                         new Object[] { measuresNames[i], measureFunctions[i].getNameID() } ));
            }

            // This emits "S(M)=M" for statistic S on measure M, so each output column keeps the
            // measure's name. The builder reads measures back under those names.
            buff.append(statFunctionName + "(" + measuresNames[i] + ")=").append(measuresNames[i]).append(" ");
        }
        return buff.toString();
    }

}
