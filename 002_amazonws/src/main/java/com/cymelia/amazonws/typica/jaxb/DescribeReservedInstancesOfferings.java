package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeReservedInstancesOfferingsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeReservedInstancesOfferingsType", propOrder = {
    "reservedInstancesOfferingsSet",
    "instanceType",
    "availabilityZone",
    "productDescription",
    "filterSet"
})
@XmlRootElement(name = "DescribeReservedInstancesOfferings")
public class DescribeReservedInstancesOfferings {

    // All five fields are optional and written in propOrder order. With all of them null the
    // request marshals to an empty DescribeReservedInstancesOfferings element. A field renamed
    // here must also be renamed in propOrder, or JAXBContext creation fails.
    protected DescribeReservedInstancesOfferingsSetType reservedInstancesOfferingsSet;
    // instanceType, availabilityZone and productDescription are plain strings written as given.
    // JAXB escapes XML special characters but checks their values against nothing.
    protected String instanceType;
    protected String availabilityZone;
    protected String productDescription;
    // Optional and written last; null writes no element.
    protected FilterSetType filterSet;

    /**
     * Gets the value of the reservedInstancesOfferingsSet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeReservedInstancesOfferingsSetType }
     *     
     */
    public DescribeReservedInstancesOfferingsSetType getReservedInstancesOfferingsSet() {
        return reservedInstancesOfferingsSet;
    }

    /**
     * Sets the value of the reservedInstancesOfferingsSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeReservedInstancesOfferingsSetType }
     *     
     */
    public void setReservedInstancesOfferingsSet(DescribeReservedInstancesOfferingsSetType value) {
        // Stores the caller's object without copying it; null removes the element.
        this.reservedInstancesOfferingsSet = value;
    }

    /**
     * Gets the value of the instanceType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstanceType() {
        return instanceType;
    }

    /**
     * Sets the value of the instanceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstanceType(String value) {
        // Null leaves instanceType out of the request.
        this.instanceType = value;
    }

    /**
     * Gets the value of the availabilityZone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAvailabilityZone() {
        return availabilityZone;
    }

    /**
     * Sets the value of the availabilityZone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAvailabilityZone(String value) {
        this.availabilityZone = value;
    }

    /**
     * Gets the value of the productDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductDescription() {
        return productDescription;
    }

    /**
     * Sets the value of the productDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProductDescription(String value) {
        this.productDescription = value;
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
        // Keeps the given reference as is.
        this.filterSet = value;
    }

}
