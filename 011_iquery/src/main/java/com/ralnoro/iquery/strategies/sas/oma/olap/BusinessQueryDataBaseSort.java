package com.ralnoro.iquery.strategies.sas.oma.olap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQueryActionType;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.StructureOfDataItem;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.StringExpression;
import com.ralnoro.iquery.metadata.physical.Measure;
import com.ralnoro.iquery.util.BusinessQueryOLAPUtil;
import com.ralnoro.iquery.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class manages the generation of the ORDER clause
 * and it is made up of several static methods to perform sorting.
 * <p>
 * Sort order precedence is controlled by the selection property 
 * BusinessQueryProperty.BUSINESS_QUERY_OLAP_SORT_PRECEDENCE.
 * The precedence control specifies whether sort criteria take precedence
 * over the sort direction fields of column headings.
 * <p>
 * By default, this indicator is set to false, meaning that column header 
 * sort indicators take precedence over sort criteria.  In this case, 
 * when data items have sorts assigned to their column heading (sort direction), 
 * the last data item with an assigned sort direction (along with all levels 
 * in a hierarchy) is used to build the ORDER clause.
 * 
 * A sort on Revenue (last sorted data item with a sort indicator) on ProductLine.Product
 * would be generated like this:
 *  <pre>
 *  ORDER(
 *  {Sales Facts.Gross Profit, Sales Facts.Revenue, 
 *  Sales Facts.Profitability, Sales Facts.Planned Revenue}, 
 *  ([Sales Facts].[Revenue], [Product].CURRENTMEMBER, [Time].CURRENTMEMBER), ASC);"
 *  </pre>
 *  (<code>BUSINESS_QUERY_OLAP_SORT_PRECEDENCE</code> is false)
 * <p>
 * All measures have a default sort indicator, so if a user utilizes the sort
 * criteria dialog and a measure to sort on
 * (that is not the last data item with a sort indicator set explicitly, which also
 * includes all levels in the hierarchy) the sort criteria is ignored.
 * <p>
 * To change this precedence, set the indicator to be true, and the
 * the above MDX in this case becomes:
 *<pre>
 *ORDER(
 *{Sales Facts.Gross Profit, Sales Facts.Revenue,
 *Sales Facts.Profitability, Sales Facts.Planned Revenue},
 *([Sales Facts].[Revenue] * [Product].CURRENTMEMBER) ,
 *(,[Time].CURRENTMEMBER), ASC);
 *</pre>
 *(<code>BUSINESS_QUERY_OLAP_SORT_PRECEDENCE</code> is true)
 * <div>The precedent is as follows:
 *<ol>
 *<li>Sort criteria by column heading
 *<li>Sort criteria in a selection level.
 *</ol>
 * </div>
 * <p>
 * The <code>generateMDX</code> method for this class requires several pieces
 * of important information to generate a correct sort:
 *   1. <code>mdx</code> - the current MDX string that is being built.
 *   2. <code>selection</code> - the current selection from which the
 *      the MDX is being built.
 *   3. <code>mdxByItem</code> - the map that relates data items to
 *      existing MDX fragments in the current MDX.  Specifically, it
 *      contains pairs of DataItem objects paired to levels, measures,
 *      calculations (and other innate members/objects in MDX).
 *   4. <code>items</code> - the list of all result items in the specific
 *      role.
 *   
 */
public class BusinessQueryDataBaseSort {

    private static final String PACKAGE_NAME = "com.ralnoro.iquery.strategies.sas.oma.olap";
    private static final String BUSINESSQUERY_DATA_BASED_SORT_ROLE_GET_ERROR = "BusinessQueryDataBasedSortGettingRoleException.txt";
    private static final String BUSINESSQUERY_DATA_BASED_SORT_INVALID_SORT = "BusinessQueryDataBasedSortInvalidSort.txt";
    private static final String DATAITEM_DATABASED_SORT_EXPRESSION_ERROR = "DataItemSortBadTypeForDataItem.txt";
    private static final String DATAITEM_DATABASED_DATAITEM_ERROR = "DataItemDataBasedBadTypeForDataItem.txt";
    private static final String DATAITEM_DATABASED_MUST_BE_MEASURE = "DataItemDataBasedDataItemMustBeMeasure.txt";
    private static final String DATAITEM_DATABASED_CALCULATION_INNER_ERROR = "DataItemDataBasedBadStringTypeForDataItem.txt";
    private static final String MDXGENERATION_MEASURE_LEVEL_NAME_ERROR = "MDXGenerationMeasureLevelNameException.txt";

    /**
     * Generates the sort MDX based on data item sort designation, and then
     * using the sort 'special' criteria.  Care must be taken to sort in
     * the correct order, especially with calculations.  This function returns
     * the input MDX if there are no valid sorts.
     * If the input role is <code>Role.COLUMN</code>, follow the rules below

     *  <li>If the sort criteria passed in by the user is valid the ORDER statement will
     *		order ALL column items,
     *         including their position in dimensional space
     * <li>If the sort criteria is null or invalid, the last DataItem to be
     *		sorted ascending or descending will be sorted.  Calculations may cause
     *		an even wider dimension sort.
     * </ul>
     * @param mdx String
     * @param selection Selection
     * @param role Role
     * @param mdxByItem The map keyed by DataItem and relating it to the
     *                  MDX fragment used in the current MDX.
     * @param items The current list of result items in the specific role.                 
     * @param multipleMeasures The indication of multiple measures.
     *                 
     * @return String
     */
    public static String generateMDX(String mdx, 
                                     DataSelection selection, 
                                     Role role, 
                                     Map mdxByItem, 
                                     List items,
                                     boolean multipleMeasures) {    	

        // get sort list from selection and criteria
        
        BusinessQueryActionType sortType = selection.getSortDirection(role);        
        // A SORT_NONE direction for the role returns the input MDX unchanged, so none of the ORDER
        // text below is built.
        if (sortType == BusinessQueryActionType.SORT_NONE)
            return mdx;
        // Get sort criteria from xml section
        List userCriteria = selection.getSortCriteria(role);
        List sortedItems;
        List sortedDimensionNames;
        List crossJoinedItems;
        // Start by looking at the list, and building up the SET
        int dataItemSize = items.size();
        StringBuffer sb = new StringBuffer();
        int i;
		
		// Precedence Control
		int sortPrecedence = -1;
		// When this property is true the per-item loop below is skipped. No dimension set is
		// built, and only the user sort criteria wrap the input MDX in an ORDER.
		boolean sortPrecedenceEquals = selection.getQueryProperty(BusinessQueryProperty.BUSINESS_QUERY_OLAP_SORT_PRECEDENCE);
		
        sortedItems = new ArrayList();
        sortedDimensionNames = new ArrayList();
        crossJoinedItems = new ArrayList();
        // lastSort starts past the end. If no item updates it, setSize becomes dataItemSize + 1,
        // and the ORDER set loop appends nothing, giving "{}".
        int lastSort = dataItemSize;        
        int crossJoinCount = 0;
        int closeCount = 0;
        boolean isSorted = false;
        boolean lastHierarchicalItem = false;
        String lastHierarchy = null;

        // Build the ORDER clause SET of data items (dimensions)
        // Precedence can be controlled by a property in the
        // Selection whether the order (based on item designation)
        // or the sort criteria (by column heading) takes precendence
        // NOTE:  The default precendence is based on designation.
        
        if (sortPrecedenceEquals == false) {     
	        // Each item goes to one of two lists. Explicitly sorted items go to sortedItems, and
	        // their dimension names go to the parallel list sortedDimensionNames. Items met before
	        // the first explicit sort go to crossJoinedItems as default-sorted measures.
	        for (i = 0; i < dataItemSize; i++) {
	        	
	        	// Always start fresh
	        	DataItem item = null;
	        	isSorted = false;
	            boolean isMeasure = false;
	            DataItemActionType dataItemSortType = null;
	            
	        	item = (DataItem) items.get(i);
	            
	            dataItemSortType = item.getSortDirection();
	            
	            // Verify that the dataitem is sortable
	            if (dataItemSortType == DataItemActionType.SORT_HIERARCHICAL_ASCENDING) {
	                isSorted = true;
	                // sortPrecedence holds the index of the latest explicitly sorted item. Once it
	                // is set, later items without a direction are no longer treated as
	                // default-sorted measures.
	                sortPrecedence = i;
	            }
	            else if (dataItemSortType == DataItemActionType.SORT_HIERARCHICAL_DESCENDING) {
	                isSorted = true;
	                sortPrecedence = i;
	            }
	            else if (dataItemSortType == DataItemActionType.SORT_DESCENDING) {
	                isSorted = true;
	                sortPrecedence = i;
	            }        
	            else if (dataItemSortType == DataItemActionType.SORT_ASCENDING) {
	                isSorted = true;
	                sortPrecedence = i;
	            }                
	            else if ((i < dataItemSize) && (sortPrecedence == -1)) {
	                    
	                // Assume the measure is sorted using the query direction
	                isMeasure = true;
	                // Only items that come before any explicitly sorted item reach this branch.
	                isSorted = true;
	            }
	                
	            if (isSorted) {                	
	                String dimensionName = null;	                
                	try {
						dimensionName = BusinessQueryOLAPUtil.
								getDimensionName(selection, item);
					} catch (MetadataException e) {
						// Should never happen
						dimensionName = null;
					}                
	               // Only the final item of the list can become the last hierarchical item. It is
	               // added to the sorted lists but does not move lastSort.
	               if ((dimensionName != null) && (i == (dataItemSize - 1)) && 
	                    (dimensionName != "Measures") &&
	                    (dataItemSortType != DataItemActionType.SORT_NONE)) {		                	
	                    
	                    // Items in the Measures dimension, in any letter case, are never taken as
	                    // the last hierarchical item.
	                    if (dimensionName.equalsIgnoreCase("Measures") == false) {
	                    	lastHierarchicalItem = true;
	                    	lastHierarchy = dimensionName;	
	                        sortedDimensionNames.add(dimensionName);
	                        sortedItems.add(item);
	                    }
	                }
	                else if ((isMeasure == true) && (item != null)) {
	                    // This is the 'default sort', the non NULL sort is done below.
	                    crossJoinedItems.add(item);	 
	                    // Resetting isSorted keeps a default-sorted final item from counting as
	                    // sorted in the check after the loop.
	                    isSorted = false;
	                }
	                else if (dimensionName != null) {
	                   sortedDimensionNames.add(dimensionName);
	                   sortedItems.add(item);
	                   // lastSort records the last explicitly sorted item; the ORDER set below
	                   // covers only the items after it.
	                   lastSort = i;
	                }
	            }
	        } // end for
        }
        
        // isSorted here holds the value from the final loop iteration only.
        if ((lastHierarchicalItem == true) && (sortedDimensionNames.size() == 1) && (isSorted == true))
        {
        	// The last hierarchical item cannot be used in the ORDER clause
        	return mdx;
        }
        else if ((lastHierarchicalItem == true) && (sortedDimensionNames.size() > 1)) {
        	
        	// Remove the lastSortedDimensionName from the order[] statement, but
        	// reuse it for the (sValue, v1, ...... ) statement
        	int lastIndex = sortedDimensionNames.indexOf(lastHierarchy);
        	// sortedDimensionNames and sortedItems are parallel, so removing the same index from
        	// both keeps them aligned. indexOf finds the first entry with that name.
        	sortedDimensionNames.remove(lastIndex);
        	sortedItems.remove(lastIndex);        	        	
        }
		
		
		boolean isVaild = false;
        // At this point, the sort list must be build to correctly sort
        // the data.
        if (sortedDimensionNames.size() == 0)
            isVaild = false;
        else
            isVaild = true;
         
        // sort set has been build, now add sort designations from the user,
        // if and only if the associated dimension appears in the sort SET
        
        boolean isDataItem = false;
        List expressions;
        List labels;
        boolean isAggregate =  false;
        StringBuffer workingSet = new StringBuffer();
        StringBuffer allCriteria = new StringBuffer();
        StringBuffer dimensionCriteria = new StringBuffer();
        // Each default-sorted measure wraps everything in "CROSSJOIN(item," and adds one to
        // closeCount. With A and B this gives "CROSSJOIN(A,CROSSJOIN(B, GENERATE(". The matching
        // parentheses are appended at the very end.
        int multiples = crossJoinedItems.size();
        
        // This is the last part, but it is valid
        if (isVaild) {
            // Wrap the default sorted items around the generated set
            for (i = 0; i < multiples; i++) {
                sb.append("CROSSJOIN(");
                DataItem joinedItem = (DataItem) crossJoinedItems.get(i);
                sb.append((String) mdxByItem.get(joinedItem));
                closeCount++;
                sb.append(",");
            }
            sb.append(" GENERATE(");
            
            // INNER core set of items
            int totalSizeToSort = sortedItems.size();
            for (i = 0; i < totalSizeToSort; i++) {
                // n sorted items need n-1 nested CROSSJOINs. For X, Y, Z this gives
                // "CROSSJOIN(X,CROSSJOIN(Y,Z", and the two ")" are added after the loop.
                if (i < (totalSizeToSort - 1)) {
                    workingSet.append("CROSSJOIN(");
                    crossJoinCount++;
                }
                DataItem item = (DataItem) sortedItems.get(i);
                String dimName = (String) sortedDimensionNames.get(i);
                
                workingSet.append(mdxByItem.get(item));
                
                // Each sorted dimension opens a CROSSJOIN that stays open here and is counted in
                // closeCount. For P and T this gives "CROSSJOIN( {[P].CURRENTMEMBER},CROSSJOIN(
                // {[T].CURRENTMEMBER}", and the ORDER becomes its last argument.
                dimensionCriteria.append("CROSSJOIN( {[");
                closeCount++;
                dimensionCriteria.append(dimName);
                dimensionCriteria.append("].CURRENTMEMBER}");
                
                // Every member carries a trailing ", " so that the user sort expression appended
                // later completes the tuple. The result looks like "([P].CURRENTMEMBER,
                // [T].CURRENTMEMBER, expr)".
                allCriteria.append("[");
                allCriteria.append(dimName);
                allCriteria.append("].CURRENTMEMBER, ");
                
                if (i < (totalSizeToSort - 1)) {
                    workingSet.append(",");
                    dimensionCriteria.append(",");
                }
            }
            
            if (workingSet.length() > 2) {
                for (i = 0; i < crossJoinCount; i++)
                    workingSet.append(")");
            }
            
            sb.append(workingSet.toString());
            
            // Now add the CROSSJOIN of the sort criteria at the same level
            // as the previous items - the set of users sorted values
            // Next pieces are the dimension values passed in.
            
            sb.append(", ");
            sb.append(dimensionCriteria.toString());

            
            // OUTER order by statement of data items with CROSSJOINED users
            // sort values to sort the dimensions.
            
            sb.append(", ORDER(");
            int funcCloses = 0;
            
            // Remember it must be sorted as a set
            // should look at the size of the set to be
            // sorted - the last sorted data item, so determine
            // if it is a measure or not.  If it is a measure
            // it gets sorted like that - if the user explicitly
            // chose it to be sorted, the SORT EXPRESSIONS have been
            // greyed out so it is SAFE just to do this LOGIC
            
            int setSize = lastSort + 1;
            
            // The ORDER set covers the items after the last explicitly sorted one. With five items
            // and lastSort 2, items 3 and 4 give "{CROSSJOIN({m3},{m4})}".
            sb.append("{");
            for (i = setSize; i < dataItemSize; i++) {
                if (i < (dataItemSize - 1)) {
                    sb.append("CROSSJOIN(");
                    funcCloses++;
                }
                DataItem item = (DataItem) items.get(i);
                boolean measure = true;
                String userSortDimension = null;
                Role targetRole = null;
                try {
                    targetRole = selection.getResultItemRole(item);
                } catch (MetadataException e) {
                    Logger.error(IQDataServicesResourceBundle.getStringResource(BUSINESSQUERY_DATA_BASED_SORT_ROLE_GET_ERROR), 
                        PACKAGE_NAME);
                    return mdx;
                }
                if (targetRole == null)
                    targetRole = Role.BACKGROUND;
                // A measure becomes the "{[MultipleMeasures]}" placeholder when multiple measures
                // are in use and its role is not BACKGROUND. A null role counts as BACKGROUND.
                if ((item.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE) && (multipleMeasures == true) && (targetRole != Role.BACKGROUND)) {                	
                    sb.append("{[MultipleMeasures]}");
                    if (i < (dataItemSize - 1))
                        sb.append(",");
                    // isAggregate becomes true once any item is written into the ORDER set. It
                    // decides below whether a separating comma is still needed.
                    isAggregate = true;
                } 
                else {
                	sb.append("{");
                    sb.append(mdxByItem.get(item));
	                sb.append("}");
	                if (i < (dataItemSize - 1))
	                	sb.append(",");
	                isAggregate = true;
                }               
            } // next data items
            // funcCloses closes the CROSSJOINs opened inside the ORDER set.
            if (sb.length() > 2) {
                for (i = 0; i < funcCloses; i++)
                    sb.append(")");
            }
            sb.append("}");
            
            // If there is a dimension criteria, it must be used - it is valid
            // as it is the lowest level of dimension sorted
            if (allCriteria.length() > 0) {
                // The tuple opened here is closed after the user expressions or labels are
                // appended.
                sb.append(", (");
                sb.append(allCriteria);
            }
        } // end valid dimension set
        
        // Now handle the sort criteria
        
        // Test the legality of criteria
        boolean isVaildCriteria = true;
        // Null or empty user criteria return the input MDX and discard any ORDER text built above,
        // even when the dimension set was valid.
        if (userCriteria == null)
            isVaildCriteria = false;
        else {
            if (userCriteria.isEmpty())
                isVaildCriteria = false;
        }
        
        if (isVaildCriteria == false)
            return mdx;

        expressions = null;
        labels = null;
        
        // Criteria come in three shapes. A nested List contributes its ExpressionInterface and
        // DataItem entries as expressions and its Strings as labels. A String[] at position 0
        // supplies expressions and one at position 1 supplies labels, skipping nulls. A single
        // object is used directly, and other types are ignored.
        for (i = 0; i < userCriteria.size(); i++) {
        	Object toSort = userCriteria.get(i);
        	if (toSort instanceof List) {
        		List sortList = (List) toSort;
        		for (int j = 0; j < sortList.size(); j++) {
        			Object currentObject = sortList.get(j);
        			if ((currentObject instanceof ExpressionInterface) || 
					(currentObject instanceof DataItem)) {
						if (expressions == null)
							expressions = new ArrayList();
						expressions.add(currentObject);
					}
					else if (currentObject instanceof String) {
						if (labels == null)
							labels = new ArrayList();
						labels.add(currentObject);
					}
        		}
        	}
        	else if (toSort instanceof String[]) {
        		// Grouped data items
        		if (i == 0) {
        			String criteria[] = (String[]) userCriteria.get(0);
        			if (criteria.length > 0) {
						if (expressions == null)
					      expressions = new ArrayList();
						for (int j=0; j < criteria.length; j++) {
							String criterion = criteria[j];
							if (criterion != null)
								expressions.add(criterion);
						}
						// An array holding only nulls leaves the list null, so it counts as absent
						// below.
						if (expressions.size() == 0)
							expressions = null;
        			}
        			
        		}
        		else if (i == 1) {
        			if (toSort instanceof String[]) {
        				String criteria[] = (String[]) userCriteria.get(i);
        				if (criteria.length > 0) {
        					if (labels == null)
        						labels = new ArrayList();
        					for (int j =0; j < criteria.length; j++) {
        						String criterion = criteria[j];
        						if (criterion != null)
        							labels.add(criterion);
        					}
        					if (labels.size() == 0)
        						labels = null;
        				}
        			}
        			
        		}
        	}
        	
        	// Default mechanism
			if ((toSort instanceof ExpressionInterface) || 
					(toSort instanceof DataItem)) {
				if (expressions == null)
					expressions = new ArrayList();
				expressions.add(toSort);
			}
			else if (toSort instanceof String) {
				if (labels == null)
					labels = new ArrayList();
				labels.add(toSort);
			}
        }
        
        int exprSize = 0;
        int strSize = 0;
        if (labels != null)
            strSize = labels.size();        
        if ((expressions != null) || (labels != null)) {
            // With no dimension set, the input MDX itself is the set being ordered: "ORDER(" + mdx
            // + ",(" + criteria + ")".
            if (isVaild == false) {            	
                sb.append("ORDER(");
                sb.append(mdx);
            }
        } else if (isVaild == false)
            return mdx;        
        
        // Add a comma
        if (isVaild == false)
            sb.append(",");
        else {
        	// A comma is added here only when no item went into the ORDER set.
        	if (isAggregate == false) {
        		sb.append(",");
        	}
        }

       
        if (expressions != null)
            exprSize = expressions.size();
        if ((exprSize > 0) || (strSize > 0)) {
            // search for valid expressions
                if (isVaild == false)
                    sb.append("(");                
        }
        
        // Now start building user criteria
        
        if (expressions != null) {
            if (exprSize > 0) {
                // There may be reducing
                if (exprSize > 1)
                    sb.append("(");
                // Several expressions are summed in parentheses, for example "(e1+e2)". String
                // entries are used as they stand. A failure to build an expression abandons the
                // whole sort and returns the input MDX.
                for (i = 0; i < exprSize; i++) {
                    ExpressionInterface ei = null;	                    
                    Object expObject = expressions.get(i);
                    String expression = null;
                    if (expObject instanceof String)
                    	expression = (String) expObject;
                    else if (expObject instanceof ExpressionInterface) {
                            ei = (ExpressionInterface) expObject;
	                    try {
	                        expression = buildCoreExpression(ei);
	                    } catch (Exception e) {
	                        Logger.error(IQDataServicesResourceBundle.getStringResource(DATAITEM_DATABASED_SORT_EXPRESSION_ERROR), 
	                            PACKAGE_NAME);
	                        return mdx;
	                    }
                    }
                    if (expression != null) {                        
                        sb.append(expression);
                        if (i < (exprSize - 1))
                            sb.append("+");
                    }
                }
                if (exprSize > 1)
                    sb.append(")");
            }
        } // end if user sorted items exist
 
        if (labels != null) {
            if (exprSize > 0)
                sb.append(",");                            
            
            // Add the hierarchy values used for sorting
            // to the set of data items (including measures)
            for (i = 0; i < strSize; i++) {
            	
            	String strResult = null;
            	Object obj = labels.get(i);
            	if (obj instanceof String)
            		strResult = (String) obj;
            	else if (obj instanceof ExpressionInterface) {
            		ExpressionInterface ei = (ExpressionInterface) obj;
            		try {
						strResult = buildCoreExpression(ei);
					} catch (Exception e2) {
						Logger.error(
                            IQDataServicesResourceBundle.getStringResource(DATAITEM_DATABASED_SORT_EXPRESSION_ERROR), 
                            PACKAGE_NAME);
                        return mdx;						
					}
            	}
                // Labels follow the expressions and are separated by ",  ". An expression that
                // fails to build returns the input MDX.
                sb.append(strResult);
                if ((strResult != null) && (i < (strSize - 1)))
                    sb.append(",  ");
            }                
        }

        // If it is valid, a paren must be added
        if (isVaild == false) {
            if ((exprSize > 0) || (strSize > 0))
                sb.append(")");
        }
        else {
            // This closes the tuple opened after the ORDER set, or the parenthesis around the
            // summed expressions.
            if (exprSize > 0)
                sb.append(")");
            else if (allCriteria.length() > 0)
                sb.append(")");            
        }
        // Hierarchical directions map to ASC and DESC, and plain directions to BASC and BDESC,
        // which in MDX ignore the hierarchy. Any other value is logged and falls back to ASC.
        if (sortType == BusinessQueryActionType.SORT_HIERARCHICAL_ASCENDING)        
            sb.append(", ASC" + ")");      
        else if (sortType == BusinessQueryActionType.SORT_HIERARCHICAL_DESCENDING)        
            sb.append(", DESC" + ")");                              
        else if (sortType == BusinessQueryActionType.SORT_ASCENDING)                           
            sb.append(", BASC" + ")");        
        else if (sortType == BusinessQueryActionType.SORT_DESCENDING)                           
            sb.append(", BDESC" + ")");
        else {
            Logger.error(
                    IQDataServicesResourceBundle.getStringResource(BUSINESSQUERY_DATA_BASED_SORT_INVALID_SORT), PACKAGE_NAME);
                sb.append(", ASC" + ")");
        }
        
        // Now remember to close off
        // the interior levels AND
        if (isVaild == true) {
            
            // force the members back to ASC - it keeps it simple
            // If the sort type is at a dimensional level the sort must reduce
            // the IF must be used as zero valid sorts may be present
            
            sb.append(" ) ");
            // The single ")" above plus closeCount parentheses close GENERATE, each dimension
            // CROSSJOIN and each outer default-measure CROSSJOIN.
            for (i=0; i < closeCount; i++) {
                sb.append(")");
            }                          
        }

        return sb.toString();
    }

    /**
     * This method constructs the partial but valid MDX calculation 
     * expression
     * 
     * @param ei The expression to convert to MDX.
     */
    private static String buildCoreExpression(ExpressionInterface ei) throws Exception {

        DataItem calcItem;
        StringBuffer expressionBuffer;
        expressionBuffer = new StringBuffer();   
            
        // A Measure and a measure-backed data item both render as the measure's unique name.
        if (ei instanceof Measure) {
            String measureExpression = getMeasureExpression((Measure) ei);            
            if (measureExpression == null)
                throw new Exception(IQDataServicesResourceBundle.getStringResource(MDXGENERATION_MEASURE_LEVEL_NAME_ERROR));
            expressionBuffer.append(measureExpression);
        }
        else if (ei instanceof DataItem) {
            ExpressionInterface calculation;
            calcItem = (DataItem) ei;
            calculation = calcItem.getExpression();
            // Only measure-structured data items can be sort expressions; anything else throws,
            // and the caller then returns the input MDX.
            if (calcItem.getStructure() != StructureOfDataItem.STRUCTURE_MEASURE) {
                throw new Exception(IQDataServicesResourceBundle.getStringResource(DATAITEM_DATABASED_MUST_BE_MEASURE));
            }
            if (calculation instanceof Measure) {
                Measure mObj = (Measure) calculation;
                String measureExpression = getMeasureExpression(mObj);
                if (measureExpression == null)
                    throw new Exception(IQDataServicesResourceBundle.getStringResource(MDXGENERATION_MEASURE_LEVEL_NAME_ERROR));
                expressionBuffer.append(measureExpression);
            }
            else if (calculation instanceof ResourceAwareStringExpression){                
            	
                // For calculations, which are hierarchichal * measures, we
                // cannot use the value
                String label = calcItem.getLabel();
                // A calculation is referenced through its alias "[Measures].[&1" + label + "]"
                // rather than through its expression.
                expressionBuffer.append("[Measures].[&1");
                expressionBuffer.append(label);                     
                expressionBuffer.append("]");
            }
            else if (calculation instanceof StringExpression) {
                String label = calcItem.getLabel();
                expressionBuffer.append("[Measures].[&1");
                expressionBuffer.append(label);  
                expressionBuffer.append("]");
            }
            else {
                throw new Exception(IQDataServicesResourceBundle.getStringResource(DATAITEM_DATABASED_CALCULATION_INNER_ERROR));
            }
        }
        else{
        	// Objects that are neither a Measure nor a DataItem are rejected with an exception.
        	throw new Exception(IQDataServicesResourceBundle.getStringResource(DATAITEM_DATABASED_DATAITEM_ERROR));
        }

        return expressionBuffer.toString();
    }
    
    /**
     * This method retrieves a string containing the MDX expression 
     * involving a Measure object.  The method handles the case
     * of measures using measure dimensions and using columns.
     * 
     * @param measureObject measureObject
     * @return String
     */
    private static String getMeasureExpression(Measure measureObject) {
        StringBuffer expressionBuffer = new StringBuffer();
        String measureDimension = null;
        String measureName = null;
        try {
			// Returns null when the unique name cannot be read. The error is logged under the
			// MDXGeneration class, and if that class cannot be loaded the log call is skipped
			// silently.
			measureName = measureObject.getUniqueName();
		} catch (MetadataException e) {
			try {
				Logger.error(IQDataServicesResourceBundle.getStringResource(MDXGENERATION_MEASURE_LEVEL_NAME_ERROR), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
			} catch (ClassNotFoundException e1) {
			}
			return null;
		}
        expressionBuffer.append(measureName);        
        return expressionBuffer.toString();
    }
}
