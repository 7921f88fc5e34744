/*
 * Holds JDBC connection settings, opens one connection with a scrollable read-only statement, and
 * reuses that statement to count the rows of a query and to list its column names. connect must
 * succeed first: until then statement stays null, so countRows returns -1 and getColumnNames
 * returns null without running anything. Failures go to a message dialog on parentPanel and to the
 * application status line. The text from SdbUtils is preferred, and when it is empty the raw
 * exception text is used, cut to 100 characters.
 */
package com.aldedex.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.aldedex.core.SdbUtils;

final class DatabasePreviewSession {

	private Connection connection = null;
	private Statement statement = null;
	private String userName = null;
	private String password = null;
	private String driverClassName = null;
	private String baseUrl = null;
	private String databaseName = null;
	/**
	 * Parent for the error dialogs; while it is null, JOptionPane centres them on its default
	 * frame.
	 */
	JPanel parentPanel = null;

	public DatabasePreviewSession() {
	}

	/**
	 * Only stores the settings; nothing is opened until connect is called.
	 */
	public DatabasePreviewSession(String userName, String password,
			String driverClassName, String baseUrl, String databaseName) {
		this.userName = userName;
		this.password = password;
		this.driverClassName = driverClassName;
		this.baseUrl = baseUrl;
		this.databaseName = databaseName;
	}

	/**
	 * Counts the number of rows in result set.
	 * 
	 * @param query
	 *            query string for selecting rows
	 * @return an integer object having number of rows for specified query.
	 */
	public final int countRows(String query) {
		// -1 means there is no statement yet or the query failed. A successful query with no rows
		// gives 0, because getRow returns 0 when the cursor is not on a row.
		int countRow = -1;
		ResultSet result = null;
		try {
			if (statement == null) {
				return -1;
			} else {
				result = statement.executeQuery(query);
				// Moving to the last row and reading its number counts rows without iterating,
				// which needs the scroll-insensitive statement made in connect; e.g. a 25-row
				// result leaves the cursor on row 25 and 25 is returned.
				result.last();
				countRow = result.getRow();
			}
		} catch (SQLException sqlexception) {
			return -1;

		} finally {
			// The result set is closed on every path, including the early returns, while the
			// shared statement stays open for later calls.
			try {
				if (result != null) {
					result.close();
				}
			} catch (SQLException sqlexception) {
				// do Nothing!
			}
		}
		return countRow;
	}

	/**
	 * Runs the query only for its metadata and returns the column names in select order; null when
	 * there is no statement or the query fails.
	 */
	public final String[] getColumnNames(String query) {
		String[] arrColumns = null;
		String errorMessage = null;
		ResultSet result = null;
		try {
			if (statement != null) {
				result = statement.executeQuery(query);
				if (result != null) {
					ResultSetMetaData rs = result.getMetaData();
					int columnCount = rs.getColumnCount();
					arrColumns = new String[columnCount];
					// Metadata columns are 1-based, so column i goes into slot i-1; e.g. three
					// columns fill slots 0 to 2.
					for (int i = 1; i <= columnCount; i++) {
						arrColumns[i - 1] = rs.getColumnName(i);
					}

				}
			}
		} catch (SQLException e) {
			SQLException e1 = e;
			errorMessage = SdbUtils.getErrorMessage(e1);
			// Only when SdbUtils has no message is the raw text shown in a dialog, cut to 100
			// characters plus an ellipsis; otherwise just the status line gets the SdbUtils text.
			if (errorMessage == null || errorMessage.equalsIgnoreCase("")) {
				errorMessage = e1.getMessage();
				if (errorMessage != null && errorMessage.length() > 100) {
					errorMessage = errorMessage.substring(0, 100);
					errorMessage += "...";
				}
				JOptionPane.showMessageDialog(parentPanel, errorMessage);

				AppContext
						.setStatusMessage(
								"Exception caught during execute query operation "
										+ e1.getMessage(), true,
								0); // NO I18N
				return arrColumns;
			}

			AppContext.setStatusMessage("Unable to execute query - "
					+ errorMessage, true, 0); // NO I18N

		} finally {
			try {
				if (result != null) {
					result.close();
				}
			} catch (SQLException e) {
				// do Nothing!
			}
		}
		return arrColumns;
	}

	/**
	 * Loads the driver, opens the connection, then creates the shared statement; returns true only
	 * when all of these succeed.
	 */
	public final boolean connect() {
		try {
			if (driverClassName != null) {
				Class.forName(driverClassName);
				// Each handled driver needs its own URL form. The first appends the database as a
				// path segment and passes the credentials separately. The second packs database
				// and credentials into semicolon-separated properties. Any other driver name
				// leaves connection null, so the method returns false below.
				if (driverClassName.equals("com.mysql.jdbc.Driver"))
					connection = DriverManager.getConnection(baseUrl + "/"
							+ databaseName, userName, password);
				else if (driverClassName
						.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver"))
					connection = DriverManager
							.getConnection(baseUrl + ";databaseName="
									+ databaseName + ";user=" + userName
									+ ";password=" + password + ";");
			}
		} catch (ClassNotFoundException ex) {
			String errorMsg = ex.getMessage();
			{
				if (errorMsg != null && errorMsg.length() > 100) {
					errorMsg = errorMsg.substring(0, 100);
					errorMsg += "...";
				}
				JOptionPane.showMessageDialog(parentPanel, errorMsg);
				AppContext.setStatusMessage("Exception caught " + errorMsg,
						true, 0); // NO I18N
			}

			return false;
		} catch (SQLException e) {
			SQLException sqle = e;
			String errorMessage = SdbUtils.getErrorMessage(sqle);
			if (errorMessage == null || errorMessage.equalsIgnoreCase("")) {
				errorMessage = sqle.getMessage() != null ? sqle.getMessage() : sqle.toString();
				// A wrapped socket connect failure is replaced by a fixed timeout message; other
				// raw text is cut to 100 characters.
				if (errorMessage.contains("java.net.ConnectException")) {
					errorMessage = "Connection timeout: Unable to connect with specified host.";

				} else if (errorMessage != null && errorMessage.length() > 100) {
					errorMessage = errorMessage.substring(0, 100);
					errorMessage += "...";

				}
				JOptionPane.showMessageDialog(parentPanel, errorMessage);

				AppContext.setStatusMessage("Exception caught " + errorMessage,
						true, 0); // NO I18N

				return false;
			}
			AppContext.setStatusMessage("Unable to connect - " + errorMessage,
					true, 0); // NO I18N

			return false;
		}

		// Reached with a null connection when driverClassName is null or is not one of the two
		// handled names.
		if (connection == null) {
			return false;
		}

		AppContext.setStatusMessage("Server connected.", true,
				0); // NO I18N

		try {

			// Scroll-insensitive and read-only so that countRows can call last(), which a
			// forward-only result set would reject.
			statement = connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			return true;
		} catch (SQLException e) {
			SQLException sqle = e;

			String errorMessage = SdbUtils.getErrorMessage(sqle);
			if (errorMessage == null || errorMessage.equalsIgnoreCase("")) {
				errorMessage = sqle.getMessage();
				if (errorMessage != null && errorMessage.length() > 100) {
					errorMessage = errorMessage.substring(0, 100);
					errorMessage += "...";
				}

				JOptionPane.showMessageDialog(parentPanel, errorMessage);
				AppContext.setStatusMessage("Exception caught "
						+ e.getMessage(), true, 0); // NO I18N

			} else {
				AppContext.setStatusMessage(
						"Unable to create Statement - " + errorMessage, true,
						0); // NO I18N
			}
		}
		return false;
	}
}
