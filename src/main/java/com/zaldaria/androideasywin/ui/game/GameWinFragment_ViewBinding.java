/*
 * Butter Knife view binding for GameWinFragment. The constructor finds each annotated view in the
 * inflated source by id, checks its type and stores it in the fragment's package-private field;
 * unbind clears those fields again.
 */
package com.zaldaria.androideasywin.ui.game;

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

public class GameWinFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private GameWinFragment target;

  @UiThread
  public GameWinFragment_ViewBinding(GameWinFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.srlWin = Utils.findRequiredViewAsType(source, R.id.srl_win, "field 'srlWin'", SwipeRefreshLayout.class);
    target.rvWin = Utils.findRequiredViewAsType(source, R.id.rv_win, "field 'rvWin'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWinFragment target = this.target;
    // A second unbind call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's views are null, which the srlWin null check in its request
    // callback's onComplete guards against.
    target.srlWin = null;
    target.rvWin = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
