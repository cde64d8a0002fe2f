/*
 * Contract for turning one Product into another Product.
 */
package app.productdetails

import com.dralavia.sdk.internal.repository.Product

interface ProductMapper {
    abstract fun map(product: Product): Product
}
