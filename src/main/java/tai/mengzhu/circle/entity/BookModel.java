/*
 * Row stored through LitePal, each public field becoming a table column.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BookModel extends LitePalSupport implements Serializable {
    public String name;
    public long id;
    public String mima;
    public int img;
}
