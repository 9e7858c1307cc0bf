package defaultpackage;

/**
 * The app's one event bus, under this name.
 */
public class EventDispatcher extends AppEventBus {
}
