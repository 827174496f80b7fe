package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.rolap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.ResourceScope;
import com.ralnoro.iquery.metadata.serverprop.Function;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASSelect;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPGeneration;

import java.text.MessageFormat;
import java.util.List;

/**
 * SELECT for ROLAP. No DISTINCT is applied and hidden items are kept. COUNT, FREQ and N aggregates
 * are replaced in the selection by a CASE item that flags non-null rows.
 */
public class SQLSASROLAPSelect extends SQLSASSelect {

    /**
     * {0} receives the item ID. The ELSE branch is the SAS missing numeric value, so each row
     * yields either 1 or missing.
     */
    private static final String CREATE_CASE_STATEMENT_TEMPLATE = "CASE WHEN <<{0}>> IS NOT NULL THEN 1 ELSE . END";

    /**
     * DISTINCT is never applied for ROLAP queries.
     * 
     * @param sb
     *            The StringBuffer that the output is written into.
     */
    protected void applyDistinct(StringBuffer sb) {
    }

    protected void addResultItemsToColumnList() throws GenerationException {
        List resultItemList = ROLAPGeneration.getSasCodeDataItems(_dataSelection);

        for (int i = 0; i < resultItemList.size(); i++){
            DataItem item = (DataItem) resultItemList.get(i);

            if (skipItem(item)){
                continue;
            }

            // Validation runs first, so a disallowed aggregation fails before the selection is
            // modified.
            checkValidRolapItem(item);

            DataItem columnItem = null;
            if (!isCountFunctionOnItem(item)){
                columnItem = item;
            } else {
                // The order matters here. The new item is registered, and the old item's role and
                // position are read while it is still in the list. Only then is it removed and the
                // new item inserted at the same role and index, which keeps column order.
                columnItem = buildCaseStatement(item);
                try {
                    _dataSelection.addBusinessItem(columnItem);
                    Role locationRole = _dataSelection.getResultItemRole(item);
                    // This lookup must come before removeResultItem; afterwards the result set ID
                    // can no longer be found and the lookup throws.
                    int location = findOldResultItemPositionInList(item);
                    _dataSelection.removeResultItem(item);
                    _dataSelection.insertResultItemsAt(columnItem, locationRole, location);
                } catch (MetadataException e) {
                    throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLSASROLAPSelect.addResultItemsToColumnList.MetadataException.txt")); //$NON-NLS-1$  
                }
                // The replacement takes over the old item's format, hidden flag, label, result set
                // ID, sort settings and steps, so later matching by result set ID still finds it.
                transferAttributes(item, columnItem);
            }

            addToColumnList(_generateColumn(columnItem, SQLComponentAbstract.EXP_GEN_DECLARATION));
        }
    }

    /**
     * Creates a case statement which is added to the resultItems list in place
     * of item. This case statement is used to count rows not members No member
     * has an internal id (REF_ID) of null, a row has an id whether or not it is
     * part of the result set.
     */
    private DataItem buildCaseStatement(DataItem item) throws GenerationException {
        String pseudoSAS = null;
        String itemID = null;
        try {
        	itemID = item.getID();
        } catch (InvalidIDException e) {
        	//	The itemID must always be present.
        	throw new GenerationException(e, IQDataServicesResourceBundle.getMessageString("SQLSASROLAPSelect.buildCaseStatement.InvalidIDException.fmt.txt", new Object[]{item})); //$NON-NLS-1$
        }
        // Example: an item ID of abc gives "CASE WHEN <<abc>> IS NOT NULL THEN 1 ELSE . END".
        pseudoSAS = MessageFormat.format(CREATE_CASE_STATEMENT_TEMPLATE, itemID);
        DataItem caseItem = null;
        try {
            // Side effect: the original item's usage is switched to DETAIL before the replacement
            // item is created.
            item.setUsage(DataItemActionType.USAGE_DETAIL);
            ResourceAwareStringExpression rawse = new ResourceAwareStringExpression(_dataSelection, pseudoSAS, 2,
                    ResourceScope.BUSINESS_AND_PHYSICAL_SCOPE);
            caseItem = _dataSelection.newDataItem();
            caseItem.setExpression(rawse);
        } catch (MetadataException e) {
            throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLSASROLAPSelect.buildCaseStatement.MetadataException.txt")); //$NON-NLS-1$
        }
        return caseItem;
    }

    /**
     * Each data item has a unique result set ID. It is not feasable to try to
     * match index values any other way.
     */
    private int findOldResultItemPositionInList(DataItem item) throws GenerationException {
        // Items are matched by result set ID and the first match wins. A value of -1 means no
        // match and leads to an exception.
        int index = -1;
        String searchID = item.getResultSetID();

        List itemList = _dataSelection.getResultItems();
        for (int i = 0; i < itemList.size(); ++i){
            DataItem testItem = (DataItem) itemList.get(i);
            if (testItem.getResultSetID().equals(searchID)){
                index = i;
                break;
            }
        }

        //  This shouldn't happen. Belt and braces.
        if (index == -1){
            throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLSASROLAPSelect.buildCaseStatement.DataItemNotFound.fmt.txt", //$NON-NLS-1$
                    new Object[]{item}));
        }

        return index;
    }

    /**
     * transferAttributes -
     * 
     * Transfers attributes of DataItem objects. We had to create a new
     * DataItem object above for the Count function and we need to transfer
     * certain attributes over. Most of these values are strings.
     */
    private void transferAttributes(DataItem oldItem, DataItem newItem) throws GenerationException {
        String customFormat = oldItem.getFormat();

        // Check the custom format (Format) for a $. This would indicate a character format and
        // we do not want to allow this format. It would change the data to a string and the
        // data is NUMERIC. Throw an exceptiont.

        if (customFormat != null) {
            // A "$" prefix marks a character format. The CASE result is numeric, so such a format
            // is rejected rather than copied.
            if (customFormat.startsWith("$")) {
                throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLSASROLAPSelect.transferAttributes.CharacterNotAllowed.fmt.txt", //$NON-NLS-1$
                        new Object[]{customFormat, oldItem})); 
        	} else {
	            try
	            {
	                newItem.setFormat(customFormat);
	            }
	            catch (MetadataException e)
	            {
	            	//	The new item does not allow the format.
	                throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLSASROLAPSelect.transferAttributes.SetFormatNotAllowed.fmt.txt",   //$NON-NLS-1$
	                        new Object[]{newItem.getLabel()}));
	            }
        	}
        }
        
        // The hidden flag is always copied. The remaining attributes are copied only when
        // non-null, and sort criteria only when non-empty; otherwise the new item keeps its own
        // values.
        newItem.setIsHidden(oldItem.isHidden());

        try {
            String strTmp = oldItem.getLabel();
            if (strTmp != null) {
                newItem.setLabel(strTmp);
            }

            strTmp = oldItem.getResultSetID();
            if (strTmp != null){
                newItem.setResultSetID(strTmp);
            }

            List lstTmp = oldItem.getSortCriteria();
            if (lstTmp != null && lstTmp.size() > 0) {
                newItem.setSortCriteria(lstTmp);
            }

            DataItemActionType actionTmp = oldItem.getSortDirection();
            if (actionTmp != null) {
                newItem.setSortDirection(actionTmp);
            }

            lstTmp = oldItem.getSteps();
            if (lstTmp != null) {
                newItem.setSteps(lstTmp);
            }
        } catch (MetadataException e) {
            throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLSASROLAPSelect.transferAttributes.MetadataException.txt")); //$NON-NLS-1$
        }
    }

    /**
     * Detects whether the aggregation type of the DataItem is a Count type
     * (COUNT, FREQUENCY, or N (same as Frequency))
     */
    private boolean isCountFunctionOnItem(DataItem item) throws GenerationException {
        boolean result = false;
        // Only aggregate usage can qualify, so category and detail items are never replaced.
        if (item.getUsage() == (DataItemActionType.USAGE_AGGREGATE)){
            ServerProperties props = null;
            try {
                props = _dataSelection.getServerProperties();
            } catch (MetadataException e) {
                throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLSASROLAPSelect.isCountFunctionOnItem.MetadataException.txt")); //$NON-NLS-1$
            }
            // COUNT, FREQ and N are all treated as counts, so each must be defined in the server
            // properties.
            String countID = props.getFunctionByNameID(FunctionNameID.COUNT).getID();
            String frequencyID = props.getFunctionByNameID(FunctionNameID.FREQ).getID();
            String nID = props.getFunctionByNameID(FunctionNameID.N).getID();
            Function function = item.getAggregationType();
            if (function != null){
                String aggID = function.getID();
                if (countID.equals(aggID) || frequencyID.equals(aggID) || nID.equals(aggID)){
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Check:
     * <ul> 
     * <li>cannot have internal aggregation selected</li>
     * <li>aggregate or detail items cannot use count distinct</li> 
     * </ul> 
     */
    private void checkValidRolapItem(DataItem item) throws GenerationException {
        ServerProperties props = null;
        try {
            props = _dataSelection.getServerProperties();
        } catch (MetadataException e1) {
            throw new GenerationException(e1, IQDataServicesResourceBundle.getStringResource("SQLSASROLAPSelect.checkValidRolapItem.MetadataException.txt")); //$NON-NLS-1$
        }
        Function function = item.getAggregationType();
        if (function != null){
            String internalAggID = props.getFunctionByNameID(FunctionNameID.INTERNAL_AGGREGATION).getID();
            String aggID = function.getID();
            // Internal aggregation is rejected whatever the item's usage.
            if (internalAggID.equals(aggID)){
                throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLSASROLAPSelect.checkValidRolapItem.AggregationNotAllowed.fmt.txt", //$NON-NLS-1$
                        new Object[]{item.getLabel()}));
            }
        }

        if (function != null){
            DataItemActionType actionType = item.getUsage();
            // Count-distinct and N-distinct are rejected only for aggregate and detail usage;
            // category items pass this check.
            if (actionType.equals(DataItemActionType.USAGE_AGGREGATE) || actionType.equals(DataItemActionType.USAGE_DETAIL)){
                String countDistinctID = props.getFunctionByNameID(FunctionNameID.COUNT_DISTINCT).getID();
                String nUniqueID = props.getFunctionByNameID(FunctionNameID.N_DISTINCT).getID();
                String aggID = function.getID();
                if (countDistinctID.equals(aggID) || nUniqueID.equals(aggID)) {
                	throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLSASROLAPSelect.checkValidRolapItem.CountDistincNotAllowed.fmt.txt",   //$NON-NLS-1$
                            new Object[]{item.getLabel()}));
                }
            }
        }
    }
    

	/**
	 * Unlike the base select, which drops HIDDEN-role items, here every item produces a column.
	 */
	protected boolean skipItem(DataItem item) throws GenerationException {
		boolean skip = false;
		
		//	Hidden items are not skipped for ROLAP.
        
        return skip;
	}
    
}
