package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.util.PhoneUtils;

/**
 * Vertical list of strings; tapping a non-empty row places a phone call to that text through
 * PhoneUtils.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private String[] items;

    public TextListAdapter(Context context, String[] items){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    static class TextListViewHolder extends RecyclerView.ViewHolder{

        private TextView text;

        TextListViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final TextListViewHolder holder, int position) {
        holder.text.setText(items[position]);
        // A new listener is attached on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the current adapter position at click time, not the bound position.
                // During a layout change that can be NO_POSITION (-1), and the tap is then ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!TextUtils.isEmpty(items[holder.getAdapterPosition()])){
                    PhoneUtils.call(context, items[holder.getAdapterPosition()]);
                }
            }
        });
    }

    @NonNull
    @Override
    public TextListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextListViewHolder(inflater.inflate(R.layout.text_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // items must not be null; unlike GameMenuAdapter there is no null check.
        return items.length;
    }
}
