/*
 * Contract for multi-level list items that track their expansion, level and children.
 */
package defaultpackage;

import java.util.List;

/**
 * 多级列表item的实体类实现此接口
 *
 */
public interface ExpandableItem<T> {
  boolean isExpanded();

  void setExpanded(boolean isExpanded);

  int getLevel();

  List<T> getChildren();
}
