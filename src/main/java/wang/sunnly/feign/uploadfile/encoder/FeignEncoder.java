/*
 * Spring form encoder that hands non-form bodies to Jackson for JSON.
 */
package wang.sunnly.feign.uploadfile.encoder;

import feign.form.spring.SpringFormEncoder;
import feign.jackson.JacksonEncoder;

/**
 * @Description 表单与 JSON 编码器
 */
public class FeignEncoder extends SpringFormEncoder {

    public FeignEncoder() {
        super(new JacksonEncoder());
    }
}
