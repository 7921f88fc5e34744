package net.solrovex.table;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

//Function to get a tooltip for the values on tables


final class TooltipRenderer extends DefaultTableCellRenderer {
    private TableView tableView;

    TooltipRenderer(TableView tv) {
        super();
        tableView = tv;
    }

    public final Component getTableCellRendererComponent(JTable jtable,
            Object obj, boolean flag, boolean flag1, int i, int j) {
        JComponent renderer = null;
        try {
            renderer = ( JComponent) super.getTableCellRendererComponent(
                    jtable, obj, flag, flag1, i, j);
            // Only String values set a tooltip. The renderer is shared by the column, so a
            // non-String cell clears the tooltip left by the last String cell painted.
            if (obj instanceof String) {
                renderer.setToolTipText((String) obj);
            } else {
                renderer.setToolTipText(null);
            }
        }
        catch (Exception e) {
            AppLog.logErrorWithWindow("Exception while cell render for date", e, (Window) DomainCsvExporter.findTopWindow(tableView.table.getParent()));
                    
        }
        return renderer;
    }
}
