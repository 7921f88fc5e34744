package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeKeyPairsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeKeyPairsType", propOrder = {
    "keySet",
    "filterSet"
})
@XmlRootElement(name = "DescribeKeyPairs")
public class DescribeKeyPairs {

    // Required in the schema. JAXB still leaves out a null keySet unless a schema validates the
    // output. keySet is written before filterSet.
    @XmlElement(required = true)
    protected DescribeKeyPairsInfoType keySet;
    // Optional; null writes no element.
    protected FilterSetType filterSet;

    /**
     * Gets the value of the keySet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeKeyPairsInfoType }
     *     
     */
    public DescribeKeyPairsInfoType getKeySet() {
        return keySet;
    }

    /**
     * Sets the value of the keySet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeKeyPairsInfoType }
     *     
     */
    public void setKeySet(DescribeKeyPairsInfoType value) {
        // Keeps the given reference as is.
        this.keySet = value;
    }

    /**
     * Gets the value of the filterSet property.
     * 
     * @return
     *     possible object is
     *     {@link FilterSetType }
     *     
     */
    public FilterSetType getFilterSet() {
        return filterSet;
    }

    /**
     * Sets the value of the filterSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link FilterSetType }
     *     
     */
    public void setFilterSet(FilterSetType value) {
        this.filterSet = value;
    }

}
