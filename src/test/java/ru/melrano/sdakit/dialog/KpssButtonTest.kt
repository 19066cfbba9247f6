package ru.melrano.sdakit.dialog

import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.dialog.ui.presentation.views.KpssButtonView
import ru.melrano.sdakit.kpss.KpssAnimation
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.kpss.KpssLayout
import ru.melrano.sdakit.kpss.ui.KpssAnimatedView
import ru.melrano.sdakit.state.KpssState
import ru.selranex.dgismobile.R
import android.app.Activity

/** The KPSS voice button: a state image per assistant state, or the state's animation. */
@RunWith(RobolectricTestRunner::class)
class KpssButtonTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val button = KpssButtonView(activity)

    private fun content() = button.findViewById<ImageView>(R.id.kpss_button_content_image)!!
    private fun animated() = button.findViewById<KpssAnimatedView>(R.id.kpss_animated_view)!!

    private class Animation(val key: String) : KpssAnimation {
        override val framesCount = 10
        override val fps = 25
        override val inAnimation: KpssAnimation get() = this
        override val outAnimation: KpssAnimation get() = this
        override val instantSwitch = true
        override fun createLayout(width: Int, height: Int) = KpssLayout.EMPTY
        override fun drawFrame(canvas: Canvas, layout: KpssLayout, frameIndex: Int) {}
    }

    @Test
    fun eachStateShowsItsImage() {
        button.kpssState = KpssState.WAITING
        assertEquals(View.VISIBLE, content().visibility)
        assertEquals(R.drawable.kpss_button_waiting, shadowOf(content().drawable).createdFromResId)

        button.kpssState = KpssState.SEND
        assertEquals(R.drawable.kpss_button_send, shadowOf(content().drawable).createdFromResId)
        assertEquals(View.GONE, animated().visibility)
    }

    @Test
    fun animatedButtonPlaysTheAnimationOfTheState() {
        val animations = mutableMapOf<String, Animation>()
        val provider = object : KpssAnimationProvider {
            override fun getAnimation(key: String): Single<KpssAnimation> =
                Single.just(animations.getOrPut(key) { Animation(key) })
        }
        button.bindAnimations(provider, ThreadingRxApiProviderModule().threadingRxApi().get().let {
            (it as ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi).rxSchedulers
        })
        button.animated = true
        button.kpssState = KpssState.PLAYING
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, animated().visibility)
        assertEquals(View.GONE, content().visibility)
        assertSame(animations["talk"], animated().currentAnimation)

        button.emitEmotionKey("radost")
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(animations["radost"], animated().currentAnimation)
    }
}
