/*
 * Decodes GIF images from an InputStream. It first checks the header type through the given
 * parsers, then reads the whole stream into memory, wraps it in a ByteBuffer and hands it to the
 * byte-buffer decoder. Memory use therefore grows with the full size of the input.
 */
package defaultpackage;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A resource decoder that decodes GIF data from an {@link
 * java.io.InputStream} by decoding image frame data with the given decoder
 * of {@link ByteBuffer ByteBuffers}.
 */
public class StreamGifDecoder implements ONP<InputStream, GifDrawable> {
  public final List<ImageHeaderParser> parsers;
  public final ONP<ByteBuffer, GifDrawable> byteBufferDecoder;
  public final UvM arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers,
      ONP<ByteBuffer, GifDrawable> byteBufferDecoder,
      UvM arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean ay(@NonNull InputStream source, @NonNull fKR options) throws IOException {
    // When the KfO.bf option is set in the options, this decoder declines the source before any
    // header is read.
    if (options.ay(KfO.bf)) {
      return false;
    }
    // Only a header recognised as GIF is accepted; any other detected type, or an unknown one, is
    // rejected.
    ImageHeaderParser.ImageType type = RXZ.bf(parsers, source, arrayPool);
    return type == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public NLK<GifDrawable> ay(@NonNull InputStream source, int width, int height,
      @NonNull fKR options)
      throws IOException {
    byte[] data = readStream(source);
    // A read failure yields a null resource instead of an exception, so the caller sees that
    // decoding produced nothing.
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return byteBufferDecoder.ay(byteBuffer, width, height, options);
  }

  /**
   * Reads in chunks of up to 16384 bytes until read returns -1; a 40000-byte stream could arrive
   * as 16384, 16384 and 7232 bytes. The stream is not closed here. On an IOException, bytes
   * already read are discarded and null is returned, with a warning logged only when WARN level
   * (5) is loggable for the tag.
   */
  public static byte[] readStream(InputStream is) {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

    try {
      byte[] data = new byte[16384];

      int nRead;
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }

      buffer.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", 5)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }

      return null;
    }

    return buffer.toByteArray();
  }
}
