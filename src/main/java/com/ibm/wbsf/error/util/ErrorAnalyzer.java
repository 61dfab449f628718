/*
 * Scans a log file and fails an Ant build when a line looks like an error, but only when failure
 * on error has been switched on. The fail-on-error flag and the file path must be set before
 * execute runs. Execute reads the log line by line and throws a BuildException carrying the first
 * error line it finds. It uses getLineCode to pull the message code that comes before the first
 * colon.
 */
package com.ibm.wbsf.error.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.apache.tools.ant.BuildException;

public class ErrorAnalyzer implements IAnalyzer {
	private static final String TRUE = "true";
	
	private static final String FALSE = "false";
	
	private boolean failonerror;
	
	private String filePath;
	
	public ErrorAnalyzer(){

	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbsf.error.util.IAnalyzer#setFailOnError(java.lang.String)
	 */

	public void setFailOnError(String value) {
		// Matching is case-sensitive, so a value such as "TRUE" or "yes" leaves the flag as it
		// was. The flag starts out false.
		if(value.equals(FALSE)) failonerror = false;
		else if(value.equals(TRUE)) failonerror = true;
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.ibm.wbsf.error.util.IAnalyzer#getFilePath()
	 */
	public String getFilePath() {
		return filePath;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbsf.error.util.IAnalyzer#setFilePath(java.lang.String)
	 */
	public void setFilePath(String filePath){
		this.filePath = filePath;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbsf.error.util.IAnalyzer#execute()
	 */
	public void execute() throws Exception {		
		// While the flag is off, the log is never opened, so no line can fail the build.
		if(failonerror){
			File logFile = new File(filePath);
			if (!logFile.exists()) {
				// A missing log file counts as nothing to analyze, not as a failure.
				return; //it looks like there was no log for analyze                
			}  
			FileInputStream fstream = new FileInputStream(logFile);
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			StringBuilder builder = new StringBuilder();
			//Read File Line By Line
			try{
				while ((strLine = br.readLine()) != null)   {
					boolean isError = false;
					
					if(strLine.startsWith("Exception:")){
						isError = true;
					}else if(strLine.startsWith("WASX7309W: No")){
						isError = true;
					}else if((strLine.startsWith("WASX") || strLine.startsWith("ADMA"))&& getLineCode(strLine).endsWith("E")){
						isError = true;
					}

					if(isError){
						throw new BuildException(strLine);
					}
				}
				String result = builder.toString();					
				if(!result.trim().equals("")){
					throw new BuildException(result);
				}
			} finally{
				// Closing the reader also closes the stream chain under it, even when a
				// BuildException is thrown.
				br.close();
			}
		}
	}

	/**
	 * Returns the text before the first colon, or "" when there is no colon. For example,
	 * "ADMA5013E: failed" gives "ADMA5013E".
	 */
	public String getLineCode(String logLine){
		int colonPos = logLine.indexOf(":");
		String lineCode = "";
		if(colonPos >= 0){
			lineCode = logLine.substring(0, colonPos);
		}
		return lineCode;
	}
}
