package net.solrovex.queue;

import javax.swing.SwingUtilities;

final class RetryThread extends Thread
{

	private RetryActionListener listener;

	RetryThread(RetryActionListener listener)
	{
		super();
		this.listener = listener;
	}

	/**
	 * Requeues first, then moves the failed count into pending, then resumes. Any exception is
	 * swallowed. Labels are not refreshed here.
	 */
	@Override
	public final void run()
	{
		try
		{
			// Run on the event thread, so the table is cleared there and two retries never
			// update the counters at the same time.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					listener.panel.task.failTable.clear();
					listener.panel.pendingCount = listener.panel.pendingCount + listener.panel.failedCount;
					listener.panel.failedCount = 0;
				}
			});
			this.listener.panel.task.getController().resumeQueue();
		} catch (Exception e)
		{

		}
	}

}
