package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLSelectAbstract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the SELECT clause. prepareSQL stores the keyword prefix and collects one column component
 * per result item, and writeSQL writes them in the order they were collected.
 */
public class SQLSASSelect extends SQLSelectAbstract {
	
	private String _selectStr; 
	private Collection _columnList = new ArrayList();
	/**
	 * Determines whether DISTINCT should be applied to the SELECT clause.
	 * @param selection
	 * 			The DataSelection object.
	 * @return true if distinct should be applied
	 */
	protected boolean isDistinct(DataSelection selection) {
		/*
		 DISTINCT is applied when the query property for returning distinct values is set,
		 or when the query has at least one category and no measures.
		 Aggregate items count as measures only if they reference a qualified column;
		 detail items always count as measures.
		*/

		boolean distinct = false;
		if (selection.getQueryProperty(BusinessQueryProperty.RETURN_DISTINCT_VALUES)){
			distinct = true;
		}
		else {
			int cateogry = 0;
			int measure = 0;
			
			for (DataItem di : (List<DataItem>)selection.getResultItems()){
				if (di.getUsage() == DataItemActionType.USAGE_CATEGORY){
					cateogry++;
				}
				else if (di.getUsage() == DataItemActionType.USAGE_AGGREGATE){
					// An aggregate counts as a measure only when it references a QualifiedColumn.
					// A query of categories plus only such column-less aggregates therefore still
					// gets DISTINCT.
					if (di.getResources(QualifiedColumn.class, 65535).size() != 0)
						measure++;
				}
				else if (di.getUsage() == DataItemActionType.USAGE_DETAIL){
					measure++;
				}
			}
			// For example, two categories and zero measures gives DISTINCT, while one category and
			// one detail item does not. A query with no categories never gets DISTINCT here.
			if (cateogry > 0 && measure == 0){
				distinct = true;
			}
		}

		return distinct;
	}

	/**
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#prepareSQL()
	 */
	public void prepareSQL() throws GenerationException {

		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ");		

		// Subclasses override this; the ROLAP select leaves it empty.
		applyDistinct(sb);

		sb.append("\n\t");
		
		//	store the compiled string
		_selectStr = sb.toString();

		// This runs after _selectStr is stored. It appends to _columnList without clearing it, so
		// calling prepareSQL twice repeats every column.
		addResultItemsToColumnList();

	}
	
	protected void addResultItemsToColumnList() throws GenerationException {
		List resultItemList = _dataSelection.getResultItems();
		for (int i = 0; i < resultItemList.size(); i++){
			DataItem item = (DataItem) resultItemList.get(i);
			
			if (skipItem(item)){
				continue;
			}
			
			addToColumnList(_generateColumn(item, SQLSelectAbstract.EXP_GEN_DECLARATION));
		}
		
	}
	
	/**
	 * Returns true for items in the HIDDEN role. A metadata failure during the role lookup is
	 * rethrown as a GenerationException.
	 */
	protected boolean skipItem(DataItem item) throws GenerationException {
		boolean skip = false;
		//Don't do anything with a hidden column
		try {
			if (_dataSelection.getResultItemRole(item) == Role.HIDDEN){
				skip = true;
			}
		} catch (MetadataException e) {
			throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLSASSelect.skipItem.MetadataException.txt")); //$NON-NLS-1$
		}
		return skip;
	}

	protected void addToColumnList(SQLComponentAbstract column) {
		_columnList.add(column);
	}
	
	/**
	 * @param sb
	 * 			The StringBuffer that the output is written into.
	 */
	protected void applyDistinct(StringBuffer sb) {
		// Apply Distinct
		if (isDistinct(_dataSelection)){
			sb.append(" DISTINCT ");
		}
	}
	
	/**
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
	 */
	public String writeSQL() {
		StringBuffer sb = new StringBuffer();
		
		// If prepareSQL has not run, _selectStr is null, and StringBuffer appends the text "null".
		sb.append(_selectStr);	
		
		for (Iterator iter = _columnList.iterator(); iter.hasNext(); ){
			SQLComponentAbstract column = (SQLComponentAbstract) iter.next();
			String sqlString = column.writeSQL();
			sb.append(sqlString);
			
			// Columns are joined with a comma, newline and tab, and the last column gets one
			// trailing space. With no columns, only the prefix is written.
			if (iter.hasNext()){
				sb.append(",\n\t");
			} else {
				sb.append(" ");
			}
		}
		
		return sb.toString();
	}
}
