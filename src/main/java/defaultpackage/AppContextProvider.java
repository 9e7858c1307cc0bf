package defaultpackage;

import android.content.Context;

import com.components.AutoPermission;

import java.util.ArrayList;

/**
 * The permission list of the app, and whether the permission list screen was closed.
 */
public class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();
    private static boolean sListClosed;
    private ArrayList<AutoPermission> mPermissionList;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public static void setListClosed(boolean closed) {
        sListClosed = closed;
    }

    public void setPermissionList(Context context, ArrayList<AutoPermission> permissionList) {
        mPermissionList = permissionList;
    }
}
