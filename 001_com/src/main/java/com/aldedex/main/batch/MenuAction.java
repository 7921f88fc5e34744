package com.aldedex.main.batch;

/**
 * The kind of work a queue does; QueueSettings.getState() picks the producer's source and the
 * task's action from it.
 */
public enum MenuAction {
    DELETE_ALL,
    DELETE_ITEMS,
    IMPORT_DB,
    IMPORT_CSV,
    IMPORT_XML,
    UPLOAD_DCE,
    UPLOAD_MAINGRID,
    EXPORT_CSV,
    EXPORT_XML
}
