/*
 * Binds each MediaModel row and toggles its selection against the list inherited from
 * SelectableAdapter, whose order is the pick order and sets the 1-based number badge. convert
 * resets every recycled widget, fills the image, name and info line, then wires clicks according
 * to isClickToPreview and isShowNumber. The three static click handlers follow one rule. Removing
 * an item re-binds the rows after it so their badges renumber. Adding appends while below
 * getMaxCount; at the limit, a maxCount of 1 swaps out the old pick and any other limit calls
 * onSelectLimitReached.
 */
package app.picker.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import app.picker.PickerDrawables;
import app.picker.PickerIds;
import app.picker.PickerLayouts;
import app.picker.PickerValues;
import app.picker.model.MediaModel;
import app.picker.model.PickerOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Single-column list of media rows. A row's checkbox and badge come from the shared selected
 * list, whose order is the pick order.
 */
public final class MediaGridAdapter extends SelectableAdapter {

  /**
   * Built once and reused for every bound row rather than created on each bind.
   */
  private final SimpleDateFormat dateFormat;

  public MediaGridAdapter(PickerOptions options, SelectionListener listener) {
    super(options, listener, PickerLayouts.mediaGridItem);
    this.dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

  }

  /**
   * Runs on views that may still show an earlier item, so every filter, visibility and listener
   * below is set on each call.
   */
  @Override
  protected void convert(BaseViewHolder holder, MediaModel item) {
    QMUIRadiusImageView2 imageView = holder.getView(PickerIds.imageView);
    // A recycled view may still carry the filter from an earlier type 3 row, so it is cleared
    // before any row is drawn.
    imageView.clearColorFilter();
    // Type 3 rows load no image here and only get the configured filter, and only when it differs
    // from PickerValues.defaultTint; the value is passed to ContextCompat.getColor as a color
    // resource id.
    if (item.getType() == 3) {
      if (getConfig().getFilterColor() != PickerValues.defaultTint) {
        imageView.setColorFilter(
            ContextCompat.getColor(getContext(), getConfig().getFilterColor()));
      }
    } else {
      Glide.with(getContext())
          .load(item.getPath())
          .into(imageView);
    }

    holder.setText(PickerIds.textViewName, item.getName());

    StringBuffer buffer = new StringBuffer();
    if (item.getType() == 2 || item.getType() == 3) {
      buffer.append(item.getDurationText());
    } else {
      buffer.append(item.getIndex())
          .append("x")
          .append(item.getDuration());
    }

    // getDateAdded is passed to Date, which reads it as milliseconds since the epoch.
    buffer.append("\t\t")
        .append(dateFormat.format(new Date(item.getDateAdded())))
        .append("\t\t")
        .append(item.getSizeText());
    holder.setText(PickerIds.textViewInfo, buffer.toString());

    ConstraintLayout cl = holder.getView(PickerIds.itemLayout);
    CheckBox checkBox = holder.getView(PickerIds.checkBox);
    View checkMask = holder.getView(PickerIds.checkMask);
    TextView textViewNumOval = holder.getView(PickerIds.textViewNumOval);
    ImageView imageViewVideo = holder.getView(PickerIds.imageViewVideo);
    if (getConfig().isPreviewEnabled()) {
      holder.setTextColor(PickerIds.textViewName, Color.WHITE);
      checkBox.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
      textViewNumOval.setBackgroundResource(PickerDrawables.numOvalBackground);
    }
    // Both selection widgets start hidden; the branches below show only the one the options call
    // for.
    checkBox.setVisibility(View.GONE);
    checkMask.setVisibility(View.GONE);
    // Checked state comes from contains, which matches the item with MediaModel.equals.
    checkBox.setChecked(getSelectedItems().contains(item));

    textViewNumOval.setVisibility(View.GONE);
    imageViewVideo.setVisibility(View.GONE);
    // selection order shown as 1-based number, empty when not selected
    int currentIndex = getSelectedItems().indexOf(item);
    // For selected [A, B, C], binding C gives index 2 and badge "3"; an unselected row gets index
    // -1 and an empty badge.
    String text =
        currentIndex < 0 ? "" : String.valueOf(currentIndex + 1);
    textViewNumOval.setText(text);

    // The selected indicator is shown when this row's position equals selectedIndex, which
    // setSelectedIndex updates and re-binds.
    if (item.getType() == 3) {
      imageViewVideo.setVisibility(View.VISIBLE);
      imageViewVideo.setImageResource(
          getSelectedIndex() == getItemPosition(item)
              ? PickerDrawables.indicatorSelected
              : PickerDrawables.indicatorNormal
      );
    }

    // With click-to-preview, a row tap opens a preview, and selection moves to the badge or to the
    // check mask, as isShowNumber chooses.
    if (getConfig().isClickToPreview()) {
      cl.setOnClickListener(v -> {
        onPreviewClick(this, imageView, item, v);
      });
      if (getConfig().isShowNumber()) {
        textViewNumOval.setVisibility(View.VISIBLE);
        textViewNumOval.setOnClickListener(v ->
            onNumberClick(this, item, textViewNumOval, v)
        );
      } else {
        checkBox.setVisibility(View.VISIBLE);
        checkMask.setVisibility(View.VISIBLE);
        checkMask.setOnClickListener(v ->
            onCheckClick(this, item, checkBox, v)
        );
      }
    } else {
      // Without click-to-preview, a tap anywhere on the row toggles selection and updates both
      // widgets, though only one is visible.
      if (getConfig().isShowNumber()) {
        textViewNumOval.setVisibility(View.VISIBLE);
      } else {
        checkBox.setVisibility(View.VISIBLE);
      }

      cl.setOnClickListener(v ->
          onCheckAndNumberClick(this, item, checkBox, textViewNumOval, v)
      );
    }
  }

  private static final void onPreviewClick(MediaGridAdapter adapter,
      QMUIRadiusImageView2 imageView, MediaModel item, View v) {
    adapter.getListener().onItemPreview(imageView, item);
  }

  /**
   * Toggles from the number badge. With maxCount 3 and selected [A, B], tapping C appends it and
   * writes "3". Tapping A removes index 0, re-binds B so it shows "1", and blanks A's badge
   * directly.
   */
  private static final void onNumberClick(MediaGridAdapter adapter, MediaModel item,
      TextView textViewNumOval, View v) {
    if (adapter.getSelectedItems().contains(item)) {
      int num = adapter.getSelectedItems().indexOf(item);
      adapter.getSelectedItems().remove(num);
      // items after the removed one move up in the selection order
      for (int i = num; i < adapter.getSelectedItems().size(); i++) {
        adapter.notifyItemChanged(adapter.getItemPosition(
            adapter.getSelectedItems().get(i)));
      }
      // The tapped row is not re-bound on removal, so its own badge is cleared here.
      textViewNumOval.setText("");
    } else {
      if (adapter.getSelectedItems().size() < adapter.getConfig()
          .getMaxCount()) {
        adapter.getSelectedItems().add(item);
      } else if (adapter.getConfig().getMaxCount() == 1) {
        // single selection: replace the previously selected item
        int lastPosition = adapter.getItemPosition(adapter.getSelectedItems().get(0));
        adapter.getSelectedItems().clear();
        adapter.getSelectedItems().add(item);
        // Re-binding the old row clears its badge and checkbox, since the list no longer holds it.
        adapter.notifyItemChanged(lastPosition);
      } else {
        // A full multi-pick selection is refused and the row keeps its state.
        adapter.getListener().onSelectLimitReached();
        return;
      }
      // After an append, the list size equals the new item's 1-based position.
      textViewNumOval.setText(
          String.valueOf(adapter.getSelectedItems().size()));
    }
  }

  /**
   * Uses the same selection rules as onNumberClick but shows the result on the row's checkbox.
   */
  private static final void onCheckClick(MediaGridAdapter adapter, MediaModel item,
      CheckBox checkBox, View v) {
    if (adapter.getSelectedItems().contains(item)) {
      int num = adapter.getSelectedItems().indexOf(item);
      adapter.getSelectedItems().remove(num);
      for (int i = num; i < adapter.getSelectedItems().size(); i++) {
        adapter.notifyItemChanged(adapter.getItemPosition(
            adapter.getSelectedItems().get(i)));
      }
      checkBox.setChecked(false);
    } else {
      if (adapter.getSelectedItems().size() < adapter.getConfig()
          .getMaxCount()) {
        adapter.getSelectedItems().add(item);
      } else if (adapter.getConfig().getMaxCount() == 1) {
        int lastPosition = adapter.getItemPosition(adapter.getSelectedItems().get(0));
        adapter.getSelectedItems().clear();
        adapter.getSelectedItems().add(item);
        adapter.notifyItemChanged(lastPosition);
      } else {
        adapter.getListener().onSelectLimitReached();
        return;
      }
      checkBox.setChecked(true);
    }
  }

  /**
   * Handles a whole-row tap. It applies the onNumberClick rules and updates both the checkbox and
   * the badge, since convert shows one or the other depending on isShowNumber.
   */
  private static final void onCheckAndNumberClick(MediaGridAdapter adapter, MediaModel item,
      CheckBox checkBox, TextView textViewNumOval, View v) {
    if (adapter.getSelectedItems().contains(item)) {
      int num = adapter.getSelectedItems().indexOf(item);
      adapter.getSelectedItems().remove(num);
      for (int i = num; i < adapter.getSelectedItems().size(); i++) {
        adapter.notifyItemChanged(adapter.getItemPosition(
            adapter.getSelectedItems().get(i)));
      }
      checkBox.setChecked(false);
      textViewNumOval.setText("");
    } else {
      if (adapter.getSelectedItems().size() < adapter.getConfig()
          .getMaxCount()) {
        adapter.getSelectedItems().add(item);
      } else if (adapter.getConfig().getMaxCount() == 1) {
        int lastPosition = adapter.getItemPosition(adapter.getSelectedItems().get(0));
        adapter.getSelectedItems().clear();
        adapter.getSelectedItems().add(item);
        adapter.notifyItemChanged(lastPosition);
      } else {
        adapter.getListener().onSelectLimitReached();
        return;
      }
      checkBox.setChecked(true);
      textViewNumOval.setText(
          String.valueOf(adapter.getSelectedItems().size()));
    }
  }


}
