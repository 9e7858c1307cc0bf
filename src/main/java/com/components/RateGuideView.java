/*
 * Shows a full-screen rating guide over a container, with four panels of which only one is visible
 * at a time after a switch: a rating panel, a dislike panel and a multi-select feedback list. The
 * static show and removeSelf share one static guide and its container, so show attaches at most
 * one guide and returns false until removeSelf has cleared it. Each button switches panels, opens
 * a store listing or removes the guide. The feedback panel only shows a toast and closes.
 */
package com.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blingbling.show.R;

import defaultpackage.SharedPrefs;
import defaultpackage.ToastUtil;

public class RateGuideView extends ConstraintLayout implements View.OnClickListener {

    public Context mContext;

    public View     parentView;

    /**
     * Shared by show and removeSelf: the container the guide was added to and the one live guide,
     * which is null when none is shown.
     */
    public static ViewGroup   viewGroup;
    public static RateGuideView rateGuideView;

    /**
     * Keys for the shared preferences; of these three, only HAS_SHOW_MARKET_GUIDE is read here,
     * and it decides whether the store-launch broadcast is sent.
     */
    public static final String HAS_SHOW_MARKET_GUIDE = "HAS_SHOW_MARKET_GUIDE";
    public static final String HOT_FUNCTION_COUNT = "HOT_FUNCTION_COUNT";
    public static final String NEED_SHOW_RATE_GUIDE = "NEED_SHOW_RATE_GUIDE";



    /**
     * Lays the guide over the container, unless one already shows; true when it was added.
     */
    public static boolean show(Activity activity, ViewGroup viewGroup, String feature) {
        if (rateGuideView != null) {
            return false;
        }
        // The container is stored before adding so removeSelf can detach the guide later; removal
        // clears only the guide reference and keeps the container.
        RateGuideView.viewGroup = viewGroup;
        rateGuideView = new RateGuideView(activity);
        viewGroup.addView(rateGuideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    /**
     * Does nothing unless show has run and the guide is still set; clearing rateGuideView is what
     * lets the next show call succeed.
     */
    public static void removeSelf() {
        if (viewGroup != null && rateGuideView != null) {
            viewGroup.removeView(rateGuideView);
            rateGuideView = null;
        }
    }

    public RateGuideView(Context context) {
        super(context);
        initView(context);
    }

    public RateGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RateGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor ends here, so a guide inflated from XML gets the same listeners as one
     * created by show.
     */
    private void initView(Context context) {

        this.mContext = context;

        // With attachToRoot true the inflater returns the root, so parentView is this view itself
        // and its listener fires on taps that no child consumes.
        parentView = LayoutInflater.from(context).inflate(R.layout.dn, this, true);
        // Registering this view's own listener, whose onClick does nothing, makes the four panels
        // clickable, so a tap on a panel is consumed there instead of reaching parentView and
        // closing the guide.
        parentView.findViewById(R.id.d7).setOnClickListener(this);
        parentView.findViewById(R.id.d8).setOnClickListener(this);
        parentView.findViewById(R.id.d9).setOnClickListener(this);
        parentView.findViewById(R.id.d_).setOnClickListener(this);
        //点击空白处关闭
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });

        // jv switches to panel d8 and j0 switches to panel d9.
        parentView.findViewById(R.id.jv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayout2();
            }
        });

        parentView.findViewById(R.id.j0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayout3();
            }
        });

    }

    /**
     * Each showLayout method shows exactly one of d7, d8, d9 and d_, hides the other three, then
     * attaches listeners to that panel's buttons.
     */
    private void showLayout2() {
        parentView.findViewById(R.id.d7).setVisibility(View.GONE);
        parentView.findViewById(R.id.d8).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.d9).setVisibility(View.GONE);
        parentView.findViewById(R.id.d_).setVisibility(View.GONE);

        parentView.findViewById(R.id.tl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });

        // The store is opened before removeSelf, so the guide closes whether the launch worked or
        // fell into the toast branch.
        parentView.findViewById(R.id.tf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAppStoreRateGuide();
                removeSelf();
            }
        });
    }

    private void showLayout3() {
        parentView.findViewById(R.id.d7).setVisibility(View.GONE);
        parentView.findViewById(R.id.d8).setVisibility(View.GONE);
        parentView.findViewById(R.id.d9).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.d_).setVisibility(View.GONE);

        // sj moves on to the feedback panel and u2 closes the guide.
        parentView.findViewById(R.id.sj).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayout4();
            }
        });

        parentView.findViewById(R.id.u2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelf();
            }
        });
    }


    private void showLayout4() {
        parentView.findViewById(R.id.d7).setVisibility(View.GONE);
        parentView.findViewById(R.id.d8).setVisibility(View.GONE);
        parentView.findViewById(R.id.d9).setVisibility(View.GONE);
        parentView.findViewById(R.id.d_).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.sc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackCommit();
            }
        });
        // The list is rebuilt with a fresh adapter each time panel d_ is shown, so earlier ticks
        // are not kept.
        initRecyclerview();
    }

    private void feedbackCommit() {
        // Shows the string resource cy as a toast, then closes the guide.
        ToastUtil.show(mContext.getResources().getString(R.string.cy));
        removeSelf();
    }

    /**
     * Lists five fixed feedback reasons with a parallel selectStat array of ticks; both arrays
     * must keep the same length because one position indexes both.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

        public String[] data = new String[]{"对热门功能不满意", "不能正常使用", "小视频不符合口味", "壁纸不好看", "不喜欢广告"};
        public boolean[] selectStat = new boolean[]{false, false, false, false, false};

        public ItemAdapter() {
        }

        @Override
        public int getItemCount() {
            return data.length;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Hides the divider under the last row, which is position 4 of the 5.
            if (position == data.length - 1) {
                holder.line.setVisibility(View.INVISIBLE);
            }
            holder.tv.setText(data[position]);
            holder.iv.setVisibility(selectStat[position] ? View.VISIBLE : View.INVISIBLE);
            // The handler captures the position of this binding; each tap flips the flag and the
            // tick icon, so two taps on a row leave it unticked again.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectStat[position] = !selectStat[position];
                    holder.iv.setVisibility(selectStat[position] ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dl, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView          tv;
            public ImageView         iv;
            public View              line;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.ry);
                iv = itemView.findViewById(R.id.hw);
                line = itemView.findViewById(R.id.uv);
            }
        }
    }

    private void initRecyclerview() {
        RecyclerView recyclerView = parentView.findViewById(R.id.nl);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        ItemAdapter adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 引导去应用市场评分
     */
    private void gotoAppStoreRateGuide() {
        // Builds a market details link for a fixed package id and pins the intent to one store
        // app's package, so startActivity throws rather than offering another store when that app
        // is missing, and the catch then shows a short toast.
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.evvemex.camera");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String packageName = "com.huawei.appmarket";
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // mContext may be any Context, and starting an activity from a context that is not an
            // activity requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // Only while the HAS_SHOW_MARKET_GUIDE preference is false, which is its default here,
            // a broadcast whose action is the app's package name plus .ACTION_START_MARKET is sent
            // 2000 ms after the store launch, on the looper of the calling thread.
            if (!SharedPrefs.getInstance().getBoolean(HAS_SHOW_MARKET_GUIDE, false)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContext.sendBroadcast(new Intent(mContext.getPackageName() + ".ACTION_START_MARKET"));
                    }
                }, 2000);
            }


        } catch (Exception e) {
            Toast.makeText(mContext, "您的手机没有安装华为应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Left empty; the panels register this listener only so that their taps are consumed.
     */
    @Override
    public void onClick(View v) {

    }
}
