package com.ralnoro.ibiomatics.common.exception;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * RecursiveServerException defines an exception that collects a number of
 * <code>ServerEntryException</code>s under a single parent exception.
 */
public class RecursiveServerException extends Exception
{

  /**
   * Construct new exception.
   * 
   * @see java.lang.Exception#Exception()
   */
  public RecursiveServerException()
  {
    super();
  }

  /**
   * Construct new exception.
   * 
   * @see java.lang.Exception#Exception(String)
   */
  public RecursiveServerException(final String message)
  {
    super(message);
  }

  /**
   * Construct new exception.
   * 
   * @see java.lang.Exception#Exception(Throwable)
   */
  public RecursiveServerException(final Throwable cause)
  {
    super(cause);
  }

  /**
   * Construct new exception.
   * 
   * @see java.lang.Exception#Exception(String,Throwable)
   */
  public RecursiveServerException(final String message, final Throwable cause)
  {
    super(message, cause);
  }

  // -----------------------------------------------------------------------

  /**
   * Add an exception to the list of collected exceptions.
   */
  public void addException(final ServerEntryException e)
  {
    // There is no null check, so duplicates are kept in the order they were added.
    exceptions.add(e);
  }

  /**
   * Get all exceptions.
   * 
   * @return collected exceptions, an iteration of type
   *         <code>ServerEntryException</code>
   */
  public Iterator getExceptions()
  {
    // The iterator runs over the live list. Its remove() changes the collection, and calling
    // addException while iterating makes the next step throw ConcurrentModificationException.
    return (exceptions.iterator());
  }

  // -----------------------------------------------------------------------

  List exceptions = new ArrayList();
}
