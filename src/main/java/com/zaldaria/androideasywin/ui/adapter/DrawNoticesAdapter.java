/*
 * Shows lottery draw results as a list with three row layouts, chosen by each item's lottery id.
 * Id 6 gets a five-ball row, id 5 gets a seven-ball row, and any id of 60 or more gets a summary
 * row with the prize pool and award lines. Any other id gets an empty placeholder that is never
 * bound. onCreateViewHolder and onBindViewHolder both branch on the same lottery id, so the holder
 * cast in each bind branch matches the holder created for that type. Tapping any bound row opens
 * DrawNoticesListActivity, passing the lottery id in the "from_lottery_type" extra.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.DrawNotices;
import com.zaldaria.androideasywin.data.entity.DrawNoticesAwardItem;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesListActivity;

import java.util.List;

/**
 * The holders are RecyclerView.ViewHolder subclasses of different kinds, so the adapter is typed
 * on the base class and each bind branch casts to the concrete holder.
 */
public class DrawNoticesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to read string resources and as the starting context for the Intent fired by row taps,
     * so it must be able to start an activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference, not copied, and may be null, which getItemCount treats as zero rows.
     */
    private List<DrawNotices> notices;

    public DrawNoticesAdapter(Context context, List<DrawNotices> notices) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.notices = notices;
    }

    /**
     * Swaps in the new list reference and rebinds every visible row, because notifyDataSetChanged
     * gives RecyclerView no per-item change information.
     */
    public void setNotices(List<DrawNotices> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    // The lottery id doubles as the view type.
    @Override
    public int getItemViewType(int position) {
        // For example, an item with lottery_id 6 returns 6 and an item with lottery_id 72 returns
        // 72. The empty-list guard returns 0, but RecyclerView does not ask for a view type when
        // getItemCount is 0.
        return notices != null && notices.size() > 0 ? notices.get(position).lottery_id : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View convertView;
        // Ids 6 and 5 are matched exactly. Ids from 60 up all share the summary layout. An id such
        // as 10 or 0 falls to the bare LinearLayout placeholder.
        if (6 == viewType) {
            convertView = inflater.inflate(R.layout.item_draw_notices_5, parent, false);
            viewHolder = new FiveBallHolder(convertView);
        } else if (5 == viewType) {
            convertView = inflater.inflate(R.layout.item_draw_notices_7, parent, false);
            viewHolder = new SevenBallHolder(convertView);
        } else if (viewType >= 60) {
            convertView = inflater.inflate(R.layout.item_draw_notices_other, parent, false);
            viewHolder = new SummaryHolder(convertView);
        } else {
            // The placeholder has no child views, and onBindViewHolder has no branch for its
            // types, so such rows stay empty.
            viewHolder = new PlaceholderViewHolder(new LinearLayout(context));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the position. A holder for types 1–4 or 7–59 therefore
        // matches no branch and nothing is bound to it.
        if (6 == getItemViewType(position)) {
            final DrawNotices item = notices.get(position);
            FiveBallHolder holder5 = ((FiveBallHolder) holder);
            if (item != null) {
                holder5.lotteryName.setText(item.lottery_name);
                // issue_no is put into the draw_notices_issue_format resource through
                // String.format.
                holder5.issueNo.setText(String.format(context.getResources().getString(R.string.draw_notices_issue_format), item.issue_no));
                holder5.prizeTime.setText(item.prz_time);
                // Every branch sets the visibility of all five balls, not just in the success
                // case. A holder reused from a row that showed a result would otherwise keep its
                // old balls visible.
                if (item.result != null) {
                    // The split is on single spaces, so "03 11 17 24 30" gives exactly five parts.
                    // A double space or a trailing number gives a different count and falls to the
                    // no-result text.
                    String[] results = item.result.split(" ");
                    if (results.length == 5) {
                        holder5.ball1.setText(results[0]);
                        holder5.ball2.setText(results[1]);
                        holder5.ball3.setText(results[2]);
                        holder5.ball4.setText(results[3]);
                        holder5.ball5.setText(results[4]);
                        holder5.ball1.setVisibility(View.VISIBLE);
                        holder5.ball2.setVisibility(View.VISIBLE);
                        holder5.ball3.setVisibility(View.VISIBLE);
                        holder5.ball4.setVisibility(View.VISIBLE);
                        holder5.ball5.setVisibility(View.VISIBLE);
                        // The empty text is cleared because a recycled holder may still show a
                        // message from an earlier row.
                        holder5.emptyText.setText("");
                    } else {
                        holder5.ball1.setVisibility(View.GONE);
                        holder5.ball2.setVisibility(View.GONE);
                        holder5.ball3.setVisibility(View.GONE);
                        holder5.ball4.setVisibility(View.GONE);
                        holder5.ball5.setVisibility(View.GONE);
                        holder5.emptyText.setText(context.getResources().getString(R.string.draw_notices_item_no_result));
                    }
                } else {
                    holder5.ball1.setVisibility(View.GONE);
                    holder5.ball2.setVisibility(View.GONE);
                    holder5.ball3.setVisibility(View.GONE);
                    holder5.ball4.setVisibility(View.GONE);
                    holder5.ball5.setVisibility(View.GONE);
                    holder5.emptyText.setText(context.getResources().getString(R.string.draw_notices_item_no_result));
                }
            } else {
                // A null entry clears the issue and time and shows the no-content message.
                // lotteryName is not touched here.
                holder5.issueNo.setText("");
                holder5.prizeTime.setText("");
                holder5.ball1.setVisibility(View.GONE);
                holder5.ball2.setVisibility(View.GONE);
                holder5.ball3.setVisibility(View.GONE);
                holder5.ball4.setVisibility(View.GONE);
                holder5.ball5.setVisibility(View.GONE);
                holder5.emptyText.setText(context.getResources().getString(R.string.draw_notices_item_no_content));
            }
            // A new listener is set on every bind. The extra is the constant 6, which equals this
            // branch's view type.
            holder5.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DrawNoticesListActivity.class);
                    intent.putExtra("from_lottery_type", 6);
                    context.startActivity(intent);
                }
            });
        } else if (5 == getItemViewType(position)) {
            final DrawNotices item = notices.get(position);
            SevenBallHolder holder7 = ((SevenBallHolder) holder);
            if (item != null) {
                holder7.lotteryName.setText(item.lottery_name);
                holder7.issueNo.setText(String.format(context.getResources().getString(R.string.draw_notices_issue_format), item.issue_no));
                holder7.prizeTime.setText(item.prz_time);
                if (item.result != null) {
                    // The dash that separates the bonus number is turned into a space first. For
                    // example, "01 05 12 20 28 33-09" splits into seven parts, and "09" becomes
                    // the bonus.
                    String[] results = item.result.replace("-", " ").split(" ");
                    // ball7 carries no number but is shown or hidden together with the others. The
                    // layout therefore shows either all eight views or none.
                    if (results.length == 7) {
                        holder7.ball1.setText(results[0]);
                        holder7.ball2.setText(results[1]);
                        holder7.ball3.setText(results[2]);
                        holder7.ball4.setText(results[3]);
                        holder7.ball5.setText(results[4]);
                        holder7.ball6.setText(results[5]);
                        // The seventh number (the bonus) goes into ball8; ball7 is the layout's "+"
                        // between the main numbers and the bonus.
                        holder7.ball8.setText(results[6]);
                        holder7.ball1.setVisibility(View.VISIBLE);
                        holder7.ball2.setVisibility(View.VISIBLE);
                        holder7.ball3.setVisibility(View.VISIBLE);
                        holder7.ball4.setVisibility(View.VISIBLE);
                        holder7.ball5.setVisibility(View.VISIBLE);
                        holder7.ball6.setVisibility(View.VISIBLE);
                        holder7.ball7.setVisibility(View.VISIBLE);
                        holder7.ball8.setVisibility(View.VISIBLE);
                        holder7.emptyText.setText("");
                    } else {
                        holder7.ball1.setVisibility(View.GONE);
                        holder7.ball2.setVisibility(View.GONE);
                        holder7.ball3.setVisibility(View.GONE);
                        holder7.ball4.setVisibility(View.GONE);
                        holder7.ball5.setVisibility(View.GONE);
                        holder7.ball6.setVisibility(View.GONE);
                        holder7.ball7.setVisibility(View.GONE);
                        holder7.ball8.setVisibility(View.GONE);
                        holder7.emptyText.setText(context.getResources().getString(R.string.draw_notices_item_no_result));
                    }
                } else {
                    holder7.ball1.setVisibility(View.GONE);
                    holder7.ball2.setVisibility(View.GONE);
                    holder7.ball3.setVisibility(View.GONE);
                    holder7.ball4.setVisibility(View.GONE);
                    holder7.ball5.setVisibility(View.GONE);
                    holder7.ball6.setVisibility(View.GONE);
                    holder7.ball7.setVisibility(View.GONE);
                    holder7.ball8.setVisibility(View.GONE);
                    holder7.emptyText.setText(context.getResources().getString(R.string.draw_notices_item_no_result));
                }
            } else {
                holder7.issueNo.setText("");
                holder7.prizeTime.setText("");
                holder7.ball1.setVisibility(View.GONE);
                holder7.ball2.setVisibility(View.GONE);
                holder7.ball3.setVisibility(View.GONE);
                holder7.ball4.setVisibility(View.GONE);
                holder7.ball5.setVisibility(View.GONE);
                holder7.ball6.setVisibility(View.GONE);
                holder7.ball7.setVisibility(View.GONE);
                holder7.ball8.setVisibility(View.GONE);
                holder7.emptyText.setText(context.getResources().getString(R.string.draw_notices_item_no_content));
            }
            // The extra is the constant 5, matching this branch's view type.
            holder7.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DrawNoticesListActivity.class);
                    intent.putExtra("from_lottery_type", 5);
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) >= 60) {
            final DrawNotices item = notices.get(position);
            final SummaryHolder holderSummary = ((SummaryHolder) holder);
            if (item != null) {
                // The issue number comes before the lottery name, separated by one space.
                holderSummary.title.setText(item.issue_no + " " + item.lottery_name);
                // The currency symbol is put in front of the raw pool_amount string, and the
                // result is passed as the single argument of the pool format resource.
                holderSummary.pool.setText(String.format(context.getResources().getString(R.string.draw_notices_item_pool_format), ApiUrls.currencySymbol + item.pool_amount));
                List<DrawNoticesAwardItem> awardItems = item.award_items;
                if (awardItems != null && awardItems.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int index = 0; index < awardItems.size(); index++) {
                        // An award whose award_num is the string "0" uses the add-on format, which
                        // takes only the award name. Every other award uses the format that takes
                        // the name, the count and the currency-prefixed amount.
                        if ("0".equals(awardItems.get(index).award_num)) {
                            builder.append(String.format(context.getResources().getString(R.string.draw_notices_item_award_format_add_on),awardItems.get(index).award_name));
                        } else {
                            builder.append(String.format(context.getResources().getString(R.string.draw_notices_item_award_format),
                                    awardItems.get(index).award_name,
                                    awardItems.get(index).award_num,
                                    ApiUrls.currencySymbol + awardItems.get(index).amount));
                        }
                        // Line breaks go only between award lines. Three awards give two newlines
                        // and no trailing blank line.
                        if (index != awardItems.size() - 1) {
                            builder.append("\n");
                        }
                    }
                    holderSummary.awards.setText(builder);
                } else {
                    // The awards text is cleared when there are no awards, so a recycled holder
                    // does not keep a previous row's lines.
                    holderSummary.awards.setText("");
                }
            } else {
                holderSummary.pool.setText("");
                holderSummary.awards.setText("");
            }
            holderSummary.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DrawNoticesListActivity.class);
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows moves. During a layout change getAdapterPosition can return -1, and
                    // the tap is then ignored.
                    int adapterPosition = holderSummary.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Unlike the fixed-type branches, the extra is read from the tapped item's
                    // lottery_id, because many different ids of 60 and above share this layout.
                    intent.putExtra("from_lottery_type", DrawNoticesAdapter.this.notices.get(adapterPosition).lottery_id);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding does not repeat
     * findViewById. The ids must exist in item_draw_notices_5.
     */
    static class FiveBallHolder extends RecyclerView.ViewHolder {

        private TextView lotteryName;
        private TextView issueNo;
        private TextView prizeTime;
        private TextView ball1;
        private TextView ball2;
        private TextView ball3;
        private TextView ball4;
        private TextView ball5;
        private TextView emptyText;

        FiveBallHolder(View itemView) {
            super(itemView);
            lotteryName = itemView.findViewById(R.id.draw_notices_item_5_lottery);
            issueNo = itemView.findViewById(R.id.draw_notices_item_5_issue);
            prizeTime = itemView.findViewById(R.id.draw_notices_item_5_time);
            ball1 = itemView.findViewById(R.id.draw_notices_item_5_ball_1);
            ball2 = itemView.findViewById(R.id.draw_notices_item_5_ball_2);
            ball3 = itemView.findViewById(R.id.draw_notices_item_5_ball_3);
            ball4 = itemView.findViewById(R.id.draw_notices_item_5_ball_4);
            ball5 = itemView.findViewById(R.id.draw_notices_item_5_ball_5);
            emptyText = itemView.findViewById(R.id.draw_notices_item_5_empty);
        }
    }

    /**
     * Holds six main-number views, the ball7 separator, the ball8 bonus view and the empty-state
     * text. All of them are found in item_draw_notices_7.
     */
    static class SevenBallHolder extends RecyclerView.ViewHolder {

        private TextView lotteryName;
        private TextView issueNo;
        private TextView prizeTime;
        private TextView ball1;
        private TextView ball2;
        private TextView ball3;
        private TextView ball4;
        private TextView ball5;
        private TextView ball6;
        private TextView ball7;
        private TextView ball8;
        private TextView emptyText;

        SevenBallHolder(View itemView) {
            super(itemView);
            lotteryName = itemView.findViewById(R.id.draw_notices_item_7_lottery);
            issueNo = itemView.findViewById(R.id.draw_notices_item_7_issue);
            prizeTime = itemView.findViewById(R.id.draw_notices_item_7_time);
            ball1 = itemView.findViewById(R.id.draw_notices_item_7_ball_1);
            ball2 = itemView.findViewById(R.id.draw_notices_item_7_ball_2);
            ball3 = itemView.findViewById(R.id.draw_notices_item_7_ball_3);
            ball4 = itemView.findViewById(R.id.draw_notices_item_7_ball_4);
            ball5 = itemView.findViewById(R.id.draw_notices_item_7_ball_5);
            ball6 = itemView.findViewById(R.id.draw_notices_item_7_ball_6);
            ball7 = itemView.findViewById(R.id.draw_notices_item_7_ball_7);
            ball8 = itemView.findViewById(R.id.draw_notices_item_7_ball_8);
            emptyText = itemView.findViewById(R.id.draw_notices_item_7_empty);
        }
    }

    /**
     * Holds the three text views of item_draw_notices_other: the title line, the pool line and the
     * multi-line award list.
     */
    static class SummaryHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView pool;
        private TextView awards;

        SummaryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.draw_notices_item_title);
            pool = itemView.findViewById(R.id.draw_notices_item_pool);
            awards = itemView.findViewById(R.id.draw_notices_item_awards);
        }
    }
}
