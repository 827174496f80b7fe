package com.ralnoro.iquery.strategies.sas.oma.rolap;

/**
 * The factory used for cubes generated explicitly, by name (OlapUtility.generateCubeExplicit). It
 * builds the same statements as ROLAPFactory.
 */
public class ExplicitROLAPFactory extends ROLAPFactory {
}
