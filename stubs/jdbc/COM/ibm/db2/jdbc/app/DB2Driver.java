/*
 * Stand-in for the DB2 CLI JDBC driver (db2java.zip): no DB2 server can be had here, so
 * jdbc:db2:name connects to jdbc:postgresql:name, the local server on its default port, and
 * PostgreSQL's refusals come back in this driver's codes.
 */
package COM.ibm.db2.jdbc.app;

import java.sql.SQLException;

import standin.jdbc.PostgreSQLHandOff;

public class DB2Driver extends PostgreSQLHandOff {

    private static final String PREFIX = "jdbc:db2:";

    protected String toPostgreSQLUrl(String url) {
        return url.startsWith(PREFIX) && !url.startsWith(PREFIX + "//")
                ? "jdbc:postgresql:" + url.substring(PREFIX.length()) : null;
    }

    protected SQLException translate(SQLException refusal, boolean loginRefused, boolean noDatabase) {
        if (loginRefused) {
            return new SQLException(refusal.getMessage(), "08001", -30082, refusal);
        }
        if (noDatabase) {
            return new SQLException(refusal.getMessage(), "08001", -1013, refusal);
        }
        return new SQLException(refusal.getMessage(), "08001", -1032, refusal);
    }
}
