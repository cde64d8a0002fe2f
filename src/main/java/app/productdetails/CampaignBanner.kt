/*
 * Immutable value holding a banner's text and its Label.
 */
package app.productdetails

import app.explore.Label

data class CampaignBanner(val text: String, val label: Label)
