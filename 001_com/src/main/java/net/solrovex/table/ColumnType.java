package net.solrovex.table;

/**
 * This class describes the diferent types of columns that we can use to display the data.
 * <p/>
 */
public enum ColumnType {

    /**
     * Displays the cell as String
     */
    STRING,
    /**
     * Displays the cell as date value filtered for dd/mm/yyyy
     */
    DATE,
    /**
     * Displays the cell as float value for bytes
     */
    SIZE,
    /**
     * Displays the cell with row header colors
     */
    ROW_HEADER,
    /**
     * Shows the cell as String, default option
     */
    NONE,
    /**
     * JCheckBox column
     */
    CHECKBOX,
    /**
     * JProgressBar column
     */
    PROGRESSBAR,
    /**
     * A hidden column
     */
    HIDDEN,
    /**
     * A ImageIcon column
     */
    IMAGE

}
