/*
 * Drives the OBS endpoints end to end through MockMvc against the full Spring context, then reads
 * objects back through ObsUtil to compare stored bytes. Each test posts JSON and checks either the
 * Result's data URL or the HTTP status.
 */
package uml.tech.bigdata;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.obs.services.exception.ObsException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import uml.tech.bigdata.util.ObsUtil;

// 经OBS替身(stubs/obs.sh)
@SpringBootTest
@AutoConfigureMockMvc
class ObsJobsTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    ObsUtil obsUtil;

    /**
     * Every request is a JSON POST, so the request bodies bind and are validated.
     */
    ResultActions send(String path, String json) throws Exception {
        return mvc.perform(post(path).contentType("application/json").content(json));
    }

    @Test
    void uploadThenDownload() throws Exception {
        // The test expects hex 48656c6c6f to be stored as the bytes of "Hello"; the returned URL
        // encodes the slash in the object name as %2F.
        send("/obs/upload", "{\"content\":\"48656c6c6f\",\"fileName\":\"t/hello.txt\"}")
                .andExpect(content().json("{\"data\":\"http://127.0.0.1:9000/bigdata/t%2Fhello.txt\"}"));
        assertArrayEquals("Hello".getBytes(), obsUtil.downloadFile("t/hello.txt"));
        // Reading a name that was never uploaded must throw ObsException rather than return null
        // or an empty array.
        assertThrows(ObsException.class, () -> obsUtil.downloadFile("t/missing.txt"));
    }

    @Test
    void localUpload() throws Exception {
        // The file lies in the default temporary directory, which the endpoint accepts; the
        // pom.xml request below expects 400.
        Path file = Files.writeString(Files.createTempFile("obs", ".txt"), "local");
        send("/obs/localUpload", "{\"filePath\":\"" + file + "\",\"fileName\":\"t/local.txt\"}")
                .andExpect(content().json("{\"data\":\"http://127.0.0.1:9000/bigdata/t%2Flocal.txt\"}"));
        assertArrayEquals("local".getBytes(), obsUtil.downloadFile("t/local.txt"));
        // 临时目录外的文件
        send("/obs/localUpload", "{\"filePath\":\"" + Path.of("pom.xml").toAbsolutePath() + "\",\"fileName\":\"t/pom.xml\"}")
                .andExpect(status().isBadRequest());
    }

    @Test
    void blankFieldAnswers400() throws Exception {
        // An empty fileName alone gives 400, even with valid content.
        send("/obs/upload", "{\"content\":\"48\",\"fileName\":\"\"}").andExpect(status().isBadRequest());
        // A single space counts as blank under @NotBlank, so whitespace-only paths are rejected
        // too.
        send("/obs/localUpload", "{\"filePath\":\" \",\"fileName\":\"x\"}").andExpect(status().isBadRequest());
    }
}
