/*
 * Copies one pricing JSON object into immutable fields. Each read uses an opt accessor, so a
 * missing key gives an empty string or zero instead of throwing.
 */
package app.task;

import org.json.JSONObject;

public final class PriceInfo {
    public final String billingPeriod;
    public final String priceCurrencyCode;
    public final String formattedPrice;
    public final long priceAmountMicros;

    public PriceInfo(JSONObject json) {
        this.billingPeriod = json.optString("billingPeriod");
        this.priceCurrencyCode = json.optString("priceCurrencyCode");
        this.formattedPrice = json.optString("formattedPrice");
        this.priceAmountMicros = json.optLong("priceAmountMicros");
        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }
}
