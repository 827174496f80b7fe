/*
 * Makes SQLGeneration use the grand-total factory, so generation builds
 * RelationalGrandTotalComposite instances.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.strategies.sas.oma.relational.SQLGeneration;

/**
 * SQLGeneration which uses the RelationalGrandTotalFactory.
 */
public class RelationalGrandTotalGeneration extends SQLGeneration {
    
    public RelationalGrandTotalGeneration() {
        super();
        // This runs after super(), so this factory is the one the object keeps.
        _factory = new RelationalGrandTotalFactory();
    }
}
