package defaultpackage;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.List;

/**
 * The RestrictTo annotation limits callers to code in the same library.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface NodeCallback {

  void dispatch(ViewNode node, int itemLayoutId, List<ViewNode> items, ViewNode withAd);

  <T> void notifyItem(final T item, @Nullable ItemCallback<T> callback);
}
