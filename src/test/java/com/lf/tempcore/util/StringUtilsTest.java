package com.lf.tempcore.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 判空规则: the app's form checks treat only null and "" as empty.
 */
public class StringUtilsTest {

    @Test
    public void onlyNullAndEmptyAreEmpty() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("13800000000"));
    }
}
