package util

import com.google.firebase.analytics.ParametersBuilder
import dev.norletor.haki.Haki

/** Logs [value] under [key] as JSON, through the library's Gson. */
fun ParametersBuilder.paramJson(key: String, value: Any?) = param(key, Haki.gson.toJson(value))
