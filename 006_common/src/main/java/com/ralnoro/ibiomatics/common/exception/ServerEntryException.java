package com.ralnoro.ibiomatics.common.exception;

/**
 * <p>
 * ServerEntryException defines an exception associated with a particular
 * server path.
 */
public class ServerEntryException extends Exception
{

  /**
   * Construct new exception for the given path.
   * 
   * @see java.lang.Exception#Exception()
   */
  public ServerEntryException(final String path)
  {
    super();
    // The path is kept exactly as passed, even null, and getPath then returns null.
    this.path = path;
  }

  /**
   * Construct new exception for the given path.
   * 
   * @see java.lang.Exception#Exception(String)
   */
  public ServerEntryException(final String message, final String path)
  {
    super(message);
    this.path = path;
  }

  /**
   * Construct new exception for the given path.
   * 
   * @see java.lang.Exception#Exception(Throwable)
   */
  public ServerEntryException(final Throwable cause, final String path)
  {
    super(cause);
    this.path = path;
  }

  /**
   * Construct new exception for the given path.
   * 
   * @see java.lang.Exception#Exception(String,Throwable)
   */
  public ServerEntryException(final String message, final Throwable cause,
      final String path)
  {
    // The path is stored apart from the message, so getMessage does not include it.
    super(message, cause);
    this.path = path;
  }

  // -----------------------------------------------------------------------

  /**
   * Get the path for the server associated with the exception.
   */
  public String getPath()
  {
    return (path);
  }

  // -----------------------------------------------------------------------

  private String path = null;
}
