package redeem

sealed class RedeemEvent {
    object Back : RedeemEvent()

    /** The till has redeemed the basket. */
    object Redeemed : RedeemEvent()
}
