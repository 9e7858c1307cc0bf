package defaultpackage;

/**
 * The new-function switch may have changed; ask NewFunHelper again.
 */
public class NewFunEvent {
}
