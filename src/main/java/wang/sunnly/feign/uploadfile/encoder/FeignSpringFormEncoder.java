package wang.sunnly.feign.uploadfile.encoder;

import feign.form.spring.SpringFormEncoder;

/**
 * @Description 以 multipart/form-data 发送 MultipartFile 的编码器
 */
public class FeignSpringFormEncoder extends SpringFormEncoder {
}
