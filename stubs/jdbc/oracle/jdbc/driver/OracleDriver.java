/*
 * Stand-in for the Oracle thin JDBC driver (ojdbc14.jar): no Oracle server can be had here, so
 * jdbc:oracle:thin:@host:port:name connects to jdbc:postgresql://host:port/name, and PostgreSQL's
 * refusals come back in this driver's codes.
 */
package oracle.jdbc.driver;

import java.sql.SQLException;

import standin.jdbc.PostgreSQLHandOff;

public class OracleDriver extends PostgreSQLHandOff {

    private static final String PREFIX = "jdbc:oracle:thin:@";

    protected String toPostgreSQLUrl(String url) {
        if (!url.startsWith(PREFIX)) {
            return null;
        }
        // host:port:name, where an IPv6 host in brackets holds colons of its own
        String address = url.substring(PREFIX.length());
        int nameColon = address.lastIndexOf(':');
        int portColon = address.lastIndexOf(':', nameColon - 1);
        // jdbc:oracle:thin:@//host:1521/svc has one colon after the prefix and is refused here,
        // though Oracle's thin driver accepts that service-name form.
        if (portColon < 0) {
            return null;
        }
        return "jdbc:postgresql://" + address.substring(0, nameColon) + "/" + address.substring(nameColon + 1);
    }

    protected SQLException translate(SQLException refusal, boolean loginRefused, boolean noDatabase) {
        if (loginRefused) {
            return new SQLException(refusal.getMessage(), "72000", 1017, refusal);
        }
        return new SQLException(refusal.getMessage(), null, 17002, refusal);
    }
}
