/*
 * Supplies a factory for each bound class in this package and the few XML element names that need
 * explicit wrapping, all collected in one JAXB registry. Nearly every method calls one class's
 * no-argument constructor and returns the new object, so callers can build request and response
 * object trees without using constructors directly. The five QName constants at the top feed only
 * the five annotated methods at the end, which wrap a value in a JAXBElement carrying that name.
 * No instance state is kept, so the methods can be called in any order.
 */
package com.cymelia.amazonws.typica.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _MonitorInstances_QNAME = new QName("http://ec2.amazonaws.com/doc/2010-11-15/", "MonitorInstances");
    /**
     * Name used by createMonitorInstancesResponse. The same Java type,
     * MonitorInstancesResponseType, is also wrapped under the Unmonitor response name below, so
     * only this QName tells the two elements apart.
     */
    private static final QName _MonitorInstancesResponse_QNAME = new QName("http://ec2.amazonaws.com/doc/2010-11-15/", "MonitorInstancesResponse");
    /**
     * Paired with the constant above: both response wrappers hold a MonitorInstancesResponseType,
     * so whether the output element is the Monitor or the Unmonitor response depends only on which
     * of these two names is used.
     */
    private static final QName _UnmonitorInstancesResponse_QNAME = new QName("http://ec2.amazonaws.com/doc/2010-11-15/", "UnmonitorInstancesResponse");
    /**
     * Same split on the request side. MonitorInstancesType is wrapped under this name by
     * createUnmonitorInstances and under the MonitorInstances name by createMonitorInstances, so
     * swapping the constants would swap the elements written.
     */
    private static final QName _UnmonitorInstances_QNAME = new QName("http://ec2.amazonaws.com/doc/2010-11-15/", "UnmonitorInstances");
    /**
     * Local name for the String content of UserDataType. Unlike the four names above, the method
     * that uses it passes UserDataType.class as the scope, so this name is matched only inside
     * that type's content and not as a top-level element.
     */
    private static final QName _UserDataTypeData_QNAME = new QName("http://ec2.amazonaws.com/doc/2010-11-15/", "data");

    /**
     * Every create method is an instance method, so a caller needs an instance, and this
     * constructor lets one be made without arguments. No setup has to happen before any of the
     * methods below are called.
     */
    public ObjectFactory() {
    }

    /**
     * Like every plain factory here, this allocates with new on each call. Two calls never return
     * the same object, so changing one result cannot affect another.
     */
    public BlockDeviceMappingType createBlockDeviceMappingType() {
        return new BlockDeviceMappingType();
    }

    /**
     * Takes no arguments and checks nothing. It can fail only if the constructor itself throws.
     */
    public VerifyProductSubscriptionByPidResult createVerifyProductSubscriptionByPidResult() {
        return new VerifyProductSubscriptionByPidResult();
    }

    /**
     * These factories are independent of each other and follow no set order. Find one by its class
     * name; moving methods around does not change behaviour.
     */
    public AssociateAddressResponse createAssociateAddressResponse() {
        return new AssociateAddressResponse();
    }

    /**
     * ActivateLicense and DeactivateLicense, with their Response classes, are four separate types
     * built by four separate methods. Use the one whose class the receiving field or parameter
     * declares.
     */
    public ActivateLicenseResponse createActivateLicenseResponse() {
        return new ActivateLicenseResponse();
    }

    public DescribeRegions createDescribeRegions() {
        return new DescribeRegions();
    }

    /**
     * IpRangeSetType and IpRangeItemType, built by createIpRangeItemType, are different classes.
     * The compiler rejects one where the other is declared, so look up the exact target type
     * before choosing a factory.
     */
    public IpRangeSetType createIpRangeSetType() {
        return new IpRangeSetType();
    }

    /**
     * UserIdGroupPairType and UserIdGroupPairSetType come from separate methods. A set object is
     * not built from an item object here; each needs its own call.
     */
    public UserIdGroupPairType createUserIdGroupPairType() {
        return new UserIdGroupPairType();
    }

    public ImportVolumeTaskDetailsType createImportVolumeTaskDetailsType() {
        return new ImportVolumeTaskDetailsType();
    }

    /**
     * The ConversionTask family has four classes: ConversionTaskType, ConversionTaskSetType,
     * ConversionTaskIdSetType and ConversionTaskIdItemType. The Id variants are distinct classes,
     * not aliases of the plain ones.
     */
    public ConversionTaskSetType createConversionTaskSetType() {
        return new ConversionTaskSetType();
    }

    public CreateVpnGatewayResponse createCreateVpnGatewayResponse() {
        return new CreateVpnGatewayResponse();
    }

    public DescribeImageAttributeResponse createDescribeImageAttributeResponse() {
        return new DescribeImageAttributeResponse();
    }

    /**
     * NullableAttributeValueType and AttributeValueType, from createAttributeValueType, are
     * unrelated as far as this code shows. Pick by the declared type of the field being filled,
     * not by meaning.
     */
    public NullableAttributeValueType createNullableAttributeValueType() {
        return new NullableAttributeValueType();
    }

    /**
     * Six DiskImage classes are built here: DiskImageType, DiskImageSetType, DiskImageDetailType,
     * DiskImageVolumeType, DiskImageDescriptionType and DiskImageVolumeDescriptionType. Each has
     * its own factory, and the names differ only by suffix.
     */
    public DiskImageVolumeType createDiskImageVolumeType() {
        return new DiskImageVolumeType();
    }

    /**
     * ValueSetType, ValueType and the Dhcp-prefixed DhcpValueType and DhcpValueSetType are four
     * separate classes. The Dhcp ones are not subtypes of these as far as this code shows.
     */
    public ValueSetType createValueSetType() {
        return new ValueSetType();
    }

    /**
     * There are four InstanceBlockDeviceMapping classes: plain, ItemType, ResponseType and
     * ResponseItemType. The plain BlockDeviceMappingType and BlockDeviceMappingItemType, without
     * the Instance prefix, are two more.
     */
    public InstanceBlockDeviceMappingItemType createInstanceBlockDeviceMappingItemType() {
        return new InstanceBlockDeviceMappingItemType();
    }

    public SpotInstanceRequestIdSetItemType createSpotInstanceRequestIdSetItemType() {
        return new SpotInstanceRequestIdSetItemType();
    }

    /**
     * MonitorInstancesSetItemType is the request-side item class. The response side has
     * MonitorInstancesResponseSetItemType, a different class despite the shared stem.
     */
    public MonitorInstancesSetItemType createMonitorInstancesSetItemType() {
        return new MonitorInstancesSetItemType();
    }

    /**
     * ReservationSetType and ReservationInfoType are separate classes with separate factories, so
     * a value from one method cannot be assigned where the other is declared.
     */
    public ReservationSetType createReservationSetType() {
        return new ReservationSetType();
    }

    public DeleteSnapshotResponse createDeleteSnapshotResponse() {
        return new DeleteSnapshotResponse();
    }

    public LaunchPermissionItemType createLaunchPermissionItemType() {
        return new LaunchPermissionItemType();
    }

    /**
     * DescribeImagesResponseItemType and DescribeImagesItemType differ only by the word Response.
     * They are distinct classes, and choosing the wrong factory fails to compile rather than at
     * run time.
     */
    public DescribeImagesResponseItemType createDescribeImagesResponseItemType() {
        return new DescribeImagesResponseItemType();
    }

    public DeleteVpnConnectionResponse createDeleteVpnConnectionResponse() {
        return new DeleteVpnConnectionResponse();
    }

    public DescribePlacementGroupsResponse createDescribePlacementGroupsResponse() {
        return new DescribePlacementGroupsResponse();
    }

    public AssociateDhcpOptionsResponse createAssociateDhcpOptionsResponse() {
        return new AssociateDhcpOptionsResponse();
    }

    public TagSetItemType createTagSetItemType() {
        return new TagSetItemType();
    }

    /**
     * DescribeBundleTasksInfoType and DescribeBundleTasksItemType come from separate methods.
     * BundleInstanceTasksSetType and BundleInstanceTaskType, built elsewhere in this class, use a
     * different stem again.
     */
    public DescribeBundleTasksInfoType createDescribeBundleTasksInfoType() {
        return new DescribeBundleTasksInfoType();
    }

    public AttachmentSetResponseType createAttachmentSetResponseType() {
        return new AttachmentSetResponseType();
    }

    /**
     * The product-code classes differ by one letter or one suffix: ProductCodeType,
     * ProductCodeItemType, ProductCodeListType and ProductCodeSetType use the singular, while
     * ProductCodesSetType and ProductCodesSetItemType use the plural.
     */
    public ProductCodeType createProductCodeType() {
        return new ProductCodeType();
    }

    public ImportInstance createImportInstance() {
        return new ImportInstance();
    }

    public DescribeVpnGatewaysResponse createDescribeVpnGatewaysResponse() {
        return new DescribeVpnGatewaysResponse();
    }

    public VpnGatewayType createVpnGatewayType() {
        return new VpnGatewayType();
    }

    /**
     * The DHCP classes are spread across this class: DhcpOptionsType, DhcpOptionsSetType,
     * DhcpOptionsIdSetType, DhcpOptionsIdSetItemType, DhcpConfigurationItemType and
     * DhcpConfigurationItemSetType, besides the two value classes.
     */
    public DhcpValueType createDhcpValueType() {
        return new DhcpValueType();
    }

    /**
     * FilterType and FilterSetType are built by separate calls. Nothing here links one to the
     * other, so a caller must assemble any relationship between them itself.
     */
    public FilterType createFilterType() {
        return new FilterType();
    }

    /**
     * Id item and Id set classes recur throughout, for example ConversionTaskIdItemType and
     * ConversionTaskIdSetType. Each pair needs two calls; no factory here builds one from the
     * other.
     */
    public ConversionTaskIdItemType createConversionTaskIdItemType() {
        return new ConversionTaskIdItemType();
    }

    public DescribeReservedInstancesSetItemType createDescribeReservedInstancesSetItemType() {
        return new DescribeReservedInstancesSetItemType();
    }

    public LaunchPermissionListType createLaunchPermissionListType() {
        return new LaunchPermissionListType();
    }

    public CreateTagsResponse createCreateTagsResponse() {
        return new CreateTagsResponse();
    }

    public DescribeReservedInstancesOfferings createDescribeReservedInstancesOfferings() {
        return new DescribeReservedInstancesOfferings();
    }

    public CreateCustomerGatewayResponse createCreateCustomerGatewayResponse() {
        return new CreateCustomerGatewayResponse();
    }

    public DescribeDhcpOptionsResponse createDescribeDhcpOptionsResponse() {
        return new DescribeDhcpOptionsResponse();
    }

    public TerminateInstancesResponse createTerminateInstancesResponse() {
        return new TerminateInstancesResponse();
    }

    /**
     * Four security-group classes sit close in name: DescribeSecurityGroupsSetType,
     * DescribeSecurityGroupsSetItemType, SecurityGroupSetType and SecurityGroupItemType. Check the
     * declared type before choosing one.
     */
    public DescribeSecurityGroupsSetType createDescribeSecurityGroupsSetType() {
        return new DescribeSecurityGroupsSetType();
    }

    public DiskImageDetailType createDiskImageDetailType() {
        return new DiskImageDetailType();
    }

    public PurchaseReservedInstancesOfferingResponse createPurchaseReservedInstancesOfferingResponse() {
        return new PurchaseReservedInstancesOfferingResponse();
    }

    public AuthorizeSecurityGroupIngressResponse createAuthorizeSecurityGroupIngressResponse() {
        return new AuthorizeSecurityGroupIngressResponse();
    }

    /**
     * Six operations have both a Result class and a Response class here: ActivateDesktopProduct,
     * ActivateHostedProduct, RefreshUserToken, GetActiveSubscriptionsByPid,
     * VerifyProductSubscriptionByTokens and VerifyProductSubscriptionByPid. Result and Response
     * are different classes with different factories.
     */
    public ActivateDesktopProductResult createActivateDesktopProductResult() {
        return new ActivateDesktopProductResult();
    }

    public DeleteDhcpOptionsResponse createDeleteDhcpOptionsResponse() {
        return new DeleteDhcpOptionsResponse();
    }

    public DescribeReservedInstances createDescribeReservedInstances() {
        return new DescribeReservedInstances();
    }

    /**
     * SpotInstanceRequestSetType differs from SpotInstanceRequestIdSetType only by Id. Their item
     * classes likewise come from two different methods.
     */
    public SpotInstanceRequestSetType createSpotInstanceRequestSetType() {
        return new SpotInstanceRequestSetType();
    }

    public VpcSetType createVpcSetType() {
        return new VpcSetType();
    }

    public DescribeAvailabilityZones createDescribeAvailabilityZones() {
        return new DescribeAvailabilityZones();
    }

    public DhcpConfigurationItemType createDhcpConfigurationItemType() {
        return new DhcpConfigurationItemType();
    }

    public RegisterImageResponse createRegisterImageResponse() {
        return new RegisterImageResponse();
    }

    public DescribeCustomerGateways createDescribeCustomerGateways() {
        return new DescribeCustomerGateways();
    }

    /**
     * DescribeSnapshotsOwnerType and DescribeSnapshotsOwnersType differ by a single letter and are
     * separate classes. The same singular and plural pair exists for DescribeImagesOwnerType and
     * DescribeImagesOwnersType.
     */
    public DescribeSnapshotsOwnerType createDescribeSnapshotsOwnerType() {
        return new DescribeSnapshotsOwnerType();
    }

    public CreateSnapshotResponse createCreateSnapshotResponse() {
        return new CreateSnapshotResponse();
    }

    public DeleteVolumeResponse createDeleteVolumeResponse() {
        return new DeleteVolumeResponse();
    }

    /**
     * Plural form of the image-owner pair. The singular DescribeImagesOwnerType has its own
     * factory further down.
     */
    public DescribeImagesOwnersType createDescribeImagesOwnersType() {
        return new DescribeImagesOwnersType();
    }

    /**
     * InstanceIdSetType and InstanceIdType come from separate methods. Neither call fills the
     * other.
     */
    public InstanceIdSetType createInstanceIdSetType() {
        return new InstanceIdSetType();
    }

    /**
     * InstanceLicenseResponseType pairs by name with InstanceLicenseRequestType, and each has its
     * own factory.
     */
    public InstanceLicenseResponseType createInstanceLicenseResponseType() {
        return new InstanceLicenseResponseType();
    }

    /**
     * The reserved-instances set classes come in four: DescribeReservedInstancesSetType, its
     * SetItemType, DescribeReservedInstancesResponseSetType and its ResponseSetItemType. The
     * Offerings variants add four more.
     */
    public DescribeReservedInstancesSetType createDescribeReservedInstancesSetType() {
        return new DescribeReservedInstancesSetType();
    }

    public CreateDhcpOptions createCreateDhcpOptions() {
        return new CreateDhcpOptions();
    }

    public VpcIdSetItemType createVpcIdSetItemType() {
        return new VpcIdSetItemType();
    }

    public ActivateHostedProductResult createActivateHostedProductResult() {
        return new ActivateHostedProductResult();
    }

    public DescribeInstanceAttributeResponse createDescribeInstanceAttributeResponse() {
        return new DescribeInstanceAttributeResponse();
    }

    public DeleteKeyPair createDeleteKeyPair() {
        return new DeleteKeyPair();
    }

    public DeleteSpotDatafeedSubscription createDeleteSpotDatafeedSubscription() {
        return new DeleteSpotDatafeedSubscription();
    }

    public CreateTags createCreateTags() {
        return new CreateTags();
    }

    public ReleaseAddressResponse createReleaseAddressResponse() {
        return new ReleaseAddressResponse();
    }

    public CreatePlacementGroupResponse createCreatePlacementGroupResponse() {
        return new CreatePlacementGroupResponse();
    }

    /**
     * Request class for the RefreshUserToken group; its Result and Response classes come from
     * their own factories, so the three are never the same object.
     */
    public RefreshUserToken createRefreshUserToken() {
        return new RefreshUserToken();
    }

    public DhcpOptionsIdSetType createDhcpOptionsIdSetType() {
        return new DhcpOptionsIdSetType();
    }

    public DescribeSnapshotsSetItemType createDescribeSnapshotsSetItemType() {
        return new DescribeSnapshotsSetItemType();
    }

    public CreateSnapshot createCreateSnapshot() {
        return new CreateSnapshot();
    }

    public DescribePlacementGroupsInfoType createDescribePlacementGroupsInfoType() {
        return new DescribePlacementGroupsInfoType();
    }

    public VpnGatewaySetType createVpnGatewaySetType() {
        return new VpnGatewaySetType();
    }

    public GetActiveSubscriptionsByPidResult createGetActiveSubscriptionsByPidResult() {
        return new GetActiveSubscriptionsByPidResult();
    }

    public DeleteTagsResponse createDeleteTagsResponse() {
        return new DeleteTagsResponse();
    }

    public CancelBundleTaskResponse createCancelBundleTaskResponse() {
        return new CancelBundleTaskResponse();
    }

    public VerifyProductSubscriptionByTokens createVerifyProductSubscriptionByTokens() {
        return new VerifyProductSubscriptionByTokens();
    }

    public CreateVpcResponse createCreateVpcResponse() {
        return new CreateVpcResponse();
    }

    public DescribeBundleTasks createDescribeBundleTasks() {
        return new DescribeBundleTasks();
    }

    /**
     * DescribeVolumesSetResponseType differs from DescribeVolumesSetType, and both differ from the
     * SetItemType and SetItemResponseType item classes. That makes four volume set classes in
     * total.
     */
    public DescribeVolumesSetResponseType createDescribeVolumesSetResponseType() {
        return new DescribeVolumesSetResponseType();
    }

    public ProductCodeSetType createProductCodeSetType() {
        return new ProductCodeSetType();
    }

    public DescribeInstances createDescribeInstances() {
        return new DescribeInstances();
    }

    public LicenseIdSetItemType createLicenseIdSetItemType() {
        return new LicenseIdSetItemType();
    }

    public CreateVolumeResponse createCreateVolumeResponse() {
        return new CreateVolumeResponse();
    }

    public DhcpOptionsType createDhcpOptionsType() {
        return new DhcpOptionsType();
    }

    public DescribeVpnConnectionsResponse createDescribeVpnConnectionsResponse() {
        return new DescribeVpnConnectionsResponse();
    }

    public DescribeVpcs createDescribeVpcs() {
        return new DescribeVpcs();
    }

    public BundleInstanceResponse createBundleInstanceResponse() {
        return new BundleInstanceResponse();
    }

    public DiskImageType createDiskImageType() {
        return new DiskImageType();
    }

    public ActivateDesktopProduct createActivateDesktopProduct() {
        return new ActivateDesktopProduct();
    }

    public CreateVpc createCreateVpc() {
        return new CreateVpc();
    }

    public ProductDescriptionSetItemType createProductDescriptionSetItemType() {
        return new ProductDescriptionSetItemType();
    }

    public AttachmentSetType createAttachmentSetType() {
        return new AttachmentSetType();
    }

    public VerifyProductSubscriptionByPid createVerifyProductSubscriptionByPid() {
        return new VerifyProductSubscriptionByPid();
    }

    public ConfirmProductInstance createConfirmProductInstance() {
        return new ConfirmProductInstance();
    }

    /**
     * MonitorInstancesResponseType is the value type for both createMonitorInstancesResponse and
     * createUnmonitorInstancesResponse. Build the object here, then pass it to one of them to pick
     * the element name.
     */
    public MonitorInstancesResponseType createMonitorInstancesResponseType() {
        return new MonitorInstancesResponseType();
    }

    public DescribeAvailabilityZonesResponse createDescribeAvailabilityZonesResponse() {
        return new DescribeAvailabilityZonesResponse();
    }

    /**
     * DescribeRegionsSetType, DescribeRegionsSetItemType, RegionSetType and RegionItemType are
     * four separate region classes.
     */
    public DescribeRegionsSetType createDescribeRegionsSetType() {
        return new DescribeRegionsSetType();
    }

    /**
     * Response.Errors.Error is a static class nested two levels inside Response. The method name
     * joins the outer class names into createResponseErrorsError, and the outer class and middle
     * class have their own factories.
     */
    public Response.Errors.Error createResponseErrorsError() {
        return new Response.Errors.Error();
    }

    public DetachVolume createDetachVolume() {
        return new DetachVolume();
    }

    public InstanceTypeSetItemType createInstanceTypeSetItemType() {
        return new InstanceTypeSetItemType();
    }

    public SpotInstanceStateFaultType createSpotInstanceStateFaultType() {
        return new SpotInstanceStateFaultType();
    }

    public DescribeVolumesResponse createDescribeVolumesResponse() {
        return new DescribeVolumesResponse();
    }

    public ResourceTagSetType createResourceTagSetType() {
        return new ResourceTagSetType();
    }

    public DescribeKeyPairs createDescribeKeyPairs() {
        return new DescribeKeyPairs();
    }

    public DescribeTagsResponse createDescribeTagsResponse() {
        return new DescribeTagsResponse();
    }

    public DescribeInstancesResponse createDescribeInstancesResponse() {
        return new DescribeInstancesResponse();
    }

    public InstanceTypeSetType createInstanceTypeSetType() {
        return new InstanceTypeSetType();
    }

    public DescribeVolumesSetItemResponseType createDescribeVolumesSetItemResponseType() {
        return new DescribeVolumesSetItemResponseType();
    }

    /**
     * DescribeKeyPairsResponseItemType and DescribeKeyPairsItemType differ only by Response, as do
     * DescribeKeyPairsResponseInfoType and DescribeKeyPairsInfoType.
     */
    public DescribeKeyPairsResponseItemType createDescribeKeyPairsResponseItemType() {
        return new DescribeKeyPairsResponseItemType();
    }

    /**
     * ErrorResponse, Response and Error are three unrelated classes as far as this code shows.
     * Each has its own factory.
     */
    public ErrorResponse createErrorResponse() {
        return new ErrorResponse();
    }

    public DescribeImageAttribute createDescribeImageAttribute() {
        return new DescribeImageAttribute();
    }

    public CustomerGatewayIdSetItemType createCustomerGatewayIdSetItemType() {
        return new CustomerGatewayIdSetItemType();
    }

    public ImportVolumeResponse createImportVolumeResponse() {
        return new ImportVolumeResponse();
    }

    public DescribeSnapshotsSetResponseType createDescribeSnapshotsSetResponseType() {
        return new DescribeSnapshotsSetResponseType();
    }

    public DescribeTags createDescribeTags() {
        return new DescribeTags();
    }

    public ResourceTagSetItemType createResourceTagSetItemType() {
        return new ResourceTagSetItemType();
    }

    public InstanceStateChangeType createInstanceStateChangeType() {
        return new InstanceStateChangeType();
    }

    public StartInstances createStartInstances() {
        return new StartInstances();
    }

    public DisassociateAddress createDisassociateAddress() {
        return new DisassociateAddress();
    }

    public CreateKeyPair createCreateKeyPair() {
        return new CreateKeyPair();
    }

    public DescribeSecurityGroups createDescribeSecurityGroups() {
        return new DescribeSecurityGroups();
    }

    public DhcpOptionsSetType createDhcpOptionsSetType() {
        return new DhcpOptionsSetType();
    }

    public RevokeSecurityGroupIngressResponse createRevokeSecurityGroupIngressResponse() {
        return new RevokeSecurityGroupIngressResponse();
    }

    public DescribeKeyPairsItemType createDescribeKeyPairsItemType() {
        return new DescribeKeyPairsItemType();
    }

    public CreateVolumePermissionItemType createCreateVolumePermissionItemType() {
        return new CreateVolumePermissionItemType();
    }

    /**
     * The request-side value for the two wrappers near the end. Build it here, then pass it to
     * createMonitorInstances or createUnmonitorInstances; the choice of wrapper alone decides
     * which element name is written.
     */
    public MonitorInstancesType createMonitorInstancesType() {
        return new MonitorInstancesType();
    }

    public InstanceIdType createInstanceIdType() {
        return new InstanceIdType();
    }

    public DescribeImagesOwnerType createDescribeImagesOwnerType() {
        return new DescribeImagesOwnerType();
    }

    /**
     * FilterSetType is built empty of any filter, since the call takes no arguments. Filters from
     * createFilterType must be attached by the caller.
     */
    public FilterSetType createFilterSetType() {
        return new FilterSetType();
    }

    public DeleteSecurityGroup createDeleteSecurityGroup() {
        return new DeleteSecurityGroup();
    }

    /**
     * PlacementRequestType, PlacementResponseType and InstancePlacementType are three separate
     * placement classes.
     */
    public PlacementRequestType createPlacementRequestType() {
        return new PlacementRequestType();
    }

    public ResetInstanceAttribute createResetInstanceAttribute() {
        return new ResetInstanceAttribute();
    }

    public VpnConnectionIdSetItemType createVpnConnectionIdSetItemType() {
        return new VpnConnectionIdSetItemType();
    }

    public ImportKeyPair createImportKeyPair() {
        return new ImportKeyPair();
    }

    public DescribeSnapshotsResponse createDescribeSnapshotsResponse() {
        return new DescribeSnapshotsResponse();
    }

    /**
     * RegionItemType is distinct from DescribeRegionsSetItemType, even though both names refer to
     * a single region entry.
     */
    public RegionItemType createRegionItemType() {
        return new RegionItemType();
    }

    public DeleteCustomerGatewayResponse createDeleteCustomerGatewayResponse() {
        return new DeleteCustomerGatewayResponse();
    }

    /**
     * BundleInstanceS3StorageType and BundleInstanceTaskStorageType are different classes with
     * different factories.
     */
    public BundleInstanceS3StorageType createBundleInstanceS3StorageType() {
        return new BundleInstanceS3StorageType();
    }

    public ModifyImageAttribute createModifyImageAttribute() {
        return new ModifyImageAttribute();
    }

    public InstanceStateChangeSetType createInstanceStateChangeSetType() {
        return new InstanceStateChangeSetType();
    }

    /**
     * DescribeAvailabilityZonesSetType, AvailabilityZoneSetType and AvailabilityZoneMessageSetType
     * are three distinct zone set classes.
     */
    public DescribeAvailabilityZonesSetType createDescribeAvailabilityZonesSetType() {
        return new DescribeAvailabilityZonesSetType();
    }

    public VpnGatewayIdSetType createVpnGatewayIdSetType() {
        return new VpnGatewayIdSetType();
    }

    public DescribeImagesResponseInfoType createDescribeImagesResponseInfoType() {
        return new DescribeImagesResponseInfoType();
    }

    public CancelConversionTaskResponse createCancelConversionTaskResponse() {
        return new CancelConversionTaskResponse();
    }

    public DescribeLicensesResponse createDescribeLicensesResponse() {
        return new DescribeLicensesResponse();
    }

    public ModifyInstanceAttribute createModifyInstanceAttribute() {
        return new ModifyInstanceAttribute();
    }

    public DeleteVpnGatewayResponse createDeleteVpnGatewayResponse() {
        return new DeleteVpnGatewayResponse();
    }

    public VerifyProductSubscriptionByPidResponse createVerifyProductSubscriptionByPidResponse() {
        return new VerifyProductSubscriptionByPidResponse();
    }

    public DescribeSecurityGroupsResponse createDescribeSecurityGroupsResponse() {
        return new DescribeSecurityGroupsResponse();
    }

    /**
     * Four address classes are close in name: DescribeAddressesItemType,
     * DescribeAddressesResponseItemType, DescribeAddressesInfoType and
     * DescribeAddressesResponseInfoType.
     */
    public DescribeAddressesItemType createDescribeAddressesItemType() {
        return new DescribeAddressesItemType();
    }

    public SubnetIdSetType createSubnetIdSetType() {
        return new SubnetIdSetType();
    }

    public DetachVolumeResponse createDetachVolumeResponse() {
        return new DetachVolumeResponse();
    }

    public DescribeSpotInstanceRequests createDescribeSpotInstanceRequests() {
        return new DescribeSpotInstanceRequests();
    }

    public GetActiveSubscriptionsByPid createGetActiveSubscriptionsByPid() {
        return new GetActiveSubscriptionsByPid();
    }

    /**
     * Error here is this package's Error class, not java.lang.Error. A type in the same package
     * takes precedence over the implicit java.lang import, and java.lang.Error has no nested
     * Detail. Code in other packages that imports this class has to watch for that clash.
     */
    public Error.Detail createErrorDetail() {
        return new Error.Detail();
    }

    public DescribeAddresses createDescribeAddresses() {
        return new DescribeAddresses();
    }

    /**
     * DescribeInstancesInfoType and DescribeInstancesItemType are separate classes.
     * RunningInstancesSetType and RunningInstancesItemType form another, unrelated pair.
     */
    public DescribeInstancesInfoType createDescribeInstancesInfoType() {
        return new DescribeInstancesInfoType();
    }

    public LicenseIdSetType createLicenseIdSetType() {
        return new LicenseIdSetType();
    }

    public ModifyInstanceAttributeResponse createModifyInstanceAttributeResponse() {
        return new ModifyInstanceAttributeResponse();
    }

    public RequestSpotInstancesResponse createRequestSpotInstancesResponse() {
        return new RequestSpotInstancesResponse();
    }

    /**
     * Task storage class, distinct from the S3 storage class even where both appear around the
     * same task.
     */
    public BundleInstanceTaskStorageType createBundleInstanceTaskStorageType() {
        return new BundleInstanceTaskStorageType();
    }

    public DeleteSpotDatafeedSubscriptionResponse createDeleteSpotDatafeedSubscriptionResponse() {
        return new DeleteSpotDatafeedSubscriptionResponse();
    }

    public InstanceMonitoringStateType createInstanceMonitoringStateType() {
        return new InstanceMonitoringStateType();
    }

    public StopInstances createStopInstances() {
        return new StopInstances();
    }

    public ProductDescriptionSetType createProductDescriptionSetType() {
        return new ProductDescriptionSetType();
    }

    public DeleteVpcResponse createDeleteVpcResponse() {
        return new DeleteVpcResponse();
    }

    public MonitoringInstanceType createMonitoringInstanceType() {
        return new MonitoringInstanceType();
    }

    public DescribeImages createDescribeImages() {
        return new DescribeImages();
    }

    /**
     * ValueType is the plain value class. DhcpValueType is a separate class and is not
     * interchangeable with it.
     */
    public ValueType createValueType() {
        return new ValueType();
    }

    public DescribeCustomerGatewaysResponse createDescribeCustomerGatewaysResponse() {
        return new DescribeCustomerGatewaysResponse();
    }

    public StopInstancesResponse createStopInstancesResponse() {
        return new StopInstancesResponse();
    }

    public RequestSpotInstances createRequestSpotInstances() {
        return new RequestSpotInstances();
    }

    public DescribeKeyPairsResponseInfoType createDescribeKeyPairsResponseInfoType() {
        return new DescribeKeyPairsResponseInfoType();
    }

    /**
     * RebootInstancesInfoType and RebootInstancesItemType are built by separate calls; neither
     * contains the other when first made.
     */
    public RebootInstancesInfoType createRebootInstancesInfoType() {
        return new RebootInstancesInfoType();
    }

    public DeleteSnapshot createDeleteSnapshot() {
        return new DeleteSnapshot();
    }

    public PurchaseReservedInstancesOffering createPurchaseReservedInstancesOffering() {
        return new PurchaseReservedInstancesOffering();
    }

    public AllocateAddress createAllocateAddress() {
        return new AllocateAddress();
    }

    public DetachVpnGatewayResponse createDetachVpnGatewayResponse() {
        return new DetachVpnGatewayResponse();
    }

    public DescribeAddressesResponse createDescribeAddressesResponse() {
        return new DescribeAddressesResponse();
    }

    public DeletePlacementGroupResponse createDeletePlacementGroupResponse() {
        return new DeletePlacementGroupResponse();
    }

    public CancelSpotInstanceRequestsResponse createCancelSpotInstanceRequestsResponse() {
        return new CancelSpotInstanceRequestsResponse();
    }

    public AttachVolumeResponse createAttachVolumeResponse() {
        return new AttachVolumeResponse();
    }

    public VerifyProductSubscriptionByTokensResult createVerifyProductSubscriptionByTokensResult() {
        return new VerifyProductSubscriptionByTokensResult();
    }

    public RegisterImage createRegisterImage() {
        return new RegisterImage();
    }

    public ResourceIdSetItemType createResourceIdSetItemType() {
        return new ResourceIdSetItemType();
    }

    public ImportKeyPairResponse createImportKeyPairResponse() {
        return new ImportKeyPairResponse();
    }

    public DhcpValueSetType createDhcpValueSetType() {
        return new DhcpValueSetType();
    }

    /**
     * DescribePlacementGroupItemType uses the singular Group, while
     * DescribePlacementGroupsInfoType and DescribePlacementGroups use the plural.
     */
    public DescribePlacementGroupItemType createDescribePlacementGroupItemType() {
        return new DescribePlacementGroupItemType();
    }

    public ProductCodeListType createProductCodeListType() {
        return new ProductCodeListType();
    }

    public RefreshUserTokenResult createRefreshUserTokenResult() {
        return new RefreshUserTokenResult();
    }

    public DescribeBundleTasksResponse createDescribeBundleTasksResponse() {
        return new DescribeBundleTasksResponse();
    }

    public ImportVolume createImportVolume() {
        return new ImportVolume();
    }

    public DescribeSnapshots createDescribeSnapshots() {
        return new DescribeSnapshots();
    }

    public DescribeSubnetsResponse createDescribeSubnetsResponse() {
        return new DescribeSubnetsResponse();
    }

    public ResetSnapshotAttributeResponse createResetSnapshotAttributeResponse() {
        return new ResetSnapshotAttributeResponse();
    }

    public DescribeAddressesInfoType createDescribeAddressesInfoType() {
        return new DescribeAddressesInfoType();
    }

    public SpotPriceHistorySetItemType createSpotPriceHistorySetItemType() {
        return new SpotPriceHistorySetItemType();
    }

    public ResetImageAttribute createResetImageAttribute() {
        return new ResetImageAttribute();
    }

    /**
     * NullableAttributeBooleanValueType and AttributeBooleanValueType are separate classes,
     * matching the split between the nullable and plain attribute value classes.
     */
    public NullableAttributeBooleanValueType createNullableAttributeBooleanValueType() {
        return new NullableAttributeBooleanValueType();
    }

    public ReservationInfoType createReservationInfoType() {
        return new ReservationInfoType();
    }

    public DescribeReservedInstancesOfferingsResponse createDescribeReservedInstancesOfferingsResponse() {
        return new DescribeReservedInstancesOfferingsResponse();
    }

    public ImportInstanceLaunchSpecificationType createImportInstanceLaunchSpecificationType() {
        return new ImportInstanceLaunchSpecificationType();
    }

    public DescribeInstancesItemType createDescribeInstancesItemType() {
        return new DescribeInstancesItemType();
    }

    public BundleInstance createBundleInstance() {
        return new BundleInstance();
    }

    public DeleteVpnGateway createDeleteVpnGateway() {
        return new DeleteVpnGateway();
    }

    public AttachVpnGatewayResponse createAttachVpnGatewayResponse() {
        return new AttachVpnGatewayResponse();
    }

    /**
     * Response-side monitoring set. It differs from the request-side MonitorInstancesSetType, and
     * its item class MonitorInstancesResponseSetItemType has its own factory.
     */
    public MonitorInstancesResponseSetType createMonitorInstancesResponseSetType() {
        return new MonitorInstancesResponseSetType();
    }

    public ModifySnapshotAttribute createModifySnapshotAttribute() {
        return new ModifySnapshotAttribute();
    }

    public DescribeSubnets createDescribeSubnets() {
        return new DescribeSubnets();
    }

    public DescribeSnapshotsRestorableBySetType createDescribeSnapshotsRestorableBySetType() {
        return new DescribeSnapshotsRestorableBySetType();
    }

    public DescribeConversionTasksResponse createDescribeConversionTasksResponse() {
        return new DescribeConversionTasksResponse();
    }

    /**
     * IpPermissionType and IpPermissionSetType are built separately. The IP range classes, used
     * alongside them by name, have factories of their own.
     */
    public IpPermissionType createIpPermissionType() {
        return new IpPermissionType();
    }

    public CreateVpnConnectionResponse createCreateVpnConnectionResponse() {
        return new CreateVpnConnectionResponse();
    }

    public CancelSpotInstanceRequests createCancelSpotInstanceRequests() {
        return new CancelSpotInstanceRequests();
    }

    public DeleteKeyPairResponse createDeleteKeyPairResponse() {
        return new DeleteKeyPairResponse();
    }

    public DeregisterImageResponse createDeregisterImageResponse() {
        return new DeregisterImageResponse();
    }

    public VpnConnectionType createVpnConnectionType() {
        return new VpnConnectionType();
    }

    public DescribeLicenses createDescribeLicenses() {
        return new DescribeLicenses();
    }

    public RunningInstancesSetType createRunningInstancesSetType() {
        return new RunningInstancesSetType();
    }

    public DescribeVolumes createDescribeVolumes() {
        return new DescribeVolumes();
    }

    /**
     * LicenseSetItemType, LicenseSetType, LicenseIdSetType, LicenseIdSetItemType,
     * LicenseCapacitySetType and LicenseCapacitySetItemType are six distinct license classes.
     */
    public LicenseSetItemType createLicenseSetItemType() {
        return new LicenseSetItemType();
    }

    public RebootInstances createRebootInstances() {
        return new RebootInstances();
    }

    public DescribeKeyPairsInfoType createDescribeKeyPairsInfoType() {
        return new DescribeKeyPairsInfoType();
    }

    public SecurityGroupSetType createSecurityGroupSetType() {
        return new SecurityGroupSetType();
    }

    public AttachmentType createAttachmentType() {
        return new AttachmentType();
    }

    public ConversionTaskIdSetType createConversionTaskIdSetType() {
        return new ConversionTaskIdSetType();
    }

    /**
     * EbsBlockDeviceType, InstanceEbsBlockDeviceType and EbsInstanceBlockDeviceMappingResponseType
     * are three separate EBS classes. Their word order differs, so copy the exact name.
     */
    public EbsBlockDeviceType createEbsBlockDeviceType() {
        return new EbsBlockDeviceType();
    }

    public CreatePlacementGroup createCreatePlacementGroup() {
        return new CreatePlacementGroup();
    }

    public DescribeKeyPairsResponse createDescribeKeyPairsResponse() {
        return new DescribeKeyPairsResponse();
    }

    /**
     * GroupItemType and GroupSetType come from separate methods and are unrelated to the
     * security-group classes as far as this code shows.
     */
    public GroupItemType createGroupItemType() {
        return new GroupItemType();
    }

    public ModifySnapshotAttributeResponse createModifySnapshotAttributeResponse() {
        return new ModifySnapshotAttributeResponse();
    }

    public ResourceIdSetType createResourceIdSetType() {
        return new ResourceIdSetType();
    }

    public DescribeVpcsResponse createDescribeVpcsResponse() {
        return new DescribeVpcsResponse();
    }

    public InstanceBlockDeviceMappingResponseItemType createInstanceBlockDeviceMappingResponseItemType() {
        return new InstanceBlockDeviceMappingResponseItemType();
    }

    public AvailabilityZoneSetType createAvailabilityZoneSetType() {
        return new AvailabilityZoneSetType();
    }

    public CreateVolumePermissionOperationType createCreateVolumePermissionOperationType() {
        return new CreateVolumePermissionOperationType();
    }

    public LicenseSetType createLicenseSetType() {
        return new LicenseSetType();
    }

    public DescribeSnapshotsOwnersType createDescribeSnapshotsOwnersType() {
        return new DescribeSnapshotsOwnersType();
    }

    public ReleaseAddress createReleaseAddress() {
        return new ReleaseAddress();
    }

    public CreateVolumePermissionListType createCreateVolumePermissionListType() {
        return new CreateVolumePermissionListType();
    }

    public BundleInstanceTasksSetType createBundleInstanceTasksSetType() {
        return new BundleInstanceTasksSetType();
    }

    public DeleteVpc createDeleteVpc() {
        return new DeleteVpc();
    }

    public RebootInstancesItemType createRebootInstancesItemType() {
        return new RebootInstancesItemType();
    }

    public DescribeSpotDatafeedSubscriptionResponse createDescribeSpotDatafeedSubscriptionResponse() {
        return new DescribeSpotDatafeedSubscriptionResponse();
    }

    /**
     * Offerings response item class. DescribeReservedInstancesOfferingsSetItemType, without
     * Response, is a different class with its own factory.
     */
    public DescribeReservedInstancesOfferingsResponseSetItemType createDescribeReservedInstancesOfferingsResponseSetItemType() {
        return new DescribeReservedInstancesOfferingsResponseSetItemType();
    }

    public DeleteSubnetResponse createDeleteSubnetResponse() {
        return new DeleteSubnetResponse();
    }

    public SubnetIdSetItemType createSubnetIdSetItemType() {
        return new SubnetIdSetItemType();
    }

    public ImportInstanceResponse createImportInstanceResponse() {
        return new ImportInstanceResponse();
    }

    public DescribeSpotPriceHistoryResponse createDescribeSpotPriceHistoryResponse() {
        return new DescribeSpotPriceHistoryResponse();
    }

    public AttachVolume createAttachVolume() {
        return new AttachVolume();
    }

    public DescribeReservedInstancesOfferingsSetType createDescribeReservedInstancesOfferingsSetType() {
        return new DescribeReservedInstancesOfferingsSetType();
    }

    /**
     * ImportInstanceVolumeDetailSetType and ImportInstanceVolumeDetailItemType come from separate
     * calls, as do the two ImportInstance and ImportVolume task-details classes.
     */
    public ImportInstanceVolumeDetailSetType createImportInstanceVolumeDetailSetType() {
        return new ImportInstanceVolumeDetailSetType();
    }

    public DescribeReservedInstancesResponse createDescribeReservedInstancesResponse() {
        return new DescribeReservedInstancesResponse();
    }

    public CreateImageResponse createCreateImageResponse() {
        return new CreateImageResponse();
    }

    public MonitorInstancesResponseSetItemType createMonitorInstancesResponseSetItemType() {
        return new MonitorInstancesResponseSetItemType();
    }

    public DescribeRegionsResponse createDescribeRegionsResponse() {
        return new DescribeRegionsResponse();
    }

    public ProductCodeItemType createProductCodeItemType() {
        return new ProductCodeItemType();
    }

    public DescribeImagesResponse createDescribeImagesResponse() {
        return new DescribeImagesResponse();
    }

    /**
     * Builds this package's Error; the bare name resolves to the same-package class, as with
     * createErrorDetail. Don't pass the result to code expecting java.lang.Error, and don't import
     * java.lang.Error into this file.
     */
    public Error createError() {
        return new Error();
    }

    public RunInstances createRunInstances() {
        return new RunInstances();
    }

    public BundleInstanceTaskType createBundleInstanceTaskType() {
        return new BundleInstanceTaskType();
    }

    /**
     * SpotPriceHistorySetType and SpotPriceHistorySetItemType are separate classes with separate
     * factories.
     */
    public SpotPriceHistorySetType createSpotPriceHistorySetType() {
        return new SpotPriceHistorySetType();
    }

    public DescribeVolumesSetItemType createDescribeVolumesSetItemType() {
        return new DescribeVolumesSetItemType();
    }

    public MonitorInstancesSetType createMonitorInstancesSetType() {
        return new MonitorInstancesSetType();
    }

    public DescribeDhcpOptions createDescribeDhcpOptions() {
        return new DescribeDhcpOptions();
    }

    /**
     * Middle level of the Response nesting, between createResponse and createResponseErrorsError.
     * Each level is created independently, so linking them is left to the caller.
     */
    public Response.Errors createResponseErrors() {
        return new Response.Errors();
    }

    public DeleteSecurityGroupResponse createDeleteSecurityGroupResponse() {
        return new DeleteSecurityGroupResponse();
    }

    public DeleteVpnConnection createDeleteVpnConnection() {
        return new DeleteVpnConnection();
    }

    public RunningInstancesItemType createRunningInstancesItemType() {
        return new RunningInstancesItemType();
    }

    public ResetInstanceAttributeResponse createResetInstanceAttributeResponse() {
        return new ResetInstanceAttributeResponse();
    }

    public AttributeBooleanValueType createAttributeBooleanValueType() {
        return new AttributeBooleanValueType();
    }

    public RevokeSecurityGroupIngress createRevokeSecurityGroupIngress() {
        return new RevokeSecurityGroupIngress();
    }

    public AttachVpnGateway createAttachVpnGateway() {
        return new AttachVpnGateway();
    }

    public SubnetSetType createSubnetSetType() {
        return new SubnetSetType();
    }

    /**
     * UserDataType is the scope given to createUserDataTypeData. Its data element is declared only
     * for content inside this type.
     */
    public UserDataType createUserDataType() {
        return new UserDataType();
    }

    public DescribeReservedInstancesResponseSetItemType createDescribeReservedInstancesResponseSetItemType() {
        return new DescribeReservedInstancesResponseSetItemType();
    }

    public DescribeReservedInstancesOfferingsSetItemType createDescribeReservedInstancesOfferingsSetItemType() {
        return new DescribeReservedInstancesOfferingsSetItemType();
    }

    public DeleteSubnet createDeleteSubnet() {
        return new DeleteSubnet();
    }

    public VpnConnectionIdSetType createVpnConnectionIdSetType() {
        return new VpnConnectionIdSetType();
    }

    public InstancePlacementType createInstancePlacementType() {
        return new InstancePlacementType();
    }

    public VpcType createVpcType() {
        return new VpcType();
    }

    public DescribeSnapshotsRestorableByType createDescribeSnapshotsRestorableByType() {
        return new DescribeSnapshotsRestorableByType();
    }

    public AuthorizeSecurityGroupIngress createAuthorizeSecurityGroupIngress() {
        return new AuthorizeSecurityGroupIngress();
    }

    public AssociateDhcpOptions createAssociateDhcpOptions() {
        return new AssociateDhcpOptions();
    }

    public DeleteDhcpOptions createDeleteDhcpOptions() {
        return new DeleteDhcpOptions();
    }

    public ResetImageAttributeResponse createResetImageAttributeResponse() {
        return new ResetImageAttributeResponse();
    }

    public InstanceBlockDeviceMappingResponseType createInstanceBlockDeviceMappingResponseType() {
        return new InstanceBlockDeviceMappingResponseType();
    }

    /**
     * DescribeAvailabilityZonesSetItemType and AvailabilityZoneItemType are different classes for
     * what the names suggest is one zone entry.
     */
    public DescribeAvailabilityZonesSetItemType createDescribeAvailabilityZonesSetItemType() {
        return new DescribeAvailabilityZonesSetItemType();
    }

    public CreateDhcpOptionsResponse createCreateDhcpOptionsResponse() {
        return new CreateDhcpOptionsResponse();
    }

    public BundleInstanceTaskErrorType createBundleInstanceTaskErrorType() {
        return new BundleInstanceTaskErrorType();
    }

    public GetPasswordDataResponse createGetPasswordDataResponse() {
        return new GetPasswordDataResponse();
    }

    public DiskImageDescriptionType createDiskImageDescriptionType() {
        return new DiskImageDescriptionType();
    }

    public EbsInstanceBlockDeviceMappingResponseType createEbsInstanceBlockDeviceMappingResponseType() {
        return new EbsInstanceBlockDeviceMappingResponseType();
    }

    public CreateSubnet createCreateSubnet() {
        return new CreateSubnet();
    }

    public DescribeSpotDatafeedSubscription createDescribeSpotDatafeedSubscription() {
        return new DescribeSpotDatafeedSubscription();
    }

    public ConfirmProductInstanceResponse createConfirmProductInstanceResponse() {
        return new ConfirmProductInstanceResponse();
    }

    public VpnConnectionSetType createVpnConnectionSetType() {
        return new VpnConnectionSetType();
    }

    public DescribePlacementGroups createDescribePlacementGroups() {
        return new DescribePlacementGroups();
    }

    /**
     * InstanceEbsBlockDeviceType starts with Instance, while
     * EbsInstanceBlockDeviceMappingResponseType starts with Ebs. Each is a distinct class.
     */
    public InstanceEbsBlockDeviceType createInstanceEbsBlockDeviceType() {
        return new InstanceEbsBlockDeviceType();
    }

    public ActivateDesktopProductResponse createActivateDesktopProductResponse() {
        return new ActivateDesktopProductResponse();
    }

    public DeactivateLicenseResponse createDeactivateLicenseResponse() {
        return new DeactivateLicenseResponse();
    }

    public DescribeImagesItemType createDescribeImagesItemType() {
        return new DescribeImagesItemType();
    }

    public CreateVpnConnection createCreateVpnConnection() {
        return new CreateVpnConnection();
    }

    public DhcpOptionsIdSetItemType createDhcpOptionsIdSetItemType() {
        return new DhcpOptionsIdSetItemType();
    }

    public DeactivateLicense createDeactivateLicense() {
        return new DeactivateLicense();
    }

    public ModifyImageAttributeResponse createModifyImageAttributeResponse() {
        return new ModifyImageAttributeResponse();
    }

    /**
     * Outer class of Response.Errors and Response.Errors.Error. It is unrelated to
     * ResponseMetadata and ErrorResponse despite the shared word.
     */
    public Response createResponse() {
        return new Response();
    }

    public DescribeSecurityGroupsSetItemType createDescribeSecurityGroupsSetItemType() {
        return new DescribeSecurityGroupsSetItemType();
    }

    public DescribeAddressesResponseInfoType createDescribeAddressesResponseInfoType() {
        return new DescribeAddressesResponseInfoType();
    }

    public StartInstancesResponse createStartInstancesResponse() {
        return new StartInstancesResponse();
    }

    public ConversionTaskType createConversionTaskType() {
        return new ConversionTaskType();
    }

    public CreateSpotDatafeedSubscriptionResponse createCreateSpotDatafeedSubscriptionResponse() {
        return new CreateSpotDatafeedSubscriptionResponse();
    }

    /**
     * DescribeSnapshotsSetItemResponseType differs from DescribeSnapshotsSetItemType, built
     * earlier, only by the trailing Response.
     */
    public DescribeSnapshotsSetItemResponseType createDescribeSnapshotsSetItemResponseType() {
        return new DescribeSnapshotsSetItemResponseType();
    }

    public VpnGatewayIdSetItemType createVpnGatewayIdSetItemType() {
        return new VpnGatewayIdSetItemType();
    }

    public IpRangeItemType createIpRangeItemType() {
        return new IpRangeItemType();
    }

    public VpcIdSetType createVpcIdSetType() {
        return new VpcIdSetType();
    }

    public GroupSetType createGroupSetType() {
        return new GroupSetType();
    }

    public CreateKeyPairResponse createCreateKeyPairResponse() {
        return new CreateKeyPairResponse();
    }

    public BlockDeviceMappingItemType createBlockDeviceMappingItemType() {
        return new BlockDeviceMappingItemType();
    }

    /**
     * CancelSpotInstanceRequestsResponseSetType and its item type come from separate methods; the
     * request class CancelSpotInstanceRequests has a third.
     */
    public CancelSpotInstanceRequestsResponseSetType createCancelSpotInstanceRequestsResponseSetType() {
        return new CancelSpotInstanceRequestsResponseSetType();
    }

    /**
     * LaunchSpecificationResponseType and LaunchSpecificationRequestType are separate classes.
     * ImportInstanceLaunchSpecificationType is a third class, unrelated to both as far as this
     * code shows.
     */
    public LaunchSpecificationResponseType createLaunchSpecificationResponseType() {
        return new LaunchSpecificationResponseType();
    }

    public DeleteCustomerGateway createDeleteCustomerGateway() {
        return new DeleteCustomerGateway();
    }

    public AttachmentSetItemResponseType createAttachmentSetItemResponseType() {
        return new AttachmentSetItemResponseType();
    }

    public SpotDatafeedSubscriptionType createSpotDatafeedSubscriptionType() {
        return new SpotDatafeedSubscriptionType();
    }

    public CreateVpnGateway createCreateVpnGateway() {
        return new CreateVpnGateway();
    }

    public DeleteVolume createDeleteVolume() {
        return new DeleteVolume();
    }

    public AllocateAddressResponse createAllocateAddressResponse() {
        return new AllocateAddressResponse();
    }

    public ActivateLicense createActivateLicense() {
        return new ActivateLicense();
    }

    public DeleteTags createDeleteTags() {
        return new DeleteTags();
    }

    public DescribeImagesExecutableByType createDescribeImagesExecutableByType() {
        return new DescribeImagesExecutableByType();
    }

    public ActivateHostedProductResponse createActivateHostedProductResponse() {
        return new ActivateHostedProductResponse();
    }

    public GetActiveSubscriptionsByPidResponse createGetActiveSubscriptionsByPidResponse() {
        return new GetActiveSubscriptionsByPidResponse();
    }

    public DescribeSpotPriceHistory createDescribeSpotPriceHistory() {
        return new DescribeSpotPriceHistory();
    }

    public RebootInstancesResponse createRebootInstancesResponse() {
        return new RebootInstancesResponse();
    }

    public CreateSubnetResponse createCreateSubnetResponse() {
        return new CreateSubnetResponse();
    }

    public ImportInstanceVolumeDetailItemType createImportInstanceVolumeDetailItemType() {
        return new ImportInstanceVolumeDetailItemType();
    }

    /**
     * EmptyElementType is built like any other class here. Nothing in this class gives it special
     * handling.
     */
    public EmptyElementType createEmptyElementType() {
        return new EmptyElementType();
    }

    public ProductCodesSetItemType createProductCodesSetItemType() {
        return new ProductCodesSetItemType();
    }

    public GetConsoleOutput createGetConsoleOutput() {
        return new GetConsoleOutput();
    }

    public RegionSetType createRegionSetType() {
        return new RegionSetType();
    }

    public DescribeImagesInfoType createDescribeImagesInfoType() {
        return new DescribeImagesInfoType();
    }

    public GetConsoleOutputResponse createGetConsoleOutputResponse() {
        return new GetConsoleOutputResponse();
    }

    public AssociateAddress createAssociateAddress() {
        return new AssociateAddress();
    }

    public DeletePlacementGroup createDeletePlacementGroup() {
        return new DeletePlacementGroup();
    }

    public DescribeVpnConnections createDescribeVpnConnections() {
        return new DescribeVpnConnections();
    }

    public LaunchPermissionOperationType createLaunchPermissionOperationType() {
        return new LaunchPermissionOperationType();
    }

    public DescribeSnapshotsSetType createDescribeSnapshotsSetType() {
        return new DescribeSnapshotsSetType();
    }

    public DescribeReservedInstancesOfferingsResponseSetType createDescribeReservedInstancesOfferingsResponseSetType() {
        return new DescribeReservedInstancesOfferingsResponseSetType();
    }

    public DescribeVpnGateways createDescribeVpnGateways() {
        return new DescribeVpnGateways();
    }

    public ImportInstanceTaskDetailsType createImportInstanceTaskDetailsType() {
        return new ImportInstanceTaskDetailsType();
    }

    public CancelBundleTask createCancelBundleTask() {
        return new CancelBundleTask();
    }

    public DhcpConfigurationItemSetType createDhcpConfigurationItemSetType() {
        return new DhcpConfigurationItemSetType();
    }

    public CustomerGatewayIdSetType createCustomerGatewayIdSetType() {
        return new CustomerGatewayIdSetType();
    }

    public CreateVolume createCreateVolume() {
        return new CreateVolume();
    }

    /**
     * ResponseMetadata is its own class with no nesting under Response.
     */
    public ResponseMetadata createResponseMetadata() {
        return new ResponseMetadata();
    }

    public DescribeImagesExecutableBySetType createDescribeImagesExecutableBySetType() {
        return new DescribeImagesExecutableBySetType();
    }

    public CustomerGatewayType createCustomerGatewayType() {
        return new CustomerGatewayType();
    }

    public PlacementGroupSetType createPlacementGroupSetType() {
        return new PlacementGroupSetType();
    }

    public DescribeVolumesSetType createDescribeVolumesSetType() {
        return new DescribeVolumesSetType();
    }

    public SecurityGroupItemType createSecurityGroupItemType() {
        return new SecurityGroupItemType();
    }

    public VerifyProductSubscriptionByTokensResponse createVerifyProductSubscriptionByTokensResponse() {
        return new VerifyProductSubscriptionByTokensResponse();
    }

    public AttributeValueType createAttributeValueType() {
        return new AttributeValueType();
    }

    public ProductCodesSetType createProductCodesSetType() {
        return new ProductCodesSetType();
    }

    public DescribeSnapshotAttribute createDescribeSnapshotAttribute() {
        return new DescribeSnapshotAttribute();
    }

    public CancelConversionTask createCancelConversionTask() {
        return new CancelConversionTask();
    }

    public TerminateInstances createTerminateInstances() {
        return new TerminateInstances();
    }

    public DiskImageVolumeDescriptionType createDiskImageVolumeDescriptionType() {
        return new DiskImageVolumeDescriptionType();
    }

    public IpPermissionSetType createIpPermissionSetType() {
        return new IpPermissionSetType();
    }

    public DiskImageSetType createDiskImageSetType() {
        return new DiskImageSetType();
    }

    /**
     * DeleteTagsSetType and DeleteTagsSetItemType are distinct from TagSetType, TagSetItemType,
     * ResourceTagSetType and ResourceTagSetItemType.
     */
    public DeleteTagsSetType createDeleteTagsSetType() {
        return new DeleteTagsSetType();
    }

    public InstanceStateType createInstanceStateType() {
        return new InstanceStateType();
    }

    public CreateCustomerGateway createCreateCustomerGateway() {
        return new CreateCustomerGateway();
    }

    public CancelSpotInstanceRequestsResponseSetItemType createCancelSpotInstanceRequestsResponseSetItemType() {
        return new CancelSpotInstanceRequestsResponseSetItemType();
    }

    public UserIdGroupPairSetType createUserIdGroupPairSetType() {
        return new UserIdGroupPairSetType();
    }

    public DescribeConversionTasks createDescribeConversionTasks() {
        return new DescribeConversionTasks();
    }

    public DetachVpnGateway createDetachVpnGateway() {
        return new DetachVpnGateway();
    }

    public DescribeRegionsSetItemType createDescribeRegionsSetItemType() {
        return new DescribeRegionsSetItemType();
    }

    public DisassociateAddressResponse createDisassociateAddressResponse() {
        return new DisassociateAddressResponse();
    }

    public ActivateHostedProduct createActivateHostedProduct() {
        return new ActivateHostedProduct();
    }

    public TagSetType createTagSetType() {
        return new TagSetType();
    }

    public StateReasonType createStateReasonType() {
        return new StateReasonType();
    }

    public LaunchSpecificationRequestType createLaunchSpecificationRequestType() {
        return new LaunchSpecificationRequestType();
    }

    public CreateImage createCreateImage() {
        return new CreateImage();
    }

    public DescribeAddressesResponseItemType createDescribeAddressesResponseItemType() {
        return new DescribeAddressesResponseItemType();
    }

    public GetPasswordData createGetPasswordData() {
        return new GetPasswordData();
    }

    public CreateSecurityGroup createCreateSecurityGroup() {
        return new CreateSecurityGroup();
    }

    /**
     * AvailabilityZoneMessageSetType and AvailabilityZoneMessageType are a separate pair from the
     * zone set and zone item classes.
     */
    public AvailabilityZoneMessageSetType createAvailabilityZoneMessageSetType() {
        return new AvailabilityZoneMessageSetType();
    }

    public DescribeReservedInstancesResponseSetType createDescribeReservedInstancesResponseSetType() {
        return new DescribeReservedInstancesResponseSetType();
    }

    public ResetSnapshotAttribute createResetSnapshotAttribute() {
        return new ResetSnapshotAttribute();
    }

    public RefreshUserTokenResponse createRefreshUserTokenResponse() {
        return new RefreshUserTokenResponse();
    }

    public DeleteTagsSetItemType createDeleteTagsSetItemType() {
        return new DeleteTagsSetItemType();
    }

    public DescribeBundleTasksItemType createDescribeBundleTasksItemType() {
        return new DescribeBundleTasksItemType();
    }

    public CreateSecurityGroupResponse createCreateSecurityGroupResponse() {
        return new CreateSecurityGroupResponse();
    }

    public InstanceLicenseRequestType createInstanceLicenseRequestType() {
        return new InstanceLicenseRequestType();
    }

    public PlacementGroupInfoType createPlacementGroupInfoType() {
        return new PlacementGroupInfoType();
    }

    public SpotInstanceRequestIdSetType createSpotInstanceRequestIdSetType() {
        return new SpotInstanceRequestIdSetType();
    }

    public LicenseCapacitySetType createLicenseCapacitySetType() {
        return new LicenseCapacitySetType();
    }

    public AvailabilityZoneMessageType createAvailabilityZoneMessageType() {
        return new AvailabilityZoneMessageType();
    }

    public InstanceBlockDeviceMappingType createInstanceBlockDeviceMappingType() {
        return new InstanceBlockDeviceMappingType();
    }

    public AvailabilityZoneItemType createAvailabilityZoneItemType() {
        return new AvailabilityZoneItemType();
    }

    public SubnetType createSubnetType() {
        return new SubnetType();
    }

    public SpotInstanceRequestSetItemType createSpotInstanceRequestSetItemType() {
        return new SpotInstanceRequestSetItemType();
    }

    public LicenseCapacitySetItemType createLicenseCapacitySetItemType() {
        return new LicenseCapacitySetItemType();
    }

    public DescribeSpotInstanceRequestsResponse createDescribeSpotInstanceRequestsResponse() {
        return new DescribeSpotInstanceRequestsResponse();
    }

    public DeregisterImage createDeregisterImage() {
        return new DeregisterImage();
    }

    public DescribeInstanceAttribute createDescribeInstanceAttribute() {
        return new DescribeInstanceAttribute();
    }

    public PlacementResponseType createPlacementResponseType() {
        return new PlacementResponseType();
    }

    public RunInstancesResponse createRunInstancesResponse() {
        return new RunInstancesResponse();
    }

    public CreateSpotDatafeedSubscription createCreateSpotDatafeedSubscription() {
        return new CreateSpotDatafeedSubscription();
    }

    public CustomerGatewaySetType createCustomerGatewaySetType() {
        return new CustomerGatewaySetType();
    }

    /**
     * Last plain factory. Everything after this builds a JAXBElement wrapper instead of a bare
     * object.
     */
    public DescribeSnapshotAttributeResponse createDescribeSnapshotAttributeResponse() {
        return new DescribeSnapshotAttributeResponse();
    }

    /**
     * JAXB reads the namespace and name from this annotation and maps that element to
     * MonitorInstancesType. The element name comes from the annotation, not from the class, so the
     * same type can be declared again under another name below.
     */
    @XmlElementDecl(namespace = "http://ec2.amazonaws.com/doc/2010-11-15/", name = "MonitorInstances")
    public JAXBElement<MonitorInstancesType> createMonitorInstances(MonitorInstancesType value) {
        // The null scope makes this a global element, which JAXBElement records as its GlobalScope
        // marker. The name and declared type are non-null constants, so the constructor's argument
        // check never rejects them. A null value is still accepted and stored as is.
        return new JAXBElement<MonitorInstancesType>(_MonitorInstances_QNAME, MonitorInstancesType.class, null, value);
    }

    /**
     * Response counterpart of the declaration above. It uses a different value type,
     * MonitorInstancesResponseType.
     */
    @XmlElementDecl(namespace = "http://ec2.amazonaws.com/doc/2010-11-15/", name = "MonitorInstancesResponse")
    public JAXBElement<MonitorInstancesResponseType> createMonitorInstancesResponse(MonitorInstancesResponseType value) {
        // For example, createMonitorInstancesResponse(r).getName().getLocalPart() is
        // "MonitorInstancesResponse" and getDeclaredType() is MonitorInstancesResponseType.class.
        // The value returned is r itself.
        return new JAXBElement<MonitorInstancesResponseType>(_MonitorInstancesResponse_QNAME, MonitorInstancesResponseType.class, null, value);
    }

    /**
     * Declares a second element name for MonitorInstancesResponseType. The Java value alone cannot
     * say which of the two response elements it belongs to, so it must travel inside this wrapper.
     */
    @XmlElementDecl(namespace = "http://ec2.amazonaws.com/doc/2010-11-15/", name = "UnmonitorInstancesResponse")
    public JAXBElement<MonitorInstancesResponseType> createUnmonitorInstancesResponse(MonitorInstancesResponseType value) {
        // Differs from createMonitorInstancesResponse only in the QName. For the same r,
        // getName().getLocalPart() is "UnmonitorInstancesResponse" while getDeclaredType() stays
        // MonitorInstancesResponseType.class.
        return new JAXBElement<MonitorInstancesResponseType>(_UnmonitorInstancesResponse_QNAME, MonitorInstancesResponseType.class, null, value);
    }

    /**
     * Second element name for MonitorInstancesType, mirroring the response pair. Calling
     * createMonitorInstances by mistake writes the other element with identical content.
     */
    @XmlElementDecl(namespace = "http://ec2.amazonaws.com/doc/2010-11-15/", name = "UnmonitorInstances")
    public JAXBElement<MonitorInstancesType> createUnmonitorInstances(MonitorInstancesType value) {
        // Global scope again. Only _UnmonitorInstances_QNAME separates this wrapper from
        // createMonitorInstances for the same value.
        return new JAXBElement<MonitorInstancesType>(_UnmonitorInstances_QNAME, MonitorInstancesType.class, null, value);
    }

    /**
     * The only declaration here with a scope. The "data" element is recognized only inside
     * UserDataType content, so elsewhere, or at the top level, it is not mapped by this
     * declaration.
     */
    @XmlElementDecl(namespace = "http://ec2.amazonaws.com/doc/2010-11-15/", name = "data", scope = UserDataType.class)
    public JAXBElement<String> createUserDataTypeData(String value) {
        // The declared type is String.class and the scope is UserDataType.class, so the result's
        // getScope() returns UserDataType.class and isGlobalScope() is false. For example,
        // createUserDataTypeData("abc").getValue() returns "abc".
        return new JAXBElement<String>(_UserDataTypeData_QNAME, String.class, UserDataType.class, value);
    }

}
