package util

import logging.Logger2

/**
 * The adapters index their lists by position; a list without random access is slow there, so it
 * is logged, and the list is handed back unchanged.
 */
fun <T> List<T>.warnIfNotRandomAccess(): List<T> {
    if (this !is RandomAccess) Logger2.w("List without random access: ${javaClass.name}")
    return this
}
