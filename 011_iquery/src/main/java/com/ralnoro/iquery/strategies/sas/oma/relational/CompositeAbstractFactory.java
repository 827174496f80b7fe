/*
 * Static entry points that each return a new factory instance: the SAS SQL factory, the SAS ROLAP
 * view SQL factory, and a ROLAP factory whose kind depends on a flag.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational;

import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.rolap.SQLSASROLAPViewFactory;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ExplicitROLAPFactory;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPFactory;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPFactoryInterface;

public class CompositeAbstractFactory {

    public static SQLFactoryInterface getSQLFactory() {
      return new SQLSASFactory();
    }
    
    public static ROLAPFactoryInterface getROLAPFactory(boolean explicitFactory) {
      ROLAPFactoryInterface factory = null;

      // true gives ExplicitROLAPFactory and false gives ROLAPFactory; nothing is cached between
      // calls.
      if (explicitFactory)
        factory = new ExplicitROLAPFactory();
      else
        factory = new ROLAPFactory();
      return factory;
    }

    public static SQLFactoryInterface getSQLSASROLAPViewFactory() {
      return new SQLSASROLAPViewFactory();
    }
}
