package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeReservedInstancesType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeReservedInstancesType", propOrder = {
    "reservedInstancesSet",
    "filterSet"
})
@XmlRootElement(name = "DescribeReservedInstances")
public class DescribeReservedInstances {

    // Neither field is required, so both may be null. With both null the request marshals to an
    // empty DescribeReservedInstances element.
    protected DescribeReservedInstancesSetType reservedInstancesSet;
    // Written after reservedInstancesSet, following propOrder.
    protected FilterSetType filterSet;

    /**
     * Gets the value of the reservedInstancesSet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeReservedInstancesSetType }
     *     
     */
    public DescribeReservedInstancesSetType getReservedInstancesSet() {
        return reservedInstancesSet;
    }

    /**
     * Sets the value of the reservedInstancesSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeReservedInstancesSetType }
     *     
     */
    public void setReservedInstancesSet(DescribeReservedInstancesSetType value) {
        // Stores the caller's object without copying it.
        this.reservedInstancesSet = value;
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
