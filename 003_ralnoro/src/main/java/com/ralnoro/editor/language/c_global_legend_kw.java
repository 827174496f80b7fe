/*
 * Holds the sub-keyword table that the LEGEND entry of c_global_kw.global_kw points to; none of
 * its rows has a table of its own below it.
 */
package com.ralnoro.editor.language;

class c_global_legend_kw{

public c_global_legend_kw(){}

/**
 * The short forms C, F, H, J and T sit beside COLOR, FONT, HEIGHT, JUSTIFY and TICK as separate
 * rows with identical arguments, so a change to one spelling has to be repeated for the other.
 * FRAME is the only row with 4 as its sixth argument; every other row uses 516.
 */
static public SasKeywordInfo global_legend_kw[] = {
	new SasKeywordInfo("ACROSS",null,3,0,null,516,0),
	new SasKeywordInfo("CBLOCK",null,3,0,null,516,0),
	new SasKeywordInfo("CBORDER",null,3,0,null,516,0),
	new SasKeywordInfo("CFRAME",null,3,0,null,516,0),
	new SasKeywordInfo("CSHADOW",null,3,0,null,516,0),
	new SasKeywordInfo("DOWN",null,3,0,null,516,0),
	new SasKeywordInfo("FRAME",null,3,0,null,4,0),
	new SasKeywordInfo("FWIDTH",null,3,0,null,516,0),
	new SasKeywordInfo("LABEL",null,3,0,null,516,0),
	new SasKeywordInfo("MODE",null,3,0,null,516,0),
	new SasKeywordInfo("OFFSET",null,3,0,null,516,0),
	new SasKeywordInfo("ORDER",null,3,0,null,516,0),
	new SasKeywordInfo("ORIGIN",null,3,0,null,516,0),
	new SasKeywordInfo("POSITION",null,3,0,null,516,0),
	new SasKeywordInfo("SHAPE",null,3,0,null,516,0),
	new SasKeywordInfo("VALUE",null,3,0,null,516,0),
	new SasKeywordInfo("COLOR",null,3,0,null,516,0),
	new SasKeywordInfo("C",null,3,0,null,516,0),
	new SasKeywordInfo("FONT",null,3,0,null,516,0),
	new SasKeywordInfo("F",null,3,0,null,516,0),
	new SasKeywordInfo("HEIGHT",null,3,0,null,516,0),
	new SasKeywordInfo("H",null,3,0,null,516,0),
	new SasKeywordInfo("JUSTIFY",null,3,0,null,516,0),
	new SasKeywordInfo("J",null,3,0,null,516,0),
	new SasKeywordInfo("TICK",null,3,0,null,516,0),
	new SasKeywordInfo("T",null,3,0,null,516,0),
};

}
