package defaultpackage;

/**
 * What happens in a call, for the call screens: 3 the call ended, 4 the keypad closed, 5 the
 * keypad was asked for, 7 the SIM slot (data), 8 the number (data), 21 the duration "mm:ss" (data).
 */
public class CallEvent extends BaseEvent {
    private Object data;

    public CallEvent() {
    }

    public CallEvent(int type) {
        setType(type);
    }

    public CallEvent(int type, Object data) {
        this(type);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
