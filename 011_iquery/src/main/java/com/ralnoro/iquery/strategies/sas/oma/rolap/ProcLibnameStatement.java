/*
 * Emits the LIBNAME statement of the owning SAS library as a SQL component. prepareSQL asks the
 * library for its statement and caches it, and writeSQL returns the cached text. So
 * setOwningDataBase must precede prepareSQL, and writeSQL returns null until prepareSQL runs.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

public class ProcLibnameStatement
	extends SQLComponentAbstract {

	private SASLibrary _owningDataBase;
	private String _libnameStatement;

	private ROLAPFactoryInterface _rolapFactory;

	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory) {
		_rolapFactory = rolapFactory;
	}

	private String generateLanguageSource() throws GenerationException {
		String libnameStatement = null;
		try {
			// A null library makes this throw NullPointerException, which passes through uncaught
			// because only MetadataException is rewrapped.
			libnameStatement = _owningDataBase.getLibnameStatement();
		} catch (MetadataException ex) {
			throw new GenerationException(ex, IQDataServicesResourceBundle.getStringResource("ProcLibnameStatement.generateLanguageSource.MetadataException.txt"));
		}
		return libnameStatement;
	}

	public void prepareSQL() throws GenerationException {
		_libnameStatement = generateLanguageSource();
	}

	public String writeSQL() {
		return _libnameStatement;
	}

	public SASLibrary getOwningDataBase() {
		return _owningDataBase;
	}
	public void setOwningDataBase(SASLibrary dataInterface) {
		_owningDataBase = dataInterface;
	}
}
