package com.melsanor.apputils.common.concurrent

/**
 * Thrown when code runs on a thread it must not run on.
 */
class WrongThreadError(message: String) : Error(message)
