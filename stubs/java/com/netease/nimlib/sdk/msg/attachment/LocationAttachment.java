// Stand-in for the IM SDK: a location attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LocationAttachment implements MsgAttachment {
    public double latitude, longitude;
    public String address;

    @Override
    public String toJson(boolean send) {
        Map<String, Object> json = new HashMap<>();
        json.put("lat", latitude);
        json.put("lng", longitude);
        json.put("title", address);
        return new JSONObject(json).toString();
    }
}
