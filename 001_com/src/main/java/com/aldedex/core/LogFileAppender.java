package com.aldedex.core;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Rolling file appender of one of the three logs. Without a name and folder it writes
 * Constants.logDir/&lt;default name&gt;.log, resolved when the first message is written;
 * the file is opened on the first message.
 */
abstract class LogFileAppender extends RollingFileAppender implements LogFileProvider {

	private String logName;

	private String logFolder;

	LogFileAppender(Level threshold) {
		setLayout(new PatternLayout("%d{yyyy-MM-dd HH:mm:ss} %-5p %m%n"));
		setThreshold(threshold);
		setMaxFileSize("1MB");
	}

	LogFileAppender(Level threshold, String name, String dir, String maxSize) {
		this(threshold);
		logName = name;
		logFolder = dir;
		setMaxFileSize(maxSize);
	}

	/** The SdbConfig log name used when none is given. */
	abstract String defaultName();

	public String getLogFile() {
		String name = logName == null ? defaultName() : logName;
		String dir = logFolder == null ? Constants.logDir : logFolder;
		return dir == null || dir.length() == 0 ? name + ".log" : dir + File.separator + name + ".log";
	}

	@Override
	public void append(LoggingEvent event) {
		if (qw == null) {
			String path = getLogFile();
			try {
				File parent = new File(path).getAbsoluteFile().getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				setFile(path, true, false, bufferSize);
			} catch (IOException e) {
				errorHandler.error("Unable to open log file " + path, e, 0);
				return;
			}
		}
		super.append(event);
	}
}
