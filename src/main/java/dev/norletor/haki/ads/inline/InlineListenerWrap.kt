/*
 * Both builders put the receiver first, even when it is null, and the given listeners after it in
 * order.
 */
package dev.norletor.haki.ads.inline

/** This listener (if any) and the given ones, told of each event in turn. */
fun InlineAdListener?.wrap(vararg others: InlineAdListener): MultiInlineListener =
    MultiInlineListener(arrayOf(this, *others))

/**
 * The spread copies the caller's array into a new one that starts with the receiver.
 */
infix fun InlineAdListener?.add(others: Array<out InlineAdListener>): MultiInlineListener =
    MultiInlineListener(arrayOf(this, *others))
