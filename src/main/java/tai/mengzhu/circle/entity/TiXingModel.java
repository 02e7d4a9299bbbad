/*
 * LitePal row with a long id and two String columns, tv and date.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TiXingModel extends LitePalSupport implements Serializable {
    public long id;
    public String tv;
    public String date;
}
