/*
 * Builds the SAS program that creates a ROLAP cube from a data selection. The constructor resolves
 * the library that owns the first physical column in the selection. prepareSQL then appends
 * components in this order: libname, create-view, the parent's SQL under the ROLAP view factory,
 * end-SQL, view registration, cube creation and view deregistration. Each component comes from the
 * ROLAP factory, receives the shared library, selection, connections or cube name, and is prepared
 * at once. setROLAPFactory and setConnections must therefore be called before prepareSQL.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.SASSubmitInstruction;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.strategies.sas.oma.relational.CompositeAbstractFactory;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;
import com.ralnoro.iquery.util.Logger;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

public class RolapCreateCubeComposite extends SQLSASComposite {

	private SASLibrary _owningDataBase;
	private ROLAPFactoryInterface _rolapFactory;
	private String _cubeName;
	private MetadataConnectionInterface _connections;

	/**
	 * Output is TMP, then the upper-cased session hash, then the truncated table name with the
	 * counter appended.
	 */
	protected static final String cubeNameTemplate = "TMP{0}{1}";
	private static final int NUMBER_OF_CUBES = 100;
	/**
	 * Limits the hash plus the table name; TMP and the one- or two-digit counter come on top, so a
	 * name has at most 28 characters.
	 */
	private static final int MAX_NAME_LENGTH = 23;
	/**
	 * Shared by all instances and advanced on each name generation, cycling 1 to 99 then 0.
	 */
	private static int nameCount = 0;

	/**
	 * Resolves the owning library here, so construction fails if no result item is backed by a
	 * Column; a null selection makes setSasLibrary throw a NullPointerException.
	 */
	public RolapCreateCubeComposite(DataSelection dataSelection) throws GenerationException{
		super();
		_dataSelection = dataSelection;
		setSasLibrary();
	}

	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory){
		_rolapFactory = rolapFactory;
	}

	public void prepareSQL()  throws GenerationException{
		if (_dataSelection ==null){
			throw new GenerationException("_dataSelection must not be null");
		}
		SQLComponentAbstract libname = _generateProcLibnameStatement();
		_compositeList.add(libname);

		SQLComponentAbstract createSQLView = _generateProcCreateSQLViewStatement();
		_compositeList.add(createSQLView);

		// Switching the factory before delegating makes the parent generate its part with the
		// ROLAP view factory. Its components land between the create-view and end-SQL statements.
		this.setSQLFactory(CompositeAbstractFactory.getSQLSASROLAPViewFactory());
		super.prepareSQL();

		SQLComponentAbstract endSQL = _generateProcEndSQLStatement();
		_compositeList.add(endSQL);

		// The dump runs before registration, cube creation and deregistration are added, so it
		// shows only the view-building part.
		if (Logger.isDebugEnabled(this)){
			StringBuffer message = new StringBuffer();
			message.append("\n*************** Generated SQL *** starting ***************");
			for (SQLComponentAbstract subGenerator: (Collection<SQLComponentAbstract>) _compositeList){
				message.append("\n" + subGenerator.writeSQL());
			}
			message.append("\n*************** Generated SQL *** finished ***************");
			Logger.debug(message.toString(), this);
		}

		// Must come after view creation in the list, because its code reads the WORK view's
		// columns from the dictionary tables.
		SQLComponentAbstract registerView = _generateRegisterViewStatement();
		_compositeList.add(registerView);

		SQLComponentAbstract createCube = _generateProcCreateCubeStatement();
		_compositeList.add(createCube);

		SQLComponentAbstract deregisterView = _generateDeregisterViewStatement();
		_compositeList.add(deregisterView);

	}

	private SQLComponentAbstract _generateProcLibnameStatement() throws GenerationException{
		ProcLibnameStatement lib = (ProcLibnameStatement)_rolapFactory.generateLibnameStatement();
		lib.setROLAPFactory(_rolapFactory);
		lib.setOwningDataBase(_owningDataBase);
		lib.prepareSQL();

		return lib;
	}

	private SQLComponentAbstract _generateProcCreateSQLViewStatement() throws GenerationException{
		ProcCreateSQLViewStatement sqlView = (ProcCreateSQLViewStatement)_rolapFactory.generateCreateSQLViewStatement();
		sqlView.setROLAPFactory(_rolapFactory);
		sqlView.setOwningDataBase(_owningDataBase);
		sqlView.setViewName(getCubeName());
		sqlView.prepareSQL();

		return sqlView;
	}

	private SQLComponentAbstract _generateRegisterViewStatement() throws GenerationException{
		RegisterViewStatement regView = (RegisterViewStatement)_rolapFactory.generateRegisterViewStatement();
		regView.setROLAPFactory(_rolapFactory);
		regView.setOwningDataBase(_owningDataBase);
		regView.setDataSelection(_dataSelection);
		regView.setConnections(this.getConnections());
		regView.setViewName(getCubeName());
		regView.prepareSQL();

		return regView;
	}

	private SQLComponentAbstract _generateDeregisterViewStatement() throws GenerationException{
		DeregisterViewStatement deregView = (DeregisterViewStatement)_rolapFactory.generateDeregisterViewStatement();
		deregView.setROLAPFactory(_rolapFactory);
		deregView.setOwningDataBase(_owningDataBase);
		deregView.setDataSelection(_dataSelection);
		deregView.setConnections(this.getConnections());
		deregView.prepareSQL();

		return deregView;
	}

	private SQLComponentAbstract _generateProcEndSQLStatement() throws GenerationException{
		ProcEndSQLStatement endSQL = (ProcEndSQLStatement)_rolapFactory.generateEndSQLStatement();
		endSQL.setROLAPFactory(_rolapFactory);
		endSQL.prepareSQL();

		return endSQL;
	}

	private SQLComponentAbstract _generateProcCreateCubeStatement() throws GenerationException{
		ProcCreateCubeStatement createCube = (ProcCreateCubeStatement)_rolapFactory.generateCreateCubeStatement();
		createCube.setROLAPFactory(_rolapFactory);
		createCube.setDataSelection(_dataSelection);
		createCube.setOwningDataBase(_owningDataBase);
		createCube.setConnections(this.getConnections());
		createCube.setCubeName(getCubeName());
		createCube.prepareSQL();

		return createCube;
	}

	/**
	 * Names the cube after the table of the first Column result item. Example: session hash
	 * 1a2b3c4d (8 characters) leaves 15 characters, so CUSTOMER_TRANSACTIONS becomes
	 * CUSTOMER_TRANSA; with counter 7 the result is TMP1A2B3C4DCUSTOMER_TRANSA7.
	 */
	private String generateCubeName() throws GenerationException{

		ExpressionInterface ex = null;

		Iterator i = _dataSelection.getResultItems().iterator();
		while ( i.hasNext() ){
			DataItem item = (DataItem)i.next();
			ex = item.getExpression();
			if ( ex instanceof Column){
				break;
			}
			// Cleared so that ending the loop without finding a Column leaves ex null and triggers
			// the exception below.
			ex = null;
		}
		if ( ex == null ){
			throw new GenerationException("No physical item to obtain cubeName information.");
		}

		try{
			// Advanced before the metadata lookups, so an attempt that fails there still uses up a
			// number.
			nameCount++;
			nameCount = nameCount % NUMBER_OF_CUBES;

			// Integer.toHexString gives 1 to 8 lower-case digits, which are upper-cased when
			// formatted.
			String sessionHash = Integer.toHexString( ((Object) _dataSelection.getSession()).hashCode());
			String tableName = ((Column)ex).getOwningTable().getDbmsName();
			int extraBits = MAX_NAME_LENGTH - sessionHash.length();

			// Truncating to extraBits keeps the hash and table name within MAX_NAME_LENGTH; the
			// table name keeps its own case.
			if (tableName.length()>(extraBits)){
				tableName = tableName.substring(0, extraBits);
			}

			// tableName + nameCount is string concatenation, so the counter appears as plain
			// digits; ORDERS and 12 give ORDERS12.
			String retVal = MessageFormat.format(
				cubeNameTemplate,
				new Object[]{
					sessionHash.toUpperCase(),
					tableName + nameCount,

			});
			return retVal;
		}catch(MetadataException e){
			throw new GenerationException(e, "Could not generate cube Name");
		}
	}

		/**
		 * Uses the same first-Column search as generateCubeName. Because of the cast to
		 * SASLibrary, a column from any other kind of database raises a ClassCastException.
		 */
		private void setSasLibrary() throws GenerationException{
			ExpressionInterface ex = null;

			Iterator i = _dataSelection.getResultItems().iterator();
			while ( i.hasNext() ){
				DataItem item = (DataItem)i.next();
				ex = item.getExpression();
				if ( ex instanceof Column){
					break;
				}
				ex = null;
			}
			if ( ex == null ){
				throw new GenerationException("No physical item to obtain libref information.");
			}

			try{
				_owningDataBase = (SASLibrary)((Column)ex).getOwningTable().getOwningDatabase();
			}catch(MetadataException e){
				throw new GenerationException(e, "Could not find physical items");
			}
		}


	protected ExecutionInstructionInterface generateCodeInstructions(String code, ExecutionOptions options) {
		return new SASSubmitInstruction(code, options);
	}

	/**
	 * Generated lazily and cached, so create-view, registration and cube creation all get the same
	 * name, and the shared counter advances once per instance.
	 */
	public String getCubeName() throws GenerationException{
		if (_cubeName == null){
			_cubeName = generateCubeName();
		}
		return _cubeName;
	}

	private void setCubeName(String newCubeName){
		_cubeName= newCubeName;
	}

	public MetadataConnectionInterface getConnections(){
		return _connections;
	}

	public void setConnections(MetadataConnectionInterface connections){
		_connections = connections;
	}

}
