/*
 * Lets Java APIs such as Map.forEach call a Kotlin Function2: accept passes both arguments
 * straight to invoke and drops its result.
 */
package dev.norletor.haki.controller.initializer;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class BiConsumerAdapter implements BiConsumer {
    public final Function2 function;

    public BiConsumerAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        Function2 function = this.function;
        function.invoke(first, second);
    }
}
