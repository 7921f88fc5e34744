/*
 * Registers the load-balancer binding classes of this package with JAXB and gives code a way to
 * build them. A JAXB context created over this package reads this @XmlRegistry class and treats
 * each method whose name begins with create as naming a bound class through its return type. Every
 * method takes no arguments and returns a freshly constructed object. The factory holds no state
 * and caches nothing, so the methods can be called in any order and two calls never yield the same
 * instance.
 */
package com.cymelia.amazonws.typica.loadbalance.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * The factory has no fields, so sharing one instance or making a new one per use gives the
     * same results.
     */
    public ObjectFactory() {
    }

    /**
     * Renaming any of these methods so it no longer begins with create would drop its return type
     * from what JAXB picks up through this registry.
     */
    public ErrorResponse createErrorResponse() {
        return new ErrorResponse();
    }

    public DeleteLoadBalancer createDeleteLoadBalancer() {
        return new DeleteLoadBalancer();
    }

    public DescribeLoadBalancersResponse createDescribeLoadBalancersResponse() {
        return new DescribeLoadBalancersResponse();
    }

    public ConfigureHealthCheckResponse createConfigureHealthCheckResponse() {
        return new ConfigureHealthCheckResponse();
    }

    public DescribeInstanceHealthResponse createDescribeInstanceHealthResponse() {
        return new DescribeInstanceHealthResponse();
    }

    public DeleteLoadBalancerResponse createDeleteLoadBalancerResponse() {
        return new DeleteLoadBalancerResponse();
    }

    public CreateLoadBalancerResponse createCreateLoadBalancerResponse() {
        return new CreateLoadBalancerResponse();
    }

    public RegisterInstancesWithLoadBalancerResponse createRegisterInstancesWithLoadBalancerResponse() {
        return new RegisterInstancesWithLoadBalancerResponse();
    }

    public DisableAvailabilityZonesForLoadBalancer createDisableAvailabilityZonesForLoadBalancer() {
        return new DisableAvailabilityZonesForLoadBalancer();
    }

    public AvailabilityZones createAvailabilityZones() {
        return new AvailabilityZones();
    }

    public RegisterInstancesWithLoadBalancerResult createRegisterInstancesWithLoadBalancerResult() {
        return new RegisterInstancesWithLoadBalancerResult();
    }

    public ConfigureHealthCheckResult createConfigureHealthCheckResult() {
        return new ConfigureHealthCheckResult();
    }

    public InstanceStates createInstanceStates() {
        return new InstanceStates();
    }

    public Listeners createListeners() {
        return new Listeners();
    }

    public EnableAvailabilityZonesForLoadBalancerResponse createEnableAvailabilityZonesForLoadBalancerResponse() {
        return new EnableAvailabilityZonesForLoadBalancerResponse();
    }

    public DescribeLoadBalancersResult createDescribeLoadBalancersResult() {
        return new DescribeLoadBalancersResult();
    }

    public ResponseMetadata createResponseMetadata() {
        return new ResponseMetadata();
    }
    
    public DescribeInstanceHealth createDescribeInstanceHealth() {
    	return new DescribeInstanceHealth();
    }

    public DisableAvailabilityZonesForLoadBalancerResponse createDisableAvailabilityZonesForLoadBalancerResponse() {
        return new DisableAvailabilityZonesForLoadBalancerResponse();
    }

    public CreateLoadBalancer createCreateLoadBalancer() {
        return new CreateLoadBalancer();
    }

    public DeregisterInstancesFromLoadBalancer createDeregisterInstancesFromLoadBalancer() {
        return new DeregisterInstancesFromLoadBalancer();
    }

    /**
     * Error here resolves to this package's own Error class, not java.lang.Error, because a type
     * in the same package shadows the implicit java.lang import; the Error.Detail type built below
     * confirms which class is meant. An explicit import of java.lang.Error would change what this
     * method builds.
     */
    public Error createError() {
        return new Error();
    }

    public EnableAvailabilityZonesForLoadBalancer createEnableAvailabilityZonesForLoadBalancer() {
        return new EnableAvailabilityZonesForLoadBalancer();
    }

    public LoadBalancerDescription createLoadBalancerDescription() {
        return new LoadBalancerDescription();
    }

    public LoadBalancerNames createLoadBalancerNames() {
        return new LoadBalancerNames();
    }

    public DeleteLoadBalancerResult createDeleteLoadBalancerResult() {
        return new DeleteLoadBalancerResult();
    }

    /**
     * Error.Detail is created without any enclosing Error instance, so it is a static nested class
     * and the returned Detail is not tied to a particular Error.
     */
    public Error.Detail createErrorDetail() {
        return new Error.Detail();
    }

    public ConfigureHealthCheck createConfigureHealthCheck() {
        return new ConfigureHealthCheck();
    }

    public InstanceState createInstanceState() {
        return new InstanceState();
    }

    public Instance createInstance() {
        return new Instance();
    }

    public CreateLoadBalancerResult createCreateLoadBalancerResult() {
        return new CreateLoadBalancerResult();
    }

    public DescribeInstanceHealthResult createDescribeInstanceHealthResult() {
        return new DescribeInstanceHealthResult();
    }

    public DescribeLoadBalancers createDescribeLoadBalancers() {
        return new DescribeLoadBalancers();
    }

    public RegisterInstancesWithLoadBalancer createRegisterInstancesWithLoadBalancer() {
        return new RegisterInstancesWithLoadBalancer();
    }

    public DeregisterInstancesFromLoadBalancerResponse createDeregisterInstancesFromLoadBalancerResponse() {
        return new DeregisterInstancesFromLoadBalancerResponse();
    }

    public DisableAvailabilityZonesForLoadBalancerResult createDisableAvailabilityZonesForLoadBalancerResult() {
        return new DisableAvailabilityZonesForLoadBalancerResult();
    }
    
    public HealthCheck createHealthCheck() {
    	return new HealthCheck();
    }

    public EnableAvailabilityZonesForLoadBalancerResult createEnableAvailabilityZonesForLoadBalancerResult() {
        return new EnableAvailabilityZonesForLoadBalancerResult();
    }

    public DeregisterInstancesFromLoadBalancerResult createDeregisterInstancesFromLoadBalancerResult() {
        return new DeregisterInstancesFromLoadBalancerResult();
    }

    public LoadBalancerDescriptions createLoadBalancerDescriptions() {
        return new LoadBalancerDescriptions();
    }

    public Listener createListener() {
        return new Listener();
    }

    /**
     * The order of the methods carries no meaning, because the registry is read as a set of return
     * types, so a new bound class can be added anywhere in the class.
     */
    public Instances createInstances() {
        return new Instances();
    }

}
