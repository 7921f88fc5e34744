package com.aldedex.main;

import javax.swing.JPanel;

/**
 *
 * 
 * Description: A panel whose children may overlap, so optimized drawing is disabled.
 * 
 */
final class DrawingDisabledPanel extends JPanel {

	/**
	 * Constructor for DrawingDisabledPanel.
	 * @param context AppContext
	 */
	DrawingDisabledPanel(AppContext context) {
        
    }

    /** {@inheritDoc}
     */
    @Override
    public final boolean isOptimizedDrawingEnabled() {
        // Returning false makes Swing paint overlapping children correctly instead of assuming
        // they never overlap.
        return false;
    }
}
