// Stand-in for Pangle's PAGRequest (com.bytedance.sdk.openadsdk.api), the base of the ad requests;
// it carries extra info such as a mediation watermark.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public class PAGRequest {
    private Map<String, Object> extraInfo;

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
