package com.components;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentetec.xy.R;

import defaultpackage.BasePresenter;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The "phone manager" popup after another app was installed: it offers to clean what the
 * installation left and then shows the install result.
 */
public class InstallActivity extends BaseMvpActivity implements View.OnClickListener {
    private String mSize;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_uninstall_software_layout;
    }

    @Override
    public void createPresenter(List<BasePresenter> presenterList) {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A size drawn at random, 300 to 2999 MB, as the uninstall popup does.
        int size = 300 + new Random().nextInt(2700);
        mSize = size < 1000 ? size + "MB" : String.format(Locale.getDefault(), "%.2fGB", size / 1000f);
        ((TextView) findViewById(R.id.title)).setText("手机管家");
        ((TextView) findViewById(R.id.content)).setText("检测到您已安装" + intent.getStringExtra("nameInstall")
                + ",安装包残留" + mSize + "垃圾，是否清理？");
        findViewById(R.id.ad_loading_center).setVisibility(View.GONE);
        findViewById(R.id.clean_up).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        if (v.getId() == R.id.clean_up) {
            InstallResultActivity.startActivity4Install(getApplicationContext(), getString(R.string.install_result_content, mSize), false, false);
        }
    }
}
