package defaultpackage;

/**
 * Tags a statistics record.
 */
public class StatTag {
}
