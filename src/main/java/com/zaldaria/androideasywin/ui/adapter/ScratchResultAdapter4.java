/*
 * Fills a list of scratch-card results, one row per ScratchResult, each with three symbol icons
 * and a prize amount. A row's num string holds three "#"-separated values that choose its icons.
 * Its prize goes into a short or a long text view depending on length. The revealed flag, set by
 * reveal and cleared by setResults, decides whether a winning row showing a "7" gets the highlight
 * color and badge.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.ScratchResult;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

/**
 * 刮刮尼提示框适配器
 */
public class ScratchResultAdapter4 extends BaseAdapter {

	private Context context;
	private List<ScratchResult> results;
	private LayoutInflater inflater;
	/**
	 * Stays false until reveal or setRevealed(true) is called. setResults puts it back to false,
	 * so a new set of results starts without highlights.
	 */
	private boolean revealed=false;
	
	public ScratchResultAdapter4(Context context, List<ScratchResult> results) {
		this.context = context;
		this.results = results;
		inflater = LayoutInflater.from(context);
	}

	public void setResults(List<ScratchResult> results){
		revealed=false;
		this.results = results;
		notifyDataSetChanged();
	}
	
	/**
	 * Only stores the flag. Unlike reveal it does not call notifyDataSetChanged, so rows already
	 * on screen change on their next redraw.
	 */
	public void setRevealed(boolean revealed){
		this.revealed=revealed;
	}
	
	public void reveal(){
		revealed=true;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// results must be non-null, since its size is read directly.
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is given. The ViewHolder is kept in the
		// view's tag, so later binds skip the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(2131427572,parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Prize strings longer than 4 characters go to longPrize and the others to shortPrize, and
		// the unused view is blanked. For example, "500" goes to shortPrize and "10000" (5
		// characters) to longPrize. The length is checked before thousands formatting.
		if (results.get(position).prize.length() > 4) {
			holder.longPrize.setText(ApiUrls.currencySymbol + " "+ NumberFormatUtils.formatThousands(results.get(position).prize));
			holder.shortPrize.setText("");
		} else {
			holder.shortPrize.setText(ApiUrls.currencySymbol + " "+ NumberFormatUtils.formatThousands(results.get(position).prize));
			holder.longPrize.setText("");
		}
		// Color and badge are reset on every bind, because a recycled view may still show an
		// earlier row's highlight.
		holder.shortPrize.setTextColor(context.getResources().getColor(2131034265));
		holder.longPrize.setTextColor(context.getResources().getColor(2131034265));
		holder.winBadge.setVisibility(View.GONE);
		// Icons are set only when num splits into exactly three parts. Values "1" to "9" each pick
		// a drawable; any other value leaves that icon as the view already had it.
		String[] nums = results.get(position).num.split("#");
		if (nums.length == 3) {
			if ("1".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165484));
			} else if ("2".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165485));
			}else if ("3".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165486));
			}else if ("4".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165487));
			}else if ("5".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165488));
			}else if ("6".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165489));
			}else if ("7".equals(nums[0])) {
				// A "7" in a winning row after reveal uses a second drawable and turns on the
				// highlight. Any of the three positions can do this, and a later "7" in the same
				// row only sets the same state again.
				if(this.revealed && this.results.get(position).winning){
					holder.shortPrize.setTextColor(context.getResources().getColor(2131034240));
					holder.longPrize.setTextColor(context.getResources().getColor(2131034240));
					holder.winBadge.setVisibility(View.VISIBLE);
					holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165491));
				}else{
					holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165490));
				}
			} else if ("8".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165492));
			} else if ("9".equals(nums[0])) {
				holder.firstIcon.setImageDrawable(context.getResources().getDrawable(2131165493));
			}
			// Second position, mapped the same way as the first.
			if ("1".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165484));
			} else if ("2".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165485));
			}else if ("3".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165486));
			}else if ("4".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165487));
			}else if ("5".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165488));
			}else if ("6".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165489));
			}else if ("7".equals(nums[1])) {
				if(this.revealed && this.results.get(position).winning){
					holder.shortPrize.setTextColor(context.getResources().getColor(2131034240));
					holder.longPrize.setTextColor(context.getResources().getColor(2131034240));
					holder.winBadge.setVisibility(View.VISIBLE);
					holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165491));
				}else{
					holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165490));
				}
			} else if ("8".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165492));
			}else if ("9".equals(nums[1])) {
				holder.secondIcon.setImageDrawable(context.getResources().getDrawable(2131165493));
			}
			// Third position, mapped the same way.
			if ("1".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165484));
			} else if ("2".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165485));
			}else if ("3".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165486));
			}else if ("4".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165487));
			}else if ("5".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165488));
			}else if ("6".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165489));
			}else if ("7".equals(nums[2])) {
				if(this.revealed && this.results.get(position).winning){
					holder.shortPrize.setTextColor(context.getResources().getColor(2131034240));
					holder.longPrize.setTextColor(context.getResources().getColor(2131034240));
					holder.winBadge.setVisibility(View.VISIBLE);
					holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165491));
				}else{
					holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165490));
				}
			} else if ("8".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165492));
			} else if ("9".equals(nums[2])) {
				holder.thirdIcon.setImageDrawable(context.getResources().getDrawable(2131165493));
			}
		}
		return convertView;
	}

	/**
	 * Holds the six child views of one row, found once per inflated view.
	 */
	static class ViewHolder {
		private ImageView firstIcon, secondIcon, thirdIcon;
		private TextView shortPrize, longPrize;
		private ImageView winBadge;

		ViewHolder(View view) {
			firstIcon = (ImageView) view.findViewById(R.id.item_prompter_first);
			secondIcon = (ImageView) view.findViewById(R.id.item_prompter_second);
			thirdIcon = (ImageView) view.findViewById(R.id.item_prompter_third);
			shortPrize = (TextView) view.findViewById(R.id.item_scratch_result_short);
			longPrize = (TextView) view.findViewById(R.id.item_scratch_result_long);
			winBadge=(ImageView) view.findViewById(R.id.imgv_prize_badge);
		}
	}
}
