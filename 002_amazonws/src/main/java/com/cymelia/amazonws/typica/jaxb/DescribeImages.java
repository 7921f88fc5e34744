package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeImagesType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeImagesType", propOrder = {
    "executableBySet",
    "imagesSet",
    "ownersSet",
    "filterSet"
})
@XmlRootElement(name = "DescribeImages")
public class DescribeImages {

    // Fields bind to elements of the same name, written in propOrder order: executableBySet,
    // imagesSet, ownersSet, filterSet. A renamed field must also be renamed in propOrder, or
    // JAXBContext creation fails. A null optional field writes no element.
    protected DescribeImagesExecutableBySetType executableBySet;
    // Required only in the generated schema. Unless a schema is set on the marshaller, a null
    // imagesSet is left out of the output, not rejected.
    @XmlElement(required = true)
    protected DescribeImagesInfoType imagesSet;
    protected DescribeImagesOwnersType ownersSet;
    protected FilterSetType filterSet;

    /**
     * Gets the value of the executableBySet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeImagesExecutableBySetType }
     *     
     */
    public DescribeImagesExecutableBySetType getExecutableBySet() {
        return executableBySet;
    }

    /**
     * Sets the value of the executableBySet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeImagesExecutableBySetType }
     *     
     */
    public void setExecutableBySet(DescribeImagesExecutableBySetType value) {
        // Stores the caller's object without copying it, so later changes to that object show up
        // when this request is marshalled.
        this.executableBySet = value;
    }

    /**
     * Gets the value of the imagesSet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeImagesInfoType }
     *     
     */
    public DescribeImagesInfoType getImagesSet() {
        return imagesSet;
    }

    /**
     * Sets the value of the imagesSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeImagesInfoType }
     *     
     */
    public void setImagesSet(DescribeImagesInfoType value) {
        this.imagesSet = value;
    }

    /**
     * Gets the value of the ownersSet property.
     * 
     * @return
     *     possible object is
     *     {@link DescribeImagesOwnersType }
     *     
     */
    public DescribeImagesOwnersType getOwnersSet() {
        return ownersSet;
    }

    /**
     * Sets the value of the ownersSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link DescribeImagesOwnersType }
     *     
     */
    public void setOwnersSet(DescribeImagesOwnersType value) {
        this.ownersSet = value;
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
