/*
 * Shows a bottom sheet with an optional title and subtitle above a vertical list of option rows,
 * and reports clicks, cancel and dismiss to the parent fragment when it implements
 * ListDialogListener. newInstance puts a ListDialogParams into the arguments bundle, and
 * onViewCreated reads it back and inflates one row per Option. ListDialogParams and Option parcel
 * themselves field by field, and each CREATOR reads the fields back in the same order they were
 * written. Every callback carries callbackDispatcherKey, so one parent can tell apart several
 * dialogs it has opened.
 */
package ru.melrano.sdakit.designsystem.dialogs

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.UUID
import ru.melrano.sdakit.core.utils.view.viewBinding
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixDesignSystemViewListDialogBinding
import ru.melrano.sdakit.designsystem.databinding.EvlatixDesignSystemViewListDialogOptionBinding
import ru.melrano.sdakit.designsystem.errors.IllegalFragmentInstanceException

public class ListDialog : BaseBottomSheetDialog(R.style.evlatix_companion_bottom_dialog_dark) {

    /**
     * Assigned only in onViewCreated; the cancel, dismiss and click paths all read it, so they
     * expect the view to have been created first.
     */
    private lateinit var params: ListDialogParams

    private val binding by viewBinding(EvlatixDesignSystemViewListDialogBinding::bind)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (parentFragment as? ListDialogListener)?.onCancel(params.callbackDispatcherKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.evlatix_design_system_view_list_dialog,
        container,
        false
    )

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? ListDialogListener)?.onDismiss(params.callbackDispatcherKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing params entry throws, so the dialog has to be built
        // through newInstance.
        params = arguments?.getParcelable<ListDialogParams>(paramsKey)
            ?: throw IllegalFragmentInstanceException()

        // A blank title, such as the default "" or "  ", hides the view instead of showing empty
        // text; the subtitle below follows the same rule.
        if (params.title.isNotBlank()) {
            binding.title.text = params.title
        } else {
            binding.title.visibility = View.GONE
        }

        if (params.subtitle.isNotBlank()) {
            binding.subtitle.text = params.subtitle
        } else {
            binding.subtitle.visibility = View.GONE
        }

        // Rows are appended to binding.options in list order, and the captured index is the
        // position reported back on click.
        params.options.forEachIndexed { index, option ->
            val optionBinding = EvlatixDesignSystemViewListDialogOptionBinding.inflate(LayoutInflater.from(context))

            optionBinding.title.text = option.title
            // titleColor is a color resource id resolved against the context, not a raw ARGB
            // value.
            optionBinding.title.setTextColor(ContextCompat.getColor(requireContext(), option.titleColor))

            if (option.subtitle != null) {
                optionBinding.subtitle.text = option.subtitle
            } else {
                optionBinding.subtitle.visibility = View.GONE
            }

            optionBinding.divider.visibility = if (option.dividerVisible) View.VISIBLE else View.GONE

            if (option.icon != null) {
                optionBinding.icon.setImageResource(option.icon)
                // The tint is applied only when both icon and iconColor are set; SRC_IN keeps the
                // drawable's shape and alpha but replaces its colors.
                if (option.iconColor != null) {
                    optionBinding.icon.setColorFilter(
                        ContextCompat.getColor(requireContext(), option.iconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                optionBinding.icon.visibility = View.GONE
            }

            // The dialog is dismissed first, then both onOptionClick overloads fire, the index one
            // before the key one; their default bodies are empty, so a listener overrides
            // whichever it needs.
            optionBinding.root.setOnClickListener {
                dismiss()
                (parentFragment as? ListDialogListener)?.onOptionClick(params.callbackDispatcherKey, index)
                (parentFragment as? ListDialogListener)?.onOptionClick(params.callbackDispatcherKey, option.key)
            }

            binding.options.addView(optionBinding.root)
        }
    }

    public data class ListDialogParams(
        public val title: String = "",
        public val subtitle: String = "",
        public val options: List<Option>,
        public val callbackDispatcherKey: String = ""
    ) : Parcelable {

        /**
         * The write order (title, subtitle, option count, each option, callbackDispatcherKey) must
         * match createFromParcel exactly, or later fields are read from the wrong offsets.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeInt(options.size)
            options.forEach { option ->
                option.writeToParcel(parcel, flags)
            }
            parcel.writeString(callbackDispatcherKey)
        }

        override fun describeContents(): Int {
            return 0
        }

        public companion object {

            /**
             * Wraps plain strings as Options with random keys and a divider on every row but the
             * last; ["A","B","C"] gives dividers on A and B, and an empty list gives no options.
             */
            public fun create(
                title: String = "",
                subtitle: String = "",
                options: List<String>,
                callbackDispatcherKey: String = ""
            ): ListDialogParams {
                return ListDialogParams(
                    title = title,
                    subtitle = subtitle,
                    options = options.mapIndexed { index, it ->
                        Option(
                            title = it,
                            dividerVisible = index != options.lastIndex
                        )
                    },
                    callbackDispatcherKey = callbackDispatcherKey
                )
            }

            @JvmField
            public val CREATOR: Parcelable.Creator<ListDialogParams> =
                object : Parcelable.Creator<ListDialogParams> {
                    override fun createFromParcel(parcel: Parcel): ListDialogParams {
                        return ListDialogParams(
                            title = parcel.readString()!!,
                            subtitle = parcel.readString()!!,
                            options = ArrayList<Option>().apply {
                                // The count written by writeToParcel is read first, then that many
                                // options are read in sequence from the same parcel.
                                repeat(parcel.readInt()) { add(Option.CREATOR.createFromParcel(parcel)) }
                            },
                            callbackDispatcherKey = parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<ListDialogParams?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * key defaults to a fresh random UUID string, so two Options built with the same title differ
     * in key and in data class equality unless a key is given.
     */
    public data class Option(
        val key: String = UUID.randomUUID().toString(),
        val title: String,
        val subtitle: String? = null,
        val icon: Int? = null,
        val titleColor: Int = R.color.evlatix_type_color_default_dark,
        val dividerVisible: Boolean = false,
        val iconColor: Int? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(title)
            dest.writeString(subtitle)
            // Each nullable int is written as a presence flag, 0 or 1, followed by the value only
            // when present; a null icon writes just 0, and icon set writes 1 then the id.
            if (icon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(icon)
            }
            dest.writeInt(titleColor)
            dest.writeInt(if (dividerVisible) 1 else 0)
            if (iconColor == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(iconColor)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Option> {
                override fun createFromParcel(parcel: Parcel): Option {
                    // Named arguments are evaluated in written order, which matches the parcel
                    // order; each nullable field reads its flag and then reads the value only when
                    // the flag is nonzero.
                    return Option(
                        key = parcel.readString()!!,
                        title = parcel.readString()!!,
                        subtitle = parcel.readString(),
                        icon = if (parcel.readInt() == 0) null else parcel.readInt(),
                        titleColor = parcel.readInt(),
                        dividerVisible = parcel.readInt() != 0,
                        iconColor = if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Option?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Both overloads have empty default bodies, so an implementer may override either, both or
     * neither.
     */
    public interface ListDialogListener : BaseBottomSheetDialog.BaseBottomDialogListener {
        public fun onOptionClick(dispatcherKey: String, index: Int) {}
        public fun onOptionClick(dispatcherKey: String, optionKey: String) {}
    }

    public companion object {

        private const val paramsKey = "parameters"

        public fun newInstance(params: ListDialogParams): ListDialog {
            return ListDialog().apply {
                arguments = Bundle().apply {
                    try {
                        // If putParcelable throws, the error is only logged and the bundle lacks
                        // params, which then makes onViewCreated throw
                        // IllegalFragmentInstanceException.
                        putParcelable(paramsKey, params)
                    } catch (e: Throwable) {
                        Log.e(this::class.java.simpleName, "Error creating instance", e)
                    }
                }
            }
        }
    }
}
