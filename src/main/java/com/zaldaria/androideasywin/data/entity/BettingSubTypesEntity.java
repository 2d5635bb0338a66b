/*
 * Holds one bet for a request body. The constructor translates the displayed play label into the
 * rule name the server expects, keeps content, count and money as given, and starts odds as an
 * empty JSONArray. toString renders the fields as object text, with single-quoted strings, in a
 * fixed key order.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

import org.json.JSONArray;

public class BettingSubTypesEntity implements Serializable {
    //网络请求参数
    private String content;
    private String bet_rule;
    private int bet_num;
    private JSONArray odds;
    private double bet_money;

    public BettingSubTypesEntity(String content, String bet_rule, int bet_num, double bet_money) {
        this.content = content;

        // The raw label is stored first, so any label with no case below is sent unchanged; a null
        // label makes the String switch throw NullPointerException.
        this.bet_rule = bet_rule;
        //网络要求的玩法规则
        switch (bet_rule){
            //快三
            case "Sum":
                // Labels match exactly, case and spacing included, so Sum maps to sum but sum
                // would pass through unchanged.
                this.bet_rule = "sum";
                break;
            case "Fixed 3 Same numbers":
                this.bet_rule = "three_same_no_single";
                break;
            case "Any 3 Same numbers":
                this.bet_rule = "three_same_no_serial";
                break;
            case "2 Same+1 Different":
                this.bet_rule = "two_same_no_single";
                break;
            case "Any 2 Same numbers":
                this.bet_rule = "two_same_no_series";
                break;
            case "3 Different numbers":
                this.bet_rule = "three_diff_no";
                break;
            case "Straight":
                this.bet_rule = "three_serial_no_tx";
                break;
            case "2 Different numbers":
                this.bet_rule = "two_no_diff";
                break;

            // Both escaped labels share the normal rule.
            case "\u6392\u52175\u5355\u5f0f":
            case "\u6392\u52175\u590d\u5f0f":
                this.bet_rule = "normal";
                break;

            // Choose 1 through Choose 10 map one-to-one onto optional_1 to optional_10.
            case "Choose 1":
                this.bet_rule = "optional_1";
                break;
            case "Choose 2":
                this.bet_rule = "optional_2";
                break;
            case "Choose 3":
                this.bet_rule = "optional_3";
                break;
            case "Choose 4":
                this.bet_rule = "optional_4";
                break;
            case "Choose 5":
                this.bet_rule = "optional_5";
                break;
            case "Choose 6":
                this.bet_rule = "optional_6";
                break;
            case "Choose 7":
                this.bet_rule = "optional_7";
                break;
            case "Choose 8":
                this.bet_rule = "optional_8";
                break;
            case "Choose 9":
                this.bet_rule = "optional_9";
                break;
            case "Choose 10":
                this.bet_rule = "optional_10";
                break;
            case "\u666e\u901a\u6295\u6ce8":
                this.bet_rule = "36x7_normal";
                break;
            // This escaped label is the same string sevenOutOf36 sets as its bet name, which is
            // how that bet reaches the 36x7_dt rule.
            case "\u80c6\u62d6":
                this.bet_rule = "36x7_dt";
                break;

            case "Direct5":
                this.bet_rule = "direct5";
                break;
            case "Direct4":
                this.bet_rule = "direct4";
                break;
            case "Direct3":
                this.bet_rule = "direct3";
                break;
            case "Direct2":
                this.bet_rule = "direct2";
                break;
            case "First Number Drop":
                this.bet_rule = "first_number_drop";
                break;
            case "Banker Against All":
                this.bet_rule = "banker_against_all";
                break;
            case "Mega 6/37":
                this.bet_rule = "37x6_normal";
                break;
        }

        this.bet_num = bet_num;
        // odds is always a new empty array and no member of the class adds to it, so toString
        // prints odds=[].
        odds = new JSONArray();
        this.bet_money = bet_money;
    }

    @Override
    public String toString() {
        // Strings appear in single quotes and numbers bare, e.g. {content='1,2', bet_rule='sum',
        // bet_num=1, odds=[], bet_money=2.0}.
        return "{" +
                "content='" + content + '\'' +
                ", bet_rule='" + bet_rule + '\'' +
                ", bet_num=" + bet_num +
                ", odds=" + odds +
                ", bet_money=" + bet_money +
                '}';
    }
}
