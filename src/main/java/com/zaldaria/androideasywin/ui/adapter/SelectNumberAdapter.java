/*
 * Shows a grid of the numbers "1" to "6" whose selection is kept in a boolean array that runs
 * parallel to the list of numbers. Taps, selectFromBetting and selectRandom each change that array
 * and then call updateCount, which reports to the hosting Quick3Activity. The context must
 * therefore be that activity. getBetting turns the current selection into a BettingEntity of type
 * 8 whose bet count is the number of pairs among the selected numbers.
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

public class SelectNumberAdapter extends RecyclerView.Adapter<SelectNumberAdapter.SelectNumberViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    private List<String> numbers;
    /**
     * selected[i] is true when numbers.get(i) is picked. Its length is fixed at six in the
     * constructor and indexed by adapter position.
     */
    private boolean[] selected;

    public SelectNumberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        numbers = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
        selected = new boolean[numbers.size()];
    }
    public void clearSelection() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        notifyDataSetChanged();
    }
    /**
     * Walks the flags in index order, so the message lists the numbers in ascending order. For
     * example, picking 2, 4 and 5 gives the message "2 4 5", a combo count of 3 and the bracketed
     * form "[2,4,5]". With zero or one number selected, the count is 0 and null is returned.
     */
    public BettingEntity getBetting() {
        StringBuilder bettingBuilder = new StringBuilder();
        int selCount = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                selCount++;
                bettingBuilder.append(numbers.get(i)).append(" ");
            }
        }
        // The number of pairs is n(n-1)/2. For n = 1 this is 1·0/2 = 0, and for n = 0 it is
        // 0·(-1)/2 = 0. Both values therefore fall into the null return.
        int comboNum = selCount * (selCount - 1) / 2;
        if (comboNum == 0) {
            return null;
        }
        BettingEntity betting = new BettingEntity(8, bettingBuilder.toString().trim(), context.getResources().getString(R.string.select_two_duplex), comboNum, "[" + bettingBuilder.toString().trim().replace(" ", ",") + "]");
        return betting;
    }
    @Override
    public void onBindViewHolder(@NonNull SelectNumberViewHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        // The text colour and background are both set in each branch, so a reused cell never keeps
        // the look of a different number's state.
        if (selected[position]) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.textWhiteColor));
            holder.itemLayout.setBackgroundResource(R.drawable.shape_red_bg);
        } else {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.textYellowColor));
            holder.itemLayout.setBackgroundResource(R.drawable.shape_grey_bg);
        }
        if (!holder.itemLayout.hasOnClickListeners()) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The tap restyles this cell directly instead of notifying the adapter, then
                    // flips the flag. The colours and backgrounds here must match the mapping in
                    // onBindViewHolder, or a later rebind would change the cell's look.
                    if (selected[holder.getAdapterPosition()]) {
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.textYellowColor));
                        holder.itemLayout.setBackgroundResource(R.drawable.shape_grey_bg);
                    } else {
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.textWhiteColor));
                        holder.itemLayout.setBackgroundResource(R.drawable.shape_red_bg);
                    }
                    selected[holder.getAdapterPosition()] = !selected[holder.getAdapterPosition()];

                    // 检查选中的个数
                    updateCount();

                }
            });
        }
    }
    @NonNull
    @Override
    public SelectNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectNumberViewHolder(inflater.inflate(R.layout.layout_select_number_item, parent, false));
    }
    /**
     * Expects the message in getBetting's form, numbers separated by single spaces. Any token not
     * in the list gives indexOf -1, and the array access then throws. Only true is ever written,
     * so numbers selected before the call stay selected.
     */
    public void selectFromBetting(BettingEntity betting) {
        String[] parts = betting.getBettingMessage().split(" ");
        for (int i = 0; i < parts.length; i++) {
            selected[numbers.indexOf(parts[i])] = true;
        }
        updateCount();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.size();
    }
    class SelectNumberViewHolder extends RecyclerView.ViewHolder {
        private SquareRelativeLayout itemLayout;
        private TextView numberText;

        public SelectNumberViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.relative_select_number_item);
            numberText = itemView.findViewById(R.id.text_select_number_item);
        }
    }


    //检查选中的个数

    public void updateCount() {
        // Reports 8 together with the number of pairs when two or more numbers are selected, 0
        // when none is selected, and -1 when exactly one is selected. For example, four selections
        // report 4·3/2 = 6.
        int selCount = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                selCount++;
            }
        }
        //通知activity更新选中个数

        if (selCount >= 2) {

            int comboNum = selCount * (selCount - 1) / 2;  // 组合数 C(n, 2)
            ((Quick3Activity)context).updateSelected(8, comboNum);
        } else if (selCount == 0) {

            ((Quick3Activity)context).updateSelected(8, 0);
        } else {

            ((Quick3Activity)context).updateSelected(8, -1);
        }
    }

    /**
     * Expects RandomUtils.randomUnique to return two indices; a null or other-length result leaves
     * the selection untouched. Each flag becomes true only if its index matches one of the two, so
     * every earlier pick is cleared. When the indices differ, updateCount reports one combination.
     */
    public void selectRandom() {
        // 随机选中两个号码
        int[] random = RandomUtils.randomUnique(0, 6, 2);
        if (random == null || random.length != 2) {
            return;
        }
        for (int i = 0; i < selected.length; i++) {
            if (random[0] == i || random[1] == i) {
                selected[i] = true;
            } else {
                selected[i] = false;
            }
        }
        // 检查选中的个数
        updateCount();

        // The selection changed outside any tap, so every cell is rebound to show the new flags.
        notifyDataSetChanged();
    }
}
