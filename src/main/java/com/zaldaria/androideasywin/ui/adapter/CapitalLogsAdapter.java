/*
 * Lists account balance entries followed by one footer row, and opens a detail screen for a tapped
 * entry. getItemCount adds a slot for the footer and getItemViewType marks the last slot as type
 * 2. onCreateViewHolder and onBindViewHolder branch on that type to build and fill either an entry
 * row or a footer, whose state comes from type.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.CapitalLogs;
import com.zaldaria.androideasywin.ui.activity.CapitalDetailsActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 账户余额流水列表适配器
 */
public class CapitalLogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private Context context;
	private LayoutInflater inflater;
	private List<CapitalLogs> logs;
	/**
	 * Passed to FooterViewHolder.updateState when the footer is bound; setType redraws all rows so
	 * the footer picks up the new value.
	 */
	private String type = "1"; // 列表底部状态
	
	public CapitalLogsAdapter(Context context, List<CapitalLogs> logs) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.logs = logs;
	}
	
	public void setLogs(List<CapitalLogs> logs) {
		this.logs = logs;
		
		notifyDataSetChanged();
	}
	
	public void setType(String type) {
		this.type = type;
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		// Adds one slot for the footer only when there is at least one entry: an empty or null
		// list gives 0 and no footer, while 5 entries give 6 items.
		return logs == null ? 0 : (logs.size() == 0 ? 0 : logs.size() + 1);
	}
	
	@Override
	public int getItemViewType(int position) {
		// The last slot is the footer: with 5 entries the count is 6, so position 5 returns 2 and
		// positions 0 to 4 return 1.
		if (position + 1 == getItemCount()) {
			return 2;
		} else {
			return 1;
		}
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		if (1 == viewType) {
			CapitalLogs data = logs.get(position);

			if (null != data) {
				CapitalLogViewHolder vh = (CapitalLogViewHolder) holder;

				vh.titleText.setText(data.deal_type_desc);
				vh.timeText.setText(data.order_time);

				// Any minus sign marks a debit, shown in red with a "-" prefix, and every "-" is
				// stripped before formatting, so "-12.50" is formatted as "12.50". Other amounts
				// get a "+" prefix and blue.
				if (data.deal_money.contains("-")) {
					vh.signText.setText("-" + ApiUrls.currencySymbol);
					vh.signText.setTextColor(context.getResources().getColor(R.color.red6));

					vh.amountText
						.setText(NumberFormatUtils.formatStringAmount(data.deal_money.replaceAll("-", "")));
					vh.amountText.setTextColor(context.getResources().getColor(R.color.red6));
				} else {
					vh.signText.setText("+" + ApiUrls.currencySymbol);
					vh.signText.setTextColor(context.getResources().getColor(R.color.normalBlue));

					vh.amountText.setText(NumberFormatUtils.formatStringAmount(data.deal_money));
					vh.amountText.setTextColor(context.getResources().getColor(R.color.normalBlue));
				}

				// A string longer than 15 characters, sign included, switches both views to the
				// smaller size. Both branches set a size, so a recycled row never keeps the other
				// one.
				if (data.deal_money.length() > 15) {
					vh.signText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.smallerText));
					vh.amountText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.smallerText));
				} else {
					vh.signText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.normalText));
					vh.amountText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.normalText));
				}

				if (!vh.itemView.hasOnClickListeners()) {
					vh.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// -1 is RecyclerView.NO_POSITION. The entry is read at click time, so
							// the listener, attached once per holder, follows later data changes;
							// it travels under "details_obj" to CapitalDetailsActivity.
							if (-1 == vh.getAdapterPosition()) return;
							Intent intent = new Intent(context, CapitalDetailsActivity.class);
							intent.putExtra("details_obj", (Serializable)logs.get(vh.getAdapterPosition()));
							context.startActivity(intent);
						}
					});
				}
			}
		} else {
			FooterViewHolder footerVH = (FooterViewHolder) holder;
			footerVH.updateState(type);
		}
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (2 == viewType) {
			View footerView = inflater.inflate(R.layout.layout_footer_view, parent, false);
			return new FooterViewHolder(footerView);
		} else {
			View itemView = inflater.inflate(R.layout.list_capital_item, parent, false);
			return new CapitalLogViewHolder(itemView);
		}
	}
	
	static class CapitalLogViewHolder extends RecyclerView.ViewHolder {
		
		private TextView titleText;
		private TextView timeText;
		private TextView signText;
		private TextView amountText;
		
		CapitalLogViewHolder(View rootView) {
			super(rootView);
			titleText = rootView.findViewById(R.id.capital_item_title);
			timeText = rootView.findViewById(R.id.capital_item_time);
			signText = rootView.findViewById(R.id.capital_item_amount_sign);
			amountText = rootView.findViewById(R.id.capital_item_amount);
		}
		
	}
	
}
