/*
 * Runs a recharge screen. loadData wires the listeners, starts the balance request (whose response
 * also carries the payment channels) and the coupon request, and loads a rules page into a
 * WebView. The channels are rendered by setupPayMethods, and checking one runs applyPayChannel,
 * which sets payType, showName and h5ChannelName. The next button checks the amount, coupon and
 * substitute number, then dispatches on payType to a start* method. Each start* method sends a
 * charge request through DialogRequestCallback and, on status 0, opens WebRechargeActivity with
 * the returned URL or hands a token to PayManager. The fields payType, coupons and
 * selectedCouponIndex carry state from the pickers to submission.
 */
package com.zaldaria.androideasywin.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.charge.ApplePayCharge;
import com.zaldaria.androideasywin.charge.GenericCharge;
import com.zaldaria.androideasywin.charge.KazangCharge;
import com.zaldaria.androideasywin.charge.StarTimeCharge;
import com.zaldaria.androideasywin.charge.YopayCharge;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetAccountBalance;
import com.zaldaria.androideasywin.data.achieve.GetCoupons;
import com.zaldaria.androideasywin.data.entity.ChsChannels;
import com.zaldaria.androideasywin.data.entity.Coupon;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.WebRechargeActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.widget.CompatToolbar;
import com.zaldaria.androideasywin.widget.ZjjRechargeMethodGroup;
import com.zaldaria.androideasywin.widget.ZjjRechargeMethodLayout;
import com.zaldaria.androideasywin.widget.loopview.LoopView;
import com.star.paymentlibrary.PayManager;
import com.star.paymentlibrary.aidl.PayResultInfo;
import com.star.paymentlibrary.callback.PayResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick below serves every view registered with this listener in loadData and dispatches on
 * the view id.
 */
public class RechargeFragment extends BaseFragment implements View.OnClickListener {
  @BindView(R.id.btn_substitute_direct) Button btnSubstituteDirect;
  @BindView(R.id.btn_substitute_substitute) Button btnSubstituteSubstitute;
  @BindView(R.id.btn_recharge_left) Button btnRechargeLeft;
  @BindView(R.id.btn_recharge_right) Button btnRechargeRight;
  @BindView(R.id.btn_kazang) Button btnKazang;
  @BindView(R.id.btn_online) Button btnOnline;
  @BindView(R.id.btn_redeem) Button btnRedeem;
  @BindView(R.id.btn_next) Button btnNext;
  @BindView(R.id.btn_empty) Button btnEmpty;
  @BindView(R.id.et_amount) EditText etAmount;
  @BindView(R.id.et_substitute) EditText etSubstitute;
  @BindView(R.id.ll_substitute) LinearLayout llSubstitute;// 包含直充和代充2个按钮
  @BindView(R.id.rl_coupon) RelativeLayout rlCoupon;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.iv_substitute_clear) ImageView ivSubstituteClear;
  @BindView(R.id.tv_direct_mobile) TextView tvDirectMobile;
  @BindView(R.id.ll_substitute_edit) LinearLayout llSubstituteEdit;// 输入代充号码的容器
  @BindView(R.id.ll_select_kazang) LinearLayout llSelectKazang;
  @BindView(R.id.toolbar) CompatToolbar toolbar;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.scrollView) NestedScrollView scrollView;
  @BindView(R.id.rg_method) ZjjRechargeMethodGroup rgMethod;
  @BindView(R.id.tv_coupon) TextView tvCoupon;
  @BindView(R.id.tv_balance) TextView tvBalance;
  @BindView(R.id.ll_online) LinearLayout llOnline;
  @BindView(R.id.ll_kazang) LinearLayout llKazang;
  @BindView(R.id.et_kazang_code) EditText etKazangCode;
  @BindView(R.id.iv_kazang_code_clear) ImageView ivKazangCodeClear;
  @BindView(R.id.tv_substitute) TextView tvSubstitute;
  @BindView(R.id.tv_enterAmount) TextView tvEnterAmount;
  @BindView(R.id.iv_refresh) ImageView ivRefresh;
  @BindView(R.id.webView) WebView mWebView;// 显示充值规则
  @BindView(R.id.ll_error) LinearLayout llError;//加载显示失败
  @BindView(R.id.tv_empty) TextView tvEmpty;

  /**
   * Set in createView from getActivity(), and used by every later method for resources, prefs and
   * toasts, so none of them may run before createView.
   */
  private Context context;
  /**
   * Replaced by the balance response when loadAccountBalance runs with type 1. setupPayMethods
   * reads index 0, so it is only called when this list is non-empty.
   */
  private List<ChsChannels> channels;
  /**
   * Read by startH5Pay as the channel argument. It is only written when a name containing "h5" is
   * applied, so otherwise it keeps the last h5 name.
   */
  private String h5ChannelName = "";// 后续加入的h5支付渠道名字
  /**
   * Set by the WebView error callbacks and cleared by the retry button. onProgressChanged hides
   * the error layout at 100% only while this is false.
   */
  private boolean webLoadFailed = false; // WebView 是否加载失败
  /**
   * Null until the first coupon load completes. When it is non-empty, index 0 is a placeholder
   * with id 0 added in onComplete, so index 0 means no coupon.
   */
  private List<Coupon> coupons;
  /**
   * btn_next rejects any value outside 1 to 5. The default of 1 stands until a channel is applied.
   */
  private int payType = 1;// 1、yopay支付，2、apay支付，3、点卡支付，4、后续添加的H5支付，5、四达支付
  /**
   * Shown name of the applied channel, passed to WebRechargeActivity as EXTRA_SHOW_NAME.
   */
  private String showName = "";
  /**
   * Index into coupons chosen in the picker. It is reset to 0 whenever coupons reload, which
   * points at the placeholder.
   */
  private int selectedCouponIndex = 0;

  /**
   * 四达支付
   */
  private void startSidaPay(final String money, String substitute, final String mobile,
      final int cardId) {
    // The charge object is both the request and the holder of its parsed reply, which onSuccess
    // reads back through getStatus and the getters.
    final StarTimeCharge starTimeCharge = new StarTimeCharge(money, substitute, mobile, cardId);
    RequestCallback callback = new RequestCallback() {
      @Override public void onRespDataError(ErrorMsg errorMsg) {

      }

      @Override public void onRequestError(ErrorMsg errorMsg) {
        // An error code of -2000 shows its message and opens login. Any other request error is
        // dropped without feedback.
        if (-2000 == errorMsg.code) {
          redirectToLogin(errorMsg.message);
        }
      }

      @Override public void onSuccess(String response) {
        // Status 0 with a non-empty token hands the payment to PayManager with siteUrl. The
        // outcome arrives later in the PayResultListener registered in loadData. Status 1 shows
        // the error text, and any other status does nothing.
        if (starTimeCharge.getStatus() == 0) {//成功
          String payToken = starTimeCharge.getTransactionId();
          if (!TextUtils.isEmpty(payToken)) {
            Logger.d("=========== 四达支付payToken ===========");
            PayManager.getInstance(context).startPay(payToken, ApiUrls.siteUrl);
          }
        } else if (starTimeCharge.getStatus() == 1) {
          if (!TextUtils.isEmpty(starTimeCharge.getError())) {
            ToastUtils.showLongText(context, starTimeCharge.getError());
          }
        }
      }
    };

    // Building this object is what sends the request. The instance is not kept.
    new DialogRequestCallback(context, getChildFragmentManager(), starTimeCharge, callback, true,
        false);
  }

  /**
   * yoPay支付
   */
  private void startYoPay(final String money, final String showName, String substitute,
      final String mobile, final int cardId) {
    // The showName parameter shadows the field. btn_next passes the field's value in, so both are
    // the same here.
    final YopayCharge yopayCharge = new YopayCharge(money, substitute, mobile, cardId);
    RequestCallback callback = new RequestCallback() {
      @Override public void onRespDataError(ErrorMsg errorMsg) {

      }

      @Override public void onRequestError(ErrorMsg errorMsg) {
        if (-2000 == errorMsg.code) {
          redirectToLogin(errorMsg.message);
        }
      }

      @Override public void onSuccess(String response) {
        // Status 0 opens the returned URL in WebRechargeActivity along with the channel's shown
        // name. An empty URL leaves the screen unchanged.
        if (yopayCharge.getStatus() == 0) {//成功
          String payUrl = yopayCharge.getPayUrl();
          if (!TextUtils.isEmpty(payUrl)) {
            Logger.d("=========== YoPay支付地址 ===========" + payUrl);
            Intent intent = new Intent(context, WebRechargeActivity.class);
            intent.putExtra(WebRechargeActivity.EXTRA_URL, payUrl);
            intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, showName);
            startActivity(intent);
          }
        } else if (yopayCharge.getStatus() == 1) {
          if (!TextUtils.isEmpty(yopayCharge.getError())) {
            ToastUtils.showLongText(context, yopayCharge.getError());
          }
        }
      }
    };

    new DialogRequestCallback(context, getChildFragmentManager(), yopayCharge, callback, true,
        false);
  }

  /**
   * 选择了充值渠道
   */
  private void applyPayChannel(String name, String show_name, int mobile_related) {
    // Fixed names map to payType 1, 2, 3 and 5. Any other name leaves payType and showName as they
    // were until the h5 check below.
    switch (name) {
      case "yopay":
        payType = 1;
        showName = show_name;
        break;
      case "aPay":
        payType = 2;
        showName = show_name;
        break;
      case "point_card":
        payType = 3;
        showName = show_name;
        break;
      case "star_time"://四达支付
        payType = 5;
        showName = show_name;
        break;
      default:
        break;
    }
    // 后续添加的H5支付渠道
    if (name.contains("h5")) {
      payType = 4;
      h5ChannelName = name;
      showName = show_name;
    }

    // Only mobile_related == 1 shows the direct/substitute bar. Any other value hides it, and
    // btn_next then sends substitute "0".
    if (mobile_related == 1) {//与手机号相关
      llSubstitute.setVisibility(View.VISIBLE);
      // 根据accountPhone，判断充值渠道与手机号关系，默认选择“直充”或者“代充”
      final String accountPhone =
          PrefsUtils.getString2(context, "user_message", "accountPhone");
      // With no cached phone, the buttons keep their current state. setupPayMethods then selects
      // direct if neither button is selected.
      if (TextUtils.isEmpty(accountPhone)) {// 没有号码
      } else {
        // A cached phone starting with "96" or "76" selects direct and shows the account number.
        // For example, "961234567" selects direct and "0912345678" selects substitute.
        if (accountPhone.startsWith("96") || accountPhone.startsWith("76")) {// 默认选择“直充”
          tvDirectMobile.setVisibility(View.VISIBLE);
          llSubstituteEdit.setVisibility(View.GONE);
          btnSubstituteDirect.setSelected(true);
          btnSubstituteSubstitute.setSelected(false);
        } else {
          llSubstituteEdit.setVisibility(View.VISIBLE);
          tvDirectMobile.setVisibility(View.GONE);
          btnSubstituteSubstitute.setSelected(true);
          btnSubstituteDirect.setSelected(false);
        }
      }
    } else {
      llSubstitute.setVisibility(View.GONE);
    }
  }

  /**
   * 选择优惠券
   */
  private void showCouponPicker() {
    // Inflated without a parent. Its size comes from the PopupWindow's MATCH_PARENT params
    // instead.
    final View view = LayoutInflater.from(context).inflate(R.layout.window_coupon_picker, null);
    // Full screen and focusable. Tapping v_empty or the title closes it without changing the
    // chosen coupon.
    final PopupWindow popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setTouchable(true);

    view.findViewById(R.id.v_empty).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    view.findViewById(R.id.rl_title).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    final LoopView loopView = (LoopView) view.findViewById(R.id.loopView);
    TextView tvSave = (TextView) view.findViewById(R.id.tv_save);
    // Save copies the wheel index straight into coupons. This works because the wheel's items are
    // built from coupons in the same order. The coupon row is only visible when coupons has
    // entries, so the list is populated here.
    tvSave.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Logger.i("loopView.getSelectedItem() =====   "+loopView.getSelectedItem());
        tvCoupon.setText(coupons.get(loopView.getSelectedItem()).name);
        selectedCouponIndex = loopView.getSelectedItem();
        popupWindow.dismiss();
      }
    });

    //设置是否循环播放
    loopView.setNotLoop();
    //设置原始数据
    loopView.setTextSize(14);
    // Mirrors coupons one-to-one, so the wheel index equals the coupons index and index 0 is the
    // placeholder.
    List<String> list = new ArrayList<>();
    for (int i = 0; i < coupons.size(); i++) {
      list.add(coupons.get(i).name);
    }
    loopView.setItems(list);
    // Reopens on the previous choice, or on the placeholder after a reload.
    loopView.setInitPosition(selectedCouponIndex);

    // Anchored below the toolbar.
    popupWindow.showAsDropDown(toolbar);
  }

  /**
   * 跳转登录页
   */
  private void redirectToLogin(String message) {
    // Only starts LoginActivity. This fragment stays where it is.
    ToastUtils.showLongText(context, message);
    startActivity(new Intent(context, LoginActivity.class));
  }

  /**
   * 添加ZjjRechargeMethodLayout
   */
  private void addPayMethod(int position, int resId, String name, String show_name,
      int mobile_related) {
    // The channel name is stored as the tag so that onItemChecked can read it back and pass it to
    // applyPayChannel.
    ZjjRechargeMethodLayout childLayout = new ZjjRechargeMethodLayout(context);
    childLayout.setLabel(resId, show_name, mobile_related);
    childLayout.setTag(name);
    rgMethod.addView(childLayout);
    // position is the channel's index in channels, so only the channel at index 0 is selected
    // automatically.
    if (position == 0) {
      rgMethod.performSelect(childLayout.getId());
    }
  }

  //展示支付渠道
  private void setupPayMethods() {
    // Cleared first so that a refresh rebuilds the items instead of appending duplicates.
    rgMethod.removeAllViews();

    // name[j] pairs with res[j]. The res value goes to setLabel for that channel, and h5 channels
    // get 0.
    final String[] name = new String[] { "yopay", "aPay", "point_card", "star_time" };
    final int[] res = new int[] { 1, 2, 3, 4 };

    // Checking an item reads its tag, shown name and mobile flag back and applies them as the
    // current channel.
    rgMethod.setOnItemCheckedListener(new ZjjRechargeMethodGroup.OnItemCheckedListener() {
      @Override
      public void onItemChecked(ZjjRechargeMethodGroup group, int checkedPos, ZjjRechargeMethodLayout checkedItem) {
        applyPayChannel((String) (checkedItem.getTag()), checkedItem.getShowName(), checkedItem.getMobileRelated());
      }
    });
    rgMethod.setOnItemListener(new ZjjRechargeMethodGroup.OnItemListener() {
      @Override public void onItemSelected(ZjjRechargeMethodGroup group, int selectedPos,
          ZjjRechargeMethodLayout selectedItem) {
      }
    });

    boolean hasKazang = false;
    // Each channel is compared with the four fixed names, and the break adds it at most once. An
    // h5 name is caught at j = 0, while "kazang" only raises the flag and adds no item. Null
    // entries and unmatched names are skipped. For example, ["yopay", "kazang", "h5_x"] adds yopay
    // at position 0 with res 1 and selects it, then adds h5_x with res 0.
    for (int i = 0; i < channels.size(); i++) {
      for (int j = 0; j < 4; j++) {
        if (channels.get(i) != null) {
          if (channels.get(i).name.contains("h5")) {//日后加入的h5相关支付
            addPayMethod(i, 0, channels.get(i).name,
                channels.get(i).show_name, channels.get(i).mobile_related);
            break;
          }

          if (channels.get(i).name.equals("kazang")) {
            hasKazang = true;
          }

          if (channels.get(i).name.equals(name[j])) {
            addPayMethod(i, res[j], channels.get(i).name, channels.get(i).show_name,
                channels.get(i).mobile_related);
            break;
          }
        }
      }
    }

    // A kazang channel is not a method item. It only makes the kazang selector visible.
    if (hasKazang) {
      llSelectKazang.setVisibility(View.VISIBLE);
    } else {
      llSelectKazang.setVisibility(View.GONE);
    }
    // 展示时默认选择第一项
    applyPayChannel(channels.get(0).name, channels.get(0).show_name,
        channels.get(0).mobile_related);

    // Leaves exactly one substitute button selected when applyPayChannel changed neither, for
    // example when no phone is cached.
    if (!btnSubstituteDirect.isSelected() && !btnSubstituteSubstitute.isSelected()) {
      btnSubstituteDirect.setSelected(true);
    }
  }

  /**
   * 获取用户余额
   */
  private void loadAccountBalance(final int type) {
    // Every type refreshes the balance, but only type 1 also rebuilds the payment channels.
    final GetAccountBalance getAccountBalance = new GetAccountBalance(type);
    RequestCallback callback = new RequestCallback() {
      @Override public void onRespDataError(ErrorMsg errorMsg) {
      }

      @Override public void onRequestError(ErrorMsg errorMsg) {
        if (-2000 == errorMsg.code) {
          redirectToLogin(errorMsg.message);
        }
      }

      @Override public void onSuccess(String response) {
        // The cached account fields are only written when a balance came back, and then all
        // together. accountMobile is later read by onResume and accountBalance by onStart.
        if (!TextUtils.isEmpty(getAccountBalance.getBalance())) {
          PrefsUtils.putString(context, "user_message", "accountBalance",
              getAccountBalance.getBalance());
          PrefsUtils.putString(context, "user_message", "presentMoney",
              getAccountBalance.getBonus_money());
          PrefsUtils.putString(context, "user_message", "freezeAmount",
              getAccountBalance.getFreeze_money());
          PrefsUtils.putString(context, "user_message", "accountMobile",
              getAccountBalance.getMobile());
          PrefsUtils.putInt(context, "user_message", "coupons_num",
              getAccountBalance.getCard_num());
          // The view is checked before use because the reply can arrive after the view reference
          // is gone.
          if (tvBalance != null) {
            tvBalance.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(
                getAccountBalance.getBalance()));
          }
        }

        // channels is replaced even by null or empty, but the methods are only rebuilt for a
        // non-empty list, so the old items then stay visible.
        if (1 == type) {
          channels = getAccountBalance.getChsChannels();// 支付渠道
          if (channels != null && channels.size() > 0) {
            setupPayMethods();
          }
        }
      }
    };

    new DialogRequestCallback(context, getChildFragmentManager(), getAccountBalance, callback, true,
        false);
  }

  /**
   * 获取用户的优惠券
   */
  private void loadCoupons() {
    // Uses getFragmentManager below, while the other requests use the child fragment manager.
    final GetCoupons getCoupons = new GetCoupons(0);
    RequestCallback callback = new RequestCallback() {
      @Override public void onRespDataError(ErrorMsg errorMsg) {

      }

      @Override public void onRequestError(ErrorMsg errorMsg) {

      }

      // Resets the label to the no-coupon text and the index to 0. If the list has entries, the
      // row is shown and a placeholder with id 0 is inserted first. For example, two server
      // coupons become three entries, with "none" at index 0. btn_next treats id 0 as no coupon.
      @Override public void onComplete() {
        if (tvCoupon != null) {
          tvCoupon.setText(getResources().getText(R.string.coupon_no));
        }
        selectedCouponIndex = 0;

        if (coupons == null) {
          coupons = new ArrayList<Coupon>();
        }
        if (coupons.size() > 0) {
          rlCoupon.setVisibility(View.VISIBLE);
          coupons.add(0, new Coupon(0, context.getResources().getString(R.string.coupon_no),0,0,"","",0,"",0,""));
        } else {// 默认"无"
          rlCoupon.setVisibility(View.GONE);
        }
      }

      @Override public void onSuccess(String response) {
        // Replaces the whole list. onComplete then adds the placeholder.
        coupons = getCoupons.getUser_cards();
      }
    };

    new DialogRequestCallback(context, getFragmentManager(), getCoupons, callback, true, true);
  }

  /**
   * APay支付
   */
  private void startAPay(final String money, final String show_name, String substitute,
      final String mobile, final int cardId) {
    // Same flow as startYoPay: status 0 opens the returned URL, and status 1 shows the error text.
    final ApplePayCharge applePayCharge = new ApplePayCharge(money, substitute, mobile, cardId);
    RequestCallback callback = new RequestCallback() {
      @Override public void onRespDataError(ErrorMsg errorMsg) {
      }

      @Override public void onRequestError(ErrorMsg errorMsg) {
        if (-2000 == errorMsg.code) {
          redirectToLogin(errorMsg.message);
        }
      }

      @Override public void onSuccess(String response) {
        if (applePayCharge.getStatus() == 0) {//成功
          String payUrl = applePayCharge.getPayUrl();
          if (!TextUtils.isEmpty(payUrl)) {
            Logger.d("=========== APay支付地址 ===========" + payUrl);
            Intent intent = new Intent(context, WebRechargeActivity.class);
            intent.putExtra(WebRechargeActivity.EXTRA_URL, payUrl);
            intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, show_name);
            startActivity(intent);
          }
        } else if (applePayCharge.getStatus() == 1){
          if (!TextUtils.isEmpty(applePayCharge.getError())) {
            ToastUtils.showLongText(context, applePayCharge.getError());
          }
        }
      }
    };

    new DialogRequestCallback(context, getChildFragmentManager(), applePayCharge, callback, true,false);
  }

  /**
   * 后续添加的H5相关支付 payType = 4
   */
  private void startH5Pay(final String money, final String show_name, String substitute,
      final String mobile, final int cardId) {
    // Sends h5ChannelName as the channel, so this depends on an h5 name having been applied in
    // applyPayChannel.
    final GenericCharge genericCharge = new GenericCharge(money, h5ChannelName, substitute, mobile, cardId);
    RequestCallback callback = new RequestCallback() {
      @Override public void onRespDataError(ErrorMsg errorMsg) {
      }

      @Override public void onRequestError(ErrorMsg errorMsg) {
        if (-2000 == errorMsg.code) {
          redirectToLogin(errorMsg.message);
        }
      }

      @Override public void onSuccess(String response) {
        if (genericCharge.getStatus() == 0) {//成功
          String payUrl = genericCharge.getPayUrl();
          if (!TextUtils.isEmpty(payUrl)) {
            Logger.d("=========== 后续添加的H5支付地址 ===========" + payUrl);
            Intent intent = new Intent(context, WebRechargeActivity.class);
            intent.putExtra(WebRechargeActivity.EXTRA_URL, payUrl);
            intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, show_name);
            startActivity(intent);
          }
        } else if (genericCharge.getStatus() == 1) {
          if (!TextUtils.isEmpty(genericCharge.getError())) {
            ToastUtils.showLongText(context, genericCharge.getError());
          }
        }
      }
    };

    new DialogRequestCallback(context, getChildFragmentManager(), genericCharge, callback, true,
        false);
  }

  /**
   * kazang支付
   */
  private void startKazangPay(String cardCode) {
    // Carries only the card code. It does not use the amount, coupon or substitute settings.
    final KazangCharge kazangCharge = new KazangCharge(cardCode);
    RequestCallback callback = new RequestCallback() {
      @Override public void onRespDataError(ErrorMsg errorMsg) {

      }

      @Override public void onRequestError(ErrorMsg errorMsg) {
        if (-2000 == errorMsg.code) {
          redirectToLogin(errorMsg.message);
        }
      }

      @Override public void onSuccess(String response) {
        // Status 0 shows the returned tips in a dialog and clears the code field, which also hides
        // its clear icon through the watcher.
        if (kazangCharge.getStatus() == 0) {
          DialogFactory.showMessageOnlyDialog(context, kazangCharge.getTips());
          etKazangCode.setText("");
        } else if (kazangCharge.getStatus() == 1) {
          if (!TextUtils.isEmpty(kazangCharge.getError())) {
            ToastUtils.showLongText(context, kazangCharge.getError());
          }
        }
      }
    };

    new DialogRequestCallback(context, getChildFragmentManager(), kazangCharge, callback, true,
        false);
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // context is captured here, before initViews and loadData run.
    context = getActivity();
    return inflater.inflate(R.layout.fragment_recharge, container, false);
  }

  @Override protected void initViews() {
    tvTitle.setText(context.getResources().getString(R.string.header_recharge));
  }

  /**
   * Online mode starts selected, with its panel visible and the kazang panel hidden.
   */
  @Override protected void loadData() {
    ivRefresh.setOnClickListener(this);
    btnOnline.setSelected(true);
    btnKazang.setSelected(false);
    btnOnline.setOnClickListener(this);
    btnKazang.setOnClickListener(this);
    ivKazangCodeClear.setOnClickListener(this);
    btnRedeem.setOnClickListener(this);
    // Shows the clear icon for a non-empty code and hides it for an empty one, changing visibility
    // only when it differs.
    etKazangCode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
          if (ivKazangCodeClear.getVisibility() == View.GONE) {
            ivKazangCodeClear.setVisibility(View.VISIBLE);
          }
        } else {
          if (ivKazangCodeClear.getVisibility() == View.VISIBLE) {
            ivKazangCodeClear.setVisibility(View.GONE);
          }
        }
      }
    });
    // The preset buttons show the currency symbol before the same resource texts that onClick
    // writes into the amount field and that the amount watcher compares against.
    btnRechargeLeft.setText(
        ApiUrls.currencySymbol + " " + context.getResources().getText(R.string.buttonLeftTxt));
    btnRechargeRight.setText(
        ApiUrls.currencySymbol + " " + context.getResources().getText(R.string.buttonRightTxt));
    tvEnterAmount.setText(String.format(context.getResources().getString(R.string.enterAmount),
        ApiUrls.currencyCode));
    tvSubstitute.setText(ApiUrls.countryCode);
    ivClear.setOnClickListener(this);
    btnRechargeLeft.setOnClickListener(this);
    btnRechargeRight.setOnClickListener(this);
    // Shows the cached balance, or "0.00" before any balance has been stored.
    final String accountBalance =
        PrefsUtils.getString2(context, "user_message", "accountBalance");
    if (TextUtils.isEmpty(accountBalance)) {//未获取到数据默认显示"0.00"
      tvBalance.setText(ApiUrls.currencySymbol + "0.00");
    } else {//已获取到数据默认显示缓存中的accountBalance
      tvBalance.setText(
          ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(accountBalance));
    }

    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      // 20dp converted to pixels. For example, at density 2 this is 40px.
      private float scrollThreshold =
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources()
              .getDisplayMetrics());// 悬停值为20dp

      @Override
      public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY,
          int oldScrollX, int oldScrollY) {
        // At the very top the title is hidden and the method returns. From the threshold onward
        // the last branch makes it fully opaque.
        if (scrollY == 0 && tvTitle.getAlpha() != 0.0f) {
          tvTitle.setAlpha(0.0f);
          return;
        }
        if (RechargeFragment.this.scrollView.getScrollY() / scrollThreshold > 0.0f
            && RechargeFragment.this.scrollView.getScrollY() / scrollThreshold < 1.0f) {
          tvTitle.setAlpha((scrollY - scrollThreshold) / scrollThreshold);
        } else if (RechargeFragment.this.scrollView.getScrollY() / scrollThreshold < 0.0f
            && tvTitle.getAlpha() != 0.0f) {
          tvTitle.setAlpha(0.0f);
        } else if (tvTitle.getAlpha() != 1.0f) {
          tvTitle.setAlpha(1.0f);
        }
      }
    });

    // Highlights the preset button whose text equals the typed amount, so typing a preset value by
    // hand selects it as well. Any other text clears both buttons.
    etAmount.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (s.toString().equals(context.getResources().getString(R.string.buttonLeftTxt))) {
          btnRechargeRight.setSelected(false);
          btnRechargeLeft.setSelected(true);
        } else if (s.toString().equals(context.getResources().getString(R.string.buttonRightTxt))) {
          btnRechargeLeft.setSelected(false);
          btnRechargeRight.setSelected(true);
        } else {
          btnRechargeLeft.setSelected(false);
          btnRechargeRight.setSelected(false);
        }
        if (s.length() > 0) {
          if (ivClear.getVisibility() == View.GONE) {
            ivClear.setVisibility(View.VISIBLE);
          }
        } else {
          if (ivClear.getVisibility() == View.VISIBLE) {
            ivClear.setVisibility(View.GONE);
          }
        }
      }
    });

    btnSubstituteDirect.setOnClickListener(this);
    btnSubstituteSubstitute.setOnClickListener(this);
    ivSubstituteClear.setOnClickListener(this);
    etSubstitute.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // 不以0开头的号码最多保留9位
        if (s.toString().startsWith("0")) {
        } else {
          // When the number does not start with 0 and reaches 10 characters, it is cut to 9. For
          // example, "9123456789" becomes "912345678". The setText call fires this watcher again
          // with 9 characters, which passes unchanged. Numbers starting with 0 are not cut here,
          // and btn_next requires exactly 10 for them.
          String content = s.toString();
          if (content.length() == 10) {
            String front = content.substring(0, 9);
            etSubstitute.setText(front);
            etSubstitute.setSelection(front.length());
          }
        }
        // Shows or hides the clear icon to match whether the field is empty.
        if (s.length() > 0) {
          if (ivSubstituteClear.getVisibility() == View.GONE) {
            ivSubstituteClear.setVisibility(View.VISIBLE);
          }
        } else {
          if (ivSubstituteClear.getVisibility() == View.VISIBLE) {
            ivSubstituteClear.setVisibility(View.GONE);
          }
        }
      }
    });

    rlCoupon.setOnClickListener(this);
    btnNext.setOnClickListener(this);

    // 一开始就加载支付方式
    loadAccountBalance(1);
    // Runs together with the balance request above, and the two replies are handled independently.
    loadCoupons();

    /**
     * 四达支付结果监听
     */
    PayManager.getInstance(context).setResultListener(new PayResultListener() {
      // The only place the result of startSidaPay reaches the user.
      @Override public void onPayResult(PayResultInfo payResultInfo) {
        ToastUtils.showLongText(context, "payResult:" + payResultInfo.getMessage());
      }
    });

    // WebView相关
    Logger.d("加载了网页 ：  " + ApiUrls.depositRuleUrl);
    mWebView.setBackgroundColor(0);// 让WebView背景透明
    mWebView.setWebViewClient(new WebViewClient() {
      @Override public void onReceivedError(WebView view, int errorCode, String description,
          String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // From M onward, the request-based overload below handles errors, so this older form only
        // acts on earlier versions. There, any error marks the page as failed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          return;
        }

        webLoadFailed = true;
        mWebView.setVisibility(View.INVISIBLE);
        llError.setVisibility(View.VISIBLE);
        btnEmpty.setEnabled(true);
        tvEmpty.setText(getResources().getString(R.string.load_error));
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL errors stop the load instead of continuing.
        handler.cancel();
      }

      @TargetApi(Build.VERSION_CODES.M) @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures switch to the error layout. Failed sub-resources are ignored.
        if (request.isForMainFrame()) {
          webLoadFailed = true;
          mWebView.setVisibility(View.INVISIBLE);
          llError.setVisibility(View.VISIBLE);
          btnEmpty.setEnabled(true);
          tvEmpty.setText(getResources().getString(R.string.load_error));
        }
      }
    });

    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override public void onGeolocationPermissionsShowPrompt(String origin,
          GeolocationPermissions.Callback callback) {
        // Allows geolocation for this origin without keeping the grant.
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
      }

      @Override @TargetApi(Build.VERSION_CODES.KITKAT)
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At full progress the error layout is hidden unless an error callback flagged the load as
        // failed.
        if (100 == newProgress) {
          if (!webLoadFailed) {
            llError.setVisibility(View.GONE);
          }
        }
      }
    });

    mWebView.loadUrl(ApiUrls.depositRuleUrl);
    // Retry disables itself until the next error re-enables it. It clears the failure flag before
    // reloading, so a successful reload hides the error layout at 100%.
    btnEmpty.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        btnEmpty.setEnabled(false);
        webLoadFailed = false;
        mWebView.setVisibility(View.VISIBLE);
        mWebView.reload();
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // Reloads both the balance with its channels and the coupons, which resets the chosen coupon
      // to none.
      case R.id.iv_refresh:
        // 刷新 重新请求余额
        loadAccountBalance(1);
        // 重新获取用户优惠券
        loadCoupons();
        break;

      case R.id.iv_clear:
        etAmount.setText("");
        break;

      case R.id.iv_substitute_clear:
        etSubstitute.setText("");
        break;

      // Setting the text fires the amount watcher, which already selects this button. The cursor
      // is then moved to the end.
      case R.id.btn_recharge_left:
        etAmount.setText(context.getResources().getString(R.string.buttonLeftTxt));
        btnRechargeLeft.setSelected(true);
        btnRechargeRight.setSelected(false);
        etAmount.setSelection(etAmount.length());
        break;

      case R.id.btn_recharge_right:
        etAmount.setText(context.getResources().getString(R.string.buttonRightTxt));
        btnRechargeLeft.setSelected(false);
        btnRechargeRight.setSelected(true);
        etAmount.setSelection(etAmount.length());
        break;

      case R.id.iv_kazang_code_clear:
        etKazangCode.setText("");
        break;

      // Only visibility is switched here. btn_next works out the substitute flag from
      // llSubstituteEdit's visibility, not from which button is selected.
      case R.id.btn_substitute_direct:
        btnSubstituteDirect.setSelected(true);
        btnSubstituteSubstitute.setSelected(false);
        llSubstituteEdit.setVisibility(View.GONE);
        tvDirectMobile.setVisibility(View.VISIBLE);
        break;

      case R.id.btn_substitute_substitute:
        btnSubstituteDirect.setSelected(false);
        btnSubstituteSubstitute.setSelected(true);
        tvDirectMobile.setVisibility(View.GONE);
        llSubstituteEdit.setVisibility(View.VISIBLE);
        break;

      case R.id.btn_kazang:
        btnKazang.setSelected(true);
        btnOnline.setSelected(false);
        llKazang.setVisibility(View.VISIBLE);
        llOnline.setVisibility(View.GONE);
        break;

      case R.id.btn_online:
        btnOnline.setSelected(true);
        btnKazang.setSelected(false);
        llOnline.setVisibility(View.VISIBLE);
        llKazang.setVisibility(View.GONE);
        break;

      // An empty code shows a hint and sends nothing.
      case R.id.btn_redeem:
        String kazangCode = etKazangCode.getText().toString();
        if (kazangCode.length() == 0) {
          ToastUtils.showLongText(context, getResources().getString(R.string.kazang_tip));
          break;
        }
        Logger.d("=========== kazang支付 ===========");
        startKazangPay(kazangCode);
        break;

       case R.id.rl_coupon:
          showCouponPicker();
            break;

      case R.id.btn_next:
        if (payType != 1 && payType != 2 && payType != 3 && payType != 4 && payType != 5) {
          ToastUtils.showLongText(context,
              context.getResources().getString(R.string.invalid_payment_method));
          return;
        }

        // Point card (3) skips the amount check. Every other type needs an amount of at least 10,
        // so "9" is rejected and "10" passes.
        if(payType != 3){
          if (TextUtils.isEmpty(etAmount.getText().toString()) || Integer.parseInt(
              etAmount.getText().toString()) < 10) {
            ToastUtils.showLongText(context,
                String.format(context.getResources().getString(R.string.invalid_recharge_amount),
                    ApiUrls.currencyCode));
            return;
          }
        }

        // The placeholder at index 0 gives id 0. An empty or null list also gives 0.
        int card_id;// 优惠券id
        if((coupons != null) && coupons.size()>0){
          card_id = coupons.get(selectedCouponIndex).id;
        } else{
          card_id = 0;
        }

        // 代充1、直充0
        String substitute = "0";
        // "1" only when the bar and the number box are both visible. Direct mode hides the box, so
        // it sends "0".
        if (llSubstitute.getVisibility() == View.VISIBLE
            && llSubstituteEdit.getVisibility() == View.VISIBLE) {
          substitute = "1";
        }
        // 代充手机号码
        String substituteMobile = etSubstitute.getText().toString();
        if ("1".equals(substitute) && llSubstituteEdit.getVisibility() == View.VISIBLE) {
          // Fewer than 9 digits is rejected, and a number starting with 0 must have exactly 10.
          // For example, "012345678" is rejected, while "0123456789" and "912345678" pass.
          if (substituteMobile.length() < 9
              || (substituteMobile.startsWith("0") && substituteMobile.length() != 10)) {
            ToastUtils.showLongText(context,
                context.getResources().getString(R.string.invalid_chargeMobile));
            return;
          }
        }

        final String money = etAmount.getText().toString();
        // With a real coupon, the amount must be at least that coupon's charge_money. For example,
        // 50 against a charge_money of 100 is rejected.
        if (card_id != 0) {
            if (TextUtils.isEmpty(money)
                || Integer.parseInt(money) < coupons.get(selectedCouponIndex).charge_money) {
                ToastUtils.showLongText(context, context.getResources().getString(R.string.text_coupon_tips));
                return;
            }
        }

        // Dispatches on payType. The sida request takes no shown name, because its result comes
        // back through PayManager rather than a page.
        if (payType == 1) {// YoPay支付
          Logger.d(
              "=========== YoPay ===========" + payType + "   直充/代充：" + substitute + "   代充号码：" + substituteMobile);
          startYoPay(money, showName, substitute, substituteMobile, card_id);
        } else if (payType == 2) {// APay支付
          Logger.d(
              "=========== APay ===========" + payType + "   直充/代充：" + substitute + "   代充号码：" + substituteMobile);
          startAPay(money, showName, substitute, substituteMobile, card_id);
        } else if (payType == 3) {// 点卡支付payCard
          Logger.d(
              "=========== PointCard ===========" + payType + "   直充/代充：" + substitute + "   代充号码："
                  + substituteMobile);
        } else if (payType == 4) {// 后续添加的H5支付
          Logger.d(
              "=========== 后续添加的H5支付 ===========" + payType + "   直充/代充：" + substitute + "   代充号码："
                  + substituteMobile);
          startH5Pay(money, showName, substitute, substituteMobile, card_id);
        } else if (payType == 5) {// 四达支付
          Logger.d(
                  "=========== 四达支付 ===========" + payType + "   直充/代充：" + substitute + "   代充号码："
                          + substituteMobile);
          startSidaPay(money, substitute, substituteMobile, card_id);
        }
        break;
    }
  }

  /**
   * Pauses the WebView together with the fragment.
   */
  @Override public void onPause() {
    super.onPause();
    if (mWebView != null) {
      mWebView.onPause();
    }
  }

  /**
   * Shows the number cached by loadAccountBalance on every resume, or clears the text when none is
   * cached.
   */
  @Override public void onResume() {
    super.onResume();
    // 显示缓存中的手机号码
    final String accountMobile =
        PrefsUtils.getString2(context, "user_message", "accountMobile");
    if (TextUtils.isEmpty(accountMobile)) {
      tvDirectMobile.setText("");
    } else {
      tvDirectMobile.setText(
          String.format(context.getResources().getString(R.string.consult_mobile), accountMobile));
    }

    if (mWebView != null) {
      mWebView.onResume();
    }
  }

  /**
   * Shows the cached balance on each start. An empty cache gives a blank label here, unlike
   * loadData's "0.00".
   */
  @Override public void onStart() {
    super.onStart();
    // 启动时刷新缓存中的余额
    final String accountBalance =
        PrefsUtils.getString2(context, "user_message", "accountBalance");
    if (TextUtils.isEmpty(accountBalance)) {
      tvBalance.setText("");
    } else {
      tvBalance.setText(
          ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(accountBalance));
    }
  }

  /**
   * Clears any substitute number typed so far. The null check allows calls while the view is not
   * bound.
   */
  public void clearSubstitute() {
    if (null != etSubstitute) {
      etSubstitute.setText("");
    }
  }
}
