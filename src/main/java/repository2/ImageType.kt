/*
 * Image categories with their type strings; ProductImage parcels the constant name, not this
 * string.
 */
package repository2

enum class ImageType(val type: String) {
    DESCRIPTIVE_STILL_LIFE("StillMedia/DescriptiveStillLife"),
    DESCRIPTIVE_DETAIL("StillMedia/DescriptiveDetail"),
    LOOKBOOK("StillMedia/Lookbook"),
    ENVIRONMENTAL("StillMedia/Environmental"),
    FABRIC_SWATCH("StillMedia/Fabricswatch"),
    STYLE("Instagram")
}
