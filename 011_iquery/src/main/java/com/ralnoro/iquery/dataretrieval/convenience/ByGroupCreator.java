package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.entities.AttributeDescriptor;
import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.entities.AttributeSetException;
import com.ralnoro.entities.AttributeType;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.CompoundFilter;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemReference;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.Prompt;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.CompoundConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ConditionalRelationType;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;
import com.ralnoro.iquery.metadata.expr.FunctionCall;
import com.ralnoro.iquery.metadata.expr.olap.MemberFilterExpression;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.serverprop.Function;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.iquery.util.Logger;

import java.rmi.RemoteException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * This class is used by Data Retrieval Services to convert a <code>List</code>
 * of <code>DataItem</code> objects into a <code>List</code> of
 * <code>FilterItem</code> objects. This allows the calling program to
 * parameterize the data item in the new filter and provide values for the
 * parameter. This class also provides methods to set and access OLAP "by group
 * processing" values on entities from actual results retrieved by SQL
 * executions.
 */
public final class ByGroupCreator
{
    /**
     * Used to mark prompts on an entity as "by group processing" filters
     */
    public static final String ENTITYATTRIBUTE_DATAITEM_ID = "ByGroupDataItem";

    /**
     * Add the specified list of data items to the business query as "by group
     * processing" where clauses.
     * 
     * @param query
     *            the business query to add the byGroup processing to
     * @param byGroupDataItem
     *            the <code>List</code> of <code>DataItem</code> to be built as
     *            filters for the specified <code>BuisnessQuery</code>.
     * @return <code>List</code> of new byGroup Filters.
     * @throws MetadataException
     *             if there is problem creating or accessing the metadata
     *             objects.
     */
    public static final List addByGroupToBusinessQuery(BusinessQuery query, List byGroupDataItem)
            throws MetadataException
    {
        // Stays null when the input structure is neither OLAP nor relational; the caller then gets
        // null back and the query's filters are left as they were.
        List filterList = null;

        // OLAP and relational queries are handled differently

        if (query.getInputStructure().isOLAP()) // OLAP -> member filters
        {
            BusinessModel bm = query.getBusinessModel();

            // In OLAP each data item becomes its own member filter, appended after the query's
            // existing filters, and the extended list is passed back through setFilters.
            filterList = query.getFilters();

            for (Iterator di = byGroupDataItem.iterator(); di.hasNext();)
            {
                DataItem d = (DataItem) di.next();

                FilterItem f = bm.newFilterItem();

                // The prompt keeps the type derived from the data item's expression type; OLAP
                // never forces VARCHAR.
                ExpressionInterface rightSide = createParameterizedRightSide(d, bm, false);
                MemberFilterExpression member = new MemberFilterExpression();
                // The member filter matches the data item against a single member name, which the
                // hidden prompt supplies later from the entity.
                member.setWhatToCompare(d);
                List elements = new ArrayList();
                elements.add(rightSide);
                member.setMemberNames(elements);
                f.setExpression(member);
                // The filter and its prompt are both registered with the business model before the
                // filter is used in the query.
                bm.addBusinessItem(f);

                filterList.add(f);
            }

            query.setFilters(filterList);
        }
        else if (query.getInputStructure().isRelational()) // Relational
        {
            // Relational comparisons are collected here first so they can be chained into one AND
            // filter placed ahead of the existing filters.
            List byGroupFilterItems = new ArrayList();
            BusinessModel bm = query.getBusinessModel();

            for (Iterator di = byGroupDataItem.iterator(); di.hasNext();)
            {
                DataItem d = (DataItem) di.next();
                boolean isGeneratingRightSide = false;

                FilterItem f = bm.newFilterItem();
                SimpleConditionalExpression_Comparison condExp = new SimpleConditionalExpression_Comparison();

                String format = d.getFormat();
                // The LEFT wrapping needs all of these: forced formatting, a non-empty format, and
                // a query that has not asked for unformatted data.
                if (d.isFormattingForced() && format != null && format.length() > 0
                        && !query.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA))
                {
                    ServerProperties serverProperties = bm.getServerProperties();

                    // For these base expression types the data item is
                    // wrapped in the LEFT function and compared against a
                    // string prompt

                    DataItem baseDataItem = d;

                    // The expression type is decided by the base item at the end of the reference
                    // chain, not by the reference itself.
                    while (baseDataItem instanceof DataItemReference)
                    {
                        baseDataItem = ((DataItemReference) baseDataItem).getBaseDataItem();
                    }

                    // Only these base expression types are wrapped. The LEFT call takes d, not its
                    // base, so a reference stays a reference in the generated expression.
                    if (baseDataItem.getExpressionType() == 2
                            || baseDataItem.getExpressionType() == 4
                            || baseDataItem.getExpressionType() == 5
                            || baseDataItem.getExpressionType() == 6)
                    {
                        Function leftFunction = serverProperties
                                .getFunctionByNameID(FunctionNameID.LEFT);
                        FunctionCall leftFunctionCall = new FunctionCall();
                        leftFunctionCall.setFunction(leftFunction);
                        List leftArguments = new ArrayList();
                        leftArguments.add(d);
                        leftFunctionCall.setArguments(leftArguments);
                        condExp.setLeftExpression(leftFunctionCall);
                        // This flag both types the prompt as VARCHAR and marks the left side as
                        // already set, so the plain assignment below is skipped.
                        isGeneratingRightSide = true;
                    }
                }

                ExpressionInterface rightSide = createParameterizedRightSide(d, bm,
                        isGeneratingRightSide);

                if (!isGeneratingRightSide)
                {
                    condExp.setLeftExpression(d);
                }

                condExp.setComparisonOperator(ComparisonOperator.COMPARE_EQ);
                condExp.setRightExpression(rightSide);

                f.setExpression(condExp);

                bm.addBusinessItem(f);

                byGroupFilterItems.add(f);
            }

            // All relational by-group comparisons become one filter, nested to the right: items A,
            // B, C give A AND (B AND C).
            filterList = traverseFilter(bm, byGroupFilterItems);

            // Existing filters follow the by-group filter, which is at index 0 whenever at least
            // one data item was given. With no data items only the existing filters remain.
            List additonalFilters = query.getFilters();
            for (int i = 0; i < additonalFilters.size(); i++)
            {
                filterList.add(additonalFilters.get(i));

            }

            query.setFilters(filterList);
        }

        return filterList;
    }

    /**
     * A convenience method for traversering all byGroup filters for a query and
     * constructing a compound filter.
     * 
     * @param bm
     *            the business model of this query.
     * @param parameterizedFilterList
     *            the <code>List</code> of byGroup filters to be traversed.
     * @return <code>List</code> of compoundFilters.
     * @throws MetadataException
     *             if there is problem creating or accessing the metadata
     *             objects.
     */
    private static final List traverseFilter(BusinessModel bm,
            List parameterizedFilterList) throws MetadataException
    {
        List compoundFilterList = new ArrayList();

        // An empty list gives an empty result, never null. A single filter is returned unwrapped.
        if (parameterizedFilterList.size() > 0)
        {
            compoundFilterList.add(newSimpleOrCompoundFilter(bm, 0, parameterizedFilterList));
        }

        return compoundFilterList;
    }

    /**
     * A convenience method for building a compound filter.
     * 
     * @param bm
     *            the business model of this query.
     * @param currentEntry
     *            the index of the current <code>FilterItem</code> in the list.
     * @param parameterizedFilterList
     *            the <code>List</code> of byGroup filters.
     * @return the new <code>FilterItem</code> to be build.
     * @throws MetadataException
     *             if there is problem creating or accessing the metadata
     *             objects.
     */
    private static final FilterItem newSimpleOrCompoundFilter(BusinessModel bm,
            int currentEntry, List parameterizedFilterList) throws MetadataException
    {
        // currentEntry must be a valid index. One compound filter is added per remaining item, so
        // three filters give two compounds.
        FilterItem answer = (FilterItem) parameterizedFilterList.get(currentEntry);

        currentEntry++;

        if (currentEntry < parameterizedFilterList.size())
        {
            CompoundFilter compound = bm.newCompoundFilter();
            compound.setLeftFilter(answer);
            compound.setRelationType(ConditionalRelationType.AND);
            // The recursion depth equals the number of filters, and each compound is registered
            // with the business model after its right side is built.
            compound.setRightFilter(newSimpleOrCompoundFilter(bm, currentEntry,
                    parameterizedFilterList));
            bm.addBusinessItem(compound);
            answer = compound;
        }

        return answer;
    }

    /**
     * A convenience method for creating a parameterized filter(comparison).
     * 
     * @param dataItem
     *            the <code>DataItem</code> being used to build the parameterized
     *            filter (comparison).
     * @param bm
     *            the business model of this query.
     * @param forceString
     *            if <code>true</code>, the prompt is typed as VARCHAR.
     * @return the newly created <code>ExpressionInterface</code> for this item.
     * @throws MetadataException
     *             if there is problem creating or accessing the metadata
     *             objects.
     */
    private static final ExpressionInterface createParameterizedRightSide(DataItem dataItem,
            BusinessModel bm, boolean forceString) throws MetadataException
    {
        ExpressionInterface answer = null;

        try
        {
            Prompt parameterValue = bm.newPrompt();
            AttributeDescriptor ad = new AttributeDescriptor();
            parameterValue.setAttributeDescriptor(ad);
            // The type comes from the last element that getJdbcTypes returns for the item's
            // expression type.
            int jdbcType = ((Integer) ExpressionUtil.getJdbcTypes(dataItem.getExpressionType())
                    .lastElement()).intValue();
            if (forceString)
                jdbcType = Types.VARCHAR;
            ad.setType(new AttributeType("ExpType", jdbcType));
            // Hidden, with a name starting with the by-group prefix: getFilterItems uses exactly
            // these two properties to recognise by-group prompts.
            ad.setVisible(false);
            String key = generateKey(dataItem);
            // The name is the key that setByGroupValues uses to find the matching entity
            // attribute. The label is set to the same text.
            ad.setName(key);
            parameterValue.setLabel(key);
            bm.addBusinessItem(parameterValue);

            answer = parameterValue;
        }
        catch (InvalidIDException e)
        {
            throw new MetadataException(e, IQDataServicesResourceBundle
                    .getStringResource("ByGroupCreator.createParameterizedRightSide.InvalidID.txt"));
        }

        return answer;
    }

    /**
     * A convenience method for special iQuery processing required for OLAP
     * "by group processing". This method allows developer to set a value on an
     * entity dataItem from a value retrieved as part of an SQL result.
     * <p>
     * Example:<br>
     * </P>
     * 
     * <pre>
     * ...
     * 
     * Map byGroupValues = new HashMap();
     * byGroupValues.put(&quot;Region&quot;, new Integer(2));
     * byGroupValues.put(&quot;Year&quot;, new Integer(1995));
     * ByGroupCreator.setByGroupValues(olapQuery, byGroupValues);
     * 
     * ...
     * 
     * </pre>
     * 
     * @param query
     *            the query whose entity receives the values.
     * @param byGroupValues
     *            the <code>Map</code> of values used for "by group processing".
     * @throws MetadataException
     *             if there is problem creating or accessing the metadata
     *             objects.
     */
    public static final void setByGroupValues(BusinessQuery query, Map byGroupValues)
            throws MetadataException
    {
        EntityInterface entity = query.getEntity();

        // With no entity there is nothing to set, so the values are ignored without error.
        if (entity == null)
            return;

        Set entrySet = byGroupValues.entrySet();

        // Entries are handled in the map's iteration order. Values set before a failing entry stay
        // set.
        for (Iterator iter = entrySet.iterator(); iter.hasNext();)
        {
            Map.Entry element = (Map.Entry) iter.next();
            Object key = element.getKey();

            if (key == null)
                throw new MetadataException(IQDataServicesResourceBundle
                        .getStringResource("ByGroupCreator.setByGroupValues.NullItem.txt"));

            Object value = element.getValue();

            if (value == null)
            {
                String[] replacement = { key.toString() };
                throw new MetadataException(IQDataServicesResourceBundle.getMessageString(
                        "ByGroupCreator.setByGroupValues.NullValue.fmt.txt", replacement));
            }

            String keyString = null;

            // A String key is taken as a data item ID: "Region" becomes "ByGroupDataItemRegion". A
            // DataItem key is resolved to its base item's ID first.
            if (key instanceof String)
            {
                keyString = generateKey((String) key);
            }
            else if (key instanceof DataItem)
            {
                keyString = generateKey((DataItem) key);
            }
            else
            {
                String[] replacement = { key.toString() };
                throw new MetadataException(IQDataServicesResourceBundle.getMessageString(
                        "ByGroupCreator.setByGroupValues.GenerateKey.fmt.txt", replacement));
            }

            try
            {
                // Keys without a matching attribute on the entity are skipped without error, as
                // are keys that raise NoSuchElementException.
                if (entity.getAttributeDescriptor(keyString) != null)
                {
                    entity.setAttribute(keyString, value);
                }
            }
            catch (RemoteException e)
            {
                String[] replacement = { key.toString(), value.toString() };
                throw new MetadataException(e, IQDataServicesResourceBundle.getMessageString(
                        "ByGroupCreator.setByGroupValues.Remote.fmt.txt", replacement));
            }
            catch (AttributeSetException e)
            {
                String[] replacement = { key.toString(), value.toString() };
                throw new MetadataException(e, IQDataServicesResourceBundle.getMessageString(
                        "ByGroupCreator.setByGroupValues.SetAttribute.fmt.txt", replacement));
            }
            catch (NoSuchElementException e)
            {
                // ... the attribute does not exist ...
            }
        }
    }

    /**
     * A convenience method that can be used to dump all the by group parameter
     * names and values being used by the entity of the specified query. It is
     * primarily a debugging tool to make sure all the correct values are set
     * for by group processing on the query
     * <p>
     * Example:<br>
     * </P>
     * 
     * <pre>
     * ...
     * ByGroupCreator.dumpByGroupValues(olapQuery);
     * ...
     * 
     * </pre>
     * 
     * @param query
     *            the query used to query the metadata server for entity.
     * @throws MetadataException
     *             if there is problem creating or accessing the metadata
     *             objects.
     */
    public static final void dumpByGroupValues(BusinessQuery query) throws MetadataException
    {
        EntityInterface entity = query.getEntity();

        if (entity == null)
            return;

        try
        {
            // Every attribute of the entity is printed, not only the by-group ones. Nothing is
            // printed when it has none.
            AttributeDescriptorInterface[] ai = entity.getAttributeDescriptors();

            if (ai.length > 0)
            {
                System.err
                        .println("****************************************************************************************************");
                System.err.println("*** Dump of ByGroup Prompts:");
                System.err.println("*** ");

                for (int index = 0; index < ai.length; index++)
                {
                    String key = ai[index].getName();

                    Object value = entity.getAttribute(key);

                    System.err.println("*** " + key + " = " + value);
                }

                System.err.println("*** ");
                System.err
                        .println("****************************************************************************************************");
            }
        }
        catch (RemoteException e)
        {
            throw new MetadataException(e, "Unable to set ByGroup Value on Entity.");
        }
        catch (NoSuchElementException e)
        {
            // A missing attribute ends the dump at that point. It is logged rather than thrown,
            // and the closing banner is not printed.
            Logger.error(e.getLocalizedMessage(), ByGroupCreator.class, e);
        }
    }

    /**
     * A convenience method for generating a key for a DataItem.
     * 
     * @param dataItem
     *            the data item used to generate the internal key used to
     *            coordinate the value in the entity on the server with the
     *            value in the filter on the client.
     * @return the <code>String</code> key generated for this data item.
     * @throws MetadataException
     *             if there is problem creating or accessing the metadata
     *             objects.
     */
    private static final String generateKey(DataItem dataItem) throws MetadataException
    {
        DataItem baseDataItem = dataItem;

        // A reference and its base data item produce the same key, so either can be used to set or
        // look up a value.
        while (baseDataItem instanceof DataItemReference)
        {
            baseDataItem = ((DataItemReference) baseDataItem).getBaseDataItem();
        }

        return generateKey(baseDataItem.getID());
    }

    /**
     * A convenience method for generating a key for a DataItem based on the ID
     * of the data item.
     * 
     * @param dataItemID
     *            the data item ID used to generate the internal key used to
     *            coordinate the value in the entity on the server with the
     *            value in the filter on the client.
     * @return the <code>String</code> key generated for this data item.
     */
    private static final String generateKey(String dataItemID)
    {
        // The prefix and the ID are joined with no separator: ID "abc" gives "ByGroupDataItemabc".
        return ENTITYATTRIBUTE_DATAITEM_ID + dataItemID;
    }

    /**
     * This method returns an instance of java.util.Map that uses the input
     * DataItems as keys, and the corresponding filter values as data.
     * 
     * @param query
     *            the business query containing the corresponding DataItems
     * @return Map with DataItems as keys and the corresponding filter values as
     *         data, or an empty Map if there are no "by group processing"
     *         values.
     */
    public static Map getByGroupFilterMap(BusinessQuery query)
    {
        Map filterMap = new HashMap();
        // Effective filters are scanned, not only those stored on the query.
        List filters = query.getEffectiveFilters();
        Iterator filterIter = filters.iterator();
        while (filterIter.hasNext())
        {
            FilterItem filter = (FilterItem) filterIter.next();
            ExpressionInterface expression = filter.getExpression();
            List filterItems = new ArrayList();
            boolean isByGroupFilter = getFilterItems(query, expression, filterItems);
            if (isByGroupFilter)
            {
                Iterator filterItemsIter = filterItems.iterator();
                while (filterItemsIter.hasNext())
                {
                    // Items are read in pairs, each a data item and its attribute value in either
                    // order. Whichever member is a DataItem becomes the key. An unpaired last item
                    // is mapped to null, and a repeated data item keeps the later value.
                    Object firstFilterItem = filterItemsIter.next();
                    Object secondFilterItem = null;
                    if (filterItemsIter.hasNext())
                    {
                        secondFilterItem = filterItemsIter.next();
                    }

                    if (firstFilterItem instanceof DataItem)
                    {
                        filterMap.put(firstFilterItem, secondFilterItem);
                    }
                    else
                    {
                        filterMap.put(secondFilterItem, firstFilterItem);
                    }
                }
            }
        }

        return filterMap;
    }

    /**
     * Compare the input filter with the prompts on the query's entity to see if
     * the filter is a byGroupProcessing filter or not.
     * 
     * @param query
     *            a <code>BusinessQuery</code> used for byGroupProcessing;
     *            contains the entity and its associated prompt information.
     * @param expression
     *            <code>ExpressionInterface</code> The filter's expression.
     * @return <code>true</code> if this filter is a byGroupProcessing filter;
     *         otherwise <code>false</code>.
     */
    public static boolean isByGroupFilter(BusinessQuery query, ExpressionInterface expression)
    {
        List itemsList = new ArrayList();
        // The items collected during the check are thrown away; only the flag is returned.
        return getFilterItems(query, expression, itemsList);
    }

    /**
     * Utility method to that determine is a filter is part of a byGroup
     * processing filter.
     * 
     * @param query
     *            <code>BusinessQuery</code> The query that was used to retrieve
     *            this filter.
     * @param expression
     *            <code>ExpressionInterface</code> The filter's expression.
     * @param itemsList
     *            <code>List</code> A <code>List</code> of filter objects that
     *            satisfy this expression.
     * @return <code>true</code> if this filter is a byGroupProcessing filter;
     *         otherwise <code>false</code>.
     */
    private static boolean getFilterItems(BusinessQuery query, ExpressionInterface expression,
            List itemsList)
    {
        boolean isByGroupProcessingFilter = false;
        if (expression instanceof CompoundConditionalExpression)
        {
            CompoundConditionalExpression compoundExpression = (CompoundConditionalExpression) expression;
            ExpressionInterface compoundLeftExpression = compoundExpression.getLeftExpression();
            ExpressionInterface compoundRightExpression = compoundExpression.getRightExpression();
            // Both sides are always visited rather than short-circuited, so items from the left
            // and right sides are all collected in order.
            boolean isLeftFilter = getFilterItems(query, compoundLeftExpression, itemsList);
            boolean isRightFilter = getFilterItems(query, compoundRightExpression, itemsList);
            isByGroupProcessingFilter = isLeftFilter || isRightFilter;
        }
        else if (expression instanceof SimpleConditionalExpression_Comparison)
        {
            SimpleConditionalExpression_Comparison simpleExpression = (SimpleConditionalExpression_Comparison) expression;
            ExpressionInterface compoundLeftExpression = simpleExpression.getLeftExpression();
            ExpressionInterface compoundRightExpression = simpleExpression.getRightExpression();
            boolean isLeftFilter = getFilterItems(query, compoundLeftExpression, itemsList);
            boolean isRightFilter = getFilterItems(query, compoundRightExpression, itemsList);
            isByGroupProcessingFilter = isLeftFilter || isRightFilter;
        }
        else if (expression instanceof FunctionCall)
        {
            FunctionCall call = (FunctionCall) expression;
            List arguments = call.getArguments();
            for (Iterator iter = arguments.iterator(); iter.hasNext();)
            {
                Object argument = iter.next();
                if (argument instanceof ExpressionInterface)
                {
                    // The flag is overwritten for each expression argument, so the last such
                    // argument decides it.
                    isByGroupProcessingFilter = getFilterItems(query, (ExpressionInterface) argument,
                            itemsList);
                }
            }
        }
        else if (expression instanceof Prompt)
        {
            Prompt prompt = (Prompt) expression;
            AttributeDescriptorInterface ad = prompt.getAttributeDescriptor();
            String name = ad.getName();

            // A hidden prompt whose name has the by group prefix marks a
            // byGroupProcessing filter
            if (name.startsWith(ByGroupCreator.ENTITYATTRIBUTE_DATAITEM_ID) && ad.isVisible() == false)
            {
                EntityInterface entity = query.getEntity();

                try
                {
                    // A prompt counts as by-group only when reading the attribute succeeds.
                    // RemoteException and NoSuchElementException both leave the flag false and add
                    // nothing.
                    Object attribute = entity.getAttribute(name);
                    isByGroupProcessingFilter = true;
                    itemsList.add(attribute);
                }
                catch (RemoteException e)
                {
                    Logger.error(e.getLocalizedMessage(), ByGroupCreator.class, e);
                }
                catch (NoSuchElementException e)
                {
                    // ... the attribute does not exist ...
                }
            }
        }
        else if (expression instanceof DataItem)
        {
            // Data items are collected whatever the flag is, so a comparison contributes its data
            // item before its prompt value.
            itemsList.add(expression);
        }

        return isByGroupProcessingFilter;
    }

    /**
     * A convenience method to return the base DataItem, not the reference.
     * 
     * @param dataItem
     *            the DataItem used to find the base DataItem.
     * @return baseDataItem the base DataItem associated with a DataItem
     *         reference.
     */
    public static DataItem returnBaseDataItem(DataItem dataItem)
    {
        DataItem baseDataItem = dataItem;

        // A null or non-reference item is returned unchanged.
        while (baseDataItem instanceof DataItemReference)
        {
            baseDataItem = ((DataItemReference) baseDataItem).getBaseDataItem();
        }

        return baseDataItem;
    }

}
