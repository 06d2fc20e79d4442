/*
 * Shows a filterable, searchable, paged list of exam papers and opens a tapped paper in
 * ExmaFragmentMainActivity. The filter fields (province, grade, subject, material, keyword, page)
 * are passed to ExmaPresenter on every reload, and the presenter answers through the ExamView
 * callbacks. setAdapterList replaces the whole list; setAdapterList1 adds one more page. Four
 * filter labels and a menu icon open popups: onClick records which one in spinnerIndex, and
 * SpinnerItemClickListener reads it to choose the filter to change. An ExmaParams event with area
 * id 1, which MarkActivity posts when destroyed, reloads page 1.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.activitys;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.bean.ExmaListBean;
import com.velvevel.ixrivel.bean.ExmaProvince;
import com.velvevel.ixrivel.bean.GradeBean;
import com.velvevel.ixrivel.bean.MaterialBean;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.ExmaListAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.ExmaParams;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.GradeAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.MaterialAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.PaperStatusAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.ProvinceAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.SpaceItemDecoration;
import com.velvevel.ixrivel.mvp.main.discover.exma.adapter.SubtaskAdapter;
import com.velvevel.ixrivel.mvp.main.discover.exma.contract.ExamContract;
import com.velvevel.ixrivel.mvp.main.discover.exma.presenter.ExmaPresenter;
import com.velvevel.ixrivel.mvp.main.leraningtasks.subtasks.SubTasksModelImpl;
import com.velvevel.ixrivel.widget.LoadingManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExmaListActivity extends AppCompatActivity implements  SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, ExmaListAdapter.OnExmaItemClickListener, ExamContract.ExamView {
    private RelativeLayout  searchPressedLayout, searchNormalLayout;
    private EditText searchEditText;
    private TextView searchPressedText,
            firstSpinner, secondSpinner, thirdSpinner, fourSpinner;;
    private ImageView backButton,clearButton, menuButton;
    private RecyclerView recyclerView;
    private ExmaListAdapter exmaListAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds the most recent page received through setAdapterList1; it is written there and not
     * read elsewhere in this class.
     */
    private List<ExmaListBean.PaperListBean> paperList=null;
    private ListPopupWindow provincePopup, gradePopup, subjectPopup, materialPopup,  menuPopup;
    private ProvinceAdapter provinceAdapter;
    private MaterialAdapter materialAdapter;
    private PaperStatusAdapter menuAdapter;
    /**
     * The placeholder material entry built by addDefaultMaterial; it has a name but no id.
     */
    private MaterialBean defaultMaterial = null;
    private List<ExmaProvince> provinces;
    private List<MaterialBean> materials;
    private List<SubTasksModelImpl.Subject> subjects = new ArrayList<>();

    private int provinceId = 0;
    private int page = 1;
    private List<GradeBean> grades;
    private int gradeId=0;
    private Integer materialId = 0;
    /**
     * Used both as the request size and by ScrollListener to decide whether the last loaded page
     * was full.
     */
    private int pageSize = 10;
    private String searchKeyword = "";
    private int subjectId = 0;
    private ExmaPresenter exmaPresenter;
    /**
     * Which popup is open: 0 province, 1 grade, 2 subject, 3 material, 4 menu. onClick sets it
     * before showing a popup, and SpinnerItemClickListener switches on it.
     */
    private int spinnerIndex;
    private Integer classId;
    /**
     * Written by ScrollListener.onScrolled and read when scrolling stops, to load more only after
     * a downward scroll.
     */
    private boolean isScrollingDown;
    /**
     * The last full list response, used by onItem to map a tapped position to a paper. onRefresh
     * sets it back to null until the next setAdapterList.
     */
    private ExmaListBean exmaList;

    /**
     * The title feature is requested before setContentView, as the window requires. The EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exma_list);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
/////初始化界面的控件///////////////////////////////////////////////////////////
        classId = this.getIntent().getIntExtra("ClassId", 0);
        // The presenter must exist before the first loadExmaList call below and before initData,
        // which both use it.
        exmaPresenter = new ExmaPresenter(this);
        provincePopup = new ListPopupWindow(this);
        gradePopup = new ListPopupWindow(this);
        subjectPopup = new ListPopupWindow(this);
        materialPopup = new ListPopupWindow(this);
        menuPopup = new ListPopupWindow(this);
        searchPressedLayout = (RelativeLayout) findViewById(R.id.rl_exma_searchview_pressed);
        searchNormalLayout = (RelativeLayout) findViewById(R.id.rl_exma_searchview_normal);
        searchEditText = (EditText) findViewById(R.id.et_exma_searchview);
        searchPressedText = (TextView) findViewById(R.id.searchview_text_pressed);
        backButton = (ImageView) findViewById(R.id.list_back);
        clearButton = (ImageView) findViewById(R.id.iv_exma_clear);
        menuButton = (ImageView) findViewById(R.id.meun_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_exmalist_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                recyclerView.setBackgroundResource(R.color.white);
            }
        recyclerView.setBackgroundResource(R.color.gray_bg_light);
        recyclerView.addOnScrollListener(new ScrollListener());
        // The loading overlay is dismissed by setAdapterList, setAdapterList1 or setErrorMessage,
        // whichever callback the presenter makes.
        LoadingManager.show(this);
        // First load, using the initial field values with page 1.
        exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword, subjectId);

///下拉/////////////////////////////////////////////////////////////////////
        firstSpinner = (TextView) findViewById(R.id.first_spinner);
        secondSpinner = (TextView) findViewById(R.id.second_spinner);
        thirdSpinner = (TextView) findViewById(R.id.third_spinner);
        fourSpinner = (TextView) findViewById(R.id.four_spinner);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.Exmalist_refresh);
//////刷新
        refreshLayout.setOnRefreshListener(this);
/////点击监听///////////////////////////////////////////////////////////////
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this);
        searchPressedText.setOnClickListener(this);
        searchNormalLayout.setOnClickListener(this);
        firstSpinner.setOnClickListener(this);
        secondSpinner.setOnClickListener(this);
        thirdSpinner.setOnClickListener(this);
        fourSpinner.setOnClickListener(this);
        // Runs after the popups and the presenter exist, because it sets adapters on materialPopup
        // and menuPopup and issues presenter loads.
        initData();
        // Each popup gets its own instance, but every instance acts on spinnerIndex rather than on
        // which popup it belongs to.
        provincePopup.setOnItemClickListener(new SpinnerItemClickListener());
        gradePopup.setOnItemClickListener(new SpinnerItemClickListener());
        subjectPopup.setOnItemClickListener(new SpinnerItemClickListener());
        materialPopup.setOnItemClickListener(new SpinnerItemClickListener());
        menuPopup.setOnItemClickListener(new SpinnerItemClickListener());
    }

    //初始化各个集合的数据
    private void initData() {
        materials = new ArrayList<MaterialBean>();
        provinces = new ArrayList<ExmaProvince>();
        grades = new ArrayList<GradeBean>();
        exmaPresenter.loadProvinces(0, provinces);
        exmaPresenter.loadGrades(grades);
        exmaPresenter.loadSubjects(subjects);
        // subjectId is still 0 at startup, so the material list starts with only the placeholder
        // entry. The material popup can only be opened once a subject is chosen.
        if (subjectId == 0) {
            addDefaultMaterial();
        } else {
            exmaPresenter.loadMaterials(subjectId);
        }
        // The adapter is built over the materials list object, which setAdapterFour and
        // setAdapterFourSubject later refill in place before calling notifyDataSetChanged.
        materialAdapter = new MaterialAdapter(this, materials);
        materialPopup.setAdapter(materialAdapter);
        menuAdapter = new PaperStatusAdapter(this);
        menuPopup.setAdapter(menuAdapter);
    }
    //添加默认的教材版本项
    private void addDefaultMaterial()
    {
        // The placeholder has no id, so choosing it in the material popup gives materialId 0.
        defaultMaterial = new MaterialBean();
        defaultMaterial.setName("教材版本");
        materials.add(defaultMaterial);
    }


    @Override
    public void setErrorMessage() {
        LoadingManager.dismiss();
        Toast.makeText(this, "连接失败请重试", Toast.LENGTH_SHORT).show();
    }

    //将各个数据加载到下拉框中  省份,年级,教材,科目.试卷的
    @Override
    public void setAdapterFirst(List<ExmaProvince> provinces) {
        // The field is replaced so that the province click handler indexes the same list that the
        // popup adapter shows.
        this.provinces = provinces;
        this.provinceAdapter = new ProvinceAdapter(this, provinces);
        provincePopup.setAdapter(provinceAdapter);
    }
    @Override
    public void setAdapterSecond(List<GradeBean> gradeBeans) {
        GradeAdapter gradeAdapter = new GradeAdapter(this, gradeBeans);
        gradePopup.setAdapter(gradeAdapter);
    }
    @Override
    public void setAdapterThird(List<SubTasksModelImpl.Subject> subjects) {
        SubtaskAdapter subTaskAdapter = new SubtaskAdapter(this, subjects);
        subjectPopup.setAdapter(subTaskAdapter);
    }
    @Override
    public void setAdapterFour(List<MaterialBean> materials) {
        // The list is cleared and refilled in place rather than replaced, and the adapter built
        // from this same object is then notified.
        this.materials.clear();
        this.materials.addAll(materials);
        this.materialAdapter.notifyDataSetChanged();
    }
    @Override
    public void setAdapterList(ExmaListBean exmaListBean) {
        // A new adapter is created for each full response, so the view shows only this response's
        // papers. setRefreshing(false) stops the pull-to-refresh spinner that onRefresh started.
        this.exmaList = exmaListBean;
        LoadingManager.dismiss();
        exmaListAdapter = new ExmaListAdapter(this, this.exmaList);
        exmaListAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshing(false);
        recyclerView.setAdapter(exmaListAdapter);
    }
    //上拉刷新试卷
    @Override
    public void setAdapterList1(List<ExmaListBean.PaperListBean> list) {
        this.paperList = list;
        LoadingManager.dismiss();
        // A non-empty page is appended with the flag true. An empty page calls appendPapers with
        // null and false, the same call ScrollListener makes when there is nothing more to load.
        if(list.size()>0){
            exmaListAdapter.appendPapers(list,true);
        } else {
            exmaListAdapter.appendPapers(null,false);
        }
    }
    // 将选择的科目设置
    @Override
    public void setAdapterFourSubject(int subjectId) {
        // Stores the chosen subject and resets the material choices to the placeholder alone.
        // materialId itself is left unchanged here.
        this.subjectId =subjectId;
        materials.clear();
        addDefaultMaterial();
        materialAdapter.notifyDataSetChanged();
    }
    //通过id传递值得到试卷内容
    @Override
    public void onItem(View view, int position) {
        // Guards the window after onRefresh, and before the first response, when exmaList is null;
        // taps in that window are ignored.
        if (exmaList == null) {
            return;
        }
        Intent intent = new Intent(this, ExmaFragmentMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", exmaList.getPaperList().get(position).getId());
        bundle.putInt("ClassId", classId);
        bundle.putInt("Scoreflag", exmaList.getPaperList().get(position).getScoreFlag());
        bundle.putString("PagerName", exmaList.getPaperList().get(position).getPaperName());
        intent.putExtras(bundle);
        startActivity(intent);

    }
////刷新集合////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh() {
        // The list reference is cleared first so that taps during the reload do nothing until
        // setAdapterList stores the new response.
        this.refreshLayout.setRefreshing(true);
        exmaList = null;
        // Always reloads page 1 with the current keyword, and resets the page field to match.
        page = 1;
        exmaPresenter.loadExmaList(provinceId,page,gradeId, materialId,pageSize,searchKeyword,subjectId);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_back:
                this.finish();
                break;
            // Cancel search: clearing the text fires onTextChanged, which reloads with an empty
            // keyword. The keyboard is then hidden and the bar returns to its collapsed state with
            // the menu icon.
            case R.id.searchview_text_pressed:
                searchEditText.setText("");
                hideSearchInput();
                menuButton.setVisibility(View.VISIBLE);
                searchPressedText.setVisibility(View.GONE);
                searchNormalLayout.setVisibility(View.VISIBLE);
                searchPressedLayout.setVisibility(View.GONE);

                break;
            // Expands the search bar, hides the menu icon and opens the keyboard on the input.
            case R.id.rl_exma_searchview_normal:
                menuButton.setVisibility(View.GONE);
                searchNormalLayout.setVisibility(View.GONE);
                searchPressedLayout.setVisibility(View.VISIBLE);
                searchPressedText.setVisibility(View.VISIBLE);
                // 显示输入框和返回文字
                showSearchInput();
                break;
            case R.id.iv_exma_clear:
                // Setting empty text fires the TextWatcher, so this both reloads with no keyword
                // and hides the clear button through afterTextChanged.
                searchEditText.setText("");
                break;
            case R.id.first_spinner:
                spinnerIndex = 0;
                // The province popup is given a fixed width of 800 pixels; the other popups use
                // WRAP_CONTENT.
                showPopup(provincePopup, firstSpinner, 800, ListPopupWindow.WRAP_CONTENT);
                break;
            case R.id.second_spinner:
                spinnerIndex = 1;
                showPopup(gradePopup, secondSpinner, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT);
                break;
            case R.id.four_spinner:
                // Materials depend on a subject, so with subjectId 0 the popup is not shown and
                // spinnerIndex keeps its previous value.
                if (subjectId == 0)
                {
                        Toast.makeText(this, "请先选择科目后再选择教材版本", Toast.LENGTH_SHORT).show();
                    break;
                }
                spinnerIndex = 3;
                showPopup(materialPopup, fourSpinner, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT);
                break;
            case R.id.third_spinner:
                spinnerIndex = 2;
                showPopup(subjectPopup, thirdSpinner, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT);
                break;
            case R.id.meun_list:
                spinnerIndex = 4;
                // The menu popup has its height fixed at 400 pixels and its width wrapped to
                // content.
                showPopup(menuPopup, menuButton, ListPopupWindow.WRAP_CONTENT, 400);
                break;
        }
    }
    /**
     * The view is made focusable before requestFocus, because a view that is not focusable cannot
     * take focus, and the soft keyboard is then shown for it.
     */
    private void showSearchInput() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, 0);
    }
    /**
     * Focus is cleared and the keyboard is hidden using the input's window token.
     */
    private void hideSearchInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        searchEditText.clearFocus();
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }
///输入框//////////////////////////////////////////////////////////////////////////////

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reloads page 1 on every text change, so typing "ab" sends one request for "a" and then
        // another for "ab". Surrounding spaces are trimmed, so "  ab " searches for "ab".
        searchKeyword = s.toString().trim();
        page = 1;
        exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword,subjectId);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after onTextChanged for the same edit. Empty text hides the clear button and
        // restores the hint; otherwise it stores the same trimmed keyword again and shows the
        // clear button.
        String inputText = searchEditText.getText().toString().trim();
        if (inputText.isEmpty()) {
            clearButton.setVisibility(View.GONE);
            searchEditText.setHint("请输入试卷名称");
            return;
        }
        searchKeyword = inputText;
        clearButton.setVisibility(View.VISIBLE);
        searchEditText.setHint("");
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The keyboard's search action reloads page 1 with the current keyword. Returning false
        // leaves the event unconsumed for default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH)
        {
            page = 1;
            exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword,subjectId);
        }
        return false;
    }
/////分页加载,监听滚动事件///////////////////////////////////////////////////////////////////////////

    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Kept between scroll events and recomputed only when at least pageSize + 1 items are
         * present; otherwise it keeps its last value.
         */
        private boolean lastPageFull = false;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.
                    getLayoutManager();
            // Example with pageSize 10: 11 items gives 10 % 10 == 0, so the page is full and the
            // next page is fetched. 16 items gives 5, which is not full, and 5 items is below the
            // threshold; in both cases appendPapers(null, false) is called. A fetch only happens
            // when the last item is visible and the last scroll was downward.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int last_visible_position = layoutManager.findLastVisibleItemPosition();
                int item_count = layoutManager.getItemCount();
                if (item_count - 1 >= pageSize) {
                    lastPageFull = (item_count - 1) % pageSize == 0;
                } else {
                    exmaListAdapter.appendPapers(null, false);
                }
                if (last_visible_position == item_count - 1 && isScrollingDown) {
                    if (!lastPageFull) {
                        exmaListAdapter.appendPapers(null, false);
                    } else {
                        // page is incremented before the delay, and the runnable reads the field
                        // when it runs 2000 ms later. The overlay shown here is dismissed by the
                        // presenter callback.
                        page++;
                        LoadingManager.show(ExmaListActivity.this);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                loadPage(page);
                            }
                        }, 2000);
                    }
                }
            } else {
                // Any non-idle scroll state, such as dragging or settling, also calls
                // appendPapers(null, false).
                exmaListAdapter.appendPapers(null, false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the content moved toward its end. Zero or upward movement counts
            // as not scrolling down.
            if (dy > 0) {
                isScrollingDown = true;
            } else {
                isScrollingDown = false;
            }
        }
    }

    /**
     * Uses loadExmaListPaper rather than loadExmaList, passing the current filters with the given
     * page number.
     */
    private void loadPage(int page) {
        exmaPresenter.loadExmaListPaper(provinceId, page, gradeId, materialId, pageSize, searchKeyword,subjectId);
    }

    ////下拉框
    private class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // spinnerIndex was set by onClick when the popup opened. Each filter case resets page
            // to 1 before reloading.
            switch (spinnerIndex) {
                case 0:
                    page = 1;
                    // position indexes the provinces field, which setAdapterFirst keeps as the
                    // list the popup shows.
                    provinceId = provinces.get(position).getId();
                    exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword,subjectId);
                    firstSpinner.setText(provinces.get(position).getProvinces());
                    provincePopup.dismiss();
                    break;
                case 1:
                    page = 1;
                    gradeId = grades.get(position).getGradeId();
                    exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword,subjectId);
                    secondSpinner.setText(grades.get(position).getGradeName());
                    gradePopup.dismiss();
                    break;
                case 2:
                    page = 1;
                    // The material filter is reset because it belonged to the previous subject.
                    // The new subject's materials arrive later through setAdapterFour.
                    materialId =0;
                    subjectId = subjects.get(position).getId();
                    //加载具体科目的教材版本
                    exmaPresenter.loadMaterials(subjectId);
                    exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword,subjectId);
                    thirdSpinner.setText(subjects.get(position).getName());
                    // Choosing subject id 0 also resets the material label back to the placeholder
                    // text.
                    if (subjectId == 0)
                        fourSpinner.setText("教材版本");
                    subjectPopup.dismiss();
                    break;
                case 3:
                    page = 1;
                    materialId = materials.get(position).getId() == null ? null : materials.get(position).getId().intValue();
                    // getId returns a Long. The placeholder item has no id, and this maps it
                    // to the "no filter" value 0.
                    if (materialId == null) materialId = 0;
                    exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword,subjectId);
                    fourSpinner.setText(materials.get(position).getName());
                    materialPopup.dismiss();
                    break;
                case 4:
                    menuPopup.dismiss();
                    // Position 0 opens MarkActivity and any other position opens CollectActivity;
                    // both receive ClassId.
                    if (position == 0) {
                        Intent intent = new Intent(ExmaListActivity.this, MarkActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("ClassId", classId);
                        intent.putExtras(bundle);
                        ExmaListActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ExmaListActivity.this, CollectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("ClassId", classId);
                        intent.putExtras(bundle);
                        ExmaListActivity.this.startActivity(intent);
                    }

                    break;
            }

        }
    }


    /**
     * The popup is anchored under the given view and sized in pixels or WRAP_CONTENT. It is modal,
     * so it holds touch focus until it is dismissed.
     */
    private void showPopup(ListPopupWindow popupWindow, View anchor, int width, int height) {
        popupWindow.setAnchorView(anchor);
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.setModal(true);
        popupWindow.setDropDownGravity(Gravity.CENTER);
        popupWindow.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ExmaParams exmaParams) {
            // Only area id 1 triggers a reload of page 1 with the current filters; any other value
            // is ignored. This runs on the main thread because of the subscription's thread mode.
            if (exmaParams.getAreaId() == 1) {
                //重新加载题目
                page = 1;
                exmaPresenter.loadExmaList(provinceId, page, gradeId, materialId, pageSize, searchKeyword, subjectId);
                Log.e("helloEventBus", "------------------------");
            }
    }
}
