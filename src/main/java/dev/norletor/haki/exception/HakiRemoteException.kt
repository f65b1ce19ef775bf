/*
 * Message-only exception that extends Exception directly, not HakiException.
 */
package dev.norletor.haki.exception

class HakiRemoteException(message: String) : Exception(message)
