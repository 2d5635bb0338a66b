package com.livechatinc.inappchat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for LiveChat's ChatWindowActivity (chat-window-android 2.x), which is not served. The real
 * screen opens LiveChat's chat window for the licence in its extras; this one is a plain screen that
 * shows the visitor's name and email it was given (KEY_VISITOR_NAME, KEY_VISITOR_EMAIL).
 */
public class ChatWindowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Live chat (licence " + extras.getString(ChatWindowConfiguration.KEY_LICENCE_NUMBER, "") + ")");
        TextView name = new TextView(this);
        name.setText(extras.getString(ChatWindowConfiguration.KEY_VISITOR_NAME, ""));
        TextView email = new TextView(this);
        email.setText(extras.getString(ChatWindowConfiguration.KEY_VISITOR_EMAIL, ""));
        layout.addView(title);
        layout.addView(name);
        layout.addView(email);
        setContentView(layout);
    }
}
