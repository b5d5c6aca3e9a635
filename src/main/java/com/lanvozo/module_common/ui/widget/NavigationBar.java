/*
 * A bottom navigation bar with four tabs (home, categories, cart, me), each tracked by one index
 * from 0 to 3. That same index orders the two icon arrays and the icon, text and line lists. A tap
 * on a tab layout reaches onClick, which asks the listener whether the switch is allowed and only
 * then calls setStatus. setStatus restyles every tab and then refreshes the top lines. The home
 * and cart tabs can swap their button for a back-to-top image. That swap is remembered as a
 * Boolean in the tab layout's tag, so it comes back when the tab is selected again. With no
 * listener set, taps change nothing.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/******************
 *
 * 类名称：   NavigationBar
 * 类描述：   应用主页面的导航栏(底部)
 *            选中某个按钮时，其相应按钮上的
 *            ImageView 图标展示为选中图标，该
 *            TextView 文字展示为选中时的颜色，
 *            其他按钮图标和文字显示为未选中时状态
 *****************/
public class NavigationBar extends FrameLayout implements View.OnClickListener  {

    private View rootView;
    private LinearLayout buttonsLayout;
    private LinearLayout homeLayout;
    private ImageView homeBackTop; //至顶
    private LinearLayout categoriesLayout;
    private LinearLayout cartLayout;
    private ImageView cartBackTop;
    private LinearLayout meLayout;
    private LinearLayout linesLayout;
    private ImageView homeLine;
    private ImageView categoriesLine;
    private ImageView cartLine;
    private ImageView meLine;
    private ImageView homeIcon;
    private ImageView categoriesIcon;
    private ImageView cartIcon;
    private ImageView meIcon;
    private TextView homeText;
    private TextView categoriesText;
    private TextView cartText;
    private TextView meText;
    /**
     * Index of the selected tab: 0 home, 1 categories, 2 cart, 3 me. isHomeSelected and
     * isCartSelected read it, and the back-to-top setters act only on the tab it names.
     */
    private int status; // 选中那个按钮的状态
    /**
     * A single listener. While it is null, onClick returns at once, so neither taps nor the
     * clickXxx methods change the selection.
     */
    private NavigationBar.OnTabSelectedListener listener;
    // 四个按钮未选中时的图标
    private final int[] unselectedIcons = new int[]{
            R.drawable.ic_home,
            R.drawable.ic_categories,
            R.drawable.ic_cart,
            R.drawable.ic_me,
    };
    // 四个按钮选中时的图标
    private final int[] selectedIcons = new int[]{
            R.drawable.ic_home_selected,
            R.drawable.ic_categories_selected,
            R.drawable.ic_cart_selected,
            R.drawable.ic_me_selected,
    };
    /**
     * These are colour resource ids, not colour values; setStatus resolves them through
     * getResources().getColor on every call.
     */
    private final int unselectedColor = R.color.tint_BFBFBF; //未选中颜色(灰色)
    private final int selectedColor = R.color.theme; // 选中颜色

    /**
     * Filled in initView in the order home, categories, cart, me. setStatus indexes them with the
     * same i it uses for the icon arrays, so the order must match.
     */
    private List<ImageView> iconViews = new ArrayList<>(); // 四个按钮图标引用集合
    private List<TextView> textViews = new ArrayList<>(); // 四个按钮文字引用集合
    private List<ImageView> lineViews = new ArrayList<>(); // 四个分界线引用集合

    public NavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public NavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        //加载布局
        rootView = inflate(context, R.layout.navigation_bar_layout, null);
        // The layout is inflated with no parent, and lookups go through rootView. It is attached
        // to this FrameLayout only at the end of initView.
        buttonsLayout = rootView.findViewById(R.id.ll_buttons);
        homeLayout = rootView.findViewById(R.id.ll_home);
        homeBackTop = rootView.findViewById(R.id.iv_home_back_top);
        categoriesLayout = rootView.findViewById(R.id.ll_categories);
        cartLayout = rootView.findViewById(R.id.ll_cart);
        cartBackTop = rootView.findViewById(R.id.iv_cart_back_top);
        meLayout = rootView.findViewById(R.id.ll_me);
        // 为View设置点击事件，设置其(this)后，需要实现View.OnClickListener接口实现onClick()方法。
        homeLayout.setOnClickListener(this);
        categoriesLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        meLayout.setOnClickListener(this);

        // The back-to-top images share this click handler. onClick tells them apart by id and
        // forwards them to the listener without touching status.
        homeBackTop.setOnClickListener(this);
        cartBackTop.setOnClickListener(this);

        linesLayout = rootView.findViewById(R.id.ll_buttons_top_lines);
        homeLine = rootView.findViewById(R.id.iv_home_line);
        categoriesLine = rootView.findViewById(R.id.iv_categories_line);
        cartLine = rootView.findViewById(R.id.iv_cart_line);
        meLine = rootView.findViewById(R.id.iv_me_line);
        // The list position must equal the tab index, because updateLinesVisibility compares it
        // with status.
        lineViews.add(homeLine);
        lineViews.add(categoriesLine);
        lineViews.add(cartLine);
        lineViews.add(meLine);

        homeIcon = rootView.findViewById(R.id.iv_home);
        categoriesIcon = rootView.findViewById(R.id.iv_categories);
        cartIcon = rootView.findViewById(R.id.iv_cart);
        meIcon = rootView.findViewById(R.id.iv_me);
        // 添加到四个按钮图标集合中
        iconViews.add(homeIcon);
        iconViews.add(categoriesIcon);
        iconViews.add(cartIcon);
        iconViews.add(meIcon);


        homeText = rootView.findViewById(R.id.tv_home);
        categoriesText = rootView.findViewById(R.id.tv_categories);
        cartText = rootView.findViewById(R.id.tv_cart);
        meText = rootView.findViewById(R.id.tv_me);
        // 添加到四个按钮文字集合中
        textViews.add(homeText);
        textViews.add(categoriesText);
        textViews.add(cartText);
        textViews.add(meText);

        addView(rootView); // 添加到NavigationBar 中
        // No listener exists yet and no tag is set, so this only paints the home tab as selected,
        // with its normal button visible.
        setStatus(0); // 默认Home 按钮被选中
    }

    private boolean isHomeSelected() {
        return status == 0;
    }

    private boolean isCartSelected() {
        return status == 2;
    }

    // 设置分割线显示状态
    private void updateLinesVisibility() {
        // 全局分割线是显示的，才仅显示选中按钮的那条线。否则，不处理。
        if(linesLayout.getVisibility() != View.VISIBLE) return;
        // Example: status 2 shows only the cart line, and the other three become INVISIBLE, so
        // they still keep their space.
        for(int i=0; i<lineViews.size(); i++) {
            // 按钮集合中的第 i(下标) 个按钮被选中，则显示其对应的分割线
            lineViews.get(i).setVisibility(i == status ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Example: setStatus(2) gives the cart the selected icon and theme colour and the other three
     * the unselected look. Home shows its button and hides its back-to-top image. If the cart tag
     * holds true, setCartBackTopShown(true) hides the cart button and shows its back-to-top image
     * again.
     */
    private void setStatus(int status) {
        // This is assigned before the loop because setHomeBackTopShown and setCartBackTopShown
        // check status. Assigned later, the tag restore below would be skipped.
        this.status = status;
        // 遍历四个按钮，按是否选中设置其状态
        for(int i=0; i<unselectedIcons.length; i++) {
            ImageView v = iconViews.get(i); // 当前下标的按钮图标
            // 对选中的按钮修改为选中状态的图标
            if(i == status) {
                v.setImageResource(selectedIcons[i]);
                textViews.get(i).setTextColor(getResources().getColor(selectedColor));
                // 若该按钮的 tag 记录了显示至顶按钮，则恢复显示
                if(i == 0) {
                    homeLayout.setVisibility(View.VISIBLE);
                    homeBackTop.setVisibility(View.GONE);
                    Object flag = homeLayout.getTag();
                    // The tag is only ever set as a Boolean, by the back-to-top setters. Null
                    // means it was never set, and that counts as not shown.
                    if(flag != null && (boolean) flag) {
                        setHomeBackTopShown(true);
                    }
                } else if(i == 2) {
                    cartLayout.setVisibility(View.VISIBLE);
                    cartBackTop.setVisibility(View.GONE);
                    Object flag = cartLayout.getTag();
                    if(flag != null && (boolean) flag) {
                        setCartBackTopShown(true);
                    }
                }
            } else {
                // 非选中的按钮全部设置为未选中状态图标(即不同按钮设置不同的未选中时图标)
                v.setImageResource(unselectedIcons[i]);
                // 非选中的按钮全部设置为未选中状态颜色
                textViews.get(i).setTextColor(getResources().getColor(unselectedColor));
                // A tab that is not selected always shows its own button. Its tag is left as it
                // is, so the back-to-top state returns when the tab is selected again.
                if(i == 0) {
                    homeLayout.setVisibility(View.VISIBLE);
                    homeBackTop.setVisibility(View.GONE);
                } else if(i == 2) {
                    cartLayout.setVisibility(View.VISIBLE);
                    cartBackTop.setVisibility(View.GONE);
                }
            }
        }
        updateLinesVisibility(); //设置分割线显示状态
    }

    // 模拟点击购物车按钮
    public void clickCart() {
        // performClick goes through onClick, so the listener's canSelectCart check still applies,
        // and nothing happens without a listener.
        if(cartLayout != null) {
            cartLayout.performClick();
        }
    }

    /************
     * 设置 ll_buttons 的 padding 属性
     * @param left 左侧 padding
     * @param top 顶部 padding
     * @param right 右侧 padding
     * @param bottom 底部 padding
     ***********/
    public void setButtonsPadding(int left, int top, int right, int bottom) {
        buttonsLayout.setPadding(left, top, right, bottom);
    }

    // 仅当购物车按钮已选中时，切换购物车按钮与至顶按钮的显示
    public void setCartBackTopShown(boolean shown) {
        // When the cart is not selected the call is dropped entirely, and the tag is not updated
        // either, so it is not replayed later.
        if(isCartSelected()) {
            cartLayout.setTag(shown);
            cartLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
            cartBackTop.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void clickCategories() {
        // Same path as a user tap: onClick, then the listener check, then setStatus(1).
        if(categoriesLayout != null) {
            categoriesLayout.performClick();
        }
    }

    // 仅当首页按钮已选中时，切换首页按钮与至顶按钮的显示
    public void setHomeBackTopShown(boolean shown) {
        // Ignored unless home is selected. The tag is written only here, so setStatus can restore
        // the image after the user switches tabs and comes back.
        if(isHomeSelected()) {
            // 将Boolean 值设置给 Tag 备用
            homeLayout.setTag(shown);
            homeLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
            homeBackTop.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void clickHome() {
        // Goes through onClick, so the listener can still refuse the switch to home.
        if(homeLayout != null) {
            homeLayout.performClick();
        }
    }

    // 设置底部文字标签可视状态
    public void setLabelsVisible(boolean visible) {
        // The mm values go through AutoSizeUtils.mm2px. With labels visible, the top padding is 21
        // and the bottom 9; without them, both are 30. Left and right are reset to 0, and any
        // padding set by setLinesVisible is overwritten.
        setButtonsPadding(0, AutoSizeUtils.mm2px(getContext(), visible ? 21 : 30), 0, AutoSizeUtils.mm2px(getContext(), visible ? 9 : 30));
        for(TextView t: textViews) {
            t.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void clickMe() {
        // Goes through onClick and canSelectMe, like a real tap.
        if(meLayout != null) {
            meLayout.performClick();
        }
    }

    // 设置分割线是否显示
    public void setLinesVisible(boolean visible) {
        // Only showing the lines changes the padding (top 20, bottom 30). Hiding them keeps
        // whatever padding was set last.
        if(visible) {
            setButtonsPadding(0, AutoSizeUtils.mm2px(getContext(),20), 0, AutoSizeUtils.mm2px(getContext(),30));
        }
        // The container's visibility is set first because updateLinesVisibility does nothing
        // unless it is VISIBLE. When the container is hidden, each line keeps its old visibility.
        linesLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateLinesVisibility();
    }

    // 导航栏按钮的点击事件
    @Override
    public void onClick(View view) {
        if(listener == null) {
            return ;
        }
        // 如果选中的是 Home 按钮
        if(view.getId() == R.id.ll_home) {
            // A refusal returns before setStatus, so the selection and the icons stay as they
            // were.
            if(!listener.canSelectHome()) {
                return ;
            }
            setStatus(0); //为0，无疑是首页了
        } // 如果选中的是 Categories 按钮
        else if(view.getId() == R.id.ll_categories) {
            if(!listener.canSelectCategories()) {
                return ;
            }
            setStatus(1); // 为1，是分类
        } // 如果选中的是 Cart 按钮
        else if(view.getId() == R.id.ll_cart) {
            if(!listener.canSelectCart()) {
                return;
            }
            setStatus(2); // 为2，是购物车
        }// 如果选中的是 Me 按钮
        else if(view.getId() == R.id.ll_me) {
            if(!listener.canSelectMe()) {
                return ;
            }
            setStatus(3); //为3
        } // 如果点击的是首页的至顶按钮
        else if(view.getId() == R.id.iv_home_back_top) {
            listener.onHomeBackTopClick();
        } // 如果点击的是购物车的至顶按钮
        else if(view.getId() == R.id.iv_cart_back_top) {
            listener.onCartBackTopClick();
        }
    }

    /**
     * Replaces any earlier listener; it is read on each click.
     */
    public void setOnItemSelectedListener(NavigationBar.OnTabSelectedListener listener) {
        this.listener = listener;
    }

    // 对外提供导航栏按钮切换及至顶按钮点击事件
    public interface OnTabSelectedListener {

        // 返回true，表示可以切换到首页
        boolean canSelectHome();

        // 返回true，表示可以切换到分类页
        boolean canSelectCategories();

        // 返回true，表示可以切换到购物车
        boolean canSelectCart();

        // 返回true，表示可以切换到我的
        boolean canSelectMe();

        // 首页至顶按钮被点击
        void onHomeBackTopClick();

        // 购物车至顶按钮被点击
        void onCartBackTopClick();
    }
}
