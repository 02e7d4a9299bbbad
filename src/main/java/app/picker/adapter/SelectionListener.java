/*
 * Callbacks an adapter raises when the selection is full or a row asks for a preview.
 */
package app.picker.adapter;

import android.view.View;

import app.picker.model.MediaModel;

public interface SelectionListener {

  void onSelectLimitReached();

  void onItemPreview(View view, MediaModel model);

}
