/*
 * Lets clicks on the table header select whole columns, with Shift and Ctrl extending or toggling
 * the choice as in a list, and opens the column menu on a popup trigger. Each handler finds the
 * view column under the pointer, selects every row, then changes the column selection model, so
 * whole columns end up selected for the menu's actions. mousePressed and mouseReleased repeat the
 * steps of mouseClicked but act only on a popup trigger, which some platforms report on press and
 * others on release.
 */
package com.aldedex.main.celleditor;

import net.solrovex.log.AppLog;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

final class HeaderMouseListener implements MouseListener {
	private DirectCellEditor editor;
	
	HeaderMouseListener(DirectCellEditor editor) {
		this.editor = editor;
	}
	
    /**
     * Runs for any mouse button, with no popup check.
     */
    public final void mouseClicked(MouseEvent event) {

        try {

            JTableHeader header = editor.table.getTableHeader();
            TableColumnModel columnModel = header.getColumnModel();
            // columnAtPoint returns -1 when the point lies past the last column.
            int viewColumn = header.columnAtPoint(event.getPoint());
            if (viewColumn == -1) {
                return;
            }

            // select all rows along with the clicked column
            int rows = editor.table.getRowCount();
            if (rows != 0) {
                // Selecting rows 0 to rows-1 makes every cell of the chosen columns selected,
                // since the table uses cell selection; an empty table skips this because JTable
                // rejects the interval 0 to -1.
                editor.table.setRowSelectionInterval(0, rows - 1);
            }

            ListSelectionModel selectionModel = columnModel.getSelectionModel();
            // Shift-click first undoes the old anchor-to-lead range, then gives anchor to clicked
            // column the anchor's own state. Example: anchor 1 selected, lead 3, click on column
            // 5: columns 1 to 3 are removed, then 1 to 5 are added, leaving 1 to 5 selected.
            if (event.isShiftDown()) {
                int anchor = selectionModel.getAnchorSelectionIndex();
                int lead = selectionModel.getLeadSelectionIndex();
                if (anchor != -1) {
                    boolean anchorSelected;
                    boolean oldVal = selectionModel.getValueIsAdjusting();
                    // Marking the model as adjusting lets its listeners treat the interval changes
                    // as one; the earlier flag is restored afterwards.
                    selectionModel.setValueIsAdjusting(true);
                    anchorSelected = selectionModel.isSelectedIndex(anchor);
                    if (lead != -1) {
                        if (anchorSelected) {
                            selectionModel.removeSelectionInterval(anchor, lead);
                        } else {
                            selectionModel.addSelectionInterval(anchor, lead);
                        }
                    }
                    if (anchorSelected) {
                        selectionModel.addSelectionInterval(anchor, viewColumn);
                    } else {
                        selectionModel.removeSelectionInterval(anchor, viewColumn);
                    }
                    selectionModel.setValueIsAdjusting(oldVal);
                } else {
                    // With no anchor yet, Shift acts like a plain click.
                    selectionModel.setSelectionInterval(viewColumn, viewColumn);
                }
            } else if (event.isControlDown()) {
                // Ctrl-click toggles the clicked column alone and leaves the rest of the selection
                // as it was.
                if (selectionModel.isSelectedIndex(viewColumn)) {
                    selectionModel.removeSelectionInterval(viewColumn, viewColumn);
                } else {
                    selectionModel.addSelectionInterval(viewColumn, viewColumn);
                }
            } else {
                // A plain click selects the clicked column alone.
                selectionModel.setSelectionInterval(viewColumn, viewColumn);
            }

        } catch (Exception exp) {
            AppLog.logError("Exception caught while clicking on column header. ", exp);
        }

    }

    public final void mouseEntered(MouseEvent event) {

    }

    public final void mouseExited(MouseEvent event) {

    }

    /**
     * On a popup trigger the column is selected the same way before the menu opens, so without
     * modifiers the menu's actions target the column under the pointer.
     */
    public final void mousePressed(MouseEvent e) {
         if (e.isPopupTrigger()) {
            try {

                JTableHeader header = editor.table.getTableHeader();
                TableColumnModel columnModel = header.getColumnModel();
                int viewColumn = header.columnAtPoint(e.getPoint());
                if (viewColumn == -1) {
                    return;
                }

                // select all rows along with the clicked column
                int rows = editor.table.getRowCount();
                if (rows != 0) {
                    editor.table.setRowSelectionInterval(0, rows - 1);
                }

                ListSelectionModel selectionModel = columnModel.getSelectionModel();
                if (e.isShiftDown()) {
                    int anchor = selectionModel.getAnchorSelectionIndex();
                    int lead = selectionModel.getLeadSelectionIndex();
                    if (anchor != -1) {
                        boolean anchorSelected;
                        boolean oldVal = selectionModel.getValueIsAdjusting();
                        selectionModel.setValueIsAdjusting(true);
                        anchorSelected = selectionModel.isSelectedIndex(anchor);
                        if (lead != -1) {
                            if (anchorSelected) {
                                selectionModel.removeSelectionInterval(anchor, lead);
                            } else {
                                selectionModel.addSelectionInterval(anchor, lead);
                            }
                        }
                        if (anchorSelected) {
                            selectionModel.addSelectionInterval(anchor, viewColumn);
                        } else {
                            selectionModel.removeSelectionInterval(anchor, viewColumn);
                        }
                        selectionModel.setValueIsAdjusting(oldVal);
                    } else {
                        selectionModel.setSelectionInterval(viewColumn, viewColumn);
                    }
                } else if (e.isControlDown()) {
                    if (selectionModel.isSelectedIndex(viewColumn)) {
                        selectionModel.removeSelectionInterval(viewColumn, viewColumn);
                    } else {
                        selectionModel.addSelectionInterval(viewColumn, viewColumn);
                    }
                } else {
                    selectionModel.setSelectionInterval(viewColumn, viewColumn);
                }

            } catch (Exception exp) {
                AppLog.logError("Exception caught while clicking on column header. ",exp);
            } finally {
                // the menu opens even when no column lies under the pointer
                editor.headerPopup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
            }

    /**
     * Same handling as mousePressed, covering platforms where the release is the popup trigger.
     */
    public final void mouseReleased(MouseEvent e) {
               if (e.isPopupTrigger()) {
            try {

                JTableHeader header = editor.table.getTableHeader();
                TableColumnModel columnModel = header.getColumnModel();
                int viewColumn = header.columnAtPoint(e.getPoint());
                if (viewColumn == -1) {
                    return;
                }

                // select all rows along with the clicked column
                int rows = editor.table.getRowCount();
                if (rows != 0) {
                    editor.table.setRowSelectionInterval(0, rows - 1);
                }

                ListSelectionModel selectionModel = columnModel.getSelectionModel();
                if (e.isShiftDown()) {
                    int anchor = selectionModel.getAnchorSelectionIndex();
                    int lead = selectionModel.getLeadSelectionIndex();
                    if (anchor != -1) {
                        boolean anchorSelected;
                        boolean oldVal = selectionModel.getValueIsAdjusting();
                        selectionModel.setValueIsAdjusting(true);
                        anchorSelected = selectionModel.isSelectedIndex(anchor);
                        if (lead != -1) {
                            if (anchorSelected) {
                                selectionModel.removeSelectionInterval(anchor, lead);
                            } else {
                                selectionModel.addSelectionInterval(anchor, lead);
                            }
                        }
                        if (anchorSelected) {
                            selectionModel.addSelectionInterval(anchor, viewColumn);
                        } else {
                            selectionModel.removeSelectionInterval(anchor, viewColumn);
                        }
                        selectionModel.setValueIsAdjusting(oldVal);
                    } else {
                        selectionModel.setSelectionInterval(viewColumn, viewColumn);
                    }
                } else if (e.isControlDown()) {
                    if (selectionModel.isSelectedIndex(viewColumn)) {
                        selectionModel.removeSelectionInterval(viewColumn, viewColumn);
                    } else {
                        selectionModel.addSelectionInterval(viewColumn, viewColumn);
                    }
                } else {
                    selectionModel.setSelectionInterval(viewColumn, viewColumn);
                }

            } catch (Exception exp) {
                AppLog.logError("Exception caught while clicking on column header. ",exp);
            } finally {
                // the menu opens even when no column lies under the pointer
                editor.headerPopup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
}
