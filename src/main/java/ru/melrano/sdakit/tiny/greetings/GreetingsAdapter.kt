package ru.melrano.sdakit.tiny.greetings

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.messages.domain.TextFonts

/**
 * The row of greeting (or suggest) buttons. On the first time the row starts with the onboarding
 * text (view type [TYPE_ONBOARDING]); otherwise every item is a button (view type [TYPE_BUTTON]),
 * highlighted until [animateGreetings] ends the highlight.
 */
internal class GreetingsAdapter(
    private val textFonts: TextFonts,
    private val onClick: (GreetingsButton) -> Boolean
) : RecyclerView.Adapter<GreetingsAdapter.ItemHolder>() {

    private var onboardingText: String = ""
    private var buttons: List<GreetingsButton> = emptyList()
    private var firstTime = false
    private var highlighted = false

    fun getOnboardingText(): String = onboardingText

    fun setOnboardingText(text: String) {
        onboardingText = text
        notifyDataSetChanged()
    }

    fun setButtons(buttons: List<GreetingsButton>, animate: Boolean) {
        this.buttons = buttons
        firstTime = animate
        highlighted = animate
        notifyDataSetChanged()
    }

    fun clear() {
        buttons = emptyList()
        firstTime = false
        highlighted = false
        notifyDataSetChanged()
    }

    /** Ends the highlight of the buttons, once the user has scrolled the row. */
    fun animateGreetings() {
        if (!highlighted) return
        highlighted = false
        notifyItemRangeChanged(0, itemCount)
    }

    private val hasOnboarding: Boolean
        get() = firstTime && onboardingText.isNotEmpty()

    override fun getItemCount(): Int = buttons.size + if (hasOnboarding) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (hasOnboarding && position == 0) TYPE_ONBOARDING else TYPE_BUTTON

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            typeface = textFonts.regular(parent.context)
            val padding = resources.getDimensionPixelSize(R.dimen.sdakit_tiny_greetings_padding)
            setPadding(padding, padding, padding, padding)
        }
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val view = holder.itemView as TextView
        if (getItemViewType(position) == TYPE_ONBOARDING) {
            view.text = onboardingText
            view.setOnClickListener(null)
            view.isClickable = false
            view.isActivated = false
            return
        }
        val button = buttons[position - if (hasOnboarding) 1 else 0]
        view.text = button.text
        view.isActivated = highlighted
        view.setBackgroundResource(R.drawable.sdakit_tiny_greeting_background)
        view.setOnClickListener { onClick(button) }
    }

    class ItemHolder(view: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_BUTTON = 0
        const val TYPE_ONBOARDING = 1
    }
}
