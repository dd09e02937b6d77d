package com.norvetec.jszgksbd.newmvp.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The Alipay order string is built by UrlUtils: keys in map order, values URL-encoded. */
public class UrlUtilsTest {

    @Test
    public void buildsQueryInMapOrderWithEncodedValues() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("subject", "VIP 会员");
        params.put("app_id", "2021");
        assertEquals("subject=VIP+%E4%BC%9A%E5%91%98&app_id=2021", UrlUtils.buildQueryString(params));
    }
}
