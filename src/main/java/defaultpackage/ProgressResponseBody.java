/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. Type and length come from the
 * wrapped body, and source returns one buffered stream whose reads pass through a counting
 * ForwardingSource that calls the listener after every read.
 */
package defaultpackage;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public ResponseBody body;
    public BufferedSource bufferedSource;
    public ProgressListener listener;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    public static ProgressListener getListener(ProgressResponseBody responseBody) {
        return responseBody.listener;
    }

    public static ResponseBody getBody(ProgressResponseBody responseBody) {
        return responseBody.body;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller reads the same stream and the running total is
        // never reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long totalBytesRead = 0L;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks the end of the stream and adds nothing. For example, reading
                // 8192 bytes and then 4000 of a 12192-byte body, then -1, reports 8192, 12192, and
                // 12192 with done set to true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    listener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
