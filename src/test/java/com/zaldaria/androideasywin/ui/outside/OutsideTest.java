package com.zaldaria.androideasywin.ui.outside;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.ui.AppTest;

import org.json.JSONObject;

import java.util.Map;

/** What the tests of the screens outside the core share. */
abstract class OutsideTest extends AppTest {

    /** Asks the stand-in server directly (a test's own request), as the logged-in user if there is one. */
    protected JSONObject ask(String name, Map<String, Object> params) {
        // Without a session an empty sid is sent.
        String sid = MyApplication.sessionId == null ? "" : MyApplication.sessionId;
        return server.backend().handle(new JSONObject(Map.of("sid", sid, "req", Map.of("name", name, "params", new JSONObject(params)))));
    }

    /** The list once the server's rows are in it, laid out tall enough to hold them all. */
    protected RecyclerView rows(Activity activity, View root, int id) {
        // root lets a list be found inside a fragment's or a row's view; null looks in the
        // activity.
        RecyclerView list = root == null ? activity.findViewById(id) : root.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 1080 wide exactly and up to 20,000 tall, so every row is laid out and getChildAt reaches
        // any of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }
}
