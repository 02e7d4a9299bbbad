/*
 * Lets a caller launch PickerActivity through the activity-result API. createIntent packs the
 * PickerOptions under EXTRA_OPTIONS, and parseResult turns the list returned under EXTRA_RESULT
 * into a PickResult.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.picker.model.PickerOptions;

/**
 * Starts the picker with its options and reads the pick it hands back.
 */
public class PickMediaContract extends ActivityResultContract<PickerOptions, PickResult> {

    @Override
    public Intent createIntent(Context context, PickerOptions options) {
        return new Intent(context, PickerActivity.class).putExtra(PickerActivity.EXTRA_OPTIONS, options);
    }

    @Override
    public PickResult parseResult(int resultCode, Intent intent) {
        // A cancelled screen or a missing intent gives a PickResult with a null list, which then
        // reports nothing picked.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickResult(null);
        }
        return new PickResult(intent.getParcelableArrayListExtra(PickerActivity.EXTRA_RESULT));
    }
}
