package ru.melrano.sdakit.paylibpayment.dependencies

/**
 * Провайдер внутреннего конфига
 */
public interface InternalConfigProvider {

    /**
     * Возвращает конфиг в виде строки
     */
    public fun provide(): String
}
