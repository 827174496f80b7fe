package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.StructureOfData;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.BusinessQueryActionType;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.Reason;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLIntelligentQuery implements BusinessQuery, IntelligentQueryInterface
{

	/**
	 * @see com.ralnoro.iquery.intelligentquery.IntelligentQueryInterface#retrieveStrategyClassName()
	 * @see com.ralnoro.iquery.strategies.sas.report.xml.XMLStrategy
	 */
	public String retrieveStrategyClassName()
	{
		// This must stay the fully qualified name of XMLStrategy, kept in step if that class is
		// renamed or moved.
		return "com.ralnoro.iquery.strategies.sas.report.xml.XMLStrategy";
	}
	InputStream _sourceXMLStream = null;
	String _id = null;

	/**
	 * Creates an empty query; the embedded data element is set later.
	 */
	public XMLIntelligentQuery()
	{
	}

	/**
	 * Creates a query holding the embedded data of the given result set.
	 */
	public XMLIntelligentQuery(BusinessQuery olapStub, ResultSetInterface olapDataSet) throws DataRetrievalException
	{
		// The data is captured first; the ID is then copied from the stub, so this query reports
		// the same ID as the query it was built from.
		initialize(olapStub, olapDataSet);
		String newID = olapStub.getID();
		getID();
		setID(newID);
	}

	/**
	 * Mutators with empty bodies in this class ignore their arguments; the content of this query
	 * comes only from its embedded data.
	 */
	public void setActionSupported(BusinessQueryActionType action, boolean actionSupported)
		throws MetadataException
	{
	}

	public boolean isActionSupported(BusinessQueryActionType action)
	{
		return false;
	}

	public BusinessModel getBusinessModel()
	{
		return null;
	}

	/**
	 * Each getter that returns a list gives back a new empty list, so nothing a caller adds is
	 * kept.
	 */
	public List getChildren()
	{
		return new ArrayList();
	}

	public List getEffectiveFilters()
	{
		return new ArrayList();
	}

	public List getEffectiveRules(Class ruleType)
	{
		return new ArrayList();
	}

	public List getEffectiveSortOrderPrecedence()
	{
		return new ArrayList();
	}
	private Element _embeddedDataElement = null;

	/**
	 * Set the node that contains the embedded data.
	 * @param element
	 */
	public void setElement(Element element)
	{
		_embeddedDataElement = element;
	}

	/**
	 * @return the node that contains the embedded data
	 */
	public Element getElement()
	{
		return _embeddedDataElement;
	}
	private EmbeddedData _embeddedData = null;

	/**
	 * @return Returns the embeddedData.
	 */
	public EmbeddedData getEmbeddedData()
	{
		return _embeddedData;
	}

	public boolean isEmbeddedDataCreated()
	{
		boolean result = false;
		if (_embeddedData != null)
		{
			result = true;
		}
		return result;
	}
	private EmbeddedOLAPDataResultSet _embeddedOLAPData = null;

	public EmbeddedOLAPDataResultSet getEmbeddedOLAPData()
	{
		return _embeddedOLAPData;
	}

	public void setEmptyDataFormat(String format)
	{
	}

	public String getEmptyDataFormat()
	{
		return null;
	}

	public EntityInterface getEntity()
	{
		return null;
	}

	public void setFilters(List filters)
	{
	}

	public List getFilters()
	{
		return new ArrayList();
	}

	public void setID(String ID)
	{
		_id = ID;
	}

	public String getID()
	{
		return _id;
	}

	public StructureOfData getInputStructure()
	{
		StructureOfData structure = null;
		// An existing element decides the structure from its content. Without one, the structure
		// follows whichever data object is present, and with neither it defaults to relational.
		if (getElement() != null)
		{
			// Scan the embedded data element for an "Axes" element,
			// which only OLAP data contains.
			if (getElement().getElementsByTagName("Axes").getLength() > 0)
			{
				structure = createOLAPStructure();
			}
			else
			{
				structure = createRelationalStructure();
			}
		}
		else
		{
			if (_embeddedOLAPData != null)
			{
				structure = createOLAPStructure();
			}
			else
			{
				structure = createRelationalStructure();
			}
		}
		return structure;
	}

	public List getListeners()
	{
		return new ArrayList();
	}

	public BusinessQuery getParentQuery()
	{
		return null;
	}

	public boolean isPersistable()
	{
		return false;
	}

	public void setQueryProperty(BusinessQueryProperty property, boolean propertyValue)
	{
	}

	public boolean getQueryProperty(BusinessQueryProperty property)
	{
		return false;
	}

	public List getReasonsNotPersistable()
	{
		return new ArrayList();
	}

	public List getReasonsNotValid()
	{
		List reasons = new ArrayList();

		// The query counts as invalid only when no data source is set at all. Any one of the
		// element, embedded data or OLAP data is enough.
		if (getElement() == null && getEmbeddedData() == null &&
			getEmbeddedOLAPData() == null)
		{
			reasons.add(new Reason(null, 2,
				0,
				"The XMLIntelligentQuery was in an inconsistent state."));
		}
		return reasons;
	}

	public List getRelevantRules(Class ruleType)
	{
		return new ArrayList();
	}

	public void setResultItemRole(DataItem item, Role role)
		throws MetadataException
	{
	}

	public Role getResultItemRole(DataItem item)
		throws MetadataException
	{
		return null;
	}

	public void setResultItems(List resultItems)
		throws MetadataException
	{
	}

	public List getResultItems()
	{
		// This check is always false for OLAP input, because createEmbeddedData skips OLAP, so the
		// structure test reruns on every call and the result stays empty.
		if (!isEmbeddedDataCreated())
		{
			createEmbeddedData();
		}
		// A fresh list is built on each call, so changes made by the caller are not kept in this
		// query.
		List results = new ArrayList();
		/*
		 * No embedded data is created for OLAP input.
		 */
		if (_embeddedData != null)
		{
			/*
			 * Find out how many columns this input data has.
			 */
			for (int columnIndex = 0; columnIndex < _embeddedData.getColumnCount(); columnIndex++)
			{
				/*
				 * Get the column object's definition and store it away.
				 */
				XMLDataItem dataItem = new XMLDataItem(_embeddedData.getColumn(columnIndex));
				results.add(dataItem);
			}
			return results;
		}
		else
		{
			return results;
		}
	}

	public List getEffectiveResultItems()
	{
		return getResultItems();
	}

	public List getResultItems(Role role)
		throws MetadataException
	{
		return new ArrayList();
	}

	public int getResultSetIndex(String json_id)
	{
		return -1;
	}

	public void setSolveOrderPrecedence(List solveOrder)
	{
	}

	public List getSolveOrderPrecedence()
	{
		return new ArrayList();
	}

	public void setSortCriteria(List criteria, Role role)
		throws MetadataException, IllegalArgumentException
	{
	}

	public List getSortCriteria(Role role)
	{
		return new ArrayList();
	}

	public void setSortDirection(BusinessQueryActionType direction, Role role)
		throws MetadataException
	{
	}

	public BusinessQueryActionType getSortDirection(Role role)
	{
		return null;
	}

	public List getSortItems()
	{
		return new ArrayList();
	}

	public void setSortOrderPrecedence(List sortOrder)
		throws MetadataException
	{
	}

	public List getSortOrderPrecedence()
	{
		return new ArrayList();
	}

	/**
	 * Save the InputStream containing the XML into the XMLIntelligentQuery.
	 * @param aXMLStream
	 */
	public void setSourceXMLStream(InputStream aXMLStream)
	{
		_sourceXMLStream = aXMLStream;
	}

	/**
	 * @return the source XML in an InputStream
	 */
	public InputStream getSourceXMLStream()
	{
		return _sourceXMLStream;
	}

	public StepInterface getStep(int position)
	{
		return null;
	}

	public void setSteps(List steps)
	{
	}

	public List getSteps()
	{
		return new ArrayList();
	}

	public void setTotalLabel(String label, Role role, String positionString)
	{
	}

	public String getTotalLabel(Role role, String positionString)
	{
		return null;
	}

	public void setTotalType(String type, Role role)
		throws MetadataException
	{
	}

	public String getTotalType(Role role)
	{
		return null;
	}

	public boolean isValid()
	{
		// This gives the same answer as checking getReasonsNotValid for an empty list.
		if (getReasonsNotValid().isEmpty())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public List getValidActions()
	{
		return new ArrayList();
	}

	public void addListener(PropertyChangeListener listener)
	{
	}

	public void addResultItem(DataItem item, Role role)
		throws MetadataException
	{
	}

	public void addResultItems(List result, Role role)
		throws MetadataException
	{
	}

	public void addStep(StepInterface step)
	{
	}

	public void insertResultItemsAt(DataItem result, Role role, int index)
		throws MetadataException
	{
	}

	public void propertyChange(PropertyChangeEvent propertyChangeEvent)
	{
	}

	public void removeListener(PropertyChangeListener listener)
	{
	}

	public void removeResultItem(DataItem item)
		throws MetadataException
	{
	}

	public void removeResultItems(List resultItem)
		throws MetadataException
	{
	}

	public void removeStep(int position)
	{
	}

	public Element write(Element element, BusinessModelResourceList businessModelResourceList)
		throws MetadataException
	{
		// Write an element that the XMLIntelligentQuery can use
		// to store the embedded data
		if (_embeddedDataElement == null)
		{
			_embeddedDataElement = element.getOwnerDocument().createElement("EmbeddedData");
			// Write the embeddedData
			if (_embeddedOLAPData != null)
			{
				try
				{
					_embeddedOLAPData.write(_embeddedDataElement);
				}
				catch (ExecutionException exception)
				{
					throw new MetadataException(
						exception,
						IQDataServicesResourceBundle.getStringResource(
							"XMLIntelligentQuery.write.ExecutionException.txt"));
				}
			}
			else
			{
				// Since we got here without an OLAP data,
				// write out the data array that was created
				if (_embeddedData != null)
				{
					_embeddedData.write(_embeddedDataElement);
				}
			}
		}
		else
      // The embedded data element already exists.
		{
			// Later calls reuse the stored element, moving it into the caller's document if needed
			// instead of writing the data again.
			ensureEmbeddedElementCompatible(element);
		}
		return _embeddedDataElement;
	}

	/**
	 * Creates the _embeddedData object from the embedded data
	 * element when the input is not OLAP.
	 */
	private void createEmbeddedData()
	{
		// OLAP input keeps its data in _embeddedOLAPData, so only non-OLAP input is parsed from
		// the element here.
		if (!getInputStructure().isOLAP())
		{
			_embeddedData = new EmbeddedData(getElement());
		}
	}

	/**
	 * @return a StructureOfData configured for OLAP data
	 */
	private StructureOfData createOLAPStructure()
	{
		StructureOfData olapStructure = new StructureOfData();
		olapStructure.setIsRelational(false);
		olapStructure.setIsOLAP(true);
		return olapStructure;
	}

	/**
	 * @return a configured RelationalStructure to correspond to the
	 * way that an XMLIntelligentQuery with relational data
	 * should be configured.
	 */
	private StructureOfData createRelationalStructure()
	{
		StructureOfData relationalStructure =
			new StructureOfData();
		relationalStructure.setIsOLAP(false);
		relationalStructure.setIsRelational(true);
		return relationalStructure;
	}

	/**
	 * Ensures that the embedded data element belongs to the same document
	 * as the element passed in, importing it if necessary.
	 * @param element the node to test against
	 * @throws MetadataException if the embedded element and element
	 * do not have the same
	 * {@link org.w3c.dom.Document Document} and conversion was not possible.
	 */
	private void ensureEmbeddedElementCompatible(Element element)
		throws MetadataException
	{
		if (_embeddedDataElement != null)
		{
			Document embeddedElementDocument = _embeddedDataElement.getOwnerDocument();
			Document elementDocument = element.getOwnerDocument();
			// importNode makes a deep copy, and the field is switched to that copy. The node in
			// the old document is left unchanged, so earlier references to it no longer match the
			// stored element.
			if (!elementDocument.equals(embeddedElementDocument))
			{
				// The EmbeddedDataElement belongs to a different document
				Node convertedEmbeddedDataElement = elementDocument.importNode(_embeddedDataElement, true);
				if (convertedEmbeddedDataElement instanceof Element)
				{
					_embeddedDataElement = (Element) convertedEmbeddedDataElement;
				}
				else
				{
					throw new MetadataException(
						IQDataServicesResourceBundle.getStringResource(
							"XMLIntelligentQuery.ensureEmbeddedElementCompatible.MetadataException.txt"));
				}
			}
		}
	}

	/**
	 * Stores the relevant ResultSet so that the embedded data
	 * can later be written out.
	 *
	 * This method sets the private members of the XMLIntelligentQuery.
	 * @param olapStrategy the query whose properties decide how the data is decorated
	 * @param dataSet
	 * @throws DataRetrievalException
	 */
	private void initialize(BusinessQuery olapStrategy, ResultSetInterface dataSet)
		throws DataRetrievalException
	{
		try
		{
			// The OLAP check comes first. A result set that is neither OLAP nor a
			// java.sql.ResultSet leaves all data fields null, so getReasonsNotValid will report
			// this query as invalid.
			if (dataSet.getResultSet() instanceof OLAPDataSetInterface)
			{
				_embeddedOLAPData = new EmbeddedOLAPDataResultSet();
				// Reuse the element of an existing embedded OLAP result set
				if (dataSet instanceof EmbeddedOLAPDataResultSet)
				{
					EmbeddedOLAPDataResultSet oldEmbeddedOlapData = (EmbeddedOLAPDataResultSet) dataSet;
					_embeddedOLAPData.setElement(oldEmbeddedOlapData.getElement());
				}
				_embeddedOLAPData.setResultSet(decorateOlapDataSet(
					(OLAPDataSetInterface) dataSet.getResultSet(),
					olapStrategy));
			}
			else if (dataSet.getResultSet() instanceof ResultSet)
			{
				ResultSet dataInput = decorateSQLResultSet((ResultSet) dataSet.getResultSet(), olapStrategy);

				_embeddedData = new EmbeddedData(dataInput, olapStrategy);
			}

		}
		catch (ExecutionException exception)
		{
			throw new DataRetrievalException(
				exception,
				IQDataServicesResourceBundle.getStringResource(
					"XMLIntelligentQuery.initialize.ExecutionException.txt"));
		}
		catch (SQLException exception)
		{
			throw new DataRetrievalException(
				exception,
				IQDataServicesResourceBundle.getStringResource(
					"XMLIntelligentQuery.initialize.SQLException.txt"));
		}
	}

	private ResultSet decorateSQLResultSet(ResultSet sqlResultSet, BusinessQuery definition)
		throws SQLException
	{
		ResultSet returnValue = sqlResultSet;
		// Only RETURN_UNFORMATTED_DATA changes the data; without it the original result set is
		// passed through unwrapped.
		boolean retrieveUnFormattedData = definition.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA);
		if (retrieveUnFormattedData)
		{
			returnValue = new NumericDateTimesTabularResultSet(sqlResultSet);
		}
		return returnValue;
	}
	
	/**
	 * The return type is Object so the result can be given directly to setResultSet. It is the
	 * same data set unless unformatted data is requested.
	 */
	private Object decorateOlapDataSet(OLAPDataSetInterface olapDataSet, BusinessQuery definition)
		throws ExecutionException
	{
		OLAPDataSetInterface returnValue = olapDataSet;
		boolean retrieveUnFormattedData = definition.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA);
		if (retrieveUnFormattedData)
		{
			returnValue = new UnformattedOlapDataSet(olapDataSet);
		}
		return returnValue;
	}

	public void setEmbeddedOLAPData(EmbeddedOLAPDataResultSet returnDataAsObject)
	{
		// This replaces only the OLAP data. An existing element or embedded data is not cleared,
		// and an existing element still takes precedence in getInputStructure and write.
		_embeddedOLAPData = returnDataAsObject;
	}
}
