/*
 * Sizes an image view so its box keeps the aspect ratio of a drawable read from the RatioImageView
 * style attribute. The constructor stores that drawable once. onMeasure then takes whichever
 * dimension is given EXACTLY, derives the other from the drawable's intrinsic width and height,
 * and passes the rewritten spec to the normal ImageView measurement.
 */
package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.tornedex.btfe.R

class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr) {

  /**
   *  비율 계산의 기준이 되는 drawable 을 스타일 속성 값으로 받아온다.
   *  스타일 속성 값이 없다면 null
   *  */
  var ratioDrawable:Drawable? = null

  init {
    // Index 0 of the styleable is the ratio drawable. Without it ratioDrawable stays null, and
    // recycle must run either way.
    context.theme.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0).apply {
      getDrawable(0)?.let {
        ratioDrawable = it
      }

      recycle()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Drawables with no intrinsic size report -1, so they fall through to the plain measurement
    // below.
    val w = ratioDrawable?.intrinsicWidth?:0
    val h = ratioDrawable?.intrinsicHeight?:0

    //  ratioDrawable 값이 존재할 경우
    //  아닐 경우 super 를 호출
    if ( w > 0 && h > 0) {
      //  widthMeasureSpec 을 기준으로 계산을 수행한다
      if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
        val sW = MeasureSpec.getSize(widthMeasureSpec)

        //  높이 상한: AT_MOST 일 경우 주어진 크기, 아니면 제한 없음
        val hSize = if (MeasureSpec.AT_MOST == MeasureSpec.getMode(heightMeasureSpec)) {
          MeasureSpec.getSize(heightMeasureSpec)
        } else {
          // An EXACTLY height is not used as a cap here, because when both specs are exact this
          // width branch replaces the given height.
          Integer.MAX_VALUE
        }

        // A 200x100 drawable with an exact width of 600 gives 100/200*600 = 300, lowered to the
        // AT_MOST limit if that is smaller.
        val sH = Math.min(hSize, (h.toFloat() / w * sW).toInt())
        val nHeightMeasureSpec = MeasureSpec.makeMeasureSpec(sH, MeasureSpec.EXACTLY)
        // Cropping fills the box when the cap keeps it from matching the drawable's ratio.
        setScaleType(ImageView.ScaleType.CENTER_CROP)

        super.onMeasure(widthMeasureSpec, nHeightMeasureSpec)
      } else if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
        //  heightMeasureSpec 을 기준으로 계산을 수행한다
        val sH = MeasureSpec.getSize(heightMeasureSpec)
        val wSize = if (MeasureSpec.AT_MOST == MeasureSpec.getMode(widthMeasureSpec)) {
          MeasureSpec.getSize(widthMeasureSpec)
        } else {
          Integer.MAX_VALUE
        }

        val sW = Math.min(wSize, (w.toFloat() / h.toFloat() * sH).toInt())
        val nWidthMeasureSpec = MeasureSpec.makeMeasureSpec(sW, MeasureSpec.EXACTLY)
        setScaleType(ImageView.ScaleType.CENTER_CROP)
        super.onMeasure(nWidthMeasureSpec, heightMeasureSpec)
      } else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      }
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }
}
