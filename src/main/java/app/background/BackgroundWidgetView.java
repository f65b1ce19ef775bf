/*
 * Stacks a full-size animation view under the forecast image of one weather widget. refresh reads
 * the stored weather and has WeatherDrawUtils draw a bitmap for this widget's size, passing the
 * animation view and this callback along. imageView is supplied from outside and must be set
 * before refresh does anything.
 */
package app.background;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.widget.W_weather.item.ItemWeather;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherCallback;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDrawUtils;

/**
 * The weather widget's body: a background view (condition gradient, and the condition's frame
 * animation when "anim_weather" is on) under the widget's image, which shows the drawn forecast.
 */
public class BackgroundWidgetView extends RelativeLayout implements WeatherCallback {
    public final ImageView animationView;
    public ImageView imageView;
    public AnimationDrawable animation;
    public String condition;
    public boolean isLoading;
    // 4 = 2x2, 8 = 4x2, 16 = 4x4
    public int size;

    public BackgroundWidgetView(Context context) {
        super(context);
        animationView = new ImageView(context);
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so children added later, such as the forecast image, draw over it; -1 is
        // MATCH_PARENT in both directions.
        addView(animationView, new RelativeLayout.LayoutParams(-1, -1));
    }

    public Drawable getBgDrawable() {
        return animationView.getBackground();
    }

    /** Draws the stored forecast for this widget's size. */
    public void refresh() {
        if (imageView == null) {
            // Until the image view is set there is nothing to draw into.
            return;
        }
        Context context = getContext();
        ItemWeather weather = LauncherUtils.getWeatherData(context);
        if (size == 8) {
            imageView.setImageBitmap(WeatherDrawUtils.createWideWeatherBitmap(context, weather, animationView, this));
        } else if (size == 16) {
            imageView.setImageBitmap(WeatherDrawUtils.createTallWeatherBitmap(context, weather, animationView, this));
        } else {
            imageView.setImageBitmap(WeatherDrawUtils.createSmallWeatherBitmap(context, weather, animationView, this));
        }
    }
}
