/*
 * Restores system UI flags on a view whenever a visibility change reports bit 4 clear. Modes 0 and
 * 1, used by the two RenameDialog constructors, apply the layout-only flags again; any other mode
 * applies the immersive sticky set that ImmersiveDialog uses.
 */
package com.zentelin.launcherios.dialog;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final int mode;
 public final View view;

    public SystemUiVisibilityListener(View view, int mode) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		switch(this.mode) {
		case 0: {
			if((visibility & 4) == 0) {
				this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			}

	break;
		}
		case 1: {
			if((visibility & 4) == 0) {
				this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			}

	break;
		}
		default: {
			if((visibility & 4) == 0) {
				this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}

	break;
		}
		}
	}

}
