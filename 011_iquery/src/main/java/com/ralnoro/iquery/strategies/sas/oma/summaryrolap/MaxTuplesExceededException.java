/*
 * Defines an ExecutionException subtype that carries only a caller-supplied message, so callers
 * can catch this case separately.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.execution2.ExecutionException;

public class MaxTuplesExceededException extends ExecutionException
{

  /**
   * Constructor for MaxTuplesExceededException.
   * 
   * @param message
   */
  public MaxTuplesExceededException(String message)
  {
    super(message);
  }

}
