package defaultpackage;

/**
 * The view side of a presenter that reports data results.
 */
public interface BaseView extends MvpView {
}
