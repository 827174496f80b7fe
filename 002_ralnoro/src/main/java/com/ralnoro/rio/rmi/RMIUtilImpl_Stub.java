/*
 * Client-side proxy for the XUtil remote interface. Each public method boxes any primitive
 * arguments, packs them into an Object array (or passes null when there are none), calls invoke on
 * the RemoteRef, and then casts or unboxes the returned value. One Method per operation is looked
 * up reflectively in static initializers that share lazily filled Class caches, so a signature
 * mismatch with XUtil fails class loading. RemoteException, runtime exceptions and any declared
 * SQLException pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException. Arguments, arrays included, travel as serialized copies.
 */
package com.ralnoro.rio.rmi;

import java.lang.reflect.Method;
import java.rmi.server.RemoteRef;

public final class RMIUtilImpl_Stub
    extends java.rmi.server.RemoteStub
    implements com.ralnoro.rio.XUtil, java.rmi.Remote
{
    /**
     * Fixed so that stub instances serialized to clients deserialize against this class.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Each is resolved on first use by whichever static initializer needs the type, then reused.
     * stringClass is read several times within single initializers, such as the one for
     * deleteTable.
     */
    static Class xUtilClass;
    static Class stringClass;
    static Class columnArrayClass;
    static Class byteArrayClass;
    static Class objectArrayClass;
    static Class intArrayClass;
    static Class stringArrayClass;

    /**
     * The RemoteRef carries the link to the exported server object, and every method below goes
     * through it.
     */
    public RMIUtilImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Converts ClassNotFoundException into the Error NoClassDefFoundError, so it passes through
     * static initializers that catch only NoSuchMethodException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // implementation of close(int)
    private static Method $method_close_0;
    static { try {$method_close_0 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("close", new Class[] {Integer.TYPE});
} catch (NoSuchMethodException e) {
    // The parameter type is Integer.TYPE, the primitive int class, which matches close(int);
    // Integer.class would not match.
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public void close(int $param_int_1)
        throws
            java.rmi.RemoteException
{
        try {
            // The int is boxed because invoke takes an Object array. The result is ignored because
            // close returns void.
            Object $result = ref.invoke(this, $method_close_0, new Object[] {new Integer($param_int_1)}, -8813479922535946172L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // close declares only RemoteException, so any other checked exception reported for it,
            // SQLException included, arrives wrapped with the original as its cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of countRecords(int)
    private static Method $method_countRecords_1;
    static { try {$method_countRecords_1 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("countRecords", new Class[] {Integer.TYPE});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public int countRecords(int $param_int_2)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            Object $result = ref.invoke(this, $method_countRecords_1, new Object[] {new Integer($param_int_2)}, -4643220985030945700L);
            // Unboxing assumes the server returned an Integer; a null result would throw
            // NullPointerException here.
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            // countRecords declares SQLException, so it reaches the caller unwrapped.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of createTable(String, String, com.ralnoro.rio.Column[], String)
    private static Method $method_createTable_2;
    static { try {$method_createTable_2 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("createTable", new Class[] {((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((columnArrayClass != null) ? columnArrayClass : (columnArrayClass = classForName("[Lcom.ralnoro.rio.Column;"))), ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))});
} catch (NoSuchMethodException e) {
    // Requires com.ralnoro.rio.Column to be loadable on the client, because the Column[] class is
    // resolved by name.
    throw new NoSuchMethodError("stub class initialization failed");
} }

    /**
     * The four arguments go in declaration order. The Column array is marshalled by serialization
     * like the other arguments, so the server receives a copy.
     */
    public boolean createTable(java.lang.String $param_String_3, java.lang.String $param_String_4, com.ralnoro.rio.Column[] $param_arrayOf_Column_5, java.lang.String $param_String_6)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            Object $result = ref.invoke(this, $method_createTable_2, new Object[] {$param_String_3, $param_String_4, $param_arrayOf_Column_5, $param_String_6}, 8107038860403501095L);
            // Unboxes the Boolean sent back by the server; a null would throw
            // NullPointerException.
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of deleteRow(int, byte[])
    private static Method $method_deleteRow_3;
    static { try {$method_deleteRow_3 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("deleteRow", new Class[] {Integer.TYPE, ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = classForName("[B")))});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public boolean deleteRow(int $param_int_7, byte[] $param_arrayOf_byte_8)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // The byte array reaches the server as a copy, so nothing the server does to it
            // changes the caller's array.
            Object $result = ref.invoke(this, $method_deleteRow_3, new Object[] {new Integer($param_int_7), $param_arrayOf_byte_8}, -3535652919123531301L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of deleteTable(String, String, String, String)
    private static Method $method_deleteTable_4;
    static { try {$method_deleteTable_4 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("deleteTable", new Class[] {((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public void deleteTable(java.lang.String $param_String_9, java.lang.String $param_String_10, java.lang.String $param_String_11, java.lang.String $param_String_12)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // invoke matches arguments by position, so the order of the four Strings must follow
            // the parameter list used in the Method lookup.
            Object $result = ref.invoke(this, $method_deleteTable_4, new Object[] {$param_String_9, $param_String_10, $param_String_11, $param_String_12}, -84207985256906924L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of disconnect()
    private static Method $method_disconnect_5;
    static { try {$method_disconnect_5 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("disconnect", new Class[] {});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public void disconnect()
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // With no parameters, null is passed instead of an empty array.
            Object $result = ref.invoke(this, $method_disconnect_5, null, 306233591116227310L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of executeQuery(String, boolean)
    private static Method $method_executeQuery_6;
    static { try {$method_executeQuery_6 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("executeQuery", new Class[] {((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), Boolean.TYPE});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public int executeQuery(java.lang.String $param_String_13, boolean $param_boolean_14)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // The boolean is boxed so it fits in the Object array. The int result is unboxed from
            // the returned Integer.
            Object $result = ref.invoke(this, $method_executeQuery_6, new Object[] {$param_String_13, new Boolean($param_boolean_14)}, 6621951498621327032L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of executeUpdate(String)
    private static Method $method_executeUpdate_7;
    static { try {$method_executeUpdate_7 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("executeUpdate", new Class[] {((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")))});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public int executeUpdate(java.lang.String $param_String_15)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // Passes the single String and unboxes the int the server returns.
            Object $result = ref.invoke(this, $method_executeUpdate_7, new Object[] {$param_String_15}, 803751811537573849L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getBookmarkArray()
    private static Method $method_getBookmarkArray_8;
    static { try {$method_getBookmarkArray_8 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("getBookmarkArray", new Class[] {});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public byte[] getBookmarkArray()
        throws
            java.rmi.RemoteException
{
        try {
            Object $result = ref.invoke(this, $method_getBookmarkArray_8, null, 2178702364077112602L);
            // The returned byte array is a deserialized copy owned by the caller, and a null from
            // the server passes through as null.
            return ((byte[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // getBookmarkArray declares no SQLException, so one reported for it arrives wrapped in
            // UnexpectedException.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getColumnInfo(int)
    private static Method $method_getColumnInfo_9;
    static { try {$method_getColumnInfo_9 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("getColumnInfo", new Class[] {Integer.TYPE});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public java.lang.Object[][] getColumnInfo(int $param_int_16)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            Object $result = ref.invoke(this, $method_getColumnInfo_9, new Object[] {new Integer($param_int_16)}, -407711262382931017L);
            // A value of any other array type from the server would throw ClassCastException here.
            return ((java.lang.Object[][]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getDBMSVersion()
    private static Method $method_getDBMSVersion_10;
    static { try {$method_getDBMSVersion_10 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("getDBMSVersion", new Class[] {});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public java.lang.String getDBMSVersion()
        throws
            java.rmi.RemoteException
{
        try {
            Object $result = ref.invoke(this, $method_getDBMSVersion_10, null, -8792052133096932274L);
            // A null string from the server is returned as null; no default is supplied.
            return ((java.lang.String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getStatus()
    private static Method $method_getStatus_11;
    static { try {$method_getStatus_11 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("getStatus", new Class[] {});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public int getStatus()
        throws
            java.rmi.RemoteException
{
        try {
            Object $result = ref.invoke(this, $method_getStatus_11, null, 5311013277333051704L);
            // Unboxing requires a non-null Integer from the server.
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getWarning()
    private static Method $method_getWarning_12;
    static { try {$method_getWarning_12 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("getWarning", new Class[] {});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public java.sql.SQLWarning getWarning()
        throws
            java.rmi.RemoteException
{
        try {
            Object $result = ref.invoke(this, $method_getWarning_12, null, 2258322700039839628L);
            // The warning arrives as a value, not a remote reference, so changing it on the client
            // does not affect the server.
            return ((java.sql.SQLWarning) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of insertRow(int, Object[], int, int[])
    private static Method $method_insertRow_13;
    static { try {$method_insertRow_13 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("insertRow", new Class[] {Integer.TYPE, ((objectArrayClass != null) ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))), Integer.TYPE, ((intArrayClass != null) ? intArrayClass : (intArrayClass = classForName("[I")))});
} catch (NoSuchMethodException e) {
    // All four types must match insertRow in XUtil exactly, including the primitive int class for
    // both ints.
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public boolean insertRow(int $param_int_17, java.lang.Object[] $param_arrayOf_Object_18, int $param_int_19, int[] $param_arrayOf_int_20)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // The two ints are boxed, and the Object and int arrays are sent as copies. Every
            // element of the Object array must be serializable or remote for the call to marshal.
            Object $result = ref.invoke(this, $method_insertRow_13, new Object[] {new Integer($param_int_17), $param_arrayOf_Object_18, new Integer($param_int_19), $param_arrayOf_int_20}, 316414442545058999L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of isConnected()
    private static Method $method_isConnected_14;
    static { try {$method_isConnected_14 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("isConnected", new Class[] {});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public boolean isConnected()
        throws
            java.rmi.RemoteException
{
        try {
            Object $result = ref.invoke(this, $method_isConnected_14, null, -6715212809260116089L);
            // The answer reflects the server at call time. A broken link to the server shows up as
            // RemoteException, not as false.
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of openDataSet(String, String, String[], String, int, int)
    private static Method $method_openDataSet_15;
    static { try {$method_openDataSet_15 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("openDataSet", new Class[] {((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))), ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), Integer.TYPE, Integer.TYPE});
} catch (NoSuchMethodException e) {
    // The lookup uses the String array class and two primitive ints, and all six must match
    // openDataSet in XUtil.
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public int openDataSet(java.lang.String $param_String_21, java.lang.String $param_String_22, java.lang.String[] $param_arrayOf_String_23, java.lang.String $param_String_24, int $param_int_25, int $param_int_26)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // Six arguments go in order, with the two trailing ints boxed; the String array is
            // sent as a copy.
            Object $result = ref.invoke(this, $method_openDataSet_15, new Object[] {$param_String_21, $param_String_22, $param_arrayOf_String_23, $param_String_24, new Integer($param_int_25), new Integer($param_int_26)}, -5023580482540464615L);
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of readRecords(int, int, int, int, int, byte[], int[])
    private static Method $method_readRecords_16;
    static { try {$method_readRecords_16 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("readRecords", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = classForName("[B"))), ((intArrayClass != null) ? intArrayClass : (intArrayClass = classForName("[I")))});
} catch (NoSuchMethodException e) {
    // A wrong primitive or array type among the seven parameters fails class loading rather than
    // the readRecords call.
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public com.ralnoro.rio.DataHolder readRecords(int $param_int_27, int $param_int_28, int $param_int_29, int $param_int_30, int $param_int_31, byte[] $param_arrayOf_byte_32, int[] $param_arrayOf_int_33)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // Five ints are boxed, and the byte and int arrays are sent as copies. Whatever the
            // server writes into them is not seen here, so data comes back only through the
            // returned DataHolder.
            Object $result = ref.invoke(this, $method_readRecords_16, new Object[] {new Integer($param_int_27), new Integer($param_int_28), new Integer($param_int_29), new Integer($param_int_30), new Integer($param_int_31), $param_arrayOf_byte_32, $param_arrayOf_int_33}, -8543908422535469663L);
            // DataHolder arrives deserialized, so that class must be loadable on the client.
            return ((com.ralnoro.rio.DataHolder) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of releaseLibref()
    private static Method $method_releaseLibref_17;
    static { try {$method_releaseLibref_17 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("releaseLibref", new Class[] {});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public void releaseLibref()
        throws
            java.rmi.RemoteException
{
        try {
            // Takes no parameters and returns nothing, so null is passed as the arguments and the
            // result is ignored.
            Object $result = ref.invoke(this, $method_releaseLibref_17, null, 1225350305784154734L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of updateRow(int, Object[], byte[], int, int[])
    private static Method $method_updateRow_18;
    static { try {$method_updateRow_18 = ((xUtilClass != null) ? xUtilClass : (xUtilClass = classForName("com.ralnoro.rio.XUtil"))).getMethod("updateRow", new Class[] {Integer.TYPE, ((objectArrayClass != null) ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))), ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = classForName("[B"))), Integer.TYPE, ((intArrayClass != null) ? intArrayClass : (intArrayClass = classForName("[I")))});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public boolean updateRow(int $param_int_34, java.lang.Object[] $param_arrayOf_Object_35, byte[] $param_arrayOf_byte_36, int $param_int_37, int[] $param_arrayOf_int_38)
        throws
            java.rmi.RemoteException, 
            java.sql.SQLException
{
        try {
            // Passes a boxed int, an Object array, a byte array, a second boxed int and an int
            // array, in the order of the Method's parameter list. Reordering here without changing
            // the lookup would send values to the wrong parameters.
            Object $result = ref.invoke(this, $method_updateRow_18, new Object[] {new Integer($param_int_34), $param_arrayOf_Object_35, $param_arrayOf_byte_36, new Integer($param_int_37), $param_arrayOf_int_38}, 7354048022479299276L);
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.sql.SQLException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Any checked exception other than RemoteException and SQLException is wrapped,
            // keeping the original as the cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
