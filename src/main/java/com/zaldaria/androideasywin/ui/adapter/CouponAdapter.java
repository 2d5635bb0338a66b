/*
 * Binds coupons into rows that show a title and a name split from one name string, the expiry, and
 * either a status or a pick icon. The showUse flag, fixed at construction, picks the mode. When it
 * is true, each row shows the check icon and a tap opens RechargeActivity with that coupon's id.
 * When it is false, the row shows its status text and has no click action.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.Coupon;
import com.zaldaria.androideasywin.ui.activity.RechargeActivity;

import java.util.List;

/**
 * 优惠码列表适配器
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private List<Coupon> coupons;
	
	private boolean showUse;
	
	public CouponAdapter(Context context, List<Coupon> coupons, boolean showUse) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.coupons = coupons;
		this.showUse = showUse;
	}
	
	@Override
	public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
		Coupon coupon = coupons.get(position);

		if (null != coupon) {

			// The name is split on a double space: the first part becomes the name and the second
			// the title. A name with no double space gives one part and leaves both views
			// unchanged.
			String[] temp = coupon.name.split("  ");
			if (temp.length >= 2) {
				holder.titleText.setText(temp[1]);
				holder.nameText.setText(temp[0]);
			}

			holder.expireText.setText(String.format(context.getResources().getString(R.string.coupon_list_expire),
				coupon.expired_at));

			if (showUse) {
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.statusText.setText("");
				// Attached once per holder and reads the position at click time; NO_POSITION drops
				// clicks on rows that are being removed.
				if (!holder.itemView.hasOnClickListeners()) {
					holder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
							Intent intent = new Intent(context, RechargeActivity.class);
							intent.putExtra("couponId", coupons.get(holder.getAdapterPosition()).id);
							context.startActivity(intent);
						}
					});
				}
			} else {
				holder.statusText.setText(coupon.status_text);
				holder.checkIcon.setVisibility(View.GONE);

				// Status 3 is grayed and every other status is blue. Both branches set a color, so
				// a recycled row never keeps the other one.
				if (coupon.status == 3)
					holder.statusText.setTextColor(context.getResources().getColor(R.color.grayColor));
				else
					holder.statusText.setTextColor(context.getResources().getColor(R.color.normalBlue));
			}
		}
	}
	
	@NonNull
	@Override
	public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.list_coupon_item, parent, false);
		return new CouponViewHolder(itemView);
	}
	
	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		// Null counts as empty; otherwise the count equals the list size.
		return coupons == null ? 0 : (coupons.size() == 0 ? 0 : coupons.size());
	}
	
	static class CouponViewHolder extends RecyclerView.ViewHolder {
		
		private TextView titleText;
		private TextView expireText;
		private TextView nameText;
		private TextView statusText;
		private ImageView checkIcon;
		
		CouponViewHolder(View rootView) {
			super(rootView);

			titleText = rootView.findViewById(R.id.coupon_item_title);
			expireText = rootView.findViewById(R.id.coupon_item_expire);
			nameText = rootView.findViewById(R.id.coupon_item_name);
			statusText = rootView.findViewById(R.id.coupon_item_status);
			checkIcon = rootView.findViewById(R.id.coupon_choose_check);
		}
	}
}
