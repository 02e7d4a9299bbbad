/*
 * Holds picker settings with defaults and builder-style setters that return this for chaining, and
 * can be written to a Parcel. The parcel constructor first runs the no-arg constructor, then
 * overwrites each written field in the exact order writeToParcel emits them, replacing a null
 * string with its default. initialPaths and selectedItems are not written, so an instance rebuilt
 * from a parcel carries the empty lists from the defaults. Adapters read getMaxCount,
 * isShowNumber, isClickToPreview, isPreviewEnabled and getFilterColor to decide how rows behave.
 */
package app.picker.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.picker.DefaultValues;
import app.picker.PickerValues;

import java.util.ArrayList;

public final class PickerOptions implements Parcelable {

  private String theme;
  private String label;
  private String hint;
  private String tip;
  private String folderName;
  private int cornerRadius;
  private int padding;
  private int cardColor;
  private int titleColor;
  private int tintColor;
  private int labelColor;
  private int minCount;
  /**
   * Defaults to 1; SelectableAdapter subclasses treat a maximum of 1 as single selection and
   * replace the earlier pick instead of refusing.
   */
  private int maxCount;
  private int columnCount;
  private int themeColor;
  private int colorFilter;
  private int borderColor;
  private int accentColor;
  private int hintColor;
  private int maxFileSize;
  private int startPosition;
  private int spanCount;
  private boolean previewEnabled;
  private boolean showNumber;
  private boolean clickToPreview;
  private int requestCode;
  /**
   * useSingleMode, useMultiMode and useCropMode set this to 1, 2 and 3; none of them changes
   * maxCount.
   */
  private int mode;
  private ArrayList<String> initialPaths;
  /**
   * Initial picks; SelectableAdapter copies this list at construction, so later selection changes
   * in an adapter do not show up here.
   */
  private ArrayList<MediaModel> selectedItems;
  private int captureFlags;
  private int backgroundColor;
  private int checkedColor;
  private int itemSpacing;

  /**
   * Reads must keep the same order and types as writeToParcel, because a Parcel has no field
   * names; moving one line shifts every later value.
   */
  public PickerOptions(Parcel parcel) {
    // Runs the defaults first so the two lists, which the parcel does not hold, are not left null.
    this();
    theme = parcel.readString();
    // writeString(null) reads back as null, so each string falls back to the default the no-arg
    // constructor uses.
    if (theme == null) {
      theme = "Light";
    }
    themeColor = parcel.readInt();
    label = parcel.readString();
    if (label == null) {
      label = "";
    }
    labelColor = parcel.readInt();
    hint = parcel.readString();
    if (hint == null) {
      hint = "";
    }
    hintColor = parcel.readInt();
    spanCount = parcel.readInt();
    folderName = parcel.readString();
    if (folderName == null) {
      folderName = "";
    }
    titleColor = parcel.readInt();
    tintColor = parcel.readInt();
    cornerRadius = parcel.readInt();
    itemSpacing = parcel.readInt();
    startPosition = parcel.readInt();
    padding = parcel.readInt();
    borderColor = parcel.readInt();
    accentColor = parcel.readInt();
    backgroundColor = parcel.readInt();
    cardColor = parcel.readInt();
    columnCount = parcel.readInt();
    // Booleans travel as one byte, 1 or 0, and any non-zero byte reads as true.
    previewEnabled = parcel.readByte() != 0;
    showNumber = parcel.readByte() != 0;
    clickToPreview = parcel.readByte() != 0;
    checkedColor = parcel.readInt();
    colorFilter = parcel.readInt();
    minCount = parcel.readInt();
    maxCount = parcel.readInt();
    maxFileSize= parcel.readInt();
    requestCode = parcel.readInt();
    tip = parcel.readString();
    if (tip == null) {
      tip = "";
    }
    mode = parcel.readInt();
    captureFlags = parcel.readInt();
  }

  /**
   * Parcelable needs this public static CREATOR field to rebuild instances.
   */
  public static final PickerOptionsCreator CREATOR = new PickerOptionsCreator();

  /**
   * Defaults: one item allowed (min and max 1), three columns, click-to-preview on and single
   * mode; several colors come from PickerValues and DefaultValues.
   */
  public PickerOptions() {
    theme = "Light";
    themeColor = DefaultValues.themeColor;
    label = "";
    labelColor = PickerValues.textColor;
    hint = "";
    hintColor = PickerValues.hintColor;
    folderName = "";
    titleColor = PickerValues.textColor;
    tintColor = PickerValues.tintColor;
    itemSpacing = -1;
    padding = 24;
    borderColor = PickerValues.surfaceColor;
    accentColor = PickerValues.surfaceColor;
    backgroundColor = PickerValues.surfaceColor;
    cardColor = Color.parseColor("#666666");
    columnCount = 3;
    clickToPreview = true;
    checkedColor = PickerValues.defaultTint;
    colorFilter = PickerValues.defaultTint;
    minCount = 1;
    maxCount = 1;
    maxFileSize = 1024;
    requestCode = -1;
    tip = "";
    mode = 1;
    initialPaths = new ArrayList<>();
    selectedItems = new ArrayList<>();
    captureFlags = 4097;
  }


  public final String getTheme() {
    return theme;
  }

  public final int getThemeColor() {
    return themeColor;
  }

  public final String getLabel() {
    return label;
  }

  public final int getLabelColor() {
    return labelColor;
  }

  public final String getHint() {
    return hint;
  }

  public final int getHintColor() {
    return hintColor;
  }

  public final int getSpanCount() {
    return spanCount;
  }

  public final String getFolderName() {
    return folderName;
  }

  public final void setFolderName(String name) {
    folderName = name;
  }

  public final int getTitleColor() {
    return titleColor;
  }

  public final int getTintColor() {
    return tintColor;
  }

  public final int getColumnCount() {
    return columnCount;
  }

  public final void setColumnCount(int column) {
    columnCount = column;
  }

  public final int getItemSpacing() {
    return itemSpacing;
  }

  public final int getPadding() {
    return padding;
  }

  public final int getBorderColor() {
    return borderColor;
  }

  public final int getAccentColor() {
    return accentColor;
  }

  public final int getBackgroundColor() {
    return backgroundColor;
  }

  public final int getCardColor() {
    return cardColor;
  }

  public final int getCornerRadius() {
    return cornerRadius;
  }

  public final boolean isClickToPreview() {
    return clickToPreview;
  }

  public final boolean isShowNumber() {
    return showNumber;
  }

  public final boolean isPreviewEnabled() {
    return previewEnabled;
  }

  public final int getCheckedColor() {
    return checkedColor;
  }

  public final int getFilterColor() {
    return colorFilter;
  }

  public final int getMinCount() {
    return minCount;
  }

  /**
   * Builder-style: changes this instance and returns it so calls can chain, as in
   * withMinCount(1).withMaxCount(9).
   */
  public final PickerOptions withMinCount(int min) {
    minCount = min;
    return this;
  }

  public final int getMaxCount() {
    return maxCount;
  }

  public final PickerOptions withMaxCount(int max) {
    maxCount = max;
    return this;
  }

  public final int getMaxFileSize() {
    return maxFileSize;
  }

  public final int getRequestCode() {
    return requestCode;
  }

  public final int getMode() {
    return mode;
  }

  public final ArrayList<String> getInitialPaths() {
    return initialPaths;
  }

  /**
   * Returns the live list, so callers can add initial picks before the options reach an adapter.
   */
  public final ArrayList<MediaModel> getSelectedItems() {
    return selectedItems;
  }

  public final int getCaptureFlags() {
    return captureFlags;
  }

  public final PickerOptions useSingleMode() {
    mode = 1;
    return this;
  }

  public final PickerOptions useMultiMode() {
    mode = 2;
    return this;
  }

  public final PickerOptions useCropMode() {
    mode = 3;
    return this;
  }

  public final PickerOptions withColumnCount(int count) {
    columnCount = count;
    return this;
  }

  public final PickerOptions withCaptureFlags(int flags) {
    captureFlags = flags;
    return this;
  }

  public final String getTip() {
    return tip;
  }

  public final int getStartPosition() {
    return startPosition;
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(theme);
    dest.writeInt(themeColor);
    dest.writeString(label);
    dest.writeInt(labelColor);
    dest.writeString(hint);
    dest.writeInt(hintColor);
    dest.writeInt(spanCount);
    dest.writeString(folderName);
    dest.writeInt(titleColor);
    dest.writeInt(tintColor);
    dest.writeInt(cornerRadius);
    dest.writeInt(itemSpacing);
    dest.writeInt(startPosition);
    dest.writeInt(padding);
    dest.writeInt(borderColor);
    dest.writeInt(accentColor);
    dest.writeInt(backgroundColor);
    dest.writeInt(cardColor);
    dest.writeInt(columnCount);
    dest.writeByte(previewEnabled ? (byte) 1 : 0);
    dest.writeByte(showNumber ? (byte) 1 : 0);
    dest.writeByte(clickToPreview ? (byte) 1 : 0);
    dest.writeInt(checkedColor);
    dest.writeInt(colorFilter);
    dest.writeInt(minCount);
    dest.writeInt(maxCount);
    dest.writeInt(maxFileSize);
    dest.writeInt(requestCode);
    dest.writeString(tip);
    dest.writeInt(mode);
    dest.writeInt(captureFlags);
  }


  /**
   * The private constructor leaves CREATOR as the only instance; createFromParcel delegates to the
   * parcel constructor, and newArray returns an array of nulls.
   */
  public static final class PickerOptionsCreator implements Creator<PickerOptions> {
    private PickerOptionsCreator() {
    }

    public PickerOptions createFromParcel(Parcel parcel) {
      return new PickerOptions(parcel);
    }

    public PickerOptions[] newArray(int i) {
      return new PickerOptions[i];
    }
  }

}
