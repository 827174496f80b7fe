package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class for statements that build SAS code into _stringBuff inside prepareSQL. writeSQL
 * returns whatever has been appended so far, so calling prepareSQL twice emits the text twice.
 */
public abstract class AbstractSASStatement extends SQLComponentAbstract {
    /* The DataSelection associated to the Group By Statement */
    protected DataSelection _dataSelection;
    
    protected StringBuffer _stringBuff = new StringBuffer();
    
    /*
     * The table associated to this Group By Statemet, and to all the subsequent
     * steps.
     */
    protected String _baseTableName = null;
    
    /**
     * These matchers are used as keys of the replacement maps given to TemplateFormatter, and each
     * one selects the placeholder to replace.
     */
    protected static Matcher _baseTableNameMatcher = Pattern.compile(
    "\\{tablename\\}").matcher("");
    
    protected static Matcher _varNameMatcher = Pattern.compile("\\{varname\\}")
    .matcher("");
    
    protected static Matcher _labelMatcher = Pattern.compile("\\{label\\}")
    .matcher("");
    
    /**
     * @param dataSelection
     * @param baseTableName
     */
    public AbstractSASStatement(DataSelection dataSelection,
    		String baseTableName) {
    	_dataSelection = dataSelection;
    	_baseTableName = baseTableName;
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.iquery.generation2.SQLInterface#prepareSQL()
     */
    public abstract void prepareSQL() throws GenerationException;
    
    /* (non-Javadoc)
     * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
     */
    public String writeSQL() {    	
    	return _stringBuff.toString();
    }
    
}
