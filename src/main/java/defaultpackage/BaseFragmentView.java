package defaultpackage;

/**
 * Marks a fragment that is a presenter's view.
 */
public interface BaseFragmentView {
}
