/*
 * Items compare themselves with others for identity and for equal content during diffs.
 */
package recycler.adapter

interface Diffable<in T> {

    infix fun areItemsTheSame(other: T): Boolean

    infix fun areContentsTheSame(other: T): Boolean
}
