package net.solrovex.support;

import net.solrovex.log.AppLog;

/**
 * A group of TaskThreads, used to run tasks (operations).
 * 
 * A group of task threads are run in a thread group. This thread group is part
 * of a hierarchical tree structure that categorizes and controls groups of
 * similar threads that are active in the thread execution environment.
 * 
 * 
 */
public final class TaskGroup {
	private ThreadGroup group;
	
	/**
	 * Constructor, instantiates the thread group.
	 * 
	 */
	public TaskGroup(String name) {
		this.group = new ThreadGroup(name);
	}

	/**
	 * Start a new task.
	 * 
	 * @param newTask
	 *            Task thread to start
	 * @return True if new thread was successfully started
	 */
	public final boolean startTask(TaskThread newTask) {
		// A thread can be started only once. A second start throws IllegalThreadStateException,
		// which is logged here and reported as a failed start.
		try {
			newTask.start();
		} catch (IllegalThreadStateException e) {
			logMessage("Illegal thread state exception:" + e.getMessage(),
					"debug");
			return false;
		} catch (RuntimeException e) {
			logMessage("Exception in start task: " + e.getMessage(), "debug");
			return false;
		}
		return true;
	}

	/**
	 * Get the Thread Group associated with the thread group.
	 * 
	 * @return The thread group
	 */
	public final ThreadGroup getGroup() {
		return this.group;
	}

	/**
	 * Stop all the tasks
	 */
	public final boolean stopAll() {
		boolean stopWasSuccess = true;
		Thread[] tasks;

		try {
			logMessage("Stop all running task have been invoked", "debug");
			tasks = getThreads();
			if (tasks == null) {
				return false;
			}
			for (int i = 0; i < tasks.length; i++) {
				Thread temp = tasks[i];
				if (temp instanceof TaskThread) {
					TaskThread temp2 = (TaskThread) temp;
					temp2.stopRequested = true;
				} else {
					// A null slot left by getThreads also lands here, because null is never an
					// instance of TaskThread.
					stopWasSuccess = stopWasSuccess && false;
				}
			}
		} catch (RuntimeException e) {
			logMessage("Exception while stop all task:" + e.getMessage(),
					"debug");
			stopWasSuccess = false;
		}
		return stopWasSuccess;
	}

	/**
	 * Get an array of all the threads contained with the ThreadGroup.
	 * 
	 * @return Array of threads contained in the group
	 */
	private Thread[] getThreads() {
		Thread[] tasks;
		if (group == null || group.activeCount() == 0) {
			return null;
		}
		// activeCount is only an estimate. enumerate fills at most tasks.length slots, and if
		// threads finish in between, the trailing slots stay null.
		tasks = new Thread[group.activeCount()];
		try {
			group.enumerate(tasks);
		} catch (SecurityException e) {
			logMessage("Exception while getting all running tasks:"
					+ e.getMessage(), "debug");
		}

		return tasks;
	}

	/**
	 * Determine whether the task specified is currently running.
	 * 
	 * 
	 * @param taskName
	 *            Name of the task to check.
	 * @return True if the task is still running
	 */
	public final boolean isRunning(String taskName) {
		String temp;
		Thread[] tasks;

		try {

			if (group == null) {
				return false;
			} else if (group.activeCount() == 0) {
				return false;
			}
			tasks = getThreads();
			if (tasks == null) {
				return false;
			}
			for (int i = 0; i < tasks.length; i++) {
				temp = tasks[i].getName();
				// Task names are compared ignoring case. A matching thread that has been asked to
				// stop counts as not running.
				if (temp != null && temp.equalsIgnoreCase(taskName)) {
					if ((((TaskThread) tasks[i]).stopRequested == true)) {
						return false;
					}

					return true;
				}
			}

		} catch (RuntimeException e) {
			logMessage("Exception while checking for already running thread:"
					+ e.getMessage(), "debug");
		}
		return false;
	}

	/**
	 * Method used to check whether the group has any active threads.
	 * 
	 * @return true if there are any active threads.
	 */
	public final boolean hasActiveThreads() {
		logMessage("checking for any thread which is running already", "debug");

		if (group == null) {
			return false;
		} else if (group.activeCount() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Levels other than "Info" and "debug" (in any case) are ignored.
	 */
	private void logMessage(String message, String logLevel) {
		if (logLevel != null && logLevel.equalsIgnoreCase("Info")) {
			// no status bar is bound to a task group
			StatusBar statusBar = null;
			statusBar.showStatus(message, false, null);
		} else if (logLevel != null && logLevel.equalsIgnoreCase("debug")) {
			AppLog.logAtLevel(message, LogLevel.DEBUG);
		}
	}

}
