package com.aldedex.main;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;
import com.aldedex.core.SdbConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * This class represents a database session. An instance of this class is responsible for connecting with the database
 * and then fetching the result set from the database.
 * 
 */
@SuppressWarnings("javadoc")
public class DatabaseSession {

	// ===============================Instance Variables==============================//

	// SQL query that is to be runned.
	private String sql = null;

	// database username
	private String user = null;

	// database password
	private String password = null;

	// this is the driver class name
	private String driverClass = null;

	// the complete url for connecting to database on server
	private String url = null;

	/**
	 * The database name is appended to url in connect(), in a form that depends on the driver.
	 */
	private String database = null;

	// the number of records to fetch on each page
	private String pageSizeText = null;

	// offset of the first row of the current page
	private int rowOffset = -1;

	// The connection object over which the result set will be fetched.
	private Connection connection = null;

	// statement object used to fetch the results according to the sql.
	private Statement statement = null;

	/**
	 * This holds the page most recently returned by nextPage().
	 */
	private ResultSet resultSet = null;

	// the number of records to fetch on each page
	private int pageSize = -1;

	// ===============================Static Variables==============================//

	private static Logger infoLogger;

	private static Logger errorLogger;

	private static Logger debugLogger;

	private static ErrorLogAppender errorAppender;

	// the static code block below is initialize the log framework used
	static {

		// The log names are set before any logger or appender below is created.
		SdbConfig.setLogNames("SDBInfo", "SDBDebug", "SDBError");
		// Each logger's name is the class name plus a suffix, for example
		// "com.aldedex.main.DatabaseSessionInfo".
		infoLogger = Logger.getLogger(DatabaseSession.class.getName() + "Info");
		InfoLogAppender infoAppender = new InfoLogAppender();
		infoLogger.addAppender(infoAppender);

		errorLogger = Logger.getLogger(DatabaseSession.class.getName() + "Error");
		debugLogger = Logger.getLogger(DatabaseSession.class.getName() + "Debug");

		errorAppender = new ErrorLogAppender();

		DebugLogAppender debugAppender = new DebugLogAppender();

		debugLogger.addAppender(debugAppender);
		errorLogger.addAppender(errorAppender);
	}

	/**
	 * Here constructor gets called with following parameters
	 * 
	 * @param sql
	 *            (sql string to be run)
	 * @param user
	 *            (database user name)
	 * @param password
	 *            (password for database user name)
	 * @param driverClass
	 *            (jdbc driver class)
	 * @param url
	 *            (database url where the application has to connected)
	 * @param database
	 *            (database name)
	 * @param pageSizeText
	 *            (pageSize to be fetched at one click of the button.)
	 */
	public DatabaseSession(final String sql, final String user, final String password, final String driverClass,
			final String url, String database, final String pageSizeText) {
		this.sql = sql;
		this.user = user;
		this.password = password;
		this.driverClass = driverClass;
		this.url = url;
		this.database = database;
		this.pageSizeText = pageSizeText;
		try {
			// Text that is not an integer falls back to 100 rows. pageSizeText itself is kept as
			// given, and pageSize is what goes into the MySQL LIMIT clause.
			pageSize = Integer.parseInt(pageSizeText);
		} catch (Exception ex) {
			pageSize = 100;
		}
	}

	/**
	 * This method establish a connection with database. Checked exceptions are rethrown without being declared.
	 */
	public final boolean connect() {
		try {
			AppContext.setStatusMessage("Database Driver loading...", true, 0);
			Class.forName(driverClass);
			AppContext.setStatusMessage("Database Driver loaded successfully .", true, 0);
			AppContext.sharedState.mainWindow.startProgress("Connecting to sever");
			AppContext.setStatusMessage("Connecting to server...", true, 0);
			// Each supported driver needs its own URL form. MySQL appends
			// "/database?zeroDateTimeBehavior=convertToNull", while SQL Server puts the database
			// name and the credentials into the URL as ";key=value" pairs.
			if (driverClass.equals("com.mysql.jdbc.Driver")) {
				// getting the connection object
				connection = DriverManager.getConnection(url + "/" + database + "?zeroDateTimeBehavior=convertToNull", user, password);
			} else if (driverClass.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")) {
				// getting the connection object
				connection = DriverManager.getConnection(url + ";" + "databaseName=" + database + ";user=" + user + ";password=" + password + ";");
			}
			// creating a statement on top of the connection object
			statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			AppContext.setStatusMessage("Server connected.", true, 0);
			AppContext.sharedState.mainWindow.stopProgress();
			return true;
		} catch (Throwable throwable) {
			// Checked exceptions such as SQLException leave this method unchanged and undeclared,
			// so connect() either returns true or throws.
			AppContext.sharedState.mainWindow.stopProgress();
			throw rethrow(throwable);
		}
	}

	/**
	 * This method will fetch the next page of the result as decided by the page size
	 * 
	 * @throws SQLException
	 */
	public final ResultSet nextPage() throws SQLException {

		// The first call moves the offset from -1 to 0, and later calls add pageSize. With
		// pageSize 50 the offsets run 0, 50, 100.
		if (rowOffset == -1) {
			rowOffset += 1;
		} else {
			rowOffset += pageSize;
		}

		// A URL containing "mysql" is paged with "LIMIT offset,count". Any other server runs sql
		// unchanged on every call.
		if (url.contains("mysql")) {
			String sqlWithLimit = sql + " limit " + rowOffset + "," + pageSize;
			resultSet = statement.executeQuery(sqlWithLimit);

			// next() checks for a first row and beforeFirst() rewinds so the caller still sees
			// every row. An empty page returns null.
			if (resultSet.next()) {
				resultSet.beforeFirst();
			} else {
				return null;
			}
		} else {
			resultSet = statement.executeQuery(sql);
		}

		return resultSet;
	}

	/**
	 * This method closes the JDBC resources
	 * 
	 */
	public final void close() {
		try {
			// The statement is closed before its connection, and any SQLException during closing
			// is ignored.
			if (statement != null) {
				statement.close();
			}
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
		}
	}

	// throws any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable is thrown as it is. The
		// RuntimeException return type lets callers write "throw rethrow(t)".
		throw (T) thrown;
	}
}
