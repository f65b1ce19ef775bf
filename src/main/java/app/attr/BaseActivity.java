package app.attr;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the AssistiveTouch and Dynamic Island settings screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
