package net.solrovex.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

//Function for the processing bar for columns in  a table
final class ProgressBarRenderer implements TableCellRenderer {
    private Component rend;
    private JProgressBar progressBar;

   

	ProgressBarRenderer(TableView tablev) {
    }

    public final Component getTableCellRendererComponent(JTable jtable,
            Object obj, boolean flag, boolean flag1, int i, int j) {
        // A JProgressBar stored in the model is painted as the cell itself, so changes to its
        // value show once RepaintTask repaints the cell. A null value is shown as an empty label.
        if (obj instanceof JProgressBar) {
            this.progressBar = (JProgressBar) obj;
            this.progressBar.setVisible(true);
            rend = this.progressBar;
        } else {
            JLabel label = new JLabel(obj == null ? "" : obj.toString());
            rend = label;
        }
        return rend;
    }

}
