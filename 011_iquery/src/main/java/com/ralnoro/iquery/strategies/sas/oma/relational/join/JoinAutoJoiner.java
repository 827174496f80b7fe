package com.ralnoro.iquery.strategies.sas.oma.relational.join;

import com.ralnoro.iquery.metadata.business.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * This <CODE>JoinAutoJoiner</CODE> class discovers the join paths that connect
 * groups of data sources, based on the join mapping information between those
 * data sources. The goal of the route discovery implemented in this class is to
 * produce the cheapest join paths between which to connect the data sources
 * involved in a join.
 */
public class JoinAutoJoiner {
//  This class contains the core set of methods that manage the automatic set of joins 
//  that are necessary to join multiple data sources together within the query definition.

//  Field descriptions are shown below:
	 
//  JOIN_STARTLEVEL		    - the initial level from which building up a join path search begins.
	public static final int JOIN_STARTLEVEL = 0;
//  JOIN_STARTCOST          - the initial cost value that is used during the search of the shortest path.
	public static final int JOIN_STARTCOST = 0;
//  JOIN_INITIAL_COST_FOUND - initial cost of the found shortest path
	public static final int JOIN_INITIAL_COST_FOUND = -1;
//  JOIN_DEFAULT_COST       - default distance between any two tables is 30.
	public static final int JOIN_DEFAULT_COST = 30;

	// List of all data sources that are appropriate for locating which data source
	// should be looked for in a join search.
	protected List toLookForJoinNodes = new ArrayList();
	// This feeder object contains all logic for working in concert with this object
	// during a search.
	protected JoinFeeder joinFeeder = null;

	// Constructor.
	public JoinAutoJoiner() {
		// The single feeder is handed to every LookforJoinNode built below, so setting the join
		// map or the excluded list on it once reaches all nodes.
		joinFeeder = new JoinFeeder();
	}

	// Assign all individual data source objects contained in the input
	// "dataSourceList" into a set of "LookforJoinNode" objects that will be
	// used in the "search" method for discovering the paths which
	// will be used to join the data sources contained in the group.
	protected void assignToBeLookedForJoinNodes(List dataSourceList) {
		LookforJoinNode jn = null;
		ListIterator li = dataSourceList.listIterator();
		while (li.hasNext()) {
			DataSource ds = (DataSource) li.next();
			jn = new LookforJoinNode(ds, joinFeeder);
			// Nodes are appended, never replaced; callers clear toLookForJoinNodes first, or nodes
			// from an earlier group would take part in this search.
			toLookForJoinNodes.add(jn);
		}
	}

	/**
	 * This method implicitly discovers the routes that are necessary to join the
	 * collection of candidate data sources associated with a query.
	 * 
	 * @param joinMap
	 *            map that contains join mapping information between data sources
	 * @param candidateJoinedSetList
	 *            list of lists that contain data sources that must be joined
	 * @return <CODE>List</CODE> List of lists that contain data source objects
	 *         that represent discovered paths through which to join data sources
	 *         together, or an empty list if some group could not be connected
	 */
	@SuppressWarnings("unchecked")
	public List findPathsForAllGroups(Map joinMap, List candidateJoinedSetList) {
		// Holds one path per group that had to be searched. Groups that already share a data
		// source with the driver add nothing, so a single group also yields an empty list.
		// candidateJoinedSetList must hold at least one list, as get(0) below has no guard.
		List combinedDataSourceResults = new ArrayList();
		List foundJoinNodeList = null;
		boolean junctionDataSourceInList = false;

		// Set the joinMap into the feeder object.
		joinFeeder.setJoinMap(joinMap);

		// Get the number of lists contained within the collected list.
		int numGroups = candidateJoinedSetList.size();
		// Set up local variable for the initially driven data source list.
		List driverList = (List) candidateJoinedSetList.get(0);
		// Check each data source group against the "driverList" and search for
		// any other data sources not found within the "driverList" so that they
		// can be joined to by it.
		for (int i = 1; i < numGroups; i++) {
			// Groups are taken in list order, and each is tested against the driver list as it has
			// grown from all earlier groups.
			List dataSourceList = (List) candidateJoinedSetList.get(i);
			// Check each data source in the list to see if it is contained in the
			// "driverList".
			junctionDataSourceInList = false;
			// One shared data source is enough to count the group as connected; no path search is
			// run for it.
			for (DataSource ds : (List<DataSource>) dataSourceList) {
				if (driverList.contains(ds)) {
					junctionDataSourceInList = true;
					// If at least one "ds" is found in the driverList then the
					// group is treated as already connected to it.
					break;
				}
			}
			// Add all found data sources to the "driverList" (if not found
			// there).
			if (junctionDataSourceInList) {
				for (DataSource ds : (List<DataSource>) dataSourceList) {
					if (!driverList.contains(ds)) {
						// driverList is the caller's first group list, changed in place; the
						// contains check keeps each data source in it once.
						driverList.add(ds);
					}
				}
			} else
			// Locate join paths from this "driverList" to the
			// "dataSourceList".
			{
				// Set the "startLookforDataSources".
				joinFeeder.setStartLookforDataSources(dataSourceList);
				// Clear all lists before starting any searches.
				toLookForJoinNodes.clear();
				// Initialize all candidate "dataSource" objects that must
				// be joined together to their respective join lookfor nodes.
				assignToBeLookedForJoinNodes(dataSourceList);
				// Search the "driverList" for a "dataSource" that equals a
				// "dataSource" object contained in a set, and when a match is
				// found, collect all vertex objects contained in its join path.
				foundJoinNodeList = search(driverList);

				// All data sources in the "dataSourceList" could not be
				// connected to something
				// contained in the "driverList".
				if (foundJoinNodeList.size() == 0) {
					// One group that cannot be reached discards every path found for earlier
					// groups, and the remaining groups are not examined.
					combinedDataSourceResults.clear();
					break;
				} else {
					// Put the path contained in the found Join Node into the
					// lists of found paths.
					combinedDataSourceResults.add(foundJoinNodeList);
					// Now add all the data sources to the driver list that are
					// now contained in the path found
					// from the "driverList" to the "dataSourceList".
					// (This will be necessary just in case these are needed
					// later in the processing loop).
					driverList.addAll(dataSourceList);
					// Intermediate data sources on the path join the driver list too, so later
					// groups can connect through them.
					for (DataSource ds : (List<DataSource>) foundJoinNodeList) {
						if (!driverList.contains(ds)) {
							driverList.add(ds);
						}
					} // end for (DataSource ds : foundJoinNodeList)
				} // end else
			} // end else
		} // end for (int i = 1; i < numGroups; i++)

		return combinedDataSourceResults;
	}// end findPathsForAllGroups(Map joinMap, List candidateJoinedSetList)

	// This method searches from each source node level by level, while any
	// node can still expand to the next level within the best cost found so far,
	// and keeps the cheapest path that reaches a data source of the input list.
	protected List search(List toLookForDataSourceList) {
		// -1 means no path found yet: the first match is accepted whatever its cost, and after
		// that only a strictly cheaper one replaces it.
		int maxCost = JOIN_INITIAL_COST_FOUND;
		int defaultCost = JOIN_DEFAULT_COST;
		List allToLookForDataSourceObjects = new ArrayList();
		// Start the search at the first drivers and keep expanding the driver cursors
		// to find the first driver that meets a need (meaning there is a join path
		// found between the two data groups).  Note:  To be most cost-effective,
		// lets first check that driving cursors exist for each data source being sought
		// in a search in which its cost is equal or less than the maxCost variable initially set here.
		List outputJoinNodeList = new ArrayList();
		// The search begins at level 2.
		int curLevel = 2;
		// If no node can be set up for level 2, no search is run and the empty list is returned.
		if (!setUpStartingLookForNodes(curLevel, maxCost)) {
			return outputJoinNodeList;
		}
        // Now lets start searching levels for data sources contained in the toLookForDataSourceList.
		do {
			// Clear all found results for previous level prior to getting current ones. 
			allToLookForDataSourceObjects.clear();
			// Gathers the JoinInfo entries that every look-for node holds at this level into one
			// list.
			extractAllToLookForDataSources(curLevel,
					allToLookForDataSourceObjects);

			// Now check which JoinInfoObjects matches the current data source being
			// driven for and assign the result (if cost is best) to the
			// "outputJoinNodeList" object.
			for (DataSource ds : (List<DataSource>) toLookForDataSourceList) {
				for (JoinInfo jinfo : (List<JoinInfo>) allToLookForDataSourceObjects) {
					if (ds.equals(jinfo.getDataSource())) {
						int joinCost = jinfo.getCost();
						// If the cost is initialized to zero then use JOIN_DEFAULT_COST
						// as a value that is assigned to each join.
						if (joinCost == 0) {
							// A join cost of 0 counts as 30 here, so a match with cost 25 beats
							// one whose stored cost is 0.
							joinCost = defaultCost;
						}
						// Strict less-than keeps the earliest match on ties, whether from an
						// earlier level or an earlier entry in the driver list.
						if (joinCost < maxCost || maxCost == JOIN_INITIAL_COST_FOUND) {
							outputJoinNodeList.clear();
							// The result is the stored path followed by the matched driver data
							// source.
							outputJoinNodeList.addAll(jinfo.getJoinPath());
							// Make sure that the found data source is also added to the
							// outputJoinNodeList.		
							outputJoinNodeList.add(ds);
							// The best cost so far becomes the bound handed to setup for the next
							// level.
							maxCost = joinCost;
						}
					}
				}
			}// end for (DataSource ds : toLookForDataSourceList) {
			// The loop ends once no node reports that it can be set up for the next level.
			curLevel++;
		} while (setUpStartingLookForNodes(curLevel, maxCost));
		return outputJoinNodeList;
	} // end search(List toLookForDataSourceList)

	// This method is used to set up the "starting" data sources for each
	// "toLookForJoinNodes" and it calls this data source object's logic to
	// populate the next join cursor.
	protected boolean setUpStartingLookForNodes(int testLevel, int maxSetCost) {
		boolean hasFindNextLevel = false;
		int startCost = JOIN_STARTCOST;
		int startLevel = JOIN_STARTLEVEL;
		int testCost = maxSetCost;

		for (LookforJoinNode jn : (List<LookforJoinNode>) toLookForJoinNodes) {
			// Every node is put back to level 0 and cost 0 before each setup, so each level is set
			// up from the starting node again.
			jn.setMyCost(startCost);
			jn.setMyLevel(startLevel);
			// No early exit: every node must be set up, because the following extract reads all of
			// them.
			if (jn.setup(testLevel, testCost)) {
				hasFindNextLevel = true;
			}
		}// end for (LookforJoinNode jn : toLookForJoinNodes) {

		// False when there are no look-for nodes.
		return hasFindNextLevel;
	}// end setUpStartingLookForNodes()

	// This method is used to extract out all data source objects for each
	// "toLookForJoinNodes" that match the input "testLevel".
	protected void extractAllToLookForDataSources(int testLevel,
			List dataSourceList) {
		for (LookforJoinNode jn : (List<LookforJoinNode>) toLookForJoinNodes) {
			// Appends into the caller's list; search clears that list before each level.
			jn.returnAllDataSources(testLevel, dataSourceList);
		}
	}// end extractAllToLookForDataSources(int testLevel)
}// end JoinAutoJoiner
