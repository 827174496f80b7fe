package com.ralnoro.iquery.strategies.sas.oma.relational.join;

import com.ralnoro.iquery.metadata.business.DataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A node in a search tree of joins starting from one DataSource. Each node keeps its depth, its
 * cumulative cost from the root and the path of ancestor DataSources, so setup can grow the tree
 * one level at a time.
 */
public class LookforJoinNode {

	
	/**
	 * @param dataSource
	 * @param joiner
	 */
	public LookforJoinNode(DataSource dataSource, JoinFeeder joiner){
		this.myDataSource = dataSource;
		this.joinFeeder = joiner;
	}

	
	/**
	 * @param level
	 * @param cost
	 * @return true if at least one child was set up
	 */
	protected boolean setup(int level, int cost){
		boolean success = false;
		// Nodes already at or below the requested depth do nothing. The children list is fetched
		// again on every deeper call, but child nodes are only created once.
		if ( myLevel < level){
			//populate childrenDataSources
			childrenDataSources = joinFeeder.findJoinObjectsLookfor(myDataSource);
			// This drops DataSources that are already ancestors, so a branch never joins back to a
			// table it already passed through.
			_removeDataSourcesInMyJoinPath();
			success = _setupChildren(level,cost);

		}
		return success;
	}
	
	/**
	 * Remove the DataSources which are already in the joinPath
	 */
	protected void _removeDataSourcesInMyJoinPath(){
		ListIterator iterator = childrenDataSources.listIterator();
		while (iterator.hasNext()){
			JoinInfo info = (JoinInfo) iterator.next();
			if ( joinPath.contains(info.getDataSource())){
				iterator.remove();
			}
		}
	}
	
	
	/**
	 * @param level
	 * @param cost
	 * @return true if at least one child was set up
	 */
	protected boolean _setupChildren(int level, int cost ){
		boolean success = false; 
		//The information about the current DataSource (this)
		int nextCost = 0;
		DataSource nextDataSource = null;
		LookforJoinNode nextJoinNode = null;
		List nextJoinPath = null;
		//first time on this objet, we have to populate its children
		if ( ! childrenSetup ){
			Iterator iterator = childrenDataSources.iterator();
			JoinInfo nextElement = null;
			while (iterator.hasNext()){
				nextElement = (JoinInfo) iterator.next();
				nextCost = myCost + nextElement.getCost();
				// only if more than a prune cost search deeper...
				if ( cost == -1 || nextCost < cost ){
					success = true;
					nextDataSource = nextElement.getDataSource();
					nextJoinNode = new LookforJoinNode(nextDataSource, joinFeeder);
					// the path = mine + me 
					nextJoinPath = new ArrayList(joinPath);
					nextJoinPath.add(myDataSource);
					nextJoinNode.setMyLevel(myLevel+1);
					nextJoinNode.setMyCost(nextCost);
					nextJoinNode.setJoinPath(nextJoinPath);
					if (nextJoinNode.setup(level,cost)){
						success = true;
					}
					childrenJoinNodes.add(nextJoinNode);
				}
			}
			
			// Later calls take the else branch and reuse these children. A branch pruned here is
			// never reconsidered, even if a later call passes a higher cost.
			childrenSetup = true;
		}
		else{
			Iterator iterator = childrenJoinNodes.iterator();
			while (iterator.hasNext()){
				nextJoinNode = (LookforJoinNode) iterator.next();
				if (nextJoinNode.setup(level, cost)){
					success = true;
				}
			}
		}
		return success;
	}
	
	/**
	 * Adds a JoinInfo for every node exactly at level and returns the same list it was given. That
	 * JoinInfo's path does not include the node's own DataSource.
	 */
	protected List returnAllDataSources(int level, List foundDataSources){
		
			if ( myLevel == level){
				foundDataSources.add(new JoinInfo(myDataSource,myCost, joinPath));
			}
			else{
				if  (myLevel < level){
					Iterator iterator = childrenJoinNodes.iterator();
					while (iterator.hasNext()){
						LookforJoinNode nextJoinNode = (LookforJoinNode) iterator.next();
						nextJoinNode.returnAllDataSources(level,foundDataSources);
					}
				}
			}
		return foundDataSources;	
	}
	

	//Members
	//Children join with their cumulative cost
	protected List childrenJoinNodes = new ArrayList();
	//the corresponding DataSource
	protected DataSource myDataSource = null;
	// the children DataSources with corresponding Cost
	protected List childrenDataSources = null;
	/** the joinPath list contains a list of DataSources which given the Nodes the path to follow to */
	protected List joinPath = new ArrayList();
	//The joinFeeder provides the join information 
	protected JoinFeeder joinFeeder = null;
	//Level of this Node in the tree (depth)
	protected int	myLevel = 0;
	//Cumulative cost till current node
	protected int myCost = 0;
	//Childrens already setup
	protected boolean childrenSetup = false;
	
	
	/**
	 * @return Returns the myLevel.
	 */
	public int getMyLevel() {
		return myLevel;
	}
	/**
	 * @param myLevel The myLevel to set.
	 */
	public void setMyLevel(int myLevel) {
		this.myLevel = myLevel;
	}
	/**
	 * @return Returns the myCost.
	 */
	public int getMyCost() {
		return myCost;
	}
	/**
	 * @param myCost The myCost to set.
	 */
	public void setMyCost(int myCost) {
		this.myCost = myCost;
	}
	
	/**
	 * @return Returns the joinPath.
	 */
	public List getJoinPath() {
		return joinPath;
	}
	/**
	 * @param joinPath The joinPath to set.
	 */
	public void setJoinPath(List joinPath) {
		this.joinPath = joinPath;
	}
}
