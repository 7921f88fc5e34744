/*
 * Makes the frame visible; QueueFrame.showFrame posts it to the event thread.
 */
package net.solrovex.queue;

final class ShowFrameTask
	implements Runnable
{

	private QueueFrame frame;

	ShowFrameTask(QueueFrame frame)
	{
		super();
		this.frame = frame;
	}

	
	@Override
	public final void run()
	{
		this.frame.frame.setVisible(true);
		
	}

}
