/*
 * Statuses a queue item can have; copyValues returns a copy of the constants array.
 */
package net.solrovex.queue;

public enum ItemStatus {
	Success,
	Pending,
	Skipped,
	Failed,
	Identical;
	
	public static ItemStatus[] copyValues() {
		return (ItemStatus[]) values().clone();
	}
}
