/*
 * Renders a grid of the numbers 01 to 37 for picking a 6-of-37 ticket, and keeps the picked
 * numbers in a list shared with a SixOf37Activity. A tap toggles a number but refuses a seventh
 * with a toast, and each change reports the new count through updateConfirmInfo; selectRandom
 * fills six random numbers in the same way. createBetting sorts the picks and turns them into a
 * BettingEntity, and returns null until at least six are picked.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.activity.SixOf37Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SixOf37GridAdapter extends RecyclerView.Adapter<SixOf37GridAdapter.NumberViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private String [] numbers ;
    /**
     * Holds the caller's own list when one is given, or a new empty list for null; createBetting
     * reorders it in place.
     */
    private ArrayList<String> selected;

    public SixOf37GridAdapter(Context context, ArrayList<String> selected){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        numbers = new String[] {
                "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
                "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
                "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
                "31", "32", "33", "34", "35", "36", "37"
        };
        if(selected == null) this.selected = new ArrayList<>();
        else this.selected = selected;
    }


    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NumberViewHolder(inflater.inflate(R.layout.grid_7, parent, false));
    }

    /**
     * Checked only before adding. At six or more picks it shows the up_to_num_numbers message with
     * 6 and returns false.
     */
    private boolean checkSelectionLimit(){
        if(this.selected.size() >= 6) {
            ToastUtils.showLongText(context, String.format(context.getResources().getString(R.string.up_to_num_numbers), 6));
            return false;
        } else return true;
    }

    public int getSelectedCount(){
        return this.selected.size();
    }

    /**
     * Replaces the selection with six distinct entries of numbers, using randomUnique(0, 37, 6) as
     * indexes; a null result leaves the selection as it was.
     */
    public void selectRandom(){
        int number = 6;
        int [] randNums = RandomUtils.randomUnique(0, 37, number);
        if(randNums != null){
            selected.clear();
            for(int i = 0; i < randNums.length; i++) selected.add(numbers[randNums[i]]);
            ((SixOf37Activity)context).updateConfirmInfo(selected.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared list and redraws all cells; the activity is not told of the new count.
     */
    public void clearSelection(){
        this.selected.clear();
        notifyDataSetChanged();
    }

    public BettingEntity createBetting(){
        StringBuilder numbers = new StringBuilder();
        // Sorting by integer value puts the zero-padded strings in numeric order, for example
        // "03", "07", "12". The shared list itself is reordered.
        Collections.sort(selected, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                Integer num1 = Integer.valueOf( o1);
                Integer num2 = Integer.valueOf( o2);
                return num1.compareTo(num2);
            }
        });
        for(int i = 0; i < selected.size(); i++){
            numbers.append(String.valueOf(selected.get(i)) + " ");
        }
        // number is the count of 6-number combinations in the picks, C(size, 6) =
        // size(size-1)...(size-5)/720. Six picks give 720/720 = 1, and seven give 5040/720 = 7.
        // With fewer than six picks it stays 0 and the method returns null. The products are
        // computed in long.
        long size = selected.size(), number = 0;
        if(size >= 6) {
            number = (size - 5) * (size - 4) * (size - 3) * (size - 2) * (size - 1) * size / 720;
        }
        // For the picks "03 07 12 20 25 31", the entity receives that space-separated text and the
        // bracketed form "[03,07,12,20,25,31]".
        if (0 == number) return null;
        else
            return new BettingEntity(
                    500,
                    numbers.toString().trim(),
                    context.getResources().getString(R.string.six_of_37),
                    (int)number,
                    "[" + numbers.toString().trim().replace(" ", ",") + "]"
            );
    }

    @Override
    public int getItemCount() {
        if(this.numbers == null) return 0;
        else return this.numbers.length;
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
        holder.label.setText(numbers[position]);
        // Picked numbers get the filled circle with white text; the rest get the outlined circle
        // with colorText.
        if(selected.contains(numbers[position])) {
            holder.cell.setBackgroundResource(R.drawable.bg_white_circle);
            holder.label.setTextColor(Color.WHITE);
        } else {
            holder.cell.setBackgroundResource(R.drawable.bg_outlined_white_circle);
            holder.label.setTextColor(this.context.getResources().getColor(R.color.colorText));
        }
        // Attached once per holder. It reads the row from getAdapterPosition at click time and
        // skips NO_POSITION.
        if(!holder.cell.hasOnClickListeners()){
            holder.cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if(selected.contains(
                            numbers[holder.getAdapterPosition()]
                    )) {
                        holder.cell.setBackgroundResource(R.drawable.bg_outlined_white_circle);
                        holder.label.setTextColor(context.getResources().getColor(R.color.colorText));
                        // Removes by the label text, which bind set to the same number string.
                        selected.remove(holder.label.getText().toString());
                        ((SixOf37Activity)context).updateConfirmInfo(selected.size());
                    } else {
                        // Only a new pick is limited; removing a pick works even at six.
                        if(checkSelectionLimit()) {
                            holder.cell.setBackgroundResource(R.drawable.bg_white_circle);
                            holder.label.setTextColor(Color.WHITE);
                            selected.add(numbers[holder.getAdapterPosition()]);
                            ((SixOf37Activity)context).updateConfirmInfo(selected.size());
                        }
                    }
                }
            });
        }
    }
    static class NumberViewHolder extends RecyclerView.ViewHolder{
        private SquareRelativeLayout cell;
        private TextView label;
        NumberViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.numberCell);
            label = itemView.findViewById(R.id.numberLabel);
        }
    }
}
