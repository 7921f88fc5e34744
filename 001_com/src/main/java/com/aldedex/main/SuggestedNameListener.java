/*
 * Ticking the suggestion checkbox puts the trimmed suggested name into the domain field, and
 * unticking it restores the name last saved by createDomain.
 */
package com.aldedex.main;

final class SuggestedNameListener implements java.awt.event.ActionListener
{
	private CreateDomainPanel	panel	= null;

	SuggestedNameListener(CreateDomainPanel panel)
	{
		this.panel = panel;
	}

	public final void actionPerformed(java.awt.event.ActionEvent e)
	{
		CreateDomainPanel pt = this.panel;
		if (pt.suggestCheckBox.isSelected())
		{
			pt.domainField.setText(pt.suggestedField.getText().trim());
		}
		else
			pt.domainField.setText(pt.domainName);
	}
}
