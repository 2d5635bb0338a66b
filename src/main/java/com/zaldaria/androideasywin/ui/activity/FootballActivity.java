/*
 * Shows the current football jackpot issue, lets the user pick outcomes for each match, and
 * submits them as a single bet. loadGames fetches the issue and fills games, a parallel list of
 * selection bodies, and the header views; it then builds a fresh adapter. Picks live in the
 * adapter's bodies. updateBetSummary and the confirm branch of onClick read those bodies back and
 * multiply the per-game pick counts into lineCount. Confirming encodes the picks into one bet
 * string, asks for confirmation of the cost, and sends it through requestBet. Clearing, random
 * picks and back navigation all go through the same shared selections, lineCount and unitPrice
 * fields.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.achieve.GetBet;
import com.zaldaria.androideasywin.data.achieve.GetJackpot;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;
import com.zaldaria.androideasywin.data.entity.JackpotGameBody;
import com.zaldaria.androideasywin.data.entity.JackpotGames;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.JackpotGamesAdapter3;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FootballActivity extends BaseActivity implements View.OnClickListener {
    @BindView(2131296727)
    ImageView ivBack;
    @BindView(2131297737)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(2131297401)
    TextView tvPrize;
    @BindView(R.id.tv_ticket_prize)
    TextView tvTicketPrize;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_random)
    LinearLayout llRandom;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_football_empty)
    LinearLayout llFootballEmpty;
    @BindView(R.id.srl_football)
    SwipeRefreshLayout srlFootball;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_lines)
    TextView tvLines;
    @BindView(R.id.tv_total_prize)
    TextView tvTotalPrize;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    /**
     * Replaced on every successful load with non-empty games; null until then, which several
     * handlers check before acting.
     */
    private JackpotGamesAdapter3 gameAdapter;
    private List<JackpotGames> games;
    /**
     * Index i describes game i of games; the encoder and updateBetSummary depend on this
     * one-to-one order.
     */
    private List<JackpotGameBody> selections = new ArrayList<>();
    /**
     * A non-empty value makes showEmptyState offer the previous issue's results instead of a plain
     * empty message.
     */
    private String prevIssueId;
    private int lotteryId;
    private String lotteryName;
    private long issueId;
    private String issueNo;
    /**
     * Cost of one line, parsed from the jackpot response; it keeps its previous value when the
     * response has no unit price.
     */
    private long unitPrice = 0;
    /**
     * Product of per-game pick counts, recomputed by updateBetSummary and on confirm, and then
     * read by requestBet.
     */
    private int lineCount = 1;
    private String betRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_football;
    }

    /**
     * Wires click listeners to this activity, configures the list, and starts the first load with
     * the progress dialog shown.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.football));
        ivMenu.setOnClickListener(this);
        llRandom.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnEmpty.setOnClickListener(this);
        //禁止RecyclerView自身纵向滚动
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tapping the empty-state image fires ivClear's click listener and reloads with the
        // dialog; showEmptyState enables the image only when no game list came back.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClear.callOnClick();
                loadGames(true);
            }
        });
        // Pull-to-refresh fires ivClear's click listener and reloads without the dialog;
        // onComplete stops the spinner.
        srlFootball.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ivClear.callOnClick();
                loadGames(false);
            }
        });
        loadGames(true);
    }

    /**
     * show is true for the first load and the empty-image retry, and false for pull-to-refresh.
     * The callback copies issue data into fields before it checks the games, so issue id, number,
     * rule and prevIssueId are updated even when the list is empty.
     */
    private void loadGames(boolean show) {
        final GetJackpot jackpot = new GetJackpot();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                games = jackpot.getGames();
                lotteryId = jackpot.getLottery_id();
                lotteryName = jackpot.getLottery_name();
                issueId = jackpot.getIssue_id();
                issueNo = jackpot.getIssue_no();
                betRule = jackpot.getBet_rule();
                prevIssueId = jackpot.getPrev_issue_id();
                // The list views are only shown when at least one game arrived; the empty cases
                // are handled in onComplete.
                if (games != null && games.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    llFootballEmpty.setVisibility(View.GONE);
                    srlFootball.setVisibility(View.VISIBLE);
                    // A new list drops any picks that belonged to the previous issue's games.
                    selections = new ArrayList<>();
                    for (int i = 0; i < games.size(); i++) {
                        // Appends one body per game to a fresh list, so selections stays parallel
                        // to games.
                        selections.add(new JackpotGameBody(games.get(i).is_special, games.get(i).play_type));
                    }
                    // The header joins the issue label, the issue number and the lottery name.
                    tvName.setText(getResources().getText(R.string.number_issue_cha) + issueNo + " " + jackpot.getLottery_name());
                    tvPrize.setText(ApiUrls.currencySymbol + jackpot.getPool_amount());
                    tvDate.setText(jackpot.getIssue_end_time());
                    tvTicketPrize.setText(String.format(getResources().getString(R.string.cost_per_ticket),
                            ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(jackpot.getUnit_price())));
                    // An empty unit price leaves unitPrice unchanged, so totals keep using the
                    // last parsed price.
                    if (!TextUtils.isEmpty(jackpot.getUnit_price())) {
                        unitPrice = Integer.parseInt(jackpot.getUnit_price());
                    }
                    // Each load builds a new adapter, so it holds the games and selections of this load.
                    gameAdapter = new JackpotGamesAdapter3(activity, games, selections);
                    recyclerView.setAdapter(gameAdapter);
                }
            }

            @Override
            public void onComplete() {
                // Runs after every request outcome. A null or empty games list, including one kept
                // from an earlier load, switches to an empty state.
                if (games == null || games.size() == 0) {
                    showEmptyState();
                }
                // Guards against the view being gone when the request finishes late.
                if (srlFootball != null) {
                    srlFootball.setRefreshing(false);
                }

            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }
        };
        // Passes the request object and callback together; the callback reads its results back
        // from jackpot.
        new DialogRequestCallback(activity, getSupportFragmentManager(), jackpot, callback, show, false);
    }

    /**
     * Chooses among three states. With a previous issue id, it shows the football-empty panel.
     * With games null, it shows a retryable empty image and the empty_games text. With an empty
     * list, it shows a disabled image and the game_suspension text.
     */
    private void showEmptyState() {
        if (!TextUtils.isEmpty(prevIssueId)) {
            llFootballEmpty.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            srlFootball.setVisibility(View.GONE);
        } else {
            if (games == null) {
                ivEmpty.setEnabled(true);
                tvEmpty.setText(getResources().getString(R.string.empty_games));
            } else {
                ivEmpty.setEnabled(false);
                tvEmpty.setText(getResources().getString(R.string.game_suspension));
            }
            llEmpty.setVisibility(View.VISIBLE);
            llFootballEmpty.setVisibility(View.GONE);
            srlFootball.setVisibility(View.GONE);
        }
    }

    /**
     * 显示更多按钮点击之后的PopupWindow
     */
    private void showMenuPopup() {
        //设置contentView
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_more_menu, null, false);
        // The popup is focusable, with a transparent background and outside touches enabled, so a
        // tap outside dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        //绑定控件，设置点击监听
        contentView.findViewById(R.id.tv_draw_notices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DrawNoticesListActivity.class);
                // Both menu targets receive 60 as the lottery type for this screen; each handler
                // dismisses the popup after it starts the activity.
                intent.putExtra("from_lottery_type", 60);
                intent.putExtra("from_lottery_is_information", true);
                intent.putExtra("from_lottery_is_pay", false);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_game_introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 60);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // 先测量PopupWindow的布局，以便按其宽度进行水平偏移
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 获得PopupWindow布局的宽
        int popupWidth = contentView.getMeasuredWidth();
        // 获取点击view的坐标
        int[] location = new int[2];
        // 获取一个View 在当前屏幕的Location
        ivMenu.getLocationOnScreen(location);
        // Right-aligns the popup under the menu icon, inset by size_10. For example, icon x 900,
        // icon width 60, popup width 300 and inset 20 give xOff 900 - 240 - 20 = 640, so the popup
        // spans 640 to 940 and ends 20 px before the icon's right edge at 960.
        int xOff = location[0] - (popupWidth - ivMenu.getWidth()) - activity.getResources().getDimensionPixelSize(R.dimen.size_10);
        // Places the popup's top edge at the icon's bottom edge.
        int yOff = location[1] + ivMenu.getHeight();
        popupWindow.showAtLocation(ivMenu, Gravity.NO_GRAVITY, xOff, yOff);
        popupWindow.update();
    }

    @Override
    public void onBackPressed() {
        // A visible bottom bar means picks exist, so the user must confirm before leaving.
        if (gameAdapter != null && games != null && games.size() > 0 && rlBottom.getVisibility() == View.VISIBLE) {
            DialogFactory.showTwoButtonDialog(activity, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivClear.callOnClick();
                            // Re-enters this method after the clear; the call reaches super only
                            // if the clear has hidden rlBottom, otherwise the dialog shows again.
                            FootballActivity.this.onBackPressed();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_football_confirm:
                // Refuses to build a bet until a load has set the lottery id, the name and the
                // adapter.
                if (lotteryId == 0 || TextUtils.isEmpty(lotteryName) || gameAdapter == null) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.no_data));
                    return;
                }
                final List<BettingSubTypesEntity> bets = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                // Reads the adapter's current bodies, which hold the user's picks, and restarts
                // the line product at 1.
                selections = gameAdapter.getBodies();
                lineCount = 1;
                for (int i = 0; i < selections.size(); i++) {
                    String message = "";
                    // Special games with play type 1 have six outcome slots encoded 0 to 5+; other
                    // games use the three outcomes 1, X and 2. For example, TopLeft and TopRight
                    // on a normal game give "1,2," and then "[1,2]" after the trailing comma is
                    // cut.
                    if (1 == selections.get(i).is_special && 1 == selections.get(i).play_type) {
                        if (selections.get(i).TopLeft) {
                            message = "" + "0,";
                        }
                        if (selections.get(i).TopCenter) {
                            message += "1,";
                        }
                        if (selections.get(i).TopRight) {
                            message += "2,";
                        }
                        if (selections.get(i).BottomLeft) {
                            message += "3,";
                        }
                        if (selections.get(i).BottomCenter) {
                            message += "4,";
                        }
                        if (selections.get(i).BottomRight) {
                            message += "5+,";
                        }
                    } else {
                        if (selections.get(i).TopLeft) {
                            message = "" + "1,";
                        }
                        if (selections.get(i).TopCenter) {
                            message += "X,";
                        }
                        if (selections.get(i).TopRight) {
                            message += "2,";
                        }
                    }
                    // 每场比赛拼接为 game_id^^0:[选项]/
                    sb.append(games.get(i).game_id).append("^^0:[").append(message.substring(0, message.length() - 1)).append("]/");
                    // Multiplies the pick counts of all games. For example, counts 2, 1 and 3 give
                    // 6 lines, which cost 6 × unitPrice.
                    lineCount *= selections.get(i).getCurrentNum();
                }
                Logger.d(sb.toString());
                // Cuts the trailing "/" so the bet string is the per-game entries joined by "/";
                // the whole ticket is sent as one sub-bet.
                bets.add(new BettingSubTypesEntity(sb.substring(0, sb.length() - 1), betRule, lineCount, lineCount * unitPrice));
                // The dialog shows the total cost. The bet list is final, so the confirm listener
                // sends the exact entries built here.
                DialogFactory.showFormattedMessageDialog(activity, "" + lineCount * unitPrice, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestBet(bets);
                            }
                        });
                break;
            case R.id.btn_list_football_empty:
                // Closes any open draw-notice screens before opening the football results for
                // prevIssueId.
                ActivityStack.getInstance().finishActivity(DrawNoticesActivity.class);
                ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                Intent intent = new Intent(activity, DrawNoticesFootballActivity.class);
                intent.putExtra("from_lotteries", prevIssueId);
                startActivity(intent);
                break;
            case 2131296727:
                onBackPressed();
                break;
            case R.id.iv_toolbar_menu_menu:
                showMenuPopup();
                break;
            case R.id.ll_football_random:
                // Random picking replaces every existing pick. Each game gets exactly one flag,
                // chosen uniformly from six slots for special games with play type 1 and from
                // three for all other games.
                if (gameAdapter != null && games != null && games.size() > 0) {
                    //清空已选中，重新随机
                    selections.clear();
                    for (int i = 0; i < games.size(); i++) {
                        if (1 == games.get(i).is_special && 1 == games.get(i).play_type) {
                            int random = new Random().nextInt(6);
                            if (random == 0) {
                                selections.add(new JackpotGameBody(1, 1, true, false, false, false, false, false));
                            } else if (1 == random) {
                                selections.add(new JackpotGameBody(1, 1, false, true, false, false, false, false));
                            } else if (2 == random) {
                                selections.add(new JackpotGameBody(1, 1, false, false, true, false, false, false));
                            } else if (3 == random) {
                                selections.add(new JackpotGameBody(1, 1, false, false, false, true, false, false));
                            } else if (4 == random) {
                                selections.add(new JackpotGameBody(1, 1, false, false, false, false, true, false));
                            } else if (5 == random) {
                                selections.add(new JackpotGameBody(1, 1, false, false, false, false, false, true));
                            }
                        } else {
                            int random = new Random().nextInt(3);
                            if (random == 0) {
                                selections.add(new JackpotGameBody(games.get(i).is_special, games.get(i).play_type, true, false, false));
                            } else if (1 == random) {
                                selections.add(new JackpotGameBody(games.get(i).is_special, games.get(i).play_type, false, true, false));
                            } else if (2 == random) {
                                selections.add(new JackpotGameBody(games.get(i).is_special, games.get(i).play_type, false, false, true));
                            }
                        }
                    }
                    // Hands the new bodies to the adapter, then refreshes the bottom bar from
                    // them.
                    gameAdapter.setBodies(selections);
                    updateBetSummary();
                }
                break;
            case R.id.iv_football_clear:
                // Clears the adapter's picks and recomputes the summary, which hides the bar once
                // no game has a pick.
                if (gameAdapter != null) {
                    gameAdapter.clearSelections();
                    updateBetSummary();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The bet amount and line count are read from the fields when this runs, that is, from the
     * last confirm tap.
     */
    private void requestBet(final List<BettingSubTypesEntity> objects) {
        final GetBet bet = new GetBet(lotteryId, betRule, 1, lineCount * unitPrice, issueId, issueNo, lineCount, objects);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // A ret of 1 means the server accepted the bet: its message is shown and the picks
                // are cleared. Any other ret shows the raw response text.
                if (1 == bet.getRet()) {
                    ToastUtils.showLongText(activity, bet.getMsg());
                    ivClear.callOnClick();
                } else {
                    ToastUtils.showLongText(activity, response);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // -2000 sends the user to log in and closes this screen; 8004 offers a recharge.
                // Other codes show the server's message.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                } else if (8004 == errorMsg.code) {
                    DialogFactory.showMessageDialog(activity, errorMsg.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, RechargeActivity.class));
                        }
                    });
                } else {
                    ToastUtils.showLongText(activity, errorMsg.message);
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), bet, callback, true, false);
    }

    /**
     * lineCount is the product of the pick counts, so one game without picks makes it 0, and
     * hasSelection records whether any game has a pick. If no game has a pick, the bar is hidden.
     * If some game lacks a pick, the bar shows with confirm disabled and a total of 0.00. If every
     * game has a pick, confirm is enabled. For example, counts 1, 2 and 2 give 4 lines; with
     * unitPrice 50 the total is 200.
     */
    public void updateBetSummary() {
        lineCount = 1;
        boolean hasSelection = false;
        selections = gameAdapter.getBodies();
        for (int i = 0; i < selections.size(); i++) {
            if (!hasSelection && selections.get(i).getCurrentNum() > 0) {
                hasSelection = true;
            }
            lineCount *= selections.get(i).getCurrentNum();
        }
        if (lineCount <= 0 && !hasSelection) {
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            if (lineCount == 0) {
                btnConfirm.setEnabled(false);
                tvTotalPrize.setText(ApiUrls.currencySymbol + "0.00");
                tvLines.setText(String.format(getResources().getString(R.string.lines_info), lineCount));
            } else {
                btnConfirm.setEnabled(true);
                tvTotalPrize.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(lineCount * unitPrice + ""));
                // Chooses the plural string for more than one line and the singular string for
                // exactly one.
                if (lineCount > 1) {
                    tvLines.setText(String.format(getResources().getString(R.string.lines_info_plural), lineCount));
                } else {
                    tvLines.setText(String.format(getResources().getString(R.string.lines_info), lineCount));
                }
            }
        }
    }
}
