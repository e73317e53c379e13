/*
 * Declares a Spring configuration that component-scans the uploadfile package and publishes a
 * FeignSpringFormEncoder as the context's Encoder bean.
 */
package wang.sunnly.feign.uploadfile.config;

import feign.codec.Encoder;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import wang.sunnly.feign.uploadfile.encoder.FeignSpringFormEncoder;

/**
 * @Description 配置
 */
@Configuration
@ComponentScan("wang.sunnly.feign.uploadfile")
public class FeignSupportConfig {

    @Bean
    public Encoder feignFormEncoder(){

        // Spring calls this once, so the encoder is a shared singleton.
        return new  FeignSpringFormEncoder();
    }
}
