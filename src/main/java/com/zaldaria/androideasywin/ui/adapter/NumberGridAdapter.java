/*
 * Shows the numbers 01 to 36 as a grid of toggleable cells and keeps the chosen labels in one
 * selection list. A tap flips the cell's colors and adds or removes its label, then hands the
 * whole list to OnNumberSelectListener.onSelectionChanged; onItemSelected fires first, and only
 * when a number is being added. clearSelection, deselect and selectNumbers change the list from
 * outside and rebind the grid. selectNumbers also passes its result to the hosting
 * SevenOutOf36Activity. setOnSelectListener must be called before the first tap or
 * notifySelectionChanged, since both call onSelectionChanged without a null check.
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
import com.zaldaria.androideasywin.ui.activity.SevenOutOf36Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class NumberGridAdapter extends RecyclerView.Adapter<NumberGridAdapter.NumberViewHolder>{
    private Context context;
    /**
     * Holds the zero-padded labels ("07", not "7"), so membership tests compare directly against
     * numberLabels entries.
     */
    private List<String> selectedNumbers;
    /**
     * Index i holds the label of number i + 1, so grid position 4 shows "05".
     */
    private String[] numberLabels;
    private LayoutInflater inflater;
    private OnNumberSelectListener selectListener;

    public NumberGridAdapter(Context context, List<String> selectedNumbers) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        numberLabels = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
                "13", "14", "15", "16", "17", "18", "19", "20",
                "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
                "31", "32", "33", "34", "35", "36"};
        // A null argument becomes a fresh empty list; otherwise the caller's list is kept as given
        // and sees every change.
        if (selectedNumbers == null) this.selectedNumbers = new ArrayList<>();
        else this.selectedNumbers = selectedNumbers;
    }

    public void clearSelection() {
        selectedNumbers.clear();
        notifyDataSetChanged();
    }

    /**
     * pos is the 0-based grid position, so deselect(4) removes "05" from the selection.
     */
    public void deselect(int pos) {
        for (int i = 0; i < selectedNumbers.size(); i++) {
            if (selectedNumbers.contains(numberLabels[pos])) selectedNumbers.remove(numberLabels[pos]);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NumberViewHolder viewHolder = new NumberViewHolder(inflater.inflate(R.layout.item_number_damo, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
        //设置号码
        holder.numberText.setText(numberLabels[position]);

        //设置选择状态
        if (selectedNumbers.contains(numberLabels[position])) {
            holder.container.setBackgroundResource(R.drawable.bg_selected_blue);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_selected_white);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.text_unselected));
        }

        // The listener is attached once per holder and reads the label from the holder's text view
        // at tap time. It therefore follows whatever number the recycled holder is bound to.
        if (!holder.container.hasOnClickListeners()) {
            //单击监听
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断当前号码是否被选择
                    if (selectedNumbers.contains(holder.numberText.getText().toString())) {
                        holder.container.setBackgroundResource(R.drawable.bg_selected_white);
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.text_unselected));
                        selectedNumbers.remove(holder.numberText.getText().toString());
                    } else {
                        // getAdapterPosition gives the holder's current position, which matches
                        // the label being selected.
                        if (selectListener != null) selectListener.onItemSelected(holder.getAdapterPosition());

                        holder.container.setBackgroundResource(R.drawable.bg_selected_blue);
                        holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                        selectedNumbers.add(holder.numberText.getText().toString());
                    }

                    selectListener.onSelectionChanged(selectedNumbers);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (numberLabels == null) return 0;
        else return numberLabels.length;
    }

    /**
     * 选择数字单次回调
     */
    public interface OnNumberSelectListener {

        /**
         * 选择单次改变时回调
         * @param position 当前改变的位置
         */
        void onItemSelected(int position);

        /**
         * Receives the live selection list itself after each tap, not a snapshot.
         */
        void onSelectionChanged(List<String> selectedNumbers);
    }

    /**
     * 设置选择单次回调监听
     */
    public void setOnSelectListener(OnNumberSelectListener listener) {
        selectListener = listener;
    }

    /**
     * 通知选择状态发生改变
     */
    public void notifySelectionChanged() {
        selectListener.onSelectionChanged(selectedNumbers);
    }

    /**
     * 生成号码
     */
    public void selectNumbers(List<String> params) {
        // params.get(0) must parse as an integer, or parseInt throws NumberFormatException. Each
        // returned value v is used as a 1-based number: v = 7 selects numberLabels[6], "07". v
        // must lie in 1 to 36 for that index to exist.
        int[] selectArray = RandomUtils.randomUniqueExcluding(1, 37, 6, Integer.parseInt(params.get(0)));
        // A null result leaves the current selection and the grid untouched.
        if (selectArray != null) {
            selectedNumbers.clear();
            for (int i = 0; i < selectArray.length; i++) {
                selectedNumbers.add(numberLabels[selectArray[i]-1]);
            }
            // The step after this casts context to SevenOutOf36Activity, so using this method from
            // any other context throws ClassCastException.
            notifyDataSetChanged();
            ((SevenOutOf36Activity) context).updateDanTuoCount(params, selectedNumbers, true);
        }
    }

    /**
     * Caches the cell's container, which takes the selected or unselected background, and its
     * number text.
     */
    class NumberViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private SquareRelativeLayout container;

        public NumberViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            numberText = itemView.findViewById(R.id.number_text);
        }
    }
}
