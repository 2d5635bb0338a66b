/*
 * Shows the coupon screen: a back button that closes the activity, a title, and a help icon that
 * opens WebIntroductionDetailsActivity with an int extra under "from". Below them, a pager holds
 * two fragments for available and invalid coupons, and a TabLayout is linked to it.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.CouponPagerAdapter;
import com.zaldaria.androideasywin.ui.coupons.CouponsAvailableFragment;
import com.zaldaria.androideasywin.ui.coupons.CouponsInvalidFragment;
import com.zaldaria.androideasywin.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity {
    @BindView(2131296731)
    ImageView ivBack;
    @BindView(2131297739)
    TextView tvTitle;
    @BindView(R.id.iv_quest)
    ImageView ivQuest;
    @BindView(R.id.tl_coupons_list)
    TabLayout tlCouponsList;
    @BindView(R.id.vp_coupons)
    NoScrollViewPager vpCoupons;

    @Override
    protected int getLayoutId() {
        return 2131427371;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(2131689712));

        ivQuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 44444);
                startActivity(intent);
            }
        });

        // Page order is fixed here: position 0 is CouponsAvailableFragment and position 1 is
        // CouponsInvalidFragment. CouponPagerAdapter receives the pages in this order.
        List<Fragment> list = new ArrayList<>();
        list.add(new CouponsAvailableFragment());
        list.add(new CouponsInvalidFragment());
        CouponPagerAdapter couponPagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), activity, list);
        vpCoupons.setAdapter(couponPagerAdapter);
        vpCoupons.setOpenScroll(false);
        // setupWithViewPager builds the tabs from the adapter set above and keeps tab selection
        // and the current page in step, so it has to run after setAdapter.
        tlCouponsList.setupWithViewPager(vpCoupons);
    }
}
