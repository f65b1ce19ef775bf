// Stand-in for Pangle's PAGErrorModel, the error of a failed show or reward. No ad is ever shown
// here, so none is made.
package com.bytedance.sdk.openadsdk.api.model;

public final class PAGErrorModel {
    private final int errorCode;
    private final String errorMessage;

    public PAGErrorModel(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "PAGErrorModel(" + errorCode + ", " + errorMessage + ")";
    }
}
