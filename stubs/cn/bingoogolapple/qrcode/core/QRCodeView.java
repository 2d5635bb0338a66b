package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for BGAQRCode's QRCodeView (bga-qrcode-core 1.3.x), which is not served. As in the library, the
 * camera is the device's, through android.hardware.Camera: while spotting, each preview frame is decoded
 * until one holds a code, and decodeQRCode decodes a picture from a file. The decoding is the subclass's
 * (ZXingView hands on to zxing); the text found, or null for a picture without a code, goes to the delegate
 * on the main thread. Unlike the library, the view does not draw the camera preview (it has no surface),
 * only the scan box.
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * Never called by this stub; the library calls it as preview frames turn dark or light.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View scanBox;
    private Delegate delegate;
    private Camera camera;
    private boolean spotAble;

    /**
     * The layout's qrcv_ attributes are not read, so the box is always this white 200dp square;
     * the library styles its box from them.
     */
    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(2), Color.WHITE);
        scanBox = new View(context);
        scanBox.setBackground(frame);
        scanBox.setVisibility(View.INVISIBLE);
        addView(scanBox, scanBoxParams(200, 200));
    }

    /** The text found in a camera frame (width by height, NV21), or null. */
    protected abstract String processData(byte[] data, int width, int height);

    /** The text found in a picture, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera (or the first one) and starts its preview; nothing happens on a device without a camera. */
    public void startCamera() {
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        spotAble = false;
        scanBox.setVisibility(View.INVISIBLE);
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Starts the camera if needed and decodes its frames until one holds a code. */
    public void startSpot() {
        spotAble = true;
        startCamera();
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBox.setVisibility(View.VISIBLE);
    }

    /** A square scan box, for QR codes (the other style, a wide box for bar codes, is not used by the app). */
    public void changeToScanQRCodeStyle() {
        scanBox.setLayoutParams(scanBoxParams(200, 200));
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes the picture at this path in the background; the delegate gets its text, or null. */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodeAbleBitmap(picturePath);
                deliver(bitmap == null ? null : processBitmapData(bitmap), false);
            }
        }).start();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!spotAble) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(processData(data, size.width, size.height), true);
            }
        }).start();
    }

    private void deliver(final String result, final boolean fromCamera) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fromCamera && !spotAble) {
                    return;
                }
                if (fromCamera && (result == null || result.isEmpty())) {
                    // no code in this frame: look at the next one
                    startSpot();
                } else if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The picture scaled down to about 400 pixels high, as the library reads it, or null if it is not a picture. */
    private static Bitmap decodeAbleBitmap(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(picturePath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        options.inSampleSize = Math.max(1, options.outHeight / 400);
        options.inJustDecodeBounds = false;
        try (InputStream in = new FileInputStream(picturePath)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private LayoutParams scanBoxParams(int widthDp, int heightDp) {
        LayoutParams params = new LayoutParams(dp(widthDp), dp(heightDp));
        params.addRule(CENTER_IN_PARENT);
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
