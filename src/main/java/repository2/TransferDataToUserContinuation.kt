package repository2

import app.shopping.TransferResult

/**
 * Moves the current user's data to the user of destinationUserToken, together with the basket
 * of basketId when there is one.
 */
internal class TransferDataToUserContinuation(
    private val repository: TransferRepository,
    private val destinationUserToken: String,
    private val basketId: String?
) : suspend () -> TransferResult {
    override suspend fun invoke(): TransferResult =
        repository.transferDataToUser(destinationUserToken, basketId)
}
