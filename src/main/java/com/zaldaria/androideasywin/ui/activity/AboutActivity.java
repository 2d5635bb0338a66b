/*
 * Shows an about screen. getLayoutId returns the layout resource id the base class asks for.
 * initViews makes the back arrow call finish, sets the toolbar title from a string resource, and
 * shows the app's version name read through ScreenUtils.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.util.ScreenUtils;

public class AboutActivity extends BaseActivity {

	@BindView(R.id.imgv_toolbar_back)
	ImageView ivBack;
	@BindView(R.id.tv_toolbar_title)
	TextView tvTitle;
	@BindView(R.id.tv_about_version)
	TextView tvVersion;

	@Override
	protected void initViews() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tvTitle.setText(getResources().getString(2131689505));

		tvVersion.setText(ScreenUtils.getVersionName(activity));
	}

	@Override
	protected int getLayoutId() {
		return 2131427359;
	}

}
