package net.solrovex.support;

/**
 * A thread class that is started by TaskGroup.
 * 
 * It is only a wrapper for the Thread class but differentiates the type of
 * Threads that TaskGroup uses.
 * 
 */

public abstract class TaskThread extends Thread {

	// Indicates whether a thread has been requested to stop
	public boolean stopRequested;

	/**
	 * Constructor, defers immediately to the super class constructor.
	 */
	public TaskThread(TaskGroup group, String name) {
		// Joining the TaskGroup's ThreadGroup lets TaskGroup enumerate this thread and set
		// stopRequested on it.
		super(group.getGroup(), name);
	}

}
