/*
 * Stand-in of the app's backend server, for tests and local runs.
 * The request handling, without HTTP: handle(envelope) takes the decrypted request envelope
 * {"cid","sid",...,"req":{"name","id","params"}} and returns {"code","msg","data"}.
 * Everything is kept in memory and changed by the requests.
 *
 * Seeded data:
 *   demo account: area code 260, phone 0977000001, password 123456, withdrawal password 12345,
 *     profile and bank filled in (is_complete 2), balance 100000 of which 500 bonus, coupons 1-4,
 *     an interest entry (id 1, 25) and three sports bets
 *   banks 1-3, news in 3 categories, 3 ads (the second needs a login), 5 tasks
 *
 * Codes: 0 ok; -2000 session missing or unknown; 8004 balance too low; 1001 unknown request;
 *   1002 bad or missing parameters; 1003 wrong phone or password; 1004 number already registered;
 *   1005 wrong SMS code; 1006 wrong withdrawal password; 1007 issue not on sale; 1008 not found;
 *   1009 request not readable; 1010 profile or bank details missing; 1011 no account with that number;
 *   1012 details do not match.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

import server.Model.Account;
import server.Model.CashRecord;
import server.Model.Coupon;
import server.Model.Interest;
import server.Model.LogEntry;
import server.Model.News;
import server.Model.Order;
import server.Model.Scratch;
import server.Model.SportsBet;

import static server.Util.arr;
import static server.Util.obj;

public class Backend {
    public static final int SESSION = -2000;
    public static final int NO_MONEY = 8004;
    public static final int UNKNOWN_REQUEST = 1001;
    public static final int BAD_PARAMS = 1002;
    public static final int LOGIN_FAILED = 1003;
    public static final int ALREADY_REGISTERED = 1004;
    public static final int BAD_SMS_CODE = 1005;
    public static final int BAD_WITHDRAW_PASSWORD = 1006;
    public static final int NOT_ON_SALE = 1007;
    public static final int NOT_FOUND = 1008;
    public static final int BAD_REQUEST = 1009;
    public static final int INCOMPLETE = 1010;
    public static final int NO_ACCOUNT = 1011;
    public static final int NO_MATCH = 1012;

    /** A failed request: its code and message go back with no data. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The requests that need a session, besides the charge_by_ ones. */
    private static final Set<String> ACCOUNT_REQUESTS = Set.of("logout", "modify_password", "modify_protected_password",
            "init_profile", "bank_info", "modify_bank", "check_profile", "send_sms_code_for_modify_password", "profile_info",
            "account", "get_user_account_balance", "charge_by_kazang", "get_user_cards", "present_ins_money", "withdraw",
            "get_recharge_logs", "get_withdraw_logs", "fund_list", "bet", "bet_record_list", "bet_record_show", "tickets",
            "bet_records", "itpbet", "itpbet_record", "get_user_tasks", "get_user_task_bonus");
    private static final String[][] CHANNELS = {   // name, shown name, mobile related
            {"yopay", "YoPay", "1"}, {"aPay", "Airtel Money", "1"}, {"star_time", "StarTimes Pay", "0"},
            {"kazang", "Kazang Voucher", "0"}, {"point_card", "Point Card", "0"}, {"mtn_h5", "MTN Mobile Money", "1"}};
    private static final String[][] BANKS = {      // id, name, branches
            {"1", "Zanaco", "Cairo Road", "Manda Hill"}, {"2", "Stanbic Bank", "Lusaka Main", "Kitwe"},
            {"3", "FNB Zambia", "Arcades", "Ndola"}};
    private static final String[] CATEGORIES = {"News", "Promotions", "Winners"};
    /** id, name, code, description, group, total, bonus. */
    private static final Object[][] TASKS = {
            {1L, "Welcome gift", "register", "A gift for joining", 1, 1, 10L},
            {2L, "First top-up", "recharge", "Top up your account once", 2, 1, 50L},
            {3L, "Lottery fan", "bet", "Place 3 lottery bets", 3, 3, 20L},
            {4L, "Scratch a card", "scratch", "Buy a scratch ticket", 0, 1, 5L},
            {5L, "Complete your profile", "profile", "Fill in your profile", 4, 1, 10L}};

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Random random = new Random();
    private final Games games;
    private final Map<String, Account> accounts = new LinkedHashMap<>();   // by phone key
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();          // phone key -> code
    private final Map<String, CashRecord> charges = new HashMap<>();       // order -> pending recharge
    private final Map<String, Long> vouchers = new LinkedHashMap<>();      // code -> amount, removed when used
    private final List<News> news = new ArrayList<>();
    private final Map<String, JSONObject> nextAnswers = new HashMap<>();   // request name -> answer
    private String siteUrl = "http://127.0.0.1:8080";
    private String homeStyle = "3x3";
    private String newestVersion = "1.0.0";
    private String servicePhones = "+260 211 000000";
    private int inviteOpen = 1;
    private long clockOffset;
    private long nextId = 1;

    public Backend() {
        games = new Games(this);
        seed();
    }

    // ---------------------------------------------------------------- for the HTTP side and tests

    public synchronized void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** The home menu's style: "3x3" (a grid), "1x1" (a list) or another (the app's default list). */
    public synchronized void setHomeStyle(String style) {
        homeStyle = style;
    }

    /** The newest app version offered, e.g. "1.1.0" (the app is 1.0.0). */
    public synchronized void setNewestVersion(String version) {
        newestVersion = version;
    }

    /** The customer service numbers of get_ads, sent as the JSON array text the app unpacks. */
    public synchronized void setServicePhones(String... phones) {
        servicePhones = phones.length == 1 ? phones[0] : arr(List.of(phones)).toString();
    }

    /** get_ads' invite_is_open: 1 shows the invitation page, 0 has the app copy the invitation. */
    public synchronized void setInviteOpen(int open) {
        inviteOpen = open;
    }

    /** Moves the server clock forward, e.g. to let issues be drawn. */
    public synchronized void advanceTime(long millis) {
        clockOffset += millis;
    }

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    synchronized String format(long millis) {
        return dateFormat.format(new Date(millis));
    }

    /** What the pay page shows of an order: its amount and whether it is paid, or null for an unknown order. */
    public synchronized String chargeStatus(String order) {
        CashRecord r = charges.get(order);
        return r == null ? null : "Order " + order + " of " + r.amount + ": " + (r.done ? "paid." : "not paid.");
    }

    /** Marks a pending charge paid and credits it (a test's own call: the pay pages pay nothing). Returns a message, or null for an unknown order. */
    public synchronized String completeCharge(String order) {
        CashRecord r = charges.get(order);
        if (r == null) {
            return null;
        }
        if (!r.done) {
            r.done = true;
            r.status = "Success";
            r.updated = format(now());
            r.account.credit(r.amount, false, "recharge", "Recharge by " + r.channel, r.id, r.updated);
            for (Coupon c : r.account.coupons) {
                if (c.id == r.couponId && c.status == 0) {
                    c.status = 1;
                    r.account.credit(c.presentMoney, true, "bonus", "Coupon " + c.name, r.id, r.updated);
                }
            }
        }
        return "Payment " + order + " of " + r.amount + " completed.";
    }

    /** Issues a Kazang voucher of the amount and returns its code (a test's own call: the server holds none of its own). */
    public synchronized String issueVoucher(long amount) {
        String code = String.valueOf(100000000000L + nextId++);
        vouchers.put(code, amount);
        return code;
    }

    /** The last code the SMS gateway sent to a number, e.g. ("260", "0977000002"), or null. */
    public synchronized String smsCode(String areaCode, String mobile) {
        return smsCodes.get(phoneKey(areaCode, mobile));
    }

    /** Gives the next request of this name this answer in place of its own: an error code, or other data such as an empty list. */
    public synchronized void answerNext(String name, int code, String msg, Object data) {
        nextAnswers.put(name, obj("code", code, "msg", msg, "data", data));
    }

    /** The text of a news item for its detail page, or null. */
    public synchronized String newsPage(long id) {
        for (News n : news) {
            if (n.id == id) {
                return "<html><body><h1>" + n.title + "</h1><p>" + n.time + "</p><p>" + n.body + "</p></body></html>";
            }
        }
        return null;
    }

    public synchronized JSONObject handle(JSONObject envelope) {
        try {
            games.drawDue();
            JSONObject req = envelope.optJSONObject("req");
            if (req == null) {
                throw new Fail(BAD_REQUEST, "The request is missing");
            }
            if (nextAnswers.containsKey(req.optString("name"))) {
                return nextAnswers.remove(req.optString("name"));
            }
            JSONObject params = req.optJSONObject("params");
            return dispatch(req.optString("name"), params == null ? new JSONObject() : params, envelope.optString("sid"));
        } catch (Fail f) {
            return obj("code", f.code, "msg", f.getMessage());
        }
    }

    private static JSONObject ok(String msg, Object data) {
        return obj("code", 0, "msg", msg, "data", data);
    }

    // ---------------------------------------------------------------- dispatch

    private JSONObject dispatch(String name, JSONObject p, String sid) {
        switch (name) {
            case "get_client_id":
                return ok("Client registered", obj("cid", "C" + (100000 + nextId++)));
            case "send_sms_code":
                return sendSmsCode(p);
            case "check_sms_code":
                boolean right = p.optString("auth_number").equals(smsCodes.get(phoneKey(p.optString("area_code"), p.optString("mobile"))));
                return ok(right ? "Code accepted" : "Wrong verification code",
                        obj("is_check", right ? 1 : 0, "msg", right ? "Code accepted" : "Wrong verification code"));
            case "register":
                return register(p);
            case "login":
                return login(p);
            case "forgot_password":
                return forgotPassword(p);
            case "modify_with_draw_password":
                return resetWithdrawPassword(p);
            case "get_ads":
                return ads();
            case "get_start_up_ads":
                return ok("Start-up ad", obj("img_url", siteUrl + "/img/startup.png", "link_url", siteUrl + "/news/1"));
            case "index_item":
                return homeIndex();
            case "get_newest_version":
                return version();
            case "get_categories_list":
                List<JSONObject> categories = new ArrayList<>();
                for (int i = 0; i < CATEGORIES.length; i++) {
                    categories.add(obj("name", CATEGORIES[i], "id", i + 1));
                }
                return ok("Categories", obj("categories", arr(categories)));
            case "news_list":
                return newsList(p.optInt("category_id"), p.optInt("page", 1));
            case "get_lottery_selling_issue":
                return ok("Issue on sale", games.sellingIssue(p.optInt("lottery_id")));
            case "get_lottery_award_issue":
                return ok("Draw history", games.history(p.optInt("lottery_id"), p.optInt("num", 10)));
            case "get_award_issue_for_near":
                return ok("Latest draws", games.nearNotices());
            case "get_award_issue_detail":
                return ok("Draw details", games.issueDetail(p.optLong("issue_id")));
            case "get_lottery_game_for_jackpot":
                return ok("Jackpot games", games.jackpot());
            case "get_indent_game_broadcast":
                return ok("Recent wins", games.broadcasts());
            case "instant_ticket_valid":
                return ok("Ticket checked", games.ticketValid(p));
            default:
                boolean charge = name.startsWith("charge_by_") && channel(name.substring(10)) != null;
                if (!charge && !ACCOUNT_REQUESTS.contains(name)) {
                    throw new Fail(UNKNOWN_REQUEST, "Unknown request: " + name);
                }
                return accountRequest(name, p, user(sid), sid);
        }
    }

    /** Requests that need a logged-in account. */
    private JSONObject accountRequest(String name, JSONObject p, Account a, String sid) {
        switch (name) {
            case "logout":
                sessions.remove(sid);
                return ok("Logged out", obj("ret", 1));
            case "modify_password":
                return modifyPassword(a, p);
            case "modify_protected_password":
                if (!a.protectedPassword.isEmpty() && !a.protectedPassword.equals(p.optString("old_password"))) {
                    return ret(0, "The old withdrawal password is wrong");
                } else if (p.optString("password").isEmpty()) {
                    return ret(0, "Please enter a new withdrawal password");
                }
                a.protectedPassword = p.optString("password");
                return ret(1, "Withdrawal password changed");
            case "init_profile":
                return initProfile(a, p);
            case "bank_info":
                return bankInfo(a);
            case "modify_bank":
                return modifyBank(a, p);
            case "check_profile":
                boolean same = matchesProfile(a, p.optString("first_name"), p.optString("sur_name"), p.optString("bank_no"));
                String text = same ? "Details confirmed" : "The details do not match our records";
                return ok(text, obj("is_checked", same ? 1 : 0, "msg", text));
            case "send_sms_code_for_modify_password":
                return withdrawPasswordCode(a, p);
            case "profile_info":
                return ok("Profile", obj("ret", obj("first_name", a.firstName, "last_name", a.lastName, "email", a.email,
                        "my_invite_code", a.inviteCode, "bank_no", a.bankNo, "bank_name", bankName(a.bankCode),
                        "is_complete", a.isComplete)));
            case "account":
                return ok("Account", obj("user_name", a.nickName, "balance", String.valueOf(a.balance), "avartar", "",
                        "freeze_money", String.valueOf(a.frozen)));
            case "get_user_account_balance":
                return balance(a, p.optInt("has_chs_channel") == 1);
            case "charge_by_kazang":
                return kazang(a, p.optString("card_password").trim());
            case "get_user_cards":
                return coupons(a, p);
            case "present_ins_money":
                return interest(a, p.optLong("id"));
            case "withdraw":
                return withdraw(a, p);
            case "get_recharge_logs":
                return cashLogs(a.recharges, p.optInt("page", 1), p.optInt("per_page", 20));
            case "get_withdraw_logs":
                return cashLogs(a.withdrawals, p.optInt("page", 1), p.optInt("per_page", 20));
            case "fund_list":
                return fundList(a, p.optInt("page", 1), p.optInt("per_page", 20));
            case "bet":
                Order order = games.bet(a, p);
                return ok("Bet placed", obj("ret", 1, "msg", "Bet placed, order " + order.id));
            case "bet_record_list":
                return ok("Bet records", games.recordList(a, p.optInt("page", 1), p.optInt("type") == 1, p.optInt("per_page", 20)));
            case "bet_record_show":
                return ok("Bet record", games.recordShow(a, p.optLong("order_id")));
            case "tickets":
                return ok("Tickets", games.tickets(a, p.optLong("order_id"), p.optInt("page", 1), p.optInt("per_page", 20)));
            case "bet_records":
                return sportsBets(a, p);
            case "itpbet":
                Scratch s = games.itpbet(a, p.optInt("sub_gameid", p.optInt("lottery_id")), Math.round(p.optDouble("total_amt", 0)));
                return ok("Ticket bought", obj("ticketresult", s.result, "totalwinamt", String.valueOf(s.prize), "ticket_no", s.ticketNo));
            case "itpbet_record":
                return ok("Scratch records", games.scratchRecords(a, p.optInt("page", 1), p.optInt("is_win") == 1, p.optInt("page_size", 20)));
            case "get_user_tasks":
                return tasks(a);
            case "get_user_task_bonus":
                return taskBonus(a, p.optLong("task_id"));
            default:
                return charge(a, channel(name.substring(10)), name.equals("charge_by_star_time"), p);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Account user(String sid) {
        Account a = sid == null || sid.isEmpty() ? null : sessions.get(sid);
        if (a == null) {
            throw new Fail(SESSION, "Your session has expired, please log in again");
        }
        return a;
    }

    /** "260" + "0977000001" -> "260:977000001". */
    private static String phoneKey(String areaCode, String mobile) {
        return areaCode.replaceAll("\\D", "") + ":" + mobile.replaceAll("\\D", "").replaceFirst("^0+", "");
    }

    private String newSession(Account a) {
        String sid = "S" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(sid, a);
        return sid;
    }

    private static JSONObject ret(int ret, String message) {
        return ok(message, obj("ret", ret, "message", message));
    }

    private void checkCode(String key, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) {
            throw new Fail(BAD_SMS_CODE, "Wrong verification code");
        }
    }

    private JSONObject sendSmsCode(JSONObject p) {
        String key = phoneKey(p.optString("area_code"), p.optString("mobile"));
        if (key.endsWith(":")) {
            throw new Fail(BAD_PARAMS, "Please enter your phone number");
        } else if ("register".equals(p.optString("type")) && accounts.containsKey(key)) {
            throw new Fail(ALREADY_REGISTERED, "This number is already registered");
        } else if ("forgot_password".equals(p.optString("type")) && !accounts.containsKey(key)) {
            throw new Fail(NO_ACCOUNT, "There is no account with this number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(key, code);
        return ok("Verification code sent", obj("auth_code", code));
    }

    private JSONObject register(JSONObject p) {
        String key = phoneKey(p.optString("area_code"), p.optString("mobile"));
        if (accounts.containsKey(key)) {
            throw new Fail(ALREADY_REGISTERED, "This number is already registered");
        }
        checkCode(key, p.optString("auth_code"));
        if (p.optString("password").isEmpty()) {
            throw new Fail(BAD_PARAMS, "Please enter a password");
        }
        smsCodes.remove(key);
        String nick = p.optString("nick_name").isEmpty() ? Util.mask(p.optString("mobile")) : p.optString("nick_name");
        Account a = new Account(nextId++, p.optString("area_code"), p.optString("mobile"), nick, p.optString("password"));
        for (Account other : accounts.values()) {
            if (other.inviteCode.equalsIgnoreCase(p.optString("invite_code"))) {
                a.invitedBy = other.inviteCode;
            }
        }
        accounts.put(key, a);
        return ok("Registered", obj("sid", newSession(a), "is_complete", a.isComplete, "my_invite_code", a.inviteCode,
                "invite_msg", inviteMessage(a)));
    }

    private JSONObject login(JSONObject p) {
        Account a = accounts.get(phoneKey(p.optString("area_code"), p.optString("user_name")));
        if (a == null || !a.password.equals(p.optString("password"))) {
            throw new Fail(LOGIN_FAILED, "Wrong phone number or password");
        }
        return ok("Logged in", obj("sid", newSession(a), "nick_name", a.nickName, "area_code", a.areaCode,
                "service_tel", "+260 211 000000", "is_complete", a.isComplete, "my_invite_code", a.inviteCode,
                "invite_msg", inviteMessage(a)));
    }

    private static String inviteMessage(Account a) {
        return "Join me with invite code " + a.inviteCode;
    }

    private JSONObject forgotPassword(JSONObject p) {
        String key = phoneKey(p.optString("area_code"), p.optString("mobile"));
        Account a = accounts.get(key);
        if (a == null) {
            throw new Fail(NO_ACCOUNT, "There is no account with this number");
        }
        checkCode(key, p.optString("auth_code"));
        if (p.optString("password").isEmpty()) {
            throw new Fail(BAD_PARAMS, "Please enter a new password");
        }
        smsCodes.remove(key);
        a.password = p.optString("password");
        return ok("Password reset", obj("status", 1));
    }

    private JSONObject modifyPassword(Account a, JSONObject p) {
        if (!a.password.equals(p.optString("old_password"))) {
            return ret(0, "The old password is wrong");
        } else if (p.optString("password").isEmpty() || !p.optString("password").equals(p.optString("confirm_password"))) {
            return ret(0, "The new passwords do not match");
        }
        a.password = p.optString("password");
        sessions.values().removeIf(x -> x == a);
        return ret(1, "Password changed, please log in again");
    }

    private JSONObject initProfile(Account a, JSONObject p) {
        if (p.optString("first_name").isEmpty() || p.optString("last_name").isEmpty()) {
            return ret(0, "Please enter your first name and surname");
        } else if (a.protectedPassword.isEmpty() && p.optString("protected_password").isEmpty()) {
            return ret(0, "Please choose a withdrawal password");
        }
        a.firstName = p.optString("first_name");
        a.lastName = p.optString("last_name");
        a.email = p.optString("email");
        if (!p.optString("protected_password").isEmpty()) {
            a.protectedPassword = p.optString("protected_password");
        }
        a.isComplete = Math.max(a.isComplete, 1);
        return ret(1, "Profile saved");
    }

    private static String bankName(int code) {
        for (String[] b : BANKS) {
            if (b[0].equals(String.valueOf(code))) {
                return b[1];
            }
        }
        return "";
    }

    /** The app sends and shows a bank by its name as bank_code; 0 for no such bank. */
    private static int bankId(String name) {
        for (String[] b : BANKS) {
            if (b[1].equals(name)) {
                return Integer.parseInt(b[0]);
            }
        }
        return 0;
    }

    private JSONObject bankInfo(Account a) {
        List<JSONObject> banks = new ArrayList<>();
        for (String[] b : BANKS) {
            List<JSONObject> branches = new ArrayList<>();
            for (int i = 2; i < b.length; i++) {
                branches.add(obj("parent_id", Integer.parseInt(b[0]), "name", b[i]));
            }
            banks.add(obj("name", b[1], "id", Integer.parseInt(b[0]), "sub_banks", arr(branches)));
        }
        return ok("Bank details", obj("first_name", a.firstName, "last_name", a.lastName,
                "bank_code", bankName(a.bankCode), "bank_details", a.bankDetails,
                "bank_no", a.bankNo, "is_complete", a.isComplete, "banks", arr(banks)));
    }

    private JSONObject modifyBank(Account a, JSONObject p) {
        if (a.protectedPassword.isEmpty()) {
            return ret(0, "Please fill in your profile first");
        } else if (a.isComplete == 2 && !a.protectedPassword.equals(p.optString("protected_password"))) {   // a first setup sends none
            return ret(0, "Wrong withdrawal password");
        } else if (bankId(p.optString("bank_code")) == 0 || p.optString("bank_no").isEmpty()) {
            return ret(0, "Please choose a bank and enter the account number");
        }
        a.bankCode = bankId(p.optString("bank_code"));
        a.bankDetails = p.optString("bank_details");
        a.bankNo = p.optString("bank_no");
        a.isComplete = 2;
        return ret(1, "Bank details saved");
    }

    private static boolean matchesProfile(Account a, String firstName, String lastName, String bankNo) {
        return !a.bankNo.isEmpty() && a.firstName.equalsIgnoreCase(firstName.trim())
                && a.lastName.equalsIgnoreCase(lastName.trim()) && a.bankNo.equals(bankNo.trim());
    }

    /** Without auth_number: checks the details and sends a code. With it: tells whether it is right. */
    private JSONObject withdrawPasswordCode(Account a, JSONObject p) {
        String key = phoneKey(p.optString("area_code"), p.optString("mobile"));
        if (!key.equals(phoneKey(a.areaCode, a.mobile))) {
            throw new Fail(NO_MATCH, "This is not the phone number of your account");
        } else if (!matchesProfile(a, p.optString("first_name"), p.optString("last_name"), p.optString("bank_no"))) {
            throw new Fail(NO_MATCH, "The details do not match our records");
        }
        if (p.has("auth_number")) {
            boolean right = p.optString("auth_number").equals(smsCodes.get(key));
            return ok(right ? "Code accepted" : "Wrong verification code",
                    obj("auth_number", right ? smsCodes.get(key) : "", "is_valid", right ? "1" : "0"));
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(key, code);
        return ok("Verification code sent", obj("auth_number", code, "is_valid", "1"));
    }

    private JSONObject resetWithdrawPassword(JSONObject p) {
        String key = phoneKey(p.optString("area_code"), p.optString("mobile"));
        Account a = accounts.get(key);
        if (a == null) {
            throw new Fail(NO_ACCOUNT, "There is no account with this number");
        } else if (p.optString("auth_number").isEmpty() || !p.optString("auth_number").equals(smsCodes.get(key))) {
            return ret(0, "Wrong verification code");
        } else if (p.optString("password").isEmpty()) {
            return ret(0, "Please enter a new withdrawal password");
        }
        smsCodes.remove(key);
        a.protectedPassword = p.optString("password");
        return ret(1, "Withdrawal password changed");
    }

    // ---------------------------------------------------------------- money

    private JSONObject balance(Account a, boolean withChannels) {
        int available = 0;
        for (Coupon c : a.coupons) {
            available += couponStatus(c) == 0 ? 1 : 0;
        }
        JSONObject o = obj("balance", String.valueOf(a.balance), "freeze_money", String.valueOf(a.frozen),
                "mobile", a.mobile, "present_money", String.valueOf(a.bonus), "is_complete", a.isComplete,
                "bank_name", bankName(a.bankCode), "bank_no", a.bankNo, "card_num", available);
        if (withChannels) {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < CHANNELS.length; i++) {
                list.add(obj("name", CHANNELS[i][0], "show_name", CHANNELS[i][1], "sort", i + 1,
                        "mobile_related", Integer.parseInt(CHANNELS[i][2])));
            }
            Util.put(o, "chs_channels", arr(list));
        }
        return ok("Balance", o);
    }

    /** The channel of a charge_by_ request name: those in the list, besides kazang which has its own request. */
    private static String channel(String requested) {
        for (String[] c : CHANNELS) {
            if (c[0].equalsIgnoreCase(requested) && !c[0].equals("kazang")) {
                return c[0];
            }
        }
        return null;
    }

    private JSONObject charge(Account a, String channel, boolean starTime, JSONObject p) {
        long money = Math.round(p.optDouble("money", 0));
        int couponId = p.optInt("card_id");
        if (money <= 0) {
            return ok("Charge refused", obj("status", 1, "error", "Please enter a valid amount"));
        }
        if (couponId != 0) {
            Coupon coupon = null;
            for (Coupon c : a.coupons) {
                coupon = c.id == couponId && couponStatus(c) == 0 ? c : coupon;
            }
            if (coupon == null || money < coupon.chargeMoney) {
                return ok("Charge refused", obj("status", 1, "error", "This coupon cannot be used for this amount"));
            }
        }
        CashRecord r = cashRecord(a, "R", money, channel, "Pending");
        r.couponId = couponId;
        a.recharges.add(0, r);
        charges.put(r.id, r);
        String payUrl = siteUrl + "/pay/" + r.id;
        return ok("Charge created", starTime ? obj("status", 0, "transaction_id", r.id, "pay_url", payUrl)
                : obj("status", 0, "pay_url", payUrl));
    }

    private CashRecord cashRecord(Account a, String prefix, long amount, String channel, String status) {
        CashRecord r = new CashRecord();
        r.id = prefix + (100000 + nextId++);
        r.account = a;
        r.amount = amount;
        r.channel = channel;
        r.status = status;
        r.created = format(now());
        r.updated = r.created;
        return r;
    }

    private JSONObject kazang(Account a, String code) {
        Long amount = vouchers.remove(code);
        if (amount == null) {
            return ok("Voucher refused", obj("status", 1, "error", "This voucher is not valid or was already used"));
        }
        CashRecord r = cashRecord(a, "R", amount, "kazang", "Success");
        r.done = true;
        a.recharges.add(0, r);
        a.credit(amount, false, "recharge", "Kazang voucher", r.id, r.created);
        return ok("Voucher redeemed", obj("status", 0, "tips", "Voucher of " + amount + " redeemed, your balance is " + a.balance));
    }

    private int couponStatus(Coupon c) {
        return c.status == 0 && c.expiresAt < now() ? 2 : c.status;
    }

    /** status 0 = usable (card_type filters), -1 = used or expired, absent = all. */
    private JSONObject coupons(Account a, JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (Coupon c : a.coupons) {
            int status = couponStatus(c);
            boolean wanted = !p.has("status") || (p.optInt("status") == 0 ? status == 0 : status != 0);
            if (wanted && (!p.has("card_type") || p.optInt("card_type") == c.cardType)) {
                list.add(obj("id", c.id, "name", c.name, "charge_money", (int) c.chargeMoney, "present_money", (int) c.presentMoney,
                        "ratio", (100 * c.presentMoney / c.chargeMoney) + "%", "kind", "recharge", "status", status,
                        "expired_at", format(c.expiresAt), "card_type", c.cardType,
                        "status_text", status == 0 ? "Available" : status == 1 ? "Used" : "Expired"));
            }
        }
        return ok("Coupons", obj("user_cards", arr(list)));
    }

    private JSONObject interest(Account a, long id) {
        for (Interest i : a.interests) {
            if (i.id == id && !i.claimed) {
                i.claimed = true;
                a.credit(i.amount, false, "interest", "Interest", "I" + i.id, format(now()));
                return ok("Interest of " + i.amount + " added", obj("status", 1L));
            }
        }
        return ok("Nothing to claim", obj("status", 0L));
    }

    private JSONObject withdraw(Account a, JSONObject p) {
        long money = Math.round(p.optDouble("money", 0));
        boolean toBank = p.optInt("type") == 1;
        if (money <= 0) {
            throw new Fail(BAD_PARAMS, "Please enter a valid amount");
        } else if (toBank && a.bankNo.isEmpty()) {
            throw new Fail(INCOMPLETE, "Please add your bank details first");
        } else if (p.has("protected_password") && a.protectedPassword.isEmpty()) {
            throw new Fail(INCOMPLETE, "Please set a withdrawal password first");
        } else if (p.has("protected_password") && !a.protectedPassword.equals(p.optString("protected_password"))) {
            throw new Fail(BAD_WITHDRAW_PASSWORD, "Wrong withdrawal password");
        }
        String to = toBank ? "bank " + a.bankNo : "mobile " + (p.has("mobile") ? p.optString("mobile") : a.mobile);
        CashRecord r = cashRecord(a, "W", money, to, "Processing");
        a.freeze(money, r.id, r.created);
        a.withdrawals.add(0, r);
        return ok("Withdrawal requested", obj("ret", 1, "balance", String.valueOf(a.balance), "frozen_money", String.valueOf(a.frozen)));
    }

    private JSONObject cashLogs(List<CashRecord> records, int page, int perPage) {
        List<JSONObject> list = new ArrayList<>();
        for (CashRecord r : Util.page(records, page, perPage)) {
            list.add(obj("id", r.id, "fee", String.valueOf(r.amount), "user_fee", "0", "status", r.status,
                    "user_name", r.account.nickName, "created_at", r.created, "Updated_at", r.updated, "fee_status", r.done ? 1 : 0));
        }
        return ok("Records", obj("total_pages", Util.pages(records.size(), perPage), "logs", arr(list)));
    }

    private JSONObject fundList(Account a, int page, int perPage) {
        List<JSONObject> list = new ArrayList<>();
        for (LogEntry e : Util.page(a.logs, page, perPage)) {
            list.add(obj("order_time", e.time, "order_no", e.orderNo, "balance", String.valueOf(e.balanceAfter),
                    "deal_type", e.type, "deal_type_desc", Character.toUpperCase(e.type.charAt(0)) + e.type.substring(1), "deal_money", String.valueOf(e.money),
                    "description", e.description));
        }
        return ok("Capital log", obj("logs", arr(list), "total_number", a.logs.size(), "total_pages", Util.pages(a.logs.size(), perPage)));
    }

    // ---------------------------------------------------------------- sports bets and tasks

    /** is_open 1: open bets; otherwise settled ones, filtered by time, bet_type (1 single, 2 multiple) and bet_state. */
    private JSONObject sportsBets(Account a, JSONObject p) {
        boolean open = p.optInt("is_open") == 1;
        List<SportsBet> found = new ArrayList<>();
        for (SportsBet b : a.sportsBets) {
            boolean wanted = open ? b.state == 1 : b.state != 1
                    && (p.optString("start_time").isEmpty() || b.time.compareTo(p.optString("start_time")) >= 0)
                    && (p.optString("end_time").isEmpty() || b.time.compareTo(p.optString("end_time") + "~") <= 0)
                    && (p.optInt("bet_type") == 0 || b.type.equals(p.optInt("bet_type") == 1 ? "Single" : "Multiple"))
                    && (p.optInt("bet_state") == 0 || b.state == p.optInt("bet_state"));
            if (wanted) {
                found.add(b);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (SportsBet b : Util.page(found, p.optInt("page", 1), 20)) {
            long estimate = Math.round(b.amount * b.odds);
            long prize = b.state == 4 ? estimate : 0;
            long tax = Math.max(0, (prize - b.amount) / 5);
            List<JSONObject> legs = new ArrayList<>();
            for (String[] g : b.games) {
                legs.add(obj("match_time", g[0], "match_name", g[1], "market_name", g[2], "selection_name", g[3],
                        "odd", g[4], "state", Integer.parseInt(g[5])));
            }
            String state = b.state == 1 ? "Open" : b.state == 3 ? "Lost" : "Won";
            list.add(obj("bet_id", b.id, "bet_type", b.type, "order_time", b.time, "amount", String.valueOf(b.amount),
                    "odds", String.format("%.2f", b.odds), "est_prize", String.valueOf(estimate), "prz_amount", String.valueOf(prize),
                    "win_boost", "0", "win_ratio", "0", "tax", String.valueOf(tax), "real_prz", String.valueOf(prize - tax),
                    "state_text", state, "state", b.state, "sys_mini_count", 0, "games", arr(legs)));
        }
        return ok("Sports bets", obj("bet_records", arr(list), "total_pages", Util.pages(found.size(), 20), "tax_ratio", "0.2"));
    }

    private int taskProgress(Account a, String code) {
        switch (code) {
            case "recharge":
                int done = 0;
                for (CashRecord r : a.recharges) {
                    done += r.done ? 1 : 0;
                }
                return done;
            case "bet":
                return games.count(a, false);
            case "scratch":
                return games.count(a, true);
            case "profile":
                return a.isComplete > 0 ? 1 : 0;
            default:
                return 1;
        }
    }

    private JSONObject tasks(Account a) {
        List<JSONObject> gifts = new ArrayList<>();
        List<JSONObject> tasks = new ArrayList<>();
        for (Object[] t : TASKS) {
            int total = (Integer) t[5];
            JSONObject o = obj("task_id", t[0], "task_name", t[1], "task_code", t[2], "desc", t[3] + ", bonus " + t[6],
                    "cur_num", Math.min(total, taskProgress(a, (String) t[2])), "total", total, "url", "", "GroupId", t[4],
                    "status", a.claimedTasks.contains((Long) t[0]) ? 1 : 0);
            ("register".equals(t[2]) ? gifts : tasks).add(o);
        }
        return ok("Tasks", obj("gifts", arr(gifts), "tasks", arr(tasks)));
    }

    private JSONObject taskBonus(Account a, long taskId) {
        for (Object[] t : TASKS) {
            if ((Long) t[0] == taskId) {
                String msg = a.claimedTasks.contains(taskId) ? "This bonus was already claimed"
                        : taskProgress(a, (String) t[2]) < (Integer) t[5] ? "This task is not finished yet" : null;
                if (msg != null) {
                    return ok(msg, obj("ret", 0, "msg", msg));
                }
                a.claimedTasks.add(taskId);
                a.credit((Long) t[6], true, "bonus", "Task bonus: " + t[1], "T" + taskId, format(now()));
                msg = "Bonus of " + t[6] + " added";
                List<JSONObject> items = new ArrayList<>();   // the bonus, then two amounts not drawn
                for (long times : new long[]{1, 2, 5}) {
                    items.add(obj("money", String.valueOf((Long) t[6] * times), "is_award", times == 1));
                }
                return ok(msg, obj("ret", 1, "msg", msg, "awards", obj("award_items", arr(items))));
            }
        }
        throw new Fail(NOT_FOUND, "No such task");
    }

    // ---------------------------------------------------------------- content

    private JSONObject ads() {
        List<JSONObject> list = new ArrayList<>();
        for (News n : news) {
            if (n.category == 2) {
                list.add(obj("img_url", siteUrl + "/img/ad" + n.id + ".png", "title", n.title, "url", siteUrl + "/news/" + n.id,
                        "is_login", n.id == 4 ? 1 : 0, "linked", true));
            }
        }
        return ok("Ads", obj("service_tel", servicePhones, "invite_is_open", inviteOpen, "task_is_open", 1, "ads", arr(list)));
    }

    private JSONObject homeIndex() {
        String[] items = {"37x6", "90x5", "scratch", "football_jackpot", "betting", "slot", "roulette", "sicbo", "free_try",
                "jacks_poker", "poker_wild"};
        int[][] scratch = {{40001, 1}, {40002, 2}, {40003, 5}, {40004, 10}, {40005, 20}, {40006, 3}, {40007, 5}};
        List<JSONObject> cards = new ArrayList<>();
        for (int[] s : scratch) {
            cards.add(obj("id", String.valueOf(s[0]), "tag", s[0] == 40001 ? "hot" : s[0] == 40007 ? "new" : "", "price", s[1]));
        }
        String[][] contacts = {{"live_chat", siteUrl + "/chat"}, {"tel_number", "+260211000000"}, {"email", "support@example.com"},
                {"whatsapp", "+260977000000"}, {"facebook", "https://facebook.com/example"}, {"twitter", "https://twitter.com/example"}};
        List<JSONObject> contact = new ArrayList<>();
        for (String[] c : contacts) {
            contact.add(obj("key", c[0], "contains", "1", "values", c[1]));
        }
        return ok("Home", obj("style", homeStyle, "currency", "ZMW", "items", arr(List.of(items)), "scratch", arr(cards),
                "contact", arr(contact)));
    }

    private JSONObject version() {
        List<JSONObject> list = new ArrayList<>();
        for (String game : new String[]{"slot", "sicbo", "roulette", "poker", "pokerwild"}) {
            list.add(obj("game_id", game, "last_version", "1", "path", siteUrl + "/download/" + game + "_v1.zip", "size", "0"));
        }
        return ok("Version", obj("version_code", 1, "version_num", newestVersion, "url", siteUrl + "/download/app.apk",
                "description", "First release", "is_mandatory", 0, "games", arr(list)));
    }

    private JSONObject newsList(int category, int page) {
        List<News> found = new ArrayList<>();
        for (int i = news.size() - 1; i >= 0; i--) {
            if (news.get(i).category == category) {
                found.add(news.get(i));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (News n : Util.page(found, page, 10)) {
            list.add(obj("id", n.id, "title", n.title, "published_at", n.time, "thumb_url", siteUrl + "/img/news" + n.id + ".png",
                    "detail_url", siteUrl + "/news/" + n.id));
        }
        return ok("News", obj("notices", arr(list), "total_pages", Util.pages(found.size(), 10), "total_number", found.size()));
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        String now = format(now());
        Account a = new Account(nextId++, "260", "0977000001", "Demo", "123456");
        a.protectedPassword = "12345";
        a.firstName = "Demo";
        a.lastName = "Player";
        a.email = "demo@example.com";
        a.bankCode = 1;
        a.bankDetails = "Cairo Road";
        a.bankNo = "1000200030004";
        a.isComplete = 2;
        a.credit(99500, false, "recharge", "Opening balance", "R100000", now);
        a.credit(500, true, "bonus", "Welcome bonus", "B100000", now);
        long month = 30L * 24 * 3600 * 1000;
        Object[][] coupons = {{"Top up 100  Get 10", 100L, 10L, 0, month}, {"Top up 500  Get 75", 500L, 75L, 0, month},   // name  title
                {"Welcome coupon  Get 5", 50L, 5L, 1, month}, {"Spring offer  Get 20", 200L, 20L, 0, -month}};
        for (int i = 0; i < coupons.length; i++) {
            Coupon c = new Coupon();
            c.id = i + 1;
            c.name = (String) coupons[i][0];
            c.chargeMoney = (Long) coupons[i][1];
            c.presentMoney = (Long) coupons[i][2];
            c.status = (Integer) coupons[i][3];
            c.expiresAt = now() + (Long) coupons[i][4];
            a.coupons.add(c);
        }
        Interest interest = new Interest();
        interest.id = 1;
        interest.amount = 25;
        a.interests.add(interest);
        String[][] sports = {{"Single", "1", "2.10", "50", "Zesco United - Nkana", "1X2", "Zesco United", "2.10"},
                {"Single", "3", "1.80", "100", "Red Arrows - Buildcon", "1X2", "Draw", "1.80"},
                {"Multiple", "4", "3.00", "20", "Zanaco - Nkwazi", "1X2", "Zanaco", "1.50"}};
        for (int i = 0; i < sports.length; i++) {
            SportsBet b = new SportsBet();
            b.id = 900001 + i;
            b.type = sports[i][0];
            b.state = Integer.parseInt(sports[i][1]);
            b.odds = Double.parseDouble(sports[i][2]);
            b.amount = Long.parseLong(sports[i][3]);
            b.time = format(now() - (i + 1) * 24 * 3600 * 1000L);
            b.games.add(new String[]{b.time, sports[i][4], sports[i][5], sports[i][6], sports[i][7], sports[i][1]});
            if (b.type.equals("Multiple")) {
                b.games.add(new String[]{b.time, "Green Eagles - Napsa Stars", "1X2", "Green Eagles", "2.00", sports[i][1]});
            }
            a.sportsBets.add(b);
        }
        accounts.put(phoneKey(a.areaCode, a.mobile), a);

        String[][] items = {{"1", "Sales are open", "Play the lotteries, scratch cards and the football jackpot."},
                {"1", "New draw times", "Quick 3, Happy 8 and Digits 5 are drawn every five minutes."},
                {"2", "Top-up bonus", "Use a coupon when you top up to get extra bonus money."},
                {"2", "Football Jackpot", "Pick the results of eight games to win the jackpot."},
                {"2", "Scratch and win", "Seven scratch cards from 1 a ticket."},
                {"3", "Big win on Mega 6/37", "A player matched five numbers last week."}};
        for (String[] item : items) {
            News n = new News();
            n.id = news.size() + 1;
            n.category = Integer.parseInt(item[0]);
            n.title = item[1];
            n.body = item[2];
            n.time = now;
            news.add(n);
        }
    }
}
