/*
 * Binds the BatchDeleteAttributesResponse root element, whose only child, ResponseMetadata, is
 * mapped straight onto the field.
 */
package com.cymelia.amazonws.typica.sdb.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "responseMetadata"
})
@XmlRootElement(name = "BatchDeleteAttributesResponse")
public class BatchDeleteAttributesResponse {

    // The required = true setting is schema metadata, and nothing in this class stops the field
    // from staying null; in that case JAXB writes no ResponseMetadata element.
    @XmlElement(name = "ResponseMetadata", required = true)
    protected ResponseMetadata responseMetadata;

    public ResponseMetadata getResponseMetadata() {
        return responseMetadata;
    }

    public void setResponseMetadata(ResponseMetadata value) {
        this.responseMetadata = value;
    }

}
