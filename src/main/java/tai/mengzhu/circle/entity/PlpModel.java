/*
 * LitePal row holding a long id and five String columns, stored exactly as set.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class PlpModel extends LitePalSupport implements Serializable {
    public long id;
    public String date;
    public String content;
    public String daye;
    public String month;
    public String xingqing;
}
