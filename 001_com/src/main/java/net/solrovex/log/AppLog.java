/*
 * A static logging facade over three log4j loggers (info, debug and error) plus a lazily created
 * singleton that holds an optional MessageDisplay for on-screen output. setLogPath and
 * setLogFileNames must run before initLoggers, which builds the appenders from those settings.
 * Until then the loggers are null, and every write skips them. Debug output is gated by a level
 * string, and plain messages go to the info log and the display. Errors are either turned into a
 * short known text or written to the error log and an error dialog.
 */
package net.solrovex.log;

import com.aldedex.core.DebugLogAppender;
import com.aldedex.core.ErrorLogAppender;
import com.aldedex.core.InfoLogAppender;

import java.awt.Window;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class AppLog {

	/**
	 * Null until initLoggers runs, and each write checks for that, so earlier calls drop their
	 * file output.
	 */
	private static Logger debugLogger = null;

	public static Logger infoLogger = null;

	private static Logger errorLogger = null;

	private static ErrorLogAppender errorAppender = null;

	/**
	 * Passed as the size to each appender that initLoggers creates.
	 */
	private static String logFileSize = "1MB";

	private static String infoLogName = "SolrovexInfo";

	private static String debugLogName = "SolrovexDebug";

	private static String errorLogName = "SolrovexError";

	private static String logPath = "";

	/**
	 * Debug output appears only when this reads "on" or "true" in any case, so the default "off"
	 * suppresses it.
	 */
	public static String debugLevel = "off";

	/**
	 * Static methods reach this through the singleton, so a display set on any other AppLog object
	 * is not seen by them.
	 */
	private MessageDisplay messageDisplay;

	private static AppLog instance;

	/**
	 * Creates the singleton on the first call and returns the same object afterwards.
	 */
	public static AppLog getInstance() {
		if (instance == null) {
			instance = new AppLog();
		}
		return instance;
	}

	/**
	 * Sets the debug level used by the debug logging methods.
	 */
	public static void setDebugLevel(String newDebugLevel) {
		debugLevel = newDebugLevel;
	}

	public final void setMessageDisplay(MessageDisplay messageDisplay) {
		this.messageDisplay = messageDisplay;
	}

	public static void logMessage(String message, String debugLevel) {
	}

	public static void setLogPath(String logPath) {
		AppLog.logPath = logPath;
	}

	public static void logDebug(String message) {
		logAtLevel(message, debugLevel);
	}

	/**
	 * Uses the caller's level instead of the global debugLevel.
	 */
	public static void logDebugAt(String message, String level) {
		logAtLevel(message, level);
	}

	public final void logWithCurrentLevel(final String message) {
		logIfEnabled(message, debugLevel);
	}

	/**
	 * Writes to the debug logger under the global level, exactly like logDebug, not to the info
	 * log.
	 */
	public static void logNotice(String message) {
		logAtLevel(message, debugLevel);
	}

	public static void logAtLevel(String message, String level) {
		getInstance();
		logIfEnabled(message, level);
	}

	/**
	 * A null message or level writes nothing. For example, with level "True" the message reaches
	 * debugLogger, but only once initLoggers has created it.
	 */
	private static void logIfEnabled(String message, String level) {
		if (level == null || message == null) {
			return;
		}
		AppLog appLog = getInstance();
		if (level.equalsIgnoreCase("on") || level.equalsIgnoreCase("true")) {
			if (debugLogger != null) {
				debugLogger.debug(message);
			}
		}
	}

	public static void showStatus(String message) {
		showMessage(message, false, null);
	}

	public final void showStatusMessage(String message) {
		showMessageInstance(message, false, null);
	}

	public static void showMessage(String message, boolean isLongMessage,
			Window window) {
		AppLog appLog = getInstance();
		MessageDisplay messageDisplay = appLog.messageDisplay;
		dispatchMessage(message, isLongMessage, window, messageDisplay);
	}

	public final void showMessageInstance(String message,
			boolean isLongMessage, Window window) {

		MessageDisplay messageDisplay = this.messageDisplay;
		dispatchMessage(message, isLongMessage, window, messageDisplay);
	}

	/**
	 * Each message goes to the info log when that exists, then to the given display, falling back
	 * to the singleton's display. This reads the singleton field directly, so it relies on the
	 * singleton already existing, which showMessage ensures by calling getInstance first.
	 */
	private static void dispatchMessage(String message, boolean isLongMessage,
			Window window, MessageDisplay messageDisplay) {
		AppLog appLog = instance;
		if (infoLogger != null) {
			infoLogger.info(message);
		}
		if (messageDisplay != null) {
			messageDisplay.showMessage(message, isLongMessage, window);
		} else if (appLog.messageDisplay != null) {
			appLog.messageDisplay.showMessage(message, isLongMessage, window);
		}
	}

	public static void logError(String userMessage, Throwable error) {
		logErrorWithWindow(userMessage, error, null);
	}

	/**
	 * The window is passed on so that an unrecognised error can open its dialog over it.
	 */
	public static void logErrorWithWindow(String userMessage, Throwable error,
			Window mainPanel) {
		AppLog appLog = getInstance();
		reportError(userMessage, error, mainPanel);

	}

	/**
	 * The error must be non-null, because its toString is read at once. For example, an
	 * SQLException whose text contains "Access denied" becomes "Wrong User name or Password.",
	 * which is shown via showMessage and is not written to the error log. An unrecognised error is
	 * logged as userMessage + getMessage + " Error: " + toString and passed to showError.
	 */
	public static void reportError(String userMessage, Throwable error,
			Window mainPanel) {
		AppLog appLog = getInstance();

		String errorMessage = null;

		String exceptionmsg = error.toString();

		/** handling exceptions occured for SQL errors and Simple Errors **/
		if ((error instanceof SQLException)) {
			if (exceptionmsg.contains("Unknown database")) {
				errorMessage = "Invalid database name.";
			} else if (exceptionmsg.contains("Access denied")) {
				errorMessage = "Wrong User name or Password.";

			} else if (exceptionmsg.contains("Illegal connection port value")) {
				errorMessage = "Invalid port number.";
			}

		}
		// Checked for any exception after the SQL mapping, so this message replaces any earlier
		// match.
		if ((error instanceof java.lang.IllegalStateException)
				&& (exceptionmsg.contains("Not connected"))) {
			errorMessage = "Connection terminated with server.";
		}

		/**
		 * Unrecognised errors are written to the error log and shown in the
		 * error dialog.
		 **/
		if (errorMessage == null) {
			if (errorLogger != null) {
				errorLogger.error(userMessage + error.getMessage() + " Error: "
						+ error.toString());
			}

			if (appLog.messageDisplay != null) {
				appLog.messageDisplay.showError(userMessage, error, mainPanel);
			}
		} else {/**
		 * Recognised errors are shown as a plain message.
		 **/
			showMessage(errorMessage, false, null);

			if (appLog.messageDisplay != null) {
				MessageDisplay messageDisplay = appLog.messageDisplay;
			}
		}

	}

	/**
	 * Read only by initLoggers, so this must be called before it for the names to take effect.
	 */
	public static void setLogFileNames(String infoLogName, String debugLogName,
			String errorLogName) {
		AppLog.infoLogName = infoLogName;
		AppLog.debugLogName = debugLogName;
		AppLog.errorLogName = errorLogName;

	}

	public static void initLoggers() {
		try {
			infoLogger = Logger.getLogger(AppLog.class.getName() + "Info");

			InfoLogAppender infoAppender = new InfoLogAppender(infoLogName,
					logPath, logFileSize);

			infoLogger.addAppender(infoAppender);

			debugLogger = Logger.getLogger(AppLog.class.getName() + "Debug");

			DebugLogAppender debugAppender = new DebugLogAppender(debugLogName,
					logPath, logFileSize);

			debugLogger.addAppender(debugAppender);

			errorLogger = Logger.getLogger(AppLog.class.getName() + "Error");

			errorAppender = new ErrorLogAppender(errorLogName, logPath,
					logFileSize);

			errorLogger.addAppender(errorAppender);

		} catch (Exception e) {
			// If a failure happens before errorLogger is set, this report reaches only the
			// display.
			logErrorWithWindow("Exception while loading loggers :", e, null);

		}
	}

}
