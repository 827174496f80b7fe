/*
 * Extends a data selection with an embedded XML intelligent query and a CombinedDataSelectionState
 * that records whether the embedded part matches the base. The state starts invalid. It becomes
 * valid when a suitable embedded element or a non-null query is set, and the state's own listener
 * resets it when the query definition changes. getFastestStrategy, getElement and write consult
 * that flag, while getFreshestStrategy always reflects the base class. read and write carry both
 * parts, and setID keeps the embedded query's ID equal to this one.
 */
package com.ralnoro.iquery.strategies.combined;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.StructureOfData;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.impl.BusinessModelImpl;
import com.ralnoro.iquery.metadata.business.impl.DataSelectionImpl;
import com.ralnoro.iquery.strategies.sas.report.xml.XMLIntelligentQuery;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A data selection that carries an embedded XML intelligent query
 * alongside its base definition.
 */
public class DataSelectionWithEmbedded extends DataSelectionImpl implements DataSelectionWithEmbeddedInterface
{
  private CombinedDataSelectionState _combinedDataSelectionState;
  XMLIntelligentQuery _xmlIntelligentQuery = new XMLIntelligentQuery();
  /**
   * This overrides the base class's strategy name, so retrieval of this object goes through
   * DataSelectionEmbeddedStrategy, which swaps the name temporarily and restores it.
   */
  String _strategyClassName = "com.ralnoro.iquery.strategies.combined.DataSelectionEmbeddedStrategy";
  
  public DataSelectionWithEmbedded(BusinessModelImpl businessModelImpl) 
  {
    super(businessModelImpl);
    // The state object registers itself as a listener on this query, so definition changes will
    // mark the embedded portion invalid.
    _combinedDataSelectionState = new CombinedDataSelectionState(this);
  }

  /**
   *  Returns the combined data selection factory.
   */
  protected DataSelectionFactory getDataSelectionFactory()
  {
    return CombinedDataSelectionFactory.getInstance();
  }

  /**
   * @param sci
   * @param iQMSI
   */
  public DataSelectionWithEmbedded(SessionContextInterface sci, IntelligentQueryMetadataServiceInterface iQMSI) 
  {
    super(sci, iQMSI);
    _combinedDataSelectionState = new CombinedDataSelectionState(this);
  }
  
  public void setEmbeddedElement(Element xmlElement) 
  {
    // An element that fails the check is ignored without error, and the validity flag keeps its
    // previous value.
    if (isValidEmbeddedDataElement(xmlElement)) 
    {
    _xmlIntelligentQuery.setElement(xmlElement);
    
    _combinedDataSelectionState.transitionToEmbeddedValid();
    }
  }

  /**
   * An embedded element is accepted only if it has Axes, Dimensions and
   * ValuesList children, or ValuesList and Variables children.
   * 
   * @param xmlElement
   * @return true if the element can be used as the embedded portion
   */
  private boolean isValidEmbeddedDataElement(Element xmlElement) 
  {
    NodeList nl = xmlElement.getChildNodes();
    boolean hasVariables = false;
    boolean hasValuesList = false;
    boolean hasAxes = false;
    boolean hasDimensions = false;

    boolean isValid = false;
    // Only direct children are inspected, by node name. Example: children Axes, Dimensions and
    // ValuesList pass; ValuesList and Variables pass; Variables alone or Axes and ValuesList fail.
    for(int n=0;n<nl.getLength(); n++)
    {
      String s = nl.item(n).getNodeName();
      if (s.equals("Variables"))
      {
        hasVariables = true;
      }
      else if (s.equals("ValuesList"))
      {
        hasValuesList = true;
      }
      else if (s.equals("Dimensions"))
      {
        hasDimensions = true;
      }
      else if (s.equals("Axes"))
      {
        hasAxes = true;
      }
    }
    if (hasAxes & hasDimensions & hasValuesList) 
    {
      isValid = true;
    }
    else if (hasValuesList & hasVariables) 
    {
      isValid = true;
    }
    return isValid;
  }

  public Element getElement() 
  {
    // Reading the embedded element while the state is invalid throws IllegalStateException.
    ensureEmbeddedValid();
    return _xmlIntelligentQuery.getElement();
  }

  public String retrieveStrategyClassName() 
  {
    return _strategyClassName;
  }

  public void setStrategyClassName(String strategyClassName) 
  {
    _strategyClassName = strategyClassName;
  }
  
  /**
   * @return the strategy class name of the base data selection
   */
  public String getFreshestStrategy() 
  {
    // Calls the base class method directly, bypassing the override in this class that returns
    // _strategyClassName.
    return super.retrieveStrategyClassName();
  }

  /**
   * @return the embedded query's strategy class name, or null if the embedded portion is invalid
   */
  public String getFastestStrategy() 
  {
   String fastest;
    if (_combinedDataSelectionState.isEmbeddedValid()) 
    {
      fastest = _xmlIntelligentQuery.retrieveStrategyClassName();
    }
    else
    {
      fastest = null;
    }
    return fastest;    
  }

  /**
   * @param id
   */
  public void setID(String id) throws MetadataException 
  {
    super.setID(id);
    // The embedded query can be null after setXMLIntelligentQuery(null), hence the check before
    // copying the ID.
    if (_xmlIntelligentQuery!= null)
    {
      _xmlIntelligentQuery.setID(id);
    }
  }

  public XMLIntelligentQuery getXMLIntelligentQuery() 
  {
    return _xmlIntelligentQuery;
  }

  /**
   * @param intelligentQuery
   */
  public void setXMLIntelligentQuery(XMLIntelligentQuery intelligentQuery) 
  {
    // Setting any non-null query marks the embedded portion valid without checking its contents,
    // unlike setEmbeddedElement.
    _xmlIntelligentQuery = intelligentQuery;
    if (_xmlIntelligentQuery != null) 
    {
      _combinedDataSelectionState.transitionToEmbeddedValid();
    }
    else
    {
      _combinedDataSelectionState.transitionToEmbeddedInvalid();
    }
  }

 public void read(Element basicDataSelectorElement, Element embeddedElement, HashMap xmlIDToModeledObjectMap) throws MetadataException
  {
    read(basicDataSelectorElement, xmlIDToModeledObjectMap);
    if (_xmlIntelligentQuery == null)
    {
      _xmlIntelligentQuery = new XMLIntelligentQuery();
    }
    // The base part is read first, then the embedded element, which becomes valid only if it
    // passes the child check. The ID is copied afterwards so both parts share it for result-map
    // lookups.
    setEmbeddedElement(embeddedElement);
    String id = getID();
    _xmlIntelligentQuery.setID(id);
  }

  public Element write(Element domElement, BusinessModelResourceList modelResources) throws MetadataException
  {
    Element e = super.write(domElement, modelResources);
    Element e3 = null;
    // When the embedded part is valid, both written elements are wrapped in a DualBusinessQuery
    // element created from domElement's owner document. Otherwise only the base element is
    // returned.
    if (_xmlIntelligentQuery != null && _combinedDataSelectionState.isEmbeddedValid())
    {
      Element e2 = _xmlIntelligentQuery.write(domElement, modelResources);
      e3 = domElement.getOwnerDocument().createElement("DualBusinessQuery");       
      e3.appendChild(e);
      e3.appendChild(e2);
    } 
    else 
    {
      e3 = e;
    }
    return e3;
  }

  public List getReasonsNotValid() 
  {
    // The base class's reasons are extended by a helper chosen by whether the input structure is
    // OLAP or relational. Neither helper runs for any other structure.
    List v = super.getReasonsNotValid();
    StructureOfData sod = getInputStructure();
    if (sod.isOLAP()) 
    {
      addOLAPReasons(v);
    }
    else if (sod.isRelational())
    {
      addRelationalReasons(v);
    }
    return v;
  }

  /**
   * @param v
   */
  private void addOLAPReasons(List v) 
  {

    
  }

  /**
   * @param v
   */
  private void addRelationalReasons(List v) 
  {

    
  }

  /**
   * Throws IllegalStateException if the embedded portion is not valid.
   */
  private void ensureEmbeddedValid() 
  {
    if (!_combinedDataSelectionState.isEmbeddedValid()) 
    {
      throw new IllegalStateException("The combined DataSelection's embedded portion" +
                                      " is invalid and cannot be accessed.");
    }
  }
}
