package modern.payments.clientBle.data.utils

/**
 * Исключение, когда обязательное поле не было найдено
 */
class NullRequiredFieldException(field: String) :
    IllegalArgumentException("Обязательное поле $field - null")
