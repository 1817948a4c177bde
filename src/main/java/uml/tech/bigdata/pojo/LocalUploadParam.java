/*
 * Request body pairing a server file path with a target object name; both must be non-blank.
 */
package uml.tech.bigdata.pojo;

import jakarta.validation.constraints.NotBlank;
import lombok.Data;

@Data
public class LocalUploadParam {

    /** 服务器上的文件路径 */
    @NotBlank
    private String filePath;

    /** 桶中的对象名 */
    @NotBlank
    private String fileName;
}
