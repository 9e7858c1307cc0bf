/*
 * Lists the AutoPermission items passed in its arguments. Each row shows an icon, a title and
 * whether the permission is authorized, and a tap hands it to PermissionListHandler to open its
 * settings screen. The handler tracks the permission being set. Each onResume refreshes the states
 * after a return from settings, counts what is still off and may open the next pending one. The
 * handler's completion runnable closes PermissionListActivity with success.
 */
package com.components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.rommatch.R;

import defaultpackage.EventSubscriber;
import defaultpackage.PermissionEvent2;
import defaultpackage.PermissionListHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the special permissions that the call show needs and walks the user through them, one
 * settings screen at a time; when all are on, the list screen closes with success.
 */
public class PermissionListFragment extends BaseFragment {
    /**
     * Argument keys; the list goes in as a Parcelable list and is read back with
     * getParcelableArrayList.
     */
    private static final String KEY_LIST = "list";
    private static final String KEY_AUTO_START = "autoStart";
    /**
     * How many permissions are still off, for the statistics.
     */
    public String callshowWzaSetState = "0";
    public ArrayList<AutoPermission> mList;
    public PermissionListHandler mHandler;
    public boolean mAutoStart;

    public static PermissionListFragment newInstance(ArrayList<AutoPermission> list, boolean autoStart) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_LIST, list);
        args.putBoolean(KEY_AUTO_START, autoStart);
        PermissionListFragment fragment = new PermissionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_list;
    }

    @Override
    public void initView(View view) {
        // Requires arguments set by newInstance; without them getArguments() returns null here.
        mList = getArguments().getParcelableArrayList(KEY_LIST);
        mAutoStart = getArguments().getBoolean(KEY_AUTO_START);
        RecyclerView recyclerView = view.findViewById(R.id.permission_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_permission_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AutoPermission permission = mList.get(position);
                ((ImageView) holder.itemView.findViewById(R.id.permission_item_layout_icon)).setImageResource(permission.getIcon());
                ((TextView) holder.itemView.findViewById(R.id.permission_item_layout_title)).setText(permission.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.permission_item_state)).setText(
                        permission.getState() == AutoPermission.STATE_AUTHORIZED ? R.string.aready_open : R.string.go_open);
                // The lambda reads mHandler only when a row is tapped; the handler is created
                // right after the adapter, so it is set before any row can be tapped.
                holder.itemView.setOnClickListener(v -> mHandler.startPermissionSetting(permission));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        });
        // The completion runnable casts the host, so this fragment must live in a
        // PermissionListActivity.
        mHandler = new PermissionListHandler(recyclerView.getAdapter(), this, new Runnable() {
            @Override
            public void run() {
                ((PermissionListActivity) getActivity()).back(true);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
        view.findViewById(R.id.fragment_permission_list_repair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repair button starts the next permission still pending in the list.
                mHandler.startNextPending(mList);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a settings screen, so the pending
        // permission's new state is read before counting.
        mHandler.refreshPermissionStates(mList, mHandler.getPendingPermission());
        // For example, three permissions with one authorized give off = 2 and callshowWzaSetState
        // "2".
        int off = 0;
        for (AutoPermission permission : mList) {
            if (permission.getState() != AutoPermission.STATE_AUTHORIZED) {
                off++;
            }
        }
        callshowWzaSetState = String.valueOf(off);
        // handlePendingPermission runs whenever something is off. Auto start is a one-time
        // fallback, used only when that call returns false. It is cleared first, so later resumes
        // do not open settings screens on their own.
        if (off > 0 && !mHandler.handlePendingPermission(mList) && mAutoStart) {
            mAutoStart = false;
            mHandler.startNextPending(mList);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onRetry(PermissionEvent2 event) {
        // Retries only while the handler still has a permission in progress; a retry with none
        // pending is ignored.
        if (event.isRetry() && mHandler.getPendingPermission() != null) {
            mHandler.startPermissionSetting(mHandler.getPendingPermission());
        }
    }
}
