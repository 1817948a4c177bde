/*
 * Request body for uploading inline content under an object name; validation rejects blank fields.
 */
package uml.tech.bigdata.pojo;

import jakarta.validation.constraints.NotBlank;
import lombok.Data;

@Data
public class UploadParam {

    /** 文件内容,十六进制字符串 */
    @NotBlank
    private String content;

    /** 桶中的对象名 */
    @NotBlank
    private String fileName;
}
