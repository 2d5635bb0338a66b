/*
 * Fills exactly eight scratch-card slots from a list of HomeIndexScratch entries. Entries whose id
 * is one of "40001" to "40007" get their own icon, a price in the chosen currency and an optional
 * hot or new badge. Any other id, a null entry, or a slot past the end of the list shows the same
 * gray placeholder. Each slot stores its position on its root layout, and one click listener per
 * view reads it back to start the matching scratch activity with the card's price in the
 * "bet_prize" extra. The currency label is fixed once, in the constructor.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.HomeIndexScratch;
import com.zaldaria.androideasywin.ui.activity.ScratchCardWheelActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDiamondsBlueActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDiamondsRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchFruitsSlotsActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchLuckyLoveRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchPlentyOfFruitActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchRedHotActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;

import java.util.List;

public class ScratchListAdapter extends BaseAdapter {

    private Context context;
    private List<HomeIndexScratch> scratches;
    private LayoutInflater inflater;
    /**
     * Label placed before every price. It is read from preferences only once, so a later change to
     * the stored currency is not seen by an existing adapter.
     */
    private String currency;

    /**
     * The list is kept as given, not copied, and there is no setter, so the same list object backs
     * the eight slots for the adapter's whole life.
     */
    public ScratchListAdapter(Context context, List<HomeIndexScratch> scratches) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.scratches = scratches;
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank
        // stored currency falls back to ApiUrls.currencyCode. Otherwise the stored value is read a
        // second time and used.
        if(TextUtils.isEmpty(PrefsUtils.getString2(context, "cfg", "currency"))) {
            this.currency = ApiUrls.currencyCode;
        }else {
            this.currency = PrefsUtils.getString2(context, "cfg", "currency");
        }
    }

    // Always eight slots; positions without a scratch card show a placeholder.
    @Override
    public int getCount() {
        // A null list yields no slots at all, so getView and getItem are never asked to read from
        // it.
        if(scratches == null) {
            return 0;
        }
        return 8;
    }

    @Override
    public Object getItem(int position) {
        // With fewer than eight entries, placeholder positions map to null; for five entries,
        // positions 5 to 7 return null. With eight or more, the position is used directly, and
        // because getCount stops at eight, entries from index 8 onward are never reached.
        if(scratches.size() < 8) {
            if(position >= scratches.size()) {
                return null;
            }
            return scratches.get(position);
        }else {
            return scratches.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; each slot keeps its id because the slot count is fixed
        // at eight.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ScratchViewHolder holder;
        // A new row is inflated, and its holder stored as the view tag, only when no convertView
        // is offered. A reused view brings its holder back from that tag, so the holder's views
        // may still show whatever slot they last displayed.
        if(convertView == null) {
            view = inflater.inflate(R.layout.item_scratch, parent, false);
            holder = new ScratchViewHolder(view);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ScratchViewHolder) view.getTag();
        }
        holder.rootLayout.setVisibility(View.VISIBLE);
        // Positions at or beyond the list size are placeholder slots, handled by the last else
        // below.
        if(position < scratches.size()) {
            HomeIndexScratch scratch = scratches.get(position);
            if(scratch != null) {
                // Each known id sets the icon, the red price color and the price text. The color
                // must be set again here because a recycled view may last have shown a gray
                // placeholder.
                if("40001".equals(scratch.id)) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_1));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.scratch_price_red));
                    // The currency label and the formatted price are joined by a single space.
                    holder.priceView.setText(currency + " " + NumberFormatUtils.formatLongAmount(scratch.price));
                    // Badge visibility is set on every path because the view may be reused. "hot"
                    // and "new" show their drawables, and any other tag, including null, hides the
                    // badge.
                    if("hot".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hot));
                    }else if("new".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                    }else {
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    // The mark is shown for every recognised card and hidden on every placeholder
                    // path, so a recycled view never keeps a stale mark.
                    holder.markView.setVisibility(View.VISIBLE);
                }else if("40002".equals(scratch.id)) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_2));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.scratch_price_red));
                    holder.priceView.setText(currency + " " + NumberFormatUtils.formatLongAmount(scratch.price));
                    if("hot".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hot));
                    }else if("new".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                    }else {
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    holder.markView.setVisibility(View.VISIBLE);
                }else if("40003".equals(scratch.id)) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_3));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.scratch_price_red));
                    holder.priceView.setText(currency + " " + NumberFormatUtils.formatLongAmount(scratch.price));
                    if("hot".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hot));
                    }else if("new".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                    }else {
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    holder.markView.setVisibility(View.VISIBLE);
                }else if("40004".equals(scratch.id)) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_4));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.scratch_price_red));
                    holder.priceView.setText(currency + " " + NumberFormatUtils.formatLongAmount(scratch.price));
                    if("hot".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hot));
                    }else if("new".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                    }else {
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    holder.markView.setVisibility(View.VISIBLE);
                }else if("40005".equals(scratch.id)) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_5));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.scratch_price_red));
                    holder.priceView.setText(currency + " " + NumberFormatUtils.formatLongAmount(scratch.price));
                    if("hot".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hot));
                    }else if("new".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                    }else {
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    holder.markView.setVisibility(View.VISIBLE);
                }else if("40006".equals(scratch.id)) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_6));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.scratch_price_red));
                    holder.priceView.setText(currency + " " + NumberFormatUtils.formatLongAmount(scratch.price));
                    if("hot".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hot));
                    }else if("new".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                    }else {
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    holder.markView.setVisibility(View.VISIBLE);
                }else if("40007".equals(scratch.id)) {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_7));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.scratch_price_red));
                    holder.priceView.setText(currency + " " + NumberFormatUtils.formatLongAmount(scratch.price));
                    if("hot".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hot));
                    }else if("new".equals(scratch.tag)) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.news));
                    }else {
                        holder.badgeView.setVisibility(View.GONE);
                    }
                    holder.markView.setVisibility(View.VISIBLE);
                }else {
                    holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_8));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.priceView.setText(context.getResources().getString(R.string.sparkle_comming));
                    holder.badgeView.setVisibility(View.GONE);
                    holder.markView.setVisibility(View.GONE);
                }
            }else {
                // A null entry inside the list also gets the placeholder, so gaps in the data do
                // not fail the bind.
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_8));
                holder.priceView.setTextColor(context.getResources().getColor(R.color.gray));
                holder.priceView.setText(context.getResources().getString(R.string.sparkle_comming));
                holder.badgeView.setVisibility(View.GONE);
                holder.markView.setVisibility(View.GONE);
            }
        }else {
            // Slot past the end of the list, which the fixed count of eight creates when the list
            // is short; for three entries this covers positions 3 to 7.
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.scratch_8));
            holder.priceView.setTextColor(context.getResources().getColor(R.color.gray));
            holder.priceView.setText(context.getResources().getString(R.string.sparkle_comming));
            holder.badgeView.setVisibility(View.GONE);
            holder.markView.setVisibility(View.GONE);
        }
        // The listener is set only once per recycled view, so the position now shown is stored on
        // the root layout and read back on each click.
        holder.rootLayout.setTag(R.id.root_layout, position);
        // Because of this check, the anonymous listener is created once per root layout and holds
        // no position of its own. Everything position-specific comes from the tag set just above.
        if(!holder.rootLayout.hasOnClickListeners()) {
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag always holds an Integer here, because every getView writes it before
                    // the listener can exist or fire.
                    int position = (Integer) v.getTag(R.id.root_layout);
                    // Applies the same bounds and null checks as getView, so placeholder slots
                    // ignore taps instead of failing on the list lookup.
                    if(position < scratches.size() && scratches.get(position) != null) {
                        // Each recognised id opens its own activity and passes the card's price
                        // under "bet_prize"; an id with no branch starts nothing.
                        if("40001".equals(scratches.get(position).id)) {
                            Intent intent = new Intent(context, ScratchLuckyLoveRedActivity.class);
                            intent.putExtra("bet_prize", scratches.get(position).price);
                            context.startActivity(intent);
                        }else if("40002".equals(scratches.get(position).id)) {
                            Intent intent = new Intent(context, ScratchPlentyOfFruitActivity.class);
                            intent.putExtra("bet_prize", scratches.get(position).price);
                            context.startActivity(intent);
                        }else if("40003".equals(scratches.get(position).id)) {
                            Intent intent = new Intent(context, ScratchCardWheelActivity.class);
                            intent.putExtra("bet_prize", scratches.get(position).price);
                            context.startActivity(intent);
                        }else if("40004".equals(scratches.get(position).id)) {
                            Intent intent = new Intent(context, ScratchDiamondsBlueActivity.class);
                            intent.putExtra("bet_prize", scratches.get(position).price);
                            context.startActivity(intent);
                        }else if("40005".equals(scratches.get(position).id)) {
                            Intent intent = new Intent(context, ScratchDiamondsRedActivity.class);
                            intent.putExtra("bet_prize", scratches.get(position).price);
                            context.startActivity(intent);
                        }else if("40006".equals(scratches.get(position).id)) {
                            Intent intent = new Intent(context, ScratchFruitsSlotsActivity.class);
                            intent.putExtra("bet_prize", scratches.get(position).price);
                            context.startActivity(intent);
                        }else if("40007".equals(scratches.get(position).id)) {
                            Intent intent = new Intent(context, ScratchRedHotActivity.class);
                            intent.putExtra("bet_prize", scratches.get(position).price);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Holds the five child views, found once per inflated row, so each bind skips the view-tree
     * search. The item layout must contain all five ids for the binds above to work.
     */
    static class ScratchViewHolder {
        private RelativeLayout rootLayout;
        private ImageView iconView;
        private ImageView badgeView;
        private ImageView markView;
        private TextView priceView;
        ScratchViewHolder(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
            iconView = (ImageView) view.findViewById(R.id.scratch_icon);
            badgeView = (ImageView) view.findViewById(R.id.scratch_badge);
            markView = (ImageView) view.findViewById(R.id.scratch_mark);
            priceView = (TextView) view.findViewById(R.id.text_price);
        }
    }

}
