package defaultpackage;

/**
 * A flow source that is also a processor and subscriber of the same item type.
 */
public abstract class AbstractFlowProcessor<T> extends FlowSource<T>
    implements StreamProcessor<T, T>, FlowSubscriber<T> {
}
