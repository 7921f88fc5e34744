/*
 * Renders cells with the default label text, but resets the background to a fresh JLabel's default
 * and the text to black. This replaces the selection colours the default renderer chose.
 */
package net.solrovex.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

//Function for the row header rendering

final class RowHeaderRenderer extends DefaultTableCellRenderer {
    private TableView tableView;

    RowHeaderRenderer(TableView tv) {
        super();
        tableView = tv;
    }

    public final Component getTableCellRendererComponent(JTable jtable,
            Object obj, boolean flag, boolean flag1, int row, int i1) {
        JLabel renderer = null;
        try {
            renderer = ( JLabel) super.getTableCellRendererComponent(
                    jtable, obj, flag, flag1, row, i1);
            if (renderer == null) {
                return null;
            }
            // A new JLabel supplies the look-and-feel default background without a fixed colour.
            JLabel label = new JLabel();
            renderer.setBackground(label.getBackground());
            renderer.setForeground(Color.BLACK);

        }
        catch (RuntimeException ex) {
            AppLog.logErrorWithWindow("Exception while cell render for row header", ex, (Window) DomainCsvExporter.findTopWindow(tableView.table.getParent()));
        }
        return renderer;
    }
}
