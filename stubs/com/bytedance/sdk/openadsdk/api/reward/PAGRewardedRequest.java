// Stand-in for Pangle's PAGRewardedRequest.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGRewardedRequest extends PAGRequest {
}
