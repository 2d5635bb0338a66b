/*
 * Connects the scan screen's layout to ScanCodeActivity's fields and releases them again. The
 * constructor finds the scanner view, the back and flashlight icons, the album text and the
 * flashlight row by id, checks each type and assigns it. unbind must follow the constructor,
 * exactly once.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zaldaria.androideasywin.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or has the wrong view
    // type.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.mZXingView, "field 'mZXingView'", ZXingView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_scan_back, "field 'ivBack'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.llFlashlight = Utils.findRequiredViewAsType(source, R.id.ll_flashlight, "field 'llFlashlight'", LinearLayout.class);
    target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.iv_flashlight, "field 'ivFlashlight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw on the check above.
    this.target = null;

    target.mZXingView = null;
    target.ivBack = null;
    target.tvAlbum = null;
    target.llFlashlight = null;
    target.ivFlashlight = null;
  }
}
