package com.ralnoro.ibiomatics.p21.server.common.validation;

import java.util.Vector;

/** The validation failures of one object of a type definition. */
public class ValidationResult {
  private final String typeDefName;
  private final Vector validationFailures = new Vector();

  public ValidationResult(String typeDefName) {
    this.typeDefName = typeDefName;
  }

  public String getTypeDefName() { return typeDefName; }
  public Vector getValidationFailures() { return validationFailures; }
}
