/*
 * Base for the ROLAP SAS statements. prepareSQL runs the subclass's generateLanguageSource and
 * keeps the text; writeSQL returns it and returns null until prepareSQL has run. The class also
 * holds the cube name, selection and connections that the composites set on each statement, plus
 * two static lookup maps.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

import java.util.HashMap;
import java.util.Map;

public abstract class SASStatementAbstract extends SQLComponentAbstract {

	/**
	 * Maps aggregate function IDs to SAS statistic keywords; COUNT and FREQ both map to n.
	 */
	public static Map functionNameIdMap = new HashMap();
	static {
		functionNameIdMap.put(FunctionNameID.SUM,"sum");
		functionNameIdMap.put(FunctionNameID.AVG,"avg");
		functionNameIdMap.put(FunctionNameID.MAX,"max");
		functionNameIdMap.put(FunctionNameID.MIN,"min");
		functionNameIdMap.put(FunctionNameID.COUNT,"n");
		functionNameIdMap.put(FunctionNameID.FREQ,"n");
	}

	/**
	 * Shared by all statements and filled in the constructor. Each construction puts the same
	 * three entries, so the contents stay the same after the first instance.
	 */
	protected static final HashMap sortHash = new HashMap();

	public SASStatementAbstract(){
		super();

		// Map for valid sort types
		sortHash.put(DataItemActionType.SORT_NONE, "");
		sortHash.put(DataItemActionType.SORT_ASCENDING,"ASCENDING");
		sortHash.put(DataItemActionType.SORT_DESCENDING,"DESCENDING");

	}

	/**
	 * A second call regenerates the text and replaces the stored one.
	 */
	public void prepareSQL()  throws GenerationException{
		_SASStatement = generateLanguageSource();
	}

	public String writeSQL(){
		return _SASStatement;
	}

	protected abstract String generateLanguageSource()  throws GenerationException;

	private String _cubeName;
	private MetadataConnectionInterface _connections;
	private DataSelection _dataSelection;
	private String _SASStatement;

	public String getCubeName()  throws GenerationException{
		return _cubeName;
	}

	public void setCubeName(String cubeName){
		_cubeName = cubeName;
	}

	public DataSelection getDataSelection(){
		return _dataSelection;
	}

	public void setDataSelection(DataSelection dataSelection) {
		_dataSelection = dataSelection;
	}

	public MetadataConnectionInterface getConnections() throws GenerationException{
		return _connections;
	}

	public void setConnections(MetadataConnectionInterface connections){
		_connections= connections;
	}

}
