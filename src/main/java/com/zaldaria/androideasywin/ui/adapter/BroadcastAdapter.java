/*
 * Shows broadcast messages as an endlessly repeating carousel. getItemCount reports
 * Integer.MAX_VALUE whenever the list has entries, and onBindViewHolder folds each adapter
 * position back onto the real list with a modulo. Each row renders its message as HTML. Tapping a
 * row first asks ActivityStack to finish every scratch-details screen class, then opens the screen
 * that matches the entry's lottery_type. The entry's result, ticket, prize and bet go along as
 * extras. The list given to the constructor is kept as is and read again on every bind and every
 * click.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.GameBroadcast;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsCardWheelActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsDiamondsBlueActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsDiamondsRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsFruitsSlotsActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsLuckyLoveRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsPlentyOfFruitActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsRedHotActivity;
import com.zaldaria.androideasywin.util.ActivityStack;

import java.util.List;

/**
 * 即使兑奖通知适配器
 */

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.BroadcastViewHolder> {

    /**
     * Kept by reference as passed in, never copied; both binding and the click listener index into
     * it with a modulo of its current size.
     */
    private List<GameBroadcast> broadcasts;
    /**
     * Used both to create the inflater and to launch the details screens from row clicks.
     */
    private Context context;
    private LayoutInflater inflater;

    public BroadcastAdapter(Context context, List<GameBroadcast> broadcasts) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.broadcasts = broadcasts;
    }

    /**
     * Maps the virtual position onto the list by modulo: with 3 entries, position 7 gives 7 % 3 =
     * 1, the second entry. An empty list never reaches this point, because getItemCount then
     * returns 0 and no row is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull BroadcastViewHolder holder, int position) {
        //用实际个数对每个item进行取模，实现循环轮播效果
        GameBroadcast broadcast = broadcasts.get(position % broadcasts.size());

        // A null entry leaves the row's previous text and listener as they were.
        if (broadcast != null) {

            // The message is parsed as HTML markup, so tags inside it are rendered rather than
            // shown literally.
            holder.messageView.setText(Html.fromHtml(broadcast.message));

            // A recycled row keeps its listener, so one is attached only once per view. For that
            // reason the listener does not capture this bind's broadcast; it looks the entry up
            // again from the holder's position at tap time.
            if (!holder.itemView.hasOnClickListeners()) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // NO_POSITION means the row is being removed or the data changed since
                        // layout; returning here avoids indexing with -1.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        GameBroadcast currentBroadcast = broadcasts.get(holder.getAdapterPosition() % broadcasts.size());
                        // All seven scratch-details screen classes are handed to ActivityStack to
                        // be finished before any new details screen is started.
                        ActivityStack.getInstance().finishActivity(ScratchDetailsLuckyLoveRedActivity.class);
                        ActivityStack.getInstance().finishActivity(ScratchDetailsPlentyOfFruitActivity.class);
                        ActivityStack.getInstance().finishActivity(ScratchDetailsCardWheelActivity.class);
                        ActivityStack.getInstance().finishActivity(ScratchDetailsDiamondsBlueActivity.class);
                        ActivityStack.getInstance().finishActivity(ScratchDetailsDiamondsRedActivity.class);
                        ActivityStack.getInstance().finishActivity(ScratchDetailsFruitsSlotsActivity.class);
                        ActivityStack.getInstance().finishActivity(ScratchDetailsRedHotActivity.class);

                        // Each of the seven known lottery_type values opens its own details screen
                        // with the same four extras. Any other value matches no case, so the tap
                        // only finishes the screens above and opens nothing.
                        switch (currentBroadcast.lottery_type) {
                            case 40001: {
                                Intent intentDetail = new Intent();
                                intentDetail.setClass(context, ScratchDetailsLuckyLoveRedActivity.class);
                                // The same four extra keys are used in every branch here and in
                                // GameRecordAdapter.
                                intentDetail.putExtra("details_result", currentBroadcast.result_content);
                                intentDetail.putExtra("details_ticket", currentBroadcast.ticket_no);
                                intentDetail.putExtra("details_prz_amt", currentBroadcast.prz_amt);
                                intentDetail.putExtra("details_bet_amt", currentBroadcast.bet_amt);
                                context.startActivity(intentDetail);
                                break;
                            }
                            case 40002: {
                                Intent intentDetail = new Intent();
                                intentDetail.setClass(context, ScratchDetailsPlentyOfFruitActivity.class);
                                intentDetail.putExtra("details_result", currentBroadcast.result_content);
                                intentDetail.putExtra("details_ticket", currentBroadcast.ticket_no);
                                intentDetail.putExtra("details_prz_amt", currentBroadcast.prz_amt);
                                intentDetail.putExtra("details_bet_amt", currentBroadcast.bet_amt);
                                context.startActivity(intentDetail);
                                break;
                            }
                            case 40003: {
                                Intent intentDetail = new Intent();
                                intentDetail.setClass(context, ScratchDetailsCardWheelActivity.class);
                                intentDetail.putExtra("details_result", currentBroadcast.result_content);
                                intentDetail.putExtra("details_ticket", currentBroadcast.ticket_no);
                                intentDetail.putExtra("details_prz_amt", currentBroadcast.prz_amt);
                                intentDetail.putExtra("details_bet_amt", currentBroadcast.bet_amt);
                                context.startActivity(intentDetail);
                                break;
                            }
                            case 40004: {
                                Intent intentDetail = new Intent();
                                intentDetail.setClass(context, ScratchDetailsDiamondsBlueActivity.class);
                                intentDetail.putExtra("details_result", currentBroadcast.result_content);
                                intentDetail.putExtra("details_ticket", currentBroadcast.ticket_no);
                                intentDetail.putExtra("details_prz_amt", currentBroadcast.prz_amt);
                                intentDetail.putExtra("details_bet_amt", currentBroadcast.bet_amt);
                                context.startActivity(intentDetail);
                                break;
                            }
                            case 40005: {
                                Intent intentDetail = new Intent();
                                intentDetail.setClass(context, ScratchDetailsDiamondsRedActivity.class);
                                intentDetail.putExtra("details_result", currentBroadcast.result_content);
                                intentDetail.putExtra("details_ticket", currentBroadcast.ticket_no);
                                intentDetail.putExtra("details_prz_amt", currentBroadcast.prz_amt);
                                intentDetail.putExtra("details_bet_amt", currentBroadcast.bet_amt);
                                context.startActivity(intentDetail);
                                break;
                            }
                            case 40006: {
                                Intent intentDetail = new Intent();
                                intentDetail.setClass(context, ScratchDetailsFruitsSlotsActivity.class);
                                intentDetail.putExtra("details_result", currentBroadcast.result_content);
                                intentDetail.putExtra("details_ticket", currentBroadcast.ticket_no);
                                intentDetail.putExtra("details_prz_amt", currentBroadcast.prz_amt);
                                intentDetail.putExtra("details_bet_amt", currentBroadcast.bet_amt);
                                context.startActivity(intentDetail);
                                break;
                            }
                            case 40007: {
                                Intent intentDetail = new Intent();
                                intentDetail.setClass(context, ScratchDetailsRedHotActivity.class);
                                intentDetail.putExtra("details_result", currentBroadcast.result_content);
                                intentDetail.putExtra("details_ticket", currentBroadcast.ticket_no);
                                intentDetail.putExtra("details_prz_amt", currentBroadcast.prz_amt);
                                intentDetail.putExtra("details_bet_amt", currentBroadcast.bet_amt);
                                context.startActivity(intentDetail);
                                break;
                            }
                        }

                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public BroadcastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false, because RecyclerView adds them to the parent
        // itself.
        return new BroadcastViewHolder(inflater.inflate(R.layout.item_broadcast, parent, false));
    }

    /**
     * Returns 0 for a null or empty list, so nothing is bound and the modulo never divides by
     * zero. Otherwise it returns Integer.MAX_VALUE, so scrolling can go on practically without end
     * while positions wrap in onBindViewHolder.
     */
    @Override
    public int getItemCount() {

        if (broadcasts == null || broadcasts.size() == 0) {
            return 0;
        } else {
            //为了循环轮播，返回个数设置为int最大值
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Caches the message TextView, looked up once per inflated row.
     */
    static class BroadcastViewHolder extends RecyclerView.ViewHolder {
        private TextView messageView;

        BroadcastViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_broadcast_message);
        }
    }
}
