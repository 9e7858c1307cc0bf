package defaultpackage;

/**
 * The app's one event bus, under this name.
 */
public class AppEventBus extends EventBus {
    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }
}
