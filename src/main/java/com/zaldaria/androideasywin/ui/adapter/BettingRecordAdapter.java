/*
 * Binds a list of BettingRecordGame entries to RecyclerView rows, inflating one
 * betting_record_item per holder. The holder looks up its five child views once, and
 * onBindViewHolder fills in match time, match name, the formatted market and odd, and a state
 * icon.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.BettingRecordGame;

import java.util.List;

public class BettingRecordAdapter extends RecyclerView.Adapter<BettingRecordAdapter.BettingRecordViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as the given reference; getItemCount reads its size, so it must be non-null, and
     * changes to it need a notify call before the list shows them.
     */
    private List<BettingRecordGame> records;

    public BettingRecordAdapter(Context context, List<BettingRecordGame> records){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.records = records;
    }

    static class BettingRecordViewHolder extends RecyclerView.ViewHolder{

        private TextView matchTime;
        private TextView matchName;
        private TextView market;
        private ImageView stateIcon;
        private TextView odd;

        BettingRecordViewHolder(View itemView) {
            super(itemView);
            matchTime = (TextView) itemView.findViewById(R.id.match_time);
            matchName = (TextView) itemView.findViewById(R.id.match_name);
            market = (TextView) itemView.findViewById(R.id.market);
            stateIcon = (ImageView) itemView.findViewById(R.id.state_icon);
            odd = (TextView) itemView.findViewById(R.id.odd);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BettingRecordViewHolder holder, int position) {
        BettingRecordGame record = records.get(position);
        // A null entry is skipped, and none of the row's views are set for it.
        if (record != null){
            holder.matchTime.setText(record.match_time);
            holder.matchName.setText(record.match_name);
            // The market string resource gets one argument, market_name and selection_name joined
            // by " - "; for example "Winner" and "Home" give "Winner - Home".
            holder.market.setText(String.format(context.getResources().getString(R.string.market), (record.market_name+" - "+record.selection_name)));
            // State 3 selects the failed icon, 4 the successful one, and any other value the
            // unknown icon.
            if (record.state == 3){
                holder.stateIcon.setBackground(context.getResources().getDrawable(R.drawable.betting_state_failed));
            }else if (record.state == 4){
                holder.stateIcon.setBackground(context.getResources().getDrawable(R.drawable.betting_state_sucessful));
            }else{
                holder.stateIcon.setBackground(context.getResources().getDrawable(R.drawable.betting_state_unknown));
            }
            // odd is passed as the only format argument of the odd string resource.
            holder.odd.setText(String.format(context.getResources().getString(R.string.odd), record.odd));
        }

    }

    @NonNull
    @Override
    public BettingRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BettingRecordViewHolder(inflater.inflate(R.layout.betting_record_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
