package com.ralnoro.iquery.dataservices;

import com.ralnoro.util.ChainedException;

/**
 * Checked exception for this package, carrying a numeric reason code next to the message and
 * optional cause.
 */
public class DataServicesException extends ChainedException
{
  /**
   * Reason code for this exception.
   */
  protected int m_reasonCode;

  /**
   * Default constructor.
   */
  public DataServicesException()
  {
    // A reason code of 0 is what every constructor without a reason argument stores.
    this(null, 0);
  }

  /**
   * Constructor.
   * 
   * @param message
   *          the message describing the exception
   */
  public DataServicesException(String message)
  {
    this(message, 0);
  }

  /**
   * Constructor.
   * 
   * @param message
   *          the message describing the exception
   */
  public DataServicesException(String message, int reason)
  {
    super(message);
    m_reasonCode = reason;
  }

  /**
   * Returns the reason code for this exception.
   * 
   * @return the reason code for this exception
   */
  public int getReasonCode()
  {
    return m_reasonCode;
  }

  /**
   * Constructor.
   * 
   * @param cause
   *          the exception that caused this exception
   * @param message
   *          the message describing the exception
   */
  public DataServicesException(Exception cause, String message)
  {
    this(cause, message, 0);
  }

  /**
   * Constructor.
   * 
   * @param cause
   *          the exception that caused this exception
   * @param message
   *          the message describing the exception
   */
  public DataServicesException(Exception cause, String message, int reason)
  {
    // The cause is handed to ChainedException, so it stays reachable from this exception.
    super(cause, message);
    m_reasonCode = reason;
  }
  
}
