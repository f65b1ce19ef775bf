package gradienttext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatTextView;

public final class GradientTextView extends AppCompatTextView {
   public boolean  isShowGradient = true;
   public LinearGradient gradient;
   public int colorText;
    public GradientTextView(Context context) {
        super(context);
        setTextColor(Color.BLACK);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // The gradient is created once, sized from the width at the first draw.
        if (this.gradient == null){
            if (this.isShowGradient){
                // The end x is 1.1 × width, so the last colour lands just past the right edge.
                // CLAMP repeats the edge colours outside that span.
                this.gradient = new LinearGradient(0.0f, 0.0f, ((float) getWidth()) * 1.1f, 0.0f, new int[]{Color.parseColor("#FF4D00"), Color.parseColor("#FF317C"), Color.parseColor("#B21BE4")}, (float[]) null, Shader.TileMode.CLAMP);
                getPaint().setShader(this.gradient);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * The flag and the paint's shader change here. The redraw lets onDraw build the gradient if none exists yet.
     */
    public void setShowGradient(boolean show) {
        this.isShowGradient = show;
        getPaint().setShader(show ? this.gradient : null);
        invalidate();
    }
}
