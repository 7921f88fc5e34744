/*
 * Binds the BatchDeleteAttributes root element through JAXB field access, writing and reading a
 * DomainName element followed by any number of Item elements, in that order.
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
    "items"
})
@XmlRootElement(name = "BatchDeleteAttributes")
public class BatchDeleteAttributes {

    @XmlElement(name = "DomainName", required = true)
    protected String domainName;
    @XmlElement(name = "Item", required = true)
    protected List<DeleteableItem> items;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String value) {
        this.domainName = value;
    }

    // Returns the live list and creates an empty one on the first call. There is no setter, so
    // callers add DeleteableItem entries directly, and an empty or untouched list yields no Item
    // elements.
    public List<DeleteableItem> getItems() {
        if (items == null) {
            items = new ArrayList<DeleteableItem>();
        }
        return this.items;
    }

}
