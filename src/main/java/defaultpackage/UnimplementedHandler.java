package defaultpackage;

public class UnimplementedHandler implements RequestHandler {

    @Override
    public void handle(HandlerRequest obj) {
        // not implemented: always throws a NullPointerException
        throw null;
    }
}
