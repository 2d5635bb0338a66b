/*
 * Lists record tickets as rows of up to six number balls plus the ticket id, bet rule and
 * multiple, followed by one footer row that shows the load state. The item count is the ticket
 * count plus one; the last position has view type 2 (footer) and all others type 1, and
 * onCreateViewHolder and onBindViewHolder branch on those same codes. Balls come from splitting
 * ticket.content on single spaces. Ticket type 6 shows up to five balls and highlights those found
 * in selectedNumbers. Ticket type 5 needs at least six parts and also marks a hit from the last
 * two characters of selectedNumbers. Any other type hides all balls. setTickets and setLoadState
 * replace state and rebind every row.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.RecordTickets;

import java.util.List;

public class RecordTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Compared with 6 and 5 in onBindViewHolder to choose the ball layout; any other value shows
     * no balls.
     */
    private int ticketType;
    /**
     * Never null after construction, so contains can be called on it directly. Matching is by
     * substring: with "12 34", the ball "2" also counts as selected.
     */
    private String selectedNumbers;
    private LayoutInflater inflater;
    private List<RecordTickets> tickets;
    /**
     * Starts at "1" so the footer shows its progress bar until setLoadState is called. The value
     * is passed unchanged to FooterViewHolder.updateState.
     */
    private String loadState = "1";
    /**
     * Loaded once and shared by every ball view. selectedBackground marks numbers found in
     * selectedNumbers, hitBackground marks the type-5 hit, and defaultBackground marks the rest.
     */
    private Drawable selectedBackground, hitBackground, defaultBackground;

    public RecordTicketAdapter(Context context, int ticketType, String selectedNumbers, List<RecordTickets> tickets) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ticketType = ticketType;
        this.selectedNumbers = TextUtils.isEmpty(selectedNumbers) ? "" : selectedNumbers;
        this.tickets = tickets;

        selectedBackground = context.getResources().getDrawable(R.drawable.bg_selected_sky_blue);
        hitBackground = context.getResources().getDrawable(R.drawable.bg_selected_red);
        defaultBackground = context.getResources().getDrawable(R.drawable.bg_selected_light_blue);
    }

    /**
     * Passing null makes the list show nothing, not even the footer.
     */
    public void setTickets(List<RecordTickets> tickets) {
        this.tickets = tickets;
        notifyDataSetChanged();
    }

    public void setLoadState(String loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Otherwise 3 tickets give 4 rows: positions 0 to 2 are tickets
        // and 3 is the footer. An empty list gives just the footer.
        if (tickets == null) return 0;
        else return tickets.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, type 2; every earlier position is a ticket row,
        // type 1.
        if (position + 1 == getItemCount()) return 2;
        else return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reusing getItemViewType keeps this cast in step with the holder type chosen in
        // onCreateViewHolder.
        if (1 == getItemViewType(position)) {
            RecordViewHolder viewHolder = (RecordViewHolder) holder;

            // position is below tickets.size() here because the footer takes the last slot. A null
            // entry returns early and leaves the recycled holder showing its previous content.
            RecordTickets ticket = tickets.get(position);
            if (ticket == null) return;

            //设置彩票显示样式
            if (6 == ticketType) {
                // Null or empty content hides all six balls and still fills the id, rule and
                // multiple below.
                if (TextUtils.isEmpty(ticket.content)) {
                    viewHolder.ballView1.setVisibility(View.GONE);
                    viewHolder.ballView2.setVisibility(View.GONE);
                    viewHolder.ballView3.setVisibility(View.GONE);
                    viewHolder.ballView4.setVisibility(View.GONE);
                    viewHolder.ballView5.setVisibility(View.GONE);
                    viewHolder.ballView6.setVisibility(View.GONE);
                } else {
                    String[] numbersArray;
                    // split drops trailing empty parts but keeps inner ones, so "03  15" (two
                    // spaces) yields three parts, one of them empty. "03 15 22" yields three parts
                    // and shows balls 1 to 3.
                    numbersArray = ticket.content.split(" ");
                    // Every branch sets text and visibility for the balls it uses and hides the
                    // rest, because a recycled holder may still show a longer earlier row.
                    if (numbersArray.length == 1) {
                        viewHolder.ballView1.setText(numbersArray[0]);
                        viewHolder.ballView1.setVisibility(View.VISIBLE);

                        viewHolder.ballView2.setVisibility(View.GONE);
                        viewHolder.ballView3.setVisibility(View.GONE);
                        viewHolder.ballView4.setVisibility(View.GONE);
                        viewHolder.ballView5.setVisibility(View.GONE);
                        viewHolder.ballView6.setVisibility(View.GONE);

                        // Each visible ball gets selectedBackground when its text occurs anywhere
                        // in selectedNumbers, and defaultBackground otherwise.
                        if (selectedNumbers.contains(numbersArray[0]))
                            viewHolder.ballView1.setBackground(selectedBackground);
                        else viewHolder.ballView1.setBackground(defaultBackground);
                    } else if (numbersArray.length == 2) {
                        // Two parts fill balls 1 and 2 and hide balls 3 to 6.
                        viewHolder.ballView1.setText(numbersArray[0]);
                        viewHolder.ballView1.setVisibility(View.VISIBLE);
                        viewHolder.ballView2.setText(numbersArray[1]);
                        viewHolder.ballView2.setVisibility(View.VISIBLE);

                        viewHolder.ballView3.setVisibility(View.GONE);
                        viewHolder.ballView4.setVisibility(View.GONE);
                        viewHolder.ballView5.setVisibility(View.GONE);
                        viewHolder.ballView6.setVisibility(View.GONE);

                        if (selectedNumbers.contains(numbersArray[0]))
                            viewHolder.ballView1.setBackground(selectedBackground);
                        else viewHolder.ballView1.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[1]))
                            viewHolder.ballView2.setBackground(selectedBackground);
                        else viewHolder.ballView2.setBackground(defaultBackground);
                    } else if (numbersArray.length == 3) {
                        // Three parts fill balls 1 to 3 and hide balls 4 to 6.
                        viewHolder.ballView1.setText(numbersArray[0]);
                        viewHolder.ballView1.setVisibility(View.VISIBLE);
                        viewHolder.ballView2.setText(numbersArray[1]);
                        viewHolder.ballView2.setVisibility(View.VISIBLE);
                        viewHolder.ballView3.setText(numbersArray[2]);
                        viewHolder.ballView3.setVisibility(View.VISIBLE);

                        viewHolder.ballView4.setVisibility(View.GONE);
                        viewHolder.ballView5.setVisibility(View.GONE);
                        viewHolder.ballView6.setVisibility(View.GONE);

                        if (selectedNumbers.contains(numbersArray[0]))
                            viewHolder.ballView1.setBackground(selectedBackground);
                        else viewHolder.ballView1.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[1]))
                            viewHolder.ballView2.setBackground(selectedBackground);
                        else viewHolder.ballView2.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[2]))
                            viewHolder.ballView3.setBackground(selectedBackground);
                        else viewHolder.ballView3.setBackground(defaultBackground);
                    } else if (numbersArray.length == 4) {
                        // Four parts fill balls 1 to 4 and hide balls 5 and 6.
                        viewHolder.ballView1.setText(numbersArray[0]);
                        viewHolder.ballView1.setVisibility(View.VISIBLE);
                        viewHolder.ballView2.setText(numbersArray[1]);
                        viewHolder.ballView2.setVisibility(View.VISIBLE);
                        viewHolder.ballView3.setText(numbersArray[2]);
                        viewHolder.ballView3.setVisibility(View.VISIBLE);
                        viewHolder.ballView4.setText(numbersArray[3]);
                        viewHolder.ballView4.setVisibility(View.VISIBLE);

                        viewHolder.ballView5.setVisibility(View.GONE);
                        viewHolder.ballView6.setVisibility(View.GONE);

                        if (selectedNumbers.contains(numbersArray[0]))
                            viewHolder.ballView1.setBackground(selectedBackground);
                        else viewHolder.ballView1.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[1]))
                            viewHolder.ballView2.setBackground(selectedBackground);
                        else viewHolder.ballView2.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[2]))
                            viewHolder.ballView3.setBackground(selectedBackground);
                        else viewHolder.ballView3.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[3]))
                            viewHolder.ballView4.setBackground(selectedBackground);
                        else viewHolder.ballView4.setBackground(defaultBackground);
                    } else if (numbersArray.length >= 5) {
                        // Five or more parts show only the first five: content with seven numbers
                        // still fills balls 1 to 5, and the rest are not shown.
                        viewHolder.ballView1.setText(numbersArray[0]);
                        viewHolder.ballView1.setVisibility(View.VISIBLE);
                        viewHolder.ballView2.setText(numbersArray[1]);
                        viewHolder.ballView2.setVisibility(View.VISIBLE);
                        viewHolder.ballView3.setText(numbersArray[2]);
                        viewHolder.ballView3.setVisibility(View.VISIBLE);
                        viewHolder.ballView4.setText(numbersArray[3]);
                        viewHolder.ballView4.setVisibility(View.VISIBLE);
                        viewHolder.ballView5.setText(numbersArray[4]);
                        viewHolder.ballView5.setVisibility(View.VISIBLE);

                        viewHolder.ballView6.setVisibility(View.GONE);

                        if (selectedNumbers.contains(numbersArray[0]))
                            viewHolder.ballView1.setBackground(selectedBackground);
                        else viewHolder.ballView1.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[1]))
                            viewHolder.ballView2.setBackground(selectedBackground);
                        else viewHolder.ballView2.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[2]))
                            viewHolder.ballView3.setBackground(selectedBackground);
                        else viewHolder.ballView3.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[3]))
                            viewHolder.ballView4.setBackground(selectedBackground);
                        else viewHolder.ballView4.setBackground(defaultBackground);

                        if (selectedNumbers.contains(numbersArray[4]))
                            viewHolder.ballView5.setBackground(selectedBackground);
                        else viewHolder.ballView5.setBackground(defaultBackground);
                    } else {
                        // Reached only when split returns no parts, which happens for content made
                        // only of spaces, such as "   ". That content passes the isEmpty check
                        // above.
                        viewHolder.ballView1.setVisibility(View.GONE);
                        viewHolder.ballView2.setVisibility(View.GONE);
                        viewHolder.ballView3.setVisibility(View.GONE);
                        viewHolder.ballView4.setVisibility(View.GONE);
                        viewHolder.ballView5.setVisibility(View.GONE);
                        viewHolder.ballView6.setVisibility(View.GONE);
                    }
                }
            } else if (5 == ticketType) {
                if (TextUtils.isEmpty(ticket.content)) {
                    viewHolder.ballView1.setVisibility(View.GONE);
                    viewHolder.ballView2.setVisibility(View.GONE);
                    viewHolder.ballView3.setVisibility(View.GONE);
                    viewHolder.ballView4.setVisibility(View.GONE);
                    viewHolder.ballView5.setVisibility(View.GONE);
                    viewHolder.ballView6.setVisibility(View.GONE);
                } else {
                    String[] numbersArray;
                    numbersArray = ticket.content.split(" ");
                    if (numbersArray.length >= 6) {
                        viewHolder.ballView1.setText(numbersArray[0]);
                        viewHolder.ballView1.setVisibility(View.VISIBLE);
                        viewHolder.ballView2.setText(numbersArray[1]);
                        viewHolder.ballView2.setVisibility(View.VISIBLE);
                        viewHolder.ballView3.setText(numbersArray[2]);
                        viewHolder.ballView3.setVisibility(View.VISIBLE);
                        viewHolder.ballView4.setText(numbersArray[3]);
                        viewHolder.ballView4.setVisibility(View.VISIBLE);
                        viewHolder.ballView5.setText(numbersArray[4]);
                        viewHolder.ballView5.setVisibility(View.VISIBLE);
                        viewHolder.ballView6.setText(numbersArray[5]);
                        viewHolder.ballView6.setVisibility(View.VISIBLE);

                        //取已选号码的末尾两位
                        String hitNumbers;
                        // Takes the last two characters of selectedNumbers as the hit, so "01 05
                        // 12 20 28 33 07" gives "07". A string shorter than two characters gives
                        // "".
                        if (!TextUtils.isEmpty(selectedNumbers) && selectedNumbers.length() > 1)
                            hitNumbers = selectedNumbers.substring(selectedNumbers.length() - 2);
                        else hitNumbers = "";

                        // The hit test runs before the selected test, so a number matching both
                        // gets the red hit background and white text. Every branch sets the text
                        // color because recycled views may still carry white from an earlier hit.
                        if (hitNumbers.contains(numbersArray[0])) {
                            viewHolder.ballView1.setBackground(hitBackground);
                            viewHolder.ballView1.setTextColor(Color.WHITE);
                        } else if (selectedNumbers.contains(numbersArray[0])) {
                            viewHolder.ballView1.setBackground(selectedBackground);
                            viewHolder.ballView1.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        } else {
                            viewHolder.ballView1.setBackground(defaultBackground);
                            viewHolder.ballView1.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        }

                        if (hitNumbers.contains(numbersArray[1])) {
                            viewHolder.ballView2.setBackground(hitBackground);
                            viewHolder.ballView2.setTextColor(Color.WHITE);
                        } else if (selectedNumbers.contains(numbersArray[1])) {
                            viewHolder.ballView2.setBackground(selectedBackground);
                            viewHolder.ballView2.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        } else {
                            viewHolder.ballView2.setBackground(defaultBackground);
                            viewHolder.ballView2.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        }

                        if (hitNumbers.contains(numbersArray[2])) {
                            viewHolder.ballView3.setBackground(hitBackground);
                            viewHolder.ballView3.setTextColor(Color.WHITE);
                        } else if (selectedNumbers.contains(numbersArray[2])) {
                            viewHolder.ballView3.setBackground(selectedBackground);
                            viewHolder.ballView3.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        } else {
                            viewHolder.ballView3.setBackground(defaultBackground);
                            viewHolder.ballView3.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        }

                        if (hitNumbers.contains(numbersArray[3])) {
                            viewHolder.ballView4.setBackground(hitBackground);
                            viewHolder.ballView4.setTextColor(Color.WHITE);
                        } else if (selectedNumbers.contains(numbersArray[3])) {
                            viewHolder.ballView4.setBackground(selectedBackground);
                            viewHolder.ballView4.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        } else {
                            viewHolder.ballView4.setBackground(defaultBackground);
                            viewHolder.ballView4.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        }

                        if (hitNumbers.contains(numbersArray[4])) {
                            viewHolder.ballView5.setBackground(hitBackground);
                            viewHolder.ballView5.setTextColor(Color.WHITE);
                        } else if (selectedNumbers.contains(numbersArray[4])) {
                            viewHolder.ballView5.setBackground(selectedBackground);
                            viewHolder.ballView5.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        } else {
                            viewHolder.ballView5.setBackground(defaultBackground);
                            viewHolder.ballView5.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        }

                        if (hitNumbers.contains(numbersArray[5])) {
                            viewHolder.ballView6.setBackground(hitBackground);
                            viewHolder.ballView6.setTextColor(Color.WHITE);
                        } else if (selectedNumbers.contains(numbersArray[5])) {
                            viewHolder.ballView6.setBackground(selectedBackground);
                            viewHolder.ballView6.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        } else {
                            viewHolder.ballView6.setBackground(defaultBackground);
                            viewHolder.ballView6.setTextColor(context.getResources().getColor(R.color.blue_grey_700));
                        }
                    } else {
                        // Fewer than six parts hide every ball instead of showing a partial row.
                        viewHolder.ballView1.setVisibility(View.GONE);
                        viewHolder.ballView2.setVisibility(View.GONE);
                        viewHolder.ballView3.setVisibility(View.GONE);
                        viewHolder.ballView4.setVisibility(View.GONE);
                        viewHolder.ballView5.setVisibility(View.GONE);
                        viewHolder.ballView6.setVisibility(View.GONE);
                    }
                }
            } else {
                // Unknown ticket types hide all balls but still fill the id, rule and multiple
                // lines below.
                viewHolder.ballView1.setVisibility(View.GONE);
                viewHolder.ballView2.setVisibility(View.GONE);
                viewHolder.ballView3.setVisibility(View.GONE);
                viewHolder.ballView4.setVisibility(View.GONE);
                viewHolder.ballView5.setVisibility(View.GONE);
                viewHolder.ballView6.setVisibility(View.GONE);
            }

            // These three lines run for every ticket row, whatever its type. Appending "" turns
            // ticket_id and multiple into strings before they go into the resource format strings.
            viewHolder.ticketIdView.setText(String.format(context.getResources().getString(R.string.ticket_num), tickets.get(position).ticket_id + ""));
            viewHolder.betRuleView.setText(String.format(context.getResources().getString(R.string.bet_rule), tickets.get(position).bet_rule));
            viewHolder.multipleView.setText(String.format(context.getResources().getString(R.string.multiple), tickets.get(position).multiple+""));
        } else {
            // Reached only for the last position; the footer shows the current loadState.
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.updateState(loadState);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 matches the footer code returned by getItemViewType; every other type inflates a
        // ticket row.
        if (2 == viewType) {
            FooterViewHolder viewHolder = new FooterViewHolder(inflater.inflate(R.layout.layout_recycler_footer, parent, false));
            return viewHolder;
        } else {
            RecordViewHolder viewHolder = new RecordViewHolder(inflater.inflate(R.layout.item_record_ticket, parent, false));
            return viewHolder;
        }
    }

    /**
     * Caches the six ball views and the three text lines of a ticket row. Being static, it holds
     * no reference to the adapter.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder{
        private TextView ballView1, ballView2, ballView3, ballView4, ballView5, ballView6;
        private TextView ticketIdView, betRuleView, multipleView;
        RecordViewHolder(View itemView) {
            super(itemView);

            ballView1 = itemView.findViewById(R.id.ball_view_1);
            ballView2 = itemView.findViewById(R.id.ball_view_2);
            ballView3 = itemView.findViewById(R.id.ball_view_3);
            ballView4 = itemView.findViewById(R.id.ball_view_4);
            ballView5 = itemView.findViewById(R.id.ball_view_5);
            ballView6 = itemView.findViewById(R.id.ball_view_6);
            ticketIdView = itemView.findViewById(R.id.ticket_id);
            betRuleView = itemView.findViewById(R.id.bet_rule);
            multipleView = itemView.findViewById(R.id.multiple);
        }
    }
}
