/*
 * Runs a lottery screen where the user picks numbers in an eight-column grid, sees a countdown to
 * the current sale's end, opens a drop-down of recent draws, and confirms a bet. In `initViews`
 * the intent extras are read first, because the grid adapter is built from the numbers they
 * supply. After that, two requests start: one for the current draw and one for the history. The
 * draw response drives a chain of states through `updateSaleCountdown` and `scheduleRefresh`,
 * which hand off between two shared timers. A random pick, from the shake button or a physical
 * shake of the phone, shares one dialog. Confirming either returns the bet to the caller or opens
 * the pay screen, depending on the "from" extra.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.achieve.GetLotteryHistory;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.dialog.ShakeDialog;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.SixOf37GridAdapter;
import com.zaldaria.androideasywin.ui.adapter.LotteryHistoryAdapter2;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 6合37界面
 */
public class SixOf37Activity extends BaseActivity implements View.OnClickListener, SensorEventListener {
	@BindView(R.id.ivBack)
	ImageView ivBack; // 返回键
	@BindView(R.id.tvTitle)
	TextView tvTitle; // 标题
	@BindView(R.id.ivMenu)
	ImageView ivMenu; // 菜单
	@BindView(R.id.ivRefresh)
	ImageView ivRefresh; // 刷新
	@BindView(R.id.tvEndtime)
	TextView tvEndtime; // 倒计时标题
	@BindView(R.id.tvTime)
	TextView tvTime; // 倒计时
	@BindView(R.id.tvHistoryRetry)
	TextView tvHistoryRetry; // 重试
	@BindView(R.id.llHistory)
	LinearLayout llHistory; // 历史头
	@BindView(R.id.llHistoryParent)
	LinearLayout llHistoryParent; // 历史父布局
	@BindView(R.id.rvHistory)
	RecyclerView rvHistory; // 近期资料
	@BindView(R.id.ll37choose6)
	DropLinearLayout ll37choose6; // 下拉布局
	@BindView(R.id.llShake)
	LinearLayout llShake; // 摇摇乐
	@BindView(R.id.rv37choose6)
	RecyclerView rv37choose6; // 号码
	@BindView(R.id.ivDelete)
	ImageView ivDelete; // 删除
	@BindView(R.id.btnConfirm)
	Button btnConfirm; // 确认键
	@BindView(R.id.tvConfirmNum)
	TextView tvConfirmNum; // 确认投注数
	@BindView(R.id.tvConfirmPrize)
	TextView tvConfirmPrize; // 确认奖金

	/**
	 * Holds the grid's selection; `btnConfirm` relies on `createBetting` returning null when the
	 * current selection cannot form a bet.
	 */
	private SixOf37GridAdapter lotteryAdapter;
	private LotteryHistoryAdapter2 historyAdapter;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * The previous accelerometer reading, kept between sensor events so each event can compute a
	 * change. All three start at 0, so the first event compares against zero.
	 */
	private float lastX;
	private float lastY;
	private float lastZ;
	/**
	 * Time of the last sensor event that passed both early checks in `onSensorChanged`. It starts
	 * at 0, so the first event sees a huge elapsed time, its computed speed is tiny, and it only
	 * records a baseline.
	 */
	private long lastShakeTime;
	private Vibrator vibrator;
	/**
	 * Created lazily and then reused. The button and sensor paths share it, and each path checks
	 * `isVisible` so a second show is skipped while one is on screen.
	 */
	private ShakeDialog shakeDialog;

	/**
	 * `saleCountdownTimer` counts down to the sale end. `refreshTimer` re-polls the current draw
	 * after the sale has ended. Each one is cancelled and nulled before it is replaced, so at most
	 * one of each runs.
	 */
	private CountDownTimer saleCountdownTimer, refreshTimer;
	private List<LotteryHistory> histories;

	/**
	 * A value of 1 or 2 sends the bet back as an activity result. Any other value, including the
	 * default -1 when the extra is missing, opens the pay screen.
	 */
	private int fromSource = -1; // 来源界面
	/**
	 * Sent back as "modify_index" only when `fromSource` is 2.
	 */
	private int modifyIndex = -1; // 修改的投注的下标
	/**
	 * Stays null unless a "modify" extra arrived. It seeds the grid adapter and the initial
	 * confirm count.
	 */
	private ArrayList<String> selectedNumbers;
	/**
	 * Checked before it is incremented. Presses one to five are allowed and raise the count to 5;
	 * the sixth press sees 5 > 4 and is refused.
	 */
	private int shakeCount = 0; //刷新次数
	/**
	 * While non-null, a cooldown is running. Its `onFinish` resets `shakeCount` and nulls this
	 * field.
	 */
	private CountDownTimer shakeCooldownTimer; //刷新冷却计时

	@Override
	protected int getLayoutId() {
		return R.layout.activity_6_of_37;
	}

	@Override
	protected void releaseResources() {
		if (null != saleCountdownTimer) {
			saleCountdownTimer.cancel();
		}
		if (null != refreshTimer) {
			refreshTimer.cancel();
		}
		if (null != shakeCooldownTimer) {
			shakeCooldownTimer.cancel();
        }
	}

	@Override
	protected void initViews() {
		ivBack.setOnClickListener(this);
		ivMenu.setOnClickListener(this);
		tvTitle.setText(getResources().getString(R.string.face6choose37shengceng));
		ivRefresh.setOnClickListener(this);
		llHistory.setOnClickListener(this);
		llShake.setOnClickListener(this);
		tvHistoryRetry.setOnClickListener(this);
		ivDelete.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);

		rvHistory.setLayoutManager(new LinearLayoutManager(activity));// 近期资料列表
		// Eight columns. Vertical scrolling is turned off so the grid does not scroll by itself.
		rv37choose6.setLayoutManager(new GridLayoutManager(activity, 8) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}// 禁止列表的滚动
		});
		// 获取传递的参数
		readIntentExtras();// 获取跳转过来的参数
		// On the first call the adapter is null and gets created. On any later call the existing
		// adapter only redraws.
		if (null == lotteryAdapter) {
			lotteryAdapter = new SixOf37GridAdapter(activity, selectedNumbers);// 6合37适配器
			rv37choose6.setAdapter(lotteryAdapter);
		} else {
			lotteryAdapter.notifyDataSetChanged();
		}
		loadCurrentLottery(false);
		loadHistory(10, false); // 加载最近的开奖号码

		//更新确认区域
		if (selectedNumbers == null) {
            updateConfirmInfo(0);
		} else {
			updateConfirmInfo(selectedNumbers.size());
        }

		// 初始化加速器
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (null != sensorManager) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); //加速度传感器
		}
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); //手机震动

		// Posted so it runs after layout, when `llHistoryParent` has a measured height. The drop
		// limit is that height plus 10dp in pixels; at a density of 3 that adds 30px.
		rv37choose6.post(new Runnable() {
			@Override
			public void run() {
				ll37choose6.setMaxDropHeight(llHistoryParent.getHeight() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics()));// 设置集合最大高度
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack: // 返回
			finish();
			break;
		case R.id.ivMenu:
			showMenuPopup();// 显示pop
			break;
		// Manual refresh of the current draw, allowed five times before a cooldown is required.
		case R.id.ivRefresh: //刷新（有次数限制）
			if (shakeCount > 4) {
                // An existing cooldown is not restarted, so the wait counts from the first refused
                // press, not the latest one.
                if (null == this.shakeCooldownTimer) {
                    // The total is 60 * 1000 + 400 = 60400 ms. Ticks do nothing; only `onFinish`
                    // matters.
                    shakeCooldownTimer = new CountDownTimer(1000 * 60 + 400, 1000) {
                        @Override
                        public void onTick(long l) {
						}

                        @Override
                        public void onFinish() {
                            shakeCount = 0;
                            shakeCooldownTimer = null;
                        }
                    };
                    shakeCooldownTimer.start();
                }
                ToastUtils.showLongText(this.activity, getResources().getString(R.string.shakeTemporarilyUnavailable));
				break;
			}

			loadCurrentLottery(true);
			shakeCount ++;
			break;
		case R.id.llHistory:
			ll37choose6.toggleDrop(); // 展示近期资料
			break;
		case R.id.llShake: //摇一摇
			shakeToPick();
			break;
		case R.id.tvHistoryRetry: //重试
			loadHistory(10, true);
			break;
		// Clears both the adapter's selection and the list taken from the intent, then shows zero
		// bets.
		case R.id.ivDelete: //删除键，清空选中的数据
            if (null != this.lotteryAdapter) {
                this.lotteryAdapter.clearSelection();
            }

			if (null != this.selectedNumbers) {
                this.selectedNumbers.clear();
			}
			updateConfirmInfo(0);
			break;
		case R.id.btnConfirm://确定键，确定提交
			if (null != lotteryAdapter) {
				// A null result with nothing selected offers a dialog whose action makes a random
				// pick. A null result with some numbers selected shows a toast asking for 6.
				if (null == lotteryAdapter.createBetting()) {
					//没有选中任何号码
					if (lotteryAdapter.getSelectedCount() == 0) {
						DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								shakeToPick();
							}
						});
					} else {//提示，需选择6个号码
						ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.toast_lottery_need_choice), Integer.valueOf(6)));
					}
				} else {
					returnToPayPage();
				}
			}
			break;
		default:
			break;
		}
	}

	// 之后回到支付界面
	private void returnToPayPage() {
		Intent intent = new Intent(SixOf37Activity.this, SixOf37PayActivity.class);
		intent.putExtra("object", lotteryAdapter.createBetting());

		if (1 == fromSource) {
			setResult(RESULT_OK, intent);
			finish();
		} else if (2 == fromSource) { //修改投注
			intent.putExtra("modify_index", modifyIndex);
			setResult(RESULT_OK, intent);
			finish();
		} else { //其他
			startActivity(intent);
			finish();
		}
	}

	// 摇一摇随机选号
	private void shakeToPick() {
		//show shake loading
        if (null == shakeDialog) {
            shakeDialog = ShakeDialog.newInstance(false);
        }
        if (null != shakeDialog && !shakeDialog.isVisible()) {
            shakeDialog.show(getSupportFragmentManager(), "37choose6shake");
            //dismiss dialog
			new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != shakeDialog) {
                            shakeDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500);
        }

		//select random number
        if ((null != vibrator) && (vibrator.hasVibrator())) {
            vibrator.vibrate(400);
        }
        if (null != lotteryAdapter) {
            lotteryAdapter.selectRandom();
        }
	}

	// 初始化获取传递的参数
	private void readIntentExtras() {
		fromSource = getIntent().getIntExtra("from", -1);
		modifyIndex = getIntent().getIntExtra("index", -1);
		BettingEntity bettingEntity = (BettingEntity) getIntent().getSerializableExtra("modify");

		if (null != bettingEntity) {
            selectedNumbers = new ArrayList<>();
			String message = bettingEntity.getBettingMessage();
			String[] ns = message.split(" ");
            if (ns.length < 6) {
                return;
            }
            selectedNumbers.addAll(Arrays.asList(ns));
		}
	}

	// 刷新历史数据
	private void loadHistory(int showCount, boolean showProgress) {
		GetLotteryHistory getLotteryHistory = new GetLotteryHistory(5, showCount);
		RequestCallback requestCallback = new RequestCallback() {
			@Override
			public void onConnectError(String err) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
			}

			@Override
			public void onEmptyError() {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
			}

			@Override
			public void onParseError(String err) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
			}

			@Override
			public void onRequestError(ErrorMsg errorMsg) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
			}

			@Override
			public void onRespDataError(ErrorMsg errorMsg) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String response) {
                histories = getLotteryHistory.getHistories();
                if (null == histories) {
                    rvHistory.setVisibility(View.GONE);
                    tvHistoryRetry.setVisibility(View.VISIBLE);
                    return;
                }
                tvHistoryRetry.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);

                if (null == historyAdapter) {
                    historyAdapter = new LotteryHistoryAdapter2(activity, histories);
                    rvHistory.setAdapter(historyAdapter);
                } else {
					historyAdapter.setHistory(histories);
                }

                // The history height can change with new rows, so the drop limit is measured again
                // after the list is laid out.
                rvHistory.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field can already be null if the view bindings were cleared before
                        // this posted runnable runs.
                        if (null != ll37choose6) {
                            ll37choose6.setMaxDropHeight(llHistoryParent.getHeight() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics()));// 设置集合最大高度
                        }
                    }
                });
            }
		};

		// Building the callback object is all this method does with it; the object is not stored.
		new DialogRequestCallback(activity, getSupportFragmentManager(), getLotteryHistory, requestCallback, showProgress, false);
	}

	// 刷新当前期数（显示截止时间）
	private void loadCurrentLottery(boolean showProgress) {
		GetLottery getLottery = new GetLottery(5);
		RequestCallback requestCallback = new RequestCallback() {
			@Override
			public void onConnectError(String err) {

                showRefreshPrompt();
			}

			@Override
			public void onEmptyError() {

                showRefreshPrompt();
			}

			@Override
			public void onParseError(String err) {

                showRefreshPrompt();
			}

			@Override
			public void onRequestError(ErrorMsg errorMsg) {

                showRefreshPrompt();
			}

			@Override
			public void onRespDataError(ErrorMsg errorMsg) {

                showRefreshPrompt();
			}

			@Override
			public void onSuccess(String response) {
                Lottery current = getLottery.getCurrent();
                if (null != current) {
                    updateSaleCountdown(current, getLottery.getServer_time(), getLottery.isToday_sale_stop());
                } else {
                    showRefreshPrompt();
                }
            }
		};
		new DialogRequestCallback(activity, getSupportFragmentManager(), getLottery, requestCallback, showProgress, false);
	}

	/**
	 * Both times are parsed with `DateUtil`, and the difference is taken against the server's time
	 * rather than the device clock. For example, an end time of 20:00:00 against a server time of
	 * 19:58:30 gives 90000 ms of countdown. If the end is not in the future, polling starts right
	 * away.
	 */
	private void updateSaleCountdown(final Lottery lottery, String serverTime, boolean todaysales) {
		if (todaysales) { // 判断今日是否已停售
			showSaleStopped();
			return;
		}

		long endTime = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
		long nowtime = DateUtil.parseDateTime(serverTime).getTime();
		tvTime.setVisibility(View.GONE);
		if (endTime > nowtime) {
			tvEndtime.setVisibility(View.VISIBLE);
			tvEndtime.setText(String.format(getResources().getString(R.string.text_lottery_send_time_detail), lottery.issue_no));
			// A live `refreshTimer` means polling was waiting for a new sale. A future end time
			// means a new sale has opened, so the history is reloaded and polling stops.
			if (null != refreshTimer) {
				loadHistory(10, false); //刷新历史数据
				refreshTimer.cancel();
				refreshTimer = null;
			}
			// Without this cancel, an old and a new countdown would both write to `tvTime`.
			if (null != saleCountdownTimer) {
				saleCountdownTimer.cancel();
				saleCountdownTimer = null;
			}

			saleCountdownTimer = new CountDownTimer(endTime - nowtime, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// `tvTime` was hidden above and reappears on the first tick.
					if (tvTime.getVisibility() == View.GONE) {
						tvTime.setVisibility(View.VISIBLE);
					}
					tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
				}

				@Override
				public void onFinish() {
					scheduleRefresh(lottery);
				}
			};
			saleCountdownTimer.start();
		} else {
			scheduleRefresh(lottery);
		}
	}

	/**
	 * Leaves the existing `tvEndtime` text unchanged.
	 */
	private void showRefreshPrompt() {
        tvTime.setVisibility(View.GONE);
        tvEndtime.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.VISIBLE);
	}

	private void showSaleStopped() {
        ivRefresh.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvEndtime.setVisibility(View.VISIBLE);
        tvEndtime.setText(getResources().getString(R.string.text_lottery_send_time_today));
	}

	/**
	 * The refresh icon is hidden. A timer is created only when none exists, so repeated calls
	 * during polling do not stack timers.
	 */
	private void scheduleRefresh(Lottery lottery) {
        ivRefresh.setVisibility(View.GONE);
		if (null == refreshTimer) {
            tvTime.setVisibility(View.GONE);
            tvEndtime.setVisibility(View.VISIBLE);
            tvEndtime.setText(String.format(getResources().getString(R.string.text_lottery_send_time_detail2), lottery.issue_no));
            // Runs for 3 * 60 * 60 * 1000 = 10800000 ms with a 3600000 ms interval. Each tick
            // re-requests the current draw, and the finish shows the manual refresh icon. A reply
            // with a future end time cancels this timer through `updateSaleCountdown`.
            refreshTimer = new CountDownTimer(3 * 60 * 60 * 1000, 1 * 60 * 60 * 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
                    loadCurrentLottery(false);

				}

				@Override
				public void onFinish() {
                    showRefreshPrompt();
				}
			};
            refreshTimer.start();
		}
	}

	/**
	 * 显示PopupWindow菜单
	 */
	private void showMenuPopup() {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.topic_pop_details, null, false);

		// The popup is focusable and uses a transparent background; outside touches are enabled.
		final PopupWindow popup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		popup.setTouchable(true);

		contentView.findViewById(R.id.drawnotice).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, DrawNoticesListActivity.class);
				intent.putExtra("from_lottery_type", 5);
				intent.putExtra("from_lottery_is_information", true);

                // Pay mode is flagged only when this screen was opened in caller mode 1 or 2.
                if ((1 == fromSource) || (2 == fromSource)) {
					intent.putExtra("from_lottery_is_pay", true);
                }

                startActivity(intent);
                popup.dismiss();
            }
		});

		contentView.findViewById(R.id.introduce).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 5);

                startActivity(intent);

                popup.dismiss();

            }
		});

        // Measured with unspecified specs so the popup's natural width is known before it is
        // shown.
        contentView.measure(0, 0);
        int w = contentView.getMeasuredWidth();
        int[] loaction = new int[2];
        ivMenu.getLocationOnScreen(loaction);

        // Aligns the popup's right edge with the icon's right edge, then moves it left by `dp_12`.
        // For example, an icon at x=900 that is 100px wide, a popup 300px wide and `dp_12`=36px
        // give 900 - 200 - 36 = 664. The y position is just below the icon.
        int xoff = loaction[0] - (w - ivMenu.getWidth()) - activity.getResources().getDimensionPixelSize(R.dimen.dp_12);
		popup.showAtLocation(ivMenu, Gravity.NO_GRAVITY, xoff, loaction[1] + ivMenu.getHeight());
		popup.update();
	}

    /**
     * The bet count is C(n,6), the number of ways to choose 6 of n, and any n below 6 gives 0. For
     * n=7 the result is 5040/720 = 7, and for n=8 it is 20160/720 = 28. A count of 0 or 1 uses the
     * singular string.
     */
    public void updateConfirmInfo(long n) {
		//更新投注数
        long betnum = 0;
        if (n >= 6) {
            // Multiplying before dividing stays exact, because the product of six consecutive
            // integers is divisible by 720. Even for n=37 the product, about 1.7e9, fits easily in
            // a long.
            betnum = n * (n - 1) * (n - 2) * (n - 3) * (n - 4) * (n - 5) / (6 * 5 * 4 * 3 * 2 * 1);
		}

        if (betnum > 1) {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.text_lottery_confirm_zhu), Long.valueOf(betnum)));
        } else {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.text_lottery_confirm_zhu_1), Long.valueOf(betnum)));
        }

        //更新预计金额
		tvConfirmPrize.setText(ApiUrls.currencySymbol + String.format(getResources().getString(R.string.text_lottery_confirm_money), NumberFormatUtils.formatLongAmount(betnum * 5)));
	}

	@Override
	protected void onPause() {
		// Unregistered in onPause and registered again in onResume.
		if (null != sensorManager) {// 取消监听器
			sensorManager.unregisterListener(this);
		}
		super.onPause();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long curTime = System.currentTimeMillis();
		long diffTime = curTime - lastShakeTime;
		if (diffTime < 500) {
			return;
		}

		if (shakeDialog != null && shakeDialog.isVisible()) {
			return;
		}
        if (null == shakeDialog) {
            shakeDialog = ShakeDialog.newInstance(false);
        }
        lastShakeTime = curTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
		// Without a vibrator, or with a device that reports none, shaking never picks numbers.
		if (null != vibrator) {
			if (((float) speed > 150.0F) && (vibrator.hasVibrator())) {

				if (shakeDialog != null && shakeDialog.isVisible()) {
					return;
				}

				shakeDialog.show(getSupportFragmentManager(), "37choose6shake");

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							if (null != shakeDialog) {
								shakeDialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
                }, 1500);

                vibrator.vibrate(400);
				// 随机选号
				if (null != lotteryAdapter) {
					lotteryAdapter.selectRandom();
				}
			}
		}
	}

	@Override
	protected void onResume() {
        super.onResume();
		if (null != sensorManager && null != accelerometer) {// 注册监听器
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
