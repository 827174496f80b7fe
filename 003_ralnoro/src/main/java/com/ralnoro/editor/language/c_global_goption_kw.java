package com.ralnoro.editor.language;

/**
 * GOPTION, the singular spelling that c_global_kw gives, takes the options of GOPTIONS.
 */
class c_global_goption_kw{

public c_global_goption_kw(){}

static public SasKeywordInfo global_goption_kw[] = c_global_goptions_kw.global_goptions_kw;

}
