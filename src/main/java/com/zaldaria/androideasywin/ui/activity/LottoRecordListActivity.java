package com.zaldaria.androideasywin.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.RecordPagerAdapter2;
import com.zaldaria.androideasywin.ui.record.LottoRecordAllFragment;
import com.zaldaria.androideasywin.ui.record.LottoRecordWinFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's lottery bet records in two tabs: all records and winning records.
 */
public class LottoRecordListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_lotto_record_list)
    TabLayout tlLottoRecordList;
    @BindView(R.id.vp_lotto_record_list)
    ViewPager vpLottoRecordList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_record_list;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.title_lotto_record));

        // Fragment order sets the tab order: index 0 is all records, index 1 the winning ones.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LottoRecordAllFragment());
        fragments.add(new LottoRecordWinFragment());
        // The same fragment manager and list back the pager, so the tabs keep the order in which
        // the fragments were added.
        vpLottoRecordList.setAdapter(new RecordPagerAdapter2(getSupportFragmentManager(), activity, fragments));
        // Tab labels come from the pager adapter's page titles, so they follow the fragment order
        // above.
        tlLottoRecordList.setupWithViewPager(vpLottoRecordList);
    }

    /**
     * Closes this screen; the record tabs call it when the session has expired.
     */
    public void closeActivity() {
        finish();
    }
}
