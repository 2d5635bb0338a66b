/*
 * Offers six tappable number circles, keeps a selected flag for each position, and turns the
 * selection into a BettingEntity or a plain string. The type given to the constructor decides the
 * labels: type 2 shows "1"–"6", any other type shows "11"–"66". Type also decides which export
 * works: getBetting only for type 3, getSelectedNumbers only for types 1 and 2. Taps toggle the
 * selected flags directly and report the new count through SelectionListener. setListener must be
 * called before any tap, applyBettingEntity or updateSelectionCount, because these call the
 * listener without a null check.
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
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NumberSelectAdapter3 extends RecyclerView.Adapter<NumberSelectAdapter3.NumberSelectHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> numbers;
    /**
     * Runs parallel to numbers, one flag per position. Its length is fixed at six by the
     * constructor.
     */
    private boolean[] selected;
    private int type;
    private SelectionListener listener;

    public NumberSelectAdapter3(Context context, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
        if (2 == type) {
            numbers = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
        } else {
            numbers = new ArrayList<>(Arrays.asList("11", "22", "33", "44", "55", "66"));
        }
        selected = new boolean[numbers.size()];
    }

    public void clearSelection() {
        for (int index = 0; index < selected.length; index++) selected[index] = false;
        notifyDataSetChanged();
    }

    /**
     * number is a position index from 0 to 5, not a label such as "22". Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void deselectNumber(int number) {
        selected[number] = false;
        notifyDataSetChanged();
    }

    public BettingEntity getBetting() {
        StringBuilder builder = new StringBuilder();
        int selectedCount = 0;
        // For types other than 3 the loop is skipped, selectedCount stays 0, and the method
        // returns null.
        if (3 == type) {
            for (int index = 0; index < selected.length; index++) {
                if (selected[index]) {
                    selectedCount++;
                    builder.append(numbers.get(index));
                    // Each label gets a "*" suffix. Selecting "22" and "55" gives the message "22*
                    // 55*", the format "[22*,55*]" and a count of 2.
                    builder.append("*");
                    builder.append(" ");
                }
            }
        }
        if (selectedCount == 0) {
            return null;
        }
        StringBuilder format = new StringBuilder();
        format.append("[");
        format.append(builder.toString().trim().replace(" ", ","));
        format.append("]");
        return new BettingEntity(5,
                builder.toString().trim(),
                context.getResources().getString(R.string.lottery_lucky_number),
                selectedCount,
                format.toString());
    }

    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.size();
    }

    public String getSelectedNumbers() {
        StringBuilder builder = new StringBuilder();
        // For type 1 this returns doubled labels such as "11 44". For type 3 it returns an empty
        // string.
        if (1 == type || 2 == type) {
            for (int index = 0; index < selected.length; index++) {
                if (selected[index]) {
                    builder.append(numbers.get(index));
                    builder.append(" ");
                }
            }
        }
        return builder.toString().trim();
    }

    @Override
    public void onBindViewHolder(@NonNull final NumberSelectHolder holder, int position) {
        holder.numberText.setText(numbers.get(position));
        if (selected[position]) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.container.setBackgroundResource(R.drawable.bg_circle_accent);
            // The extra text view is shown only for type 3, and its colour follows the selection
            // state.
            if (3 == type) {
                holder.extraText.setVisibility(View.VISIBLE);
                holder.extraText.setTextColor(context.getResources().getColor(R.color.White));
            } else {
                holder.extraText.setVisibility(View.GONE);
            }
        } else {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
            holder.container.setBackgroundResource(R.drawable.bg_circle_primary);
            if (3 == type) {
                holder.extraText.setVisibility(View.VISIBLE);
                holder.extraText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
            } else {
                holder.extraText.setVisibility(View.GONE);
            }
        }
        // The listener is attached only once per holder, because holders are recycled. It reads
        // the adapter position at tap time, so it follows the row the holder currently shows.
        if (!holder.container.hasOnClickListeners()) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (selected[holder.getAdapterPosition()]) {
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
                        holder.container.setBackgroundResource(R.drawable.bg_circle_primary);
                        if (3 == type) {
                            holder.extraText.setTextColor(context.getResources().getColor(R.color.DarkGreyT80));
                        }
                    } else {
                        // onItemSelected fires only when a number goes from unselected to
                        // selected, and it fires before the flag flips. The listener therefore
                        // still sees the old state.
                        if (listener != null) {
                            listener.onItemSelected(holder.getAdapterPosition());
                        }
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                        holder.container.setBackgroundResource(R.drawable.bg_circle_accent);
                        if (3 == type) {
                            holder.extraText.setTextColor(context.getResources().getColor(R.color.White));
                        }
                    }
                    // The flag is toggled after the colours are set directly on the holder, so no
                    // rebind is needed. The count is then sent to the listener.
                    selected[holder.getAdapterPosition()] = !selected[holder.getAdapterPosition()];
                    updateSelectionCount();
                }
            });
        }
    }

    @NonNull
    @Override
    public NumberSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NumberSelectHolder(inflater.inflate(R.layout.select_number_item, parent, false));
    }

    public void applyBettingEntity(BettingEntity entity) {
        String message = entity.getBettingMessage();
        String[] segments;
        // A type-4 entity holds two groups separated by "#". Type 1 takes the text before "#", and
        // other types take the text after it. For example, "11 22#33" gives ["11","22"] for type 1
        // and ["33"] otherwise.
        if (4 == entity.getType()) {
            // The message holds two groups separated by "#".
            if (1 == this.type) {
                int adjusted = message.indexOf("#");
                message = message.substring(0, adjusted);
                segments = message.split(" ");
            } else {
                int adjusted = message.indexOf("#");
                message = message.substring(adjusted + 1, message.length());
                segments = message.split(" ");
            }
        } else {
            // The "*" suffixes written by getBetting are removed, so "22* 55*" splits into
            // ["22","55"].
            message = message.replace("*", "");
            segments = message.split(" ");
        }
        // Existing selections are kept, not cleared. Each segment must match one of the labels
        // exactly, because indexOf returns -1 otherwise and indexing with it throws.
        for (int index = 0; index < segments.length; index++) {
            selected[this.numbers.indexOf(segments[index])] = true;
        }
        // The count sent is the number of segments, not a recount of all selected flags.
        listener.onSelectionCountChanged(segments.length);
        notifyDataSetChanged();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void updateSelectionCount() {
        int selectedCount = 0;
        for (int index = 0; index < selected.length; index++) {
            if (selected[index]) selectedCount++;
        }
        listener.onSelectionCountChanged(selectedCount);
    }

    /**
     * Selects exactly one position and clears all the others. An excludeIndex of -1 means no
     * position is excluded. The picked index is returned, or 0 when the random result is not a
     * single value. The listener is not notified here.
     */
    public int selectRandom(int excludeIndex) {
        int[] selectedNumbers;
        if (excludeIndex == -1) {
            selectedNumbers = RandomUtils.randomUnique(0, 6, 1);
        } else {
            selectedNumbers = RandomUtils.randomUniqueExcluding(0, 6, 1, excludeIndex);
        }
        if (selectedNumbers != null && selectedNumbers.length == 1) {
            for (int index = 0; index < selected.length; index++) {
                if (selectedNumbers[0] == index) {
                    selected[index] = true;
                } else {
                    selected[index] = false;
                }
            }
            notifyDataSetChanged();
            return selectedNumbers[0];
        }
        return 0;
    }

    class NumberSelectHolder extends RecyclerView.ViewHolder {

        private SquareRelativeLayout container;
        private TextView numberText;
        private TextView extraText;

        public NumberSelectHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.select_container);
            numberText = itemView.findViewById(R.id.select_number);
            extraText = itemView.findViewById(R.id.select_number_extra);
        }
    }

    /**
     * Callback for the host. onItemSelected gets the position just tapped into selection, and
     * onSelectionCountChanged gets the number of selected positions.
     */
    public interface SelectionListener {
        void onItemSelected(int index);

        void onSelectionCountChanged(int count);
    }
}
