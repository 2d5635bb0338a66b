/*
 * Checks that JsonMapper.toObject fills a DrawNotices entity from a JSONObject, its nested list
 * included, converting each value to the type its field expects.
 */
package com.zaldaria.androideasywin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaldaria.androideasywin.data.entity.DrawNotices;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    /** Every request parses its answer into entities this way. */
    @Test
    public void fillsAnEntityAndItsListFromJson() throws Exception {
        DrawNotices notice = JsonMapper.toObject(DrawNotices.class, new JSONObject(
                "{\"issue_id\":\"1205\",\"lottery_name\":\"Lotto\",\"pool_amount\":5000,\"result\":null,"
                        + "\"award_items\":[{\"award_name\":\"First\",\"issue_id\":1205}]}"));

        // The string "1205" comes back as a long, and the number 5000 as the string "5000": each
        // value takes its field's type.
        assertEquals(1205L, notice.issue_id);
        assertEquals("Lotto", notice.lottery_name);
        assertEquals("5000", notice.pool_amount);
        // A JSON null stays null, while issue_no, absent from the input, comes out empty.
        assertNull(notice.result);
        assertEquals("", notice.issue_no);
        // Each element of award_items becomes its own entity with the same conversions: numeric
        // issue_id 1205 reads back as "1205".
        assertEquals(1, notice.award_items.size());
        assertEquals("First", notice.award_items.get(0).award_name);
        assertEquals("1205", notice.award_items.get(0).issue_id);
    }
}
