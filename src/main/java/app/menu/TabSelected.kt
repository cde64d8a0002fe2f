/*
 * Menu event naming which MainTab was selected.
 */
package app.menu

class TabSelected(val tab: MainTab) : MainEvent()
