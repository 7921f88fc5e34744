package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribePlacementGroupsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribePlacementGroupsType", propOrder = {
    "placementGroupSet",
    "filterSet"
})
@XmlRootElement(name = "DescribePlacementGroups")
public class DescribePlacementGroups {

    // Required in the schema. A null placementGroupSet is still left out unless a schema is set on
    // the marshaller. It is written before filterSet.
    @XmlElement(required = true)
    protected DescribePlacementGroupsInfoType placementGroupSet;
    // Optional; null writes no element.
    protected FilterSetType filterSet;

    /**
     * Gets the value of the placementGroupSet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribePlacementGroupsInfoType }
     *     
     */
    public DescribePlacementGroupsInfoType getPlacementGroupSet() {
        return placementGroupSet;
    }

    /**
     * Sets the value of the placementGroupSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribePlacementGroupsInfoType }
     *     
     */
    public void setPlacementGroupSet(DescribePlacementGroupsInfoType value) {
        // Stores the caller's object without copying it; later changes appear on marshal.
        this.placementGroupSet = value;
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
