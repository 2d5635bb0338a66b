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
import com.zaldaria.androideasywin.ui.activity.FiveOf90Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Grid of the numbers 01 to 90 for the 5/90 play types. Type 0 to 5 needs 5, 4, 3, 2, 1 and 1
 * numbers; a pick is kept as its two-digit label in the list of the current type, which the
 * activity holds and is told about after every change.
 */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private String[] numbers;
    private int type;
    private ArrayList<String> selected;

    public NumberAdapter(Context context, int type, ArrayList<String> selected) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        numbers = new String[90];
        for (int i = 0; i < 90; i++) {
            // Same padding as i + 1 < 10, giving "01" to "90".
            numbers[i] = (i < 9 ? "0" : "") + (i + 1);
        }
        this.type = type;
        // The activity's list is used directly, so it sees every pick made here.
        this.selected = selected == null ? new ArrayList<String>() : selected;
    }

    /**
     * How many numbers the play type needs: 5 for type 0 down to 1 for types 4 and 5.
     */
    private int getRequiredCount() {
        // Types 4 and 5 both need one number, as does any type above 5. For example, type 0 needs
        // 5 and type 3 needs 2.
        return type >= 4 ? 1 : 5 - type;
    }

    /**
     * Switches to another play type together with that type's list of picks.
     */
    public void setNumbers(int type, ArrayList<String> selected) {
        // The new list is used directly, like the one given to the constructor. Every row is
        // redrawn for the new picks.
        this.type = type;
        this.selected = selected == null ? new ArrayList<String>() : selected;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the picks with as many random numbers as the play type needs.
     */
    public void randomize() {
        // Random indexes 0 to 89, as many as the current type needs. A null result changes
        // nothing.
        int[] randNums = RandomUtils.randomUnique(0, 90, getRequiredCount());
        if (randNums != null) {
            selected.clear();
            for (int i = 0; i < randNums.length; i++) {
                selected.add(numbers[randNums[i]]);
            }
            ((FiveOf90Activity) context).setNumbersForType(type, selected);
            notifyDataSetChanged();
        }
    }

    /**
     * The bet for the picks, or null unless exactly the needed count is picked. The bet type is
     * 401 to 406, the numbers are sorted, and type 5 (one number off) counts as 89 bets.
     */
    public BettingEntity getSelectedBets() {
        // Both too few and too many picks give no bet.
        if (selected.size() != getRequiredCount()) {
            return null;
        }
        // Sorts a copy, so the activity's list keeps the order the numbers were tapped in.
        ArrayList<String> sorted = new ArrayList<>(selected);
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < sorted.size(); i++) {
            code.append(sorted.get(i)).append(" ");
        }
        String message = code.toString().trim();
        // Bet type 401 + type, so type 0 is 401 and type 5 is 406.
        return new BettingEntity(401 + type, message, context.getResources().getString(getTypeName()),
                5 == type ? 89 : 1, "[" + message.replace(" ", ",") + "]");
    }

    /**
     * Type 0 and any type outside 1 to 5 use the type 0 name.
     */
    private int getTypeName() {
        switch (type) {
            case 1:
                return R.string.five_of_90_type_1;
            case 2:
                return R.string.five_of_90_type_2;
            case 3:
                return R.string.five_of_90_type_3;
            case 4:
                return R.string.five_of_90_type_4;
            case 5:
                return R.string.five_of_90_type_5;
            default:
                return R.string.five_of_90_type_0;
        }
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NumberViewHolder(inflater.inflate(R.layout.grid_7, parent, false));
    }

    @Override
    public int getItemCount() {
        return numbers.length;
    }

    @Override
    public void onBindViewHolder(@NonNull final NumberViewHolder holder, int position) {
        holder.label.setText(numbers[position]);
        if (selected.contains(numbers[position])) {
            holder.cell.setBackgroundResource(R.drawable.bg_white_circle);
            holder.label.setTextColor(Color.WHITE);
        } else {
            holder.cell.setBackgroundResource(R.drawable.bg_outlined_white_circle);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        // The listener reads the position when clicked, so one is attached per holder.
        if (!holder.cell.hasOnClickListeners()) {
            holder.cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String number = numbers[pos];
                    if (selected.contains(number)) {
                        selected.remove(number);
                    } else if (selected.size() >= getRequiredCount()) {
                        ToastUtils.showLongText(context, String.format(context.getResources().getString(R.string.up_to_num_numbers), getRequiredCount()));
                        return;
                    } else {
                        selected.add(number);
                    }
                    ((FiveOf90Activity) context).setNumbersForType(type, selected);
                    // The activity is told of the new list before the tapped cell is redrawn.
                    notifyItemChanged(pos);
                }
            });
        }
    }

    static class NumberViewHolder extends RecyclerView.ViewHolder {
        private SquareRelativeLayout cell;
        private TextView label;

        NumberViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.numberCell);
            label = itemView.findViewById(R.id.numberLabel);
        }
    }
}
