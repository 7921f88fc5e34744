/*
 * Builds the queue window: a tabbed pane with tabs on the left for Queue, Success, Fail, Skip and
 * Statistics, each holding a TableView or the statistics panel. Each table's columns, actions and
 * widths come from the settings' TableSpec, and addRow2 routes a result row to one of the four
 * tables by status. The Queue table gets a popup menu whose Stop item stops the selected worker,
 * and the Success table listens for double clicks. The controller and toolbar provider are
 * attached after construction, and the statistics tab stays empty until setToolbarProvider
 * receives a non-null provider.
 */
package net.solrovex.queue;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.solrovex.app.BasePanel;
import net.solrovex.table.TableView;

public class QueuePanel extends BasePanel
{
    private String queueName = "QueueName";
    TableView successTable = null;
    TableView failTable = null;
    private TableView skipTable = null;
    /**
     * Read directly by QueueManager.bindController for its model and by StopListener for the
     * selected row.
     */
    TableView queueTable = null;
    private QueueSettings spec;
    private GridBagConstraints constraints;
    /**
     * QueueManager calls it to report written batches and applied status updates.
     */
    TabActionListener toolbarProvider;
    JPopupMenu popupMenu;
    private JMenuItem stopItem;
    private QueueController controller;
    private JPanel failPanel;
    private JPanel queuePanel;
    private JPanel skipPanel;
    private JPanel statisticsPanel;
    private JPanel successPanel;
    private JPanel mainPanel;
    public JTabbedPane tabs;

    /**
     * Leaves every component unset; only the settings constructor builds the tabs and tables.
     */
    public QueuePanel()
    {
    }

    public QueuePanel(QueueSettings spec)
    {
        mainPanel = new JPanel();
        tabs = new JTabbedPane();
        queuePanel = new JPanel();
        successPanel = new JPanel();
        failPanel = new JPanel();
        skipPanel = new JPanel();
        statisticsPanel = new JPanel();
        this.setLayout(new BorderLayout());
        mainPanel.setLayout(new GridBagLayout());
        tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabs.setTabPlacement(JTabbedPane.LEFT);
        tabs.setOpaque(true);
        queuePanel.setFont(new Font("Tahoma", 0, 12));
        queuePanel.setLayout(new GridBagLayout());
        // An HTML table of fixed width gives every tab label the same width; the order of addTab
        // fixes the indexes, so Queue is index 0, the tab resumeQueue selects.
        tabs.addTab("<html><body><table width='60'>Queue</table></body></html>", queuePanel);
        successPanel.setLayout(new GridBagLayout());
        tabs.addTab("<html><body><table width='60'>Success</table></body></html>", successPanel);
        failPanel.setLayout(new GridBagLayout());
        tabs.addTab("<html><body><table width='60'>Fail</table></body></html>", failPanel);
        skipPanel.setLayout(new GridBagLayout());
        tabs.addTab("<html><body><table width='60'>Skip</table></body></html>", skipPanel);
        statisticsPanel.setLayout(new GridBagLayout());
        tabs.addTab("<html><body><table width='60'>Statistics</table></body></html>", statisticsPanel);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        // With weights of 1 and fill BOTH, the tabbed pane takes all the space in mainPanel.
        mainPanel.add(tabs, gridBagConstraints);
        this.add(mainPanel, BorderLayout.CENTER);
        popupMenu = new JPopupMenu();
        URL stopImage = QueuePanel.class.getResource("/images/stop.png");
        ImageIcon imageIcon = new ImageIcon(stopImage);
        stopItem = new JMenuItem("Stop", imageIcon);
        popupMenu.add(stopItem);
        popupMenu.setVisible(false);
        // The Stop item acts on the row selected in the queue table through StopListener.
        stopItem.addActionListener(new StopListener(this));
        this.spec = spec;

        constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each scroll pane ends its row and,
        // with full weights and fill BOTH, fills its tab panel; the same constraints are reused
        // for the statistics panel.
        constraints.gridwidth = 0;
        constraints.fill = GridBagConstraints.BOTH;

        // Each table is built from a different trio of TableSpec getters, so the queue table and
        // the result tables can have different columns.
        TableSpec tableSpec = this.spec.getHandler();
        queueTable = new TableView(tableSpec.getColumnNames(),
                tableSpec.getActions(), tableSpec.getColumnWidths());
        JScrollPane sp = (JScrollPane) queueTable.getScrollPane();

        // The scroll pane is added rather than the bare table, so long tables scroll.
        queuePanel.add(sp, constraints);


        /*
         * Add Success Tab
         */
        successTable = new TableView(tableSpec.getColumnTypes(),
                tableSpec.getMenuActions(), tableSpec.getMinWidths());
        successTable.getTable().addMouseListener(
                new TableDoubleClickListener(this));

        sp = (JScrollPane) successTable.getScrollPane();
        successPanel.add(sp, constraints);

        /*
         * Add Fail Tab
         */
        failTable = new TableView(tableSpec.getColumnClasses(),
                tableSpec.getToolbarActions(), tableSpec.getMaxWidths());
        sp = (JScrollPane) failTable.getScrollPane();

        failPanel.add(sp, constraints);

        /*
         * Add Skip Tab
         */
        skipTable = new TableView(tableSpec.getColumnTitles(),
                tableSpec.getContextActions(), tableSpec.getAlignments());
        sp = (JScrollPane) skipTable.getScrollPane();

        skipPanel.add(sp, constraints);

        queueTable.startUpdating();
        queueTable.getTable().addMouseListener(new TablePopupListener(this));
        this.repaint();
        this.revalidate();
    }

    
    public final QueueController getController()
    {
      return controller;
    }
    
    
    public final void setController(QueueController controller)
    {
      this.controller = controller;
    }
    
    
    public final void setToolbarProvider(TabActionListener toolbarProvider)
    {
      this.toolbarProvider = toolbarProvider;
      // Needs the settings constructor, which creates statisticsPanel and constraints.
      if (toolbarProvider != null) {
        statisticsPanel.add(this.toolbarProvider.getPanel(), constraints);
      }
    }
    
    public final void setQueueName(String queueName)
    {
        this.queueName = queueName;
    }

    public final String getQueueName()
    {
        return queueName;
    }

    public final TableView getQueueTable()
    {
        return this.queueTable;
    }

    public final void addRow2(QueueStatus status, Object[] row)
    {
        switch (status)
        {
            case QUEUE:
                queueTable.getModel().addRow(row);
                // The Queue case also prints the new row count to standard output.
                System.out.println("row count"+queueTable.getModel().getRowCount());
                break;
            case SUCCESS:
                successTable.getModel().addRow(row);
                break;
            case SKIP:
                skipTable.getModel().addRow(row);
                break;
            case FAIL:
                failTable.getModel().addRow(row);
                break;
            default:
                break;
        }
    }
}
