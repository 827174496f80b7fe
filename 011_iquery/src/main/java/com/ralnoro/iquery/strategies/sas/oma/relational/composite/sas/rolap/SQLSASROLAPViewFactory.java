/*
 * Supplies the ROLAP SQL components: declaration columns, GROUP BY, WHERE and SELECT get ROLAP
 * classes, and other column kinds are delegated to a new SQLSASFactory.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.rolap;

import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;

public class SQLSASROLAPViewFactory extends SQLSASFactory {
    public SQLComponentAbstract createSQLColumn(int genType){
        Object column = null;
        // Only declaration columns use the ROLAP column; any other genType, such as the short
        // declaration, gets the base factory's column.
        if (genType == SQLComponentAbstract.EXP_GEN_DECLARATION){
            column = new SQLSASROLAPFromColumn();
        } else {
        	column = new SQLSASFactory().createSQLColumn(genType);
        }
        return (SQLComponentAbstract) column;
    }

    /**
     * This component writes only a line break, so ROLAP queries get no grouping clause.
     */
    public SQLComponentAbstract createSQLGroupBy(){
        return new SQLSASROLAPGroupBy();
    }

    public SQLComponentAbstract createSQLWhere(){
        return new SQLSASROLAPWhere();
    }
    
    public SQLComponentAbstract createSQLSelect(){
        return new SQLSASROLAPSelect();
    }
    
	
}
