/*
 * Checks that a load failure sent through the composite from FullscreenVisitors.add reaches the
 * array's callbacks first, then the caller's callback, and only then the composite's error hook.
 * Every recorder and the hook append to one shared log, so the log's order is the order of
 * delivery. The null entry in the array is passed without the call failing, and it adds nothing to
 * the log.
 */
package dev.norletor.haki.ads.fullscreen;

import static org.junit.Assert.assertEquals;

import dev.norletor.haki.ads.base.ErrorCode;
import dev.norletor.haki.ads.base.LoadFailed;
import dev.norletor.haki.ads.base.Loaded;
import dev.norletor.haki.ads.base.ShowFailed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/**
 * A fullscreen show hands its events to the caller's listener and the mixins' callbacks through
 * one composite; a failed load must reach each of them, then the error hook (which closes the
 * waiting dialog).
 */
public class FullscreenVisitorsTest {

    /**
     * Appends name:errorCode to the shared log on a failed load and ignores every other event, so
     * the log holds only the order in which failures arrive.
     */
    static final class Recorder implements FullscreenCallback {
        final String name;
        final List<String> log;

        Recorder(String name, List<String> log) { this.name = name; this.log = log; }

        public void onFailed(LoadFailed failed) { log.add(name + ":" + failed.errorCode); }
        public void onEvent(Object event) { }
        public void onLoaded(Loaded loaded) { }
        public void onShown() { }
        public void onDismissed() { }
        public void onDismissed2() { }
        public void onResult(ShowFailed result) { }
        public void onPayload(Object payload) { }
        public void onShown2() { }
    }

    @Test
    public void failedLoadReachesEveryCallbackThenTheErrorHook() {
        List<String> log = new ArrayList<>();
        // The caller's recorder is the first argument, and the tracker plus a null are in the
        // array. The expected log puts the array's callbacks before the caller.
        CompositeFullscreenCallback composite = FullscreenVisitors.add(
            new Recorder("caller", log), new FullscreenCallback[] {new Recorder("tracker", log), null});
        // The hook returns Unit.INSTANCE because it is a Kotlin function type. It logs hook so its
        // place after both recorders can be checked.
        composite.onErrorCallback = failed -> { log.add("hook"); return Unit.INSTANCE; };

        composite.onFailed(new LoadFailed(ErrorCode.NETWORK_NO_FILL, null, null, 0));

        assertEquals(List.of("tracker:NETWORK_NO_FILL", "caller:NETWORK_NO_FILL", "hook"), log);
    }
}
