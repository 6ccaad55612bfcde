package zw.co.gotronicsafrica.bursys;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The body of a file upload that reports how much of the file has been sent: the file is written
 * in 8 KB pieces and the listener is told the percentage after each piece.
 */
public class ProgressFileBody extends RequestBody {

    /** Told the share of the file sent so far, 0 to 100. */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    public static final int SEGMENT_SIZE = 8192;

    public final File file;
    public final ProgressListener listener;

    public ProgressFileBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long sent = 0;
        try (Source source = Okio.source(file)) {
            long read;
            while ((read = source.read(sink.getBuffer(), SEGMENT_SIZE)) != -1) {
                sent += read;
                sink.flush();
                listener.onProgress(total > 0 ? (int) (sent * 100 / total) : 100);
            }
        }
    }
}
