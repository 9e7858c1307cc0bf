package defaultpackage;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback that holds the list of items it compares.
 */
@SuppressWarnings({"WeakerAccess", "unused"}) public abstract class DiffCallback<T> extends DiffUtil.Callback {

  // Replaces the list this callback compares against; the argument may be null.
  public abstract void setItems(@Nullable List<T> newItems);

  public abstract List<T> getItems();
}
