package app.scanner

import app.explore.Session
import repository.SlRepositories

/**
 * The dependency holder as view models reach it: the one the Application sets on the Session.
 */
val BaseViewModel<*>.repositoryProvider: SlRepositories
    get() = Session.repository()
