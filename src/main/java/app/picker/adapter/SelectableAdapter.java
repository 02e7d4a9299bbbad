/*
 * Base adapter that holds the picker options, a listener and an ordered list of selected items,
 * plus one highlighted position that subclasses compare against while binding rows.
 */
package app.picker.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.picker.model.MediaModel;
import app.picker.model.PickerOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;

public abstract class SelectableAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements LoadMoreModule {


  private final SelectionListener listener;
  /**
   * Seeded from the options at construction; subclasses change it in place, and getSelectedList
   * exposes this same live list.
   */
  private final ArrayList<MediaModel> selectedItems;
  private final PickerOptions config;
  /**
   * Set to -1 until setSelectedIndex is called, so no bound row matches it at first.
   */
  private int selectedIndex;

  public SelectableAdapter(PickerOptions config, SelectionListener listener, int layoutResId) {
    super(layoutResId, null);
    this.config = config;
    this.listener = listener;
    this.selectedItems = new ArrayList<>();
    this.selectedIndex = -1;
    // A separate list holding the same MediaModel references, so selecting here leaves the
    // options' list unchanged.
    this.selectedItems.addAll(config.getSelectedItems());
  }

  protected final SelectionListener getListener() {
    return listener;
  }

  protected final ArrayList<MediaModel> getSelectedItems() {
    return selectedItems;
  }

  protected final int getSelectedIndex() {
    return selectedIndex;
  }

  protected final PickerOptions getConfig() {
    return config;
  }

  public final ArrayList<MediaModel> getSelectedList() {
    return selectedItems;
  }

  public final int getSelectedCount() {
    return selectedItems.size();
  }

  public final int getSelectedPosition() {
    return selectedIndex;
  }

  /**
   * Re-binds both the old and the new highlighted rows so each redraws its indicator; an equal
   * index returns early.
   */
  public final void setSelectedIndex(int index) {
    if (index == selectedIndex) {
      return;
    }
    int oldIndex = selectedIndex;
    this.selectedIndex = index;
    notifyItemChanged(oldIndex);
    notifyItemChanged(selectedIndex);
  }

}
