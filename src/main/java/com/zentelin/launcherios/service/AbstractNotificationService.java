/*
 * Abstract notification listener service base that adds no members of its own.
 */
package com.zentelin.launcherios.service;

import android.service.notification.NotificationListenerService;

public abstract class AbstractNotificationService extends NotificationListenerService {
}
