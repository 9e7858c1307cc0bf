package defaultpackage;

/**
 * Short-named access to the app's event bus: ay = isRegistered, jf = register, Yy = unregister,
 * bf = post.
 */
public class Zrk {
    private static final Zrk INSTANCE = new Zrk();

    public static Zrk Yy() {
        return INSTANCE;
    }

    public boolean ay(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void jf(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void Yy(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void bf(Object event) {
        EventBus.getDefault().post(event);
    }
}
