/*
 * Guide screen that plays a Lottie animation and closes itself two seconds after resuming, or at
 * once when the close view is tapped. onCreate records in SharedPrefs that the guide has been
 * shown. onResume starts the animation together with an Rx emission delayed two seconds and
 * observed on the main thread, which calls finish. The subscription is kept in disposable so
 * onDestroy can dispose it if the delay is still pending.
 */
package com.components;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.blingbling.show.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import defaultpackage.SharedPrefs;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 市场评分的引导界面
 */
public class MarketRateGuideActivity extends Activity {

    public LottieAnimationView lottieAnimationView;
    /**
     * Handle of the delayed finish, replaced on each resume that starts the animation.
     */
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag", "MarketRateGuideActivity");
        setContentView(R.layout.ac);
        lottieAnimationView = findViewById(R.id.l7);
        findViewById(R.id.oa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is cancelled before finishing, and overridePendingTransition(0, 0)
                // removes the exit transition.
                lottieAnimationView.cancelAnimation();
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // The flag is set on creation, even when the user closes the screen at once.
        SharedPrefs.getInstance().putBoolean("HAS_SHOW_MARKET_GUIDE",true);
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the animation is still running neither restarts it nor schedules another
        // delayed finish.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.useHardwareAcceleration();
            lottieAnimationView.playAnimation();
            // Errors go to the empty second consumer, so a failure leaves the screen open.
            disposable =
                    Observable.just("")
                            .delay(2000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Consumer<String>() {
                                        @Override
                                        public void accept(String v) throws Exception {
                                            finish();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
        }
    }
}
