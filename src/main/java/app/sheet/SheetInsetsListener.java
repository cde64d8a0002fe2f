/*
 * Applies window insets to a bottom sheet view, steered by flags on the behavior. It stores the
 * top of the mask-7 insets in v. It may rebuild the left, right and bottom padding from the
 * passed-in padding plus the insets, and move the margins to match the insets. With needsSettle it
 * stores the bottom of the mask-32 insets in l. It calls L(false) when n or needsSettle is set and
 * returns the same insets object.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.WindowInsetsInfo;

import graphics.InsetValues;

import viewutils.InsetsUtils;

public class SheetInsetsListener implements InsetsUtils.OnInsetsListener {

    public final BottomSheetBehavior behavior;
    public final boolean needsSettle;

    public SheetInsetsListener(BottomSheetBehavior behavior, boolean needsSettle){
        this.behavior = behavior;
        this.needsSettle = needsSettle;
    }

    @Override
    public WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo insets, InsetsUtils.Padding padding) {
        InsetValues systemInsets = insets.getInsets(7);
        InsetValues gestureInsets = insets.getInsets(32);
        behavior.v = systemInsets.top;
        boolean isRtl = InsetsUtils.isLayoutRtl(view);
        // The view's current padding is the default, so a side whose flag is off keeps its value,
        // and top padding is never changed.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior paddingBehavior = behavior;
        if (paddingBehavior.n) {
            paddingBehavior.u = insets.getSystemWindowInsetBottom();
            // Bottom padding becomes the base bottom padding plus the system-window bottom inset
            // kept in u; for example, 8 plus 48 gives 56.
            paddingBottom = padding.bottom + behavior.u;
        }
        BottomSheetBehavior sideBehavior = behavior;
        if (sideBehavior.o) {
            // Right-to-left layout swaps start and end. For example, left-to-right with start 16
            // and a left inset of 24 gives 40.
            paddingLeft = (isRtl ? padding.end : padding.start) + systemInsets.left;
        }
        if (sideBehavior.p) {
            paddingRight = (isRtl ? padding.start : padding.end) + systemInsets.right;
        }
        int newPaddingLeft = paddingLeft;
        int newPaddingRight = paddingRight;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (behavior.r) {
            int leftMargin = marginLayoutParams.leftMargin;
            int insetLeft = systemInsets.left;
            // Margins are written only when they differ, so setLayoutParams and the layout pass it
            // triggers run only on a real change.
            if (leftMargin != insetLeft) {
                marginLayoutParams.leftMargin = insetLeft;
                marginsChanged = true;
            }
        }
        if (behavior.s) {
            int rightMargin = marginLayoutParams.rightMargin;
            int insetRight = systemInsets.right;
            if (rightMargin != insetRight) {
                marginLayoutParams.rightMargin = insetRight;
                marginsChanged = true;
            }
        }
        if (behavior.t) {
            int topMargin = marginLayoutParams.topMargin;
            int insetTop = systemInsets.top;
            if (topMargin != insetTop) {
                marginLayoutParams.topMargin = insetTop;
                marginsChanged = true;
            }
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(newPaddingLeft, view.getPaddingTop(), newPaddingRight, paddingBottom);
        if (this.needsSettle) {
            behavior.l = gestureInsets.bottom;
        }
        BottomSheetBehavior peekBehavior = behavior;
        if (peekBehavior.n || this.needsSettle) {
            peekBehavior.L(false);
        }
        return insets;
    }
}
