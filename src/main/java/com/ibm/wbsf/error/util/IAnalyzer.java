/*
 * Contract for a log analyzer: set the fail-on-error flag and the file path, then call execute.
 */
package com.ibm.wbsf.error.util;

public interface IAnalyzer {
	public void setFailOnError(String failOnError);

	public String getFilePath();

	public void setFilePath(String filePath);

	public void execute() throws Exception;
}
