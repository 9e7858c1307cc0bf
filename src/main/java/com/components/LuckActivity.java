/*
 * Shows a daily lucky colour and six lucky numbers under a scratch mask. initView compares today's
 * yyyy_MM_dd string with the stored date. On a new day it draws fresh numbers, saves them with a
 * random colour index and clears the scratched flag; on the same day it reloads the saved values.
 * Either way, the values shown come back from AppPrefs through getLastData. The number and colour
 * panels appear only once the mask is hidden, either because it was already scratched today or
 * when the mask reports completion.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blingbling.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.AppPrefs;
import defaultpackage.BasePresenter;
import defaultpackage.LuckPresenter;
import defaultpackage.PermissionFixCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LuckActivity extends BaseMvpActivity implements PermissionFixCallback {

    /**
     * Entry n is the ball image for colour index n. getLuckColor reads the same position from the
     * string array, so both must cover indexes 0 to 10.
     */
    public static Integer[] mLuckBallResList = {R.drawable.j0, R.drawable.iy, R.drawable.ix,
                                                R.drawable.j2, R.drawable.iw, R.drawable.it,
                                                R.drawable.iz, R.drawable.iv, R.drawable.iu,
                                                R.drawable.is, R.drawable.j1};
    @BindView(R.id.qi)
    public View statusBarView;
    @BindView(R.id.i7)
    public ImageView ivBack;
    @BindView(R.id.tx)
    public FontTextView tvTitle;
    @BindView(R.id.i8)
    public ImageView ivBackHome;
    @BindView(R.id.iu)
    public ImageView ivLuckColor;
    @BindView(R.id.sb)
    public FontTextView tvColorVal;
    @BindView(R.id.ks)
    public LinearLayout llLuckyColor;
    @BindView(R.id.iw)
    public ImageView ivLuckNumber;
    @BindView(R.id.sr)
    public FontTextView tvHashtag;
    @BindView(R.id.t6)
    public FontTextView tvNumberVal;
    @BindView(R.id.kt)
    public LinearLayout llLuckyNumber;
    @BindView(R.id.ld)
    public LuckyBallView luckyBallView;
    @BindView(R.id.le)
    public MaskView maskView;
    @BindView(R.id.ny)
    public RelativeLayout rlLuckyCard;
    @BindView(R.id.sw)
    public FontTextView tvLuckyNumberTitle;
    @BindView(R.id.sv)
    public FontTextView tvLuckyColorTitle;

    public List<Integer> mLuckNumberList = new ArrayList<>();
    public LuckPresenter luckPresenter;

    public MaskView.OnCompleteListener mOnCompleteListener = new MaskView.OnCompleteListener() {
        @Override
        public void onComplete() {
            // The work is posted to the UI thread, so the view changes run there whatever thread
            // calls onComplete. Hiding the mask first lets changeViewState reveal the panels, and
            // the saved flag makes a later same-day visit skip the mask.
            LuckActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    maskView.setVisibility(View.GONE);
                    changeViewState();//改变页面状态
                    AppPrefs.setTodayLuckNumberScratch(true);
                }
            });
        }
    };

    public View.OnTouchListener mOnTouchListenner = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Stops the parent from intercepting while a finger is down, so a scratch
                    // gesture is not taken as scrolling; ACTION_UP releases the lock.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // Forwards the event to the view's own handler and always reports it as consumed.
            v.onTouchEvent(event);
            return true;
        }
    };

    private void changeViewState() {
        if(maskView.getVisibility()!=View.VISIBLE){
            llLuckyNumber.setVisibility(View.VISIBLE);
            llLuckyColor.setVisibility(View.VISIBLE);
            tvLuckyColorTitle.setVisibility(View.VISIBLE);
            tvLuckyNumberTitle.setVisibility(View.VISIBLE);
        }
    }

    private void creatRandomNumber() {
        Random random = new Random();
        int number;
        // Draws six distinct values in 0..50. Starting at -1 forces at least one draw, and any
        // repeat is drawn again. The list must start empty, or it ends up with more than six
        // entries.
        for (int i=0; i < 6;i++){
            number = -1;
            while(number<0||mLuckNumberList.contains(number)){
                number = random.nextInt(51);
            }
            mLuckNumberList.add(number);
        }
        //把幸运数放到LuckBallView中
        luckyBallView.setLuckNumberList(mLuckNumberList);
        //保存当前的幸运数
        saveLuckData();
        //获取幸运颜色及View’OK
        getLastData();
    }

    /**
     * Parses the saved string, for example "3_12_7_45_0_33_21_". split drops the trailing empty
     * piece, leaving seven parts: part 0 selects colour 3, and parts 1 to 6 refill
     * mLuckNumberList, which is the same list instance the ball view holds.
     */
    private void getLastData() {
        //获取上次幸运数
        String[] lastLuckNumberStrs = AppPrefs.getTodayLuckNumber().split("_");
        //设定幸运颜色
        int luckColorPosition = Integer.parseInt(lastLuckNumberStrs[0]);
        //设置幸运颜色
        getLuckColor(luckColorPosition);
        //设置幸运数
        StringBuilder sb = new StringBuilder();
        mLuckNumberList.clear();
        for (int i=1; i<7; i++){
            mLuckNumberList.add(Integer.parseInt(lastLuckNumberStrs[i]));
            sb.append(lastLuckNumberStrs[i]);
            sb.append(", ");
        }
        // In the example the builder holds "12, 7, 45, 0, 33, 21, ". Deleting at length-2 removes
        // the final comma and leaves "12, 7, 45, 0, 33, 21 ".
        sb.deleteCharAt(sb.length() - 2);
        luckyBallView.setLuckNumberList(mLuckNumberList);   //设置记录幸运数绘制球
        tvNumberVal.setText(sb.toString());     //设置文本的幸运数
        changeViewState();
    }
    private void getLuckColor(int position){
        String[] luckColorArr = getResources().getStringArray(R.array.b);
        String luckColorStr = luckColorArr[position];
        tvColorVal.setText(luckColorStr);

        Integer luckBallRes = mLuckBallResList[position];

        luckyBallView.setLuckBallRes(luckBallRes);
        ivLuckColor.setImageResource(luckBallRes);
        ivLuckNumber.setImageResource(luckBallRes);
        // For these three ball images, the hashtag and the ball numbers switch to black at alpha
        // 0x4D; other images keep the default colours.
        if(luckBallRes==R.drawable.j2||luckBallRes==R.drawable.iv||luckBallRes==R.drawable.j1){
            tvHashtag.setTextColor(0x4D000000);
            luckyBallView.setTextColor(0x4D000000);
        }
    }

    private void initToolBar() {
        tvTitle.setText(R.string.gb);
        tvTitle.setTextColor(Color.WHITE);
        ImmersionBar.with(this).statusBarView(R.id.qi).init();

    }

    //保存格式：颜色下标_幸运数1_..._幸运数6_
    private void saveLuckData() {
        StringBuilder sb = new StringBuilder();
        // The colour index is drawn here, independently of the numbers, in 0..10 to match the
        // eleven ball images.
        sb.append(new Random().nextInt(11));
        sb.append("_");
        for (Integer number : mLuckNumberList) {
            sb.append(number);
            sb.append("_");
        }
        // Uses the same yyyy_MM_dd pattern as initView, so the two strings match on the same
        // calendar day.
        AppPrefs.setLastUsedLuckDate(new SimpleDateFormat("yyyy_MM_dd").format(new Date()));
        AppPrefs.setTodayLuckNumber(sb.toString());
    }


    @Override
    public void createPresenter(List<BasePresenter> presenters) {
        luckPresenter = new LuckPresenter(this);
    }

    @Override
    public void initView() {
        initToolBar();
        String nowDate = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
        String lastDate = AppPrefs.getLastUsedLuckDate();
        boolean ifScourch = AppPrefs.isTodayLuckNumberScratch();
        if(TextUtils.equals(nowDate, lastDate)){
            if(ifScourch){
                maskView.setVisibility(View.GONE);
            }else {
                maskView.setOnCompleteListener(mOnCompleteListener);
                maskView.setOnTouchListener(mOnTouchListenner);
            }
            getLastData();
        } else{
            // Reset on a new day, so a flag saved on an earlier day is not read as today's scratch
            // on a later visit.
            AppPrefs.setTodayLuckNumberScratch(false);
            maskView.setOnCompleteListener(mOnCompleteListener);
            maskView.setOnTouchListener(mOnTouchListenner);
            creatRandomNumber();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void showServerApiError() {

    }

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, LuckActivity.class));
    }
}
