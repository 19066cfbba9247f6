/*
 * Shows a payment button whose visible child (the button, an error text, a progress bar or none)
 * follows the status reported by GreenPayInitializer and the caller's loading requests.
 * startPayment keys the payment by this view's id in GreenPayPayment, which hands the
 * PaymentResult back through payResultCallback. The result is reduced to a success flag, logged
 * and passed on the UI thread to the listener given to setOnPaymentResultListener. Both singleton
 * registrations are made at construction, made again on attach and dropped on detach.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayInitializer.OnStatusChangedListener
import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayInitializer.Status
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.payment.greenpay.sdk.databinding.ViewGreenPayButtonBinding
import spay.sdk.api.PaymentResult

class GreenPayButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), OnStatusChangedListener {

	/**
	 * Passing this as the parent attaches the inflated layout directly under this FrameLayout.
	 */
	private val binding = ViewGreenPayButtonBinding.inflate(LayoutInflater.from(context), this)
	/**
	 * Stays null until the first setState, and update logs an error if it runs while still null.
	 */
	private var state: State? = null
	private var onPaymentResultListener: ((isSuccess: Boolean) -> Unit)? = null
	private var clickListener: OnClickListener? = null
	// Kept, so that the callback registered for this button is the one removed on detach.
	private val payResultCallback: (PaymentResult) -> Unit = { processPaymentResult(it) }

	init {
		// Taps on the inner button go to the listener from setButtonClickListener. A listener set
		// on this FrameLayout itself would not see them.
		binding.greenpaySdkButton.setOnClickListener { dispatchClick(this, it) }

		// Payment results are routed by view id, so a view without one gets a generated id before
		// it is registered.
		if (id == View.NO_ID) {
			id = View.generateViewId()
		}

		// Registered under the id the button has now, and again on each attach under the id it has
		// then.
		GreenPayPayment.addPayResultCallbackListener(id, payResultCallback)

		GreenPayInitializer.addOnStatusChangedListener(this)

		// When not yet ready, the state stays unset until onStatusChanged reports a status.
		if (GreenPayInitializer.status == Status.READY) {
			setReady()
		} else {
			GreenPayInitializer.initialize(context)
		}
	}

	private fun processPaymentResult(paymentResult: PaymentResult) {
		// Only Success counts as success. Cancel, Error and Processing all give false, and an
		// Error without a merchant error description uses a fallback message.
		val (isSuccess, message) = when (paymentResult) {
			is PaymentResult.Cancel -> false to "SPaySdk закрыта пользователем"
			is PaymentResult.Error -> {
				val errorMessage =
					paymentResult.merchantError?.description ?: "Неизвестная ошибка оплаты"
				false to ("Ошибка оплаты: $errorMessage")
			}
			is PaymentResult.Processing ->
				false to ("Статус оплаты заказа неизвестен")
			is PaymentResult.Success -> true to "Оплата прошла успешно"
		}

		GreenPayLogger.i(TAG, message)
		GreenPayLogger.d(TAG, "payment button id=$id result: $paymentResult")

		// post defers the delivery to this view's UI thread, whatever thread the callback arrived
		// on.
		post { deliverPaymentResult(this, isSuccess) }
	}

	private fun setDisabled() {
		setState(State.DISABLED)
	}

	private fun setNotReady() {
		setState(State.NOT_READY)
	}

	private fun setReady() {
		setState(State.READY)
	}

	private fun setState(state: State) {
		// Setting the same state twice does nothing, which skips a redundant log and view update.
		if (this.state == state) return

		GreenPayLogger.d(TAG, "current state: ${this.state}, set state: $state")

		this.state = state

		update()
	}

	/**
	 * Each state shows at most one of the three children, and DISABLED hides all of them.
	 */
	private fun update() {
		when (state) {
			State.NOT_READY -> {
				binding.greenpaySdkButtonError.setText(R.string.sdk_button_error_app_not_installed)
				binding.greenpaySdkButtonError.visibility = View.VISIBLE
				binding.greenpaySdkButton.visibility = View.GONE
				binding.greenpaySdkProgress.visibility = View.GONE
			}
			State.READY -> {
				binding.greenpaySdkButtonError.visibility = View.GONE
				binding.greenpaySdkButton.visibility = View.VISIBLE
				binding.greenpaySdkProgress.visibility = View.GONE
			}
			State.DISABLED -> {
				binding.greenpaySdkButtonError.visibility = View.GONE
				binding.greenpaySdkButton.visibility = View.GONE
				binding.greenpaySdkProgress.visibility = View.GONE
			}
			State.LOADING -> {
				binding.greenpaySdkButtonError.visibility = View.GONE
				binding.greenpaySdkButton.visibility = View.GONE
				binding.greenpaySdkProgress.visibility = View.VISIBLE
			}
			else -> {
				GreenPayLogger.e(TAG, "Unexpected state: $state")
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// A button put back on screen registers again what onDetachedFromWindow released.
		GreenPayPayment.addPayResultCallbackListener(id, payResultCallback)
		GreenPayInitializer.addOnStatusChangedListener(this)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// The singletons would otherwise keep this button and its context after its screen closes.
		GreenPayInitializer.removeOnStatusChangedListener(this)
		GreenPayPayment.removePayResultCallbackListener(id, payResultCallback)
	}

	override fun onStatusChanged() {
		// Any status other than the three handled here leaves the button as it is.
		when (GreenPayInitializer.status) {
			Status.READY -> setReady()
			Status.DISABLED -> setDisabled()
			Status.NOT_READY -> setNotReady()
			else -> {  }
		}
	}

	fun setButtonClickListener(listener: OnClickListener) {
		clickListener = listener
	}

	private fun dispatchClick(receiver: GreenPayButton, v: View?) {
		receiver.clickListener?.onClick(v)
	}

	fun setOnPaymentResultListener(listener: (isSuccess: Boolean) -> Unit) {
		onPaymentResultListener = listener
	}

	/**
	 * update reapplies the current state's visibility before the listener runs.
	 */
	private fun deliverPaymentResult(receiver: GreenPayButton, isSuccess: Boolean) {
		receiver.update()
		receiver.onPaymentResultListener?.invoke(isSuccess)
	}

	/**
	 * Включает или выключает состояние загрузки кнопки.
	 * Если [loading] = true — кнопка переключается в состояние LOADING,
	 * если false — возвращается в состояние READY.
	 */
	fun showLoading(loading: Boolean) {
		val requestedState = if (loading) State.LOADING else State.READY
		val currentState = state

		// Only READY to LOADING and back are allowed. For example, showLoading(true) while
		// NOT_READY or DISABLED is logged and ignored.
		if (requestedState == currentState) return

		val enterLoading = loading && currentState == State.READY
		val exitLoading = !loading && currentState == State.LOADING

		if (!enterLoading && !exitLoading) {
			GreenPayLogger.w(
				TAG,
				"showLoading: Ignored — current state = $state, requested = $requestedState"
			)
			return
		}

		setState(requestedState)
	}

	fun startPayment(bankInvoiceId: String, orderId: String) {
		// Does nothing unless the initializer is READY. The view id passed along is what brings
		// the result back to this button.
		if (GreenPayInitializer.status != Status.READY) return
		GreenPayPayment.payWithBankInvoiceId(context, id, bankInvoiceId, orderId)
	}

	enum class State {
		NOT_READY, READY, LOADING, DISABLED
	}

	companion object {

		private const val TAG = "GreenPay/Button"
	}
}
