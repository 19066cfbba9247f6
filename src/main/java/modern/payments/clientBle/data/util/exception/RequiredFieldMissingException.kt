package modern.payments.clientBle.data.util.exception

/** Исключение, когда обязательное поле не было найдено */
class RequiredFieldMissingException(
    field: String,
) : IllegalArgumentException("Обязательное поле $field - null")
