/*
 * Turns a BaseRequest or a map into an OkHttp RequestBody: JSON from reqBody, form fields from the
 * whole request plus reqBody, raw bytes, or map JSON. Empty input gives an empty-string body, not
 * an error.
 */
package com.welbefen.network.core.network.http;

import com.welbefen.network.core.network.model.BaseRequest;
import com.welbefen.network.core.network.utils.NetworkLogger;
import com.welbefen.util.ext.GsonExtensionsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * requestbody 各种请求类型的转换
 * 
 *  - JSON  application/json; charset=utf-8 - TEXT text/plain;charset=utf-8
 *  - TEXT_ONLY text/plain
 */
public final class RequestBodyConvert {

  /**
   * The UTF-8 charset here fixes how convertForJSON's text is encoded.
   */
  public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
  public final static MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
  public final static MediaType TEXT_ONLY = MediaType.parse("text/plain");

  public static RequestBody convertForJSON(BaseRequest request) {

    String jsonString = null;
    // A null or empty reqBody is never serialized, so the body is the empty string, not {};
    // reqBody {id=1} gives {"id":1}.
    if (request.reqBody != null && request.reqBody.size() > 0) {
      jsonString = GsonExtensionsKt.getGson().toJson(request.reqBody);
    }
    if (jsonString == null) {
      jsonString = "";
    }
    return RequestBody.create(JSON, jsonString);
  }



  /**
   * 转换表单提交请求类型
   *
   * @param request
   * @return
   */
  public static RequestBody convertForForm(BaseRequest request) {
    FormBody.Builder builder = new FormBody.Builder();

    /* 将Request中除了非形体中的参数加入body中－－－－－－－－－－－－－－－－－－－－start */
    String jsonString = GsonExtensionsKt.getGson().toJson(request);
    NetworkLogger.d(jsonString);

    // Each top-level field of the serialized request becomes one form field with a string value; a
    // JSONException ends the loop, keeps fields already added and still goes on to reqBody.
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      Iterator<String> iterator = jsonObject.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = jsonObject.getString(key);
        builder.add(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    /***************************************** end 将Request中除了非形体************************************************************************/

    if (request.reqBody != null) {
      // reqBody entries are appended after the request fields, each value by toString(), so a key
      // found in both is sent twice.
      for (String key : request.reqBody.keySet()) {
        builder.add(key, request.reqBody.get(key).toString());
      }
    }

    return builder.build();
  }

  /**
   * 提交byte转换
   *
   * @param byteParam
   * @return
   */
  public static RequestBody convertForByte(Map<String, Object> byteParam) {
    byte[] param = new byte[0];
    Iterator<String> iterator = byteParam.keySet().iterator();

    // More than one entry throws; an empty map keeps the zero-length array, giving an empty body.
    if (byteParam.size() > 1) {
      throw new IllegalArgumentException("byteParam只能存在唯一一个byte[]参数");
    }
    while (iterator.hasNext()) {
      String temp = iterator.next();
      // The single value must be a byte[], or the cast throws ClassCastException.
      param = (byte[]) byteParam.get(temp);
    }
    return RequestBody.create(TEXT, param);
  }

  /**
   * 提交map格式转换
   *
   * @param bodyContent
   * @return
   */
  public static RequestBody mapForBody(Map<String, Object> bodyContent) {
    String jsonString = null;
    // Unlike convertForJSON, this JSON text is labelled text/plain.
    if (bodyContent.size() > 0) {
      jsonString = GsonExtensionsKt.getGson().toJson(bodyContent);
    }
    if (jsonString == null) {
      jsonString = "";
    }
    return RequestBody.create(TEXT, jsonString);
  }
}
