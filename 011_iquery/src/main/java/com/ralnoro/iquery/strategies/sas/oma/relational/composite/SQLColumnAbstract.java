/*
 * Base for SQL column pieces: it holds a data item, builds that item's reference text in
 * prepareSQL and returns the text from writeSQL. Sort-direction pieces come from the shared SQL
 * factory; they are given the same factory and item and are prepared before they are returned.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;

public abstract class SQLColumnAbstract extends SQLComponentAbstract {
	protected DataItem _item;
	/**
	 * Starts empty, so the first prepareSQL append yields only the item text.
	 */
	private String _strColumn = "";

	public SQLColumnAbstract() {
		super();
	}

	/**
	 * @return the data item of this column
	 */
	public DataItem getItem() {
		return _item;
	}

	/**
	 * @param item Column generation obtain all the information for this particular column
	 */
	public void setItem(DataItem item) {
		this._item = item;
	}

	protected SQLComponentAbstract _generateSortDirection(DataItem dataItem) throws GenerationException {
		SQLOrderAbstract sqlOrder = (SQLOrderAbstract)getSQLFactory().createSQLSortDirection();
		sqlOrder.setSQLFactory(getSQLFactory());
		sqlOrder.setItem(dataItem);
		sqlOrder.prepareSQL();

		return sqlOrder;

	}

	public void prepareSQL() throws GenerationException {

		try {
			// Appends instead of assigning, so a second call adds the reference text again. A
			// MetadataException becomes a GenerationException.
			this._strColumn += this._generateDataItem(getItem(), SQLComponentAbstract.EXP_GEN_REFERENCE);

		} catch (MetadataException e) {
			throw new GenerationException(
			e, IQDataServicesResourceBundle.getStringResource(
				"SQLColumnAbstract.prepareSQL.MetadataException.txt"));
		}

	}

	public String writeSQL() {
		return _strColumn;
	}

	public String getStrColumn() {
		return _strColumn;
	}

	/**
	 * Replaces the built text outright; writeSQL then returns this value.
	 */
	public void setStrColumn(String strColumn) {
		this._strColumn = strColumn;
	}

}
