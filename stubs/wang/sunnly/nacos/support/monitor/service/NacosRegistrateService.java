// Stand-in for the Nacos support library's NacosRegistrateService, which no registry serves:
// it resolves a service's address through Spring Cloud's DiscoveryClient.
package wang.sunnly.nacos.support.monitor.service;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.stereotype.Service;

@Service
public class NacosRegistrateService {

    @Resource
    DiscoveryClient discoveryClient;

    public String getUri(String serviceName) {
        List<ServiceInstance> instances = discoveryClient.getInstances(serviceName);
        return instances.isEmpty() ? null : instances.get(0).getUri().toString();
    }
}
