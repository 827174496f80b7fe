/*
 * Client-side proxy for MetadataServerInterface: each interface method forwards its arguments
 * through the RemoteRef inherited from RemoteStub and returns the server's reply cast to the
 * declared type. A static initializer decides once, when the class loads, which of two call
 * protocols every method uses, records the choice in useNewInvoke, and caches reflective Method
 * handles for the newer protocol. On the newer path a method passes its Method, its boxed
 * arguments and its own hash to ref.invoke in one call. On the older path it opens a RemoteCall by
 * its index in the operations table, writes the arguments in parameter order, invokes, reads the
 * result and releases the call with ref.done. IOExceptions raised while writing arguments become
 * MarshalException, and those raised while reading results become UnmarshalException.
 */
package com.ralnoro.ibiomatics.datadefexplorer.server;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;

/**
 * This class extends RemoteStub provides the glue to connect a remote interface with
 * the code that communicates with a remote server. When a remote objects is 
 * requested, two components are returned: the interface to the object and an interface 
 * to a stub object that can talk to the remote side. This stub object is then 
 * returned to the client requesting the remote object. 
 * <p>
 * A stub implements a remote interface at the proxy end and handles the marshalling, 
 * unmarshalling, and transport of the calls and returns from the actual object (existing 
 * on the server) through that same interface.
 * 
 */
public final class MetadataServer_Stub extends RemoteStub
   implements MetadataServerInterface, Remote {

   /**
    * Operation descriptors for the older call protocol. An entry's position is the operation
    * number that each fallback path passes to ref.newCall, so fileRead is 5 and stopBundle is 55
    * of the 56 entries. Inserting, removing or reordering an entry shifts the number of every
    * later operation, so this array and the literal indices in the methods below must change
    * together. The two startBundle entries, 53 and 54, differ only in their parameter lists.
    */
   private static final Operation[] operations = {
      new Operation("java.lang.String allocateLibrary(java.lang.String)"),
      new Operation("java.lang.String allocateNewTempLib(java.lang.String)"),
      new Operation("boolean attemptCatalogConversion(java.lang.String)"),
      new Operation("java.lang.String compareMetadata(java.lang.String[])"),
      new Operation("java.lang.String createNewTempLib()"),
      new Operation("byte fileRead(java.lang.String, long, int)[]"),
      new Operation("void fileWrite(java.lang.String, byte[], boolean)"),
      new Operation("java.lang.String getActionSettings(java.lang.String)[][]"),
      new Operation("java.lang.String getAllocatedFormatCatalogs(java.lang.String[])[][]"),
      new Operation("java.lang.String getAvailableReports()[][]"),
      new Operation("java.lang.String getAvailableReportsColumnHeaders()[]"),
      new Operation("java.lang.String getAvailableReportsColumnHeadersShortList()[]"),
      new Operation("java.lang.String getAvailableReportsShortList()[][]"),
      new Operation("java.lang.String getBundleLocation(java.lang.String)"),
      new Operation("java.util.Hashtable getBundleManifest(java.lang.String)[]"),
      new Operation("java.lang.String getBundleZipLocation(java.lang.String)"),
      new Operation("java.lang.String getCategoryFromFileType(java.lang.String)"),
      new Operation("java.lang.String getContents(java.lang.String[], java.lang.String)[][]"),
      new Operation("java.lang.String getCurrentContentsColumnHeaders()[]"),
      new Operation("java.lang.String getCurrentLibrariesColumnHeaders()[]"),
      new Operation("java.lang.String getCurrentMembersColumnHeaders()[]"),
      new Operation("java.lang.String getDatasetAttributes(java.lang.String[])[][]"),
      new Operation("java.lang.String getFileTypeActions(java.lang.String)[][]"),
      new Operation("java.lang.String getFmtSearch()[]"),
      new Operation("java.lang.String getGenericReportOption(java.lang.String)"),
      new Operation("java.lang.String getGenericReportOptions()[][]"),
      new Operation("java.lang.String getLibraries(java.lang.String[])[][]"),
      new Operation("java.lang.String getLibraryPath(java.lang.String)"),
      new Operation("java.lang.String getLibraryTimeStamp()[]"),
      new Operation("java.lang.String getMembers(java.lang.String[], java.lang.String)[][]"),
      new Operation("java.lang.String getOSFileSeparator()"),
      new Operation("java.lang.String getOption(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("java.lang.String getOptions(java.lang.String, java.lang.String)[][]"),
      new Operation("java.lang.String getRegistryFileInfo()[][]"),
      new Operation("java.lang.String getRegistryUserOptions(java.lang.String, java.lang.String)[][]"),
      new Operation("java.lang.String getRemotedInterface()"),
      new Operation("java.lang.String getReportOptions(java.lang.String)[][]"),
      new Operation("java.lang.String getSASFormatRanges(java.lang.String[])"),
      new Operation("java.lang.String getSASLog(java.lang.String)"),
      new Operation("java.lang.String getSASLogAsString(java.lang.String)"),
      new Operation("java.lang.String getServerFileAsString(java.lang.String)"),
      new Operation("java.lang.String getSourceCode(java.lang.String)"),
      new Operation("java.lang.String getSupportedFileTypes()[][]"),
      new Operation("java.lang.String getTableModelHeaders()[]"),
      new Operation("java.lang.String getWorkingFolder(java.lang.String)"),
      new Operation("void removeTempLib(java.lang.String)"),
      new Operation("java.lang.String resetOption(java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("java.lang.String resetOptions(java.lang.String, java.lang.String)[][]"),
      new Operation("java.lang.String runHTMLReport(java.util.Hashtable, java.lang.String[])"),
      new Operation("java.lang.String runReport(java.util.Hashtable, java.lang.String[])[][]"),
      new Operation("java.lang.String setFmtSearch(java.lang.String[])"),
      new Operation("void setOption(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
      new Operation("void setOptions(java.lang.String, java.lang.String, java.lang.String[][])"),
      new Operation("java.lang.String startBundle()"),
      new Operation("java.lang.String startBundle(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
      new Operation("void stopBundle(java.lang.String)")
   };
   
   /**
    * Interface-wide hash sent with every ref.newCall on the older protocol. The newer protocol
    * does not use it and sends a hash per method instead.
    */
   private static final long interfaceHash = -8906492369356886066L;

   /**
    * Fixes the version of this stub's serialized form, since a RemoteStub subclass travels by Java
    * serialization.
    */
   private static final long serialVersionUID = 2;
   
   /**
    * Written only by the static initializer. It is true only when the probe and every Method
    * lookup after it succeeded, and false when any of them threw NoSuchMethodException. Every
    * method tests it first to choose its call path, and nothing changes it afterwards.
    */
   private static boolean useNewInvoke;
   /**
    * Reflective handles for the newer protocol, filled by the static initializer and passed to
    * ref.invoke. The numeric suffix matches the index in operations, so $method_fileRead_5 and
    * operations[5] name the same call. They are read only when useNewInvoke is true.
    */
   private static java.lang.reflect.Method $method_allocateLibrary_0;
   private static java.lang.reflect.Method $method_allocateNewTempLib_1;
   private static java.lang.reflect.Method $method_attemptCatalogConversion_2;
   private static java.lang.reflect.Method $method_compareMetadata_3;
   private static java.lang.reflect.Method $method_createNewTempLib_4;
   private static java.lang.reflect.Method $method_fileRead_5;
   private static java.lang.reflect.Method $method_fileWrite_6;
   private static java.lang.reflect.Method $method_getActionSettings_7;
   private static java.lang.reflect.Method $method_getAllocatedFormatCatalogs_8;
   private static java.lang.reflect.Method $method_getAvailableReports_9;
   private static java.lang.reflect.Method $method_getAvailableReportsColumnHeaders_10;
   private static java.lang.reflect.Method $method_getAvailableReportsColumnHeadersShortList_11;
   private static java.lang.reflect.Method $method_getAvailableReportsShortList_12;
   private static java.lang.reflect.Method $method_getBundleLocation_13;
   private static java.lang.reflect.Method $method_getBundleManifest_14;
   private static java.lang.reflect.Method $method_getBundleZipLocation_15;
   private static java.lang.reflect.Method $method_getCategoryFromFileType_16;
   private static java.lang.reflect.Method $method_getContents_17;
   private static java.lang.reflect.Method $method_getCurrentContentsColumnHeaders_18;
   private static java.lang.reflect.Method $method_getCurrentLibrariesColumnHeaders_19;
   private static java.lang.reflect.Method $method_getCurrentMembersColumnHeaders_20;
   private static java.lang.reflect.Method $method_getDatasetAttributes_21;
   private static java.lang.reflect.Method $method_getFileTypeActions_22;
   private static java.lang.reflect.Method $method_getFmtSearch_23;
   private static java.lang.reflect.Method $method_getGenericReportOption_24;
   private static java.lang.reflect.Method $method_getGenericReportOptions_25;
   private static java.lang.reflect.Method $method_getLibraries_26;
   private static java.lang.reflect.Method $method_getLibraryPath_27;
   private static java.lang.reflect.Method $method_getLibraryTimeStamp_28;
   private static java.lang.reflect.Method $method_getMembers_29;
   private static java.lang.reflect.Method $method_getOSFileSeparator_30;
   private static java.lang.reflect.Method $method_getOption_31;
   private static java.lang.reflect.Method $method_getOptions_32;
   private static java.lang.reflect.Method $method_getRegistryFileInfo_33;
   private static java.lang.reflect.Method $method_getRegistryUserOptions_34;
   private static java.lang.reflect.Method $method_getRemotedInterface_35;
   private static java.lang.reflect.Method $method_getReportOptions_36;
   private static java.lang.reflect.Method $method_getSASFormatRanges_37;
   private static java.lang.reflect.Method $method_getSASLog_38;
   private static java.lang.reflect.Method $method_getSASLogAsString_39;
   private static java.lang.reflect.Method $method_getServerFileAsString_40;
   private static java.lang.reflect.Method $method_getSourceCode_41;
   private static java.lang.reflect.Method $method_getSupportedFileTypes_42;
   private static java.lang.reflect.Method $method_getTableModelHeaders_43;
   private static java.lang.reflect.Method $method_getWorkingFolder_44;
   private static java.lang.reflect.Method $method_removeTempLib_45;
   private static java.lang.reflect.Method $method_resetOption_46;
   private static java.lang.reflect.Method $method_resetOptions_47;
   private static java.lang.reflect.Method $method_runHTMLReport_48;
   private static java.lang.reflect.Method $method_runReport_49;
   private static java.lang.reflect.Method $method_setFmtSearch_50;
   private static java.lang.reflect.Method $method_setOption_51;
   private static java.lang.reflect.Method $method_setOptions_52;
   private static java.lang.reflect.Method $method_startBundle_53;
   private static java.lang.reflect.Method $method_startBundle_54;
   private static java.lang.reflect.Method $method_stopBundle_55;
   /**
    * Lazily filled Class cache. Each field starts null, and the static initializer loads it by
    * name through class$ the first time it is needed and reuses it after that. For example, the
    * Hashtable class is loaded once even though two lookups use it.
    */
   static Class class$java$rmi$server$RemoteRef;
   static Class class$java$rmi$Remote;
   static Class class$java$lang$reflect$Method;
   static Class array$Ljava$lang$Object;
   static Class class$com$sas$ibiomatics$datadefexplorer$server$MetadataServerInterface;
   static Class class$java$lang$String;
   static Class array$Ljava$lang$String;
   static Class array$B;
   static Class class$com$sas$ibiomatics$framework$remote$Remotable;
   static Class class$java$util$Hashtable;
   static Class array$$Ljava$lang$String;
   static Class class$com$sas$ibiomatics$selector$fileinfo$FileInfo;

   static {
      // Only NoSuchMethodException is caught here. A missing class comes out of class$ as
      // NoClassDefFoundError, which escapes this block and fails initialization of the stub class
      // instead of selecting the older protocol.
      try {
         // Each ternary returns the cached Class if it is already set; otherwise it loads the
         // class and stores it in the same expression.
         Class remoteRefClass = (class$java$rmi$server$RemoteRef != null) ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"));
         Class remoteClass = (class$java$rmi$Remote != null) ? class$java$rmi$Remote : (class$java$rmi$Remote = class$("java.rmi.Remote"));
         Class methodClass = (class$java$lang$reflect$Method != null) ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = class$("java.lang.reflect.Method"));
         // Class.forName accepts the array descriptor form, so this yields the Object[] class
         // needed for the probe's third parameter.
         Class objectArrayClass = (array$Ljava$lang$Object != null) ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;"));
         // Probe step: the returned Method is discarded, and only whether RemoteRef declares
         // invoke(Remote, Method, Object[], long) matters. If it does not, NoSuchMethodException
         // jumps straight to the catch, and none of the per-method lookups below run.
         remoteRefClass.getMethod("invoke", new Class[] { remoteClass, methodClass, objectArrayClass, long.class });
         // The flag is set before the per-method lookups. If any later lookup fails, control still
         // reaches the catch, which resets the flag to false.
         useNewInvoke = true;
         // Handles are looked up on the remote interface rather than on this stub, because the
         // newer protocol identifies each call by the interface's Method.
         Class metadataServerInterfaceClass = (class$com$sas$ibiomatics$datadefexplorer$server$MetadataServerInterface != null) ? class$com$sas$ibiomatics$datadefexplorer$server$MetadataServerInterface : (class$com$sas$ibiomatics$datadefexplorer$server$MetadataServerInterface = class$("com.ralnoro.ibiomatics.datadefexplorer.server.MetadataServerInterface"));
         Class stringClass = (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"));
         // Each parameter Class array must match the interface signature exactly. Otherwise
         // getMethod throws, and the whole stub falls back to the older protocol.
         $method_allocateLibrary_0 = metadataServerInterfaceClass.getMethod("allocateLibrary", new Class[] { stringClass });
         $method_allocateNewTempLib_1 = metadataServerInterfaceClass.getMethod("allocateNewTempLib", new Class[] { stringClass });
         $method_attemptCatalogConversion_2 = metadataServerInterfaceClass.getMethod("attemptCatalogConversion", new Class[] { stringClass });
         Class stringArrayClass = (array$Ljava$lang$String != null) ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"));
         $method_compareMetadata_3 = metadataServerInterfaceClass.getMethod("compareMetadata", new Class[] { stringArrayClass });
         // An empty Class array selects the no-argument method. At call time this method passes
         // null, not an empty Object array, to ref.invoke.
         $method_createNewTempLib_4 = metadataServerInterfaceClass.getMethod("createNewTempLib", new Class[] {});
         // Primitive parameters are looked up with long.class and int.class, so the interface
         // method must declare primitive long and int rather than their wrapper types.
         $method_fileRead_5 = metadataServerInterfaceClass.getMethod("fileRead", new Class[] { stringClass, long.class, int.class });
         // The descriptor names byte[], which is the content parameter of fileWrite.
         Class byteArrayClass = (array$B != null) ? array$B : (array$B = class$("[B"));
         $method_fileWrite_6 = metadataServerInterfaceClass.getMethod("fileWrite", new Class[] { stringClass, byteArrayClass, boolean.class });
         $method_getActionSettings_7 = metadataServerInterfaceClass.getMethod("getActionSettings", new Class[] { stringClass });
         $method_getAllocatedFormatCatalogs_8 = metadataServerInterfaceClass.getMethod("getAllocatedFormatCatalogs", new Class[] { stringArrayClass });
         $method_getAvailableReports_9 = metadataServerInterfaceClass.getMethod("getAvailableReports", new Class[] {});
         $method_getAvailableReportsColumnHeaders_10 = metadataServerInterfaceClass.getMethod("getAvailableReportsColumnHeaders", new Class[] {});
         $method_getAvailableReportsColumnHeadersShortList_11 = metadataServerInterfaceClass.getMethod("getAvailableReportsColumnHeadersShortList", new Class[] {});
         $method_getAvailableReportsShortList_12 = metadataServerInterfaceClass.getMethod("getAvailableReportsShortList", new Class[] {});
         $method_getBundleLocation_13 = metadataServerInterfaceClass.getMethod("getBundleLocation", new Class[] { stringClass });
         $method_getBundleManifest_14 = metadataServerInterfaceClass.getMethod("getBundleManifest", new Class[] { stringClass });
         $method_getBundleZipLocation_15 = metadataServerInterfaceClass.getMethod("getBundleZipLocation", new Class[] { stringClass });
         $method_getCategoryFromFileType_16 = metadataServerInterfaceClass.getMethod("getCategoryFromFileType", new Class[] { stringClass });
         $method_getContents_17 = metadataServerInterfaceClass.getMethod("getContents", new Class[] { stringArrayClass, stringClass });
         $method_getCurrentContentsColumnHeaders_18 = metadataServerInterfaceClass.getMethod("getCurrentContentsColumnHeaders", new Class[] {});
         $method_getCurrentLibrariesColumnHeaders_19 = metadataServerInterfaceClass.getMethod("getCurrentLibrariesColumnHeaders", new Class[] {});
         $method_getCurrentMembersColumnHeaders_20 = metadataServerInterfaceClass.getMethod("getCurrentMembersColumnHeaders", new Class[] {});
         $method_getDatasetAttributes_21 = metadataServerInterfaceClass.getMethod("getDatasetAttributes", new Class[] { stringArrayClass });
         $method_getFileTypeActions_22 = metadataServerInterfaceClass.getMethod("getFileTypeActions", new Class[] { stringClass });
         $method_getFmtSearch_23 = metadataServerInterfaceClass.getMethod("getFmtSearch", new Class[] {});
         $method_getGenericReportOption_24 = metadataServerInterfaceClass.getMethod("getGenericReportOption", new Class[] { stringClass });
         $method_getGenericReportOptions_25 = metadataServerInterfaceClass.getMethod("getGenericReportOptions", new Class[] {});
         $method_getLibraries_26 = metadataServerInterfaceClass.getMethod("getLibraries", new Class[] { stringArrayClass });
         $method_getLibraryPath_27 = metadataServerInterfaceClass.getMethod("getLibraryPath", new Class[] { stringClass });
         $method_getLibraryTimeStamp_28 = metadataServerInterfaceClass.getMethod("getLibraryTimeStamp", new Class[] {});
         $method_getMembers_29 = metadataServerInterfaceClass.getMethod("getMembers", new Class[] { stringArrayClass, stringClass });
         $method_getOSFileSeparator_30 = metadataServerInterfaceClass.getMethod("getOSFileSeparator", new Class[] {});
         $method_getOption_31 = metadataServerInterfaceClass.getMethod("getOption", new Class[] { stringClass, stringClass, stringClass });
         $method_getOptions_32 = metadataServerInterfaceClass.getMethod("getOptions", new Class[] { stringClass, stringClass });
         $method_getRegistryFileInfo_33 = metadataServerInterfaceClass.getMethod("getRegistryFileInfo", new Class[] {});
         $method_getRegistryUserOptions_34 = metadataServerInterfaceClass.getMethod("getRegistryUserOptions", new Class[] { stringClass, stringClass });
         // getRemotedInterface is resolved on the Remotable interface instead of
         // MetadataServerInterface. That is the only lookup in this block that uses a different
         // declaring interface.
         $method_getRemotedInterface_35 = ((class$com$sas$ibiomatics$framework$remote$Remotable != null) ? class$com$sas$ibiomatics$framework$remote$Remotable : (class$com$sas$ibiomatics$framework$remote$Remotable = class$("com.ralnoro.ibiomatics.framework.remote.Remotable"))).getMethod("getRemotedInterface", new Class[] {});
         $method_getReportOptions_36 = metadataServerInterfaceClass.getMethod("getReportOptions", new Class[] { stringClass });
         $method_getSASFormatRanges_37 = metadataServerInterfaceClass.getMethod("getSASFormatRanges", new Class[] { stringArrayClass });
         $method_getSASLog_38 = metadataServerInterfaceClass.getMethod("getSASLog", new Class[] { stringClass });
         $method_getSASLogAsString_39 = metadataServerInterfaceClass.getMethod("getSASLogAsString", new Class[] { stringClass });
         $method_getServerFileAsString_40 = metadataServerInterfaceClass.getMethod("getServerFileAsString", new Class[] { stringClass });
         $method_getSourceCode_41 = metadataServerInterfaceClass.getMethod("getSourceCode", new Class[] { stringClass });
         $method_getSupportedFileTypes_42 = metadataServerInterfaceClass.getMethod("getSupportedFileTypes", new Class[] {});
         $method_getTableModelHeaders_43 = metadataServerInterfaceClass.getMethod("getTableModelHeaders", new Class[] {});
         $method_getWorkingFolder_44 = metadataServerInterfaceClass.getMethod("getWorkingFolder", new Class[] { stringClass });
         $method_removeTempLib_45 = metadataServerInterfaceClass.getMethod("removeTempLib", new Class[] { stringClass });
         $method_resetOption_46 = metadataServerInterfaceClass.getMethod("resetOption", new Class[] { stringClass, stringClass, stringClass });
         $method_resetOptions_47 = metadataServerInterfaceClass.getMethod("resetOptions", new Class[] { stringClass, stringClass });
         // runHTMLReport and runReport both take a Hashtable and a String[]. The Hashtable class
         // is loaded on the first of these lookups and taken from the cache on the second.
         $method_runHTMLReport_48 = metadataServerInterfaceClass.getMethod("runHTMLReport", new Class[] { (class$java$util$Hashtable != null) ? class$java$util$Hashtable : (class$java$util$Hashtable = class$("java.util.Hashtable")), stringArrayClass });
         $method_runReport_49 = metadataServerInterfaceClass.getMethod("runReport", new Class[] { (class$java$util$Hashtable != null) ? class$java$util$Hashtable : (class$java$util$Hashtable = class$("java.util.Hashtable")), stringArrayClass });
         $method_setFmtSearch_50 = metadataServerInterfaceClass.getMethod("setFmtSearch", new Class[] { stringArrayClass });
         $method_setOption_51 = metadataServerInterfaceClass.getMethod("setOption", new Class[] { stringClass, stringClass, stringClass, stringClass });
         // The third parameter of setOptions is the two-dimensional String array class, loaded
         // from its descriptor and cached for this single use.
         $method_setOptions_52 = metadataServerInterfaceClass.getMethod("setOptions", new Class[] { stringClass, stringClass, (array$$Ljava$lang$String != null) ? array$$Ljava$lang$String : (array$$Ljava$lang$String = class$("[[Ljava.lang.String;")) });
         // The two startBundle overloads are told apart only by their parameter arrays: empty
         // here, and a single FileInfo in the next lookup.
         $method_startBundle_53 = metadataServerInterfaceClass.getMethod("startBundle", new Class[] {});
         $method_startBundle_54 = metadataServerInterfaceClass.getMethod("startBundle", new Class[] { (class$com$sas$ibiomatics$selector$fileinfo$FileInfo != null) ? class$com$sas$ibiomatics$selector$fileinfo$FileInfo : (class$com$sas$ibiomatics$selector$fileinfo$FileInfo = class$("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo")) });
         $method_stopBundle_55 = metadataServerInterfaceClass.getMethod("stopBundle", new Class[] { stringClass });
      } catch (NoSuchMethodException exception) {
         // Reached from the probe or from any per-method lookup. In either case every call takes
         // the operation-index path, and any Method fields assigned before the failure stay set
         // but are never read.
         useNewInvoke = false;
      }
   }

   /**
    * Create new instance of this remote stub object.
    */
   public MetadataServer_Stub() {
      // RemoteObject's no-argument constructor leaves ref null, and every method below calls
      // through ref, so a stub built this way cannot reach the server by itself.
      super();
   }

   /**
    * Create new instance of this remote stub object.
    * @param ref Remote reference that is used to communicate with server.
    */
   public MetadataServer_Stub(RemoteRef ref) {
      // Stores the reference in the inherited ref field, which both call protocols use. Apart from
      // that field, the stub keeps no state per instance.
      super(ref);
   }

   /**
    * {@inheritDoc}
    */
   public String allocateLibrary(String librefPrefix)
      throws Exception {
      
      // Newer path: one ref.invoke call carries the cached Method, the arguments as an Object
      // array and this method's own hash. It returns the reply already read back as an Object,
      // which is then cast to String.
      if (useNewInvoke) {
         Object $result = ref.invoke(this, $method_allocateLibrary_0, new Object[] {librefPrefix}, -8102719838787059768L);
         return ((java.lang.String)$result);
      }
      // Older path: opens a call for operation 0, tagged with the interface hash, so index 0 must
      // stay the allocateLibrary entry in operations.
      RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
      try {
         // Arguments are written in parameter order. If a parameter is added, it must be written
         // at its declared position on this path and at the same position in the Object array
         // above.
         ObjectOutput out = call.getOutputStream();
         out.writeObject(librefPrefix);
      } catch (IOException e) {
         // Any failure while writing is reported as MarshalException, with the IOException as its
         // cause, before the call is sent.
         throw new MarshalException("error marshalling arguments", e);
      }
      // Sends the call and waits for the reply. This line sits outside both try blocks, so
      // exceptions it throws reach the caller without being rewrapped.
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         // The single return value is read as an object and cast. A null reply casts to null,
         // while a reply of another type throws ClassCastException inside the try, and finally
         // still runs.
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         // Both a stream failure and a result class that cannot be found locally become
         // UnmarshalException.
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         // done runs whether reading succeeded or failed, so the call is released after its reply
         // stream has been used.
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String allocateNewTempLib(String pathPrefix)
      throws Exception {
      
      // Same two-path flow as allocateLibrary. pathPrefix is the only element of the argument
      // array, and the reply is cast to String.
      if (useNewInvoke) {
         Object $result = ref.invoke(this, $method_allocateNewTempLib_1, new Object[] {pathPrefix}, 1842409996093572383L);
         return ((java.lang.String)$result);
      }
      // Operation 1 in the operations table is allocateNewTempLib(String).
      RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(pathPrefix);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public boolean attemptCatalogConversion(String catalog) throws Exception {
      // Newer path: a boolean result arrives boxed, so it is cast to Boolean and unboxed. A null
      // reply would throw NullPointerException at the unboxing step.
      if (useNewInvoke) {
         Object $result = ref.invoke(this, $method_attemptCatalogConversion_2, new Object[] {catalog}, 5445513411358104754L);
         return ((Boolean)$result).booleanValue();
      }
      // Operation 2, with catalog as the only written argument.
      RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(catalog);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         // The older path reads the primitive boolean straight from the stream instead of an
         // object. readBoolean cannot throw ClassNotFoundException, which is why only IOException
         // is caught here.
         return in.readBoolean();         
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }
   
   /**
    * Loads a class by its binary name or array descriptor for the static initializer's cache. A
    * ClassNotFoundException is rethrown as NoClassDefFoundError with the same message; being an
    * Error, it is not caught by the initializer's NoSuchMethodException handler.
    */
   static Class class$(String s)
   {
      try {
         return Class.forName(s);
      } catch (ClassNotFoundException classnotfoundexception) {
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }


   /**
    * {@inheritDoc}
    */
   public String compareMetadata(String[] facts)
      throws Exception {
      
      // The whole String[] is sent as one argument object to operation 3. The stub does not check
      // facts for null or length before sending it.
      if (useNewInvoke) {
         Object $result = ref.invoke(this, $method_compareMetadata_3, new Object[] {facts}, 6251089975585286775L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         // The array is serialized as a single object, so the reading side receives the complete
         // array in one readObject.
         out.writeObject(facts);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String createNewTempLib()
      throws Exception {
      
      if (useNewInvoke) {
         // No arguments: the newer path passes null as the argument array, matching the empty
         // Class array used in the lookup.
         Object $result = ref.invoke(this, $method_createNewTempLib_4, null, 5894821563384826550L);
         return ((java.lang.String)$result);
      }
      // The older path for operation 4 never opens the output stream, because there is nothing to
      // write before invoking.
      RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public byte[] fileRead(String serverPath, long startOffset, int bytesToRead) throws Exception {
      if (useNewInvoke) {
         // The primitive offset and length are boxed as Long and Integer so they fit the Object
         // array. The cached Method declares them as long and int.
         Object $result = ref.invoke(this, $method_fileRead_5, 
               new Object[] {serverPath, new Long(startOffset), new Integer(bytesToRead)}, 5776213620735851650L);
         return ((byte[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(serverPath);
         // The older path writes offset and length as raw primitives with writeLong and writeInt,
         // after the path object. This follows the String, long, int order of operation 5.
         out.writeLong(startOffset);
         out.writeInt(bytesToRead);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         // The reply is cast to byte[]. The stub does not compare the returned length with
         // bytesToRead, so a shorter array is passed on as it is.
         return (byte[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public void fileWrite(String serverPath, byte[] contentBytes, boolean append) throws Exception {
      if (useNewInvoke) {
         // Void result: the value returned by ref.invoke is ignored. The append flag is boxed as
         // Boolean for the argument array.
         ref.invoke(this, $method_fileWrite_6, new Object[] {serverPath, contentBytes, new Boolean(append)}, -6496000877660718605L);
         return;
      }
      RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(serverPath);
         // contentBytes is written as one array object, between the path object and the primitive
         // flag.
         out.writeObject(contentBytes);
         // append is written as a primitive boolean, last, matching the third position in the
         // operation 6 signature.
         out.writeBoolean(append);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      // A void operation reads nothing back, so done follows invoke directly, without an input
      // stream or a finally block.
      ref.invoke(call);
      ref.done(call);
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getActionSettings(String fileType)
      throws Exception {
      
      // Operation 7 sends fileType and casts the reply to String[][]. The stub does not check the
      // row and column shape of that array.
      if (useNewInvoke) {
         Object $result = ref.invoke(this, $method_getActionSettings_7, new Object[] {fileType}, -997935874503256433L);
         return ((java.lang.String[][])$result);
      }
      // Index 7 in operations is getActionSettings(String), whose descriptor ends in [][] for the
      // two-dimensional return.
      RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(fileType);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getAllocatedFormatCatalogs(String[] libraryNames)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 8: libraryNames travels as one String[] object, and the reply comes back as
         // String[][].
         Object $result = ref.invoke(this, $method_getAllocatedFormatCatalogs_8, new Object[] {libraryNames}, 5660584782792598001L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(libraryNames);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getAvailableReports()
      throws Exception {
      
      if (useNewInvoke) {
         // No-argument call for operation 9. On the older path the input stream is the only stream
         // this call uses.
         Object $result = ref.invoke(this, $method_getAvailableReports_9, null, -733432894587380985L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         // If the reply were a String[] instead, this cast would throw ClassCastException, and
         // finally would still release the call.
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getAvailableReportsColumnHeaders()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 10 returns a one-dimensional String[], while getAvailableReports returns
         // String[][]. The call flow is the same, but the casts differ.
         Object $result = ref.invoke(this, $method_getAvailableReportsColumnHeaders_10, null, -1889092615049918753L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getAvailableReportsColumnHeadersShortList()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 11: no arguments, and the reply is cast to a one-dimensional String[].
         Object $result = ref.invoke(this, $method_getAvailableReportsColumnHeadersShortList_11, null, -8125334757801866989L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getAvailableReportsShortList()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 12: no arguments, and the reply is cast to String[][], like the full list at
         // operation 9.
         Object $result = ref.invoke(this, $method_getAvailableReportsShortList_12, null, 4307214628497411334L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getBundleLocation(String name)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 13 sends name as the single argument and casts the reply to String.
         Object $result = ref.invoke(this, $method_getBundleLocation_13, new Object[] {name}, 4571232267511406998L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(name);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public Hashtable[] getBundleManifest(String bundleName)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 14 returns an array of Hashtable. Only the array type is checked by the cast;
         // the Hashtable contents are not examined here.
         Object $result = ref.invoke(this, $method_getBundleManifest_14, new Object[] {bundleName}, -6401741237196287902L);
         return ((java.util.Hashtable[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(bundleName);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.util.Hashtable[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getBundleZipLocation(String bundleName)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 15 sends bundleName and returns a String, with the same shape as
         // getBundleLocation at 13.
         Object $result = ref.invoke(this, $method_getBundleZipLocation_15, new Object[] {bundleName}, 3676968340506713661L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(bundleName);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getCategoryFromFileType(String fileType)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 16 sends fileType and casts the reply to String.
         Object $result = ref.invoke(this, $method_getCategoryFromFileType_16, new Object[] {fileType}, -1017615349934289007L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(fileType);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getContents(String[] paths, String dirOrSAS)
      throws Exception {
      
      if (useNewInvoke) {
         // Two arguments, in order: the path array first, then dirOrSAS. The Object array on the
         // newer path and the writes on the older path both follow that order.
         Object $result = ref.invoke(this, $method_getContents_17, new Object[] {paths, dirOrSAS}, 2668396390591565575L);
         return ((java.lang.String[][])$result);
      }
      // Index 17 in operations is getContents(String[], String), so swapping the two writes below
      // would break the call.
      RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(paths);
         out.writeObject(dirOrSAS);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getCurrentContentsColumnHeaders()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 18: no arguments, and the reply is cast to String[].
         Object $result = ref.invoke(this, $method_getCurrentContentsColumnHeaders_18, null, -3367119071016093523L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getCurrentLibrariesColumnHeaders()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 19: no arguments, and the reply is cast to String[], with the same flow as
         // operation 18.
         Object $result = ref.invoke(this, $method_getCurrentLibrariesColumnHeaders_19, null, 7007223538466440301L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getCurrentMembersColumnHeaders()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 20: no arguments, and the reply is cast to String[], with the same flow as
         // operations 18 and 19.
         Object $result = ref.invoke(this, $method_getCurrentMembersColumnHeaders_20, null, 8307109730480381031L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getDatasetAttributes(String[] paths)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 21 sends the paths array as one object and casts the reply to String[][].
         Object $result = ref.invoke(this, $method_getDatasetAttributes_21, new Object[] {paths}, 6492526928711751098L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(paths);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getFileTypeActions(String category)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 22 sends category as its single String argument and casts the reply to
         // String[][].
         Object $result = ref.invoke(this, $method_getFileTypeActions_22, new Object[] {category}, 3181043323272485710L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(category);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getFmtSearch()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 23: no arguments, and the reply is cast to String[]. It is the read
         // counterpart of setFmtSearch at operation 50.
         Object $result = ref.invoke(this, $method_getFmtSearch_23, null, 2025424047887591749L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getGenericReportOption(String reportName)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 24 sends reportName and casts the reply to a single String.
         Object $result = ref.invoke(this, $method_getGenericReportOption_24, new Object[] {reportName}, 8345520961196228604L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(reportName);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getGenericReportOptions()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 25: no arguments, and the reply is cast to String[][].
         Object $result = ref.invoke(this, $method_getGenericReportOptions_25, null, 5732739190631964309L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getLibraries(String[] separator)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 26: the parameter named separator is a String[] and is sent as one object.
         // The reply is cast to String[][].
         Object $result = ref.invoke(this, $method_getLibraries_26, new Object[] {separator}, 2199872847454620119L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(separator);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getLibraryPath(String libref)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 27 sends libref and casts the reply to String.
         Object $result = ref.invoke(this, $method_getLibraryPath_27, new Object[] {libref}, 6731137797027631475L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(libref);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getLibraryTimeStamp()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 28: no arguments, and the reply is cast to String[].
         Object $result = ref.invoke(this, $method_getLibraryTimeStamp_28, null, 4385825791906950420L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getMembers(String[] libRefs, String libsTypes)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 29 writes libRefs first and libsTypes second. operations[29] is
         // getMembers(String[], String), so that order is fixed.
         Object $result = ref.invoke(this, $method_getMembers_29, new Object[] {libRefs, libsTypes}, -8385230437452403922L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(libRefs);
         out.writeObject(libsTypes);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getOSFileSeparator()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 30: no arguments, and the reply is a single String.
         Object $result = ref.invoke(this, $method_getOSFileSeparator_30, null, -4407731470879939352L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getOption(String folder, String name, String def)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 31 writes three strings in the order folder, name, def. resetOption at
         // operation 46 writes name, folder, def instead, so each method must keep its own order
         // and must not be aligned with the other.
         Object $result = ref.invoke(this, $method_getOption_31, new Object[] {folder, name, def}, -6333403478914893100L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         // Argument order here follows the parameter list of getOption, not that of setOption or
         // resetOption.
         out.writeObject(folder);
         out.writeObject(name);
         out.writeObject(def);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getOptions(String category, String appName)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 32 writes category and then appName, and casts the reply to String[][].
         // resetOptions at 47 uses the same argument order.
         Object $result = ref.invoke(this, $method_getOptions_32, new Object[] {category, appName}, -6182262488395039225L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(category);
         out.writeObject(appName);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getRegistryFileInfo() throws Exception {
      if (useNewInvoke) {
         // Operation 33: no arguments, and the reply is cast to String[][].
         Object $result = ref.invoke(this, $method_getRegistryFileInfo_33, null, 6712010185173034619L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getRegistryUserOptions(String optionPath, String serverKey) throws Exception {
      if (useNewInvoke) {
         // Operation 34 writes optionPath and then serverKey, and casts the reply to String[][].
         Object $result = ref.invoke(this, $method_getRegistryUserOptions_34, new Object[] {optionPath, serverKey}, 186301650932403983L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(optionPath);
         out.writeObject(serverKey);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getRemotedInterface()
      throws Exception {
      
      if (useNewInvoke) {
         // On the newer path this uses the handle resolved on Remotable. On the older path it is
         // operation 35, with no arguments.
         Object $result = ref.invoke(this, $method_getRemotedInterface_35, null, 1899880252148536580L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getReportOptions(String reportName)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 36 sends reportName and returns String[][]. getGenericReportOption at 24
         // takes the same argument but returns a single String.
         Object $result = ref.invoke(this, $method_getReportOptions_36, new Object[] {reportName}, 5718981801273664902L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(reportName);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getSASFormatRanges(String[] catalogs)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 37 sends the catalogs array as one object and casts the reply to a single
         // String, not an array.
         Object $result = ref.invoke(this, $method_getSASFormatRanges_37, new Object[] {catalogs}, -1070719995804661351L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(catalogs);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getSASLog(String svrDirectory) throws Exception {
      if (useNewInvoke) {
         // Operation 38 sends svrDirectory and casts the reply to String.
         Object $result = ref.invoke(this, $method_getSASLog_38, new Object[] {svrDirectory}, 7959456683818392319L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(svrDirectory);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getSASLogAsString(String svrDirectory) throws Exception {
      if (useNewInvoke) {
         // Operation 39 has the same argument and return shapes as operation 38, but has its own
         // index and hash.
         Object $result = ref.invoke(this, $method_getSASLogAsString_39, new Object[] {svrDirectory}, 7481058885248509406L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(svrDirectory);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getServerFileAsString(String svrDirectory) throws Exception {
      if (useNewInvoke) {
         // Operation 40 sends svrDirectory and casts the reply to String.
         Object $result = ref.invoke(this, $method_getServerFileAsString_40, new Object[] {svrDirectory}, -6735058012626354129L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(svrDirectory);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getSourceCode(String forWhat)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 41 sends forWhat and casts the reply to String.
         Object $result = ref.invoke(this, $method_getSourceCode_41, new Object[] {forWhat}, -4786022124908025223L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(forWhat);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] getSupportedFileTypes()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 42: no arguments, and the reply is cast to String[][].
         Object $result = ref.invoke(this, $method_getSupportedFileTypes_42, null, 8963429195997321621L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[] getTableModelHeaders()
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 43: no arguments, and the reply is cast to String[].
         Object $result = ref.invoke(this, $method_getTableModelHeaders_43, null, -6735214116663060036L);
         return ((java.lang.String[])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getWorkingFolder(String libref)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 44 sends libref and casts the reply to String, with the same argument as
         // getLibraryPath at 27.
         Object $result = ref.invoke(this, $method_getWorkingFolder_44, new Object[] {libref}, -4032279334021388121L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(libref);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public void removeTempLib(String path)
      throws Exception {
      
      if (useNewInvoke) {
         // Void operation 45: the result of ref.invoke is ignored. On the older path nothing is
         // read back after invoke.
         ref.invoke(this, $method_removeTempLib_45, new Object[] {path}, -7451525484286644009L);
         return;
      }
      RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(path);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      // With no return value to read, done follows invoke directly, as in the other void
      // operations.
      ref.invoke(call);
      ref.done(call);
   }

   /**
    * {@inheritDoc}
    */
   public String resetOption(String name, String folder, String def)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 46 writes name, folder, def, in that order. The order differs from getOption
         // at 31, so the two methods are not interchangeable.
         Object $result = ref.invoke(this, $method_resetOption_46, new Object[] {name, folder, def}, -4842060288633492647L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(name);
         out.writeObject(folder);
         out.writeObject(def);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] resetOptions(String category, String appName)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 47 writes category and then appName, and casts the reply to String[][].
         Object $result = ref.invoke(this, $method_resetOptions_47, new Object[] {category, appName}, 4356946977291418904L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(category);
         out.writeObject(appName);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String runHTMLReport(Hashtable filters, String[] reportNames)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 48 sends the filters Hashtable and the reportNames array, and casts the reply
         // to a single String.
         Object $result = ref.invoke(this, $method_runHTMLReport_48, new Object[] {filters, reportNames}, 1476443595986176812L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         // The Hashtable is serialized whole. A key or value that is not serializable makes
         // writeObject throw NotSerializableException, an IOException, so the call ends as
         // MarshalException before it is sent.
         out.writeObject(filters);
         out.writeObject(reportNames);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String[][] runReport(Hashtable filters, String[] reportNames)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 49 takes the same arguments as runHTMLReport at 48 but returns String[][].
         Object $result = ref.invoke(this, $method_runReport_49, new Object[] {filters, reportNames}, -551281077882857490L);
         return ((java.lang.String[][])$result);
      }
      RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(filters);
         out.writeObject(reportNames);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String[][]) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String setFmtSearch(String[] locations)
      throws Exception {
      
      if (useNewInvoke) {
         // Operation 50 sends the locations array and casts the reply to String.
         Object $result = ref.invoke(this, $method_setFmtSearch_50, new Object[] {locations}, -480541903573785761L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(locations);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public void setOption(String name, String folder, String value, String def)
      throws Exception {
      
      if (useNewInvoke) {
         // Void operation 51 sends four strings in the order name, folder, value, def.
         ref.invoke(this, $method_setOption_51, new Object[] {name, folder, value, def}, 2523661544753005864L);
         return;
      }
      RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(name);
         out.writeObject(folder);
         out.writeObject(value);
         out.writeObject(def);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      // Nothing is read back, so done follows invoke directly.
      ref.invoke(call);
      ref.done(call);
   }

   /**
    * {@inheritDoc}
    */
   public void setOptions(String category, String appName, String[][] options)
      throws Exception {
      
      if (useNewInvoke) {
         // Void operation 52 sends category, appName and the two-dimensional options array, in
         // that order.
         ref.invoke(this, $method_setOptions_52, new Object[] {category, appName, options}, -7352091716573019369L);
         return;
      }
      RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(category);
         out.writeObject(appName);
         // The String[][] is written as one object, matching the descriptor class loaded for the
         // third parameter in the static initializer.
         out.writeObject(options);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      ref.done(call);
   }

   /**
    * {@inheritDoc}
    */
   public String startBundle()
      throws Exception {
      
      if (useNewInvoke) {
         // The no-argument startBundle uses the handle looked up with an empty parameter array,
         // and operation 53 on the older path.
         Object $result = ref.invoke(this, $method_startBundle_53, null, -7827884586005748989L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String startBundle(FileInfo fileInfo)
      throws Exception {
      
      if (useNewInvoke) {
         // The FileInfo overload uses its own handle and hash, and operation 54 on the older path,
         // separate from the no-argument form.
         Object $result = ref.invoke(this, $method_startBundle_54, new Object[] {fileInfo}, 2399205383680457482L);
         return ((java.lang.String)$result);
      }
      RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         // fileInfo must be serializable. A NotSerializableException is an IOException and becomes
         // MarshalException here.
         out.writeObject(fileInfo);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      ref.invoke(call);
      try {
         ObjectInput in = call.getInputStream();
         Object result = in.readObject();
         return (java.lang.String) result;
      } catch (IOException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } catch (ClassNotFoundException e) {
         throw new UnmarshalException("error unmarshalling return", e);
      } finally {
         ref.done(call);
      }
   }

   /**
    * {@inheritDoc}
    */
   public void stopBundle(String bundleName)
      throws Exception {
      
      if (useNewInvoke) {
         // Void operation 55, the last entry in operations. It sends bundleName and ignores the
         // result of ref.invoke.
         ref.invoke(this, $method_stopBundle_55, new Object[] {bundleName}, 8889931873162898885L);
         return;
      }
      RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
      try {
         ObjectOutput out = call.getOutputStream();
         out.writeObject(bundleName);
      } catch (IOException e) {
         throw new MarshalException("error marshalling arguments", e);
      }
      // Nothing is read back, so done follows invoke directly, as in the other void operations.
      ref.invoke(call);
      ref.done(call);
   }
   
}
