package com.aldedex.main.iam;

/**
 * An implementation of ActionListener for the secret key field; it takes no
 * action.
 * 
 * <p>
 * Listener for Security Credentials panel.
 */
final class SecretKeyFieldListener implements java.awt.event.ActionListener {
	/**
	 * Pressing Enter in the secret key field reaches this listener, which does nothing; the panel
	 * is stored but never read.
	 */
	private AccessKeyPanel panel;

	/**
	 * Constructor.
	 * 
	 * @param panel
	 *            The container panel.
	 */
	SecretKeyFieldListener(AccessKeyPanel panel) {
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
	}
}
