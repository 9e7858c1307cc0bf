package defaultpackage;

/**
 * BRVAH's multi-type list entry (part of the BaseQuickAdapter replacement): the row type of an
 * entry.
 */
public interface ItemTypeProvider {
    int getItemType();
}
