package net.solrovex.queue;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tab look of the queue window; the close crosses are painted by CloseButtonHandler.
 */
class ClosableTabUI extends BasicTabbedPaneUI
{
}
