package defaultpackage;

/**
 * A request handed to a {@link RequestHandler}.
 */
public class HandlerRequest {
}
