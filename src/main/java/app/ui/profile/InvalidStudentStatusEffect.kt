package app.ui.profile

/**
 * The student status could not be confirmed for the user's email, so nothing was saved.
 */
internal object InvalidStudentStatusEffect : ProfileEffect()
