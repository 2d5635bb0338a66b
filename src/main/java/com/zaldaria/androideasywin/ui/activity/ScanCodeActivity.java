/*
 * Scans codes with the camera or decodes a picture picked from the album, and hands the decoded
 * text back to the caller as the "scan" extra. The activity is the delegate of the ZXingView, so
 * results from both sources arrive in onScanQRCodeSuccess. The camera is opened and scanning
 * started in onStart, stopped in onStop, and the view is destroyed in releaseResources. The
 * flashlight button toggles the torch and is hidden on devices without a flash.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * 扫描
 */
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {
    @BindView(R.id.iv_scan_back)
    ImageView ivBack;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.ll_flashlight)
    LinearLayout llFlashlight;
    @BindView(R.id.iv_flashlight)
    ImageView ivFlashlight;
    @BindView(R.id.mZXingView)
    ZXingView mZXingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // The base cleanup runs before the scanner view is destroyed.
        mZXingView.onDestroy();
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAlbum.setOnClickListener(this);
        ivFlashlight.setOnClickListener(this);

        mZXingView.setDelegate(this);
        // On devices without a camera flash, the whole flashlight row is hidden, not just the
        // icon.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            llFlashlight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanning is restarted on any return from another screen, even a cancelled one.
        mZXingView.startSpotAndShowRect();
        if (resultCode == RESULT_OK && requestCode == 666) {
            // The picker allows only one photo, so the first entry is the chosen picture. Its
            // decode result comes back through onScanQRCodeSuccess.
            String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            mZXingView.decodeQRCode(picturePath);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flashlight:
                // The icon's selected state doubles as the torch state, so the two stay in step
                // only if the torch is switched nowhere else.
                if (ivFlashlight.isSelected()) {
                    mZXingView.closeFlashlight();
                    ivFlashlight.setSelected(false);
                } else {
                    mZXingView.openFlashlight();
                    ivFlashlight.setSelected(true);
                }
                break;
            case R.id.tv_album:
                // 从相册选取图片进行识别
                BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this);
                photoPickerIntentBuilder.cameraFileDir(null);
                // Limiting the choice to one photo is what makes get(0) in onActivityResult the
                // single picture.
                photoPickerIntentBuilder.maxChooseCount(1);
                photoPickerIntentBuilder.selectedPhotos(null);
                photoPickerIntentBuilder.pauseOnScroll(false);
                startActivityForResult(photoPickerIntentBuilder.build(), 666);
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened first. Then the QR style and all barcode types are set, before
        // spotting starts and the scan frame is drawn.
        mZXingView.startCamera();
        mZXingView.changeToScanQRCodeStyle();
        mZXingView.setType(BarcodeType.ALL, null);
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before the base onStop runs, so it is not held while the screen
        // is hidden.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String results) {
        // A non-empty result vibrates the device, returns RESULT_OK with the text and closes the
        // screen. An empty one shows a toast and resumes spotting so the user can try again.
        if (!TextUtils.isEmpty(results)) {
            Logger.d("扫描结果为：" + results);
            vibrateDevice();

            Intent intent = new Intent();
            intent.putExtra("scan", results);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showLongText(activity, getResources().getString(R.string.scan_failed));
            mZXingView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isOpen) {

    }

    /**
     * 震动200毫秒
     */
    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration lasts 200 milliseconds.
        vibrator.vibrate(200);
    }
}
