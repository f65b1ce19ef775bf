package dev.norletor.haki.controller.initializer;

import java.util.function.BiConsumer;

import functions.SuspendFunction2;

/**
 * Lets a two-argument function act as a Map.forEach action. Each key and value are passed to it
 * unchanged.
 */
public final class BiConsumerAdapter implements BiConsumer {
    public final SuspendFunction2 function;

    public BiConsumerAdapter(SuspendFunction2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        SuspendFunction2 function = this.function;
        function.invoke(first, second);
    }
}
