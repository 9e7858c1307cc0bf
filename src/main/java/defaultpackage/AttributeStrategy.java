/*
 * Bitmap pool strategy that groups reusable bitmaps by exact width, height and config. It stores
 * them in a GroupedLinkedMap under Key objects borrowed from keyPool. put and get both fill a
 * borrowed key with the same three attributes, so a lookup only finds a bitmap when all three
 * match. removeLast leaves the eviction order entirely to GroupedLinkedMap. The string helpers all
 * render the same "[WxH], config" text.
 */
package defaultpackage;

import android.graphics.Bitmap;

/**
 * Pools {@link Bitmap}s keyed by width, height and {@link android.graphics.Bitmap.Config}.
 */
public class AttributeStrategy implements BitmapPoolStrategy {

  public final KeyPool keyPool = new KeyPool();
  public final GroupedLinkedMap<Key, Bitmap> groups = new GroupedLinkedMap<Key, Bitmap>();

  /**
   * Example: 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
   */
  public static String sizeConfigString(int width, int height, Bitmap.Config config) {
    return "[" + width + "x" + height + "], " + config;
  }

  @Override
  public void put(Bitmap bitmap) {
    Key key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

    groups.put(key, bitmap);
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    Key targetKey = keyPool.get(width, height, config);

    Bitmap result = groups.get(targetKey);
    return result;
  }

  @Override
  public Bitmap removeLast() {
    Bitmap removed = groups.removeLast();

    return removed;
  }

  @Override
  public String toKey(Bitmap bitmap) {
    return bitmapKey(bitmap);
  }

  @Override
  public String keyFor(int width, int height, Bitmap.Config config) {
    return sizeConfigString(width, height, config);
  }

  public static String makeKey(int width, int height, Bitmap.Config config) {
    return sizeConfigString(width, height, config);
  }

  public static String bitmapKey(Bitmap bitmap) {
    return sizeConfigString(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  @Override
  public String toString() {
    return "AttributeStrategy(" + groups + "）";
  }

  @Override
  public int sizeOf(Bitmap bitmap) {
    return BitmapUtils.getBitmapByteSize(bitmap);
  }

  @Override
  public String getKey() {
    return "AttributeStrategy";
  }

  /**
   * Recycles Key instances through BaseKeyPool. get(width, height, config) overwrites the fields
   * of a reused key, so a caller must not rely on a key's values after it has been released.
   */
  public static class KeyPool extends BaseKeyPool<Key> {
    public Key get(int width, int height, Bitmap.Config config) {
      Key result = get();
      result.set(width, height, config);
      return result;
    }

    @Override
    public Key create() {
      return new Key(this);
    }
  }

  /**
   * Mutable lookup key. equals and hashCode cover all three fields, so a key's fields must not
   * change while the key sits in a hash-based map.
   */
  public static class Key implements Poolable {
    public final KeyPool keyPool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public Key(KeyPool pool) {
      this.keyPool = pool;
    }

    public void set(int width, int height, Bitmap.Config config) {
      this.width = width;
      this.height = height;
      this.config = config;
    }

    @Override
    public boolean equals(Object o) {
      boolean result = false;
      if (o instanceof Key) {
        Key other = (Key) o;
        result = width == other.width && height == other.height && config == other.config;
      }
      return result;
    }

    @Override
    public int hashCode() {
      // Uses the usual 31-multiplier hash. A null config contributes 0, so a key without a config
      // still hashes.
      int result = width;
      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return makeKey(width, height, config);
    }

    @Override
    public void release() {
      // Releasing a key returns it to the pool that created it, so a later get can reuse it.
      keyPool.offer(this);
    }
  }
}
