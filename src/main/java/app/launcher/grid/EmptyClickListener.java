/*
 * A click listener that does nothing; its shared instance makes a view clickable without giving it
 * any action.
 */
package app.launcher.grid;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener{
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override public final void onClick(View view){
    }
}
