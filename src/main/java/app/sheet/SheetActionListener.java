/*
 * Accessibility command that moves a bottom sheet to the state fixed at construction when
 * performed; the view and arguments are ignored.
 */
package app.sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetActionListener implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    public final int targetState;

    public SheetActionListener(BottomSheetBehavior behavior, int targetState){
        this.behavior = behavior;
        this.targetState = targetState;
    }


    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        behavior.setState(targetState);
        // Returning true reports the command as handled.
        return true;
    }
}
