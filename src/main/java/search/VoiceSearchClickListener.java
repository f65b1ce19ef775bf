/*
 * Gives the search bar's voice button two jobs. With an empty query it asks the system for speech
 * recognition through the launcher activity, and with text present it clears the field.
 */
package search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.preview.ActivityResultHandler;

import com.zentelin.launcherios.launcher.LauncherViewCallback;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.ViewMarker;

import ios.launcher.launcherios.iphone.R;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceSearchClickListener implements View.OnClickListener {
    public final SearchBar searchView;

    public VoiceSearchClickListener(SearchBar searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        SearchBar view = this.searchView;
        // With an empty field the button starts voice input, otherwise it clears the text.
        if (view.searchEditText.getText().toString().isEmpty()) {
                ActivityResultHandler activityResultHandler = view.actionHandler;
                // The activity is reached through actionHandler, its home page and that page's
                // orgResult. Each cast throws ClassCastException on a different type, and a null
                // orgResult makes checkNotNull throw.
                HomeScreenView pageHandler = ((HomeScreenCallback) activityResultHandler).page;
                ViewMarker marker = pageHandler.orgResult;
                Intrinsics.checkNotNull(marker);
                ComponentActivity viewCallback = ((LauncherViewCallback) marker).activity;
                try {
                    // Uses RecognizerIntent.ACTION_RECOGNIZE_SPEECH with a free-form language
                    // model and a prompt. The result comes back to that activity's
                    // onActivityResult with request code 1.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.PROMPT", "speak up");
                    viewCallback.startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    // No installed activity can handle speech recognition, so a short toast is
                    // shown instead.
                    Toast.makeText(viewCallback, R.string.not_support, Toast.LENGTH_SHORT).show();
                }
            return;
        }
        view.searchEditText.setText("");
    }
}
