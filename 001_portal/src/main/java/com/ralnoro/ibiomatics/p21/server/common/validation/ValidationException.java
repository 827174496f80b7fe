package com.ralnoro.ibiomatics.p21.server.common.validation;

import java.util.List;

/** Thrown when saved properties fail the validation of their type definition. */
public class ValidationException extends Exception {
  private final List validationResults;

  public ValidationException(String message, List validationResults) {
    super(message);
    this.validationResults = validationResults;
  }

  public List getValidationResults() {
    return validationResults;
  }
}
