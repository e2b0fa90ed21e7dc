package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.clicksMapped
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.getLayoutInflater
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.BottomNavBarBinding
import io.reactivex.rxjava3.core.Observable

/**
 * [BottomNavigationBar] is a [ConstraintLayout] that is used as a custom bottom navigation bar.
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: BottomNavBarBinding =
        BottomNavBarBinding.inflate(getLayoutInflater(), this)

    private val backgroundPaint: Paint = Paint(ANTI_ALIAS_FLAG)
    private val shadowPaint: Paint = Paint(ANTI_ALIAS_FLAG)
    private val backgroundPath = Path()
    private val shadowPath = Path()

    /**
     * This `selectionObservable` property emits the selected item when the user clicks on the
     * corresponding UI element. The UI clicks are merged into a single [Observable] using
     * [Observable.merge].
     */
    val selectionObservable: Observable<NavigationItem>
        get() = Observable.merge(
            binding.homeArea.clicksMapped { NavigationItem.Home },
            binding.scanButton.clicksMapped { NavigationItem.Scan },
            binding.productsArea.clicksMapped { NavigationItem.Products }
        )

    /**
     * Sets the currently selected item in the bottom navigation bar. Only the home and products
     * items update the selected state of their icon and text views in the UI.
     *
     * @param item The selected navigation item.
     */
    fun setSelectedItem(item: NavigationItem) {
        // Scan changes nothing here, so the previously selected tab stays highlighted.
        when (item) {
            NavigationItem.Home -> {
                binding.homeIcon.isSelected = true
                binding.homeText.isSelected = true
                binding.productsIcon.isSelected = false
                binding.productsText.isSelected = false
            }
            NavigationItem.Products -> {
                binding.productsIcon.isSelected = true
                binding.productsText.isSelected = true
                binding.homeIcon.isSelected = false
                binding.homeText.isSelected = false
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Draws the background and shadow of the bottom navigation bar.
     *
     * @param canvas The [Canvas] used for drawing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shadow is drawn first so the background covers it and only its blurred edge shows.
        canvas.drawPath(shadowPath, shadowPaint)
        canvas.drawPath(backgroundPath, backgroundPaint)
    }

    /**
     * Rebuilds the background and shadow paths of the bottom navigation bar for the new size.
     *
     * @param w The new width of the bottom navigation bar.
     * @param h The new height of the bottom navigation bar.
     * @param oldw The old width of the bottom navigation bar.
     * @param oldh The old height of the bottom navigation bar.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // shadowSize is 4 dp and radius is 48 dp (SHADOW_DP * 6), so actionRadius spans 24 + 4 dp.
        val shadowSize = context.dpToPx(SHADOW_DP - 4)
        val actionSize = context.dpToPx(66)
        val radius = context.dpToPx(SHADOW_DP * 6)
        val actionRadius = (radius / 2 + shadowSize)
        // The flat bar is actionSize tall at the bottom of the view. For example, a height of 100
        // and an actionSize of 66 give a cut at 34.
        val cut = (height - actionSize).toFloat()
        // With a font scale of 2.0, a cut of 34 becomes 17, so the flat top moves up and the bar
        // grows. Below API 34 the divisor stays at 1.
        val dyScale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            resources.configuration.fontScale
        } else {
            1.0f
        }
        // On API 34 and above the cut is scaled down by the font scale
        val resizedCut = cut / dyScale

        backgroundPath.reset()
        // Both starting points lie on the left edge, so the start height does not change the
        // filled area. The fill covers resizedCut down to the bottom.
        backgroundPath.moveTo(0f, actionSize.toFloat())
        backgroundPath.lineTo(0f, resizedCut)
        backgroundPath.lineTo(width.toFloat(), resizedCut)
        backgroundPath.lineTo(width.toFloat(), height.toFloat())
        backgroundPath.lineTo(0f, height.toFloat())
        backgroundPath.close()
        // The circle is centred actionRadius/2 below the flat top, so it bulges actionRadius/2
        // above it. It is wound clockwise like the rectangle, so under the default winding fill
        // the overlap is filled, not cut out.
        backgroundPath.addCircle(
            width / 2f,
            (resizedCut + actionRadius / 2f),
            actionRadius.toFloat(),
            Path.Direction.CW
        )
        // The shadow path is a copy of the background moved down by 4 pixels, not 4 dp.
        backgroundPath.offset(0f, 4.toFloat(), shadowPath)
    }

    /**
     * A sealed class that represents the different navigation items in the bottom navigation bar.
     */
    sealed class NavigationItem {
        data object Home : NavigationItem()
        data object Products : NavigationItem()
        data object Scan : NavigationItem()
    }

    /**
     * Init block to set up the paints, the layer type, click handling and text sizes
     */
    init {
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color =
            context.getColor(R.color.home_bottom_navigation_background)

        shadowPaint.setShadowLayer(
            context.dpToPx(SHADOW_DP).toFloat(),
            0f,
            0f,
            context.getColor(com.tornedex.btfe.R.color.bottom_app_bar_shadow)
        )
        // Shadow layers on shapes are drawn by hardware acceleration only from API 28, so a
        // software layer is needed for the shadow to appear on earlier levels.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint)
        // Outside the bar and the circle the view is transparent, so content behind it shows
        // through.
        setBackgroundColor(Color.TRANSPARENT)
        // A clickable view consumes the touches it receives, so taps on the bar do not reach views
        // behind it.
        isClickable = true
        // Changing text size for large text size
        if (resources.configuration.fontScale > 1.3f) {
            // Sizes in sp still scale with the font setting, so 11 sp at a scale of 1.5 renders at
            // 16.5 sp.
            binding.scanText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
            binding.homeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
            binding.productsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
        }
    }

    /**
     * Holds the constant
     */
    companion object {
        const val SHADOW_DP = 8
    }
}
