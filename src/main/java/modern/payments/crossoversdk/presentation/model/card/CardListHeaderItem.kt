package modern.payments.crossoversdk.presentation.model.card

import modern.payments.crossoversdk.util.holder.StringHolder

/**
 * List header item definition.
 *
 * @property title Header's title, require to be holded.
 */
data class CardListHeaderItem(
    val title: StringHolder
) : CardItem
