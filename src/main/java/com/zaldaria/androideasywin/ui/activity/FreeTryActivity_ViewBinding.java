/*
 * Binds the free trial screen's seven views by id from the given root: the back icon, the title
 * and the five game entries. unbind releases them and may be called once.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class FreeTryActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null to mark the binding as spent.
   */
  private FreeTryActivity target;

  @UiThread
  public FreeTryActivity_ViewBinding(FreeTryActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops construction with an error naming the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFreeTrySlot = Utils.findRequiredViewAsType(source, R.id.tv_free_try_slot, "field 'tvFreeTrySlot'", TextView.class);
    target.tvFreeTryRoulette = Utils.findRequiredViewAsType(source, R.id.tv_free_try_roulette, "field 'tvFreeTryRoulette'", TextView.class);
    target.tvFreeTrySicbo = Utils.findRequiredViewAsType(source, R.id.tv_free_try_sicbo, "field 'tvFreeTrySicbo'", TextView.class);
    target.tvFreeTryJacksPoker = Utils.findRequiredViewAsType(source, R.id.tv_free_try_jacks_poker, "field 'tvFreeTryJacksPoker'", TextView.class);
    target.tvFreeTryDeucesPoker = Utils.findRequiredViewAsType(source, R.id.tv_free_try_deuces_poker, "field 'tvFreeTryDeucesPoker'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTryActivity target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields bound above are set back to null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFreeTrySlot = null;
    target.tvFreeTryRoulette = null;
    target.tvFreeTrySicbo = null;
    target.tvFreeTryJacksPoker = null;
    target.tvFreeTryDeucesPoker = null;
  }
}
