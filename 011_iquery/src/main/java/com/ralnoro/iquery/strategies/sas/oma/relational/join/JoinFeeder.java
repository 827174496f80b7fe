package com.ralnoro.iquery.strategies.sas.oma.relational.join;

import com.ralnoro.iquery.metadata.business.DataSource;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.Join;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This <CODE>JoinFeeder</CODE> class supplies the join information used to
 * discover the paths between data sources during a search.
 * 
 * Additionally, this class maintains the list of data sources that are not to
 * be returned during each search performed.
 */
public class JoinFeeder
{
    // joinMap - map that contains Join mapping information between data sources
    protected Map joinMap = null;
    // startLookforDataSources - list of all data sources should NOT be
    // returned when searching for data sources to join during a path-finding
    // search.
    protected List startLookforDataSources = null;

    /**
     * Set up the join map to use as driver for lookforJoinNodes
     * 
     * @param joinMap set of join objects
     */
    public void setJoinMap(Map joinMap)
    {
        // Keys are DataSource objects; each value must be a HashMap whose keys are the joined-to
        // data sources and whose values are Join objects, or the casts below fail.
        this.joinMap = joinMap;
    }

    /**
     * Finding the matching lookfor data source for the current node's data
     * source.
     * 
     * @param dataSource the current data source
     */
    protected List findJoinObjectsLookfor(DataSource dataSource)
    {
        List foundLookforDataSources = new ArrayList();
        HashMap joinsForThisDataSource = null;
        DataSourceTable leftTable = null;
        DataSourceTable rightTable = null;

        // Find the Join entry for the current data source
        if (joinMap.containsKey(dataSource))
        {
            // Throws ClassCastException if the entry is another Map type.
            joinsForThisDataSource = (HashMap) joinMap.get(dataSource);
            for (Join join : (Collection<Join>) joinsForThisDataSource.values())
            {
                leftTable = join.getLeftDataSource();
                rightTable = join.getRightDataSource();
                // Whichever side is not this data source is returned; if dataSource is on neither
                // side, the left table is returned.
                if (leftTable.equals(dataSource))
                {
                    // startLookforDataSources must be set first, or this throws
                    // NullPointerException; tables in it are never returned.
                    if (!startLookforDataSources.contains(rightTable))
                    {
                        // Raw join cost, which may be 0.
                        foundLookforDataSources.add(new JoinInfo(rightTable, join.getCost() ));
                    }
                } else
                {
                    if (!startLookforDataSources.contains(leftTable))
                    {
                        foundLookforDataSources.add(new JoinInfo(leftTable, join.getCost() ));
                    }
                }
            }
        }
        // Empty when dataSource has no entry in the map or all its partners are excluded.
        return foundLookforDataSources;
    }

    /**
     * Check to see if the data source can be joined with the lookfor data
     * source.
     * 
     * @param dataSource the current data source
     * @param lookforDataSource the lookfor data source
     * @return boolean whether two joins are matched.
     */
    protected boolean joinMatch(DataSource dataSource,
            DataSource lookforDataSource)
    {
        boolean foundMatch = false;
        if (joinMap.containsKey(dataSource))
        {
            // Only the inner map of dataSource is checked, so a pair matches only when keyed from
            // this side.
            if (((HashMap) joinMap.get(dataSource)).containsKey(lookforDataSource))
            {
                foundMatch = true;
            }
        }
        return foundMatch;
    }

    /**
     * Returns a list of data sources to NOT look for in a join.
     * 
     * @return <CODE>List</CODE> The <CODE>startLookforDataSources</CODE> list
     *         object representing the "NOT" candidate set to be joined to.
     */
    public List getStartLookforDataSources()
    {
        return startLookforDataSources;
    }

    /**
     * Allows a new startList list to be set in the
     * <CODE>startLookforDataSources</CODE> list object representing the "NOT"
     * candidate set to be joined to.
     * 
     * @param startLookforDataSources A <CODE>List</CODE>-based list object from
     *            which to NOT join data sources together.
     */
    public void setStartLookforDataSources(List startLookforDataSources)
    {
        // The list is held by reference, so later changes to the caller's list change what is
        // excluded.
        this.startLookforDataSources = startLookforDataSources;
    }
}// end JoinFeeder
