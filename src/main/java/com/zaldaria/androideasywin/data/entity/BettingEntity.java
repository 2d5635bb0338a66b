/*
 * Builds bet slips from number picks. Each static factory walks the chosen numbers, builds a
 * display string and a bracketed rule string, counts the bets, and wraps them with a type and a
 * play name in a BettingEntity whose fields have no setters. A factory returns null when no bet
 * results. The getters expose those five values, toString dumps them, and getJC is a standalone
 * factorial helper.
 */
package com.zaldaria.androideasywin.data.entity;

import android.content.Context;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.tools.Combinatorics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BettingEntity implements Serializable {
    private int type;
    private String bettingMessage;
    private String bettingName;
    private int bettingNum;
    private String bettingNetData;


    /**
     * Stores the values unchanged; the factories pass the display text as bettingMessage and the
     * rule text as bettingNetData.
     */
    public BettingEntity(int type, String bettingMessage, String bettingName, int bettingNum, String bettingNetData) {
        this.type = type;
        this.bettingMessage = bettingMessage;
        this.bettingName = bettingName;
        this.bettingNum = bettingNum;
        this.bettingNetData = bettingNetData;
    }

    /**
     * Five-position straight bet: each list holds the digits picked for one position, and the
     * number of bets is the product of the list sizes. Example: picks [3,1],[2],[5],[0],[9] give
     * message "13,2,5,0,9", rule "[1,3]/[2]/[5]/[0]/[9]", 2 bets and the duplex name.
     */
    public static BettingEntity digits5Change(Context context, ArrayList<String> mSelectNumOfPosition0, ArrayList<String> mSelectNumOfPosition1, ArrayList<String> mSelectNumOfPosition2, ArrayList<String> mSelectNumOfPosition3, ArrayList<String> mSelectNumOfPosition4) {
        StringBuilder bettingNumSb = new StringBuilder();
        StringBuilder ruleBuilder = new StringBuilder();
        ruleBuilder.append("[");
        boolean isDuplex = false;//判断是复式还是单式
        // The five lists are sorted in place as integers, so the caller's lists change order, and
        // a non-numeric entry makes Integer.valueOf throw NumberFormatException.
        Collections.sort(mSelectNumOfPosition0, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });
        Collections.sort(mSelectNumOfPosition1, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });
        Collections.sort(mSelectNumOfPosition2, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });
        Collections.sort(mSelectNumOfPosition3, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });
        Collections.sort(mSelectNumOfPosition4, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });
        for (int i = 0; i < mSelectNumOfPosition0.size(); i++) {
            bettingNumSb.append(mSelectNumOfPosition0.get(i));
            ruleBuilder.append(mSelectNumOfPosition0.get(i));
            ruleBuilder.append(",");
        }
        // Each loop leaves a trailing comma after its last number; deleting the last character
        // removes it before the next separator is added.
        ruleBuilder.delete(ruleBuilder.length() - 1, ruleBuilder.length());
        ruleBuilder.append("]/[");

        bettingNumSb.append(",");
        for (int i = 0; i < mSelectNumOfPosition1.size(); i++) {
            bettingNumSb.append(mSelectNumOfPosition1.get(i));
            ruleBuilder.append(mSelectNumOfPosition1.get(i));
            ruleBuilder.append(",");
        }
        ruleBuilder.delete(ruleBuilder.length() - 1, ruleBuilder.length());
        ruleBuilder.append("]/[");

        bettingNumSb.append(",");
        for (int i = 0; i < mSelectNumOfPosition2.size(); i++) {
            bettingNumSb.append(mSelectNumOfPosition2.get(i));
            ruleBuilder.append(mSelectNumOfPosition2.get(i));
            ruleBuilder.append(",");
        }
        ruleBuilder.delete(ruleBuilder.length() - 1, ruleBuilder.length());
        ruleBuilder.append("]/[");

        bettingNumSb.append(",");
        for (int i = 0; i < mSelectNumOfPosition3.size(); i++) {
            bettingNumSb.append(mSelectNumOfPosition3.get(i));
            ruleBuilder.append(mSelectNumOfPosition3.get(i));
            ruleBuilder.append(",");
        }
        ruleBuilder.delete(ruleBuilder.length() - 1, ruleBuilder.length());
        ruleBuilder.append("]/[");

        bettingNumSb.append(",");
        for (int i = 0; i < mSelectNumOfPosition4.size(); i++) {
            bettingNumSb.append(mSelectNumOfPosition4.get(i));
            ruleBuilder.append(mSelectNumOfPosition4.get(i));
            ruleBuilder.append(",");
        }
        ruleBuilder.delete(ruleBuilder.length() - 1, ruleBuilder.length());
        ruleBuilder.append("]");

        // More than one pick in any position makes it a duplex bet; one pick everywhere makes it
        // single.
        if (mSelectNumOfPosition0.size() > 1 || mSelectNumOfPosition1.size() > 1 || mSelectNumOfPosition2.size() > 1 || mSelectNumOfPosition3.size() > 1 || mSelectNumOfPosition4.size() > 1) {
            isDuplex = true;
        }
        int num = mSelectNumOfPosition0.size() * mSelectNumOfPosition1.size() * mSelectNumOfPosition2.size() * mSelectNumOfPosition3.size() * mSelectNumOfPosition4.size();

        // Any empty position makes the product zero, so null is returned. The partly built strings
        // are discarded, including rule text where the delete removed a bracket instead of a
        // comma.
        if (num == 0) {
            return null;
        }
        String bettingMessage = bettingNumSb.toString();
        String bettingSubName = isDuplex ? context.getResources().getString(R.string.five_straight_duplex) : context.getResources().getString(R.string.five_straight_single);//复式，单式类型
        BettingEntity bettingEntity = new BettingEntity(100, bettingMessage, bettingSubName, num, ruleBuilder.toString());
        return bettingEntity;
    }

    public static BettingEntity sevenOutOf36(Context context, List<String> mSelectNumber, List<String> mSelectedSquirrel) {
        StringBuilder mSelectNumbers = new StringBuilder();
        StringBuilder ruleBuilder = new StringBuilder();
        ruleBuilder.append("[");
        //选择的数字
        mSelectNumbers.append("(");
        for (int i = 0; i < mSelectNumber.size(); i++) {
            mSelectNumbers.append(" ");
            mSelectNumbers.append(mSelectNumber.get(i));
            ruleBuilder.append("@" + mSelectNumber.get(i));
            ruleBuilder.append(",");
        }
        mSelectNumbers.append(")");
        mSelectNumbers.append(" ");
        for (int i = 0; i < mSelectedSquirrel.size(); i++) {
            mSelectNumbers.append(mSelectedSquirrel.get(i));
            mSelectNumbers.append(" ");
            ruleBuilder.append(mSelectedSquirrel.get(i));
            ruleBuilder.append(",");
        }
        // Only one trailing comma is removed, after all numbers and picks. With both lists empty,
        // the delete takes the opening bracket and the rule becomes just ].
        ruleBuilder.delete(ruleBuilder.length() - 1, ruleBuilder.length());
        ruleBuilder.append("]");
        // The bet count comes from Combinatorics.combination with 6 minus the squirrel pick count
        // and the number count; a result of 0 yields null.
        int notes = (int) Combinatorics.combination(6 - mSelectedSquirrel.size(), mSelectNumber.size());
        if (notes == 0) {
            return null;
        }
        int ballType = 302;//投注的页面类型
        String bettingMessage = mSelectNumbers.toString().trim();
        // This escaped name is the same label BettingSubTypesEntity maps to the 36x7_dt rule, so
        // the two must stay identical.
        String bettingName = "\u80c6\u62d6";//玩法类型
        int bettingNum = notes;//注数
        String bettingNetData = ruleBuilder.toString().trim();
        BettingEntity bettingEntity = new BettingEntity(ballType, bettingMessage, bettingName, bettingNum, bettingNetData);
        return bettingEntity;
    }

    public String getBettingMessage() {
        return bettingMessage;
    }

    public String getBettingName() {
        return bettingName;
    }

    public String getBettingNetData() {
        return bettingNetData;
    }

    public int getBettingNum() {
        return bettingNum;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BettingEntity{" +
                "type=" + type +//玩法id
                ", bettingMessage='" + bettingMessage + '\'' +//选投的数字
                ", bettingName='" + bettingName + '\'' +//玩法名字
                ", bettingNum=" + bettingNum +//注数
                ", bettingNetData='" + bettingNetData + '\'' +//规则
                '}';
    }

    //计算阶乘
    public static long getJC(long num) {
        // Multiplies 1 through num, so getJC(5) is 120 and any num below 1 gives 1. A long holds
        // results only up to num 20; beyond that the product overflows and wraps.
        long sum = 1;
        for (int i = 1; i <= num; i++) {
            sum *= i;
        }
        return sum;
    }
}
