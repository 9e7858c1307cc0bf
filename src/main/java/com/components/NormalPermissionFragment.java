/*
 * Shows a dialog that cannot be cancelled by touch or back press. It lists the runtime permission
 * groups the app still lacks, asks for them all at once, then checks again and shows the result.
 * initData builds permissionList on a background thread, and checkPermission turns the denied
 * permissions into one NormalPermissionBean per group, with ids 0 to 4, which are posted to the
 * RecyclerView. Tapping tvOpen runs requestPermission: a true result goes to setFinishView and a
 * false one to afterPermissionCheck, which reads each group's state from the system again and may
 * send the user to a settings screen. isCheck links that settings detour to onResume so the check
 * runs again on return, and setFinishView notifies the registered OnMyClickListener.
 */
package com.components;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telderix.show.R;
import com.zentetec.common.utils.thread.ThreadPool;

import defaultpackage.PermissionRequester;
import defaultpackage.NormalPermissionAdapter;
import defaultpackage.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import defaultpackage.LogUtil;
import defaultpackage.RxPermissions;
import defaultpackage.PermissionSettings;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NormalPermissionFragment extends DialogFragment {
    public TextView tvOpen;
    public NormalPermissionAdapter normalPermissionAdapter;
    public RxPermissions mRxPermissions;
    /**
     * One entry per permission group found denied by initData, shown by the adapter;
     * afterPermissionCheck sets state 0 when a group is still missing a permission and 1
     * otherwise, and setFinishView sets every entry to 1.
     */
    public List<NormalPermissionBean> normalPermissionBeanList = new ArrayList<>();
    /**
     * Filled on a ThreadPool thread inside initData while holding its own lock, and copied by
     * requestPermission under the same lock; it stays empty until that fill runs.
     */
    public List<String> permissionList = new ArrayList<>();
    public Disposable mPermissionDisposable;
    /**
     * Set by showGoSysPermission once the user has been sent to settings, and cleared by each
     * tvOpen tap; while true, onResume runs afterPermissionCheck and afterPermissionCheck will not
     * open settings again.
     */
    public boolean isCheck;

    public static NormalPermissionFragment newInstance() {
        return new NormalPermissionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which DialogFragment does after
        // onCreate, so it cannot wait until onCreateView.
        setStyle(STYLE_NORMAL, com.test.rommatch.R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_permission, container, false);
        // initView runs first so normalPermissionAdapter already exists when initData's UI-thread
        // update calls notifyDataSetChanged on it.
        initView(view);
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // isCheck is only true after showGoSysPermission, so this check is the return from the
        // settings screen; on the first resume it is false and nothing is checked.
        if (isCheck) {
            afterPermissionCheck();
        }
        LogUtil.log("wsLog", "onResume");
    }


    private void initView(final View v) {
        // Outside touches and back press are both ignored, so within this class the dialog is only
        // dismissed by the close icon or by the error handler in requestPermission.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        tvOpen = v.findViewById(R.id.tv_open);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        normalPermissionAdapter = new NormalPermissionAdapter(normalPermissionBeanList, getActivity());
        recyclerView.setAdapter(normalPermissionAdapter);
        // Puts the rows into their in-progress look and clears isCheck, so a refusal after this
        // tap can lead to the settings screen again.
        tvOpen.setOnClickListener(view -> {
            if (normalPermissionAdapter != null) {
                tvOpen.setText("开启中");
                normalPermissionAdapter.setOpening(true);
                normalPermissionAdapter.notifyDataSetChanged();
                isCheck=false;
                requestPermission();
            }
        });
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failure toast is shown before the dialog is dismissed.
                ToastUtil.show("来电秀设置失败");
                dismissAllowingStateLoss();

            }
        });
    }

    private void requestPermission() {
        // If tapped before initData has filled the list, this returns without requesting anything
        // and the button keeps its in-progress text.
        if (permissionList.size() == 0) {
            return;
        }
        mRxPermissions = new RxPermissions(getActivity());
        String[] perList;
        // The size check above does not take the lock, but this copy does, so a fill still in
        // progress is waited for rather than copied half-done.
        synchronized (permissionList) {
            perList = permissionList.toArray(new String[0]);
        }
        mRxPermissions.setLogging(true);
        // Every entry is requested, whether already granted or not. Results are moved to the main
        // thread because both handlers change views. A true result goes straight to setFinishView
        // without checking again; a false one checks every listed group again.
        mPermissionDisposable = mRxPermissions
                .request(perList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            setFinishView();
                        } else {//拒绝
                            afterPermissionCheck();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the request stream dismisses the dialog and then shows the
                        // failure toast.
                        dismissAllowingStateLoss();
                        ToastUtil.show("来电秀设置失败");
                    }
                });
    }

    //重新检查各项权限并更新状态，必要时引导用户前往设置页开启
    public void afterPermissionCheck() {
        // The label changes before the empty check, so the retry text shows even when there are no
        // beans to check.
        if (tvOpen != null)
            tvOpen.setText("继续修复");
        if (normalPermissionBeanList == null || normalPermissionBeanList.size() == 0) {
            return;
        }
        // Collects one label for each group where isPermanentlyDenied returns true, each followed
        // by a space; for example, storage and call log both reported give "存储权限 读取通话记录 ".
        StringBuilder cant_permission_name = new StringBuilder();
        boolean isAllEnable = true;
        boolean isProbablyLocked = false;
        // Only groups in normalPermissionBeanList are checked, that is, those denied when initData
        // ran. The switch ids must match those checkPermission assigns: 0 storage, 1 phone state,
        // 2 contacts and phone numbers, 3 calls, 4 call log. Any other id is skipped.
        for (NormalPermissionBean normalPermissionBean : normalPermissionBeanList) {
            int permissionId = normalPermissionBean.getId();
            switch (permissionId) {
                case 0:
                    //检测读写
                    int per_check_read = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    int per_check_write = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // If either storage permission is missing, the whole group is marked off.
                    if (per_check_read == PackageManager.PERMISSION_DENIED || per_check_write == PackageManager.PERMISSION_DENIED) {
                        normalPermissionBean.setState(0);
                        isAllEnable = false;
                    } else {
                        normalPermissionBean.setState(1);
                    }
                    // A permanently denied group counts as probably locked and adds the group's label
                    // to the settings prompt.
                    if (PermissionRequester.isPermanentlyDenied(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getActivity())) {
                        isProbablyLocked = true;
                        cant_permission_name.append("存储权限").append(" ");
                    }
                    break;
                case 1:
                    int read_phone_state_check = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
                    if (read_phone_state_check == PackageManager.PERMISSION_DENIED) {
                        isAllEnable = false;
                        normalPermissionBean.setState(0);
                    } else {
                        normalPermissionBean.setState(1);
                    }
                    if (PermissionRequester.isPermanentlyDenied(new String[]{Manifest.permission.READ_PHONE_STATE}, getActivity())) {
                        isProbablyLocked = true;
                        cant_permission_name.append("获取设备信息").append(" ");
                    }
                    break;
                case 2:
                    int check_read_contacts = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
                    int check_write_contacts = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS);
                    boolean contactsLocked = PermissionRequester.isPermanentlyDenied(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, getActivity());
                    // READ_PHONE_NUMBERS is only checked from API 26, so older devices judge this
                    // group on the two contacts permissions alone. Example on API 26+: both
                    // contacts permissions granted but READ_PHONE_NUMBERS denied still gives state
                    // 0 and clears isAllEnable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        int check_read_phone_numbers = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_NUMBERS);
                        boolean phoneNumbersLocked = PermissionRequester.isPermanentlyDenied(new String[]{Manifest.permission.READ_PHONE_NUMBERS}, getActivity());
                        if (contactsLocked || phoneNumbersLocked) {
                            isProbablyLocked = true;
                            cant_permission_name.append("访问通讯录").append(" ");
                        }
                        if (check_read_phone_numbers == PackageManager.PERMISSION_DENIED || check_read_contacts == PackageManager.PERMISSION_DENIED || check_write_contacts == PackageManager.PERMISSION_DENIED) {
                            normalPermissionBean.setState(0);
                            isAllEnable = false;
                        } else {
                            normalPermissionBean.setState(1);
                        }
                    } else {
                        if (contactsLocked) {
                            isProbablyLocked = true;
                            cant_permission_name.append("访问通讯录").append(" ");
                        }
                        if (check_read_contacts == PackageManager.PERMISSION_DENIED || check_write_contacts == PackageManager.PERMISSION_DENIED) {
                            normalPermissionBean.setState(0);
                            isAllEnable = false;
                        } else {
                            normalPermissionBean.setState(1);
                        }
                    }
                    break;
                case 3:
                    //检查[callPhone] 和 [answerPhoneCall]
                    int callPhone = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    boolean p1 = PermissionRequester.isPermanentlyDenied(new String[]{Manifest.permission.CALL_PHONE}, getActivity());
                    // ANSWER_PHONE_CALLS is likewise only checked from API 26; below that, the
                    // call group depends on CALL_PHONE alone, both for its state and for the
                    // settings label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        int answerPhoneCall = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ANSWER_PHONE_CALLS);
                        boolean p2 = PermissionRequester.isPermanentlyDenied(new String[]{Manifest.permission.ANSWER_PHONE_CALLS}, getActivity());
                        if (p1 || p2){
                            isProbablyLocked = true;
                            cant_permission_name.append("拨打电话和管理通话").append(" ");
                        }
                        if (answerPhoneCall == PackageManager.PERMISSION_DENIED || callPhone==PackageManager.PERMISSION_DENIED) {
                            normalPermissionBean.setState(0);
                            isAllEnable = false;
                        } else {
                            normalPermissionBean.setState(1);
                        }
                    } else {
                        if (p1){
                            isProbablyLocked = true;
                            cant_permission_name.append("拨打电话和管理通话").append(" ");
                        }
                        if (callPhone == PackageManager.PERMISSION_DENIED) {
                            normalPermissionBean.setState(0);
                            isAllEnable = false;
                        } else {
                            normalPermissionBean.setState(1);
                        }
                    }
                    break;
                case 4:
                    int call_log_check = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG);
                    if (call_log_check == PackageManager.PERMISSION_DENIED) {
                        normalPermissionBean.setState(0);
                        isAllEnable = false;
                    } else {
                        normalPermissionBean.setState(1);
                    }
                    if (PermissionRequester.isPermanentlyDenied(new String[]{Manifest.permission.READ_CALL_LOG}, getActivity())) {
                        isProbablyLocked = true;
                        cant_permission_name.append("读取通话记录").append(" ");
                    }
                    break;
                default:
                    break;
            }
        }
        // isAllEnable stays true only if every listed group passed, and then the same finish path
        // runs as for a granted request.
        if (isAllEnable) {
            setFinishView();
        } else {
            // Turns off the in-progress look so the rows show the states just computed.
            if (normalPermissionAdapter != null) {
                normalPermissionAdapter.setOpening(false);
                normalPermissionAdapter.notifyDataSetChanged();
            }
            //仅在尚未引导过时提示前往设置页
            if (isProbablyLocked&&!isCheck)
                showGoSysPermission(cant_permission_name.toString());
        }
    }

    /**
     * Sets isCheck before leaving, so onResume checks again on return and afterPermissionCheck
     * will not prompt again until the next tvOpen tap. The activity is read now, so the runnable
     * that runs after the 800 ms delay uses the reference held when the prompt was shown.
     */
    private void showGoSysPermission(String permission_name) {
        Toast.makeText(getActivity(), "请前往设置页开启" + permission_name + "权限", Toast.LENGTH_LONG).show();
        isCheck = true;
        final Activity activity = getActivity();
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(PermissionSettings.getInstance().getDefaultIntent());
            }
        }, 800L);
    }

    /**
     * 为尚未授予的权限生成展示条目，同组权限只生成一条
     */
    private List<NormalPermissionBean> checkPermission(final List<String> permissions) {
        // A null or empty input gives an empty list, which leaves the dialog's list empty.
        List<NormalPermissionBean> list = new ArrayList<>();
        if (permissions == null || permissions.size() == 0) {
            return list;
        }
        NormalPermissionBean videoBean = null;
        // A flag for each multi-permission group keeps that group to a single bean. Phone state
        // and call log need no flag because permissionList holds each of them once.
        boolean saved_video = false, saved_show_phone = false, saved_take_phone = false;
        // Rows follow the permissionList order of each group's first denied member; with
        // everything denied on API 26+, the ids come out 0, 1, 3, 4, 2.
        for (String p : permissions) {
            // Granted permissions produce no bean. A permission that is denied but matches no case
            // below is only logged.
            int check = ContextCompat.checkSelfPermission(getActivity(), p);
            if (check == PackageManager.PERMISSION_DENIED) {
                switch (p) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        if (!saved_video) {
                            saved_video = true;
                            // Each group's bean keeps whichever of its permissions was found
                            // denied first: with READ_EXTERNAL_STORAGE granted and
                            // WRITE_EXTERNAL_STORAGE denied, the storage bean carries
                            // WRITE_EXTERNAL_STORAGE.
                            videoBean = new NormalPermissionBean(p, 0, "存储来电秀视频");
                            videoBean.setId(0);
                            videoBean.setNoOpenImgRes(R.drawable.icon_save_video);
                            videoBean.setOpeningImgRes(R.drawable.icon_save_video_d);
                            list.add(videoBean);
                        }
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        videoBean = new NormalPermissionBean(p, 0, "展示来电归属地");
                        videoBean.setId(1);
                        videoBean.setNoOpenImgRes(R.drawable.icon_phone_attribution);
                        videoBean.setOpeningImgRes(R.drawable.icon_phone_attribution_d);
                        list.add(videoBean);
                        break;
                    case Manifest.permission.READ_PHONE_NUMBERS:
                    case Manifest.permission.READ_CONTACTS:
                    case Manifest.permission.WRITE_CONTACTS:
                        if (!saved_show_phone) {
                            saved_show_phone = true;
                            videoBean = new NormalPermissionBean(p, 0, "展示来电号码");
                            videoBean.setId(2);
                            videoBean.setNoOpenImgRes(R.drawable.icon_show_num);
                            videoBean.setOpeningImgRes(R.drawable.icon_show_num_d);
                            list.add(videoBean);
                        }
                        break;
                    case Manifest.permission.ANSWER_PHONE_CALLS:
                    case Manifest.permission.CALL_PHONE:
                        if (!saved_take_phone) {
                            saved_take_phone = true;
                            videoBean = new NormalPermissionBean(p, 0, "来电时接听电话");
                            videoBean.setId(3);
                            videoBean.setNoOpenImgRes(R.drawable.icon_take_phone);
                            videoBean.setOpeningImgRes(R.drawable.icon_take_phone_d);
                            list.add(videoBean);
                        }
                        break;
                    case Manifest.permission.READ_CALL_LOG:
                        videoBean = new NormalPermissionBean(p, 0, "展示来电联系人");
                        videoBean.setId(4);
                        videoBean.setNoOpenImgRes(R.drawable.icon_get_contacts);
                        videoBean.setOpeningImgRes(R.drawable.icon_get_contacts_d);
                        list.add(videoBean);
                        break;

                }
                LogUtil.log("wsLog", p);
            }

        }
        return list;

    }

    @Override
    public void onDestroy() {
        // Disposing the pending request stops its handlers from changing views or dismissing the
        // dialog after the fragment is destroyed.
        if (mPermissionDisposable != null && !mPermissionDisposable.isDisposed()) {
            mPermissionDisposable.dispose();
        }
        super.onDestroy();
    }

    //以下为自定义接口

    public OnMyClickListener mOnMyClickListener;

    /**
     * The listener's only call in this class comes from setFinishView.
     */
    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        mOnMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        void finishCallBack();
    }

    /**
     * Marks every bean as granted without asking the system. After a true request result that
     * relies on the request outcome; after afterPermissionCheck, every listed group has already
     * passed. The listener is only called when the list is non-empty, after the rows are
     * refreshed.
     */
    public void setFinishView() {
        if (tvOpen != null)
            tvOpen.setText("开启成功");
        if (normalPermissionBeanList == null || normalPermissionBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < normalPermissionBeanList.size(); i++) {//修改状态，更新界面
            normalPermissionBeanList.get(i).setState(1);
        }
        if (normalPermissionAdapter != null) {
            normalPermissionAdapter.notifyDataSetChanged();
        }
        if (mOnMyClickListener != null) {
            mOnMyClickListener.finishCallBack();
        }
    }

    /**
     * permissionList is filled off the main thread. normalPermissionBeanList and the adapter are
     * then updated through runOnUiThread, and that update is skipped if the fragment is no
     * longer attached.
     */
    private void initData() {
        //构建并检查权限集合
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Holding the lock makes requestPermission wait for the whole set. The two API 26
                // permissions are added only on Android O and later, matching the version checks
                // in afterPermissionCheck.
                synchronized (permissionList) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_PHONE_STATE);
                    permissionList.add(Manifest.permission.CALL_PHONE);
                    permissionList.add(Manifest.permission.READ_CALL_LOG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        permissionList.add(Manifest.permission.READ_PHONE_NUMBERS);
                        permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
                    }
                    permissionList.add(Manifest.permission.READ_CONTACTS);
                    permissionList.add(Manifest.permission.WRITE_CONTACTS);
                }
                // The permission checks run on this background thread; only replacing the
                // displayed list needs the UI thread.
                final List<NormalPermissionBean> normalPermissionBeans = checkPermission(permissionList);
                // If the fragment was detached while the checks ran, getActivity() returns null
                // and the results are dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first means the rows show the latest check rather than
                            // adding to earlier results; this runs on the UI thread because the
                            // adapter reads this list.
                            normalPermissionBeanList.clear();
                            if (normalPermissionBeans.size() != 0) {
                                normalPermissionBeanList.addAll(normalPermissionBeans);
                            }
                            if (normalPermissionAdapter != null)
                                normalPermissionAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }
}
