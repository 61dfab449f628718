/*
 * An Ant task that rewrites a project property by changing every space to "*". For example, "a b
 * c" becomes "a*b*c". The result goes back into the same property, or into outputproperty when one
 * is given.
 */
package com.ibm.wbsf.error.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class PropertyConvertor extends Task{
	/**
	 * name of property to be converted
	 */
	private String name = null;
	
	/**
	 * name of property to store converted data(optional default "name")
	 */
	private String outputproperty = null;
	
	public PropertyConvertor() {
    }
	
	public void execute() throws BuildException{
		if(name == null) 
			throw new BuildException("The target property hasn't been specified.");
		String targetProperty = getProject().getProperty(name);
		// A property that is set but empty is left unchanged and nothing is written.
		if(targetProperty == null) throw new BuildException("The specified property doesn't exists.");
        if(targetProperty.length() == 0) return;
        String result = targetProperty.replace(" ", "*");
        if(outputproperty == null)
        	getProject().setProperty(name, result);
        else{
        	// Writes with setNewProperty when the output property is still unset, and with
        	// setProperty when it already holds a value.
        	if(getProject().getProperty(outputproperty) == null)
        		getProject().setNewProperty(outputproperty, result);
        	else
        		getProject().setProperty(outputproperty, result);
        }
	}
	
	/** Sets the property to be converted */
	public void setName(String name) {
		this.name = name;
	}
	
	public void setOutputproperty(String outputproperty){
	    this.outputproperty = outputproperty;
	}
}
