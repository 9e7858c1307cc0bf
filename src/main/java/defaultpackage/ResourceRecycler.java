/*
 * Recycles Glide resources without letting one recycle run inside another. A nested call is posted
 * to the main looper, and RecycleCallback recycles that resource later.
 */
package defaultpackage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

public class ResourceRecycler {
    public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    public boolean recycling;

    public synchronized void recycle2(Resource<?> resource) {
        // The lock is reentrant, so recycling can be true here only for a call that the same
        // thread makes from inside resource.recycle().
        if (recycling) {
            handler.obtainMessage(RecycleCallback.RECYCLE_MESSAGE, resource).sendToTarget();
        } else {
            recycling = true;
            resource.recycle();
            recycling = false;
        }
    }

    public static final class RecycleCallback implements Handler.Callback {

        private static final int RECYCLE_MESSAGE = 1;

        RecycleCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == RECYCLE_MESSAGE) {
                ((Resource<?>) message.obj).recycle();
                return true;
            }
            return false;
        }
    }
}
