package dev.norletor.haki.ads.inline;

import dev.norletor.haki.ads.base.AdRequest2;
import dev.norletor.haki.controller.dto.InlineRefreshDTO;

/**
 * {@link InlineAdSpec} decorator for refreshable inline ads.
 *
 * <p>If {@link InlineRefreshDTO#getLazy()} is true, the request's collapsible flag is turned off.
 */
public final class InlineRefreshConfig extends DelegatingInlineSpec {
    public final InlineRefresher refresh;

    public InlineRefreshConfig(InlineRefresher refresh, InlineAdSpec delegate) {
        super(delegate);
        this.refresh = refresh;
    }

    @Override
    public final AdRequest2 request() {
        // Sets the flag on the object super.request() returns, which is never null.
        AdRequest2 request = super.request();
        InlineRefreshDTO dto = refresh.refresh;
        // A null DTO or a null or false lazy flag leaves the request untouched.
        Boolean lazy = dto != null ? dto.getLazy() : null;
        if (Boolean.TRUE.equals(lazy)) {
            request.isCollapsible = Boolean.FALSE;
        }
        return request;
    }
}
