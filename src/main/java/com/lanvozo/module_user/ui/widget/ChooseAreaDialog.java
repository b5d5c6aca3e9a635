/*
 * Shows a bottom-anchored dialog where the user walks down an area hierarchy: a header list shows
 * the path chosen so far and a second list shows the candidates of the current level.
 * selectedAreas holds that path, usually ending in a prompt entry for the level being chosen; an
 * entry's id or parentId is passed to presenter.loadAreas, and the presenter hands the candidates
 * back through showAreas. Picking an area whose level is LEVEL_CITY ends the walk in
 * dismissWithResult, which reports the path to the AreaListener and on EventBus. Views are built
 * 300 ms after onViewCreated, which is also when the presenter attaches.
 */
package com.lanvozo.module_user.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_user.adapter.ChooseAreaAdapter;
import com.lanvozo.module_user.adapter.ChooseAreaHeaderAdapter;

import org.greenrobot.eventbus.EventBus;

import com.lanvozo.module_user.R;
import user.contract.UserContract;
import com.lanvozo.module_user.presenter.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区的弹窗
 */


@Route(path = "/dialog/area_code_list")
public class ChooseAreaDialog extends DialogFragment implements UserContract.View {
    // 所选区域
    @Autowired(name = "area_list")
    ArrayList<Area> myAreaList ;

    private BaseActivity activity;
    private View rootView;
    private RecyclerView headerRecyclerView;
    private RecyclerView areaRecyclerView;
    private TextView tipView;
    private ImageView closeImage;

    private AddressPresenter presenter;
    private ChooseAreaHeaderAdapter headerAdapter;
    private ChooseAreaAdapter areaAdapter;
    private AreaListener listener;
    /**
     * Chosen path, top level first, and the list the header adapter shows. It is not final because
     * a header tap replaces it with a subList view of itself; its last entry is the one showAreas
     * marks as checked.
     */
    private List<Area> selectedAreas = new ArrayList<>();
    /**
     * Final because areaAdapter is built on this very list, so showAreas clears and refills it
     * rather than replacing it.
     */
    private final List<Area> areaList = new ArrayList<>();

    private static final String ROOT_ID = "0";
    /**
     * Level value that marks a final choice: clicking an area with this level closes the dialog
     * instead of loading its children.
     */
    private static final String LEVEL_CITY = "3";
    /**
     * Cleared by the first showAreas call, so only that call may auto-pick a sole candidate.
     */
    private boolean isFirstLoad = true;
    private Handler handler;

    // 静态方法 传参
    public static ChooseAreaDialog newInstance(ArrayList<Area> area_list) {
        ChooseAreaDialog fragment = new ChooseAreaDialog();
        Bundle args = new Bundle();
        args.putSerializable("area_list",area_list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Optional; without a listener the result still goes out through EventBus.
     */
    public void setAreaListener(AreaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Created here but attached only in initViews, after the delay.
        presenter = new AddressPresenter();
        activity = (BaseActivity) getActivity();
        // 获取传参 加载 上次选择的区域
        Bundle args = getArguments();
        // The arguments take precedence; myAreaList is read only when no arguments Bundle exists.
        // A missing or null list leaves selectedAreas empty, which initViews treats as a fresh
        // start.
        if (args!=null){
            ArrayList<Area> area_list = (ArrayList<Area>) args.getSerializable("area_list");
            if (area_list==null){
                return;
            }
            selectedAreas.addAll(area_list);

        }else{
            if (myAreaList==null){
                return;
            }
            selectedAreas.addAll(myAreaList);
        }

    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
                      @Nullable Bundle bundle) {
        // Anchors the window to the bottom with a slide animation and a fully transparent
        // background (color 0), so only the inflated layout's own background shows.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = R.style.picker_view_slide_anim;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // rootView is kept because initViews looks up its children later, outside this callback.
        return rootView = View.inflate(getContext(), R.layout.choose_area_dialog, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending initViews if the view is destroyed within the 300 ms delay.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: full screen width, with the height fitted to the content.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(activity),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Handler() binds to the calling thread's Looper, so initViews runs on the main thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        }, 300);

    }

    private void initViews() {
        presenter.attachView(this);
        headerRecyclerView = rootView.findViewById(R.id.rv_area_header);
        areaRecyclerView = rootView.findViewById(R.id.rv_area);
        tipView = rootView.findViewById(R.id.tv_tip);
        tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_country));

        closeImage = rootView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(v -> {
            dismiss();
        });
        String parentId = "0";
        // With no previous path, a placeholder with id and parentId "0" stands in as the country
        // prompt, and loadAreas("0") fetches the top level.
        if (selectedAreas.isEmpty()) {
            Area area = new Area();
            area.setParentId("0");
            area.setId("0");
            area.setName(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_country));
            selectedAreas.add(area);
            parentId = area.getParentId();
        }else{
            // With a previous path, the siblings of its last entry are reloaded; e.g. a saved path
            // [country, state, city] of size 3 loads that state's cities under the city tip, and
            // showAreas checks the saved city.
            parentId = selectedAreas.get(selectedAreas.size()-1).getParentId();
            if (selectedAreas.size()==2){
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_state_province_region));
            }else if(selectedAreas.size()==3){
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.Please_select_city));
            }else if(selectedAreas.size()==4){
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_district_county));
            }else{
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_country));
            }
        }
        presenter.loadAreas(parentId);
        // The header list does not scroll vertically on its own.
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        headerAdapter = new ChooseAreaHeaderAdapter(selectedAreas);
        headerRecyclerView.setAdapter(headerAdapter);
        headerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the last entry, the current prompt, does nothing.
            if (selectedAreas.size() - 1 == position) {
                return;
            }
            // Drops everything after the tapped entry. That entry becomes the last one, is replaced
            // by a copy renamed to its level's prompt, and its siblings are loaded. The result is a
            // view backed by the previous list.
            selectedAreas = selectedAreas.subList(0, position + 1);
            Area tapped = selectedAreas.get(position);
            Area area = new Area();
            area.setId(tapped.getId());
            area.setParentId(tapped.getParentId());
            area.setLevel(tapped.getLevel());
            selectedAreas.set(position, area);
            if (position == 0) {
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_country));
                area.setName(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_country));
                // Only the country level resets the id to "0"; deeper levels keep the tapped id so
                // showAreas checks the previous choice again. E.g. path [A, B, prompt] tapped at 1
                // becomes [A, state prompt with B's id] and loads A's children with B checked.
                area.setId("0");
            } else if (position == 1) {
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_state_province_region));
                area.setName(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_state_province_region));
            } else if (position == 2) {
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.Please_select_city));
                area.setName(DisplayUtils.getStringFromContext(activity, R.string.Please_select_city));
            } else if (position == 3) {
                tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_district_county));
                area.setName(DisplayUtils.getStringFromContext(activity, R.string.please_select_district_county));
            }
            // The adapter gets the new view because the field now points to a different list.
            headerAdapter.setNewData(selectedAreas);
            String id = selectedAreas.get(position).getParentId();
            presenter.loadAreas(id);
        });
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new ChooseAreaAdapter(areaList);
        areaRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            Area area = areaList.get(position);
            // A city-level pick replaces the trailing prompt and finishes.
            if (LEVEL_CITY.equals(area.getLevel())) {
                selectedAreas.set(selectedAreas.size() - 1, area);
                dismissWithResult();
            } else {
                // Otherwise the pick is inserted before the trailing prompt, that prompt is
                // rebuilt for the next level and the pick's children are loaded. E.g. from
                // [country prompt], picking X with id 5 gives [X, state prompt with id 5 and level
                // "-1"] and loads the children of 5.
                selectedAreas.add(selectedAreas.size() - 1, area);
                headerAdapter.notifyDataSetChanged();
                presenter.loadAreas(area.getId());
                int position1 = selectedAreas.size();
                Area promptArea = new Area();
                promptArea.setId(area.getId());
                promptArea.setParentId(area.getParentId());
                // Level "-1" marks a prompt so dismissWithResult can drop it.
                promptArea.setLevel("-1");
                if (position1 == 1) {
                    promptArea.setName(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_country));
                    tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_country));
                } else if (position1 == 2) {
                    promptArea.setName(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_state_province_region));
                    tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_a_state_province_region));
                } else if (position1 == 3) {
                    promptArea.setName(DisplayUtils.getStringFromContext(activity, R.string.Please_select_city));
                    tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.Please_select_city));
                } else if (position1 == 4) {
                    promptArea.setName(DisplayUtils.getStringFromContext(activity, R.string.please_select_district_county));
                    tipView.setText(DisplayUtils.getStringFromContext(activity, R.string.please_select_district_county));
                }else{
                    // Past four entries there is no tip, so the old prompt entry stays at the end.
                    return;
                }
                selectedAreas.set(selectedAreas.size() - 1, promptArea);
            }
        });
    }

    private void dismissWithResult() {
        // Drops a trailing prompt so the result holds only real picks; putting the constant first
        // means a null level simply does not match.
        if ("-1".equals(selectedAreas.get(selectedAreas.size() - 1).getLevel())) {
            selectedAreas.remove(selectedAreas.size() - 1);
        }
        if (listener != null) {
            // The listener and EventBus subscribers get the same list object, which may be a
            // subList view after a header tap.
            listener.onSelectedAreasChanged(selectedAreas);
        }
        EventBus.getDefault().post(new MessageEvent("area_list",selectedAreas));

        dismiss();
    }

    @Override
    public void showAreas(List<Area> areas) {
        areaList.clear();
        // Only the first candidate whose id matches the last entry's id is marked; the other
        // candidates keep whatever checked state they arrived with.
        Area selectedArea = selectedAreas.get(selectedAreas.size() - 1);
        for (Area area : areas) {
            if (area.getId().equals(selectedArea.getId())) {
                area.setChecked(true); // 选中当前已选择的项
                break;
            }
        }
        areaList.addAll(areas);
        areaAdapter.notifyDataSetChanged();
        if (isFirstLoad) {
            isFirstLoad = false;
            // On the first load only: if the path is just the prompt and a single candidate comes
            // back, that candidate is picked by calling the item click listener directly with a
            // null view, as if it had been tapped.
            if (selectedAreas.size() == 1 && areas.size() == 1) {
                areaAdapter.getOnItemClickListener().onItemClick(areaAdapter, null, 0);
            }
        }
    }

    @Override
    public void showRequestLoading() {
        // The loading UI belongs to the host BaseActivity and is skipped when onCreate captured
        // none.
        if (activity != null) {
            activity.showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onSuccessWithoutData() {
        // Closes with the path as it stands; dismissWithResult drops a trailing prompt entry
        // first.
        dismissWithResult();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showAddresses(List<Address> data) {
    }

    @Override
    public void onAddressSaved() {

    }

    @Override
    public void onDefaultAddressSet() {

    }

    @Override
    public void onAddressUpdated() {

    }

    @Override
    public void onAddressDeleted() {

    }

    /**
     * Receives the finished path, top level first, as the dialog's own selectedAreas list.
     */
    public interface AreaListener {

        void onSelectedAreasChanged(List<Area> areas);
    }
}
