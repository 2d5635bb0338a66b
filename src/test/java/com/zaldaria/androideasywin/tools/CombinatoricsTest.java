package com.zaldaria.androideasywin.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CombinatoricsTest {

    /** The Happy8 pay screen passes the pick size less one and the count of numbers picked. */
    @Test
    public void countsTheBetsOfAPick() {
        // The first argument is one less than the pick size: this is C(5, 2) = 10, and C(10, 5) =
        // 252.
        assertEquals(10, Combinatorics.combination(1, 5));
        assertEquals(252, Combinatorics.combination(4, 10));
        assertEquals(1, Combinatorics.combination(9, 10));
    }

    @Test
    public void tooFewNumbersGiveNoBetAndASinglePickCountsEachNumber() {
        // This asks for C(4, 5), five numbers out of four, which is 0.
        assertEquals(0, Combinatorics.combination(4, 4));
        assertEquals(7, Combinatorics.combination(0, 7));
        assertEquals(0, Combinatorics.combination(10, 20));
    }
}
