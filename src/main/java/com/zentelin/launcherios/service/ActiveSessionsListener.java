/*
 * Bridges MediaSessionManager callbacks to ServiceControl: each time the set of active media
 * sessions changes, the new controller list is handed unchanged to the held service's
 * updateSessions.
 */
package com.zentelin.launcherios.service;

import android.media.session.MediaSessionManager;

import java.util.List;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    public final ServiceControl control;

    public ActiveSessionsListener(ServiceControl controlService) {
        this.control = controlService;
    }

    @Override
    public final void onActiveSessionsChanged(List list) {

        this.control.updateSessions(list);
    }
}
