/*
 * Single callback; when LetterBar calls it, the argument is always one entry of LetterBar.LETTERS.
 */
package app.launcher.sidebar;

/** Told the letter under the finger each time it changes on a {@link LetterBar}. */
public interface LetterChangeListener {
    void onTouchingLetterChanged(String s);
}
