package net.solrovex.queue;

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
			this.listener.panel.task.failTable.clear();
			this.listener.panel.pendingCount = this.listener.panel.pendingCount + this.listener.panel.failedCount;
			this.listener.panel.failedCount = 0;
			this.listener.panel.task.getController().resumeQueue();
		} catch (Exception e)
		{

		}
	}

}
