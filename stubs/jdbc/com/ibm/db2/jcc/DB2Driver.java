/*
 * Stand-in for the DB2 universal JDBC driver (db2jcc.jar): no DB2 server can be had here, so
 * jdbc:db2://host:port/name connects to jdbc:postgresql://host:port/name, and PostgreSQL's
 * refusals come back in this driver's codes.
 */
package com.ibm.db2.jcc;

import java.sql.SQLException;

import standin.jdbc.PostgreSQLHandOff;

public class DB2Driver extends PostgreSQLHandOff {

    private static final String PREFIX = "jdbc:db2://";

    protected String toPostgreSQLUrl(String url) {
        return url.startsWith(PREFIX) ? "jdbc:postgresql://" + url.substring(PREFIX.length()) : null;
    }

    protected SQLException translate(SQLException refusal, boolean loginRefused, boolean noDatabase) {
        if (loginRefused) {
            return new SQLException(refusal.getMessage(), "28000", -4214, refusal);
        }
        if (noDatabase) {
            return new SQLException(refusal.getMessage(), "08004", -4499, refusal);
        }
        return new SQLException(refusal.getMessage(), "08001", -4499, refusal);
    }
}
