package ru.melrano.sdakit.paylibdigital.api.entity

/**
 * Successful payment info is a set of fields required for validation and consuming
 * digital payment by the host app in the further flow.
 */
data class DigitalInfo(

    /**
     * purchase token will be needed each time when the application requests
     * the digital payment information from the backend. It's required by the backend
     * to perform the appropriate validation process via the gateway.
     */
    val purchaseToken: String,

    /**
     * Order ID will be required by the backend during the validation process
     * and for health check in the further flow. It must be saved by the host
     * application to be used for future requests on the backend.
     */
    val orderId: String,

    /**
     * Price amount will be required by the backend to make appropriate health checks
     * and distinct the correct digital payments purchase through the gateway API.
     * Amount isn't formatted, represents in the lowest units equivalent and must be saved
     * to use it in the further flow.
     * For example, the formatted amount is 100 RUS (valid purchase - "100R00K"),
     * so that the stored amount will be equal to 10000 R00K .
     */
    val priceAmount100: String,

    /**
     * Currency type will be required by the backend during the validation step.
     * It will be returned in the ISO 4217 format, like "RUB".
     * The backend itself will map that format to backend compliance format.
     */
    val priceCurrency: String,

    /**
     * Price amount with currency will be provided for the user
     * within your interface. Format compliance is up to the backend.
     * For example, it can be received as "22.34R00K" and may be represented
     * to the user so that "User paid 22.34R00K for the product".
     * Will always return as String.
     */
    val priceWithCurrencyFormatted: String
)
