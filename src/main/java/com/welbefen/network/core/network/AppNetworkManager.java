/*
 * Sends HTTP requests through one shared OkHttpClient held by a singleton and reports the outcome
 * through callbacks. init(Context) builds the client with fixed timeouts and a disk cache. Each
 * request method first calls initIfNeed, which finds the Application by reflection when no client
 * is set yet. postAsyncHttp and getAsyncHttp turn a BaseRequest into a GET or POST through
 * buildRequest, read the whole body with getResponseBody and map the result to the integer codes
 * below. putAsyncHttp uploads a file as a PUT and reports to a ProgressListener.
 */
package com.welbefen.network.core.network;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbefen.network.core.network.http.ProgressListener;
import com.welbefen.network.core.network.http.ProgressRequestBody;
import com.welbefen.network.core.network.http.RequestBodyConvert;
import com.welbefen.network.core.network.http.UploadRequest;
import com.welbefen.network.core.network.model.BaseRequest;
import com.welbefen.network.core.network.model.BaseResponse;
import com.welbefen.network.core.network.utils.NetworkLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 描述：网络请求管理
 */
public class AppNetworkManager {
    /**
     * Failure codes passed to onFailure. 1001: no request could be built, the transport failed, or
     * the body could not be read. 1002: a non-2xx status, or for uploads a missing file. 1003:
     * parsing was asked for and failed.
     */
    private static final int HTTP_EXCEPTION = 1001;
    private static final int RESULT_EXCEPTION = 1002;
    private static final int PARSE_EXCEPTION = 1003;
    private static final AppNetworkManager sInstance = new AppNetworkManager();
    /**
     * The first successful init(Context) sets this client, and init(OkHttpClient) replaces it
     * without any checks. Every request method reads it.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * 请求的方式
     */
    public enum REQ_TYPE {
        /**
         * buildRequest handles only GET and POST. PUT falls to its default branch and yields null,
         * which reports HTTP_EXCEPTION, so file uploads go through putAsyncHttp instead.
         */
        GET, POST, PUT
    }

    /**
     * Post请求的数据类型
     */
    public enum BUILD_TYPE {
        /**
         * Chooses which RequestBodyConvert method builds a POST body.
         */
        FORM_DATA, BYTE, JSON, TEXT
    }

    /**
     * onSuccess gets the parsed result when needParse is set, and the raw body string otherwise.
     */
    public interface NetworkCallback<T> {

        void onFailure(int code);

        void onSuccess(T t);
    }

    private AppNetworkManager() {
    }

    public static AppNetworkManager getInstance() {
        return sInstance;
    }

    /**
     * A null context logs and returns. A second call keeps the existing client and ignores the new
     * context.
     */
    public void init(Context context) {

        if (context == null) {
            NetworkLogger.e("please init Tracker first! context is NULL.");
            return;
        }

        if (mOkHttpClient != null) {
            NetworkLogger.e("Tracker has already been inited.");
            return;
        }

        NetworkLogger.i("SWNetworkManager init");
        File cacheDir;
        // Uses the external cache when shared storage is mounted, and the internal cache
        // otherwise.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so the files directory
        // is the last fallback.
        if (cacheDir == null) {
            cacheDir = context.getFilesDir();
        }


        // Connect timeout is 15 s, read and write timeouts are 20 s, and the HTTP cache holds 10 *
        // 1024 * 1024 = 10,485,760 bytes in the chosen directory.
        OkHttpClient.Builder build = new OkHttpClient.Builder();
        init(build
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(cacheDir.getAbsoluteFile(), 10 * 1024 * 1024))
                .build());
    }

    /**
     * Skips the checks in init(Context). Once it has run, a later init(Context) finds a client and
     * does nothing.
     */
    public void init(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * 初始化
     */
    private void initIfNeed() {
        // Gets the Application through ActivityThread.currentApplication by reflection and passes
        // it to init(Context). Any exception is printed and the client stays null.
        if (mOkHttpClient == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, (Object[]) null);
                if (app != null) {
                    init(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The HTTP method comes from request.reqType, not from this method's name; getAsyncHttp builds
     * the same way. Callbacks for sent requests run on OkHttp's dispatcher thread, not the caller's
     * thread. A failed build reports on the caller's thread.
     */
    public <T extends BaseResponse> void postAsyncHttp(BaseRequest request, final T baseResponse,
                                                       final NetworkCallback callback) {
        // Lazy initialization, including the reflection lookup and the cache setup, runs on the
        // calling thread.
        initIfNeed();
        // On this path the callback is never called at all, unlike the HTTP_EXCEPTION reported for
        // a request that cannot be built.
        if (mOkHttpClient == null) {
            NetworkLogger.e("please init SWNetworkManager first!");
            return;
        }

        Request httpRequest = null;
        // A null buildType reaches the switch and throws a NullPointerException. A POST with no
        // body is rejected by OkHttp. Both are caught here and end in the null-request return,
        // which reports HTTP_EXCEPTION to the callback.
        try {
            httpRequest = buildRequest(request);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (httpRequest == null) {
            NetworkLogger.e("request can not be null!");
            if (callback != null) {
                callback.onFailure(HTTP_EXCEPTION);
            }
            return;
        }

        Call call = mOkHttpClient.newCall(httpRequest);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(HTTP_EXCEPTION);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                // With no callback the response is still closed, which releases its connection.
                if (callback == null) {
                    response.close();
                    return;
                }

                // The body is read into a string before close, because nothing could be read after
                // closing. A null result, from a missing or unreadable body, reports
                // HTTP_EXCEPTION even on a 2xx status.
                String responseBody = getResponseBody(response);
                response.close();
                if (responseBody == null) {
                    callback.onFailure(HTTP_EXCEPTION);
                    return;
                }
                // As for a PUT, only 2xx is data: an error page reports RESULT_EXCEPTION.
                if (!response.isSuccessful()) {
                    callback.onFailure(RESULT_EXCEPTION);
                    return;
                }
                // With needParse, a null baseResponse or a failed parserBody reports
                // PARSE_EXCEPTION. Without needParse the raw body string is
                // delivered as is.
                if (request.needParse) {
                    if (baseResponse != null && baseResponse.parserBody(responseBody)) {
                        callback.onSuccess(baseResponse.getResultBody());
                    } else {
                        callback.onFailure(PARSE_EXCEPTION);
                    }
                } else {
                    callback.onSuccess(responseBody);
                }
            }
        });
    }

    /**
     * Follows postAsyncHttp step for step and uses the same codes. A change to one of the two
     * flows has to be repeated in the other to keep their behavior alike.
     */
    public <T extends BaseResponse> void getAsyncHttp(BaseRequest request, final T baseResponse,
                                                      final NetworkCallback callback) {
        initIfNeed();
        if (mOkHttpClient == null) {
            NetworkLogger.e("please init SWNetworkManager first!");
            return;
        }

        Request httpRequest = null;
        try {
            httpRequest = buildRequest(request);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (httpRequest == null) {
            NetworkLogger.e("request can not be null!");
            if (callback != null) {
                callback.onFailure(HTTP_EXCEPTION);
            }
            return;
        }

        Call call = mOkHttpClient.newCall(httpRequest);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(HTTP_EXCEPTION);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (callback == null) {
                    response.close();
                    return;
                }

                String responseBody = getResponseBody(response);
                response.close();
                if (responseBody == null) {
                    callback.onFailure(HTTP_EXCEPTION);
                    return;
                }
                // As for a PUT, only 2xx is data: an error page reports RESULT_EXCEPTION.
                if (!response.isSuccessful()) {
                    callback.onFailure(RESULT_EXCEPTION);
                    return;
                }
                if (request.needParse) {
                    if (baseResponse != null && baseResponse.parserBody(responseBody)) {
                        callback.onSuccess(baseResponse.getResultBody());
                    } else {
                        callback.onFailure(PARSE_EXCEPTION);
                    }
                } else {
                    callback.onSuccess(responseBody);
                }
            }
        });
    }

    /**
     * Replaces any headers already on the caller's UploadRequest with the given map, then uses the
     * two-argument overload.
     */
    @Deprecated
    public <T extends BaseResponse> void putAsyncHttp(UploadRequest request,
                                                      LinkedHashMap<String, String> headers,
                                                      final ProgressListener listener) {
        request.headers = headers;
        putAsyncHttp(request, listener);
    }

    /**
     * Uploads a file with PUT. The listener gets onFinished on a 2xx status, RESULT_EXCEPTION on
     * any other status, and HTTP_EXCEPTION when the transport fails. buildPutRequest is not
     * wrapped in a try, so an exception while building, such as an invalid reqUrl, reaches the
     * caller.
     */
    public <T extends BaseResponse> void putAsyncHttp(UploadRequest request,
                                                      final ProgressListener listener) {
        initIfNeed();
        if (mOkHttpClient == null) {
            NetworkLogger.e("please init SWNetworkManager first!");
            return;
        }

        // Returns null when the file is missing. In that case the listener gets a failure
        // without onStart.
        Request httpRequest = buildPutRequest(request, listener);
        if (httpRequest == null) {
            NetworkLogger.e("request can not be null!");
            if (listener != null) {
                listener.onFailure(RESULT_EXCEPTION, "Request Error");
            }
            return;
        }

        Call call = mOkHttpClient.newCall(httpRequest);
        // onStart fires before enqueue, so it comes before onFinished or onFailure of a sent request.
        if (listener != null) {
            listener.onStart();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailure(HTTP_EXCEPTION, "Network Error");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed unread; only the status code decides the outcome.
                response.close();
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(RESULT_EXCEPTION, "Result Error");
                    }
                }
            }
        });
    }

    @Nullable
    private Request buildPutRequest(@NonNull UploadRequest request,
                                    final ProgressListener listener) {
        // A null filePath makes the File constructor throw a NullPointerException.
        File file = new File(request.filePath);
        if (!file.exists()) {
            return null;
        }
        // The first argument is the identity hash of this newly made File object, so it is tied to
        // this call rather than to the path. MediaType.parse returns null for a malformed
        // contentType.
        ProgressRequestBody body = new ProgressRequestBody(
                System.identityHashCode(file),
                MediaType.parse(request.contentType),
                file,
                listener);

        Request.Builder builder = new Request.Builder()
                .url(request.reqUrl);

        builder.put(body);

        // Replaces all headers with the map's entries. Headers.of throws when a name or value is
        // null.
        if (request.headers != null) {
            builder.headers(Headers.of(request.headers));
        }

        return builder.build();
    }

    /**
     * Returns null for a null request or for any reqType other than GET and POST. A GET carries no
     * body, and a POST body comes from the converter chosen by buildType.
     */
    @Nullable
    private Request buildRequest(BaseRequest request) {

        if (request == null) {
            return null;
        }

        Request httpRequest = null;
        switch (request.reqType) {
            case GET:
                Request.Builder builder = new Request.Builder()
                        .url(request.reqUrl);

                builder.method("GET", null);

                if (request.headers != null) {
                    builder.headers(Headers.of(request.headers));
                }

                httpRequest = builder.build();
                break;
            case POST:
                RequestBody postBody = null;
                switch (request.buildType) {
                    case FORM_DATA:
                        postBody = RequestBodyConvert.convertForForm(request);
                        break;
                    case JSON:
                        postBody = RequestBodyConvert.convertForJSON(request);
                        break;
                    case BYTE:
                        postBody = RequestBodyConvert.convertForByte(request.extInfo);
                        break;
                    case TEXT:
                        // TEXT builds its body from reqBody, whereas BYTE uses extInfo and
                        // FORM_DATA and JSON take the whole request.
                        postBody = RequestBodyConvert.mapForBody(request.reqBody);
                        break;
                }

                Request.Builder buildPost = new Request.Builder()
                        .url(request.reqUrl);
                buildPost.post(postBody);

                if (request.headers != null) {
                    buildPost.headers(Headers.of(request.headers));
                }
                httpRequest = buildPost.build();
                break;
            default:
                break;
        }

        return httpRequest;
    }

    /**
     * Reads the whole body into memory and decodes it with the charset named in the content type,
     * or UTF-8 when there is none. For example, "text/html; charset=ISO-8859-1" decodes as
     * Latin-1, and "application/json" decodes as UTF-8.
     */
    private String getResponseBody(Response response) {
        if (response == null) {
            return null;
        }

        Charset UTF8 = StandardCharsets.UTF_8;
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }

        BufferedSource source = responseBody.source();
        try {
            // Pulls the whole body into memory. On an IOException null is returned.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // An unknown charset name throws UnsupportedCharsetException; the catch keeps
                // UTF-8 in that case.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading a clone leaves the source buffer untouched, and the string exists before the
        // caller closes the response.
        return buffer.clone().readString(charset);
    }
}
