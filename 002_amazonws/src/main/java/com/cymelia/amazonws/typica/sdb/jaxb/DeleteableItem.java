/*
 * Maps the named DeleteableItem XML type as one ItemName followed by zero or more Attribute
 * elements. It has no root element annotation, so marshalling it alone needs a JAXBElement
 * wrapper; here it is the element type of the Item list in BatchDeleteAttributes.
 */
package com.cymelia.amazonws.typica.sdb.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteableItem", propOrder = {
    "itemName",
    "attributes"
})
public class DeleteableItem {

    @XmlElement(name = "ItemName", required = true)
    protected String itemName;
    @XmlElement(name = "Attribute")
    protected List<Attribute> attributes;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    // Creates the list on first access and returns that same instance afterwards.
    public List<Attribute> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<Attribute>();
        }
        return this.attributes;
    }

}
