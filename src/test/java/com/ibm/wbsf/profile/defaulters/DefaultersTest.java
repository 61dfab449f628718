/*
 * Checks the value each defaulter settles on for given system properties. Defaulters read and
 * write system properties, so the whole property set is cloned before each test and restored after
 * it. profile() builds a profile folder holding cell myCell and node myNode, points profilePath at
 * it and points templatePath at a folder named for the template type. Tests without it point
 * profilePath at a folder that does not exist, which stands for a new profile.
 */
package com.ibm.wbsf.profile.defaulters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the defaulters as the Profile Manager does: doIRun(), then runDefaulter().
 */
public class DefaultersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Properties saved;

	@Before
	public void saveProperties() {
		// The clone is a separate table, so setProperty calls during a test do not reach the saved
		// copy.
		saved = (Properties) System.getProperties().clone();
	}

	@After
	public void restoreProperties() {
		// setProperties replaces the whole set, so properties a test added are removed too, not
		// just reset.
		System.setProperties(saved);
	}

	private static String run(GenericDefaulter defaulter) throws Exception {
		// The helper asserts doIRun, so it serves only cases where the defaulter applies; cases
		// where it should skip call doIRun directly and assert false.
		assertTrue(defaulter.doIRun());
		assertTrue(defaulter.runDefaulter());
		return defaulter.getDefaultedValue();
	}

	/**
	 * A profile folder holding one cell and one node, with the given security.xml and the
	 * given resources.xml in the scope folder under the cell.
	 */
	private File profile(String templateType, String security, String resourcesScope, String resources) throws Exception {
		// TemporaryFolder refuses a folder name that already exists, so profile() can be called
		// only once per test.
		File profile = tmp.newFolder("profile");
		File cell = new File(profile, "config/cells/myCell");
		new File(cell, "nodes/myNode").mkdirs();
		Files.write(new File(cell, "security.xml").toPath(), security.getBytes("UTF-8"));
		// resourcesScope is a relative folder ending in a slash, or "" for cell scope. Files.write
		// creates no parent folders, so only the cell folder and nodes/myNode/ work.
		Files.write(new File(cell, resourcesScope + "resources.xml").toPath(), resources.getBytes("UTF-8"));
		System.setProperty("profilePath", profile.getPath());
		System.setProperty("templatePath", "/opt/profileTemplates/" + templateType);
		return profile;
	}

	@Test
	public void commonDbDefaults() throws Exception {
		System.setProperty("dbName", " ");
		System.clearProperty("dbType");
		assertEquals("WPRCSDB", run(new DbNameDefaulter()));
		assertEquals("DERBY_EMBEDDED", run(new DbTypeDefaulter()));
		assertEquals("WPRCSDB", System.getProperty("dbName"));

		System.setProperty("dbName", "MYDB");
		System.setProperty("dbType", "DB2_UNIVERSAL");
		assertEquals("MYDB", run(new DbNameDefaulter()));
		assertEquals("DB2_UNIVERSAL", run(new DbTypeDefaulter()));
	}

	@Test
	public void fabricDbTypeFromTemplate() throws Exception {
		System.clearProperty("fabricDbType");
		System.setProperty("templatePath", "/opt/profileTemplates/default.fabric");
		assertEquals("DERBY_EMBEDDED", run(new WBSFDbTypeDefaulter()));

		System.setProperty("fabricDbType", "");
		System.setProperty("templatePath", "/opt/profileTemplates/dmgr");
		assertEquals("DB2_UNIVERSAL", run(new WBSFDbTypeDefaulter()));
		assertEquals("DB2_UNIVERSAL", System.getProperty("fabricDbType"));

		// A value already given is kept as it is.
		System.setProperty("fabricDbType", "Oracle10g");
		assertEquals("Oracle10g", run(new WBSFDbTypeDefaulter()));
	}

	@Test
	public void fabricDbConnectionDefaults() throws Exception {
		System.setProperty("fabricDbType", "DB2_UNIVERSAL");
		assertEquals("FABRICDB", run(new WBSFDbNameDefaulter()));
		assertEquals("localhost", run(new WBSFDbHostNameDefaulter()));
		assertEquals("50000", run(new WBSFDbServerPortDefaulter()));
		assertEquals("4", run(new WBSFDbDriverTypeDefaulter()));
		assertEquals("fabric", run(new WBSFDbSchemaNameDefaulter()));
		assertEquals("true", run(new WBSFDbCreateNewDefaulter()));
		assertEquals("true", run(new WBSFDbCommonForMEDefaulter()));
		assertEquals("false", run(new WBSFFileStoreForMEDefaulter()));
		// The port default is also written to the fabricDbServerPort property.
		assertEquals("50000", System.getProperty("fabricDbServerPort"));

		System.setProperty("fabricDbType", "Oracle10g");
		// The port depends on the type (50000 for DB2_UNIVERSAL, 1521 for Oracle10g). The schema
		// defaulter skips Oracle, and the port defaulter skips DERBY_EMBEDDED.
		assertEquals("1521", run(new WBSFDbServerPortDefaulter()));
		assertFalse(new WBSFDbSchemaNameDefaulter().doIRun());

		System.setProperty("fabricDbType", "DERBY_EMBEDDED");
		assertFalse(new WBSFDbServerPortDefaulter().doIRun());
	}

	@Test
	public void jdbcClasspathUnderWasHome() throws Exception {
		System.setProperty("WAS_HOME", "/opt/was");
		System.setProperty("fabricDbType", "DB2_UNIVERSAL");
		// WAS_HOME /opt/was plus the DB2 suffix /universalDriver/lib gives this value, and
		// fabricDbType is left unchanged.
		assertEquals("/opt/was/universalDriver/lib", run(new WBSFDbJDBCClasspathDefaulter()));
		assertEquals("/opt/was/universalDriver/lib", System.getProperty("fabricDbJDBCClasspath"));
		assertEquals("DB2_UNIVERSAL", System.getProperty("fabricDbType"));

		System.setProperty("fabricDbType", "DERBY_EMBEDDED");
		assertEquals("/opt/was/derby/lib", run(new WBSFDbJDBCClasspathDefaulter()));

		System.setProperty("fabricDbType", "Oracle10g");
		// No classpath default exists for Oracle10g, so the defaulter does not run.
		assertFalse(new WBSFDbJDBCClasspathDefaulter().doIRun());
	}

	@Test
	public void cellAndNodeNames() throws Exception {
		// The names come from the short local host name: a host named alpha.beta gives
		// alphaNode01Cell and alphaNode01.
		String host = InetAddress.getLocalHost().getHostName().split("\\.")[0];
		// This folder does not exist, so the profile counts as new and the names come from the
		// host.
		System.setProperty("profilePath", new File(tmp.getRoot(), "new").getPath());
		assertEquals(host + "Node01Cell", run(new WBSFCellNameDefaulter()));
		assertEquals(host + "Node01", run(new WBSFNodeNameDefaulter()));

		// Once the profile folder exists, its cell and node folders take the place of the
		// host-based names.
		profile("default", "<security enabled=\"true\"/>", "", "<resources/>");
		assertEquals("myCell", run(new WBSFCellNameDefaulter()));
		assertEquals("myNode", run(new WBSFNodeNameDefaulter()));
	}

	@Test
	public void profileNameSkipsTakenNames() throws Exception {
		File registry = tmp.newFile("profileRegistry.txt");
		// The registry holds 01 and 03 and the profile home holds a 02 folder, so 01 to 03 are all
		// taken and 04 is the first free name.
		Files.write(registry.toPath(), "WBSFProfile01\nWBSFProfile03\n".getBytes("UTF-8"));
		File profileHome = tmp.newFolder("profiles");
		new File(profileHome, "WBSFProfile02").mkdir();
		System.setProperty("WS_PROFILE_REGISTRY", registry.getPath());
		System.setProperty("WS_WSPROFILE_DEFAULT_PROFILE_HOME", profileHome.getPath());
		assertEquals("WBSFProfile04", run(new WBSFProfileNameDefaulter()));

		// an unreadable registry still leaves the folders under the profile home
		System.clearProperty("WS_PROFILE_REGISTRY");
		// Without the registry only the 02 folder is taken, so 01 is free again.
		assertEquals("WBSFProfile01", run(new WBSFProfileNameDefaulter()));
	}

	@Test
	public void adminSecurity() throws Exception {
		System.setProperty("profilePath", new File(tmp.getRoot(), "new").getPath());
		// A new profile defaults to admin security on.
		assertEquals("true", run(new WBSFEnableAdminSecurityDefaulter()));

		// The prefixed root element is still read through its enabled attribute, so the file's
		// false wins.
		profile("default", "<security:Security xmlns:security=\"urn:s\" enabled=\"false\"/>", "", "<resources/>");
		assertEquals("false", run(new WBSFEnableAdminSecurityDefaulter()));
	}

	@Test
	public void dbAlreadyConfigured() throws Exception {
		// The data source is a factories element named WBI_DataSource with jndiName jdbc/WPSDB;
		// the tag itself does not matter to the check.
		String dataSource = "<resources><factories name=\"WBI_DataSource\" jndiName=\"jdbc/WPSDB\"/></resources>";
		System.setProperty("profilePath", new File(tmp.getRoot(), "new").getPath());
		System.setProperty("enableAdminSecurity", "true");
		// A new profile gives false, the value is written to dbAlreadyConfigured, and
		// enableAdminSecurity is left as it was.
		assertEquals("false", run(new DbAlreadyConfiguredDefaulter()));
		assertEquals("false", System.getProperty("dbAlreadyConfigured"));
		assertEquals("true", System.getProperty("enableAdminSecurity"));

		File dmgr = profile("dmgr", "<security/>", "", dataSource);
		// A dmgr profile with the data source at cell scope finds it.
		assertEquals("true", run(new DbAlreadyConfiguredDefaulter()));
		// a dmgr looks at cell scope only
		new File(dmgr, "config/cells/myCell/resources.xml").renameTo(new File(dmgr, "config/cells/myCell/nodes/myNode/resources.xml"));
		assertEquals("false", run(new DbAlreadyConfiguredDefaulter()));

		// a default profile looks at node scope
		System.setProperty("templatePath", "/opt/profileTemplates/default");
		// With the same folders but a default template, the node-scope file is found.
		assertEquals("true", run(new DbAlreadyConfiguredDefaulter()));
		assertEquals("true", System.getProperty("dbAlreadyConfigured"));
	}
}
