/*
 * Callback contract that receives each accessibility event together with the service that
 * delivered it.
 */
package defaultpackage;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * 监听
 *
 */
public interface AccessibilityListener {

  void handleEvent(AccessibilityService service, AccessibilityEvent event);
}
