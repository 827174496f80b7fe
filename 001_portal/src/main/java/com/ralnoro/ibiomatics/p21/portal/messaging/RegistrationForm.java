/*
 * Struts form bean that carries an event-registration page between request and view. It holds the
 * object's path and its parent's path, the event types offered for the object and for its parent,
 * and the registered subset of each, kept twice: once as plain lists and once in e-mail variants.
 * Struts fills it through the setters and reads it back through the getters, and validate never
 * reports an error, so every submission reaches the action.
 */
package com.ralnoro.ibiomatics.p21.portal.messaging;

import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.service.Application;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RegistrationForm extends RightFrameForm {

	private String redirURL = null;
	private String path = null;
	private String parentPath = null;
	/**
	 * Each row can hold more than one value per event type; like every field here, the setter
	 * stores the caller's array reference and does not copy it.
	 */
	private String[][] eventsForThis = null;
	private String[][] eventsForParent = null;
	private String[] registeredThisEvents = null;
	private String[] registeredParentEvents = null;
	private String[][] eventsForThisForEmail  = null;
	private String[][] eventsForParentForEmail = null;
	private String[] registeredThisEventsForEmail = null;
	private String[] registeredParentEventsForEmail = null;

	private String isContainer = null;
	private String objectType;

	/**
	 * Package-private, so other classes in this package can reach the handler that the constructor
	 * fetches.
	 */
	PageActionHandler action;

	public RegistrationForm() {

		// Runs on every instantiation. If the application holds no pageActionManager attribute, am
		// is null and the next line throws NullPointerException, so this form cannot be built
		// before that attribute is registered.
		PageActionManager am = (PageActionManager) Application
				.getApplication().getAttribute("pageActionManager");
		action = am.getAction("explore.xml");

	}

	public String[][] getEventsForThis() {
		return eventsForThis;
	}

	public void setEventsForThis(String[][] types) {
		this.eventsForThis = types;
	}

	public String[][] getEventsForParent() {
		return eventsForParent;
	}

	public void setEventsForParent(String[][] types) {
		this.eventsForParent = types;
	}

	public String[] getRegisteredThisEvents() {
		return registeredThisEvents;
	}

	public void setRegisteredThisEvents(String[] registeredThisEvents) {
		this.registeredThisEvents = registeredThisEvents;
	}

	public String[] getRegisteredParentEvents() {
		return registeredParentEvents;
	}

	public void setRegisteredParentEvents(String[] registeredParentEvents) {
		this.registeredParentEvents = registeredParentEvents;
	}

	public String[][] getEventsForThisForEmail() {
		return eventsForThisForEmail;
	}

	public void setEventsForThisForEmail(String[][] eventsForThisForEmail) {
		this.eventsForThisForEmail = eventsForThisForEmail;
	}

	public String[][] getEventsForParentForEmail() {
		return eventsForParentForEmail;
	}

	public void setEventsForParentForEmail(String[][] eventsForParentForEmail) {
		this.eventsForParentForEmail = eventsForParentForEmail;
	}

	public String[] getRegisteredThisEventsForEmail() {
		return registeredThisEventsForEmail;
	}

	public void setRegisteredThisEventsForEmail(
			String[] registeredThisEventsForEmail) {
		this.registeredThisEventsForEmail = registeredThisEventsForEmail;
	}

	public String[] getRegisteredParentEventsForEmail() {
		return registeredParentEventsForEmail;
	}

	public void setRegisteredParentEventsForEmail(
			String[] registeredParentEventsForEmail) {
		this.registeredParentEventsForEmail = registeredParentEventsForEmail;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}

	public String getRedirURL() {
		return redirURL;
	}

	public void setRedirURL(String redirURL) {
		this.redirURL = redirURL;
	}

	/**
	 * @return Returns the isContainer.
	 */
	public String isContainer() {
		// Under JavaBeans naming, an is prefix marks a getter only for boolean properties, so
		// introspection-based property access will not pick up this String-returning method as the
		// reader for setIsContainer.
		return isContainer;
	}

	/**
	 * @param isContainer
	 *            The isContainer to set.
	 */
	public void setIsContainer(String isContainer) {
		this.isContainer = isContainer;
	}

	
	public String getObjectType() {
		return objectType;
	}

	
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {

		// The collection is left empty, which Struts treats as valid input; no field is checked,
		// so null paths or empty event arrays pass through to the action unchanged.
		ActionErrors errors = new ActionErrors();
		return errors;
	}

}
