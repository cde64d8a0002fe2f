package app.sheet;

import android.view.View;

import accessibility.ViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runs a fixed sheet state change in response to a view command.
 */
public class SheetActionListener implements ViewCommand {

    public final BottomSheetBehavior behavior;
    public final int targetState;

    public SheetActionListener(BottomSheetBehavior behavior, int targetState){
        this.behavior = behavior;
        this.targetState = targetState;
    }


    @Override
    public boolean perform(View view, ViewCommand.Arguments arguments) {
        behavior.E(targetState);
        return true;
    }
}
