package com.ralnoro.iquery.strategies.sas.oma.olap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.StructureOfDataItem;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.StringExpression;
import com.ralnoro.iquery.metadata.physical.Measure;
import com.ralnoro.iquery.util.BusinessQueryOLAPUtil;
import com.ralnoro.iquery.util.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * This class manages the logic to support totaling and group aggregation
 * in query result sets.
 * 
 * <p>
 * The constructor for this class will typically be used as follows:
 * <pre><code>
 * Role role;
 * String label;
 * DataItem totalledDataItem = null;
 * BusinessQueryTotal totalingInformation;
 * boolean aggregated = selection.isResultRoleAggegation(role, totalledDataItem);
 * if (aggregated == true)
 *  String totalingTypeDescription = selection.getResultRoleTotaling(role, totalledDataItem);
 *  totalingInformation = new BusinessQueryTotal(totalledDataItem, totalingTypeDescription, 
 *                                               label, labelForDataItemInSet);
 *  </code></pre>
 *  </p>
 *  <p>
 *  As the above code indicates, to generate a total correctly,
 *  the following tasks must be performed:
 *  </p>
 *  <ol>
 *    <li>Generate the 'set' containing the data item and it's dimension total.
 *        <p>
 *        To do this, the method <code>generateWITHMDXCombinedSet</code> must
 *        be called.
 *        </p>
 *    </li>
 *    <li>For non-measures generate the 
 *        total dimension member.
 *    </li>
 *    <ul><li>To do this, the method <code>generateWITHMDXMember</code> must
 *            be called.
 *        </li>
 *    </ul>
 *    <li>Verify whether the 'set' is utilized.  Use the data item in a UNION
 *        statement as the last UNION set.
 *    </li>
 *  </ol>
 *  The following table illustrates the generation of the data item total
 *  using the three step process outlined above.
 *  <pre><code>
 *  WITH
 *   SET [Gross ProfitAND Grand Total] AS ' { [Measures].[Gross Profit], [Measures].[All Gross Profits] }' 
 *   MEMBER [Time].[All].[All Time] AS 'AGGREGATE([Time].[All])'
 *   MEMBER [Time].[Grand Total] AS 'AGGREGATE([Time].[All].[All Time])' 
 *   SET v1 AS ' [Measures].[Revenue] , [Measures].[Gross Profit] * [Product].CURRENTMEMBER * [Time].CURRENTMEMBER, [Measures].[Gross Profit], [Measures].[Planned Gross Profit], [Gross ProfitAND Grand Total] * [Product].CURRENTMEMBER * [Time].CURRENTMEMBER, [Gross ProfitAND Grand Total] * [Product].CURRENTMEMBER * [Time].[Grand Total] ' 
 *   SELECT v1 ON COLUMNS, [Product].[All] ON ROWS  FROM [GOSALES] 
 * </code></pre>
 *  </p>
 *  <p>
 *  Notice that the data <i>item</i> is called <b>Gross Profit</b>, and its
 *  corresponding dimension <i>measure</i> is called <b>[Measures].[Gross Profit]</b>.
 *  <br><br>
 *  Notice that the total for the data items is called <b>All Gross Profits</b> from the
 *  resource file and corresponds to the total level definition into the dimension root
 *  of the hierarchy.
 *  <br><br>
 *  Notice that the label of the data item total is called <b>Grand Total</b> from the 
 *  resource file and corresponds to the total value for the <code>[Time]</code> hierarchy.
 *  This chosen label allows the data item names (hierarchy names) to not be exposed
 *  within the business query. 
 *  </p>
 *  <p>
 *  The 'set' produced by data item total generation must be manipulated to support
 *  alias unions.  In some of the later MDX set union operations, the use of column aliases (e.g.
 *  <code>AS [Measures].[m1]</code>) creates retrieval errors because the MDX select is
 *  expecting to reference a calculated member by its 'real' name, not a pseudonym.
 *  </p>
 *  <p>
 *  To get around this issue, the calculated total is not referenced by its real name
 *  (item name); the total is assigned a different SET alias
 *  (default is <code>[<i>item</i>AND<i>label</i>]</code>).
 *  </p>
 *  <p>
 *  The alias used in the <code>SELECT</code> statement is <code>&1<i>itemlabel</i></code>.  This
 *  allows column aliases to be created like:
 *  <pre>
 *   SELECT {&1Gross Profit,&1Gross Profit AND Grand Total }  ON COLUMMS
 *  FROM [GOSales]
 *  </pre>
 *  </p>
 *  <p>
 *  By choosing the SET alias <code>[Gross ProfitAND All Gross Profits]</code>, future
 *  clients can reference:
 *  <pre>
 *  [Measures].[&1Gross Profit]
 *  [Measures].[&1All Gross Profits]
 *  </pre>
 *  and not conflict with regular calculations or levels with colliding names, adding more
 *  robustness to the business query engine.
 *  </p>
 *  <p>
 *  Notice that <code>TOTAL_SUBTOTAL_LEVEL</code> is not a dimension level aggregation, but
 *  an aggregation at the data item level.  This type of total simply sums the values 
 *  within the resulting matrix for the specific dimension level.  In the corresponding MDX,
 *  there is a 'SET', but no bolded calculated member.  However, because MDX requires a label,
 *  the <i>generated</i> hierarchy name is used to define the name of the 'SET'.
 *  <p>
 *  In the following sample, notice the word <b>Total</b>, but no corresponding MEMBER
 *  defined for the [Time] hierarchy. 
 *  </p>
 *  <pre><code>  
 *  WITH 
 *  SET [Brand TypeTOTAL ] AS ' {  [Gold   Total] ,  [GreenTotal] ,  [Supreme Total] ,  [VRTotal] } '
 *  <span style='background-color:boolean yellow;font-weight:bold'>SET [Time TOTAL]  AS '{ [Quantity], [All Quantities] }' </span>
 *  SET v1 AS '{ CROSSJOIN(CROSSJOIN( [Measures].[Quantity] * [Brand Type].CURRENTMEMBER * [Time].CURRENTMEMBER, [Brand Type TOTAL] * [Brand Type].CURRENTMEMBER * [Time].CURRENTMEMBER) , CROSSJOIN( [Quantity] * [Brand Type].CURRENTMEMBER * [Time].CURRENTMEMBER, [Time TOTAL] * [Brand Type].CURRENTMEMBER * [Time].CURRENTMEMBER)) } '  
 *  SELECT v1 ON COLUMNS FROM GOSALES
  * </code></pre>
 *  
**/
public class BusinessQueryTotal {

    private static final String TOTALING_TYPE_TOTAL_NONE = "TOTAL_NONE";
    private static final String TOTALING_TYPE_AGGREGATION_TOTAL = "TOTAL";
    private static final String BUSINESSQUERYTOTAL_NO_TOTALING = "BusinessQueryTotalNoTotaling.txt";
    private static final String MDXGENERATION_HIER_NAME_ALLMEMBER_ERROR = "MDXGenerationHierNameAllMemberException.txt";

    String totalingType; 
    String defaultTotalLabel; 
    String labelForDataItemInSet;
    DataItem dataItem;
    String totalingDefinition;
	String dataItemLabel; 
	String totaledDataItemLabel = null;


    /**
     * Constructs a BusinessQueryTotal object to generate SET and MEMBER
     * clauses of an iquery MDX query
     *
     * @param item - The data item to total.
     * @param totaltype String
     * @param label String
     * @param labelForDataItemInSet String
     */

    public BusinessQueryTotal(DataItem item, String totaltype, String label, String labelForDataItemInSet)
    {
        // item must be non-null because its label is read here. getTotalSetMDX and
        // generateWITHMDXCombinedSet call equals on totaltype, so it must be non-null there as
        // well.
        totalingType = totaltype;
		dataItemLabel = item.getLabel();
        defaultTotalLabel = label;
        this.labelForDataItemInSet = labelForDataItemInSet;
        dataItem = item;
        totalingDefinition = null;

        totaledDataItemLabel = null;
    }
    
    /**
     * Generates the MDX to produce a UNION statement with the dimension or data item total.
    **/

    public String generateUNIONMDX(String alldimensions1, List combinedset1, List dataItems1, List uniqueItemNames1, boolean nonEmpty1) {
        StringBuffer sb = new StringBuffer();
        StringBuffer mdxClose = null;
        int i = 0;
        int mdxCloseCount = 0;
        if (nonEmpty1) {
            sb.append("NON EMPTY UNION");
        }
        else 
            sb.append("UNION");                                  
        sb.append("(");
        mdxCloseCount++;
		int size = uniqueItemNames1.size() - 1; // hierarchy all size
        boolean hierarchyUsed=false;
        boolean multiple = false;
        
        // multiple is true only when more than one data item is given.
        if (dataItems1.size() > 1) {
        	multiple = true;
        }
        Iterator it = dataItems1.iterator();
        while (it.hasNext()) {
        	DataItem item = (DataItem) it.next();
            // hierarchyUsed is set when any item is a measure. NONEMPTYCROSSJOIN is used only when
            // nonEmpty1 is true, no item is a measure and there is more than one item.
            if (item.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE) {
                hierarchyUsed = true;
            }
        }
        sb.append(alldimensions1);
        sb.append(", ");
        // With a single combined set, a null entry returns alldimensions1 alone, without any
        // UNION.
        if (combinedset1.size() == 1) {	// for non, level based totals						
            String alldimension = (String) combinedset1.get(0);
            if (alldimension == null)
                return alldimensions1;
                sb.append("{");
                sb.append(alldimension);
                sb.append("}");                                        
                sb.append(", ");
        }
        else {
            int remaining = 0;
            Iterator counter = combinedset1.iterator();
            while (counter.hasNext())
                if (counter.next() != null)
                    remaining++;
            Iterator iterator = combinedset1.iterator();
            while (iterator.hasNext()) { 
                String alldimension = (String) iterator.next();
                // Null entries are skipped. Every other entry except the last non-null one opens a
                // CROSSJOIN and adds one to mdxCloseCount.
                if (alldimension == null)
                    continue;
                if (--remaining > 0) {
                    if ((nonEmpty1) && (hierarchyUsed== false) && (multiple))
                        sb.append("NONEMPTYCROSSJOIN");                                        	
                    else
                        sb.append("CROSSJOIN");
                    sb.append("(");
                    mdxCloseCount++;
                }
                if (alldimension != null) {
                    sb.append("{");
                    sb.append(alldimension);
                    sb.append("}");
                    sb.append(", ");
                }
            }	
        }
	    // Every appended part ends in ", ". The final two characters are replaced with one ")" for
	    // the UNION and one for each CROSSJOIN. For sets A and B the result is "UNION(all,
	    // CROSSJOIN({A}, {B}))". With no combined sets the result is "UNION(all)".
	    if (sb.length()>2) {
	        // This handles the case of mixed totaling and not
	        // e.g. {Total, Measures}, and {Measures}
	        mdxClose = new StringBuffer();
	        for (i = 0; i < mdxCloseCount; i++)
	            mdxClose.append(")");
	        sb.replace(sb.length()- 2, sb.length(),  mdxClose.toString());
	    }                                           
	    
	    return sb.toString();
        }

    /**
     * This method retrieves the Dimension or Data Item aggregation name.
     * @return String
     */
    public String getTotalSetMDX() {
        // Returns the set name assigned by the most recent generateWITHMDXSet or
        // generateWITHMDXCombinedSet call. Before either call it returns null.
        if (totalingType.equals(TOTALING_TYPE_TOTAL_NONE)) {
            Logger.error(IQDataServicesResourceBundle.getStringResource(BUSINESSQUERYTOTAL_NO_TOTALING), this);
            return null;
        }
        else {
            return (totaledDataItemLabel);    
        }
    }

    /**
     * This method retrieves the total type.
     * @return String
     */
    public String getTotalType(){
    	return totalingType;
    }
    
    /**
     * This method builds the the Summary SET MDX with the name
     *
     * <CONSTANT> CONSTANT, TOTAL, SUBTOTAL
     */

    public String generateWITHMDXCombinedSet() {
        if (totalingType.equals(TOTALING_TYPE_TOTAL_NONE))
            return null;
            
        // totalingDefinition is set only by generateWITHMDXMember, so that method must run first.
        // Without it, no set is produced.
        if (totalingDefinition == null)
            return null;
            
        StringBuffer sb = new StringBuffer();
        StringBuffer labelBuffer = new StringBuffer();
        labelBuffer.append("["); 
        labelBuffer.append(dataItemLabel);
        labelBuffer.append("AND");
        labelBuffer.append(defaultTotalLabel);
        labelBuffer.append("]");
        
        // The set name left by the previous call becomes the second element of this set. It is
        // then replaced by "[" + label + "AND" + total label + "]", for example "[Gross
        // ProfitANDGrand Total]". generateWITHMDXSet should therefore run before this method.
        String userString = totaledDataItemLabel;
        totaledDataItemLabel = labelBuffer.toString();
        sb.append(" ");
        sb.append("SET");
        sb.append(" ");
        sb.append(totaledDataItemLabel);
        sb.append(" AS ");
        sb.append(" '{");
        sb.append(labelForDataItemInSet);
        sb.append(", ");
        sb.append(userString);
        sb.append("}' ");

        return sb.toString();
    }
    
    /**
     * This method builds the the Summary SET MDX with the name
     *
     * <CONSTANT> CONSTANT, TOTAL, SUBTOTAL
     */

    public String generateWITHMDXSet() {
        if (TOTALING_TYPE_TOTAL_NONE.equals(totalingType))
            return null;
            
        if (totalingDefinition == null)
            return null;
            
        StringBuffer sb = new StringBuffer();
        StringBuffer labelBuffer = new StringBuffer();
        labelBuffer.append("["); 
        labelBuffer.append(dataItemLabel);
        // The set name is "[" + label + "TOTAL ]", for example "[QuantityTOTAL ]". The trailing
        // space is part of the name that later references must match.
        labelBuffer.append(TOTALING_TYPE_AGGREGATION_TOTAL);
        labelBuffer.append(" ");
        labelBuffer.append("]");
        
        totaledDataItemLabel = labelBuffer.toString();
        sb.append(" ");
        sb.append("SET");
        sb.append(" ");
        sb.append(totaledDataItemLabel);
        sb.append(" ");
        sb.append(" AS ");
        sb.append(" '{");
        sb.append(totalingDefinition);
        sb.append("}' ");
        
        return sb.toString();
    }

    /**
     * This method generates the <code>MEMBER</code> clause to complete
     * the WITH clause when using a SET.
     * 
     * @return String
     */
    
    public String generateWITHMDXMember() {
        if (TOTALING_TYPE_TOTAL_NONE.equals(totalingType))
            return null;
            
        ExpressionInterface ei = dataItem.getExpression();
        // Measures and string calculations get no MEMBER and leave totalingDefinition null. As a
        // result, both SET methods also return null for them.
        if (ei instanceof Measure){
        	return null; 
        	//no member for measures.  
        }
        else
        {
	        if (ei instanceof ResourceAwareStringExpression)
		            return null;
	        else if (ei instanceof StringExpression) {
	            return null;
	        }
        }
        String hierarchyLevelName = null;
        try {
			// A failure to get the all-member name is logged and yields no MEMBER, which leaves
			// totalingDefinition unset.
			hierarchyLevelName = BusinessQueryOLAPUtil.getUniqueNameWithHierarchyAllMember(dataItem);
		} catch (MetadataException e) {
			Logger.error(IQDataServicesResourceBundle.getStringResource(MDXGENERATION_HIER_NAME_ALLMEMBER_ERROR), this);
			return null;
		}
		                   
        StringBuffer sb = new StringBuffer();
        StringBuffer  totaledDefinitionBuffer = new StringBuffer();
        sb.append(" ");
        sb.append("MEMBER");
        sb.append(" ");
        sb.append(hierarchyLevelName);
        // The member name, the all-member unique name + ".[" + defaultTotalLabel + "]", is kept in
        // totalingDefinition so the SET methods can reference it.
        totaledDefinitionBuffer.append(hierarchyLevelName);

        sb.append(".[");
        totaledDefinitionBuffer.append(".[");
        
        sb.append(defaultTotalLabel);
        totaledDefinitionBuffer.append(defaultTotalLabel);
        sb.append("]");
        totaledDefinitionBuffer.append("]");
        totalingDefinition = totaledDefinitionBuffer.toString();
        sb.append(" AS 'AGGREGATE");
        sb.append("(");
        // The member is defined as the AGGREGATE of labelForDataItemInSet.
        sb.append(labelForDataItemInSet);
        sb.append(")");
        sb.append("' ");

        return sb.toString();
    }
}
