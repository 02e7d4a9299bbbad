/*
 * LitePal row with a long id and three String columns: date, imgPath and cankao.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WoosModel extends LitePalSupport implements Serializable {
    public long id;
    public String date;
    public String imgPath;
    public String cankao;
}
