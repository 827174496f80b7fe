/*
 * Runs an external scanner program against one file and returns that program's exit code. The
 * program and its options are read once from the "sdd-server" properties. scan logs the joined
 * command, then starts the process from the argument array that buildCommand makes. It logs
 * standard output on the calling thread while a second thread collects standard error, then waits
 * for both. Any output on standard error makes scan throw instead of returning the code.
 */
package com.ralnoro.ibiomatics.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VirusScanner {
	
	private static final String CLASS_NAME = VirusScanner.class.getName();
	private static final Log log = LogFactory.getLog(CLASS_NAME);
	
	/**
	 * Both values are read once, when the class loads; a missing property turns into the text
	 * "null" when concatenated.
	 */
	private static final String executable = PropertyUtils.getProperty("sdd-server","sdd.server.virus.executable");
	private static final String options = PropertyUtils.getProperty("sdd-server","sdd.server.virus.options");
	
	public static int scan(File file) throws Exception
	{

		String path = file.getAbsolutePath();
		// This joined string is only logged and put into error messages; the process itself gets
		// the token array from buildCommand, so a path with spaces stays one argument.
		String command = executable + " " + options + " "  + path ;
		int returnCode = -1;
		
        log.info("virus scan command="+command);
		
        // make sure the command string is not null or empty.
		if (command ==  null) throw new Exception("Command string cannot be null.");
		if (command.equals("") == true) throw new Exception("Command string cannot be empty.");
			
		boolean errors = false;
		String s = null;
	
		try { 
		 
			// run the OS command
			Process p = Runtime.getRuntime().exec(buildCommand(path));
			
			// get and store the errors if any
			BufferedReader stdInput = new BufferedReader( new InputStreamReader(p.getInputStream()));
			final BufferedReader stdError = new BufferedReader( new InputStreamReader(p.getErrorStream()));
			final List<String> errLines = new ArrayList<String>();
			// standard error is drained on its own thread so that neither pipe can fill up
			Thread errReader = new Thread() {
				public void run() {
					try {
						String line;
						while ( (line = stdError.readLine()) != null) errLines.add(line);
					} catch (IOException ignored) {
					}
				}
			};
			errReader.start();
			try {
				while ( (s = stdInput.readLine()) != null)
				{
					log.debug(s);
				}
			
				// Joining the reader thread first guarantees every standard-error line is in
				// errLines before they are checked.
				errReader.join();
				p.waitFor();
				returnCode = p.exitValue();

				errors = false;
				// Any error line, even with an exit code of zero, sets errors, so scan throws
				// below rather than returning the code.
				for (int i = 0; i < errLines.size(); i++)
				{
					s = errLines.get(i);
					log.debug(s);
					errors = true;
				}	
			
			} finally {
				stdInput.close();
				stdError.close();
				p.getOutputStream().close();
			}
		} catch (Exception ex) {
			throw ex;
		} 
		if(errors == true) {
			throw new Exception("Error executing OS command: " + command );
		}

		return returnCode;
	}

	private static String[] buildCommand(String path) {
		// Splits executable and options on whitespace and keeps the last slot for the path; for
		// example, "scan -q" gives {"scan", "-q", path}.
		StringTokenizer st = new StringTokenizer(executable + " " + options);
		String[] cmd = new String[st.countTokens() + 1];
		for (int i = 0; st.hasMoreTokens(); i++) {
			cmd[i] = st.nextToken();
		}
		cmd[cmd.length - 1] = path;
		return cmd;
	}

}
