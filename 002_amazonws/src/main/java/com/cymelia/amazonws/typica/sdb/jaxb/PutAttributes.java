/*
 * Binds the PutAttributes root element through JAXB field access. It carries DomainName, ItemName,
 * ReplaceableAttribute entries under the Attribute element name, and an optional Expected
 * condition, in that order.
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
@XmlRootElement(name = "PutAttributes")
public class PutAttributes {

    @XmlElement(name = "DomainName", required = true)
    protected String domainName;
    @XmlElement(name = "ItemName", required = true)
    protected String itemName;
    // Unlike in DeleteAttributes, this list is marked required and holds ReplaceableAttribute
    // rather than Attribute. The mark is schema metadata, and an empty list still marshals with no
    // Attribute elements.
    @XmlElement(name = "Attribute", required = true)
    protected List<ReplaceableAttribute> attributes;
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

    public List<ReplaceableAttribute> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<ReplaceableAttribute>();
        }
        return this.attributes;
    }

    public UpdateCondition getExpected() {
        return expected;
    }

    // Passing null clears the condition, and JAXB then omits the Expected element.
    public void setExpected(UpdateCondition value) {
        this.expected = value;
    }

}
