/*
 * Opens query and metadata requests on a server session. Each call sends strings, enum values,
 * numbers and a boolean sequence of field switches as in arguments. It gets back an object
 * reference to a server-side set, such as IMemSet, IPropSet or ISchemaSet, whose own stubs page
 * through rows with ReadRows and end with Close. The two query calls also return an int through an
 * IntHolder out argument. All calls go synchronously through the dynamic invocation interface,
 * share only the static repository id list, and check for a GenericError or other exception before
 * reading any out or return value.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for ISession. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_ISession extends org.omg.CORBA.portable.ObjectImpl implements ISession
{
  /**
   * One repository id, for ISession, returned by _ids to name the interface this reference
   * implements.
   */
  private static String[] __ids = {
    ISessionHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  /**
   * Sends queryStatement as the only in argument; the result is an IMDDataSet reference, and
   * actualLength is filled from the single out argument.
   */
  public IMDDataSet MDXQuery(String queryStatement, org.omg.CORBA.IntHolder actualLength) throws GenericError
  {
    org.omg.CORBA.Request request = _request("MDXQuery");
    request.add_in_arg().insert_string(queryStatement);
    org.omg.CORBA.Any _actualLength = request.add_out_arg();
    // The out slot uses the ORB's primitive long TypeCode rather than a helper, which matches the
    // plain extract_long used to read it back.
    _actualLength.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    // The IMDDataSetHelper TypeCode tells the ORB that the result is an object reference, so the
    // same helper can extract it later.
    request.set_return_type(IMDDataSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // invoke leaves any failure in the request's environment, so this check must come before
    // actualLength or the result is read.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // Comparing TypeCodes selects only GenericError for unwrapping; anything else reaches the
        // throw below.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // actualLength is set before the data set is extracted, so it already holds the reply's value
    // even if extraction then throws.
    actualLength.value = _actualLength.extract_long();
    return IMDDataSetHelper.extract(request.return_value());
  }

  /**
   * Sends thirteen in arguments: ten strings, levelNumber and treeOperator as IDL long, a MemType
   * and the fieldInclusion sequence; the result is an IMemSet reference.
   */
  public IMemSet MemMetadata(String catalogName, String schemaName, String cubeName, String uniqueDimensionName, String uniqueHierarchyName, String uniqueLevelName, int levelNumber, String memberName, String uniqueMemberName, String memberLabel, MemType memberType, int treeOperator, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("MemMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(cubeName);
    request.add_in_arg().insert_string(uniqueDimensionName);
    request.add_in_arg().insert_string(uniqueHierarchyName);
    request.add_in_arg().insert_string(uniqueLevelName);
    // levelNumber sits between uniqueLevelName and memberName; since the server reads arguments by
    // position, this order must match the operation exactly.
    request.add_in_arg().insert_long(levelNumber);
    request.add_in_arg().insert_string(memberName);
    request.add_in_arg().insert_string(uniqueMemberName);
    request.add_in_arg().insert_string(memberLabel);
    // The MemType value is written through its helper, which also sets the enum TypeCode on the
    // Any.
    MemTypeHelper.insert(request.add_in_arg(), memberType);
    request.add_in_arg().insert_long(treeOperator);
    // The boolean array becomes an IDL sequence, so its length travels with it and the server sees
    // exactly as many switches as were passed.
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    // The result TypeCode comes from IMemSetHelper, and IMemSetHelper.extract reads the reference
    // back after the exception check.
    request.set_return_type(IMemSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    return IMemSetHelper.extract(request.return_value());
  }

  /**
   * Sends catalogName, schemaName, field2 and the fieldInclusion sequence, and returns an
   * ISchemaSet reference.
   */
  public ISchemaSet SchemaMetadata(String catalogName, String schemaName, String field2, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("SchemaMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(field2);
    // fieldInclusion is the last in argument here, as in every metadata call in this class.
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    request.set_return_type(ISchemaSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Extracts the ISchemaSet reference with the helper whose TypeCode was given to
    // set_return_type.
    return ISchemaSetHelper.extract(request.return_value());
  }

  /**
   * Sends ten in arguments: eight strings, a PropType and the fieldInclusion sequence; the result
   * is an IPropSet reference.
   */
  public IPropSet PropMetadata(String catalogName, String schemaName, String cubeName, String dimensionUniqueName, String hierarchyUniqueName, String levelUniqueName, String memberUniqueName, String propertyName, PropType propertyType, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("PropMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(cubeName);
    request.add_in_arg().insert_string(dimensionUniqueName);
    request.add_in_arg().insert_string(hierarchyUniqueName);
    request.add_in_arg().insert_string(levelUniqueName);
    request.add_in_arg().insert_string(memberUniqueName);
    request.add_in_arg().insert_string(propertyName);
    // PropType is written through its helper so the Any carries the enum TypeCode the server
    // expects at this position.
    PropTypeHelper.insert(request.add_in_arg(), propertyType);
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    request.set_return_type(IPropSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // The IPropSet reference is read only after the exception check, using the helper that
    // supplied its TypeCode.
    return IPropSetHelper.extract(request.return_value());
  }

  /**
   * Sends three strings and the fieldInclusion sequence, and returns an ICubeSet reference
   * extracted with ICubeSetHelper.
   */
  public ICubeSet CubeMetadata(String catalogName, String schemaName, String cubeName, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("CubeMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(cubeName);
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    request.set_return_type(ICubeSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    return ICubeSetHelper.extract(request.return_value());
  }

  /**
   * Sends five strings and the fieldInclusion sequence; dimensionName comes before
   * uniqueDimensionName, and the result is an IDimSet reference.
   */
  public IDimSet DimMetadata(String catalogName, String schemaName, String cubeName, String dimensionName, String uniqueDimensionName, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("DimMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(cubeName);
    request.add_in_arg().insert_string(dimensionName);
    request.add_in_arg().insert_string(uniqueDimensionName);
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    request.set_return_type(IDimSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    return IDimSetHelper.extract(request.return_value());
  }

  /**
   * Sends five strings and the fieldInclusion sequence, with measureName before uniqueMeasureName,
   * and returns an IMeasureSet reference.
   */
  public IMeasureSet MeasureMetadata(String catalogName, String schemaName, String cubeName, String measureName, String uniqueMeasureName, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("MeasureMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(cubeName);
    request.add_in_arg().insert_string(measureName);
    request.add_in_arg().insert_string(uniqueMeasureName);
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    request.set_return_type(IMeasureSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    return IMeasureSetHelper.extract(request.return_value());
  }

  /**
   * Sends six strings and the fieldInclusion sequence and returns an IHierSet reference; swapping
   * hierarchyName and uniqueHierarchyName would go unnoticed by the ORB because both are strings.
   */
  public IHierSet HierMetadata(String catalogName, String schemaName, String cubeName, String uniqueDimensionName, String hierarchyName, String uniqueHierarchyName, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("HierMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(cubeName);
    request.add_in_arg().insert_string(uniqueDimensionName);
    request.add_in_arg().insert_string(hierarchyName);
    request.add_in_arg().insert_string(uniqueHierarchyName);
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    request.set_return_type(IHierSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    return IHierSetHelper.extract(request.return_value());
  }

  /**
   * Sends seven strings and the fieldInclusion sequence and returns an ILvlSet reference; since
   * every argument before the sequence is a string, a misordered name still type-checks.
   */
  public ILvlSet LvlMetadata(String catalogName, String schemaName, String cubeName, String uniqueDimensionName, String uniqueHierarchyName, String levelName, String uniqueLevelName, boolean[] fieldInclusion) throws GenericError
  {
    org.omg.CORBA.Request request = _request("LvlMetadata");
    request.add_in_arg().insert_string(catalogName);
    request.add_in_arg().insert_string(schemaName);
    request.add_in_arg().insert_string(cubeName);
    request.add_in_arg().insert_string(uniqueDimensionName);
    request.add_in_arg().insert_string(uniqueHierarchyName);
    request.add_in_arg().insert_string(levelName);
    request.add_in_arg().insert_string(uniqueLevelName);
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), fieldInclusion);
    request.set_return_type(ILvlSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    return ILvlSetHelper.extract(request.return_value());
  }

  /**
   * Works like MDXQuery but returns an IFlatDataSet reference; the extra int comes back through
   * ret.
   */
  public IFlatDataSet MDXQueryFlat(String queryStatement, org.omg.CORBA.IntHolder ret) throws GenericError
  {
    org.omg.CORBA.Request request = _request("MDXQueryFlat");
    request.add_in_arg().insert_string(queryStatement);
    org.omg.CORBA.Any _ret = request.add_out_arg();
    // Primitive long TypeCode on the out slot, matching the extract_long that fills ret below.
    _ret.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    request.set_return_type(IFlatDataSetHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // ret is written before the data set reference is extracted, as with actualLength in MDXQuery.
    ret.value = _ret.extract_long();
    return IFlatDataSetHelper.extract(request.return_value());
  }

  /**
   * Sends a request with no arguments and no declared result, and maps a GenericError or other
   * exception the same way as the calls above.
   */
  public void Close() throws GenericError
  {
    org.omg.CORBA.Request request = _request("Close");
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

}
