package com.ralnoro.iquery.strategies.combined;

import com.ralnoro.iquery.metadata.IQMetadataResourceBundle;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.LookThroughDataSelection;
import com.ralnoro.iquery.metadata.business.impl.BusinessModelImpl;
import com.ralnoro.iquery.metadata.business.impl.DataSelectionImpl;
import com.ralnoro.iquery.metadata.business.impl.LookThroughDataSelectionImpl;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * Factory class for creating special Combined instances of DataSelection objects.
 * See the superclass description for more details about BusinessQuery factories
 * in general. 
 */
public class CombinedDataSelectionFactory extends DataSelectionFactory
{

  /**
   *  Instance of this factory class.
   */
  private static CombinedDataSelectionFactory _instance = new CombinedDataSelectionFactory();


  /**
   * There is one shared instance, created when the class loads. The static creation methods below
   * all delegate to it.
   */
  public static DataSelectionFactory getInstance()
  {
    return _instance;
  }
  
  /**
   *  Creates an empty DataSelection.
   */
  public static DataSelection newDataSelection(SessionContextInterface sci,
                                               IntelligentQueryMetadataServiceInterface iQMSI)
  {
    return getInstance().newDataSelectionNonStatic(sci, iQMSI);
  }
  /**
   *  Creates an empty DataSelection.
   */
  public DataSelection newDataSelectionNonStatic(SessionContextInterface sci,
                                               IntelligentQueryMetadataServiceInterface iQMSI)
  {
    // Always returns the combined type, DataSelectionWithEmbedded.
    return new DataSelectionWithEmbedded(sci, iQMSI);
  }

  /**
   *  Creates a DataSelection with the specified base business model.
   */
  public static DataSelection newDataSelection(BusinessModel businessModel)
  {
    return getInstance().newDataSelectionNonStatic(businessModel);
  }

  /**
   *  Creates a DataSelection with the specified base business model.
   */
  public DataSelection newDataSelectionNonStatic(BusinessModel businessModel)
  {
    DataSelection dataSelection = null;

    // Null is rejected before the type check, which gives it a distinct message.
    if(businessModel == null)
    {
      throw new IllegalArgumentException("A DataSelection based on a business model must have a non-null base business model.");
    }

    // Cast the input business model to be a business model impl.
    if(businessModel instanceof BusinessModelImpl)
    {
      // Only BusinessModelImpl is accepted. Any other BusinessModel implementation raises
      // IllegalArgumentException.
      dataSelection = new DataSelectionWithEmbedded((BusinessModelImpl)businessModel);
    }
    else
    {
      throw new IllegalArgumentException("The input BusinessModel object must be a BusinessModelImpl object.");
    }

    return dataSelection;
  }

  /**
   *  Creates a LookThroughDataSelection with the specified parent data selection.
   */
  public static LookThroughDataSelection newLookThroughDataSelection(DataSelection parentDataSelection)
  {
    return getInstance().newLookThroughDataSelectionNonStatic(parentDataSelection);
  }

  /**
   *  Creates a LookThroughDataSelection with the specified parent data selection.
   */
  public LookThroughDataSelection newLookThroughDataSelectionNonStatic(DataSelection parentDataSelection)
  {
    LookThroughDataSelection lookThroughDataSelection = null;

    if(parentDataSelection == null)
    {
      throw new IllegalArgumentException("A LookThroughDataSelection based on a business model must have a non-null parent data selection.");
    }

    // Cast the input data selection to be a DataSelectionImpl.
    if(parentDataSelection instanceof DataSelectionWithEmbedded)
    {
        // This check must come before the DataSelectionImpl check, since DataSelectionWithEmbedded
        // extends DataSelectionImpl. Otherwise a combined parent would get a plain
        // LookThroughDataSelectionImpl.
        lookThroughDataSelection = new LookThroughDataSelectionWithEmbedded((DataSelectionWithEmbedded)parentDataSelection);
    }
    else if(parentDataSelection instanceof DataSelectionImpl)
    {
      // Any other DataSelectionImpl gets a plain look-through selection, with no embedded portion.
      lookThroughDataSelection = new LookThroughDataSelectionImpl((DataSelectionImpl)parentDataSelection);
    }
    else
    {
      throw new IllegalArgumentException("The input data selection object must be a DataSelectionImpl object or an object that extends that class.");
    }

    return lookThroughDataSelection;
  }
  
  /**
   *  Creates a new DataSelection object and initializes it to the contents of a DataSelection XML element.
   *
   * @param dataSelectionElement      the DataSelection XML element
   * @param xmlIdBusinessObjectMap    the Map; the keys are the elements' xmlID attributes that were added 
   *                                  to the newly constructed objects. The values are
   *                                  the newly constructed objects.
   * @param iQMSI  The IntelligentQueryMetadataServiceInterface in which to work.
   * @param sci  The session context for the DataSelection.
   */
  public static DataSelection readDataSelection(Element dataSelectionElement, Map xmlIdBusinessObjectMap, IntelligentQueryMetadataServiceInterface iQMSI, SessionContextInterface sci)
    throws MetadataException
  {
      return getInstance().readDataSelectionNonStatic(dataSelectionElement, xmlIdBusinessObjectMap, iQMSI, sci);
  }
  /**
   *  Creates a new DataSelection object and initializes it to the contents of a DataSelection XML element.
   *
   * @param dataSelectionElement      the DataSelection XML element
   * @param xmlIdBusinessObjectMap    the Map; the keys are the elements' xmlID attributes that were added 
   *                                  to the newly constructed objects. The values are
   *                                  the newly constructed objects.
   * @param iQMSI  The IntelligentQueryMetadataServiceInterface in which to work.
   * @param sci  The session context for the DataSelection.
   */
  public DataSelection readDataSelectionNonStatic(Element dataSelectionElement, Map xmlIdBusinessObjectMap, IntelligentQueryMetadataServiceInterface iQMSI, SessionContextInterface sci)
    throws MetadataException
  {
    DataSelectionImpl dataSelection = null;

    // Validate the input DataSelection element to make sure that it is the correct type.
    if(dataSelectionElement == null)
    {
      // A null element raises an unchecked exception, while an unknown tag raises the checked
      // MetadataException below.
      throw new IllegalArgumentException(IQMetadataResourceBundle.getStringResource("BusinessQueryImplMapItemNull.txt"));
    }

    String elementTagName = dataSelectionElement.getTagName();

    // Tag names are matched exactly and case-sensitively. Both accepted tags produce combined
    // selections with an embedded portion.
    if(elementTagName.equals("DataSelection"))
    {
      dataSelection = new DataSelectionWithEmbedded(sci, iQMSI);      
    }
    else if(elementTagName.equals("LookThroughDataSelection"))
    {
      dataSelection = new LookThroughDataSelectionWithEmbedded(sci, iQMSI);
    }
    else
    {
      String errorMessage = "Invalid XML:  Unrecognized data selection element name:" + elementTagName;
      throw new MetadataException(errorMessage);
    }

    // Populate the data selection with the element's contents.
    dataSelection.read(dataSelectionElement, xmlIdBusinessObjectMap);

    return dataSelection;
  }
}
