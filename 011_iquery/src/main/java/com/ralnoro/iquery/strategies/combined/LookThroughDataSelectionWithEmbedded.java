package com.ralnoro.iquery.strategies.combined;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.StructureOfData;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.impl.DataSelectionImpl;
import com.ralnoro.iquery.metadata.business.impl.LookThroughDataSelectionImpl;
import com.ralnoro.iquery.strategies.sas.report.xml.XMLIntelligentQuery;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Combined DataSelection: a look-through business-layer selection plus an embedded
 * XMLIntelligentQuery. A separate CombinedDataSelectionState tracks whether the embedded portion
 * can be used, so validity is decided by the state object and not by inspecting the data.
 */
public class LookThroughDataSelectionWithEmbedded extends LookThroughDataSelectionImpl
                                        implements DataSelectionWithEmbeddedInterface
{
    /**
     * Reference to the XMLIntelligentQuery object contained by this combined
     * DataSelection.  This object is backed by an XML DOM Element (embedded data)
     * that is supplied through <code>setEmbeddedElement</code>.
     */
    XMLIntelligentQuery _xmlIntelligentQuery = new XMLIntelligentQuery();
    
    
    /**
     * Reference to the object maintaining the current state of the embedded
     * portion of this combined DataSelection.  Use of the embedded data (either
     * inspected or transformed) is a sign that this object is being used in an
     * embedded capacity, and therefore the state must change appropriately.
     * The state is not tied directly to any given piece of data so as to allow
     * for greater isolation.
     */
    CombinedDataSelectionState _combinedDataSelectionState;
    
    
    /**
     * Name of the strategy used for processing both portions (embedded data
     * and business data) of this combined <code>DataSelection</code>.
     */
    String _strategyClassName = "com.ralnoro.iquery.strategies.combined.DataSelectionEmbeddedStrategy";
    
    
    /**
     * Returns the combined factory singleton in place of the standard DataSelection factory.
     */
    protected DataSelectionFactory getDataSelectionFactory(){
        return CombinedDataSelectionFactory.getInstance();
    }
    
    
    /**
     * Constructs a combined <code>DataSelection</code> out of a pre-existing
     * <code>DataSelectionImpl</code> instance.
     * <p>
     * Since there's no concept of validity for a combined
     * <code>DataSelection</code> that lacks embedded data, this will create
     * one that is already invalid due to that reason.  At that point, one can
     * use <code>setEmbeddedElement</code> so as to set the contained XML element.
     * @param dataSelection Pre-existing combined <code>DataSelectionImpl</code>
     *        from which to attempt creation.
     */
    public LookThroughDataSelectionWithEmbedded(DataSelectionImpl dataSelection)
    {
        // Java runs field initializers only after super() returns, so neither the state object nor
        // _xmlIntelligentQuery exists while the base constructor runs.
        super(dataSelection);
        _combinedDataSelectionState = new CombinedDataSelectionState(this);
    }
    
    
    /**
     * Constructor which additionally takes a live Session and
     * IntelligentQueryMetadataService reference.  The embedded portion stays
     * invalid until embedded data is provided through
     * <code>setEmbeddedElement</code>.
     * @param session Reference to a live <code>Session</code>.
     * @param metadataService Reference to an <code>IntelligentQueryMetadataService</code>
     *        instance.
     */
    public LookThroughDataSelectionWithEmbedded(SessionContextInterface session, IntelligentQueryMetadataServiceInterface metadataService)
    {
	// Same order as the other constructor: the state is created only after the base constructor
	// has finished.
	super(session, metadataService);
        _combinedDataSelectionState = new CombinedDataSelectionState(this);
    }
    
    
    /**
     * Hands the embedded element to the contained XMLIntelligentQuery.  It is
     * recommended to avoid the use of this method if possible and use
     * <code>setXMLIntelligentQuery</code>.
     * <p>
     * If the element is valid, this renders the embedded portion valid.
     * Therefore, this should be called last during initialization (as it is
     * for <code>read</code>), so as to ensure that validity is checked after
     * all values have been set.
     * @param embeddedData DOM <code>Element</code> to embed into this combined
     *        <code>DataSelection</code>.  This must conform to the expectations
     *        presented in <code>isValidEmbeddedDataElement</code>.
     */
    public void setEmbeddedElement(Element embeddedData)
    {
        // An element that fails the check is silently ignored. The contained query and the state
        // stay as they were, and no exception is raised.
        if (isValidEmbeddedDataElement(embeddedData)){
            
            // First pass on the element to be used when necessary
            _xmlIntelligentQuery.setElement(embeddedData);
            
            // Now that we have embedded data, we can change state to embedded-valid
            _combinedDataSelectionState.transitionToEmbeddedValid();
        }
    }
    
    
    /**
     * Minimal test for validity of an embedded <code>Element</code>, based on
     * the child elements it contains.  Presently, we test against:
     * <ul>
     * <li>Valid axis elements.</li>
     * <li>Valid dimension elements.</li>
     * <li>Valid value list elements.</li>
     * <li>Valid variables elements.</li>
     * </ul>
     * <p>
     * For example an axis-dependent business query would look something like:
     * <pre>
     * &lt;BusinessQuery ID="BQ1G1"&gt;
     *   &lt;Description /&gt;
     *   &lt;Axes ID="Ax1" COLAxis="true" ROWAxis="false"/&gt;
     *   &lt;Variables&gt;
     *     &lt;DataItem refid="ThisIsFake"/&gt;
     *   &lt;/Variables&gt;
     *   &lt;ValuesList ID="VLENHC"/&gt;
     * &lt;/BusinessQuery&gt;
     * </pre>
     * <p>
     * An axis-independent business query would look something like:
     * <pre>
     * &lt;DataSelection ID="DS"&gt;
     *   &lt;Variables&gt;
     *     &lt;DataItem refid="ThisIsFake"/&gt;
     *     &lt;DataItem refid="ThisIsReal" isDimension="true"/&gt;
     *   &lt;/Variables&gt;
     *   &lt;ValuesList ID="a" not="true"&gt;
     *     &lt;ValueElement&gt;
     *       &lt;OperatorItem refid="byDefinition"/&gt;
     *       &lt;Value&gt;Sunday&lt;/Value&gt;
     *     &lt;/ValueElement&gt;
     *   &lt;/ValuesList&gt;
     * &lt;/DataSelection&gt;
     * </pre>
     * @param embeddedElement DOM <code>Element</code> expected to represent
     *        embedded data.
     * @return True if the element appears to represent valid embedded data.
     */
    private boolean isValidEmbeddedDataElement(Element embeddedElement)
    {
        // Flags for valid elements
        boolean bValidAxis = false;
        boolean bValidDimension = false;
        boolean bValidValuesList = false;
        boolean bValidAxisIndependent = false;
        boolean bValidAxisDependent = false;
        
        // Only direct children are inspected. Text and comment nodes are returned too, but their
        // names ("#text", "#comment") match none of the tags below.
        NodeList nodes = embeddedElement.getChildNodes();
        
        // Loop over the children, looking for valid combinations
        for (int nNodeIndex = 0 ; nNodeIndex < nodes.getLength() ; nNodeIndex++){
            Node node = nodes.item(nNodeIndex);
            String sNodeName = node.getNodeName();
            
            // Validate each
            if (sNodeName.equals("Variables")){
                // Variables alone proves nothing; it counts only when combined with ValuesList
                // below.
                bValidAxisIndependent = true;
            } else if (sNodeName.equals("ValuesList")){
                bValidValuesList = true;
            } else if (sNodeName.equals("Dimensions")){
                bValidDimension = true;
            } else if (sNodeName.equals("Axes")){
                bValidAxis = true;
            }
        }
        
        // If everything is present, then no more checks are needed
        bValidAxisDependent = bValidValuesList & bValidAxis & bValidDimension;
        
        // Otherwise, we have to do a check for axis-INdependence
        if (!bValidAxisDependent){
            // Axis-independent requires both Variables and ValuesList, e.g. Variables alone gives
            // false and Variables plus ValuesList gives true. An element with no children gives
            // false.
            bValidAxisIndependent &= bValidValuesList;
        }
        
        // True if either is true
        return bValidAxisDependent | bValidAxisIndependent;
    }
    
    
    /**
     * <code>getElement</code> should only be called on combined
     * <code>DataSelection</code> objects if they have a valid embedded
     * representation.  This will ensure that we are in such a state.
     * @throws IllegalStateException If the embedded portion is invalid.
     */
    public Element getElement()
    {
        // Do we have a valid embedded representation?
        ensureEmbeddedValid();        
        
        // Reached only when the state reports embedded-valid; otherwise ensureEmbeddedValid has
        // already thrown.
        return _xmlIntelligentQuery.getElement();
    }

    
    /**
     * <b>Note:</b>You probably don't want to use this method; instead, 
     * <code>getFreshestStrategy</code> or <code>getFastestStrategy</code> are
     * more specific.
     * <p>
     * Returns the strategy cached by this combined <code>DataSelection</code>,
     * without any relation to which portion actually contributes to the result.
     * @return The cached Strategy class name.
     * @see #getFastestStrategy
     * @see #getFreshestStrategy
     */
    public String retrieveStrategyClassName()
    {
        // Just use what we have
        return _strategyClassName;        
    }
    
    
    /**
     * Stores a new strategy, decoupled from its application.
     * @param strategyClassName Fully qualified class name of some strategy,
     *        cached by this <code>DataSelection</code>.
     */
    public void setStrategyClassName(String strategyClassName)
    {
        // Only the cached name is changed; getFreshestStrategy and getFastestStrategy never read
        // this field.
        _strategyClassName = strategyClassName;
    }
    
    
    /**
     * Returns the strategy of the business layer portion of the combined
     * representation.
     * @return The strategy name chosen by the standard (non-combined)
     *         <code>DataSelection</code> implementation.
     */
    public String getFreshestStrategy()
    {
        // Get our stand-alone strategy
        return super.retrieveStrategyClassName();
    }
    
    
    /**
     * Returns the strategy of the embedded representation.
     * @return The embedded portion's strategy name, or <code>null</code> if
     *         the embedded portion is not valid.
     */
    public String getFastestStrategy()
    {
        // Unlike getElement, an invalid embedded portion yields null here rather than an
        // IllegalStateException.
        String sReturnValue = null;
        
        // Only a valid embedded portion can supply a strategy
        if (_combinedDataSelectionState.isEmbeddedValid()){
            sReturnValue = _xmlIntelligentQuery.retrieveStrategyClassName();
        }

        return sReturnValue;
    }
    
    
    /**
     * Overridden so as to refresh the contained <code>XMLIntelligentQuery</code>
     * ID if necessary.
     * @param sID New ID for the combined DataSelection.
     */
    public void setID(String sID) throws MetadataException
    {
	// The base ID is set first, so the embedded query always receives the same ID as the combined
	// selection.
	super.setID(sID);
	// Null while the base constructor runs, because field initializers have not run yet, and after
	// setXMLIntelligentQuery(null).
	if (_xmlIntelligentQuery != null){
	    _xmlIntelligentQuery.setID(sID);
	}
    }
    
    
    /**
     * Getter for the contained XML intelligent query.
     * @return The contained <code>XMLIntelligentQuery</code> instance.
     */
    public XMLIntelligentQuery getXMLIntelligentQuery()
    {
	return _xmlIntelligentQuery;
    }
    
    
    /**
     * Setter for the contained <code>XMLIntelligentQuery</code>.  This is
     * useful for calling code which wants to provide its own prepared combined
     * representation.
     * <p>
     * Changes the state to embedded-valid if a non-null
     * <code>XMLIntelligentQuery</code> is supplied, and to embedded-invalid
     * otherwise.
     * @param xmlIntelligentQuery An <code>XMLIntelligentQuery</code> instance,
     *          perhaps one which has been constructed specifically so as to
     *          be used internally by this combined <code>DataSelection</code>.
     */
    public void setXMLIntelligentQuery(XMLIntelligentQuery xmlIntelligentQuery)
    {
	// The caller's instance replaces the one from the field initializer. Validity here rests only
	// on non-null; isValidEmbeddedDataElement is not applied.
	_xmlIntelligentQuery = xmlIntelligentQuery;
	if (_xmlIntelligentQuery != null){
	    _combinedDataSelectionState.transitionToEmbeddedValid();
	} else {
	    _combinedDataSelectionState.transitionToEmbeddedInvalid();
	}
    }
    
    
    /**
     * Read the contents of a combined <code>DataSelection</code> from a supplied
     * Business Layer <code>DataSelection</code> element and an Embedded Data
     * <code>Element</code>.  This overrides the standard <code>read</code> so
     * as to capture the embedded portion.
     * <p>
     * @param dataSelectionElement Definition for a <code>DataSelection</code>
     *        within the Business Model portion of a Project File.
     * @param embeddedDataElement Complete embedded data <code>Element</code>, 
     *        which includes the <code>ValuesList</code> child.
     * @param mapReferenceInfoToImplementor <code>HashMap</code> indexed by 
     *        ReferenceInfo IDs which refer back to its constructed object
     *        implementation.
     * @throws MetadataException Raised if there is a problem assembling a
     *        combined <code>DataSelection</code> from the provided pieces.
     */
    public void read(Element dataSelectionElement, Element embeddedDataElement, HashMap mapReferenceInfoToImplementor) throws MetadataException
    {
	// First construct this as a standard DataSelection
	read(dataSelectionElement, mapReferenceInfoToImplementor);
	
        // Set after the business-layer read so validity is decided last. If the element fails
        // validation it is dropped and the object stays embedded-invalid.
	if (_xmlIntelligentQuery == null){
	    _xmlIntelligentQuery = new XMLIntelligentQuery();
	}
        setEmbeddedElement(embeddedDataElement);

	// Ensure that the composite object has consistent naming 
	String sComboID = getID();
	// Copied after both reads so the embedded query carries the ID read from dataSelectionElement,
	// even when the embedded element was rejected.
	_xmlIntelligentQuery.setID(sComboID);
    }
    
    
    /**
     * Overridden to check whether or not an embedded representation should be
     * exported.  This occurs if the embedded portion of the current combined
     * <code>DataSelection</code> is valid, in which case an intermediate 
     * <code>DualBusinessQuery</code> element is added so as to group together
     * the standard representation and the embedded re-representation.
     * @param parentElement The Application Layer <code>DataSelections</code> 
     *        element from the Project File being written.
     */
    public Element write(Element parentElement, BusinessModelResourceList resourcesToWrite) throws MetadataException
    {
        // First, we write the business layer portion of the dual representation 
        Element businessLayerElement = super.write(parentElement, resourcesToWrite);

        Element exportElement = null;

        // Now we check whether we've been changed
        if (_xmlIntelligentQuery != null && 
	    _combinedDataSelectionState.isEmbeddedValid()){
            // appendChild moves each node from its current parent, so both layer elements end up
            // under DualBusinessQuery. The DualBusinessQuery element is returned but not attached
            // to parentElement here. CloneDataSelectionFactory.readDataSelection recognises this
            // tag.
            Element embeddedLayerElement = _xmlIntelligentQuery.write(parentElement, resourcesToWrite);
            Document doc = parentElement.getOwnerDocument();
            Element dualBusinessQueryElement = doc.createElement("DualBusinessQuery");
            dualBusinessQueryElement.appendChild(businessLayerElement);
            dualBusinessQueryElement.appendChild(embeddedLayerElement);
            exportElement = dualBusinessQueryElement;
        } else {
            // Otherwise we can get by with just the standard representation
            exportElement = businessLayerElement;
        }
        
        return exportElement;
    }
    
    
    /**
     *  Overridden so as to add checks that depend on the input structure
     *  (OLAP or relational) to the business layer reasons.
     */
    public List getReasonsNotValid()
    {
	// Obtain the business layer reasons
	List listReasons = super.getReasonsNotValid();
	
	// getInputStructure is dereferenced without a null check. A structure that is neither OLAP nor
	// relational gets only the business-layer reasons.
	StructureOfData structureOfData = getInputStructure();
	if (structureOfData.isOLAP()){
	    addOLAPReasons(listReasons);
	} else if (structureOfData.isRelational()){
	    addRelationalReasons(listReasons);
	}
	
	return listReasons;
    }
    
    
    /**
     * OLAP-specific checks for validity of a combined <code>DataSelection</code>.
     * Currently adds nothing.
     * @param listReasons Current reasons that the combined 
     *          <code>DataSelection</code> is invalid.
     */
    private void addOLAPReasons(List listReasons)
    {
    }
    
    
    /**
     * Relational-specific checks for validity of a combined <code>DataSelection
     * </code>.  Currently adds nothing.
     * @param listReasons Current reasons that the combined 
     *          <code>DataSelection</code> is invalid.
     */
    private void addRelationalReasons(List listReasons)
    {
    }
        

    /**
     * Internal check to ensure that calling code may send messages to the 
     * embedded representation.  An invalid state means that the embedded
     * representation is not well-formed, so it cannot be interpreted.
     * <code>IllegalStateException</code>s are marked as unchecked, so calling
     * code should use the <code>getReasonsNotValid</code> method.
     */
    private void ensureEmbeddedValid()
    {
        // getElement relies on this check before touching the embedded query.
        if (!_combinedDataSelectionState.isEmbeddedValid()){
            String sError = "The combined DataSelection's embedded portion is " +
                            "invalid and cannot be accessed.";
            throw new IllegalStateException(sError);
        }
    }
}
