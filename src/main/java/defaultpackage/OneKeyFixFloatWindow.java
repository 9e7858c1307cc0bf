/*
 * Shows a full-screen overlay while permissions are fixed, acting as the fixer's listener and
 * forwarding each callback to a guide controller created in mode 2. The overlay is added when a
 * single fix starts, if PermissionChecker2 reports state 3, and again after an action of type 1 is
 * fixed. It is removed 200 ms after the whole fix finishes or action 20 executes. setView must
 * supply the view before anything is shown, since adding passes floatView straight to the window
 * manager.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class OneKeyFixFloatWindow implements PermissionFixer.FixListener {
	public View floatView;
	public Context context;
	public WindowManager windowManager;
	public WindowManager.LayoutParams layoutParams;
	public FixGuideController listener;
	/**
	 * Posts removal onto the main looper whichever thread delivers the fix callbacks.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set once the overlay is first shown from onSinglePermissionFixStart and never cleared in
	 * this class, so later starts do not add it again.
	 */
	public boolean isShown = false;

	public OneKeyFixFloatWindow(Context context) {
		super();
		this.context = context;
		initLayoutParams();
		
        listener = new DefaultFixGuideController(context,2);
	}

	/**
	 * Builds full-screen, non-focusable params that keep the screen on and show over the lock
	 * screen; the TYPE_SYSTEM_ERROR set first is replaced below on every API level.
	 */
	public final void initLayoutParams() {
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.systemUiVisibility = SystemUiHelper.getSystemUiVisibility(context);
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.x = 0;
		layoutParams.y = 0;
		
		 // Type by version: 26 and up use application overlay, 25 uses phone, 24 uses phone only
		 // for the brand checked via Build.BRAND, other devices from 19 use toast, and below 19
		 // use phone. For example, an API 24 device of another brand gets TYPE_TOAST.
		 if (Build.VERSION.SDK_INT >= 19) {
              //兼容android4.4和android7.0，android8.0
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {/**android8.0以上**/
            	 layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
             } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            	 layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
             } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N && "xiaomi".equalsIgnoreCase(Build.BRAND)){
            	 layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;   //兼容android7.0的xiaomi
             } else {
            	 layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
             }
             // Clearing FLAG_NOT_TOUCHABLE keeps the window touchable; that flag is not among
             // those set above.
             layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
         } else {
        	 layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
         }
	}
	
	public FixGuideController getListener() {
		return listener;
	}

	/********* FixListener接口的回调，用来监听修复状态 ****/
	@Override
	public void onActionExecute(int action) {
		if(listener!=null){
			listener.onActionExecute(action);
		}
		LogUtil.errorRaw("OneKeyFixFloatWindow","------onActionExecute------"+action);
		// Action 20 schedules the overlay's removal just as the end of the whole fix does.
		if(action==20){
			postRemoveView();
		}
	}
	@Override
	public void onFixFinished(boolean allSuccess) {
		LogUtil.errorRaw("OneKeyFixFloatWindow","------onFixFinished------");
		if(listener!=null){
			listener.onFixFinished(allSuccess);
		}
		postRemoveView();
	}
	@Override
	public void onSinglePermissionFixStart(PermissionAction action) {
		if(action==null){
			return;
		}
		if(!isShown){
			//需要有悬浮窗权限时在开启悬浮窗
			if (PermissionChecker2.getPermissionState(context, 13, 2) == 3) {
				showWindow();
				// Set only after a show was requested, so a failed state check lets the next
				// single fix try again.
				isShown = true;
			}
		}
		
		LogUtil.errorRaw("OneKeyFixFloatWindow","------onSinglePermissionFixStart------"+action.getType());
		if(listener!=null){
			listener.onSinglePermissionFixStart(action);
		}
	}
	@Override
	public void onSinglePermissionFixed(PermissionAction action, boolean allSuccess,int count) {
		if(listener!=null){
			listener.onSinglePermissionFixed(action, allSuccess,count);
		}
		//悬浮窗设置后显示悬浮窗
		if(action!=null && action.getType()==1){
			showWindow();
		}
		if(action==null){
			return;
		}
		LogUtil.errorRaw("OneKeyFixFloatWindow","------onSinglePermissionFixed------"+action.getType());
	}

	/**
	 * Ignores the call when there is no window manager or the view is null; otherwise attaches the
	 * view to the guide controller and keeps it for later add and remove calls, returning this for
	 * chaining.
	 */
	public OneKeyFixFloatWindow setView(View floatView) {
		if (windowManager == null) {
			return this;
		}
		if (floatView == null) {
			return this;
		}
		if(listener!=null){
			listener.attachView(floatView);
		}
		this.floatView = floatView;
		return this;
	}

	public void showWindow() {
		if(listener==null){//没配置引导界面就不操作悬浮框
			return;
		}
		listener.setMode(2);
		showFloatView();
	}

	/**
	 * On failure, reads the exception text to pick a fallback type, overlay on 26 and up or system
	 * alert below for one message and toast for the other, then removes and re-adds once; a second
	 * failure is only logged.
	 */
	public final void showFloatView() {
		try {
			addFloatView();
		} catch (Exception e) {
			e.printStackTrace();
			if (e.toString().contains("permission denied for window type")) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
	            } else {
	                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	            }
			} else if (e.toString().contains("permission denied for this window type")) {
				layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
			// 重新添加
			removeFloatViewSafely();
			// Errors from the removal are swallowed inside removeFloatViewSafely, so this retry
			// runs even when nothing was attached.
			try {
				addFloatView();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

	}

	public final void addFloatView() {
		if (windowManager != null) {
			windowManager.addView(floatView, layoutParams);
		}
	}

	/**
	 * Synchronizes on the view so removals of the same view don't overlap; an exception such as
	 * removing a view that is not attached is logged and dropped.
	 */
	public final void removeFloatViewSafely() {
		if (floatView == null) {
			return;
		}
		synchronized (floatView) {
			if (windowManager == null) {
				return;
			}
			try {
				windowManager.removeView(floatView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
     * 延时remove悬浮窗view，不然有闪动感
     */
    public void postRemoveView() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	removeFloatViewDelayed(OneKeyFixFloatWindow.this);
            }
        }, 200);
    }
    public static void removeFloatViewDelayed(OneKeyFixFloatWindow oneKeyFixFloatWindow) {
    	oneKeyFixFloatWindow.removeFloatViewSafely();
    }

}
