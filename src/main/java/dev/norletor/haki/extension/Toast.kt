package dev.norletor.haki.extension

import android.content.Context
import android.widget.Toast

/** Shows the message in a toast; short unless told (the debug reports pass 0). */
fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, duration).show()
