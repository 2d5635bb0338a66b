/*
 * Shows a grid of 36 two-digit numbers that the user toggles, and turns the chosen set into a bet.
 * The selected list is shared with the context, which must be a SevenOutOf36Activity; every change
 * from a tap or from randomPick is reported through updateSelection. createBetting sorts the
 * selection and prices it as the number of 7-number combinations it holds, returning null when
 * fewer than 7 are picked.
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
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.activity.SevenOutOf36Activity;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NumberSelectAdapter2 extends RecyclerView.Adapter<NumberSelectAdapter2.NumberViewHolder> {
	
	private Context context;
	
	private List<String> selected = new ArrayList<>();
	
	/**
	 * Static, so it is shared by every instance and reassigned with the same values by each
	 * constructor; cells index it by position.
	 */
	public static String[] NUMBERS;
	
	private LayoutInflater inflater;
	
	public NumberSelectAdapter2(Context context, List<String> selected) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		NUMBERS =
			new String[]{"01",
				"02",
				"03",
				"04",
				"05",
				"06",
				"07",
				"08",
				"09",
				"10",
				"11",
				"12",
				"13",
				"14",
				"15",
				"16",
				"17",
				"18",
				"19",
				"20",
				"21",
				"22",
				"23",
				"24",
				"25",
				"26",
				"27",
				"28",
				"29",
				"30",
				"31",
				"32",
				"33",
				"34",
				"35",
				"36"
			};
		// A list passed in is kept and edited in place, so the caller sees the same selection.
		if (null == selected)
			this.selected = new ArrayList<>();
		else
			this.selected = selected;
	}


	public void clearSelection() {
		selected.clear();
		notifyDataSetChanged();
	}

	public BettingEntity createBetting() {
		StringBuilder sb = new StringBuilder();

		// Sorts the selection itself in place by numeric value, so "03" comes before "12".
		Collections.sort(selected, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
			}
		});
		for (int i = 0; i < selected.size(); i++) {
			sb.append(selected.get(i));
			sb.append(" ");
		}
		// Fewer than 7 picks gives 0 and no bet. Picking 01 to 07 gives the text "01 02 03 04 05
		// 06 07", the list "[01,02,03,04,05,06,07]" and 1 combination.
		if (combinations(selected.size()) == 0)
			return null;
		return new BettingEntity(301,
			sb.toString().trim(),
			"普通投注",
			combinations(selected.size()),
			"[" + sb.toString().trim().replace(" ", ",") + "]");
	}

	public int combinations(long n) {
		// Computes n choose 7 from factorials. For n=8 this is 40320/(5040*1)=8. For n below 7,
		// n-7 is negative, so factorial returns 1 and integer division gives 0; for 6, 720/5040=0.
		// Taps cap the selection at 20, and 20! still fits in a long, giving 77520.
		return (int) (factorial(n) / (factorial(7) * factorial(n - 7)));

	}

	public long factorial(long num) {
		long result = 1;
		// Returns 1 for 0 and for any negative num, because the loop never runs.
		for (int factor = 1; factor <= num; factor++) {
			result *= factor;
		}
		return result;
	}

	@Override
	public void onBindViewHolder(@NonNull final NumberViewHolder holder, int position) {

		holder.numberText.setText(NUMBERS[position]);

		if (selected.contains(NUMBERS[position])) {
			holder.squareLayout.setBackgroundResource(R.drawable.lotto_number_selected);
			holder.numberText.setTextColor(context.getResources().getColor(R.color.whiteColor));
		} else {
			holder.squareLayout.setBackgroundResource(R.drawable.lotto_number_unselected);
			holder.numberText.setTextColor(context.getResources().getColor(R.color.lotto_color_red2));
		}
		
		if (!holder.squareLayout.hasOnClickListeners()) {
			holder.squareLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The cell's text, not its position, identifies the number, so a listener
					// attached once keeps working when the holder is rebound to another cell.
					if (selected.contains(holder.numberText.getText().toString())) {
						holder.squareLayout.setBackgroundResource(R.drawable.lotto_number_unselected);
						holder.numberText.setTextColor(context.getResources().getColor(R.color.lotto_color_red2));
						selected.remove(holder.numberText.getText().toString());
						((SevenOutOf36Activity) context).updateSelection(selected);
					} else {
						// A number is added only while 19 or fewer are picked, so a tap raises the
						// selection to at most 20; otherwise the toast shows.
						if (selected.size() <= 19) {
							holder.squareLayout.setBackgroundResource(R.drawable.lotto_number_selected);
							holder.numberText.setTextColor(context.getResources().getColor(R.color.whiteColor));
							selected.add(holder.numberText.getText().toString());
							((SevenOutOf36Activity) context).updateSelection(selected);
						} else {
							Toast.makeText(context, "最多选中20个", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return NUMBERS == null ? 0 : NUMBERS.length;
	}
	
	@NonNull
	@Override
	public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.list_number_select_item, parent, false);
		return new NumberViewHolder(itemView);
	}

	public void randomPick() {
		// Each value v returned is used as a 1-based index and picks NUMBERS[v-1]. A null result
		// leaves the selection unchanged.
		int[] ran = RandomUtils.randomUnique(1, 37, 7);
		if (ran != null) {
			selected.clear();
			for (int i = 0; i < ran.length; i++) {
				selected.add(NUMBERS[ran[i] - 1]);
			}
			notifyDataSetChanged();
			((SevenOutOf36Activity) context).updateSelection(selected);
		}
	}

	class NumberViewHolder extends RecyclerView.ViewHolder {

		private SquareRelativeLayout squareLayout;
		private TextView numberText;
		
		public NumberViewHolder(View rootView) {
			super(rootView);
			
			squareLayout = rootView.findViewById(R.id.layout_in_list_number_item);
			numberText = rootView.findViewById(R.id.text_in_list_number_item);
		}
	}
}
