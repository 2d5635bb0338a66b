package com.zaldaria.androideasywin.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Distinct random numbers for machine picks. Ranges run from min (inclusive) to max (exclusive),
 * e.g. randomUnique(1, 37, 7) draws seven different numbers from 1..36, in draw order.
 */
public class RandomUtils {

    /** n different numbers from min..max-1, or null when the range holds fewer than n. */
    public static int[] randomUnique(int min, int max, int n) {
        return draw(min, max, n, null);
    }

    /** n different numbers from min..max-1 without excluded, or null when too few are left. */
    public static int[] randomUniqueExcluding(int min, int max, int n, int excluded) {
        // For example, randomUniqueExcluding(1, 37, 6, 7) draws from 35 numbers.
        return draw(min, max, n, excluded);
    }

    /**
     * The pool holds every candidate, so memory grows with max - min. An n of 0 gives an empty
     * array, and an excluded value outside the range changes nothing.
     */
    private static int[] draw(int min, int max, int n, Integer excluded) {
        List<Integer> pool = new ArrayList<>();
        for (int i = min; i < max; i++) {
            if (excluded == null || i != excluded) {
                pool.add(i);
            }
        }
        // A negative n gives null. So does any n above 0 when max is not above min.
        if (n < 0 || n > pool.size()) {
            return null;
        }
        Collections.shuffle(pool);
        int[] result = new int[n];
        for (int i = 0; i < n; i++) {
            result[i] = pool.get(i);
        }
        return result;
    }
}
