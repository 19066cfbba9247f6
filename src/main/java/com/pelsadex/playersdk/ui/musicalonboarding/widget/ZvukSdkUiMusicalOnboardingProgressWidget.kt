/*
 * Shows how many tracks the user has picked during onboarding. The view is a title and subtitle
 * chosen by count thresholds, plus one of four visuals: an empty icon, up to five avatars, a
 * circular counter, or a full icon. Callers edit the public items list and then call updateViews;
 * nothing refreshes on its own. updateViews runs three steps in order: bind avatars, choose texts,
 * then pick the visible block and drive the embedded circular progress. The progress widget gets
 * two segments here, 0–20 and 20–100, and updateViews moves it as the count grows.
 */
package com.pelsadex.playersdk.ui.musicalonboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelsadex.playersdk.core.event.ImageLoader
import com.pelsadex.playersdk.core.event.TrackItem
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.ProgressSegment
import androidx.core.content.ContextCompat

public class ZvukSdkUiMusicalOnboardingProgressWidget
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : LinearLayout(context, attrs) {

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }

    // The number of avatar slots. It also separates avatar mode (≤ 5 items) from counter mode (>
    // 5), and most title thresholds are offsets from it.
    private val maxCount = 5

    // Mutable and public; on-screen state follows it only after updateViews is called.
    public val items = ArrayList<TrackItem>()

    private val titleView: TextView
    private val subtitleView: TextView
    private val emptyIcon: ImageView
    private val avatarsContainer: LinearLayout
    private val avatarViews: List<ImageView>
    private val countContainer: FrameLayout
    private val countView: TextView
    private val fullIcon: ImageView
    private val progressWidget: ZvukSdkUiCircularProgressWidget

    init {
        // inflate with this as root returns this, so view.findViewById and findViewById search the
        // same tree.
        val view = LayoutInflater.from(context).inflate(R.layout.zvuk_sdk_ui_widget_musical_onboarding_progress, this)
        // Each !! makes construction fail at once if the layout lacks that id.
        titleView = findViewById(R.id.title_text)!!
        subtitleView = findViewById(R.id.subtitle_text)!!
        emptyIcon = findViewById(R.id.empty_icon)!!
        avatarsContainer = findViewById(R.id.avatars_container)!!
        countContainer = findViewById(R.id.count_container)!!
        fullIcon = findViewById(R.id.full_icon)!!
        countView = findViewById(R.id.count_text)!!
        avatarViews = listOf<ImageView>(
            view.findViewById(R.id.avatar_iv_1)!!,
            view.findViewById(R.id.avatar_iv_2)!!,
            view.findViewById(R.id.avatar_iv_3)!!,
            view.findViewById(R.id.avatar_iv_4)!!,
            view.findViewById(R.id.avatar_iv_5)!!
        )
        progressWidget = view.findViewById(R.id.circular_progress_widget)!!

        // Runs with progress still 0, so (0,20) is the first segment whose end exceeds it.
        // updateProgress(0) then sets the sweep to 0° with a zero-length animation.
        progressWidget.apply {
            this.segments = listOf(
                ProgressSegment(0, 20),
                ProgressSegment(20, 100)
            )
            for (segment in this.segments) {
                if (segment.end > progress) {
                    currentSegment = segment
                    updateProgress(progress)
                    break
                }
            }
        }
    }

    // Chooses one of two string variants for each of the two words and fills the Count format with
    // maxCount. updateViews calls it only when no other title applies.
    public fun buildCountText(isCurrentFull: Boolean, isNextFull: Boolean): String {
        val currentWord =
            if (isCurrentFull) context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountListFull)
            else context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountList)

        val nextWord =
            if (isNextFull) context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountChooseFull)
            else context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountChoose)

        return context.getString(
            R.string.ZvukSdkUiOnboardingProgrammWidgetCount,
            maxCount,
            currentWord,
            nextWord
        )
    }

    public fun updateViews() {
        // Avatars are bound only in avatar mode. Above maxCount the old images remain, but the
        // later visibility block hides their container.
        if (items.size <= maxCount) {
            if (items.isEmpty()) {
                avatarViews.forEach {
                    // Clearing the image as well as hiding it drops the last bitmap when the list
                    // empties.
                    it.setImageResource(0)
                    it.visibility = GONE
                }
            } else {
                avatarViews.forEachIndexed { index, imageView ->
                    if (index < items.size) {
                        // A blank src becomes null, so that slot shows only the placeholder and no
                        // load starts.
                        val imageUrl = items[index].image.src.takeUnless { it.isBlank() }
                        val placeholder = ContextCompat.getDrawable(context, R.drawable.zvuksdk_ui_placeholder_thumb_round)
                        imageView.setImageDrawable(placeholder)
                        // The tag records which URL this slot expects. Both callbacks compare it
                        // before writing, so a late result for an earlier binding cannot overwrite
                        // a slot that now shows another track.
                        imageView.tag = imageUrl
                        if (imageUrl != null) {
                            ImageLoader.load(
                                { if (imageView.tag == imageUrl) imageView.setImageBitmap(it) },
                                { if (imageView.tag == imageUrl) imageView.setImageDrawable(placeholder) },
                                imageUrl
                            )
                        }
                        imageView.visibility = VISIBLE
                    } else {
                        imageView.visibility = GONE
                    }
                }
            }
        }

        when {
            // Branches are checked from the highest threshold down, and the first match wins. With
            // maxCount 5, the steps are 100, 85, 65, 50, 35, 25, 15, 10, 8, 6, then exactly 5, 4,
            // 3, and 2 or 1. For example, 60 items match the 50 branch before reaching 35.
            items.size >= 100 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetLast)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetSkip)
            }

            items.size >= 85 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetWhereSimple)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetWhereSimpleDescription)
            }

            items.size >= 65 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetBravo)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetBlind)
            }

            items.size >= 50 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetOverbaked)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetReady)
            }

            items.size >= maxCount + 30 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetKeep)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetEarTraining)
            }

            items.size >= maxCount + 20 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetWow)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetMoreLikings)
            }

            items.size >= maxCount + 10 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetUntwisting)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetIncreaseAccuracy)
            }

            items.size >= maxCount + 5 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetGoodWork)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetPerfectRecomendations)
            }

            items.size >= maxCount + 3 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetInTheGroove)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetFindSomethingYouLike)
            }

            items.size >= maxCount + 1 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetUpToTheCurve)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetGetBetter)
            }

            items.size == maxCount -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetEnoughChoise)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetListenInStart)
            }

            // Since maxCount is 5, every maxCount > n guard here is true, and these branches
            // depend only on items.size.
            items.size == maxCount - 1 && maxCount > 1 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetTaste)
                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetChooseOnelove)
            }

            items.size == maxCount - 2 && maxCount > 2 -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetOneMore)
                // With 3 items, the subtitle is formatted with 5 − 3 = 2 remaining.
                subtitleView.text = context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetToRun, maxCount - items.size)
            }

            (items.size == maxCount - 3 && maxCount > 3) ||
                (items.size == maxCount - 4 && maxCount > 4) -> {
                titleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetThreeMore)
                // Shared by 2 and 1 items, with 3 or 4 remaining passed to the format.
                subtitleView.text = context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetToRun, maxCount - items.size)
            }

            else -> {
                // Overwritten right below by buildCountText
                titleView.text =
                    if (maxCount in 2..5) {
                        context.getString(
                            R.string.ZvukSdkUiOnboardingProgrammWidgetCount,
                            maxCount,
                            context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountList),
                            context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountChoose)
                        )
                    } else {
                        context.getString(
                            R.string.ZvukSdkUiOnboardingProgrammWidgetCount,
                            maxCount,
                            context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountListFull),
                            context.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountChooseFull)
                        )
                    }

                // Only 0 items reach this else with maxCount 5, giving buildCountText(false,
                // false). That is the same text the 2..5 case above produced.
                titleView.text = when {
                    maxCount == 1 -> buildCountText(isCurrentFull = true, isNextFull = true)
                    maxCount in 2..4 -> buildCountText(isCurrentFull = false, isNextFull = true)
                    else -> buildCountText(isCurrentFull = false, isNextFull = false)
                }

                subtitleView.setText(R.string.ZvukSdkUiOnboardingProgrammWidgetRate)
            }
        }

        when {
            // At 100 or more, only the full icon shows. The progress widget is not updated, so it
            // keeps its last arc.
            items.size >= 100 -> {
                emptyIcon.visibility = GONE
                avatarsContainer.visibility = GONE
                countContainer.visibility = GONE
                fullIcon.visibility = VISIBLE
            }

            // Counter mode covers 6 to 99 items.
            items.size > maxCount -> {
                emptyIcon.visibility = GONE
                avatarsContainer.visibility = GONE
                countContainer.visibility = VISIBLE
                fullIcon.visibility = GONE

                progressWidget.progress = items.size

                val paint = progressWidget.progressPaint
                // The arc moves only when items.size lies inside the progress widget's current
                // segment or lands exactly on a segment boundary. Adding one item at a time
                // crosses 20 through the boundary branch.
                progressWidget.updateProgress(items.size)

                countView.text = items.size.toString()
                countView.contentDescription =
                    resources.getString(R.string.ZvukSdkUiOnboardingProgrammWidgetCountDescription, items.size.toString())

                // Counts of 50 or more use the warning color. The paint always gets the new color,
                // but invalidate runs only when it differs from the stored color, which starts at
                // 0, so the first pass always redraws.
                if (items.size >= 50) {
                    val newColor = ContextCompat.getColor(context, R.color.ai_stories_progress_warning)
                    paint.color = newColor
                    if (progressWidget.color != newColor) {
                        progressWidget.color = newColor
                        progressWidget.invalidate()
                    }
                } else {
                    val newColor = ContextCompat.getColor(context, R.color.ai_stories_progress_default)
                    paint.color = newColor
                    if (progressWidget.color != newColor) {
                        progressWidget.color = newColor
                        progressWidget.invalidate()
                    }
                }
            }

            // Counts from 1 to 5 show the avatars bound above.
            items.size > 0 -> {
                emptyIcon.visibility = GONE
                avatarsContainer.visibility = VISIBLE
                countContainer.visibility = GONE
                fullIcon.visibility = GONE
            }

            else -> {
                // An empty list shows only the empty icon.
                emptyIcon.visibility = VISIBLE
                avatarsContainer.visibility = GONE
                countContainer.visibility = GONE
                fullIcon.visibility = GONE
            }
        }
    }
}
