/*
 * Library-internal callback that dispatches a key path with a layout id, a list of key paths and
 * another key path. It also hands an item to a nullable Lottie value callback.
 */
package defaultpackage;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface NodeCallback {

  void dispatch(KeyPath node, int itemLayoutId, List<KeyPath> items, KeyPath withAd);

  <T> void notifyItem(final T item, @Nullable LottieValueCallback<T> callback);
}
