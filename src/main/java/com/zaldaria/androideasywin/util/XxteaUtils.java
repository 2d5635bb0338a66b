package com.zaldaria.androideasywin.util;

/**
 * XXTEA block cipher over byte arrays. Data is padded with zero bytes to whole 32-bit words (two at least),
 * and the key is its first 16 bytes, padded with zero bytes. encrypt and decrypt undo each other, so a reader
 * trims the padding from the text it gets back.
 */
public final class XxteaUtils {
    private static final int DELTA = 0x9E3779B9;

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        int[] v = toInts(data);
        int[] k = toKey(key);
        int n = v.length;
        int z = v[n - 1], y, sum = 0, e, p;
        // The number of rounds is 6 + 52 / n: 32 for two words, 19 for four.
        for (int q = 6 + 52 / n; q > 0; q--) {
            sum += DELTA;
            e = sum >>> 2 & 3;
            for (p = 0; p < n - 1; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // Here p is n - 1, left over from the loop, while decrypt's last step uses p = 0.
            z = v[n - 1] += mx(sum, y, z, p, e, k);
        }
        return toBytes(v);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        int[] v = toInts(data);
        int[] k = toKey(key);
        int n = v.length;
        int z, y = v[0], e, p;
        // Starts from the sum that encrypt ends with. The int may wrap, and exactly that many
        // subtractions bring it back to 0.
        int sum = (6 + 52 / n) * DELTA;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            for (p = n - 1; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n - 1];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return toBytes(v);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        // + binds tighter than ^, so this is (a + b) ^ (c + d). Parentheses that change the
        // grouping change the cipher.
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    private static int[] toKey(byte[] key) {
        byte[] fixed = new byte[16];
        System.arraycopy(key, 0, fixed, 0, Math.min(16, key.length));
        return toInts(fixed);
    }

    private static int[] toInts(byte[] data) {
        int[] result = new int[Math.max(2, (data.length + 3) / 4)];
        for (int i = 0; i < data.length; i++) {
            // Little-endian: the bytes 01 02 03 04 make the word 0x04030201. There are always at
            // least two words, so one byte of input comes back as eight.
            result[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data) {
        byte[] result = new byte[data.length << 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
