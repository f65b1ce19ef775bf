/*
 * Holds int arrays of attribute ids used as styleable lists; one comes from the generated R class
 * and the other two are literal ids.
 */
package app.attr;

import ios.launcher.launcherios.iphone.R;

public abstract class AttrIds {
	public static final int[] shapeAttrs =
		new int[]{
			2130969194, 2130969195, 2130969215, 2130969897, 2130969912, 2130969948
		};
	public static final int[] TOOLBAR_TITLE_LAYOUT = R.styleable.ToolbarTitleLayout;
	public static final int[] tintAttrs = new int[]{2130969622, 2130969623, 2130969624};
}
