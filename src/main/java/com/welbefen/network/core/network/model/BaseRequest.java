/*
 * Holds one network call's URL, request and build type, headers and parameters; reqBody is what
 * RequestBodyConvert turns into JSON or form bodies.
 */
package com.welbefen.network.core.network.model;

import com.welbefen.network.core.network.AppNetworkManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求基类
 */
public class BaseRequest implements Serializable {

    public String reqUrl;// 请求地址

    public boolean needParse = true;

    public AppNetworkManager.REQ_TYPE reqType;
    public HashMap<String, Object> reqBody;

    public AppNetworkManager.BUILD_TYPE buildType;
    public Map<String, String> headers; // 请求头
    public HashMap<String, Object> extInfo; // 扩展信息
}
