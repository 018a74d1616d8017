/*
 * Forwards each animator frame to one of three targets chosen by kind: a ProgressDrawable updated
 * from the fraction and redrawn, a ValueAnimation with one slot of its value triple set before its
 * listener hears, or a TabItem storing the value before the SmoothBottomBar redraws.
 */
package view.bottombar

import android.animation.ValueAnimator
import indicator.ValueAnimation
import indicator.ValueType
import me.ibrahimsn.lib.SmoothBottomBar
import tabs.TabItem

class TabAnimatorListener(
    val target: Any,
    val payload: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    // 0 -> target is a ProgressDrawable, payload its ProgressState
    // 1 -> target is a ValueAnimation, payload the ValueType to update
    // other -> target is a TabItem, payload the SmoothBottomBar to redraw

    constructor(bar: SmoothBottomBar, tab: TabItem) : this(tab, bar, 2)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Kind 0 reads the frame as Float while the other kinds read Int, so the
                // animator's value type must match kind or the cast throws.
                val fraction = (animation.animatedValue as Float)
                (target as ProgressDrawable).updateState(fraction, payload as ProgressState)
                target.applyState(fraction, payload, false)
                target.invalidateSelf()
            }
            1 -> {
                val holder = target as ValueAnimation
                val axis = payload as ValueType
                val value = (animation.animatedValue as Int)
                // Ordinals 0, 1 and 2 set first, second and third; any other ordinal changes
                // nothing but still notifies the listener.
                when (axis.ordinal) {
                    0 -> holder.values.first = value
                    1 -> holder.values.second = value
                    2 -> holder.values.third = value
                }
                val listener = holder.listener
                if (listener != null) {
                    listener.onValuesUpdated(holder.values)
                }
            }
            else -> {
                (target as TabItem).animatedValue = (animation.animatedValue as Int)
                (payload as SmoothBottomBar).invalidate()
            }
        }
    }
}
