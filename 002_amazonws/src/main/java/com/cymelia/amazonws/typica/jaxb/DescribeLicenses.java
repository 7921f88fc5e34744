package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeLicensesType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeLicensesType", propOrder = {
    "licenseIdSet",
    "filterSet"
})
@XmlRootElement(name = "DescribeLicenses")
public class DescribeLicenses {

    // Neither field is marked required, so both may be null. With both null the request marshals
    // to an empty DescribeLicenses element.
    protected LicenseIdSetType licenseIdSet;
    // Written after licenseIdSet, following propOrder.
    protected FilterSetType filterSet;

    /**
     * Gets the value of the licenseIdSet property.
     * 
     * @return
     *     possible object is
     *     {@link LicenseIdSetType }
     *     
     */
    public LicenseIdSetType getLicenseIdSet() {
        return licenseIdSet;
    }

    /**
     * Sets the value of the licenseIdSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link LicenseIdSetType }
     *     
     */
    public void setLicenseIdSet(LicenseIdSetType value) {
        // Null removes the licenseIdSet element on marshal.
        this.licenseIdSet = value;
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
