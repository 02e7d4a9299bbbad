/*
 * Carries three strings, a status theme, a path and a title, through a Parcel, using the same read
 * order and null fallback as PickerOptions.
 */
package app.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThemeConfig implements Parcelable {

  private String statusTheme;
  private String path;
  private String title;

  /**
   * Fields are read in writeToParcel order, and a null string becomes the default set by the
   * no-arg constructor.
   */
  public ThemeConfig(Parcel parcel) {
    this();
    statusTheme=parcel.readString();
    if(statusTheme==null){
      statusTheme="Light";
    }
    path=parcel.readString();
    if(path==null){
      path= "";
    }
    title=parcel.readString();
    if(title==null){
      title= "";
    }
  }

  public static final ThemeConfigCreator CREATOR = new ThemeConfigCreator();

  public ThemeConfig() {
    statusTheme = "Light";
    path = "";
    title = "";
  }

  public final String getStatusTheme() {
    return statusTheme;
  }



  public final String getPath() {
    return path;
  }

  public final String getTitle() {
    return title;
  }

  /**
   * Changes this instance and returns it so setters can chain; the title has no setter here, so it
   * keeps its default unless read from a parcel.
   */
  public final ThemeConfig withStatusTheme(String theme) {
    statusTheme = theme;
    return this;
  }

  public final ThemeConfig withPath(String path) {
    this.path = path;
    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(statusTheme);
    dest.writeString(path);
    dest.writeString(title);
  }

  /**
   * Creator that Parcelable needs; it rebuilds instances through the parcel constructor.
   */
  public static final class ThemeConfigCreator implements Creator<ThemeConfig> {
    private ThemeConfigCreator() {
    }

    public ThemeConfig createFromParcel(Parcel parcel) {
      return new ThemeConfig(parcel);
    }

    public ThemeConfig[] newArray(int i) {
      return new ThemeConfig[i];
    }
  }

}
