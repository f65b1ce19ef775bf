/*
 * Handles a Handler message. The holder is cast to ViewModelFactoryBuilder and its loading dialog
 * is cancelled if it is showing. msg.what then chooses between adding the weather widget and
 * running WeatherDialogTask.
 */
package messaging;

import android.os.Handler;
import android.os.Message;

import com.zentelin.launcherios.dialog.LoadingDialog;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDialogTask;

import app.dynamic.settings.CallbackAdapter;
import app.widgetpicker.AddWidgetPanel;
import viewmodel.ViewModelFactoryBuilder;

/**
 * Hears WeatherFetchTask for the widget picker (material.internal.b kind 28 makes it with kind 10):
 * message 1 carries the fetched ItemWeather (already saved) and the weather widget is added; 5
 * means no weather and the weather error dialog shows. The loading dialog closes first. (The
 * weather settings page's answer is app.callback.HandlerCallback kind 4.)
 */
public final class MessageCallback implements Handler.Callback {
    public final Object holder;
    public final int kind;

    public MessageCallback(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Kind 10 (the only kind b makes): the widget picker's weather widget.
        ViewModelFactoryBuilder builder = (ViewModelFactoryBuilder) holder;
        LoadingDialog dialog = (LoadingDialog) builder.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // Any what other than 1, not just 5, takes the error branch.
        if (msg.what == 1) {
            // The result is stored on the builder before onWidgetSelected runs, so it is already
            // in place when the widget is added.
            builder.weather = msg.obj;
            CallbackAdapter callback = (CallbackAdapter) builder.callback;
            ((AddWidgetPanel) callback.target).onWidgetSelected(callback.type);
        } else {
            new WeatherDialogTask(builder, 0).run();
        }
        // Returning true marks the message as handled.
        return true;
    }
}
