/*
 * Binds a list of draw records to rows whose layout is set once by the constructor's type rather
 * than per item. onCreateViewHolder and onBindViewHolder branch on the same field, so each cast
 * during binding matches the holder that was created. Ball layouts split the result string and
 * either show every ball or hide them all behind a coming-soon note. Tapping a ball row or a
 * football row starts a detail screen for the record at the tapped position, passing on the
 * isInformation and isPay flags given at construction unchanged.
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
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesDetailsActivity;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesFootballActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Renders draw history for a single game type fixed at construction: 6 uses the five-ball layout,
 * 5 uses the eight-ball layout, 60 (the football jackpot) a summary row that opens the issue's result,
 * and any other type gets empty placeholder rows.
 */
public class LotteryHistoryAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LotteryHistory> histories;

    /**
     * Not used for rendering; they are only forwarded as extras to the detail screens.
     */
    private boolean isInformation, isPay;
    /**
     * Fixed for the adapter's lifetime with no setter, so one adapter never mixes layouts.
     */
    private int type;

    public LotteryHistoryAdapter4(int type, Context context,
                                  List<LotteryHistory> histories,
                                  boolean isInformation, boolean isPay) {
        this.type = type;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Held by reference and never replaced by this class; a null list yields zero rows.
        this.histories = histories;

        this.isInformation = isInformation;
        this.isPay = isPay;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored, and the adapter-wide type picks the layout for every
        // row.
        if (6 == type) {
            return new Type6ViewHolder(inflater.inflate(R.layout.item_lottery_fourd_history, parent, false));
        } else if (5 == type) {
            return new Type5ViewHolder(inflater.inflate(R.layout.item_lottery_toto_history, parent, false));
        } else if (60 == type) {
            // Football rows use the shared draw-notices layout rather than a ball layout.
            return new Type60ViewHolder(inflater.inflate(R.layout.item_draw_notices_other, parent, false));
        } else {
            // Other types get an empty LinearLayout, and binding does nothing for them, so those
            // rows carry no content.
            return new PlaceholderViewHolder(new LinearLayout(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A null record is skipped, and no view is updated.
        final LotteryHistory history = histories.get(position);
        if (history != null) {
            if (6 == type) {
                final Type6ViewHolder holder6 = (Type6ViewHolder) holder;
                // The title and the issue format string are fixed for this type, so only the issue
                // number and prize time vary by record.
                holder6.title.setText(context.getResources().getString(R.string.four_d_with_special));
                holder6.issueNo.setText(String.format(context.getResources().getString(R.string.special_issue_no), history.issue_no));
                holder6.prizeTime.setText(history.prz_time);

                if (history.result != null) {
                    // Exactly five space-separated parts are required; for example, "1 2 3 4 5"
                    // fills ball1 to ball5. A different count, or a null result, hides all five
                    // balls and shows the coming-soon text instead.
                    String results[] = history.result.split(" ");
                    if (results.length == 5) {
                        // Each branch sets visibility for every ball and for the note, because a
                        // recycled holder may carry the opposite state from an earlier record.
                        holder6.noResult.setVisibility(View.GONE);

                        holder6.ball1.setText(results[0]);
                        holder6.ball2.setText(results[1]);
                        holder6.ball3.setText(results[2]);
                        holder6.ball4.setText(results[3]);
                        holder6.ball5.setText(results[4]);

                        holder6.ball1.setVisibility(View.VISIBLE);
                        holder6.ball2.setVisibility(View.VISIBLE);
                        holder6.ball3.setVisibility(View.VISIBLE);
                        holder6.ball4.setVisibility(View.VISIBLE);
                        holder6.ball5.setVisibility(View.VISIBLE);
                    } else {
                        holder6.noResult.setVisibility(View.VISIBLE);
                        holder6.ball1.setVisibility(View.GONE);
                        holder6.ball2.setVisibility(View.GONE);
                        holder6.ball3.setVisibility(View.GONE);
                        holder6.ball4.setVisibility(View.GONE);
                        holder6.ball5.setVisibility(View.GONE);

                        holder6.noResult.setText(context.getResources().getString(R.string.coming_soon));
                    }
                } else {
                    holder6.noResult.setVisibility(View.VISIBLE);
                    holder6.ball1.setVisibility(View.GONE);
                    holder6.ball2.setVisibility(View.GONE);
                    holder6.ball3.setVisibility(View.GONE);
                    holder6.ball4.setVisibility(View.GONE);
                    holder6.ball5.setVisibility(View.GONE);

                    holder6.noResult.setText(context.getResources().getString(R.string.coming_soon));
                }

                // Attached once per holder. The record is read from the list by the adapter
                // position at click time, so it follows later list changes instead of the record
                // bound earlier.
                if (!holder6.itemView.hasOnClickListeners()) {
                    holder6.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks during a removal, or before the next layout after a data
                            // reset, report NO_POSITION and are ignored, which avoids a wrong
                            // index into histories.
                            if (holder6.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            Intent intent4d = new Intent(context, DrawNoticesDetailsActivity.class);
                            // The record is cast to Serializable to be put as an extra, so
                            // LotteryHistory must implement it or the cast throws on click.
                            intent4d.putExtra("from_lotteries", (Serializable) histories.get(holder6.getAdapterPosition()));
                            intent4d.putExtra("from_lottery_is_information", isInformation);
                            intent4d.putExtra("from_lottery_is_pay", isPay);
                            context.startActivity(intent4d);
                        }
                    });
                }
            } else if (5 == type) {
                final Type5ViewHolder holder5 = (Type5ViewHolder) holder;
                holder5.title.setText(context.getResources().getString(R.string.strike_toto));
                // Uses the same issue format string as type 6, with the toto title.
                holder5.issueNo.setText(String.format(context.getResources().getString(R.string.special_issue_no), history.issue_no));
                holder5.prizeTime.setText(history.prz_time);

                if (history.result != null) {
                    // Dashes become spaces before splitting, so a result such as "1 2 3 4 5 6-7"
                    // yields seven parts: six before the dash and one after it.
                    String results[] = history.result.replace("-", " ").split(" ");
                    // Any count other than seven, or a null result, hides all eight ball views and
                    // shows the coming-soon text.
                    if (results.length == 7) {
                        holder5.noResult.setVisibility(View.GONE);

                        holder5.ball1.setText(results[0]);
                        holder5.ball2.setText(results[1]);
                        holder5.ball3.setText(results[2]);
                        holder5.ball4.setText(results[3]);
                        holder5.ball5.setText(results[4]);
                        holder5.ball6.setText(results[5]);
                        // The seventh part (the bonus) goes to ball8; ball7 is the layout's "+"
                        // before it.
                        holder5.ball8.setText(results[6]);

                        holder5.ball1.setVisibility(View.VISIBLE);
                        holder5.ball2.setVisibility(View.VISIBLE);
                        holder5.ball3.setVisibility(View.VISIBLE);
                        holder5.ball4.setVisibility(View.VISIBLE);
                        holder5.ball5.setVisibility(View.VISIBLE);
                        holder5.ball6.setVisibility(View.VISIBLE);
                        // Shown and hidden together with the numbered balls, so it appears only
                        // beside a full result.
                        holder5.ball7.setVisibility(View.VISIBLE);
                        holder5.ball8.setVisibility(View.VISIBLE);
                    } else {
                        holder5.noResult.setVisibility(View.VISIBLE);
                        holder5.ball1.setVisibility(View.GONE);
                        holder5.ball2.setVisibility(View.GONE);
                        holder5.ball3.setVisibility(View.GONE);
                        holder5.ball4.setVisibility(View.GONE);
                        holder5.ball5.setVisibility(View.GONE);
                        holder5.ball6.setVisibility(View.GONE);
                        holder5.ball7.setVisibility(View.GONE);
                        holder5.ball8.setVisibility(View.GONE);

                        holder5.noResult.setText(context.getResources().getString(R.string.coming_soon));
                    }
                } else {
                    holder5.noResult.setVisibility(View.VISIBLE);
                    holder5.ball1.setVisibility(View.GONE);
                    holder5.ball2.setVisibility(View.GONE);
                    holder5.ball3.setVisibility(View.GONE);
                    holder5.ball4.setVisibility(View.GONE);
                    holder5.ball5.setVisibility(View.GONE);
                    holder5.ball6.setVisibility(View.GONE);
                    holder5.ball7.setVisibility(View.GONE);
                    holder5.ball8.setVisibility(View.GONE);

                    holder5.noResult.setText(context.getResources().getString(R.string.coming_soon));
                }

                // Same click handling as the type 6 rows, opening the same details screen.
                if (!holder5.itemView.hasOnClickListeners()) {
                    holder5.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder5.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            Intent intentToto = new Intent(context, DrawNoticesDetailsActivity.class);
                            intentToto.putExtra("from_lotteries", (Serializable) histories.get(holder5.getAdapterPosition()));
                            intentToto.putExtra("from_lottery_is_information", isInformation);
                            intentToto.putExtra("from_lottery_is_pay", isPay);
                            context.startActivity(intentToto);
                        }
                    });
                }
            } else if (60 == type) {
                final Type60ViewHolder holder60 = (Type60ViewHolder) holder;
                // Joins the issue number and lottery name with one space.
                holder60.title.setText(history.issue_no + " " + history.lottery_name);
                // The currency symbol is prefixed to the raw pool amount before it fills the
                // format string, so the amount is not reformatted here.
                holder60.pool.setText(String.format(context.getResources().getString(R.string.draw_notices_item_pool_format), ApiUrls.currencySymbol + history.pool_amount));
                // The result text is shown as delivered. Only a null result falls back to coming
                // soon, and an empty string shows blank.
                holder60.result.setText(history.result != null ? history.result : context.getResources().getString(R.string.coming_soon));
                // Attached once per recycled holder and resolved at click time, as for the other
                // types.
                if (!holder60.itemView.hasOnClickListeners()) {
                    holder60.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder60.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            Intent intentFootball = new Intent(context, DrawNoticesFootballActivity.class);
                            // Unlike the ball rows, this screen receives only the issue id as a
                            // String under the same from_lotteries key, so the receiving activity
                            // must read a String there rather than a Serializable.
                            intentFootball.putExtra("from_lotteries", String.valueOf(histories.get(holder60.getAdapterPosition()).issue_id));
                            intentFootball.putExtra("from_lottery_is_information", isInformation);
                            intentFootball.putExtra("from_lottery_is_pay", isPay);
                            context.startActivity(intentFootball);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return histories == null ? 0 : histories.size();
    }

    /**
     * Views of the five-ball layout, looked up once per holder.
     */
    static class Type6ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        private TextView issueNo;
        private TextView prizeTime;

        private TextView ball1;
        private TextView ball2;
        private TextView ball3;
        private TextView ball4;
        private TextView ball5;

        private TextView noResult;

        Type6ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.four_d_title);

            issueNo = itemView.findViewById(R.id.four_d_issue_no);
            prizeTime = itemView.findViewById(R.id.four_d_prize_time);

            ball1 = itemView.findViewById(R.id.four_d_ball1);
            ball2 = itemView.findViewById(R.id.four_d_ball2);
            ball3 = itemView.findViewById(R.id.four_d_ball3);
            ball4 = itemView.findViewById(R.id.four_d_ball4);
            ball5 = itemView.findViewById(R.id.four_d_ball5);

            noResult = itemView.findViewById(R.id.four_d_no_result);
        }
    }

    /**
     * Views of the football summary row: the title, the pool, and the result text shown in the
     * awards field.
     */
    static class Type60ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView pool;
        private TextView result;

        Type60ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.draw_notices_item_title);
            pool = itemView.findViewById(R.id.draw_notices_item_pool);
            result = itemView.findViewById(R.id.draw_notices_item_awards);
        }
    }

    /**
     * Views of the eight-ball layout, looked up once per holder; ball1 to ball6 take the first six
     * result parts.
     */
    static class Type5ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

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

        private TextView noResult;

        Type5ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.toto_title);

            issueNo = itemView.findViewById(R.id.toto_issue_no);
            prizeTime = itemView.findViewById(R.id.toto_prize_time);

            ball1 = itemView.findViewById(R.id.toto_ball1);
            ball2 = itemView.findViewById(R.id.toto_ball2);
            ball3 = itemView.findViewById(R.id.toto_ball3);
            ball4 = itemView.findViewById(R.id.toto_ball4);
            ball5 = itemView.findViewById(R.id.toto_ball5);
            ball6 = itemView.findViewById(R.id.toto_ball6);
            ball7 = itemView.findViewById(R.id.toto_ball7);
            ball8 = itemView.findViewById(R.id.toto_ball8);

            noResult = itemView.findViewById(R.id.toto_no_result);
        }
    }

}
