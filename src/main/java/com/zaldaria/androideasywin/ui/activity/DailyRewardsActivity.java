/*
 * Fetches the user's daily gifts and tasks in a single request and shows them as two sections of
 * one refreshable page, or as one shared empty view when loading fails or both are empty. The
 * three public methods each act on one task: one navigates, and two claim a bonus through
 * GetUserTasksBonus. A successful claim (ret 1) is never shown by editing the lists in place; the
 * page is reloaded through loadTasks, at once for claimBonus and when the scratch dialog closes.
 * Any -2000 error code goes through toLogin.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.achieve.GetUserTasks;
import com.zaldaria.androideasywin.data.achieve.GetUserTasksBonus;
import com.zaldaria.androideasywin.data.entity.TaskBonusAwardsItem;
import com.zaldaria.androideasywin.data.entity.UserTask;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.TaskAdapter;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily gifts and tasks. An unfinished task's button leads to where it is done, a finished
 * one claims its bonus, and a scratch task opens a dialog of three cards to pick the bonus from.
 */
public class DailyRewardsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_daily_rewards)
    SwipeRefreshLayout srlDailyRewards;
    @BindView(R.id.tv_daily_rewards_gift)
    TextView tvGift;
    @BindView(R.id.rv_daily_rewards_gift)
    RecyclerView rvGift;
    @BindView(R.id.tv_daily_rewards_task)
    TextView tvTask;
    @BindView(R.id.rv_daily_rewards_task)
    RecyclerView rvTask;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    /**
     * One adapter per section, created on the first successful load and refilled afterwards.
     */
    private TaskAdapter giftAdapter;
    private TaskAdapter taskAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_rewards;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.title_daily_rewards));

        // Both lists sit in one scrolling page, so they do not scroll on their own.
        rvGift.setLayoutManager(new LinearLayoutManager(activity));
        rvGift.setNestedScrollingEnabled(false);
        rvTask.setLayoutManager(new LinearLayoutManager(activity));
        rvTask.setNestedScrollingEnabled(false);

        srlDailyRewards.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads without the loading dialog; onComplete stops the spinner.
                loadTasks(false);
            }
        });
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTasks(true);
            }
        });

        loadTasks(true);
    }

    private void loadTasks(boolean showLoading) {
        final GetUserTasks request = new GetUserTasks();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // Either list may be null; showTasks treats null as empty.
                showTasks(request.getDailyGift(), request.getDailyTask());
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                if (-2000 == error.code) {
                    // -2000 leads to login; every other failure, like those below, shows the same
                    // empty view.
                    toLogin(error.message);
                } else {
                    showEmptyView();
                }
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

            @Override
            public void onComplete() {
                // Only a pull starts the spinner, so it is stopped only when it is running.
                if (srlDailyRewards.isRefreshing()) {
                    srlDailyRewards.setRefreshing(false);
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, showLoading, false);
    }

    /**
     * A section without entries is hidden; with neither, the empty view shows.
     */
    private void showTasks(List<UserTask> gifts, List<UserTask> tasks) {
        // Nulls become empty lists so the checks below need no null tests.
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        // For example, with no gifts and two tasks, the gift title and list are hidden and only
        // the task section shows.
        if (gifts.isEmpty() && tasks.isEmpty()) {
            showEmptyView();
            return;
        }
        llEmpty.setVisibility(View.GONE);
        srlDailyRewards.setVisibility(View.VISIBLE);

        tvGift.setVisibility(gifts.isEmpty() ? View.GONE : View.VISIBLE);
        rvGift.setVisibility(gifts.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter is created even for an empty section, so a later load that brings entries
        // only needs setTasks.
        if (giftAdapter == null) {
            giftAdapter = new TaskAdapter(activity, gifts);
            rvGift.setAdapter(giftAdapter);
        } else {
            giftAdapter.setTasks(gifts);
        }

        tvTask.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
        rvTask.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
        if (taskAdapter == null) {
            taskAdapter = new TaskAdapter(activity, tasks);
            rvTask.setAdapter(taskAdapter);
        } else {
            taskAdapter.setTasks(tasks);
        }
    }

    private void showEmptyView() {
        // One message covers failed loads and the case where both sections are empty.
        tvEmpty.setText(getResources().getString(R.string.daily_rewards_get_failed));
        llEmpty.setVisibility(View.VISIBLE);
        // Hiding the refresh layout also removes pull-to-refresh, so reloading from here goes
        // through btnEmpty.
        srlDailyRewards.setVisibility(View.GONE);
    }

    private void toLogin(String message) {
        // Shows the server's text, opens login and finishes this screen, so pressing back does not
        // return to it.
        ToastUtils.showLongText(activity, message);
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    /**
     * Leads to where an unfinished task is done: group 2 tops up the balance, group 4 completes
     * the profile, and the betting tasks go back to the home tab with its games.
     */
    public void handleTaskClick(int groupId) {
        if (2 == groupId) {
            startActivity(new Intent(activity, RechargeActivity.class));
        } else if (4 == groupId) {
            startActivity(new Intent(activity, PersonalInformationActivity.class));
        } else {
            // MainActivity shows the home tab when it starts again with this flag set.
            PrefsUtils.putBoolean2(activity, "cfg", "betGoHome", true);
            finish();
        }
    }

    /**
     * Claims the bonus of a finished task, then reloads the list so the task shows as done.
     */
    public void claimBonus(long taskId) {
        // Sends the task id with the "firebase" string stored under "cfg"; the scratch dialog
        // sends the same pair.
        final GetUserTasksBonus request = new GetUserTasksBonus(activity, taskId,
                PrefsUtils.getString2(activity, "cfg", "firebase"));
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // The message is shown whatever ret is; only a ret of 1 reloads the list.
                ToastUtils.showLongText(activity, request.getMessage());
                if (1 == request.getRet()) {
                    loadTasks(false);
                }
            }

            // Only request errors are handled here; connect, parse and empty failures get whatever
            // RequestCallback itself does.
            @Override
            public void onRequestError(ErrorMsg error) {
                if (-2000 == error.code) {
                    toLogin(error.message);
                } else {
                    ToastUtils.showLongText(activity, error.message);
                }
            }
        };
        // Claims always pass true for the dialog flag.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * Shows three covered cards for a scratch task. Picking one claims the task's bonus; the
     * picked card then shows the amount won and the other cards the amounts that were not drawn.
     */
    public void showScratchDialog(final long taskId) {
        final Dialog dialog = new Dialog(activity);
        // The title feature must be dropped before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_daily_prize);
        // Card i and prize i form one slot; revealPrizes relies on both arrays keeping this order.
        final ImageView[] cards = {
                dialog.findViewById(R.id.iv_daily_prize_1),
                dialog.findViewById(R.id.iv_daily_prize_2),
                dialog.findViewById(R.id.iv_daily_prize_3)};
        final TextView[] prizes = {
                dialog.findViewById(R.id.tv_daily_prize_1),
                dialog.findViewById(R.id.tv_daily_prize_2),
                dialog.findViewById(R.id.tv_daily_prize_3)};
        dialog.findViewById(R.id.iv_dialog_daily_prize_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The list is reloaded once the dialog closes after a claim, so the task shows as done.
        final boolean[] claimed = {false};
        // The flag sits in a one-element array because the inner callbacks can capture only final
        // locals, yet they must set the value this listener reads.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Closing without a successful pick reloads nothing.
                if (claimed[0]) {
                    loadTasks(false);
                }
            }
        });
        for (int i = 0; i < cards.length; i++) {
            // Each listener keeps its own slot index to tell revealPrizes which card was picked.
            final int picked = i;
            cards[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cards stop answering while a claim is on its way.
                    for (ImageView card : cards) {
                        card.setEnabled(false);
                    }
                    final GetUserTasksBonus request = new GetUserTasksBonus(activity, taskId,
                            PrefsUtils.getString2(activity, "cfg", "firebase"));
                    RequestCallback callback = new RequestCallback() {
                        @Override
                        public void onSuccess(String message) {
                            // A ret of 1 keeps the dialog open so the amounts can be seen. Any
                            // other ret shows the server's message and closes the dialog, and
                            // since claimed stays false the list is not reloaded.
                            if (1 == request.getRet()) {
                                claimed[0] = true;
                                revealPrizes(cards, prizes, picked, request.getAward_items());
                            } else {
                                ToastUtils.showLongText(activity, request.getMessage());
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onRequestError(ErrorMsg error) {
                            // The dialog is closed in both branches; with -2000 the activity then
                            // finishes too.
                            dialog.dismiss();
                            if (-2000 == error.code) {
                                toLogin(error.message);
                            } else {
                                ToastUtils.showLongText(activity, error.message);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Without a claim the cards answer again, so another pick can retry.
                            if (!claimed[0]) {
                                for (ImageView card : cards) {
                                    card.setEnabled(true);
                                }
                            }
                        }
                    };
                    // Each pick sends its own request; the cards stay disabled until onComplete
                    // decides.
                    new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
                }
            });
        }
        dialog.show();
    }

    /**
     * The awarded item goes on the picked card and the other items, in order, on the remaining
     * cards; a card without an item stays covered.
     */
    private void revealPrizes(ImageView[] cards, TextView[] prizes, int picked, List<TaskBonusAwardsItem> items) {
        // With no items the claim still counts, so the list reloads on close, but every card stays
        // covered and disabled.
        if (items == null) {
            return;
        }
        List<TaskBonusAwardsItem> others = new ArrayList<>();
        boolean awardShown = false;
        for (TaskBonusAwardsItem item : items) {
            // Only the first item flagged is_award goes on the picked card; any later flagged item
            // is treated like an unpicked one.
            if (item.is_award && !awardShown) {
                awardShown = true;
                showPrize(cards[picked], prizes[picked], item, true);
            } else {
                others.add(item);
            }
        }
        int next = 0;
        // Example: with picked 1 and items [A, W, B] where W is awarded, W goes on card 1, A on
        // card 0 and B on card 2. A fourth item would get no card.
        for (int i = 0; i < cards.length && next < others.size(); i++) {
            if (i != picked) {
                showPrize(cards[i], prizes[i], others.get(next++), false);
            }
        }
    }

    private void showPrize(ImageView card, TextView prize, TaskBonusAwardsItem item, boolean won) {
        // Hiding the card reveals the amount text that takes its place.
        card.setVisibility(View.GONE);
        prize.setVisibility(View.VISIBLE);
        prize.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(item.money));
        // Only the picked card's amount uses the win colour.
        prize.setTextColor(getResources().getColor(won ? R.color.scratch_num_win : R.color.scratch_num_normal));
    }
}
