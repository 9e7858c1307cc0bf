/*
 * Item holder that pairs a title with a metadata object created eagerly.
 */
package defaultpackage;

public class ItemData
{
    public String title;

    public ItemMeta meta = new ItemMeta();
}
