package com.ralnoro.iquery.execution2.olap;

/**
 * What an MDX query needs besides its text, kept with the data source that runs it.
 */
public class MDXInfo {
}
