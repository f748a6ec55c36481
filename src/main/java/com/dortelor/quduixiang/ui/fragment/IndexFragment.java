/*
 * Drives the home tab: on start it checks connectivity and asks the presenter for index data, and
 * the presenter answers through the IndexView callbacks. A successful load fills three areas in
 * turn: an image banner whose clicks post tab-switch messages on EventBus, a paged grid of bank
 * entries with one dot per page, and up to three operator tiles whose clicks open a redeem screen.
 * Views arrive through ButterKnife in onCreateView and are released in onDestroyView. Other
 * callbacks handle sign-in results, failures that need the login screen, and a logout that wipes
 * stored user data before sending the user back to login.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.lzj.gallery.library.views.BannerViewPager;
import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.dialog.SignSuccessDialog;
import com.dortelor.quduixiang.manager.ImageLoaderManager;
import com.dortelor.quduixiang.model.IndexBean;
import com.dortelor.quduixiang.model.MyIconModel;
import com.dortelor.quduixiang.model.ProductListBean;
import com.dortelor.quduixiang.model.SignInBean;
import com.dortelor.quduixiang.ui.activity.CreditCardActivity;
import com.dortelor.quduixiang.ui.activity.LoginRegistActivity;
import com.dortelor.quduixiang.ui.activity.MessageListActivity;
import com.dortelor.quduixiang.ui.activity.RedeemActivity;
import com.dortelor.quduixiang.ui.activity.loanActivity;
import com.dortelor.quduixiang.ui.adapter.BannerAdapter;
import com.dortelor.quduixiang.ui.adapter.MyGridViewAdapter;
import com.dortelor.quduixiang.ui.adapter.MyViewPagerAdapter;
import com.dortelor.quduixiang.ui.base.BaseFragment;
import com.dortelor.quduixiang.ui.presenter.IndexPersenter;
import com.dortelor.quduixiang.ui.view.IndexView;
import com.dortelor.quduixiang.util.AppUtils;
import com.dortelor.quduixiang.util.SpUtils;
import com.dortelor.quduixiang.util.T;
import com.dortelor.quduixiang.widget.IconFontTextView;
import com.dortelor.quduixiang.widget.MessageWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment implements OnPageChangeListener so that it can register itself on the grid pager
 * and move the dot indicator on each page change.
 */
public class IndexFragment extends BaseFragment<IndexView, IndexPersenter> implements ViewPager.OnPageChangeListener, IndexView {
    /**
     * These view fields, and the ones declared further down, are package-private because
     * IndexFragment$$ViewBinder in the same package assigns and clears them directly. They are
     * null outside the span between bind and unbind.
     */
    TextView tvUnion;
    TextView tvMobile;
    TextView tvTelecom;
    BannerViewPager banner3d;
    ViewPagerIndicator indicatorLine;
    List<MyIconModel> mList;

    List<String> urlList;

    /**
     * Filled only by initOperate, and stays null when the response has no operators; onViewClicked
     * tests for that before reading it.
     */
    List<IndexBean.ResultBean.OperateBean> operateBeanList;
    ViewPager viewPager;
    ViewGroup points;

    /**
     * totalPage and ivPoints are sized together in initGridview, with one dot per grid page.
     */
    private int totalPage;
    private int currentPage;
    private ImageView[] ivPoints;
    private List<View> viewPagerList;

    private List<ProductListBean> listDatas;
    /**
     * Number of bank entries per grid page; it drives both the page count and each page adapter.
     */
    private int mPageSize = 12;
    private BannerAdapter mBannerAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_index;
    }

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected IndexPersenter createPresenter() {
        return new IndexPersenter();
    }

    /**
     * With no connection this shows only a short toast and makes no request, so the banner, grid
     * and tiles stay empty until initData runs again.
     */
    @Override
    public void initData() {
        if (AppUtils.isConnected(getContext())) {
            mPresenter.getIndexDate();
        } else {
            T.showShort(getContext(), "未连接网络");
        }

    }

    @Override
    public void initListener() {
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), MessageListActivity.class);
                startActivity(intent);
            }
        });


        llXinyongka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), CreditCardActivity.class);
                startActivity(intent);

            }
        });

        llWangdai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), loanActivity.class);
                startActivity(intent);

            }
        });
    }

    private void initGridview(final List<IndexBean.ResultBean.BankBean> bank) {
        listDatas = new ArrayList<>();
        for (int i = 0; i < bank.size(); i++) {
            listDatas.add(new ProductListBean(bank.get(i).bank_name, bank.get(i).icon, bank.get(i).bank_id, bank.get(i).is_enable));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Multiplying by 1.0 forces floating-point division, so ceil rounds a partial page up. For
        // example, 25 banks give ceil(25/12.0) = ceil(2.08) = 3 pages, 24 give exactly 2, and an
        // empty list gives 0 pages and no dots.
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {

            // Inflating with viewPager as the parent but attachToRoot false gives the GridView
            // layout params that suit the pager, while leaving attachment to MyViewPagerAdapter.
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, viewPager, false);
            // Each page's adapter receives the whole list together with its own page index and the
            // page size.
            gridView.setAdapter(new MyGridViewAdapter(getContext(), listDatas, i, mPageSize));

            viewPagerList.add(gridView);
        }
        viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));

        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            // The pager shows page 0 first, so that page's dot starts out selected.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.selected);
            } else {
                imageView.setBackgroundResource(R.drawable.un_selected);
            }

            ivPoints[i] = imageView;

            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutparams.leftMargin = 20;
            layoutparams.rightMargin = 20;
            points.addView(imageView, layoutparams);
        }

        // Registering this fragment sends page changes to onPageSelected, which keeps the dots in
        // step with the pages.
        viewPager.addOnPageChangeListener(this);
    }

    private void initBanner(final List<IndexBean.ResultBean.BannerBean> banner) {
        urlList = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            urlList.add(banner.get(i).img);
        }

        // urlList is built in the same order as banner and gets one indicator point per entry, so
        // the position passed to onBannerClick indexes banner directly.
        banner3d.initBanner(urlList, false)
                .addPageMargin(0, 0)
                .addPoint(banner.size())
                .addStartTimer(4)
                .addPointBottom(4)
                .addRoundCorners(4)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // the banner's target value selects which tab to switch to
                        String tiaozhuan = banner.get(position).Android;
                        // Any value other than "1", "2" or "3" falls to default and does nothing.
                        switch (tiaozhuan) {
                            case "1":
                                EventBus.getDefault().post(MessageWrap.getInstance("switch1"));
                                break;
                            case "2":
                                EventBus.getDefault().post(MessageWrap.getInstance("switch2"));
                                break;
                            case "3":
                                EventBus.getDefault().post(MessageWrap.getInstance("switch3"));
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    LinearLayout llUnion;
    ImageView ivMobile;
    LinearLayout llMobile;
    ImageView ivTelecom;
    LinearLayout llTelecom;
    ImageView ivUnion;

    /**
     * Keeps a copy of the operator list for click handling. Indexes 0, 1 and 2 load into the
     * union, mobile and telecom tiles, in that fixed order; a tile with no entry keeps the
     * layout's image. Called only when the list is non-null and non-empty.
     */
    private void initOperate(List<IndexBean.ResultBean.OperateBean> operate) {
        operateBeanList = new ArrayList<>();
        for (int i = 0; i < operate.size(); i++) {
            operateBeanList.add(operate.get(i));
        }
        ImageLoaderManager.LoadImage(getContext(), operate.get(0).icon, ivUnion);
        if (operate.size() > 1) {
            ImageLoaderManager.LoadImage(getContext(), operate.get(1).icon, ivMobile);
        }
        if (operate.size() > 2) {
            ImageLoaderManager.LoadImage(getContext(), operate.get(2).icon, ivTelecom);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // BaseFragment builds the view. ButterKnife.bind then runs IndexFragment$$ViewBinder.bind
        // on it, which fills the view fields and wires the click listeners that reach
        // onViewClicked.
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so no code after this point may touch those fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position comes from the grid pager and ranges from 0 to totalPage - 1; currentPage
        // records it after the dots are repainted.
        setImageBackground(position);
        currentPage = position;
    }

    /**
     * Repaints every dot and selects only the one whose index equals selectItems. For example,
     * after a swipe from page 0 to page 2, dot 2 becomes selected and dots 0 and 1 become
     * unselected.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackgroundResource(R.drawable.selected);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.un_selected);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    ImageView ivQiandao;
    LinearLayout llThree;
    ImageView ivShare;
    ImageView ivMessage;
    IconFontTextView tvHot;
    IconFontTextView tvSearch;
    LinearLayout llXinyongka;

    LinearLayout llWangdai;

    /**
     * The banner and grid are always built from the result. The operator row is filled only when
     * the list has entries and is hidden otherwise, which also keeps initOperate's read of index 0
     * within the list.
     */
    @Override
    public void getDateSuccess(IndexBean indexBean) {
        initBanner(indexBean.result.banner);
        initGridview(indexBean.result.bank);
        if (indexBean.result.operate != null && indexBean.result.operate.size() > 0) {
            initOperate(indexBean.result.operate);
        } else {
            llThree.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDateFail(String str) {
        // Only a message containing this text leads anywhere, and it opens the login screen; any
        // other failure text is dropped without feedback.
        if (str.contains("授权失败")) {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginRegistActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void signinSuccess(SignInBean signInBean) {
        SignSuccessDialog dialog = new SignSuccessDialog(getContext(), R.style.CustomDialog);//配置dialog
        dialog.show();
        // The points text is set after show(), and then a "sign" message goes out over EventBus
        // for any subscriber.
        dialog.tvSignPoints.setText("恭喜您获得" + signInBean.result.amount + "趣积分");
        EventBus.getDefault().post(MessageWrap.getInstance("sign"));
    }

    @Override
    public void signinFail(String str) {
        T.showShort(getContext(), str);
    }

    @Override
    public void loginOut() {
        clearSp();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginRegistActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
        // login starts, so Back cannot return to this screen after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Marks the user as logged out and overwrites the token and each stored profile key with an
     * empty string.
     */
    private void clearSp() {
        SpUtils.getInstance().putBoolean("isLogin", false);
        SpUtils.getInstance().putString("id", "");
        SpUtils.getInstance().putString("nickname", "");
        SpUtils.getInstance().putString("token", "");
        SpUtils.getInstance().putString("role", "");
        SpUtils.getInstance().putString("user_role", "");
        SpUtils.getInstance().putString("mobile", "");
        SpUtils.getInstance().putString("inviter", "");
        SpUtils.getInstance().putString("id_card", "");
        SpUtils.getInstance().putString("realname", "");
        SpUtils.getInstance().putString("openid", "");
        SpUtils.getInstance().putString("avatar", "");
    }

    /**
     * Reached only through the binder's debounced listeners on ll_union, ll_mobile, ll_telecom,
     * iv_qiandao and iv_share. Any other id falls through the switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qiandao:
                mPresenter.signin();
                break;
            case R.id.iv_share:
                // The share icon posts the same "switch2" message as a banner whose target is "2".
                EventBus.getDefault().post(MessageWrap.getInstance("switch2"));
                break;
            case R.id.ll_union:
                // Each tile acts only if its list entry exists and its name contains the text
                // expected for that tile; otherwise the click does nothing. Index 0 exists
                // whenever the list is non-null, because initOperate is only called with a
                // non-empty list.
                if (operateBeanList != null && operateBeanList.get(0).bank_name.contains("联通")) {
                    // is_enable must equal 1 to open RedeemActivity; any other value shows a short
                    // toast instead.
                    if (operateBeanList.get(0).is_enable == 1) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), RedeemActivity.class);
                        // Concatenating with "" turns bank_id into a String, which is passed as
                        // the extra "id".
                        intent.putExtra("id", "" + operateBeanList.get(0).bank_id);
                        getContext().startActivity(intent);
                    } else {
                        T.showShort(getContext(), "未上架");
                    }
                }
                break;
            case R.id.ll_mobile:
                // These size checks match initOperate's. For example, with only two operators,
                // tapping the telecom tile does nothing.
                if (operateBeanList != null && operateBeanList.size() > 1 && operateBeanList.get(1).bank_name.contains("移动")) {
                    if (operateBeanList.get(1).is_enable == 1) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), RedeemActivity.class);
                        intent.putExtra("id", "" + operateBeanList.get(1).bank_id);
                        getContext().startActivity(intent);
                    } else {
                        T.showShort(getContext(), "未上架");
                    }
                }
                break;
            case R.id.ll_telecom:
                if (operateBeanList != null && operateBeanList.size() > 2 && operateBeanList.get(2).bank_name.contains("电信")) {
                    if (operateBeanList.get(2).is_enable == 1) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), RedeemActivity.class);
                        intent.putExtra("id", "" + operateBeanList.get(2).bank_id);
                        getContext().startActivity(intent);
                    } else {
                        T.showShort(getContext(), "未上架");
                    }
                }
                break;
        }
    }
}
