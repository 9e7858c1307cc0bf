/*
 * Binds each LuckActivity view field to the view with its id under a root view, and releases them
 * all on unbind. The one-argument constructor uses the window's decor view as the root, so it must
 * run after the activity's content is set. unbind may be called only once.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class LuckActivity_ViewBinding implements Unbinder {
  public LuckActivity target;

  @UiThread
  public LuckActivity_ViewBinding(LuckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckActivity_ViewBinding(LuckActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or (for typed lookups) the view
    // has another type. A layout that drops one of these ids therefore fails as soon as binding
    // runs.
    target.statusBarView = Utils.findRequiredView(source, R.id.qi, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.i7, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tx, "field 'tvTitle'", FontTextView.class);
    target.ivBackHome = Utils.findRequiredViewAsType(source, R.id.i8, "field 'ivBackHome'", ImageView.class);
    target.ivLuckColor = Utils.findRequiredViewAsType(source, R.id.iu, "field 'ivLuckColor'", ImageView.class);
    target.tvColorVal = Utils.findRequiredViewAsType(source, R.id.sb, "field 'tvColorVal'", FontTextView.class);
    target.llLuckyColor = Utils.findRequiredViewAsType(source, R.id.ks, "field 'llLuckyColor'", LinearLayout.class);
    target.ivLuckNumber = Utils.findRequiredViewAsType(source, R.id.iw, "field 'ivLuckNumber'", ImageView.class);
    target.tvHashtag = Utils.findRequiredViewAsType(source, R.id.sr, "field 'tvHashtag'", FontTextView.class);
    target.tvNumberVal = Utils.findRequiredViewAsType(source, R.id.t6, "field 'tvNumberVal'", FontTextView.class);
    target.llLuckyNumber = Utils.findRequiredViewAsType(source, R.id.kt, "field 'llLuckyNumber'", LinearLayout.class);
    target.luckyBallView = Utils.findRequiredViewAsType(source, R.id.ld, "field 'luckyBallView'", LuckyBallView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.le, "field 'maskView'", MaskView.class);
    target.rlLuckyCard = Utils.findRequiredViewAsType(source, R.id.ny, "field 'rlLuckyCard'", RelativeLayout.class);
    target.tvLuckyNumberTitle = Utils.findRequiredViewAsType(source, R.id.sw, "field 'tvLuckyNumberTitle'", FontTextView.class);
    target.tvLuckyColorTitle = Utils.findRequiredViewAsType(source, R.id.sv, "field 'tvLuckyColorTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so any use of these fields
    // after unbind sees null.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivBackHome = null;
    target.ivLuckColor = null;
    target.tvColorVal = null;
    target.llLuckyColor = null;
    target.ivLuckNumber = null;
    target.tvHashtag = null;
    target.tvNumberVal = null;
    target.llLuckyNumber = null;
    target.luckyBallView = null;
    target.maskView = null;
    target.rlLuckyCard = null;
    target.tvLuckyNumberTitle = null;
    target.tvLuckyColorTitle = null;
  }
}
