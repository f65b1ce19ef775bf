/*
 * Adds the activity class to the scope's class set; a null provider, scope or set turns the call
 * into a no-op.
 */
package extensions

import android.app.Activity
import app.ScopeProvider

/**
 * Adds the activity class to the provider's excluded activities: the SDK initializer leaves its
 * consent and the app-open manager its ad to that activity.
 */
fun ScopeProvider?.registerActivity(activity: Class<out Activity>) {
    this?.scope?.classes?.add(activity)
}
