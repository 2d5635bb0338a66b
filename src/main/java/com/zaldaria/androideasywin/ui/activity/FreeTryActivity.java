/*
 * Lists five games, each with its own text view. Tapping one hands the current activity and the
 * free-trial type to the matching GameLauncher method, while the back icon closes the screen. All
 * six views share one click handler, which tells them apart by view id.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.tools.GameLauncher;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * The H5 games offered as free trials. Each opens through GameLauncher with type 1, which
 * WebGameActivity reads as a free game.
 */
public class FreeTryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * GameLauncher's game type for a free trial; 0 is a paid game.
     */
    private static final int TYPE_FREE = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_free_try_slot)
    TextView tvFreeTrySlot;
    @BindView(R.id.tv_free_try_roulette)
    TextView tvFreeTryRoulette;
    @BindView(R.id.tv_free_try_sicbo)
    TextView tvFreeTrySicbo;
    @BindView(R.id.tv_free_try_jacks_poker)
    TextView tvFreeTryJacksPoker;
    @BindView(R.id.tv_free_try_deuces_poker)
    TextView tvFreeTryDeucesPoker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_try;
    }

    @Override
    protected void initViews() {
        // Every clickable view uses this screen as its listener, so onClick needs a case for each
        // id wired here.
        tvTitle.setText(getResources().getString(R.string.free_try));
        ivBack.setOnClickListener(this);
        tvFreeTrySlot.setOnClickListener(this);
        tvFreeTryRoulette.setOnClickListener(this);
        tvFreeTrySicbo.setOnClickListener(this);
        tvFreeTryJacksPoker.setOnClickListener(this);
        tvFreeTryDeucesPoker.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_free_try_slot:
                // The same constant goes to each of the five games.
                GameLauncher.getInstance().openSlot(activity, TYPE_FREE);
                break;
            case R.id.tv_free_try_roulette:
                GameLauncher.getInstance().openRoulette(activity, TYPE_FREE);
                break;
            case R.id.tv_free_try_sicbo:
                GameLauncher.getInstance().openSicbo(activity, TYPE_FREE);
                break;
            case R.id.tv_free_try_jacks_poker:
                GameLauncher.getInstance().openJacksPoker(activity, TYPE_FREE);
                break;
            case R.id.tv_free_try_deuces_poker:
                GameLauncher.getInstance().openDeucesPoker(activity, TYPE_FREE);
                break;
            // Ids without a case of their own fall here and do nothing.
            default:
                break;
        }
    }
}
