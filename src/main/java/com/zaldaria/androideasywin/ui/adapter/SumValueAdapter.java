package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * The sixteen sums 3 to 18 of the three dice; each picked sum is one bet. The big, small, odd and
 * even boxes pick or drop a whole group (big is 11 to 18, small 3 to 10), and each box shows as
 * checked while every sum of its group is picked. The context must be Quick3Activity, because
 * updateCount casts to it.
 */
public class SumValueAdapter extends RecyclerView.Adapter<SumValueAdapter.SumValueHolder> {

    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private CheckBox cbBig;
    private CheckBox cbSmall;
    private CheckBox cbSingle;
    private CheckBox cbDouble;
    private List<String> numbers;
    private boolean[] selected;

    public SumValueAdapter(Context context, RecyclerView recyclerView, CheckBox cbBig, CheckBox cbSmall, CheckBox cbSingle, CheckBox cbDouble) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.cbBig = cbBig;
        this.cbSmall = cbSmall;
        this.cbSingle = cbSingle;
        this.cbDouble = cbDouble;
        // Ascending order, so index = sum - 3; for example, index 8 is sum 11.
        numbers = new ArrayList<>(Arrays.asList("3", "4", "5", "6", "7", "8", "9", "10",
                "11", "12", "13", "14", "15", "16", "17", "18"));
        selected = new boolean[numbers.size()];
    }

    @NonNull
    @Override
    public SumValueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SumValueHolder(inflater.inflate(R.layout.select_number_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SumValueHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        // The extra line of the shared item layout is hidden for sums.
        holder.extraText.setVisibility(View.GONE);
        if (selected[position]) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.container.setBackgroundResource(R.drawable.bg_circle_accent);
        } else {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
            holder.container.setBackgroundResource(R.drawable.bg_circle_primary);
        }
        // One listener per holder; it asks the list for the row's current position when tapped.
        if (!holder.container.hasOnClickListeners()) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the list for the item view's position. It is NO_POSITION when the view
                    // is not attached, and the tap is then ignored.
                    int index = recyclerView.getChildAdapterPosition(holder.itemView);
                    if (index == RecyclerView.NO_POSITION) return;
                    selected[index] = !selected[index];
                    notifyItemChanged(index);
                    updateCount();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.size();
    }

    /**
     * Tells the activity the number of picked sums (type 1) and checks each group box whose whole
     * group is picked.
     */
    private void updateCount() {
        int count = 0;
        boolean allBig = true;
        boolean allSmall = true;
        boolean allSingle = true;
        boolean allDouble = true;
        for (int index = 0; index < selected.length; index++) {
            // The label is the sum itself, used for the big/small and odd/even tests.
            int sum = Integer.parseInt(numbers.get(index));
            if (selected[index]) {
                count++;
            } else {
                // Only an unpicked sum clears a flag, so a flag stays true only when every sum in
                // its group is picked. Sums 11 to 18 are big and 3 to 10 are small.
                if (sum > 10) allBig = false;
                else allSmall = false;
                // Odd sums are 3, 5, …, 17 and even sums are 4, 6, …, 18, eight of each.
                if (sum % 2 == 1) allSingle = false;
                else allDouble = false;
            }
        }
        // All four boxes are set on every count, so a single tap can uncheck a box that was
        // checked.
        cbBig.setChecked(allBig);
        cbSmall.setChecked(allSmall);
        cbSingle.setChecked(allSingle);
        cbDouble.setChecked(allDouble);
        ((Quick3Activity) context).updateSelected(1, count);
    }

    /**
     * Sets every sum of one group: 0 big, 1 small, 2 odd, 3 even.
     */
    private void setGroup(int group, boolean select) {
        for (int index = 0; index < selected.length; index++) {
            int sum = Integer.parseInt(numbers.get(index));
            // The groups overlap. Picking big and then dropping odd leaves 12, 14, 16 and 18, and
            // the big box unchecks.
            if ((group == 0 && sum > 10) || (group == 1 && sum <= 10)
                    || (group == 2 && sum % 2 == 1) || (group == 3 && sum % 2 == 0)) {
                selected[index] = select;
            }
        }
        // Boxes and count are updated before the rows are redrawn.
        updateCount();
        notifyDataSetChanged();
    }

    public void selectBig() {
        setGroup(0, true);
    }

    public void deselectBig() {
        setGroup(0, false);
    }

    public void selectSmall() {
        setGroup(1, true);
    }

    public void deselectSmall() {
        setGroup(1, false);
    }

    public void selectSingle() {
        setGroup(2, true);
    }

    public void deselectSingle() {
        setGroup(2, false);
    }

    public void selectDouble() {
        setGroup(3, true);
    }

    public void deselectDouble() {
        setGroup(3, false);
    }

    /**
     * Drops every pick and unchecks the group boxes.
     */
    public void refresh() {
        // With nothing picked, all four boxes uncheck and the count becomes 0.
        for (int index = 0; index < selected.length; index++) selected[index] = false;
        updateCount();
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with one random sum, which gives exactly one bet.
     */
    public void shake() {
        // One random index from 0 to 15, where index 0 is sum 3. Any other result leaves the
        // selection as it was.
        int[] random = RandomUtils.randomUnique(0, numbers.size(), 1);
        if (random == null || random.length != 1) return;
        for (int index = 0; index < selected.length; index++) selected[index] = random[0] == index;
        updateCount();
        notifyDataSetChanged();
    }

    /**
     * Adds the sums of a type 1 bet, such as "4 11 17", to the selection without clearing it
     * first.
     */
    public void applyBettingEntity(BettingEntity entity) {
        String[] segments = entity.getBettingMessage().split(" ");
        for (int index = 0; index < segments.length; index++) {
            // Each segment must be one of the sixteen sum labels. indexOf returns -1 for anything
            // else, and the array access then throws.
            selected[numbers.indexOf(segments[index])] = true;
        }
        updateCount();
        notifyDataSetChanged();
    }

    /**
     * Builds the type 1 bet, one per picked sum, e.g. "4 11 17" with the rule "[4,11,17]", or
     * returns null when nothing is picked.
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
        if (selectedCount == 0) {
            return null;
        }
        // Type 1, with one bet per picked sum, listed in ascending order.
        return new BettingEntity(1,
                builder.toString().trim(),
                context.getResources().getString(R.string.ld_quick3_sum),
                selectedCount,
                "[" + builder.toString().trim().replace(" ", ",") + "]");
    }

    class SumValueHolder extends RecyclerView.ViewHolder {

        private SquareRelativeLayout container;
        private TextView numberText;
        private TextView extraText;

        public SumValueHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.select_container);
            numberText = itemView.findViewById(R.id.select_number);
            extraText = itemView.findViewById(R.id.select_number_extra);
        }
    }
}
