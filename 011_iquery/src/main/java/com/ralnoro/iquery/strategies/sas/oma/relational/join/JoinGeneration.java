package com.ralnoro.iquery.strategies.sas.oma.relational.join;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSource;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.Join;
import com.ralnoro.iquery.metadata.business.JoinBehavior;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.JoinTypeList;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Builds the ordered join list for a DataSelection. It collects the tables that the result and
 * filter items use and picks the joins between them. When those tables fall into separate groups,
 * it auto-joins them. It then names each table and settles each join's type from the items' join
 * behavior and from each join's allowed types.
 */
public class JoinGeneration {

	protected JoinAutoJoiner joinAutoJoiner = null;
	/**
	 * Tables brought in only by auto-joining, in the order they were first met on a path;
	 * generateJoinPath appends them after the selected tables.
	 */
	protected ArrayList autoAddedDataSources;
	
	/**
	 * Map from table to String (correlation name for table).
	 */
	protected Map _correlationMap;

	protected DataSelection _dataSelection;
	
	/**
	 * Default constructor.
	 */
	public JoinGeneration()
	{
		_correlationMap = new HashMap();
		autoAddedDataSources = new ArrayList();
	}
	
	/**
	 * Set the DataSelection that the joins should be gathered for.
	 * 
	 * @param dataSelection
	 */
	public void setDataSelection(DataSelection dataSelection)
	{
		_dataSelection = dataSelection;
	}
	
	/**
	 * @return A list of joins in the order that they need to be
	 *         generated, or the single data source if only one is used.
	 */
	public List generateJoinPath() 
		throws GenerationException, MetadataException
	{
		// to store associated joins
		ArrayList listOfJoins = new ArrayList();
		
		// Determine data sources for this query.
		ArrayList dataSources; 
		dataSources = _extractUniqueDataSources();

		// If there is only one table then we don't generate a join.
		int numSources = dataSources.size();
		// Zero cannot happen here, because _extractUniqueDataSources throws when no column is
		// found, and every column yields a table or an exception. With one table, the returned
		// list holds that DataSource rather than joins, so callers must check the element type.
		if (numSources == 1) {
			// Automatically assign a correlation name to the data source.
			_assignCorrelationNames(dataSources);
			return dataSources;
		}
	
		// Find the joins associated with these data sources
		Map associatedJoins = _constructJoinMapList(_dataSelection.getObjects(true, Join.class));
	
        // Extract the associated joins for the selected data sources
		_extractJoinInfoForSelectedDataSources(numSources, dataSources, associatedJoins,listOfJoins);

		// Group the data sources that are connected by the extracted joins
		List joinGroups = _constructJoinGroups(_constructJoinMapList(listOfJoins),dataSources);
		
		// decide whether an autojoin is required
		if (joinGroups.size() != 1) // If the number of joinGroups is one, autojoin is not required
		    _autoJoin(dataSources,joinGroups,associatedJoins,listOfJoins); // Autojoin the datasources
		
		// Appended after the selected tables so they get the later correlation names; for example,
		// 3 selected tables and 1 auto-added table become table0 to table2 and then table3.
		dataSources.addAll(this.autoAddedDataSources); // add autojoined data sources into the original dataSource list
		
		// Automatically assign correlation names to the data sources.
		_assignCorrelationNames(dataSources);

		/*
		 * Order the joins so that each join connects to a table
		 * used by an earlier join.
		 */
	
		_arrangeJoins(listOfJoins);
	
		/*
		 * Get the JoinBehavior of the tables used by the result items.
		 */
		Map joinBehavior = _extractJoinBehavior();
	
		// Update the JoinType for each associated join based on JoinBehavior.
		_assignJoinTypeBasedOnJoinBehavior(listOfJoins, joinBehavior);
	
		/*
		 * Find joins which have to be switched.
		 * If a join is not the first one and its LHS table does not appear
		 * in any earlier join, then its LEFT/RIGHT type is swapped.
		 */
		ArrayList switchList = new ArrayList();
		// The switch list must be built after join behavior has set LEFT and RIGHT, because it
		// swaps those types. It must also be built before _assignJoinTypes, which uses it to test
		// allowed types against each join's own sides.
		_checkForJoinSwitch(listOfJoins, switchList);
	
		/*
		 * Finally loop through all associated joins assigning the final JoinTypes.
		 */
		_assignJoinTypes(listOfJoins, switchList);
		
		return listOfJoins;
	}

	protected void _extractJoinInfoForSelectedDataSources(int numSources, ArrayList dataSources, Map associatedJoins, ArrayList listOfJoins) 
   	{
        // Visiting only pairs with i < j is enough, because _constructJoinMapList stores each join
        // under both of its tables. Each pair yields at most one join, since the inner map keeps
        // one join per partner table.
        for (int i=0;i<numSources-1;i++)
            for (int j=i+1;j<numSources;j++)
            {   
                DataSource dataSouce01 = (DataSource)dataSources.get(i);
                DataSource dataSource02 = (DataSource)dataSources.get(j);
				if (associatedJoins.containsKey(dataSouce01)) {
					Map joinsByPartner = (HashMap) associatedJoins.get(dataSouce01);
					if (joinsByPartner.containsKey(dataSource02)) {
						listOfJoins.add((Join) joinsByPartner.get(dataSource02));
					}
				}
            }    
    }

	/**
	 * Throws when JoinAutoJoiner finds no path. Otherwise each consecutive pair on each path
	 * becomes its join, joins already listed are skipped, and tables on a path that were not
	 * selected are recorded as auto-added.
	 */
	protected void _autoJoin(ArrayList dataSources, List joinGroups, Map associatedJoins, ArrayList listOfJoins) throws GenerationException 
	{
        joinAutoJoiner = new JoinAutoJoiner();
        List listOfPaths = joinAutoJoiner.findPathsForAllGroups(associatedJoins,joinGroups);
        if (listOfPaths.size() == 0 ) 
        {
            String errorMsg = _errormsgDataSourcesCanNotBeJoined(joinGroups);
            throw new GenerationException(errorMsg);
        }
        // loop through the listOfPaths
        Iterator loop = listOfPaths.iterator();
        while(loop.hasNext()) 
        {
            List path = (List)loop.next(); // Get the next path
			int pathSize = path.size();
			for(int i=0; i<pathSize-1; i++) 
			{
			    DataSource sourceA = (DataSource)path.get(i);	
			    DataSource sourceB = (DataSource)path.get(i+1);
				_checkIfDataSourceIsAutoAdded(dataSources, sourceA);
			    _checkIfDataSourceIsAutoAdded(dataSources, sourceB);				
			    HashMap sourceMap = (HashMap)associatedJoins.get(sourceA);
			    Join sourceJoin = (Join)sourceMap.get(sourceB);
			    // The contains check stops a join that is shared by several paths, or already
			    // picked from the selected tables, from being listed twice.
			    if (!listOfJoins.contains(sourceJoin)) {
			        listOfJoins.add(sourceJoin);
				}
			}
        }
	}

    /** If the old Datasource dataSources does not contain this source
     *  that means that this datasource is added to the datasource list
     *  in autoJoin process, so we mark it in autoAddedDataSources array list
     * @param dataSources
     * @param source
     */
    protected void _checkIfDataSourceIsAutoAdded(ArrayList dataSources, DataSource source) {
        // Membership is by equals against the selected list; a table counts as auto-added at most
        // once, however many paths cross it.
        if (!dataSources.contains(source))
		{
		    if (!autoAddedDataSources.contains(source)) 
		        autoAddedDataSources.add(source);
		}
    }

    /**
	 * Constructs an ArrayList of the unique DataSourceTables used by the
	 * columns of the result items and filter items of the data selection.
	 * 
	 * @return An ArrayList of DataSourceTables.
	 * @throws MetadataException
	 * @throws GenerationException
	 */
	protected ArrayList _extractUniqueDataSources() 
        throws MetadataException, GenerationException 
    {
		// Result items, sorted by label, are scanned before filters, and tables keep first-seen
		// order; this order later decides the correlation names.
		ArrayList columns = new ArrayList();
		ArrayList dataSources = new ArrayList(); 
	
		List resultItems = getResultItems();
		for (int i = 0; i < resultItems.size(); i++)
			columns.addAll(((DataItem) resultItems.get(i)).getResources(QualifiedColumn.class, 65535));
	
		List filterItems = _dataSelection.getEffectiveFilters();
		if (filterItems != null) {
			Iterator i = filterItems.iterator();
			while (i.hasNext()) {
				FilterItem filterItem = (FilterItem) i.next();
				if (filterItem != null)
					columns.addAll(filterItem.getExpression().getResources(QualifiedColumn.class, 65535));
			}
		}
	
		// A selection whose items and filters reference no column has no table to query, so this
		// fails instead of returning an empty list.
		if (columns.size() == 0) 
		{
			throw new GenerationException(IQDataServicesResourceBundle.getStringResource("JoinGeneration._extractUniqueDataSources.NoDataSource.txt"));
		}

        ListIterator cit = columns.listIterator();
        Column column = null;
        while (cit.hasNext())
        {
            column = (Column)cit.next();
            Table table = column.getOwningTable();
            if (!(table instanceof DataSourceTable)) {
                throw new GenerationException(IQDataServicesResourceBundle.getStringResource("JoinGeneration._extractUniqueDataSources.UnsupportedData.txt"));
            }
            DataSourceTable dataSource = (DataSourceTable)table;
            // Keeps one entry per table even when many columns come from the same table.
            if (!dataSources.contains(dataSource)) {
                dataSources.add(dataSource);
            }
        }
        return dataSources;
    }

    private List getResultItems()
    {
        // sort the result items by DataItem label
        List resultItems = _dataSelection.getEffectiveResultItems();
        // Sorting by label gives the table order, and therefore the correlation names, a basis
        // that does not depend on the order of the items.
        final Comparator comparator = new Comparator() {
            public int compare(Object o1, Object o2)
            {
                DataItem d1 = (DataItem)o1;
                DataItem d2 = (DataItem)o2;               
                return d1.getLabel().compareTo(d2.getLabel());
            }
        };
        
        Collections.sort(resultItems, comparator);

        return resultItems;
    }

    /**
	 * Extracts JoinBehavior from the result items of the associated
	 * data selection and associates it with the corresponding table.
	 * @return A map of table associations with JoinBehavior.
	 * @throws GenerationException 
	 */
	protected Map _extractJoinBehavior() 
        throws MetadataException, GenerationException 
    {
		Map joinBehavior = new HashMap();	
		List resultItems = getResultItems();
		for (int i = 0; i < resultItems.size(); i++) {
			DataItem dataItem = (DataItem) resultItems.get(i);
			JoinBehavior behaviour;
		    
		    // An item that includes all rows marks each of its tables ALL; any other item marks
		    // them MATCHING.
		    if (dataItem.isActionSupported(DataItemActionType.OTHER_ALL_ROWS_INCLUDED)) {
				// All rows are included for this item, so JoinBehaviour is ALL.
				behaviour = JoinBehavior.ALL;
			} else {
				behaviour = JoinBehavior.MATCHING;
			}
	
		    List resultColumns = dataItem.getExpression().getResources(QualifiedColumn.class, 0);
		    ListIterator lit = resultColumns.listIterator();
		    while (lit.hasNext()) {
		        Column column = (Column)lit.next();
		        Table table = column.getOwningTable();
		        if (!(table instanceof DataSourceTable))
                    throw new GenerationException(IQDataServicesResourceBundle.getStringResource("JoinGeneration._extractJoinBehavior.UnsupportedData.txt"));
		        DataSourceTable dataSource = (DataSourceTable)table;
		        
				// When items disagree about a table, ALL wins. One item MATCHING and another ALL
				// on the same table leaves ALL, whichever comes first.
				if (joinBehavior.containsKey(dataSource)) {
					// DataSource has already been added so check JoinBehavior.
					JoinBehavior added = (JoinBehavior) joinBehavior.get(dataSource);
					if (!added.equals(behaviour)) {
						/*
						 * The DataSource was already added with a different JoinBehavior.
						 * Only set the JoinBehavior to the one that specifies ALL.
						 */
						if (behaviour.equals(JoinBehavior.ALL))
							joinBehavior.put(dataSource, behaviour);
					}
				} else
					joinBehavior.put(dataSource, behaviour);
			}
		}
	
		return joinBehavior;
	}

	/**
	 * Update the JoinType for each associated join based on JoinBehavior. For
	 * each join, the LHS and RHS tables are checked if they appear in the
	 * supplied Map.
	 * 
	 * @param listOfJoins  A List containing the associated joins.
	 * @param joinBehavior A Map of tables and associated JoinBehaviour.
	 * 
	 * @throws 	GenerationException	
	 * @see     JoinBehavior
	 */
	protected void _assignJoinTypeBasedOnJoinBehavior(List listOfJoins, Map joinBehavior) 
        throws GenerationException 
    {
	    JoinType jointTypeRet = null;
		Iterator loop = listOfJoins.iterator();
		while (loop.hasNext()) {
			Join join = (Join) loop.next();
			DataSourceTable lhsDataSource = join.getLeftDataSource();
			DataSourceTable rhsDataSource = join.getRightDataSource();
	
		    JoinBehavior joinBehaviorLHS = null;
		    JoinBehavior joinBehaviorRHS = null;
		    
			// A table that no result item uses, such as one found only in a filter or added by
			// auto-joining, counts as MATCHING.
			if (joinBehavior.containsKey(lhsDataSource))
		        joinBehaviorLHS = (JoinBehavior)joinBehavior.get(lhsDataSource);
			else   
		        joinBehaviorLHS = JoinBehavior.MATCHING;
	    
		    if (joinBehavior.containsKey(rhsDataSource))
		        joinBehaviorRHS = (JoinBehavior)joinBehavior.get(rhsDataSource);
		    else    
		        joinBehaviorRHS = JoinBehavior.MATCHING;

            // Both MATCHING gives INNER, only the right side ALL gives RIGHT, only the left side
            // ALL gives LEFT, and both ALL gives FULL.
            if (joinBehaviorLHS.equals(JoinBehavior.MATCHING) && joinBehaviorRHS.equals(JoinBehavior.MATCHING))
			    jointTypeRet = JoinType.INNER;
		    else if (joinBehaviorLHS.equals(JoinBehavior.MATCHING) && joinBehaviorRHS.equals(JoinBehavior.ALL))
		        jointTypeRet = JoinType.RIGHT;
		    else if (joinBehaviorLHS.equals(JoinBehavior.ALL) && joinBehaviorRHS.equals(JoinBehavior.MATCHING))
		        jointTypeRet = JoinType.LEFT;
 		    else if (joinBehaviorLHS.equals(JoinBehavior.ALL) && joinBehaviorRHS.equals(JoinBehavior.ALL))
		        jointTypeRet = JoinType.FULL;

			join.setType(jointTypeRet);
		}
	}

	/**
	 * Loop through associated joins checking for potential table switching.
	 * A join other than the first one whose LHS Table has not appeared in an
	 * earlier join has its LEFT/RIGHT type swapped and is added to the switch list.
	 * 
	 * @param listOfJoins  A List containing the associated joins.
	 * @param switchList   Add associated joins to this List if they have to be switched
	 *                     based on the left and right sources of the join.
	 *                     
	 * @throws GenerationException 
	 * @see    JoinType                
	 */
	protected void _checkForJoinSwitch(List listOfJoins, List switchList) 
        throws GenerationException 
    {
		List tables = new ArrayList();
		ListIterator lit = listOfJoins.listIterator();
		while (lit.hasNext()) {
			// hasPrevious is true for every join except the first, so the first join is never
			// switched.
			boolean first = lit.hasPrevious();
			Join join = (Join) lit.next();
			DataSourceTable sourceLHS = join.getLeftDataSource();
			DataSourceTable sourceRHS = join.getRightDataSource();
			// A later join whose left table has not appeared yet gets LEFT and RIGHT swapped.
			// INNER, FULL and CROSS keep their type, but the join is still listed as switched.
			if (first && !tables.contains(sourceLHS)) {
				JoinType jt = join.getType();
				if (jt.equals(JoinType.LEFT))
					join.setType(JoinType.RIGHT);
				else if (jt.equals(JoinType.RIGHT))
					join.setType(JoinType.LEFT);
	
				switchList.add(join);
			}
	
			// Both sides are recorded whether or not the join was switched, so later joins see
			// every table used so far.
			tables.add(sourceLHS);
			tables.add(sourceRHS);
		}
	}

	/**
	 * Attempts to set the join type on the join.
	 * It checks to see if the JoinType is valid by checking the 
	 * 'allowedTypes' property of the join.  If the specified type
	 * is invalid, then another one will be chosen (if valid) that 
	 * provides AS SIMILAR BEHAVIOUR AS POSSIBLE to the given type.
	 * If a type given is not valid the given type assigned the join
	 * will be the closest supported type.
	 * 
	 * @param joinType   JoinType assigned to the join
	 * @param join       the join
	 * @param switchList joins whose sides have been switched
	 * 			  
	 * @throws GenerationException 
	 * @see    JoinType     
	 * @see JoinTypeList  
	 */
	protected void _setJoinType(JoinType joinType, Join join, List switchList) throws GenerationException
	{
		// to check if the set join type is acceptable.
		JoinTypeList av = join.getAllowedTypes();
		// If no type is allowed, the join fails. If exactly one type is allowed, it is used
		// whatever was asked for. Otherwise the fallbacks below are tried in order, each through
		// the switch-aware test.
		if (!(_isJoinTypeAllowed(joinType, join, switchList))) 
		{
			if (av.size() < 1) 
			{
				throw new GenerationException(IQDataServicesResourceBundle.getMessageString("JoinGeneration._setJoinType.JoinNotAllowed.fmt.txt", 
						new Object[]{join}));
			}
			else if (av.size() == 1) 
			{
				joinType = (JoinType) av.firstElement();
			}
			else if (joinType.equals(JoinType.FULL)) 
			{
				/*
				 * Try the less restrictive choices first in the following order L, R, I and C.
				 */
				if (_isJoinTypeAllowed(JoinType.LEFT, join, switchList))
					joinType = JoinType.LEFT;
				else if (_isJoinTypeAllowed(JoinType.RIGHT, join, switchList))
					joinType = JoinType.RIGHT;
				else if (_isJoinTypeAllowed(JoinType.INNER, join, switchList))
					joinType = JoinType.INNER;
				else if (_isJoinTypeAllowed(JoinType.CROSS, join, switchList))
					joinType = JoinType.CROSS;
				else
				{
					throw new GenerationException(IQDataServicesResourceBundle.getMessageString("JoinGeneration._setJoinType.FullNotAllowed.fmt.txt", 
							new Object[]{join}));
				}
			}
			else if ((joinType.equals(JoinType.LEFT)) || (joinType.equals(JoinType.RIGHT))) 
			{
				/*
				 * Try the less restrictive choices first in the following order F, I and C.
				 */
				if (_isJoinTypeAllowed(JoinType.FULL, join, switchList))
					joinType = JoinType.FULL;
				else if (_isJoinTypeAllowed(JoinType.INNER, join, switchList))
					joinType = JoinType.INNER;
				else if (_isJoinTypeAllowed(JoinType.CROSS, join, switchList))
					joinType = JoinType.CROSS;
				else
				{
					throw new GenerationException(IQDataServicesResourceBundle.getMessageString("JoinGeneration._setJoinType.OuterNotAllowed.fmt.txt", 
						new Object[]{join}));
				}
			}
			else if (joinType.equals(JoinType.INNER)) 
			{
				/*
				 * Try the less restrictive choices first in the following order L, R, F and C.
				 */
				if (_isJoinTypeAllowed(JoinType.LEFT, join, switchList))
					joinType = JoinType.LEFT;
				else if (_isJoinTypeAllowed(JoinType.RIGHT, join, switchList))
					joinType = JoinType.RIGHT;
				else if (_isJoinTypeAllowed(JoinType.FULL, join, switchList))
					joinType = JoinType.FULL;
				else if (_isJoinTypeAllowed(JoinType.CROSS, join, switchList))
					joinType = JoinType.CROSS;
				else
				{
					throw new GenerationException(IQDataServicesResourceBundle.getMessageString("JoinGeneration._setJoinType.InnerNotAllowed.fmt.txt", 
							new Object[]{join}));
				}
			}
		}
		join.setType(joinType);
	}

	/**
	 * Rules are as follows for assigning JoinTypes to each join in the list
	 * 
	 * Never assign an inner join after any right/left/full joins
	 * 
	 * Inner after an outer join becomes full if a following join is outer,
	 * otherwise left
	 * 
	 * Inner before any outer join becomes right if a following join is outer
	 * 
	 * Left becomes full if a following join is outer
	 * 
	 * Right becomes full if it comes after an outer join
	 * 
	 * Full always stays full
	 * @param list   List of joins
	 * @param swlist List of joins whose sides have been switched
	 * @throws GenerationException 
	 */
	protected void _assignJoinTypes(List list, List swlist) throws GenerationException
	{
		// Set once an outer join has been placed, or once an INNER join has been turned into
		// RIGHT; after that, INNER joins become outer. For example, INNER then LEFT gives RIGHT
		// then LEFT, and LEFT then INNER gives LEFT then LEFT.
		boolean xInner = false;
		int size = list.size();
		for (int joinp = 0; joinp < size; joinp++)
		{
			Join join = (Join)list.get(joinp);
			JoinType ct = join.getType();
			JoinType in = ct;
			boolean available = false;
			// Following joins have not been reassigned yet, so this sees their types as set by
			// join behavior and switching.
			available = _anyFollowingHasAll(list, joinp);
			if (ct.equals(JoinType.INNER))
			{
				if (xInner == true)
				{
					if (available)
					{
						in = JoinType.FULL;
					}
					else
					{
						in = JoinType.LEFT;
					}
				}
				else
				{
					if (available)
					{
						xInner = true;
						in = JoinType.RIGHT;
					}
				}
			}
			else if ((ct.equals(JoinType.LEFT)))
			{
				if (available)
				{
					in = JoinType.FULL;
				}
				xInner = true;
			}
			else if ((ct.equals(JoinType.RIGHT)))
			{
				if (xInner == true)
				{
					in = JoinType.FULL;
				}
				else
				{
					xInner = true;
				}
			}
			else if (ct.equals(JoinType.FULL))
			{
				xInner = true;
			}

			// The chosen type may still be replaced here by the closest allowed type.
			_setJoinType(in, join, swlist);

		}
	}

	/**
	 * Loop through the rest of the joins in the list and see if any one of
	 * them is a full, left or right join; if yes then return true else return false
	 * 
	 * @return       boolean
	 * @param        listOfJoins    List of all joins
	 * @param        joinPosition   Position of current join in the list
	 */	
	protected boolean _anyFollowingHasAll(List listOfJoins, int joinPosition) 
	{
		boolean available = false;
		for (int p = joinPosition + 1; p < listOfJoins.size(); p++)
		{
			Join join = (Join)listOfJoins.get(p);
			JoinType ct = join.getType();
			// INNER and CROSS do not count as outer joins here.
			if (ct.equals(JoinType.FULL) || ct.equals(JoinType.LEFT) || ct.equals(JoinType.RIGHT))
			{
				available = true;
				break;
			}
		}
		return available;
	}

	/**
	 * Determines if a given JoinType is allowed for a join.
	 * The allowed join types of the join are checked
	 * to determine if the JoinType is valid for the join.
	 * For left or right joins, the join is checked against the
	 * switchList to see if its sides have been switched.
	 * 
	 * @param        type        JoinType that you are looking for
	 * @param        join        Join that you are checking
	 * @param        switchList  joins whose sides have been switched
	 * @return       boolean     true if the join type is allowed, false otherwise
	 */
	protected boolean _isJoinTypeAllowed(JoinType type, Join join, List switchList)
	{
		int p = 0;
		boolean allowed = false;
		JoinTypeList av = join.getAllowedTypes();
		if (type.equals(JoinType.LEFT))
		{
			// A switched join has LEFT and RIGHT reversed relative to its own sides, so the
			// opposite type is looked up in its allowed list.
			if (switchList.contains(join))
			{
				allowed = av.contains(JoinType.RIGHT);
			}
			else
			{
				allowed = av.contains(JoinType.LEFT);
			}
		}
		else if (type.equals(JoinType.RIGHT))
		{
			if (switchList.contains(join))
			{
				allowed = av.contains(JoinType.LEFT);
			}
			else
			{
				allowed = av.contains(JoinType.RIGHT);
			}
		}
		else
		{
			allowed = av.contains(type);
		}
		return allowed;
	}

	
	/**
	 * This method will construct a Map(According to the hierarchical structure)for association 
	 * @param     listOfJoins   This is the list of joins associated with the corresponding DataSource table
	 * @return    Map from each table to a Map of joined table to join                           
	 */

    protected Map _constructJoinMapList(List listOfJoins) 
    {
        Map joinMapList = new HashMap();
        
        ListIterator lit = listOfJoins.listIterator();
        DataSourceTable lastRHS = null;
        while (lit.hasNext())
        {
            Join join = (Join)lit.next();
            DataSourceTable lhs = join.getLeftDataSource();
            Map lhsHashMap = null;
            if (joinMapList.containsKey(lhs))
                lhsHashMap = (HashMap)joinMapList.get(lhs);
            else
                lhsHashMap = new HashMap();

            // Each join is stored under both of its tables, so a lookup works from either side. A
            // later join between the same two tables replaces the earlier one.
            lhsHashMap.put(join.getRightDataSource(), new JoinDecorator(join));
            joinMapList.put(lhs, lhsHashMap);

            DataSourceTable rhs = join.getRightDataSource();
            Map rhsHashMap = null;
            if (joinMapList.containsKey(rhs))
                rhsHashMap = (HashMap)joinMapList.get(rhs);
            else
                rhsHashMap = new HashMap();

            rhsHashMap.put(join.getLeftDataSource(), new JoinDecorator(join));
            joinMapList.put(rhs, rhsHashMap);
        }
        return joinMapList;
    }

	
	/**
	 * This method will pick up the DataSource tables (according to the selected columns in the query panel) and
	 * check how many groups can be formed by collecting these DataSources by using the available joins.
	 * @param           associatedJoins  This is the Map(According to the hierarchical structure)containing matching join info for corresponding DataSource
	 * @param           allTables        All data sources
	 * @return          List of list 
	 */
	protected List _constructJoinGroups(Map associatedJoins, List allTables) 
	{
		List result = new ArrayList();
		int numTables = allTables.size();

		DataSource tableA = null;
		DataSource tableB = null;
		// Tables merge into connected groups. Tables A, B, C, D with joins A-B and C-D, and no
		// join between the two pairs, give [[A,B],[C,D]], which sends generateJoinPath into
		// auto-joining.
		for (int i = 0; i < numTables - 1; i++) {
			for (int j = i + 1; j < numTables; j++) {
				tableA = (DataSource) allTables.get(i);
				tableB = (DataSource) allTables.get(j);
				//check if the two tables are there in the Result List
				_addToJoinGroups(result, tableA);
				// Both tables get a group first, so the two lookups below never return null.
				_addToJoinGroups(result, tableB);
                //check if the two tables are associated to each other 
				if (associatedJoins.containsKey(tableA))
				{
					Map joinTemp = (HashMap) associatedJoins.get(tableA);
					if (joinTemp.containsKey(tableB)) 
					{
						List listA = _checkForJoinGroup(result, tableA);
						List listB = _checkForJoinGroup(result, tableB);
						// Groups never share a table, so equals is true only when both tables are
						// already in the same group.
						if (!listA.equals(listB))
						{
							ListIterator lit = listB.listIterator();
							while (lit.hasNext())
								listA.add((DataSource) lit.next()); 
							// After clearing, listB is the only empty group, so remove, which
							// matches by equals, drops exactly that group.
							listB.clear();
							result.remove(listB);
						}// end Join Group Equals
		    		}//endAssociation check
				}// end Map contains tableA 
			}// end for numTables j
	    }// end for numTables i
		return result;
	}

	/*
	 * Correlation name helper methods.
	 */

	public String getCorrelationName(Table table)
	{
		return (String) _correlationMap.get(table);
	}
	
	public void setCorrelationName(Table table, String corrName)
        throws GenerationException
    {
		// Only assign the correlation name if it isn't used yet.
		if (_correlationMap.containsValue(corrName)) {
			throw new GenerationException(IQDataServicesResourceBundle.getMessageString("JoinGeneration.setCorrelationName.NameInUse.fmt.txt", 
					new Object[]{corrName}));
		}
		_correlationMap.put(table, corrName);
	}

	/**
	 * Automatically assigns correlation names to all the tables in the List of
	 * data sources.
	 * 
	 * @param dataSources  A List of data sources.
	 * 
	 * @throws GenerationException
	 *             if the correlation name has already been used.
	 */
	protected void _assignCorrelationNames(List dataSources) 
        throws GenerationException
    {
		for (int i = 0; i < dataSources.size(); i++) {
			DataSource dataSource = (DataSource) dataSources.get(i);
			if (dataSource instanceof DataSourceTable) {
                // Names come from list position, so an entry that is not a table leaves a gap in
                // the numbering, such as table0 followed by table2.
                setCorrelationName((DataSourceTable) dataSource, "table" + i);
			}
		}
	}

	protected List _checkForJoinGroup(List result, DataSource rs) 
	{
		ListIterator lit = result.listIterator();
		while (lit.hasNext()){
			ArrayList joinGroup = (ArrayList)lit.next();
			if (joinGroup.contains(rs))
				return joinGroup;
		}
		return null;
	}

	protected void _addToJoinGroups(List result, DataSource tableRS) {
		List joinGroup = null;
		joinGroup = _checkForJoinGroup (result, tableRS);
		if (joinGroup == null) {
			List joinItem = new ArrayList();
			joinItem.add(tableRS);
			result.add(joinItem);
		}
	}

	/*
	 * Method to arrange the joins such that the list of joins have sequential joining.
	 * A join that shares no table with the earlier joins is moved to the end of the list.
	 */
	protected void _arrangeJoins(ArrayList listOfJoins) 
	{
		ArrayList sorted = new ArrayList();
		int total = listOfJoins.size();
		// The loop stops before the last position. A join that shares no table with those seen so
		// far is moved to the end, and the index steps back so that the join shifted into its
		// place is checked next.
		for (int i=0; i<total-1; i++) 
		{
			Join join = (Join)listOfJoins.get(i);
			DataSourceTable sasTableLHS = join.getLeftDataSource();
			DataSourceTable sasTableRHS = join.getRightDataSource();
			if (i==0) 
			{
				sorted.add(sasTableLHS);
				sorted.add(sasTableRHS);				
			} 
			else 
			{
				if (sorted.contains(sasTableLHS) || sorted.contains(sasTableRHS)) 
				{
					if (!sorted.contains(sasTableLHS))
						sorted.add(sasTableLHS);
					if (!sorted.contains(sasTableRHS))
						sorted.add(sasTableRHS);						
				} 
				else 
				{
					listOfJoins.add((Join)listOfJoins.remove(i));
					i--; 
				}
			}
		}
	}

	/*
	 * Error messages to return the troubleshooting to the user 
	 * from the Join Generation
	 */
	protected String _errormsgDataSourcesCanNotBeJoined(List joinGroups) 
		throws GenerationException
	{
		StringBuffer errorMsg = new StringBuffer();
		// Only the first two groups are named. generateJoinPath calls this only with two or more
		// groups, because two or more tables always form at least one group.
		List joinGroupOne = (List)joinGroups.get(0);
		List joinGroupTwo = (List)joinGroups.get(1);
		ListIterator itOneList = joinGroupOne.listIterator();
		ListIterator itTwoList = joinGroupTwo.listIterator();
		
		errorMsg.append(IQDataServicesResourceBundle.getStringResource("JoinGeneration._errormsgDataSourcesCanNotBeJoined.header1.txt"));
		while(itOneList.hasNext()) 
		{
			DataSource source = (DataSource)itOneList.next();
			if (!(source instanceof DataSourceTable)) {
                throw new GenerationException(IQDataServicesResourceBundle.getMessageString("JoinGeneration._errormsgDataSourcesCanNotBeJoined.NotATable.fmt.txt", 
                		new Object[]{source}));
            }
			DataSourceTable table = (DataSourceTable)source;
			errorMsg.append(table.getLabel());
			if (itOneList.hasNext()) {
				errorMsg.append(IQDataServicesResourceBundle.getStringResource("JoinGeneration._errormsgDataSourcesCanNotBeJoined.comma1.txt")); 
			}
		}
		errorMsg.append(IQDataServicesResourceBundle.getStringResource("JoinGeneration._errormsgDataSourcesCanNotBeJoined.header2.txt"));

		while(itTwoList.hasNext()) 
		{
			DataSource source = (DataSource)itTwoList.next();
			if (!(source instanceof DataSourceTable)) {
                throw new GenerationException(IQDataServicesResourceBundle.getMessageString("JoinGeneration._errormsgDataSourcesCanNotBeJoined.NotATable2.fmt.txt", 
                		new Object[]{source}));
            }
			DataSourceTable table = (DataSourceTable)source;
			errorMsg.append(table.getLabel());
			if (itTwoList.hasNext()) {
				errorMsg.append(IQDataServicesResourceBundle.getStringResource("JoinGeneration._errormsgDataSourcesCanNotBeJoined.comma2.txt")); 
			}
		}
		return errorMsg.toString();
	}	

	public ArrayList getAutoAddedDataSources()
	{
		return autoAddedDataSources;
	}

    public Map getCorrelationMap()
    {
        return _correlationMap;
    }

	// sets the correlation map to be used
	public void setCorrelationMap(Map correlationMap)
    {
	    _correlationMap = correlationMap;
    }

    public DataSelection getDataSelection()
    {
        return _dataSelection;
    }
}
