package net.solrovex.table;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

final class SizeRenderer extends DefaultTableCellRenderer {
    private TableView tableView;

   

	SizeRenderer(TableView tv) {
        super();
        tableView = tv;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public final Component getTableCellRendererComponent(JTable jtable,
            Object obj, boolean flag, boolean flag1, int j, int k) {
        JLabel renderer = null;
        try {
            renderer = ( JLabel) super.getTableCellRendererComponent(jtable,
                    obj, flag, flag1, j, k);
            // The cell text must parse as a number of bytes, e.g. 1024 or 1.5E3 (1500.0). Empty
            // cells, which super renders for null, and any other text throw; the raw text then
            // stays.
            Double sizeInBytes = Double.parseDouble(renderer.getText());
            String size = DomainCsvExporter.formatBytes(sizeInBytes);
            renderer.setText(size);
        }
        catch (NumberFormatException e) {
            // the raw text stays
        }
        catch (Exception e) {
            AppLog.logErrorWithWindow("Exception while cell render for column size", e, (Window) DomainCsvExporter.findTopWindow(tableView.table.getParent()));
        }
        
        return renderer;
    }

}
