/*
 * Shows the stored TiXingModel records in a list, highest id first, and lets the user add one
 * through a popup opened from the top bar or swipe a row to reveal two options. One option opens a
 * TiXingPopup for that row's record and the other confirms and then deletes the record.
 * loadTiXingList reads the table and hands that same list to the adapter, so the indexes of models
 * match the adapter positions; it runs at setup, after each delete and on every TiXingEvent.
 * Swiping depends on itemTouchListener being attached in onResume and detached in onPause, while
 * dispatchTouchEvent passes every touch to whatever ActivityTouchListener was registered through
 * the host interface.
 */
package tai.mengzhu.circle.activty;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.xiaojilu.rijiben.R;

import common.popup.builder.PopupFactory;
import common.swipe.touch.ActivityTouchListener;
import common.swipe.touch.SwipeTouchListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import tai.mengzhu.circle.adapter.ReminderAdapter;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.dialog.TiXingPopup;
import tai.mengzhu.circle.entity.TiXingEvent;
import tai.mengzhu.circle.entity.TiXingModel;

/**
 * 实时提醒
 */
public class TiXingActivity extends BaseActivity implements SwipeTouchListener.ActivityTouchHost {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created in setupList and attached to rv only between onResume and onPause.
     */
    private SwipeTouchListener itemTouchListener;
    private ReminderAdapter adapter;
    /**
     * Same list object last handed to the adapter, so a row position from the swipe callback
     * indexes the matching record here.
     */
    private List<TiXingModel> models;

    private void setupList() {
        // 设置RecyclerView的布局管理器
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ReminderAdapter();
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_ui);
        loadTiXingList();

        itemTouchListener = new SwipeTouchListener(this.context, rv);
        // The two ids registered here are the only cases the switch in onOptionClicked handles.
        itemTouchListener.setSwipeOptionViews(R.id.bianji, R.id.shanchu);
        itemTouchListener.setSwipeable(R.id.rowFG, R.id.rowBG, new SwipeTouchListener.OptionClickListener() {

            @Override
            public void onOptionClicked(int id, int position) {
                switch (id) {
                    case R.id.bianji:
                        PopupFactory.Builder editBuilder = new PopupFactory.Builder(activity);
                        // The popup gets the record at the swiped position, unlike the top-bar
                        // button, which builds one without a record.
                        TiXingPopup popup = new TiXingPopup(context, models.get(position));
                        editBuilder.attach(popup);
                        popup.D();
                        break;
                    case R.id.shanchu:
                        QMUIDialog.MessageDialogBuilder deleteBuilder = new QMUIDialog.MessageDialogBuilder(context);
                        deleteBuilder.setTitle("提示");
                        deleteBuilder.setMessage("确定要删除吗？");
                        deleteBuilder.addAction("取消", (dialog, which) -> dialog.dismiss());
                        deleteBuilder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
                            // Deletes by the record's id and then reloads, so models and the
                            // adapter drop the row together; deleting position 0 removes the
                            // highest id, which sits first under the descending order.
                            LitePal.delete(TiXingModel.class, models.get(position).id);
                            loadTiXingList();
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        });
                        deleteBuilder.show();
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadTiXingList() {
        // Descending id order puts the record with the highest id at position 0.
        models = LitePal.order("id desc").find(TiXingModel.class);
        adapter.setNewInstance(models);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixing;
    }

    private ActivityTouchListener touchHandler;

    @Override
    public void setActivityTouchListener(ActivityTouchListener handler) {
        touchHandler = handler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No handler exists until setActivityTouchListener is called; the event is only observed,
        // and super still decides the dispatch, so normal clicks and scrolls keep working.
        if (touchHandler != null) {
            touchHandler.onActivityTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void init() {
        topbar.setTitle("实时提醒");
        topbar.addLeftImageButton(R.mipmap.back_img, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        // Inflated with a null parent and then added to the top bar, which becomes its parent.
        View rightView = LayoutInflater.from(activity).inflate(R.layout.add_item, null);
        topbar.addRightView(rightView, R.id.topbar_right_btn);

        QMUIAlphaImageButton addBtn = rightView.findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupFactory.Builder builder = new PopupFactory.Builder(activity);
                builder.setDismissOnOutsideTouch(Boolean.FALSE);
                TiXingPopup popup = new TiXingPopup(context);
                builder.attach(popup);
                popup.D();
            }
        });
        setupList();
        loadTiXingList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairing this removal with the add in onResume keeps the listener from being added to rv
        // twice across pause and resume cycles.
        rv.removeOnItemTouchListener(itemTouchListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rv.addOnItemTouchListener(itemTouchListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(TiXingEvent event) {
        // Runs on the main thread because of the subscription mode, which the adapter update here
        // requires.
        loadTiXingList();
    }
}
