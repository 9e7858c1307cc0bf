/*
 * Receives next, error and completion signals from an inner source.
 */
package defaultpackage;

public interface InnerObserver<T> {
  void innerComplete();

  void innerError(Throwable t);

  void innerNext(T t);
}
