package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionContext;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.SQLInstruction;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.ROLAPBuilderInformation.AxisInformation;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.OLAPDataSet;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.embedded.Axis;
import com.ralnoro.storage.olap.embedded.ResultSet;
import com.ralnoro.storage.olap.embedded.ResultSetMetadata;
import com.ralnoro.storage.olap.embedded.Tuple;
import com.ralnoro.storage.olap.embedded.TupleElement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The component that builds the OLAP Data Set.
 */
public class ProcSummaryROLAPBuilder implements ROLAPDataSetBuilderInterface {

    /**
     * Names a JVM system property; when set, it caps the total number of tuples built for both
     * axes together.
     */
    public static final String MAX_TUPLE_COUNT_PROPERTY_NAME = "com.ralnoro.iquery.dataservices.ProcSummaryROLAPBuilder.MAX_TUPLE_COUNT";

    private static final String TYPE_FIELD_NAME = "_TYPE_";
    /** If missing values are read from the results set, this is the value that will be added to the dataset */
    protected static final String MISSING_VALUE = ".";

    /** Keeps the ROLAP information */
    protected ROLAPBuilderInformation _rolapInfo;
    /** Keeps the Tuple information */
    protected TupleToMetadata _tupleToMetadata;
    /** The name of the SQL table that holds the PROC SUMMARY result */
    protected String _summaryTableName;

    /** The execution context used to run the queries */
    protected ExecutionContext _executionContext;

    /**
     * This count is never reset, so it adds up across both axes and across every build done by
     * this instance.
     */
    private int _tupleCount = 0;
    /**
     * Integer.getInteger yields null when the property is unset or not an integer, and then the
     * limit falls back to Integer.MAX_VALUE.
     */
    private int _maxTupleCount;
    /**
     * Grand-total tuples put this label at every level below the first. buildTotalAxisValues must
     * produce the same label so that fillCells can find those tuples.
     */
    private static final String EMPTY_GRAND_TOTAL_LABEL = "";


    /**
     * Constructor.
     * @param rolapInfo - platform-independent information
     */
    protected ProcSummaryROLAPBuilder(ROLAPBuilderInformation rolapInfo) {
        _rolapInfo = rolapInfo;
        _tupleToMetadata = new TupleToMetadata(_rolapInfo);

        Integer maxTupleCountJavaProperty = Integer.getInteger(MAX_TUPLE_COUNT_PROPERTY_NAME);
        _maxTupleCount = maxTupleCountJavaProperty != null ? maxTupleCountJavaProperty.intValue() : Integer.MAX_VALUE;
     }



    /**
     * @see ROLAPDataSetBuilderInterface#buildOLAPDataSet(com.ralnoro.iquery.execution.instructions.ExecutionContext, java.lang.String)
     */
    public OLAPDataSetInterface buildOLAPDataSet(ExecutionContext executionContext, String summaryTableName) throws ExecutionException {
        // executeSQL reads these fields, so one instance must not run two builds at the same time.
        _executionContext = executionContext;
        _summaryTableName = summaryTableName;
        try {
            ResultSetMetadata metadata = buildResultSetMetadata();
            ResultSet resultSet = new ResultSet(metadata);

            // The tuple metadata is filled while the axes are built, so this must come after
            // buildResultSetMetadata.
            OLAPDataSet olapDataSet = new OLAPDataSet(resultSet, _tupleToMetadata.getMetadata());
            fillCells(olapDataSet);

            if(Logger.isInfoEnabled(ProcSummaryROLAPBuilder.class)) {
                Logger.info("Built in-memory OLAPDataSet with "
                  + olapDataSet.getCellCount()
                  + " cells",
                  ProcSummaryROLAPBuilder.class);
            }

            return olapDataSet;
        } catch (SQLException ex) {
            // SQL and OLAP failures are both wrapped into an ExecutionException with the same
            // message.
            throw new ExecutionException(ex, IQDataServicesResourceBundle.getStringResource("ProcSummaryROLAPBuilder.buildOLAPDataSet.buildingFailed.txt"));
        } catch (OLAPException ex) {
            throw new ExecutionException(ex, IQDataServicesResourceBundle.getStringResource("ProcSummaryROLAPBuilder.buildOLAPDataSet.buildingFailed.txt"));
        }
    }


    /**
     * Builds the Resultset metadata
     * @return the new ResultSetMetadata
     * @throws SQLException
     * @throws ExecutionException
     * @throws OLAPException
     */
    private ResultSetMetadata buildResultSetMetadata() throws SQLException, ExecutionException, OLAPException {
        AxisInterface axis0 = buildAxis(_rolapInfo.getAxisInformation(0));
        AxisInterface axis1 = buildAxis(_rolapInfo.getAxisInformation(1));
        return new ResultSetMetadata(new AxisInterface[] { axis0, axis1 });
    }


    /**
     * Builds the Axis
     * @param axisInformation
     * @return the new Axis
     */
    protected AxisInterface buildAxis(AxisInformation axisInformation) throws ExecutionException, OLAPException, SQLException {
        // Reading the rows already counts toward the tuple limit, so an oversized axis fails here,
        // before any tuple objects exist.
        NamedNode tupleElementNames = buildAxisTupleElementNames(axisInformation);

        // Totals must be added to the name tree before tuples are built. Each leaf becomes a
        // tuple, so total nodes added later would never appear.
        processTotals(axisInformation, tupleElementNames);

        List tuples = new ArrayList();
        buildAxisTuples(axisInformation, tupleElementNames, tuples);
        if(Logger.isDebugEnabled(this.getClass())) {
            printTuples(tuples);
        }

        TupleInterface[] tuplesArray = (TupleInterface[])tuples.toArray(new TupleInterface[0]);
        Axis axis = new Axis(axisInformation.getAxisIndex(), axisInformation.getAxisHeaders(), tuplesArray);
        axis.setDimensionNames(axisInformation.getDimensionsNames());
        axis.setHierarchyNames(axisInformation.getHierarchiesNames());
        axis.setUniqueLevelNames(axisInformation.getUniqueLevelNames());
        Logger.debug("Built " + tuples.size() + " tuples for axis at index " + axisInformation.getAxisIndex(), ProcSummaryROLAPBuilder.class);
        return axis;
    }


    /**
     * Process totals
     * @param axisInformation
     * @param tupleElementNames
     */
    private void processTotals(AxisInformation axisInformation, NamedNode tupleElementNames) {
        // Only one total mode applies, in this order: all totals, then subtotals, then a grand
        // total alone.
        if(axisInformation.hasAllTotals()) {
            addAllTotalsElementNames(tupleElementNames, axisInformation);
        } else if(axisInformation.hasSubTotals()) {
            addSubTotalsElementNames(tupleElementNames, axisInformation);
        } else if(axisInformation.hasGrandTotals()) {
            addGrandTotalsElementNames(tupleElementNames, axisInformation);
        }
    }


    /**
     * Add totals
     * @param tupleElementNames
     * @param axisInformation
     */
    private void addGrandTotalsElementNames(NamedNode tupleElementNames, AxisInformation axisInformation) {
        // The tree depth counts the measure level too. That level is removed so the grand-total
        // path spans only the category levels.
        int firstChildDepth = TreeUtils.getFirstChildDepth(tupleElementNames);

        if(axisInformation.getMeasureCount() > 0) {
            firstChildDepth--;
        }
        // A depth of zero means the axis holds only measures, so it gets no grand-total row.
        if(firstChildDepth == 0) {
            return;
        }

        // Example: two categories plus measures give depth 3, minus 1 for the measures, so the
        // path is {grand total label, ""}, with one measure leaf under it per label.
        String[] grandTotalTuple = new String[firstChildDepth];
        grandTotalTuple[0] = axisInformation.getGrandTotalLabel();
        for(int i = 1 ; i < grandTotalTuple.length ; i++) {
            grandTotalTuple[i] = EMPTY_GRAND_TOTAL_LABEL;
        }

        NamedNode lastGrandTotalTupleNode = TreeUtils.addNameNodes(tupleElementNames, grandTotalTuple, 0, true);

        String[] measureLabels = axisInformation.getMeasureLabels();
        for(int i = 0 ; i < measureLabels.length ; i++) {
            lastGrandTotalTupleNode.addChild(new NamedNode(measureLabels[i]));
        }
    }


    /**
     * Add totals
     * @param tupleElementNames
     * @param axisInformation
     */
    private void addAllTotalsElementNames(NamedNode tupleElementNames, AxisInformation axisInformation) {
        NamedNode firstNode = tupleElementNames.hasChildren() ? (NamedNode)tupleElementNames.getChildren().get(0) : null;

        // At the level just above the measure leaves no total is added, so the measure leaves stay
        // the deepest level.
        boolean measure = tupleElementNames.hasChildren() && isMeasureLeafNode(firstNode, axisInformation);
        if (measure) {
            // no totals are added below the measure leaves
            return;
        }

        // the root gets the grand total label, any other node the subtotal label
        boolean grandTotal = (tupleElementNames.getParent()==null);
        String allLabel = grandTotal ? axisInformation.getGrandTotalLabel() : axisInformation.getSubTotalLabel();

        NamedNode allTotal = new NamedNode(allLabel);
        allTotal.setLastAffinity(true);
        // Children are processed before they are merged, so the total node copies subtrees that
        // already carry their own nested totals. Only inner nodes are merged, which keeps category
        // leaves out of the total.
        for(Iterator iter = tupleElementNames.getChildren().iterator() ; iter.hasNext() ; ) {
            NamedNode child = (NamedNode)iter.next();
            if(child.hasChildren()) {
                addAllTotalsElementNames(child, axisInformation);
                TreeUtils.mergeTrees(allTotal, child);
            }
        }
        // The total is added after the loop, so the iteration never visits it or recurses into it.
        tupleElementNames.addChild(allTotal);
    }


    /**
     * Add totals
     * @param tupleElementNames
     * @param axisInformation
     */
    private void addSubTotalsElementNames(NamedNode tupleElementNames, AxisInformation axisInformation) {
        // Unlike all totals, the root gets no total node here. Totals are added only inside each
        // first-level member, so the axis has no grand-total tuple.
        for(Iterator iter = tupleElementNames.getChildren().iterator() ; iter.hasNext() ; ) {
            NamedNode child = (NamedNode)iter.next();
            if(child.hasChildren()) {
                addAllTotalsElementNames(child, axisInformation);
            }
        }
    }


    /**
     * Returns true if <code>node</code> corresponds to a measure leaf
     * @param node
     * @param axisInformation
     * @return true if <code>node</code> corresponds to a measure leaf, false if not
     */
    private boolean isMeasureLeafNode(NamedNode node, AxisInformation axisInformation) {
        return (axisInformation.getMeasureCount() > 0 && !node.hasChildren());
    }


    /**
     * Calculates the value of the _TYPE_ field based on a set of used category indices
     * @param catIndices an array of used category indices
     * @param maxCatCount is the number of category indices in the summarized table
     * @return the value for the _TYPE_ field
     */
    private static int calculateTypeValue(int[] catIndices, int maxCatCount) {
        // Each category index sets the bit at position maxCatCount - index. Example: indices {1,
        // 3} with maxCatCount 3 give (1<<2) | (1<<0) = 5. isAbsentColumn must keep the same
        // mapping.
        int typeValue = 0;
        for (int index = 0; index < catIndices.length; index++) {
            typeValue |= 1 << (maxCatCount - catIndices[index]);
        }
        return typeValue;
    }


    /**
     * Executes the specified <code>query</code>
     * @param query
     * @return the JDBC ResultSet containing the result of the <code>query</code>
     * @throws ExecutionException
     */
    private java.sql.ResultSet executeSQL(String query) throws ExecutionException {
        Logger.debug("Executing query: " + query, ProcSummaryROLAPBuilder.class);
        ExecutionOptions options = new ExecutionOptions();
        SQLInstruction sqlInstruction = new SQLInstruction(query, options, _rolapInfo.getDataSelection());
        sqlInstruction.setExecutionContext(_executionContext);
        sqlInstruction.execute();
        // The JDBC result set is taken from the shared execution context after the instruction
        // runs. Callers must close it.
        return (java.sql.ResultSet)_executionContext.getResult().getResultSet();
    }


    /**
     * Builds a tree containing the possible element names for a axis.
     * If the axis contains measures, they will be at the lowest level of the tree under the last category.
     * @param axisInformation
     * @return a tree containing the possible element names for the specified <code>axisInformation</code>
     * @throws SQLException
     * @throws ExecutionException
     */
    private NamedNode buildAxisTupleElementNames(AxisInformation axisInformation) throws SQLException, ExecutionException {
        NamedNode root = new NamedNode("root");
        String[] measureIds = axisInformation.getMeasureIds();
        String[] measureLabels = axisInformation.getMeasureLabels();
        int[] catIndex = axisInformation.getCategoryIndices();

        // The category indices map to the bits of the _TYPE_ column. The 'All' value for a particular category column
        // can be calculated by shifting 1 significant bit to the left;
        int allValue = calculateTypeValue(catIndex, _rolapInfo.getCategoryCount());
        String baseQuery = "SELECT * FROM " + _summaryTableName + " WHERE " + TYPE_FIELD_NAME + " = ";

        java.sql.ResultSet categoriesResultSet = executeSQL(baseQuery + allValue);

        int length = axisInformation.getCategoryCount();
        if(axisInformation.getMeasureCount() > 0) {
            // store also measure names on tree
            length++;
        }
        // This array is reused for every row. The category slots are overwritten from the row, and
        // the extra last slot gets each measure label in turn.
        String[] columnValues = new String[length];
        try {
            while (categoriesResultSet.next()) {
                // the tuple limit is checked before any node is added to the tree
                int tupleTroughput = (measureIds.length == 0) ? 1 : measureIds.length;
                updateTupleCount(tupleTroughput);
                columnValues = readColumnValues(categoriesResultSet, catIndex, columnValues);
                if(measureIds.length == 0) {
                    // there are no measures. Add values to tree.
                    TreeUtils.addNameNodes(root, columnValues, 0);
                } else {
                    for(int i = 0 ; i < measureIds.length ; i++) {
                        columnValues[columnValues.length - 1] = measureLabels[i];
                        TreeUtils.addNameNodes(root, columnValues, 0);
                    }
                }
            }
            return root;
        } finally {
            categoriesResultSet.close();
        }
    }


    /**
     * Updates the tuple count, and checks that it does not exceed the maximum tuple count limitation
     * @param tuples The number of tuples that correspond to the current row read in <code>categoriesResultSet</code>
     * @throws MaxTuplesExceededException
     */
    private void updateTupleCount(int tuples) throws MaxTuplesExceededException {
        _tupleCount += tuples;
        if(_tupleCount > _maxTupleCount) {
            throw new MaxTuplesExceededException(
              IQDataServicesResourceBundle.getMessageString(
                "ProcSummaryROLAPBuilder.buildAxisTupleElementNames.tooManyTuples.fmt.txt",
                new Object[] { new Integer(_maxTupleCount) } ));
        }
    }


    /**
     * @param categoriesResultSet the result set that contains the values of all the category for a single tuple set
     * @param indices the indices of all the categories
     * @param columnValues
     * @return an array of column values from the <code>categoriesResultSet</code>
     * @throws SQLException
     */
    private static String[] readColumnValues(java.sql.ResultSet categoriesResultSet, int[] indices, String[] columnValues) throws SQLException {
        int i;
        for (i = 0; i < indices.length; i++) {
            columnValues[i] = handleMissing(categoriesResultSet.getString(indices[i]));
        }
        return columnValues;
    }






    /**
     * Builds the tuples for the leaves of the name tree
     * @param axisInformation the information of the axis to process.
     * @param tupleElementsNames the tree of names for the tuples. Leaves must be at the same lowest level.
     */
    private void buildAxisTuples(AxisInformation axisInformation, NamedNode tupleElementsNames, List tuples) throws OLAPException, SQLException {
        buildAxisTuplesInternal(axisInformation, tupleElementsNames, new ArrayList(), tuples);
    }


    /**
     * Recursively investigates the tree in preorder and builds tuples for its leaves.
     * @param axisInformation
     * @param tupleElementsNames
     * @param parentNames
     * @param tuples
     */
    private void buildAxisTuplesInternal(AxisInformation axisInformation, NamedNode tupleElementsNames, List parentNames, List tuples) throws OLAPException, SQLException {
        // The root is only a container, so its name is never part of a tuple.
        if(tupleElementsNames.getParent() != null) {
            parentNames.add(tupleElementsNames.getName());
        }

        if(tupleElementsNames.hasChildren()) {
            for(Iterator iter = tupleElementsNames.getChildren().iterator() ; iter.hasNext() ; ) {
                NamedNode node = (NamedNode)iter.next();
                buildAxisTuplesInternal(axisInformation, node, parentNames, tuples);
                // The path list is shared down the recursion. Removing the last name after each
                // child restores the path for the next sibling.
                parentNames.remove(parentNames.size() - 1);
            }
        } else {
            // a leaf: build the tuple from the names on its path
            tuples.add(buildTuple(parentNames, axisInformation));
        }

    }


    /**
     * Builds a tuple
     * @param names The list of element names from the root to the leaf
     * @param axisInformation
     * @return a new tuple
     */
    private Tuple buildTuple(List names, AxisInformation axisInformation) throws OLAPException, SQLException {
        TupleElement elements[] = new TupleElement[names.size()];

        int index = 0;
        for(Iterator iter = names.iterator() ; iter.hasNext() ; ) {
            String elementName = (String)iter.next();
            TupleElement element = new TupleElement();

            element.setLabel(elementName);
            // An element's level depth is its position on the path from the root, and that
            // position also decides whether the element is the measure.
            element.setLevelDepth(index);

            elements[index] = element;
            if(axisInformation.isElementIndexMeasure(index)) {
                element.setUniqueLevelName(_tupleToMetadata.getMeasureUniqueLevelName());
                element.setName(_tupleToMetadata.getMeasureUniqueName(elementName));
                _tupleToMetadata.addToMeasure(element, axisInformation);
            } else {
                element.setUniqueLevelName(_tupleToMetadata.getUniqueLevelName(axisInformation.getElementId(index)));
                element.setName(_tupleToMetadata.getUniqueName(axisInformation.getElementId(index), elementName));
                _tupleToMetadata.addToDimension(axisInformation.getElementId(index), element, axisInformation);
            }

            index++;
        }

        return new Tuple((TupleElementInterface[])elements);
    }


    /**
     * Executes a query on the summary table and fills-in the data of the measure cells. It also fills-in all totals.
     * @param olapDataSet The <code>OLAPDataSet</code> to fill in with data.
     * @throws SQLException
     * @throws ExecutionException
     * @throws OLAPException
     */
    protected void fillCells(OLAPDataSet olapDataSet) throws SQLException, ExecutionException, OLAPException {
        // Every cell starts as MISSING_VALUE, so cells with no matching summary row still show a
        // missing value.
        for(int i = 0 ; i < olapDataSet.getCellCount(); i++) {
            olapDataSet.setCells(i, i, new Object[] {MISSING_VALUE});
        }

        AxisInformation axis0Information = _rolapInfo.getAxisInformation(0);
        AxisInformation axis1Information = _rolapInfo.getAxisInformation(1);

        ResultSetMetadataInterface resultSetMetadata = olapDataSet.getResultSetMetadata();

        TupleInterface[] tuplesAxis0 = resultSetMetadata.getTuples(0, 0, -1);
        TupleInterface[] tuplesAxis1 = resultSetMetadata.getTuples(1, 0, -1);
        TupleMap tupleMapAxis0 = new TupleMap(tuplesAxis0);
        TupleMap tupleMapAxis1 = new TupleMap(tuplesAxis1);

        // the column positions of the measures in the SQL result set, and the matching measure ids
        int[] catColumnIndices = _rolapInfo.getMeasureIndices();
        String[] measureIds = _rolapInfo.getMeasureIds();

        // find if measures are on axis 0
        boolean measuresOnAxis0 = (axis0Information.getMeasureCount() > 0);

        // generate query
        StringBuffer buff = new StringBuffer();
        buff.append("SELECT * FROM ").append(_summaryTableName);

        // if there is no totals generated, a restriction can be made that will exclude all the
        // rows that may appear in the summary SQL table, but which are currently not displayed.
        if(!_rolapInfo.hasTotals()) {
            int[] catIndices = ArrayUtils.concatenate(axis0Information.getCategoryIndices(), axis1Information.getCategoryIndices());
            buff.append(" WHERE ").append(TYPE_FIELD_NAME).append(" = ").append(calculateTypeValue(catIndices, _rolapInfo.getCategoryCount()));
        }


        java.sql.ResultSet sqlResultSet = executeSQL(buff.toString());
        try {
            while(sqlResultSet.next()) {
                for(int c = 0 ; c < catColumnIndices.length ; c++) {
                    // find index in sqlResultSet and the measure id
                    int currentMeasureColumnSQLIndex = catColumnIndices[c];
                    String currentMeasureId = measureIds[c];

                    // The measure label is part of the tuple key only on the axis that holds the
                    // measures. The other axis is looked up by categories alone.
                    TupleInterface axis0Tuple = tupleMapAxis0.findTuple(buildTotalAxisValues(axis0Information, sqlResultSet, measuresOnAxis0 ? currentMeasureId : null));
                    // Rows whose values match no displayed tuple are skipped. An example is a
                    // total combination that the axis does not show.
                    if(axis0Tuple != null) {
                        int tupleIndex0 = axis0Tuple.getTupleIndex();
                        TupleInterface axis1Tuple = tupleMapAxis1.findTuple(buildTotalAxisValues(axis1Information, sqlResultSet, measuresOnAxis0 ? null : currentMeasureId));
                        if(axis1Tuple != null) {
                            // now that the tuple has been found, and the value has been resolved, passit to the results set
                            int tupleIndex1 = axis1Tuple.getTupleIndex();
                            int cellOrdinal = OLAPUtil.calculateCellOrdinal(resultSetMetadata, new int[] {tupleIndex0, tupleIndex1});
                            Object value = sqlResultSet.getObject(currentMeasureColumnSQLIndex);
                            if(value == null) {
                                value = MISSING_VALUE;
                            }
                            olapDataSet.setCells(cellOrdinal, cellOrdinal, new Object[] { value } );
                        }
                    }
                }
            }
        } finally {
            sqlResultSet.close();
        }
    }


    /**
     * Builds the tuple element names of an axis from the current row of <code>sqlResultSet</code>.
     * @param axisInformation
     * @param sqlResultSet
     * @param measureId null if the measures are not on this axis
     */
    private String[] buildTotalAxisValues(AxisInformation axisInformation, java.sql.ResultSet sqlResultSet, String measureId) throws SQLException {
        int[] indices = axisInformation.getCategoryIndices();
        int tupleSize = indices.length;
        if(measureId != null) {
            tupleSize++;
        }
        // The _TYPE_ bits of this row tell which categories were summarized away. Such a
        // category's value is replaced by the same total label that the name tree holds at that
        // level.
        int type = sqlResultSet.getInt(TYPE_FIELD_NAME);
        int catCount = _rolapInfo.getCategoryCount();
        String[] valuesArray = new String[tupleSize];

        for (int index = 0; index < indices.length; index++) {
            String value = null;
            int columnIndex = indices[index];
            if (isAbsentColumn(columnIndex, type, catCount)) {
                // The first level carries the grand-total label. Deeper levels carry the subtotal
                // label, or the empty label used by grand-total paths.
                if(index == 0) {
                    value = axisInformation.getGrandTotalLabel();
                } else {
                    if(axisInformation.hasSubTotals() ||
                       axisInformation.hasAllTotals()){
                        value = axisInformation.getSubTotalLabel();
                    } else {
                        value = EMPTY_GRAND_TOTAL_LABEL;
                    }

                }
            } else {
                value = handleMissing(sqlResultSet.getString(columnIndex));
            }
            valuesArray[index] = value;
        }
        if(measureId != null) {
            // This label must equal the measure label stored in the axis tree, or the tuple lookup
            // fails.
            valuesArray[tupleSize - 1] = _rolapInfo.getDataItemLabel(measureId);
        }

        return valuesArray;
    }

    /**
     * @param value the value read from the result set
     * @return <code>MISSING_VALUE</code> if <code>value</code> is null, otherwise <code>value</code>
     */
    private static String handleMissing(String value) {
        // Null category values are read as ".", so rows with missing class values still map to
        // tuple names.
        return (value == null) ? MISSING_VALUE : value;
    }


    /**
     * This method indicates whether the category given by <code>categoryIndex</code> is absent from the current row,
     * that is whether its bit is not set in the _TYPE_ field value.
     * @param categoryIndex the index of the category that references the current tuple value
     * @param typeFieldValue the current _TYPE_ field value
     * @param categoryCount the number of categories in the summarized table
     * @return true if the category is absent from the current row, false otherwise
     */
    private static boolean isAbsentColumn(int categoryIndex, int typeFieldValue, int categoryCount) {
        // This is the inverse of calculateTypeValue: a category is absent when its bit at position
        // categoryCount - categoryIndex is clear.
        return ((1 << (categoryCount - categoryIndex)) & typeFieldValue) == 0;
    }


     /**
      * @param tuple
      */
     private static void printTuple(Tuple tuple) throws OLAPException {
         String tupleAsString = "Tuple: depth=" + tuple.getTupleDepth() + ", index=" + tuple.getTupleIndex() + ", coord=" + tuple.getTupleCoordinate() + " { ";
         TupleElementInterface[] names = tuple.getElements(0, tuple.getTupleDepth());
         for (int i = 0; i < names.length; i++) {
             TupleElementInterface name = names[i];
             tupleAsString += (i > 0) ? ", " : "";
             tupleAsString += name.getName();
         }
         tupleAsString += " }";
         Logger.debug(tupleAsString, ProcSummaryROLAPBuilder.class);
     }


     /**
      * @param tuples
      * @throws OLAPException
      */
     private static void printTuples(List tuples) throws OLAPException {
         for(Iterator iter = tuples.iterator() ; iter.hasNext() ; ) {
             Tuple tuple = (Tuple)iter.next();
             printTuple(tuple);
         }
     }


 }
