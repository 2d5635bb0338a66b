/*
 * Builds the "more" tab. It inflates the layout and fills in the title, the version and the first
 * service phone number. Every row tap goes through one click handler, which opens another
 * activity, places a call, copies an invite message or checks for updates. Row visibility follows
 * values read through PrefsUtils from the "cfg" and "user_message" groups. updateAccountViews and
 * updateDailyRewardsVisibility run on each resume, while updateCustomServiceVisibility is public
 * and is not called in this class. Online chat first asks for storage permission with request code
 * 1 and opens the chat screen only once that permission is granted.
 */
package com.zaldaria.androideasywin.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.livechatinc.inappchat.ChatWindowActivity;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.HomeIndexContact;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.tools.JsonMapper;
import com.zaldaria.androideasywin.tools.AppUpdater;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.activity.AboutActivity;
import com.zaldaria.androideasywin.ui.activity.DailyRewardsActivity;
import com.zaldaria.androideasywin.ui.activity.IntroductionListActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.SMSMobileActivity;
import com.zaldaria.androideasywin.ui.activity.WebInvitationActivity;
import com.zaldaria.androideasywin.util.PhoneUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.util.ScreenUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MoreFragment extends BaseFragment implements View.OnClickListener {

    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_daily_rewards)
    RelativeLayout rlDailyRewards;
    @BindView(R.id.rl_faqs)
    RelativeLayout rlFaqs;
    @BindView(R.id.rl_custom_service)
    RelativeLayout rlCustomService;
    @BindView(R.id.rl_customer_service_phone)
    RelativeLayout rlCustomServicePhone;
    @BindView(R.id.tv_customer_service_phone)
    TextView tvCustomServicePhone;
    @BindView(R.id.rl_invitation_code)
    RelativeLayout rlInvitationCode;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.iv_invitation_red)
    ImageView ivInvitationRed;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;

    /**
     * Service numbers from the comma-separated "serviceCall" setting, split once in loadData.
     * onClick uses the array's length to choose between dialing directly and showing a choice
     * dialog.
     */
    private String[] serviceCalls;
    /**
     * Created on the first tap of the version row and reused for later taps.
     */
    private AppUpdater versionUpdater;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity is kept in context and used by every later method.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    protected void loadData() {
        // context is assigned in createView, so createView must run before this method or this
        // call fails.
        tvTitle.setText(context.getResources().getText(R.string.more_fragment_title));
        // The version string resource is a format pattern, and the version name from ScreenUtils
        // fills its placeholder.
        tvVersion.setText(String.format(context.getResources().getString(R.string.more_fragment_version), ScreenUtils.getVersionName(context)));
        //绑定点击监听
        rlDailyRewards.setOnClickListener(this);
        rlFaqs.setOnClickListener(this);
        rlCustomService.setOnClickListener(this);
        rlCustomServicePhone.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlRegister.setOnClickListener(this);
        rlInvitationCode.setOnClickListener(this);
        //获取客服电话
        String phone = (PrefsUtils.getString2(context, "cfg", "serviceCall"));
        // A stored value of "123,456" gives two entries and shows "123". An empty value splits
        // into one empty entry, so the row text becomes empty.
        serviceCalls = phone.split(",");
        if (serviceCalls.length > 0) {
            tvCustomServicePhone.setText(serviceCalls[0]);
        }
    }

    /**
     * Shows the phone row when any contact in the stored JSON "contactList" has a telephone
     * number. It never hides the row, so with no match, an empty list or a JSON error the
     * visibility stays as it was. The null check skips all work while the views are not bound.
     */
    public void updateCustomServiceVisibility() {
        if (rlCustomServicePhone != null) {
            String contactList = PrefsUtils.getString2(context, "cfg", "contactList");
            if (!TextUtils.isEmpty(contactList)) {
                try {
                    //获取联系人列表
                    List<HomeIndexContact> con = JsonMapper.toList(HomeIndexContact.class, new JSONArray(contactList));
                    if (con != null && con.size() > 0) {
                        for (int i = 0; i < con.size(); i++) {
                            if (con.get(i).hasTelNumber())
                                rlCustomServicePhone.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed contact list is only logged, and the row is left unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Acts only while the row is GONE: a "tasksSwitch" of 1 shows it, and any other value keeps it
     * hidden. Once the row is shown, this method no longer changes it.
     */
    public void updateDailyRewardsVisibility() {
        if ((rlDailyRewards != null) && (rlDailyRewards.getVisibility() == View.GONE)) {
            if (1 == PrefsUtils.getInt2(context, "cfg", "tasksSwitch")) {
                rlDailyRewards.setVisibility(View.VISIBLE);
            } else {
                rlDailyRewards.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-reads the stored account. The register row appears only when there is no "accountPhone".
     * The invitation row shows the stored invite code, or is hidden with its text cleared when
     * there is none. The null checks let this run before binding or after unbind without touching
     * any view.
     */
    public void updateAccountViews() {
        //刷新基本显示
        if (null != rlRegister) {
            String account = PrefsUtils.getString2(context, "user_message", "accountPhone");
            if (TextUtils.isEmpty(account)) {
                rlRegister.setVisibility(View.VISIBLE);
            } else {
                rlRegister.setVisibility(View.GONE);
            }
        }
        if (context != null && rlInvitationCode != null && tvInvitationCode != null) {
            String code = PrefsUtils.getString2(context, "user_message", "user_invite_code");
            if (TextUtils.isEmpty(code)) {
                rlInvitationCode.setVisibility(View.GONE);
                tvInvitationCode.setText("");
            } else {
                rlInvitationCode.setVisibility(View.VISIBLE);
                tvInvitationCode.setText(code);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case leads to one destination; a view id with no matching case does nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_daily_rewards: {       //每日任务
                // Without a session id the user is sent to the login screen with these extras
                // instead of the rewards screen.
                if (TextUtils.isEmpty(MyApplication.sessionId)) {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("webFrom", 4);
                    intent.putExtra("actionType", 3);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, DailyRewardsActivity.class));
                }
                break;
            }
            case R.id.rl_faqs: {    //常见问答
                startActivity(new Intent(context, IntroductionListActivity.class));
                break;
            }
            case R.id.rl_customer_service_phone: { //电话客服
                // A single non-empty number is dialed directly, and two or more open a dialog to
                // pick from. A single empty entry, as left by an empty setting, does nothing.
                if (serviceCalls.length == 1 && !TextUtils.isEmpty(serviceCalls[0])) {
                    PhoneUtils.call(context, serviceCalls[0]);
                } else if (serviceCalls.length > 1) {
                    DialogFactory.showServicePhoneDialog(context, serviceCalls);
                }
                break;
            }
            case R.id.rl_custom_service: {  //在线客服
                requestPermissionAndChat();
                break;
            }
            case R.id.rl_invitation_code: { //邀请码
                // An "inviteSwitch" of 1 opens the invitation web page. Otherwise the stored
                // invite message is copied to the clipboard and a confirmation dialog is shown,
                // but only when a message exists and the clipboard service was returned.
                if (1 == (PrefsUtils.getInt2(context, "cfg", "inviteSwitch"))) {
                    intent = new Intent(context, WebInvitationActivity.class);
                    startActivity(intent);
                } else {
                    String code = PrefsUtils.getString2(context, "user_message", "user_invite_msg");
                    if (!TextUtils.isEmpty(code)) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData cd = ClipData.newPlainText("Label", code);
                        if (cmb != null) {
                            cmb.setPrimaryClip(cd);
                            DialogFactory.showCopySuccessDialog(context);
                        }
                    }
                }
                break;
            }
            case R.id.rl_version: { //版本更新
                // The updater is built lazily with the child fragment manager, so repeated taps
                // share one instance.
                if (null == versionUpdater) {
                    versionUpdater = new AppUpdater(context, getChildFragmentManager());
                }
                versionUpdater.checkUpdate(true);
                break;
            }
            case R.id.rl_about: { //关于我们
                intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_register: {    //注册
                intent = new Intent(context, SMSMobileActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 获取存储权限，用于在线聊天
     */
    private void requestPermissionAndChat() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the case handled in onRequestPermissionsResult, or the
            // grant is never acted on.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            //开启聊天
            openLiveChat();
        }
    }

    /**
     * 拉起聊天界面
     */
    private void openLiveChat() {
        Intent intent = new Intent(context, ChatWindowActivity.class);
        ChatWindowConfiguration.Builder configBuilder = new ChatWindowConfiguration.Builder();
        configBuilder.setLicenceNumber("YOUR_LIVECHAT_LICENCE_NUMBER");

        // The visitor name is the stored account phone and the email is the stored user email.
        // Each is added only when present, and the chat configuration bundle is merged into the
        // extras last.
        String accountPhone = PrefsUtils.getString2(context, "user_message", "accountPhone");
        if (!TextUtils.isEmpty(accountPhone)) {
            intent.putExtra("KEY_VISITOR_NAME", accountPhone);
        }
        String userEmail = PrefsUtils.getString2(context, "user_message", "user_email");
        if (!TextUtils.isEmpty(userEmail)) {
            intent.putExtra("KEY_VISITOR_EMAIL", userEmail);
        }
        intent.putExtras(configBuilder.build().asBundle());
        startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // On a grant the flow re-enters requestPermissionAndChat, whose check now passes
                // and opens the chat. A denial or an empty result array only shows a toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissionAndChat();
                } else {
                    ToastUtils.showShortText(context, getResources().getString(R.string.permission_camera_deny));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values stored while other screens were in front are read again each time this tab
        // resumes.
        updateAccountViews();
        updateDailyRewardsVisibility();
    }

}
