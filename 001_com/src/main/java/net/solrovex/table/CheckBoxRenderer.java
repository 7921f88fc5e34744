/*
 * Paints a cell as a check box that is ticked only when the value's text equals "true" in any
 * case. One instance is reused for every cell of its column.
 */
package net.solrovex.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
    CheckBoxRenderer(TableView tablev) {
    }

    public final Component getTableCellRendererComponent(JTable jtable,
            Object obj, boolean flag, boolean flag1, int row, int i1) {
        // A null value becomes "null", so it shows unticked.
        String s = String.valueOf(obj);
        if("true".equalsIgnoreCase(s)){
            setSelected(true);
        } else {
            setSelected(false);
        }
        return this;
    }
}
