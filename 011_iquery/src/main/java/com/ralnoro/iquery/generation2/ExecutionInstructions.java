package com.ralnoro.iquery.generation2;

/**
 * The instructions generated for a set of data selections.
 */
public interface ExecutionInstructions {
}
