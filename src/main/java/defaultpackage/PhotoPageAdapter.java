/*
 * Feeds a view pager one page per wallpaper in the given list, each a PhotoPageFragment built from
 * that wallpaper and its position. The list is held, not copied, so whoever changes it must tell
 * the pager; as a FragmentStatePagerAdapter, pages far off screen may be destroyed and rebuilt
 * through getItem.
 */
package defaultpackage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.components.PhotoPageFragment;
import com.components.VideoFlowFragment;
import com.components.WallPaperBean;

import java.util.List;

/**
 * The pages of the wallpaper detail pager, one per wallpaper. There are no ad pages.
 */
public class PhotoPageAdapter extends FragmentStatePagerAdapter {
    private final List<WallPaperBean> mBeans;

    public PhotoPageAdapter(FragmentManager fm, Context context, List<WallPaperBean> beans) {
        super(fm);
        mBeans = beans;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoPageFragment.newInstance(mBeans.get(position), position);
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    public WallPaperBean getBean(int position) {
        return mBeans.get(position);
    }

    public VideoFlowFragment getFragment(int position) {
        return null;
    }
}
