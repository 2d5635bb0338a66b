/*
 * Shows the numbers 01 to 36 as a grid of tappable cells and keeps a list of the chosen numbers,
 * capped at six by the tap handler. A tap toggles the tapped cell's number in that list, redraws
 * only that cell, and reports the change through a SelectionListener. clearSelection, deselect and
 * randomPick change the list and redraw every cell instead. randomPick also pushes the new list to
 * the hosting SevenOutOf36Activity.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.SevenOutOf36Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class NumberSelectAdapter extends RecyclerView.Adapter<NumberSelectAdapter.NumberViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The labels are two-digit strings, so position p holds the number p + 1. The selection stores
     * these labels, not positions.
     */
    private String[] numbers;

    /**
     * A list that is passed in is used as-is, so the caller sees every change made here. A null
     * list starts a new empty one.
     */
    private List<String> selected;
    private SelectionListener listener;

    public NumberSelectAdapter(Context context, List<String> selected) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        numbers = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15",
                "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32",
                "33", "34", "35", "36"};

        if (null == selected) {
            this.selected = new ArrayList<>();
        } else {
            this.selected = selected;
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * A listener must have been set before this is called.
     */
    public void notifySelectionChanged() {
        listener.onSelectionChanged(selected);
    }

    /**
     * Each value v returned by RandomUtils.randomUnique maps to numbers[v - 1], so the values 1 to
     * 36 give the labels "01" to "36". A null return leaves the selection untouched. Otherwise the
     * old selection is replaced.
     */
    public List<String> randomPick() {
        int[] randNumbers = RandomUtils.randomUnique(1, 37, 1);
        if (null != randNumbers) {
            selected.clear();
            for (int i = 0; i < randNumbers.length; i += 1) {
                selected.add(numbers[randNumbers[i] - 1]);
            }

            // The hosting context must be a SevenOutOf36Activity, or the cast that follows throws
            // ClassCastException.
            notifyDataSetChanged();
            ((SevenOutOf36Activity) context).updateSelection(selected);
        }

        return selected;
    }

    /**
     * Clears the list and redraws every cell without notifying the listener.
     */
    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the label at index; for example, index 4 removes "05". If that label is not
     * selected, the list is unchanged, but every cell is redrawn either way.
     */
    public void deselect(int index) {
        for (int i = 0; i < selected.size(); i += 1) {
            if (selected.contains(numbers[index])) {
                selected.remove(numbers[index]);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NumberViewHolder(inflater.inflate(2131427574, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
        holder.label.setText(numbers[position]);

        if (selected.contains(numbers[position])) {
            // Selected and unselected cells use different background and text color resources, and
            // the click handler applies the same pair.
            holder.box.setBackgroundResource(2131165279);
            holder.label.setTextColor(context.getResources().getColor(2131034362));
        } else {
            holder.box.setBackgroundResource(2131165284);
            holder.label.setTextColor(context.getResources().getColor(2131034365));
        }

        // The click listener is attached once per holder and reads the label at click time. A
        // recycled holder therefore acts on whichever number it was last bound to.
        if (!holder.box.hasOnClickListeners()) {
            holder.box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected.contains(holder.label.getText().toString())) {
                        holder.box.setBackgroundResource(2131165284);
                        holder.label.setTextColor(context.getResources().getColor(2131034365));

                        selected.remove(holder.label.getText().toString());
                    } else {
                        // A number can be added while at most five are chosen. With five chosen, a
                        // sixth pick passes; with six chosen, a seventh is refused with a toast.
                        if (selected.size() <= 5) {
                            if (null != listener) {
                                // This is called before the number is added, so the listener still
                                // sees the old selection.
                                listener.onItemSelected(holder.getAdapterPosition());
                            }

                            holder.box.setBackgroundResource(2131165279);
                            holder.label.setTextColor(context.getResources().getColor(2131034362));

                            selected.add(holder.label.getText().toString());
                        } else {
                            Toast.makeText(context, "最多选中6个", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // This runs after every tap, including a refused one.
                    listener.onSelectionChanged(selected);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (null == numbers) {
            return 0;
        }

        return numbers.length;
    }

    public interface SelectionListener {
        void onItemSelected(int position);
        void onSelectionChanged(List<String> selection);
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {
        private SquareRelativeLayout box;
        private TextView label;

        public NumberViewHolder(View itemView) {
            super(itemView);

            box = itemView.findViewById(R.id.box);
            label = itemView.findViewById(R.id.label);
        }
    }
}
