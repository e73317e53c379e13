/*
 * Creates a typed Feign client for a named service by looking up its base URL from the Nacos
 * registration service, then building a client with Jackson response decoding and FeignEncoder
 * request encoding; a missing URL raises an exception instead.
 */
package wang.sunnly.feign.uploadfile.utils;

import feign.Feign;
import feign.jackson.JacksonDecoder;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

import wang.sunnly.feign.uploadfile.encoder.FeignEncoder;
import wang.sunnly.nacos.support.monitor.service.NacosRegistrateService;

/**
 * Builds Feign clients for services resolved through Nacos.
 */
@Component
public class MacroFeignUtils {

    @Resource
    NacosRegistrateService nacosRegistrateService;

    public <T> T getFeignService(Class<T> tClass,String serviceName){

        String serviceUrl = nacosRegistrateService.getUri(serviceName);
        // Null, empty or whitespace-only URLs all fall through to the exception.
        if(StringUtils.isNotBlank(serviceUrl)){
            Feign.Builder builder = Feign.builder().decoder(new JacksonDecoder())
                    .encoder(new FeignEncoder());
            return  builder.target(tClass,serviceUrl);
        }else{
           throw new RuntimeException("服务不存在");
        }

    }

}
