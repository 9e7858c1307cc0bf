package defaultpackage;

import org.reactivestreams.Processor;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

/**
 * A flow source that is also a processor and subscriber of the same item type.
 */
public abstract class AbstractFlowProcessor<T> extends Flowable<T>
    implements Processor<T, T>, FlowableSubscriber<T> {
}
