/*
 * Checks SM3Utils.hash against fixed lowercase hex digests for a one-block input and for an input
 * whose padding needs a second block.
 */
package cn.obdevik.common.util.cryption;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SM3UtilsTest {

    @Test
    public void hashGivesTheStandardDigests() {
        // Three bytes plus their padding fit in one 64-byte block.
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", SM3Utils.hash("abc"));
        // 64 bytes of input: the padding fills a second block
        StringBuilder input = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            input.append("abcd");
        }
        assertEquals("debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732", SM3Utils.hash(input.toString()));
    }
}
