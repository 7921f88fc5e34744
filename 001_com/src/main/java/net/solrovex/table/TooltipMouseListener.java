package net.solrovex.table;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class implements the listener for the ToolTip.
 * <p/>
 */
final class TooltipMouseListener extends MouseAdapter {
    
    private TableView tableView;

    /**
     * Constructor
     */
    TooltipMouseListener(TableView view) {
        tableView = view;
    }

   
    /**
     * Sets one tooltip for the whole table to the released cell's value. String.valueOf turns a
     * null cell into the text null.
     */
    public final void mouseReleased(MouseEvent mouseEvent) {
        Point point = mouseEvent.getPoint();
        int row = tableView.table.rowAtPoint(point);
        int column = tableView.table.columnAtPoint(point);
        if ((row != -1) && (column != -1)) { //point was over some table cell
            String tdata = String.valueOf(tableView.table.getValueAt(row, column));
            tableView.table.setToolTipText(tdata);
        }
    }
}
