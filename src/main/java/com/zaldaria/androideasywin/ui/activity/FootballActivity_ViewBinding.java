/*
 * Connects a FootballActivity instance to its twenty view fields: the constructor looks up each
 * view by id under a source view and stores it in the matching field of the activity, and unbind
 * reverses this by nulling the same fields. The activity's fields stay null until the constructor
 * has run. Holding the activity in target is what lets unbind reach those fields again, and unbind
 * may run at most once per instance because a second call throws.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FootballActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled. It is non-null from construction until the first unbind
     * and null afterwards, so it also serves as the already-unbound flag.
     */
    private FootballActivity target;

    /**
     * Must run on the UI thread. findRequiredViewAsType requires the id to exist under source and
     * casts the view to the given class, so a missing view or a view of another type fails here
     * rather than later as a null or a cast error. The quoted string names the field in that
     * failure message.
     */
    @UiThread
    public FootballActivity_ViewBinding(FootballActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, 2131296727, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297737, "field 'tvTitle'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, 2131296728, "field 'ivMenu'", ImageView.class);
        target.srlFootball = Utils.findRequiredViewAsType(source, 2131297126, "field 'srlFootball'", SwipeRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131297400, "field 'tvName'", TextView.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, 2131297401, "field 'tvPrize'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, 2131297390, "field 'tvDate'", TextView.class);
        target.tvTicketPrize = Utils.findRequiredViewAsType(source, 2131297402, "field 'tvTicketPrize'", TextView.class);
        target.llRandom = Utils.findRequiredViewAsType(source, 2131296786, "field 'llRandom'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297044, "field 'recyclerView'", RecyclerView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, 2131296953, "field 'rlBottom'", RelativeLayout.class);
        target.ivClear = Utils.findRequiredViewAsType(source, 2131296613, "field 'ivClear'", ImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, 2131296341, "field 'btnConfirm'", Button.class);
        target.tvLines = Utils.findRequiredViewAsType(source, 2131297399, "field 'tvLines'", TextView.class);
        target.tvTotalPrize = Utils.findRequiredViewAsType(source, 2131297403, "field 'tvTotalPrize'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, 2131296796, "field 'llEmpty'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, 2131296636, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, 2131297432, "field 'tvEmpty'", TextView.class);
        target.llFootballEmpty = Utils.findRequiredViewAsType(source, 2131296797, "field 'llFootballEmpty'", LinearLayout.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, 2131296357, "field 'btnEmpty'", Button.class);
    }

    /**
     * Subclasses that override this must call super so that these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        FootballActivity target = this.target;
        // A second call finds target null and throws instead of quietly doing nothing, so each
        // binding is released exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first drops this object's reference to the activity, and that marks the
        // binding as released. The local copy is still used to null the view fields below.
        this.target = null;
        // Nulling every view field releases the activity's references to its views. After this,
        // any code in the activity that reads one of these fields sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivMenu = null;
        target.srlFootball = null;
        target.tvName = null;
        target.tvPrize = null;
        target.tvDate = null;
        target.tvTicketPrize = null;
        target.llRandom = null;
        target.recyclerView = null;
        target.rlBottom = null;
        target.ivClear = null;
        target.btnConfirm = null;
        target.tvLines = null;
        target.tvTotalPrize = null;
        target.llEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.llFootballEmpty = null;
        target.btnEmpty = null;
    }
}
