/* Stand-in for the SPay payment SDK's pay button (vendor SDK, not served on Maven Central): a plain
 * clickable button. */
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class SPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs)
