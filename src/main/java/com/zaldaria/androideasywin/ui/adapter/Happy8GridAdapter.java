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
import com.zaldaria.androideasywin.tools.Combinatorics;
import com.zaldaria.androideasywin.ui.activity.Happy8Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Grid of the Happy8 numbers 01 to 80; a pick is kept as its two-digit label. At most 20 numbers
 * can be picked, so the bet count C(picks, play) stays within an int. The context must be
 * Happy8Activity, because a tap tells it to update the confirm bar.
 */
public class Happy8GridAdapter extends RecyclerView.Adapter<Happy8GridAdapter.NumberViewHolder> {
    public static final int MAX_SELECTED = 20;

    private Context context;
    private LayoutInflater inflater;
    private String[] numbers;
    private ArrayList<String> selected;

    public Happy8GridAdapter(Context context, ArrayList<String> selected) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        numbers = new String[80];
        for (int i = 0; i < numbers.length; i++) {
            // Adds a leading zero below 10, e.g. 1 gives "01" and 80 gives "80". A pick must match
            // this text for contains() and remove() to find it.
            numbers[i] = (i + 1 < 10 ? "0" : "") + (i + 1);
        }
        // A passed-in list is used directly, not copied.
        if (selected == null) this.selected = new ArrayList<>();
        else this.selected = selected;
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NumberViewHolder(inflater.inflate(R.layout.grid_7, parent, false));
    }

    /**
     * Shows a toast and refuses once 20 numbers are picked; otherwise another pick is allowed.
     */
    private boolean checkSelectionLimit() {
        if (selected.size() >= MAX_SELECTED) {
            ToastUtils.showLongText(context, String.format(context.getResources().getString(R.string.up_to_num_numbers), MAX_SELECTED));
            return false;
        } else return true;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * Replaces the selection with count different random numbers, which gives exactly one bet for
     * the play "pick count".
     */
    public void selectRandom(int count) {
        // Random indexes into numbers. A null result leaves the selection and the activity
        // untouched.
        int[] randNums = RandomUtils.randomUnique(0, numbers.length, count);
        if (randNums != null) {
            selected.clear();
            for (int i = 0; i < randNums.length; i++) selected.add(numbers[randNums[i]]);
            ((Happy8Activity) context).updateConfirmInfo();
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds the bet of type 200 + pick, named betName, with C(picks, pick) bets, e.g. pick 2 with
     * "03 17 25" gives 3 bets and the rule "[03,17,25]". Returns null while fewer than pick numbers
     * are picked. It sorts the shared list in place.
     */
    public BettingEntity createBetting(int pick, String betName) {
        // Compares the labels as integers. With the two-digit labels this is the same as text
        // order.
        Collections.sort(selected, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });
        // Numbers are joined with spaces and the trailing space is trimmed below. The rule text
        // swaps the spaces for commas.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            sb.append(selected.get(i));
            sb.append(" ");
        }
        long number = Combinatorics.combination(pick - 1, selected.size());
        if (0 == number) return null;
        return new BettingEntity(200 + pick,
                sb.toString().trim(),
                betName,
                (int) number,
                "[" + sb.toString().trim().replace(" ", ",") + "]");
    }

    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.length;
    }

    @Override
    public void onBindViewHolder(@NonNull final NumberViewHolder holder, int position) {
        holder.label.setText(numbers[position]);
        // Picks are matched by label, so a two-digit string such as "07" is expected.
        if (selected.contains(numbers[position])) {
            holder.cell.setBackgroundResource(R.drawable.bg_white_circle);
            holder.label.setTextColor(Color.WHITE);
        } else {
            holder.cell.setBackgroundResource(R.drawable.bg_outlined_white_circle);
            holder.label.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        // One listener per holder; it reads the current position when tapped.
        if (!holder.cell.hasOnClickListeners()) {
            holder.cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or not yet laid out, so the tap
                    // is ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    String number = numbers[holder.getAdapterPosition()];
                    // Tapping a picked number always drops it, even at the limit; only adding is
                    // checked.
                    if (selected.contains(number)) {
                        selected.remove(number);
                    } else if (checkSelectionLimit()) {
                        selected.add(number);
                    } else {
                        return;
                    }
                    // Redraw the tapped cell first, then let the activity recount.
                    notifyItemChanged(holder.getAdapterPosition());
                    ((Happy8Activity) context).updateConfirmInfo();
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
