/*
 * A mutable holder: the constructor sets only type, so pkg and className start null until
 * assigned.
 */
package control;

/**
 * One configurable control-center tile, stored as JSON under "arr_control": a built-in type
 * (1 flash, 2 timer, 3 calculator, 4 camera, 5 screen record, 6 screenshot, 7 battery, 8 voice,
 * 9 settings) or an app by package and class.
 */
public class ControlItem {
    public int type;
    public String pkg;
    public String className;

    public ControlItem(int type) {
        this.type = type;
    }
}
