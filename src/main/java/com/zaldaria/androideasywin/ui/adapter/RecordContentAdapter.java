/*
 * Lays out the rows of a bet record's content in one of two forms, chosen for the whole adapter by
 * rowType. Type 6 shows rule rows, each with a rule text and up to five cells. Type 5 shows number
 * rows of exactly six cells. Any other type gets an empty LinearLayout placeholder that is never
 * bound. A row splits show_content on single spaces into tokens, and a cell gets the matched
 * background when its token occurs anywhere inside the selection string. Number rows also get a
 * stronger highlight for tokens found within the last two characters of the selection. The three
 * backgrounds are loaded once in the constructor and shared by every row.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.RecordOrginalContent;

import java.util.List;

public class RecordContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Background for a cell whose token is not found in the selection.
     */
    private Drawable defaultBackground;
    /**
     * Background for a cell whose token occurs somewhere in the selection.
     */
    private Drawable matchedBackground;
    /**
     * Background used only by number rows, for tokens found in the last two characters of the
     * selection.
     */
    private Drawable highlightBackground;

    private List<RecordOrginalContent> contents;

    /**
     * Fixed at construction. Both onCreateViewHolder and onBindViewHolder branch on it, and the
     * viewType argument is ignored.
     */
    private int rowType;

    /**
     * Matching uses substring containment, not token equality. For example, with selection "12
     * 15", a token "1" counts as matched because "1" occurs inside "12".
     */
    private String selection;

    public RecordContentAdapter(Context context, int rowType, String selection, List<RecordOrginalContent> contents) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rowType = rowType;
        // Null or empty becomes "", so the later contains and substring calls always have a string
        // to work on.
        this.selection = TextUtils.isEmpty(selection) ? "" : selection;
        this.contents = contents;

        this.matchedBackground = context.getResources().getDrawable(R.drawable.circle_action_selected);
        this.highlightBackground = context.getResources().getDrawable(R.drawable.circle_action_checked);
        this.defaultBackground = context.getResources().getDrawable(R.drawable.circle_action_border);
    }

    @Override
    public int getItemCount() {
        if (contents == null) {
            return 0;
        } else {
            return contents.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class depends only on rowType, so every row of one adapter uses the same
        // layout.
        if (6 == rowType) {
            return new RuleRowViewHolder(inflater.inflate(R.layout.recycler_item_record_row_rules, parent, false));
        } else if (5 == rowType) {
            return new NumberRowViewHolder(inflater.inflate(R.layout.recycler_item_record_row_numbers, parent, false));
        } else {
            // 其它类型使用空白的View填充空间
            LinearLayout layout = new LinearLayout(context);
            return new PlaceholderViewHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (6 == rowType) {
            RecordOrginalContent ruleContent = contents.get(position);
            RuleRowViewHolder ruleRowViewHolder = (RuleRowViewHolder) holder;

            // A null entry or empty show_content hides all five cells and clears the rule text.
            if (ruleContent == null || TextUtils.isEmpty(ruleContent.show_content)) {
                ruleRowViewHolder.cellOne.setVisibility(View.GONE);
                ruleRowViewHolder.cellTwo.setVisibility(View.GONE);
                ruleRowViewHolder.cellThree.setVisibility(View.GONE);
                ruleRowViewHolder.cellFour.setVisibility(View.GONE);
                ruleRowViewHolder.cellFive.setVisibility(View.GONE);
                ruleRowViewHolder.ruleText.setText("");
            } else {
                // The rule text is set before the cells, so it shows whenever show_content is
                // non-empty.
                ruleRowViewHolder.ruleText.setText(ruleContent.show_bet_rule);

                // Tokens are split on single spaces; for example "Big Odd" gives two tokens, so
                // only cells one and two are shown.
                String[] items = ruleContent.show_content.split(" ");
                // Each length branch sets text and VISIBLE on the first n cells, sets GONE on the
                // rest, and gives every shown cell either the matched or the default background.
                if (items.length == 1) {
                    ruleRowViewHolder.cellOne.setText(items[0]);
                    ruleRowViewHolder.cellOne.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellTwo.setVisibility(View.GONE);
                    ruleRowViewHolder.cellThree.setVisibility(View.GONE);
                    ruleRowViewHolder.cellFour.setVisibility(View.GONE);
                    ruleRowViewHolder.cellFive.setVisibility(View.GONE);
                    if (selection.contains(items[0])) {
                        ruleRowViewHolder.cellOne.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellOne.setBackground(defaultBackground);
                    }
                } else if (items.length == 2) {
                    ruleRowViewHolder.cellOne.setText(items[0]);
                    ruleRowViewHolder.cellOne.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellTwo.setText(items[1]);
                    ruleRowViewHolder.cellTwo.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellThree.setVisibility(View.GONE);
                    ruleRowViewHolder.cellFour.setVisibility(View.GONE);
                    ruleRowViewHolder.cellFive.setVisibility(View.GONE);
                    if (selection.contains(items[0])) {
                        ruleRowViewHolder.cellOne.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellOne.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[1])) {
                        ruleRowViewHolder.cellTwo.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellTwo.setBackground(defaultBackground);
                    }
                } else if (items.length == 3) {
                    ruleRowViewHolder.cellOne.setText(items[0]);
                    ruleRowViewHolder.cellOne.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellTwo.setText(items[1]);
                    ruleRowViewHolder.cellTwo.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellThree.setText(items[2]);
                    ruleRowViewHolder.cellThree.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellFour.setVisibility(View.GONE);
                    ruleRowViewHolder.cellFive.setVisibility(View.GONE);
                    if (selection.contains(items[0])) {
                        ruleRowViewHolder.cellOne.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellOne.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[1])) {
                        ruleRowViewHolder.cellTwo.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellTwo.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[2])) {
                        ruleRowViewHolder.cellThree.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellThree.setBackground(defaultBackground);
                    }
                } else if (items.length == 4) {
                    ruleRowViewHolder.cellOne.setText(items[0]);
                    ruleRowViewHolder.cellOne.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellTwo.setText(items[1]);
                    ruleRowViewHolder.cellTwo.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellThree.setText(items[2]);
                    ruleRowViewHolder.cellThree.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellFour.setText(items[3]);
                    ruleRowViewHolder.cellFour.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellFive.setVisibility(View.GONE);
                    if (selection.contains(items[0])) {
                        ruleRowViewHolder.cellOne.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellOne.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[1])) {
                        ruleRowViewHolder.cellTwo.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellTwo.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[2])) {
                        ruleRowViewHolder.cellThree.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellThree.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[3])) {
                        ruleRowViewHolder.cellFour.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellFour.setBackground(defaultBackground);
                    }
                } else if (items.length >= 5) {
                    ruleRowViewHolder.cellOne.setText(items[0]);
                    ruleRowViewHolder.cellOne.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellTwo.setText(items[1]);
                    ruleRowViewHolder.cellTwo.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellThree.setText(items[2]);
                    ruleRowViewHolder.cellThree.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellFour.setText(items[3]);
                    ruleRowViewHolder.cellFour.setVisibility(View.VISIBLE);
                    ruleRowViewHolder.cellFive.setText(items[4]);
                    ruleRowViewHolder.cellFive.setVisibility(View.VISIBLE);
                    if (selection.contains(items[0])) {
                        ruleRowViewHolder.cellOne.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellOne.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[1])) {
                        ruleRowViewHolder.cellTwo.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellTwo.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[2])) {
                        ruleRowViewHolder.cellThree.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellThree.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[3])) {
                        ruleRowViewHolder.cellFour.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellFour.setBackground(defaultBackground);
                    }
                    if (selection.contains(items[4])) {
                        ruleRowViewHolder.cellFive.setBackground(matchedBackground);
                    } else {
                        ruleRowViewHolder.cellFive.setBackground(defaultBackground);
                    }
                } else {
                    // This branch is reached only when show_content consists of spaces alone,
                    // because split drops trailing empty strings and then returns an empty array.
                    ruleRowViewHolder.cellOne.setVisibility(View.GONE);
                    ruleRowViewHolder.cellTwo.setVisibility(View.GONE);
                    ruleRowViewHolder.cellThree.setVisibility(View.GONE);
                    ruleRowViewHolder.cellFour.setVisibility(View.GONE);
                    ruleRowViewHolder.cellFive.setVisibility(View.GONE);
                }
            }
        } else if (5 == rowType) {
            // Number rows follow the same null and empty rule as rule rows, but they have six
            // cells and no rule text.
            RecordOrginalContent numberContent = contents.get(position);
            NumberRowViewHolder numberRowViewHolder = (NumberRowViewHolder) holder;

            if (numberContent == null || TextUtils.isEmpty(numberContent.show_content)) {
                numberRowViewHolder.cellOne.setVisibility(View.GONE);
                numberRowViewHolder.cellTwo.setVisibility(View.GONE);
                numberRowViewHolder.cellThree.setVisibility(View.GONE);
                numberRowViewHolder.cellFour.setVisibility(View.GONE);
                numberRowViewHolder.cellFive.setVisibility(View.GONE);
                numberRowViewHolder.cellSix.setVisibility(View.GONE);
            } else {
                String[] items = numberContent.show_content.split(" ");
                // Fewer than six tokens hides the whole row, and any tokens past the sixth are
                // ignored.
                if (items.length >= 6) {
                    numberRowViewHolder.cellOne.setText(items[0]);
                    numberRowViewHolder.cellTwo.setText(items[1]);
                    numberRowViewHolder.cellThree.setText(items[2]);
                    numberRowViewHolder.cellFour.setText(items[3]);
                    numberRowViewHolder.cellFive.setText(items[4]);
                    numberRowViewHolder.cellSix.setText(items[5]);

                    numberRowViewHolder.cellOne.setVisibility(View.VISIBLE);
                    numberRowViewHolder.cellTwo.setVisibility(View.VISIBLE);
                    numberRowViewHolder.cellThree.setVisibility(View.VISIBLE);
                    numberRowViewHolder.cellFour.setVisibility(View.VISIBLE);
                    numberRowViewHolder.cellFive.setVisibility(View.VISIBLE);
                    numberRowViewHolder.cellSix.setVisibility(View.VISIBLE);

                    // 取选号的最后两个字符作为高亮部分
                    String highlightSelection = "";
                    // With a selection of "03 15 27", highlightSelection is "27". A selection
                    // shorter than two characters leaves it empty, so no cell is highlighted.
                    if (!TextUtils.isEmpty(selection) && (selection.length() > 1)) {
                        highlightSelection = selection.substring(selection.length() - 2);
                    }

                    // The highlight test runs before the plain match, so it wins. With
                    // highlightSelection "27", token "27" is highlighted in white, while token
                    // "15" is only matched. Each branch sets both background and text color, so a
                    // recycled cell never keeps its old white text. The same three-way choice is
                    // repeated for every cell below.
                    if (highlightSelection.contains(items[0])) {
                        numberRowViewHolder.cellOne.setBackground(highlightBackground);
                        numberRowViewHolder.cellOne.setTextColor(Color.WHITE);
                    } else if (selection.contains(items[0])) {
                        numberRowViewHolder.cellOne.setBackground(matchedBackground);
                        numberRowViewHolder.cellOne.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        numberRowViewHolder.cellOne.setBackground(defaultBackground);
                        numberRowViewHolder.cellOne.setTextColor(context.getResources().getColor(R.color.black));
                    }

                    if (highlightSelection.contains(items[1])) {
                        numberRowViewHolder.cellTwo.setBackground(highlightBackground);
                        numberRowViewHolder.cellTwo.setTextColor(Color.WHITE);
                    } else if (selection.contains(items[1])) {
                        numberRowViewHolder.cellTwo.setBackground(matchedBackground);
                        numberRowViewHolder.cellTwo.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        numberRowViewHolder.cellTwo.setBackground(defaultBackground);
                        numberRowViewHolder.cellTwo.setTextColor(context.getResources().getColor(R.color.black));
                    }

                    if (highlightSelection.contains(items[2])) {
                        numberRowViewHolder.cellThree.setBackground(highlightBackground);
                        numberRowViewHolder.cellThree.setTextColor(Color.WHITE);
                    } else if (selection.contains(items[2])) {
                        numberRowViewHolder.cellThree.setBackground(matchedBackground);
                        numberRowViewHolder.cellThree.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        numberRowViewHolder.cellThree.setBackground(defaultBackground);
                        numberRowViewHolder.cellThree.setTextColor(context.getResources().getColor(R.color.black));
                    }

                    if (highlightSelection.contains(items[3])) {
                        numberRowViewHolder.cellFour.setBackground(highlightBackground);
                        numberRowViewHolder.cellFour.setTextColor(Color.WHITE);
                    } else if (selection.contains(items[3])) {
                        numberRowViewHolder.cellFour.setBackground(matchedBackground);
                        numberRowViewHolder.cellFour.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        numberRowViewHolder.cellFour.setBackground(defaultBackground);
                        numberRowViewHolder.cellFour.setTextColor(context.getResources().getColor(R.color.black));
                    }

                    if (highlightSelection.contains(items[4])) {
                        numberRowViewHolder.cellFive.setBackground(highlightBackground);
                        numberRowViewHolder.cellFive.setTextColor(Color.WHITE);
                    } else if (selection.contains(items[4])) {
                        numberRowViewHolder.cellFive.setBackground(matchedBackground);
                        numberRowViewHolder.cellFive.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        numberRowViewHolder.cellFive.setBackground(defaultBackground);
                        numberRowViewHolder.cellFive.setTextColor(context.getResources().getColor(R.color.black));
                    }

                    if (highlightSelection.contains(items[5])) {
                        numberRowViewHolder.cellSix.setBackground(highlightBackground);
                        numberRowViewHolder.cellSix.setTextColor(Color.WHITE);
                    } else if (selection.contains(items[5])) {
                        numberRowViewHolder.cellSix.setBackground(matchedBackground);
                        numberRowViewHolder.cellSix.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        numberRowViewHolder.cellSix.setBackground(defaultBackground);
                        numberRowViewHolder.cellSix.setTextColor(context.getResources().getColor(R.color.black));
                    }
                } else {
                    // A row with fewer than six tokens shows nothing, not even a partial row.
                    numberRowViewHolder.cellOne.setVisibility(View.GONE);
                    numberRowViewHolder.cellTwo.setVisibility(View.GONE);
                    numberRowViewHolder.cellThree.setVisibility(View.GONE);
                    numberRowViewHolder.cellFour.setVisibility(View.GONE);
                    numberRowViewHolder.cellFive.setVisibility(View.GONE);
                    numberRowViewHolder.cellSix.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the six number cells of a number row, looked up once when the row is inflated.
     */
    static class NumberRowViewHolder extends RecyclerView.ViewHolder {
        // 数字
        private TextView cellOne;
        private TextView cellTwo;
        private TextView cellThree;
        private TextView cellFour;
        private TextView cellFive;
        private TextView cellSix;

        NumberRowViewHolder(View item) {
            super(item);
            cellOne = item.findViewById(R.id.record_number_row_cell_one);
            cellTwo = item.findViewById(R.id.record_number_row_cell_two);
            cellThree = item.findViewById(R.id.record_number_row_cell_three);
            cellFour = item.findViewById(R.id.record_number_row_cell_four);
            cellFive = item.findViewById(R.id.record_number_row_cell_five);
            cellSix = item.findViewById(R.id.record_number_row_cell_six);
        }
    }

    /**
     * Holds the five cells and the rule text of a rule row; its view IDs differ from those of the
     * number row.
     */
    static class RuleRowViewHolder extends RecyclerView.ViewHolder {
        // 数字
        private TextView cellOne;
        private TextView cellTwo;
        private TextView cellThree;
        private TextView cellFour;
        private TextView cellFive;
        private TextView ruleText;

        RuleRowViewHolder(View item) {
            super(item);
            cellOne = item.findViewById(R.id.record_rule_row_cell_one);
            cellTwo = item.findViewById(R.id.record_rule_row_cell_two);
            cellThree = item.findViewById(R.id.record_rule_row_cell_three);
            cellFour = item.findViewById(R.id.record_rule_row_cell_four);
            cellFive = item.findViewById(R.id.record_rule_row_cell_five);
            ruleText = item.findViewById(R.id.rule_text);
        }
    }
}
