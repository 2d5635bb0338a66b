package com.zaldaria.androideasywin.ui.activity;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;

/**
 * Shows one of the site's agreements, chosen by the "from" extra: 1 the betting agreement, 2 the
 * registration agreement, 3 the privacy policy; the same page screen as the game rules.
 */
public class WebAgreementActivity extends WebIntroductionDetailsActivity {

    /** Titles the page and loads it: the agreement the "from" extra names. */
    @Override
    void loadPage() {
        // A missing "from" reads as 0, and an unknown one sets no title here, so the title stays
        // until the page reports its own. The number is still appended, e.g. agreementUrl + "0".
        final int from = getIntent().getIntExtra("from", 0);
        if (1 == from) {
            tvTitle.setText(getResources().getString(R.string.title_betting_agreement));
        } else if (2 == from) {
            tvTitle.setText(getResources().getString(R.string.title_registration_agreement));
        } else if (3 == from) {
            tvTitle.setText(getResources().getString(R.string.title_privacy_policy));
        }
        webView.loadUrl(ApiUrls.agreementUrl + from);
    }
}
