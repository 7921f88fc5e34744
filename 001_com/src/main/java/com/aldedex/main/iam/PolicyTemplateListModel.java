/*
 * Fixed list model of four policy template labels, in display order; PolicyJsonPreviewListener
 * matches these same labels to choose the JSON it shows.
 */
package com.aldedex.main.iam;

import javax.swing.AbstractListModel;

final class PolicyTemplateListModel extends AbstractListModel {

    private String[] templates = {"Default", "List all domains for all region end points", "List all domains for ap-southeast-1", "All actions for all resources"};

    PolicyTemplateListModel(PolicyDialog dialog) {
    }

    @Override
    public final int getSize() {
        return templates.length;
    }

    @Override
    public final Object getElementAt(int index) {
        return templates[index];
    }
}
