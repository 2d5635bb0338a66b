/*
 * Connects LottoRecordWinFragment's six view fields to views inside a given root, and releases
 * them. The constructor finds each id in source with Utils.findRequiredViewAsType and stores the
 * result in the fragment field with the same @BindView id. The fragment code then uses srlWin,
 * rvWin and the empty-state views through those fields. unbind nulls every field and drops the
 * fragment reference, so it can only succeed once.
 */
package com.zaldaria.androideasywin.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class LottoRecordWinFragment_ViewBinding implements Unbinder {
  private LottoRecordWinFragment target;

  @UiThread
  public LottoRecordWinFragment_ViewBinding(LottoRecordWinFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised if the view is absent from source.
    target.srlWin = Utils.findRequiredViewAsType(source, R.id.refresh_win, "field 'srlWin'", SwipeRefreshLayout.class);
    target.rvWin = Utils.findRequiredViewAsType(source, R.id.recycler_win, "field 'rvWin'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LottoRecordWinFragment target = this.target;
    // Throws on a repeated call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment callbacks that run after this see null views; onComplete checks srlWin for null
    // before stopping the spinner.
    target.srlWin = null;
    target.rvWin = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
