package defaultpackage;

/**
 * Handles a {@link HandlerRequest}.
 */
public interface RequestHandler {
    void handle(HandlerRequest obj);
}
