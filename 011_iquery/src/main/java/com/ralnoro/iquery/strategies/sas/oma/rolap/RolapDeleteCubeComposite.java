/*
 * Builds the SAS program that deletes a ROLAP cube. prepareSQL appends one delete-cube component
 * from the ROLAP factory, prepared with the selection, connections and cube name. The cube name is
 * not generated here, so setCubeName, setROLAPFactory and setConnections must be called before
 * prepareSQL.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.execution.instructions.ExecutionBlock;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.SASSubmitInstruction;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.generation2.MetadataDataSource;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;

public class RolapDeleteCubeComposite extends SQLSASComposite {

	private ROLAPFactoryInterface _rolapFactory;
	private String _cubeName;
	private MetadataConnectionInterface _connections;

	public RolapDeleteCubeComposite(DataSelection dataSelection) throws GenerationException{
		super();
		_dataSelection = dataSelection;
	}

	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory){
		_rolapFactory = rolapFactory;
	}

	/**
	 * Only the selection is checked. A null factory fails with a NullPointerException in the
	 * helper below, and a null cube name is passed on unchanged.
	 */
	public void prepareSQL() throws GenerationException{
		if (_dataSelection == null){
			throw new GenerationException("_dataSelection must not be null");
		}
		SQLComponentAbstract deleteCube = _generateProcDeleteCubeStatement();
		_compositeList.add(deleteCube);

	}

	/**
	 * Overrides the parent's hook with an empty body, so this composite adds no allocation
	 * instruction to the block.
	 */
	protected void generateAllocationInstruction(ExecutionBlock block,
			MetadataDataSource dataSource) throws GenerationException {
		// Empty method.
	}

	private SQLComponentAbstract _generateProcDeleteCubeStatement() throws GenerationException{
		ProcDeleteCubeStatement deleteCube = (ProcDeleteCubeStatement)_rolapFactory.generateDeleteCubeStatement();
		deleteCube.setRolapFactory(_rolapFactory);
		deleteCube.setDataSelection(_dataSelection);
		deleteCube.setConnections(this.getConnections());
		// The name is used exactly as set; nothing here derives or validates it.
		deleteCube.setCubeName(getCubeName());
		deleteCube.prepareSQL();

		return deleteCube;
	}


	/**
	 * Wraps the generated code as a SAS submit instruction with the given options.
	 */
	protected ExecutionInstructionInterface generateCodeInstructions(String code, ExecutionOptions options) {
		return new SASSubmitInstruction(code, options);
	}

	public String getCubeName(){
		return _cubeName;
	}

	public void setCubeName(String newCubeName){
		_cubeName= newCubeName;
	}
	public MetadataConnectionInterface getConnections(){
		return _connections;
	}

	public void setConnections(MetadataConnectionInterface connections){
		_connections = connections;
	}
}
