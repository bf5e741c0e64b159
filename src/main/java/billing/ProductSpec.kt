/*
 * Describes a billing product by its product type string.
 */
package billing

class ProductSpec(val productType: String)
