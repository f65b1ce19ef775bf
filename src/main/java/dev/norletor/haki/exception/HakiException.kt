/*
 * Open, message-only exception that subclasses can extend.
 */
package dev.norletor.haki.exception

open class HakiException(message: String) : Exception(message)
