/*
 * End action for the library search fades. Mode 0 sets the app list to GONE; any other value sets
 * the scroll view to GONE.
 */
package app.launcher.grid;

import android.view.View;

public final class HideRunnable implements Runnable{
    public final int which;
    public final LibrarySearchCallback owner;

    public HideRunnable(LibrarySearchCallback owner, int which){
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void run(){
        switch(which){
            case 0:
                owner.page.appLibrary.setVisibility(View.GONE);
                break;
            default:
                owner.page.scrollView.setVisibility(View.GONE);
        }
    }
}
