/*
 * A login button built on FrameLayout: it draws a rounded background, a text view with an animated
 * logo at its start, and sizes itself to fit both. Each setting comes from the optional
 * SIDButtonModel first and from the SIDButton styleable attributes otherwise. initView runs inside
 * init and may bind a service through the application context; serviceConnection.do_ records that
 * the binding is held, and postRefresh releases it on the main thread. While loading or while the
 * binding is held, onDraw keeps the logo animation running, and the first draw without a binding
 * sends one "SID Login Show" event per attachment. setVisibility can refuse or override requests
 * based on stateObservable and crs.
 */
package sid.sdk.core.auth.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import config.ConfigLoader

import drawables.DrawableLoader

import java.util.Observer

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.generated.DefaultKy.cII1IIIIIII1IIII
import org.koin.generated.DefaultKy.cIIIII1II
import org.koin.generated.DefaultKy.cIIIIII1II1IIIIIII
import org.koin.generated.DefaultKy.cIIIIIIlIIII
import org.koin.generated.DefaultKy.cIIIIIIlIIIIIIIIII
import org.koin.generated.DefaultKy.cIIIIIlI
import org.koin.generated.DefaultKy.cIIIIl1IIIIII1IIIIII
import org.koin.generated.DefaultKy.WebAuthViewModel
import org.koin.generated.DefaultKy.cIIl1IIIIIIIII1III
import org.koin.generated.DefaultKy.cIIlIIIIIIIIIIII
import org.koin.generated.DefaultKy.cIlIIIIIIIII
import org.koin.generated.DefaultKy.cIlIIIIIIIIIII
import org.koin.generated.DefaultKy.cl1IIII1I
import org.koin.generated.DefaultKy.cl1IIIIIIIII1I
import org.koin.generated.DefaultKy.clI1llll1ll
import org.koin.generated.DefaultKy.clIIIIIIIlI
import org.koin.generated.DefaultKy.cll1llllI1llll
import org.koin.generated.DefaultKy.clll1lllllIl1llll
import org.koin.generated.DefaultKy.clllI1l1llll
import org.koin.generated.DefaultKy.clllIlIlllll
import org.koin.generated.DefaultKy.cllll1l1lllll
import org.koin.generated.DefaultKy.clllllI1llll1lllllll
import org.koin.generated.DefaultKy.cllllllI1ll1lllllll
import org.koin.generated.DefaultKy.clllllll1lll
import org.koin.generated.DefaultKy.clllllll1lllll
import org.koin.generated.DefaultKy.cllllllll1lllll

import sid.sdk.core.R
import sid.sdk.core.auth.model.ButtonText
import sid.sdk.core.auth.model.ButtonType
import sid.sdk.core.auth.model.SIDButtonModel
import sid.sdk.core.init.SIDLifecycleHub

import strings.StringHelpers

@SuppressLint("ViewConstructor")
class SIDButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    model: SIDButtonModel? = null
) :
    FrameLayout(context, attrs, defStyleAttr) {

    // lazily resolved dependencies
    private val presenter: WebAuthViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, clllI1l1llll.do_)
    private val ga: cllllllll1lllll by lazy(LazyThreadSafetyMode.SYNCHRONIZED, cIIIII1II.do_)
    private val grs: cll1llllI1llll by lazy(LazyThreadSafetyMode.SYNCHRONIZED, clllIlIlllll.do_)
    private val crs: clllllI1llll1lllllll by lazy(LazyThreadSafetyMode.SYNCHRONIZED, cIlIIIIIIIII.do_)
    private val cs: clI1llll1ll by lazy(LazyThreadSafetyMode.SYNCHRONIZED, cIIIIl1IIIIII1IIIIII.do_)
    /**
     * Built with this view; its do_ flag is set from bindService's result in initView and cleared
     * in postRefresh, and onDraw and refreshText read it to tell whether the binding is still
     * held.
     */
    private val serviceConnection = cII1IIIIIII1IIII(this)
    /**
     * Holds the coroutine that collects stateListener; detach cancels it, and attach starts a new
     * one only when this job is not active.
     */
    private var coroutineJob: Job?
    private val animationCallback = cIIl1IIIIIIIII1III(this)
    /**
     * Used both as the gap between logo and text and as part of the width that onMeasure reserves.
     */
    private val logoPadding = resources.getDimensionPixelSize(R.dimen.sid_logo_padding)

    private lateinit var sidLoginTextView: TextView
    /**
     * Kept after initView so onMeasure and resolveButtonText can read the type and text attributes
     * again.
     */
    private lateinit var styleAttributes: TypedArray
    /**
     * When true, the logo animates with no text and the button is disabled; it comes from
     * model.buttonLoader or sidButtonLoader, from setLoaderState, and is reset on detach.
     */
    private var loading: Boolean = false
    /**
     * Its hasChanged() value blocks setVisibility(VISIBLE) and makes setHideObserver notify at
     * once.
     */
    private val stateObservable = cIlIIIIIIIIIII()
    private val stateListener = cllll1l1lllll(this)
    /**
     * Starts as the resolved label; refreshText may replace it with the login name.
     */
    private var buttonText: String? = null
    private var loginName: String? = null
    /**
     * Width passed as EXACTLY to super.onMeasure; never smaller than the width needed for logo and
     * text.
     */
    private var buttonWidth: Int = 0
    private var sdkConfig: cIIIIIlI? = null
    /**
     * Makes the show event go out at most once per attachment; onDetachedFromWindow clears it.
     */
    private var analyticsSent = false
    private var hideRequested = false
    /**
     * Filled with the real display size in initView and read in onMeasure to compare margins
     * against the screen width.
     */
    private var displayMetrics: DisplayMetrics = DisplayMetrics()
    /**
     * Posted rather than run directly, so the animation starts on a later main-thread pass;
     * callers remove it before posting so at most one copy waits in the queue.
     */
    private val animationRunnable = Runnable { startLoginAnimation() }
    private val model: SIDButtonModel?

    init {
        // Registration happens before any view setup, using an object built from the constructor
        // context.
        SIDLifecycleHub.register(cIIIIIIlIIIIIIIIII(context))
        // Must be assigned before initView, which reads model for every setting it applies.
        this.model = model
        initView(context, attrs)
        // Collection starts at construction, so state updates arrive even before the view is
        // attached.
        coroutineJob = (cs as cl1IIIIIIIII1I).do__2().launch {
            stateListener.collect()
        }
    }

    /**
     * Ignores the spec modes and always ends in an exact size: height is resolved and clamped, a
     * logo and text size are picked from the height, and the width is widened to fit the logo and
     * the label.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        model?.height?.let {
            height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.toInt().toFloat(),
                    resources.displayMetrics
                ).toInt()
        }

        val minHeight = resources.getDimensionPixelSize(R.dimen.sid_min_height)
        val maxHeight = resources.getDimensionPixelSize(R.dimen.sid_max_height)

        // Without a model height, WRAP_CONTENT falls back to minHeight; any other layout height
        // keeps the spec size. A model height is in dp, e.g. 48 dp at density 2.0 becomes 96 px.
        model?.height?.let {
            height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.toInt().toFloat(),
                    resources.displayMetrics
                ).toInt()
        } ?: run {
            if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
                height = minHeight
            }
        }

        // Clamps into [minHeight, maxHeight]; with a min of 40 px and a max of 64 px, a height of
        // 100 px becomes 64 and 20 px becomes 40.
        height = min(max(height, minHeight), maxHeight)

        // needed for logoDrawable height
        val mediumHeight = resources.getDimensionPixelSize(R.dimen.sid_medium_border_height)
        val largeHeight = resources.getDimensionPixelSize(R.dimen.sid_large_border_height)
        // Below mediumHeight the 16dp logo and 14sp text are used, from mediumHeight up to but not
        // including largeHeight the 22dp logo and 14sp, and from largeHeight up the 26dp logo and
        // 16sp.
        val (logoDrawable, textSize) =
            when {
                height < mediumHeight ->
                    DrawableLoader.getDrawable(
                        context,
                        R.drawable.ic_sid_anim_sb_logo_16dp
                    ) to 14f
                height in mediumHeight until largeHeight ->
                    DrawableLoader.getDrawable(
                        context,
                        R.drawable.ic_sid_anim_sb_logo_22dp
                    ) to 14f
                else ->
                    DrawableLoader.getDrawable(
                        context,
                        R.drawable.ic_sid_anim_sb_logo_26dp
                    ) to 16f
            }

        val buttonTypeInt = model?.type?.buttonType
            ?: styleAttributes.getInt(R.styleable.SIDButton_sidButtonType, ButtonType.DEFAULT_TYPE.buttonType)
        // The white type gets a primary-colored logo over the transparent background set in
        // initView; all other types get a white logo over the primary fill. mutate() keeps the
        // tint from reaching other users of the same drawable state.
        when (buttonTypeInt) {
            ButtonType.WHITE_TYPE.buttonType -> {
                logoDrawable!!.mutate()
                    .setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.color_sid_button_primary
                        )
                    )
            }

            else -> {
                logoDrawable!!.mutate()
                    .setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.color_sid_button_white
                        )
                    )
            }
        }
        sidLoginTextView.setTextSize(textSize)
        // Measures the resolved label rather than the text view's current text, so the width is
        // reserved even while loading leaves the text empty.
        val textWidth =
            sidLoginTextView.paint?.measureText(
                resolveButtonText(styleAttributes).toString()
            )?.toInt() ?: 0
        // + paddings
        val neededWidth = logoDrawable.intrinsicWidth * 3 + textWidth + logoPadding
        // Each side margin is the larger of its relative and absolute value. With a screen 1080 px
        // wide and neededWidth 410, margins of 400 + 300 = 700 exceed 670, so the layout width is
        // fixed at 410.
        if (layoutParams.width == LayoutParams.MATCH_PARENT || layoutParams.width == 0) {
            val start = if (layoutParams is MarginLayoutParams) {
                (layoutParams as MarginLayoutParams).marginStart
            } else {
                0
            }
            // if margins + needed width exceed the screen width,
            // set needed width
            if (max(
                    start,
                    (layoutParams as? MarginLayoutParams)?.leftMargin
                        ?: 0
                )
                + max(
                    if (layoutParams is MarginLayoutParams) {
                        (layoutParams as MarginLayoutParams).marginEnd
                    } else {
                        0
                    }, (layoutParams as? MarginLayoutParams)?.rightMargin
                        ?: 0
                ) > displayMetrics.widthPixels - neededWidth
            ) {
                layoutParams.width = neededWidth
                this.layoutParams = layoutParams
            }
        }

        // A model width is in dp; otherwise WRAP_CONTENT takes neededWidth and any other layout
        // width keeps the spec size.
        model?.width?.let {
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toInt().toFloat(),
                resources.displayMetrics
            ).toInt()
        } ?: run {
            if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
                width = neededWidth
            }
        }
        buttonWidth = max(width, neededWidth)
        // Leaves room for two logo widths beside the text, using the larger of the last laid-out
        // width and buttonWidth.
        sidLoginTextView.maxWidth = max(this.width, buttonWidth) - logoDrawable.intrinsicWidth * 2
        // The logo is attached only on the first measure, so a later change of height keeps the
        // first logo chosen.
        if (sidLoginTextView.compoundDrawables[0] == null) {
            sidLoginTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                logoDrawable,
                null,
                null,
                null
            )
            val buttonTextInt = model?.text?.textType
                ?: styleAttributes.getInt(R.styleable.SIDButton_sidButtonText, ButtonText.LOGIN.textType)
            // The short label never binds the service, so its animation and text are applied here
            // at once rather than waiting for refreshText.
            if (buttonTextInt == ButtonText.LOGIN_SHORT.textType) {
                startLoginAnimation()
                sidLoginTextView.text = buttonText
                sidLoginTextView.compoundDrawablePadding = logoPadding
            }
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Detach cancels the collector, so reattaching needs a new one; the isActive check keeps the
     * job started in init from being doubled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (coroutineJob?.isActive != true) {
            coroutineJob = (cs as cl1IIIIIIIII1I).do__2().launch {
                stateListener.collect()
            }
        }
    }

    /**
     * Queues the unbind, resets loading and the analytics flag, stops the collector and pending
     * animation, calls cl1IIII1I only when a config was loaded, and drops all hide observers,
     * which must be set again after reattach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        postRefresh()
        loading = false
        coroutineJob?.cancel()
        analyticsSent = false
        handler?.removeCallbacks(animationRunnable)
        sdkConfig?.let { cfg -> cl1IIII1I(cfg, this) }
        stateObservable.deleteObservers()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The animation is kept going while loading, while the binding is held, or while the text
        // is empty. Unregistering before registering leaves a single callback on the drawable.
        if (loading || serviceConnection.do_ || sidLoginTextView.text.isEmpty()) {
            val drawable = sidLoginTextView.compoundDrawables[0]
            val callback = animationCallback
            if (drawable != null && drawable is Animatable) {
                AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, callback)
                AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, callback)
            }
            handler?.removeCallbacks(animationRunnable)
            handler?.post(animationRunnable)
        }

        // Sent only after the binding is released, and once per attachment through analyticsSent.
        if (!analyticsSent && !serviceConnection.do_) {
            analyticsSent = true
            val aa = presenter
            val source = (aa.if_ as cIIIIIIlIIII).if_()
            val appId = cIIlIIIIIIIIIIII.if_()
            val user = aa.for_.new__2
            val isDebug = clIIIIIIIlI.do_()
            // clIIIIIIIlI.do_() picks which of two constant strings is passed through try_ to give
            // the app value.
            val appCode =
                clllllll1lllll
                    .try_(
                        if (isDebug) {
                            "63324a7662413d3d"
                        } else {
                            "626d39755a513d3d"
                        }
                    )
            val app = appCode
            val cfgInner = aa.if_ as cIIIIIIlIIII
            val theme = cfgInner.goto_
            val hasCustom = cfgInner.this_
            val customImage = if (hasCustom) "1" else "0"
            // Arguments in order: event name, element kind, source, app id, user, app, theme,
            // custom-image flag "1" or "0", and null.
            val event =
                cllllllI1ll1lllllll(
                    "SID Login Show",
                    "BUTTON",
                    source,
                    appId,
                    user,
                    app,
                    theme,
                    customImage,
                    null
                )
            aa.do_.do_(event)
        }
    }

    /**
     * A VISIBLE request is dropped when stateObservable has changed. Otherwise, if crs's else_
     * value is true, any request, including VISIBLE, ends as GONE.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE && stateObservable.hasChanged()) {
            return
        }
        if ((crs as clll1lllllIl1llll).else_.value) {
            super.setVisibility(View.GONE)
            return
        }
        super.setVisibility(visibility)
    }

    @SuppressLint("SetTextI18n")
    @MainThread
    fun setLoginName(name: String?) {
        // The unbind is queued even when the name is rejected below.
        postRefresh()
        // Rejects null, blank, and the literal "null" after trimming, so " null " is ignored too.
        if (name == null || name.isBlank() || name.trim() == "null") return
        // Only stores the name and sets grs's this_ flag; the text changes once refreshText runs.
        loginName = name
        (grs as cIIIIIIlIIII).this_ = true
    }

    fun postRefresh() {
        // Unbinds the service connection if it is still bound
        post {
            // Runs on the main thread through post. The flag is cleared before unbinding, so
            // several queued calls unbind only once.
            if (serviceConnection.do_) {
                serviceConnection.do_ = false
                context.applicationContext.unbindService(serviceConnection)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView(context: Context, attrs: AttributeSet?) {
        // A failure while loading the config is only logged and leaves sdkConfig null, which makes
        // onDetachedFromWindow skip cl1IIII1I.
        try {
            val appContext = context.applicationContext
            val cfg = cIIIIIlI()
            val appIdFromManifest = clllllll1lll.do__2(appContext, null)
            if (appIdFromManifest != null) {
                // The config is loaded only when an app id is found, but cfg is stored either way.
                ConfigLoader.load(appContext, appIdFromManifest, cfg)
            }
            sdkConfig = cfg
        } catch (t: Throwable) {
            Log.e("SIDButtonCore", t.message.toString(), t)
        }

        // Inflating must come before findViewById for sid_login_text_view below.
        LayoutInflater.from(context).inflate(R.layout.sid_button_layout, this)

        styleAttributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.SIDButton,
                0,
                0
            )

        // Package and action come from constant strings passed through try_.
        val intent = Intent().apply {
            setPackage(clllllll1lllll.try_("636e557563324a6c636d4a68626d747462324a706247553d"))
            action = clllllll1lllll.try_("636e557563324a6c636d4a68626d7375625739696157786c4c6e4e695a584a705a43354e51564e4c583035425455553d")
        }
        val buttonTextInt = model?.text?.textType
            ?: styleAttributes.getInt(R.styleable.SIDButton_sidButtonText, ButtonText.LOGIN.textType)

        // The short label skips binding. A SecurityException is logged and leaves do_ as it was;
        // bind and unbind both use the application context.
        if (buttonTextInt != ButtonText.LOGIN_SHORT.textType) {
            try {
                serviceConnection.do_ =
                    context.applicationContext.bindService(
                        intent,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
            } catch (e: SecurityException) {
                Log.e("SIDButtonCore", "startLoadingMaskData: ", e)
            }
        }

        sidLoginTextView = findViewById(R.id.sid_login_text_view)
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE

        // A model radius is truncated to whole dp, converted, and truncated again, e.g. 4.6 dp at
        // density 2.625 gives 4 dp, 10.5, then 10 px. Without a model radius, the attribute is
        // used, defaulting to 0.
        background.cornerRadius =
            model?.cornerRadius?.let {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.toInt().toFloat(),
                    resources.displayMetrics
                )
                    .toInt()
            }?.toFloat() ?: styleAttributes.getDimension(
                R.styleable.SIDButton_sidButtonCornerRadius,
                0f
            )

        val buttonTypeInt = model?.type?.buttonType
            ?: styleAttributes.getInt(R.styleable.SIDButton_sidButtonType, ButtonType.DEFAULT_TYPE.buttonType)
        // The white type is a transparent fill with a 3 px stroke in the model or attribute color,
        // grey by default; other types are a primary fill without a stroke.
        when (buttonTypeInt) {
            ButtonType.WHITE_TYPE.buttonType -> {
                background.setColor(ContextCompat.getColor(context, android.R.color.transparent))
                background.setStroke(
                    3,
                    model?.strokeColor ?: styleAttributes.getColor(
                        R.styleable.SIDButton_sidButtonStrokeColor,
                        ContextCompat.getColor(context, R.color.color_sid_button_grey)
                    )
                )
            }

            else -> {
                background.setColor(
                    ContextCompat.getColor(context, R.color.color_sid_button_primary)
                )
            }
        }

        this.background = background
        // On API 30 and up the size comes from context.display; below that only an Activity
        // context supplies it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(displayMetrics)
        } else {
            if (context is Activity) {
                (context as Activity).windowManager.defaultDisplay
                    .getRealMetrics(
                        displayMetrics
                    )
            }
        }
        // If no real size was read, the resources metrics are used instead, so onMeasure never
        // compares against a width of 0.
        if (displayMetrics.widthPixels == 0) {
            displayMetrics = resources.displayMetrics
        }

        val buttonTypeInt2 = model?.type?.buttonType
            ?: styleAttributes.getInt(R.styleable.SIDButton_sidButtonType, ButtonType.DEFAULT_TYPE.buttonType)
        // The white type uses the platform default text appearance; other types use white text on
        // the primary fill.
        when (buttonTypeInt2) {
            ButtonType.WHITE_TYPE.buttonType -> {
                sidLoginTextView.setTextAppearance(android.R.style.TextAppearance)
            }

            else -> {
                sidLoginTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_sid_button_white
                    )
                )
            }
        }

        sidLoginTextView.alpha = 1.0f
        sidLoginTextView.isAllCaps = false
        buttonText = resolveButtonText(styleAttributes)
        contentDescription =
            String.format(resources.getString(R.string.sid_talkback_click_text), buttonText)
        // A button that starts loading is disabled until setLoaderState(false).
        loading = model?.buttonLoader ?: styleAttributes.getBoolean(
            R.styleable.SIDButton_sidButtonLoader,
            false
        )
        isEnabled = !loading
    }

    /**
     * Unknown or missing text types fall back to LOGIN, and every label is passed through try_.
     * The model's text type wins, so the array is only read when the model has none.
     */
    fun resolveButtonText(array: TypedArray): String {
        val buttonTextInt = model?.text?.textType
            ?: array.getInt(R.styleable.SIDButton_sidButtonText, ButtonText.LOGIN.textType)

        return when (buttonTextInt) {
            ButtonText.LOGIN_SHORT.textType ->
                clllllll1lllll.try_(
                    resources.getString(ButtonText.LOGIN_SHORT.resID)
                )
            ButtonText.CONTINUE.textType ->
                clllllll1lllll.try_(
                    resources.getString(ButtonText.CONTINUE.resID)
                )
            ButtonText.FILL.textType ->
                clllllll1lllll.try_(
                    resources.getString(ButtonText.FILL.resID)
                )
            else -> clllllll1lllll.try_(resources.getString(ButtonText.LOGIN.resID))
        }
    }

    fun refreshText() {
        // If the current text is shorter than the name, the name is shown alone; otherwise the
        // login-as prefix is joined to it. A 5-character label with an 8-character name gives the
        // name alone, and a 20-character label gives the prefixed form.
        this.loginName?.let { loginName ->
            buttonText =
                if (buttonText.toString().length < loginName.length) {
                    loginName
                } else {
                    StringHelpers.concat(
                        resources.getString(R.string.sid_login_as_text),
                        loginName
                    )
                }
            // The description uses the prefixed form whichever text is shown.
            contentDescription =
                String.format(
                    resources.getString(R.string.sid_talkback_click_text),
                    StringHelpers.concat(
                        resources.getString(R.string.sid_login_as_text),
                        loginName
                    )
                )
        }
        // While loading or while the binding is held, only buttonText is updated; the view shows
        // it on a later call.
        if (!loading && !serviceConnection.do_) {
            TransitionManager.beginDelayedTransition(this)
            sidLoginTextView.text = buttonText
            sidLoginTextView.compoundDrawablePadding = logoPadding
        }
    }

    private fun startLoginAnimation() {
        // Does nothing until onMeasure has attached the logo, or if the logo is not Animatable.
        val drawable = sidLoginTextView.compoundDrawables[0]
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    /**
     * Registers an observer for the hide state
     */
    fun setHideObserver(observer: Observer) {
        // An observer added after the state has changed is notified at once instead of waiting for
        // the next change.
        stateObservable.addObserver(observer)
        cIIIIII1II1IIIIIII.do_("SIDButtonCore", "Set observer with observable state ${stateObservable.hasChanged()}")
        if (stateObservable.hasChanged()) {
            cIIIIII1II1IIIIIII.do_("SIDButtonCore", "Start hide from set observer")
            stateObservable.notifyObservers()
        }
    }

    @Suppress("unused")
    fun setLoaderState(isLoading: Boolean) {
        loading = isLoading
        isEnabled = !isLoading
        val drawable = sidLoginTextView.compoundDrawables[0]
        if (loading) {
            TransitionManager.beginDelayedTransition(this)
            val callback = animationCallback
            if (drawable != null && drawable is Animatable) {
                AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, callback)
                AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, callback)
            }
            handler?.removeCallbacks(animationRunnable)
            handler?.post(animationRunnable)
            sidLoginTextView.text = null
            sidLoginTextView.compoundDrawablePadding = 0
        }
    }
}
