package com.ralnoro.iquery.strategies.sas.oma.olap;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesFactory;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.ConnectionRecycler;
import com.ralnoro.iquery.execution.OLAPConnectionResource;
import com.ralnoro.iquery.execution.UserSessionConnectionDecorator;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution.instructions.MDXInstruction;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.generation2.QueryGeneration;
import com.ralnoro.iquery.generation2.instructions.ConnectInstruction;
import com.ralnoro.iquery.metadata.IQMetadataResourceBundle;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResource;
import com.ralnoro.iquery.metadata.business.BusinessQueryActionType;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemReference;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSource;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.business.Reason;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.StructureOfDataItem;
import com.ralnoro.iquery.metadata.business.step.CompoundStep;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemDataBasedFilter;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemMemberFilter;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemRankFilter;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.CompoundConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ConditionalRelationType;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.olap.DataBasedFilterExpression;
import com.ralnoro.iquery.metadata.expr.olap.MemberFilterExpression;
import com.ralnoro.iquery.metadata.physical.Connection;
import com.ralnoro.iquery.metadata.physical.Credentials;
import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.Dimension;
import com.ralnoro.iquery.metadata.physical.Hierarchy;
import com.ralnoro.iquery.metadata.physical.Level;
import com.ralnoro.iquery.metadata.physical.Measure;
import com.ralnoro.iquery.metadata.physical.OlapSchema;
import com.ralnoro.iquery.metadata.physical.oma.OMAOlapSchema;
import com.ralnoro.iquery.strategies.sas.oma.olap.step.DataBasedFilter;
import com.ralnoro.iquery.strategies.sas.oma.olap.step.MemberFilter;
import com.ralnoro.iquery.strategies.sas.oma.olap.step.StepManager;
import com.ralnoro.iquery.strategies.sas.oma.relational.CodeGenerationInterface;
import com.ralnoro.iquery.util.BusinessQueryOLAPUtil;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.sasmdx.Metadata;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generates the MDX query for an OLAP data selection.
 * 
 */
public class MDXGeneration implements CodeGenerationInterface {

	/**
	 * Instance of QueryGeneration object.
	 */
	protected static QueryGeneration parent;
	
	/**
	 * Instance of the Business Model.
	 */
	private DataSelection model;
	
	/**
	 * A Map to keep track of the result items that are added to the query.
	 */
	protected Map resultItemMap;
	
	/**
	 * A Map that will track the prefix id for each result item label. 
	 * These will be the label in their modal <b>&1id</b>. 
	 * The key to the map is the label, the value will be the id. 
	 */
	protected Map prefixMap;
	
	/**
	 * A Map that will track all the filters and parts of filters that were not added as result items, but 
	 * are in the expression of another result item.
	 */
	private Map filterDataItemMap;    
	
	/**
	 * Contain the MDX string which is needed to generate the MDX expression
	 * for multiple measures.
	 */
	private StringBuffer multipleMeasures;

	/**
	 * Boolean to track if multiple measures are needed.   Set to false to default to one measure.
	 */
	private boolean isMultipleMeasures = false;
	
	/**
	 * The total generator of the last totaled result item.
	 */
	private BusinessQueryTotal totalQuery = null;
	
	/**
	 * Container to track the total syntax for the dimension on the rows.
	 */
	List grandTotalDimensionRowList = new ArrayList();
	
	/**
	 * Container to track the total syntax for the dimension on the columns.
	 */
	List grandTotalDimensionColumnList = new ArrayList();
	
	/**
	 * Container to track the total names for the rows only as they can be used when a set of defined members 
	 * have been added as well.
	 */
	List grandNameDimensionRowList = new ArrayList();
	
	/**
	 * Container to track the total names for the columns only as they can be used when a set of defined members 
	 * have been added as well.
	 */
	List grandNameDimensionColumnList = new ArrayList();  
	
	/**
	 * Boolean used to determine if the total for only a single measure is on the rows.
	 */
	private boolean oneMeasureTotaledRow = false;
	
	/**
	 * Boolean used to determine if only measures are on the rows.
	 */
	private boolean onlyMeasuresOnRow = false;
	
	/**
	 * Boolean to determine if the row portion of the SELECT clause has many items on it.
	 */
	private boolean manyRows = false;
	
	/**
	 * Boolean to determine if the column portion of the SELECT clause has many items on it.
	 */
	private boolean manyColumns = false;
	
	/**
	 * Boolean to determine if all the measures are in the SELECT on the columns.  
	 */
	boolean onlyMeasuresOnColumn = true;
	
	/**
	 * Boolean used to determine if the NON EMPTY of the columns is handled by the grand total.
	 */
	private boolean nonEmptyTotalColumn = false;
	
	/**
	 * Contains the Role that the measure is being placed.
	 */
	private Role roleInMeasure = null;
	
	/**
	 * Contains the MetadataInterface. 
	 */
	private MetadataInterface metaI = null;
	
	/**
	 * Boolean used to determine if the total for only a single measure is on the columns.
	 */
	private boolean oneMeasureTotaledColumn = false;
	
	/**
	 * Boolean to track if every item on the columns is a totaled measure and there is more than one of them.
	 */
	private boolean addMeasureAcross = false;
	
	/**
	 * Boolean to make sure the [MultipleMeasures] set is added to the grand total only once.
	 */
	boolean multipleMeasureProcess = true;
	
	/**
	 * Generate the MDX instruction for the businessModel/dataSelection passed in.
	 * @param model the model to generate the instructions for
	 * @param engineName the name of the engine.   This is an unused param.
	 * @return the ExecutionInstructionInterface object for the model passed in.
	 */
	public ExecutionInstructionInterface generateInstructions(DataSelection model, String engineName) throws GenerationException {
		
		this.model = model;
		// The session is opened before the validity check, so a connection is requested even for a
		// selection that is then rejected. A null result is allowed: hierarchy expressions then
		// open their own metadata connection from the cube's connection details.
		metaI = setISession(model);
		
		// Return exception if the data selection is not valid
		if(model.isValid() != true) {
			// Every reason is logged before the single generic exception is thrown, so the log
			// carries the detail the exception lacks.
			List reasons = model.getReasonsNotValid();
			Iterator iter = reasons.iterator();
			while(iter.hasNext()) {
				Reason reason = (Reason)iter.next();
				Logger.error(reason.getReasonString(), this);
			}
			throw new GenerationException(IQDataServicesResourceBundle.getStringResource("MDXGenerationInvalidRole.txt"));
		}
		
		/////////////////////////////////////////
		// STRUCTURAL PIECE
		/////////////////////////////////////////
		StringBuffer mdx = new StringBuffer();
		// The four clauses must be built in this order. buildWITHClause fills resultItemMap,
		// filterDataItemMap, prefixMap, totalQuery, the grand total lists and the measure flags.
		// The SELECT and WHERE builders read those fields instead of working them out again.
		mdx.append(buildWITHClause());
		mdx.append(buildSELECTClause());
		mdx.append(buildFROMClause());
		mdx.append(buildWHEREClause());
				
		// Create the ExecutionInstructionInterface object to hold the instructions
		ExecutionInstructionInterface eii = createExecutionInstructionInterface(model, mdx, getLogicalServer());
		Logger.info("MDX: "+eii, this);
		return eii;
	}
	
	/**
	 * Retrieve an instance of MetaI class if a OLAP connection is enabled for the business query.
	 * Since the DataSelection needs to be set for certain clauses of the MDX and the session information 
	 * is held within that object, it is passed in as a parameter.
	 * @param model The DataSelection class.
	 * @return An instance of the MetadataInterface class which has all the necessary attributes 
	 * to connect to a OLAP cube data source.
	 */
	protected MetadataInterface setISession(DataSelection model) {
		SessionContextInterface session = model.getSession();
		ConnectionRecycler recycler = null;
		Metadata metadata = null;
		try {
			recycler = ConnectionRecycler.getInstance(session);
		} catch (RemoteException e) {
			Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
		}
		// Only the first cube data source is used.
		List dataSourceList = model.getObjects(true, DataSourceCube.class);
		// assume one datasource for each queryType because application is
		// designed to create one datasource.
		RetrievalPolicy retrievalPolicy = new RetrievalPolicy();
		retrievalPolicy.getConnectionConfiguration().setConnectionLifetime(1);
		
		if (dataSourceList.size() > 0) {
			DataSourceCube cubeDataSource = (DataSourceCube) dataSourceList.get(0);
			try {
				LogicalServer logicalServer= ((cubeDataSource).getServer()).getLogicalServer();
				DataSelection iqSelection = model;
				ISession iSession=null;
				if (recycler != null) {
					ConnectionInterface connection = recycler.getConnection(iqSelection,logicalServer, retrievalPolicy);
					// The connection may come wrapped in a UserSessionConnectionDecorator; only
					// one level of wrapping is unwrapped to reach the OLAP resource.
					if (connection instanceof UserSessionConnectionDecorator) {
						UserSessionConnectionDecorator conn = (UserSessionConnectionDecorator) connection;
						ConnectionInterface conn2 = conn.getComponent();
						if (conn2 instanceof OLAPConnectionResource) {
							OLAPConnectionResource olapConnection = (OLAPConnectionResource) conn2;
							iSession = olapConnection.getSession();
						}
					} else if (connection instanceof OLAPConnectionResource) {
						OLAPConnectionResource olapConnection = (OLAPConnectionResource) connection;
						iSession =olapConnection.getSession();
					}
					if(iSession!= null) {
						metadata = new Metadata(iSession);
					}
				}
			} catch (MetadataException e) {
				// Every lookup failure is logged and yields a null result; nothing is thrown to
				// the caller.
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (ServiceException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (RemoteException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (ConnectionFactoryException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (OLAPException e) {
				Logger.error(e.getLocalizedMessage(),MDXGeneration.class, e);
			}
		} else {
			Logger.error(IQMetadataResourceBundle.getStringResource("BusinessQueryOLAPUtilNoDataSource.txt"), MDXGeneration.class);
		}
		return metadata;
	}
	
	
	/**
	 * This method is called to create an ExecutionInstructionInterface object. The subclasses
	 * should override this method to create the proper ExecutionInstructionInterface java object.
	 * 
	 * @param dataSelection The data selection that instructions are based from.
	 * @param mdx The MDX that is part of the instructions being created.
	 * @param server The backend server.
	 * @return Return the ExecutionInstructionInterface object representing the MDX query.
	 */
	protected ExecutionInstructionInterface createExecutionInstructionInterface(DataSelection dataSelection, StringBuffer mdx, LogicalServer server) {
		return new MDXInstruction(server, dataSelection, mdx.toString(), null);
	}

	/**
	 * Get the business model that this strategy was built from.
	 * 
	 * @return the businessModel
	 */
	protected DataSelection getModel() {
		return model;
	}
			
	/**
	 * Build the MDX WITH clause.
	 * 
	 * @return A string containing the WITH clause.
	 */
	protected String buildWITHClause() throws GenerationException {
	
		try {
			String mdxWithClause;
			// Build the structure of the WITH clause.
			StringBuffer mdxWith = new StringBuffer();
		    mdxWith.append("WITH");
		 
		    // These maps are created anew on every WITH build. LinkedHashMap keeps entries in the
		    // order the items were added.
		    resultItemMap = new LinkedHashMap();
		    filterDataItemMap = new LinkedHashMap();
		    prefixMap = new LinkedHashMap();
	
			// Get the complete list of result items
			List resultItems = model.getResultItems();
			
			// Two passes run over the same list. The first counts items per axis and assigns label
			// ids in prefixMap. The second writes the definitions and relies on those counts and
			// ids being complete.
			Iterator resultItemIter = resultItems.iterator();
			Iterator iterateResultItems = resultItems.iterator();
			
			/* 
			 * Process the filters if any on fields that were added in the display and condition pane will be handled
			 * in this method. 
			 */
			String partFilterMDX = addPartsFiltersWithoutResultItems(resultItems);
		    if(partFilterMDX.length() != 0) {
		    	mdxWith.append(partFilterMDX);
		    }
		           
		    /*
		     * Process the filters on fields that were added only in the condition pane.   This is handled
		     * within this method.
		     */
		    String partStepsMDX = addPartsStepsWithoutResultItems(resultItems);
		    if(partStepsMDX.length() != 0) {
		    	mdxWith.append(partStepsMDX);
		    }
		    
		    multipleMeasures = new StringBuffer();
		    int measureCountFlag = 0, measureCount = 0, setCounterRow = 0, setCounterColumn = 0;  
		    String totalType = "TOTAL_NONE", colTotal = model.getTotalType(Role.COLUMN), rowTotal = model.getTotalType(Role.ROW);
		    int measureOnRowCount = 0, measureOnColCount = 0, measureTotalCount = 0, measureOnlyOnRows = 1, orphan = 1;
		   // Count the items on the rows and columns and assign the label ids.
		   while (iterateResultItems.hasNext()) { 
				DataItem resultItem = (DataItem)iterateResultItems.next();
		        String key = resultItem.getLabel();
		        String labelId = "";
				// Labels are keyed in lower case, so "Sales" and "sales" share one id sequence. A
				// repeated label is stored as its previous id plus one: a label first given "1"
				// and seen again is stored as "2". The second pass reads only the final stored
				// value, so any value above 1 marks a label whose items each need their own id.
				if (prefixMap.containsKey(key.toLowerCase())) {
			    	String  currentId = (String) prefixMap.get(key.toLowerCase());
			    	prefixMap.remove(key.toLowerCase());
			    	int newId = new Integer (currentId).intValue() + 1;
			    	orphan= newId;
			    	labelId = "" + orphan;
			    } else {
			    	labelId = "" + orphan;
			    }
				prefixMap.put(key.toLowerCase(), labelId);
				Role resultItemRole = model.getResultItemRole(resultItem);
				StructureOfDataItem dataItemStructure = resultItem.getStructure();
	            if (dataItemStructure == StructureOfDataItem.STRUCTURE_MEASURE) {
	            	// After the loop this holds the role of the last measure in the list. The
	            	// flags below and the grand total lists use that one role for all measures.
	            	roleInMeasure = resultItemRole;
	            }
	            // Count the measures that are not on an axis without totals
				if ((!(colTotal.equalsIgnoreCase("TOTAL_NONE") || colTotal == null) || resultItemRole != Role.COLUMN)
						&& (!(rowTotal.equalsIgnoreCase("TOTAL_NONE") || rowTotal == null) || resultItemRole != Role.ROW)
						&& dataItemStructure == StructureOfDataItem.STRUCTURE_MEASURE) {
					measureTotalCount++;
				}
				
				// measureOnColCount counts every item on the columns, measures or not.
				// measureOnRowCount likewise counts every row item.
				if (resultItemRole == Role.COLUMN) {
					measureOnColCount++;
					if ( measureOnColCount > 1){
						manyColumns = true;
					 }
				} else if (resultItemRole == Role.ROW) {
					if (dataItemStructure != StructureOfDataItem.STRUCTURE_MEASURE) {
						measureOnlyOnRows = 0;
					}	
					
					// The test runs before the increment, so manyRows turns true only at the third
					// row item. manyColumns, by contrast, turns true at the second column item.
					if ( measureOnRowCount > 1){
						manyRows = true;
					}	
					measureOnRowCount ++;
				}
			
	            if (( dataItemStructure != StructureOfDataItem.STRUCTURE_MEASURE) && resultItemRole == Role.COLUMN) {
					onlyMeasuresOnColumn = false;
				}   
	            
		   }
		   
				// Only the first matching case applies, so at most one of these four flags is set.
				// For example, one totaled measure with two row items sets oneMeasureTotaledRow,
				// and the later cases are not tested.
				if (measureOnRowCount < 3 && measureTotalCount == 1 && roleInMeasure == Role.ROW) {
					oneMeasureTotaledRow = true;
				} else if (measureOnColCount < 3 && measureTotalCount == 1 && roleInMeasure == Role.COLUMN) {
					oneMeasureTotaledColumn = true;
				    
				} else if (measureOnColCount == measureTotalCount && measureTotalCount > 1 && roleInMeasure == Role.COLUMN){ 
					addMeasureAcross = true;
				} else if (measureOnlyOnRows == 1 && roleInMeasure == Role.ROW) {
				    onlyMeasuresOnRow = true;
				}
		   Map labelIds = new LinkedHashMap();
		    while (resultItemIter.hasNext()) {   
		    	
		        StringBuffer coreExpression = null;
		        String calculatedMember = null;
		        String newSet = null;
		        String combinedSetExpr = null; 
		        boolean include = false;
		        // Get data item and data item information.				
				DataItem resultItem = (DataItem)resultItemIter.next();
				String key = resultItem.getLabel();
				String labelId = "1";
		
	            //get the current id for the string (ie "Quantity")
	            String  currentId = (String) prefixMap.get(key.toLowerCase());
	            // if the label is used more than once, it needs a unique id
	            if (new Integer (currentId).intValue() > 1) {
	            	int newId = 1;
	            	//build a new unique key for labelIds hashmap
	            	String uniqueKey = key + newId;
	            	//test to see if this is unique
	            	boolean test = labelIds.containsKey(uniqueKey.toLowerCase());
	            	while (test) {
	            	    newId ++;
	            	    uniqueKey = key + newId;
	                    test = labelIds.containsKey(uniqueKey.toLowerCase());
	            	}
	            	//this is the actual unique name used for this label
	            	labelId = newId+"";
	            	//once this test is finished, the key has a unique name"Quanity5", and the labelId holds the value "5"
	                labelIds.put(uniqueKey.toLowerCase(), labelId);
				
	                labelId = "" + newId;
	            }

				// The MDX name is built here. A measure becomes [Measures].[&<id><label>], a
				// background item becomes [<dimension>].[&<id><label>], and any other item becomes
				// a named set [&<id><label>]. For example, a measure labeled Sales with id 1
				// becomes [Measures].[&1Sales]. The id keeps names apart when the same label is
				// used by items that are filtered or totaled differently.
				coreExpression = new StringBuffer();
	            coreExpression.append("");
	            
				// The expression in the WITH clause is processed differently based on the structure of the data item.
			    // Measures are under the [Measures] dimension in MDX, background items are under dimensions and the rest are sets.
				Role resultItemRole = model.getResultItemRole(resultItem);
				StructureOfDataItem dataItemStructure = resultItem.getStructure();
	            if (dataItemStructure == StructureOfDataItem.STRUCTURE_MEASURE) {
	            	
	            	mdxWith.append(" ");
	            	mdxWith.append("MEMBER");
	            	mdxWith.append(" ");
	            	
	                coreExpression.append("[");
					coreExpression.append("Measures");
					coreExpression.append("].[");
					
					// The [MultipleMeasures] set header is written once, by the first measure.
					// Every measure then appends its name followed by ", ". The set reaches the
					// WITH clause only when there are two or more measures.
					if (measureCountFlag == 0) {
						measureCountFlag = 1;
						
						multipleMeasures.append(" ");
						multipleMeasures.append("SET [MultipleMeasures] AS");
						multipleMeasures.append(" '{");
					}	
					
					multipleMeasures.append("[");
					multipleMeasures.append("Measures");
					multipleMeasures.append("].[");
					// Add ampersand to name.
					multipleMeasures.append("&");
					multipleMeasures.append(labelId);
					// Single quotes in the label are doubled because the set definition sits
					// inside a single-quoted AS string. A null return means the label had no quote
					// and is used as it is.
					String expr = replaceQuoteWithDoubleQuote(key);
					if (expr != null) {
						multipleMeasures.append(expr);
					} else {
						multipleMeasures.append(key); 
					}
					multipleMeasures.append("], ");
					measureCount += 1;
					
					if (resultItemRole == Role.COLUMN) {
					    include = true;
					} else if (resultItemRole == Role.ROW) {
						include = true;
					}
					
				} else if (model.getResultItemRole(resultItem) == Role.BACKGROUND) {
					
					mdxWith.append(" ");
	            	mdxWith.append("MEMBER");
	            	mdxWith.append(" ");
	            	
	                coreExpression.append("[");
					coreExpression.append(BusinessQueryOLAPUtil.getDimensionName(model, resultItem));
					coreExpression.append("].");
					coreExpression.append("[&");
					coreExpression.append(labelId);
				} else {
					mdxWith.append(" ");
	            	mdxWith.append("SET");
	            	mdxWith.append(" ");
	            	
					coreExpression.append("[");
	            	coreExpression.append("&");
	            	coreExpression.append(labelId);
	            	include = true;
	            	if (resultItemRole == Role.COLUMN) {
						setCounterColumn ++;
					} else if (resultItemRole == Role.ROW) {
						setCounterRow ++;
					}
				}
				
				if (dataItemStructure == StructureOfDataItem.STRUCTURE_MEASURE) {
					// Add ampersand to name. If the measure items have filters and totals associated, the MDX name needs 
					// to manipulated to make unique. IF not measure names would be identical.
				    coreExpression.append("&");
				    coreExpression.append(labelId);
				}
				coreExpression.append(key);
				coreExpression.append("]");
				
			    boolean addSet = true;
			    
				String calculatedMemberExpression = null;

			    // Check to see if total was defined by user on this dimensional item.   Totals need to be appended to the WITH clause.
				if (resultItemRole == null) {
					include = false;
				} else if (resultItemRole == Role.HIDDEN) {
					include = false;
				} else if (resultItemRole == Role.BACKGROUND) {
					include = false;
				} else if (resultItemRole == Role.PAGE) {
					include = false;
				} 
				
				if (include == true) {
				   // totalType is declared outside the loop, so it keeps the value of the last
				   // included item. The measure check below still reads that value for later
				   // items.
				   totalType = model.getTotalType(resultItemRole);
					
				   if (!totalType.equalsIgnoreCase("TOTAL_NONE") && !(totalType == null) && totalType.length() != 0) {
					 //The calculatedMemberExpression needs to be sent before manipulation to show all total MDX functions supported. 
					   calculatedMemberExpression = coreExpression.toString();
					   String totalLabel = model.getTotalLabel(resultItemRole, totalType);
					   // totaltypes are built here
					   if (totalType.equals("ALLTOTAL")) {
						   if (resultItemRole == Role.ROW && setCounterRow > 1) {
							   totalLabel = model.getTotalLabel(resultItemRole, "SUBTOTAL");
						   } else if (resultItemRole == Role.COLUMN && setCounterColumn > 1) {
							   totalLabel = model.getTotalLabel(resultItemRole, "SUBTOTAL");
						   }
					   } else if (resultItemRole == Role.COLUMN) {
						   if (totalType.equals("GRANDTOTAL") && setCounterColumn > 1 && !oneMeasureTotaledColumn) {
							   totalLabel = " ";
						   }
					   } else if (totalType.equals("GRANDTOTAL") && setCounterRow > 1 && !oneMeasureTotaledRow) {
						   totalLabel = " ";
					   }
					   // totalQuery is replaced for each totaled item, so after the loop it
					   // belongs to the last one. The SELECT clause uses it to build the grand
					   // total unions for both axes.
					   totalQuery = new BusinessQueryTotal(resultItem, totalType, totalLabel, calculatedMemberExpression);
					   calculatedMember = totalQuery.generateWITHMDXMember();
					   if (calculatedMember != null) {
						   newSet = totalQuery.generateWITHMDXSet();
					   }
					
					int totalTypeCount = 0;
					
					if (resultItemRole == Role.COLUMN) {
						totalTypeCount = setCounterColumn;
					} else if (resultItemRole == Role.ROW) {
						totalTypeCount = setCounterRow;
					}
					  
					// special processing occurs here for totaling certain total types depending on if members have been included in the query.
					 if (totalType.equals("ALLTOTAL")){
						 if (calculatedMember != null && newSet != null) {
							 combinedSetExpr = totalQuery.generateWITHMDXCombinedSet();
							 addSet = false;
							 calculatedMemberExpression = totalQuery.getTotalSetMDX();
						 }
					 } else if (totalType.equals("SUBTOTAL") && totalTypeCount > 1) {
						    if (calculatedMember != null && newSet != null) {
							    combinedSetExpr = totalQuery.generateWITHMDXCombinedSet();
							    addSet = false;
							    calculatedMemberExpression = totalQuery.getTotalSetMDX();
						    }
					 } else if (totalType.equals("GRANDTOTAL")) {
						 calculatedMemberExpression = totalQuery.getTotalSetMDX();
						 if (resultItemRole == Role.ROW) {
						    // only add the grand total column and measure dimension or 1 is on the rows
						        if (measureOnRowCount == 2 && oneMeasureTotaledRow) {
						        	combinedSetExpr = totalQuery.generateWITHMDXCombinedSet();
						        	if (combinedSetExpr != null) {
						        		addSet = false;
						        		calculatedMemberExpression = totalQuery.getTotalSetMDX();
						        	}
							    } else {
							    	 if (calculatedMemberExpression != null ) {
							    		grandTotalDimensionRowList.add(calculatedMemberExpression);
							    	 }
							    	grandNameDimensionRowList.add(resultItem);
							    } 
							 
						 } else if (resultItemRole == Role.COLUMN) {
							 // only add the grand total column and measure dimension or 1 is on the columns
							 if (measureOnColCount == 2 && oneMeasureTotaledColumn) { 
								 combinedSetExpr = totalQuery.generateWITHMDXCombinedSet();
						        	if (combinedSetExpr != null) {
						        		addSet = false;
						        		calculatedMemberExpression = totalQuery.getTotalSetMDX();
						        	}
							 } else {
								 if (calculatedMemberExpression != null ) {
									 grandTotalDimensionColumnList.add(calculatedMemberExpression);
								 }
								 grandNameDimensionColumnList.add(resultItem);
								 
							 }
						 } 
					 }
				   }
				}
					 
					 // multiple measures processing occurs below.
					 if ((totalType.equalsIgnoreCase("TOTAL_NONE") 
							&& resultItemRole == Role.COLUMN) || 
							(dataItemStructure != StructureOfDataItem.STRUCTURE_MEASURE) ) {
					 } else {
						if (measureTotalCount == 1 && !addMeasureAcross) {
							StringBuffer measureName = new StringBuffer();
							measureName.append("[");
							measureName.append("Measures");
							measureName.append("].[");
							
							String measureKey = resultItem.getLabel();
							
			            	//get the current id for the string (ie "Quantity")
							String  currentMeasureId = labelId;
							measureName.append("&");
							measureName.append(currentMeasureId);
							measureName.append(measureKey);
							measureName.append("]");
							String measureCore = measureName.toString();
							
					    	if (roleInMeasure == Role.COLUMN){ //Measure on Column
					    		grandTotalDimensionColumnList.add(measureCore);
					    	} else if (roleInMeasure == Role.ROW){
					    		grandTotalDimensionRowList.add(measureCore);
					    	}
						} else if (multipleMeasureProcess == true && measureTotalCount > 1 && !addMeasureAcross) {
							StringBuffer measures = new StringBuffer();
							measures.append("[");
							measures.append("MultipleMeasures");
							measures.append("]");
							
							String multipleMeasureCore = measures.toString();
					    	
							if (roleInMeasure == Role.COLUMN){ //Measure on Column
								grandTotalDimensionColumnList.add(multipleMeasureCore);
					    	} else if (roleInMeasure == Role.ROW){
					    		grandTotalDimensionRowList.add(multipleMeasureCore);
					    	}
							multipleMeasureProcess = false;
						}
						grandNameDimensionColumnList.add(resultItem);
					}
				// The SELECT clause writes whatever resultItemMap holds for each item, so the
				// entry must be either the plain name or the total set MDX.
				if (addSet == true) {
					resultItemMap.put(resultItem, coreExpression.toString());
				} else {
					 resultItemMap.put(resultItem, calculatedMemberExpression);
				}
				mdxWith.append(coreExpression.toString());
			    mdxWith.append(" ");
			    mdxWith.append("AS");
			    mdxWith.append(" '");
			    
			    // Process filters in the expression of a result item.
			    String exprBuffer = addFilterItemToDataItem(resultItem, buildCoreExpressionWithMetaI(resultItem, metaI));
			    
				// Apply the steps of the data item
				List dataItemStepList = resultItem.getSteps();
				if (dataItemStepList != null && dataItemStepList.size() > 0) {
					    exprBuffer = new StepManager(resultItem).generateMDX(model, exprBuffer);  
				}
			    
				// Apply the sorting of the data item
				exprBuffer = DataItemSort.generateMDX(exprBuffer, resultItem);
				String expr = replaceQuoteWithDoubleQuote(exprBuffer);
				if (expr != null) {
					exprBuffer = expr;
				} 
				// A background item that resolves to more than one member is wrapped in AGGREGATE.
				// This defines a single member that can stand in the WHERE tuple.
				if (dataItemStructure != StructureOfDataItem.STRUCTURE_MEASURE && (resultItemRole == Role.BACKGROUND)) {
					
					if (IQDataServicesFactory.newService(model.getMetadataService()).getMembers(resultItem, -999).size() > 1) {
						mdxWith.append("AGGREGATE");
						mdxWith.append("(");
						mdxWith.append(exprBuffer);
						mdxWith.append(")");
					} else {
						mdxWith.append(exprBuffer);
				    }
				} else {
				    mdxWith.append(exprBuffer);
				}
			    mdxWith.append("'");
			    // Append format string if one exists.
			    String formatAttr = resultItem.getFormat();
			    if (formatAttr != null && formatAttr.length() > 0) {
			    	mdxWith.append(", FORMAT_STRING=\"");
			    	mdxWith.append(formatAttr);
			    	mdxWith.append("\"");
			    }
			    
			    // The total member and set are written after the item definition because their MDX
			    // refers to the item's name.
			    if (calculatedMember != null && newSet != null) {
				    mdxWith.append(calculatedMember);
				    mdxWith.append(newSet);
				}
			    
			    if (combinedSetExpr != null) {
			    	mdxWith.append(combinedSetExpr);
			    }
			    
			}
		    
		    // Process filters added for pieces of the WITH clause that were not added only added on the ROW, COLUMN dimension.
		    String mdxFilterPart =  addFiltersWithoutResultItems(resultItems);
			if(mdxFilterPart.length() != 0){ 
			    mdxWith.append(mdxFilterPart);
			}
		    
		    // The trailing ", " left by the last measure is replaced with the closing brace and
		    // quote. For example, "...[Measures].[&1Cost], " becomes "...[Measures].[&1Cost]}' ".
		    // With a single measure the set is dropped and isMultipleMeasures stays false.
		    if (measureCountFlag == 1 && measureCount > 1) {
		    		isMultipleMeasures = true;
		    	    multipleMeasures.replace(multipleMeasures.length() - 2, multipleMeasures.length(), "}' ");
					mdxWith.append(" ");
					mdxWith.append(multipleMeasures.toString());
		    }
		    
		    mdxWithClause = mdxWith.toString();
			return mdxWithClause;
			
		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage(), this, e);
			// Any failure while building the clause, including unchecked exceptions from the
			// helpers, is logged and rethrown as a GenerationException.
			throw new GenerationException(e, e.getMessage());
		}

	}
 
	/**
	 * build the SELECT clause of the MDX statement.
	 * 
	 * @return a string containing the select clause.
	 */
	protected String buildSELECTClause() throws GenerationException {

		try {
			
			// Building the structure of the SELECT clause.
			StringBuffer mdxSelect = new StringBuffer();
			mdxSelect.append(" ");
			mdxSelect.append("SELECT");
			mdxSelect.append(" ");
			// EXCLUDE_EMPTY_DATA decides whether NON EMPTY and NONEMPTYCROSSJOIN are used on the
			// axes.
			boolean mdxNonEmpty = model.getQueryProperty(BusinessQueryProperty.EXCLUDE_EMPTY_DATA);
			
 			// Get all of the result items.
			List resultItems = model.getResultItems();
			
			// Local Variables
			List rowMDXItems = new ArrayList();
			List columnMDXItems = new ArrayList();
			List pageItems = new ArrayList();
			List backgroundItems = new ArrayList();

			
			boolean onlyAddOnce = true;
			int onlyFirstTime = 0;
			
			// Sort the result items by role.
			Iterator resultItemsIter = resultItems.iterator();
			
			while (resultItemsIter.hasNext()) {
				DataItem resultItem = (DataItem) resultItemsIter.next();
				StructureOfDataItem dataItemStructure = resultItem.getStructure();
				
	            // With multiple measures only the first measure is placed on its axis. Every later
	            // measure is skipped because [MultipleMeasures] already stands for all of them.
	            // Page and background items are sorted as usual.
	            if (dataItemStructure == StructureOfDataItem.STRUCTURE_MEASURE && isMultipleMeasures) { 
	            	if (onlyFirstTime > 0 ) {
	            		onlyAddOnce= false;
	            	}
	            	onlyFirstTime ++; 
	            } 
	            
				BusinessQueryOLAPUtil.getDimensionName(model, resultItem);
				Role role = model.getResultItemRole(resultItem);
				if (role == Role.ROW) {
					
					if (onlyAddOnce) {
				       rowMDXItems.add(resultItem);
					}
				} else if (role == Role.COLUMN) {
					if (onlyAddOnce) {
				       columnMDXItems.add(resultItem);
					}
				} else if (role == Role.PAGE) {
					pageItems.add(resultItem);
				} else if (role == Role.BACKGROUND) {
					backgroundItems.add(resultItem);	
				} else if (role == null && dataItemStructure != StructureOfDataItem.STRUCTURE_MEASURE) {
					columnMDXItems.add(resultItem);
				}
				
				// Reset for each item, so the skip applies only to the measure just checked.
				onlyAddOnce= true;
			}
			
			int numberRowItems = rowMDXItems.size();
			int numberColumnItems = columnMDXItems.size();
			
			// COLUMN ROLES WITH MULTIPLE ITEMS
			
			Iterator columnItemsIter;
			StringBuffer mdxColumn = new StringBuffer();
			
			int closeParenCounter = 0;
			DataItem resultItem;
			columnItemsIter = columnMDXItems.iterator();
			// A single column item outside NON EMPTY is wrapped in parentheses. closeParenCounter
			// tracks every opening parenthesis so all the matching closers can be written in one
			// step at the end.
			if ( columnMDXItems.size() == 1) {
				if (mdxNonEmpty == false) {
					mdxColumn.append("(");
					closeParenCounter ++;
				}
			}
			
			BusinessQueryActionType colSort = model.getSortDirection(Role.COLUMN);
			// With a column grand total and non-measures on the columns, NON EMPTY is left to the
			// grand total union through nonEmptyTotalColumn. When the columns are sorted, NON
			// EMPTY is added after sorting instead of here.
			if (mdxNonEmpty == true && columnMDXItems.size() > 0) {
				if ((model.getTotalType(Role.COLUMN)).equalsIgnoreCase("GRANDTOTAL") && onlyMeasuresOnColumn == false) {
					nonEmptyTotalColumn = true;
				} else {
					if (onlyMeasuresOnColumn == false) { 
						if ( colSort == BusinessQueryActionType.SORT_NONE) {
							mdxColumn.append("NON EMPTY(");
							closeParenCounter ++;
						} else {
							
						}
					}
				}
			}
			
			// Build the column axis.
			while (columnItemsIter.hasNext()) {
				resultItem = (DataItem) columnItemsIter.next();	
				// Every column item but the last opens a CROSSJOIN, so the joins nest to the
				// right. For items A, B and C the text is "CROSSJOIN({A}, CROSSJOIN({B}, {C}, ",
				// and the final replacement turns it into "CROSSJOIN({A}, CROSSJOIN({B}, {C}))".
				// NONEMPTYCROSSJOIN is used only when empty data is excluded, there are several
				// column items, and the last measure is not on the columns.
				if (columnItemsIter.hasNext()) {
					if (mdxNonEmpty && manyColumns && roleInMeasure != Role.COLUMN) {
						mdxColumn.append("NONEMPTYCROSSJOIN");
						
					} else {
						mdxColumn.append("CROSSJOIN");
					}
					mdxColumn.append("(");
					closeParenCounter ++;
				}
				String totalString = model.getTotalType(Role.COLUMN);
				if (resultItem.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE && isMultipleMeasures && model.getResultItemRole(resultItem) != Role.BACKGROUND) {
				    mdxColumn.append("{[");
				    mdxColumn.append("MultipleMeasures");
				    mdxColumn.append("]");
					mdxColumn.append("}");
					
					mdxColumn.append(", ");
					
				} else {
					     mdxColumn.append("{");
					     
					     mdxColumn.append(resultItemMap.get(resultItem));
					
					mdxColumn.append("}");
					mdxColumn.append(", ");
				}
			}

			// A length above 2 means at least one "{...}, " item was written. The last two
			// characters are that trailing ", ".
			if (mdxColumn.length() > 2){
			    // Replace the final , with the closing parentheses
			    StringBuffer replaceString = new StringBuffer();
			    for (int i = 0; i < closeParenCounter; i++) {
			        replaceString.append(")");
			    }
			    mdxColumn.replace(mdxColumn.length() - 2, mdxColumn.length(), replaceString.toString());
			    
			    if (colSort != BusinessQueryActionType.SORT_NONE) {
			    	// The sorter rebuilds the whole axis expression, so NON EMPTY is wrapped
			    	// around its result here. This is skipped when the grand total handles NON
			    	// EMPTY or only measures are on the columns.
			    	String myNewSortName = BusinessQueryDataBaseSort.generateMDX(mdxColumn.toString(), model, Role.COLUMN, resultItemMap, columnMDXItems, isMultipleMeasures);
			    	mdxColumn.delete(0, mdxColumn.length());
			    	boolean addParen = false;
			    	if ( onlyMeasuresOnColumn == false && mdxNonEmpty == true) {
			    		if (columnMDXItems.size() > 0 && !nonEmptyTotalColumn){
			    			mdxColumn.append("NON EMPTY(");
			    			addParen = true;
			    		}
			    	}
					mdxColumn.append(myNewSortName);
			    	if (addParen) {
			    		mdxColumn.append(")");
			    	}
			    }

				// build MDX for total if there is one.
				if (totalQuery != null) {
					// The column union is skipped for one totaled measure and for measures across,
					// because the WITH clause already merged those totals into combined sets.
					if ((model.getTotalType(Role.COLUMN)).equalsIgnoreCase("GRANDTOTAL") && oneMeasureTotaledColumn != true && addMeasureAcross != true) {

			    	String totalTwo = totalQuery.generateUNIONMDX(mdxColumn.toString(), grandTotalDimensionColumnList, columnMDXItems,grandNameDimensionColumnList, nonEmptyTotalColumn); 
			    	mdxColumn.delete(0, mdxColumn.length());
				    mdxColumn.append(totalTwo);
					}
				}
			    
			    mdxColumn.append(" ");
			    mdxColumn.append("ON COLUMNS");
			    mdxColumn.append(" ");
	
				// Append a , if there were columns and rows.
			    if (numberRowItems > 0 && numberColumnItems > 0) {
				    mdxColumn.append(",");
			    }
			}
			mdxSelect.append(mdxColumn);		
	
			
			// ROW ROLES WITH MULTIPLE ITEMS
			Iterator rowItemsIter = null;
			rowItemsIter = rowMDXItems.iterator();
			StringBuffer mdxRow = new StringBuffer();
			int closeParenRowCounter = 0;
			String totalAll = model.getTotalType(Role.ROW);
			boolean rowDone = false;
			BusinessQueryActionType rowSort = model.getSortDirection(Role.ROW);
			
			// rowDone true means NON EMPTY for the rows is applied by the grand total union rather
			// than here.
			if (mdxNonEmpty == true) {
				if (numberRowItems > 0) {
				    if (totalAll.equalsIgnoreCase("GRANDTOTAL") && oneMeasureTotaledRow == false) {
				        rowDone= true;
					} else {
							if ( rowSort == BusinessQueryActionType.SORT_NONE) {
								mdxRow.append("NON EMPTY(");
							    closeParenRowCounter ++;
							} else { 
								
							}
					}
				} 
			} 
			while (rowItemsIter.hasNext()) {
				resultItem = (DataItem) rowItemsIter.next();
				 // Rows use the same right-nested CROSSJOIN scheme as the columns.
				 // NONEMPTYCROSSJOIN needs three or more row items because it follows manyRows.
				 if (rowItemsIter.hasNext()) {
					 if (mdxNonEmpty && manyRows&& roleInMeasure != Role.ROW) {
						mdxRow.append("NONEMPTYCROSSJOIN");
							
					}else {
							mdxRow.append("CROSSJOIN");
					}
					mdxRow.append("(");
					closeParenRowCounter ++;
				
				}
				
				if (resultItem.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE && isMultipleMeasures && model.getResultItemRole(resultItem) != Role.BACKGROUND) {
				    mdxRow.append("{[");
				    mdxRow.append("MultipleMeasures");
				    mdxRow.append("]");
					mdxRow.append("}");
					mdxRow.append(", ");
				} else {
					 mdxRow.append("{");
					 mdxRow.append(resultItemMap.get(resultItem));
					mdxRow.append("}");
					mdxRow.append(", ");
			
				}

					
			}
			
			if (mdxRow.length() > 2) {
				StringBuffer replaceString = new StringBuffer();
			    for (int i = 0; i < closeParenRowCounter; i++) {
			        replaceString.append(")");
			    }
			    mdxRow.replace(mdxRow.length() - 2, mdxRow.length(), replaceString.toString());
			   
			    if (rowSort != BusinessQueryActionType.SORT_NONE) {
			    	String myNewSortName = BusinessQueryDataBaseSort.generateMDX(mdxRow.toString(), model, Role.ROW, resultItemMap, rowMDXItems, isMultipleMeasures);
			    	mdxRow.delete(0, mdxRow.length());
			    	boolean addParen = false;
			    	if ( mdxNonEmpty == true) {
			    		if (rowMDXItems.size() > 0 && !rowDone){
			    			mdxRow.append("NON EMPTY(");
			    			addParen = true;
			    		}
			    	}
					mdxRow.append(myNewSortName);
			    	if (addParen) {
			    		mdxRow.append(")");
			    	}
			    }
			    
				// build MDX for total if there is one.
				if (totalQuery != null) {
					// The row union needs a GRANDTOTAL that was not already merged for a single
					// totaled measure, and needs something other than measures on the rows.
					if (totalAll.equalsIgnoreCase("GRANDTOTAL") && oneMeasureTotaledRow == false && onlyMeasuresOnRow == false) {
				    	String totalTwo = totalQuery.generateUNIONMDX(mdxRow.toString(), grandTotalDimensionRowList, rowMDXItems,grandNameDimensionRowList, rowDone);
				    	mdxRow.delete(0, mdxRow.length());
					    mdxRow.append(totalTwo);
					} 
			   
			}
			    mdxRow.append(" ");
			    mdxRow.append("ON ROWS");
			    mdxRow.append(" ");
			}
			mdxSelect.append(mdxRow);
			
			// Process the ROLE = page items
			Iterator pageItemsIter = pageItems.iterator();
			StringBuffer mdxPage = new StringBuffer();
			int closeParenPageCounter = 0;
			
			// A single page item opens ", (" so the page axis follows the other axes.
			if (pageItems.size() == 1){
				mdxPage.append(", (");
				closeParenPageCounter ++;
			}

			while (pageItemsIter.hasNext()) {
				resultItem = (DataItem) pageItemsIter.next();
			
				if (pageItemsIter.hasNext()) {
					mdxPage.append("CROSSJOIN");
					mdxPage.append("(");
					closeParenPageCounter ++;
				}
				
				mdxPage.append("{");
				mdxPage.append(resultItemMap.get(resultItem));
				mdxPage.append("}");
				mdxPage.append(", ");
				
			}
			if (mdxPage.length() > 2){
				    
				    // Replace the final , with the closing parentheses
				    StringBuffer replaceString = new StringBuffer();
				    for (int i = 0; i < closeParenPageCounter; i++) {
				        replaceString.append(")");
				    }
				    mdxPage.replace(mdxPage.length() - 2, mdxPage.length(), replaceString.toString());
				    mdxPage.append(" ");
				    mdxPage.append("ON PAGES");
				    mdxPage.append(" ");
				} 
		    
			mdxSelect.append(mdxPage);

			return mdxSelect.toString();

		} catch (Exception e) {
			// Any failure is rethrown as a GenerationException without a message of its own.
			throw new GenerationException(e, null);
		}
	}
	
    /**
	 * build the FROM clause of the MDX statement for a cube source.
	 * 
	 * @return a string containing the FROM clause.
	 */
	protected String buildFROMClause() throws GenerationException {
		try {
			
			//Get All the resultant items.
			List resultItems = model.getResultItems();
			
			// The cube name comes from the first result item, so all items are expected to come
			// from one cube. With no result items, get(0) throws and the error is rethrown as a
			// GenerationException.
			DataItem firstResultItem = (DataItem)resultItems.get(0);
		
			// Create the FROM clause String
			String cubeName = BusinessQueryOLAPUtil.getCubeName(model, firstResultItem);
			StringBuffer mdxCubeFrom = new StringBuffer();
		    mdxCubeFrom.append(" ");
		    mdxCubeFrom.append("FROM");
		    mdxCubeFrom.append(" ");
		    mdxCubeFrom.append(cubeName);
		    
		    return mdxCubeFrom.toString();
			
		} catch (Exception e) {
			throw new GenerationException(e, null);
		}
	    
	}
	
	private String replaceQuoteWithDoubleQuote(String exprBuffer) {
		String myNewString = exprBuffer;
		String myMultiQuote = "'";
		String myDoubleQuote= "''";
		// Returns null rather than the input when there is no quote, so callers keep their
		// original text on null. For example, O'Brien becomes O''Brien. The pattern has no regex
		// metacharacters, so replaceAll matches the quote literally.
		int singleQuote = exprBuffer.indexOf(myMultiQuote);
		if (singleQuote > -1) {
			myNewString = myNewString.replaceAll(myMultiQuote, myDoubleQuote);
		    return myNewString;
		} else {
		    return null;
		}
			
	}
	
	/**
	 * build the WHERE clause of the MDX statement for a cube source.
	 * 
	 * @return a string containing the where clause.
	 */
	protected String buildWHEREClause() throws GenerationException {
		try {
			
			//Create a MDX String object to hold the where clause.
			StringBuffer mdxWhereClause = new StringBuffer();

			boolean firstWhere = true;

			//Get All the resultant items.
			List resultItems = model.getResultItems();

			//counter for number of measures.
			int measureCount = 0;
			
			// get the Measure from the resultItems
			Iterator resultItemIter = resultItems.iterator();
			DataItem measureItem = null;
			while (resultItemIter.hasNext()) {
				DataItem resultItem = (DataItem)resultItemIter.next();
				Role role = model.getResultItemRole(resultItem);
				
				// Background items become the slicer members of the WHERE tuple, using the names
				// recorded by the WITH clause.
				if (role == Role.BACKGROUND) {
					if (firstWhere == true) {
						//Create the WHERE String
						mdxWhereClause.append(" ");
						mdxWhereClause.append("WHERE");
						mdxWhereClause.append(" (");
						//First element in where clause was being added...
						firstWhere = false;
					}
					
					//Append the MDX name of the result item.
					mdxWhereClause.append(resultItemMap.get(resultItem));
					
					//Create the , separator
					mdxWhereClause.append(", ");
				} else {

				    StructureOfDataItem dataItemStructure = resultItem.getStructure();
				    //Track the number of measureCount measures
				    if (dataItemStructure == StructureOfDataItem.STRUCTURE_MEASURE) {			
						measureCount += 1;
						// A measure goes into the WHERE tuple only if it has no role and is the
						// only measure outside the background role. A second measure clears
						// measureItem again.
						if (role == null && measureCount == 1) {
						    	measureItem = resultItem;
						} else {
						    	measureItem = null;
						}
					}
				}
		    }
				
			//Append the default measure to the WHERE clause.
			if (measureItem != null) {
				if (firstWhere == true) {
					//Create the WHERE String
					mdxWhereClause.append(" ");
					mdxWhereClause.append("WHERE");
					mdxWhereClause.append(" (");
					//First element in where clause was being added...
					firstWhere = false;
				}
				//Append the MDX name of the measure.
				mdxWhereClause.append(resultItemMap.get(measureItem));
			
				//Create the , separator
				mdxWhereClause.append(", ");
			}

		    //Get the effectiveFilters for the current DataSelection object.
			List filters = model.getEffectiveFilters();
			Iterator IterFilters = filters.iterator();
			FilterItem filterItem = null;
			//Build MDX String for each filter.
		    while (IterFilters.hasNext()) {
		        filterItem = (FilterItem)IterFilters.next();  
		        
		        // A filter contributes to the WHERE clause only when its first data item is not a
		        // result item. The aggregated member for it was defined by
		        // addFiltersWithoutResultItems.
		        DataItem dataItem = getOrphanedFilterDataItem(resultItems, filterItem);	        

		        if (dataItem != null) {
		        	if (firstWhere == true) {
		    	    //Create the WHERE String
		        		mdxWhereClause.append(" ");
		        		mdxWhereClause.append("WHERE");
		        		mdxWhereClause.append(" (");
		    	    //First element in where clause was being added...
		        		firstWhere = false;
		        	}
		        	
		        //Append the MDX name of the filtered data item.
		        mdxWhereClause.append(filterDataItemMap.get(dataItem));
		    
		        //Create the , separator
		        mdxWhereClause.append(", ");
		        }
		    }

		    // Replace the final , with the closing parenthesis
		    if (mdxWhereClause.length() > 2){
			    // The trailing ", " becomes the closing parenthesis, for example " WHERE ([A],
			    // [B], " becomes " WHERE ([A], [B])". If nothing was added the buffer stays empty
			    // and no WHERE is written.
			    mdxWhereClause.replace(mdxWhereClause.length() - 2, mdxWhereClause.length(), ")");
			}			
			return mdxWhereClause.toString();
			
		} catch (Exception e) {
			throw new GenerationException(e, null);
		}
	    
	}
		
	/********************
	 * Other methods
	 ********************/	
	/**
	 * Adds filter pieces to the WITH clause of the MDX statement that were not included on the MDX of the other pieces
	 * which were added on the ROW, COLUMN, and/or PAGES of the MDX statement.
	 * 
	 * @return The filter pieces which should only be added to the WITH clause.
	 */
	protected String addFiltersWithoutResultItems(List dataItemList) throws Exception {
	
        StringBuffer mdxBuffer = new StringBuffer();
 
        // Get the effectiveFilters for the current DataSelection object.
        List filters = model.getEffectiveFilters();
        Iterator IterFilters = filters.iterator();
        FilterItem filterItem = null;
        
        //Build MDX String for each filter.
        while (IterFilters.hasNext()) {
	
            filterItem = (FilterItem)IterFilters.next();   

            // Only a filter whose first data item is not a result item gets definitions here. Each
            // such filter gets a set holding the filtered expression, plus a member under the
            // item's dimension that aggregates that set. The prefix is always &1.
            DataItem originalDataItem = getOrphanedFilterDataItem(dataItemList, filterItem);	 
            if (originalDataItem != null) {
	           
	            /* Generate the SET clause input. 
	             * 	SET [&1truck]
	             * 		AS '[Retail Items].[truck]'
	             */
	            StringBuffer returnedSetMember = new StringBuffer();
	            mdxBuffer.append(" ");
	            mdxBuffer.append("SET");
	            mdxBuffer.append(" ");
	            
	            returnedSetMember.append("[");
	            
	            // Add ampersand to name.
	            returnedSetMember.append("&1");
	            
	            returnedSetMember.append(originalDataItem.getLabel());
	            returnedSetMember.append("]");
	            mdxBuffer.append(returnedSetMember);
	            
	            mdxBuffer.append(" ");
	            mdxBuffer.append("AS");
	            mdxBuffer.append(" '");     
	            mdxBuffer.append(buildAsClauseForOrphanedFilter(filterItem, originalDataItem));  
	            mdxBuffer.append("'");
	            
	            /* Second part of the MDX that needs to be appended.
	             * 		,  
	             * 	MEMBER
	             * 		[Retail Line Items].[&1truck]  
	             * 	AS
	             * 		'aggregate([&1truck])'
	             */
	            mdxBuffer.append(" ");
	            mdxBuffer.append("MEMBER");
	            mdxBuffer.append(" ");
	            StringBuffer returnedMember = new StringBuffer();
	            returnedMember.append("[");
	            returnedMember.append(BusinessQueryOLAPUtil.getDimensionName(model, originalDataItem));
	            returnedMember.append("].");
	            
	            // Add ampersand to name.
	            returnedMember.append("[&1");
	            returnedMember.append(originalDataItem.getLabel());
	            returnedMember.append("]");
	            mdxBuffer.append(returnedMember);

	            mdxBuffer.append(" ");
	            mdxBuffer.append("AS");
	            mdxBuffer.append(" '");     

	            StringBuffer member = new StringBuffer();
	            member.append("AGGREGATE");
	            member.append("(");
	            member.append(returnedSetMember); 
	            member.append(")");
	            member.append("'");
	            mdxBuffer.append(member);
	            // The member name is recorded so the WHERE clause can slice by it.
	            filterDataItemMap.put(originalDataItem, returnedMember.toString());
            }
        }
		
		return mdxBuffer.toString();
	}
	
	/**
	 * Adds filter pieces to the WITH clause of the MDX statement that were not included on the MDX of the other pieces
	 * which were added on the ROW, COLUMN, and/or PAGES of the MDX statement.
	 * 
	 * @return The filter pieces which should only be added to the WITH clause.
	 */
	protected String addPartsFiltersWithoutResultItems(List resultItems) throws Exception{
		
        StringBuffer mdxBuffer = new StringBuffer();
 
        // Get the effectiveFilters for the current DataSelection object.
        List filters = model.getEffectiveFilters();
        Iterator IterFilters = filters.iterator();
        FilterItem filterItem = null;
 
        // Build MDX String for each Filter
        while (IterFilters.hasNext()) {
        	
            filterItem = (FilterItem)IterFilters.next();   
            // A null return means the filter has no orphaned data items.
            List dataItemList = getOrphanedFilterDataItems(resultItems,filterItem);
            if (dataItemList == null) {
            	dataItemList = new ArrayList();
            }
            for (Iterator iter = dataItemList.iterator(); iter.hasNext();) {
			DataItem originalDataItem  = (DataItem)iter.next();
			if (originalDataItem  != null) {
				// Only measures get member definitions here. Non-measure orphans reached through a
				// filter's first data item are handled by addFiltersWithoutResultItems.
				if (originalDataItem.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE)  {
					buildMDXForOrphans(originalDataItem, mdxBuffer);
	            }
	
			}
            }
             
        }

		return mdxBuffer.toString();
	}
	
	private void buildMDXForOrphans(DataItem originalDataItem, StringBuffer mdxBuffer) {
        StringBuffer returnedMember = new StringBuffer();
		String name = null; 
		// If the dimension name lookup fails, nothing is appended, so the buffer never holds a
		// partial MEMBER definition. The member is named [<dimension>].[&1<label>] and is defined
		// by the item's core expression.
		try {
			name = BusinessQueryOLAPUtil.getDimensionName(model, originalDataItem);
		} catch (MetadataException e) {
			e.printStackTrace();
			return;
		}
		mdxBuffer.append(" ");
	     mdxBuffer.append("MEMBER");
	     mdxBuffer.append(" ");
	     returnedMember.append("[");
	     returnedMember.append(name);
	     returnedMember.append("].");
	     returnedMember.append("[&1");
	     returnedMember.append(originalDataItem.getLabel());
	     returnedMember.append("]");
	     mdxBuffer.append(returnedMember);
	     mdxBuffer.append(" ");
	     mdxBuffer.append("AS");
	     mdxBuffer.append(" '");     
	     
	     String core = buildCoreExpressionWithMetaI(originalDataItem, metaI);
	     
	     mdxBuffer.append(core);  
	     mdxBuffer.append(" '");
	}
	
	private void processOrphanedExpression(Iterator iter, List resolvedDataItems) {
		while (iter.hasNext()) {
			Object expr = iter.next();
			// A reference is resolved one level only; getOrphanedStepDataItems later follows any
			// remaining reference chain. Objects of other types are ignored.
			if (expr instanceof DataItemReference) {
				DataItemReference dataItemRef = (DataItemReference)expr;
				DataItem base = dataItemRef.getBaseDataItem();
				resolvedDataItems.add(base);
			} else if (expr instanceof DataItem) {
				resolvedDataItems.add((DataItem)expr);
			} else if (expr instanceof ExpressionInterface) {
				List resultDataItems =((ExpressionInterface)expr).getResources(DataItem.class, 0);
				int size = resultDataItems.size();
				for (int i = 0; i < size; i++) {
					resolvedDataItems.add((DataItem)resultDataItems.get(i));
				}
			}
		}
	}
	
	/**
	 * Adds to the WITH clause the measures that are used by the steps of the result items
	 * but are not result items themselves.
	 * 
	 * @param resultItems the result items of the query
	 * @return the MDX members for those measures
	 */
	protected String addPartsStepsWithoutResultItems(List resultItems) throws Exception{
		
        StringBuffer mdxBuffer = new StringBuffer();
        int resultItemSize = resultItems.size();
        List combinedExpressionItems = new ArrayList();
        
        for (int i = 0; i < resultItemSize; i++) {
        	DataItem dataItem = (DataItem)resultItems.get(i);
        	List steps = dataItem.getSteps();
			
			if (steps != null && steps.size() > 0) {
				Iterator stepIter = steps.iterator();
				while (stepIter.hasNext()) {
					StepInterface step = (StepInterface)stepIter.next();
			        // Only data-based filter steps (both sides) and rank filter steps (rank
			        // qualifiers) are scanned for referenced data items. Other step types
			        // contribute nothing.
			        if (step instanceof DataItemDataBasedFilter) {
						DataItemDataBasedFilter dataBasedFilter = (DataItemDataBasedFilter) step;
						List  leftExpr = dataBasedFilter.getLeftExpression();
						if (leftExpr != null) {
							processOrphanedExpression(leftExpr.iterator(), combinedExpressionItems);
						}						
						List rightExpr = dataBasedFilter.getRightExpression();
						if (rightExpr != null) {
							processOrphanedExpression(rightExpr.iterator(), combinedExpressionItems);
						}
					} else if (step instanceof DataItemRankFilter) {
				    	DataItemRankFilter rankBasedFilter = (DataItemRankFilter)step;
				    	List  rightExpr = rankBasedFilter.getRankQualifiers();
				    	if (rightExpr != null) {
				    		processOrphanedExpression(rightExpr.iterator(), combinedExpressionItems);
				    	}
					}
				}
			}
        }
        if (combinedExpressionItems.size() > 0) {
		// Only the referenced measures that are not result items get member definitions, so step
		// expressions can name them.
		List dataItemList = getOrphanedStepDataItems(resultItems,combinedExpressionItems);
		if (dataItemList != null) {
			for (Iterator iter = dataItemList.iterator(); iter.hasNext();) {
			DataItem originalDataItem  = (DataItem)iter.next();
            
            if (originalDataItem  != null) {
				if (originalDataItem.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE)  {
					buildMDXForOrphans(originalDataItem, mdxBuffer);
				}

            }
		}}
        }
		return mdxBuffer.toString();
	}

	
	/**
	 * Apply the effective filters on the data item to its MDX expression.
	 */
	protected String addFilterItemToDataItem(DataItem dataItem, String calculatedMember) throws GenerationException {

		int counter = 0;
		int stepCounter = 0; 
	
		Iterator IterFilters = model.getEffectiveFilters().iterator();
		FilterItem filterItem = null;
        
        boolean checkStep = false; 
        List effected = new ArrayList();
 
        //Build MDX String for each filter.
        while (IterFilters.hasNext()) {
	    
            filterItem = (FilterItem)IterFilters.next();   
           
        	// Each filter is matched by its first data item only. Reference chains are resolved on
        	// both sides, and the comparison is by object identity. A filter with no data items
        	// makes get(0) throw.
        	DataItem originalDataItem1 = null;
        	List dataItemLst = filterItem.getDataItems(0);
            originalDataItem1 = (DataItem)dataItemLst.get(0);
            /*
             * loop for the data reference if the data item at get(0) is a dataitem reference.
			 */
			while (originalDataItem1 instanceof DataItemReference) {
				DataItemReference dataItemRef = (DataItemReference)originalDataItem1;
				originalDataItem1 = dataItemRef.getBaseDataItem();
			}
                                                                
			DataItem source = dataItem; 
			while (source instanceof DataItemReference) {
			    	DataItemReference dataSrc = (DataItemReference) source;
			        source = dataSrc.getBaseDataItem();
			}
			if (source == originalDataItem1) {
			        counter +=1;
					checkStep = true;
					if (checkStep == true) {
						effected.add(filterItem);
					    stepCounter += 1;
				        checkStep = false;
					}
					DataItem targetSource = dataItem;
					while (targetSource instanceof DataItemReference && counter == 0) {
						DataItemReference dataTarget = (DataItemReference) targetSource;
				        targetSource = dataTarget.getBaseDataItem();
				        if (originalDataItem1 == targetSource) {
							 	counter+= 1;
								checkStep = true;
								if (checkStep == true) {
								    effected.add(filterItem);
								    stepCounter += 1;
								}
					}
				}
			}
			
		}
        
        String newMDX = null;
	    // All matching filters are combined with AND into one compound step and applied on top of
	    // calculatedMember. With no match the text is returned unchanged.
	    if (counter !=0) {
	        CompoundStep cStep = new CompoundStep();
	    	for (int x = 0; x < stepCounter; x ++) {
	    		cStep.addStep(generateSteps(((FilterItem)effected.get(x)).getExpression()));
    			cStep.setConditionType("AND");
	    	}
	    	StepManager sManager = new StepManager(cStep);
	    	newMDX = sManager.generateMDX(model, calculatedMember);
	    } else {
	    	newMDX = calculatedMember;
	    }
		
		return newMDX; 
		
	}
	
	
	protected StepInterface generateSteps(ExpressionInterface expr) {
		
		// A compound expression becomes a compound step, built recursively from both sides. A
		// member filter expression becomes a member filter step, and a data-based expression
		// becomes a data-based filter step. Any other type returns null, and a relation other than
		// AND or OR leaves the condition type unset.
		StepInterface step = null;
		
		// Convert the filter expression into the matching step.
		if (expr instanceof CompoundConditionalExpression) {
			    ExpressionInterface left = ((CompoundConditionalExpression)expr).getLeftExpression();
			    ConditionalRelationType relation = ((CompoundConditionalExpression)expr).getRelationType();
			    ExpressionInterface right = ((CompoundConditionalExpression)expr).getRightExpression();
			    step = new CompoundStep();
			    ((CompoundStep) step).addStep(generateSteps(left));
			    if (relation == ConditionalRelationType.AND) {
			    	((CompoundStep) step).setConditionType("AND");
			    } 
			    if (relation == ConditionalRelationType.OR) {
			    	((CompoundStep) step).setConditionType("OR");  
			    }
			    ((CompoundStep) step).addStep(generateSteps(right));
			    Logger.info(IQDataServicesResourceBundle.getStringResource("MDXGenerationGenCompound.txt"), this);
		} else if (expr instanceof MemberFilterExpression) {
				    step = new DataItemMemberFilter();
				    boolean isNegate = ((MemberFilterExpression)expr).isNegated();
				    List members = ((MemberFilterExpression)expr).getMemberNames();
				    ((DataItemMemberFilter)step).setMemberNames(members);
				    ((DataItemMemberFilter)step).setIsNegated(isNegate);
				    Logger.info(IQDataServicesResourceBundle.getStringResource("MDXGenerationGenMember.txt"), this);
		} else if (expr instanceof DataBasedFilterExpression) {
			    step = new DataItemDataBasedFilter();
			    List left = ((DataBasedFilterExpression)expr).getLeftExpression();
			    ((DataItemDataBasedFilter)step).setLeftExpression(left);
			    ComparisonOperator op = ((DataBasedFilterExpression)expr).getComparisonOperator();
			    ((DataItemDataBasedFilter)step).setOperator(op);
			    List right = ((DataBasedFilterExpression)expr).getRightExpression();
			    ((DataItemDataBasedFilter)step).setRightExpression(right);
			    Logger.info(IQDataServicesResourceBundle.getStringResource("MDXGenerationGenDataBased.txt"), this);
		}

		return step;
	}
	
	
	
	/******************
	 * Static Methods
	 ******************/	
	
	
	/**
	 * Return the core MDX expression string for the data item. 
	 */
	public static String buildCoreExpression(
		DataItem dataItem 
		) { 
		// This is the static variant for callers without a generator. It builds a new
		// DataSelection on the business model and opens its own connection with a lifetime of 0,
		// where setISession uses 1. If no OLAP session is obtained, metadata stays null and the
		// hierarchy lookup falls back to the cube's own connection.
		BusinessModel businessModel = dataItem.getBusinessModel();
		DataSelection model = DataSelectionFactory.newDataSelection(businessModel);
		
		SessionContextInterface session = businessModel.getSession();
		ConnectionRecycler recycler = null;
		Metadata metadata = null;
		try {
			recycler = ConnectionRecycler.getInstance(session);
		} catch (RemoteException e) {
			Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
		}
		//get a collection of the data sources
		List dataSourceList = businessModel.getObjects(true, DataSourceCube.class);
		// assume one datasource for each queryType because application is
		// designed to create one datasource.
		RetrievalPolicy retrievalPolicy = new RetrievalPolicy();
		retrievalPolicy.getConnectionConfiguration().setConnectionLifetime(0);
		
		if (dataSourceList.size() > 0) {
			DataSourceCube cubeDataSource = (DataSourceCube) dataSourceList.get(0);
			try {
				LogicalServer logicalServer= ((cubeDataSource).getServer()).getLogicalServer();
				DataSelection iqSelection = model;
				ISession iSession=null;
				if (recycler != null) {
					ConnectionInterface connection = recycler.getConnection(iqSelection,logicalServer, retrievalPolicy);
					if (connection instanceof UserSessionConnectionDecorator) {
						UserSessionConnectionDecorator conn = (UserSessionConnectionDecorator) connection;
						ConnectionInterface conn2 = conn.getComponent();
						if (conn2 instanceof OLAPConnectionResource) {
							OLAPConnectionResource olapConnection = (OLAPConnectionResource) conn2;
							iSession = olapConnection.getSession();
						}
					} else if (connection instanceof OLAPConnectionResource) {
						OLAPConnectionResource olapConnection = (OLAPConnectionResource) connection;
						iSession =olapConnection.getSession();
					}

					if(iSession!= null) {
						metadata = new Metadata(iSession);
					}
				}
			} catch (MetadataException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (ServiceException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (RemoteException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (ConnectionFactoryException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			} catch (OLAPException e) {
				Logger.error(e.getLocalizedMessage(),MDXGeneration.class, e);
			}
		} else {
			Logger.error(IQMetadataResourceBundle.getStringResource("BusinessQueryOLAPUtilNoDataSource.txt"), MDXGeneration.class);
		}
		
		StringBuffer result = new StringBuffer();
		// Expression types not listed give an empty string. In a string expression, each
		// referenced resource is replaced by its physical name, and each referenced data item by
		// its own core expression, built recursively. A metadata failure returns null.
		ExpressionInterface expr = dataItem.getExpression();
		//call the specific methods to handle the dimension
		if (expr instanceof Dimension) {
			  result = result.append(getDimensionExpression((Dimension)expr));
		}	else if (expr instanceof Hierarchy) {
			  result = result.append(getHierarchyExpression((Hierarchy)expr, metadata));
		}	else if (expr instanceof Level) {
			  result = result.append(getLevelExpression((Level)expr));
		}	else if (expr instanceof Measure) {
			  result = result.append(getMeasureExpression((Measure)expr));
		}
		else if (expr instanceof ResourceAwareStringExpression) {
			ResourceAwareStringExpression rExpr = (ResourceAwareStringExpression) expr;
			try
			{
				Map delimiters = new HashMap();
				List resources = rExpr.getResources(BusinessModelResource.class, 65535);
				for (int i = 0; i < resources.size(); i++)
				{
					BusinessModelResource resource = (BusinessModelResource)resources.get(i);
					if (resource instanceof DataItem) {
						DataItem current = (DataItem) resource;
						String delimiter = buildCoreExpressionWithMetaI(current, metadata);
						delimiters.put(current, delimiter);
					}else if (resource instanceof Dimension) {
						Dimension current = (Dimension)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysDimensionName(current);
						delimiters.put(current, delimiter);
						
					} else if (resource instanceof Hierarchy) {
						Hierarchy current = (Hierarchy)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysHierarchyName(current);
						delimiters.put(current, delimiter);
						
					} else if (resource instanceof Level) {
						Level current = (Level)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysLevelName(current);
						delimiters.put(current, delimiter);
						
					} else if (resource instanceof Measure) {
						Measure current = (Measure)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysMeasureName(current);
						delimiters.put(current, delimiter);
					}
				}
				result.append(rExpr.getText(delimiters));
	
			} catch (MetadataException e) {
				return null;
			 }
	
			
		}
		return result.toString();
	}
	
	/**
	 * Return the core MDX expression string for the data item, using the given
	 * metadata interface for hierarchies. 
	 */
	private static String buildCoreExpressionWithMetaI(
		DataItem dataItem, MetadataInterface metaI 
		) { 
	
		// Same mapping as buildCoreExpression, but it reuses the given metadata interface and
		// opens no connection itself.
		StringBuffer result = new StringBuffer();
		ExpressionInterface expr = dataItem.getExpression();
		//call the specific methods to handle the dimension
		if (expr instanceof Dimension) {
			  result = result.append(getDimensionExpression((Dimension)expr));
		}	else if (expr instanceof Hierarchy) {
			  result = result.append(getHierarchyExpression((Hierarchy)expr, metaI));
		}	else if (expr instanceof Level) {
			  result = result.append(getLevelExpression((Level)expr));
		}	else if (expr instanceof Measure) {
			  result = result.append(getMeasureExpression((Measure)expr));
		}
		else if (expr instanceof ResourceAwareStringExpression) {
			ResourceAwareStringExpression rExpr = (ResourceAwareStringExpression) expr;
			try
			{
				Map delimiters = new HashMap();
				List resources = rExpr.getResources(BusinessModelResource.class, 65535);
				for (int i = 0; i < resources.size(); i++)
				{
					BusinessModelResource resource = (BusinessModelResource)resources.get(i);
					if (resource instanceof DataItem) {
						DataItem current = (DataItem) resource;
						String delimiter = buildCoreExpressionWithMetaI(current, metaI);
						delimiters.put(current, delimiter);
					}else if (resource instanceof Dimension) {
						Dimension current = (Dimension)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysDimensionName(current);
						delimiters.put(current, delimiter);
						
					} else if (resource instanceof Hierarchy) {
						Hierarchy current = (Hierarchy)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysHierarchyName(current);
						delimiters.put(current, delimiter);
						
					} else if (resource instanceof Level) {
						Level current = (Level)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysLevelName(current);
						delimiters.put(current, delimiter);
						
					} else if (resource instanceof Measure) {
						Measure current = (Measure)resource;
						String delimiter = BusinessQueryOLAPUtil.getPhysMeasureName(current);
						delimiters.put(current, delimiter);
					}
				}
				result.append(rExpr.getText(delimiters));
	
			} catch (MetadataException e) {
				return null;
			 }
	
			
		}
		return result.toString();
		
		
	}

	/**
	 * Return the default hierarchy and its member name to be used in 
	 * MDX generation.
	 * @param dimension - a physical dimension
	 * @return string of hierarchy and member name
	 */
	private static String getDimensionExpression(Dimension dimension) {
		StringBuffer mdxExpr = new StringBuffer();
		
		//get the default hierarchy
		List hierarchyList = null;
		List levels = null;
		
		String hierUniqueName ;
		String levelName = null;
		String defaultHierarchy = null;
        
        try {
            defaultHierarchy = dimension.getDefaultHierarchy();
        } catch (MetadataException e1) {
            try {
                Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationDefaultHierException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
            } catch (ClassNotFoundException e) {
            }
            return null;
        }
        
        try {
			hierarchyList = dimension.getHierarchies();
		} catch (MetadataException e) {
		    try {
		        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationHierException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
		    } catch (ClassNotFoundException e2) {
		    }
			return null;
		}
		
		Hierarchy hierValue = null; 
		
		//get the unique name of the default hierarchy
		for (Iterator iter = hierarchyList.iterator(); iter.hasNext();) {
			Hierarchy hierarchy = (Hierarchy)iter.next();
			hierValue = hierarchy;
			try {
				hierUniqueName = hierarchy.getHierarchyUniqueName();
			} catch (MetadataException e) {
			    try {
			        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationUniqueHierException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
			    } catch (ClassNotFoundException e1) {
			    }
				return null;
			}
			// With no default hierarchy the first hierarchy is taken. If none matches the default,
			// the loop ends on the last one.
			if (defaultHierarchy == null || defaultHierarchy.equalsIgnoreCase(hierUniqueName)) {
			    break;
			} 
		}
		
		Hierarchy hierarchy = null;
		
		//Always get the last hierarchy that was set.   The default hierarchy for when there is not a default hierarchy defined
		// or the hierarchy defined in the last iteration of the loop.
		hierarchy = hierValue;
		
		//Get the levels on this hierarchy
		try {
		    levels = hierarchy.getLevels();
		} catch (MetadataException e) {
		    try {
		        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationHierLevelException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
		    } catch (ClassNotFoundException e1) {
		    }
		    return null;
		}
		// The first level of the chosen hierarchy is used, subject to the All-level skip below.
		Level level = (Level)levels.get(0);
		try {
			levelName = level.getLevelName();
		} catch (MetadataException e1) {
		    try {
		        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationHierLevelNameException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
		    } catch (ClassNotFoundException e) {
		    }
			return null;
		}
		
		//Skip the All level
		if (levelName.startsWith("All") && levels.size() > 1) {
			level = (Level)levels.get(1);
		}
		
		//get the unique name of the first level on the hierarchy
		try {
		    levelName = level.getUniqueName();
		} catch (MetadataException e) {
		    try {
		        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationHierUniqLevelNameException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
		    } catch (ClassNotFoundException e1) {
		    }
			return null;
		}
		
		//built the MDX
		mdxExpr.append(levelName);
		mdxExpr.append(".");
		mdxExpr.append("MEMBERS");
		
		return mdxExpr.toString();
	}
    
	/**
	 * Return the first level and its member name in a hierarchy to be used in
	 * mdx generation
	 * @param hierarchy 
	 * @param metI the OLAP metadata interface, or null to connect with the cube's connection
	 * @return "levelUniqueName.MEMBERS"
	 */
	private static String getHierarchyExpression(Hierarchy hierarchy, MetadataInterface metI) {
		StringBuffer mdxExpr = new StringBuffer();
        List levels = null;
        
        try {
            levels = hierarchy.getLevels();
        } catch (MetadataException e) {
		    try {
		        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationHierLevelsException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
		    } catch (ClassNotFoundException e1) {
		    }
			return null;
				}

		if (levels == null) {
			Logger.error("No levels found", "com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration");
			return null;
		}
		String mdxhierarchy = null;
		Level level = (Level) levels.get(0);
		Dimension dimension;
		String cubeName = null;
		try {
			dimension = level.getOwningDimension();
			if (dimension !=null ) {
				Cube cube = dimension.getOwningCube();
				if (cube != null) {
					cubeName = cube.getCubeName();
				}
			}
		} catch (MetadataException e) {
			Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			return null;
		}
		// Without a metadata interface, a connection is opened from the host, port and first
		// credential of the cube's schema connection. The user id and password default to empty
		// strings. The port is parsed as an integer, so a missing or non-numeric port throws
		// NumberFormatException, which these catches do not handle.
		if(metI == null){
			String hostname= null,port= null,userid= "",password="";
			try {
				if( dimension != null) {
					Cube cube = dimension.getOwningCube();
					if (cube != null) {
						OlapSchema schema = cube.getOwningOlapSchema();
						if (schema != null) {
							Connection connection = ((OMAOlapSchema)schema).getConnection();
							if (connection != null) {
								hostname = connection.getHostname();
								port = connection.getPort();
								List credentials = connection.getCredentialsList();
								if (credentials != null && credentials.size() != 0) {
									Credentials credential = (Credentials)credentials.get(0);
									if (credential != null) {
										userid = credential.getUserid();
										password = credential.getPassword();
									}
								}
							}
						}
					}
					int portVal = new Integer(port).intValue();
					metI = new Metadata(hostname, portVal, userid, password);
				}
			} catch (MetadataException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
				return null;
			} catch (OLAPException e) {
				Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
				return null;
			}
		}
		Filter filter = new Filter();
		try {
			filter.setCubeName(cubeName);
			String uniqueHierName = hierarchy.getHierarchyUniqueName();
			filter.setUniqueHierarchyName(uniqueHierName);
			String name = level.getLevelName();
			filter.setLevelName(name);
			// The server is asked for the first level of this hierarchy in the owning cube, and
			// the first match's unique name is used.
			mdxhierarchy = metI.getLevels(filter)[0].getUniqueName();
		} catch (MetadataException e) { 
			Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			return null;
		} catch (OLAPException e) { 	
			Logger.error(e.getLocalizedMessage(), MDXGeneration.class, e);
			return null;
		}
		// Only when the server gives no name does this fall back to the metadata's own unique
		// name, skipping a leading "All" level as getDimensionExpression does.
		if (mdxhierarchy == null) {
			String levelName;
			try {
			    levelName = level.getLevelName();
			} catch (MetadataException e) {
			    try {
			        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationHierHierLevelNameException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
			    } catch (ClassNotFoundException e1) {
			    }
				return null;
			}
			//Skip the All level
			if (levelName.startsWith("All") && levels.size() > 1) {
				level = (Level)levels.get(1);
			}
			try {
			    mdxhierarchy = level.getUniqueName();
			} catch (MetadataException e) {
			    try {
			        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationHierUniqueNameException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
			    } catch (ClassNotFoundException e1) {
			    }
				return null;
			}
		}
		mdxExpr.append(mdxhierarchy);
		mdxExpr.append(".");
		mdxExpr.append("MEMBERS");
		return mdxExpr.toString();
	}
	private String buildAsClauseForOrphanedFilter(FilterItem filterItem, DataItem dataItemLevel) throws Exception {
	
		StringBuffer mdxBuffer = new StringBuffer();
		String core = null;
		core = buildCoreExpressionWithMetaI(dataItemLevel, metaI);
		String mdx = core;
		
		// A member filter becomes MemberFilter MDX. A data-based filter becomes " { FILTER({core},
		// <condition>) }", with DataBasedFilter appending the condition after the prefix it is
		// given. A compound filter goes through StepManager, and an unsupported expression leaves
		// the core unchanged.
		StepInterface step = generateSteps(filterItem.getExpression());
		if (step instanceof DataItemMemberFilter) {
			mdx = MemberFilter.getMDXExpression(model, core, (DataItemMemberFilter)step);
			// Log the generated MDX
			Logger.debug(IQDataServicesResourceBundle.getMessageString(
					"MDXGenerationMember.fmt.txt", 
					new String[]{mdx}), this);
			
		} else if (step instanceof DataItemDataBasedFilter) {
        
			// Wrap the core expression in a FILTER call
			StringBuffer memStringBuff = new StringBuffer();
	
			// Create dataitems element
			memStringBuff.append(" { FILTER("); //FILTER {
			memStringBuff.append("{");
			memStringBuff.append(core);
			memStringBuff.append("}");
			memStringBuff.append(", ");  //Comma
			
			StringBuffer mdxBuffer2 = new StringBuffer();
			mdxBuffer2.append(DataBasedFilter.getMDXExpression(model, memStringBuff.toString(), (DataItemDataBasedFilter)step));
			mdxBuffer2.append(")"); 
			mdxBuffer2.append(" }"); //Add the ending close brace to match the section brace
			mdx = mdxBuffer2.toString();

			// Log the generated MDX
			Logger.debug(IQDataServicesResourceBundle.getMessageString(
					"MDXGenerationDataBased.fmt.txt", 
					new String[]{mdx}), this);

		} else if (step instanceof CompoundStep) {
			StepManager stepManager = new StepManager((CompoundStep)step);
			// Log the core MDX
			Logger.debug(IQDataServicesResourceBundle.getMessageString(
					"MDXGenerationCore.fmt.txt", 
					new String[]{mdx}), this);
			mdx = stepManager.generateMDX(model, core);

			// Log the generated MDX
			Logger.debug(IQDataServicesResourceBundle.getMessageString(
					"MDXGenerationCompound.fmt.txt", 
					new String[]{mdx}), this);

		}
		mdxBuffer.append(mdx);
		return mdxBuffer.toString();
	}
	/**
	 * getOrphanedFilterDataItems
	 * 
	 * This method will test the filterItems dataItem list that is supplied and look it up based on the Result Items that were included on the modal.
	 * @param resultItems the result items of the query
	 * @param filterItem the filter to check
	 * @return the data items of the filter that are not result items, or null if there are none
	 */
	private List getOrphanedFilterDataItems(List resultItems, FilterItem filterItem) {
		
		List orphanedList = null;
        List dataItemExpr = filterItem.getDataItems(0);
        
        Iterator exprIter = dataItemExpr.iterator();
        
        Iterator resultItemIterValue = resultItems.iterator();
        List  dataItemList = new ArrayList();
		while (resultItemIterValue.hasNext()) {
			DataItem resultItem = (DataItem)resultItemIterValue.next();
			/*
			 * use the base data item if the result item is a dataitem reference.
			 */
			DataItem source = resultItem;
			// Only one level of reference is resolved here, while the step and single-item
			// variants follow the whole chain. Every filter data item whose base is not among the
			// result item bases is returned; the result is null if there are none.
			if (source instanceof DataItemReference) {
				DataItemReference dataItemRef = (DataItemReference)source;
			    source = dataItemRef.getBaseDataItem();

			}
			dataItemList.add(source);	
		}
        
        
        while (exprIter.hasNext()) {
            Object expr = exprIter.next();
            
            DataItem targetBaseDataItem =null;
           	
    		if (expr instanceof DataItemReference) {
    			DataItemReference dataItemRef = (DataItemReference)expr;
    			targetBaseDataItem = dataItemRef.getBaseDataItem();
            } else if (expr instanceof DataItem) {
            	targetBaseDataItem =  (DataItem)expr;
            } 
            
            if ((targetBaseDataItem != null) && (!dataItemList.contains(targetBaseDataItem)) ) {
            	if (orphanedList== null) { orphanedList = new ArrayList(); }
				orphanedList.add(targetBaseDataItem);
            } 
        }
        return orphanedList;
	}
	
	private List getOrphanedStepDataItems(List resultItems, List dataItemList) {
		
		List orphanedList = null;

        Iterator exprIter = dataItemList.iterator();
        
        Iterator resultItemIterValue = resultItems.iterator();
        List  resultItemLst = new ArrayList();
		while (resultItemIterValue.hasNext()) {
			DataItem resultItem = (DataItem)resultItemIterValue.next();
			/*
			 * loop for the data reference if the data item is a dataitem reference.
			 */
			DataItem source = resultItem;
			while (source instanceof DataItemReference) {
				DataItemReference dataItemRef = (DataItemReference)source;
			    source = dataItemRef.getBaseDataItem();

			}
			resultItemLst.add(source);	
		}
        
        while (exprIter.hasNext()) {
            Object expr = exprIter.next();
            
            DataItem targetBaseDataItem =null;
           	
            
			targetBaseDataItem = (DataItem) expr;
			while (targetBaseDataItem instanceof DataItemReference) {
				DataItemReference dataItemRef = (DataItemReference)targetBaseDataItem;
			    targetBaseDataItem = dataItemRef.getBaseDataItem();
			}

			if (!resultItemLst.contains(targetBaseDataItem)) {
            	if (orphanedList== null) { orphanedList = new ArrayList(); }
            	orphanedList.add(targetBaseDataItem);
            	// Adding the orphan to the compare list means each orphan is returned once, even
            	// if several steps use it.
            	resultItemLst.add(targetBaseDataItem);
			} 

        }
        return orphanedList;
	}


	
	/**
	 * getOrphanedFilterDataItem
	 * 
	 * This method will test the filterItems dataItem list that is supplied and look it up based on the Result Items that were included on the modal.
	 * @param resultItems the result items of the query
	 * @param filterItem the filter to check
	 * @return the base data item of the filter if it is not a result item, otherwise null
	 */
	private  DataItem getOrphanedFilterDataItem(List resultItems, FilterItem filterItem) {
		
		DataItem orphanedItem = null;
        List dataItemExpr = filterItem.getDataItems(0);

        // Use the first dataItem object of the filter
        DataItem dataItem = null;
        // Only the first data item of the filter is checked. After reference chains are resolved,
        // it is compared by identity with each result item, and null is returned when it is a
        // result item.
        dataItem = (DataItem)dataItemExpr.get(0);
        /*
         * If the data item that is aquired here is a dataitem reference. 
         * we need to extract it down to the base dataitem so we have something to compare to in the result item list.
         */
		while (dataItem instanceof DataItemReference) {
			DataItemReference dataItemRef = (DataItemReference)dataItem;
			dataItem = dataItemRef.getBaseDataItem();
		}
		boolean add = false;
		Iterator iterValue = resultItems.iterator();
		while (iterValue.hasNext()) {
			DataItem item = (DataItem)iterValue.next();
			/*
			 * loop for the data reference if the data item is a dataitem reference.
			 */
			while (item instanceof DataItemReference) {
				DataItemReference dataItemRef = (DataItemReference)item;
			    item = dataItemRef.getBaseDataItem();
			}
			if (item ==dataItem) {
				add = true;
				break;
			}
		}
		if (add == false) {
			orphanedItem = dataItem;
		}
		return orphanedItem;
	}
	/**
	 * Return the level and its member name to be used in MDX generation
	 * @param level
	 * @return "levelUniqueName.MEMBERS"
	 */
	private static String getLevelExpression(Level level){
		StringBuffer mdxExpr = new StringBuffer();
		
		String levelName = null;
		
		//get the unique name of the level
		try {
		    // Returns null on a metadata failure; the text is "<levelUniqueName>.MEMBERS".
		    levelName = level.getLevelUniqueName(); 
		} catch (MetadataException e){
		    try {
		        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationLevelNameException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
		    } catch (ClassNotFoundException e1) {
		    }
		    return null;
		}
		
		mdxExpr.append(levelName);
		mdxExpr.append(".");
		mdxExpr.append("MEMBERS");
		
		return mdxExpr.toString();
	}
	
    /**
     * Return the unique name of a measure to be used in MDX generation
     * @param measure
     * @return the unique name of the measure
     */
    private static String getMeasureExpression(Measure measure){
        StringBuffer mdxExpr = new StringBuffer();
       
        String measureUnique = null;
       
        //get the unique name of the measure
        try {
            // Returns null on a metadata failure; a measure is referred to by its unique name
            // alone, without .MEMBERS.
            measureUnique = measure.getUniqueName(); 
        } catch (MetadataException e){
		    try {
		        Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationMeasureLevelNameException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration"));
		    } catch (ClassNotFoundException e1) {
		    }
            return null;
        }
        
        mdxExpr.append(measureUnique);
       
        return mdxExpr.toString();
    }
    
	
	/**
	 * Create the ConnectInstruction object.
	 * 
	 * @param id the ID of the instruction (e.g. the name of the temp table that
	 *          will be created from the returned data)
	 * @return the ConnectInstruction
	 */
	private ConnectInstruction defineConnectionInfo(String id) throws GenerationException {
		//Get the list of objects
		List dataSourcesList = model.getObjects(true, DataSourceCube.class);

		//Create a DataSourceInterface to hold the data source
		DataSource dataSource = null;

		//Assume that there is only one datasource
		if (dataSourcesList.size() > 0) {
		    //Get the datasource
		    dataSource = (DataSource)dataSourcesList.get(0);
		    //Create the values that will be passed to the ConnectionInstruction
			String host = null;
			String port = null;
			String user = null;
			String password = null;

			if (dataSource != null) {
				try {
					// The first connection of the server and its first credential are used.
					// Whatever is missing is passed on as null, and any failure is rethrown as a
					// GenerationException.
					List connectionsList = dataSource.getServer().getConnections();
					// Go grab the default server and port for this connect if one exists
					if (connectionsList.size() > 0) {
						Connection iqConnect = (Connection)connectionsList.get(0);
						host = iqConnect.getHostname();
						port = iqConnect.getPort();
						List credentials = iqConnect.getCredentialsList();
						if (credentials != null && credentials.size() != 0) {
							Credentials credential = (Credentials)credentials.get(0);
							if (credential != null) {
								user = credential.getUserid();
								password = credential.getPassword();
							}
						}
					}

					// Create the connect instruction
					ConnectInstruction connectInstruction = new ConnectInstruction(host, "SAS IT", port, user, password);
					connectInstruction.setID(id);


					return connectInstruction; 
				} catch (Exception e) {
					throw new GenerationException(e, e.getMessage());
				}
			} else {
				throw new GenerationException(IQDataServicesResourceBundle.getStringResource("MDXGenerationDataSourceNull.txt"));		
			}
		} else {
			throw new GenerationException(IQDataServicesResourceBundle.getStringResource("MDXGenerationDataSourceNotDetermined.txt"));		
		}
	}
	
	/**
	 * Get the logical server of the cube data source.
	 * 
	 * @return the LogicalServer for the DataSource
	 */
	private LogicalServer getLogicalServer() throws GenerationException {
		//Get the list of objects
		List dataSourcesList = model.getObjects(true, DataSourceCube.class);
		// Only the first cube data source is used. With none, get(0) throws
		// IndexOutOfBoundsException, which is not turned into a GenerationException here.
		DataSource dataSource = (DataSource)dataSourcesList.get(0);
		
		try {
			return dataSource.getServer().getLogicalServer();
		} catch (MetadataException e) {
		    throw new GenerationException(e,IQDataServicesResourceBundle.getStringResource("MDXGenerationCantGetServer.txt"));
		}
	}
}
