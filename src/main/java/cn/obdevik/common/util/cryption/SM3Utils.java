/*
 * Hashes bytes to a 32-byte digest. pad extends the input to whole 64-byte blocks, CF mixes each
 * block into an eight-word state that starts as a copy of IV, and hash writes that state out
 * big-endian. hash(String) hex-encodes the digest to 64 characters. Only the read-only tables T
 * and IV are shared; everything else is local.
 */
package cn.obdevik.common.util.cryption;

public class SM3Utils {

    private static final int[] T = new int[64];

    private static final int[] IV = {
            0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600,
            0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e
    };

    static {
        for (int i = 0; i < 16; i++) {
            T[i] = 0x79cc4519;
        }
        for (int i = 16; i < 64; i++) {
            T[i] = 0x7a879d8a;
        }
    }

    private static int leftRotate(int x, int n) {
        // Java masks shift counts to five bits, so n=0 returns x and n of 32 or more still
        // rotates; e.g. n=40 rotates by 8.
        return (x << n) | (x >>> (32 - n));
    }

    /**
     * Rounds 0-15 XOR the inputs; later rounds take the bitwise majority of the three.
     */
    private static int FF(int x, int y, int z, int j) {
        if (j >= 0 && j <= 15) {
            return x ^ y ^ z;
        } else {
            return (x & y) | (x & z) | (y & z);
        }
    }

    private static int GG(int x, int y, int z, int j) {
        if (j >= 0 && j <= 15) {
            return x ^ y ^ z;
        } else {
            return (x & y) | (~x & z);
        }
    }

    private static int P0(int x) {
        return x ^ leftRotate(x, 9) ^ leftRotate(x, 17);
    }

    private static int P1(int x) {
        return x ^ leftRotate(x, 15) ^ leftRotate(x, 23);
    }

    /**
     * Updates V in place, so the caller's array holds the new state afterwards.
     */
    private static void CF(int[] V, int[] B) {
        int[] W = new int[68];
        int[] W1 = new int[64];

        for (int i = 0; i < 16; i++) {
            W[i] = B[i];
        }
        for (int i = 16; i < 68; i++) {
            W[i] = P1(W[i - 16] ^ W[i - 9] ^ leftRotate(W[i - 3], 15)) ^ leftRotate(W[i - 13], 7) ^ W[i - 6];
        }
        // Each W1 word pairs W[i] with W[i+4], which is why W is expanded to 68 words.
        for (int i = 0; i < 64; i++) {
            W1[i] = W[i] ^ W[i + 4];
        }

        int[] reg = copyArray(V);

        for (int j = 0; j < 64; j++) {
            // int addition wraps modulo 2^32, which is the arithmetic these rounds rely on.
            int SS1 = leftRotate((leftRotate(reg[0], 12) + reg[4] + leftRotate(T[j], j)), 7);
            int SS2 = SS1 ^ leftRotate(reg[0], 12);
            int TT1 = FF(reg[0], reg[1], reg[2], j) + reg[3] + SS2 + W1[j];
            int TT2 = GG(reg[4], reg[5], reg[6], j) + reg[7] + SS1 + W[j];
            reg[3] = reg[2];
            reg[2] = leftRotate(reg[1], 9);
            reg[1] = reg[0];
            reg[0] = TT1;
            reg[7] = reg[6];
            reg[6] = leftRotate(reg[5], 19);
            reg[5] = reg[4];
            reg[4] = P0(TT2);
        }

        // XORing the round output into V chains this block onto the earlier ones.
        for (int i = 0; i < 8; i++) {
            V[i] ^= reg[i];
        }
    }

    private static int[] copyArray(int[] source) {
        int[] destination = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            destination[i] = source[i];
        }
        return destination;
    }

    private static byte[] pad(byte[] data) {
        int len = data.length;
        // 填充的零字节数，使总长度为64字节的整数倍
        int k = (64 - (len + 9) % 64) % 64;
        byte[] padding = new byte[k + 9];
        padding[0] = (byte) 0x80;
        long lengthInBits = (long) len * 8;

        for (int i = 0; i < 8; i++) {
            padding[k + 1 + i] = (byte) (lengthInBits >>> (56 - i * 8));
        }

        byte[] padded = new byte[len + padding.length];
        System.arraycopy(data, 0, padded, 0, len);
        System.arraycopy(padding, 0, padded, len, padding.length);
        return padded;
    }

    public static byte[] hash(byte[] data) {
        byte[] padded = pad(data);
        int[] V = copyArray(IV);

        int n = padded.length / 64;
        for (int i = 0; i < n; i++) {
            int[] B = new int[16];
            for (int j = 0; j < 16; j++) {
                // Masking with 0xff stops sign extension of negative bytes from setting the upper
                // bits.
                B[j] = ((padded[i * 64 + j * 4] & 0xff) << 24) |
                        ((padded[i * 64 + j * 4 + 1] & 0xff) << 16) |
                        ((padded[i * 64 + j * 4 + 2] & 0xff) << 8) |
                        (padded[i * 64 + j * 4 + 3] & 0xff);
            }
            CF(V, B);
        }

        byte[] hash = new byte[V.length * 4];
        for (int i = 0; i < V.length; i++) {
            hash[i * 4] = (byte) (V[i] >>> 24);
            hash[i * 4 + 1] = (byte) (V[i] >>> 16);
            hash[i * 4 + 2] = (byte) (V[i] >>> 8);
            hash[i * 4 + 3] = (byte) V[i];
        }
        return hash;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Single hex digits get a leading zero so that each byte is two characters.
            String hex = Integer.toHexString(0xff & b);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    // 计算哈希值的辅助方法
    public static String hash(String input) {
        // getBytes uses the platform default charset, so non-ASCII input hashes differently across
        // encodings.
        return bytesToHex(hash(input.getBytes()));
    }

    public static void main(String[] args) {
        String password = "my_secure_password";
        String hashedPassword = hash(password);
        System.out.println("原始密码: " + password);
        System.out.println("哈希值: " + hashedPassword);
    }
}
