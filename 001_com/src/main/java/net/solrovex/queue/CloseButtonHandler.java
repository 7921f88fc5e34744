/*
 * Draws a small cross near the top-right corner of tabs in a CloseableTabbedPane and closes the
 * tab whose cross is clicked. Mouse moves and releases record the pointer position. updateHotTab
 * then finds the tab under the pointer and stores that tab's cross origin in hotX and hotY, and
 * isInCloseArea tests the pointer against a 4-by-4 rectangle at that origin. The pane's paint
 * calls paintCloseButtons, which draws one cross on the first showing tab and another on the
 * hovered tab.
 */
package net.solrovex.queue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

final class CloseButtonHandler implements MouseListener, MouseMotionListener {

	private CloseableTabbedPane tabPane;
	private int hotX;
	private int hotY;
	private int mouseX;
	private int mouseY;
	private int hoverIndex;
	private Rectangle hotArea;
	private CloseableTabbedPane owner;

	public CloseButtonHandler(CloseableTabbedPane owner, CloseableTabbedPane tabPane) {
		super();
		this.owner = owner;
		hotX = 0;
		hotY = 0;
		mouseX = 0;
		mouseY = 0;
		// Only x and y are moved later; the 4-by-4 size matches the cross, which is drawn from x
		// to x+4.
		hotArea = new Rectangle(0, 0, 4, 4);
		this.tabPane = tabPane;
		tabPane.addMouseMotionListener(this);
		tabPane.addMouseListener(this);
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}

	public final void mousePressed(MouseEvent e) {
	}

	public final void mouseClicked(MouseEvent e) {
	}

	public final void mouseDragged(MouseEvent e) {
	}

	public final void mouseReleased(MouseEvent event) {
		mouseX = event.getX();
		mouseY = event.getY();
		// updateHotTab must run first, because it sets hotX, hotY and hoverIndex for the release
		// point.
		if (updateHotTab() && isInCloseArea(mouseX, mouseY)) {
			// hoverIndex comes from the tab under the release point. After a close it becomes the selected
			// index, which is -1 when no tabs remain.
			if (CloseableTabbedPane.canClose() && hoverIndex >= 0)
				tabPane.closeTab(hoverIndex);

			hoverIndex = tabPane.getSelectedIndex();
		}
	}

	public final void mouseMoved(MouseEvent event) {
		mouseX = event.getX();
		mouseY = event.getY();
		if (updateHotTab()) {
			if (tabPane.getTabCount() > 0)
				if (isInCloseArea(mouseX, mouseY)) {
					tabPane.setCursor(new Cursor(Cursor.HAND_CURSOR));
					if(hoverIndex>=0) tabPane.setToolTipTextAt(hoverIndex, "Close " + tabPane.getTitleAt(hoverIndex));
				} else {
					tabPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					if(hoverIndex>=0) tabPane.setToolTipTextAt(hoverIndex, "");
				}
			// Repaints so the cross color follows the pointer.
			tabPane.repaint();
		}
	}

	private boolean isInCloseArea(int eventX, int eventY) {
		hotArea.x = hotX;
		hotArea.y = hotY;
		return hotArea.contains(eventX, eventY);
	}

	public final void paintCloseButtons(Graphics graphics) {
		int tabCount = tabPane.getTabCount();
		for (int tabNumber = 0; tabNumber < tabCount; tabNumber++) {
			if (tabPane.getComponent(tabNumber).isShowing()) {
				// For a tab at x=100 with width 80 the cross starts at x=171 and y+5; the loop
				// stops at the first child component that is showing.
				drawCloseButton(graphics, tabPane.getBoundsAt(tabNumber).x + tabPane.getBoundsAt(tabNumber).width - 4 - 5, tabPane.getBoundsAt(tabNumber).y + 5);
				break;
			}
		}
		if (updateHotTab()) {
			drawCloseButton(graphics, hotX, hotY);
		}
	}

	private void drawCloseButton(Graphics graphics, int x, int y) {
		if (tabPane == null || tabPane.getTabCount() <= 0)
			return;
		Graphics2D g2 = (Graphics2D) graphics;
		int POINTER_SIZE = 5;
		Color color = Color.WHITE;
		// The cross turns red only when the pointer is within 3 pixels of its origin on both axes,
		// for example mouse (173,7) against origin (171,5).
		if (Math.abs(x - mouseX) < POINTER_SIZE - 1 && Math.abs(y - mouseY) < POINTER_SIZE - 1) {
			color = Color.RED;
		}
		// Make the cross with two lines
		g2.setStroke(new BasicStroke(POINTER_SIZE, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		// A wide black stroke is drawn first and a narrower white or red one on top, which gives
		// an outlined cross.
		g2.setColor(Color.BLACK);
		g2.drawLine(x, y, x + 4, y + 4);
		g2.drawLine(x + 4, y, x, y + 4);
		g2.setColor(color);
		g2.setStroke(new BasicStroke(POINTER_SIZE - 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawLine(x, y, x + 4, y + 4);
		g2.drawLine(x + 4, y, x, y + 4);
	}

	private boolean updateHotTab() {
		int tabCount = tabPane.getTabCount();
		for (int tabNumber = 0; tabNumber < tabCount; tabNumber++) {
			// The first tab whose bounds contain the pointer wins; if none does, hoverIndex keeps
			// its old value.
			if (tabPane.getBoundsAt(tabNumber).contains(mouseX, mouseY)) {
				hoverIndex = tabNumber;
				// 4 is the cross size and 5 the margin from the tab's right and top edges.
				hotX = tabPane.getBoundsAt(tabNumber).x + tabPane.getBoundsAt(tabNumber).width - 4 - 5;
				hotY = tabPane.getBoundsAt(tabNumber).y + 5;
				return true;
			}
		}
		return false;
	}
}
