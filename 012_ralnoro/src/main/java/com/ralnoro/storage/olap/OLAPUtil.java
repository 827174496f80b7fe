package com.ralnoro.storage.olap;

import com.ralnoro.storage.olap.sasmdx.Axis;
import com.ralnoro.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * OLAPUtil.java
 * com.ralnoro.storage.olap
 * Utility methods for OLAP axes, tuples and cells.
 */
public class OLAPUtil
{
   
    /**
     * Calculates the cellOrdinal based on the cell coordinates.
     *     cellOrdinal = coords[0] + coords[1] * axisTuples[0].Count
     *                 + coords[2] * axisTuples[0].Count * axisTuples[1].Count
     *                 + ..... and so forth
     * @param metaData a <code>ResultSetMetadataInterface</code> value
     * @param coords an <code>int</code> value
     * @return an <code>int</code> value
     */
    public static int calculateCellOrdinal(ResultSetMetadataInterface metaData, int[] 
            coords) throws OLAPException
    {
        int ordinal = 0;
        int tupleOrdinal = 0;
        AxisInterface[] axis = metaData.getAxes(0, -1);

        // Coordinate i is weighted by the product of the tuple counts of axes 0 to i-1. The last
        // axis's count is never used. Example: axes with 3 and 4 tuples and coords {2,1,5} give 2
        // + 1*3 + 5*12 = 65. The axes must number at least coords.length - 1, and int overflow is
        // not checked.
        ordinal = coords[0];
        tupleOrdinal = 1;
        for (int i = 1; i < coords.length; i++)
        {
            tupleOrdinal *= axis[i - 1].getTupleCount();
            ordinal += coords[i] * tupleOrdinal;
        }
        return ordinal;
    }

    /**
     * This method calculates the tuple coordinates based on the cellordinal.
     *  coords[0] = cellOrdinal % axisTuples[0].Count
     *  coords[1] = (cellOrdinal / axisTuples[0].Count) % (axisTuples[0].Count*axisTuples[1].Count)
     *  coords[2] = (cellOrdinal / (axisTuples[0].Count*axisTuples[1].Count))% (axisTuples[0].Count*axisTuples[2].Count)
     *            ... and so forth  (for higher coordinates)
     * @param metaData a <code>ResultSetMetadataInterface</code> value
     * @param cellOrdinal an <code>int</code> value
     * @return an <code>int[]</code> value
     */
    public static int[] calculateTupleCoordinates(ResultSetMetadataInterface metaData, int 
            cellOrdinal) throws OLAPException
    {
        int ordinal = 0;
        AxisInterface[] axis = metaData.getAxes(0, -1);
        int axisLength = axis.length;
        // A trailing axis numbered -1 gets no coordinate
        if (axis[axisLength - 1].getAxisNumber() == -1 && axisLength > 1)
        {
            axisLength--;
        }
        int[] coords = new int[axisLength];
        int[] numTuples = new int[axisLength];

        if (axisLength > 0)
        {
            numTuples[0] = 1;
            for (int i = 1; i < axisLength; i++)
            {
                // numTuples[i] is the stride of coordinate i, using the same weights as
                // calculateCellOrdinal. Example: tuple counts 3 and 4 give strides 1, 3, 12.
                numTuples[i] = numTuples[i - 1] * axis[i - 1].getTupleCount();
            }
        }
        // Now calculate the coordinates.
        ordinal = cellOrdinal;
        // Coordinates are peeled from the highest axis down, which inverts calculateCellOrdinal.
        // Example: ordinal 65 with strides 1, 3, 12 gives coords[2]=5 remainder 5, then
        // coords[1]=1 remainder 2, then coords[0]=2.
        for (int i = axisLength - 1; i > 0; i--)
        {
            coords[i] = ordinal / numTuples[i];
            ordinal = ordinal % numTuples[i];
        }
        coords[0] = ordinal;
        return coords;
    }

    /**
     * Calculates the maximum tuple depth at this position of the tree on all the tuples.
     * @param TupleInterface[] tuples
     * @return an <code>int</code> value
     * @exception com.ralnoro.storage.olap.OLAPException if an error occurs
     */
	public static int getMaximumTupleDepth(TupleInterface[] tuples) throws OLAPException
	{
       
       // An empty array yields 0.
       int max = 0;

       for (int i = 0; i < tuples.length; i++)
          if (tuples[i].getTupleDepth() > max)
             max = tuples[i].getTupleDepth();

       return max;
    }
      
    /**
     * Initial headers are not set up here; this always returns null.
     * @param myTuples a <code>TupleInterface[]</code> value
     * @return an <code>String[]</code> value
     * @exception OLAPException if an error occurs
     */
    public static String[] getInitialHeaders(TupleInterface[] myTuples) throws OLAPException
    {
        return null;
    }
    
/**
 * Determine the minimum and maximum coordinates for each axis position.  Drilling down a dimension on 
 * an axis will split the corresponding vectors and add interior branches to the trees.  In order 
 * to avoid these extra leaves in the trees this utility method exists.
 * @param tuples a <code>TupleInterface[]</code> value
 * @exception OLAPException if an error occurs
 */
    public static void calculateMinMaxCoordinates(TupleInterface[] tuples) throws
    OLAPException
    {
        // Gives each tuple element the range [minimum, maximum] of tuple indexes over which its
        // member runs unchanged in its column. A maximum of -1 means not yet known.
        int prevMin = 0;
        int tupleDepth = 0;
        int maximumCoord;
        TupleElementInterface[][] tupleElements;
        String prevName, currentName;
        
        if(tuples == null || tuples.length <=0) return;
        
        AxisInterface a = tuples[0].getAxis();
        // Start from the axis depth, or from the Axis's own depth when it is one. Then raise it to
        // the deepest tuple so that prevMinimumP has a slot for every column.
        tupleDepth = a.getMaximumTupleDepth();
        if (a instanceof Axis) {
            tupleDepth = ((Axis) a).getTupleDepth();
        }
        
        a.getTupleCount();
        for (int r = 0; r < tuples.length; r++)
        {
            tupleDepth = Math.max(tupleDepth, tuples[r].getTupleDepth());
        }
        int[] prevMinimumP = new int[tupleDepth];
        prevMin = -1;
        // prevMinimumP[c] is the tuple index where the current run in column c began. Every run
        // begins at the first tuple.
        for (int c = 0; c < tupleDepth; c++)
            prevMinimumP[c] = tuples[0].getTupleIndex();

        tupleElements = new TupleElementInterface[tuples.length][];
        
        for (int r = 0; r < tuples.length; r++)
        {
            tupleElements[r] = tuples[r].getElements(0, -1);
            int te_length = tupleElements[r].length;
            for (int c = 0; c < te_length; c++)
            {
                prevName = null;
                if (r > 0 && c < tupleElements[r - 1].length)
                {
                    prevName = tupleElements[r - 1][c].getName();
                }
                currentName = tupleElements[r][c].getName();
            
                // Case 1: at a new branch
                // Case 2: processing a wrapped hierarchy.
                // Case 3: we have a new hierarchy
                if (prevName == null || (r > 0 && !currentName.equalsIgnoreCase(prevName)) || 
                    ( currentName.equalsIgnoreCase(prevName) && tupleElements[r][c].getSpan() != 
                    tupleElements[r-1][c].getSpan()) ||
                    ( currentName.equalsIgnoreCase(prevName) && (c == tupleElements[r-1].length - 
                    1)) )
                {
                    // The run in column c ended at the previous row. Rows from the run start to
                    // r-1 get that row's index as their maximum. Deeper columns are clipped to the
                    // parent's maximum and raised to the parent's minimum, so a child never
                    // reaches outside its parent. At r == 0 the run start equals the current
                    // index, so this loop never reaches tuples[r - 1].
                    for (int crow = prevMinimumP[c]; crow < tuples[r].getTupleIndex(); crow++)
                    {
                        // Rows are addressed relative to tuples[0]. This requires tuple indexes to
                        // be consecutive and ascending.
                        int myPos = crow - tuples[0].getTupleIndex();
                        if (c == 0)
                            tupleElements[myPos][c].setMaximumCoordinate(tuples[r - 1].getTupleIndex());
                        else if (c < tupleElements[myPos].length)
                        {
                            int setVal = tupleElements[myPos][c - 1].getMaximumCoordinate();
                            int secondVal = tupleElements[myPos][c - 1].getMinimumCoordinate();
                            if (setVal == -1 || setVal >= tuples[r - 1].getTupleIndex())
                                setVal = tuples[r - 1].getTupleIndex();
                            tupleElements[myPos][c].setMaximumCoordinate(setVal);
                            if (secondVal > tupleElements[myPos][c].getMinimumCoordinate())
                                tupleElements[myPos][c].setMinimumCoordinate(secondVal);
                        }
                    }
                    prevMinimumP[c] = tuples[r].getTupleIndex();
                }
            
                // Check if we are at the last entry in the vector for this tuple.
                if ((r == tuples.length - 1) || (c >= tuples[r + 1].getTupleDepth()))
                {
                   // Does this need to maximum out?
                    if (prevMinimumP[c] != tuples[r].getTupleIndex())
                    {
                        for (int cc = prevMinimumP[c]; cc <= tuples[r].getTupleIndex(); cc++)
                        {
                            int myPos = cc - tuples[0].getTupleIndex();
                            if (c == 0)
                                tupleElements[myPos][c].setMaximumCoordinate(tuples[r].getTupleIndex()
                                                                                );
                            else
                            {
                                int setVal = tupleElements[myPos][c - 1].getMaximumCoordinate();
                                int secondVal = tupleElements[myPos][c - 1].getMinimumCoordinate();
                                if (setVal == -1 || setVal >= tuples[r].getTupleIndex())
                                    setVal = tuples[r].getTupleIndex();
                                tupleElements[myPos][c].setMaximumCoordinate(setVal);
                                if (secondVal > tupleElements[myPos][c].getMinimumCoordinate())
                                    tupleElements[myPos][c].setMinimumCoordinate(secondVal);
                            }
                        }
                    }
                }
                maximumCoord = -1;
                if ((r == tuples.length - 1) || (c >= tuples[r + 1].getTupleDepth()))
                {
                    maximumCoord = tuples[r].getTupleIndex();
                    //Case 4: the last entry at a given level has a higher minimum coordinate than the 
                    //previous one.
                    if (c > 0 && prevMinimumP[c - 1] > prevMinimumP[c])
                        prevMinimumP[c] = prevMinimumP[c - 1];
                }
                
                // Each element first gets its run start as minimum. The maximum stays -1 unless
                // the run closes on this row; a later run end fills it in.
                tupleElements[r][c].setMinimumCoordinate(prevMinimumP[c]);
                tupleElements[r][c].setMaximumCoordinate(maximumCoord);
            }
        }
        // Second pass. Each step compares a column only with the next deeper one, but c ascends,
        // so a clamp carries down the whole vector.
        for (int r = 0; r < tuples.length; r++)
        {
            for (int c = 0; c < tuples[r].getTupleDepth(); c++)
            {
                //CASE 5: minValue and maxValue inheritance.
                //When an entry has a maximumCoordinate greater than one of one or more of its children.
                //The children should inherit their parent's maximumCoordinate.  If the parent's maximumCoord is less than
                //some of the children's maximumCoords, this should not be implemented.
                //In theory, it doesn't matter which child gets a parent's maxcoord.
                if (c < tupleElements[r].length - 1)
                {
                   if (tupleElements[r][c + 1].getMaximumCoordinate() > tupleElements[r][c].getMaximumCoordinate())
                       tupleElements[r][c + 1].setMaximumCoordinate(tupleElements[r][c].getMaximumCoordinate());
                   if (tupleElements[r][c].getMinimumCoordinate() > tupleElements[r][c + 1].getMinimumCoordinate())
                       tupleElements[r][c + 1].setMinimumCoordinate(tupleElements[r][c].getMinimumCoordinate());
                }
            }
        }
    }

    /**
     * Returns the message of the throwable, or its string form if it has no message.
     */
    public static String getExceptionMessage(Throwable e)
    {
        String s;

        // The message is preferred and toString is the fallback, so a non-null string is returned
        // for any throwable.
        s = e.getMessage();
        if (s == null)
            return e.toString();
        else
            return s;

    }
    /**
     * Return an array of TupleElements for all of the tuples for the specified level
     * @param level an <code>int</code> value
     * @param tuples a <code>TupleInterface[]</code> value
     * @return an <code>Object[]</code> value
     * @exception OLAPException if an error occurs
     */
    public static Object[] getTupleElementsForLevel(int level, TupleInterface[] tuples) throws 
    OLAPException
    {
        int tupleDepth, t_length, offset = 0;
        TupleElementInterface[] tupleElements;
        List elements;
        
        t_length = tuples.length;
        elements = new ArrayList(t_length);
        // Level 0 is always the first element, so every tuple contributes exactly one element.
        if (level == 0)
        {
            for (int n = 0; n < t_length; n++)
            {
                elements.add(tuples[n].getElements(0, 1)[0]);
            }
            return elements.toArray();
        }

        //compute span across a hierarchy.  If the hierarchy wraps to another level, tupleElements[i].getSpan 
        //returns a smaller number.  This number must be added to level in case it causes the level of an element
        //to be too high.  Example for age (a 3 level hierarchy) say the hierarchy wraps.
        //There are elements at redundant levels to support this.  If you need the member at level 2 in the wrapped
        //hierarchy, 1 is added to 2 because the redundant cities occur twice.
        for (int n = 0; n < t_length; n++)
        {
            tupleElements = tuples[n].getElements(0, -1);
            int te_length = tupleElements.length;
            tupleDepth = 0;
            offset = 0;
            // The running depth adds the previous element's offset (span minus spanDepth) to this
            // element's spanDepth. Example: element 0 with spanDepth 1 and span 3 reaches depth 1,
            // offset 2; element 1 with spanDepth 1 then reaches depth 4, which is level 3. A tuple
            // with no element exactly at level+1 adds nothing, so the result can be shorter than
            // tuples.
            for (int q = 0; q < te_length; q++)
            {
                tupleDepth += offset + tupleElements[q].getSpanDepth();
                offset = tupleElements[q].getSpan() - tupleElements[q].getSpanDepth();
                if (tupleDepth == level + 1)
                {
                    elements.add(tupleElements[q]);
                    break;
                }
                else if (tupleDepth > level) break;
            }
        }
        return elements.toArray();
    }
 
    /**
     * Return an array of TupleElements for all of the tuples for the specified level
     * @param level an <code>int</code> value
     * @param tuples a <code>TupleInterface[]</code> value
     * @param allowDups a <code>boolean</code> value
     * @param sampleSize an <code>int</code> value
     * @return an <code>TupleElementInterface[]</code> value
     * @exception OLAPException if an error occurs
     */
    public static TupleElementInterface[] getTupleElementsForLevel(int level, TupleInterface[] 
    tuples, boolean allowDups, int sampleSize) throws OLAPException
    {
        int tupleDepth, t_length, offset = 0, t_size = 0;
        int count;
        TupleElementInterface[] tupleElements, tElem;
        List elements;
        TupleElementInterface elem;
        List uniqueElems;
        
        t_length = tuples.length;
        elements = new ArrayList(t_length);
        tElem = new TupleElementInterface[t_length];
        uniqueElems = new ArrayList(t_length);
        
        if (level == 0)
        {
            // sampleSize caps how many tuples are inspected, not how many elements are returned.
            // -1 means all of them.
            if (sampleSize != -1 && sampleSize < t_length)
                t_length = sampleSize;
            for (int n = 0; n < t_length; n++)
            {
                elem = tuples[n].getElements(0, 1)[0];

                // This reduces to "duplicates not allowed and the name was already seen".
                // Duplicates are judged by name with String.equals, and the first occurrence wins.
                if (!allowDups && (allowDups || uniqueElems.contains(elem.getName()))) continue;
                elements.add(elem);
                uniqueElems.add(elem.getName());
            }
            t_size = elements.size();
            tElem = new TupleElementInterface[t_size];
            System.arraycopy(elements.toArray(), 0, tElem, 0, t_size);
            return tElem;
        }

        // With sampleSize -1, count starts at minus the tuple count and rises at most once per
        // tuple, so the guard below never stops the scan. Otherwise the inner scan stops once
        // count exceeds sampleSize. Matches skipped as duplicates still count.
        count = sampleSize == -1 ? t_length * -1 : 0;
        //compute span across a hierarchy.  If the hierarchy wraps to another level, tupleElements[i].getSpan 
        //returns a smaller number.  This number must be added to level in case it causes the level of an element
        //to be too high.  Example for age (a 3 level hierarchy) say the hierarchy wraps.
        //There are elements at redundant levels to support this.  If you need the member at level 2 in the wrapped
        //hierarchy, 1 is added to 2 because the redundant cities occur twice.
        for (int n = 0; n < t_length; n++)
        {
            tupleElements = tuples[n].getElements(0, -1);
            int te_length = tupleElements.length;
            tupleDepth = 0;
            offset = 0;
            for (int q = 0; q < te_length && count <= sampleSize; q++)
            {
                tupleDepth += offset + tupleElements[q].getSpanDepth();
                offset = tupleElements[q].getSpan() - tupleElements[q].getSpanDepth();
                if (tupleDepth == level + 1)
                {
                    elem = null;
                    if (allowDups || (!allowDups && !uniqueElems.contains(tupleElements[q].getName()))){
                       elements.add(tupleElements[q]);
                       uniqueElems.add(tupleElements[q].getName());
                    }
                    ++count;
                    break;
                }
                else if (tupleDepth > level) break;
            }
        }

        tElem = new TupleElementInterface[elements.size()];
        System.arraycopy((TupleElementInterface[])elements.toArray(new TupleElementInterface[0]), 
        	0, tElem, 0, elements.size());
        return tElem;
    }

    public static boolean isAllLevel(LevelInterface levelInterface) throws OLAPException
    {
        // A null level is never an "all" level.
        if (levelInterface != null)
        {
            int memberCount = levelInterface.getMemberCount();
            int levelDepth = levelInterface.getDepth();
            int levelType = levelInterface.getType();
            // level type 2 marks an "all" level
            if ((memberCount == 1) && (levelDepth == 0) && (levelType == 2))
                return true;
        }
        return false;
    }

    /**
     * Calculates the span and span depth of each tuple element from the
     * unique level names and hierarchy names of the tuples' axis.
     */
    public static void calculateSpan(TupleInterface[] tuples) throws OLAPException
    {
        AxisInterface parent;
        int tupleDepth, spanDepth, getUniqueLevelNamesSize;
        String uniqueLevelName, hierarchyName = "";
        String[] getUniqueLevelNamesArr, getHierarchyNamesArr;
        TupleElementInterface tupleElement;
        TupleInterface tuple;
            
        if(tuples == null || tuples.length == 0)
        	return ;
        
        parent = tuples[0].getAxis();
        List getHierarchyNames = null;
        List getUniqueLevelNames = Arrays.asList(getUniqueLevelNamesArr = 
        	parent.getUniqueLevelNames());
        getUniqueLevelNamesSize = getUniqueLevelNamesArr.length;

        int previousIndex, levelIndex, span;
        String hierarchyNameToSet;

        // An axis without level names leaves every span untouched.
        if( getUniqueLevelNamesSize == 0)
        	return; 
        getHierarchyNames = Arrays.asList(getHierarchyNamesArr = parent.getHierarchyNames());

        for (int t = 0; t < tuples.length; t++)
        {
            tuple = tuples[t];
            tupleDepth = tuple.getTupleDepth();
            spanDepth = 1;
            for (int p = 0; p < tupleDepth; p++)
            {
                tupleElement = tuple.getElement(p);
                uniqueLevelName = tupleElement.getUniqueLevelName();
                // Elements without a level name are skipped and keep their current span.
                if( uniqueLevelName ==null || uniqueLevelName.equals("")){
                	continue;
                }
                span = 1;
                levelIndex = getUniqueLevelNames.indexOf(uniqueLevelName);
                hierarchyNameToSet = getHierarchyNamesArr[levelIndex];
                if (p > 0)
                {
                    previousIndex = levelIndex;
                    spanDepth = 1;
                    hierarchyName = null;
                    TupleElementInterface prevTupleElem = tuple.getElement(p - 1);
                    String prevUniqueLevelName = prevTupleElem
                                                     .getUniqueLevelName();
                    if (prevUniqueLevelName != null && !prevUniqueLevelName.equals(""))
                    {
                        previousIndex = getUniqueLevelNames.indexOf(prevUniqueLevelName);
                        hierarchyName = getHierarchyNamesArr[previousIndex];
                        // The span is the distance in the level list from the previous element.
                        // Example: previous at index 1, this at index 3 gives span 2. spanDepth
                        // takes the same value only within one hierarchy.
                        span = levelIndex - previousIndex;
                        if (Util.equal(hierarchyName, hierarchyNameToSet)){
                            spanDepth = levelIndex - previousIndex;
                        }
                    }
                    //last member of a wrapped hierarchy
                    if (Util.unequal(hierarchyName, hierarchyNameToSet))
                    {
                        // The previous element absorbs the extra distance instead of this element
                        // getting its own span.
                        prevTupleElem.setSpan(span + (prevTupleElem.getSpan() - 1));
                    }
                    else
                    {
                        tupleElement.setSpan(span);
                        tupleElement.setSpanDepth(spanDepth);
                    }
                }
                if( p == tupleDepth -1 ){ //is this the last element
                   // The last element spans to the end of the level list and overwrites any span
                   // set above. Example: 5 levels, levelIndex 3, spanDepth 1 gives 5 - 3 + 1 - 1 =
                   // 2.
                   span = (getUniqueLevelNamesSize - levelIndex) + spanDepth - 1;
                	tupleElement.setSpan(span);
                }
            }
       }
      return ; 
   }
}
