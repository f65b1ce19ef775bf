/*
 * Unboxes an Integer to int; a null argument throws NullPointerException and a non-Integer throws
 * ClassCastException.
 */
package app.launcher.grid;

import java.util.function.ToIntFunction;

public final class IntegerToIntFunction implements ToIntFunction{
    @Override public final int applyAsInt(Object value){
        return (int) value;
    }
}
