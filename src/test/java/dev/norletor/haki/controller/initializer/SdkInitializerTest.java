/*
 * Drives the consent step of the SDK initializer through the UMP ConsentInformation held by the
 * consent manager's GDPR object. askToShow reports a GDPRStatus through a callback. ask steps the
 * main looper one task at a time until that status arrives, for at most five tasks. The consent
 * manager singleton is cleared before and after each test so that every test builds its own. Debug
 * mode, which the first test turns on, is switched off again afterwards.
 */
package dev.norletor.haki.controller.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import dev.norletor.haki.Haki;
import dev.norletor.haki.HakiTestApp;
import dev.norletor.haki.controller.initializer.gdpr.GDPRStatus;
import dev.norletor.haki.controller.initializer.gdpr.HakiGDPR;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Consent before the networks start: the SDK initializer Haki.initialize made asks for consent on
 * the first resumed activity that is not registered with it, and reports what was gathered. The
 * main looper runs one task at a time, so the networks' own start (queued last) never runs here.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
    static class Splash extends Activity { }

    SdkInitializer sdk;

    @Before
    public void setUp() {
        // Cleared before the test app starts, so that start builds a new consent manager for this
        // test.
        HakiConsentManager.instance = null;
        HakiTestApp.start();
        sdk = Haki.getAdManager().getSdkInitializer();
    }

    @After
    public void tearDown() {
        Haki.debugEnabled.set(false);
        HakiConsentManager.instance = null;
    }

    GDPRStatus ask(Activity activity) {
        GDPRStatus[] status = {null};
        sdk.askToShow(activity, s -> { status[0] = s; return Unit.INSTANCE; });
        // Stops as soon as the status arrives or after five tasks. If no status ever came, the
        // method returns null.
        for (int i = 0; i < 5 && status[0] == null; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        return status[0];
    }

    @Test
    public void aRegisteredActivityAsksNothingAndARequiredFormThatCannotShowIsReported() {
        // The UMP state that the consent step updates, read directly to see whether a request was
        // made.
        ConsentInformation info = ((HakiGDPR) HakiConsentManager.instance.GDPR).consentInfo;
        // the splash is registered, as HakiOS does: its resume asks nothing
        sdk.getScope().classes.add(Splash.class);
        // Resumed through the ad manager, the way the app resumes activities. Splash is
        // registered, so no consent request follows.
        Haki.getAdManager().onActivityResumed(Robolectric.buildActivity(Splash.class).get());
        shadowOf(Looper.getMainLooper()).runOneTask();
        // An UNKNOWN status and no ad requests show that the consent info was never updated.
        assertEquals(ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN, info.getPrivacyOptionsRequirementStatus());
        assertFalse(info.canRequestAds());

        // debug mode puts the device in the EEA: a form is required and none can be shown here
        Haki.debugEnabled.set(true);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GDPRStatus refused = ask(activity);
        // A form is required but cannot be shown, so ads stay refused and the form error is
        // reported.
        assertFalse(refused.getCanRequestAds());
        assertNotNull(refused.getFormError());
    }

    @Test
    public void consentNotRequiredIsReportedAsGranted() {
        ConsentInformation info = ((HakiGDPR) HakiConsentManager.instance.GDPR).consentInfo;
        // Without debug mode no form is needed, and the status comes back granted.
        GDPRStatus granted = ask(Robolectric.buildActivity(Activity.class).get());
        assertTrue(granted.getCanRequestAds());
        assertNull(granted.getFormError());
        // ConsentInformation itself now allows ad requests, matching the reported status.
        assertTrue(info.canRequestAds());
    }
}
