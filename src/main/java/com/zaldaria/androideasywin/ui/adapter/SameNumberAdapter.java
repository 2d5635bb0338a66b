/*
 * Keeps one pick flag per triple in a boolean array indexed like the label list, and colours each
 * cell from its flag. Taps, random picks and loading a saved bet all change the flags and then
 * call updateCount, which reports the count to the activity under type 2. getBetting turns the
 * flags back into bet text in label order, and selectFromBetting does the reverse.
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

/**
 * The six triples 111 to 666 for the single three-same bet; each picked triple is one bet. The
 * context must be Quick3Activity, because updateCount casts to it.
 */
public class SameNumberAdapter extends RecyclerView.Adapter<SameNumberAdapter.SameNumberHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> numbers;
    /**
     * Parallel to numbers: selected[i] is true while numbers.get(i) is picked, and both hold six
     * entries.
     */
    private boolean[] selected;

    public SameNumberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // This order fixes the order of triples in a built bet, because getBetting walks the flags
        // by index.
        numbers = new ArrayList<>(Arrays.asList("111", "222", "333", "444", "555", "666"));
        selected = new boolean[numbers.size()];
    }

    public void clearSelection() {
        for (int index = 0; index < selected.length; index++) selected[index] = false;
        notifyDataSetChanged();
    }

    /**
     * Builds the type 2 bet, e.g. "111 444" with the rule "[111,444]" and 2 bets, or returns null
     * when nothing is picked.
     */
    public BettingEntity getBetting() {
        StringBuilder builder = new StringBuilder();
        int selectedCount = 0;
        // Index order means picks always come out ascending. For example, flags set for 444 and
        // then 111 still give "111 444 " before trimming.
        for (int index = 0; index < selected.length; index++) {
            if (selected[index]) {
                selectedCount++;
                builder.append(numbers.get(index));
                builder.append(" ");
            }
        }
        if (selectedCount == 0) {
            return null;
        }
        // The count passed equals the number of picks, since each triple is a single bet; the rule
        // is the message with its spaces turned into commas.
        return new BettingEntity(2,
                builder.toString().trim(),
                context.getResources().getString(R.string.ld_quick3_sameall),
                selectedCount,
                "[" + builder.toString().trim().replace(" ", ",") + "]");
    }

    @Override
    public void onBindViewHolder(@NonNull final SameNumberHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        // The extra label has no use for triples and is hidden on every bind.
        holder.extraText.setVisibility(View.GONE);
        if (selected[position]) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.container.setBackgroundResource(R.drawable.bg_circle_accent);
        } else {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
            holder.container.setBackgroundResource(R.drawable.bg_circle_primary);
        }
        // One listener per holder; it reads the position when tapped, so a recycled holder acts on
        // the row it shows now.
        if (!holder.container.hasOnClickListeners()) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // NO_POSITION is -1, and indexing the flag array with it would throw.
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A toggle, so a second tap on the same triple drops it.
                    selected[index] = !selected[index];
                    notifyItemChanged(index);
                    // Reported after every tap so that the activity's count follows the selection.
                    updateCount();
                }
            });
        }
    }

    @NonNull
    @Override
    public SameNumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SameNumberHolder(inflater.inflate(R.layout.select_number_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.size();
    }

    /**
     * Adds the triples of a type 2 bet, such as "111 444", to the selection without clearing it
     * first.
     */
    public void selectFromBetting(BettingEntity betting) {
        // Split on single spaces, matching the format getBetting builds. A part that is not one of
        // the six labels gives indexOf -1, and the assignment then throws.
        String[] parts = betting.getBettingMessage().split(" ");
        for (int index = 0; index < parts.length; index++) {
            selected[numbers.indexOf(parts[index])] = true;
        }
        updateCount();
        notifyDataSetChanged();
    }

    /**
     * Tells the activity the number of picked triples as type 2.
     */
    public void updateCount() {
        // Recounted from the flags on each call, so the reported count always matches the array.
        int selectedCount = 0;
        for (int index = 0; index < selected.length; index++) {
            if (selected[index]) selectedCount++;
        }
        ((Quick3Activity) context).updateSelected(2, selectedCount);
    }

    /**
     * Replaces the selection with one random triple, which gives exactly one bet.
     */
    public void selectRandom() {
        int[] random = RandomUtils.randomUnique(0, 6, 1);
        // A null or wrongly sized result leaves the current selection unchanged.
        if (random == null || random.length != 1) {
            return;
        }
        for (int index = 0; index < selected.length; index++) {
            // Sets the drawn slot and clears every other one in a single pass; for example,
            // random[0] = 3 picks only 444.
            selected[index] = random[0] == index;
        }
        updateCount();
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter that created it.
     */
    class SameNumberHolder extends RecyclerView.ViewHolder {

        private SquareRelativeLayout container;
        private TextView numberText;
        private TextView extraText;

        public SameNumberHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.select_container);
            numberText = itemView.findViewById(R.id.select_number);
            extraText = itemView.findViewById(R.id.select_number_extra);
        }
    }
}
