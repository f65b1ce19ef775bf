/*
 * Debounces edits to the search field. Each change is wrapped in a TaskDispatcher and posted 100
 * ms later on the InputDelay's handler, replacing any runnable still pending there; only
 * onTextChanged does any work.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;

import app.task.TaskDispatcher;
import util.InputDelay;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchBar view;
    public final InputDelay debouncer;

    public SearchTextWatcher(SearchBar searchTextView, InputDelay containerView) {
        this.view = searchTextView;
        this.debouncer = containerView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TaskDispatcher task = new TaskDispatcher(this, s, 25);
        // Replaces any pending task so only the latest change runs after the delay.
        Runnable pendingRunnable = this.debouncer.pendingRunnable;
        if (pendingRunnable != null) {
            this.debouncer.handler.removeCallbacks(pendingRunnable);
        }
        TaskDispatcher newRunnable = new TaskDispatcher(this.debouncer, task, 14);
        this.debouncer.pendingRunnable = newRunnable;
        // Typing 'a' and then 'b' within 100 ms cancels the first post, so only the runnable
        // holding 'ab' runs. Calling removeCallbacks on a runnable that has already run has no
        // effect.
        this.debouncer.handler.postDelayed(newRunnable, 100);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
