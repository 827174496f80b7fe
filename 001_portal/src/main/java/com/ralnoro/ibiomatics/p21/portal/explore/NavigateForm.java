package com.ralnoro.ibiomatics.p21.portal.explore;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a Navigate form page.
 * 
 */
public class NavigateForm extends ActionForm {

	/**
	 * Path of the ID of the parent node for which the tree is to be expanded.
	 */
	private String parentId = null;

	/**
	 * List of domain object children from the parent node for which the tree is
	 * to be expanded.
	 */
	private Vector domainObjects;

	/** Holds the path of the parent object. */
	private String parentPath = null;

	/** Holds the method name. */
	private String method;

	/** Holds the id of the Currently selected object. */
	private String currentSelectedObject;

	/** Holds the HTML version of the Tree. */
	private String treeHtml;

	/** Stores the Number of Children below this selected object */
	private String childCount;

	/** Boolean to determine whether or not to do an expand all. */
	private boolean collapsedRefresh = false;

	/** The scroll value. */
	private String scrollVal;

	/**
	 * Root object name.
	 */
	private String root = "Home";

	/**
	 * Tree name.
	 */
	private String treeName = "navigationTree";

	/**
	 * The objectTypes that can be selected upon action from the tree component.
	 */
	private String[] selectableTypes = null;

	/**
	 * The objectTypes that can be selected and also navigated to upon action
	 * from the tree component.
	 */
	private String[] browsableTypes = null;

	private boolean resetTree = false;

	/**
	 * This property tells if the tree navigation is originated from a
	 * login/relogon/logoff request or not.
	 */
	private String fromLogin = null;

	/**
	 * This property tells what entity has been recently deleted and needs to be
	 * removed from the tree.
	 */
	private String deletedEntity = null;

	/**
	 * Stays null unless set, and reset does not clear it.
	 */
	public String getDeletedEntity() {
		return deletedEntity;
	}

	public void setDeletedEntity(String deletedEntity) {
		this.deletedEntity = deletedEntity;
	}

	/**
	 * Boolean to determine whether or not to do an expand all.
	 */
	public boolean getCollapsedRefresh() {
		return collapsedRefresh;
	}

	/**
	 * Boolean to determine whether or not to do an expand all.
	 */
	public void setCollapsedRefresh(boolean collapsedRefresh) {
		this.collapsedRefresh = collapsedRefresh;
	}

	/**
	 * Path of the ID of the parent node for which the tree is to be expanded.
	 */
	public String getParentId() {
		return parentId;
	}

	/**
	 * Path of the ID of the parent node for which the tree is to be expanded.
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * List of domain object children from the parent node for which the tree is
	 * to be expanded.
	 */
	public Vector getDomainObjects() {
		return domainObjects;
	}

	/**
	 * List of domain object children from the parent node for which the tree is
	 * to be expanded.
	 */
	public void setDomainObjects(Vector domainObjects) {
		this.domainObjects = domainObjects;
	}

	/** Holds the path of the parent object. */
	public String getParentPath() {
		return parentPath;
	}

	/** Holds the path of the parent object. */
	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}

	/** Holds what type of method is being done. */
	public String getMethod() {
		return method;
	}

	/** Holds what type of method is being done. */
	public void setMethod(String method) {
		this.method = method;
	}

	/** Retrieves the value in the currentSelectedObject. */
	public String getCurrentSelectedObject() {
		return currentSelectedObject;
	}

	/** Sets the currently Selected Object. */
	public void setCurrentSelectedObject(String currentSelectedObject) {
		this.currentSelectedObject = currentSelectedObject;
	}

	/** Holds the HTML version of the Tree. */
	public String getTreeHtml() {
		return treeHtml;
	}

	/** Holds the HTML version of the Tree. */
	public void setTreeHtml(String treeHtml) {
		this.treeHtml = treeHtml;
	}

	/** Tells the client how many Children are present in the selected object */
	public String getChildCount() {
		// The child count is kept as a String, so callers that need a number must parse it.
		return childCount;
	}

	/** Holds the values of the child count of the selected object. */
	public void setChildCount(String childCount) {
		this.childCount = childCount;
	}

	// Reset the parent id to its default state
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Only parentId is cleared before population. Every other property, including the tree
		// flags and type lists, keeps its previous value unless the request supplies a new one.
		this.parentId = null;
	}

	// No validation is performed; always returns an empty error list.
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	/**
	 * The root defaults to "Home" and the tree name to "navigationTree" until set.
	 */
	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public String getTreeName() {
		return treeName;
	}

	public void setTreeName(String treeName) {
		this.treeName = treeName;
	}

	/**
	 * selectableTypes and browsableTypes default to null, not an empty array, so callers must
	 * handle null when none were set.
	 */
	public String[] getSelectableTypes() {
		return selectableTypes;
	}

	public void setSelectableTypes(String[] selectableTypes) {
		this.selectableTypes = selectableTypes;
	}

	public String[] getBrowsableTypes() {
		return browsableTypes;
	}

	public void setBrowsableTypes(String[] browsableTypes) {
		this.browsableTypes = browsableTypes;
	}

	public boolean isResetTree() {
		return resetTree;
	}

	public void setResetTree(boolean resetTree) {
		this.resetTree = resetTree;
	}

	public String getFromLogin() {
		return fromLogin;
	}

	public void setFromLogin(String fromLogin) {
		this.fromLogin = fromLogin;
	}

}
