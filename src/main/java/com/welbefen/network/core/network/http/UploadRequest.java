package com.welbefen.network.core.network.http;

import com.welbefen.network.core.network.model.BaseRequest;

/**
 * 文件上传/下载 实体
 */
public class UploadRequest extends BaseRequest {

    //文件路径
    public String filePath;
    //文件类型
    public String contentType;
}
