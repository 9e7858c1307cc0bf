package defaultpackage;

/**
 * The meta part of an {@link ItemData}; the item creates it and reads nothing from it.
 */
public class ItemMeta {
}
