/*
 * Connects LottoRecordDetailsActivity's fields to the views of its inflated layout. The
 * constructor finds each view by id and stores it, and unbind drops them all again. The views
 * cover the header, the scroll view with its lottery and football panels, the play button and the
 * retry panel. Construction must come before the activity uses any field, and unbind may run only
 * once.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class LottoRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private LottoRecordDetailsActivity target;

  @UiThread
  public LottoRecordDetailsActivity_ViewBinding(LottoRecordDetailsActivity target, View source) {
    // The target is kept so that unbind can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another class, so all
    // twenty-seven of these views must exist in the layout. The quoted field name ends up in the
    // error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svDetails = Utils.findRequiredViewAsType(source, R.id.sv_details, "field 'svDetails'", ScrollView.class);
    target.llLottoDetails = Utils.findRequiredViewAsType(source, R.id.ll_lotto_details, "field 'llLottoDetails'", LinearLayout.class);
    target.tvLotteryName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    target.tvTermNumber = Utils.findRequiredViewAsType(source, R.id.tv_term_number, "field 'tvTermNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvBettingAmount = Utils.findRequiredViewAsType(source, R.id.tv_betting_amount, "field 'tvBettingAmount'", TextView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.tvStakesNumber = Utils.findRequiredViewAsType(source, R.id.tv_stakes_number, "field 'tvStakesNumber'", TextView.class);
    target.tvTicketStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tvTicketStatus'", TextView.class);
    target.tvWinStatus = Utils.findRequiredViewAsType(source, R.id.tv_win_status, "field 'tvWinStatus'", TextView.class);
    target.tvDrawResult = Utils.findRequiredViewAsType(source, R.id.tv_draw_result, "field 'tvDrawResult'", TextView.class);
    target.tvWinDetails = Utils.findRequiredViewAsType(source, R.id.tv_win_details, "field 'tvWinDetails'", TextView.class);
    // Both lists are bound as plain RecyclerViews; the activity sets their layout managers and
    // adapters itself.
    target.rvBetNumbers = Utils.findRequiredViewAsType(source, R.id.rv_bet_numbers, "field 'rvBetNumbers'", RecyclerView.class);
    target.llOutOfOrder = Utils.findRequiredViewAsType(source, R.id.ll_out_of_order, "field 'llOutOfOrder'", LinearLayout.class);
    target.llFootballDetails = Utils.findRequiredViewAsType(source, R.id.ll_football_details, "field 'llFootballDetails'", LinearLayout.class);
    target.tvFootballName = Utils.findRequiredViewAsType(source, R.id.tv_football_name, "field 'tvFootballName'", TextView.class);
    target.tvFootballTime = Utils.findRequiredViewAsType(source, R.id.tv_football_time, "field 'tvFootballTime'", TextView.class);
    target.tvFootballAmount = Utils.findRequiredViewAsType(source, R.id.tv_football_amount, "field 'tvFootballAmount'", TextView.class);
    target.tvFootballPayout = Utils.findRequiredViewAsType(source, R.id.tv_football_payout, "field 'tvFootballPayout'", TextView.class);
    target.tvFootballWin = Utils.findRequiredViewAsType(source, R.id.tv_football_win, "field 'tvFootballWin'", TextView.class);
    target.rvFootballGames = Utils.findRequiredViewAsType(source, R.id.rv_football_games, "field 'rvFootballGames'", RecyclerView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below still reaches
    // the activity.
    LottoRecordDetailsActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are gone, the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.svDetails = null;
    target.llLottoDetails = null;
    target.tvLotteryName = null;
    target.tvTermNumber = null;
    target.tvOrderNumber = null;
    target.tvBettingAmount = null;
    target.tvMultiple = null;
    target.tvStakesNumber = null;
    target.tvTicketStatus = null;
    target.tvWinStatus = null;
    target.tvDrawResult = null;
    target.tvWinDetails = null;
    target.rvBetNumbers = null;
    target.llOutOfOrder = null;
    target.llFootballDetails = null;
    target.tvFootballName = null;
    target.tvFootballTime = null;
    target.tvFootballAmount = null;
    target.tvFootballPayout = null;
    target.tvFootballWin = null;
    target.rvFootballGames = null;
    target.btnPlay = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
