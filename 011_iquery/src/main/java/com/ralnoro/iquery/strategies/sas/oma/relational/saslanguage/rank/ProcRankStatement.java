/*
 * Generates the SAS code for a top-N or bottom-N rank filter on the ranked result item. prepareSQL
 * reads the rank filter's settings into a RankAttributesHolder. It then appends a PROC RANK step
 * that writes rank variables named with an R suffix, and a PROC SORT that keeps rows ranked within
 * N and drops those variables. When the data selection has a sort order, it adds a second PROC
 * SORT that reorders the output table. writeSQL returns the accumulated text, and each prepareSQL
 * call appends to the same buffer.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.iquery.metadata.business.step.relational.DataItemRankFilter;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

public class ProcRankStatement extends SQLComponentAbstract {
	DataSelection _dataSelection = null;
	/**
	 * Holds the generated code; nothing in this class clears it.
	 */
	StringBuffer _stringBuff = new StringBuffer();
    /**
     * Table PROC RANK reads.
     */
    private String _baseTableName;
	/**
	 * Table PROC RANK writes; every later sort step reads and rewrites this same table in place.
	 */
	private String _outputTableName = null;

	public ProcRankStatement(DataSelection dataSelection, String inputTableName, String outputTableName) {
	    this._dataSelection = dataSelection;
	    this._baseTableName = inputTableName;
	    this._outputTableName = outputTableName ;
	}

	public void prepareSQL() throws GenerationException {
	    RankAttributesHolder attributes = determineRankAttributes();
		
	    _stringBuff.append(generateProcRank(attributes));
	    _stringBuff.append(generateProcSort(attributes));
	    String procSortInDataSelection = generateProcSortInDataSelection();
        // Null when the data selection has no sort items, leaving the order from the rank sort.
        if (procSortInDataSelection != null) {
            _stringBuff.append(procSortInDataSelection);
        }
	}

	public String writeSQL() {
		return _stringBuff.toString();
	}

    /**
     * Appended to a result identifier to name its rank variable, so SALES becomes SALESR.
     */
    private static final String RANKVARSUFFIX = "R";

    /**
     * Arguments: {0} input table, {1} output table, {2} "descending" or empty, {3} ranked
     * variables, {4} their R-suffixed rank names, {5} the ranked variable whose null rows are
     * skipped. ties=low gives tied values the lowest rank they share.
     */
    protected static final String procRankTemplate = "\nPROC RANK data={0}(where=({5} is not null)) out={1} {2} ties=low;\nvar {3};\nranks {4};\n"; //$NON-NLS-1$
    
    
    /**
     * Keeps rows whose rank is within N, sorts by the rank variables and drops them. With
     * ties=low, values 10, 9, 9, 8 ranked top 2 get ranks 1, 2, 2, 4, so three rows stay.
     */
    protected static final String procSortWithTiesTemplate = "\nPROC SORT data={0} (where=({1})) out={0} (drop={2});\nby {2};\nrun;\n"; //$NON-NLS-1$ 
    /**
     * Adds a data step that keeps only the first {3} rows after sorting, so the same example keeps
     * two rows.
     */
    protected static final String procSortWithoutTiesTemplate = "\nPROC SORT data={0}(where=({1})) out={0}(drop={2});\nby {2};\nrun;\ndata {0}; set {0}(obs={3});run;"; //$NON-NLS-1$ 
    /**
     * {1} is the BY list and {2} the alias variables dropped after sorting.
     */
    protected static final String procSortDataSelectionTemplate = "\nPROC SORT data={0} out={0} (drop={2});\nby {1};\nrun;\n"; //$NON-NLS-1$ 
    /**
     * Same as procSortDataSelectionTemplate, used when there are no alias variables to drop.
     */
    private static final String procSortDataSelectionNoDropTemplate = "\nPROC SORT data={0} out={0};\nby {1};\nrun;\n"; //$NON-NLS-1$ 

    private String generateProcRank(RankAttributesHolder attributes) throws GenerationException
    {
        String varList = generateVarList();

        String topDesc = "descending";  //$NON-NLS-1$
        // A rank order of 1 clears topN, so ranks ascend and rank 1 is the smallest value; any
        // other order ranks the largest first.
        if (!attributes.isTopN()) {
            topDesc = "";   //$NON-NLS-1$
        }
        String rankListVarList = generateVarListSuffix(RANKVARSUFFIX);
        
        String rankVar = attributes.getRankVar();
        // Only rows where the ranked variable is not null are ranked.
        return MessageFormat.format(procRankTemplate, new Object[]{_baseTableName, _outputTableName, topDesc, varList, rankListVarList, rankVar});
    }
    
    private String generateProcSort(RankAttributesHolder attributes) throws GenerationException
    {
        String nValue = null;
        String sortProcCode = null;
        
        // With one ranked item SALES and N of 5, this yields "SALESR<=5 " for the where clause.
        String ranksGreaterThanN = generateVarListSuffix(RANKVARSUFFIX+"<="+Integer.toString(attributes.getNValue())); //$NON-NLS-1$
        String varList = generateVarListSuffix(RANKVARSUFFIX);
        nValue = Integer.toString(attributes.getNValue());
        boolean tiesIncluded = attributes.isIncludeTies();
        
        if (tiesIncluded) {
            
            sortProcCode = (MessageFormat.format(procSortWithTiesTemplate, new Object[]{_outputTableName, ranksGreaterThanN, varList }));
        }
        else {
            
            sortProcCode = (MessageFormat.format(procSortWithoutTiesTemplate, new Object[]{_outputTableName, ranksGreaterThanN, varList, nValue}));
        }
        
        return sortProcCode;
    }
    
    /**
     * Builds a BY list from the effective sort order, prefixing DESCENDING where needed. When
     * formatted data is returned but an item needs its unformatted value, the sort uses that
     * item's unique alias and lists it for dropping; other items sort by result set ID. REGION
     * ascending and SALES descending with no aliases give "REGION DESCENDING SALES ". Returns null
     * when there are no sort items.
     */
    private String generateProcSortInDataSelection() {
        String sortStatement = null;
        StringBuffer sortBlock = new StringBuffer();
        StringBuffer varList = new StringBuffer();
        
        boolean formatted = !_dataSelection.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA);
        
        List sortItems = _dataSelection.getEffectiveSortOrderPrecedence();
        
        for (int i=0; i< sortItems.size(); i++) {
            DataItem dataItem = (DataItem)sortItems.get(i);
            if (dataItem.getSortDirection() == DataItemActionType.SORT_DESCENDING) {
                sortBlock.append("DESCENDING "); //$NON-NLS-1$
            }
            
            if (formatted && FFGeneration.isUnformattedDataNeededForItem(dataItem, _dataSelection)) {
                // Use alias
                String identifier = FFGeneration.getUniqueAlias(dataItem, _dataSelection);
                sortBlock.append(identifier);
                varList.append(identifier);
                varList.append(' ');
            }
            else {
                sortBlock.append(dataItem.getResultSetID());
            }
            
            sortBlock.append(" "); //$NON-NLS-1$            
        }
        
        if (sortBlock.length()>0) {
            // The no-drop template is used when no alias was collected, since {2} would be empty.
            String template = (varList.length() > 0) ? procSortDataSelectionTemplate : procSortDataSelectionNoDropTemplate;
            sortStatement = MessageFormat.format(template, new Object[]{_outputTableName, sortBlock.toString(), varList.toString() });
        }
        
        return sortStatement;
    }
    
    /**
     * Determine the attributes of rank needed to generate the code
     * @return a holder of the rank attributes
     */
    private RankAttributesHolder determineRankAttributes()
    {
        // Holder defaults remain when no result item has a rank filter: top 5, ties included, null
        // rank variable.
        RankAttributesHolder holder = new RankAttributesHolder();
        Iterator iter = _dataSelection.getResultItems().iterator();
        DataItem dataItem;
        DataItemRankFilter rankFilter;
        while (iter.hasNext()) {
            dataItem = (DataItem) iter.next();
            Iterator stepsIter = dataItem.getSteps().iterator();
            boolean done = false;
            // Only the first rank filter of the first ranked item is read; the generation classes'
            // checkValid rejects selections with more than one ranked item.
            while (stepsIter.hasNext() && !done) {
                StepInterface step = (StepInterface) stepsIter.next();
                if (step instanceof DataItemRankFilter) {
                    // We have found the rank filter, thanks to that we know var to be ranked.
                    rankFilter = (DataItemRankFilter)step;
                    
                    holder.setRankVar(dataItem.getResultSetID());
                    holder.setNValue(rankFilter.getValue());
                    holder.setIncludeTies(rankFilter.isIncludeTies());
                    holder.setRankType(rankFilter.getRankType());
                    if(rankFilter.getRankOrder() == 1) {
                        holder.setTopN(false);
                    }
                    else {
                        holder.setTopN(true);
                    }
                    
                    done = true;
                }
            }
            
            if (done) {
                break;
            }
        }
        return holder;
    }
    
    /**
     * Lists identifier plus suffix for each ranked result item, each followed by a space, and
     * throws GenerationException when none is ranked, so prepareSQL fails for a selection without
     * a rank filter.
     */
    private String generateVarListSuffix(String suffix) throws GenerationException {
        List resultItems = _dataSelection.getResultItems();
        StringBuffer varList = new StringBuffer();
        Iterator iter = resultItems.iterator();
        DataItem dataItem;
        
        while (iter.hasNext()) {
            dataItem = (DataItem) iter.next();
            String identifier = dataItem.getResultSetID();
            if (isItemToRank(dataItem)) {
                varList.append(identifier+suffix+" ");    //$NON-NLS-1$ 
            }
        }
        if (varList.length() == 0) {
            throw new GenerationException(IQDataServicesResourceBundle.getStringResource("ProcRankStatement.generateVarListSuffix.Length.txt")); //$NON-NLS-1$
        }
        return varList.toString();
    }
    
    private String generateVarList() throws GenerationException {
        return generateVarListSuffix("");  //$NON-NLS-1$
    }
    
    /**
     * True once any step is a DataItemRankFilter, the same test determineRankAttributes and the
     * generation classes use.
     */
    private boolean isItemToRank(DataItem item)
    {
        boolean isToRank = false;
        Iterator iter = item.getSteps().iterator();
        while (iter.hasNext() && isToRank == false) {
            if (iter.next() instanceof DataItemRankFilter)
                isToRank = true;
        }
        return isToRank;
    }
    /**
     * Class that holds the rank attributes.
     */
    private class RankAttributesHolder {
        /**
         * These defaults apply only when determineRankAttributes finds no rank filter.
         */
        boolean topN = true;
        int nValue = 5;
        int rankType = 0;
        boolean includeTies = true;
        String rankVar = null;
        
        public int getNValue() {
            return nValue;
        }
        public boolean isTopN() {
            return topN;
        }
        public void setNValue(int value) {
            nValue = value;
        }
        public void setTopN(boolean b) {
            topN = b;
        }
        
        /**
         * @return Returns the includeTies.
         */
        public boolean isIncludeTies() {
            return includeTies;
        }
        /**
         * @param includeTies The includeTies to set.
         */
        public void setIncludeTies(boolean includeTies) {
            this.includeTies = includeTies;
        }
        /**
         * @return Returns the rankType.
         */
        public int getRankType() {
            return rankType;
        }
        /**
         * @param rankType The rankType to set.
         */
        public void setRankType(int rankType) {
            this.rankType = rankType;
        }
        /**
         * @return Returns the rankVar.
         */
        public String getRankVar() {
            return rankVar;
        }
        /**
         * @param rankVar The rankVar to set.
         */
        public void setRankVar(String rankVar) {
            this.rankVar = rankVar;
        }
    }

}
