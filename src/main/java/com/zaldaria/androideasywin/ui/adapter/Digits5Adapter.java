/*
 * Draws a grid of the ten digits 0 to 9 as circles that toggle on tap, and keeps the chosen digits
 * in a list shared with a Digits5Activity, which is the only host type the click and random paths
 * accept. Each toggle or random pick changes that list and then reports it to the activity through
 * setNumberList, together with pickCount, which this adapter only passes through.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.Digits5Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;

public class Digits5Adapter extends RecyclerView.Adapter<Digits5Adapter.DigitViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private String [] digits;
    /**
     * Holds the caller's own list when one is given, so changes made here are visible to the
     * caller; a null argument starts with an empty list.
     */
    private ArrayList<String> selected;
    /**
     * Not read here except to hand back to setNumberList.
     */
    private int pickCount;

    public Digits5Adapter(Context context, int pickCount, ArrayList<String> selected){
        this.context = context;
        this.pickCount = pickCount;
        this.inflater = LayoutInflater.from(context);
        digits = new String[] {"0","1","2","3","4","5","6","7","8","9"};
        if(selected == null) this.selected = new ArrayList<>();
        else this.selected = selected;
    }

    /**
     * Empties the shared list and redraws all cells, but does not tell the activity.
     */
    public void clearSelection(){
        this.selected.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DigitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DigitViewHolder(inflater.inflate(R.layout.grid_8, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DigitViewHolder holder, int position) {
        holder.label.setText(digits[position]);
        // Selection is matched by the digit's string. The filled circle with colorText4 marks
        // chosen digits, and the outlined circle with colorText3 marks the rest.
        if(selected.contains(digits[position])) {
            holder.cell.setBackgroundResource(R.drawable.bg_white_circle);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorText4));
        } else {
            holder.cell.setBackgroundResource(R.drawable.bg_outlined_white_circle);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorText3));
        }
        // Attached once per holder; the row is read again from getAdapterPosition on each click.
        if(!holder.cell.hasOnClickListeners()){
            holder.cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if(selected.contains(
                            digits[holder.getAdapterPosition()]
                    )) {
                        holder.cell.setBackgroundResource(R.drawable.bg_outlined_white_circle);
                        holder.label.setTextColor(context.getResources().getColor(R.color.colorText3));
                        // Removes by the label text, which bind set to the same digit string.
                        selected.remove(holder.label.getText().toString());
                        ((Digits5Activity)context).setNumberList(pickCount, selected);
                    } else {
                        holder.cell.setBackgroundResource(R.drawable.bg_white_circle);
                        holder.label.setTextColor(context.getResources().getColor(R.color.colorText4));
                        selected.add(digits[holder.getAdapterPosition()]);
                        ((Digits5Activity)context).setNumberList(pickCount, selected);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(this.digits == null) return 0;
        else return this.digits.length;
    }

    /**
     * Replaces the selection with one random digit. randomUnique(0, 10, 1) yields one index into
     * digits, so for example 4 selects "4". Nothing changes if the result is null or does not hold
     * exactly one value.
     */
    public void selectRandom(){
        int number = 1;
        int [] randNums = RandomUtils.randomUnique(0, 10, number);
        if(randNums != null && randNums.length == number){
            selected.clear();
            for(int i = 0; i < randNums.length; i++) selected.add(digits[randNums[i]]);
            ((Digits5Activity)context).setNumberList(pickCount, selected);
            notifyDataSetChanged();
        }
    }

    class DigitViewHolder extends RecyclerView.ViewHolder{
        private SquareRelativeLayout cell;
        private TextView label;

        public DigitViewHolder(@NonNull View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.digitCell);
            label = itemView.findViewById(R.id.digitLabel);
        }
    }
}
