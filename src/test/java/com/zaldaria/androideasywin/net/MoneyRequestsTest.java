package com.zaldaria.androideasywin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldaria.androideasywin.data.achieve.GetAccountBalance;
import com.zaldaria.androideasywin.data.achieve.GetAds;
import com.zaldaria.androideasywin.data.achieve.GetBet;
import com.zaldaria.androideasywin.data.achieve.GetItpBet;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

public class MoneyRequestsTest extends ServerTest {

    private BigDecimal balance() throws InterruptedException {
        GetAccountBalance request = new GetAccountBalance(0);
        send(request);
        return new BigDecimal(request.getBalance());
    }

    private GetBet bet(Lottery issue, long amount) {
        return new GetBet(5, "Lotto 6/37", 1, amount, issue.issue_id, issue.issue_no, 1,
                Collections.singletonList(new BettingSubTypesEntity("1,2,3,4,5,6", "normal", 1, amount)));
    }

    @Test
    public void aBetCostsTheBalanceAndOneAboveItIsRefused() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        BigDecimal before = balance();
        GetLottery lottery = new GetLottery(5);
        send(lottery);
        Lottery issue = lottery.getCurrent();

        GetBet bet = bet(issue, 5);
        assertEquals(Arrays.asList("success", "complete"), send(bet).events);
        assertEquals(1, bet.getRet());
        assertEquals(0, before.subtract(new BigDecimal(5)).compareTo(balance()));

        Recorder refused = send(bet(issue, before.longValue() + 100));
        assertEquals(8004, refused.error.code);
        assertEquals(0, before.subtract(new BigDecimal(5)).compareTo(balance()));
    }

    @Test
    public void aScratchTicketCostsItsStakeAndPaysItsWinningsIn() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        BigDecimal before = balance();

        GetItpBet ticket = new GetItpBet(40001, 40001, "10");
        send(ticket);

        assertTrue(ticket.getTicketresult().length() > 0);
        BigDecimal won = new BigDecimal(ticket.getTotalwinamt());
        assertEquals(0, before.subtract(BigDecimal.TEN).add(won).compareTo(balance()));
    }

    @Test
    public void aServerThatIsDownReachesOnConnectError() throws Exception {
        server.stop();

        Recorder ads = send(new GetAds());

        assertEquals(Arrays.asList("connectError", "complete"), ads.events);
        assertTrue(ads.text, ads.text.contains("ConnectException"));
    }
}
