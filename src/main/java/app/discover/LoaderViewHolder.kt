/*
 * Holder for the loading row, keeping its binding so its progress bar can be toggled.
 */
package app.discover

import app.ui.binding.DiscoverProductLoaderBinding

class LoaderViewHolder(val binding: DiscoverProductLoaderBinding) : BaseViewHolder(binding)
