/*
 * Presents one column of embedded report data as a DataItem, keeping only its name, label, SAS
 * format, expression type, hidden flag and extended type. The column constructor copies these from
 * an EmbeddedDataColumn, and the name then also serves as both the ID and the result set ID. Most
 * other members keep no state: their setters ignore the argument, and their getters return new
 * empty lists, null, false or true.
 */
package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResource;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataItemExtendedType;
import com.ralnoro.iquery.metadata.business.Lookup;
import com.ralnoro.iquery.metadata.business.StructureOfDataItem;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.serverprop.Function;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

public class XMLDataItem implements DataItem {
	private String _name;
	private String _label;
	/**
	 * Stays 0 when the column type is neither "String" nor "Numeric"; the column constructor sets
	 * 3 for String and 2 for Numeric.
	 */
	private int _expressionType = 0;
	/**
	 * Public, so other code can read or replace the format directly, not only through getFormat
	 * and setFormat.
	 */
	public String _sasFormat;
	private DataItemExtendedType extendedType = DataItemExtendedType.NONE;
	private boolean _isHidden;
	
	/**
	 * Leaves name, label and format null, expression type 0, hidden false and extended type NONE.
	 */
	public XMLDataItem(){	}

	public XMLDataItem(EmbeddedDataColumn col) {
        _isHidden = false;
   		// The name is set before the try, so it keeps the column's value even when the label or
   		// format cannot be read.
   		setName(col.getName());

        try
        {
            setLabel(col.getLabel());
            setFormat(col.getSASFormat());
        }
        catch(MetadataException me)
        {
            // Both fields get these placeholders together, even if the label had already been set
            // before the format lookup threw.
            _label = "InvalidLabel";
            _sasFormat = "InvalidFormat";
        }

        // Matching ignores case, so "NUMERIC" also gives 2; a type such as "Date" leaves the
        // expression type at 0.
        if (col.getType().equalsIgnoreCase("String"))
            setExpressionType(3);
        else if (col.getType().equalsIgnoreCase("Numeric"))
            setExpressionType(2);
	}

	/**
	 * Each call returns a new empty list, so a caller that adds to it changes nothing on this
	 * item.
	 */
	public List getValidActions() {
		return new ArrayList();
	}

	public List getSupportedActionsList() {
		return new ArrayList();
	}

	public boolean isActionSupported(DataItemActionType dataItemActionType) {
		return false;
	}

	public void setActionSupported(DataItemActionType dataItemActionType, boolean state) throws MetadataException {
	}

	public DataItemActionType getSortDirection() {
		return null;
	}

	public void setSortDirection(DataItemActionType dataItemActionType) throws MetadataException {

	}

	public void setSortCriteria(List sortCriteria) {

	}

	public List getSortCriteria() {
		return new ArrayList();
	}

	public DataItemActionType getUsage() {
		return null;
	}

	public void setUsage(DataItemActionType dataItemActionType) throws MetadataException {

	}

	public boolean isFormattingForced() {
		return false;
	}

	public void setFormattingForced(boolean state) {
	}

	public Function getAggregationType() {
		return null;
	}

	public void setAggregationType(Function dataItemAggregationType) throws MetadataException {

	}

	/**
	 * Returns null, unlike getSupportedAggregationTypesList, which returns an empty list, so
	 * callers must test for null here.
	 */
	public List getValidAggregationTypes() {
		return null;
	}

	public List getSupportedAggregationTypesList() {
		return new ArrayList();
	}

	public void setAggregationTypeSupported(Function dataItemAggregationType, boolean state) throws MetadataException {

	}

	public boolean isAggregationTypeSupported(Function dataItemAggregationType) {
		return false;
	}

	public void addStep(StepInterface step) {

	}

	public StepInterface getStep(int position) {
		return null;
	}

	public List getSteps() {
		return new ArrayList();
	}
	
	public List getSteps(boolean resolveReferences) {
		return new ArrayList();
	}
	
	public void setSteps(List stepList) {
		
	}

	public void removeStep(int position) {

	}

	public void total() {

	}

	public void setExpression(ExpressionInterface expr) throws MetadataException {

	}

	public ExpressionInterface getExpression() {
		return null;
	}

	public StructureOfDataItem getStructure() {
		return null;
	}

	public String getFormat() {
		return _sasFormat;
	}

	public void setFormat(String format) {
		_sasFormat = format;

	}

	/**
	 * Every format string is accepted, and setFormat stores its value without any check.
	 */
	public boolean isValidFormat(String format) {
		return true;
	}

	public void setLookupType(Lookup lookup) {

	}

	public Lookup getLookupType() {
		return null;
	}

	public boolean isHidden() {
		return _isHidden;
	}

	public void setIsHidden(boolean isHidden) {
		_isHidden = isHidden;
	}

	public boolean isCalculatedItem() {
		return false;
	}

	public int getExpressionType() {
		return _expressionType;
	}

	public void setExpressionType(int type) {
		_expressionType = type;

	}

	public DataItemExtendedType getExtendedType() {
		return extendedType;
	}
	
	public void setExtendedType(DataItemExtendedType extendedType)
	throws MetadataException {
		this.extendedType = extendedType;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return new ArrayList();
	}

	public void replaceResource(BusinessModelResource resource, BusinessModelResource newResource, BusinessModel transaction) throws MetadataException {

	}

	/**
	 * Always usable, which matches the empty list from getReasonsUnusable.
	 */
	public boolean isUsableInQuery() {
		return true;
	}

	public List getReasonsUnusable() {
		return new ArrayList();
	}

	public BusinessModel getBusinessModel() {
		return null;
	}

	public void setLabel(String label) throws MetadataException {
		_label = label;
	}
	
	public void setDescription(String description) throws MetadataException {	}

	public Date getCreated() {
		return null;
	}

	public Date getUpdated() {
		return null;
	}

	public boolean isPersistable() {
		return false;
	}

	/**
	 * Returns null even though isPersistable reports false, so no reasons are ever given.
	 */
	public List getReasonsNotPersistable() {
		return null;
	}
	
	public boolean isContainedInBusinessModel() {
		return false;
	}

	public String getIntraModelID() {
		return null;
	}

	public void setIntraModelID(String intraModelID) throws InvalidIDException {
	}

	/**
	 * The ID is the name, so an item named "S1" has ID "S1"; the declared InvalidIDException is
	 * not thrown by this body.
	 */
	public String getID() throws InvalidIDException {
		return getName();
	}

	public boolean isIDOK() {
		return false;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isOrphaned() {
		return false;
	}

	public void addListener(PropertyChangeListener l) {

	}

	public void removeListener(PropertyChangeListener l) {

	}

	public List getListeners() {
		return new ArrayList();
	}

	public void propertyChange(PropertyChangeEvent event) {

	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getId() {
		return null;
	}

	/**
	 * Same value as getID, so the result set column and the item are matched by name.
	 */
	public String getResultSetID() {
		return getName();
	}
	
	public void setResultSetID(String resultSetID) throws MetadataException {
		
	}

	public void setId(String id) throws MetadataException {
		
	}

	public boolean isUnresolved() {
		return false;
	}

	public Element writeExternalReference(Element parent, BusinessModelResourceList listOfParentResources)
	throws MetadataException {
		return null;
	}

	public Element writeUse(Element parent, BusinessModelResourceList listOfParentResources) throws MetadataException {
		return null;
	}

	public String getLabel() {
		return _label;
	}

	public String getDescription() {
		return null;
	}

	public String getIdentityString() {
		// For example, label "Sales" and name "S1" give: Type="XMLDataItem", Label="Sales",
		// ID="S1", Description="null". The description is always null here.
		String s = "";
		s += "Type=\"XMLDataItem\", ";
		s += "Label=\"" + getLabel() + "\", ";
		// If getID threw, the catch would drop only the ID part, and the string would run straight
		// from Label to Description.
		try {
			s += "ID=\"" + getID() + "\", ";
		} catch (MetadataException e) {}
		s += "Description=\"" + getDescription() + "\"";
		return s;
	}

	/**
	 * Copies cannot be made with clone; build a new item from the column or with the no-argument
	 * constructor and setters instead.
	 */
	public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
