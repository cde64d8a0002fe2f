/*
 * Lists bag event kinds: a scan, four item changes and two animations.
 */
package app.explore

enum class BagEventType {
    SCAN,
    ADD_ITEM,
    DELETE_ITEM,
    PAUSE_ITEM,
    UNPAUSE_ITEM,
    ANIMATION_ITEM_DISCOUNT,
    ANIMATION_BAG_LEVEL_UP
}
