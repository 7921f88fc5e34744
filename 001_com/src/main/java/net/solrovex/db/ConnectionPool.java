/*
 * Opens JDBC connections through DriverManager from a URL, an optional user and password, and a
 * driver class that the four-argument constructor loads and registers. A connection failure is
 * logged through AppLog and yields null instead of an exception.
 */
package net.solrovex.db;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import lombok.SneakyThrows;
import net.solrovex.log.AppLog;

public final class ConnectionPool {

	private String url = "";

	private String user = "";

	private String password = "";

	private String driverClassName = "";

	static {
		new ArrayList<Connection>();
	}

	public ConnectionPool() {

	}

	/**
	 * Registers the driver straight away so that later DriverManager lookups can find it. A
	 * RuntimeException from registration is logged, and the object is still built.
	 */
	public ConnectionPool(String url, String user, String password,
			String driverClassName) {
		super();
		this.url = url;
		this.user = user;
		this.password = password;
		this.driverClassName = driverClassName;
		try {
			registerConnectionDriver();
		} catch (RuntimeException e) {
			AppLog.logError("Exception in Simple Connection pool - ", e);
		}
	}

	/**
	 * SneakyThrows lets checked exceptions from class loading, instantiation or registration leave
	 * without a throws clause. Only a RuntimeException is caught and logged here.
	 */
	@SneakyThrows
	private void registerConnectionDriver() {

		try {
			Driver driver = (Driver) Class.forName(this.driverClassName)
					.newInstance();
			DriverManager.registerDriver(driver);
		} catch (RuntimeException e) {
			AppLog.logError("Exception while loading JDBCDriver Error - ", e);
		}
	}

	/**
	 * The flag is appended to the URL as a create option: with url "jdbc:x" and false, the call
	 * uses "jdbc:x;create=false". A null user selects the URL-only call, while the default
	 * constructor's empty user still takes the credential call.
	 */
	public synchronized Connection getConnection(boolean isReadOnly) {
		Connection connection = null;
		try {
			if (this.user == null) {
				connection = DriverManager.getConnection(this.url + ";create="
						+ isReadOnly);
			}else{
				connection = DriverManager.getConnection(this.url + ";create="
						+ isReadOnly, this.user, this.password);
			}
		} catch (SQLException se) {
			AppLog.logError("Exception while creating Connection Error - ", se);
		}
		return connection;

	}
}
