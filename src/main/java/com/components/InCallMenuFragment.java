/*
 * Shows the in-call function menu as a three-column grid of six items, whose ids 0 to 5 select the
 * action in the click handler. Toggle items read their new checked state from a view tag and pass
 * it to CallManager. The keypad item only posts a call event on the app bus.
 */
package com.components;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.telderix.show.R;
import com.telderix.show.R2;

import defaultpackage.AppEventBus;
import defaultpackage.CallEvent;
import defaultpackage.CallManager;
import defaultpackage.EventSubscriber;
import defaultpackage.MenuAdapter;
import defaultpackage.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 来电页 功能 Menu
 */
public class InCallMenuFragment extends BaseFragment {

  @BindView(R2.id.incallMenuRv)
  public RecyclerView mRecyclerView;

  public MenuAdapter adapter;


  @Override
  public int getLayoutId() {
    return R.layout.fragment_incall_menu;
  }

  @Override
  public void initView(View view) {
    adapter = new MenuAdapter(getActivity());
    mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    mRecyclerView.setAdapter(adapter);
    // 初始化数据
    List<MenuItem> data = new ArrayList<>();
    // Each id here must match a case in the click switch below, or that item's clicks do nothing.
    data.add(new MenuItem(0,
        R.drawable.ic_incall_silence_close, "静音", ""));
    data.add(new MenuItem(1,
        R.drawable.ic_incall_keybord, "拨号键盘", ""));
    data.add(new MenuItem(2,
        R.drawable.ic_incall_voice_close, "免提", ""));
    data.add(new MenuItem(3,
        R.drawable.ic_incall_add, "添加通话", ""));
    data.add(new MenuItem(4,
        R.drawable.ic_incall_hold, "保持", ""));
    data.add(new MenuItem(5,
        R.drawable.ic_incall_record, "录音", ""));
    adapter.setData(data);

    adapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(MenuItem menuItem, View view) {
        // Mute (0), speaker (2) and hold (4) act only on API 23 and newer, so clicks on older
        // versions are ignored. Their state is a Boolean tag on the clicked view under
        // adapter.getTagKey(id). That tag must be set before the click arrives, because it is
        // unboxed to boolean. Add call (3) and record (5) have no action here.
        switch (menuItem.getId()) {
          case 0:
            // 静音
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              boolean checked = (boolean) view.getTag(adapter.getTagKey(menuItem.getId()));
              CallManager.getInstance().setMute(checked);
            }
            break;
          case 1:
            // 拨号键盘
            AppEventBus.getInstance().post(new CallEvent(5));
            break;
          case 2:
            // 免提
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              boolean checked = (boolean) view.getTag(adapter.getTagKey(menuItem.getId()));
              CallManager.getInstance().setSpeakerOn(checked);
            }
            break;
          case 3:
            // 添加通话
            break;
          case 4:
            // 保持
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              boolean isHold = (boolean) view.getTag(adapter.getTagKey(menuItem.getId()));
              CallManager.getInstance().setHold(isHold);
            }

            break;
          case 5:
            // 录音
            break;
        }
      }
    });
  }

  @Override
  public void initListener(View view) {

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void initData() {
  }

  /**
   * With an Object parameter this subscriber matches every posted event and ignores it.
   */
  @EventSubscriber(threadMode = ThreadMode.MAIN)
  public void onCallEvent(Object event) {
  }

}
