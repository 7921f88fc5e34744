/*
 * Each Retry click starts a new RetryThread, which reaches the status panel through this
 * listener's field.
 */
package net.solrovex.queue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RetryActionListener implements ActionListener
{
	final QueueStatusPanel panel;

	RetryActionListener(QueueStatusPanel panel)
	{
		this.panel = panel;
	}
		
	@Override
	public final void actionPerformed(ActionEvent viewActionEvent)
	{
		RetryThread t = new RetryThread(this);
		t.start();
	}
}
