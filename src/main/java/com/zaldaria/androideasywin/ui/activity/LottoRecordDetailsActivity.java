/*
 * Shows the details of one bet order, fetched by the order id passed in the intent. The order is
 * first fetched as a number-lottery record. A record with lottery id 60 is kept and fetched again
 * in its football form; any other record is shown at once in the lottery panel. record is the
 * shared state: it is set only after a record arrives, and the ticket-detail row and the play
 * button read it and do nothing while it is null. Any failure or missing record swaps the scroll
 * view for a retry panel, whose button restarts from the first request.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.achieve.GetRecordDetails;
import com.zaldaria.androideasywin.data.achieve.GetRecordFootballDetails;
import com.zaldaria.androideasywin.data.entity.BetRecord;
import com.zaldaria.androideasywin.data.entity.BetRecordFootball;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.JackpotGamesAdapter;
import com.zaldaria.androideasywin.ui.adapter.RecordContentAdapter;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

/**
 * Details of one bet order, read from the "details_order_id" extra. The order is loaded as a number
 * lottery record; a football jackpot order (lottery 60) is then loaded again in its football form.
 */
public class LottoRecordDetailsActivity extends BaseActivity {

    /**
     * The football jackpot's lottery id.
     */
    private static final int FOOTBALL_LOTTERY_ID = 60;

    /**
     * Filled in by LottoRecordDetailsActivity_ViewBinding, which sets each field from the layout
     * by its id.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_details)
    ScrollView svDetails;

    /**
     * Panel for number-lottery orders; showLottoDetails shows it and showFootballDetails hides it.
     */
    @BindView(R.id.ll_lotto_details)
    LinearLayout llLottoDetails;
    @BindView(R.id.tv_lottery_name)
    TextView tvLotteryName;
    @BindView(R.id.tv_term_number)
    TextView tvTermNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_betting_amount)
    TextView tvBettingAmount;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_stakes_number)
    TextView tvStakesNumber;
    @BindView(R.id.tv_ticket_status)
    TextView tvTicketStatus;
    @BindView(R.id.tv_win_status)
    TextView tvWinStatus;
    @BindView(R.id.tv_draw_result)
    TextView tvDrawResult;
    @BindView(R.id.tv_win_details)
    TextView tvWinDetails;
    @BindView(R.id.rv_bet_numbers)
    RecyclerView rvBetNumbers;
    @BindView(R.id.ll_out_of_order)
    LinearLayout llOutOfOrder;

    /**
     * Panel for football jackpot orders. Each show method sets both panels, so they are never
     * visible together.
     */
    @BindView(R.id.ll_football_details)
    LinearLayout llFootballDetails;
    @BindView(R.id.tv_football_name)
    TextView tvFootballName;
    @BindView(R.id.tv_football_time)
    TextView tvFootballTime;
    @BindView(R.id.tv_football_amount)
    TextView tvFootballAmount;
    @BindView(R.id.tv_football_payout)
    TextView tvFootballPayout;
    @BindView(R.id.tv_football_win)
    TextView tvFootballWin;
    @BindView(R.id.rv_football_games)
    RecyclerView rvFootballGames;

    @BindView(R.id.btn_play)
    Button btnPlay;

    /**
     * Retry panel that showEmptyView shows in place of svDetails.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    /**
     * Decimal string of the order id. Both requests are built from it, so the football request
     * asks for the same order.
     */
    private String orderId;
    /**
     * Last record loaded in its lottery form, null until the first successful load. It is also set
     * for football orders, before their second request.
     */
    private BetRecord record;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_record_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.title_lotto_record_details));

        // The record list puts the order's project_id, a long; it is sent as a decimal string.
        orderId = getIntent().getLongExtra("details_order_id", 0) + "";

        // Both lists sit inside the scroll view, so they do not scroll on their own.
        rvBetNumbers.setLayoutManager(new LinearLayoutManager(activity));
        rvBetNumbers.setNestedScrollingEnabled(false);
        rvFootballGames.setLayoutManager(new LinearLayoutManager(activity));
        rvFootballGames.setNestedScrollingEnabled(false);

        // Opens the ticket breakdown for the loaded record, passing its order id, draw result and
        // lottery id. Taps made before a record loads are ignored.
        llOutOfOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record != null) {
                    Intent intent = new Intent(activity, LottoRecordOrderActivity.class);
                    intent.putExtra("order_id", record.order_id);
                    intent.putExtra("win_res", record.result);
                    intent.putExtra("lottery_id", record.lottery_id);
                    startActivity(intent);
                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded record there is no lottery id to pick a game from.
                if (record == null) {
                    return;
                }
                // The pay screens of these games close this screen and the record list after a
                // successful bet.
                if (5 == record.lottery_id) {
                    // Ids 5, 6 and 7 map to these three game screens. Any other id, football
                    // included, starts nothing, and showLottoDetails hides the button for those
                    // ids.
                    startActivity(new Intent(activity, SixOf37Activity.class));
                } else if (6 == record.lottery_id) {
                    startActivity(new Intent(activity, FiveOf90Activity.class));
                } else if (7 == record.lottery_id) {
                    startActivity(new Intent(activity, Quick3Activity.class));
                }
            }
        });

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole chain from the first request, even when the football request
                // was the one that failed.
                loadDetails();
            }
        });

        loadDetails();
    }

    /**
     * Fetches the order as a lottery record and routes on its lottery id: a null record goes to
     * the retry panel, 60 goes to loadFootballDetails, and anything else goes to showLottoDetails.
     * For example, a record with lottery_id 6 is stored and drawn at once, while lottery_id 60 is
     * stored and then fetched again.
     */
    private void loadDetails() {
        final GetRecordDetails request = new GetRecordDetails(orderId);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // The parsed record is read back from the request object, so request is final and
                // captured by the callback.
                BetRecord betRecord = request.getBet_record();
                if (betRecord == null) {
                    showEmptyView();
                } else if (FOOTBALL_LOTTERY_ID == betRecord.lottery_id) {
                    record = betRecord;
                    loadFootballDetails();
                } else {
                    record = betRecord;
                    showLottoDetails();
                }
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                // Server-side errors go through handleError, so an expired session leads to login
                // instead of the retry panel.
                handleError(error);
            }

            @Override
            public void onConnectError(String error) {
                // Connection, parse and empty-response failures all end on the retry panel.
                showEmptyView();
            }

            @Override
            public void onParseError(String error) {
                showEmptyView();
            }

            @Override
            public void onEmptyError() {
                showEmptyView();
            }
        };
        // The DialogRequestCallback is built and not kept; results come back only through the
        // callback methods above.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * Second step for football orders: fetches the same orderId in its football form and shows it.
     * A null record or a failed request leads to the retry panel. record keeps the lottery form
     * from the first step.
     */
    private void loadFootballDetails() {
        final GetRecordFootballDetails request = new GetRecordFootballDetails(orderId);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                BetRecordFootball football = request.getBet_record();
                if (football == null) {
                    showEmptyView();
                } else {
                    showFootballDetails(football);
                }
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                handleError(error);
            }

            @Override
            public void onConnectError(String error) {
                showEmptyView();
            }

            @Override
            public void onParseError(String error) {
                showEmptyView();
            }

            @Override
            public void onEmptyError() {
                showEmptyView();
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * Code -2000 is an expired session: the record screens close and the login screen opens. Any
     * other error shows the retry view.
     */
    private void handleError(ErrorMsg error) {
        if (-2000 == error.code) {
            ToastUtils.showLongText(activity, error.message);
            ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        } else {
            showEmptyView();
        }
    }

    /**
     * Shows the failure text and hides the details. record and the panels inside svDetails keep
     * their state, so a later success only has to switch visibility back.
     */
    private void showEmptyView() {
        tvEmpty.setText(getResources().getString(R.string.text_get_failed));
        llEmpty.setVisibility(View.VISIBLE);
        svDetails.setVisibility(View.GONE);
    }

    /**
     * Needs record to be non-null; loadDetails calls it only right after setting record. It sets
     * all four container visibilities, so it also recovers from an earlier retry panel or football
     * view.
     */
    private void showLottoDetails() {
        llEmpty.setVisibility(View.GONE);
        svDetails.setVisibility(View.VISIBLE);
        llFootballDetails.setVisibility(View.GONE);
        llLottoDetails.setVisibility(View.VISIBLE);

        tvLotteryName.setText(record.lottery_name);
        tvTermNumber.setText(String.format(getResources().getString(R.string.record_details_term), record.issue_no));
        // Numbers are joined with an empty string so each template receives text. The amount gets
        // the configured currency symbol in front of the formatted value.
        tvOrderNumber.setText(String.format(getResources().getString(R.string.record_details_order), record.order_id + ""));
        tvBettingAmount.setText(String.format(getResources().getString(R.string.record_details_amount),
                ApiUrls.currencySymbol + NumberFormatUtils.formatAmount(record.amount)));
        tvMultiple.setText(String.format(getResources().getString(R.string.record_details_multiple), record.multiple + ""));
        tvStakesNumber.setText(String.format(getResources().getString(R.string.record_details_stakes), record.nums + ""));
        tvTicketStatus.setText(String.format(getResources().getString(R.string.record_details_ticket_status), record.print_status));
        tvWinStatus.setText(record.prz_str);
        // An order whose draw has not happened yet has an empty result.
        if (TextUtils.isEmpty(record.result)) {
            tvDrawResult.setText(getResources().getString(R.string.record_details_not_drawn));
        } else {
            tvDrawResult.setText(String.format(getResources().getString(R.string.record_details_result), record.result));
        }
        // Winning details are hidden when empty, so no blank line shows.
        if (TextUtils.isEmpty(record.win_details)) {
            tvWinDetails.setVisibility(View.GONE);
        } else {
            tvWinDetails.setVisibility(View.VISIBLE);
            tvWinDetails.setText(record.win_details);
        }
        // The adapter's row type is the lottery id (5 number rows, 6 rule rows), and the draw
        // result marks the matching numbers.
        rvBetNumbers.setAdapter(new RecordContentAdapter(activity, record.lottery_id, record.result, record.orginal_content));
        // The ticket-detail row shows only when the server sets ticket_detail_show.
        llOutOfOrder.setVisibility(record.ticket_detail_show ? View.VISIBLE : View.GONE);
        // Play is offered for the same three lottery ids the click handler knows; for any other id
        // the button is gone.
        btnPlay.setVisibility(5 == record.lottery_id || 6 == record.lottery_id || 7 == record.lottery_id ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a football order's name, order time, stake, payout and one row per game. The play
     * button is hidden because none of its targets is a football screen.
     */
    private void showFootballDetails(BetRecordFootball football) {
        llEmpty.setVisibility(View.GONE);
        svDetails.setVisibility(View.VISIBLE);
        llLottoDetails.setVisibility(View.GONE);
        llFootballDetails.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.GONE);

        tvFootballName.setText(football.lottery_name);
        tvFootballTime.setText(football.order_time);
        // Football amounts go through formatStringAmount, while the lottery panel formats
        // record.amount with formatAmount.
        tvFootballAmount.setText(String.format(getResources().getString(R.string.record_details_amount),
                ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(football.amount)));
        tvFootballPayout.setText(String.format(getResources().getString(R.string.record_details_payout),
                ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(football.bonus)));
        tvFootballWin.setText(football.prz_str);
        // The adapter gets the order's game list. The list does not scroll on its own, since
        // initViews turned off its nested scrolling.
        rvFootballGames.setAdapter(new JackpotGamesAdapter(activity, football.games));
    }
}
