/*
 * Quick adapter for multi-type rows where an expanded item's children are the rows directly below
 * it in mData. setLayoutId fills layoutIds, which maps each view type to a layout. Removing a row
 * first collapses it recursively so its visible descendants go too, then detaches it from its
 * parent's child list.
 */
package defaultpackage;

import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * 可以有子条目的条目类型
 *
 */
public abstract class MultiItemExpandAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
  public SparseIntArray layoutIds;

  public MultiItemExpandAdapter(List<T> data) {
    super(data);
  }

  public final int getLayoutId(int viewType) {
    // A type with no registered layout yields -404, which is passed on as the layout id.
    return layoutIds.get(viewType, -404);
  }

  @Override public int getDefItemViewType(int position) {
    T item = mData.get(position);
    if (item != null) {
      return item.getItemType();
    }
    // A null item reports view type -255.
    return -255;
  }

  @Override public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, getLayoutId(viewType));
  }

  /**
   * 收起子节点
   */
  public void collapseChildren(ExpandableItem item, int position) {
    if (!item.isExpanded()) {
      return;
    }

    List childList = item.getChildren();
    if (childList == null || childList.size() == 0) return;

    // Assumes the expanded children fill exactly the childSize rows after position, in the same
    // order.
    int childSize = childList.size();

    for (int i = 0; i < childSize; i++) {
      // Always reads position + 1, because each removal shifts the next child into that slot. An
      // expanded child is collapsed first, so its own descendants are removed before it.
      T child = mData.get(position + 1);
      if (child instanceof ExpandableItem) {
        collapseChildren((ExpandableItem) child, position + 1);
      }
      super.remove(position + 1);
    }
    item.setExpanded(false);
  }

  /**
   * expandable item
   *
   * @param item target
   * @return expandable target or not
   */
  @Override
  public boolean isExpandable(MultiItemEntity item) {
    return item != null && item instanceof ExpandableItem;
  }

  @Override
  public void remove(@IntRange(from = 0) int position) {
    // A null list or an out-of-range position is ignored without any error.
    if (mData != null && position >= 0 && position < mData.size()) {
      T item = mData.get(position);
      if (item instanceof ExpandableItem) {
        collapseChildren((ExpandableItem) item, position);
      }
      removeFromParent(item);
      super.remove(position);
    }
  }

  /**
   * remove from parent if you known it
   * @param item target
   */
  public void removeFromParent(T item) {
    int parentIndex = getParentPosition(item);
    // A negative index means no parent was found, so nothing is detached.
    if (parentIndex >= 0) {
      ((ExpandableItem) mData.get(parentIndex)).getChildren().remove(item);
    }
  }

  public void setLayoutId(int type, @LayoutRes int layoutResId) {
    // The array is created on the first registration, so setLayoutId must run before any view
    // holder is created.
    if (layoutIds == null) {
      layoutIds = new SparseIntArray();
    }
    layoutIds.put(type, layoutResId);
  }
}
