/*
 * App widget host whose views are always LauncherWidgetHostView instances, so every hosted widget
 * gets the launcher's touch handling.
 */
package app.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public final class LauncherWidgetHost extends AppWidgetHost {

    public LauncherWidgetHost(Context context, int i) {
        super(context, i);
    }

    @Override
    public final AppWidgetHostView onCreateView(Context context, int i, AppWidgetProviderInfo appWidgetProviderInfo) {
        // The widget id and provider info are ignored, and each call returns a new view.
        return new LauncherWidgetHostView(context);
    }
}
