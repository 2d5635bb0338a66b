/*
 * Stand-in of the app's backend server, for tests and local runs.
 * The games: number lotteries and the football jackpot (issues, draws, bets and their settlement)
 * and the instant scratch tickets.
 *
 * Issues follow a fixed timetable from a midnight 30 days before the server started: issue k of a
 * lottery sells from epoch + k * period until epoch + (k + 1) * period, when it is drawn. Issues
 * are made when first asked for, and drawn (and their bets settled) on the first request after
 * their draw time. issue_id = lottery_id * 1000000 + k; issue_no = yyyyMMdd + 3-digit number of
 * the issue in its day.
 *
 * Result strings, as the screens split them:
 *   5  (6 of 37)  "03 11 17 22 30 36-08"  six numbers, '-', bonus number
 *   6  (5 of 90)  "45 07 88 12 30"        five numbers in draw order (the first counts for
 *                                        "first number drop")
 *   7  (Quick3)   "2 5 5"                 three dice, sorted
 *   8  (7 of 36)  "01 05 09 14 22 30 35"
 *   9  (Happy8)   twenty numbers of 1-80, "01 04 ... 79"
 *   12 (Digits5)  "3 0 7 7 1"             five digits
 *   60 (football) one "1"/"X"/"2" per game, space separated; each game has its scores
 *
 * Prizes: a line wins by the rule of its lottery (below, in evaluate). A winning line pays
 * 0.9 * stake / P(win), with P computed exactly for the line's picks; lotteries with several
 * match levels (6 of 37, 7 of 36) split that over the levels. So every prize is computed, and
 * the long-run return is 90% of the stakes.
 */
package server;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import server.Model.Account;
import server.Model.Game;
import server.Model.Issue;
import server.Model.Order;
import server.Model.Scratch;
import server.Model.SubBet;

import static server.Util.arr;
import static server.Util.obj;

final class Games {
    static final int FOOTBALL = 60;

    /** id, name, alias, minutes per issue, unit price per line, starting pool. */
    private static final Object[][] LOTTERIES = {
            {5, "Mega 6/37", "37x6", 30, 5L, 500000L},
            {6, "Lotto 5/90", "90x5", 30, 5L, 200000L},
            {7, "Quick 3", "quick3", 5, 1000L, 0L},
            {8, "Toto 7/36", "36x7", 30, 1000L, 300000L},
            {9, "Happy 8", "happy8", 5, 1000L, 0L},
            {12, "Digits 5", "digits5", 5, 1000L, 0L},
            {FOOTBALL, "Football Jackpot", "football_jackpot", 1440, 100L, 1000000L},
    };
    private static final int[] NOTICE_LOTTERIES = {5, 6, FOOTBALL};
    private static final String[] TEAMS = {"Zesco United", "Power Dynamos", "Nkana", "Green Eagles",
            "Red Arrows", "Forest Rangers", "Napsa Stars", "Buildcon", "Kabwe Warriors", "Lusaka Dynamos",
            "Nkwazi", "Zanaco", "Prison Leopards", "Kansanshi Dynamos", "Mufulira Wanderers", "Green Buffaloes"};
    /** Scratch games: id, name, winning numbers, cells, highest number (0 = a slot card of rows). */
    private static final Object[][] SCRATCH = {
            {40001, "Lucky Love", 2, 10, 20},
            {40002, "Plenty of Fruit", 3, 12, 27},
            {40003, "Card Wheel", 3, 15, 36},
            {40004, "Blue Diamonds", 4, 20, 38},
            {40005, "Red Diamonds", 6, 25, 45},
            {40006, "Fruit Slots", 0, 6, 5},
            {40007, "Red Hot 7s", 0, 8, 9},
    };
    /** Cell prizes of scratch tickets, as multiples of the stake. */
    private static final int[] CELL_PRIZES = {1, 1, 1, 2, 2, 3, 5, 10, 20, 100};

    private final Backend backend;
    private final Random random = new Random();
    private final long epoch;
    private final Map<Long, Issue> issues = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Scratch> scratches = new ArrayList<>();
    private long nextOrder = 100001;
    private long nextTicket = 500001;
    private long nextScratch = 1;

    Games(Backend backend) {
        this.backend = backend;
        ZoneId zone = ZoneId.systemDefault();
        epoch = Instant.ofEpochMilli(backend.now()).atZone(zone).toLocalDate().minusDays(30).atStartOfDay(zone)
                .toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- lotteries and issues

    private static Object[] lottery(int id) {
        for (Object[] l : LOTTERIES) {
            if ((Integer) l[0] == id) {
                return l;
            }
        }
        throw new Backend.Fail(Backend.BAD_PARAMS, "Unknown lottery " + id);
    }

    private static String name(int id) {
        return (String) lottery(id)[1];
    }

    private static long period(int id) {
        return (Integer) lottery(id)[3] * 60000L;
    }

    private static long unitPrice(int id) {
        return (Long) lottery(id)[4];
    }

    private long currentIndex(int lotteryId) {
        return (backend.now() - epoch) / period(lotteryId);
    }

    /** The issue with this index, made when first needed and drawn once its time has passed. */
    private Issue issueAt(int lotteryId, long index) {
        long id = lotteryId * 1000000L + index;
        Issue issue = issues.get(id);
        if (issue == null) {
            issue = new Issue();
            issue.lotteryId = lotteryId;
            issue.index = index;
            issue.id = id;
            issue.begin = epoch + index * period(lotteryId);
            issue.end = issue.begin + period(lotteryId);
            long perDay = 1440 / (Integer) lottery(lotteryId)[3];
            issue.no = backend.format(issue.begin).substring(0, 10).replace("-", "")
                    + String.format("%03d", index % perDay + 1);
            if (lotteryId == FOOTBALL) {
                issue.games = makeGames(issue);
            }
            issues.put(id, issue);
        }
        if (issue.result == null && issue.end <= backend.now()) {
            draw(issue);
        }
        return issue;
    }

    private Issue issueById(long id) {
        int lotteryId = (int) (id / 1000000L);
        long index = id % 1000000L;
        lottery(lotteryId);
        if (index < 0 || index > currentIndex(lotteryId)) {
            throw new Backend.Fail(Backend.NOT_FOUND, "No such issue");
        }
        return issueAt(lotteryId, index);
    }

    private List<Game> makeGames(Issue issue) {
        List<String> teams = new ArrayList<>();
        Collections.addAll(teams, TEAMS);
        Collections.shuffle(teams, new Random(issue.id));
        List<Game> games = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Game g = new Game();
            g.id = String.valueOf(issue.index * 100 + i + 1);
            g.no = String.valueOf(i + 1);
            g.host = teams.get(2 * i);
            g.away = teams.get(2 * i + 1);
            g.league = "Super League";
            g.time = backend.format(issue.end - (8 - i) * 30 * 60000L);
            games.add(g);
        }
        return games;
    }

    /** Draws every issue whose time has passed (issues are only kept once something asked for them). */
    void drawDue() {
        for (Issue issue : new ArrayList<>(issues.values())) {
            if (issue.result == null && issue.end <= backend.now()) {
                draw(issue);
            }
        }
    }

    private void draw(Issue issue) {
        switch (issue.lotteryId) {
            case 5:
                int[] seven = pick(7, 37, false);
                int[] main = Arrays.copyOf(seven, 6);
                Arrays.sort(main);
                issue.numbers = Arrays.copyOf(main, 7);
                issue.numbers[6] = seven[6];
                issue.result = join(main, "%02d") + "-" + String.format("%02d", seven[6]);
                break;
            case 6:
                issue.numbers = pick(5, 90, false);
                issue.result = join(issue.numbers, "%02d");
                break;
            case 7:
                issue.numbers = new int[]{1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
                Arrays.sort(issue.numbers);
                issue.result = join(issue.numbers, "%d");
                break;
            case 8:
                issue.numbers = pick(7, 36, true);
                issue.result = join(issue.numbers, "%02d");
                break;
            case 9:
                issue.numbers = pick(20, 80, true);
                issue.result = join(issue.numbers, "%02d");
                break;
            case 12:
                issue.numbers = new int[5];
                for (int i = 0; i < 5; i++) {
                    issue.numbers[i] = random.nextInt(10);
                }
                issue.result = join(issue.numbers, "%d");
                break;
            default:
                StringBuilder sb = new StringBuilder();
                for (Game g : issue.games) {
                    g.hostScore = random.nextInt(4);
                    g.awayScore = random.nextInt(4);
                    g.result = g.hostScore > g.awayScore ? "1" : g.hostScore == g.awayScore ? "X" : "2";
                    sb.append(sb.length() == 0 ? "" : " ").append(g.result);
                }
                issue.result = sb.toString();
        }
        for (Order order : orders) {
            if (order.issueId == issue.id && order.status == 0) {
                settle(order, issue);
            }
        }
    }

    private void settle(Order order, Issue issue) {
        for (SubBet sub : order.subs) {
            Object[] win = evaluate(issue, sub);
            if (win != null) {
                sub.level = (String) win[0];
                sub.prize = (Long) win[1] * order.multiple;
                order.prize += sub.prize;
            }
        }
        order.status = order.prize > 0 ? 2 : 1;
        if (order.prize > 0) {
            order.account.credit(order.prize, false, "prize", name(order.lotteryId) + " prize, issue " + order.issueNo,
                    String.valueOf(order.id), backend.format(issue.end));
        }
    }

    /** Returns {level name, prize for multiple 1} when the line wins, else null. */
    private Object[] evaluate(Issue issue, SubBet sub) {
        List<String> groups = groups(sub.content);
        long stake = sub.money;
        String rule = sub.rule == null ? "" : sub.rule;
        int[] d = issue.numbers;
        switch (issue.lotteryId) {
            case 5:
            case 8: {
                // 6 of 37 and 7 of 36: 3 or more of the main numbers; each match count is a level
                int drawn = issue.lotteryId == 5 ? 6 : 7;
                Set<Integer> picks = ints(sub.content);
                int m = matches(picks, d, drawn);
                if (m < 3) {
                    return null;
                }
                double p = hyper(issue.lotteryId == 5 ? 37 : 36, drawn, picks.size(), m) * (drawn - 2);
                return prize("Match " + m, stake, p);
            }
            case 6: {
                // 5 of 90: directN = N or more of the picks drawn; first_number_drop = the first
                // number drawn is picked; banker_against_all = a banker (first group) is drawn
                Set<Integer> picks = ints(sub.content);
                if (rule.startsWith("direct")) {
                    int k = Integer.parseInt(rule.substring(6));
                    return matches(picks, d, 5) >= k ? prize("Direct " + k, stake, atLeast(90, 5, picks.size(), k)) : null;
                } else if (rule.equals("first_number_drop")) {
                    return picks.contains(d[0]) ? prize("First Number Drop", stake, picks.size() / 90.0) : null;
                } else {
                    Set<Integer> bankers = groups.isEmpty() ? picks : ints(groups.get(0));
                    return matches(bankers, d, 5) > 0
                            ? prize("Banker Against All", stake, atLeast(90, 5, bankers.size(), 1)) : null;
                }
            }
            case 7: {
                int ways = 0;
                for (int a = 1; a <= 6; a++) {
                    for (int b = 1; b <= 6; b++) {
                        for (int c = 1; c <= 6; c++) {
                            int[] t = {a, b, c};
                            Arrays.sort(t);
                            ways += quick3Wins(rule, groups, t) ? 1 : 0;
                        }
                    }
                }
                return quick3Wins(rule, groups, d) ? prize(rule, stake, ways / 216.0) : null;
            }
            case 9: {
                // Happy8 optional_k: at least k of the picks are among the 20 drawn
                int k = Integer.parseInt(rule.replaceAll("\\D", "").isEmpty() ? "1" : rule.replaceAll("\\D", ""));
                Set<Integer> picks = ints(sub.content);
                return matches(picks, d, 20) >= k ? prize("Choose " + k, stake, atLeast(80, 20, picks.size(), k)) : null;
            }
            case 12: {
                // Digits5: the groups stand for the last positions ("[1,3]/[2]/[0]/[5]/[9]" is all
                // five); each drawn digit must be in its group
                double p = 1;
                for (int i = 0; i < groups.size(); i++) {
                    Set<Integer> digits = digits(groups.get(i));
                    int position = 5 - groups.size() + i;
                    if (position < 0 || !digits.contains(d[position])) {
                        return null;
                    }
                    p *= digits.size() / 10.0;
                }
                return groups.isEmpty() ? null : prize(rule, stake, p);
            }
            default: {
                // football: "gameId^^0:[1,X]/gameId^^0:[2]"; every listed game's result is picked
                double p = 1;
                for (String part : sub.content.split("/")) {
                    String gameId = part.split("\\^\\^")[0];
                    List<String> options = groups(part);
                    Game game = null;
                    for (Game g : issue.games) {
                        game = g.id.equals(gameId) ? g : game;
                    }
                    List<String> picked = options.isEmpty() ? new ArrayList<String>() : Arrays.asList(options.get(0).split(","));
                    if (game == null || !picked.contains(game.result)) {
                        return null;
                    }
                    p *= picked.size() / 3.0;
                }
                return prize("Jackpot", stake, p);
            }
        }
    }

    private static boolean quick3Wins(String rule, List<String> groups, int[] d) {
        boolean same3 = d[0] == d[1] && d[1] == d[2];
        boolean distinct = d[0] != d[1] && d[1] != d[2];
        int pair = !same3 && !distinct ? d[1] : -1;             // sorted, so the pair holds d[1]
        int single = pair < 0 ? -1 : d[0] == d[1] ? d[2] : d[0];
        Set<Integer> first = groups.isEmpty() ? new LinkedHashSet<Integer>() : digits(groups.get(0));
        switch (rule) {
            case "sum":
                return !groups.isEmpty() && ints(groups.get(0)).contains(d[0] + d[1] + d[2]);
            case "three_same_no_single":
                return same3 && first.contains(d[0]);
            case "three_same_no_serial":
                return same3;
            case "two_same_no_single":
                return pair > 0 && first.contains(pair) && groups.size() > 1 && digits(groups.get(1)).contains(single);
            case "two_same_no_series":
                return !distinct && first.contains(d[1]);
            case "three_diff_no":
                return distinct && first.contains(d[0]) && first.contains(d[1]) && first.contains(d[2]);
            case "three_serial_no_tx":
                return distinct && d[2] - d[0] == 2;
            case "two_no_diff":
                int hits = 0;
                for (int n : first) {
                    hits += contains(d, n) ? 1 : 0;
                }
                return hits >= 2;
            default:
                return false;
        }
    }

    private static Object[] prize(String level, long stake, double probability) {
        return new Object[]{level, Math.max(1L, (long) Math.floor(0.9 * stake / probability))};
    }

    /** Probability that exactly m of n picks are among the d numbers drawn out of total. */
    private static double hyper(int total, int d, int n, int m) {
        return choose(n, m) * choose(total - n, d - m) / choose(total, d);
    }

    private static double atLeast(int total, int d, int n, int k) {
        double p = 0;
        for (int m = k; m <= Math.min(n, d); m++) {
            p += hyper(total, d, n, m);
        }
        return p;
    }

    private static double choose(int n, int k) {
        if (k < 0 || k > n) {
            return 0;
        }
        double c = 1;
        for (int i = 0; i < k; i++) {
            c = c * (n - i) / (i + 1);
        }
        return c;
    }

    private static int matches(Set<Integer> picks, int[] drawn, int count) {
        int m = 0;
        for (int i = 0; i < count; i++) {
            m += picks.contains(drawn[i]) ? 1 : 0;
        }
        return m;
    }

    /** "[1,3]/[2]" gives ["1,3", "2"]. */
    private static List<String> groups(String content) {
        List<String> groups = new ArrayList<>();
        Matcher m = Pattern.compile("\\[([^\\]]*)\\]").matcher(content == null ? "" : content);
        while (m.find()) {
            groups.add(m.group(1));
        }
        return groups;
    }

    private static Set<Integer> ints(String text) {
        Set<Integer> set = new LinkedHashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (m.find()) {
            set.add(Integer.parseInt(m.group()));
        }
        return set;
    }

    private static Set<Integer> digits(String text) {
        Set<Integer> set = new LinkedHashSet<>();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                set.add(c - '0');
            }
        }
        return set;
    }

    private static boolean contains(int[] values, int n) {
        for (int v : values) {
            if (v == n) {
                return true;
            }
        }
        return false;
    }

    /** count distinct numbers of 1..max, sorted or in draw order. */
    private int[] pick(int count, int max, boolean sorted) {
        List<Integer> all = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all, random);
        int[] out = new int[count];
        for (int i = 0; i < count; i++) {
            out[i] = all.get(i);
        }
        if (sorted) {
            Arrays.sort(out);
        }
        return out;
    }

    private static String join(int[] values, String format) {
        StringBuilder sb = new StringBuilder();
        for (int v : values) {
            sb.append(sb.length() == 0 ? "" : " ").append(String.format(format, v));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- lottery requests

    private JSONObject issueJson(Issue issue) {
        return obj("issue_id", issue.id, "issue_no", issue.no, "issue_status", issue.result == null ? 1 : 2,
                "sale_begin_time", backend.format(issue.begin), "sale_end_time", backend.format(issue.end),
                "draw_time", backend.format(issue.end), "result", issue.result == null ? "" : issue.result);
    }

    private long pool(Issue issue) {
        return (Long) lottery(issue.lotteryId)[5] + issue.sales / 2;
    }

    /** Winners of a drawn issue grouped by prize level: name -> {lines, total paid}. */
    private Map<String, long[]> winners(Issue issue) {
        Map<String, long[]> levels = new LinkedHashMap<>();
        for (Order order : orders) {
            for (SubBet sub : order.subs) {
                if (order.issueId == issue.id && sub.prize > 0) {
                    long[] l = levels.computeIfAbsent(sub.level, k -> new long[2]);
                    l[0]++;
                    l[1] += sub.prize;
                }
            }
        }
        return levels;
    }

    private JSONArray awardItems(Issue issue) {
        List<JSONObject> items = new ArrayList<>();
        for (Map.Entry<String, long[]> e : winners(issue).entrySet()) {
            items.add(obj("issue_id", String.valueOf(issue.id), "lottery_id", issue.lotteryId, "award_name", e.getKey(),
                    "award_num", String.valueOf(e.getValue()[0]), "amount", String.valueOf(e.getValue()[1])));
        }
        return arr(items);
    }

    private JSONObject notice(Issue issue) {
        return obj("issue_id", issue.id, "lottery_id", issue.lotteryId, "lottery_name", name(issue.lotteryId),
                "issue_no", issue.no, "prz_time", backend.format(issue.end), "pool_amount", String.valueOf(pool(issue)),
                "unit_price", String.valueOf(unitPrice(issue.lotteryId)), "result", issue.result, "award_items", awardItems(issue));
    }

    private JSONArray gamesJson(Issue issue) {
        List<JSONObject> list = new ArrayList<>();
        for (Game g : issue.games) {
            list.add(obj("status", g.hostScore < 0 ? 0 : 2, "game_id", g.id, "game_no", g.no, "host_name", g.host,
                    "away_name", g.away, "game_time", g.time, "game_name", g.league,
                    "host_score", g.hostScore < 0 ? "" : String.valueOf(g.hostScore),
                    "away_score", g.awayScore < 0 ? "" : String.valueOf(g.awayScore),
                    "result", g.result, "options", "[\"1\",\"X\",\"2\"]", "is_special", 0, "play_type", 0));
        }
        return arr(list);
    }

    JSONObject sellingIssue(int lotteryId) {
        long index = currentIndex(lotteryId);
        return obj("current", issueJson(issueAt(lotteryId, index)), "prev", issueJson(issueAt(lotteryId, index - 1)),
                "server_time", backend.format(backend.now()), "today_sale_stop", false);
    }

    JSONArray history(int lotteryId, int num) {
        long index = currentIndex(lotteryId);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 1; i <= Math.max(1, Math.min(num, 100)); i++) {
            list.add(notice(issueAt(lotteryId, index - i)));
        }
        return arr(list);
    }

    /** The latest draw of each lottery the draw notice screen shows. */
    JSONArray nearNotices() {
        List<JSONObject> list = new ArrayList<>();
        for (int id : NOTICE_LOTTERIES) {
            list.add(notice(issueAt(id, currentIndex(id) - 1)));
        }
        return arr(list);
    }

    /** Both shapes the app reads for get_award_issue_detail: the number lottery and the football one. */
    JSONObject issueDetail(long issueId) {
        Issue issue = issueById(issueId);
        List<JSONObject> levels = new ArrayList<>();
        long lines = 0;
        for (Map.Entry<String, long[]> e : winners(issue).entrySet()) {
            long[] l = e.getValue();
            lines += l[0];
            levels.add(obj("winLevel", e.getKey(), "show_name", e.getKey(), "betNum", (int) l[0], "betDouNum",
                    String.valueOf(l[0]), "unitMoney", String.valueOf(l[1] / l[0]), "winMoney", String.valueOf(l[1])));
        }
        JSONObject o = obj("drawNumber", issue.result == null ? "" : issue.result, "gameAlias", lottery(issue.lotteryId)[2],
                "gameName", name(issue.lotteryId), "income", String.valueOf(issue.sales), "levelList", arr(levels),
                "poolMoney", String.valueOf(pool(issue)), "prizeNum", String.valueOf(lines),
                "prizeTime", backend.format(issue.end), "secondPool", "0",
                "lottery_name", name(issue.lotteryId), "issue_no", issue.no, "pool_amount", String.valueOf(pool(issue)),
                "award_items", awardItems(issue));
        if (issue.games != null) {
            Util.put(o, "games", gamesJson(issue));
        }
        return o;
    }

    /** The issue on sale; once its first game has kicked off (its last 4 hours) it offers no games. */
    JSONObject jackpot() {
        long index = currentIndex(FOOTBALL);
        Issue issue = issueAt(FOOTBALL, index);
        boolean open = backend.now() < issue.end - 8 * 30 * 60000L;
        return obj("issue_id", issue.id, "issue_no", issue.no, "issue_end_time", backend.format(issue.end),
                "unit_price", String.valueOf(unitPrice(FOOTBALL)), "issue_str", "Issue " + issue.no,
                "lottery_id", FOOTBALL, "lottery_name", name(FOOTBALL), "pool_amount", String.valueOf(pool(issue)),
                "bet_rule", "football_jackpot", "prev_issue_id", String.valueOf(issueAt(FOOTBALL, index - 1).id),
                "games", open ? gamesJson(issue) : new JSONArray());
    }

    Order bet(Account account, JSONObject p) {
        int lotteryId = p.optInt("lottery_id");
        lottery(lotteryId);
        Issue issue = issueById(p.optLong("issue_id"));
        long now = backend.now();
        if (issue.lotteryId != lotteryId || issue.result != null || now < issue.begin || now >= issue.end) {
            throw new Backend.Fail(Backend.NOT_ON_SALE, "This issue is not on sale any more");
        }
        JSONArray subTypes = p.optJSONArray("sub_types");
        long total = p.optLong("total_amt");
        if (subTypes == null || subTypes.length() == 0 || total <= 0) {
            throw new Backend.Fail(Backend.BAD_PARAMS, "The bet has no lines or no amount");
        }
        Order order = new Order();
        order.id = nextOrder++;
        order.account = account;
        order.lotteryId = lotteryId;
        order.issueId = issue.id;
        order.issueNo = issue.no;
        order.multiple = Math.max(1, p.optInt("multiple", 1));
        order.amount = total;
        order.betNums = p.optLong("bet_nums");
        order.time = backend.format(now);
        for (int i = 0; i < subTypes.length(); i++) {
            JSONObject s = subTypes.optJSONObject(i);
            SubBet sub = new SubBet();
            sub.ticketId = nextTicket++;
            sub.content = s == null ? "" : s.optString("content");
            sub.rule = s == null ? "" : s.optString("bet_rule");
            sub.betNum = s == null ? 1 : Math.max(1, s.optInt("bet_num", 1));
            sub.money = s == null ? 0 : Math.round(s.optDouble("bet_money", 0));
            order.subs.add(sub);
        }
        account.spend(total, "bet", name(lotteryId) + " bet, issue " + issue.no, String.valueOf(order.id), order.time);
        issue.sales += total;
        orders.add(order);
        return order;
    }

    private List<Order> ordersOf(Account account, boolean wonOnly) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.account == account && (!wonOnly || o.status == 2)) {
                list.add(o);
            }
        }
        return list;
    }

    private static String prizeText(Order o) {
        return o.status == 0 ? "Waiting for the draw" : o.status == 1 ? "No prize" : String.valueOf(o.prize);
    }

    JSONObject recordList(Account account, int page, boolean wonOnly, int perPage) {
        List<Order> all = ordersOf(account, wonOnly);
        List<JSONObject> list = new ArrayList<>();
        for (Order o : Util.page(all, page, perPage)) {
            list.add(obj("project_id", o.id, "lottery_id", o.lotteryId, "lottery_name", name(o.lotteryId), "time", o.time,
                    "amount", o.amount, "prize", prizeText(o), "status", o.status, "status_num", o.subs.size()));
        }
        return obj("bet_records", arr(list), "total_pages", Util.pages(all.size(), perPage));
    }

    private Order order(Account account, long orderId) {
        for (Order o : orders) {
            if (o.id == orderId && o.account == account) {
                return o;
            }
        }
        throw new Backend.Fail(Backend.NOT_FOUND, "No such order");
    }

    /** Both shapes of bet_record_show: BetRecord and, for the football jackpot, BetRecordFootball. */
    JSONObject recordShow(Account account, long orderId) {
        Order o = order(account, orderId);
        Issue issue = issueById(o.issueId);
        List<JSONObject> contents = new ArrayList<>();
        StringBuilder details = new StringBuilder();
        for (SubBet s : o.subs) {
            contents.add(obj("content", s.content, "bet_rule", s.rule, "show_content", s.content.replaceAll("[\\[\\]]", "").replace(',', ' '),
                    "show_bet_rule", s.rule));
            if (s.prize > 0) {
                details.append(details.length() == 0 ? "" : "; ").append(s.level).append(": ").append(s.prize);
            }
        }
        String przStr = o.status == 2 ? "Won " + o.prize : prizeText(o);
        JSONObject record = obj("lottery_name", name(o.lotteryId), "lottery_id", o.lotteryId, "order_id", o.id,
                "issue_no", o.issueNo, "multiple", o.multiple, "print_status", "Printed", "order_prz_amt", String.valueOf(o.prize),
                "prz_str", przStr, "prz_status", o.status, "amount", o.amount, "result", issue.result == null ? "" : issue.result,
                "nums", o.betNums, "orginal_content", arr(contents), "ticket_detail_show", true, "win_details", details.toString(),
                "order_time", o.time, "bonus", String.valueOf(o.prize));
        if (issue.games != null) {
            Util.put(record, "games", gamesJson(issue));
        }
        return obj("bet_record", record);
    }

    JSONObject tickets(Account account, long orderId, int page, int perPage) {
        Order o = order(account, orderId);
        List<JSONObject> list = new ArrayList<>();
        for (SubBet s : Util.page(o.subs, page, perPage)) {
            list.add(obj("ticket_id", s.ticketId, "bet_rule", s.rule, "content", s.content.replaceAll("[\\[\\]]", "").replace(',', ' '), "multiple", o.multiple,
                    "ticket_type", s.betNum > 1 ? "Multiple" : "Single", "amount", s.money * o.multiple, "prz_amt", s.prize));
        }
        return obj("tickets", arr(list), "total_pages", Util.pages(o.subs.size(), perPage));
    }

    // ---------------------------------------------------------------- scratch tickets

    private static Object[] scratchGame(int id) {
        for (Object[] g : SCRATCH) {
            if ((Integer) g[0] == id) {
                return g;
            }
        }
        throw new Backend.Fail(Backend.BAD_PARAMS, "Unknown scratch game " + id);
    }

    /**
     * ticketresult, as the scratch screens parse it:
     *   number cards (40001-40005): "W1-W2#NN:prize:flag-NN:prize:flag-..." (winning numbers before '#';
     *     a cell wins, flag 1, when its number is one of them)
     *   slot cards (40006, 40007): "a#b#c:prize:flag-..." (one row per entry; a row wins when all three match)
     * totalwinamt is the sum of the winning cells' prizes.
     */
    Scratch itpbet(Account account, int gameId, long stake) {
        Object[] game = scratchGame(gameId);
        if (stake <= 0) {
            throw new Backend.Fail(Backend.BAD_PARAMS, "The ticket price is missing");
        }
        Scratch s = new Scratch();
        s.ticketNo = gameId + String.format("%08d", nextScratch++);
        s.account = account;
        s.gameId = gameId;
        s.stake = stake;
        s.time = backend.format(backend.now());
        account.spend(stake, "scratch", game[1] + " ticket", s.ticketNo, s.time);
        int winners = (Integer) game[2];
        int cells = (Integer) game[3];
        int max = (Integer) game[4];
        StringBuilder sb = new StringBuilder();
        if (winners > 0) {
            int[] winning = pick(winners, max, false);
            sb.append(join(winning, "%02d").replace(' ', '-')).append('#');
            for (int n : pick(cells, max, false)) {
                long prize = stake * CELL_PRIZES[random.nextInt(CELL_PRIZES.length)];
                boolean win = contains(winning, n);
                s.prize += win ? prize : 0;
                sb.append(String.format("%02d:%d:%d-", n, prize, win ? 1 : 0));
            }
        } else {
            for (int i = 0; i < cells; i++) {
                int a = 1 + random.nextInt(max);
                int b = 1 + random.nextInt(max);
                int c = 1 + random.nextInt(max);
                long prize = stake * CELL_PRIZES[random.nextInt(CELL_PRIZES.length)];
                boolean win = a == b && b == c;
                s.prize += win ? prize : 0;
                sb.append(String.format("%d#%d#%d:%d:%d-", a, b, c, prize, win ? 1 : 0));
            }
        }
        s.result = sb.substring(0, sb.length() - 1);
        if (s.prize > 0) {
            account.credit(s.prize, false, "prize", game[1] + " ticket prize", s.ticketNo, s.time);
        }
        scratches.add(s);
        return s;
    }

    /** How many lottery orders, or scratch tickets, the account has bought. */
    int count(Account account, boolean scratch) {
        int n = 0;
        for (Object o : scratch ? scratches : orders) {
            n += (scratch ? ((Scratch) o).account : ((Order) o).account) == account ? 1 : 0;
        }
        return n;
    }

    /** The details screens cut 18 characters in front and 2 behind: {"ticket_result":"...."}. */
    private static String resultContent(Scratch s) {
        return "{\"ticket_result\":\"" + s.result + "\"}";
    }

    JSONObject scratchRecords(Account account, int page, boolean wonOnly, int pageSize) {
        List<Scratch> all = new ArrayList<>();
        for (int i = scratches.size() - 1; i >= 0; i--) {
            Scratch s = scratches.get(i);
            if (s.account == account && (!wonOnly || s.prize > 0)) {
                all.add(s);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Scratch s : Util.page(all, page, pageSize)) {
            list.add(obj("bet_amt", s.stake, "result_content", resultContent(s), "created_at", s.time,
                    "lottery_name", scratchGame(s.gameId)[1], "lottery_content", scratchGame(s.gameId)[1] + " x1",
                    "prz_amt", s.prize, "ticket_no", s.ticketNo, "lottery_sub_type", s.gameId, "lottery_type", s.gameId));
        }
        return obj("records", arr(list), "total_pages", Util.pages(all.size(), pageSize));
    }

    JSONObject broadcasts() {
        List<JSONObject> list = new ArrayList<>();
        for (int i = scratches.size() - 1; i >= 0 && list.size() < 20; i--) {
            Scratch s = scratches.get(i);
            if (s.prize > 0) {
                String message = "<font color=\"#FEB03F\">" + Util.mask(s.account.mobile) + "</font> won "
                        + s.prize + " on " + scratchGame(s.gameId)[1];
                list.add(obj("lottery_type", s.gameId, "prz_amt", s.prize, "message", message, "bet_amt", s.stake,
                        "result_content", resultContent(s), "ticket_no", s.ticketNo));
            }
        }
        return obj("broadcasts", arr(list));
    }

    /** Looks a ticket up by any of the codes sent. */
    JSONObject ticketValid(JSONObject p) {
        for (Scratch s : scratches) {
            for (String key : new String[]{"securityCode", "manualCode", "logisticsCode"}) {
                if (s.ticketNo.equals(p.optString(key))) {
                    return obj("game_name", scratchGame(s.gameId)[1], "win_money", String.valueOf(s.prize),
                            "order_code", s.ticketNo, "win_state", s.prize > 0, "id", Long.parseLong(s.ticketNo),
                            "has_raffles", "0", "cash_status", true, "active_status", true);
                }
            }
        }
        throw new Backend.Fail(Backend.NOT_FOUND, "This ticket is not valid");
    }
}
