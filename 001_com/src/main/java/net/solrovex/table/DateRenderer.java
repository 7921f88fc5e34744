package net.solrovex.table;

import java.awt.Component;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.aldedex.main.export.DomainCsvExporter;
import net.solrovex.log.AppLog;

//Function to render the datatype for dd/mm/yyyy on table

final class DateRenderer extends DefaultTableCellRenderer {
    private TableView tableView;

    DateRenderer(TableView tv) {
        super();
        tableView = tv;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public final Component getTableCellRendererComponent(JTable jtable,
            Object obj, boolean flag, boolean flag1, int i, int j) {
        JLabel renderer = null;
        try {
            // The cell text must be epoch milliseconds as a whole number, e.g. 86400000 shows
            // 02/01/1970 in UTC. Other text, including empty cells, is left as the raw text;
            // unexpected errors are shown in a dialog and the raw text stays.
            renderer = ( JLabel) super.getTableCellRendererComponent(jtable,
                    obj, flag, flag1, i, j);
            // A new formatter is made per call, because SimpleDateFormat keeps mutable state.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy",
                    Locale.getDefault());
            String dat = formatter
                    .format(new Date((Long.parseLong(renderer.getText()))));
            renderer.setText(dat);
        }
        catch (NumberFormatException e) {
            // Not epoch milliseconds: the raw text stays as it is.
        }
        catch (Exception e) {
            AppLog.logErrorWithWindow("Exception while cell render for date", e, (Window) DomainCsvExporter.findTopWindow(tableView.table.getParent()));
        }

        return renderer;
    }
}
