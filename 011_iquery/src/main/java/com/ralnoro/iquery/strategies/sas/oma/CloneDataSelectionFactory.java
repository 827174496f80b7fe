package com.ralnoro.iquery.strategies.sas.oma;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.impl.DataSelectionImpl;
import com.ralnoro.iquery.strategies.combined.DataSelectionWithEmbedded;
import com.ralnoro.iquery.strategies.combined.LookThroughDataSelectionWithEmbedded;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Static helpers that clone a DataSelection by an XML round trip, read DataSelections including
 * DualBusinessQuery wrappers, and remove clone models.
 */
public class CloneDataSelectionFactory
{
    /**
     * Fixed name for element which alerts us to the presence of dual
     * representations in a <code>DataSelection</code> element.
     */
    public static final String ELEMENT_DUAL_BUSINESSQUERY = "DualBusinessQuery";
					    
    
    /**
     * Fixed name for element which catches the embedded data XML if it does
     * exist.
     */
    public static final String ELEMENT_EMBEDDED_DATA = "EmbeddedData";
    
    
    /**
     * The portion of a <code>DataSelection</code> ID which indicates that it
     * was created internally as an intermediate data set.
     */
    private static final String CLONE_DATASELECTION_PREFIX = "CLONE_ROLAP";
    
    
    /**
     * Factory method which will clone a <code>DataSelection</code> object by
     * writing it to a temporary XML element and reading it back.
     * @param dataSelection Source <code>DataSelection</code> to clone.
     */
    public static DataSelection createCloneDataSelection(DataSelection dataSelection) throws GenerationException
    {
        // We must supply a hash between the current BusinessModel ReferenceInfo
        // and its implementor as an expedient.  In addition, we must do the same
        // for the base model.
        HashMap mapReferenceInfoToImplementor = new HashMap();
        
        // Do this only for pre-existing DataSelectionImpl instances
        if (dataSelection instanceof DataSelectionImpl){
            // Both the current model and its base model are mapped so the read can resolve
            // references to them. getBaseModel is dereferenced unchecked. Other DataSelection
            // types get an empty map.
            mapReferenceInfoToImplementor.put(dataSelection.getBusinessModel().getReferenceInfo(), dataSelection.getBusinessModel());
            mapReferenceInfoToImplementor.put(dataSelection.getBusinessModel().getBaseModel().getReferenceInfo(), dataSelection.getBusinessModel().getBaseModel());
        }
        
        DataSelection returnCloneDataSelection = null;
        
        // Set up our XML tree
        Document doc = null;
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = null;
        try {
            docBuilder = docBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException pce) {
            String sError = IQDataServicesResourceBundle.getStringResource("CloneDataSelectionFactory.createCloneDataSelection.ParserConfigurationException.txt");
            throw new GenerationException(pce, sError);
        }

        // Write to memory, because we just need something temporary; the
        // parent element name is deliberately unusual.
        doc = docBuilder.newDocument();
        // Never appended to the document; it only gives write an owner document to create elements
        // in.
        Element parentElement = doc.createElement("ThisShouldNotShowUpInAReport");
        
        // Serialize the source DataSelection
        Element cloneElement = null;
        try {
            // A combined selection with valid embedded data comes back as a DualBusinessQuery
            // element, which readDataSelection accepts.
            cloneElement = dataSelection.write(parentElement, new BusinessModelResourceList(dataSelection));
        } catch (Exception mde) {
            String sError = IQDataServicesResourceBundle.getStringResource("CloneDataSelectionFactory.createCloneDataSelection.serialize.txt");
            throw new GenerationException(mde, sError);
        }
        
        // Read in our brand spankin' new DataSelection.  Make sure we use the
        // right ID to indicate its intended purpose, though.
        try {
            returnCloneDataSelection = readDataSelection(cloneElement, dataSelection.getMetadataService(), dataSelection.getSession(), mapReferenceInfoToImplementor);
            // Set after the read so it overrides the ID from the element, e.g. "DS1" becomes
            // "DS1_CLONE_ROLAP". For combined types, setID also updates the embedded query.
            returnCloneDataSelection.setID(dataSelection.getID() + "_" + CLONE_DATASELECTION_PREFIX);
        } catch (Exception e) {
            String sError = IQDataServicesResourceBundle.getStringResource("CloneDataSelectionFactory.createCloneDataSelection.DataSelectionCreationError.txt");
            throw new GenerationException(e, sError);
        }
        
        return returnCloneDataSelection;
    }
    
    
    /**
     * Using Session and IQ metadata service references, we read a new
     * <code>DataSelection</code> given the pertinent portion of a Project File.
     * We also assume that any mapping has been constructed only once during a
     * call of <code>read</code> and passed in here so that mappings between
     * different pieces of metadata may be resolved.
     * <p>
     * Note that this method supports DataSelection elements from both the
     * Business Model portion of a Project File (starting with a tag of 
     * <code>DataSelection</code> or <code>LookThroughDataSelection</code>),
     * and dual representations (tag of <code>DualBusinessQuery</code>).
     * A bare <code>EmbeddedData</code> element is rejected.
     * @param elementToParse Definition for a <code>DataSelection
     *        </code> within the Business Model portion of a Project File.
     * @param metadataService Pre-existing instance of an IQ Metadata Service.
     * @param session Current Session.
     * @param mapReferenceInfoToImplementor <code>HashMap</code> indexed by 
     *        ReferenceInfo IDs which refer back to its constructed object
     *        implementation.
     * @throws MetadataException Raised if there is a problem getting a
     *          <code>DataSelection</code> from the provided <code>Element</code>.
     */
    public static DataSelection readDataSelection(Element elementToParse, IntelligentQueryMetadataServiceInterface metadataService, SessionContextInterface session, HashMap mapReferenceInfoToImplementor) throws MetadataException
    {
        DataSelection dataSelectionImpl = null;
        
        if (elementToParse == null){
            throw new IllegalArgumentException(IQDataServicesResourceBundle.getStringResource("CloneDataSelectionFactory.readDataSelection.elementIsNull.txt"));
        }
        
        // The tag name determines our action
        String sTagName = elementToParse.getTagName();
        
        // Normal data selection or custom look-through data selection, one tag
        if (sTagName.equals("DataSelection") ||
            sTagName.equals("LookThroughDataSelection")){
            dataSelectionImpl = DataSelectionFactory.readDataSelection(elementToParse, mapReferenceInfoToImplementor, metadataService, session);
        } else if (sTagName.equals(ELEMENT_EMBEDDED_DATA)) {
            // Just the embedded data - an exception, since IQ is really interested
            // in the "DataSelection" tag within.
            throw new MetadataException(IQDataServicesResourceBundle.getStringResource("CloneDataSelectionFactory.readDataSelection.embeddedDataSelection.txt"));
        } else if (sTagName.equals(ELEMENT_DUAL_BUSINESSQUERY)){
            
            // The first EmbeddedData anywhere below, not only a direct child; item(0) is null when
            // there is none.
            Element embeddedDataElement = (Element)elementToParse.getElementsByTagName(ELEMENT_EMBEDDED_DATA).item(0);

            // Now we get either a standard or look-through DataSelection
            NodeList businessQueryNodeList = elementToParse.getElementsByTagName("LookThroughDataSelection");
            if (businessQueryNodeList.getLength() > 0){
                Element dataSelectionElement = (Element)businessQueryNodeList.item(0);
                dataSelectionImpl = new LookThroughDataSelectionWithEmbedded(session, metadataService);
                ((LookThroughDataSelectionWithEmbedded)dataSelectionImpl).read(dataSelectionElement, embeddedDataElement, mapReferenceInfoToImplementor);
            } else {
                Element dataSelectionElement = (Element)elementToParse.getElementsByTagName("DataSelection").item(0);
                dataSelectionImpl = new DataSelectionWithEmbedded(session, metadataService);
                ((DataSelectionWithEmbedded)dataSelectionImpl).read(dataSelectionElement, embeddedDataElement, mapReferenceInfoToImplementor);
            }
        } else {
            String sError = IQDataServicesResourceBundle.getMessageString("CloneDataSelectionFactory.readDataSelection.invalidElement.fmt.txt", new Object[]{sTagName});
            throw new MetadataException(sError);
        }
        
        
        return dataSelectionImpl;
    }
    
    
    /**
     * Finds the topmost base <code>BusinessModel</code> and searches through
     * the entire hierarchy for any subordinate models whose ID is the business
     * model ID followed by <code>CLONE_DATASELECTION_PREFIX</code>, removing them.
     * @see #CLONE_DATASELECTION_PREFIX
     */
    public static void removeOldClonesOfRelational(DataSelection dataSelection)
    {
        // A null parent means there is no hierarchy to search, and nothing is removed.
        BusinessModel baseModel = dataSelection.getParentBusinessModel();
        
        // In some cases, this could be null.
        if (baseModel != null){
            
            // Get the topmost model in the hierarchy
            while(baseModel.getParentBusinessModel() != null){
                baseModel = baseModel.getParentBusinessModel();
            }
            
            // Now get rid of all its clones, denoted by a specific ID
            String sClonedModelID = dataSelection.getBusinessModel().getID() + "_" + CLONE_DATASELECTION_PREFIX;
            // The match is on the business model ID plus "_CLONE_ROLAP", compared exactly.
            removeClonedChildren(baseModel, sClonedModelID);
        }
    }
    
    
    /**
     * Helper method to remove all cloned children from a given model, assuming
     * that they may have their own children so that they need to be processed
     * recursively.
     * @param parentModel Top-level model whose entire hierarchy must be
     *        searched through to find and remove all cloned models.
     * @param sClonedModelID ID that uniquely identifies clones, so as to
     *         avoid removing actual pieces of metadata.
     */
    private static void removeClonedChildren(BusinessModel parentModel, String sClonedModelID)
    {
        List listChildren = parentModel.getChildren();
        Iterator iterChildren = listChildren.iterator();
        while(iterChildren.hasNext()){
            BusinessModel model = (BusinessModel)iterChildren.next();
            
            // Continue down the hierarchy
            removeClonedChildren(model, sClonedModelID);
            
            // Check this one last
            if (model.getID().equals(sClonedModelID)){
                // Every child with a matching ID is removed, not just the first.
                parentModel.removeChild(model);
            }
        }
    }
}
