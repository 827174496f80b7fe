/*
 * Servant that relays ILanguageEvents notifications to the operations object passed to its
 * constructor, without altering arguments. These cover procedure and data-step start and
 * completion, submit completion and step errors.
 */
package com.ralnoro.iom.SASEvents;

/**
* Delegation model Adapter for the ILanguageEvents Interface
*/
public class _tie_ILanguageEvents extends _ILanguageEventsImplBase {
  private ILanguageEventsOperations _delegate = null;

  public _tie_ILanguageEvents(ILanguageEventsOperations delegate) {
    _delegate = delegate;
  }

  public void ProcStart(String PROCEDURE) {
    _delegate.ProcStart(PROCEDURE);
  }

  /**
   * The elapsed time is passed through unconverted, as an int count of milliseconds.
   */
  public void SubmitComplete(int elapsedMilliseconds) {
    _delegate.SubmitComplete(elapsedMilliseconds);
  }

  public void ProcComplete(String PROCEDURE) {
    _delegate.ProcComplete(PROCEDURE);
  }

  public void DatastepStart() {
    _delegate.DatastepStart();
  }

  public void DatastepComplete() {
    _delegate.DatastepComplete();
  }

  public void StepError() {
    _delegate.StepError();
  }

}
