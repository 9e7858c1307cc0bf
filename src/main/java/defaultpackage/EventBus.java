/*
 * Builds greenrobot's default EventBus with a custom subscriber index and exposes it. For each
 * subscriber class, the index reflects over the class's own public, non-static, one-argument
 * methods. If any of them carries EventSubscriber, the index returns these methods together with
 * any that carry greenrobot's Subscribe, each with its thread mode, priority and sticky flag.
 * Otherwise it returns null and greenrobot finds Subscribe methods itself.
 */
package defaultpackage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one event bus: greenrobot's default bus, which also delivers to methods marked with
 * the app's own {@link EventSubscriber}.
 */
public class EventBus {
    /**
     * installDefaultEventBus makes this bus the one greenrobot's own getDefault() returns, so both
     * entry points share subscribers.
     */
    private static final org.greenrobot.eventbus.EventBus BUS = org.greenrobot.eventbus.EventBus.builder()
            .addIndex(new SubscriberInfoIndex() {
                @Override
                public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
                    return findSubscriberInfo(subscriberClass);
                }
            })
            .installDefaultEventBus();

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return BUS;
    }

    /**
     * The public one-argument methods of the class marked with either annotation, or null when none
     * carries EventSubscriber (greenrobot then looks for its own annotation).
     */
    private static SubscriberInfo findSubscriberInfo(final Class<?> subscriberClass) {
        final List<SubscriberMethod> methods = new ArrayList<>();
        boolean own = false;
        for (Method method : subscriberClass.getDeclaredMethods()) {
            int modifiers = method.getModifiers();
            // A method that fails these checks is skipped even if it is annotated.
            if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.getParameterTypes().length != 1) {
                continue;
            }
            Class<?> eventType = method.getParameterTypes()[0];
            EventSubscriber subscriber = method.getAnnotation(EventSubscriber.class);
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscriber != null) {
                own = true;
                // When a method carries both annotations, EventSubscriber's settings are the ones
                // used.
                methods.add(new SubscriberMethod(method, eventType, subscriber.threadMode(), subscriber.priority(), subscriber.sticky()));
            } else if (subscribe != null) {
                methods.add(new SubscriberMethod(method, eventType, subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
            }
        }
        // Returning null leaves the class to greenrobot's own lookup for Subscribe.
        if (!own) {
            return null;
        }
        // Only methods declared directly on this class are listed; getSuperSubscriberInfo adds
        // nothing from superclasses.
        return new SubscriberInfo() {
            @Override
            public Class<?> getSubscriberClass() {
                return subscriberClass;
            }

            @Override
            public SubscriberMethod[] getSubscriberMethods() {
                return methods.toArray(new SubscriberMethod[0]);
            }

            @Override
            public SubscriberInfo getSuperSubscriberInfo() {
                return null;
            }

            @Override
            public boolean shouldCheckSuperclass() {
                return true;
            }
        };
    }
}
