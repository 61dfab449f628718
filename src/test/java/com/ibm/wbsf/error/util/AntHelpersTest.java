/*
 * Tests the PropertyConvertor and ErrorAnalyzer Ant tasks. Each test writes a build file and a log
 * into a temporary folder, runs a target through Ant's Project API, and checks the resulting
 * properties or the exact BuildException message. One test runs examples/build.xml, which is
 * resolved against the working directory.
 */
package com.ibm.wbsf.error.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the Ant helpers in build files, as Ant does.
 */
public class AntHelpersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File log(String lines) throws Exception {
		File log = tmp.newFile();
		// The returned path is passed in as the log user property, so ${log} in the build file
		// names this file.
		Files.write(log.toPath(), lines.getBytes("UTF-8"));
		return log;
	}

	private static Project run(File buildFile, String target, String log) {
		Project project = new Project();
		// init loads Ant's built-in tasks, and the property is set before configureProject parses
		// the file, so ${log} expands in task attributes and a <property> task cannot override a
		// user property.
		project.init();
		project.setUserProperty("log", log);
		ProjectHelper.configureProject(project, buildFile);
		project.executeTarget(target);
		return project;
	}

	/**
	 * Runs the tasks in a build file that defines both helpers; ${log} names the log.
	 */
	private Project run(String tasks, String log) throws Exception {
		File buildFile = tmp.newFile();
		// The taskdefs bind the task names to the classes on the test classpath, so the tasks can
		// be used inside target t.
		Files.write(buildFile.toPath(), ("<project default='t'>"
				+ "<taskdef name='propertyconvertor' classname='com.ibm.wbsf.error.util.PropertyConvertor'/>"
				+ "<taskdef name='erroranalyzer' classname='com.ibm.wbsf.error.util.ErrorAnalyzer'/>"
				+ "<target name='t'>" + tasks + "</target></project>").getBytes("UTF-8"));
		return run(buildFile, "t", log);
	}

	private void assertFails(String message, String tasks, String log) throws Exception {
		try {
			run(tasks, log);
			// fail throws an AssertionError, which the BuildException catch below does not
			// swallow.
			fail("the build passed");
		} catch (BuildException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void exampleBuildFile() throws Exception {
		File example = new File("examples/build.xml");
		// WASX7303W passes here while WASX7309W fails in errorAnalyzer, so not every W code fails
		// the build. The * in the expected paths stands where the convertor replaced spaces, as "a
		// b c" becoming "a*b*c" shows.
		Project project = run(example, "all", log("WASX7209I: Connected\nWASX7303W: Warning\n").getPath());
		assertEquals("/opt/my*server/profiles", project.getProperty("install.dir.converted"));
		assertEquals("/opt/my*server/profiles", project.getProperty("install.dir"));

		try {
			// The text of the error line becomes the BuildException message exactly.
			run(example, "all", log("WASX7209I: Connected\nADMA5014E: The install failed\n").getPath());
			fail("the build passed");
		} catch (BuildException e) {
			assertEquals("ADMA5014E: The install failed", e.getMessage());
		}
	}

	@Test
	public void propertyConvertor() throws Exception {
		Project project = run("<property name='p' value='a b c'/><propertyconvertor name='p' outputproperty='out'/>"
				+ "<propertyconvertor name='p'/>", "");
		assertEquals("a*b*c", project.getProperty("out"));
		assertEquals("a*b*c", project.getProperty("p"));

		// An empty value leaves the output property unset rather than set to "".
		assertNull(run("<property name='p' value=''/><propertyconvertor name='p' outputproperty='out'/>", "")
				.getProperty("out"));
		// The expected messages must match the task's wording exactly.
		assertFails("The target property hasn't been specified.", "<propertyconvertor/>", "");
		assertFails("The specified property doesn't exists.", "<propertyconvertor name='unset'/>", "");
	}

	@Test
	public void errorAnalyzer() throws Exception {
		String analyze = "<erroranalyzer filepath='${log}' failonerror='true'/>";
		// Of the two lines, the Exception: line is the one reported, and the informational line
		// before it is passed over.
		assertFails("Exception: java.io.IOException", analyze, log("WASX7209I: Connected\nException: java.io.IOException\n").getPath());
		assertFails("WASX7309W: No save was performed", analyze, log("WASX7309W: No save was performed\n").getPath());
		assertFails("WASX7017E: Exception received", analyze, log("ADMA5013I: Installed\nWASX7017E: Exception received\n").getPath());

		// A log file that does not exist passes, even with failonerror true.
		run(analyze, new File(tmp.getRoot(), "missing.log").getPath());
		// With failonerror false, an E line does not fail the build.
		run("<erroranalyzer filepath='${log}' failonerror='false'/>", log("ADMA5014E: The install failed\n").getPath());
	}
}
