package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.util.Locale;

/**
 * This is an abstract class which should be the parent of the various 
 * service handlers in the portal. The class maintains references to
 * the locale and the p21Session. The locale defaults to the platform
 * default and can be changed through the setter.
*/

public abstract class ServiceHandler {
    
    /**
     * Taken once, when the handler is constructed; ServiceHandlerFactory replaces it with the
     * caller's locale.
     */
    protected Locale locale = Locale.getDefault();
    /**
     * Stays null unless a setter call or the three-argument factory method supplies one.
     */
    protected Session p21Session = null;

    /**
     * Set the locale to be used by the serviceHandler.
     * @param locale
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }
    
    /**
     * Set the IBIO Session.
     * @param p21Session
     */
    public void setP21Session(Session p21Session) {
        this.p21Session = p21Session;
    }
}
