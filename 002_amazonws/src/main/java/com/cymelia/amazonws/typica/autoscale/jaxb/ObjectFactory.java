/*
 * Registers the auto scaling XML binding classes with JAXB and hands out new instances of them.
 * The class carries no state: each create method just calls the matching no-argument constructor
 * and returns the result, so callers own every object they get and no two calls share one. When a
 * context is built from this package, JAXB reads the return types of these methods to learn which
 * classes belong to it. What counts is the set of methods, not their order, and no method depends
 * on another.
 */
package com.cymelia.amazonws.typica.autoscale.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    
    /**
     * This public no-argument constructor lets JAXB create the registry reflectively. Nothing in
     * the class changes between calls, so one instance can be shared by any number of callers.
     */
    public ObjectFactory() {
    }

    
    /**
     * Like every method below, this returns a new object built by its no-argument constructor.
     * Whatever that constructor sets up is all the object holds, and the caller fills in the rest
     * before marshalling.
     */
    public LoadBalancerNames createLoadBalancerNames() {
        return new LoadBalancerNames();
    }

    
    public CreateLaunchConfiguration createCreateLaunchConfiguration() {
        return new CreateLaunchConfiguration();
    }

    
    public DescribeLaunchConfigurationsResult createDescribeLaunchConfigurationsResult() {
        return new DescribeLaunchConfigurationsResult();
    }

    
    public DescribeAutoScalingGroups createDescribeAutoScalingGroups() {
        return new DescribeAutoScalingGroups();
    }

    
    public DescribeAutoScalingGroupsResponse createDescribeAutoScalingGroupsResponse() {
        return new DescribeAutoScalingGroupsResponse();
    }

    
    public ResponseMetadata createResponseMetadata() {
        return new ResponseMetadata();
    }

    
    public AvailabilityZones createAvailabilityZones() {
        return new AvailabilityZones();
    }

    
    public AutoScalingGroupNames createAutoScalingGroupNames() {
        return new AutoScalingGroupNames();
    }

    
    public DeleteLaunchConfiguration createDeleteLaunchConfiguration() {
        return new DeleteLaunchConfiguration();
    }

    
    public CreateOrUpdateScalingTriggerResponse createCreateOrUpdateScalingTriggerResponse() {
        return new CreateOrUpdateScalingTriggerResponse();
    }

    
    public CreateAutoScalingGroupResponse createCreateAutoScalingGroupResponse() {
        return new CreateAutoScalingGroupResponse();
    }

    
    public CreateLaunchConfigurationResponse createCreateLaunchConfigurationResponse() {
        return new CreateLaunchConfigurationResponse();
    }

    
    /**
     * This method builds Detail without an enclosing Error instance, so Detail must be a static
     * nested class of Error. The qualified name Error.Detail is the return type JAXB sees here.
     */
    public Error.Detail createErrorDetail() {
        return new Error.Detail();
    }

    
    public DescribeScalingActivitiesResult createDescribeScalingActivitiesResult() {
        return new DescribeScalingActivitiesResult();
    }

    
    public CreateAutoScalingGroup createCreateAutoScalingGroup() {
        return new CreateAutoScalingGroup();
    }

    
    public Triggers createTriggers() {
        return new Triggers();
    }

    
    public Dimensions createDimensions() {
        return new Dimensions();
    }

    
    public DescribeScalingActivities createDescribeScalingActivities() {
        return new DescribeScalingActivities();
    }

    
    public UpdateAutoScalingGroupResponse createUpdateAutoScalingGroupResponse() {
        return new UpdateAutoScalingGroupResponse();
    }

    
    public TerminateInstanceInAutoScalingGroup createTerminateInstanceInAutoScalingGroup() {
        return new TerminateInstanceInAutoScalingGroup();
    }

    
    public SetDesiredCapacityResponse createSetDesiredCapacityResponse() {
        return new SetDesiredCapacityResponse();
    }

    
    public DescribeLaunchConfigurationsResponse createDescribeLaunchConfigurationsResponse() {
        return new DescribeLaunchConfigurationsResponse();
    }

    
    public DeleteAutoScalingGroup createDeleteAutoScalingGroup() {
        return new DeleteAutoScalingGroup();
    }

    
    public UpdateAutoScalingGroup createUpdateAutoScalingGroup() {
        return new UpdateAutoScalingGroup();
    }

    
    public Instances createInstances() {
        return new Instances();
    }

    
    public LaunchConfiguration createLaunchConfiguration() {
        return new LaunchConfiguration();
    }

    
    public Instance createInstance() {
        return new Instance();
    }

    
    public DescribeTriggersResult createDescribeTriggersResult() {
        return new DescribeTriggersResult();
    }

    
    public Activity createActivity() {
        return new Activity();
    }

    
    public BlockDeviceMappings createBlockDeviceMappings() {
        return new BlockDeviceMappings();
    }

    
    public DescribeTriggersResponse createDescribeTriggersResponse() {
        return new DescribeTriggersResponse();
    }

    
    public TerminateInstanceInAutoScalingGroupResponse createTerminateInstanceInAutoScalingGroupResponse() {
        return new TerminateInstanceInAutoScalingGroupResponse();
    }

    
    public Activities createActivities() {
        return new Activities();
    }

    
    /**
     * Inside this package the simple name Error means the package's own Error class, which shadows
     * java.lang.Error from the implicit import. Code outside the package that does not import or
     * qualify it gets java.lang.Error instead.
     */
    public Error createError() {
        return new Error();
    }

    
    public SetDesiredCapacity createSetDesiredCapacity() {
        return new SetDesiredCapacity();
    }

    
    public Dimension createDimension() {
        return new Dimension();
    }

    
    public SecurityGroups createSecurityGroups() {
        return new SecurityGroups();
    }

    
    public LaunchConfigurationNames createLaunchConfigurationNames() {
        return new LaunchConfigurationNames();
    }

    
    public CreateOrUpdateScalingTrigger createCreateOrUpdateScalingTrigger() {
        return new CreateOrUpdateScalingTrigger();
    }

    
    public LaunchConfigurations createLaunchConfigurations() {
        return new LaunchConfigurations();
    }

    
    public ActivityIds createActivityIds() {
        return new ActivityIds();
    }

    
    public AutoScalingGroup createAutoScalingGroup() {
        return new AutoScalingGroup();
    }

    
    public Trigger createTrigger() {
        return new Trigger();
    }

    
    public ErrorResponse createErrorResponse() {
        return new ErrorResponse();
    }

    
    public DescribeLaunchConfigurations createDescribeLaunchConfigurations() {
        return new DescribeLaunchConfigurations();
    }

    
    public DescribeTriggers createDescribeTriggers() {
        return new DescribeTriggers();
    }

    
    public TerminateInstanceInAutoScalingGroupResult createTerminateInstanceInAutoScalingGroupResult() {
        return new TerminateInstanceInAutoScalingGroupResult();
    }

    
    /**
     * AutoScalingGroups and AutoScalingGroup come from separate methods, and none of these methods
     * links objects to each other. A caller building a list fills the container object itself.
     */
    public AutoScalingGroups createAutoScalingGroups() {
        return new AutoScalingGroups();
    }

    
    public DeleteAutoScalingGroupResponse createDeleteAutoScalingGroupResponse() {
        return new DeleteAutoScalingGroupResponse();
    }

    
    public BlockDeviceMapping createBlockDeviceMapping() {
        return new BlockDeviceMapping();
    }

    
    public DeleteTrigger createDeleteTrigger() {
        return new DeleteTrigger();
    }

    
    public DeleteTriggerResponse createDeleteTriggerResponse() {
        return new DeleteTriggerResponse();
    }

    
    public DescribeScalingActivitiesResponse createDescribeScalingActivitiesResponse() {
        return new DescribeScalingActivitiesResponse();
    }

    
    public DeleteLaunchConfigurationResponse createDeleteLaunchConfigurationResponse() {
        return new DeleteLaunchConfigurationResponse();
    }

    
    /**
     * A class added to this package needs a create method like this one if JAXB is to learn of it
     * through this registry, unless something else brings it into the context.
     */
    public DescribeAutoScalingGroupsResult createDescribeAutoScalingGroupsResult() {
        return new DescribeAutoScalingGroupsResult();
    }

}
