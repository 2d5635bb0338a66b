/*
 * Computes binomial coefficients for small counts with one closed-form product per case, where
 * choose is one less than the number of items taken.
 */
package com.zaldaria.androideasywin.tools;

//排列组合数学
public class Combinatorics {
    public static long combination(int choose, long amount) {
        // Choose k gives C(amount, k+1) for k from 0 to 9, and 0 for any other k or when amount is
        // too small; for example choose 2 with amount 5 gives 3*4*5/6 = 10. Choose 0 returns
        // amount even when it is 0 or negative. The whole product is formed in long before the
        // division.
        return 1 == choose && amount >= 2 ? (amount - 1) * amount / 2 : 2 == choose && amount >= 3 ? (amount - 2) * (amount - 1) * amount / 6 : 3 == choose && amount >= 4 ? (amount - 3) * (amount - 2) * (amount - 1) * amount / 24 :
                4 == choose && amount >= 5 ? (amount - 4) * (amount - 3) * (amount - 2) * (amount - 1) * amount / 120 : 5 == choose && amount >= 6 ? (amount - 5) * (amount - 4) * (amount - 3) * (amount - 2) * (amount - 1) * amount / 720 :
                        6 == choose && amount >= 7 ? (amount - 6) * (amount - 5) * (amount - 4) * (amount - 3) * (amount - 2) * (amount - 1) * amount / 5040 : 7 == choose && amount >= 8 ? (amount - 7) * (amount - 6) * (amount - 5) * (amount - 4) * (amount - 3) * (amount - 2) * (amount - 1) * amount / 40320 :
                                8 == choose && amount >= 9 ? (amount - 8) * (amount - 7) * (amount - 6) * (amount - 5) * (amount - 4) * (amount - 3) * (amount - 2) * (amount - 1) * amount / 362880 : 9 == choose && amount >= 10 ?
                                        (amount - 9) * (amount - 8) * (amount - 7) * (amount - 6) * (amount - 5) * (amount - 4) * (amount - 3) * (amount - 2) * (amount - 1) * amount / 3628800 : choose == 0 ? amount : 0L;
    }
}
