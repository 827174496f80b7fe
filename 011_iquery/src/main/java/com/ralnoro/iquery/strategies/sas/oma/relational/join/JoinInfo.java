package com.ralnoro.iquery.strategies.sas.oma.relational.join;

import com.ralnoro.iquery.metadata.business.DataSource;

import java.util.List;

/**
 * An object of this class holds a data source, a join path and the cost
 * of that join path.
 * 
 */

public class JoinInfo {
	/**
	 * Depending on the constructor, either dataSource or joinPath can stay null, so readers must
	 * allow for either being unset. cost is 0 until set.
	 */
	protected DataSource dataSource = null; // DataSource contained in this
											// JoinInfo object
	protected int cost = 0; // Cost of the join path for this
								// dataSource

	protected List joinPath = null; // Complete join path

	/**
	 * Creates a JoinInfo object for the given DataSource and cost.
	 * <ul/>
	 * 
	 * @param dataSource
	 *            The DataSource for which the cost value is being set. <ul/>
	 * @param cost
	 *            Cost of the join path.
	 */
	public JoinInfo(DataSource dataSource, int cost) {
		this.dataSource = dataSource;
		this.cost = cost;
	}

	/**
	 * Creates a JoinInfo object for the given joinPath and cost.
	 *<ul/>
	 * @param joinPath
	 *            A List of DataSource contained in this JoinInfo object. <ul/>
	 * @param cost
	 *            Cost of the join path.
	 */
	public JoinInfo(List joinPath, int cost) {
		// The list is stored by reference, so later changes to the caller's list show through
		// getJoinPath.
		this.joinPath = joinPath;
		this.cost = cost;
	}

	/**
	 * Creates a JoinInfo object for the given dataSource, cost and joinPath.
	 * <ul/>
	 * @param dataSource
	 *            The dataSource this JoinInfo object describes.<ul/>
	 * @param cost
	 *            Cost of the join path.<ul/>
	 * @param joinPath
	 *            A List of DataSource contained in this JoinInfo object.
	 */
	public JoinInfo(DataSource dataSource, int cost, List joinPath) {
		// Holds all three at once, so both getDataSource and getJoinPath return whatever was
		// passed, including null.
		this.dataSource = dataSource;
		this.cost = cost;
		this.joinPath = joinPath;
	}

	/**
	 * RETURN the dataSource for this JoinInfo.
	 * 
	 * @return DataSource described by this JoinInfo object.
	 * @see DataSource
	 */
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * SET the  dataSource for this JoinInfo.
	 * 
	 * @param dataSource DataSource described by this JoinInfo object
	 *        
	 * @see DataSource
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * RETURN the cost value of the join path.
	 * 
	 * @return int type cost value
	 */
	public int getCost() {
		return cost;
	}

	/**
	 * SET the cost value of the join path.
	 * 
	 * @param cost int type cost value
	 */
	public void setCost(int cost) {
		this.cost = cost;
	}

	/**
	 * RETURN the join path.
	 * 
	 * @return List describing the join path.
	 */
	public List getJoinPath() {
		return joinPath;
	}

	/**
	 * SET the join path.
	 * 
	 * @param joinPath List describing the join path
	 */
	public void setJoinPath(List joinPath) {
		// Replaces the stored reference; the new list is not copied, so changes made by the caller
		// stay visible.
		this.joinPath = joinPath;
	}
}
