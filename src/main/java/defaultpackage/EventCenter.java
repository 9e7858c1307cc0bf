package defaultpackage;

/**
 * The app's one event bus, under this name.
 */
public class EventCenter extends EventBus {
}
