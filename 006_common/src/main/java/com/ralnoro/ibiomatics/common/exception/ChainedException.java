package com.ralnoro.ibiomatics.common.exception;

/**
 * A checked exception that carries an optional message code besides its message and cause.
 */
public class ChainedException extends Exception
{
  private String code = null;

  public ChainedException()
  {
    super();
  }

  public ChainedException(final String message)
  {
    super(message);
  }

  public ChainedException(final Throwable cause)
  {
    super(cause);
  }

  public ChainedException(final String message, final Throwable cause)
  {
    super(message, cause);
  }

  public ChainedException(final String code, final String message)
  {
    super(message);
    this.code = code;
  }

  public ChainedException(final String code, final String message, final Throwable cause)
  {
    super(message, cause);
    this.code = code;
  }

  /**
   * @return the message code given at construction, or null
   */
  public String getCode()
  {
    return (code);
  }
}
