/*
 * Builds the clause components of a SAS SQL query and wraps the finished SQL text in an ordered
 * block of execution instructions. Each _generate method asks the SQL factory for one clause
 * component, hands it the data selection and the shared m_joinGenerator, and calls prepareSQL.
 * _generateFrom must run before the other clause generators because it captures the join generator
 * they reuse. _examineFilters must run before _generateWhere and _generateHaving because they read
 * the examiner's filter lists. createInstruction emits connection, locale, library allocation and
 * optional stored process instructions, then the SQL instruction with options taken from the
 * selection's query property and governing rules.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.StoredProcessHandler;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.AllocationInstruction;
import com.ralnoro.iquery.execution.instructions.ConnectionInstruction;
import com.ralnoro.iquery.execution.instructions.ExecutionBlock;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.LocaleInstruction;
import com.ralnoro.iquery.execution.instructions.SQLInstruction;
import com.ralnoro.iquery.execution.instructions.StoredProcessInstruction;
import com.ralnoro.iquery.generation2.ExecutionInstructions;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.generation2.MetadataDataSource;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.Governing;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.metadata.remote.MdException;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * This class is responsible for the generation of the code that includes
 * all of the compile and execution instructions for the query that can be
 * executed on a SAS Server.
 *
 */
public abstract class SQLCompositeAbstract extends SQLComponentAbstract {
	
    protected Vector _byGroupItems = null;
    /**
     * Created by _examineFilters; until then it is null, so _generateWhere or _generateHaving
     * called earlier fails when reading its filter lists.
     */
    protected SQLFilterExaminerAbstract _sqlFilterExaminer = null;

    /*
     * generate the SQL components
     */

    protected SQLComponentAbstract _generateSelect() throws GenerationException {
        // The factory returns the base type, so the cast relies on the factory pairing
        // createSQLSelect with an SQLSelectAbstract subclass; any other type throws
        // ClassCastException.
        SQLSelectAbstract sqlSelect = (SQLSelectAbstract)getSQLFactory().createSQLSelect();
        sqlSelect.setSQLFactory(getSQLFactory());
        sqlSelect.setDataSelection(this._dataSelection);
        // Receives whatever join generator _generateFrom stored, which is why the FROM clause has
        // to be generated first.
        sqlSelect.setJoinGenerator(m_joinGenerator);
        // prepareSQL is called only after every setter, since it works from the factory, selection
        // and join generator given above.
        sqlSelect.prepareSQL();
        return sqlSelect;
    }

    protected SQLComponentAbstract _generateFrom() throws GenerationException {
        SQLFromAbstract sqlFrom = (SQLFromAbstract) getSQLFactory().createSQLFrom();
        sqlFrom.setSQLFactory(getSQLFactory());
        sqlFrom.setDataSelection(this._dataSelection);
        sqlFrom.prepareSQL();
        // The join generator is read from the FROM component after it has prepared its SQL, and is
        // kept so that the SELECT, WHERE, HAVING, GROUP BY and ORDER BY components share the same
        // table correlation.
        m_joinGenerator = sqlFrom.getJoinGenerator();
        return sqlFrom;
    }

    protected SQLComponentAbstract _examineFilters() throws GenerationException {
        _sqlFilterExaminer =  (SQLFilterExaminerAbstract)getSQLFactory().createSQLFilterExaminer();
        _sqlFilterExaminer.setDataSelection(this._dataSelection);
        // this method call has the side effect of populating the SQLFilterExaminer's where and having filters
        // which are retrieved by the composer to make their respective SQLComponents
        _sqlFilterExaminer.examineFilters();
        // The examiner itself is returned as the component; its useful output is the where and
        // having filter lists it now holds.
        return _sqlFilterExaminer;
    }

    protected SQLComponentAbstract _generateWhere() throws GenerationException {
        SQLWhereAbstract sqlWhere = (SQLWhereAbstract)getSQLFactory().createSQLWhere();
        sqlWhere.setSQLFactory(getSQLFactory());
        sqlWhere.setDataSelection(this._dataSelection);
        // Only the where-side filters split out by the examiner go to this clause.
        sqlWhere.setFilterList(_sqlFilterExaminer.getWhereFilters());
        sqlWhere.setJoinGenerator(m_joinGenerator);
        sqlWhere.prepareSQL();
        return sqlWhere;
    }

    protected SQLComponentAbstract _generateHaving() throws GenerationException {
        SQLHavingAbstract sqlHaving = (SQLHavingAbstract)getSQLFactory().createSQLHaving();
        sqlHaving.setSQLFactory(getSQLFactory());
        sqlHaving.setDataSelection(this._dataSelection);
        // Only the having-side filters split out by the examiner go to this clause.
        sqlHaving.setFilterList(_sqlFilterExaminer.getHavingFilters());
        sqlHaving.setJoinGenerator(m_joinGenerator);
        sqlHaving.prepareSQL();
        return sqlHaving;
    }

    protected SQLComponentAbstract _generateGroupBy() throws GenerationException {
        SQLGroupByAbstract sqlGroupBy = (SQLGroupByAbstract)getSQLFactory().createSQLGroupBy();
        sqlGroupBy.setDataSelection(this._dataSelection);
        sqlGroupBy.setSQLFactory(getSQLFactory());
        sqlGroupBy.setJoinGenerator(m_joinGenerator);
        sqlGroupBy.prepareSQL();
        // The group-by items are only available after prepareSQL, so they are copied to the
        // composite at this point.
        setByGroupItems(sqlGroupBy.getByGroupItems());
        return sqlGroupBy;
    }

    protected SQLComponentAbstract _generateOrderBy() throws GenerationException {
        SQLOrderByAbstract sqlOrderBy = (SQLOrderByAbstract)getSQLFactory().createSQLOrderBy();
        sqlOrderBy.setSQLFactory(getSQLFactory());
        sqlOrderBy.setDataSelection(this._dataSelection);
        sqlOrderBy.setJoinGenerator(m_joinGenerator);
        sqlOrderBy.prepareSQL();
        return sqlOrderBy;
    }

	
     public ExecutionInstructions writeExecutionInstructions() throws
             GenerationException {
    	 
		// Always throws an UnsupportedOperationException with a localized message; execution
		// instructions come from createInstruction.
		throw new UnsupportedOperationException(IQDataServicesResourceBundle
				.getStringResource("SQLCompositeAbstract.writeExecutionInstructions.unsupportOperation.txt"));
     }
    
    /*
     * Creates a set of instructions to connect to a server, set the locale,
     * generate a libname statement and pass the SQL statement
     *
     * @param sqlText
     *
     * @exception GenerationException
     */
    public ExecutionInstructionInterface createInstruction(String sqlText) throws GenerationException {
        ExecutionBlock block = new ExecutionBlock();

        MetadataDataSource metadataDataSource = new MetadataDataSource();
        try {
			// The data source must be initialized from the selection before the logical server and
			// library allocation statements are read from it below; a failure becomes a
			// GenerationException.
			metadataDataSource.initializeDataForModel(_dataSelection);
		} catch (MetadataException e1) {
	    	throw new GenerationException(e1, IQDataServicesResourceBundle.getStringResource("SQLCompositeAbstract.createInstruction.GenerationException.txt")); //$NON-NLS-1$			
		}

		LogicalServer logicalServer = null;
		
        try {
			
			StoredProcessHandler storedProcessHandler = new StoredProcessHandler(_dataSelection);
        	logicalServer = metadataDataSource.getLogicalServer();

        	// The connection instruction is added first, followed by locale, library allocations
        	// and the optional stored process, so the SQL runs with all of them in place.
        	block.addInstruction(new ConnectionInstruction(this._dataSelection, logicalServer));

        	// The locale instruction uses the data selection's data locale.
        	generateLocaleInstruction(block, this._dataSelection.getDataLocale());

        	generateAllocationInstruction(block, metadataDataSource);
            
        	// A stored process instruction is added only when the handler reports that one exists;
        	// otherwise the block goes straight from allocations to SQL.
        	if (storedProcessHandler.hasStoredProcess()) {
        		generateStoredProcessInstruction(block, storedProcessHandler);
        	}
        	
		} catch (RemoteException e) {
	    	throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLCompositeAbstract.createInstruction.RemoteException.txt")); //$NON-NLS-1$			
		} catch (MetadataException e) {
	    	throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLCompositeAbstract.createInstruction.MetadataException.txt")); //$NON-NLS-1$		
		} catch (MdException e) {
	    	throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLCompositeAbstract.createInstruction.MdException.txt")); //$NON-NLS-1$			
		} catch (DataRetrievalException e) {
	    	throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLCompositeAbstract.createInstruction.MdException.txt")); //$NON-NLS-1$			
		}
        // Sits outside the try, so it is reached only when every setup instruction was added; the
        // SQL instruction is always last in the block.
        generateCodeInstructions(block, sqlText, createExecutionOptions());
                
        return block;
     }


 	private void generateStoredProcessInstruction(ExecutionBlock block, StoredProcessHandler storedProcessHandler) {
 		
 		StoredProcessInstruction storedProcessInstruction = new StoredProcessInstruction(storedProcessHandler);
 		block.addInstruction(storedProcessInstruction);
 	}


	protected void generateAllocationInstruction(ExecutionBlock block, 
			MetadataDataSource metadataDataSource) throws GenerationException {
		try {
			// One AllocationInstruction is added per statement, in list order; an empty list adds
			// none.
			List<String> librarayAllocations = metadataDataSource.getLibraryAllocationStatements();
        	for (String allocation : librarayAllocations) {
        		block.addInstruction(new AllocationInstruction(allocation));
        	}
		} catch (MetadataException e) {
	    	throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLCompositeAbstract.createInstruction.LibnameException.txt")); //$NON-NLS-1$			
		}		
	}


	

	private void generateLocaleInstruction(ExecutionBlock block, Locale aLocale) {
		block.addInstruction(new LocaleInstruction(aLocale));		
	}
    

	public ExecutionOptions createExecutionOptions() {
	    ExecutionOptions executionOptions = new ExecutionOptions();

	    // Formatted output is the negation of the RETURN_UNFORMATTED_DATA property: property true
	    // gives setFormatted(false).
	    executionOptions.setFormatted(!this._dataSelection.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA));

	    // Only the first Governing rule is used, and its output observations become the row limit.
	    // With no such rule, the max row count is left at the ExecutionOptions default.
	    List economiesCPU  = this._dataSelection.getRelevantRules(Governing.class);

	    if (!economiesCPU.isEmpty()) {
	        Governing economyCPU = (Governing)economiesCPU.get(0);
	        int obs = economyCPU.getOutputObservations();
	        executionOptions.setMaxOutputRows(obs);
	    }
	    
	    return executionOptions;
	}

    /**
     * Generates the rest of the execution instructions appropriately configured
     * to query data.
     * @param block
     * @param aSQL The SQL to be sent to the server.
     * @param executionOptions
     * @throws GenerationException
     */
    protected void generateCodeInstructions(ExecutionBlock block, String aSQL, ExecutionOptions executionOptions) throws GenerationException {
        // Delegates to the overload below, so a subclass can change the instruction type without
        // changing where it lands in the block.
        block.addInstruction(generateCodeInstructions(aSQL, executionOptions));
    }

    /** The instruction that runs the code; the cube composites submit theirs as language code. */
    protected ExecutionInstructionInterface generateCodeInstructions(String aSQL, ExecutionOptions executionOptions) {
        return new SQLInstruction(aSQL, executionOptions, this._dataSelection);
    }


    /**
     * This method parses out the style of the prefix from the picture formula
     * it returns a string
     * @param style
     */
    private String parseStyle(String style) {
        // A null style falls back to "STRING", so a type with no style still finds a quote-map
        // entry if "STRING" is mapped.
        if (style == null) {
            return "STRING";
        }
        // Keeps the text between the first and second dots. "A.B.C" gives "B", "A.B" gives "B",
        // and text with no dot is returned unchanged.
        int firstDot = style.indexOf(".");
        if (firstDot != -1) {
            style = style.substring(firstDot + 1);
            int secondDot = style.indexOf(".");
            if (secondDot != -1) {
                style = style.substring(0, secondDot);
            }
        }
        return style;
    }


    /**
     * Defaults to a double quote. It is replaced only when the attribute has a type and
     * m_startQuoteMap contains the parsed style; a null attribute or type keeps the default.
     */
    protected String _getStartQuote(AttributeDescriptorInterface attribute) {
        String value = "\""; //$NON-NLS-1$
        if (attribute != null && attribute.getType() != null) {
            String style = parseStyle(attribute.getType().getType());

            if (m_startQuoteMap.containsKey(style)) {
                value = (String)m_startQuoteMap.get(style);
            }
        }
        return value;
    }


    /**
     * Mirrors _getStartQuote but reads m_endQuoteMap, so a style can have different opening and
     * closing quotes; the default is a double quote.
     */
    protected String _getEndQuote(AttributeDescriptorInterface attribute) {
        String value = "\""; //$NON-NLS-1$
        if (attribute != null && attribute.getType() != null) {
            String style = parseStyle(attribute.getType().getType());

            if (m_endQuoteMap.containsKey(style)) {
                value = (String)m_endQuoteMap.get(style);
            }
        }
        return value;
    }
}
