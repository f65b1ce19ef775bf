package messaging;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentelin.launcherios.dialog.LoadingDialog;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDialogTask;

import app.dynamic.settings.WeatherSettingView;
import app.dynamic.settings.CallbackAdapter;
import app.dynamic.settings.WeatherLocationCallback;
import app.widgetpicker.AddWidgetPanel;
import ios.launcher.launcherios.iphone.R;
import viewmodel.ViewModelFactoryBuilder;

/**
 * Hears WeatherFetchTask (message 1 carries the fetched ItemWeather, already saved; 5 means no
 * weather). Kind 10: the widget picker's weather widget (holder: ViewModelFactoryBuilder) is added
 * once the weather is in, or the weather error dialog shows. Kind 4: the weather settings page
 * (holder: WeatherLocationCallback) tells ServiceControl of the new weather, or shows the error.
 * Either way the loading dialog closes first.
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
        switch (kind) {
            case 10: {
                ViewModelFactoryBuilder builder = (ViewModelFactoryBuilder) holder;
                LoadingDialog dialog = (LoadingDialog) builder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                if (msg.what == 1) {
                    builder.weather = msg.obj;
                    CallbackAdapter callback = (CallbackAdapter) builder.callback;
                    ((AddWidgetPanel) callback.target).onWidgetSelected(callback.type);
                } else {
                    new WeatherDialogTask(builder, 0).run();
                }
                return true;
            }
            default: {
                WeatherSettingView settingView = ((WeatherLocationCallback) holder).settingView;
                if (settingView.loadingDialog.isShowing()) {
                    settingView.loadingDialog.cancel();
                }
                if (msg.what == 1) {
                    settingView.notifySettingsChanged();
                } else {
                    Toast.makeText(settingView.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
    }
}
