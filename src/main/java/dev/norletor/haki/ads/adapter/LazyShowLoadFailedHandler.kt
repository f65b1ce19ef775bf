/*
 * Handler for LoadFailed events, installed by LazyShowVisitor; each invocation throws
 * NullPointerException.
 */
package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.LoadFailed

internal class LazyShowLoadFailedHandler : (LoadFailed) -> Unit {
    override fun invoke(it: LoadFailed) {
        throw NullPointerException()
    }
}
