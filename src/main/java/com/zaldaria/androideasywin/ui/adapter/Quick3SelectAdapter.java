/*
 * Offers a six-number picker, "1" to "6", for a three-number bet. It tracks a selected flag per
 * position and turns three or more selections into a BettingEntity whose multiplier is the number
 * of three-number combinations. Every change of selection is reported to the hosting
 * Quick3Activity through updateSelected, so the Context passed in must be that activity, or the
 * cast throws ClassCastException. Taps, applyBettingEntity and selectRandomNumbers all end in the
 * same report.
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
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Quick3SelectAdapter extends RecyclerView.Adapter<Quick3SelectAdapter.Quick3NumberHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> numbers;
    private boolean[] selected;

    public Quick3SelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        numbers = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
        selected = new boolean[numbers.size()];
    }

    public void clearSelection() {
        for (int index = 0; index < selected.length; index++) selected[index] = false;
        notifyDataSetChanged();
    }

    /**
     * The message joins the selected labels with spaces, for example "1 3 5", and the format is
     * "[1,3,5]".
     */
    public BettingEntity buildBettingEntity() {
        StringBuilder builder = new StringBuilder();
        int selectedCount = 0;
        for (int index = 0; index < selected.length; index++) {
            if (selected[index]) {
                selectedCount++;
                builder.append(numbers.get(index));
                builder.append(" ");
            }
        }
        // Number of 3-number combinations of the selection
        int moneyRatio = (selectedCount - 2) * (selectedCount - 1) * selectedCount / 6;
        // Fewer than three picks leave no valid combination, so null is returned and no entity is
        // built.
        if (moneyRatio == 0) {
            return null;
        }
        StringBuilder format = new StringBuilder();
        format.append("[");
        format.append(builder.toString().trim().replace(" ", ","));
        format.append("]");
        return new BettingEntity(6,
                builder.toString().trim(),
                context.getResources().getString(R.string.lottery_quick_three),
                moneyRatio,
                format.toString());
    }

    @Override
    public void onBindViewHolder(@NonNull Quick3NumberHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        if (selected[position]) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.container.setBackgroundResource(R.drawable.bg_circle_accent);
        } else {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
            holder.container.setBackgroundResource(R.drawable.bg_circle_primary);
        }
        // The listener is attached only once per recycled holder. The position is read at tap
        // time, and a tap during layout (NO_POSITION) is ignored.
        if (!holder.container.hasOnClickListeners()) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (selected[holder.getAdapterPosition()]) {
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
                        holder.container.setBackgroundResource(R.drawable.bg_circle_primary);
                    } else {
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                        holder.container.setBackgroundResource(R.drawable.bg_circle_accent);
                    }
                    selected[holder.getAdapterPosition()] = !selected[holder.getAdapterPosition()];
                    updateActivitySelection();
                }
            });
        }
    }

    @NonNull
    @Override
    public Quick3NumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Quick3NumberHolder(inflater.inflate(R.layout.select_number_item, parent, false));
    }

    /**
     * Existing selections are kept. Each space-separated part must be one of "1"–"6", because
     * indexOf returns -1 otherwise and the array access throws.
     */
    public void applyBettingEntity(BettingEntity entity) {
        String message = entity.getBettingMessage();
        String[] segments = message.split(" ");
        for (int index = 0; index < segments.length; index++) {
            selected[this.numbers.indexOf(segments[index])] = true;
        }
        updateActivitySelection();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.size();
    }

    public void updateActivitySelection() {
        int selectedCount = 0;
        for (int index = 0; index < selected.length; index++) {
            if (selected[index]) selectedCount++;
        }
        // Reports type 6 to the activity, with a count that depends on how many are selected.
        // Three or more send the combination count, for example 10 for five picks. None sends 0.
        // One or two send -1.
        if (selectedCount >= 3) {
            int moneyRatio = (selectedCount - 2) * (selectedCount - 1) * selectedCount / 6;
            ((Quick3Activity) context).updateSelected(6, moneyRatio);
        } else if (selectedCount == 0) {
            ((Quick3Activity) context).updateSelected(6, 0);
        } else {
            ((Quick3Activity) context).updateSelected(6, -1);
        }
    }

    public void selectRandomNumbers() {
        // The random picks are used only when exactly three come back. The three returned values
        // are treated as position indexes.
        int[] selectedNumbers = RandomUtils.randomUnique(0, 6, 3);
        if (selectedNumbers != null && selectedNumbers.length == 3) {
            for (int index = 0; index < selected.length; index++) {
                // A position is selected only if it equals one of the three picks, and every other
                // flag is cleared. The new state is reported to the activity before the views are
                // redrawn.
                if (selectedNumbers[0] == index || selectedNumbers[1] == index || selectedNumbers[2] == index) {
                    selected[index] = true;
                } else {
                    selected[index] = false;
                }
            }
            updateActivitySelection();
            notifyDataSetChanged();
        }
    }

    class Quick3NumberHolder extends RecyclerView.ViewHolder {

        private SquareRelativeLayout container;
        private TextView numberText;

        public Quick3NumberHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.select_container);
            numberText = itemView.findViewById(R.id.select_number);
        }
    }
}
