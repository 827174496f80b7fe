package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

/** The file selector server: connects to a domain and saves files there. */
public interface SelectorServerInterface {
  String[][] domainConnect(String domainId, String[][] parameters, boolean interactive, boolean keep) throws Exception;

  CodedMessageReturnValue saveServerFile(String path, FileInfo file, String[][] parameters, boolean overwrite) throws Exception;
}
