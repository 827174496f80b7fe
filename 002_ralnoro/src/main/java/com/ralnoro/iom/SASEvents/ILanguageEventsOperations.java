/*
 * Six void callbacks declaring no exceptions: two take a string, one an int, three nothing.
 */
package com.ralnoro.iom.SASEvents;

public interface ILanguageEventsOperations
{
    void ProcStart(String PROCEDURE);
    void SubmitComplete(int elapsedMilliseconds);
    void ProcComplete(String PROCEDURE);
    void DatastepStart();
    void DatastepComplete();
    void StepError();

}
