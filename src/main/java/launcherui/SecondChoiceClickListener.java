/*
 * Sends a click on to ChoiceToggle.onClick, which unchecks the toggle for any view other than
 * choiceViews[0].
 */
package launcherui;

import android.view.View;

public final class SecondChoiceClickListener implements View.OnClickListener {
    public final ChoiceToggle choice;

    public SecondChoiceClickListener(ChoiceToggle choice) {
        this.choice = choice;
    }

    @Override
    public final void onClick(View view) {
        choice.onClick(view);
    }
}
