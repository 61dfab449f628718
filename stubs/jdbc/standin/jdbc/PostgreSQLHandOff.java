/*
 * Base of the stand-in DB2 and Oracle JDBC drivers: those database servers cannot be had here, so
 * each stand-in hands its connection to this machine's PostgreSQL server through the PostgreSQL
 * JDBC driver, and reports PostgreSQL's refusals in the error codes of the driver it stands in for.
 */
package standin.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class PostgreSQLHandOff implements Driver {

    private final Driver postgresql = new org.postgresql.Driver();

    /**
     * @return the PostgreSQL URL for a URL of this driver, or null when this driver does not take it
     */
    protected abstract String toPostgreSQLUrl(String url);

    /**
     * @return the exception the stood-in driver would throw for PostgreSQL's refusal
     */
    protected abstract SQLException translate(SQLException refusal, boolean loginRefused, boolean noDatabase);

    public Connection connect(String url, Properties info) throws SQLException {
        String target = toPostgreSQLUrl(url);
        if (target == null) {
            return null;
        }
        try {
            return postgresql.connect(target, info);
        } catch (SQLException e) {
            String state = e.getSQLState();
            // Only PostgreSQL's authentication states and its missing-database state are told
            // apart. Any other failure, such as an unreachable server, reaches translate with both
            // flags false.
            throw translate(e, "28000".equals(state) || "28P01".equals(state), "3D000".equals(state));
        }
    }

    public boolean acceptsURL(String url) {
        return toPostgreSQLUrl(url) != null;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
