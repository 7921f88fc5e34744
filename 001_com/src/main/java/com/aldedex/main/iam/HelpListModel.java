/*
 * Serves a fixed list of three help captions, the last a single space. Positions index the array
 * directly, so an out-of-range index throws.
 */
package com.aldedex.main.iam;

import javax.swing.AbstractListModel;

final class HelpListModel extends AbstractListModel
{

    HelpListModel(PolicyDialog policyDialog)
    {
        entries = new String[] {
            "List of all actions", "List of all region end points", " "
        };
    }

    public final int getSize()
    {
        return entries.length;
    }

    public final Object getElementAt(int i)
    {
        return entries[i];
    }

    private String entries[];
}
