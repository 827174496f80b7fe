/*
 * Writes the opening of a PROC SQL view definition, proc sql; create view WORK.<view name>VIEW as,
 * for a composite SQL writer. prepareSQL builds the text and caches it, and writeSQL returns the
 * cached text, or null before prepareSQL runs. The text stops after as, so the query must follow
 * it, and ProcEndSQLStatement supplies the closing ; quit;.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

import java.text.MessageFormat;

public class ProcCreateSQLViewStatement
	extends SQLComponentAbstract {
	
	private SASLibrary _owningDataBase;
	private ROLAPFactoryInterface _rolapFactory;
	private String _createSQLView;
	private String _viewName;

	private static final String createSqlViewTemplate = "proc sql; create view WORK.{1}VIEW as ";

	public ProcCreateSQLViewStatement() {
		super();
	}
	
	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory) {
		_rolapFactory = rolapFactory;
	}

	protected String generateLanguageSource() throws GenerationException {
		String viewName = null;
		String viewStatement = "";
		try {
			// The libref fills {0}, which the template does not reference, so only the view name
			// in {1} shapes the output. For example, view SALES gives WORK.SALESVIEW. A null view
			// name prints as null.
			viewName = getOwningDataBase().getLibref();
			viewStatement = MessageFormat.format(createSqlViewTemplate, viewName, getViewName());
		} catch (MetadataException ex) {
			throw new GenerationException(ex, "Error while reading instructions ");
		}
		return viewStatement;
	}

	public void prepareSQL() throws GenerationException {
		_createSQLView = generateLanguageSource();
	}

	public String writeSQL() {
		return _createSQLView;
	}

	public SASLibrary getOwningDataBase() {
		return _owningDataBase;
	}
	public void setOwningDataBase(SASLibrary dataInterface) {
		_owningDataBase = dataInterface;
	}

	public String getViewName() {
		return _viewName;
	}
	public void setViewName(String viewName) {
		_viewName = viewName;
	}
}
