/*
 * Parses a response string into the class given at construction with the shared Gson instance and
 * keeps the result for getResultBody.
 */
package com.welbefen.network.core.network.model;

import com.welbefen.util.ext.GsonExtensionsKt;

import org.json.JSONObject;

/**
 * 网络输出基类
 */
public class BaseResponse<E> {

    protected E resultBody;
    private final Class<E> mBodyClass;

    public BaseResponse(Class<E> mBodyClass) {
        this.mBodyClass = mBodyClass;
    }

    public E getResultBody() {
        return resultBody;
    }

    @Deprecated
    public boolean parserBody(String responseString, JSONObject json) {
        return parserBody(responseString);
    }

    public boolean parserBody(String responseString) {
        // Returns false when Gson yields null, as for empty input; the deprecated overload ignores
        // its JSONObject.
        resultBody = GsonExtensionsKt.getGson().fromJson(responseString, mBodyClass);
        return resultBody != null;
    }
}
