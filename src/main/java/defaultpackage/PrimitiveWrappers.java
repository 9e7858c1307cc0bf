/*
 * Maps the nine primitive classes, void included, to their wrapper classes in a read-only map
 * built once when the class loads. isPrimitive tests membership in that map. wrap replaces a
 * primitive class with its wrapper and returns any other class unchanged.
 */
package defaultpackage;

import com.google.gson.internal.$Gson$Preconditions;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 基本类型支持
 *
 */
public final class PrimitiveWrappers {

  public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;

  /**
   * Records each pair in both directions: forward maps primitive to wrapper and backward maps
   * wrapper to primitive.
   */
  public static void putPair(Map<Class<?>, Class<?>> forward,
                              Map<Class<?>, Class<?>> backward, Class<?> key, Class<?> value) {
    forward.put(key, value);
    backward.put(value, key);
  }

  static {
    // A capacity of 16 holds the nine entries without rehashing at the default 0.75 load factor.
    HashMap<Class<?>, Class<?>>  forward = new HashMap<>(16);
    HashMap<Class<?>, Class<?>> backward = new HashMap<>(16);

    putPair(forward, backward, boolean.class, Boolean.class);
    putPair(forward, backward, byte.class, Byte.class);
    putPair(forward, backward, char.class, Character.class);
    putPair(forward, backward, double.class, Double.class);
    putPair(forward, backward, float.class, Float.class);
    putPair(forward, backward, int.class, Integer.class);
    putPair(forward, backward, long.class, Long.class);
    putPair(forward, backward, short.class, Short.class);
    putPair(forward, backward, void.class, Void.class);

    PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(forward);
    Collections.unmodifiableMap(backward);
  }

  /**
   * Only the exact primitive class objects match. Wrapper classes such as Integer.class, and Types
   * that are not primitive classes, return false.
   */
  public static boolean isPrimitive(Type type) {
    return PRIMITIVE_TO_WRAPPER.containsKey(type);
  }

  /**
   * Returns the corresponding wrapper type of {@code type} if it is a primitive type; otherwise
   * returns {@code type} itself. Idempotent.
   * <pre>
   *     wrap(int.class) == Integer.class
   *     wrap(Integer.class) == Integer.class
   *     wrap(String.class) == String.class
   * </pre>
   */
  @SuppressWarnings("unchecked")
  public static <T> Class<T> wrap(Class<T> type) {
    // A null type throws here, before the lookup.
    $Gson$Preconditions.checkNotNull(type);
    Class<T> wrapped = (Class<T>) PRIMITIVE_TO_WRAPPER.get(type);
    // A miss means the type is already a wrapper or not primitive at all, so it is returned as is.
    return (wrapped == null) ? type : wrapped;
  }
}
