/*
 * The constructor only stores the message, the error text and the throwable. Each showDialog call
 * then builds a fresh dialog from them, so one instance can be shown more than once.
 */
package net.solrovex.support;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog showing an error: the user message, the error text with its stack trace, and OK.
 */
public class ErrorDialog {

	private final String userMessage;
	private final String errorText;
	private final Throwable error;

	public ErrorDialog(String userMessage, String errorText, Throwable error, boolean flag, SupportContext context) {
		this.userMessage = userMessage;
		this.errorText = errorText;
		this.error = error;
	}

	public void showDialog(Window owner) {
		// DEFAULT_MODALITY_TYPE is application-modal, so the setVisible(true) call at the end
		// blocks until OK or the window's close control disposes the dialog.
		final JDialog dialog = new JDialog(owner, "Error", JDialog.DEFAULT_MODALITY_TYPE);
		StringWriter trace = new StringWriter();
		trace.append(errorText).append('\n');
		// A null throwable leaves only the error text and its newline in the area.
		if (error != null) {
			error.printStackTrace(new PrintWriter(trace));
		}
		JTextArea area = new JTextArea(trace.toString());
		area.setEditable(false);
		// Puts the caret at the start so a long trace opens at its first line.
		area.setCaretPosition(0);
		JScrollPane scroll = new JScrollPane(area);
		scroll.setPreferredSize(new Dimension(560, 220));
		JLabel label = new JLabel(userMessage);
		label.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		dialog.getContentPane().add(label, BorderLayout.NORTH);
		dialog.getContentPane().add(scroll, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Makes Enter press OK as well.
		dialog.getRootPane().setDefaultButton(ok);
		dialog.pack();
		// A null owner centres the dialog on the screen.
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}
}
