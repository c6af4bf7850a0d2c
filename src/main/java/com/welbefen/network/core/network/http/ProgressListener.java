package com.welbefen.network.core.network.http;

/**
 * 进度提示
 */
public interface ProgressListener {

    /**
     * Takes no arguments; progress values arrive only through onProgress.
     */
    void onStart();

    /**
     * 下载进度
     *
     * @param bytesRead
     * @param contentLength
     * @param done
     * @param percent
     */
    void onProgress(long bytesRead, long contentLength, boolean done, int percent);

    void onFinished();

    /**
     * 下载失败回调
     *
     * @param code
     * @param message
     */
    void onFailure(int code, String message);
}
