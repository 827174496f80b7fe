package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

/** The job server that runs a job file in a language session of a pool. */
public interface PaCManServerInterface {
  void startSASSession(String pool) throws Exception;

  CodedMessageReturnValue startJob(FileInfo jobFile, String[][] parameters) throws Exception;

  CodedMessageReturnValue initializeJob(CodedMessageReturnValue job) throws Exception;

  JobLog runJob(String jobId, boolean wait) throws Exception;

  CodedMessageReturnValue saveJobLog(JobLog log) throws Exception;
}
