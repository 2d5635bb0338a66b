package com.zaldaria.androideasywin.ui.activity;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;

/**
 * Shows the site's page for inviting friends: the same page screen as the game rules, with the
 * invitation's title and address.
 */
public class WebInvitationActivity extends WebIntroductionDetailsActivity {

    @Override
    void loadPage() {
        // A fixed title, which a non-empty page title replaces once it arrives.
        tvTitle.setText(getResources().getString(R.string.title_invitation));
        webView.loadUrl(ApiUrls.invitationUrl);
    }
}
