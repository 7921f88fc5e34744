/*
 * Binds the DeleteAttributes root element through JAXB field access. It carries DomainName,
 * ItemName, any number of Attribute elements and an optional Expected condition, written and read
 * in that order.
 */
package com.cymelia.amazonws.typica.sdb.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "domainName",
    "itemName",
    "attributes",
    "expected"
})
@XmlRootElement(name = "DeleteAttributes")
public class DeleteAttributes {

    @XmlElement(name = "DomainName", required = true)
    protected String domainName;
    @XmlElement(name = "ItemName", required = true)
    protected String itemName;
    // Unlike DomainName and ItemName, Attribute is not marked required, so an empty list fits the
    // declared mapping and produces no Attribute elements.
    @XmlElement(name = "Attribute")
    protected List<Attribute> attributes;
    @XmlElement(name = "Expected")
    protected UpdateCondition expected;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String value) {
        this.domainName = value;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    // Lazily creates and returns the live list. There is no setter, so changes made to this list
    // are what JAXB marshals.
    public List<Attribute> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<Attribute>();
        }
        return this.attributes;
    }

    public UpdateCondition getExpected() {
        return expected;
    }

    public void setExpected(UpdateCondition value) {
        this.expected = value;
    }

}
