package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

/**
 * Builds the ROLAP SQL components so callers do not name the concrete classes. The two composite
 * methods take the data selection to work on and may throw GenerationException. The statement
 * methods take no input and declare no checked exception.
 */
public interface ROLAPFactoryInterface {

    /**
     * factory method returning a new create-cube composite
     */
    SQLComponentAbstract generateRolapCreateCubeComposite(DataSelection ds)
            throws GenerationException;
    
    /**
     * factory method returning a new delete-cube composite
     */
    SQLComponentAbstract generateRolapDeleteCubeComposite(DataSelection ds)
            throws GenerationException;

    /**
     * factory method returning a new create-cube statement
     */
    SQLComponentAbstract generateCreateCubeStatement();

    /**
     * factory method returning a new create-SQL-view statement
     */
    SQLComponentAbstract generateCreateSQLViewStatement();
    
    /**
     * factory method returning a new delete-cube statement
     */
    SQLComponentAbstract generateDeleteCubeStatement();
    
    /**
     * factory method returning a new libname statement
     */
    SQLComponentAbstract generateLibnameStatement();
    
    /**
     * factory method returning a new end-SQL statement
     */
    SQLComponentAbstract generateEndSQLStatement();
    
    /**
     * factory method returning a new deregister-view statement
     */
    SQLComponentAbstract generateDeregisterViewStatement();
    
    /**
     * factory method returning a new register-view statement
     */
    SQLComponentAbstract generateRegisterViewStatement();
}
