/*
 * Stand-in of the app's backend server, for tests and local runs.
 * The site's plain pages that the app shows in its web views: the deposit and withdrawal rules, each game's
 * rules (by the codes the app passes), the agreements, the invitation page, the sportsbook and the logout page.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Pages {
    private Pages() {
    }

    /** Game rule pages by the app's codes: lotteries, scratch cards, H5 games, sports and coupons. */
    static final Map<String, String> RULES = new LinkedHashMap<>();
    static {
        String[][] codes = {{"5", "6/37"}, {"6", "5/90"}, {"7", "Quick3"}, {"8", "7/36"}, {"9", "Happy8"}, {"12", "Digits5"},
                {"60", "Football jackpot"}, {"13", "Roulette"}, {"14", "Sicbo"}, {"15", "Slot"}, {"16", "Jacks poker"},
                {"17", "Poker wild"}, {"33333", "Sports"}, {"44444", "Coupons"}, {"40000", "Scratch cards"},
                {"40001", "Lucky Love Red"}, {"40002", "Plenty of Fruit"}, {"40003", "Card Wheel"}, {"40004", "Diamonds Blue"},
                {"40005", "Diamonds Red"}, {"40006", "Fruits Slots"}, {"40007", "Red Hot"}};
        for (String[] c : codes) {
            RULES.put(c[0], c[1]);
        }
    }

    /** The page at this path, or null when there is none. */
    static String html(String path) {
        switch (path) {
            case "/rules/deposit":
                return page("Deposit rules", "The smallest deposit is 10. Money reaches the balance when the payment is done.");
            case "/rules/withdraw":
                return page("Withdrawal rules", "Withdraw a whole amount from 10 to 10000, up to the withdrawable balance.");
            case "/agreement/1":
                return page("Betting agreement", "Bets are final once paid. Prizes are paid into the balance after the draw.");
            case "/agreement/2":
                return page("Registration agreement", "One account per phone number. Players must be 18 or older.");
            case "/agreement/3":
                return page("Privacy policy", "The phone number and profile are kept to run the account and are not sold.");
            case "/invite":
                return page("Invite friends", "Share your invitation code: a friend who registers with it earns you a bonus.");
            case "/sports":
                return page("Sportsbook", "Sports betting.");
            case "/logout":
                return page("Logged out", "The session has ended.");
            default:
                break;
        }
        if (path.startsWith("/rules/game/") && RULES.containsKey(path.substring(12))) {
            String name = RULES.get(path.substring(12));
            return page(name + " rules", "How to play " + name + ".");
        }
        return null;
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }
}
