/*
 * Exposes two POST endpoints under /obs that upload data to object storage through ObsUtil and
 * return the object URL in a Result. One decodes hex content from the request body. The other
 * uploads a server file, which must lie inside obs.localDir.
 */
package uml.tech.bigdata.controller;

import cn.hutool.core.util.HexUtil;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.nio.file.Path;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

import uml.tech.bigdata.pojo.LocalUploadParam;
import uml.tech.bigdata.pojo.Result;
import uml.tech.bigdata.pojo.UploadParam;
import uml.tech.bigdata.util.ObsUtil;

@RestController
@CrossOrigin
@RequestMapping("/obs")
public class ObsController {

    final ObsUtil obsUtil;
    Log log = LogFactory.get();

    @Value("${obs.localDir}")
    String localDir;

    public ObsController(ObsUtil obsUtil) {
        this.obsUtil = obsUtil;
    }

    @PostMapping("/upload")
    public Result upload(@RequestBody @Validated UploadParam param){
        Result<String> result = new Result<>();
        // Hex is decoded two characters per byte, so "0a1f" gives two bytes; fileName becomes the
        // object key.
        result.setData(obsUtil.uploadBytes(HexUtil.decodeHex(param.getContent()), param.getFileName()));
        log.info("返回结果:{}",JSONUtil.toJsonStr(result));
        return result;
    }

    @PostMapping("/localUpload")
    public Result localUpload(@RequestBody @Validated LocalUploadParam param){
        Result<String> result = new Result<>();
        // 只读obs.localDir内的文件
        Path dir = Path.of(localDir).toAbsolutePath().normalize();
        // Normalizing collapses "..", so "../x" under /data/in becomes /data/x; an absolute
        // filePath replaces dir entirely.
        Path file = dir.resolve(param.getFilePath()).normalize();
        // startsWith compares whole path elements, so any path outside dir is rejected with 400
        // before anything is read.
        if (!file.startsWith(dir)) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST);
        }
        // The object key is the client's fileName, not the local file's name.
        result.setData(obsUtil.uploadFile(file.toString(), param.getFileName()));
        log.info("返回结果:{}",JSONUtil.toJsonStr(result));
        return result;
    }
}
