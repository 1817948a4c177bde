/*
 * Wraps an injected ObsClient to put and get objects in the bucket named by obs.bucket. Uploads
 * send either a local file or an in-memory byte array under the given object key, and return the
 * URL from the put result. The download reads a whole object into a byte array.
 */
package uml.tech.bigdata.util;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.obs.services.ObsClient;
import com.obs.services.model.ObsObject;
import com.obs.services.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ObsUtil {

    final ObsClient obsClient;

    Log log = LogFactory.get();

    @Value("${obs.bucket}")
    public String BUCKET;

    public ObsUtil(ObsClient obsClient) {
        this.obsClient = obsClient;
    }

    /**
     * 直接上传文件
     */
    public String uploadFile(String filePath, String fileName) {
        File file = new File(filePath);
        PutObjectResult result = obsClient.putObject(BUCKET, fileName, file);
        log.info("OBS上传文件名:{},地址:{}", fileName, result.getObjectUrl());
        return result.getObjectUrl();
    }

    /**
     * 直接写入字节流
     */
    public String uploadBytes(byte[] bytes, String fileName) {
        // Wrapping the array as a stream lets it go through the stream form of putObject.
        InputStream inputStream = new ByteArrayInputStream(bytes);
        PutObjectResult result = obsClient.putObject(BUCKET, fileName, inputStream);
        log.info("OBS上传文件名:{},地址:{}", fileName, result.getObjectUrl());
        return result.getObjectUrl();
    }

    /**
     * 下载
     * 指定图片名
     */
    public byte[] downloadFile(String fileName) throws IOException {
        ObsObject object = obsClient.getObject(BUCKET, fileName);
        InputStream input = object.getObjectContent();
        // A read may fill less than the buffer, so only len bytes are written each pass; for
        // example, 2500 bytes could arrive as 1024, 1024 and 452.
        byte[] b = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len;
        // Closes the object stream even if a read throws.
        try (input) {
            while ((len = input.read(b)) != -1) {
                bos.write(b, 0, len);
            }
        }
        bos.close();
        return bos.toByteArray();
    }
}
