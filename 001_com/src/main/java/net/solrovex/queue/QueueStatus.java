package net.solrovex.queue;

/**
 * Defines the status of a queue item.
 */
enum QueueStatus {

	QUEUE, SUCCESS, FAIL, SKIP;

	/**
	 * The caller may change the returned array. The constants keep their order.
	 */
	public static QueueStatus[] copyValues() {
		return values().clone();
	}
}
