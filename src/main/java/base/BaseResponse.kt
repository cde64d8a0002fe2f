package base

/**
 * The envelope every backend answer comes in: a status, an error text and the result.
 */
interface BaseResponse<T> {
  val status: String
  val error: String
  val result: T?
}
