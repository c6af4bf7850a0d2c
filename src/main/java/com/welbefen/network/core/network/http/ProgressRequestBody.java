/*
 * Streams a file as an OkHttp request body in reads of up to 8 KiB. After each read the listener
 * gets the bytes written so far, the file length, whether the two are equal, and a whole-number
 * percent.
 */
package com.welbefen.network.core.network.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file body that reports to the listener after each chunk it writes.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 8 * 1024;

    private final int id;
    private final MediaType contentType;
    private final File file;
    private final ProgressListener listener;

    public ProgressRequestBody(int id, MediaType contentType, File file, ProgressListener listener) {
        this.id = id;
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            // Each read moves bytes straight into the sink's buffer, and the flush passes them on
            // before the report, so progress counts bytes already handed to the sink.
            while ((read = source.read(sink.getBuffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                sink.flush();
                if (listener != null) {
                    // Integer division rounds down: 5,000 of 20,000 bytes gives 25. A total of
                    // zero reports 100 instead of dividing by it.
                    int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    listener.onProgress(written, total, written == total, percent);
                }
            }
        }
    }
}
