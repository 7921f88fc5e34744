package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeRegionsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeRegionsType", propOrder = {
    "regionSet",
    "filterSet"
})
@XmlRootElement(name = "DescribeRegions")
public class DescribeRegions {

    // Required in the schema. Without a schema on the marshaller, a null regionSet is left out,
    // not rejected. It is written before filterSet.
    @XmlElement(required = true)
    protected DescribeRegionsSetType regionSet;
    // Optional; null writes no element.
    protected FilterSetType filterSet;

    /**
     * Gets the value of the regionSet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeRegionsSetType }
     *     
     */
    public DescribeRegionsSetType getRegionSet() {
        return regionSet;
    }

    /**
     * Sets the value of the regionSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeRegionsSetType }
     *     
     */
    public void setRegionSet(DescribeRegionsSetType value) {
        // Keeps the given reference; null drops the element.
        this.regionSet = value;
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
