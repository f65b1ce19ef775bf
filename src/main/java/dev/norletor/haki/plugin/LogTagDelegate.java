/*
 * Property delegate that gives out a Timber tree tagged with the fixed tag passed to its
 * constructor.
 */
package dev.norletor.haki.plugin;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class LogTagDelegate {
    public final String tag;

    public LogTagDelegate(String tag) {
        super();
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    public final Timber.Tree getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String fileName = stackTraceElement.getFileName();
        int lineNumber = stackTraceElement.getLineNumber();

        // Each read returns Timber's tagged tree for the stored tag, so the tag applies to the
        // next log call made on it.
        return Timber.Forest.tag(tag);
    }
}
