package modern.payments.crossoversdk.data.network.model.response

/**
 * Информация о партнёре, полученная с бэкенда.
 *
 * @property pointId ID точки партнёра
 * @property category список категорий
 * @property name название партнёра
 * @property logoUrl ссылка на логотип
 * @property address адрес партнёра
 * @property qrData данные для QR
 * @property infoWidget блок информации о партнёре
 * @property status текущий статус партнёра
 */
data class MerchantResponse(

    val pointId: String,

    val name: String? = null,

    val logoUrl: String? = null,

    val address: String? = null,

    val qrData: String? = null,

    val infoWidget: InfoWidget? = null,

    val status: PartnerStatus? = null,

    val category: List<ProductCategory>? = null,

) {
    /**
     * Блок информации о партнёре.
     *
     * @property description текстовое описание
     * @property picture ссылка на изображение
     */
    data class InfoWidget(
        val description: String? = null,
        val picture: String? = null,
    )

    /**
     * Статус партнёра.
     *
     * @property active активен ли партнёр
     * @property reason причина текущего статуса (если применимо)
     */
    data class PartnerStatus(
        val active: Boolean? = true,
        val reason: String? = null,
    )

}
