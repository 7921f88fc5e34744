/*
 * Lists the binding classes of this sdb package for JAXB. A context built over the package reads
 * this @XmlRegistry class and takes the return type of each create-named method as a bound class.
 * Each method is a no-argument factory returning a new, empty object, so request classes such as
 * PutAttributes, DeleteAttributes and BatchDeleteAttributes can be built here, filled through
 * their setters and live lists, and then marshalled. Nothing is shared between calls.
 */
package com.cymelia.amazonws.typica.sdb.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public PutAttributesResponse createPutAttributesResponse() {
        return new PutAttributesResponse();
    }

    public DomainMetadataResult createDomainMetadataResult() {
        return new DomainMetadataResult();
    }

    public ResponseMetadata createResponseMetadata() {
        return new ResponseMetadata();
    }

    public Item createItem() {
        return new Item();
    }

    public BatchPutAttributesResponse createBatchPutAttributesResponse() {
        return new BatchPutAttributesResponse();
    }

    public CreateDomain createCreateDomain() {
        return new CreateDomain();
    }

    public DeleteDomainResponse createDeleteDomainResponse() {
        return new DeleteDomainResponse();
    }

    /**
     * DeleteableItem has no root element of its own. It is listed here as well, so the registry
     * covers it directly and not only through the Item list in BatchDeleteAttributes.
     */
    public DeleteableItem createDeleteableItem() {
        return new DeleteableItem();
    }

    public BatchDeleteAttributesResponse createBatchDeleteAttributesResponse() {
        return new BatchDeleteAttributesResponse();
    }

    public SelectResult createSelectResult() {
        return new SelectResult();
    }

    public GetAttributesResponse createGetAttributesResponse() {
        return new GetAttributesResponse();
    }

    public GetAttributes createGetAttributes() {
        return new GetAttributes();
    }

    public GetAttributesResult createGetAttributesResult() {
        return new GetAttributesResult();
    }

    public BatchPutAttributes createBatchPutAttributes() {
        return new BatchPutAttributes();
    }

    public DeleteAttributes createDeleteAttributes() {
        return new DeleteAttributes();
    }

    public DomainMetadataResponse createDomainMetadataResponse() {
        return new DomainMetadataResponse();
    }

    public ListDomainsResponse createListDomainsResponse() {
        return new ListDomainsResponse();
    }

    public ReplaceableItem createReplaceableItem() {
        return new ReplaceableItem();
    }

    public DeleteDomain createDeleteDomain() {
        return new DeleteDomain();
    }

    /**
     * Attribute.Name, Item.Name and Attribute.Value are built with no enclosing instance, so they
     * are static nested classes, and each has its own create method like the top-level types.
     */
    public Attribute.Name createAttributeName() {
        return new Attribute.Name();
    }

    public Item.Name createItemName() {
        return new Item.Name();
    }

    public BatchDeleteAttributes createBatchDeleteAttributes() {
        return new BatchDeleteAttributes();
    }

    public DomainMetadata createDomainMetadata() {
        return new DomainMetadata();
    }

    /**
     * UpdateCondition is the type of the optional Expected field in PutAttributes and
     * DeleteAttributes. The object returned here starts empty and is only sent once it is assigned
     * through setExpected.
     */
    public UpdateCondition createUpdateCondition() {
        return new UpdateCondition();
    }

    public Attribute createAttribute() {
        return new Attribute();
    }

    public CreateDomainResponse createCreateDomainResponse() {
        return new CreateDomainResponse();
    }

    public Attribute.Value createAttributeValue() {
        return new Attribute.Value();
    }

    public Select createSelect() {
        return new Select();
    }

    public PutAttributes createPutAttributes() {
        return new PutAttributes();
    }

    public ListDomains createListDomains() {
        return new ListDomains();
    }

    public SelectResponse createSelectResponse() {
        return new SelectResponse();
    }

    public DeleteAttributesResponse createDeleteAttributesResponse() {
        return new DeleteAttributesResponse();
    }

    public ListDomainsResult createListDomainsResult() {
        return new ListDomainsResult();
    }

    /**
     * ReplaceableAttribute is the element type of the Attribute list in PutAttributes, while
     * DeleteAttributes and DeleteableItem use Attribute; the two types are not interchangeable in
     * those lists.
     */
    public ReplaceableAttribute createReplaceableAttribute() {
        return new ReplaceableAttribute();
    }

}
