/*
 * Draws a rectangular window over its parent by surrounding it with four filler views whose
 * linear-layout weights are recomputed on each call. Every constructor runs init, which inflates
 * the layout into this view and caches the children. setViewPort then validates the relative
 * values. It splits the weight sum of rootView into top, middle band and bottom, and the weight
 * sum of the middle band into left, window and right. setBackgroundColorViewPort paints only the
 * four surrounding views, so the window itself keeps whatever shows beneath it.
 */
package com.microblink;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.microblink.internal.Validate;
import com.microblink.library.R;

import androidx.core.content.ContextCompat;

public class DynamicViewPort extends LinearLayout
{
    // containers for viewport views
    private LinearLayout rootView;
    /**
     * Middle band of the vertical split; its own weight sum is the total that setWidthViewPort
     * divides between left, window and right.
     */
    private LinearLayout viewPortHeight;
    /**
     * The window cell itself; it receives the width weight and is never colored by
     * setBackgroundColorViewPort.
     */
    private FrameLayout viewPortWidth;


    // height viewPort
    private View viewPortTop;
    private View viewPortBottom;

    // width viewPort
    private View viewPortLeft;
    private View viewPortRight;

    public DynamicViewPort( final Context context )
    {
        super( context );
        init( context );
    }


    public DynamicViewPort( final Context context, final AttributeSet attrs )
    {
        super( context, attrs );
        init( context );
    }


    public DynamicViewPort( final Context context, final AttributeSet attrs, final int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    /**
     * The four-argument super constructor exists only from Lollipop on, hence the API annotation.
     */
    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    public DynamicViewPort( final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes )
    {
        super( context, attrs, defStyleAttr, defStyleRes );
        init( context );
    }

    private void init( final Context context )
    {
        // Attaching to this view makes the inflated children its own, so the ids looked up below
        // resolve within this view.
        LayoutInflater.from( context ).inflate( R.layout.dynamic_view_port, this, true );
        // Children stack top to bottom, so the top, middle band and bottom weights act on height.
        setOrientation( VERTICAL );
        // Each lookup returns null if the inflated layout lacks that id, and the weight and color
        // setters would then fail on first use.
        rootView = findViewById( R.id.parent_view );
        viewPortTop = findViewById( R.id.view_port_top );
        viewPortHeight = findViewById( R.id.view_port_height );
        viewPortBottom = findViewById( R.id.view_port_bottom );
        viewPortLeft = findViewById( R.id.view_port_left );
        viewPortRight = findViewById( R.id.view_port_right );
        viewPortWidth = findViewById( R.id.view_port_width );
    }

    private void setHeightViewPort( final float relTop, final float relHeight )
    {
        float relativeSum = rootView.getWeightSum();

        // The bottom takes whatever weight is left, so top, height and bottom always add up to the
        // root's weight sum; with a sum of 1, relTop 0.2 and relHeight 0.5 give a bottom of 0.3.
        float relBottom = (relativeSum - relHeight - relTop);

        LinearLayout.LayoutParams paramsTop = (LinearLayout.LayoutParams) viewPortTop.getLayoutParams();
        paramsTop.weight = relTop;
        // Setting the params back is what makes the layout pick up the changed weight.
        viewPortTop.setLayoutParams( paramsTop );

        LinearLayout.LayoutParams paramsMiddle = (LinearLayout.LayoutParams) viewPortHeight.getLayoutParams();
        paramsMiddle.weight = relHeight;
        viewPortHeight.setLayoutParams( paramsMiddle );

        LinearLayout.LayoutParams paramsBottom = (LinearLayout.LayoutParams) viewPortBottom.getLayoutParams();
        paramsBottom.weight = relBottom;
        viewPortBottom.setLayoutParams( paramsBottom );
    }


    private void setWidthViewPort( final float relLeft, final float relWidth )
    {
        float relativeSum = viewPortHeight.getWeightSum();

        // Same remainder rule across the middle band: with a sum of 1, relLeft 0.1 and relWidth
        // 0.8 leave 0.1 for the right side.
        float relRight = (relativeSum - relWidth - relLeft);

        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) viewPortLeft.getLayoutParams();
        paramsLeft.weight = relLeft;
        viewPortLeft.setLayoutParams( paramsLeft );

        LinearLayout.LayoutParams paramsMiddle = (LinearLayout.LayoutParams) viewPortWidth.getLayoutParams();
        paramsMiddle.weight = relWidth;
        viewPortWidth.setLayoutParams( paramsMiddle );

        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) viewPortRight.getLayoutParams();
        paramsRight.weight = relRight;
        viewPortRight.setLayoutParams( paramsRight );
    }

    /**
     * Sets the color of the area outside the viewport.
     *
     * @param color color of the area outside the viewport
     */
    public void setBackgroundColorViewPort( int color )
    {
        // The argument is a color resource id, resolved against this view's context, not a ready
        // color value.
        int colorView = ContextCompat.getColor( this.getContext(), color );

        viewPortTop.setBackgroundColor( colorView );
        viewPortLeft.setBackgroundColor( colorView );
        viewPortBottom.setBackgroundColor( colorView );
        viewPortRight.setBackgroundColor( colorView );
    }

    /**
     * Sets the relative location and size of viewport area.
     *
     * @param relX      relative X coordinate of top left viewport corner in parent
     * @param relY      relative Y coordinate of top left viewport corner in parent
     * @param relWidth  width of viewport
     * @param relHeight height of viewport
     */
    public void setViewPort( final float relX, final float relY, final float relWidth, final float relHeight )
    {
        Validate.validateParamValues( relX, "X value" );
        Validate.validateParamValues( relY, "Y value" );
        Validate.validateParamValues( relWidth, "Width" );
        Validate.validateParamValues( relHeight, "Height" );
        // Position and size are also checked together per axis, relX with relWidth and relY with
        // relHeight, since their sum decides how much weight is left for the right and bottom.
        Validate.validateParamPairs( relX, relWidth, "width" );
        Validate.validateParamPairs( relY, relHeight, "height" );

        // The two splits touch different views, so their order does not change the result;
        // invalidate then requests a redraw with the new weights.
        this.setHeightViewPort( relY, relHeight );
        this.setWidthViewPort( relX, relWidth );
        this.invalidate();
    }
}
