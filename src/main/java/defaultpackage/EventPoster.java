package defaultpackage;

/**
 * Posts to the app's one event bus.
 */
public class EventPoster {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
