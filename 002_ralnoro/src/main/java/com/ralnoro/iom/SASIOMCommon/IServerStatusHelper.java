package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Helper class for : IServerStatus
 */ 
public abstract class IServerStatusHelper
{
  /**
   * Built on the first call to type and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  /*
   * Internal accessor to the ORB
   */
  private static ORB _orb()
    {
      // The no-argument init returns the singleton ORB, which is used here only to build the type
      // code.
      return  ORB.init();
    }
       
  /*
   * Narrow method to convert the given CORBA object to the appropriate
   * IServerStatus.
   * If the given object implements the desired IServerStatus interface then
   * that object is returned typed as an IServerStatus, otherwise
   * a _portable_stub_IServerStatus stub is returned that delegates to the given
   * object. Returns null if the object is null or its interface (queried
   * using _is_a()) is not IServerStatus.
   * 
   * @param obj the object to be "narrowed"
   * @return a IServerStatus which represents the narrowed object
   */
  public static IServerStatus narrow(org.omg.CORBA.Object obj)
   {
     return  narrow(obj, false);
   } 
     
  /*
   * Read IServerStatus from the stream and return as a IServerStatus.
   * IServerStatus must be read from a stream in the same format as 
   * the output of {@link #write} .
   * 
   * @param istream the input CDR stream
   * @return a IServerStatus read from the stream
   */
  public static IServerStatus read(org.omg.CORBA.portable.InputStream istream)
    {
       // Passes true so narrow skips the remote _is_a query. A reference read where IServerStatus
       // is expected is taken to be one.
       return  narrow(istream.read_Object(), true); 
    }
    
  /*
   * Write object reference <code>IServerStatus</code> to the stream.
   * The object can then be read back in the same format
   * by {@link #read} .
   * @param ostream the output CDR stream
   * @param value the IServerStatus to be written to the stream
   */
  public static void write(org.omg.CORBA.portable.OutputStream ostream, IServerStatus value)
    {
      ostream.write_Object(value);
    }

 /*
  * Insert IServerStatus into an Any
  * 
  * @param the any 
  * @param the IServerStatus value
  */
  public static void insert(org.omg.CORBA.Any any, IServerStatus value)
    {
      org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
      write(ostream, value);
      // Round-trips through a stream so the Any holds the marshalled reference together with this
      // interface type code.
      any.read_value( ostream.create_input_stream(), type() );
    }

  /*
   * Extract IServerStatus from the Any as a IServerStatus
   *  
   * @param the any 
   */
  public static IServerStatus extract(org.omg.CORBA.Any any)
    {
      
      // Only an exactly equal type code is accepted. Any other content raises BAD_TYPECODE.
      if(!any.type().equal(type()))
         throw new BAD_TYPECODE();
    
      return  read(any.create_input_stream());
    }

  /*
   * Return the interface TypeCode for a IServerStatus 
   */
  public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null)
         {
           _type =  _orb().create_interface_tc(id(), "IServerStatus");
         }
      return  _type; 
    }

  /*
   * Return the repository Id for a IServerStatus 
   */
  public static String id()
    {
       return  "DCE:84326bd1-04f8-4419-ba92-f79311e46e63:0";
    }
    
  /**
   * null stays null, and a local IServerStatus is returned as is. Otherwise, unless is_a is set,
   * one remote _is_a call decides between returning null and building a stub.
   */
  private static IServerStatus  narrow(org.omg.CORBA.Object obj, boolean is_a) 
   {
     if(obj == null)
       {
         return  null;
       }
        
     if(obj instanceof IServerStatus)
       {
         //already an IServerStatus
         return  (IServerStatus)obj;
       }
       
     if(!is_a && !obj._is_a( id() ) )
       {
         //obj does not implment interface
         return  null;	
       }
       
     _portable_stub_IServerStatus stub = new _portable_stub_IServerStatus();
     // The stub shares the given reference's delegate, so both reach the same remote object.
     stub._set_delegate( ((ObjectImpl)obj)._get_delegate() );
     return  stub;	 
    }
      
}
