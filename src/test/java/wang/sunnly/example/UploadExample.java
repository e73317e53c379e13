/*
 * Spring Boot app that, once started, turns its command-line file names into multipart uploads
 * sent through two Feign clients and prints each response map. The first call goes through the
 * declarative UploadClient at the upload.url address. The second builds PlainUploadClient at run
 * time through MacroFeignUtils using the service name "upload", and passes it every given file.
 */
package wang.sunnly.example;

import java.io.File;
import java.util.Map;

import javax.annotation.Resource;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

import wang.sunnly.feign.uploadfile.config.FeignSupportConfig;
import wang.sunnly.feign.uploadfile.utils.MacroFeignUtils;
import wang.sunnly.feign.uploadfile.utils.MacroFileUtils;
import wang.sunnly.nacos.support.monitor.service.NacosRegistrateService;

/**
 * @Description 上传示例
 */
@SpringBootApplication
@EnableFeignClients
@Import({FeignSupportConfig.class, NacosRegistrateService.class})
public class UploadExample implements ApplicationRunner {

    // The address comes from the upload.url property and FeignSupportConfig configures the client.
    // The consumes value makes the request multipart/form-data, and @RequestPart names the part
    // "file".
    @FeignClient(name = "upload", url = "${upload.url}", configuration = FeignSupportConfig.class)
    public interface UploadClient {
        @PostMapping(value = "/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
        Map<String, Object> upload(@RequestPart("file") MultipartFile file);
    }

    // It uses Feign's own annotations and has no @FeignClient, so @EnableFeignClients does not
    // register it; run gets an instance from MacroFeignUtils instead.
    public interface PlainUploadClient {
        @RequestLine("POST /upload")
        @Headers("Content-Type: multipart/form-data")
        Map<String, Object> upload(@Param("file") MultipartFile file);
    }

    // This is the proxy that @EnableFeignClients creates for UploadClient.
    @Resource
    UploadClient uploadClient;

    @Resource
    MacroFileUtils macroFileUtils;

    @Resource
    MacroFeignUtils macroFeignUtils;

    public static void main(String[] args) {
        SpringApplication.run(UploadExample.class, args);
    }

    @Override
    public void run(ApplicationArguments args) {
        // Each non-option argument becomes a File, so "README.md pom.xml --x=1" gives two files.
        // With no such argument, files[0] throws ArrayIndexOutOfBoundsException.
        File[] files = args.getNonOptionArgs().stream().map(File::new).toArray(File[]::new);
        // Only the first file goes through the declarative client.
        System.out.println(uploadClient.upload(macroFileUtils.getMultipartFile(files[0])));
        // The whole array, not just the first file, is handed to getMultipartFile for the second
        // client.
        System.out.println(macroFeignUtils.getFeignService(PlainUploadClient.class, "upload")
                .upload(macroFileUtils.getMultipartFile(files)));
    }
}
