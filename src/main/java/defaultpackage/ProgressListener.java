package defaultpackage;

/**
 * Hears how much of a body has been read.
 */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
