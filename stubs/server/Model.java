/*
 * Stand-in of the app's backend server, for tests and local runs.
 * This file holds the plain records the server keeps in memory. Money is kept in whole currency
 * units (long). An account's balance includes its bonus money (present_money): the app shows
 * "balance - present_money" as the withdrawable part, so spending uses the bonus part first.
 */
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Model {
    private Model() {
    }

    static final class Account {
        final long id;
        final String areaCode, mobile, inviteCode;
        String nickName, password, protectedPassword = "", firstName = "", lastName = "", email = "";
        int bankCode;
        String bankDetails = "", bankNo = "", invitedBy = "";
        int isComplete;          // 0 new, 1 profile filled in, 2 bank details added
        long balance;            // everything spendable, bonus included
        long bonus;              // the part of balance that came as bonus (not withdrawable)
        long frozen;             // withdrawals waiting to be paid out
        final List<LogEntry> logs = new ArrayList<>();
        final List<CashRecord> recharges = new ArrayList<>(), withdrawals = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Interest> interests = new ArrayList<>();
        final List<SportsBet> sportsBets = new ArrayList<>();
        final Set<Long> claimedTasks = new HashSet<>();

        Account(long id, String areaCode, String mobile, String nickName, String password) {
            this.id = id;
            this.areaCode = areaCode;
            this.mobile = mobile;
            this.nickName = nickName;
            this.password = password;
            this.inviteCode = "INV" + (1000 + id);
        }

        /** Adds money; bonusMoney marks it as bonus (present_money). */
        void credit(long amount, boolean bonusMoney, String type, String desc, String orderNo, String time) {
            balance += amount;
            if (bonusMoney) {
                bonus += amount;
            }
            log(amount, type, desc, orderNo, time);
        }

        /** Takes money for a purchase, bonus money first; 8004 when the balance is short. */
        void spend(long amount, String type, String desc, String orderNo, String time) {
            if (amount > balance) {
                throw new Backend.Fail(Backend.NO_MONEY, "Insufficient balance, please top up your account");
            }
            balance -= amount;
            bonus -= Math.min(bonus, amount);
            log(-amount, type, desc, orderNo, time);
        }

        /** Moves withdrawable money to frozen; 8004 when the withdrawable part is short. */
        void freeze(long amount, String orderNo, String time) {
            if (amount > balance - bonus) {
                throw new Backend.Fail(Backend.NO_MONEY, "Insufficient withdrawable balance");
            }
            balance -= amount;
            frozen += amount;
            log(-amount, "withdraw", "Withdrawal of " + amount + " requested", orderNo, time);
        }

        private void log(long money, String type, String desc, String orderNo, String time) {
            LogEntry e = new LogEntry();
            e.time = time;
            e.orderNo = orderNo;
            e.type = type;
            e.money = money;
            e.balanceAfter = balance;
            e.description = desc;
            logs.add(0, e);
        }
    }

    static final class LogEntry {
        String time, orderNo, type, description;
        long money, balanceAfter;
    }

    /** A recharge or a withdrawal. */
    static final class CashRecord {
        String id, channel, status, created, updated;
        Account account;
        long amount;
        int couponId;
        boolean done;
    }

    static final class Coupon {
        int id, cardType;
        int status;              // 0 available, 1 used, 2 expired
        String name;
        long chargeMoney;        // smallest recharge it applies to
        long presentMoney;       // bonus paid when used
        long expiresAt;
    }

    /** Interest that an account can claim once with present_ins_money. */
    static final class Interest {
        long id, amount;
        boolean claimed;
    }

    /** A sports bet (placed on the sports site, listed by bet_records). */
    static final class SportsBet {
        long id, amount;
        String type, time;       // type "Single" or "Multiple"
        double odds;
        int state;               // 1 open, 3 lost, 4 won
        final List<String[]> games = new ArrayList<>(); // match time, match, market, selection, odd, state
    }

    static final class Issue {
        int lotteryId;
        long index, id, begin, sales;
        long end;                // sales stop and the draw happens at this time
        String no;
        String result;           // null until drawn
        int[] numbers;
        List<Game> games;        // football jackpot only
    }

    static final class Game {
        String id, no, host, away, league, time;
        int hostScore = -1, awayScore = -1;
        String result = "";      // "1", "X" or "2" once played
    }

    static final class Order {
        long id, issueId, amount, betNums, prize;
        Account account;
        int lotteryId, multiple;
        String issueNo, time;
        int status;              // 0 waiting for the draw, 1 no prize, 2 won
        final List<SubBet> subs = new ArrayList<>();
    }

    static final class SubBet {
        long ticketId;
        String content, rule;
        int betNum;
        long money;              // stake of this line for multiple 1
        long prize;              // paid, multiple included
        String level = "";
    }

    static final class Scratch {
        String ticketNo, result, time;
        Account account;
        int gameId;
        long stake, prize;
    }

    static final class News {
        long id;
        int category;
        String title, body, time;
    }
}
