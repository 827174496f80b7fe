package com.ralnoro.ibiomatics.p21.portal.common;

import org.apache.struts.action.ActionForm;

/**
 * Form bean without properties.
 *
 */

public class InlineForm extends ActionForm {
  
}
