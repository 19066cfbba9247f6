/*
 * A factory either builds a new instance on each create call or returns a cached one.
 */
package modern.payments.crossoversdk.di

interface Factory<out T> {

    fun create(): T

}
