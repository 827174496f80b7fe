package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

/**
 * Composites are handed this factory through setROLAPFactory before they are returned. Plain
 * statements are built with no reference back to it. Every call returns a new instance.
 */
public class ROLAPFactory implements ROLAPFactoryInterface
{
    /**
     * factory method returning a new create-cube composite bound to this factory
     */
    public SQLComponentAbstract generateRolapCreateCubeComposite(
        DataSelection ds) throws GenerationException
    {
        RolapCreateCubeComposite rcc = new RolapCreateCubeComposite(ds);
        // The composite is bound to this factory here, so callers always get it with the factory
        // already set.
        rcc.setROLAPFactory(this);
        return rcc;
    }
    
    /**
     * factory method returning a new create-cube statement
     */
    public SQLComponentAbstract generateCreateCubeStatement()
    {
        return new ProcCreateCubeStatement();
    }
    
    /**
     * factory method returning a new create-SQL-view statement
     */
    public SQLComponentAbstract generateCreateSQLViewStatement()
    {
        return new ProcCreateSQLViewStatement();
    }
    
    /**
     * factory method returning a new delete-cube statement
     */
    public SQLComponentAbstract generateDeleteCubeStatement()
    {
        return new ProcDeleteCubeStatement();
    }
    
    /**
     * factory method returning a new libname statement
     */
    public SQLComponentAbstract generateLibnameStatement()
    {
        return new ProcLibnameStatement();
    }
    
    /**
     * factory method returning a new end-SQL statement
     */
    public SQLComponentAbstract generateEndSQLStatement()
    {
        return new ProcEndSQLStatement();
    }
    
    /**
     * factory method returning a new delete-cube composite bound to this factory
     */
    public SQLComponentAbstract generateRolapDeleteCubeComposite(DataSelection ds)
        throws GenerationException
    {
        // As with the create-cube composite, this is bound to this factory before it is returned.
        // A GenerationException from the constructor passes straight to the caller.
        RolapDeleteCubeComposite cdcc = new RolapDeleteCubeComposite(ds);
        cdcc.setROLAPFactory(this);
        return cdcc;
    }
    
    /**
     * factory method returning a new deregister-view statement
     */
    public SQLComponentAbstract generateDeregisterViewStatement()
    {
        return new DeregisterViewStatement();
    }

    /**
     * factory method returning a new register-view statement
     */
    public SQLComponentAbstract generateRegisterViewStatement()
    {
        return new RegisterViewStatement();
    }

}
