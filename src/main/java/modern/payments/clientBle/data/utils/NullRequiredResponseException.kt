package modern.payments.clientBle.data.utils

/**
 * Исключение, когда в теле ответа пришло значение null. Нельзя обработать.
 */
class NullRequiredResponseException(field: String) :
    IllegalArgumentException("Тело $field - null")
