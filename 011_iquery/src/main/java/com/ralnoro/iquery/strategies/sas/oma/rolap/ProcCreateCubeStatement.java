/*
 * Generates the SAS PROC OLAP source that builds a cube from a WORK view. generateLanguageSource
 * joins two pieces in order: createCubeStatement writes the proc olap header with the METASVR
 * connection options read from getConnections(), and submitCreateStep appends one dimension or
 * measure statement per data item from ROLAPGeneration.getSasCodeDataItems, then closes the step
 * with run;. Measures take their statistic from getStatisticForMeasure, and applyStatistics
 * expands an avg aggregation into three measures.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.metadata.serverprop.Function;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

public class ProcCreateCubeStatement
	extends SASStatementAbstract {

	private SASLibrary _owningDataBase;

	/**
	 * Statistic used when a data item has no aggregation, or when its function id has no entry in
	 * functionNameIdMap.
	 */
	private static final String DEFAULT_STATISTIC = "sum";

	/**
	 * Placeholder {0} is not referenced, so the data view is WORK.<cube name>VIEW. It matches the
	 * view that ProcCreateSQLViewStatement writes only when that view name equals the cube name.
	 * The header ends without run; because submitCreateStep supplies it.
	 */
	protected static final String createTemplate = "proc olap data=WORK.{1}VIEW cube={2} path=\"{3}\";\n" +
			"METASVR HOST=\"{4}\" PORT={5} PROTOCOL=BRIDGE USERID=\"{6}\" PW=\"{7}\" REPOSITORY=\"{8}\" OLAP_SERVER=\"{9}\"; ";
	/**
	 * With column REGION and an empty sort this yields dimension DREGION hierarchies=(DREGION) ;
	 * hierarchy DREGION levels=(REGION); which is a one-level dimension named after the column.
	 */
	protected static final String dimensionTemplate = "\ndimension D{0} hierarchies=(D{0}) {1}; hierarchy D{0} levels=({0}); ";
	protected static final String dimensionTimeTemplate = "\ndimension D{0} hierarchies=(D{0}) {1} type=time; hierarchy D{0} levels=({0}); ";
	/**
	 * With column SALES and stat sum this yields measure SALES_sum column=SALES stat=sum. The
	 * caller then adds any format text and a semicolon.
	 */
	protected static final String measureTemplate = "\nmeasure {0}_{1} column={0} stat={2}  ";
	protected static final String sortTemplate = "sort_order={0}";
	protected static final String formatTemplate = "format={0}";

	private ROLAPFactoryInterface _rolapFactory;

	public ProcCreateCubeStatement() {
		super();
	}

	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory) {
		_rolapFactory = rolapFactory;
	}


	/**
	 * Maps the item's aggregation function id through functionNameIdMap. For example, an id mapped
	 * to avg gives avg, while no aggregation or an unmapped id gives sum.
	 */
	public static String getStatisticForMeasure(DataItem dataItem)
		throws GenerationException {

		String statistic = DEFAULT_STATISTIC;
		Function function = dataItem.getAggregationType();
		if (null != function) {
			String funcName = (String) SASStatementAbstract.functionNameIdMap.get(
				function.getFunctionNameID());					
			if (null != funcName) {
				statistic = funcName;
			}
		}
		return statistic;
	}

	/**
	 * Walks the data items in list order, so the dimensions and measures appear in the same order
	 * as the items. An empty list yields just run;.
	 */
	protected String submitCreateStep() throws GenerationException {

		String stat;

		List sasCodeDataItems = ROLAPGeneration.getSasCodeDataItems(getDataSelection());
		StringBuffer proc = new StringBuffer();
		Iterator iter = sasCodeDataItems.iterator();

		while (iter.hasNext()) {
			String format = "";
			DataItem dataItem = (DataItem) iter.next();
			// One array is reused for every template of this item. Each use sets the slots it
			// reads right before formatting, so the order of the assignments below matters.
			Object[] parameterFormat = new Object[3];
			String execFormat = dataItem.getFormat();
			// A null or empty format leaves the format option out entirely.
			if ((null != execFormat) && (execFormat.length() > 0)) {
				parameterFormat[0] = execFormat;
				format = MessageFormat.format(formatTemplate, parameterFormat);
			} else {
				format = "";
			}
			stat = "";
			String sort = "";
			// The sort direction is looked up in sortHash, and a non-empty result becomes
			// sort_order=<value> on a dimension.
			DataItemActionType execSort = dataItem.getSortDirection();
			if (null != execSort) {
				stat = (String) SASStatementAbstract.sortHash.get(execSort);
			}
			if (stat.length() > 0) {
				parameterFormat[0] = stat;
				sort = MessageFormat.format(sortTemplate, parameterFormat);
			}
			int columnType = dataItem.getExpressionType();
			String columnName = dataItem.getResultSetID();
			// Expression type 2 splits on usage: category items become dimensions and any other
			// usage becomes measures. Types 3 and 4 always become dimensions, with 4 adding
			// type=time. Measures never carry a sort, and dimensions never carry a format.
			if (columnType == 2) {
				DataItemActionType usage = dataItem.getUsage();
				if (usage == DataItemActionType.USAGE_CATEGORY) {
					parameterFormat[0] = columnName;
					parameterFormat[1] = sort;
					proc.append(MessageFormat.format(dimensionTemplate, parameterFormat));
				} else {
					applyStatistics(
						parameterFormat,
						columnName,
						dataItem,
						format,
						proc);
				}
			} else if (columnType == 3) {
				parameterFormat[0] = columnName;
				parameterFormat[1] = sort;
				proc.append(MessageFormat.format(dimensionTemplate, parameterFormat));
			} else if (columnType == 4) {
				parameterFormat[0] = columnName;
				parameterFormat[1] = sort;
				proc.append(MessageFormat.format(dimensionTimeTemplate, parameterFormat));
			} else {
				// Any other expression type stops generation of the whole cube, since nothing is
				// appended for it.
				throw new GenerationException(
					columnName
						+ " columType="
						+ columnType
						+ " is unrecognized.");
			}
		} // while
		// Closes the proc olap step opened by createCubeStatement.
		proc.append("\nrun;\n");
		return proc.toString();
	}

	/**
	 * Appends the measure statements for one item to proc and returns only the last one appended;
	 * submitCreateStep ignores the return value.
	 */
	protected String applyStatistics(
		Object[] parameterFormat,
		String columnName,
		DataItem dataItem,
		String format,
		StringBuffer proc)
		throws GenerationException {

		String measure = "";
		parameterFormat[0] = columnName;
		parameterFormat[1] = getStatisticForMeasure(dataItem);
		// An avg aggregation yields three measures. For SALES these are SALES_n stat=n, SALES_avg
		// stat=avg and SALES_sum stat=sum, each with the same format.
		if (parameterFormat[1].equals("avg")) {
			parameterFormat[1] = "n";
			parameterFormat[2] = parameterFormat[1];
			String member_0 =
				MessageFormat.format(measureTemplate, parameterFormat);
			proc.append(member_0 + format + ";");
			parameterFormat[1] = "avg";
			parameterFormat[2] = parameterFormat[1];
			String member_1 =
				MessageFormat.format(measureTemplate, parameterFormat);
			proc.append(member_1 + format + ";");
			parameterFormat[1] = "sum";
			parameterFormat[2] = parameterFormat[1];
			String member_2 =
				MessageFormat.format(measureTemplate, parameterFormat);
			// The sum measure is not appended here; the shared append after the if-else adds it.
			measure =
				member_2 + format + ";";
		} else {
			parameterFormat[2] = parameterFormat[1];
			String member_3 =
				MessageFormat.format(measureTemplate, parameterFormat);
			measure =
				member_3 + format + ";";
		}
		proc.append(measure);
		return measure;
	}

	/**
	 * Reads every connection value before formatting, so a lookup failure aborts before any text
	 * is produced. Each failure type is rewrapped with its own resource message.
	 */
	private String createCubeStatement() throws MetadataException, GenerationException {
		String pw = null;
		String port = null;
		String path = null;
		String userId = null;
		String repository = null;
		String olapServer = null;
		String host = null;
		try {
			port = getConnections().getOMRConnectionInformation().getPortNumber();
			userId = getConnections().getOMRConnectionInformation().getUserName();
			pw = getConnections().getOMRConnectionInformation().getPassword();
			host = getConnections().getOMRConnectionInformation().getHostName();
			path = getConnections().getOlapDataPath();
			olapServer = getConnections().getOlapSchemeName();
			repository = getConnections().getRepositoryName();
		} catch (GenerationException ex) {
			throw new GenerationException(ex, IQDataServicesResourceBundle.getStringResource("ProcCreateCubeStatement.createCubeStatement.GenerationException.txt"));
		} catch (ConnectionInformationException ex) {
			throw new GenerationException(ex, IQDataServicesResourceBundle.getStringResource("ProcCreateCubeStatement.createCubeStatement.ConnectionInformationException.txt"));
		}
		// The arguments fill placeholders {0} to {9} in the order passed. Port is a String, so
		// MessageFormat inserts it without number grouping.
		return MessageFormat.format(
			createTemplate,
			getOwningDataBase().getLibref(),
			getCubeName(),
			getCubeName(),
			path,
			host,
			port,
			userId,
			pw,
			repository,
			olapServer);
	}

	/**
	 * The header comes first, then the body. A GenerationException from either step, including one
	 * already wrapped in createCubeStatement, is wrapped again here.
	 */
	protected String generateLanguageSource() throws GenerationException {
		String createString = null;
		String submitString = null;
		try {
			createString = createCubeStatement();
			submitString = submitCreateStep();
		} catch (MetadataException ex) {
			throw new GenerationException(ex, IQDataServicesResourceBundle.getStringResource("ProcCreateCubeStatement.generateLanguageSource.MetadataException.txt"));
		} catch (GenerationException ex) {
			throw new GenerationException(ex, IQDataServicesResourceBundle.getStringResource("ProcCreateCubeStatement.generateLanguageSource.GenerationException.txt"));
		}
		return createString + submitString;
	}

	public SASLibrary getOwningDataBase() {
		return _owningDataBase;
	}
	public void setOwningDataBase(SASLibrary dataInterface) {
		_owningDataBase = dataInterface;
	}

} // class
