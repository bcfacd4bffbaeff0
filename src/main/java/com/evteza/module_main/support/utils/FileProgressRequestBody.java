package com.evteza.module_main.support.utils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The body of a file upload that reports, while it is written, how many of its bytes went out.
 */
public class FileProgressRequestBody extends RequestBody {

    /**
     * Bytes written between two progress reports.
     */
    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final MediaType contentType;
    private final ProgressListener listener;

    public FileProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        // MediaType.parse gives null for a malformed type, and the part then goes out without a
        // Content-Type.
        this.contentType = MediaType.parse(contentType);
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // Read from the file on each call. writeTo takes it once as the total that every report
        // carries.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        Source source = Okio.source(file);
        try {
            Buffer buffer = new Buffer();
            long written = 0;
            long read;
            // Each read moves at most 2048 bytes into the buffer, and the write drains exactly
            // those. A 5000-byte file reports 2048, 4096 and 5000, and only the last has
            // isLoadComplete true.
            while ((read = source.read(buffer, SEGMENT_SIZE)) != -1) {
                sink.write(buffer, read);
                written += read;
                // Called on the thread that writes the request, not the UI thread.
                listener.transferred(total, written, written == total);
            }
        } finally {
            // The file is closed even when writing to the sink fails.
            source.close();
        }
    }

    /**
     * Told of the upload's progress and, by the code that sends it, of its outcome.
     */
    public interface ProgressListener {
        /**
         * @param totalBytes     the file's size
         * @param bytesWritten   the bytes sent so far
         * @param isLoadComplete whether all bytes are sent
         */
        void transferred(long totalBytes, long bytesWritten, boolean isLoadComplete);

        /**
         * @param success whether the server took the file
         * @param id      on success the JSON of what the server made of the file, else why it
         *                failed
         */
        void result(boolean success, String id);
    }
}
