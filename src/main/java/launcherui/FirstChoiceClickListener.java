/*
 * Sends a click on to ChoiceToggle.onClick with the clicked view, which checks the toggle only if
 * that view is choiceViews[0].
 */
package launcherui;

import android.view.View;

public final class FirstChoiceClickListener implements View.OnClickListener {
    public final ChoiceToggle choice;

    public FirstChoiceClickListener(ChoiceToggle choice) {
        this.choice = choice;
    }

    @Override
    public final void onClick(View view) {
        choice.onClick(view);
    }
}
