/*
 * Keeps its MenuItemBinding public so the adapter can reach bound views.
 */
package app.productdetails

import app.ui.binding.MenuItemBinding

internal class PurchaseSummaryViewHolder(val binding: MenuItemBinding) : ToasterViewHolder(binding)
