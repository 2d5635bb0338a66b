/*
 * Lists lottery bet records with a footer row, showing each record's name, time, stake and prize,
 * and opens a details screen for some records. As in the other footer lists, one extra slot is
 * counted at the end. The footer is type 2 and records are type 1, and the footer state comes from
 * type. The adapter is declared with a raw holder type, so onBindViewHolder casts each holder to
 * the class built for its type.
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
import com.zaldaria.androideasywin.data.entity.RecordList;
import com.zaldaria.androideasywin.ui.activity.LottoRecordDetailsActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

/**
 * 彩票投注记录适配器
 */
public class RecordListAdapter extends RecyclerView.Adapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<RecordList> records;
	/**
	 * Forwarded to FooterViewHolder.updateState; setType redraws all rows.
	 */
	private String type = "1"; // 列表底部状态
	
	public RecordListAdapter(Context context, List<RecordList> records) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.records = records;
		
	}
	
	public void setRecords(List<RecordList> records) {
		this.records = records;
		notifyDataSetChanged();
	}
	
	public void setType(String type) {
		this.type = type;
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int position) {
		// The last slot is the footer: with 4 records the count is 5, so position 4 returns 2.
		if (position + 1 == getItemCount()) {
			return 2;
		} else {
			return 1;
		}
	}
	
	@Override
	public int getItemCount() {
		// Unlike CapitalLogsAdapter, an empty list still gives 1, so the footer shows on its own;
		// only null gives 0.
		return records == null ? 0 : records.size() + 1;
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		if (1 == viewType) {
			RecordViewHolder vh = (RecordViewHolder) holder;
			RecordList record = records.get(position);

			if (null != record) {

				vh.nameText.setText(record.lottery_name);
				vh.timeText.setText(record.time);

				// The currency symbol is put before the formatted stake, and the result fills the
				// record_amount_text template.
				String amount =
					ApiUrls.currencySymbol + NumberFormatUtils.formatLongAmount(record.amount);
				vh.amountText
					.setText(String.format(context.getResources().getString(R.string.record_amount_text), amount));

				// Status 2 puts the prize in prizeText behind a "+" and the currency symbol. Any
				// other status puts the same prize string in noPrizeText and clears the other two,
				// so a recycled row never shows both.
				if (record.status == 2) {
					vh.prizeText.setText(record.prize);
					vh.plusSignText.setText("+" + ApiUrls.currencySymbol);
					vh.noPrizeText.setText("");
				} else {
					vh.prizeText.setText("");
					vh.plusSignText.setText("");
					vh.noPrizeText.setText(record.prize);
				}

				// A prize over 15 characters shrinks the prize and its sign.
				// getDimensionPixelOffset gives whole pixels, which setTextSize takes as px.
				if (record.prize.length() > 15) {
					vh.prizeText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.smallerText));
					vh.plusSignText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.smallerText));
				} else {
					vh.prizeText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.normalText));
					vh.plusSignText
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.normalText));
				}

				if (!vh.itemView.hasOnClickListeners()) {
					vh.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (vh.getAdapterPosition() == RecyclerView.NO_POSITION) return;
							com.orhanobut.logger.Logger.d(" pos : " + vh.getAdapterPosition() + "    id:  " + records.get(vh.getAdapterPosition()).lottery_id);
							// Only records with a lottery_id below 60 open
							// LottoRecordDetailsActivity, with project_id passed as
							// "details_order_id". Taps on other records are logged and otherwise
							// ignored.
							if (records.get(vh.getAdapterPosition()).lottery_id < 60) {
								Intent intent = new Intent(context, LottoRecordDetailsActivity.class);
								intent.putExtra("details_order_id",
									records.get(vh.getAdapterPosition()).project_id);
								context.startActivity(intent);
							}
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
			View itemView = inflater.inflate(R.layout.list_record_item, parent, false);
			return new RecordViewHolder(itemView);
		}
	}
	
	static class RecordViewHolder extends RecyclerView.ViewHolder {
		
		private TextView nameText;
		private TextView timeText;
		private TextView amountText;
		private TextView plusSignText;
		private TextView noPrizeText;
		private TextView prizeText;
		
		RecordViewHolder(View rootView) {
			super(rootView);
			nameText = rootView.findViewById(R.id.record_item_name);
			timeText = rootView.findViewById(R.id.record_item_time);
			amountText = rootView.findViewById(R.id.record_item_amount);
			plusSignText = rootView.findViewById(R.id.record_item_plus_sign);
			noPrizeText = rootView.findViewById(R.id.record_item_no_prize);
			prizeText = rootView.findViewById(R.id.record_item_prize);
		}
	}
}
