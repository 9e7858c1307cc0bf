/*
 * Receives an event message together with an untyped notification payload.
 */
package defaultpackage;

public interface EventCallback
{
    void deliver(EventMessage message, Object notification);
}
