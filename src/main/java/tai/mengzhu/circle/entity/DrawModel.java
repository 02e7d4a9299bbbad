/*
 * Holds pairs of image addresses, drawPath and cankao, and supplies a built-in catalogue of twelve
 * such pairs. Instances are plain String holders, so they pass through Java serialization, for
 * example inside an Android Bundle or Intent extra. Nothing is downloaded or checked here; the
 * addresses are stored and returned exactly as written.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawModel implements Serializable{

    /**
     * First address of a pair; the second, cankao, is kept alongside it with no rule in this class
     * linking the two.
     */
    public String drawPath;
    public String cankao;

    /**
     * Stores both arguments unchanged, with no null or format check.
     */
    public DrawModel(String drawPath, String cankao) {
        this.drawPath = drawPath;
        this.cankao = cankao;
    }

    /**
     * Builds a new ArrayList on every call, so each caller gets its own mutable copy and edits to
     * it never reach other callers or later calls.
     */
    public static List<DrawModel> getData() {

        List<DrawModel> datas = new ArrayList<>();

        // Entries are appended in fixed order, so a given index always refers to the same pair;
        // inserting or reordering here shifts every index after it.
        datas.add(new DrawModel("https://img2.baidu.com/it/u=3501272757,2437771452&fm=253&app=138&f=JPEG?w=665&h=985",
                "https://img1.baidu.com/it/u=1578764211,1781646179&fm=253&app=138&f=JPEG?w=661&h=988"));

        datas.add(new DrawModel("https://img0.baidu.com/it/u=4034792366,2671732911&fm=253&app=138&f=JPEG?w=800&h=1030",
                "https://img0.baidu.com/it/u=2790243346,3353099920&fm=253&app=138&f=JPEG?w=800&h=1030"));

        datas.add(new DrawModel("https://img0.baidu.com/it/u=2821178432,3020531206&fm=253&app=138&f=JPEG?w=800&h=815",
                "https://img0.baidu.com/it/u=980249370,1925380737&fm=253&app=138&f=JPEG?w=800&h=815"));

        datas.add(new DrawModel("https://img0.baidu.com/it/u=17305563,2865205414&fm=253&app=138&f=JPEG?w=800&h=1200",
                "https://img0.baidu.com/it/u=1908198133,3347204666&fm=253&app=138&f=JPEG?w=800&h=1200"));

        datas.add(new DrawModel("https://img1.baidu.com/it/u=2531003223,975870090&fm=253&app=138&f=JPEG?w=500&h=667",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2F6abd0851-e1a5-0d4a-a7b1-93002d324168%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1766733084&t=ff6ac04f7d1f866f08a6fde20dd77f0a"));

        // Pairs need not share a host or file type; this one uses .png paths on a different server
        // from most entries.
        datas.add(new DrawModel("https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%27LV8xNzMzMTg0Njk5LjEyMTQ5MDJfMTczMzE4NDY5OS42MjU3NTg0%27/1.png",
                "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%27LV8xNzMzMTg0Njk5LjEyMTQ5MDJfMTczMzE4NDY5OS42MjU3NTg0XzE3MzMxODQ3MDAuMDgzODI1Mw%3D%3D%27/2.png"));

        datas.add(new DrawModel("https://img1.baidu.com/it/u=4220254139,924808207&fm=253&app=138&f=JPEG?w=500&h=667",
                "https://img0.baidu.com/it/u=522114021,69508421&fm=253&app=138&f=JPEG?w=500&h=667"));

        datas.add(new DrawModel("https://img1.baidu.com/it/u=1083403951,1889031225&fm=253&app=138&f=JPEG?w=500&h=667",
                "https://img1.baidu.com/it/u=2777698418,2345728717&fm=253&app=138&f=JPEG?w=500&h=667"));

        datas.add(new DrawModel("https://img2.baidu.com/it/u=2645214303,488424703&fm=253&app=138&f=JPEG?w=800&h=997",
                "https://img2.baidu.com/it/u=1468211570,625863726&fm=253&app=138&f=JPEG?w=800&h=996"));

        datas.add(new DrawModel("https://img2.baidu.com/it/u=4131517084,1660254531&fm=253&app=138&f=JPEG?w=800&h=848",
                "https://img0.baidu.com/it/u=2383640452,3046758153&fm=253&app=138&f=JPEG?w=800&h=848"));

        datas.add(new DrawModel("https://gips1.baidu.com/it/u=937946349,1109505989&fm=3074&app=3074&f=JPEG?w=1080&h=1264&type=normal&func=",
                "https://gips0.baidu.com/it/u=2838485898,2809608261&fm=3074&app=3074&f=JPEG?w=1080&h=1264&type=normal&func="));

        datas.add(new DrawModel("https://img2.baidu.com/it/u=1048494154,1732993659&fm=253&app=138&f=JPEG?w=800&h=1135",
                "https://img1.baidu.com/it/u=1081974026,3482422927&fm=253&app=138&f=JPEG?w=800&h=1135"));

        // The list always holds exactly twelve entries and is never empty.
        return datas;
    }
}
