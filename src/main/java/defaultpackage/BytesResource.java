package defaultpackage;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Wraps a byte array in a {@link Resource}.
 */
public class BytesResource implements Resource<byte[]>{
  public final byte[] data;

  /**
   * Constructor.
   *
   * @param data The byte array to wrap.
   */
  public BytesResource(@NonNull byte[] data) {
    // The array is kept by reference, so later writes to it show up in get() and getSize().
    Preconditions.checkNotNull(data);
    this.data = data;
  }

  @Override
  @NonNull
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  @NonNull
  public byte[] get() {
    return data;
  }

  @Override
  public int getSize() {
    return data.length;
  }

  /**
   * Nothing to release; the array is left for the garbage collector.
   */
  @Override
  public void recycle() {
    // Nothing to do
  }
}
