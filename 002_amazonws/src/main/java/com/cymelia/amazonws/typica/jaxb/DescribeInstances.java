package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeInstancesType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeInstancesType", propOrder = {
    "instancesSet",
    "filterSet"
})
@XmlRootElement(name = "DescribeInstances")
public class DescribeInstances {

    // Required in the schema, yet a null instancesSet is left out of the output unless a schema is
    // set on the marshaller. Element order is instancesSet, then filterSet.
    @XmlElement(required = true)
    protected DescribeInstancesInfoType instancesSet;
    // Optional; a null filterSet writes no element.
    protected FilterSetType filterSet;

    /**
     * Gets the value of the instancesSet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeInstancesInfoType }
     *     
     */
    public DescribeInstancesInfoType getInstancesSet() {
        return instancesSet;
    }

    /**
     * Sets the value of the instancesSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeInstancesInfoType }
     *     
     */
    public void setInstancesSet(DescribeInstancesInfoType value) {
        // Stores the caller's object without copying it.
        this.instancesSet = value;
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
