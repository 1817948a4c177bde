/*
 * Generic response envelope whose only field serializes as the JSON key "data".
 */
package uml.tech.bigdata.pojo;

import lombok.Data;

@Data
public class Result<T> {

    /** 返回数据 */
    private T data;
}
