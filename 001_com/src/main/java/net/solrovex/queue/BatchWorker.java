/*
 * Hands one queue item to a processor callback and shows the item's progress before and after the
 * call.
 */
package net.solrovex.queue;

public final class BatchWorker implements Runnable {
	
	ThreadGroup group;
	QueueItem item;
	BatchContext context;
	public boolean stopRequested = false;
	private QueueItemProcessor callback;

	public BatchWorker(QueueItem item, QueueItemProcessor callback) {
		this.item = item;
		this.callback = callback;
	}

	public final void requestStop() {
		stopRequested = true;
	}
	
	public final void run() {
		// Show the item's message while it is processed, or just mark it busy.
		String progressMsg = item.getMessage();
		// A null message, or one equal to the empty string, falls back to the plain busy
		// indicator.
		if(progressMsg!=null && !progressMsg.equalsIgnoreCase("")) 
			item.showProgressMessage(true, progressMsg);
		else item.setProgressBusy(true);
		callback.processItem(item);
		
		// If processItem throws, the exception propagates and busy is not cleared.
		item.setProgressBusy(false);
		
	}
}
