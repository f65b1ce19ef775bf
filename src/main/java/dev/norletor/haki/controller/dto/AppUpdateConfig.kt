/*
 * Describes an app update offer whose behaviour sits in a loose JSON config object; the methods
 * read its duration, mode and unit keys, falling back to 1, FORWARD and SESSION when the config or
 * the key is absent, and isForce builds on mode.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class AppUpdateConfig(
    val version: String? = null,
    val enable: Boolean = false,
    val name: String = "",
    val features: String = "",
    val config: JsonObject? = null,
    val variants: List<AppUpdateConfig>? = arrayListOf(),
) {
    fun duration(): Int {
        return config?.get("duration")?.asInt ?: 1
    }

    fun isForce(): Boolean {
        return this.mode() == ModeUpdate.FORCE
    }

    /**
     * Matches the mode text without regard to case: {"mode":"Force"} lowercases to "force" and
     * gives FORCE, while other text such as "later" gives FORWARD.
     */
    fun mode(): ModeUpdate {
        val config =
            this.config ?: return ModeUpdate.FORWARD

        return when {
            config.get("mode") == null -> ModeUpdate.FORWARD
            config.get("mode")?.asString?.lowercase() == "force" -> ModeUpdate.FORCE
            config.get("mode")?.asString?.lowercase() == "flexible" -> ModeUpdate.FLEXIBLE
            config.get("mode")?.asString?.lowercase() == "forward" -> ModeUpdate.FORWARD
            else -> ModeUpdate.FORWARD
        }
    }

    /**
     * Only "day", in any case, selects DAY; any other text, or no unit key, counts per session.
     */
    fun unit(): UnitTimeUpdate {
        val config = this.config ?: return UnitTimeUpdate.SESSION
        return when {
            config.get("unit") == null -> UnitTimeUpdate.SESSION
            config.get("unit")?.asString?.lowercase() == "day" -> UnitTimeUpdate.DAY
            else -> UnitTimeUpdate.SESSION
        }
    }

    /** How the update is offered: forced (immediate), flexible, or forwarded to the store page. */
    enum class ModeUpdate { FORCE, FLEXIBLE, FORWARD }

    /** What the throttle counts in: once a session, or once in so many days. */
    enum class UnitTimeUpdate { SESSION, DAY }
}
