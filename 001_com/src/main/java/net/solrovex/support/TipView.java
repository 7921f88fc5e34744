package net.solrovex.support;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.solrovex.log.AppLog;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Body of the tip of the day dialog: the tip's description (HTML, wrapped) and a "See more..."
 * link that opens the tip's page in the browser. The link is hidden when the tip has no page.
 */
public class TipView extends JPanel implements ActionListener {

	private JLabel descriptionLabel = new JLabel();

	private JXHyperlink seeMoreLink = new JXHyperlink();

	private String seeMoreUrl = "";

	public TipView() {
		super(new BorderLayout());
		descriptionLabel.setVerticalAlignment(JLabel.TOP);
		descriptionLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		add(descriptionLabel, BorderLayout.CENTER);
		seeMoreLink.setText("See more...");
		seeMoreLink.addActionListener(this);
		seeMoreLink.setVisible(false);
		JPanel linkPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		linkPanel.setOpaque(false);
		linkPanel.add(seeMoreLink);
		add(linkPanel, BorderLayout.SOUTH);
	}

	/**
	 * Shows the tip text; an html body lets the label wrap it to the view's width.
	 */
	public final void setDescription(String description) {
		descriptionLabel.setText("<html><body>" + (description == null ? "" : description.trim())
				+ "</body></html>");
		revalidate();
		repaint();
	}

	/**
	 * Sets the page of the "See more..." link; null or "" hides the link.
	 */
	public final void setSeeMoreUrl(String url) {
		seeMoreUrl = url == null ? "" : url.trim();
		seeMoreLink.setToolTipText(seeMoreUrl);
		seeMoreLink.setVisible(!seeMoreUrl.equals(""));
	}

	public void actionPerformed(ActionEvent e) {
		try {
			BrowserLauncher.openUrl(seeMoreUrl);
		} catch (Exception ex) {
			AppLog.logError("Exception while opening the tip's page " + seeMoreUrl, ex);
		}
	}
}
