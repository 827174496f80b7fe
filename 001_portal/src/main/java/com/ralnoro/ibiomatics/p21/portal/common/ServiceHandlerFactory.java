package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.util.Locale;

/**
 * This class is responsible for instantiating the ServiceHandler classes
 * (which deal with web functionality) to be used in the application.
 * The class name of each handler is looked up in the application
 * attributes by a reference key, so the .jsps do not need to name
 * the implementing classes.
 *
**/
public class ServiceHandlerFactory {

    /**
     * The singleton for the Factory.
     */
    private static ServiceHandlerFactory aFactorySingleton = null;
    /**
     *  Private constructor.
     * */
    private ServiceHandlerFactory() {
    }

    /**
     * Returns the single factory instance, creating it on first use.
     * @return The singleton factory
     * @throws ServiceHandlerFactoryException
    */
    public static ServiceHandlerFactory getFactory()throws ServiceHandlerFactoryException {
        // Created on first call and reused afterwards; the factory holds no state.
        if (aFactorySingleton == null) {
            aFactorySingleton = new ServiceHandlerFactory();
        }

        return aFactorySingleton;
    }

    /**
     * @param handlerClassReference The reference for the current ServiceHandler classname 
     * as stored in the application attributes.
     * @return The instance indicated by <code>handlerClassReference</code>.
     * @throws ServiceHandlerFactoryException
    */
    public Object
    getInstance( String handlerClassReference )
         throws ServiceHandlerFactoryException
    {
        // The attribute must hold a fully qualified class name. Only the three reflective failures
        // below become ServiceHandlerFactoryException; any other runtime exception passes through
        // unchanged.
        String handlerClassName = (String)Application.getApplication().getAttribute( handlerClassReference );
        try{
            Class hClass = Class.forName( handlerClassName );
            // Every call builds a new handler, which needs a public no-argument constructor;
            // nothing is cached.
            return hClass.newInstance();
        }
        catch( ClassNotFoundException e ){
            // The stack trace goes to standard error, and the thrown exception carries neither a
            // message nor the cause.
            e.printStackTrace();
            throw new ServiceHandlerFactoryException();
        }
        catch( InstantiationException e ){
            e.printStackTrace();
            throw new ServiceHandlerFactoryException();
        }
        catch( IllegalAccessException e ){
            e.printStackTrace();
            throw new ServiceHandlerFactoryException();
        }
    }

   /**
    * @param handlerClassReference The reference to the current handler classname 
    * as stored in the application attributes.
    * @param locale
    * @param p21Session
    * @return ServiceHandler instance
    * @throws ServiceHandlerFactoryException
   */
   public Object
   getInstance( String handlerClassReference, Locale locale, Session p21Session )
         throws ServiceHandlerFactoryException
   {
      // The configured class must extend ServiceHandler, or this cast throws ClassCastException.
      ServiceHandler serviceHandler = (ServiceHandler)getInstance( handlerClassReference );
      // Set the locale and the p21Session
      serviceHandler.setLocale( locale );
      // Returned as Object, so callers cast to the concrete handler type they expect.
      serviceHandler.setP21Session( p21Session );
      return serviceHandler;
   }
    
}
