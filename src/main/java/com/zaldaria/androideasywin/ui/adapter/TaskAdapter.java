/*
 * Shows daily reward tasks and chooses each row's layout from GroupId. Groups 0 and 5 get a
 * scratch button without progress, groups 1 to 4 and 6 to 8 get a progress bar with a percentage,
 * and any other group or a null task hides the row. Task status 1 means done and shows the status
 * text instead of the button. Clicks go to a DailyRewardsActivity, the only host the casts accept,
 * which opens the scratch dialog, handles an unfinished task by group, or claims the bonus.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.UserTask;
import com.zaldaria.androideasywin.ui.activity.DailyRewardsActivity;
import com.zaldaria.androideasywin.util.ScreenUtils;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<UserTask> tasks;

    public TaskAdapter(Context context, List<UserTask> tasks){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tasks = tasks;
    }
    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates item_dailyreward_task; one view type serves all groups.
        return new TaskViewHolder(inflater.inflate(R.layout.item_dailyreward_task, parent, false));
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setTasks(List<UserTask> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tasks.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        UserTask task = this.tasks.get(position);
        if(task != null) {
            // Set back to visible first, because a recycled holder may have been hidden by an
            // earlier null task or unknown group.
            holder.layout.setVisibility(View.VISIBLE);
            holder.titleText.setText(task.task_name);
            holder.descText.setText(task.desc);
            // On screens under 500 by 1000, in the units ScreenUtils returns, the progress bar is
            // narrowed to 135 dp converted to pixels. Other sizes keep the layout width.
            if (ScreenUtils.getScreenWidth(this.context) < 500 && ScreenUtils.getScreenHeight(this.context) < 1000) {
                ViewGroup.LayoutParams params = holder.progressBar.getLayoutParams();
                params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        135, this.context.getResources().getDisplayMetrics());
                holder.progressBar.setLayoutParams(params);
            }
            switch (task.GroupId) {
                case 0:
                case 5:
                    holder.progressLayout.setVisibility(View.GONE);
                    // A finished scratch task shows only the status text.
                    if(1 == task.status) {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.actionButton.setVisibility(View.GONE);
                    } else {
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.GONE);
                        // Style and label are set on every bind, so a row recycled from a progress
                        // task loses its red withdraw look.
                        holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_button));
                        holder.actionButton.setTextColor(context.getResources().getColor(R.color.colorText));
                        holder.actionButton.setText(context.getResources().getText(R.string.click_to_scratch));
                        // Clearing first makes the check below pass, so the scratch listener
                        // always replaces one left from the progress branch.
                        holder.actionButton.setOnClickListener(null);
                        if(!holder.actionButton.hasOnClickListeners()){
                            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // -1 equals RecyclerView.NO_POSITION. The task_id is read at
                                    // click time from the current row.
                                    if(-1 == holder.getAdapterPosition()) return;;
                                    ((DailyRewardsActivity)context).showScratchDialog(
                                            tasks.get(holder.getAdapterPosition()).task_id
                                    );
                                }
                            });
                        }
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    // The max is set before the progress because setProgress clamps to the current
                    // max. The percentage below uses integer division, so 3 of 4 gives 75% and 2
                    // of 3 gives 66%.
                    holder.progressBar.setMax(task.total);
                    holder.progressBar.setProgress(task.cur_num);
                    // Progress above the total is capped at 100%. A total of 0 is also shown as
                    // 100%.
                    if(task.cur_num > task.total || task.total == 0)

                        holder.percentText.setText("100%");
                    else holder.percentText.setText(
                            String.valueOf(task.cur_num * 100 / task.total) + "%");
                    // A completed progress task shows the status text and a plain colorText2
                    // percentage.
                    if(1 == task.status) {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.actionButton.setVisibility(View.GONE);
                        holder.percentText.setTextColor(context.getResources().getColor(R.color.colorText2));
                    } else {
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.GONE);
                        // An unfinished task gets a red withdraw button whose click calls
                        // handleTaskClick with the GroupId. A task at or over its total gets a
                        // blue lock_it button whose click calls claimBonus with the task_id.
                        if (task.cur_num < task.total) {
                            holder.percentText.setTextColor(context.getResources().getColor(R.color.colorText2));
                            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_red_button));
                            holder.actionButton.setTextColor(Color.WHITE);
                            holder.actionButton.setText(context.getResources().getText(R.string.withdraw));
                        } else {
                            holder.percentText.setTextColor(context.getResources().getColor(R.color.colorText5));
                            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_button));
                            holder.actionButton.setTextColor(context.getResources().getColor(R.color.colorText));
                            holder.actionButton.setText(context.getResources().getText(R.string.lock_it));
                        }
                        // The listener is attached again on each bind, and it re-reads the task at
                        // click time instead of using the task captured at bind.
                        holder.actionButton.setOnClickListener(null);
                        if(!holder.actionButton.hasOnClickListeners()){
                            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(-1 == holder.getAdapterPosition()) return;
                                    // The same cur_num against total test as at bind picks the
                                    // action, but on the list as it is at click time.
                                    if (tasks.get(holder.getAdapterPosition()).cur_num < tasks.get(holder.getAdapterPosition()).total) {
                                        ((DailyRewardsActivity) context).handleTaskClick(tasks.get(holder.getAdapterPosition()).GroupId);
                                    } else {
                                        ((DailyRewardsActivity) context).claimBonus(tasks.get(holder.getAdapterPosition()).task_id);
                                    }
                                }
                            });
                        }
                    }
                    break;
                default:
                    // Unknown groups hide the row but leave its earlier contents in place.
                    holder.layout.setVisibility(View.GONE);
                    break;
            }
        } else holder.layout.setVisibility(View.GONE);
    }
    static class TaskViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout layout, progressLayout;
        private TextView titleText, percentText, descText, statusText;
        private Button actionButton;
        private ProgressBar progressBar;

        TaskViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.itemLayout);
            titleText = itemView.findViewById(R.id.titleText);
            progressLayout = itemView.findViewById(R.id.progressLayout);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentText = itemView.findViewById(R.id.percentText);
            descText = itemView.findViewById(R.id.descText);
            statusText = itemView.findViewById(R.id.statusText);
            actionButton = itemView.findViewById(R.id.actionButton);
        }
    }
}
