package discover

/**
 * Keeps the top categories in the catalogue's order, whichever of them is selected.
 */
class CategoryTopItemComparator : Comparator<CategoryTopItem> {
    override fun compare(first: CategoryTopItem, second: CategoryTopItem) = first.priority.compareTo(second.priority)
}
