/*
 * Starts UploadExample against a MockWebServer and checks the two multipart requests sent at
 * startup, plus two failure cases of the upload helpers. The server's address serves as upload.url
 * and as the simple-discovery instance for service "upload".
 */
package wang.sunnly.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.nio.file.Files;
import java.nio.file.Path;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import wang.sunnly.feign.uploadfile.utils.*;

class UploadExampleTest {

    @Test
    void uploadsTheFirstFileThroughBothClients() throws Exception {
        // A file that does not exist must make getMultipartFile throw; the exception type is not
        // checked.
        assertThatThrownBy(() -> new MacroFileUtils().getMultipartFile(Path.of("missing").toFile()));
        try (MockWebServer server = new MockWebServer()) {
            // There is one JSON "{}" response for each of the two expected requests, one per
            // client.
            for (int i = 0; i < 2; i++) {
                server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{}"));
            }
            String url = "http://localhost:" + server.getPort();
            // run executes during startup, so both uploads happen before this returns. README.md
            // and pom.xml are the non-option arguments.
            try (ConfigurableApplicationContext context = SpringApplication.run(UploadExample.class, "--upload.url=" + url,
                    "--spring.cloud.discovery.client.simple.instances.upload[0].uri=" + url, "README.md", "pom.xml")) {
                for (int i = 0; i < 2; i++) {
                    // takeRequest waits until the next request arrives.
                    RecordedRequest request = server.takeRequest();
                    assertThat(request.getHeader("Content-Type")).startsWith("multipart/form-data");
                    // Both requests must carry README.md as part "file" and must not include
                    // pom.xml's content.
                    assertThat(request.getBody().readUtf8())
                            .contains("name=\"file\"; filename=\"README.md\"", Files.readString(Path.of("README.md")))
                            .doesNotContain(Files.readString(Path.of("pom.xml")));
                }
                // Only "upload" has a discovery instance, so asking for "unknown" must throw a
                // RuntimeException with message "服务不存在".
                assertThatThrownBy(() -> context.getBean(MacroFeignUtils.class)
                        .getFeignService(UploadExample.PlainUploadClient.class, "unknown"))
                        .isInstanceOf(RuntimeException.class).hasMessage("服务不存在");
            }
        }
    }
}
